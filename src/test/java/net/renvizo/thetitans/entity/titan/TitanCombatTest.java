package net.renvizo.thetitans.entity.titan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.renvizo.thetitans.ModTest;
import net.renvizo.thetitans.entity.minion.IMinion;
import net.renvizo.thetitans.registries.ItemRegistry;

class TitanCombatTest extends ModTest {
    /** Each hit a titan lands on the watched victim, as "animation id/animation tick" at the blow ("@age" without one). */
    public static class Hits {
        final List<String> list = new ArrayList<>();
        EntityLivingBase victim;

        @SubscribeEvent
        public void onHurt(LivingHurtEvent event) {
            Entity attacker = event.getSource().func_76346_g();
            if (event.getEntityLiving() == victim && attacker instanceof EntityTitan) {
                EntityTitan titan = (EntityTitan) attacker;
                list.add(titan.getAnimID() != 0 ? titan.getAnimID() + "/" + titan.getAnimTick() : "@" + titan.field_70173_aa);
            }
        }
    }

    private static WorldServer floorWorld() {
        WorldServer world = new WorldServer(0);
        world.field_73012_v.setSeed(1L);
        for (int x = -40; x <= 40; x++) {
            for (int z = -40; z <= 40; z++) {
                world.func_175656_a(new BlockPos(x, 63, z), Blocks.field_150348_b.func_176223_P());
            }
        }
        return world;
    }

    /** Ticks until the victim takes a titan's blow (during an animation if animated); minions are cleared away. */
    private static String firstHit(WorldServer world, Hits hits, boolean animated, int maxTicks) {
        for (int i = 0; i < maxTicks; i++) {
            world.func_72835_b();
            for (Entity e : world.field_72996_f) {
                if (e instanceof IMinion) {
                    e.func_70106_y();
                }
            }
            for (String hit : hits.list) {
                if (!animated || !hit.startsWith("@")) {
                    return hit;
                }
            }
        }
        return "none";
    }

    /**
     * Spider, cave spider, blaze, creaking, ancient guardian and wither skeleton titans hunt a player; the
     * snow golem titan a zombie. Each picks an attack and lands it at the tick its timeline sets.
     */
    @Test
    void eachTitanPicksAnAttackAndLandsItOnItsTimeline() throws Exception {
        Hits hits = new Hits();
        MinecraftForge.EVENT_BUS.register(hits);
        // class, distance, first hit (animation/tick at the blow), true max health, attack, width, height
        Object[][] cases = {
            // the leap slam (9) lands by tick 35
            {EntitySpiderTitan.class, 20.0D, "9/35", 16000.0D, 42.0D, 28.0F, 14.0F},
            // bursts in flames (1) at tick 40; extra power 500 makes the attack 42 x 6
            {EntityBlazeTitan.class, 10.0D, "1/40", 20000.0D, 252.0D, 8.0F, 8.0F},
            // attack 5 strikes at tick 12 (its swing tick, so its pick, goes by its entity id)
            {EntityCreakingTitan.class, 20.0D, "5/12", 80000.0D, 1200.0D, 9.6F, 40.0F},
            // the tail slam (14) strikes at tick 12
            {EntityAncientTitanicGuardian.class, 20.0D, "14/12", 250000.0D, 32.0D, 9.0F, 9.0F},
            // melee strike (2) at tick 15
            {EntityWitherSkeletonTitan.class, 12.0D, "2/15", 24000.0D, 42.0D, 11.2F, 38.4F},
            // no animations: a melee blow every 30 ticks of its age
            {EntitySnowGolemTitan.class, 20.0D, "@30", 4000.0D, 2.0D, 10.0F, 30.0F},
            // last, as its seed changes the entity ids the later cases get: with seed 4, the second
            // attack (4) strikes at tick 12
            {EntityCaveSpiderTitan.class, 20.0D, "4/12", 192000.0D, 42.0D, 19.6F, 9.8F},
        };
        for (Object[] c : cases) {
            WorldServer world = floorWorld();
            EntityPlayerMP player = spawnPlayer(world, "victim");
            hits.victim = player;
            if (c[0] == EntitySnowGolemTitan.class) {
                EntityZombie zombie = new EntityZombie(world);
                zombie.func_70107_b(0.5D, 64.0D, 0.5D);
                world.func_72838_d(zombie);
                player.func_70107_b(0.5D, 64.0D, -30.0D);
                hits.victim = zombie;
            }
            hits.list.clear();
            EntityTitan titan = (EntityTitan) ((Class<?>) c[0]).getConstructor(World.class).newInstance(world);
            titan.func_70107_b(0.5D, 64.0D, (Double) c[1]);
            titan.func_70681_au().setSeed(c[0] == EntityCaveSpiderTitan.class ? 4L : 1L);
            world.func_72838_d(titan);
            String name = titan.getClass().getSimpleName();

            assertEquals(c[2], firstHit(world, hits, c[0] != EntitySnowGolemTitan.class, 600), name);
            assertEquals((Double) c[3], titan.getTrueMaxHealth(), 1.0E-6D, name);
            assertEquals((Double) c[4], titan.getAttackDamage(), 1.0E-6D, name);
            assertEquals((Float) c[5], titan.field_70130_N, 1.0E-4F, name);
            assertEquals((Float) c[6], titan.field_70131_O, 1.0E-4F, name);
        }
    }

    /** A wounded ancient guardian read back from its NBT keeps its health and does not play its entrance again. */
    @Test
    void reloadedAncientGuardianKeepsItsHealthAndSkipsItsEntrance() {
        WorldServer world = floorWorld();
        EntityAncientTitanicGuardian guardian = new EntityAncientTitanicGuardian(world);
        guardian.func_70107_b(0.5D, 64.0D, 0.5D);
        world.func_72838_d(guardian);
        world.func_72835_b();
        world.func_72835_b();
        guardian.func_70097_a(DamageSource.field_76377_j, 1000.0F);
        float wounded = guardian.getTitanHealth();
        assertTrue(wounded < 250000.0F);

        NBTTagCompound saved = guardian.func_189511_e(new NBTTagCompound());
        world.func_72900_e(guardian);
        EntityAncientTitanicGuardian reloaded = new EntityAncientTitanicGuardian(world);
        reloaded.func_70020_e(saved);
        world.func_72838_d(reloaded);
        world.func_72835_b();
        world.func_72835_b();
        assertEquals(wounded, reloaded.getTitanHealth());
        assertEquals(0, reloaded.getAnimID());
    }

    /** The justice hammer's domain calls a justice iron golem, which strikes the mob inside it on a punch's timeline. */
    @Test
    void justiceGolemStrikesTheMobInItsHammersDomain() {
        Hits hits = new Hits();
        MinecraftForge.EVENT_BUS.register(hits);
        WorldServer world = floorWorld();
        EntityPlayerMP player = spawnPlayer(world, "judge");
        player.field_71075_bZ.field_75098_d = true;
        player.field_71075_bZ.field_75102_a = true;
        EntityZombie zombie = new EntityZombie(world);
        zombie.func_70107_b(4.5D, 64.0D, 0.5D);
        world.func_72838_d(zombie);
        hits.victim = zombie;
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(ItemRegistry.justiceHammer));
        player.func_184586_b(EnumHand.MAIN_HAND).func_77973_b().func_77659_a(world, player, EnumHand.MAIN_HAND);

        for (Entity e : world.field_72996_f) {
            if (e instanceof EntityLivingBase) {
                ((EntityLivingBase) e).func_70681_au().setSeed(1L);
            }
        }
        EntityJusticeIronGolem golem = null;
        for (int i = 0; i < 400 && hits.list.isEmpty(); i++) {
            world.func_72835_b();
            for (Entity e : world.field_72996_f) {
                if (e instanceof EntityJusticeIronGolem && golem == null) {
                    golem = (EntityJusticeIronGolem) e;
                    golem.func_70681_au().setSeed(1L);
                }
            }
        }
        // The first golem comes 300 ticks after the hammer is used and punches (6) at tick 8.
        assertEquals("[6/8]", hits.list.toString());
        assertEquals(100.0D, golem.getTrueMaxHealth());
        assertEquals(42.0D, golem.getAttackDamage());
        assertEquals(1.4F, golem.field_70130_N);
        assertEquals(2.9F, golem.field_70131_O);
    }

    /** The piglin hammer puts its user on the piglin player form, which the owner steers and which goes with the owner. */
    @Test
    void piglinPlayerFormCarriesAndFollowsItsOwner() {
        WorldServer world = floorWorld();
        EntityPlayerMP player = spawnPlayer(world, "piglin");
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(ItemRegistry.piglinHammer));
        player.func_184586_b(EnumHand.MAIN_HAND).func_77973_b().func_77659_a(world, player, EnumHand.MAIN_HAND);
        EntityPigZombieTitanPlayerForm form = (EntityPigZombieTitanPlayerForm) player.func_184187_bx();
        assertEquals(1024.0D, form.getTrueMaxHealth());
        assertEquals(1024.0F, form.getTitanHealth());

        player.field_70177_z = 0.0F;
        double z = form.field_70161_v;
        for (int i = 0; i < 10; i++) {
            player.field_191988_bg = 1.0F;
            world.func_72835_b();
        }
        assertTrue(form.field_70161_v > z + 1.0D, "the form walks where its rider steers");
        assertEquals(0.0F, form.field_70177_z);

        world.func_72900_e(player);
        world.func_72835_b();
        assertTrue(form.field_70128_L, "the form goes once its owner is gone");
    }
}
