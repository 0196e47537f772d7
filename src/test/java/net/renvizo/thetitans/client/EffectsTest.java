/*
 * Drives client-side rendering and tick handlers and reads back what they recorded. The records
 * cover angles seen by a layer during a player render, vertex colours and draw calls from the
 * world-last pass, textures bound while drawing an entity, rectangles on the HUD, and animation
 * ticks adjusted by server updates. Each test builds its own client player and world through
 * clientPlayer. The recording lists on the tessellator, texture manager, GlStateManager and Gui
 * are cleared before each read, so only the pass under test is counted.
 */
package net.renvizo.thetitans.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.model.ModelPlayer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderPlayer;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.init.MobEffects;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.renvizo.thetitans.ClientModTest;
import net.renvizo.thetitans.entity.minion.EntityZombieMinion;
import net.renvizo.thetitans.entity.titan.EntityAncientTitanicGuardian;
import net.renvizo.thetitans.entity.titan.EntityCreeperTitan;
import net.renvizo.thetitans.entity.titan.EntityPigZombieTitanPlayerForm;
import net.renvizo.thetitans.items.weapons.zombiepigman.PiglinFormState;
import net.renvizo.thetitans.registries.ItemRegistry;
import net.renvizo.thetitans.util.AncientGuardianIceLock;

class EffectsTest extends ClientModTest {
    private static final Minecraft MC = Minecraft.func_71410_x();

    /**
     * Looks up by registry name, under the thetitans namespace, the items these tests use that are
     * not taken from ItemRegistry fields.
     */
    private static Item item(String name) {
        return GameRegistry.findRegistry(Item.class).getValue(new ResourceLocation("thetitans", name));
    }

    /**
     * Posts END-phase client ticks only, so anything that acts on the START phase is not advanced
     * by this helper.
     */
    private static void clientTicks(int ticks) {
        for (int i = 0; i < ticks; i++) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        }
    }

    /** The colours of every vertex drawn at the end of one world frame. */
    private static Set<Integer> frameColours() {
        Tessellator.func_178181_a().drawn.clear();
        MinecraftForge.EVENT_BUS.post(new RenderWorldLastEvent(0.0F));
        // Each vertex's float channels are rounded to 0–255 and packed as 0xRRGGBB with alpha left
        // out, so colours differing only in alpha count once; for example red 1.0, green 0.843,
        // blue 0 packs to 0xFFD700.
        return Tessellator.func_178181_a().drawn.stream().flatMap(b -> b.vertices.stream())
                .map(v -> Math.round(v.red * 255) << 16 | Math.round(v.green * 255) << 8 | Math.round(v.blue * 255))
                .collect(Collectors.toSet());
    }

    @Test
    void weaponPosesHoldWhileThePlayerIsDrawnAndThePiglinRiderIsHidden() {
        EntityPlayerSP player = clientPlayer("poser");
        World world = player.field_70170_p;
        RenderPlayer render = new RenderPlayer(MC.func_175598_ae());
        ModelPlayer model = render.func_177087_b();
        float[] seen = new float[5];
        // The layer copies four model angles into seen[0] to seen[3] at the moment layers are
        // drawn and counts its calls in seen[4], so it shows the pose held during the render
        // rather than after it.
        render.func_177094_a(new LayerRenderer<AbstractClientPlayer>() {
            @Override
            public void func_177141_a(AbstractClientPlayer entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
                seen[0] = model.field_178723_h.field_78795_f;
                seen[1] = model.field_178723_h.field_78796_g;
                seen[2] = model.field_178724_i.field_78795_f;
                seen[3] = model.field_78115_e.field_78795_f;
                seen[4]++;
            }

            @Override
            public boolean func_177142_b() {
                return false;
            }
        });

        // One tick into a spear swing (progress 1/6): the arm pulls back.
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(item("spear")));
        player.func_184609_a(EnumHand.MAIN_HAND);
        world.func_72835_b();
        render.func_76986_a(player, 0.0D, 0.0D, 0.0D, 0.0F, 0.0F);
        // One tick into a six-tick swing is progress 1/6; divided by 0.45 that is about 0.370, and
        // sin(0.370 * pi / 2) is about 0.55, the factor that scales each expected angle.
        float pull = (float) Math.sin((1.0F / 6.0F) / 0.45F * Math.PI / 2.0D);
        assertEquals(0.55F * pull, seen[0], 1.0E-5F);
        assertEquals(-0.35F * pull, seen[1], 1.0E-5F);
        assertEquals(0.10F * pull, seen[3], 1.0E-5F);
        // Read straight from the model after the render, the angle is back to 0, so the pose
        // applies only while the player is drawn.
        assertEquals(0.0F, model.field_178723_h.field_78795_f);

        // Five ticks into charging a hammer: the pose is eased in halfway (sin of a quarter turn's half).
        ItemStack hammer = new ItemStack(item("hammer"));
        player.func_184611_a(EnumHand.MAIN_HAND, hammer);
        // The hammer's use is started once, and five world ticks then pass before the render.
        hammer.func_77973_b().func_77659_a(world, player, EnumHand.MAIN_HAND);
        for (int i = 0; i < 5; i++) {
            world.func_72835_b();
        }
        render.func_76986_a(player, 0.0D, 0.0D, 0.0D, 0.0F, 0.0F);
        // The easing weight is sin(pi / 4), about 0.707, so for example the first expected angle
        // is -2.05 * 0.707, about -1.45.
        float w = (float) Math.sin(Math.PI / 4.0D);
        assertEquals(-2.05F * w, seen[0], 1.0E-5F);
        assertEquals(-1.65F * w, seen[2], 1.0E-5F);
        assertEquals(-0.20F * w, seen[3], 1.0E-5F);
        assertEquals(0.0F, model.field_78115_e.field_78795_f);

        EntityPigZombieTitanPlayerForm form = new EntityPigZombieTitanPlayerForm(world);
        form.setOwner(player);
        assertTrue(player.func_184220_m(form));
        render.func_76986_a(player, 0.0D, 0.0D, 0.0D, 0.0F, 0.0F);
        // Three renders have now run, but the count must still be 2: while the player rides the
        // piglin form the third render never reaches its layers, which is how the hidden rider is
        // checked.
        assertEquals(2.0F, seen[4]);
        // In the form with no bar switch under way, the world pass draws the pigman titan model in
        // its place at the smallest size, 2.8.
        player.getEntityData().func_74757_a(PiglinFormState.TAG_ACTIVE, true);
        // Both records are cleared so the world pass below is the only thing they hold; one
        // recorded scale must be exactly 2.8.
        MC.func_110434_K().bound.clear();
        GlStateManager.scales.clear();
        MinecraftForge.EVENT_BUS.post(new RenderWorldLastEvent(0.0F));
        assertTrue(MC.func_110434_K().bound.contains(new ResourceLocation("thetitans:textures/entities/titans/zombie_titan/pigzombie_titan/zombie_pigman_titan.png")));
        assertTrue(GlStateManager.scales.stream().anyMatch(v -> v[0] == 2.8F));
    }

    @Test
    void weaponHitsQueueEffectsThatAgeAway() {
        EntityPlayerSP player = clientPlayer("striker");
        World world = player.field_70170_p;
        EntityZombieMinion target = new EntityZombieMinion(world);
        target.func_70012_b(2.5D, 64.0D, 0.5D, 0.0F, 0.0F);
        world.func_72838_d(target);

        // Three hits with three weapons land on the same zombie minion two blocks along x, so all
        // their effects are queued before the first frame is read.
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(ItemRegistry.corrosionDrill));
        player.func_71059_n(target);
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(item("hammer")));
        player.func_71059_n(target);
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(ItemRegistry.justiceHammer));
        player.func_71059_n(target);
        // White hit flashes, the drill's helix, the hammer's crack, the justice hammer's ring and rays.
        assertTrue(frameColours().containsAll(Arrays.asList(0xFFFFFF, 0xBFC7D5, 0x5E4B3B, 0xFFD700, 0xFFF0A6)));
        // After 12 ticks the drill's helix colour is gone while the hammer's crack colour remains,
        // so the two effects age at different rates; 10 more ticks, 22 in all, clear every queued
        // effect.
        clientTicks(12);
        Set<Integer> later = frameColours();
        assertFalse(later.contains(0xBFC7D5));
        assertTrue(later.contains(0x5E4B3B));
        clientTicks(10);
        assertTrue(frameColours().isEmpty());

        // The blaze whip's trail is a timed effect of the effect manager: one quad until it dies.
        ItemStack whip = new ItemStack(item("blaze_whip"));
        player.func_184611_a(EnumHand.MAIN_HAND, whip);
        whip.func_77973_b().func_77659_a(world, player, EnumHand.MAIN_HAND);
        // frameColours is called only to fill the drawn list for this frame; the list is then
        // checked to hold one buffer of four vertices, a single quad.
        frameColours();
        assertEquals(1, Tessellator.func_178181_a().drawn.size());
        assertEquals(4, Tessellator.func_178181_a().drawn.get(0).vertices.size());
        // The trail is still drawn after 19 ticks and gone after the 20th, so its lifetime is 20
        // END client ticks.
        clientTicks(19);
        frameColours();
        assertEquals(1, Tessellator.func_178181_a().drawn.size());
        clientTicks(1);
        assertTrue(frameColours().isEmpty());
    }

    @SuppressWarnings("unchecked")
    private static List<ResourceLocation> drawBinds(EntityLivingBase entity) {
        // Clears the bound list, then draws the entity with the renderer the manager holds for its
        // class; the returned list is the same one each call clears, so it must be read before the
        // next call.
        MC.func_110434_K().bound.clear();
        ((Render<EntityLivingBase>) MC.func_175598_ae().<EntityLivingBase>func_78715_a(entity.getClass())).func_76986_a(entity, 0.0D, 0.0D, 0.0D, 0.0F, 0.0F);
        return MC.func_110434_K().bound;
    }

    @Test
    void stoneAndIceOverlaysFollowTheirEffectsAndTheWaterDomainHoldsThePlayer() {
        EntityPlayerSP player = clientPlayer("diver");
        World world = player.field_70170_p;
        ResourceLocation stone = new ResourceLocation("minecraft:textures/blocks/stone.png");
        ResourceLocation ice = new ResourceLocation("minecraft:textures/blocks/packed_ice.png");
        EntityZombieMinion mob = new EntityZombieMinion(world);
        // The stone overlay needs all three effects at once: with only the first two it is still
        // absent, and it appears once the third is added.
        assertFalse(drawBinds(mob).contains(stone));
        mob.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 100, 4));
        mob.func_70690_d(new PotionEffect(MobEffects.field_76419_f, 100, 2));
        assertFalse(drawBinds(mob).contains(stone));
        mob.func_70690_d(new PotionEffect(MobEffects.field_76437_t, 100, 1));
        assertTrue(drawBinds(mob).contains(stone));
        assertFalse(drawBinds(mob).contains(ice));
        // The ice lock, given 100 ticks, makes the packed-ice texture bound when the mob is drawn.
        AncientGuardianIceLock.apply(mob, 100);
        assertTrue(drawBinds(mob).contains(ice));

        RenderGameOverlayEvent.Post hud = new RenderGameOverlayEvent.Post(new RenderGameOverlayEvent(0.0F, new ScaledResolution(MC)), RenderGameOverlayEvent.ElementType.ALL);
        AncientGuardianIceLock.apply(player, 100);
        Gui.filledRects.clear();
        MinecraftForge.EVENT_BUS.post(hud);
        // With the player ice-locked, the first filled rectangle on the HUD must carry colour
        // 0x7A9DC7 once its alpha byte is masked off.
        assertEquals(0x7A9DC7, Gui.filledRects.get(0)[4] & 0xFFFFFF);

        // A guardian whose centre is 10 blocks from the player's: a quarter-strength dark tint,
        // and each tick the player's motion is damped and held to 2 blocks a tick.
        player.func_70012_b(0.5D, 64.0D, 0.5D, 0.0F, 0.0F);
        EntityAncientTitanicGuardian guardian = new EntityAncientTitanicGuardian(world);
        // The guardian's y is offset by half the difference of the two heights, so both centres
        // sit at the same height and the distance between them is exactly the 10 blocks along x.
        guardian.func_70012_b(10.5D, 64.0D + player.field_70131_O / 2.0D - guardian.field_70131_O / 2.0D, 0.5D, 0.0F, 0.0F);
        world.func_72838_d(guardian);
        player.field_70159_w = 3.0D;
        player.field_70179_y = 4.0D;
        player.field_70143_R = 5.0F;
        clientTicks(1);
        // Motion (3, 4) has length 5; both parts shrink by the same factor 0.4 to 1.2 and 1.6,
        // whose length is the 2-block limit, so the direction is kept; field_70143_R is reset to 0
        // as well.
        assertEquals(1.2D, player.field_70159_w, 1.0E-9D);
        assertEquals(1.6D, player.field_70179_y, 1.0E-9D);
        assertEquals(0.0F, player.field_70143_R);
        Gui.filledRects.clear();
        MinecraftForge.EVENT_BUS.post(hud);
        // The dark tint shows as a rectangle whose colour value is exactly 25 << 24: alpha 25 with
        // all colour channels at zero.
        assertTrue(Gui.filledRects.stream().anyMatch(r -> r[4] == 25 << 24));

        // With the guardian 30 blocks away, one more tick leaves field_70159_w at 1.2, so out of
        // range the motion is left as it was.
        guardian.func_70012_b(30.5D, 64.0D, 0.5D, 0.0F, 0.0F);
        clientTicks(1);
        assertEquals(1.2D, player.field_70159_w, 1.0E-9D);
    }

    @Test
    void animationPredictorFollowsTheServerTick() {
        World world = clientPlayer("predictor").field_70170_p;
        EntityCreeperTitan titan = new EntityCreeperTitan(world);
        ClientAnimationPredictor predictor = ClientAnimationPredictor.getInstance();
        // The titan starts on animation 3 at tick 10, and predictNextFrame runs once before any
        // sync.
        titan.setAnimID(3);
        titan.setAnimTick(10);
        predictor.predictNextFrame(titan);
        // Two ticks behind: moved one tick toward the server.
        predictor.syncWithServer(titan, 3, 12);
        // A sync to 12 gives 11 while a sync to 20 jumps straight to 20, so a small gap closes one
        // tick per sync and a large one at once; a change of animation id always takes the
        // server's values.
        assertEquals(11, titan.getAnimTick());
        // Far behind: taken from the server at once.
        predictor.syncWithServer(titan, 3, 20);
        assertEquals(20, titan.getAnimTick());
        // Another animation: taken from the server at once.
        predictor.syncWithServer(titan, 5, 2);
        assertEquals(5, titan.getAnimID());
        assertEquals(2, titan.getAnimTick());
    }
}
