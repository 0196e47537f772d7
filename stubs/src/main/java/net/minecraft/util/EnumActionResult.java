// Stand-in for Minecraft 1.12.2 (host): how an item or block use turned out.
package net.minecraft.util;

public enum EnumActionResult {
    SUCCESS,
    PASS,
    FAIL
}
