/*
 * Bow item that fires a volley of frost arrows when released and keeps a per-entity frost counter.
 * In func_77615_a, when the shooter is a player, the draw is strong enough and
 * worldIn.field_72995_K is false, it finds ammo through the overridden func_185060_a. It then
 * spawns several arrows from createFrostArrow with random aim offsets, and uses one ammo item and
 * one point of durability. Each arrow's hit handler raises the "FrostStacks" integer in the
 * target's entity data. ItemFrostBlade reads and writes the same key, so both weapons add to one
 * shared count.
 */
package net.renvizo.thetitans.items.weapons.snowgolem;

import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.entity.projectile.EntityTippedArrow;
import net.minecraft.init.Enchantments;
import net.minecraft.init.Items;
import net.minecraft.init.MobEffects;
import net.minecraft.item.ItemArrow;
import net.minecraft.item.ItemBow;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;
import net.renvizo.thetitans.items.ItemMaterial;
import net.renvizo.thetitans.registries.TitanSounds;

public class ItemBlizzardBow extends ItemBow {
    private static final String NBT_FROST_STACKS = "FrostStacks";
    private static final int MAX_FROST_STACKS = 5;

    public ItemBlizzardBow(ItemMaterial material) {
        this.field_77777_bU = 1;
        this.func_77656_e(material.getToolMaterial().func_77997_a());
    }

    @Override
    public void func_77615_a(ItemStack stack, World worldIn, EntityLivingBase entityLiving, int timeLeft) {
        if (entityLiving instanceof EntityPlayer) {
            EntityPlayer player = (EntityPlayer) entityLiving;
            // Either the player.field_71075_bZ.field_75098_d flag or an
            // Enchantments.field_185312_x level above zero makes the shot free: no ammo is taken
            // and every arrow is pickup-restricted.
            boolean infiniteAmmo = player.field_71075_bZ.field_75098_d || 
                EnchantmentHelper.func_77506_a(Enchantments.field_185312_x, stack) > 0;
            ItemStack ammo = this.func_185060_a(player);

            // Draw time is how far the use countdown has run, func_77626_a(stack) minus timeLeft.
            // Releases whose resulting velocity is under 0.1 do nothing and consume nothing.
            int drawTime = this.func_77626_a(stack) - timeLeft;
            float velocity = func_185059_b(drawTime);

            if (velocity >= 0.1 && !worldIn.field_72995_K) {
                // Multi-arrow shot
                int arrowCount = 3 + worldIn.field_73012_v.nextInt(3); // 3-5 arrows
                for (int i = 0; i < arrowCount; i++) {
                    EntityArrow arrow = createFrostArrow(worldIn, player, velocity);
                    // Only the first arrow of a paid shot keeps its default pickup status. The
                    // extra arrows are CREATIVE_ONLY, so one spent ammo item cannot come back as
                    // several picked-up arrows.
                    if (infiniteAmmo || i > 0) {
                        arrow.field_70251_a = EntityArrow.PickupStatus.CREATIVE_ONLY;
                    }
                    float spread = 5.0F;
                    // Each offset is (nextFloat - 0.5) * 5, so it falls in [-2.5, 2.5); a
                    // nextFloat of 0.9 adds 0.4 * 5 = 2.0 to player.field_70177_z.
                    float yawOffset = (worldIn.field_73012_v.nextFloat() - 0.5F) * spread;
                    float pitchOffset = (worldIn.field_73012_v.nextFloat() - 0.5F) * spread;
                    arrow.func_184547_a(player, player.field_70125_A + pitchOffset, 
                                       player.field_70177_z + yawOffset, 0.0F, velocity * 3.0F, 1.0F);
                    worldIn.func_72838_d(arrow);
                }

                worldIn.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v,
                                     TitanSounds.TITAN_SKELETON_ARROW, SoundCategory.PLAYERS, 1.0F, 1.2F);

                // Ammo drops by one per release, however many arrows the volley held; an emptied
                // stack is removed from the inventory.
                if (!infiniteAmmo) {
                    ammo.func_190918_g(1);
                    if (ammo.func_190926_b()) {
                        player.field_71071_by.func_184437_d(ammo);
                    }
                }

                stack.func_77972_a(1, player);
            }
        }
    }

    private EntityArrow createFrostArrow(World world, EntityPlayer player, float velocity) {
        EntityArrow arrow = new EntityTippedArrow(world, player) {
            @Override
            protected ItemStack func_184550_j() {
                return new ItemStack(Items.field_151032_g); // ARROW
            }

            @Override
            protected void func_184549_a(RayTraceResult rayTraceResultIn) {
                // Normal hit handling runs first. Frost is applied only when field_72995_K is
                // false and the hit entity is living.
                super.func_184549_a(rayTraceResultIn);
                if (!this.field_70170_p.field_72995_K && rayTraceResultIn.field_72308_g instanceof EntityLivingBase) {
                    EntityLivingBase target = (EntityLivingBase) rayTraceResultIn.field_72308_g;
                    int frostStacks = target.getEntityData().func_74762_e(NBT_FROST_STACKS);
                    // The counter rises by one, capped at 5; for example, 2 becomes 3 and the
                    // effect is applied at amplifier 2 for 100.
                    frostStacks = Math.min(frostStacks + 1, MAX_FROST_STACKS);
                    target.getEntityData().func_74768_a(NBT_FROST_STACKS, frostStacks);

                    target.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 100, frostStacks - 1));
                    // Reaching 5 adds a duration-60, amplifier-10 effect and resets the counter to
                    // 0, so the next hit starts again at 1.
                    if (frostStacks >= MAX_FROST_STACKS) {
                        target.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 60, 10));
                        target.getEntityData().func_74768_a(NBT_FROST_STACKS, 0);
                    }
                }
            }
        };
        // Scales the arrow's current func_70242_d value by 1.2; for example, 2.0 becomes 2.4.
        arrow.func_70239_b(arrow.func_70242_d() * 1.2);
        return arrow;
    }

    @Override
    protected ItemStack func_185060_a(EntityPlayer player) {
        // Ammo is searched in this order: off hand, main hand, then inventory slots from 0 upward.
        // If nothing qualifies, the empty stack ItemStack.field_190927_a is returned.
        if (this.func_185058_h_(player.func_184586_b(EnumHand.OFF_HAND))) {
            return player.func_184586_b(EnumHand.OFF_HAND);
        } else if (this.func_185058_h_(player.func_184586_b(EnumHand.MAIN_HAND))) {
            return player.func_184586_b(EnumHand.MAIN_HAND);
        } else {
            for (int i = 0; i < player.field_71071_by.func_70302_i_(); ++i) {
                ItemStack itemstack = player.field_71071_by.func_70301_a(i);
                if (this.func_185058_h_(itemstack)) return itemstack;
            }
            return ItemStack.field_190927_a;
        }
    }

    @Override
    protected boolean func_185058_h_(ItemStack stack) {
        // Any item that is an ItemArrow, or a subclass of it, counts as ammo.
        return stack.func_77973_b() instanceof ItemArrow;
    }

    private boolean isTitan(EntityLivingBase entity) {
        return entity.field_70131_O > 6.0F || entity.field_70130_N > 3.0F;
    }
}
