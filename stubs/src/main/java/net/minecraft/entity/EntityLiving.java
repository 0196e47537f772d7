// Stand-in for Minecraft 1.12.2 (host): a mob with AI tasks, an attack target, and its own hand
// and armour items. Its living tick runs the target tasks and then the tasks.
package net.minecraft.entity;

import java.util.Arrays;

import net.minecraft.entity.ai.EntityAITasks;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.World;

public abstract class EntityLiving extends EntityLivingBase {
    public final EntityAITasks field_70714_bg = new EntityAITasks();
    public final EntityAITasks field_70715_bh = new EntityAITasks();
    private final ItemStack[] inventoryHands = {ItemStack.field_190927_a, ItemStack.field_190927_a};
    private final ItemStack[] inventoryArmor = {ItemStack.field_190927_a, ItemStack.field_190927_a, ItemStack.field_190927_a, ItemStack.field_190927_a};
    protected int field_70728_aV;
    private EntityLivingBase attackTarget;
    private boolean persistenceRequired;
    private boolean isAIDisabled;

    public EntityLiving(World world) {
        super(world);
        this.func_184651_r();
    }

    protected void func_184651_r() {
    }

    @Override
    protected void func_110147_ax() {
        super.func_110147_ax();
        this.func_110140_aT().func_111150_b(SharedMonsterAttributes.field_111265_b).func_111128_a(16.0D);
    }

    public IEntityLivingData func_180482_a(DifficultyInstance difficulty, IEntityLivingData livingdata) {
        return livingdata;
    }

    public EntityLivingBase func_70638_az() {
        return attackTarget;
    }

    public void func_70624_b(EntityLivingBase target) {
        attackTarget = target;
    }

    public void func_110163_bv() {
        persistenceRequired = true;
    }

    public boolean func_104002_bU() {
        return persistenceRequired;
    }

    public void func_94061_f(boolean disable) {
        isAIDisabled = disable;
    }

    public boolean func_175446_cd() {
        return isAIDisabled;
    }

    @Override
    public void func_70636_d() {
        if (!field_70170_p.field_72995_K && !isAIDisabled) {
            func_70626_be();
        }
        super.func_70636_d();
    }

    protected void func_70626_be() {
        field_70715_bh.func_75774_a();
        field_70714_bg.func_75774_a();
        func_70619_bc();
    }

    protected void func_70619_bc() {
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

    public Iterable<ItemStack> func_184214_aD() {
        return Arrays.asList(inventoryHands);
    }
}
