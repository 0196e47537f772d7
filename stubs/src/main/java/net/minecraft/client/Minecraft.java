// Stand-in for Minecraft 1.12.2 (host): the client. It holds the client world and player, settings,
// the renderers, textures, particles and resources; scheduled tasks run at once, as the client thread
// is this one.
package net.minecraft.client;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import net.minecraft.client.audio.SoundHandler;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.particle.ParticleManager;
import net.minecraft.client.renderer.BlockRendererDispatcher;
import net.minecraft.client.renderer.EntityRenderer;
import net.minecraft.client.renderer.RenderItem;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.client.resources.IResourceManager;
import net.minecraft.client.resources.LanguageManager;
import net.minecraft.client.resources.SimpleReloadableResourceManager;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.entity.Entity;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public WorldClient field_71441_e;
    public EntityPlayerSP field_71439_g;
    public GameSettings field_71474_y = new GameSettings();
    public int field_71443_c = 854;
    public int field_71440_d = 480;
    public FontRenderer field_71466_p = new FontRenderer();
    public EntityRenderer field_71460_t = new EntityRenderer();
    public ParticleManager field_71452_i = new ParticleManager();
    private Entity renderViewEntity;
    private final TextureManager renderEngine = new TextureManager();
    private final TextureMap textureMapBlocks = new TextureMap();
    private final RenderManager renderManager = new RenderManager(renderEngine);
    private final RenderItem renderItem = new RenderItem();
    private final BlockRendererDispatcher blockRenderDispatcher = new BlockRendererDispatcher();
    private final SimpleReloadableResourceManager resourceManager = new SimpleReloadableResourceManager();
    private final LanguageManager languageManager = new LanguageManager();
    private final SoundHandler soundHandler = new SoundHandler();
    private float renderPartialTicks;

    private Minecraft() {
        renderManager.field_78733_k = field_71474_y;
    }

    public static Minecraft func_71410_x() {
        return INSTANCE;
    }

    public TextureManager func_110434_K() {
        return renderEngine;
    }

    public TextureMap func_147117_R() {
        return textureMapBlocks;
    }

    public RenderManager func_175598_ae() {
        return renderManager;
    }

    public RenderItem func_175599_af() {
        return renderItem;
    }

    public BlockRendererDispatcher func_175602_ab() {
        return blockRenderDispatcher;
    }

    public IResourceManager func_110442_L() {
        return resourceManager;
    }

    /** Reloads the resources: there are none here, so only the reload listeners are told. */
    public void func_110436_a() {
        resourceManager.func_110544_b();
    }

    public LanguageManager func_135016_M() {
        return languageManager;
    }

    public SoundHandler func_147118_V() {
        return soundHandler;
    }

    /** The entity the camera follows: the one set, else the player. */
    public Entity func_175606_aa() {
        return renderViewEntity != null ? renderViewEntity : field_71439_g;
    }

    /**
     * Always 0 here, as nothing sets the field; the game returns the timer's fraction of a tick.
     */
    public float func_184121_ak() {
        return renderPartialTicks;
    }

    /**
     * Runs the task on the calling thread every time and lets its exception propagate; the game
     * queues calls from other threads and returns a failed future on error.
     */
    public ListenableFuture<Object> func_152344_a(Runnable task) {
        task.run();
        return Futures.immediateFuture(null);
    }
}
