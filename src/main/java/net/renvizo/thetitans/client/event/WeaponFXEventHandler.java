/*
 * Spawns client-side hit effects when the player attacks a living entity. The handler exits on the
 * server side, on non-living targets and on an empty main hand. Otherwise it computes three shared
 * anchors: a hit point at 55% of the target's height, a ground point under the target, and a unit
 * direction from player to target. It then plays a tiny white hit cue. A chain of item checks
 * picks one weapon-specific effect and returns, so the first match wins. After the class-based
 * checks, plain swords are matched by registry path. safeNormalize supplies unit directions,
 * falling back to +Z.
 */
package net.renvizo.thetitans.client.event;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.Vec3d;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.renvizo.thetitans.TheTitans;
import net.renvizo.thetitans.client.fx.TitanRenderFXDispatcher;
import net.renvizo.thetitans.items.BaseTitanSword;
import net.renvizo.thetitans.items.ItemObsidianLeadSword;
import net.renvizo.thetitans.items.weapons.ItemHammer;
import net.renvizo.thetitans.items.weapons.ItemScythe;
import net.renvizo.thetitans.items.weapons.gargoyle.ItemStoneWingAxe;
import net.renvizo.thetitans.items.weapons.irongolem.ItemGuardianGreatsword;
import net.renvizo.thetitans.items.weapons.irongolem.ItemJusticeHammer;
import net.renvizo.thetitans.items.weapons.silverfish.ItemCorrosionDrill;
import net.renvizo.thetitans.items.weapons.skeleton.ItemBoneSpear;
import net.renvizo.thetitans.items.weapons.witherskeleton.ItemWitherScythe;
import net.renvizo.thetitans.items.weapons.zombiepigman.ItemPiglinHammer;
import net.renvizo.thetitans.items.weapons.zombiepigman.ItemVengeanceBlade;
import net.renvizo.thetitans.registries.ItemRegistry;
import net.renvizo.thetitans.util.WeaponFXHelper;

public class WeaponFXEventHandler
{
    @SubscribeEvent
    public void onAttackEntity(AttackEntityEvent event)
    {
        EntityPlayer player = event.getEntityPlayer();
        // The attack event also fires on the server. Requiring the client-side world means effects
        // are spawned only on the client, not for the server copy of the event.
        if (player == null || player.field_70170_p == null || !player.field_70170_p.field_72995_K)
            return;

        Entity targetEntity = event.getTarget();
        if (!(targetEntity instanceof EntityLivingBase))
            return;

        EntityLivingBase target = (EntityLivingBase)targetEntity;
        ItemStack held = player.func_184614_ca();
        if (held.func_190926_b())
            return;

        Item item = held.func_77973_b();
        // The hit point is 55% of the target's height above its position. The ground point sits
        // 0.02 above the target's bounding-box bottom.
        Vec3d hitPos = target.func_174791_d().func_72441_c(0.0D, target.field_70131_O * 0.55D, 0.0D);
        Vec3d groundPos = new Vec3d(target.field_70165_t, target.func_174813_aQ().field_72338_b + 0.02D, target.field_70161_v);
        // Direction from the player's position to the target's position, at unit length. If the
        // two positions coincide, safeNormalize returns +Z.
        Vec3d forward = safeNormalize(target.func_174791_d().func_178788_d(player.func_174791_d()));
        if (forward.func_189985_c() < 1.0E-6D)
            forward = safeNormalize(player.func_70040_Z());

        // Shared tiny hit cue for every hit with a held item.
        WeaponFXHelper.spawnTinyWhiteHit(player.field_70170_p, target);

        // Corrosion Drill: helix from the player's eyes to the target.
        if (item instanceof ItemCorrosionDrill)
        {
            // The helix runs from the player's eye position, taken at partial tick 1.0, to the hit
            // point.
            TheTitans.proxy.spawnHelixFX(player.field_70170_p, player.func_174824_e(1.0F), hitPos, 0.24F, 0xbfc7d5, 0.90F, 4);
            return;
        }

        // Vengeance Blade: blood spikes.
        if (item instanceof ItemVengeanceBlade)
        {
            TitanRenderFXDispatcher.spawnBloodSpikes(groundPos, 2.3F, 0x8b0011, 0.92F);
            return;
        }

        // Piglin Hammer: ember fissure + golden rays.
        if (item instanceof ItemPiglinHammer)
        {
            TitanRenderFXDispatcher.spawnFissure(groundPos, forward, 5.4F, 0.32F, 0xff7a1a, 0.95F);
            TitanRenderFXDispatcher.spawnRays(groundPos, 3.4F, 0xffb347, 0.22F, 16, 0.10F);
            return;
        }

        // Justice Hammer: judgment ring + hammer rays + flash.
        if (item instanceof ItemJusticeHammer)
        {
            TitanRenderFXDispatcher.spawnEnergyRing(groundPos, 3.0F, 0xffd700, 0.30F, false);
            TitanRenderFXDispatcher.spawnRays(groundPos, 3.6F, 0xfff0a6, 0.22F, 18, 0.10F);
            TitanRenderFXDispatcher.spawnFlash(groundPos, 1.0F, 0xfff0a6, 0.45F);
            return;
        }

        // Guardian Greatsword: cross slash + guard rays.
        if (item instanceof ItemGuardianGreatsword)
        {
            TitanRenderFXDispatcher.spawnCrossSlash(hitPos, forward, 2.6F, 0xd7dce5, 0.92F);
            TitanRenderFXDispatcher.spawnRays(hitPos, 2.2F, 0xe6ebf2, 0.20F, 12, 0.06F);
            return;
        }

        // Stone Wing Axe: stone cage.
        if (item instanceof ItemStoneWingAxe)
        {
            TitanRenderFXDispatcher.spawnStoneCage(groundPos, 1.9F, 2.9F, 0x8d9197, 0.90F);
            return;
        }

        // Bone Spear: piercing beam.
        if (item instanceof ItemBoneSpear)
        {
            TitanRenderFXDispatcher.spawnBeam(player.func_174824_e(1.0F), hitPos, 0.14F, 0xf3f0e6, 0.90F);
            return;
        }

        // Wither Scythe: moon arc, wave wall and rays.
        if (item instanceof ItemWitherScythe)
        {
            // The wave wall spans from 1.4 blocks behind to 1.4 blocks ahead of the hit point
            // along forward, 2.8 blocks in all.
            Vec3d start = hitPos.func_178787_e(forward.func_186678_a(-1.4D));
            Vec3d end = hitPos.func_178787_e(forward.func_186678_a(1.4D));
            TitanRenderFXDispatcher.spawnMoonArc(hitPos, forward, 2.9F, 0.38F, 1.6F, 0x2b0a3d, 0.92F);
            TitanRenderFXDispatcher.spawnWaveWall(start, end, 0.26F, 1.4F, 0x2b0a3d, 0.85F);
            TitanRenderFXDispatcher.spawnRays(groundPos, 2.6F, 0x5a1220, 0.20F, 18, 0.08F);
            return;
        }

        // Generic scythe / hammer fallback.
        if (item instanceof ItemScythe)
        {
            // These generic branches come after the named weapons. Because each earlier branch
            // returns, a named weapon class that also extends ItemScythe or ItemHammer gets only
            // its own effect and skips these.
            TitanRenderFXDispatcher.spawnMoonArc(hitPos, forward, 2.8F, 0.36F, 1.4F, 0x2b0a3d, 0.92F);
            return;
        }
        if (item instanceof ItemHammer)
        {
            TheTitans.proxy.spawnCrackFX(player.field_70170_p, groundPos, 2.2F, 0x5e4b3b, 0.90F);
            return;
        }

        // Only the path part of the registry name is kept, without the namespace, so the string
        // checks below match by item name alone.
        String id = item.getRegistryName() != null ? item.getRegistryName().func_110623_a() : "";

        // Adamantium: crystal burst.
        if ("adamantium_sword".equals(id))
        {
            TitanRenderFXDispatcher.spawnCrystalBurst(hitPos, 2.4F, 0xd2d8e2, 0.90F);
            return;
        }

        // Tin: sparks.
        if ("tin_sword".equals(id))
        {
            TitanRenderFXDispatcher.spawnSparkCross(hitPos, 1.7F, 0xffe7a3, 0.92F);
            return;
        }

        // Ruby: sigil.
        if ("ruby_sword".equals(id))
        {
            TitanRenderFXDispatcher.spawnRubySigil(groundPos, 2.1F, 0xc00018, 0.92F);
            return;
        }

        // Obsidian Lead: lead drip.
        if (item instanceof ItemObsidianLeadSword || ItemRegistry.obsidianLeadSword == item)
        {
            // Matches either by class or by identity with the registered instance, so both routes
            // reach the lead drip.
            TitanRenderFXDispatcher.spawnLeadDrip(hitPos, 2.8F, 0x43484f, 0.90F);
            return;
        }

        // Default: basic hit for Titan swords.
        if (item instanceof BaseTitanSword)
        {
            // The colour is looked up from the id through WeaponFXHelper, with 0xe6f6ff passed as
            // the fallback. Items that reach this point without being a BaseTitanSword get only
            // the tiny hit cue.
            int color = WeaponFXHelper.materialColorFallback(id, 0xe6f6ff);
            WeaponFXHelper.spawnBasicHit(player.field_70170_p, player, target, color);
        }
    }

    /**
     * Scales the vector by 1/sqrt(lenSq): (3,0,4) has lenSq 25 and becomes (0.6,0,0.8). A null
     * vector or a squared length under 1e-8 returns +Z, so callers never receive a zero vector.
     */
    private static Vec3d safeNormalize(Vec3d vec)
    {
        if (vec == null)
            return new Vec3d(0.0D, 0.0D, 1.0D);
        double lenSq = vec.func_189985_c();
        if (lenSq < 1.0E-8D)
            return new Vec3d(0.0D, 0.0D, 1.0D);
        return vec.func_186678_a(1.0D / Math.sqrt(lenSq));
    }
}
