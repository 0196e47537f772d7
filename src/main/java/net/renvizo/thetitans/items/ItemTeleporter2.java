/*
 * Item whose use, only where worldIn.field_72995_K is false, checks the player's dimension and
 * either moves the player to dimension 313 through TeleporterNowhere or sends a translated chat
 * message. In dimension 1 the trip is refused while player.field_71088_bW is above zero, while any
 * EntityDragon is near, or while the player stands off the centre. That field works as a shared
 * cooldown: the refusals set it to 20 and a successful trip sets it to 300. In every other
 * dimension the item only sends a hint message.
 */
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
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.DimensionManager;
import net.renvizo.thetitans.TheTitans;
import net.renvizo.thetitans.world.TeleporterNowhere;
import net.renvizo.thetitans.world.WorldProviderNowhere;
import net.renvizo.thetitans.world.WorldProviderVoid;

public class ItemTeleporter2 extends Item
{
    public ItemTeleporter2()
    {
        super();
        func_77637_a(TheTitans.TAB_ITEMS);
        func_77625_d(1);
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn)
    {
        ItemStack itemstack = playerIn.func_184586_b(handIn);

        // The stat and the SUCCESS result below come on both sides, so only the teleport logic
        // depends on field_72995_K.
        if (!worldIn.field_72995_K) handleTeleport(worldIn, playerIn);

        playerIn.func_71029_a(StatList.func_188057_b(this));
        return new ActionResult<>(EnumActionResult.SUCCESS, itemstack);
    }
    
    private void handleTeleport(World world, EntityPlayer player)
    {
        // The dimension is read from the player's own world provider, not from worldIn.
        int dim = player.field_70170_p.field_73011_w.getDimension();

        if (dim == 1)
        {
            // The search box is the player's bounding box grown by 256 in every direction.
            List<EntityDragon> dragons = world.func_72872_a(EntityDragon.class, player.func_174813_aQ().func_186662_g(256.0D));
            // While the cooldown is above zero the use does nothing and sends no message.
            if (player.field_71088_bW > 0) return;
            if (!dragons.isEmpty())
            {
                sendMessage(player, "item.thetitans.teleporter2.dragon_blocked");
                player.field_71088_bW = 20;
                return;
            }
            // Both coordinates must lie within [-5, 5]: 4.9 and -5.0 pass, but 5.1 fails and gets
            // the centre message.
            if (Math.abs(player.field_70165_t) <= 5.0D && Math.abs(player.field_70161_v) <= 5.0D)
            {
                // 313 is the dimension id of the Nowhere
                if (!DimensionManager.isDimensionRegistered(313))
                {
                    sendMessage(player, "item.thetitans.teleporter2.nowhere_disabled");
                    return;
                }
                MinecraftServer server = player.func_184102_h();
                if (server == null) return;
                // A registered id can still give a null world here, which is treated as disabled
                // too.
                WorldServer nowhere = server.func_71218_a(313);
                if (nowhere == null)
                {
                    sendMessage(player, "item.thetitans.teleporter2.nowhere_disabled");
                    return;
                }

                sendMessage(player, "item.thetitans.teleporter2.nowhere_ready");
                // The cooldown is set before the transfer, which only runs for EntityPlayerMP.
                player.field_71088_bW = 300;

                if (player instanceof EntityPlayerMP)
                {
                    player.field_70181_x = 3.0D;
                    ((EntityPlayerMP) player).changeDimension(313, new TeleporterNowhere(nowhere));
                }
            }
            else
            {
                sendMessage(player, "item.thetitans.teleporter2.center");
                player.field_71088_bW = 20;
            }
        }
        else
        {
            // The provider types are tested before the nether id, so a Void or Nowhere provider
            // gets its own message whatever its id.
            if (player.field_70170_p.field_73011_w instanceof WorldProviderVoid)
                sendMessage(player, "item.thetitans.teleporter2.in_void");
            else if (player.field_70170_p.field_73011_w instanceof WorldProviderNowhere)
                sendMessage(player, "item.thetitans.teleporter2.in_nowhere");
            else if (dim == -1)
                sendMessage(player, "item.thetitans.teleporter2.nether_hint");
            else
                sendMessage(player, "item.thetitans.teleporter2.default");
        }
    }

    private void sendMessage(EntityPlayer player, String key)
    {
        player.func_145747_a(new TextComponentTranslation(key));
    }

}
