/*
 * Exercises the mod's blocks in a server world. It covers hardness and resistance values, what
 * breaking a block gives, crop drops by growth stage, a titan walking through stone but not
 * compact bedrock, and egg ores that give experience or a mob chosen by dimension. breakBlock and
 * breakEggs both place and break at the single fixed position POS.
 */
package net.renvizo.thetitans.blocks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.item.EntityXPOrb;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.renvizo.thetitans.ModTest;
import net.renvizo.thetitans.entity.misc.EntityEnderSquid;
import net.renvizo.thetitans.entity.misc.EntitySilverfishOther;
import net.renvizo.thetitans.entity.misc.EntityUndeadOther;
import net.renvizo.thetitans.entity.misc.EntityWraith;
import net.renvizo.thetitans.entity.titan.EntitySilverfishTitan;
import net.renvizo.thetitans.registries.BlockRegistry;
import net.renvizo.thetitans.registries.ItemRegistry;
import net.renvizo.thetitans.util.EventData;

class BlockTest extends ModTest {
    /**
     * One shared position for every single-block check; the hardness helper reads at it and
     * breakBlock places and breaks there each time.
     */
    private static final BlockPos POS = new BlockPos(0, 64, 0);

    private static float hardness(Block block) {
        // A null world is passed, so the hardness of each block checked here must not depend on
        // looking anything up in a world.
        return block.func_176195_g(block.func_176223_P(), null, POS);
    }

    /** Breaks the block as a player would; returns the item dropped, or null when none is. */
    private static Item breakBlock(WorldServer world, IBlockState state) {
        world.func_175656_a(POS, state);
        world.func_175655_b(POS, true);
        // All item entities in the world are collected, not only those at POS, and only the first
        // one's item is reported, so a block that drops several stacks is judged by its first.
        List<EntityItem> drops = world.func_175644_a(EntityItem.class, e -> true);
        drops.forEach(Entity::func_70106_y);
        world.func_72939_s();
        return drops.isEmpty() ? null : drops.get(0).func_92059_d().func_77973_b();
    }

    @Test
    void blocksCarryTheirHardnessResistanceAndDrops() {
        WorldServer world = new WorldServer(0);
        assertEquals(5.0F, hardness(BlockRegistry.NETHRUM));
        assertSame(Item.func_150898_a(BlockRegistry.NETHRUM), breakBlock(world, BlockRegistry.NETHRUM.func_176223_P()));
        // The compact diamond tiers step up linearly: tier i expects hardness 5 + 0.5i and a
        // resistance reading of (10 + 2i) * 3 / 5, so tier 2 gives hardness 6.0 and 14 * 0.6 =
        // 8.4.
        BlockTieredCompressed[] tiers = BlockRegistry.DIAMOND_BLOCK_COMPACT;
        for (int i = 0; i < tiers.length; i++) {
            assertEquals(5.0F + i * 0.5F, hardness(tiers[i]));
            assertEquals((10.0F + i * 2.0F) * 3.0F / 5.0F, tiers[i].func_149638_a(null), 1.0E-4F);
            assertSame(Item.func_150898_a(tiers[i]), breakBlock(world, tiers[i].func_176223_P()));
        }
        // Ores take the given hardness and resistance, but never less than their base rock's.
        assertEquals(30.0F, hardness(BlockRegistry.harcadium_ore[0]));
        // 1000 * 3 / 5 is 600; the tolerance is looser here, 0.01, because float error grows with
        // the size of the value.
        assertEquals(1000.0F * 3.0F / 5.0F, BlockRegistry.harcadium_ore[0].func_149638_a(null), 1.0E-2F);
        // Each index of an ore array is a separate block with its own expected hardness, here 50
        // for void_ore[2] and 20 for adamantium_ore[1].
        assertEquals(50.0F, hardness(BlockRegistry.void_ore[2]));
        assertEquals(20.0F, hardness(BlockRegistry.adamantium_ore[1]));
        // Ores of harvest level 8 and up drop nothing until the wither or the dragon has fallen.
        assertNull(breakBlock(world, BlockRegistry.harcadium_ore[0].func_176223_P()));
        // Setting PostWither through EventData on this world is what lets the high-level ores
        // drop; the flag stays set for the rest of the test, so the void ore after it drops its
        // item as well.
        EventData.setBool(world, "PostWither", true);
        assertSame(ItemRegistry.harcadium, breakBlock(world, BlockRegistry.harcadium_ore[0].func_176223_P()));
        assertSame(ItemRegistry.voidItem, breakBlock(world, BlockRegistry.void_ore[0].func_176223_P()));
    }

    @Test
    void cropsGiveBackTheirSeedAndGrownTheirProduce() {
        WorldServer world = new WorldServer(0);
        assertSame(ItemRegistry.pleasantBladeSeed, breakBlock(world, BlockRegistry.PLEASANT_BLADE_CROP.func_176223_P()));
        // The state built from 7 is the grown one that gives produce, while the default state
        // gives the seed back; both crops follow the same rule.
        assertSame(ItemRegistry.pleasantBladeLeaf, breakBlock(world, BlockRegistry.PLEASANT_BLADE_CROP.func_176203_a(7)));
        assertSame(ItemRegistry.pleasantBladeSeed, breakBlock(world, BlockRegistry.MALGRUM_CROP.func_176223_P()));
        assertSame(ItemRegistry.malgrum, breakBlock(world, BlockRegistry.MALGRUM_CROP.func_176203_a(7)));
    }

    @Test
    void titansBreakStoneButNotCompactBedrock() {
        WorldServer world = new WorldServer(0);
        // A stone floor from x = -4 to 8 at y = 63 gives the titan ground to move along up to x =
        // 5.
        for (int x = -4; x <= 8; x++) {
            world.func_175656_a(new BlockPos(x, 63, 0), Blocks.field_150348_b.func_176223_P());
        }
        BlockPos stone = new BlockPos(5, 64, 0);
        BlockPos bedrock = new BlockPos(5, 65, 0);
        world.func_175656_a(stone, Blocks.field_150348_b.func_176223_P());
        world.func_175656_a(bedrock, BlockRegistry.BEDROCK_COMPACT.func_176223_P());
        EntitySilverfishTitan titan = new EntitySilverfishTitan(world);
        titan.func_70107_b(0.5D, 64.0D, 0.5D);
        world.func_72838_d(titan);
        // field_70159_w is set to 1 before every one of the ten world ticks, so whatever a tick
        // does to it is undone; afterwards the stone at x = 5 must be gone while the compact
        // bedrock directly above it stays.
        for (int i = 0; i < 10; i++) {
            titan.field_70159_w = 1.0D;
            world.func_72835_b();
        }
        assertTrue(world.func_175623_d(stone));
        assertSame(BlockRegistry.BEDROCK_COMPACT, world.func_180495_p(bedrock).func_177230_c());
    }

    /** Breaks 20 egg ores in the dimension; returns the mobs that came out. */
    private static List<EntityLiving> breakEggs(int dimension) {
        WorldServer world = new WorldServer(dimension);
        // The world's random is seeded with 7, so the twenty breaks give the same mix of
        // experience and mobs on every run.
        world.field_73012_v.setSeed(7L);
        for (int i = 0; i < 20; i++) {
            // The egg ore is placed and broken twenty times at the same spot, and the asserts
            // below need both orbs and mobs to appear among those breaks.
            world.func_175656_a(POS, BlockRegistry.ORE_EGG.func_176223_P());
            world.func_175655_b(POS, true);
        }
        List<EntityXPOrb> orbs = world.func_175644_a(EntityXPOrb.class, e -> true);
        assertFalse(orbs.isEmpty());
        // Every experience orb must hold between 5 and 9 points inclusive.
        assertTrue(orbs.stream().allMatch(o -> o.field_70530_e >= 5 && o.field_70530_e <= 9));
        List<EntityLiving> mobs = world.func_175644_a(EntityLiving.class, e -> true);
        assertFalse(mobs.isEmpty());
        return mobs;
    }

    @Test
    void brokenEggOreGivesExperienceOrAMobOfItsDimension() {
        // Each breakEggs call builds its own world for the given dimension id, so mobs from one
        // check never count toward the next.
        assertTrue(breakEggs(0).stream().allMatch(m -> m instanceof EntitySilverfishOther));
        assertTrue(breakEggs(-1).stream().allMatch(m -> m instanceof EntityUndeadOther || m instanceof EntityWraith));
        assertTrue(breakEggs(1).stream().allMatch(m -> m instanceof EntityEnderSquid));
    }
}
