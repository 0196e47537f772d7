/*
 * Shared fixtures for the weapon tests. floorWorld builds a seeded world with a stone floor,
 * holding puts a named player on it with one weapon and ticks once, and zombie adds a target at a
 * given x and z. tick steps the world, and played counts recorded sounds. Tests call floorWorld
 * first, then holding and zombie, because both need the world it returns.
 */
package net.renvizo.thetitans.items.weapons;

import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.renvizo.thetitans.ModTest;

/** A stone floor at y 63, a player on it facing +x with a registered weapon, and still zombies to hit. */
abstract class Weapons2Base extends ModTest {
    protected static WorldServer floorWorld() {
        WorldServer world = new WorldServer(0);
        // Seeding the world's random source with 7 makes any random rolls in weapon code repeat
        // between runs, so exact damage assertions stay stable.
        world.field_73012_v.setSeed(7L);
        // The loops cover x and z from -12 to 12 inclusive, 25 by 25 columns at y 63. That covers
        // every target position the tests use, up to z 12.5.
        for (int x = -12; x <= 12; x++) {
            for (int z = -12; z <= 12; z++) {
                world.func_175656_a(new BlockPos(x, 63, z), Blocks.field_150348_b.func_176223_P());
            }
        }
        return world;
    }

    protected static Item item(String name) {
        // Prefixes the mod's namespace, so item("lava_hammer") looks up thetitans:lava_hammer.
        return Item.func_111206_d("thetitans:" + name);
    }

    /** The player holds the item in the main hand; one tick puts the weapon's attack damage on the player. */
    protected static EntityPlayerMP holding(WorldServer world, Item item) {
        EntityPlayerMP player = spawnPlayer(world, "wielder");
        // -90 is the yaw the class comment calls facing +x; tests place targets at positive x so
        // they stand ahead of the player.
        player.field_70177_z = -90.0F;
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(item));
        world.func_72835_b();
        return player;
    }

    protected static EntityZombie zombie(WorldServer world, double x, double z) {
        EntityZombie zombie = new EntityZombie(world);
        zombie.func_94061_f(true);
        zombie.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(500.0D);
        // Targets start at 500, so a test detects a hit by checking that the value fell below 500
        // without the target dying.
        zombie.func_70606_j(500.0F);
        // y 64 stands the zombie on top of the stone layer at y 63.
        zombie.func_70107_b(x, 64.0D, z);
        world.func_72838_d(zombie);
        return zombie;
    }

    protected static void tick(World world, int ticks) {
        for (int i = 0; i < ticks; i++) {
            world.func_72835_b();
        }
    }

    protected static long played(World world, SoundEvent sound) {
        // Matches by reference on the sound event, so each play of the same event adds one to the
        // count.
        return world.sounds.stream().filter(s -> s.sound == sound).count();
    }
}
