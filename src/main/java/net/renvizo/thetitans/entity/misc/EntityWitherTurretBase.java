/*
 * Abstract base for stationary wither turrets that pins the entity in place on every update, heals
 * it on a fixed tick interval, and hands targeting and firing to subclasses through tickServer.
 * tickServer runs only on the server, and only after the healing step and the hasValidBase check
 * on the block below have passed. Seven data parameters hold a player-created flag bit and six
 * upgrade levels. These are saved to and loaded from NBT under "Turret..." keys, and are copied
 * into a "TurretData" tag when a player-created turret drops as an item. Damage is refused from a
 * fixed list of sources and from other turrets, and a hit from a living attacker makes that
 * attacker the target and shortens the shooting cooldown. Subclasses supply tickServer,
 * dropNaturalLoot and the tuning hooks for particles, heal rate, drop item and retaliation.
 */
package net.renvizo.thetitans.entity.misc;

import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.EnumCreatureAttribute;
import net.minecraft.entity.IRangedAttackMob;
import net.minecraft.entity.item.EntityXPOrb;
import net.minecraft.entity.monster.EntityGolem;
import net.minecraft.entity.passive.EntityAnimal;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Enchantments;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;
import net.renvizo.thetitans.registries.ItemRegistry;

public abstract class EntityWitherTurretBase extends EntityGolem implements IRangedAttackMob {
    /**
     * Only bit 0 of this byte is used, as the player-created flag; the six integer parameters
     * below hold upgrade levels that start at 0.
     */
    private static final DataParameter<Byte> PLAYER_FLAGS = EntityDataManager.func_187226_a(EntityWitherTurretBase.class, DataSerializers.field_187191_a);
    private static final DataParameter<Integer> DURABILITY = EntityDataManager.func_187226_a(EntityWitherTurretBase.class, DataSerializers.field_187192_b);
    private static final DataParameter<Integer> FEROCITY = EntityDataManager.func_187226_a(EntityWitherTurretBase.class, DataSerializers.field_187192_b);
    private static final DataParameter<Integer> MANIC = EntityDataManager.func_187226_a(EntityWitherTurretBase.class, DataSerializers.field_187192_b);
    private static final DataParameter<Integer> UNSTABLE = EntityDataManager.func_187226_a(EntityWitherTurretBase.class, DataSerializers.field_187192_b);
    private static final DataParameter<Integer> SHURAKIN = EntityDataManager.func_187226_a(EntityWitherTurretBase.class, DataSerializers.field_187192_b);
    private static final DataParameter<Integer> UNBREAKING = EntityDataManager.func_187226_a(EntityWitherTurretBase.class, DataSerializers.field_187192_b);

    /**
     * Cooldown in ticks, shared with subclasses: func_70071_h_ counts it down to 0 on every call,
     * subclasses fire only at 0 and set it again after a shot, and damage from a living attacker
     * subtracts getRetaliationBoost, clamped at 0.
     */
    protected int shootingTimer;

    protected EntityWitherTurretBase(World worldIn, float width, float height) {
        super(worldIn);
        this.func_70105_a(width, height);
        this.field_70178_ae = true;
        this.field_70158_ak = true;
        this.func_110163_bv();
        this.field_70145_X = true;
    }

    @Override
    protected void func_70088_a() {
        super.func_70088_a();
        // Every parameter has to be registered here with a default before any getter or setter
        // reads it; the zero defaults describe a turret that is not player-created and has no
        // upgrades.
        this.field_70180_af.func_187214_a(PLAYER_FLAGS, (byte) 0);
        this.field_70180_af.func_187214_a(DURABILITY, 0);
        this.field_70180_af.func_187214_a(FEROCITY, 0);
        this.field_70180_af.func_187214_a(MANIC, 0);
        this.field_70180_af.func_187214_a(UNSTABLE, 0);
        this.field_70180_af.func_187214_a(SHURAKIN, 0);
        this.field_70180_af.func_187214_a(UNBREAKING, 0);
    }

    @Override
    public void func_70636_d() {
        super.func_70636_d();
        this.field_70145_X = true;

        // Motion is zeroed and field_70122_E forced after the superclass update, so whatever that
        // update computed, the turret keeps its position.
        this.field_70159_w = 0.0D;
        this.field_70181_x = 0.0D;
        this.field_70179_y = 0.0D;
        this.field_70122_E = true;

        this.field_70759_as = this.field_70177_z;

        // Everything below is server-only; client-side particles come from tickClient through
        // func_70071_h_ instead.
        if (this.field_70170_p.field_72995_K) {
            return;
        }

        // Heals 1 + durability once every getHealInterval ticks of field_70173_aa; for example,
        // durability 3 with the default interval of 20 gives 4 health every 20 ticks. The interval
        // must not be 0, or the modulo throws.
        if ((this.field_70173_aa % this.getHealInterval()) == 0) {
            this.func_70691_i(1.0F + this.getDurability());
        }

        // Because this check runs after healing, a turret that has lost its support still heals on
        // that tick; it then calls func_174812_G and skips tickServer.
        if (!this.hasValidBase()) {
            this.func_174812_G();
            return;
        }

        this.tickServer();
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();

        if (this.shootingTimer > 0) {
            this.shootingTimer--;
        }

        this.tickClient();
    }

    protected void tickClient() {
        int count = this.getIdleParticleCount();

        // Each particle is placed uniformly within half the spread of the centre on x and z, and
        // near eye height minus 0.5 with Gaussian jitter of 0.2; a spread of 0.4 gives x offsets
        // in [-0.2, 0.2).
        for (int i = 0; i < count; i++) {
            double ox = this.field_70165_t + (this.field_70146_Z.nextDouble() - 0.5D) * this.getParticleSpread();
            double oy = this.field_70163_u + this.func_70047_e() - 0.5D + this.field_70146_Z.nextGaussian() * 0.2D;
            double oz = this.field_70161_v + (this.field_70146_Z.nextDouble() - 0.5D) * this.getParticleSpread();
            this.field_70170_p.func_175688_a(EnumParticleTypes.SMOKE_NORMAL, ox, oy, oz, 0.0D, 0.0D, 0.0D);
        }
    }

    protected abstract void tickServer();

    protected int getIdleParticleCount() {
        return 3;
    }

    protected double getParticleSpread() {
        return 0.4D;
    }

    protected int getHealInterval() {
        return 20;
    }

    /**
     * Flooring gives the block that holds a negative coordinate, not the one nearer zero (x = -0.3
     * maps to block -1, not 0); the block checked is the one directly under the feet.
     */
    protected boolean hasValidBase() {
        BlockPos pos = new BlockPos(
            MathHelper.func_76128_c(this.field_70165_t),
            MathHelper.func_76128_c(this.field_70163_u) - 1,
            MathHelper.func_76128_c(this.field_70161_v)
        );
        return this.field_70170_p.func_180495_p(pos).func_185917_h();
    }

    /**
     * Accepts live targets that pass canTargetEntity and whose vertical midpoint (y + height / 2)
     * is at least minHeightOffset above this turret's y. For example, with offset -2 and turret y
     * 64, a target at y 61 with height 2 has midpoint 62 and passes.
     */
    protected Predicate<EntityLivingBase> getTargetPredicate(double minHeightOffset) {
        return living -> living != null
            && living.func_70089_S()
            && this.canTargetEntity(living)
            && living.field_70163_u + living.field_70131_O * 0.5D >= this.field_70163_u + minHeightOffset;
    }

    /**
     * Grows the bounding box by range on x and z and by up on y in both directions, then shifts it
     * down by down. With range 32, up 32 and down 16, the scan reaches 48 below the bottom of the
     * box and 16 above its top.
     */
    protected List<EntityLivingBase> getTargets(double range, double up, double down, Predicate<EntityLivingBase> filter) {
        AxisAlignedBB scanBox = this.func_174813_aQ()
            .func_72314_b(range, up, range)
            .func_72317_d(0.0D, -down, 0.0D);
        return this.field_70170_p.func_175647_a(EntityLivingBase.class, scanBox, filter::test);
    }

    /**
     * Dead entities and other turrets are never targets. A player-created turret skips players,
     * golems, ageables and animals; any other turret targets everything that is not undead, so
     * players are included.
     */
    protected boolean canTargetEntity(EntityLivingBase entity) {
        if (entity instanceof EntityWitherTurretBase)
            return false;

        if (!entity.func_70089_S())
            return false;

        if (this.isPlayerCreated()) {
            return !(entity instanceof EntityPlayer)
                && !(entity instanceof EntityGolem)
                && !(entity instanceof EntityAgeable)
                && !(entity instanceof EntityAnimal);
        }

        return entity.func_70668_bt() != EnumCreatureAttribute.UNDEAD;
    }

    @Override
    public boolean func_184645_a(EntityPlayer player, EnumHand hand) {
        // On the server, using an empty hand (func_190926_b) on a player-created turret calls
        // func_174812_G and reports the interaction as handled; every other case goes to the
        // superclass.
        if (!this.field_70170_p.field_72995_K
            && this.isPlayerCreated()
            && player.func_184586_b(hand).func_190926_b())
        {
            this.func_174812_G();
            return true;
        }
        return super.func_184645_a(player, hand);
    }

    @Override
    public void func_174812_G() {
        this.func_70106_y();
    }

    @Override
    public void func_70645_a(DamageSource cause) {
        super.func_70645_a(cause);

        if (this.field_70170_p.field_72995_K)
            return;

        this.dropLoot();
    }

    protected void dropLoot() {
        // Honours the "doMobLoot" game rule. A player-created turret drops its own item carrying
        // its upgrade levels; any other turret drops what its subclass defines.
        if (!this.field_70170_p.func_82736_K().func_82766_b("doMobLoot"))
            return;

        if (this.isPlayerCreated()) {
            ItemStack stack = this.createTurretItem();
            this.func_70099_a(stack, this.func_70047_e());
        } else {
            this.dropNaturalLoot();
        }
    }

    protected ItemStack createTurretItem() {
        Item item = this.getPlayerTurretItem();
        ItemStack stack = new ItemStack(item);

        // The stack's existing tag is reused when present, so the values written below sit beside
        // any data that the item already carries.
        NBTTagCompound root;
        if (stack.func_77942_o()) {
            root = stack.func_77978_p();
        } else {
            root = new NBTTagCompound();
            stack.func_77982_d(root);
        }

        NBTTagCompound turret = root.func_74775_l("TurretData");
        // Putting the compound back under the same key makes sure the one written below is the one
        // attached to the stack, whether or not it already existed.
        root.func_74782_a("TurretData", turret);

        turret.func_74768_a("Durability", this.getDurability());
        turret.func_74768_a("Ferocity", this.getFerocity());
        turret.func_74768_a("Manic", this.getManic());
        turret.func_74768_a("Unstable", this.getUnstability());
        turret.func_74768_a("Shurakin", this.getShurakin());
        turret.func_74768_a("Unbreaking", this.getUnbreaking());

        // A positive Unbreaking level is also applied to the stack as enchantment field_185307_s
        // at that level, in addition to being stored in TurretData.
        if (this.getUnbreaking() > 0)
            EnchantmentHelper.func_82782_a(
                Collections.singletonMap(Enchantments.field_185307_s, this.getUnbreaking()),
                stack
            );

        return stack;
    }

    protected Item getPlayerTurretItem() {
        return ItemRegistry.goodTurret;
    }

    protected abstract void dropNaturalLoot();

    /**
     * Splits the amount into orbs sized by EntityXPOrb.func_70527_a and spawns each one half a
     * block above the feet until nothing remains; an amount of 0 or less spawns nothing.
     */
    protected void spawnExperience(int amount) {
        int remaining = amount;
        while (remaining > 0) {
            int split = EntityXPOrb.func_70527_a(remaining);
            remaining -= split;
            this.field_70170_p.func_72838_d(
                new EntityXPOrb(this.field_70170_p, this.field_70165_t, this.field_70163_u + 0.5D, this.field_70161_v, split)
            );
        }
    }

    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        // Damage is refused, in this order: sources that func_180431_b rejects, then the listed
        // DamageSource constants, then any source whose func_76346_g entity is another turret, so
        // turrets never damage each other.
        if (this.func_180431_b(source))
            return false;

        if (source == DamageSource.field_76372_a
            || source == DamageSource.field_76370_b
            || source == DamageSource.field_76371_c
            || source == DamageSource.field_190095_e
            || source == DamageSource.field_82727_n
            || source == DamageSource.field_76369_e
            || source == DamageSource.field_76379_h
            || source == DamageSource.field_82728_o
            || source == DamageSource.field_82729_p
            || source == DamageSource.field_76380_i)
            return false;

        Entity attacker = source.func_76346_g();
        if (attacker instanceof EntityWitherTurretBase)
            return false;

        boolean hurt = super.func_70097_a(source, amount);

        // Applies only when the superclass accepted the damage and the attacker is living. For
        // example, a boost of 4 lowers a timer of 15 to 11 and a timer of 3 to 0.
        if (hurt && attacker instanceof EntityLivingBase) {
            this.func_70624_b((EntityLivingBase) attacker);
            this.shootingTimer = Math.max(0, this.shootingTimer - this.getRetaliationBoost());
        }

        return hurt;
    }

    protected int getRetaliationBoost() {
        return 2;
    }

    /**
     * The movement handler (strafe, vertical, forward), the (distance, damageMultiplier) handler
     * and the two entity-collision hooks below do nothing, and func_70104_M returns false.
     */
    @Override
    public void func_191986_a(float strafe, float vertical, float forward) {}

    @Override
    public void func_180430_e(float distance, float damageMultiplier) {}

    @Override
    public boolean func_70104_M() {
        return false;
    }

    @Override
    protected void func_82167_n(Entity entityIn) {}

    @Override
    protected void func_85033_bc() {}

    @Override
    public EnumCreatureAttribute func_70668_bt() {
        // This UNDEAD attribute is also what keeps naturally spawned turrets from targeting one
        // another in canTargetEntity.
        return EnumCreatureAttribute.UNDEAD;
    }

    @Override
    protected SoundEvent func_184639_G() {
        return SoundEvents.field_187925_gy;
    }

    @Override
    protected SoundEvent func_184601_bQ(DamageSource damageSourceIn) {
        return SoundEvents.field_187851_gB;
    }

    @Override
    protected SoundEvent func_184615_bR() {
        return SoundEvents.field_187849_gA;
    }

    public boolean isPlayerCreated() {
        return (this.field_70180_af.func_187225_a(PLAYER_FLAGS) & 1) != 0;
    }

    /**
     * Only bit 0 changes and the other bits are kept; for example, flags 0b110 with created true
     * become 0b111.
     */
    public void setPlayerCreated(boolean created) {
        byte flags = this.field_70180_af.func_187225_a(PLAYER_FLAGS);
        if (created) {
            flags = (byte) (flags | 1);
        } else {
            flags = (byte) (flags & ~1);
        }
        this.field_70180_af.func_187227_b(PLAYER_FLAGS, flags);
    }

    /**
     * Upgrade getters and setters pass values straight to the data manager with no range check, so
     * negative or very large levels reach healing and projectile stats unchanged.
     */
    public int getDurability() {
        return this.field_70180_af.func_187225_a(DURABILITY);
    }

    public void setDurability(int value) {
        this.field_70180_af.func_187227_b(DURABILITY, value);
    }

    public int getFerocity() {
        return this.field_70180_af.func_187225_a(FEROCITY);
    }

    public void setFerocity(int value) {
        this.field_70180_af.func_187227_b(FEROCITY, value);
    }

    public int getManic() {
        return this.field_70180_af.func_187225_a(MANIC);
    }

    public void setManic(int value) {
        this.field_70180_af.func_187227_b(MANIC, value);
    }

    public int getUnstability() {
        return this.field_70180_af.func_187225_a(UNSTABLE);
    }

    public void setUnstability(int value) {
        this.field_70180_af.func_187227_b(UNSTABLE, value);
    }

    public int getShurakin() {
        return this.field_70180_af.func_187225_a(SHURAKIN);
    }

    public void setShurakin(int value) {
        this.field_70180_af.func_187227_b(SHURAKIN, value);
    }

    public int getUnbreaking() {
        return this.field_70180_af.func_187225_a(UNBREAKING);
    }

    public void setUnbreaking(int value) {
        this.field_70180_af.func_187227_b(UNBREAKING, value);
    }

    @Override
    public void func_70037_a(NBTTagCompound compound) {
        // Entity NBT uses "Turret..." keys, while the dropped item's TurretData compound uses the
        // bare names, so the two sets of keys must be kept in step separately.
        super.func_70037_a(compound);
        this.setPlayerCreated(compound.func_74767_n("PlayerCreated"));
        this.setDurability(compound.func_74762_e("TurretDurability"));
        this.setFerocity(compound.func_74762_e("TurretFerocity"));
        this.setManic(compound.func_74762_e("TurretManic"));
        this.setUnstability(compound.func_74762_e("TurretUnstable"));
        this.setShurakin(compound.func_74762_e("TurretShurakin"));
        this.setUnbreaking(compound.func_74762_e("TurretUnbreaking"));
    }

    @Override
    public void func_70014_b(NBTTagCompound compound) {
        super.func_70014_b(compound);
        compound.func_74757_a("PlayerCreated", this.isPlayerCreated());
        compound.func_74768_a("TurretDurability", this.getDurability());
        compound.func_74768_a("TurretFerocity", this.getFerocity());
        compound.func_74768_a("TurretManic", this.getManic());
        compound.func_74768_a("TurretUnstable", this.getUnstability());
        compound.func_74768_a("TurretShurakin", this.getShurakin());
        compound.func_74768_a("TurretUnbreaking", this.getUnbreaking());
    }

    protected void playShootSound() {
        // Fires world event 1014 at the turret's block and plays field_187853_gC in the HOSTILE
        // category at volume 4.0 and pitch 1.0.
        this.field_70170_p.func_175718_b(1014, new BlockPos(this), 0);
        this.field_70170_p.func_184148_a(
            null,
            this.field_70165_t,
            this.field_70163_u,
            this.field_70161_v,
            SoundEvents.field_187853_gC,
            SoundCategory.HOSTILE,
            4.0F,
            1.0F
        );
    }
}
