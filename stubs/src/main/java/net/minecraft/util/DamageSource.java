// Stand-in for Minecraft 1.12.2 (host): a kind of damage with its flags and, for entity damage, its source.
package net.minecraft.util;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;

public class DamageSource {
    public static final DamageSource field_76372_a = new DamageSource("inFire").func_76361_j();
    public static final DamageSource field_180137_b = new DamageSource("lightningBolt");
    public static final DamageSource field_76370_b = new DamageSource("onFire").func_76348_h().func_76361_j();
    public static final DamageSource field_76371_c = new DamageSource("lava").func_76361_j();
    public static final DamageSource field_190095_e = new DamageSource("hotFloor").func_76361_j();
    public static final DamageSource field_76369_e = new DamageSource("drown").func_76348_h();
    public static final DamageSource field_76379_h = new DamageSource("fall").func_76348_h();
    public static final DamageSource field_76380_i = new DamageSource("outOfWorld").func_76348_h().func_151518_m();
    public static final DamageSource field_76377_j = new DamageSource("generic").func_76348_h();
    public static final DamageSource field_76376_m = new DamageSource("magic").func_76348_h().func_82726_p();
    public static final DamageSource field_82727_n = new DamageSource("wither").func_76348_h();
    public static final DamageSource field_82728_o = new DamageSource("anvil");
    public static final DamageSource field_82729_p = new DamageSource("fallingBlock");

    public String field_76373_n;
    private boolean isUnblockable;
    private boolean isDamageAllowedInCreativeMode;
    private boolean damageIsAbsolute;
    private boolean fireDamage;
    private boolean projectile;
    private boolean explosion;
    private boolean magicDamage;

    public DamageSource(String damageType) {
        this.field_76373_n = damageType;
    }

    public static DamageSource func_76358_a(EntityLivingBase mob) {
        return new EntityDamageSource("mob", mob);
    }

    public static DamageSource func_188403_a(Entity source, EntityLivingBase indirect) {
        return new EntityDamageSourceIndirect("mob", source, indirect);
    }

    public static DamageSource func_76365_a(EntityPlayer player) {
        return new EntityDamageSource("player", player);
    }

    public static DamageSource func_76362_a(Entity fireball, Entity shooter) {
        // With a null shooter the indirect entity stays null in this stub, while Minecraft passes
        // the fireball itself as the indirect source, so its true source is the fireball.
        return new EntityDamageSourceIndirect(shooter == null ? "onFire" : "fireball", fireball, shooter).func_76361_j().func_76349_b();
    }

    public static DamageSource func_76353_a(Entity arrow, Entity indirect) {
        return new EntityDamageSourceIndirect("arrow", arrow, indirect).func_76349_b();
    }

    public static DamageSource func_76356_a(Entity source, Entity indirect) {
        return new EntityDamageSourceIndirect("thrown", source, indirect).func_76349_b();
    }

    public static DamageSource func_76354_b(Entity source, Entity indirect) {
        return new EntityDamageSourceIndirect("indirectMagic", source, indirect).func_76348_h().func_82726_p();
    }

    public static DamageSource func_92087_a(Entity source) {
        return new EntityDamageSource("thorns", source).func_180138_v().func_82726_p();
    }

    public static DamageSource func_188405_b(EntityLivingBase exploder) {
        // Minecraft also marks both explosion sources as scaled by difficulty, and this stub keeps
        // no difficulty flag.
        return exploder != null ? new EntityDamageSource("explosion.player", exploder).func_94540_d() : new DamageSource("explosion").func_94540_d();
    }

    /**
     * Minecraft also drops the hunger cost of the hit to zero here, and this stub tracks no hunger
     * cost.
     */
    public DamageSource func_76348_h() {
        isUnblockable = true;
        return this;
    }

    public boolean func_76363_c() {
        return isUnblockable;
    }

    public DamageSource func_151518_m() {
        isDamageAllowedInCreativeMode = true;
        return this;
    }

    public boolean func_76357_e() {
        return isDamageAllowedInCreativeMode;
    }

    public DamageSource func_76359_i() {
        damageIsAbsolute = true;
        return this;
    }

    public boolean func_151517_h() {
        return damageIsAbsolute;
    }

    public DamageSource func_76361_j() {
        fireDamage = true;
        return this;
    }

    public boolean func_76347_k() {
        return fireDamage;
    }

    public DamageSource func_76349_b() {
        projectile = true;
        return this;
    }

    public boolean func_76352_a() {
        return projectile;
    }

    public DamageSource func_94540_d() {
        explosion = true;
        return this;
    }

    public boolean func_94541_c() {
        return explosion;
    }

    public DamageSource func_82726_p() {
        magicDamage = true;
        return this;
    }

    public boolean func_82725_o() {
        return magicDamage;
    }

    public String func_76355_l() {
        return field_76373_n;
    }

    public Entity func_76364_f() {
        return func_76346_g();
    }

    public Entity func_76346_g() {
        return null;
    }

    @Override
    public String toString() {
        return "DamageSource(" + field_76373_n + ")";
    }
}
