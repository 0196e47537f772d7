/*
 * Builds the shared scene for the weapon tests. floorWorld makes a seeded world with a floor,
 * holding puts a player in it with a weapon, and villager or place add targets with fixed health.
 * Tests can then compare the health a target lost with the player's attack value. The helpers keep
 * no state of their own: each test calls floorWorld first and passes that world to the rest.
 */
package net.renvizo.thetitans.items.weapons;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.player.EntityPlayer;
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

/** A stone floor at y 63, a player on it at (0.5, 64, 0.5) facing +z with a registered weapon, and still targets. */
abstract class Weapons1Base extends ModTest {
    protected static WorldServer floorWorld() {
        WorldServer world = new WorldServer(0);
        // Seeding the world's random with 11 makes any random rolls the weapons make the same on
        // every run.
        world.field_73012_v.setSeed(11L);
        // The loops cover x from -12 to 12 and z from -12 to 24, an area of 25 by 37 blocks that
        // reaches further along +z, where the player faces.
        for (int x = -12; x <= 12; x++) {
            for (int z = -12; z <= 24; z++) {
                world.func_175656_a(new BlockPos(x, 63, z), Blocks.field_150348_b.func_176223_P());
            }
        }
        return world;
    }

    protected static Item item(String name) {
        // Names are looked up in the thetitans namespace, so item("dagger") asks for
        // "thetitans:dagger".
        return Item.func_111206_d("thetitans:" + name);
    }

    /** The player holds the item in the main hand; one tick puts the weapon's attack damage on the player. */
    protected static EntityPlayerMP holding(WorldServer world, Item item) {
        EntityPlayerMP player = spawnPlayer(world, "wielder");
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(item));
        world.func_72835_b();
        // Motion is zeroed after the tick, so tests that assert motion start from rest.
        player.field_70159_w = player.field_70181_x = player.field_70179_y = 0.0D;
        return player;
    }

    protected static float attack(EntityPlayer player) {
        return (float) player.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e();
    }

    /** A villager without AI or armour, with 100 health. */
    protected static EntityVillager villager(World world, double x, double z) {
        EntityVillager villager = new EntityVillager(world);
        return place(world, villager, x, 64.0D, z, 100.0F);
    }

    protected static <T extends EntityLiving> T place(World world, T entity, double x, double y, double z, float health) {
        entity.func_94061_f(true);
        // The base max health and the current health are set to the same value, so lost starts at
        // 0, for example 100 and 100 for a villager.
        entity.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(health);
        entity.func_70606_j(health);
        entity.func_70107_b(x, y, z);
        world.func_72838_d(entity);
        return entity;
    }

    protected static void team(World world, String team, Entity... members) {
        world.func_96441_U().func_96527_f(team);
        for (Entity e : members) {
            world.func_96441_U().func_151392_a(e.func_189512_bd(), team);
        }
    }

    protected static void tick(World world, int ticks) {
        for (int i = 0; i < ticks; i++) {
            world.func_72835_b();
        }
    }

    protected static long played(World world, SoundEvent sound) {
        // Sounds are matched by reference, so this counts each play of that exact SoundEvent
        // instance.
        return world.sounds.stream().filter(s -> s.sound == sound).count();
    }

    protected static float lost(net.minecraft.entity.EntityLivingBase e) {
        // Max health minus current health; because place set both to the same value, this is the
        // total damage the entity has taken.
        return e.func_110138_aP() - e.func_110143_aJ();
    }
}
