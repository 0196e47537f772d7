package net.renvizo.thetitans.entity.minion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.renvizo.thetitans.ModTest;
import net.renvizo.thetitans.entity.titan.EntityZombieTitan;

class MinionTest extends ModTest {
    private static WorldServer floor() {
        WorldServer world = new WorldServer(0);
        for (int x = -8; x < 40; x++)
            for (int z = -8; z < 8; z++)
                world.func_175656_a(new BlockPos(x, 63, z), Blocks.field_150348_b.func_176223_P());
        return world;
    }

    @Test
    void minionTakesItsMastersTierDefendsItAndDiesWithIt() {
        WorldServer world = floor();
        EntityPlayerMP player = spawnPlayer(world, "hero");
        EntityZombieTitan titan = new EntityZombieTitan(world);
        titan.func_70107_b(30.5D, 64.0D, 0.5D);
        world.func_72838_d(titan);

        EntityLiving minion = MinionRegistry.spawn("ZombieMinion", world, titan, EnumMinionType.ZEALOT);
        assertTrue(minion instanceof EntityZombieMinion);
        assertSame(titan, ((IMinion) minion).getMaster());
        // ZOMBIE 60 HP / 8 damage; ZEALOT (id 2) x2.5 / x2; AVERAGE master (ordinal 3) x2.5.
        assertEquals(375.0F, minion.func_110138_aP(), 0.01F);
        assertEquals(40.0D, minion.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e(), 0.01D);
        minion.func_70107_b(10.5D, 64.0D, 0.5D);
        world.func_72838_d(minion);

        titan.func_70097_a(DamageSource.func_76365_a(player), 1.0F);
        world.func_72835_b();
        assertSame(player, minion.func_70638_az());

        // Once its master is gone the minion (AI off, so it stays on the floor) lingers 200 ticks.
        titan.func_70106_y();
        minion.func_94061_f(true);
        for (int i = 0; i < 200; i++)
            world.func_72835_b();
        assertFalse(minion.field_70128_L);
        world.func_72835_b();
        assertTrue(minion.field_70128_L);
    }

    @Test
    void minionsFollowTheirMasterAndPriestsHealOnlyItsOtherMinions() {
        WorldServer world = floor();
        EntityZombieTitan titan = new EntityZombieTitan(world);
        titan.func_70107_b(30.5D, 64.0D, 0.5D);
        world.func_72838_d(titan);
        EntityLiving priest = MinionRegistry.spawn("ZombieMinion", world, titan, EnumMinionType.PRIEST);
        EntityLiving ally = MinionRegistry.spawn("ZombieMinion", world, titan, EnumMinionType.LOYALIST);
        EntityLiving stranger = MinionRegistry.spawn("ZombieMinion", world, null, EnumMinionType.LOYALIST);
        priest.func_70107_b(0.5D, 64.0D, 0.5D);
        ally.func_70107_b(1.5D, 64.0D, 0.5D);
        stranger.func_70107_b(0.5D, 64.0D, 1.5D);
        for (EntityLiving e : new EntityLiving[] {priest, ally, stranger})
            world.func_72838_d(e);
        ally.func_70606_j(50.0F);
        stranger.func_70606_j(10.0F);

        world.func_72835_b();
        // 5% of the ally's 150 max health.
        assertEquals(57.5F, ally.func_110143_aJ(), 0.01F);
        assertEquals(10.0F, stranger.func_110143_aJ(), 0.01F);

        // The healed ally walks after its master.
        for (int i = 0; i < 20; i++)
            world.func_72835_b();
        assertTrue(ally.field_70165_t > 3.0D);
    }
}
