package net.renvizo.thetitans.items;

import java.util.List;

import net.minecraft.entity.boss.EntityDragon;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.stats.StatList;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.World;
import net.minecraft.world.WorldProviderEnd;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.DimensionManager;
import net.renvizo.thetitans.TheTitans;
import net.renvizo.thetitans.world.TeleporterNull;
import net.renvizo.thetitans.world.WorldProviderNowhere;
import net.renvizo.thetitans.world.WorldProviderVoid;

/**
 * Dimensional travel device.<br>
 * Can perform various actions based on the current dimension and environment:<br>
 * <ul>
 * <li>In the End: Attempts to travel to the Void dimension if the requirements are met.</li>
 * <li>In Void/Nowhere: Displays a message and stays put.</li>
 * <li>Otherwise: Displays a hint message.</li>
 * </ul>
 *
 */
public class ItemTeleporter extends Item {

    public ItemTeleporter() {
        // Stacks hold a single teleporter.
        this.field_77777_bU = 1;
        this.func_77637_a(TheTitans.TAB_ITEMS);
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn) {
        ItemStack stack = playerIn.func_184586_b(handIn);

        // Dimension checks and travel happen on the server only. The use statistic is counted on
        // both sides.
        if (!worldIn.field_72995_K) {
            handleTeleport(worldIn, playerIn);
        }

        playerIn.func_71029_a(StatList.func_188057_b(this));
        return new ActionResult<>(EnumActionResult.SUCCESS, stack);
    }

    /**
     * Handles teleportation logic based on the player's current dimension
     * and environmental conditions.
     *
     * @param world  The current world
     * @param player The player using the item
     */
    private void handleTeleport(World world, EntityPlayer player) {
        // The End is checked first. The Void and Nowhere only show messages. Dimension -1 (the
        // Nether) shows a hint.
        if (player.field_70170_p.field_73011_w instanceof WorldProviderEnd) {
            attemptVoidTransfer(world, player);
        } else if (player.field_70170_p.field_73011_w instanceof WorldProviderVoid) {
            sendMessage(player, "item.thetitans.teleporter.in_void");
        } else if (player.field_70170_p.field_73011_w instanceof WorldProviderNowhere) {
            sendMessage(player, "item.thetitans.teleporter.in_nowhere");
        } else if (player.field_70170_p.field_73011_w.getDimension() == -1) {
            sendMessage(player, "item.thetitans.teleporter.nether_hint");
        } else {
            sendMessage(player, "item.thetitans.teleporter.default");
        }
    }

    /**
     * Attempts to transfer the player to the Void dimension (312)
     * if environmental conditions are met.
     *
     * @param world  The current world
     * @param player The player to teleport
     */
    private void attemptVoidTransfer(World world, EntityPlayer player) {
        // A portal cooldown still running blocks the attempt without any message.
        if (player.field_71088_bW > 0) return;

        // Any ender dragon within 256 blocks of the player's bounding box blocks travel and sets a
        // 1 s cooldown.
        List<EntityDragon> dragons = world.func_72872_a(EntityDragon.class, player.func_174813_aQ().func_186662_g(256.0D));
        if (!dragons.isEmpty()) {
            sendMessage(player, "item.thetitans.teleporter.dragon_blocked");
            player.field_71088_bW = 20;
            return;
        }

        // The player must be within 5 blocks of the origin on both X and Z. For example, x = 6
        // fails.
        if (Math.abs(player.field_70165_t) > 5.0D || Math.abs(player.field_70161_v) > 5.0D) {
            sendMessage(player, "item.thetitans.teleporter.center");
            player.field_71088_bW = 20;
            return;
        }

        // Dimension 312 has to be registered and loadable. These failures do not set a cooldown.
        if (!DimensionManager.isDimensionRegistered(312)) {
            sendMessage(player, "item.thetitans.teleporter.void_disabled");
            return;
        }

        MinecraftServer server = player.func_184102_h();
        if (server == null) return;

        WorldServer targetWorld = server.func_71218_a(312);
        if (targetWorld == null) {
            sendMessage(player, "item.thetitans.teleporter.void_disabled");
            return;
        }

        sendMessage(player, "item.thetitans.teleporter.void_ready");
        // Launches the player upward and sets a 300-tick (15 s) cooldown before the move.
        player.field_70181_x = 3.0D;
        player.field_71088_bW = 300;

        if (player instanceof EntityPlayerMP) {
            ((EntityPlayerMP) player).changeDimension(312, new TeleporterNull(targetWorld));
        }
    }

    /**
     * Sends a localized status message to the player.
     *
     * @param player The player to receive the message
     * @param key    The localization key
     */
    private void sendMessage(EntityPlayer player, String key) {
        player.func_145747_a(new TextComponentTranslation(key));
    }
}
