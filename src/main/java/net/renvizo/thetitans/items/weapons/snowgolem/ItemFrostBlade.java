/*
 * Sword item that builds the same "FrostStacks" counter in entity data that ItemBlizzardBow uses,
 * capped at 5. When a player hits and field_72995_K is false, the sword adds a stack, refreshes
 * MobEffects.field_76421_d and deals bonus damage scaled by stacks; it calls freezeTarget at the
 * cap and freezeTitan for large targets. When field_72995_K is true, the same hit queues client
 * visuals instead. activateFrostDomain adds two stacks to nearby living entities and turns a disc
 * of water below the player to ice. While the sword is selected, func_77663_a keeps clearing that
 * effect from its holder and periodically adds stacks around it.
 */
package net.renvizo.thetitans.items.weapons.snowgolem;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.MobEffects;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.renvizo.thetitans.client.render.effect.EffectManager;
import net.renvizo.thetitans.client.render.effect.EnergyWaveEffect;
import net.renvizo.thetitans.client.render.effect.EntityOverlayEffect;
import net.renvizo.thetitans.items.BaseSword;
import net.renvizo.thetitans.items.ItemMaterial;
import net.renvizo.thetitans.registries.TitanSounds;

public class ItemFrostBlade extends BaseSword {
    private static final String NBT_FROST_STACKS = "FrostStacks";
    private static final int MAX_FROST_STACKS = 5;

    public ItemFrostBlade(ItemMaterial material) {
        super(material.getToolMaterial(), 0.0D);
    }

    @Override
    public boolean func_77644_a(ItemStack stack, EntityLivingBase target, EntityLivingBase attacker) {
        // super runs first and its return value is passed back unchanged; the frost logic never
        // alters it.
        boolean result = super.func_77644_a(stack, target, attacker);

        if (!target.field_70170_p.field_72995_K && attacker instanceof EntityPlayer) {
            EntityPlayer player = (EntityPlayer) attacker;
            int frostStacks = target.getEntityData().func_74762_e(NBT_FROST_STACKS);
            frostStacks = Math.min(frostStacks + 1, MAX_FROST_STACKS);
            target.getEntityData().func_74768_a(NBT_FROST_STACKS, frostStacks);

            target.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 100, frostStacks - 1));

            // Bonus damage is 0.5 per stack: 3 stacks deal 1.5 and the cap of 5 deals 2.5.
            float frostDamage = 0.5F * frostStacks;
            target.field_70172_ad = 0;
            target.func_70097_a(DamageSource.field_76376_m, frostDamage);

            // freezeTarget resets the stored counter to 0, but the local frostStacks stays 5. A
            // large target at the cap therefore still reaches freezeTitan with 5.
            if (frostStacks >= MAX_FROST_STACKS) {
                freezeTarget(target, player);
            }

            // This check runs on every hit, not only at the cap: a large target with 2 stacks gets
            // field_76421_d at amplifier 2 and 2% of func_110138_aP as damage.
            if (isTitan(target)) {
                freezeTitan(target, frostStacks);
            }

            player.field_70170_p.func_184148_a(null, target.field_70165_t, target.field_70163_u, target.field_70161_v,
                TitanSounds.SLASH_FLESH, player.func_184176_by(), 1.0F, 1.5F);
            player.field_70170_p.func_184148_a(null, target.field_70165_t, target.field_70163_u, target.field_70161_v,
                SoundEvents.field_187561_bM, player.func_184176_by(), 0.8F, 0.8F);
        }

        // The visual branch runs only when field_72995_K is true, which is exactly when the branch
        // above is skipped.
        if (target.field_70170_p.field_72995_K) {
            renderFrostSlash(target, attacker);
        }

        return result;
    }

    private void freezeTarget(EntityLivingBase target, EntityPlayer player) {
        // All three effects use amplifier 10 for 60.
        target.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 60, 10));
        target.func_70690_d(new PotionEffect(MobEffects.field_76437_t, 60, 10));
        target.func_70690_d(new PotionEffect(MobEffects.field_76419_f, 60, 10));

        // Damage is a tenth of func_110138_aP; for example, 20 gives 2.0. It uses a
        // player-attributed source modified by func_76348_h.
        float freezeDamage = target.func_110138_aP() * 0.1F;
        target.field_70172_ad = 0;
        target.func_70097_a(DamageSource.func_76365_a(player).func_76348_h(), freezeDamage);

        createIceAround(target);

        target.getEntityData().func_74768_a(NBT_FROST_STACKS, 0);

        target.field_70170_p.func_184148_a(null, target.field_70165_t, target.field_70163_u, target.field_70161_v,
            SoundEvents.field_187567_bP, player.func_184176_by(), 1.5F, 0.6F);
    }

    private void freezeTitan(EntityLivingBase titan, int frostStacks) {
        // Amplifiers follow the stack count passed in: 5 stacks give field_76421_d at 5 and the
        // other two at 4, all for 100.
        titan.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 100, frostStacks));
        titan.func_70690_d(new PotionEffect(MobEffects.field_76437_t, 100, frostStacks - 1));
        titan.func_70690_d(new PotionEffect(MobEffects.field_76419_f, 100, frostStacks - 1));

        // Damage is 1% of func_110138_aP per stack, so 300 with 5 stacks deals 15.
        float titanFrostDamage = titan.func_110138_aP() * 0.01F * frostStacks;
        titan.field_70172_ad = 0;
        titan.func_70097_a(DamageSource.field_76376_m, titanFrostDamage);
    }

    private void createIceAround(EntityLivingBase target) {
        World world = target.field_70170_p;
        BlockPos centerPos = target.func_180425_c();

        // Covers a 3 by 3 column from the target's position up two blocks, 27 positions in all.
        // Each position that passes func_175623_d becomes Blocks.field_150432_aD with chance 0.3
        // and gets a block update scheduled 40 ahead.
        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) {
                for (int y = 0; y <= 2; y++) {
                    BlockPos pos = centerPos.func_177982_a(x, y, z);
                    if (world.func_175623_d(pos) && world.field_73012_v.nextFloat() < 0.3F) {
                        world.func_175656_a(pos, Blocks.field_150432_aD.func_176223_P());
                        world.func_180497_b(pos, Blocks.field_150432_aD, 40, 0);
                    }
                }
            }
        }
    }

    public void activateFrostDomain(EntityPlayer player) {
        World world = player.field_70170_p;
        if (!world.field_72995_K) {
            // The search box is the player's bounding box grown by 8 horizontally and 4
            // vertically. It skips the player and every entity for which func_184191_r(player) is
            // true.
            for (EntityLivingBase entity : world.func_72872_a(EntityLivingBase.class,
                player.func_174813_aQ().func_72314_b(8.0D, 4.0D, 8.0D))) {
                if (entity != player && !entity.func_184191_r(player)) {
                    int frostStacks = entity.getEntityData().func_74762_e(NBT_FROST_STACKS);
                    // Adds two stacks but never calls freezeTarget. An entity at 4 ends at 5 (6
                    // capped), and its next sword hit keeps it at 5 and freezes it.
                    frostStacks = Math.min(frostStacks + 2, MAX_FROST_STACKS);
                    entity.getEntityData().func_74768_a(NBT_FROST_STACKS, frostStacks);

                    entity.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 100, frostStacks - 1));
                    entity.func_70097_a(DamageSource.field_76376_m, 2.0F);
                }
            }

            BlockPos playerPos = player.func_180425_c();
            for (int x = -8; x <= 8; x++) {
                for (int z = -8; z <= 8; z++) {
                    // Keeps only offsets within distance 8 of the centre: (8, 0) passes, while (6,
                    // 6), at about 8.49, is left out. Only the layer one block below the player is
                    // changed, and only Blocks.field_150355_j is replaced.
                    if (Math.sqrt(x * x + z * z) <= 8) {
                        BlockPos pos = playerPos.func_177982_a(x, -1, z);
                        if (world.func_180495_p(pos).func_177230_c() == Blocks.field_150355_j) {
                            world.func_175656_a(pos, Blocks.field_150432_aD.func_176223_P());
                        }
                    }
                }
            }

            world.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v,
                TitanSounds.TITAN_SPIRIT, player.func_184176_by(), 1.5F, 1.5F);
        }

        if (world.field_72995_K) {
            renderFrostDomain(player);
        }
    }

    /**
     * Visuals are made only for a player attacker. A wave starts at func_174824_e(1.0F) and runs
     * along func_70040_Z, and a FREEZE overlay is bound to the target for 100. Both go to the
     * shared EffectManager instance.
     */
    @SideOnly(Side.CLIENT)
    private void renderFrostSlash(EntityLivingBase target, EntityLivingBase attacker) {
        if (attacker instanceof EntityPlayer) {
            EntityPlayer player = (EntityPlayer) attacker;

            int frostStacks = target.getEntityData().func_74762_e(NBT_FROST_STACKS);

            // Energy wave along the player's look direction
            Vec3d playerPos = player.func_174824_e(1.0F);
            Vec3d look = player.func_70040_Z();
            EnergyWaveEffect wave = new EnergyWaveEffect(target.field_70170_p, playerPos, look, 6.0F, 1.2F, 1.5F, 0x00FFFF, 12);
            EffectManager.getInstance().addEffect(wave);

            // Freeze overlay on the target
            EntityOverlayEffect overlay = new EntityOverlayEffect(target, EntityOverlayEffect.OverlayType.FREEZE, 100);
            EffectManager.getInstance().addEffect(overlay);
        }
    }

    @SideOnly(Side.CLIENT)
    private void renderFrostDomain(EntityPlayer player) {
    }

    @Override
    public void func_77663_a(ItemStack stack, World worldIn, Entity entityIn, int itemSlot, boolean isSelected) {
        super.func_77663_a(stack, worldIn, entityIn, itemSlot, isSelected);

        if (isSelected && entityIn instanceof EntityPlayer) {
            EntityPlayer player = (EntityPlayer) entityIn;
            // Each call while the sword is selected removes MobEffects.field_76421_d from the
            // holder, whatever applied it.
            player.func_184589_d(MobEffects.field_76421_d);

            // Fires when field_70173_aa is a multiple of 200, inside a box grown by 4 horizontally
            // and 2 vertically. It adds one stack and a duration-60 effect, but deals no damage
            // and never freezes at the cap.
            if (player.field_70173_aa % 200 == 0) {
                for (EntityLivingBase entity : worldIn.func_72872_a(EntityLivingBase.class,
                    player.func_174813_aQ().func_72314_b(4.0D, 2.0D, 4.0D))) {
                    if (entity != player && !entity.func_184191_r(player)) {
                        int frostStacks = entity.getEntityData().func_74762_e(NBT_FROST_STACKS);
                        frostStacks = Math.min(frostStacks + 1, MAX_FROST_STACKS);
                        entity.getEntityData().func_74768_a(NBT_FROST_STACKS, frostStacks);

                        entity.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 60, frostStacks - 1));
                    }
                }
            }
        }
    }

    /**
     * Treats an entity as large when field_70131_O exceeds 6 or field_70130_N exceeds 3, so a 2 by
     * 7 entity qualifies.
     */
    private boolean isTitan(EntityLivingBase entity) {
        return entity.field_70131_O > 6.0F || entity.field_70130_N > 3.0F;
    }
}
