package net.renvizo.thetitans.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderLivingBase;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.renvizo.thetitans.ClientModTest;
import net.renvizo.thetitans.client.model.ModelAncientTitanicGuardian;
import net.renvizo.thetitans.client.model.ModelCreakingTitan;
import net.renvizo.thetitans.entity.EntityGammaLightning;
import net.renvizo.thetitans.entity.minion.EntitySkeletonMinion;
import net.renvizo.thetitans.entity.misc.EntitySkully;
import net.renvizo.thetitans.entity.misc.EntityWitherTurretMortar;
import net.renvizo.thetitans.entity.misc.EntityXPBomb;
import net.renvizo.thetitans.entity.projectile.EntityTitanFireball;
import net.renvizo.thetitans.entity.titan.EntityAncientTitanicGuardian;
import net.renvizo.thetitans.entity.titan.EntityCreakingTitan;
import net.renvizo.thetitans.entity.titan.EntityCreeperTitan;

class RendererTest extends ClientModTest {
    private static final RenderManager MANAGER = Minecraft.func_71410_x().func_175598_ae();
    private static final List<ResourceLocation> BOUND = Minecraft.func_71410_x().func_110434_K().bound;

    @SuppressWarnings("unchecked")
    private static <E extends Entity> E draw(E entity) {
        BOUND.clear();
        GlStateManager.scales.clear();
        ((Render<E>) MANAGER.<E>func_78715_a(entity.getClass())).func_76986_a(entity, 0.0D, 0.0D, 0.0D, 0.0F, 0.0F);
        return entity;
    }

    private static boolean scaled(float s) {
        return GlStateManager.scales.stream().anyMatch(v -> v[0] == s && v[1] == s && v[2] == s);
    }

    @Test
    void everyRegisteredRendererDrawsItsEntityWithItsTextureAndScale() throws Exception {
        World world = clientPlayer("viewer").field_70170_p;
        for (Class<? extends Entity> c : RenderingRegistry.entityRenderers.keySet()) {
            // The lightning bolts are made by their casters with a place and a colour.
            draw(EntityGammaLightning.class.isAssignableFrom(c)
                    ? c.getConstructor(World.class, double.class, double.class, double.class, boolean.class, float.class, float.class, float.class).newInstance(world, 0.0D, 64.0D, 0.0D, true, 0.6F, 0.1F, 0.2F)
                    : c.getConstructor(World.class).newInstance(world));
        }

        EntityCreeperTitan creeper = new EntityCreeperTitan(world);
        creeper.setPowered(true);
        draw(creeper);
        assertEquals(new ResourceLocation("textures/entity/creeper/creeper.png"), BOUND.get(0));
        assertEquals(new ResourceLocation("textures/entity/creeper/creeper_armor.png"), BOUND.get(1));
        assertTrue(scaled(creeper.getRenderSizeMultiplier()));

        EntitySkeletonMinion stray = new EntitySkeletonMinion(world);
        stray.setSkeletonType(2);
        draw(stray);
        assertEquals(new ResourceLocation("textures/entity/skeleton/stray.png"), BOUND.get(0));
        assertEquals(new ResourceLocation("textures/entity/skeleton/stray_overlay.png"), BOUND.get(1));
        stray.setSkeletonType(1);
        draw(stray);
        assertEquals(new ResourceLocation("textures/entity/skeleton/wither_skeleton.png"), BOUND.get(0));
        assertTrue(scaled(1.2F));

        draw(new EntitySkully(world));
        assertEquals(new ResourceLocation("textures/entity/spider/spider.png"), BOUND.get(0));

        draw(new EntityWitherTurretMortar(world));
        assertEquals(new ResourceLocation("textures/entity/wither/wither.png"), BOUND.get(0));
        assertTrue(scaled(2.5F));

        draw(new EntityXPBomb(world));
        assertEquals(TextureMap.field_110575_b, BOUND.get(0));
        assertTrue(scaled(2.75F));
        EntityTitanFireball fireball = draw(new EntityTitanFireball(world));
        assertTrue(scaled(Math.max(1.2F, fireball.field_70130_N * 0.65F)));
    }

    @Test
    void animatedModelsPoseFromTheEntityAnimationWithoutBuildingUp() {
        World world = clientPlayer("watcher").field_70170_p;
        EntityCreakingTitan creaking = new EntityCreakingTitan(world);
        ModelCreakingTitan creakingModel = (ModelCreakingTitan) ((RenderLivingBase<?>) MANAGER.func_78715_a(EntityCreakingTitan.class)).func_177087_b();
        // Spawn animation at the start of its second phase: the first phase's pose is reached.
        creaking.setAnimID(13);
        creaking.setAnimTick(15);
        for (int frame = 0; frame < 2; frame++) {
            draw(creaking);
            assertEquals(1.2F, creakingModel.upperBody.field_78795_f, 1.0E-6F);
            assertEquals(-0.8F, creakingModel.head.field_78795_f, 1.0E-6F);
            assertEquals(18.0F, creakingModel.root.field_78797_d - 24.0F, 1.0E-6F);
        }
        // Halfway through the second phase the pose eases toward the second target.
        creaking.setAnimTick(21);
        draw(creaking);
        float inc = (float) Math.sin(0.5D * Math.PI / 2.0D);
        assertEquals(1.2F * (1.0F - inc) + 0.9F * inc, creakingModel.upperBody.field_78795_f, 1.0E-5F);

        EntityAncientTitanicGuardian guardian = new EntityAncientTitanicGuardian(world);
        ModelAncientTitanicGuardian guardianModel = (ModelAncientTitanicGuardian) ((RenderLivingBase<?>) MANAGER.func_78715_a(EntityAncientTitanicGuardian.class)).func_177087_b();
        guardian.setAnimID(ModelAncientTitanicGuardian.ANIM_TAIL_SWIPE_L);
        guardian.setAnimTick(6);
        for (int frame = 0; frame < 2; frame++) {
            draw(guardian);
            assertEquals(2.1F, guardianModel.head.field_78796_g, 1.0E-6F);
            assertEquals(0.7854F, guardianModel.spikepart0.field_78808_h, 1.0E-6F);
        }
    }
}
