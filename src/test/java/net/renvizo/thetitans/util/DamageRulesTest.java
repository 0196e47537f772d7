package net.renvizo.thetitans.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.DamageSource;
import net.minecraft.world.WorldServer;
import net.renvizo.thetitans.ModTest;
import net.renvizo.thetitans.config.TitanConfig;

class DamageRulesTest extends ModTest {
    @Test
    void damageSourcesCarryTheirFlags() {
        WorldServer world = new WorldServer(0);
        EntityPlayerMP player = spawnPlayer(world, "source");
        EntityItem projectile = new EntityItem(world);

        DamageSource titan = DamageSourceExtra.causeTitanDamage(player);
        assertTrue(titan.func_76363_c() && titan.func_151517_h() && titan.func_76357_e());
        assertSame(player, titan.func_76346_g());
        assertTrue(DamageSourceExtra.isTitanDamage(titan));
        assertFalse(DamageSourceExtra.causeTitanDamage(player, false).func_76363_c());

        DamageSource arrow = DamageSourceExtra.causeHarcadiumArrowDamage(projectile, player);
        assertTrue(arrow.func_76352_a() && arrow.func_76363_c());
        assertTrue(DamageSourceExtra.isAntiTitanDamage(arrow));
        assertSame(player, arrow.func_76346_g());
        assertSame(projectile, arrow.func_76364_f());

        assertTrue(DamageSourceExtra.causeTitanFireDamage(player).func_76347_k());
        assertTrue(DamageSourceExtra.causeTitanExplosionDamage(player).func_94541_c());
        assertTrue(DamageSourceExtra.causeTitanMagicDamage(player).func_82725_o());
        assertEquals("giant", DamageSourceExtra.causeGiantDamage(player).func_76355_l());
        assertTrue(DamageSourceExtra.isTitanDamage(DamageSourceExtra.causeGiantDamage(player)));
        assertFalse(DamageSourceExtra.isTitanDamage(DamageSource.func_76365_a(player)));
    }

    @Test
    void friendlyFireIsRefusedBetweenTeamMatesAndLikeKinds() {
        WorldServer world = new WorldServer(0);
        EntityPlayerMP a = spawnPlayer(world, "alice");
        EntityPlayerMP b = spawnPlayer(world, "bob");
        EntityItem item = new EntityItem(world);
        TitanConfig.enableFriendlyFire = true;
        try {
            assertFalse(TheTitans.checkFriendlyFire(a, b));
            world.func_96441_U().func_96527_f("red");
            world.func_96441_U().func_151392_a("alice", "red");
            assertFalse(TheTitans.checkFriendlyFire(a, b));
            world.func_96441_U().func_151392_a("bob", "red");
            assertTrue(TheTitans.checkFriendlyFire(a, b));
        } finally {
            TitanConfig.enableFriendlyFire = false;
        }
        EntityPlayerMP c = spawnPlayer(world, "carol");
        assertTrue(TheTitans.checkFriendlyFire(a, c));
        assertFalse(TheTitans.checkFriendlyFire(a, item));
        assertFalse(TheTitans.checkFriendlyFire(null, a));
    }
}
