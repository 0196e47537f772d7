/*
 * When a player on the server hits a living entity with one of four weapon types in the main hand,
 * spawns ground decal fields through GroundDecalFieldManager under the target. Each weapon class
 * has its own texture path and numeric arguments. The checks run in order and the first instanceof
 * match returns, so a subclass of any of these weapons gets its parent's decal. Only the piglin
 * hammer spawns two fields, which share the same position and player.
 */
package net.renvizo.thetitans.event;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.Vec3d;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.renvizo.thetitans.items.weapons.irongolem.ItemGuardianGreatsword;
import net.renvizo.thetitans.items.weapons.irongolem.ItemJusticeHammer;
import net.renvizo.thetitans.items.weapons.witherskeleton.ItemWitherScythe;
import net.renvizo.thetitans.items.weapons.zombiepigman.ItemPiglinHammer;
import net.renvizo.thetitans.util.GroundDecalFieldManager;

public class WeaponDecalEventHandler 
{
    @SubscribeEvent
    public void onAttackEntity(AttackEntityEvent event)
    {
        EntityPlayer player = event.getEntityPlayer();
        // Only runs when the player and world exist and field_72995_K is false.
        if (player == null || player.field_70170_p == null || player.field_70170_p.field_72995_K)
            return;

        Entity targetEntity = event.getTarget();
        // Targets that are not living get no decal, and this check is what makes the cast below
        // valid.
        if (!(targetEntity instanceof EntityLivingBase))
            return;

        // Only the main-hand stack from func_184614_ca is checked; an empty hand spawns nothing.
        ItemStack held = player.func_184614_ca();
        if (held.func_190926_b())
            return;

        Item item = held.func_77973_b();
        EntityLivingBase target = (EntityLivingBase) targetEntity;
        // The position uses the target's field_70165_t and field_70161_v, with a height 0.02 above
        // field_72338_b of func_174813_aQ(); for example, a value of 64.0 gives 64.02.
        Vec3d groundPos = new Vec3d(target.field_70165_t, target.func_174813_aQ().field_72338_b + 0.02D, target.field_70161_v);

        if (item instanceof ItemPiglinHammer)
        {
            GroundDecalFieldManager.spawnDecalField(
                player.field_70170_p,
                groundPos,
                2.3F,
                "thetitans:fx/gilded_fissure",
                0xFFB347,
                0.18F,
                80, 4.5F, 10,
                player
            );
            // A second field with its own texture and arguments is placed at the same groundPos,
            // on top of the first.
            GroundDecalFieldManager.spawnDecalField(
                player.field_70170_p,
                groundPos,
                2.0F,
                "thetitans:fx/ember_spark",
                0xFF5A1A,
                0.14F,
                70, 2.0F, 10,
                player
            );
            return;
        }

        if (item instanceof ItemJusticeHammer)
        {
            GroundDecalFieldManager.spawnDecalField(
                player.field_70170_p,
                groundPos,
                2.6F,
                "thetitans:fx/justice_rune",
                0xFFF0A6,
                0.18F,
                90, 4.0F, 10,
                player
            );
            return;
        }

        if (item instanceof ItemGuardianGreatsword)
        {
            GroundDecalFieldManager.spawnDecalField(
                player.field_70170_p,
                groundPos,
                1.8F,
                "thetitans:fx/guardian_crest",
                0xC8CED6,
                0.16F,
                80, 3.5F, 10,
                player
            );
            return;
        }

        // This is the last check, so it needs no return; any other item falls through and spawns
        // nothing.
        if (item instanceof ItemWitherScythe)
        {
            GroundDecalFieldManager.spawnDecalField(
                player.field_70170_p,
                groundPos,
                2.1F,
                "thetitans:fx/wither_reap_rune",
                0x5A1220,
                0.20F,
                90, 5.0F, 10,
                player
            );
        }
    }
}
