// Stand-in for Minecraft 1.12.2 (host): the ender dragon; large, floating, and hurt through its parts.
package net.minecraft.entity.boss;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.IEntityMultiPart;
import net.minecraft.entity.MultiPartEntityPart;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.monster.IMob;
import net.minecraft.util.DamageSource;
import net.minecraft.util.SoundCategory;
import net.minecraft.world.World;

public class EntityDragon extends EntityLiving implements IEntityMultiPart, IMob {
    public EntityDragon(World world) {
        super(world);
        this.func_70105_a(16.0F, 8.0F);
        this.field_70178_ae = true;
        this.func_189654_d(true);
        this.field_70145_X = true;
    }

    @Override
    protected void func_110147_ax() {
        super.func_110147_ax();
        this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(200.0D);
    }

    @Override
    public World func_82194_d() {
        return field_70170_p;
    }

    @Override
    public boolean func_70965_a(MultiPartEntityPart part, DamageSource source, float damage) {
        // Passes part hits on unchanged; the game cuts damage to non-head parts and adjusts it by
        // phase.
        return func_70097_a(source, damage);
    }

    @Override
    public SoundCategory func_184176_by() {
        return SoundCategory.HOSTILE;
    }
}
