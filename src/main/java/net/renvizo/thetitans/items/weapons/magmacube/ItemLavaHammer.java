/*
 * Gives a hammer whose quake attack scorches a 9 by 9 area around the wielder and whose normal
 * hits set targets on fire. On the server, performQuakeAttack scans the layer under the player and
 * randomly drops short-lived lava on it. It then damages, ignites, debuffs and knocks back nearby
 * living entities, and adds stacking melt damage to large ones. On the client the same scan drives
 * staggered ground-crack effects. Melt stacks live in each target's entity data, so repeated
 * quakes on one large entity hit harder, up to the cap.
 */
package net.renvizo.thetitans.items.weapons.magmacube;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.BlockLiquid;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.MobEffects;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.renvizo.thetitans.client.render.effect.EffectManager;
import net.renvizo.thetitans.client.render.effect.GroundCrackEffect;
import net.renvizo.thetitans.items.ItemMaterial;
import net.renvizo.thetitans.items.weapons.ItemHammer;
import net.renvizo.thetitans.registries.TitanSounds;

public class ItemLavaHammer extends ItemHammer
{
    /**
     * Key in each target's entity data that holds its melt stack count; a target without it reads
     * as 0 stacks.
     */
    private static final String NBT_ARMOR_MELT = "ArmorMelt";
    /**
     * Caps the stack count, which limits melt damage to 10% of the value from func_110138_aP.
     */
    private static final int MAX_ARMOR_MELT = 5;

    public ItemLavaHammer(ItemMaterial material)
    {
        super(material, 5.5F, 1.8F);
    }

    @Override
    protected void performQuakeAttack(EntityPlayer player)
    {
        World world = player.field_70170_p;
        BlockPos playerPos = player.func_180425_c();

        // All world changes, damage and sounds happen only in this branch; the client branch below
        // is visual only.
        if (!world.field_72995_K)
        {
            // Collect ground blocks and place temporary lava
            List<BlockPos> affectedBlocks = new ArrayList<>();

            // Offsets -4..4 on both axes cover 81 columns, all one block below the player's
            // position.
            for (int x = -4; x <= 4; x++)
            {
                for (int z = -4; z <= 4; z++)
                {
                    BlockPos pos = playerPos.func_177982_a(x, -1, z);
                    IBlockState state = world.func_180495_p(pos);

                    if (!state.func_177230_c().isAir(state, world, pos))
                    {
                        affectedBlocks.add(pos);

                        // Place lava above some of the ground blocks
                        if (world.field_73012_v.nextFloat() < 0.3F)
                        {
                            BlockPos lavaPos = pos.func_177984_a();
                            // Lava goes only into a spot that func_175623_d accepts, so with the
                            // 30% roll about a third of solid columns get lava.
                            if (world.func_175623_d(lavaPos))
                            {
                                createTemporaryLava(world, lavaPos);
                            }
                        }
                    }
                }
            }

            // Damage entities in radius
            for (EntityLivingBase entity : world.func_72872_a(EntityLivingBase.class,
                    player.func_174813_aQ().func_72314_b(4.5, 2.0, 4.5)))
            {
                // The player is inside their own grown box, so they are skipped here; every other
                // living entity in the box is hit, with no friendly-fire check.
                if (entity != player)
                {
                    // Damage calculation
                    float baseDamage = (float)player.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e();
                    // The attribute is read once per target, so with an attack value of 10 each
                    // target takes 8.
                    entity.func_70097_a(DamageSource.func_76365_a(player), baseDamage * 0.8f);
                    entity.func_70015_d(8);
                    entity.func_70690_d(new PotionEffect(MobEffects.field_76437_t, 100, 0)); // 5s effect

                    // Apply knockback
                    double knockbackX = entity.field_70165_t - player.field_70165_t;
                    double knockbackZ = entity.field_70161_v - player.field_70161_v;
                    double distance = Math.sqrt(knockbackX * knockbackX + knockbackZ * knockbackZ);

                    // Guards against dividing by zero when the target stands directly above or
                    // below the player; such a target gets no knockback.
                    if (distance > 0)
                    {
                        // The horizontal push is normalised to 1.5 in the away direction: a target
                        // 3 east and 4 south has distance 5 and gets 0.9 and 1.2, plus 0.5 upward.
                        entity.field_70159_w = (knockbackX / distance) * 1.5;
                        entity.field_70181_x = 0.5;
                        entity.field_70179_y = (knockbackZ / distance) * 1.5;
                        entity.field_70133_I = true;
                    }

                    // Armor melting for Titans
                    if (isTitan(entity))
                    {
                        // Runs after the quake hit, so a large target takes two hits in the same
                        // call.
                        meltTitanArmor(entity, player);
                    }
                }
            }

            // Play devastating sound effects
            world.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v,
                    TitanSounds.GROUND_SMASH, player.func_184176_by(), 2.0F, 0.8F);
            world.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v,
                    SoundEvents.field_187659_cY, player.func_184176_by(), 1.5F, 0.9F);
        }

        // Spawn ground crack effects on the client
        if (world.field_72995_K)
        {
            // Runs the same 9 by 9 scan on the client so cracks appear where the server found
            // ground.
            renderLavaQuakeEffect(player);
        }
    }

    /**
     * Called only from the server scan, after the caller has checked the spot above a solid block.
     */
    private void createTemporaryLava(World world, BlockPos pos)
    {
        // Place lava and schedule a block update for it
        world.func_175656_a(pos, Blocks.field_150356_k.func_176223_P().func_177226_a(BlockLiquid.field_176367_b, 3));
        // Level 3 is flowing lava with no source, so the scheduled update dries it up; this method
        // does no removal itself.
        world.func_175684_a(pos, Blocks.field_150356_k, 40);
    }

    /**
     * Adds one stack, clamped to 5, and then deals 2% of func_110138_aP per stack. With 1000 from
     * func_110138_aP and a third stack, this deals 60. This code never lowers the stored stacks.
     */
    private void meltTitanArmor(EntityLivingBase titan, EntityPlayer player)
    {
        // Increment armor melt stacks
        int armorMelt = titan.getEntityData().func_74762_e(NBT_ARMOR_MELT);
        armorMelt = Math.min(armorMelt + 1, MAX_ARMOR_MELT);
        titan.getEntityData().func_74768_a(NBT_ARMOR_MELT, armorMelt);

        // Apply armor melt damage (2% of max health per stack)
        float meltDamage = titan.func_110138_aP() * 0.02f * armorMelt;
        // Zeroed just before the extra hit, the same step onDashImpact takes before its own
        // damage.
        titan.field_70172_ad = 0;
        titan.func_70097_a(DamageSource.func_76365_a(player).func_76348_h().func_76361_j(), meltDamage);
    }

    /**
     * Each crack's start delay grows with its distance from the player, so the cracks ripple
     * outward.
     */
    @SideOnly(Side.CLIENT)
    private void renderLavaQuakeEffect(EntityPlayer player)
    {
        World world = player.field_70170_p;
        BlockPos playerPos = player.func_180425_c();

        for (int x = -4; x <= 4; x++)
        {
            for (int z = -4; z <= 4; z++)
            {
                BlockPos pos = playerPos.func_177982_a(x, -1, z);
                IBlockState state = world.func_180495_p(pos);

                if (!state.func_177230_c().isAir(state, world, pos))
                {
                    double distance = Math.sqrt(x * x + z * z);
                    // Truncated: the centre starts at 0, an adjacent block at 2, and a corner
                    // (4,4) at sqrt(32)*2 ≈ 11.3, so 11.
                    int delay = (int)(distance * 2); // Stagger effect based on distance

                    GroundCrackEffect crack = new GroundCrackEffect(world, pos,
                            1.0f + world.field_73012_v.nextFloat() * 0.5f, delay);
                    EffectManager.getInstance().addEffect(crack);
                }
            }
        }
    }

    /**
     * Keeps the parent's result and returns it unchanged; the server only adds 3 of fire and a hit
     * sound.
     */
    @Override
    public boolean func_77644_a(ItemStack stack, EntityLivingBase target, EntityLivingBase attacker)
    {
        boolean result = super.func_77644_a(stack, target, attacker);

        if (!target.field_70170_p.field_72995_K)
        {
            // Apply fire to target
            target.func_70015_d(3);

            // Play hit sound
            target.field_70170_p.func_184148_a(null, target.field_70165_t, target.field_70163_u, target.field_70161_v,
                    SoundEvents.field_187662_cZ, target.func_184176_by(), 1.0F, 1.2F);
        }

        return result;
    }

    /**
     * Either test alone is enough: a tall, narrow entity or a short, wide one both count.
     */
    private boolean isTitan(EntityLivingBase entity)
    {
        // Large entities count as titans
        return entity.field_70131_O > 6.0F || entity.field_70130_N > 3.0F;
    }
}
