/*
 * Declares the locations of the mod's shared effect sprites and adds them to the main texture
 * atlas before it is stitched, so effect code can look sprites up by these same locations. Every
 * location is in the thetitans namespace.
 */
package net.renvizo.thetitans.client.fx;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.TextureStitchEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Registers shared Titan VFX sprites on the block atlas.
 */
@SideOnly(Side.CLIENT)
public final class TitanFXTextureStitcher
{
    public static final ResourceLocation SUPER_SMOKE = new ResourceLocation("thetitans", "blocks/fx/supersmoke");
    public static final ResourceLocation WITHER_REAP_RUNE = fx("wither_reap_rune");
    public static final ResourceLocation SOUL_THREAD = fx("soul_thread");
    public static final ResourceLocation RIFT_CROSS = fx("rift_cross");
    public static final ResourceLocation GILDED_FISSURE = fx("gilded_fissure");
    public static final ResourceLocation GUARDIAN_CREST = fx("guardian_crest");
    public static final ResourceLocation JUSTICE_RUNE = fx("justice_rune");
    public static final ResourceLocation EMBER_SPARK = fx("ember_spark");
    public static final ResourceLocation WITHER_BLADE_STAR = new ResourceLocation("thetitans", "items/wither_blade_star");

    /**
     * Frame paths are big_smoke_ followed by the number, so frame 3 maps to
     * thetitans:blocks/fx/big_smoke_3; onTextureStitchPre registers only frames 0 to 11.
     */
    public static ResourceLocation bigSmokeFrame(int frame)
    {
        return new ResourceLocation("thetitans", "blocks/fx/big_smoke_" + frame);
    }

    /**
     * Puts a name under blocks/fx/, so fx("soul_thread") gives thetitans:blocks/fx/soul_thread.
     */
    private static ResourceLocation fx(String name)
    {
        return new ResourceLocation("thetitans", "blocks/fx/" + name);
    }

    @SubscribeEvent
    public void onTextureStitchPre(TextureStitchEvent.Pre event)
    {
        // Pre fires for every atlas being stitched; only the map returned by func_147117_R() gets
        // these sprites, and any other map is left unchanged.
        if (event.getMap() != Minecraft.func_71410_x().func_147117_R())
            return;

        // Nine named sprites are registered, including WITHER_BLADE_STAR, which lives under items/
        // rather than blocks/fx/ but still goes onto this atlas.
        TextureMap map = event.getMap();
        map.func_174942_a(SUPER_SMOKE);
        map.func_174942_a(WITHER_REAP_RUNE);
        map.func_174942_a(SOUL_THREAD);
        map.func_174942_a(RIFT_CROSS);
        map.func_174942_a(GILDED_FISSURE);
        map.func_174942_a(GUARDIAN_CREST);
        map.func_174942_a(JUSTICE_RUNE);
        map.func_174942_a(EMBER_SPARK);
        map.func_174942_a(WITHER_BLADE_STAR);

        // Builds the frame locations with the same helper that callers use, so the paths always
        // match.
        for (int i = 0; i < 12; i++)
            map.func_174942_a(bigSmokeFrame(i));
    }
}
