/*
 * Checks what the mod's foods, flower, brew and seed do. consume puts a player at 2 health with
 * six harmful effects, hands it the item, runs the use for exactly the item's use duration in
 * world ticks, and asserts that the use has ended. assertEffect then checks an effect's amplifier
 * and a duration within 40 ticks below the expected value. The first test uses one player for
 * every item in the listed order. The seed test checks that planting works on farmland and fails
 * on dirt.
 */
package net.renvizo.thetitans.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.init.MobEffects;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.renvizo.thetitans.ModTest;
import net.renvizo.thetitans.registries.BlockRegistry;
import net.renvizo.thetitans.registries.ItemRegistry;

class FoodTest extends ModTest {
    /**
     * The six effects that consume applies for 1000 ticks before each item. Each test then checks
     * which of them the item removes or leaves.
     */
    private static final Potion[] HARMFUL = { MobEffects.field_76436_u, MobEffects.field_82731_v, MobEffects.field_76437_t,
            MobEffects.field_76440_q, MobEffects.field_76438_s, MobEffects.field_76431_k };

    /** A hurt and sickened player eats or drinks the item to the end; returns what is left in the hand. */
    private static ItemStack consume(EntityPlayerMP player, Item item) {
        // Health is set to 2 so the healing from an item shows in the later asserts, such as the
        // diamond apple bringing the player back to 20.
        player.func_70606_j(2.0F);
        player.func_70674_bp();
        for (Potion potion : HARMFUL) {
            player.func_70690_d(new PotionEffect(potion, 1000));
        }
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(item));
        item.func_77659_a(player.field_70170_p, player, EnumHand.MAIN_HAND);
        // The loop runs for the use duration read from the held stack, so the use should finish on
        // the last tick.
        for (int i = 0; i < item.func_77626_a(player.func_184614_ca()); i++) {
            player.field_70170_p.func_72835_b();
        }
        // The player must no longer be using the item, which proves the use finished within that
        // duration.
        assertFalse(player.func_184587_cr());
        return player.func_184614_ca();
    }

    private static void assertEffect(EntityPlayerMP player, Potion potion, int amplifier, int duration) {
        PotionEffect effect = player.func_70660_b(potion);
        assertEquals(amplifier, effect.func_76458_c(), potion.func_76393_a());
        // The remaining duration may be up to 40 ticks under the expected value. For a 2400-tick
        // effect, anything from 2360 to 2400 passes.
        assertTrue(effect.func_76459_b() >= duration - 40 && effect.func_76459_b() <= duration, potion.func_76393_a());
    }

    @Test
    void foodsAndTheBrewGiveAndTakeTheirEffects() {
        WorldServer world = new WorldServer(0);
        world.func_175656_a(new BlockPos(0, 63, 0), Blocks.field_150348_b.func_176223_P());
        EntityPlayerMP player = spawnPlayer(world, "eater");
        for (Item food : new Item[] { ItemRegistry.goldenPotatoe, ItemRegistry.goldenBread, ItemRegistry.goldenCookie, ItemRegistry.goldenMelon, ItemRegistry.goldenPumpkinPie }) {
            // Each golden food is fully used up, leaving an empty hand, and field_76436_u is still
            // active afterwards.
            assertTrue(consume(player, food).func_190926_b());
            assertEffect(player, MobEffects.field_76428_l, 1, 100);
            assertEffect(player, MobEffects.field_76444_x, 0, 2400);
            assertTrue(player.func_70644_a(MobEffects.field_76436_u));
        }
        for (Item food : new Item[] { ItemRegistry.diamondPotatoe, ItemRegistry.diamondBread, ItemRegistry.diamondCookie, ItemRegistry.diamondMelon, ItemRegistry.diamondPumpkinPie }) {
            consume(player, food);
            // Diamond foods give higher amplifiers and longer effects, and they remove three of
            // the six harmful effects.
            assertEffect(player, MobEffects.field_76428_l, 2, 300);
            assertEffect(player, MobEffects.field_76429_m, 0, 3000);
            assertFalse(player.func_70644_a(MobEffects.field_76436_u) || player.func_70644_a(MobEffects.field_82731_v) || player.func_70644_a(MobEffects.field_76437_t));
        }
        consume(player, ItemRegistry.diamondApple);
        // The diamond apple gives the highest amplifiers of all, and health goes from 2 to 20.
        assertEffect(player, MobEffects.field_76428_l, 3, 600);
        assertEffect(player, MobEffects.field_76429_m, 1, 6000);
        assertEffect(player, MobEffects.field_76444_x, 3, 2400);
        assertFalse(player.func_70644_a(MobEffects.field_76437_t));
        assertEquals(20.0F, player.func_110143_aJ());

        consume(player, ItemRegistry.pleasantBladeFlower);
        assertEffect(player, MobEffects.field_76428_l, 1, 1000);
        assertFalse(player.func_70644_a(MobEffects.field_76431_k) || player.func_70644_a(MobEffects.field_76440_q) || player.func_70644_a(MobEffects.field_76437_t));
        // After the flower, health rises from 2 to at least 6, and three more harmful effects are
        // gone.
        assertTrue(player.func_110143_aJ() >= 6.0F);

        // The brew leaves Items.field_151069_bo in the hand.
        assertSame(Items.field_151069_bo, consume(player, ItemRegistry.pleasantBladeBrew).func_77973_b());
        for (Potion cured : new Potion[] { MobEffects.field_76436_u, MobEffects.field_82731_v, MobEffects.field_76440_q, MobEffects.field_76438_s }) {
            assertFalse(player.func_70644_a(cured), cured.func_76393_a());
        }
        // Of the six effects, field_76437_t is the one the brew is checked to leave in place.
        assertTrue(player.func_70644_a(MobEffects.field_76437_t));
    }

    @Test
    void seedPlantsItsCropOnFarmlandOnly() {
        WorldServer world = new WorldServer(0);
        EntityPlayerMP player = spawnPlayer(world, "farmer");
        BlockPos farmland = new BlockPos(0, 63, 2);
        BlockPos dirt = new BlockPos(1, 63, 2);
        world.func_175656_a(farmland, Blocks.field_150458_ak.func_176223_P());
        world.func_175656_a(dirt, Blocks.field_150346_d.func_176223_P());
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(ItemRegistry.pleasantBladeSeed, 2));
        Item seed = ItemRegistry.pleasantBladeSeed;
        // The top face of farmland is used, and the crop appears in the block above it.
        assertEquals(EnumActionResult.SUCCESS, seed.func_180614_a(player, world, farmland, EnumHand.MAIN_HAND, EnumFacing.UP, 0.5F, 1.0F, 0.5F));
        assertSame(BlockRegistry.PLEASANT_BLADE_CROP, world.func_180495_p(farmland.func_177984_a()).func_177230_c());
        // On dirt the use fails and nothing is placed. Of the stack of 2, only the successful
        // planting spent a seed.
        assertEquals(EnumActionResult.FAIL, seed.func_180614_a(player, world, dirt, EnumHand.MAIN_HAND, EnumFacing.UP, 0.5F, 1.0F, 0.5F));
        assertTrue(world.func_175623_d(dirt.func_177984_a()));
        assertEquals(1, player.func_184614_ca().func_190916_E());
    }
}
