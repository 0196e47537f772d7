/*
 * Defines the cave spider pre-titan on top of EntityPreTitan. It supplies that class's hooks: the
 * base mob used for sizing, and health, attack and speed bases passed through scaleByVariant and
 * speedBySize. It also adds poison to the inherited strike and a weighted drop roll. The sound
 * methods switch from vanilla to titan sounds once usesVanillaSounds() turns false. The per-tick
 * method runs the shared pre-titan tick first and then updateLightning().
 */
package net.renvizo.thetitans.entity.boss;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.monster.EntityCaveSpider;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.init.MobEffects;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.Item;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.renvizo.thetitans.registries.TitanSounds;

/**
 * Cave spider form of the pre-titan: smaller and weaker than the spider form (a base of 4200
 * health and 40 attack), and its bite poisons.
 */
public class EntityCaveSpiderTitanProto extends EntityPreTitan
{
    public EntityCaveSpiderTitanProto(World worldIn)
    {
        super(worldIn);
        this.field_70728_aV = 2000;
    }

    @Override
    protected SoundEvent func_184639_G()
    {
        // usesVanillaSounds() keeps the vanilla spider sound until the size multiplier passes 7.
        // The titan sound plays only after that.
        return usesVanillaSounds() ? SoundEvents.field_187817_fK : TitanSounds.TITAN_SPIDER_LIVING;
    }

    @Override
    protected SoundEvent func_184601_bQ(DamageSource damageSourceIn)
    {
        return usesVanillaSounds() ? SoundEvents.field_187821_fM : TitanSounds.TITAN_SPIDER_HURT;
    }

    @Override
    protected SoundEvent func_184615_bR()
    {
        return usesVanillaSounds() ? SoundEvents.field_187819_fL : TitanSounds.TITAN_SPIDER_DEATH;
    }

    @Override
    protected void func_180429_a(BlockPos pos, Block blockIn)
    {
        this.func_184185_a(usesVanillaSounds() ? SoundEvents.field_187823_fN : TitanSounds.TITAN_STEP, this.func_70599_aP(), this.func_70647_i());
    }

    @Override
    public float func_70047_e()
    {
        // The base of 0.45 grows with the size multiplier. A grown variant 3 has size 4, giving
        // 0.45 × 4 = 1.8.
        return 0.45F * getSizeMultiplier();
    }

    @Override
    public void func_70636_d()
    {
        // The inherited tick comes first, because it counts down growth, refreshes stats and tries
        // the ranged strike. Lightning follows, and it only acts for variants 63 and up.
        super.func_70636_d();
        updateLightning();
    }

    /**
     * The bite also poisons: Poison II for 15 seconds.
     */
    @Override
    public boolean func_70652_k(Entity entityIn)
    {
        boolean hit = super.func_70652_k(entityIn);
        if (hit && entityIn instanceof EntityLivingBase)
            ((EntityLivingBase)entityIn).func_70690_d(new PotionEffect(MobEffects.field_76436_u, 300, 1));
        return hit;
    }

    @Override
    public double getMobHealth()
    {
        // Variant 0 at full size gives 4200 × 1 = 4200. Variant 7 gives 4200 × 8 × 2 = 67200.
        double hp = scaleByVariant(4200.0D);
        return hp <= 20.0D ? 20.0D : hp;
    }

    @Override
    public double getMobAttack()
    {
        return scaleByVariant(40.0D);
    }

    @Override
    public double getMobSpeed()
    {
        // Speed starts at 1.0 minus 0.05 per size step. Size 1 gives 0.95, and from size 13 on it
        // stays at the floor of 0.35.
        return speedBySize(1.0D, 0.35D);
    }

    @Override
    protected EntityLiving getBaseMob()
    {
        // updateSize() creates this once and reads its width and height to scale the hitbox.
        return new EntityCaveSpider(this.field_70170_p);
    }

    @Nullable
    @Override
    protected Item func_146068_u()
    {
        // Odds out of 20: 1 for the block, 5 for the eye and 14 for the string.
        switch (this.field_70146_Z.nextInt(20))
        {
            case 0:
                return Item.func_150898_a(Blocks.field_150321_G);
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                return Items.field_151070_bp;
            default:
                return Items.field_151007_F;
        }
    }
}
