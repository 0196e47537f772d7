package net.renvizo.thetitans.entity.boss;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.entity.Entity;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.renvizo.thetitans.ModTest;

class PreTitanTest extends ModTest {
    private static void tick(WorldServer world, int ticks) {
        for (int i = 0; i < ticks; i++) {
            world.func_72835_b();
        }
    }

    /**
     * Variant 7 is size 8: the base mob's box x 8 (shrunk while growing), health 7000 x 8 x 2 and
     * base attack x 8 x 2, above the vanilla caps (1024 health, 2048 attack) that the mod lifts. The
     * zombie keeps its size-1 health, 7000, under a quarter of that, so runs at four times 0.35.
     */
    @Test
    void preTitansTakeTheirVariantsStatsGrowWhileInvulnerableAndDropTheirLoot() throws Exception {
        // class, attack, speed at size 8, base mob height, possible drops
        Object[][] cases = {
            {EntityZombieTitanProto.class, 1120.0D, 1.4D, 1.95F, Arrays.asList(Item.func_150898_a(Blocks.field_150339_S), Items.field_151172_bF, Items.field_151174_bG, Items.field_151078_bh)},
            {EntitySkeletonTitanProto.class, 640.0D, 0.25D, 1.99F, Arrays.asList(Item.func_150898_a(Blocks.field_189880_di), Items.field_151032_g, Items.field_151103_aS)},
            {EntityPigZombieTitanProto.class, 2240.0D, 0.4D, 1.95F, Arrays.asList(Item.func_150898_a(Blocks.field_150340_R), Items.field_151043_k, Items.field_151074_bl, Items.field_151078_bh)},
        };
        for (Object[] c : cases) {
            WorldServer world = new WorldServer(0);
            for (int x = -24; x <= 24; x++) {
                for (int z = -24; z <= 24; z++) {
                    world.func_175656_a(new BlockPos(x, 63, z), Blocks.field_150348_b.func_176223_P());
                }
            }
            EntityPlayerMP player = spawnPlayer(world, "giantslayer");
            player.func_70107_b(0.5D, 64.0D, 80.5D);
            player.func_189654_d(true);
            EntityPreTitan proto = (EntityPreTitan) ((Class<?>) c[0]).getConstructor(World.class).newInstance(world);
            String name = proto.getClass().getSimpleName();
            proto.func_70107_b(0.5D, 64.0D, 0.5D);
            proto.setVariant(7);
            world.func_72838_d(proto);
            assertEquals(112000.0D, proto.func_110138_aP(), 1.0E-6D, name);
            assertEquals((Double) c[1], proto.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e(), 1.0E-6D, name);
            assertEquals((Double) c[2], proto.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111126_e(), 1.0E-6D, name);
            assertEquals(0.6F * 8.0F, proto.field_70130_N, 1.0E-4F, name);
            assertEquals((Float) c[3] * 8.0F, proto.field_70131_O, 1.0E-4F, name);

            // Spawning ignites it: 200 ticks of growth from a third of its health, small and invulnerable.
            proto.func_180482_a(world.func_175649_E(new BlockPos(proto)), null);
            assertEquals(112000.0F / 3.0F, proto.func_110143_aJ(), 1.0E-3F, name);
            tick(world, 1);
            assertEquals(0.6F * (8.0F - 199 * 0.02F), proto.field_70130_N, 1.0E-3F, name);
            assertFalse(proto.func_70097_a(DamageSource.func_76365_a(player), 1000.0F), name);
            tick(world, 199);
            assertEquals(0, proto.getInvulTime(), name);
            assertEquals(0.6F * 8.0F, proto.field_70130_N, 1.0E-4F, name);
            assertEquals(112000.0F, proto.func_110143_aJ(), 1.0E-3F, name);

            // The vanilla roll drops 0 to 2 of one item; with this seed each drops some.
            proto.func_70681_au().setSeed(2L);
            assertTrue(proto.func_70097_a(DamageSource.func_76365_a(player), 1.0E6F), name);
            assertTrue(proto.func_110143_aJ() <= 0.0F, name);
            int dropped = 0;
            for (Entity e : world.field_72996_f) {
                if (e instanceof EntityItem) {
                    assertTrue(((List<?>) c[4]).contains(((EntityItem) e).func_92059_d().func_77973_b()), name);
                    dropped += ((EntityItem) e).func_92059_d().func_190916_E();
                }
            }
            assertTrue(dropped > 0, name + " dropped nothing");
        }
    }

    @Test
    void growingPreTitanStandsStillAndStrikesNoOne() {
        WorldServer world = new WorldServer(0);
        for (int x = -12; x < 12; x++) {
            for (int z = -12; z < 12; z++) {
                world.func_175656_a(new BlockPos(x, 63, z), Blocks.field_150348_b.func_176223_P());
            }
        }
        EntityPlayerMP player = spawnPlayer(world, "bystander");
        player.func_70107_b(6.5D, 64.0D, 0.5D);
        EntityZombieTitanProto proto = new EntityZombieTitanProto(world);
        proto.func_70107_b(0.5D, 64.0D, 0.5D);
        proto.setVariant(1);
        world.func_72838_d(proto);
        proto.func_180482_a(world.func_175649_E(new BlockPos(proto)), null);
        tick(world, 100);
        assertTrue(proto.getInvulTime() > 0);
        assertEquals(0.5D, proto.field_70165_t, 1.0E-3D);
        assertEquals(20.0F, player.func_110143_aJ(), 0.01F);
    }
}
