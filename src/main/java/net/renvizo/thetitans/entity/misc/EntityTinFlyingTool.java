/*
 * Keeps a copy of an item stack floating just above its owning player and strikes targets on the
 * owner's behalf. The stack and the owner's UUID sit in synced entity data, and the owner is
 * looked up in the world again on each tick and attack. A missing owner, or on tick a dead or
 * spectating one, makes the entity drop its stack and remove itself. performAttack runs on the
 * server, counts accepted hits on living targets and spawns EntityTinGlyph markers over them.
 * consumeStackForRecall returns a copy of the stack worn down by that count and removes the
 * entity.
 */
package net.renvizo.thetitans.entity.misc;

import com.google.common.base.Optional;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.renvizo.thetitans.registries.ItemRegistry;

public class EntityTinFlyingTool extends EntityLiving {
    private static final DataParameter<ItemStack> TOOL_STACK = EntityDataManager.func_187226_a(EntityTinFlyingTool.class, DataSerializers.field_187196_f);
    /**
     * Only the owner's UUID is synced, as a Guava Optional that stays absent until setOwner or an
     * NBT read fills it.
     */
    private static final DataParameter<Optional<UUID>> OWNER_UNIQUE_ID = EntityDataManager.func_187226_a(EntityTinFlyingTool.class, DataSerializers.field_187203_m);

    private static final float DAMAGE = 8f;

    /**
     * Kept only in this field, so it is neither synced nor saved, and a reload starts it again at
     * 0.
     */
    private int hitCount = 0;
    
    public EntityTinFlyingTool(World world) {
        super(world);
        func_70105_a(0.6F, 0.6F);
        func_189654_d(true);
        field_70178_ae = true;
        func_184224_h(true);
    }

    public EntityTinFlyingTool(World world, EntityPlayer owner, ItemStack stack) {
        this(world);
        setOwner(owner);
        setItemStack(stack);
        // The anchor is the owner's feet plus 40% of eye height, e.g. 0.648 blocks up for an eye
        // height of 1.62, the same anchor the tick uses without bob.
        func_70107_b(owner.field_70165_t, owner.field_70163_u + owner.func_70047_e() * 0.4, owner.field_70161_v);
    }

    @Override
    protected void func_70088_a() {
        super.func_70088_a();
        field_70180_af.func_187214_a(TOOL_STACK, ItemStack.field_190927_a);
        field_70180_af.func_187214_a(OWNER_UNIQUE_ID, Optional.absent());
    }

    /**
     * A null player clears the owner, so the next tick drops the stack and removes the entity.
     */
    public void setOwner(@Nullable EntityPlayer player) {
        field_70180_af.func_187227_b(OWNER_UNIQUE_ID, Optional.fromNullable(player == null ? null : player.func_110124_au()));
    }

    @Nullable
    public EntityPlayer getOwner() {
        // An absent UUID gives null without a lookup, and a lookup that throws is treated the same
        // as no owner.
        try {
            UUID uuid = field_70180_af.func_187225_a(OWNER_UNIQUE_ID).orNull();
            return uuid == null ? null : field_70170_p.func_152378_a(uuid);
        } catch (IllegalArgumentException ignored) {
            return null;
        }
    }

    /**
     * Compares by identity with the resolved owner, so it is false for non-players and whenever
     * the owner is not loaded.
     */
    public boolean isOwnedBy(Entity entity) {
        return entity instanceof EntityPlayer && entity == getOwner();
    }

    public void setItemStack(ItemStack stack) {
        field_70180_af.func_187227_b(TOOL_STACK, stack);
    }

    public ItemStack getItemStack() {
        return field_70180_af.func_187225_a(TOOL_STACK);
    }

    @SideOnly(Side.CLIENT)
    public ItemStack getRenderStack() {
        ItemStack stack = getItemStack();
        // Falls back to a tin sword only for rendering and leaves the synced stack empty.
        if (stack.func_190926_b())
            stack = new ItemStack(ItemRegistry.tinSword);
        return stack;
    }

    @Override
    public void func_70071_h_() {
        // Checked before the parent tick so a lost owner ends the entity with no further update
        // this tick.
        EntityPlayer owner = getOwner();
        if (owner == null || owner.field_70128_L || owner.func_175149_v()) {
            dropAndDie();
            return;
        }

        super.func_70071_h_();

        // The server clears all motion each tick so nothing drifts the tool off its anchor.
        if (!field_70170_p.field_72995_K) {
            field_70159_w = 0;
            field_70181_x = 0;
            field_70179_y = 0;
        }

        // Bob is at most 0.25 blocks either way with a cycle of about 25 ticks, e.g. tick 6 gives
        // sin(1.5)*0.25 ≈ +0.25.
        double bob = Math.sin(field_70173_aa * 0.25f) * 0.25D;
        func_70107_b(owner.field_70165_t, owner.field_70163_u + owner.func_70047_e() * 0.4 + bob, owner.field_70161_v);
        field_70177_z = owner.field_70177_z;
    }

    public void performAttack(Entity target) {
        if (field_70170_p.field_72995_K || target == null || target == this) return;

        EntityPlayer owner = getOwner();
        if (owner == null) {
            dropAndDie();
            return;
        }

        boolean hadHealth = target instanceof EntityLivingBase && ((EntityLivingBase) target).func_110143_aJ() > 0f;
        // Damage is credited to the owner as player damage, and the result tells whether the
        // target accepted it.
        boolean hit = target.func_70097_a(DamageSource.func_76365_a(owner), DAMAGE);

        // Each accepted hit on a living target adds one to hitCount and shows the first glyph,
        // plus the second glyph if the target is no longer alive or has no health left.
        if (hit && target instanceof EntityLivingBase) {
            hitCount++;
            EntityLivingBase living = (EntityLivingBase) target;
            spawnGlyph(living, "斩");
            if (!living.func_70089_S() || living.func_110143_aJ() <= 0f)
                spawnGlyph(living, "杀");
        }
    }

    /**
     * Markers appear at 60% of the target's height, e.g. 1.08 blocks up on a 1.8-tall target, and
     * client calls do nothing.
     */
    private void spawnGlyph(EntityLivingBase target, String glyph) {
        if (field_70170_p.field_72995_K) return;
        EntityTinGlyph entity = new EntityTinGlyph(field_70170_p, glyph,
                target.field_70165_t,
                target.field_70163_u + target.field_70131_O * 0.6D,
                target.field_70161_v);
        field_70170_p.func_72838_d(entity);
    }

    /**
     * Ignores every damage source, on top of the invulnerable flag set in the constructor.
     */
    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        return false;
    }

    @Override
    public void func_180430_e(float distance, float damageMultiplier) {}

    @Override
    public boolean func_70067_L() {
        return false;
    }

    @Override
    public boolean func_70104_M() {
        return false;
    }

    public int getHitCount() {
        return hitCount;
    }

    /**
     * The copy loses one point of durability per recorded hit, with the owner as user, e.g. 3 hits
     * means 3 points; the stored stack is not dropped, so only the returned copy remains.
     */
    public ItemStack consumeStackForRecall(EntityPlayer owner) {
        ItemStack stack = getItemStack().func_77946_l();
        if (!stack.func_190926_b() && hitCount > 0)
            stack.func_77972_a(hitCount, owner);
        func_70106_y();
        return stack;
    }

    /**
     * Only the server drops the stored stack, and both sides then mark the entity dead.
     */
    private void dropAndDie() {
        if (!field_70170_p.field_72995_K) {
            ItemStack stack = getItemStack();
            if (!stack.func_190926_b())
                func_70099_a(stack, 0F);
        }
        func_70106_y();
    }

    @Override
    public void func_70014_b(NBTTagCompound compound) {
        super.func_70014_b(compound);
        ItemStack stack = getItemStack();
        if (!stack.func_190926_b())
            compound.func_74782_a("ToolStack", stack.func_77955_b(new NBTTagCompound()));
        UUID ownerId = getOwner() == null ? null : getOwner().func_110124_au();
        if (ownerId != null)
            compound.func_186854_a("OwnerUUID", ownerId);
    }

    @Override
    public void func_70037_a(NBTTagCompound compound) {
        super.func_70037_a(compound);
        if (compound.func_74764_b("ToolStack"))
            setItemStack(new ItemStack(compound.func_74775_l("ToolStack")));
        // Restoring the raw UUID keeps ownership across a reload even before the player is loaded.
        if (compound.func_186855_b("OwnerUUID")) {
            UUID uuid = compound.func_186857_a("OwnerUUID");
            field_70180_af.func_187227_b(OWNER_UNIQUE_ID, Optional.fromNullable(uuid));
        }
    }
}
