package net.renvizo.thetitans.entity.misc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.renvizo.thetitans.ModTest;
import net.renvizo.thetitans.entity.projectile.EntityWitherBladeHoming;
import net.renvizo.thetitans.entity.titan.EntityJusticeIronGolem;
import net.renvizo.thetitans.items.weapons.irongolem.ItemJusticeHammer;
import net.renvizo.thetitans.registries.ItemRegistry;

class CompanionTest extends ModTest {
    private static WorldServer floor() {
        WorldServer world = new WorldServer(0);
        for (int x = -6; x < 6; x++)
            for (int z = -6; z < 10; z++)
                world.func_175656_a(new BlockPos(x, 63, z), Blocks.field_150348_b.func_176223_P());
        return world;
    }

    private static EntityZombie zombie(WorldServer world, double x, double z) {
        EntityZombie zombie = new EntityZombie(world);
        zombie.func_70107_b(x, 64.0D, z);
        zombie.func_94061_f(true);
        zombie.func_110148_a(SharedMonsterAttributes.field_188791_g).func_111128_a(0.0D);
        world.func_72838_d(zombie);
        return zombie;
    }

    private static void rightClick(EntityPlayerMP player) {
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player, EnumHand.MAIN_HAND));
    }

    @Test
    void tinToolIsSummonedStrikesWithThePlayerAndComesBackWorn() {
        WorldServer world = floor();
        EntityPlayerMP player = spawnPlayer(world, "tinker");
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(ItemRegistry.tinSword));
        rightClick(player);
        List<EntityTinFlyingTool> tools = world.func_175644_a(EntityTinFlyingTool.class, e -> true);
        assertEquals(1, tools.size());
        assertTrue(player.func_184614_ca().func_190926_b());

        EntityZombie zombie = zombie(world, 1.5D, 0.5D);
        player.func_71059_n(zombie);
        assertEquals(12.0F, zombie.func_110143_aJ(), 0.01F);
        assertSame(player, zombie.func_70643_av());
        assertEquals(1, world.func_175644_a(EntityTinGlyph.class, g -> "斩".equals(g.func_95999_t())).size());

        // Using another tin tool recalls the companion: the sword comes back worn by its one hit.
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(ItemRegistry.tinAxe));
        rightClick(player);
        assertTrue(tools.get(0).field_70128_L);
        ItemStack back = player.field_71071_by.field_70462_a.get(1);
        assertSame(ItemRegistry.tinSword, back.func_77973_b());
        assertEquals(1, back.func_77952_i());
    }

    @Test
    void witherBladesAreSummonedUpToFiveAndStrikeWhatThePlayerSwingsAt() {
        WorldServer world = floor();
        EntityPlayerMP player = spawnPlayer(world, "reaper");
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(ItemRegistry.witherBlade));
        for (int i = 0; i < 6; i++)
            player.func_184614_ca().func_77973_b().func_77659_a(world, player, EnumHand.MAIN_HAND);
        assertEquals(5, world.func_175644_a(EntityWitherBladeCompanion.class, e -> true).size());
        // The blades take their places behind the player.
        world.func_72835_b();

        EntityZombie zombie = zombie(world, 0.5D, 6.5D);
        player.func_184609_a(EnumHand.MAIN_HAND);
        world.func_72835_b();
        assertFalse(zombie.func_70089_S());
        assertSame(player, zombie.func_70643_av());

        // A homing blade let go without any speed steers itself onto its target.
        EntityZombie other = zombie(world, -4.5D, 4.5D);
        EntityWitherBladeHoming homing = new EntityWitherBladeHoming(world, player);
        homing.setTargetEntityId(other.func_145782_y());
        world.func_72838_d(homing);
        for (int i = 0; i < 20 && other.func_70089_S(); i++)
            world.func_72835_b();
        assertFalse(other.func_70089_S());
        assertSame(player, other.func_70643_av());
    }

    @Test
    void guardianShieldOrbitsItsPlayerAndHitsWhenThrown() {
        WorldServer world = floor();
        EntityPlayerMP player = spawnPlayer(world, "guard");
        EntityGuardianShield shield = new EntityGuardianShield(world, player, 0, 6, EntityGuardianShield.TYPE_FIST);
        world.func_72838_d(shield);
        world.func_72835_b();
        double dx = shield.field_70165_t - player.field_70165_t;
        double dz = shield.field_70161_v - player.field_70161_v;
        assertTrue(Math.sqrt(dx * dx + dz * dz) > 2.5D);

        EntityZombie zombie = zombie(world, shield.field_70165_t, shield.field_70161_v + 3.0D);
        shield.throwForward(player, new Vec3d(0.0D, 0.0D, 1.0D));
        for (int i = 0; i < 5; i++)
            world.func_72835_b();
        // The fist deals 16.
        assertEquals(4.0F, zombie.func_110143_aJ(), 0.01F);
        assertTrue(shield.field_70128_L);
    }

    @Test
    void guardianShieldThrownAfterLongOrbitFliesAndHits() {
        WorldServer world = floor();
        EntityPlayerMP player = spawnPlayer(world, "guard");
        EntityGuardianShield shield = new EntityGuardianShield(world, player, 0, 6, EntityGuardianShield.TYPE_FIST);
        world.func_72838_d(shield);
        for (int i = 0; i < 100; i++)
            world.func_72835_b();

        EntityZombie zombie = zombie(world, shield.field_70165_t, shield.field_70161_v + 6.0D);
        shield.throwForward(player, new Vec3d(0.0D, 0.0D, 1.0D));
        for (int i = 0; i < 5; i++)
            world.func_72835_b();
        // The throw counts its 80 ticks from the throw, so the shield flies on and the fist deals 16.
        assertEquals(4.0F, zombie.func_110143_aJ(), 0.01F);
    }

    @Test
    void justiceHammerAnchorHoldsADomainAndCallsGolemsUntilRemoved() {
        WorldServer world = floor();
        EntityPlayerMP player = spawnPlayer(world, "judge");
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(ItemRegistry.justiceHammer));
        player.func_184614_ca().func_77973_b().func_77659_a(world, player, EnumHand.MAIN_HAND);
        List<EntityJusticeHammerAnchor> anchors = world.func_175644_a(EntityJusticeHammerAnchor.class, e -> true);
        assertEquals(1, anchors.size());
        world.func_72835_b();
        assertTrue(ItemJusticeHammer.isPositionInDomain(world, new BlockPos(5, 64, 5)));
        assertFalse(ItemJusticeHammer.isPositionInDomain(world, new BlockPos(12, 64, 0)));

        for (int i = 0; i < 300; i++)
            world.func_72835_b();
        List<EntityJusticeIronGolem> golems = world.func_175644_a(EntityJusticeIronGolem.class, e -> true);
        assertEquals(1, golems.size());

        player.func_184614_ca().func_77973_b().func_77659_a(world, player, EnumHand.MAIN_HAND);
        assertTrue(anchors.get(0).field_70128_L && golems.get(0).field_70128_L);
        assertFalse(ItemJusticeHammer.isPositionInDomain(world, new BlockPos(5, 64, 5)));
    }
}
