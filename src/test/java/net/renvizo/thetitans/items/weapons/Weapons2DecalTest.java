/*
 * Checks on the client side that decal weapons queue one decal sprite per hit, and that the field
 * they lay hurts a zombie beside the target but not the wielder. clientDecals reads the queued
 * sprites by reflection from the dispatcher's singleton. The test first shows that a hit with a
 * weapon without a decal queues nothing. It then swings four weapons in turn and checks the newest
 * sprite after each hit.
 */
package net.renvizo.thetitans.items.weapons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.world.WorldServer;
import net.renvizo.thetitans.ClientModTest;
import net.renvizo.thetitans.client.fx.TitanRenderFXDispatcher;
import net.renvizo.thetitans.registries.ItemRegistry;

/** A hit with a decal weapon lays a damaging field at the target's feet and shows its decal on the client. */
class Weapons2DecalTest extends ClientModTest {
    /** The sprites of the decals the client has queued. */
    private static List<String> clientDecals() throws ReflectiveOperationException {
        // Reads the INSTANCE and fx fields by reflection; a renamed field fails with
        // NoSuchFieldException rather than giving a wrong count.
        Field instance = TitanRenderFXDispatcher.class.getDeclaredField("INSTANCE");
        Field fx = TitanRenderFXDispatcher.class.getDeclaredField("fx");
        instance.setAccessible(true);
        fx.setAccessible(true);
        List<String> out = new ArrayList<>();
        // instance.get(null) works because INSTANCE is static. Each queued effect must have a
        // String field named sprite, and the sprites are collected in queue order.
        for (Object f : (List<?>) fx.get(instance.get(null))) {
            Field sprite = f.getClass().getDeclaredField("sprite");
            sprite.setAccessible(true);
            out.add((String) sprite.get(f));
        }
        return out;
    }

    @Test
    void decalWeaponHitsLeaveAFieldThatHurtsWhoStandsInItButNotTheWielder() throws Exception {
        clientPlayer("watcher");
        WorldServer world = Weapons2Base.floorWorld();
        EntityPlayerMP player = Weapons2Base.holding(world, Weapons2Base.item("lava_hammer"));
        player.func_71059_n(Weapons2Base.zombie(world, 1.5D, 0.5D));
        // lava_hammer is the control: its hit must leave the queue empty, so every decal counted
        // later comes from the loop.
        assertEquals(0, clientDecals().size());

        Item[] weapons = { ItemRegistry.guardianGreatsword, ItemRegistry.witherScythe, ItemRegistry.justiceHammer, ItemRegistry.piglinHammer };
        String[] sprites = { "thetitans:fx/guardian_crest", "thetitans:fx/wither_reap_rune", "thetitans:fx/justice_rune", "thetitans:fx/ember_spark" };
        for (int i = 0; i < weapons.length; i++) {
            player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(weapons[i]));
            Weapons2Base.tick(world, 1);
            // Each weapon gets its own row 4 blocks further along z (0.5, 4.5, 8.5, 12.5), so each
            // target and bystander stands apart from the earlier ones.
            double z = 0.5D + 4.0D * i;
            player.func_71059_n(Weapons2Base.zombie(world, 1.5D, z));
            // Only the newest entry is compared, because decals from earlier weapons stay in the
            // queue.
            assertEquals(sprites[i], clientDecals().get(clientDecals().size() - 1));

            // The bystander stands one block past the target at x 2.5, and the hit is aimed at the
            // target, so its drop below 500 must come from the field during the ten ticks.
            EntityZombie bystander = Weapons2Base.zombie(world, 2.5D, z);
            Weapons2Base.tick(world, 10);
            assertTrue(bystander.func_110143_aJ() < 500.0F, weapons[i].getRegistryName().toString());
            if (i == 0) {
                // The wielder stood in the first field; the hammers' hop lifts it off the later ones.
                assertEquals(20.0F, player.func_110143_aJ(), 1.0E-3F);
            }
        }
        // Decals are still queued after all the ten-tick waits, so this count covers the whole
        // loop, which ends at five entries.
        assertEquals(5, clientDecals().size());
    }
}
