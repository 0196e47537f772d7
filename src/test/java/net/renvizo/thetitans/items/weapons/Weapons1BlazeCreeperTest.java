/*
 * Checks the fire and explosion weapons against villagers, a ghast and an iron golem standing on
 * the shared floor. Each test builds its own world, acts through a use or an attack, and then
 * reads motion, health lost, effects, recorded explosions and NBT counters. Expected damage is
 * written as multiples of attack(player), which is read after holding has applied the weapon.
 * These expectations therefore follow any change to a weapon's attack damage.
 */
package net.renvizo.thetitans.items.weapons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.entity.monster.EntityGhast;
import net.minecraft.entity.monster.EntityIronGolem;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.MobEffects;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.world.Explosion;
import net.minecraft.world.WorldServer;

class Weapons1BlazeCreeperTest extends Weapons1Base {
    @Test
    void blazeWhipPullsAndBurnsTheEnemyInTheConeAndCostsDurabilityOnlyOnAHit() {
        WorldServer world = floorWorld();
        EntityPlayerMP player = holding(world, item("blaze_whip"));
        ItemStack whip = player.func_184614_ca();

        // With no target in reach the use leaves the item damage at 0, so a miss costs no
        // durability.
        whip.func_77973_b().func_77659_a(world, player, EnumHand.MAIN_HAND);
        assertEquals(0, whip.func_77952_i());

        // Placed 6 blocks straight ahead of the player along +z, from z 0.5 to z 6.5.
        EntityVillager enemy = villager(world, 0.5D, 6.5D);
        whip.func_77973_b().func_77659_a(world, player, EnumHand.MAIN_HAND);
        // The enemy is given -1.5 along z, back towards the player, and 0.2 upward.
        assertEquals(-1.5D, enemy.field_70179_y, 1.0E-6D);
        assertEquals(0.2D, enemy.field_70181_x, 1.0E-6D);
        // The hit costs the enemy 2 health, sets it burning, gives amplifier 2 of field_76421_d
        // for 20 ticks, and costs the whip 1 point of damage.
        assertEquals(2.0F, lost(enemy));
        assertTrue(enemy.func_70027_ad());
        assertEquals(2, enemy.func_70660_b(MobEffects.field_76421_d).func_76458_c());
        assertEquals(20, enemy.func_70660_b(MobEffects.field_76421_d).func_76459_b());
        assertEquals(1, whip.func_77952_i());
    }

    @Test
    void blazeWhipWrapsATitanThatThenBurnsEverySecondWhileTheWhipIsCarried() {
        WorldServer world = floorWorld();
        EntityPlayerMP player = holding(world, item("blaze_whip"));
        EntityGhast titan = place(world, new EntityGhast(world), 0.5D, 64.0D, 8.0D, 100.0F);
        player.func_184614_ca().func_77973_b().func_77659_a(world, player, EnumHand.MAIN_HAND);
        // A ghast placed 7.5 blocks ahead gets a WrapTicks counter of 100 from a single use.
        assertEquals(100, titan.getEntityData().func_74762_e("WrapTicks"));

        // Held where it is: pulled past the player it would leave the whip's search box.
        titan.field_70159_w = titan.field_70181_x = titan.field_70179_y = 0.0D;
        tick(world, 20);
        // After 20 ticks the counter has dropped by one per tick, from 100 to 80.
        assertEquals(80, titan.getEntityData().func_74762_e("WrapTicks"));
        float health = titan.func_110143_aJ();
        tick(world, 1);
        // The 21st tick takes 1 health and the 22nd takes none, so the burn lands once per 20
        // ticks while WrapTicks keeps counting down to 78.
        assertEquals(health - 1.0F, titan.func_110143_aJ(), 1.0E-4F);
        tick(world, 1);
        assertEquals(health - 1.0F, titan.func_110143_aJ(), 1.0E-4F);
        assertEquals(78, titan.getEntityData().func_74762_e("WrapTicks"));
    }

    @Test
    void eternalBlazeSwordSetsTheTargetAndEnemiesAheadOnFire() {
        WorldServer world = floorWorld();
        EntityPlayerMP player = holding(world, item("eternal_blaze_sword"));
        EntityVillager target = villager(world, 0.5D, 2.0D);
        // Seen from the player at (0.5, 0.5), ahead is 0.5 across and 6.5 forward, a few degrees
        // off the look, while aside is 4 across and 1 forward, about 76 degrees off.
        EntityVillager ahead = villager(world, 1.0D, 7.0D);
        EntityVillager aside = villager(world, 4.5D, 1.5D);

        player.func_71059_n(target);

        assertEquals(attack(player), lost(target));
        assertTrue(target.func_70027_ad());
        // Enemies ahead take 0.6 of the attack, for example 6.0 for an attack of 10.
        assertEquals(attack(player) * 0.6F, lost(ahead), 1.0E-4F);
        assertTrue(ahead.func_70027_ad());
        assertEquals(0.0F, lost(aside));
        assertFalse(aside.func_70027_ad());
    }

    @Test
    void chainExplosionSwordBlowsUpEveryThirdHitOnTheSameTarget() {
        WorldServer world = floorWorld();
        EntityPlayerMP player = holding(world, item("chain_explosion_sword"));
        EntityIronGolem golem = place(world, new EntityIronGolem(world), 0.5D, 64.0D, 2.0D, 200.0F);
        float attack = attack(player);

        // Two hits 11 ticks apart raise ExplosionMarks to 1 and then to 2 without any explosion.
        for (int hit = 1; hit <= 2; hit++) {
            player.func_71059_n(golem);
            assertEquals(hit, golem.getEntityData().func_74762_e("ExplosionMarks"));
            tick(world, 11);
        }
        assertTrue(world.explosions.isEmpty());
        player.func_71059_n(golem);

        // The third hit resets the marks to 0 and makes one blast of strength 2 at the golem's z,
        // with damagesTerrain false.
        assertEquals(0, golem.getEntityData().func_74762_e("ExplosionMarks"));
        // The third hit and the 2 x attack explosion damage land together.
        assertEquals(attack * 4.0F, lost(golem), 1.0E-3F);
        assertEquals(1, world.explosions.size());
        Explosion blast = world.explosions.get(0);
        assertEquals(2.0F, blast.strength);
        assertFalse(blast.damagesTerrain);
        assertEquals(golem.field_70161_v, blast.z);
    }

    @Test
    void explosiveHammerQuakeExplodesAtThePlayerThenQuakes() {
        WorldServer world = floorWorld();
        EntityPlayerMP player = holding(world, item("explosive_hammer"));
        EntityVillager target = villager(world, 0.5D, 2.0D);
        EntityVillager side = villager(world, 6.5D, 0.5D);
        player.func_70095_a(true);

        player.func_71059_n(target);

        // Exactly one blast is recorded: strength 3, centred on the player's z, with the player as
        // exploder and no terrain damage.
        assertEquals(1, world.explosions.size());
        Explosion blast = world.explosions.get(0);
        assertSame(player, blast.exploder);
        assertEquals(3.0F, blast.strength);
        assertFalse(blast.damagesTerrain);
        assertEquals(player.field_70161_v, blast.z);
        // side, 6 blocks off along x, takes 0.7 of the attack and gets +0.8 along x, away from the
        // player's column.
        assertEquals(attack(player) * 0.7F, lost(side), 1.0E-4F);
        assertEquals(0.8D, side.field_70159_w, 1.0E-6D);
    }

    @Test
    void shockAxeHitsEnemiesInAConeOf120Degrees() {
        WorldServer world = floorWorld();
        EntityPlayerMP player = holding(world, item("shock_axe"));
        EntityVillager target = villager(world, 0.5D, 2.0D);
        // inCone is 2.5 across and 3 ahead of the player, about 40 degrees off +z and inside a
        // 60-degree half-angle; aside is 4 across and level with the player, 90 degrees off, and
        // takes nothing.
        EntityVillager inCone = villager(world, 3.0D, 3.5D);
        EntityVillager aside = villager(world, 4.5D, 0.5D);

        player.func_71059_n(target);

        assertEquals(attack(player) * 0.6F, lost(inCone), 1.0E-4F);
        // inCone also gets +1.0 along z, the player's facing.
        assertEquals(1.0D, inCone.field_70179_y, 1.0E-6D);
        assertEquals(0.0F, lost(aside));
    }
}
