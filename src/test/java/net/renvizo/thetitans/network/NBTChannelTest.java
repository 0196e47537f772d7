/*
 * Checks that messages from the server land on the matching client entity. Each test builds a
 * server world and a separate client world, gives each client copy the server entity's id, and
 * installs the client world on Minecraft before sending. The assertions run straight after the
 * send, so delivery completes inside the send call. Each test sets the client world back to null
 * at its end.
 */
package net.renvizo.thetitans.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.WorldProviderSurface;
import net.minecraft.world.WorldServer;
import net.renvizo.thetitans.ModTest;
import net.renvizo.thetitans.TheTitans;
import net.renvizo.thetitans.entity.god.EntityWitherzilla;

class NBTChannelTest extends ModTest {
    @Test
    void animationStateSentWithIdOneReachesTheClientPlayer() {
        WorldServer server = new WorldServer(0);
        EntityPlayerMP player = spawnPlayer(server, "animated");
        WorldClient client = new WorldClient(new WorldProviderSurface());
        EntityPlayerSP clientPlayer = new EntityPlayerSP(client, "animated");
        // The client copy takes the server player's id, the same id the message carries, so it is
        // the entity the message reaches.
        clientPlayer.func_145769_d(player.func_145782_y());
        client.func_72838_d(clientPlayer);
        Minecraft.func_71410_x().field_71441_e = client;

        NBTTagCompound nbt = new NBTTagCompound();
        // id names the target entity; the other four values must reach the client player's data
        // under the thetitans_player_anim_ keys unchanged.
        nbt.func_74768_a("id", player.func_145782_y());
        nbt.func_74768_a("animId", 101);
        nbt.func_74768_a("animTick", 7);
        nbt.func_74768_a("animDur", 30);
        nbt.func_74768_a("animSpeed", 2);
        // The server world is passed to sendToClients, and the assertions then read the values
        // straight from the client player's entity data.
        TheTitans.NETWORK.sendToClients(NBTChannel.PLAYER_ANIMATION, nbt, server);

        NBTTagCompound data = clientPlayer.getEntityData();
        assertEquals(101, data.func_74762_e("thetitans_player_anim_id"));
        assertEquals(7, data.func_74762_e("thetitans_player_anim_tick"));
        assertEquals(30, data.func_74762_e("thetitans_player_anim_dur"));
        assertEquals(2, data.func_74762_e("thetitans_player_anim_speed"));
        // Leaves no client world installed for the next test.
        Minecraft.func_71410_x().field_71441_e = null;
    }

    @Test
    void witherzillaTargetsSentWithIdZeroReachTheClientWitherzilla() {
        WorldServer server = new WorldServer(0);
        EntityPlayerMP player = spawnPlayer(server, "watcher");
        EntityWitherzilla zilla = new EntityWitherzilla(server);
        WorldClient client = new WorldClient(new WorldProviderSurface());
        EntityWitherzilla clientZilla = new EntityWitherzilla(client);
        // Both the client Witherzilla and the client player take their server ids, since the
        // targets are matched on the client by id.
        clientZilla.func_145769_d(zilla.func_145782_y());
        client.func_72838_d(clientZilla);
        EntityPlayerSP clientPlayer = new EntityPlayerSP(client, "watcher");
        clientPlayer.func_145769_d(player.func_145782_y());
        client.func_72838_d(clientPlayer);
        Minecraft.func_71410_x().field_71441_e = client;

        // The one-player target list sent from the server must come back as a list holding the
        // client's own player object.
        PacketTargeting.sendTargets(server, zilla, Arrays.<EntityLivingBase>asList(player));

        assertEquals(Arrays.asList(clientPlayer), clientZilla.getTargets());
        Minecraft.func_71410_x().field_71441_e = null;
    }

    @Test
    void stoneWingGlidePacketSetsTheFlagOnTheClientPlayer() {
        WorldServer server = new WorldServer(0);
        EntityPlayerMP player = spawnPlayer(server, "glider");
        WorldClient client = new WorldClient(new WorldProviderSurface());
        EntityPlayerSP clientPlayer = new EntityPlayerSP(client, "glider");
        clientPlayer.func_145769_d(player.func_145782_y());
        client.func_72838_d(clientPlayer);
        Minecraft.func_71410_x().field_71441_e = client;

        // The packet carries the player's own id and the value true; the client entity with that
        // id must end with thetitans_stonewing_gliding set.
        NetworkHandler.sendToPlayer(new PacketStoneWingGlide(player.func_145782_y(), true), player);

        assertTrue(clientPlayer.getEntityData().func_74767_n("thetitans_stonewing_gliding"));
        Minecraft.func_71410_x().field_71441_e = null;
    }
}
