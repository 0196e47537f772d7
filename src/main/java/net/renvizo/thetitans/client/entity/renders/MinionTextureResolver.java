package net.renvizo.thetitans.client.entity.renders;

import net.minecraft.entity.EntityLiving;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.renvizo.thetitans.entity.minion.EntitySkeletonMinion;
import net.renvizo.thetitans.entity.minion.IMinionWithVariant;
import net.renvizo.thetitans.entity.minion.MinionVariant;

/**
 * Picks the textures RenderTitanMinion draws for a minion: the base skin, and the optional overlay
 * and glow layers, which are null when the minion has none.
 */
@SideOnly(Side.CLIENT)
final class MinionTextureResolver {
    /**
     * These paths have no domain, so they resolve to vanilla textures.
     */
    private static final ResourceLocation WITHER_SKELETON = new ResourceLocation("textures/entity/skeleton/wither_skeleton.png");
    private static final ResourceLocation STRAY = new ResourceLocation("textures/entity/skeleton/stray.png");
    private static final ResourceLocation STRAY_OVERLAY = new ResourceLocation("textures/entity/skeleton/stray_overlay.png");
    private static final ResourceLocation SPIDER_EYES = new ResourceLocation("textures/entity/spider_eyes.png");
    private static final ResourceLocation ENDERMAN_EYES = new ResourceLocation("textures/entity/enderman/enderman_eyes.png");

    private MinionTextureResolver() {
    }

    /**
     * The variant's own texture; skeleton type 1 is a wither skeleton and type 2 a stray. A null
     * variant is drawn as a zombie.
     */
    static <T extends EntityLiving & IMinionWithVariant> ResourceLocation getBaseTexture(T entity) {
        // The skeleton type is checked before the variant, so a wither skeleton or stray ignores
        // its variant's texture.
        if (entity instanceof EntitySkeletonMinion) {
            int type = ((EntitySkeletonMinion) entity).getSkeletonType();
            if (type == 1)
                return WITHER_SKELETON;
            if (type == 2)
                return STRAY;
        }
        MinionVariant variant = entity.getVariant();
        // Any other skeleton type falls through to its variant's texture.
        return (variant != null ? variant : MinionVariant.ZOMBIE).getTexture();
    }

    /**
     * Only the stray has an overlay: its clothing, drawn over the skeleton body.
     */
    static <T extends EntityLiving & IMinionWithVariant> ResourceLocation getOverlayTexture(T entity) {
        // This must match the stray check in getBaseTexture, or the clothing would be drawn over
        // another skin.
        if (entity instanceof EntitySkeletonMinion && ((EntitySkeletonMinion) entity).getSkeletonType() == 2)
            return STRAY_OVERLAY;
        return null;
    }

    /**
     * Spiders and endermen have glowing eyes, as their vanilla counterparts do.
     */
    static <T extends EntityLiving & IMinionWithVariant> ResourceLocation getGlowTexture(T entity) {
        MinionVariant variant = entity.getVariant();
        // A null variant gets no glow, even though getBaseTexture draws it as a zombie.
        if (variant == null)
            return null;
        switch (variant) {
            case SPIDER:
            case CAVE_SPIDER:
                return SPIDER_EYES;
            case ENDERMAN:
                return ENDERMAN_EYES;
            // Every other variant, ZOMBIE included, has no glow layer.
            default:
                return null;
        }
    }
}
