// Stand-in for Minecraft 1.12.2 (host): a hostile creature. Its melee hit deals its attack damage.
package net.minecraft.entity.monster;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.util.DamageSource;
import net.minecraft.util.SoundCategory;
import net.minecraft.world.World;

public abstract class EntityMob extends EntityCreature implements IMob {
    public EntityMob(World world) {
        super(world);
        this.field_70728_aV = 5;
    }

    @Override
    protected void func_110147_ax() {
        super.func_110147_ax();
        this.func_110140_aT().func_111150_b(SharedMonsterAttributes.field_111264_e);
    }

    @Override
    public SoundCategory func_184176_by() {
        return SoundCategory.HOSTILE;
    }

    /** The stand-in world has no light, so any place is dark enough. */
    protected boolean func_70814_o() {
        return true;
    }

    /** Hits for the attack damage; a burning mob sets the target on fire. */
    @Override
    public boolean func_70652_k(Entity target) {
        super.func_70652_k(target);
        // Damage here ignores held-weapon enchantments, knockback and fire aspect, which Minecraft
        // adds.
        float damage = (float) func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e();
        boolean hit = target.func_70097_a(DamageSource.func_76358_a(this), damage);
        if (hit && func_70027_ad() && target instanceof EntityLivingBase && field_70146_Z.nextFloat() < 0.3F) {
            target.func_70015_d(2);
        }
        return hit;
    }
}
