/*
 * Runs a hammer's server-side combat logic around a per-player greed counter, kept in the player's
 * entity NBT and capped at MAX_GREED. Melee hits raise greed, more so against targets in gold
 * armor. onStopUse and performQuakeAttack both scale damage, fire and knockback with it and then
 * spend 2. The inventory tick drains 1 every 40 ticks. Right click toggles the titan form through
 * PiglinFormState, and the static onPlayerTickServer advances that form and the form abilities'
 * cooldowns.
 */
package net.renvizo.thetitans.items.weapons.zombiepigman;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.MobEffects;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.EnumAction;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.ActionResult;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.renvizo.thetitans.entity.titan.EntityPigZombieTitanPlayerForm;
import net.renvizo.thetitans.items.ItemMaterial;
import net.renvizo.thetitans.items.weapons.ItemHammer;
import net.renvizo.thetitans.registries.TitanSounds;
import net.renvizo.thetitans.util.WeaponWorldHelper;

/*
 * ItemPiglinHammer (Dominion Break)
 * ------------------------------------------------------
 * Right click toggles the piglin titan form.
 *
 *  - Hits build "greed" stacks; targets wearing gold armor give more greed and take bonus damage.
 *  - Releasing a charge sends a shock wave forward, stronger with charge and greed.
 */
public class ItemPiglinHammer extends ItemHammer 
{
    /**
     * Greed lives on the player's entity data rather than the item stack, so every method here
     * reads and writes one shared value for that player.
     */
    private static final String NBT_GREED_STACKS = "ComboCount";
    /**
     * Upper clamp applied when hits add greed; the shock wave also divides by it, so greedPower
     * reaches 1.0 at 6 stacks.
     */
    private static final int MAX_GREED = 6;

    private static final int CHARGE_MIN_TICKS = 14;

    public ItemPiglinHammer(ItemMaterial material) 
    {
        super(material, 5.0F, 1.5F);
    }

    @Override
    public EnumAction func_77661_b(ItemStack stack) 
    {
        return EnumAction.BOW;
    }

    @Override
    public int func_77626_a(ItemStack stack) 
    {
        // Use lasts up to 72000 ticks, so onStopUse recovers the ticks held as 72000 minus
        // timeLeft.
        return 72000;
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn) 
    {
        ItemStack stack = playerIn.func_184586_b(handIn);
        // Right click entra o sale de la forma Titan
        if (!worldIn.field_72995_K) 
        {
            // Counts as in form only when PiglinFormState has a titan and the player is actually
            // riding one; if either is missing, the click requests entry again.
            boolean ridingTitan = PiglinFormState.getTitan(playerIn) != null && playerIn.func_184187_bx() instanceof EntityPigZombieTitanPlayerForm;
            if (!ridingTitan) 
            {
                PiglinFormState.requestEnter(playerIn);
                worldIn.func_184148_a(null, playerIn.field_70165_t, playerIn.field_70163_u, playerIn.field_70161_v, TitanSounds.QUICK_APPEARANCE, SoundCategory.PLAYERS, 1.0F, 0.9F);
                worldIn.func_184148_a(null, playerIn.field_70165_t, playerIn.field_70163_u, playerIn.field_70161_v, TitanSounds.TITAN_PIGZOMBIE_ROAR, SoundCategory.PLAYERS, 1.2F, 1.15F);
            } 
            else 
            {
                PiglinFormState.requestExit(playerIn);
            }
            
        }
        // Returns SUCCESS on both sides, including the client, where nothing above runs.
        return new ActionResult(EnumActionResult.SUCCESS, stack);
    }

    @Override
    public void onStopUse(ItemStack stack, World world, EntityPlayer attacker, int timeLeft) 
    {
        // Only the server builds the wave, so all block, damage and NBT changes happen on one
        // side.
        if (world == null || attacker == null || world.field_72995_K) return;

        // Example: timeLeft 71981 gives used 19; a zero or negative value means no charge and
        // nothing happens.
        int used = func_77626_a(stack) - timeLeft;
        if (used <= 0) return;

        // Charge reaches 1.0 at 38 ticks and is squared, so 19 ticks gives 0.5 and then 0.25,
        // weighting long holds.
        float power = MathHelper.func_76131_a((float) used / 38.0F, 0.0F, 1.0F);
        power *= power;

        // Check Greed
        int greed = attacker.getEntityData().func_74762_e(NBT_GREED_STACKS);
        float greedPower = MathHelper.func_76131_a((float)greed / MAX_GREED, 0.0F, 1.0F);
        // Example with power 0.25 and greed 3: greedPower 0.5, mix = 0.15 + 0.20 = 0.35.
        float mix = MathHelper.func_76131_a(0.60F * power + 0.40F * greedPower, 0.0F, 1.0F);

        Vec3d look = attacker.func_70040_Z();
        // A near-zero look vector aborts before normalising, and greed is not spent.
        if (look == null || look.func_189985_c() < 1.0E-6) return;
        look = look.func_72432_b();

        // --- EFECTO DOMINION BREAK (Ondas de choque) ---
        int segments = 20 + world.field_73012_v.nextInt(14) + (int)(16.0F * mix);
        // With mix 0.35 the wave has 25 to 38 segments, since int(16 × 0.35) is 5, and baseWidth
        // about 1.30.
        float baseWidth = 1.05F + 0.70F * mix;
        // Multiplier runs from 0.55 with no charge or greed to 1.25 at full both; the example
        // above gives 0.7875 of the attack attribute.
        float damage = (float) attacker.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e() * (0.55F + 0.45F * power + 0.25F * greedPower);

        // The wave starts 1.3 blocks ahead of the feet, lifted slightly so the boxes sit just
        // above the floor.
        Vec3d start = attacker.func_174791_d().func_72441_c(0.0, 0.02, 0.0).func_178787_e(look.func_186678_a(1.3));

        for (int i = 0; i < segments; i++) 
        {
            // t runs from 0 to 1 along the wave and only gates the tail sounds; the max guards
            // division by zero for a single segment.
            float t = (float) i / Math.max(1, segments - 1);
            // Each segment's half-width is randomised to 0.85–1.40 times baseWidth.
            float width = baseWidth * (0.85F + world.field_73012_v.nextFloat() * 0.55F);

            // Centres step 1.05 blocks along the look direction; each box spans 1.2 below to 1.0
            // above its centre.
            Vec3d c = start.func_178787_e(look.func_186678_a(1.05 * i));
            AxisAlignedBB box = new AxisAlignedBB(c.field_72450_a - width, c.field_72448_b - 1.2, c.field_72449_c - width, c.field_72450_a + width, c.field_72448_b + 1.0, c.field_72449_c + width);

            // Destrucción en la dirección de la onda
            int attempts = 4 + (int)(6.0F * width);
            // Block breaks per segment grow with width, e.g. width 1.3 gives 4 + 7 = 11 tries.
            WeaponWorldHelper.destroyRandomBlocks(world, box, attempts, false);

            // Adjacent boxes overlap, because the spacing is smaller than twice the minimum
            // half-width, so one entity can be hit by several segments.
            for (EntityLivingBase e : world.func_72872_a(EntityLivingBase.class, box)) 
            {
                // Skips the user, dead entities and anything on the user's team.
                if (e == attacker || !e.func_70089_S() || e.func_184191_r(attacker)) continue;
                // Clearing hurt resistance lets each overlapping segment deal its damage instead
                // of being absorbed as a repeat hit.
                e.field_70172_ad = 0; // Bypass invul
                e.func_70097_a(DamageSource.func_76365_a(attacker), Math.max(0.5F, damage));

                // Quemadura y lentitud
                e.func_70015_d(3 + (int)(3.0F * mix));
                // Slowness for 30–50 ticks at amplifier 0, scaled by mix.
                e.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 30 + (int)(20.0F * mix), 0));

                // Empuje hacia fuera y hacia arriba
                Vec3d push = e.func_174791_d().func_178788_d(attacker.func_174791_d());
                // Pushes away from the attacker horizontally; the 0.01 floor avoids dividing by
                // zero when the entity stands at the attacker's position.
                double len = Math.max(0.01, Math.sqrt(push.field_72450_a * push.field_72450_a + push.field_72449_c * push.field_72449_c));
                e.field_70159_w += (push.field_72450_a / len) * (0.25 + 0.15 * power);
                // Lift is raised to at least 0.35–0.60 but never lowers an existing upward speed.
                e.field_70181_x = Math.max(e.field_70181_x, 0.35 + 0.25 * power);
                e.field_70179_y += (push.field_72449_c / len) * (0.25 + 0.15 * power);
                // Marks velocity as changed so the new motion is sent to clients.
                e.field_70133_I = true;
            }

            // Only even segments in roughly the last 8% of the wave play the crash sound.
            if (t > 0.92F && i % 2 == 0) 
            {
                world.func_184148_a(null, c.field_72450_a, c.field_72448_b, c.field_72449_c, SoundEvents.field_187539_bB, SoundCategory.PLAYERS, 1.1F, 0.9F);
            }
        }

        world.func_184148_a(null, attacker.field_70165_t, attacker.field_70163_u, attacker.field_70161_v, TitanSounds.GROUND_SMASH, attacker.func_184176_by(), 2.0F, 0.85F);
        
        // Gasta 2 de greed
        if (!world.field_72995_K) 
        {
            // Spends 2 from the greed read before the wave, never going below 0.
            attacker.getEntityData().func_74768_a(NBT_GREED_STACKS, Math.max(0, greed - 2));
        }
    }

    /**
     * Server-only per-player hook: advances the form state first, then the form abilities'
     * cooldowns.
     */
    public static void onPlayerTickServer(EntityPlayer player) 
    {
        if (player == null || player.field_70170_p == null || player.field_70170_p.field_72995_K) return;

        PiglinFormState.tick(player);
        ItemPiglinFormAbility.tickCooldowns(player);
    }

    @Override
    public boolean func_77644_a(ItemStack stack, EntityLivingBase target, EntityLivingBase attacker) 
    {
        // Mantiene el daño normal del golpe
        boolean result = super.func_77644_a(stack, target, attacker);

        // --- Efecto pasivo: GREED -> Ataque contra metal Dorado -> Más Greed
        if (!target.field_70170_p.field_72995_K && attacker instanceof EntityPlayer) 
        {
            EntityPlayer player = (EntityPlayer) attacker;
            int goldArmorPieces = countGoldArmor(target);

            float baseDamage = (float) player.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e();
            int greed = player.getEntityData().func_74762_e(NBT_GREED_STACKS);
            
            int gain;

            // El oro hace bonus al hammer
            if (goldArmorPieces > 0) 
            {
                // Example: attack 10 against 2 gold pieces gives 10 × 2 × 0.35 = 7 extra damage.
                float goldBonus = baseDamage * goldArmorPieces * 0.35F;
                // Resets hurt resistance so the bonus right after the normal hit is not swallowed.
                target.field_70172_ad = 0;
                target.func_70097_a(DamageSource.func_76365_a(player), goldBonus);
                // Every damageable armor piece, gold or not, loses 5 durability per gold piece
                // counted.
                damageArmor(target, 5 * goldArmorPieces);
                // Gain is 2 for 1 gold piece, 3 for 2–3, and 4 for 4 or more, since half the count
                // is clamped to 2.
                gain = 2 + MathHelper.func_76125_a(goldArmorPieces / 2, 0, 2);
            } 
            else 
            {
                gain = 1; // Un golpito simple
            }

            // Clamped to 0–6 before storing, so repeated hits stop at MAX_GREED.
            greed = MathHelper.func_76125_a(greed + gain, 0, MAX_GREED);
            player.getEntityData().func_74768_a(NBT_GREED_STACKS, greed);

            // Pitch rises with greed, e.g. 6 stacks on gold gives 0.95 + 0.48 + 0.08 = 1.51.
            float pitch = 0.95F + greed * 0.08F + (goldArmorPieces > 0 ? 0.08F : 0.0F);
            player.field_70170_p.func_184148_a(null, target.field_70165_t, target.field_70163_u, target.field_70161_v, TitanSounds.TITAN_STRIKE, player.func_184176_by(), 1.0F, pitch);
        }

        return result;
    }

    @Override
    protected void performQuakeAttack(EntityPlayer player) 
    {
        World world = player.field_70170_p;
        BlockPos playerPos = player.func_180425_c();

        if (!world.field_72995_K) 
        {
            int greed = player.getEntityData().func_74762_e(NBT_GREED_STACKS);
            // Each stack adds 25%, so 6 stacks give 2.5 times.
            float greedMultiplier = 1.0F + (greed * 0.25F);

            List<BlockPos> affectedBlocks = new ArrayList<>();
            // Scans the 7×7 layer directly under the player's feet.
            for (int x = -3; x <= 3; x++) 
            {
                for (int z = -3; z <= 3; z++) 
                {
                    BlockPos pos = playerPos.func_177982_a(x, -1, z);
                    IBlockState state = world.func_180495_p(pos);
                    if (!state.func_177230_c().isAir(state, world, pos)) 
                    {
                        affectedBlocks.add(pos);
                        BlockPos firePos = pos.func_177984_a();
                        // Fire goes only into air directly above each solid scanned block.
                        if (world.func_175623_d(firePos)) 
                        {
                            world.func_175656_a(firePos, Blocks.field_150480_ab.func_176223_P()); // Fuego
                        }
                    }
                }
            }

            // Hits every living entity within 3.5 blocks sideways and 2 vertically except the
            // user; unlike the shock wave, teammates are not skipped.
            for (EntityLivingBase entity : world.func_72872_a(EntityLivingBase.class, player.func_174813_aQ().func_72314_b(3.5, 2.0, 3.5))) 
            {
                if (entity != player) 
                {
                    float baseDamage = (float) player.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e();
                    // Example: attack 10 and greed 4 gives 10 × 0.8 × 2.0 = 16 damage.
                    float damage = baseDamage * 0.8F * greedMultiplier;
                    entity.func_70097_a(DamageSource.func_76365_a(player), damage);

                    // Fuego base + Combo
                    int fireDuration = 5 + (greed * 2);
                    // Burn time is 5 seconds plus 2 per stack.
                    entity.func_70015_d(fireDuration);

                    double knockbackX = entity.field_70165_t - player.field_70165_t;
                    double knockbackZ = entity.field_70161_v - player.field_70161_v;
                    double distance = Math.sqrt(knockbackX * knockbackX + knockbackZ * knockbackZ);

                    // An entity exactly at the player's horizontal position gets no knockback,
                    // avoiding division by zero.
                    if (distance > 0) {
                        double knockbackStrength = 1.0 + (greed * 0.45);
                        // Velocity is replaced, not added to; strength is 1.0 plus 0.45 per stack,
                        // e.g. 3.7 at 6.
                        entity.field_70159_w = (knockbackX / distance) * knockbackStrength;
                        entity.field_70181_x = 0.5 + (greed * 0.1);
                        entity.field_70179_y = (knockbackZ / distance) * knockbackStrength;
                        entity.field_70133_I = true;
                    }

                    // Large entities are also stunned with durations scaled by greed.
                    if (isTitan(entity)) 
                    {
                        stunTitan(entity, greed);
                    }
                }
            }

            // Greed is spent only after every target used the pre-spend value.
            player.getEntityData().func_74768_a(NBT_GREED_STACKS, Math.max(0, greed - 2));

            world.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v, TitanSounds.GROUND_SMASH, player.func_184176_by(), 2.0F, 0.9F);
            world.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v, SoundEvents.field_187616_bj, player.func_184176_by(), 1.5F, 0.8F);
        }
    }

    /**
     * Counts each non-empty equipped armor stack whose registry name contains the substring, so
     * any modded item with that text in its name counts.
     */
    private int countGoldArmor(EntityLivingBase entity) 
    {
        int count = 0;
        for (ItemStack armorStack : entity.func_184193_aE()) 
        {
            if (!armorStack.func_190926_b()) 
            {
                String itemName = armorStack.func_77973_b().getRegistryName().toString();
                if (itemName.contains("gold") || itemName.contains("golden")) 
                {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Applies the same durability loss to each damageable, non-empty piece.
     */
    private void damageArmor(EntityLivingBase entity, int amount) 
    {
        for (ItemStack armorStack : entity.func_184193_aE()) 
        {
            if (!armorStack.func_190926_b() && armorStack.func_77984_f()) // Dañable
            {
                armorStack.func_77972_a(amount, entity);
            }
        }
    }

    /**
     * Duration is 40 ticks plus 20 per stack, e.g. 160 at 6. The entity also gets three effects at
     * amplifiers 4, 2 and 2, and the Stunned and StunTicks keys in its data.
     */
    private void stunTitan(EntityLivingBase titan, int combo) 
    {
        int stunDuration = 40 + (combo * 20);
        titan.func_70690_d(new PotionEffect(MobEffects.field_76421_d, stunDuration, 4));
        titan.func_70690_d(new PotionEffect(MobEffects.field_76437_t, stunDuration, 2));
        titan.func_70690_d(new PotionEffect(MobEffects.field_76419_f, stunDuration, 2));
        titan.getEntityData().func_74757_a("Stunned", true);
        titan.getEntityData().func_74768_a("StunTicks", stunDuration);
    }

    /**
     * Runs in any inventory slot and on both sides, with no side check, so decay happens wherever
     * this item ticks.
     */
    @Override
    public void func_77663_a(ItemStack stack, World worldIn, Entity entityIn, int itemSlot, boolean isSelected) 
    {
        super.func_77663_a(stack, worldIn, entityIn, itemSlot, isSelected);

        // El greed baja en 1 cada 40 ticks
        if (entityIn instanceof EntityPlayer) 
        {
            EntityPlayer player = (EntityPlayer) entityIn;
            int greed = player.getEntityData().func_74762_e(NBT_GREED_STACKS);

            // Decay keys off the player's age, so each carried hammer can remove a stack on the
            // same tick.
            if (greed > 0 && player.field_70173_aa % 40 == 0) 
            {
                player.getEntityData().func_74768_a(NBT_GREED_STACKS, Math.max(0, greed - 1));
            }
        }
    }

    private boolean isTitan(EntityLivingBase entity) 
    {
        // Size alone decides titan status: taller than 6 or wider than 3 blocks.
        return entity.field_70131_O > 6.0F || entity.field_70130_N > 3.0F;
    }
}
