/*
 * Fires each of the mod's projectiles at a still 1000-health zombie on a stone floor and reads the
 * damage as the health lost. It also checks fire, effects, explosions, placed blocks and spawned
 * entities. fly() places the projectile 2.5 blocks before the target on the z axis, gives it speed
 * 3 and steps the world once, so most hits land in that single step. Targets share one world and
 * sit 4 or more blocks apart in x. Checks that read the first explosion or bolt therefore depend
 * on which shots came earlier in the same test.
 */
package net.renvizo.thetitans.entity.projectile;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.IProjectile;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.effect.EntityLightningBolt;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.MobEffects;
import net.minecraft.item.ItemArrow;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.renvizo.thetitans.ModTest;
import net.renvizo.thetitans.entity.minion.EnumMinionType;
import net.renvizo.thetitans.entity.minion.MinionRegistry;
import net.renvizo.thetitans.entity.titan.EntityZombieTitan;
import net.renvizo.thetitans.registries.ItemRegistry;
import net.renvizo.thetitans.registries.TitanSounds;

class ProjectileTest extends ModTest {
    /**
     * Stone at y 63 over x -4..23 and z -4..11 covers targets at x up to 20.5 and z up to 8.5.
     */
    private static WorldServer floor() {
        WorldServer world = new WorldServer(0);
        for (int x = -4; x < 24; x++)
            for (int z = -4; z < 12; z++)
                world.func_175656_a(new BlockPos(x, 63, z), Blocks.field_150348_b.func_176223_P());
        return world;
    }

    /** A still zombie with 1000 health and no armour, so each hit reads as 1000 minus its health. */
    private static EntityZombie dummy(WorldServer world, double x, double z) {
        EntityZombie zombie = new EntityZombie(world);
        zombie.func_70107_b(x, 64.0D, z);
        zombie.func_94061_f(true);
        zombie.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(1000.0D);
        zombie.func_110148_a(SharedMonsterAttributes.field_188791_g).func_111128_a(0.0D);
        // With 1000 health even the 285 of a bedrock arrow leaves the zombie alive, so lost() can
        // read the whole hit.
        zombie.func_70606_j(1000.0F);
        world.func_72838_d(zombie);
        return zombie;
    }

    private static float lost(EntityZombie dummy) {
        return 1000.0F - dummy.func_110143_aJ();
    }

    /** Puts the projectile 2.5 blocks short of the target, heading at it with speed 3, and ticks once. */
    private static void fly(WorldServer world, Entity projectile, Entity target) {
        projectile.func_70107_b(target.field_70165_t, 65.0D, target.field_70161_v - 2.5D);
        // Projectiles that implement IProjectile are aimed along +z at speed 3 with no spread.
        // Other projectiles get 3 written directly into the field in the else branch.
        if (projectile instanceof IProjectile)
            ((IProjectile) projectile).func_70186_c(0.0D, 0.0D, 1.0D, 3.0F, 0.0F);
        else
            projectile.field_70179_y = 3.0D;
        world.func_72838_d(projectile);
        world.func_72835_b();
    }

    @Test
    void arrowsHitWithTheirDamage() {
        WorldServer world = floor();
        EntityPlayerMP player = spawnPlayer(world, "archer");
        player.func_70107_b(0.5D, 64.0D, -3.5D);
        // Arrows made by their items: bedrock at least 95, void at least 80, harcadium 15 and piercing.
        EntityZombie a = dummy(world, 0.5D, 3.5D);
        // Arrow damage here scales with the speed of 3: 95 x 3 = 285 for bedrock and 80 x 3 = 240
        // for void.
        fly(world, ((ItemArrow) ItemRegistry.bedrockArrow).func_185052_a(world, new ItemStack(ItemRegistry.bedrockArrow), player), a);
        assertEquals(285.0F, lost(a), 0.01F);
        EntityZombie b = dummy(world, 4.5D, 3.5D);
        fly(world, ((ItemArrow) ItemRegistry.voidArrow).func_185052_a(world, new ItemStack(ItemRegistry.voidArrow), player), b);
        assertEquals(240.0F, lost(b), 0.01F);
        EntityZombie c = dummy(world, 8.5D, 3.5D);
        EntityZombie behind = dummy(world, 8.5D, 6.5D);
        fly(world, ((ItemArrow) ItemRegistry.harcadiumArrow).func_185052_a(world, new ItemStack(ItemRegistry.harcadiumArrow), player), c);
        // An extra step lets the piercing arrow carry on to the zombie 3 blocks behind, and both
        // lose 15 x 3 = 45.
        world.func_72835_b();
        assertEquals(45.0F, lost(c), 0.01F);
        assertEquals(45.0F, lost(behind), 0.01F);

        // The skeleton titan's giant arrow deals a flat 20; the titan arrow hits with its own 20 (60 at
        // speed 3) and explodes where it hits.
        EntityZombie d = dummy(world, 12.5D, 3.5D);
        // The giant arrow is built at the origin and moved into place by fly(). Its 20 does not
        // grow with speed.
        fly(world, new EntitySkeletonTitanGiantArrow(world, 0.0D, 0.0D, 0.0D), d);
        assertEquals(20.0F, lost(d), 0.01F);
        EntityZombie e = dummy(world, 16.5D, 3.5D);
        fly(world, new EntityTitanArrow(world, player), e);
        assertEquals(60.0F, lost(e), 0.01F);
        // This is the first explosion in this world, the titan arrow's, at strength 2.
        assertEquals(2.0F, world.explosions.get(0).strength, 0.01F);
    }

    @Test
    void lightningAndSkullsHurtBurnAndExplode() {
        WorldServer world = floor();
        EntityPlayerMP player = spawnPlayer(world, "caster");
        player.func_70107_b(0.5D, 64.0D, -3.5D);
        // Lightning ball: 25 and 8 s of fire to the entity hit, 15 to those within 3, and a bolt.
        EntityZombie a = dummy(world, 0.5D, 3.5D);
        // This zombie is 2 blocks from the one hit, inside the 3-block splash.
        EntityZombie near = dummy(world, 2.5D, 3.5D);
        fly(world, new EntityLightningBall(world, player), a);
        assertEquals(25.0F, lost(a), 0.01F);
        assertEquals(15.0F, lost(near), 0.01F);
        assertTrue(a.func_70027_ad());
        // The first entry of that list must be the bolt the ball spawned.
        assertTrue(world.field_73007_j.get(0) instanceof EntityLightningBolt);
        // Thunderbolt: 12 lightning damage.
        EntityZombie b = dummy(world, 8.5D, 3.5D);
        fly(world, new EntityThunderboltShot(world, player), b);
        assertEquals(12.0F, lost(b), 0.01F);
        // Witherzilla skull: 15, Wither III for 30 s on normal, an explosion of power 3.
        EntityZombie c = dummy(world, 16.5D, 3.5D);
        fly(world, new EntityWitherzillaSkull(world, player, 0.0D, 0.0D, 1.0D), c);
        assertEquals(15.0F, lost(c), 0.01F);
        // Amplifier 2 is Wither III, and 600 ticks are 30 s.
        assertEquals(2, c.func_70660_b(MobEffects.field_82731_v).func_76458_c());
        assertEquals(600, c.func_70660_b(MobEffects.field_82731_v).func_76459_b());
        // The last explosion is read, because the earlier shots in this test may also have added
        // explosions.
        assertEquals(3.0F, world.explosions.get(world.explosions.size() - 1).strength, 0.01F);
    }

    @Test
    void thrownShotsHurtAndLeaveLavaWebsOrSlowness() {
        WorldServer world = floor();
        EntityPlayerMP player = spawnPlayer(world, "thrower");
        player.func_70107_b(0.5D, 64.0D, -3.5D);
        // Lava spit: 100 and flowing lava on the floor around the impact.
        EntityZombie a = dummy(world, 0.5D, 3.5D);
        fly(world, new EntityLavaSpit(world, player), a);
        assertEquals(100.0F, lost(a), 0.01F);
        // (1, 64, 2) is one block off in x and z from the target's cell (0, 64, 3), at floor level
        // next to the impact.
        assertSame(Blocks.field_150356_k, world.func_180495_p(new BlockPos(1, 64, 2)).func_177230_c());
        // Web shot: 1 damage and a cloud of webs where titans may grief.
        EntityZombie b = dummy(world, 8.5D, 3.5D);
        fly(world, new EntityWebShot(world, player), b);
        assertEquals(1.0F, lost(b), 0.01F);
        // The cloud fills about 85% of the air within 2 blocks of the spot above the target.
        int webs = 0;
        for (int x = 7; x <= 9; x++)
            for (int y = 64; y <= 66; y++)
                for (int z = 2; z <= 4; z++)
                    webs += world.func_180495_p(new BlockPos(x, y, z)).func_177230_c() == Blocks.field_150321_G ? 1 : 0;
        assertTrue(webs > 10);
        // Stone wing rock: its own damage.
        EntityZombie c = dummy(world, 16.5D, 3.5D);
        EntityStoneWingRock rock = new EntityStoneWingRock(world, player);
        // Unlike the arrows, the rock's set damage of 9 arrives unscaled by the speed of 3.
        rock.setDamage(9.0F);
        fly(world, rock, c);
        assertEquals(9.0F, lost(c), 0.01F);
        // Wave: 2000 from a thrower that is no titan.
        EntityZombie d = dummy(world, 20.5D, 3.5D);
        fly(world, new EntityWaterDimensionalWave(world, player), d);
        // 2000 is twice the dummy's 1000 health, so the check is simply that it died.
        assertFalse(d.func_70089_S());
    }

    @Test
    void thrownGrowthSerumGrowsAMobIntoItsTitanAndBurnsAnyOther() {
        WorldServer world = floor();
        EntityPlayerMP player = spawnPlayer(world, "alchemist");
        player.field_70125_A = 20.0F;
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(ItemRegistry.growthSerum, 2));
        EntityZombie zombie = new EntityZombie(world);
        zombie.func_70107_b(0.5D, 64.0D, 2.5D);
        zombie.func_94061_f(true);
        world.func_72838_d(zombie);
        // Using the serum throws one of the two held, leaving 1 in the main hand.
        ItemRegistry.growthSerum.func_77659_a(world, player, EnumHand.MAIN_HAND);
        assertEquals(1, player.func_184614_ca().func_190916_E());
        // Up to 20 steps are allowed for the serum to reach the zombie 2.5 blocks away and replace
        // it.
        for (int i = 0; i < 20 && !zombie.field_70128_L; i++)
            world.func_72835_b();
        assertTrue(zombie.field_70128_L);
        EntityZombieTitan titan = world.func_175644_a(EntityZombieTitan.class, t -> true).get(0);
        // The titan appears where the zombie stood, at z 2.5.
        assertEquals(2.5D, titan.field_70161_v, 0.01D);
        assertTrue(world.sounds.stream().anyMatch(s -> s.sound == TitanSounds.TITAN_BIRTH));

        // A villager has no titan: it takes 2000 and the serum falls back as an item.
        EntityVillager villager = new EntityVillager(world);
        villager.func_70107_b(16.5D, 64.0D, 3.5D);
        world.func_72838_d(villager);
        // 2000 kills the villager, and exactly one serum item entity must be left behind.
        fly(world, new EntityGrowthSerum(world, player), villager);
        assertFalse(villager.func_70089_S());
        assertEquals(1, world.func_175644_a(EntityItem.class, i -> i.func_92059_d().func_77973_b() == ItemRegistry.growthSerum).size());
    }

    @Test
    void minionFireballsStrikeTheShootersTarget() {
        WorldServer world = floor();
        EntityZombieTitan titan = new EntityZombieTitan(world);
        // The titan stands at z -30.5, off the floor and far from the targets. It serves only as
        // the minions' master.
        titan.func_70107_b(10.5D, 64.0D, -30.5D);
        world.func_72838_d(titan);
        // Both minions are spawned as loyalists of that titan, then placed and added to the world
        // in the loop below.
        EntityLiving blaze = MinionRegistry.spawn("BlazeMinion", world, titan, EnumMinionType.LOYALIST);
        EntityLiving ghast = MinionRegistry.spawn("GhastMinion", world, titan, EnumMinionType.LOYALIST);
        EntityZombie a = dummy(world, 0.5D, 6.5D);
        EntityZombie b = dummy(world, 16.5D, 8.5D);
        blaze.func_70107_b(0.5D, 64.0D, 0.5D);
        ghast.func_70107_b(16.5D, 64.0D, 0.5D);
        for (EntityLiving minion : new EntityLiving[] {blaze, ghast}) {
            minion.func_94061_f(true);
            world.func_72838_d(minion);
        }
        // Each minion gets its own dummy: the blaze the one 6 blocks ahead, and the ghast the one
        // 8 blocks ahead and 0 in x.
        blaze.func_70624_b(a);
        ghast.func_70624_b(b);
        // Each fireball lands the shooter's own blow (blaze 7, ghast 12, x2.5 for an AVERAGE master);
        // the blaze's sets fire for as many seconds, the ghast's explodes.
        for (int i = 0; i < 100 && lost(a) == 0.0F; i++)
            world.func_72835_b();
        // 7 x 2.5 = 17.5 from the blaze's fireball.
        assertEquals(17.5F, lost(a), 0.01F);
        assertTrue(a.func_70027_ad());
        for (int i = 0; i < 100 && lost(b) == 0.0F; i++)
            world.func_72835_b();
        // 12 x 2.5 = 30, and the ghast's blast is the first explosion in this world, at strength
        // 1.
        assertEquals(30.0F, lost(b), 0.01F);
        assertEquals(1.0F, world.explosions.get(0).strength, 0.01F);
    }
}
