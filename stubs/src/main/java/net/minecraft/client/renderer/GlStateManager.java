// Stand-in for Minecraft 1.12.2 (host): the GL state calls; they do nothing here, except that the
// rotations and scalings asked for are recorded, in order, where a test can read them.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

public class GlStateManager {
    /** Each rotation asked for: angle, x, y, z. */
    public static final List<float[]> rotations = new ArrayList<>();
    /** Each scaling asked for: x, y, z. */
    public static final List<float[]> scales = new ArrayList<>();

    /**
     * Only four factors and no GL codes; Minecraft's enum covers every blend factor, each carrying
     * its GL constant.
     */
    public enum SourceFactor {
        ONE, SRC_ALPHA, SRC_COLOR, ZERO
    }

    /**
     * Likewise a short subset of destination factors without GL codes.
     */
    public enum DestFactor {
        ONE, ONE_MINUS_SRC_ALPHA, ZERO
    }

    public static void func_179129_p() {
    }

    public static void func_179089_o() {
    }

    public static void func_179114_b(float angle, float x, float y, float z) {
        rotations.add(new float[] {angle, x, y, z});
    }

    public static void func_179152_a(float x, float y, float z) {
        scales.add(new float[] {x, y, z});
    }

    public static void func_179094_E() {
    }

    public static void func_179121_F() {
    }

    public static void func_179090_x() {
    }

    public static void func_179098_w() {
    }

    public static void func_179109_b(float x, float y, float z) {
    }

    public static void func_179137_b(double x, double y, double z) {
    }

    public static void func_179131_c(float red, float green, float blue, float alpha) {
    }

    public static void func_179147_l() {
    }

    public static void func_179084_k() {
    }

    public static void func_179132_a(boolean flag) {
    }

    public static void func_179128_n(int mode) {
    }

    public static void func_187401_a(SourceFactor src, DestFactor dst) {
    }

    public static void func_187428_a(SourceFactor srcColor, DestFactor dstColor, SourceFactor srcAlpha, DestFactor dstAlpha) {
    }

    public static void func_179120_a(int srcColor, int dstColor, int srcAlpha, int dstAlpha) {
    }

    public static void func_179140_f() {
    }

    public static void func_179145_e() {
    }

    public static void func_179141_d() {
    }

    public static void func_179118_c() {
    }

    public static void func_179136_a(float factor, float units) {
    }

    public static void func_179088_q() {
    }

    public static void func_179113_r() {
    }

    public static void func_179096_D() {
    }

    public static void func_179091_B() {
    }

    public static void func_179101_C() {
    }

    public static void func_179143_c(int func) {
    }

    public static void func_179126_j() {
    }

    public static void func_179097_i() {
    }
}
