/*
 * Checks TitanAPI.isEntityGiant against a titan class, a plain zombie, a multipart entity at two
 * heights, and null.
 */
package net.renvizo.thetitans.entity.titan;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.world.WorldServer;
import net.renvizo.thetitans.ModTest;
import net.renvizo.thetitans.api.TitanAPI;
import net.renvizo.thetitans.entity.EntityMultiPart;

class TitanApiTest extends ModTest {
    @Test
    void anyTitanAndAnythingTallerThanSixAreGiants() {
        WorldServer world = new WorldServer(0);
        // A justice iron golem is titan-sized only in name (2.9 tall).
        assertTrue(TitanAPI.isEntityGiant(new EntityJusticeIronGolem(world)));
        assertFalse(TitanAPI.isEntityGiant(new EntityZombie(world)));
        // A part 6.0 tall is not a giant but one 6.5 tall is, so the height test is strictly
        // greater than 6; null must return false rather than throw.
        EntityMultiPart part = new EntityMultiPart(world);
        part.setPartSize(1.0F, 6.0F);
        assertFalse(TitanAPI.isEntityGiant(part));
        part.setPartSize(1.0F, 6.5F);
        assertTrue(TitanAPI.isEntityGiant(part));
        assertFalse(TitanAPI.isEntityGiant(null));
    }
}
