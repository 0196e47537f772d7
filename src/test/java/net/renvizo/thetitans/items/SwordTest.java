/*
 * Checks sword items from the item registry against mobs, using a fresh server world in each test.
 * A player from the inherited spawnPlayer holds the sword, and targets are added at one fixed
 * spot. The tests then drive melee hits, swings, right-click use and empty-air swings posted on
 * the Forge event bus. Results are read back as health, active effects, stack wear, sweep
 * particles and the arrows the world holds. The client helper stores a player on the Minecraft
 * singleton, and that player stays set after a test ends.
 */
package net.renvizo.thetitans.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.boss.EntityWither;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.entity.projectile.EntityTippedArrow;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.world.World;
import net.minecraft.world.WorldProviderSurface;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.renvizo.thetitans.ModTest;
import net.renvizo.thetitans.potion.PotionBerserk;
import net.renvizo.thetitans.potion.PotionLeadPoisoning;
import net.renvizo.thetitans.registries.ItemRegistry;

class SwordTest extends ModTest {
    /**
     * Every mob gets the same three values, 0.5, 64.0 and 1.5, before it is added, so a second mob
     * shares the first one's spot. The generic return lets callers keep the concrete type without
     * a cast.
     */
    private static <T extends EntityLivingBase> T place(WorldServer world, T mob) {
        mob.func_70107_b(0.5D, 64.0D, 1.5D);
        world.func_72838_d(mob);
        return mob;
    }

    /**
     * Builds a one-item stack and puts it in the main hand, replacing what was there; the charge
     * test keeps the returned stack to read its wear.
     */
    private static ItemStack hold(EntityPlayerMP player, Item item) {
        ItemStack stack = new ItemStack(item);
        player.func_184611_a(EnumHand.MAIN_HAND, stack);
        return stack;
    }

    /** The same player's copy on the client, which is where a swing at empty air is posted. */
    private static EntityPlayerSP client(EntityPlayerMP player) {
        EntityPlayerSP client = new EntityPlayerSP(new WorldClient(new WorldProviderSurface()), player.func_70005_c_());
        // Carries the server player's value onto the client copy so the two can be matched as one
        // player.
        client.func_145769_d(player.func_145782_y());
        // Overwrites whatever an earlier call stored here, so the last client built is the one in
        // use.
        Minecraft.func_71410_x().field_71439_g = client;
        return client;
    }

    private static boolean swept(World world) {
        // Looks at every particle the world has recorded, not only new ones, which is why the
        // swing check clears the list first.
        return world.particles.stream().anyMatch(p -> p.type == EnumParticleTypes.SWEEP_ATTACK);
    }

    @Test
    void obsidianLeadSwordPoisonsStrikesAgainUnderBerserkAndCharges() {
        WorldServer world = new WorldServer(0);
        EntityPlayerMP player = spawnPlayer(world, "lead");
        ItemStack sword = hold(player, ItemRegistry.obsidianLeadSword);
        EntityZombie zombie = place(world, new EntityZombie(world));
        player.func_71059_n(zombie);
        assertTrue(zombie.func_70644_a(PotionLeadPoisoning.INSTANCE));
        assertTrue(swept(world));
        float health = zombie.func_110143_aJ();
        // Struck again at once, the same zombie must not lose any health.
        player.func_71059_n(zombie);
        assertEquals(health, zombie.func_110143_aJ());
        player.func_70690_d(PotionBerserk.createEffect(100, 0));
        // A fresh zombie starts untouched, so two berserk hits that leave it more than 0.5 below
        // the first zombie's one-hit health show the extra strike.
        EntityZombie other = place(world, new EntityZombie(world));
        player.func_71059_n(other);
        player.func_71059_n(other);
        assertTrue(other.func_110143_aJ() < health - 0.5F);

        // Cleared so that only the swing below can satisfy the sweep check.
        world.particles.clear();
        player.func_184609_a(EnumHand.MAIN_HAND);
        assertTrue(swept(world));

        // Held for 15 ticks and let go, the right-click charge costs 40 durability and gives both effects.
        player.func_184589_d(PotionBerserk.INSTANCE);
        // Berserk was just removed, so finding it afterwards shows the charge granted it. Wear is
        // read here so the expected 40 counts only the charge.
        int worn = sword.func_77952_i();
        sword.func_77973_b().func_77659_a(world, player, EnumHand.MAIN_HAND);
        for (int i = 0; i < 15; i++) {
            world.func_72835_b();
        }
        player.func_184597_cx();
        assertEquals(worn + 40, sword.func_77952_i());
        assertTrue(player.func_70644_a(PotionBerserk.INSTANCE));
        assertTrue(player.func_70644_a(PotionLeadPoisoning.INSTANCE));
    }

    @Test
    void silverAndSacredSwordsDealTheirBonusToUndeadOnly() {
        WorldServer world = new WorldServer(0);
        EntityPlayerMP player = spawnPlayer(world, "hunter");
        hold(player, ItemRegistry.silverSword);
        EntityZombie zombie = place(world, new EntityZombie(world));
        player.func_71059_n(zombie);
        // 1 from the bare attack, then the material's 3 + 4 times 1 + 1 * 1.5 (hit standing), less the zombie's armour.
        assertEquals(1.8F, zombie.func_110143_aJ(), 0.2F);
        // A villager is not undead, so it loses exactly the 1 of the bare attack and gets no
        // bonus.
        EntityVillager villager = place(world, new EntityVillager(world));
        player.func_71059_n(villager);
        assertEquals(villager.func_110138_aP() - 1.0F, villager.func_110143_aJ());

        hold(player, ItemRegistry.sacredSword);
        EntityWither wither = place(world, new EntityWither(world));
        player.func_71059_n(wither);
        // Against a wither, 7 times 1 + 2 * 4 * 1.5; both hits less its armour.
        assertEquals(211.0F, wither.func_110143_aJ(), 0.2F);
    }

    @Test
    void rubySwordSwingFiresAnArrowThenCopiesTheCapturedShot() {
        WorldServer world = new WorldServer(0);
        EntityPlayerMP player = spawnPlayer(world, "ruby");
        hold(player, ItemRegistry.rubySword);
        EntityPlayerSP client = client(player);
        // The empty-air swing, sent as an event carrying the client copy, must spawn one arrow in
        // the server world.
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickEmpty(client));
        assertEquals(1, world.func_175644_a(EntityArrow.class, a -> true).size());

        EntityTippedArrow shot = new EntityTippedArrow(world);
        world.func_72838_d(shot);
        // A hit on the player from a source built on the shot captures it, so the next swing has a
        // shot to copy.
        player.func_70097_a(DamageSource.func_76353_a(shot, null), 2.0F);
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickEmpty(client));
        List<EntityArrow> arrows = world.func_175644_a(EntityArrow.class, a -> true);
        assertEquals(3, arrows.size());
        // Three arrows means the second swing added only one. Its differing value shows it is a
        // copy and not the shot itself.
        assertNotEquals(shot.func_110124_au(), arrows.get(2).func_110124_au());
    }

    @Test
    void emptyHandSwingOnTheClientLoosesTheShotOrbitingOnTheServer() {
        WorldServer world = new WorldServer(0);
        EntityPlayerMP player = spawnPlayer(world, "catcher");
        EntityTippedArrow shot = new EntityTippedArrow(world);
        world.func_72838_d(shot);
        player.func_70097_a(DamageSource.func_76353_a(shot, null), 2.0F);
        assertTrue(shot.func_189652_ae());

        // With no item held, the swing still lets go of the captured shot: the flag it gained on
        // capture is cleared.
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickEmpty(client(player)));
        assertFalse(shot.func_189652_ae());
        assertEquals(1.8D, shot.field_70179_y, 1.0E-6D);
    }
}
