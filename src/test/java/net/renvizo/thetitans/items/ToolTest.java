/*
 * Checks the mod's tools against mobs and blocks. place puts a mob at one fixed spot with a chosen
 * on-ground flag. hit equips the tool, clears the recorded sounds and has the player attack,
 * returning the name of the mob's last damage, so each check sees only that attack's damage and
 * sounds. The first test covers adminium and void tools on airborne, grounded and tall mobs; the
 * second swings the adminium axe at a block.
 */
package net.renvizo.thetitans.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.MobEffects;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.renvizo.thetitans.ModTest;
import net.renvizo.thetitans.registries.ItemRegistry;
import net.renvizo.thetitans.registries.TitanSounds;

class ToolTest extends ModTest {
    /** A mob as tall as a titan. */
    private static class TallZombie extends EntityZombie {
        TallZombie(World world) {
            super(world);
            // A height of 6 lets this grounded mob still take anti_titan damage from the void hoe.
            func_70105_a(1.0F, 6.0F);
        }
    }

    private static <T extends EntityLivingBase> T place(WorldServer world, T mob, boolean onGround) {
        mob.func_70107_b(0.5D, 64.0D, 1.5D);
        // The on-ground flag decides, in the checks below, whether an adminium tool deals
        // anti_titan or player damage.
        mob.field_70122_E = onGround;
        world.func_72838_d(mob);
        return mob;
    }

    /** The player hits the mob with the tool; returns the damage type that hit last. */
    private static String hit(EntityPlayerMP player, Item tool, EntityLivingBase mob) {
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(tool));
        player.field_70170_p.sounds.clear();
        player.func_71059_n(mob);
        // The name of the last damage the mob took.
        return mob.func_189748_bU().func_76355_l();
    }

    private static float hurtPitch(World world) {
        // Takes the first IRON_GOLEM_TITAN_HURT sound since the last hit; the test fails if none
        // played.
        return world.sounds.stream().filter(s -> s.sound == TitanSounds.IRON_GOLEM_TITAN_HURT).findFirst().get().pitch;
    }

    @Test
    void toolsStrikeTitansAndAirborneTargetsAndTheVoidHoeErasesMobs() {
        WorldServer world = new WorldServer(0);
        EntityPlayerMP player = spawnPlayer(world, "wielder");
        Item axe = ItemRegistry.adminiumTools[0];
        Item hoe = ItemRegistry.adminiumTools[1];
        Item voidHoe = ItemRegistry.voidTools[0];

        EntityZombie airborne = place(world, new EntityZombie(world), false);
        assertEquals("anti_titan", hit(player, axe, airborne));
        // The airborne zombie dies from one axe hit with the hurt sound at pitch 0.5. A grounded
        // one takes plain player damage and no sound plays.
        assertEquals(0.0F, airborne.func_110143_aJ());
        assertEquals(0.5F, hurtPitch(world));
        EntityZombie grounded = place(world, new EntityZombie(world), true);
        assertEquals("player", hit(player, axe, grounded));
        assertTrue(world.sounds.isEmpty());

        assertEquals("anti_titan", hit(player, hoe, place(world, new EntityZombie(world), false)));
        // The hoe plays the same hurt sound at pitch 1.0.
        assertEquals(1.0F, hurtPitch(world));

        TallZombie tall = place(world, new TallZombie(world), true);
        assertEquals("anti_titan", hit(player, voidHoe, tall));
        assertEquals(0.0F, tall.func_110143_aJ());

        // An ordinary mob is removed without dying, and the player takes its life.
        player.func_70606_j(4.0F);
        EntityZombie mob = place(world, new EntityZombie(world), true);
        hit(player, voidHoe, mob);
        // The mob is marked dead yet keeps positive health, so it was removed rather than killed.
        assertTrue(mob.field_70128_L);
        assertTrue(mob.func_110143_aJ() > 0.0F);
        assertEquals(20.0F, player.func_110143_aJ());
        assertEquals(3, player.func_70660_b(MobEffects.field_76444_x).func_76458_c());
        assertNotNull(player.func_70660_b(MobEffects.field_76420_g));
    }

    @Test
    void adminiumAxeSwingBreaksTheBlockLookedAtAndDropsIt() {
        WorldServer world = new WorldServer(0);
        EntityPlayerMP player = spawnPlayer(world, "miner");
        // The block is placed at 0, 65, 3, and only a swing with the axe follows; there is no
        // attack on the block.
        BlockPos pos = new BlockPos(0, 65, 3);
        world.func_175656_a(pos, Blocks.field_150343_Z.func_176223_P());
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(ItemRegistry.adminiumTools[0]));
        player.func_184609_a(EnumHand.MAIN_HAND);
        assertTrue(world.func_175623_d(pos));
        // The drop is looked for within 6 blocks of the player's box and must be the block's own
        // item.
        EntityItem drop = world.func_72872_a(EntityItem.class, player.func_174813_aQ().func_186662_g(6.0D)).get(0);
        assertEquals(Item.func_150898_a(Blocks.field_150343_Z), drop.func_92059_d().func_77973_b());
        // The first event recorded in the world must have type 2001.
        assertEquals(2001, world.events.get(0).type);
    }
}
