// Stand-in for Minecraft 1.12.2 (host): the slime. Its size sets its box, health, speed and experience.
package net.minecraft.entity.monster;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.SoundCategory;
import net.minecraft.world.World;

/**
 * Unlike the real slime, this class defines no hopping AI and no touch attack. It neither moves
 * toward players nor hurts them.
 */
public class EntitySlime extends EntityLiving implements IMob {
    private static final DataParameter<Integer> SLIME_SIZE = EntityDataManager.func_187226_a(EntitySlime.class, DataSerializers.field_187192_b);

    public EntitySlime(World world) {
        super(world);
    }

    @Override
    protected void func_70088_a() {
        super.func_70088_a();
        this.field_70180_af.func_187214_a(SLIME_SIZE, 1);
    }

    public void func_70799_a(int size, boolean resetHealth) {
        field_70180_af.func_187227_b(SLIME_SIZE, size);
        func_70105_a(0.51000005F * size, 0.51000005F * size);
        func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(size * size);
        func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.2F + 0.1F * size);
        if (resetHealth) {
            func_70606_j(func_110138_aP());
        }
        field_70728_aV = size;
    }

    public int func_70809_q() {
        return field_70180_af.func_187225_a(SLIME_SIZE);
    }

    @Override
    public SoundCategory func_184176_by() {
        return SoundCategory.HOSTILE;
    }

    @Override
    public void func_70014_b(NBTTagCompound compound) {
        super.func_70014_b(compound);
        compound.func_74768_a("Size", func_70809_q() - 1);
    }

    @Override
    public void func_70037_a(NBTTagCompound compound) {
        super.func_70037_a(compound);
        func_70799_a(Math.max(compound.func_74762_e("Size"), 0) + 1, false);
    }
}
