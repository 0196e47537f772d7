// Stand-in for Minecraft 1.12.2 (host): a mob with AI tasks, an attack target, a navigator with move and
// look helpers, and its own hand and armour items. Its living tick runs the target tasks, the tasks, the
// navigator and the helpers, and then moves by the input they set.
package net.minecraft.entity;

import java.util.Arrays;

import net.minecraft.entity.ai.EntityAITasks;
import net.minecraft.entity.ai.EntityLookHelper;
import net.minecraft.entity.ai.EntityMoveHelper;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.pathfinding.PathNavigate;
import net.minecraft.pathfinding.PathNavigateGround;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.World;

public abstract class EntityLiving extends EntityLivingBase {
    public final EntityAITasks field_70714_bg = new EntityAITasks();
    public final EntityAITasks field_70715_bh = new EntityAITasks();
    private final ItemStack[] inventoryHands = {ItemStack.field_190927_a, ItemStack.field_190927_a};
    private final ItemStack[] inventoryArmor = {ItemStack.field_190927_a, ItemStack.field_190927_a, ItemStack.field_190927_a, ItemStack.field_190927_a};
    protected float[] field_184655_bs = {0.085F, 0.085F, 0.085F, 0.085F};
    protected int field_70728_aV;
    protected EntityLookHelper field_70749_g;
    protected EntityMoveHelper field_70765_h;
    protected PathNavigate field_70699_by;
    private EntityLivingBase attackTarget;
    private boolean persistenceRequired;
    private boolean isAIDisabled;
    private boolean canPickUpLoot;
    private int livingSoundTime;

    public EntityLiving(World world) {
        super(world);
        this.field_70749_g = new EntityLookHelper(this);
        this.field_70765_h = new EntityMoveHelper(this);
        this.field_70699_by = this.func_175447_b(world);
        this.func_184651_r();
    }

    protected void func_184651_r() {
    }

    protected PathNavigate func_175447_b(World world) {
        return new PathNavigateGround(this, world);
    }

    @Override
    protected void func_110147_ax() {
        super.func_110147_ax();
        this.func_110140_aT().func_111150_b(SharedMonsterAttributes.field_111265_b).func_111128_a(16.0D);
    }

    /**
     * Returns the data unchanged; Minecraft also adds a small random follow-range bonus here and
     * makes about one mob in twenty left-handed.
     */
    public IEntityLivingData func_180482_a(DifficultyInstance difficulty, IEntityLivingData livingdata) {
        return livingdata;
    }

    /**
     * This and the next method are empty in this stub, while Minecraft's versions may give random
     * armour and enchant the mob's items by difficulty.
     */
    protected void func_180481_a(DifficultyInstance difficulty) {
    }

    protected void func_180483_b(DifficultyInstance difficulty) {
    }

    public PathNavigate func_70661_as() {
        return field_70699_by;
    }

    public EntityLookHelper func_70671_ap() {
        return field_70749_g;
    }

    public EntityMoveHelper func_70605_aq() {
        return field_70765_h;
    }

    public EntityLivingBase func_70638_az() {
        return attackTarget;
    }

    /**
     * Minecraft also calls Forge's set-attack-target hook here; this stub does not.
     */
    public void func_70624_b(EntityLivingBase target) {
        attackTarget = target;
    }

    public boolean func_70686_a(Class<? extends EntityLivingBase> clazz) {
        return true;
    }

    public void func_110163_bv() {
        persistenceRequired = true;
    }

    public void func_94061_f(boolean disable) {
        isAIDisabled = disable;
    }

    public boolean func_175446_cd() {
        return isAIDisabled;
    }

    public void func_98053_h(boolean value) {
        canPickUpLoot = value;
    }

    public boolean func_110167_bD() {
        return false;
    }

    /**
     * Always true in this stub, while Minecraft asks whether the block below allows spawning.
     */
    public boolean func_70601_bi() {
        return true;
    }

    protected boolean func_70692_ba() {
        return true;
    }

    /** Far from every player, a mob that may despawn is removed. */
    protected void func_70623_bb() {
        // Only the 128-block rule (16384 is 128 squared) is kept here; Minecraft also asks Forge
        // whether to despawn and removes idle mobs beyond 32 blocks at random.
        if (persistenceRequired || !func_70692_ba()) {
            return;
        }
        EntityPlayer player = field_70170_p.func_72890_a(this, -1.0D);
        if (player != null && player.func_70068_e(this) > 16384.0D) {
            func_70106_y();
        }
    }

    @Override
    public void func_70030_z() {
        super.func_70030_z();
        if (func_70089_S() && field_70146_Z.nextInt(1000) < livingSoundTime++) {
            // A fixed -80 here, where Minecraft uses the mob's talk interval.
            livingSoundTime = -80;
            func_70642_aH();
        }
    }

    protected SoundEvent func_184639_G() {
        return null;
    }

    public void func_70642_aH() {
        SoundEvent sound = func_184639_G();
        if (sound != null) {
            func_184185_a(sound, func_70599_aP(), func_70647_i());
        }
    }

    public boolean func_184645_a(EntityPlayer player, EnumHand hand) {
        return false;
    }

    /** A right click on a mob goes to its own interaction. */
    @Override
    public boolean func_184230_a(EntityPlayer player, EnumHand hand) {
        return func_184645_a(player, hand);
    }

    protected ResourceLocation func_184647_J() {
        return null;
    }

    protected Item func_146068_u() {
        return null;
    }

    /** Drops a few of the mob's drop item. */
    @Override
    protected void func_70628_a(boolean wasRecentlyHit, int lootingModifier) {
        Item item = func_146068_u();
        if (item != null) {
            int count = field_70146_Z.nextInt(3) + (lootingModifier > 0 ? field_70146_Z.nextInt(lootingModifier + 1) : 0);
            for (int i = 0; i < count; ++i) {
                func_145779_a(item, 1);
            }
        }
    }

    @Override
    protected int func_70693_a(EntityPlayer player) {
        // No extra points for carried equipment in this stub, unlike Minecraft.
        return field_70728_aV;
    }

    @Override
    public void func_70659_e(float speed) {
        super.func_70659_e(speed);
        field_191988_bg = speed;
    }

    @Override
    public void func_70636_d() {
        if (!field_70170_p.field_72995_K && !isAIDisabled && !func_70610_aX()) {
            func_70626_be();
        }
        super.func_70636_d();
    }

    /** The AI step: despawn check, target tasks, tasks, navigation, then the helpers. */
    protected void func_70626_be() {
        func_70623_bb();
        field_70715_bh.func_75774_a();
        field_70714_bg.func_75774_a();
        field_70699_by.func_75501_e();
        func_70619_bc();
        field_70765_h.func_75641_c();
        field_70749_g.func_75649_a();
    }

    protected void func_70619_bc() {
    }

    /** Turns toward the entity, at most by the given steps. */
    public void func_70625_a(Entity entity, float maxYawIncrease, float maxPitchIncrease) {
        double dx = entity.field_70165_t - field_70165_t;
        double dz = entity.field_70161_v - field_70161_v;
        // The eye height of any target is used here; Minecraft aims at the middle of the bounding
        // box of a target that is not living.
        double dy = entity.field_70163_u + entity.func_70047_e() - (field_70163_u + func_70047_e());
        double horizontal = MathHelper.func_76133_a(dx * dx + dz * dz);
        float yaw = (float) (MathHelper.func_181159_b(dz, dx) * (180D / Math.PI)) - 90.0F;
        float pitch = (float) (-(MathHelper.func_181159_b(dy, horizontal) * (180D / Math.PI)));
        field_70125_A = turn(field_70125_A, pitch, maxPitchIncrease);
        field_70177_z = turn(field_70177_z, yaw, maxYawIncrease);
    }

    private static float turn(float current, float target, float max) {
        float diff = ((target - current) % 360.0F + 540.0F) % 360.0F - 180.0F;
        return current + Math.max(-max, Math.min(max, diff));
    }

    public int func_70646_bf() {
        return 40;
    }

    @Override
    public ItemStack func_184582_a(EntityEquipmentSlot slot) {
        return slot.func_188453_a() == EntityEquipmentSlot.Type.HAND ? inventoryHands[slot.func_188454_b()] : inventoryArmor[slot.func_188454_b()];
    }

    @Override
    public void func_184201_a(EntityEquipmentSlot slot, ItemStack stack) {
        if (slot.func_188453_a() == EntityEquipmentSlot.Type.HAND) {
            inventoryHands[slot.func_188454_b()] = stack;
        } else {
            inventoryArmor[slot.func_188454_b()] = stack;
        }
    }

    @Override
    public Iterable<ItemStack> func_184193_aE() {
        return Arrays.asList(inventoryArmor);
    }
}
