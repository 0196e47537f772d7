/*
 * Places each of the three good wither turret items with set turret data and puts a still zombie 8
 * blocks away. It then steps the world until the zombie first loses health. The checks cover the
 * damage, the wither effect's level and length, the turret's target, and the placing player's
 * health staying untouched. The test method only supplies each turret's expected numbers. fire()
 * returns its world so the ground turret's explosion can be read.
 */
package net.renvizo.thetitans.entity.misc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.MobEffects;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.renvizo.thetitans.ModTest;
import net.renvizo.thetitans.registries.ItemRegistry;

class WitherTurretTest extends ModTest {
    @Test
    void placedTurretsShootTheirSkullsAtMobsButSpareThePlayer() {
        // Ground turret: bullets of 4 + 2 x Ferocity, Wither I, explosion of the Unstable power.
        WorldServer world = fire(ItemRegistry.goodTurret2, 64.0D, 10.0F, 0, 100);
        // Unstable 4 gives an explosion of strength 4. The ground bullet itself does 4 + 2 x 3 =
        // 10.
        assertEquals(4.0F, world.explosions.get(0).strength, 0.01F);
        // Tower turret: homing skulls at targets 6 or more blocks up, 8 + 2 x Ferocity, Wither II for 20 s.
        fire(ItemRegistry.goodTurret, 74.0D, 14.0F, 1, 400);
        // Mortar: 8 damage, Wither II for 20 s, whatever the Ferocity.
        fire(ItemRegistry.goodTurret3, 64.0D, 8.0F, 1, 400);
    }

    /** Places the turret item with Ferocity 3 and Unstable 4, then ticks until its shot hits a zombie 8 blocks off. */
    private static WorldServer fire(Item item, double zombieY, float damage, int witherLevel, int witherTicks) {
        WorldServer world = new WorldServer(0);
        for (int x = -2; x < 3; x++)
            for (int z = -2; z < 12; z++)
                world.func_175656_a(new BlockPos(x, 63, z), Blocks.field_150348_b.func_176223_P());
        EntityPlayerMP player = spawnPlayer(world, "gunner");
        // The player stands at x -1.5, off the line from the turret to the zombie at z 8.5.
        player.func_70107_b(-1.5D, 64.0D, 0.5D);
        ItemStack stack = new ItemStack(item);
        NBTTagCompound data = new NBTTagCompound();
        data.func_74768_a("Ferocity", 3);
        data.func_74768_a("Unstable", 4);
        // The stack first gets a fresh compound, so the turret data can be added under that
        // compound's TurretData key.
        stack.func_77982_d(new NBTTagCompound());
        stack.func_77978_p().func_74782_a("TurretData", data);
        player.func_184611_a(EnumHand.MAIN_HAND, stack);
        // The item is used on the top face of the stone at (0, 63, 0), and the new turret is then
        // found by its class.
        item.func_180614_a(player, world, new BlockPos(0, 63, 0), EnumHand.MAIN_HAND, EnumFacing.UP, 0.5F, 1.0F, 0.5F);
        EntityWitherTurretBase turret = world.func_175644_a(EntityWitherTurretBase.class, e -> true).get(0);
        assertTrue(turret.isPlayerCreated());
        assertEquals(3, turret.getFerocity());

        EntityZombie zombie = new EntityZombie(world);
        zombie.func_70107_b(0.5D, zombieY, 8.5D);
        zombie.func_94061_f(true);
        zombie.func_189654_d(true);
        zombie.func_110148_a(SharedMonsterAttributes.field_188791_g).func_111128_a(0.0D);
        world.func_72838_d(zombie);
        // The loop stops at the first step where health is no longer the full 20, or after 200
        // steps. The damage read therefore comes from the first step that hurt the zombie.
        for (int i = 0; i < 200 && zombie.func_110143_aJ() == 20.0F; i++)
            world.func_72835_b();
        assertEquals(20.0F - damage, zombie.func_110143_aJ(), 0.01F);
        assertSame(zombie, turret.func_70638_az());
        PotionEffect wither = zombie.func_70660_b(MobEffects.field_82731_v);
        assertEquals(witherLevel, wither.func_76458_c());
        assertEquals(witherTicks, wither.func_76459_b());
        // The player's full 20 shows that no shot or blast reached the owner.
        assertEquals(20.0F, player.func_110143_aJ(), 0.01F);
        return world;
    }
}
