/*
 * Sets up the client side of the mod. During Forge pre-initialization it runs the shared
 * CommonProxy setup, subscribes a set of client-only handlers to MinecraftForge.EVENT_BUS, starts
 * TitanRenderFXDispatcher, attaches an item-stack renderer to one item when that item exists, and
 * then binds each mod entity class to a renderer factory through renderEntities.
 * Post-initialization adds only the second half of key binding setup. The spawn...FX overrides let
 * shared code ask for visual effects without checking the side itself: each passes its arguments
 * unchanged to a TitanRenderFXDispatcher method, but only for a non-null world (or entity) whose
 * field_72995_K flag is true, and otherwise does nothing. Because the dispatcher is initialized in
 * preInit, effect requests are expected only after that phase has run.
 */
package net.renvizo.thetitans;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.ModelSpider;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderFallingBlock;
import net.minecraft.client.renderer.entity.RenderIronGolem;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.renvizo.thetitans.client.entity.renders.RenderCaveSpiderTitanProto;
import net.renvizo.thetitans.client.entity.renders.RenderCreeperOther;
import net.renvizo.thetitans.client.entity.renders.RenderEnderColossusCrystal;
import net.renvizo.thetitans.client.entity.renders.RenderEnderSquid;
import net.renvizo.thetitans.client.entity.renders.RenderEvilGolem;
import net.renvizo.thetitans.client.entity.renders.RenderExecutorDragon;
import net.renvizo.thetitans.client.entity.renders.RenderGammaLightning;
import net.renvizo.thetitans.client.entity.renders.RenderHarcadiumGolem;
import net.renvizo.thetitans.client.entity.renders.RenderHuskTitanProto;
import net.renvizo.thetitans.client.entity.renders.RenderJusticeHammerAnchor;
import net.renvizo.thetitans.client.entity.renders.RenderPigZombieTitanProto;
import net.renvizo.thetitans.client.entity.renders.RenderSilverfishOther;
import net.renvizo.thetitans.client.entity.renders.RenderSilverfishTitanProto;
import net.renvizo.thetitans.client.entity.renders.RenderSkeletonTitanProto;
import net.renvizo.thetitans.client.entity.renders.RenderSlimeOther;
import net.renvizo.thetitans.client.entity.renders.RenderSpiderOther;
import net.renvizo.thetitans.client.entity.renders.RenderSpiderTitanProto;
import net.renvizo.thetitans.client.entity.renders.RenderThinUndeadOther;
import net.renvizo.thetitans.client.entity.renders.RenderTinFlyingTool;
import net.renvizo.thetitans.client.entity.renders.RenderTitanMinion;
import net.renvizo.thetitans.client.entity.renders.RenderTitanSpirit;
import net.renvizo.thetitans.client.entity.renders.RenderUndeadOther;
import net.renvizo.thetitans.client.entity.renders.RenderUrLightning;
import net.renvizo.thetitans.client.entity.renders.RenderVoidGolem;
import net.renvizo.thetitans.client.entity.renders.RenderWitherTurret;
import net.renvizo.thetitans.client.entity.renders.RenderWitherTurretGround;
import net.renvizo.thetitans.client.entity.renders.RenderWitherTurretMortar;
import net.renvizo.thetitans.client.entity.renders.RenderWitherzilla;
import net.renvizo.thetitans.client.entity.renders.RenderWraith;
import net.renvizo.thetitans.client.entity.renders.RenderZombieTitanProto;
import net.renvizo.thetitans.client.event.CameraShakeHandler;
import net.renvizo.thetitans.client.fx.TitanRenderFXDispatcher;
import net.renvizo.thetitans.client.i18n.LangFixer;
import net.renvizo.thetitans.client.render.RenderBedrockArrow;
import net.renvizo.thetitans.client.render.RenderCaveSpiderTitan;
import net.renvizo.thetitans.client.render.RenderCreakingTitan;
import net.renvizo.thetitans.client.render.RenderCreeperTitan;
import net.renvizo.thetitans.client.render.RenderEnderColossus;
import net.renvizo.thetitans.client.render.RenderGargoyleTitan;
import net.renvizo.thetitans.client.render.RenderGargoyleTitanFireball;
import net.renvizo.thetitans.client.render.RenderGrowthSerum;
import net.renvizo.thetitans.client.render.RenderGuardianShield;
import net.renvizo.thetitans.client.render.RenderHarcadiumArrow;
import net.renvizo.thetitans.client.render.RenderItemStackEntity;
import net.renvizo.thetitans.client.render.RenderMagmaCubeTitan;
import net.renvizo.thetitans.client.render.RenderPigZombieTitan;
import net.renvizo.thetitans.client.render.RenderProtoBall;
import net.renvizo.thetitans.client.render.RenderSilverfishTitan;
import net.renvizo.thetitans.client.render.RenderSkeletonTitanFixed;
import net.renvizo.thetitans.client.render.RenderSkeletonTitanGiantArrow;
import net.renvizo.thetitans.client.render.RenderSlimeTitan;
import net.renvizo.thetitans.client.render.RenderSnowGolemTitan;
import net.renvizo.thetitans.client.render.RenderSpiderTitan;
import net.renvizo.thetitans.client.render.RenderStoneWingRock;
import net.renvizo.thetitans.client.render.RenderTitanArrow;
import net.renvizo.thetitans.client.render.RenderWaterDimensionalWave;
import net.renvizo.thetitans.client.render.RenderWitherBladeCompanion;
import net.renvizo.thetitans.client.renderer.entity.RenderBlazeTitan;
import net.renvizo.thetitans.client.renderer.entity.RenderGhastTitan;
import net.renvizo.thetitans.client.renderer.entity.RenderIronGolemTitan;
import net.renvizo.thetitans.entity.EntityGammaLightning;
import net.renvizo.thetitans.entity.EntityUrLightning;
import net.renvizo.thetitans.entity.boss.EntityCaveSpiderTitanProto;
import net.renvizo.thetitans.entity.boss.EntityHuskTitanProto;
import net.renvizo.thetitans.entity.boss.EntityPigZombieTitanProto;
import net.renvizo.thetitans.entity.boss.EntitySilverfishTitanProto;
import net.renvizo.thetitans.entity.boss.EntitySkeletonTitanProto;
import net.renvizo.thetitans.entity.boss.EntitySpiderTitanProto;
import net.renvizo.thetitans.entity.boss.EntityZombieTitanProto;
import net.renvizo.thetitans.entity.minion.EntityBlazeMinion;
import net.renvizo.thetitans.entity.minion.EntityCaveSpiderMinion;
import net.renvizo.thetitans.entity.minion.EntityCreeperMinion;
import net.renvizo.thetitans.entity.minion.EntityEndermanMinion;
import net.renvizo.thetitans.entity.minion.EntityGhastGuard;
import net.renvizo.thetitans.entity.minion.EntityGhastMinion;
import net.renvizo.thetitans.entity.minion.EntityGiantZombieBetter;
import net.renvizo.thetitans.entity.minion.EntityMagmaCubeMinion;
import net.renvizo.thetitans.entity.minion.EntityPigZombieMinion;
import net.renvizo.thetitans.entity.minion.EntitySilverfishMinion;
import net.renvizo.thetitans.entity.minion.EntitySkeletonMinion;
import net.renvizo.thetitans.entity.minion.EntitySlimeMinion;
import net.renvizo.thetitans.entity.minion.EntitySnowGolemMinion;
import net.renvizo.thetitans.entity.minion.EntitySpiderMinion;
import net.renvizo.thetitans.entity.minion.EntityTitanMinion;
import net.renvizo.thetitans.entity.minion.EntityWitherMinion;
import net.renvizo.thetitans.entity.minion.EntityWitherzillaMinion;
import net.renvizo.thetitans.entity.minion.EntityZombieMinion;
import net.renvizo.thetitans.entity.misc.EntityCreeperOther;
import net.renvizo.thetitans.entity.misc.EntityCustomFireball;
import net.renvizo.thetitans.entity.misc.EntityEnderSquid;
import net.renvizo.thetitans.entity.misc.EntityEvilGolem;
import net.renvizo.thetitans.entity.misc.EntityFallingBlockTitan;
import net.renvizo.thetitans.entity.misc.EntityGargoyle;
import net.renvizo.thetitans.entity.misc.EntityHarcadiumGolem;
import net.renvizo.thetitans.entity.misc.EntityItemBomb;
import net.renvizo.thetitans.entity.misc.EntitySilverfishOther;
import net.renvizo.thetitans.entity.misc.EntitySkulling;
import net.renvizo.thetitans.entity.misc.EntitySlimeOther;
import net.renvizo.thetitans.entity.misc.EntitySpiderOther;
import net.renvizo.thetitans.entity.misc.EntityStoneWingDebrisBlock;
import net.renvizo.thetitans.entity.misc.EntityThinUndeadOther;
import net.renvizo.thetitans.entity.misc.EntityTinFlyingTool;
import net.renvizo.thetitans.entity.misc.EntityTitanItemDrop;
import net.renvizo.thetitans.entity.misc.EntityTitanSpirit;
import net.renvizo.thetitans.entity.misc.EntityUndeadOther;
import net.renvizo.thetitans.entity.misc.EntityVoidGolem;
import net.renvizo.thetitans.entity.misc.EntityWitherBladeCompanion;
import net.renvizo.thetitans.entity.misc.EntityWitherTurret;
import net.renvizo.thetitans.entity.misc.EntityWitherTurretGround;
import net.renvizo.thetitans.entity.misc.EntityWitherTurretMortar;
import net.renvizo.thetitans.entity.misc.EntityWraith;
import net.renvizo.thetitans.entity.misc.EntityXPBomb;
import net.renvizo.thetitans.entity.projectile.EntityBedrockArrow;
import net.renvizo.thetitans.entity.projectile.EntityBlazeMinionFireball;
import net.renvizo.thetitans.entity.projectile.EntityBulletWitherSkull;
import net.renvizo.thetitans.entity.projectile.EntityDragonLightningBall;
import net.renvizo.thetitans.entity.projectile.EntityGargoyleTitanFireball;
import net.renvizo.thetitans.entity.projectile.EntityGhastGuardFireball;
import net.renvizo.thetitans.entity.projectile.EntityGhastMinionFireball;
import net.renvizo.thetitans.entity.projectile.EntityGrowthSerum;
import net.renvizo.thetitans.entity.projectile.EntityHarcadiumArrow;
import net.renvizo.thetitans.entity.projectile.EntityHomingWitherSkull;
import net.renvizo.thetitans.entity.projectile.EntityIceBall;
import net.renvizo.thetitans.entity.projectile.EntityLavaSpit;
import net.renvizo.thetitans.entity.projectile.EntityLightningBall;
import net.renvizo.thetitans.entity.projectile.EntityMortarWitherSkull;
import net.renvizo.thetitans.entity.projectile.EntityProtoBall;
import net.renvizo.thetitans.entity.projectile.EntitySkeletonTitanGiantArrow;
import net.renvizo.thetitans.entity.projectile.EntityStoneWingRock;
import net.renvizo.thetitans.entity.projectile.EntityThunderboltShot;
import net.renvizo.thetitans.entity.projectile.EntityTitanArrow;
import net.renvizo.thetitans.entity.projectile.EntityTitanFireball;
import net.renvizo.thetitans.entity.projectile.EntityWaterDimensionalWave;
import net.renvizo.thetitans.entity.projectile.EntityWebShot;
import net.renvizo.thetitans.entity.projectile.EntityWitherzillaSkull;
import net.renvizo.thetitans.entity.titan.EntityAncientTitanicGuardian;
import net.renvizo.thetitans.entity.titan.EntityBlazeTitan;
import net.renvizo.thetitans.entity.titan.EntityCaveSpiderTitan;
import net.renvizo.thetitans.entity.titan.EntityCreakingTitan;
import net.renvizo.thetitans.entity.titan.EntityEnderColossus;
import net.renvizo.thetitans.entity.titan.EntityGargoyleTitan;
import net.renvizo.thetitans.entity.titan.EntityGhastTitan;
import net.renvizo.thetitans.entity.titan.EntityIronGolemTitan;
import net.renvizo.thetitans.entity.titan.EntityMagmaCubeTitan;
import net.renvizo.thetitans.entity.titan.EntitySilverfishTitan;
import net.renvizo.thetitans.entity.titan.EntitySlimeTitan;
import net.renvizo.thetitans.entity.titan.EntitySnowGolemTitan;
import net.renvizo.thetitans.entity.titan.minion.EntityEnderColossusCrystal;

import cytanix.AnimationAPI.client.RenderStateFixHandler;

/**
 * Subclass of CommonProxy whose overrides add client-only work. Both lifecycle overrides call
 * their super version first, so the shared setup runs before anything added here.
 */
public class ClientProxy extends CommonProxy 
{
	/**
	 * The order of steps matters. The common setup runs first, then the event handlers are
	 * subscribed, then the dispatcher is initialized, and the renderer factories are registered
	 * last. RenderingRegistry only turns factories into renderers later, when the render manager
	 * is built, so they must be registered during pre-initialization and not in a later phase.
	 */
	@Override
    public void preInit(FMLPreInitializationEvent e)
	{
		// Runs before every client step, so the client additions below always come after the
		// shared pre-initialization work and never before it.
		super.preInit(e);
        // The language and render-state helpers are set up once here, before any event handler is
        // subscribed. What each one does is defined in its own class.
        LangFixer.register();
        RenderStateFixHandler.ensureRegistered();
        // Key binding setup is split across two phases. This half pairs with Keybinds.postInit in
        // postInit, so removing either call leaves the setup only half done.
        net.renvizo.thetitans.client.keybind.Keybinds.preInit();
        // Each handler is passed as a new instance, so the event bus subscribes that object's
        // instance handler methods. The proxy keeps no reference of its own to these objects, so
        // it cannot unregister them later.
        MinecraftForge.EVENT_BUS.register(new CameraShakeHandler());
        // This handler comes from the shared util package, not the titans client package, but it
        // is subscribed the same way as the others.
        MinecraftForge.EVENT_BUS.register(new net.renvizo.util.internal.events.ClientEventHandler());
        MinecraftForge.EVENT_BUS.register(new net.renvizo.thetitans.client.event.WeaponFXEventHandler());
        MinecraftForge.EVENT_BUS.register(new net.renvizo.thetitans.client.event.WeaponAbilityFXEventHandler());
        MinecraftForge.EVENT_BUS.register(new net.renvizo.thetitans.client.event.WeaponPoseEventHandler());
        MinecraftForge.EVENT_BUS.register(new net.renvizo.thetitans.client.event.WeaponFirstPersonPoseEventHandler());
        MinecraftForge.EVENT_BUS.register(
                new net.renvizo.thetitans.client.event.WitherScytheOrbitRenderHandler());
        MinecraftForge.EVENT_BUS.register(
                new net.renvizo.thetitans.client.event.BoneSpearConvergeRenderHandler());
        MinecraftForge.EVENT_BUS.register(new net.renvizo.thetitans.client.event.PiglinFormClientTickHandler());
        MinecraftForge.EVENT_BUS.register(new net.renvizo.thetitans.client.event.PiglinFormPlayerHideHandler());
        MinecraftForge.EVENT_BUS.register(new net.renvizo.thetitans.client.event.PlayerZombieTitanClientTickHandler());
        MinecraftForge.EVENT_BUS.register(new net.renvizo.thetitans.client.event.PlayerZombieTitanAnimationHandler());
        MinecraftForge.EVENT_BUS.register(new net.renvizo.thetitans.client.event.PlayerZombieTitanModelSwapHandler());
        MinecraftForge.EVENT_BUS.register(new net.renvizo.thetitans.client.event.VengeanceBladeCameraHandler());
        MinecraftForge.EVENT_BUS.register(new net.renvizo.thetitans.client.event.PetrifyStoneOverlayRenderHandler());
        MinecraftForge.EVENT_BUS.register(new net.renvizo.thetitans.client.event.AncientGuardianIceOverlayRenderHandler());
        MinecraftForge.EVENT_BUS.register(new net.renvizo.thetitans.client.event.AncientGuardianWaterDomainClientHandler());
        MinecraftForge.EVENT_BUS.register(new net.renvizo.thetitans.client.event.AncientGuardianFXClientHandler());
        MinecraftForge.EVENT_BUS.register(new net.renvizo.thetitans.client.event.GrassStepParticleHandler());
        // Registered on the same bus during pre-initialization like the others, so it is in place
        // before any event that fires after this phase.
        MinecraftForge.EVENT_BUS.register(new net.renvizo.thetitans.client.fx.TitanFXTextureStitcher());
        MinecraftForge.EVENT_BUS.register(new net.renvizo.thetitans.client.event.PiglinFormRenderHandler());
        MinecraftForge.EVENT_BUS.register(new net.renvizo.thetitans.client.event.WitherBladeFootSwordRenderHandler());
        // Passing the Class object instead of an instance makes the Forge event bus subscribe the
        // class's static handler methods. Any handler in GuiDamageNumbers must therefore be static
        // to receive events.
        MinecraftForge.EVENT_BUS.register(net.renvizo.thetitans.client.gui.GuiDamageNumbers.class);
        // The instance returned by getInstance is subscribed instead of a new one. The object that
        // receives events is therefore the same one that other callers of getInstance get.
        MinecraftForge.EVENT_BUS.register(net.renvizo.thetitans.client.render.effect.EffectManager.getInstance());
        // Prepares the dispatcher that every spawn...FX override below forwards to. It runs after
        // the handlers are subscribed and before renderer registration, so it is ready by the end
        // of pre-initialization.
        net.renvizo.thetitans.client.fx.TitanRenderFXDispatcher.init();
        // If the item field is null at this point, the custom renderer is not attached, and the
        // call below would otherwise throw a NullPointerException. When it is skipped, the item
        // keeps whatever rendering it had.
        if (net.renvizo.thetitans.registries.ItemRegistry.witherBlade != null) {
            net.renvizo.thetitans.registries.ItemRegistry.witherBlade.setTileEntityItemStackRenderer(
                new net.renvizo.thetitans.client.render.item.WitherBladeStarryRenderer());
        }
        // Health and boss-bar overlays are subscribed after the FX setup. Each is a new instance
        // held by the bus.
        MinecraftForge.EVENT_BUS.register(new net.renvizo.thetitans.client.gui.PlayerHealthOverlay());
        // The overlay receives the value of Minecraft.func_71410_x() once, at construction time
        // during pre-initialization, and not each time an event fires.
        MinecraftForge.EVENT_BUS.register(new net.renvizo.thetitans.client.gui.TitanBossBarOverlay(Minecraft.func_71410_x()));
        // Prints straight to standard output rather than to a logger. This and the other bracketed
        // progress messages in this class appear in the console with the same prefix.
        System.out.println("[ClientProxy] Titan Boss Bar Overlay registered!");
        // Biome name localization is registered before renderer registration. Moving it after
        // renderEntities would not change when renderers are built, because that call only records
        // factories.
        net.renvizo.thetitans.client.i18n.BiomeNameLocalizer.register();
        // Renderer registration runs last in pre-initialization. It only records factories, so its
        // place after the event handlers has no effect on when renderers are actually created.
        renderEntities();
	}
	
	/**
	 * Finishes the key binding setup begun in preInit, after the common post-initialization has
	 * run.
	 */
	@Override
    public void postInit(FMLPostInitializationEvent e)
	{
		super.postInit(e);
        net.renvizo.thetitans.client.keybind.Keybinds.postInit();
	}

	/**
	 * The unchecked suppression covers the raw Render casts below, which register renderers typed
	 * for other entity classes against mod entity classes.
	 */
	@SuppressWarnings("unchecked")
	public void renderEntities() 
	{
        // Marks the start of registration in the console, so a missing completion message shows
        // that an exception stopped this method partway through.
        System.out.println("[ClientProxy] Starting entity renderer registration...");
        // Each call maps one entity class to a factory lambda. The lambda does not run here; it
        // runs later, once per class, receives the render manager and returns the renderer used
        // for every entity of that class. Registering the same class twice would make the later
        // factory replace the earlier one.
        RenderingRegistry.registerEntityRenderingHandler(EntitySilverfishTitanProto.class,
                manager -> new RenderSilverfishTitanProto(manager));
        RenderingRegistry.registerEntityRenderingHandler(EntityCaveSpiderTitanProto.class,
                manager -> new RenderCaveSpiderTitanProto(manager));
        RenderingRegistry.registerEntityRenderingHandler(EntitySpiderTitanProto.class,
                manager -> new RenderSpiderTitanProto(manager));
        RenderingRegistry.registerEntityRenderingHandler(EntitySkeletonTitanProto.class,
                manager -> new RenderSkeletonTitanProto(manager));
        RenderingRegistry.registerEntityRenderingHandler(EntityZombieTitanProto.class,
                manager -> new RenderZombieTitanProto(manager));
        // This and several later lines name classes by their full package path instead of
        // importing them. The effect is the same as an import.
        RenderingRegistry.registerEntityRenderingHandler(net.renvizo.thetitans.entity.titan.EntityZombieTitan.class,
                manager -> new net.renvizo.thetitans.client.renderer.entity.RenderZombieTitanFull(manager));
        // 骷髅泰坦与凋零骷髅泰坦共用同一个渲染器
        RenderingRegistry.registerEntityRenderingHandler(net.renvizo.thetitans.entity.titan.EntitySkeletonTitan.class,
                manager -> new RenderSkeletonTitanFixed(manager));
        // Because each factory call builds a new renderer, the two skeleton titan classes share a
        // renderer class but get separate renderer instances.
        RenderingRegistry.registerEntityRenderingHandler(net.renvizo.thetitans.entity.titan.EntityWitherSkeletonTitan.class,
                manager -> new RenderSkeletonTitanFixed(manager));
        RenderingRegistry.registerEntityRenderingHandler(net.renvizo.thetitans.entity.titan.EntityCreeperTitan.class,
                manager -> new RenderCreeperTitan(manager));
        // Printed just before this registration, so the console shows which class was being
        // registered if the line after it fails.
        System.out.println("[ClientProxy] Register EntityPigZombieTitan renderer: RenderPigZombieTitan");
        RenderingRegistry.registerEntityRenderingHandler(net.renvizo.thetitans.entity.titan.EntityPigZombieTitan.class,
                manager -> new RenderPigZombieTitan(manager));
        // 猪人泰坦玩家形态复用 RenderPigZombieTitan
        RenderingRegistry.registerEntityRenderingHandler(net.renvizo.thetitans.entity.titan.EntityPigZombieTitanPlayerForm.class,
                manager -> new RenderPigZombieTitan(manager));
        // Like the message above, this names the pairing before the call, so a failure in the
        // registration that follows is easy to place in the console.
        System.out.println("[ClientProxy] Register EntitySpiderTitan renderer: RenderSpiderTitan");
        RenderingRegistry.registerEntityRenderingHandler(net.renvizo.thetitans.entity.titan.EntitySpiderTitan.class,
                manager -> new RenderSpiderTitan(manager));
        System.out.println("[ClientProxy] Register EntityWitherzilla renderer: RenderWitherzilla");
        // The Witherzilla and the executor dragon below come from the god package, not the titan
        // package, but they are registered the same way.
        RenderingRegistry.registerEntityRenderingHandler(net.renvizo.thetitans.entity.god.EntityWitherzilla.class,
                manager -> new RenderWitherzilla(manager));
        System.out.println("[ClientProxy] Register EntityExecutorDragon renderer: RenderExecutorDragon");
        RenderingRegistry.registerEntityRenderingHandler(net.renvizo.thetitans.entity.god.EntityExecutorDragon.class,
                manager -> new RenderExecutorDragon(manager));
        // The proto titan classes here are imported from the boss package, unlike the full titan
        // classes above, which are named by package path.
        RenderingRegistry.registerEntityRenderingHandler(EntityHuskTitanProto.class,
                manager -> new RenderHuskTitanProto(manager));
        RenderingRegistry.registerEntityRenderingHandler(EntityPigZombieTitanProto.class,
                manager -> new RenderPigZombieTitanProto(manager));
        // The two lightning entities each have their own renderer class and are registered before
        // the titans that follow.
        RenderingRegistry.registerEntityRenderingHandler(EntityGammaLightning.class,
                manager -> new RenderGammaLightning(manager));
        RenderingRegistry.registerEntityRenderingHandler(EntityUrLightning.class,
                manager -> new RenderUrLightning(manager));
        RenderingRegistry.registerEntityRenderingHandler(EntityBlazeTitan.class,
                manager -> new RenderBlazeTitan(manager));
        RenderingRegistry.registerEntityRenderingHandler(EntityEnderColossus.class,
                manager -> new RenderEnderColossus(manager));
        // The crystal comes from the titan minion package but uses its own renderer, not the
        // generic minion renderer used further down.
        RenderingRegistry.registerEntityRenderingHandler(EntityEnderColossusCrystal.class,
                manager -> new RenderEnderColossusCrystal(manager));
        RenderingRegistry.registerEntityRenderingHandler(EntityGhastTitan.class,
                manager -> new RenderGhastTitan(manager));
        // This renderer class is also registered for EntityJusticeIronGolem further down, so a
        // change to it affects both entity types.
        RenderingRegistry.registerEntityRenderingHandler(EntityIronGolemTitan.class,
                manager -> new RenderIronGolemTitan(manager));
        // The growth serum projectile is registered among the titans rather than with the other
        // projectiles. Registration order does not affect which renderer an entity gets.
        RenderingRegistry.registerEntityRenderingHandler(EntityGrowthSerum.class,
                manager -> new RenderGrowthSerum(manager));
        RenderingRegistry.registerEntityRenderingHandler(EntityMagmaCubeTitan.class,
                manager -> new RenderMagmaCubeTitan(manager));
        RenderingRegistry.registerEntityRenderingHandler(EntitySlimeTitan.class,
                manager -> new RenderSlimeTitan(manager));
        RenderingRegistry.registerEntityRenderingHandler(EntitySilverfishTitan.class,
                manager -> new RenderSilverfishTitan(manager));
        RenderingRegistry.registerEntityRenderingHandler(EntitySnowGolemTitan.class,
                manager -> new RenderSnowGolemTitan(manager));
        RenderingRegistry.registerEntityRenderingHandler(EntityCaveSpiderTitan.class,
                manager -> new RenderCaveSpiderTitan(manager));
        RenderingRegistry.registerEntityRenderingHandler(EntityGargoyleTitan.class,
                manager -> new RenderGargoyleTitan(manager));
        RenderingRegistry.registerEntityRenderingHandler(EntityCreakingTitan.class,
                manager -> new RenderCreakingTitan(manager));
        // The full package path is used here because the ancient guardian renderer is not
        // imported.
        RenderingRegistry.registerEntityRenderingHandler(EntityAncientTitanicGuardian.class,
                manager -> new net.renvizo.thetitans.client.renderer.entity.RenderAncientTitanicGuardian(manager));
        RenderingRegistry.registerEntityRenderingHandler(EntityGargoyleTitanFireball.class,
                manager -> new RenderGargoyleTitanFireball(manager));
        RenderingRegistry.registerEntityRenderingHandler(EntityStoneWingRock.class,
                manager -> new RenderStoneWingRock(manager));
        // The guardian shield and justice hammer anchor come from the misc package. Both are named
        // by full path and each has its own renderer.
        RenderingRegistry.registerEntityRenderingHandler(net.renvizo.thetitans.entity.misc.EntityGuardianShield.class,
                manager -> new RenderGuardianShield(manager));
        RenderingRegistry.registerEntityRenderingHandler(net.renvizo.thetitans.entity.misc.EntityJusticeHammerAnchor.class,
                manager -> new RenderJusticeHammerAnchor(manager));
        // 正义铁傀儡复用铁傀儡泰坦渲染器
        RenderingRegistry.registerEntityRenderingHandler(net.renvizo.thetitans.entity.titan.EntityJusticeIronGolem.class,
                manager -> new RenderIronGolemTitan(manager));
        // Marks the end of the titan registrations. The minion, misc and projectile registrations
        // that follow still run after it.
        System.out.println("[ClientProxy] New ported titan creature renderer registration complete!");
        // Every minion class from here down to EntityWitherzillaMinion shares the generic
        // RenderTitanMinion. The diamond lets Java infer its type argument from each entity class,
        // so no cast is needed. Any differences in how minion types look must be handled inside
        // that one renderer class.
        RenderingRegistry.registerEntityRenderingHandler(EntityTitanMinion.class, manager -> new RenderTitanMinion<>(manager));
        RenderingRegistry.registerEntityRenderingHandler(EntityZombieMinion.class, manager -> new RenderTitanMinion<>(manager));
        RenderingRegistry.registerEntityRenderingHandler(EntitySkeletonMinion.class, manager -> new RenderTitanMinion<>(manager));
        RenderingRegistry.registerEntityRenderingHandler(EntityCreeperMinion.class, manager -> new RenderTitanMinion<>(manager));
        RenderingRegistry.registerEntityRenderingHandler(EntityPigZombieMinion.class, manager -> new RenderTitanMinion<>(manager));
        RenderingRegistry.registerEntityRenderingHandler(EntitySpiderMinion.class, manager -> new RenderTitanMinion<>(manager));
        RenderingRegistry.registerEntityRenderingHandler(EntityCaveSpiderMinion.class, manager -> new RenderTitanMinion<>(manager));
        RenderingRegistry.registerEntityRenderingHandler(EntityEndermanMinion.class, manager -> new RenderTitanMinion<>(manager));
        RenderingRegistry.registerEntityRenderingHandler(EntitySilverfishMinion.class, manager -> new RenderTitanMinion<>(manager));
        RenderingRegistry.registerEntityRenderingHandler(EntityBlazeMinion.class, manager -> new RenderTitanMinion<>(manager));
        RenderingRegistry.registerEntityRenderingHandler(EntityGhastMinion.class, manager -> new RenderTitanMinion<>(manager));
        RenderingRegistry.registerEntityRenderingHandler(EntityGhastGuard.class, manager -> new RenderTitanMinion<>(manager));
        RenderingRegistry.registerEntityRenderingHandler(EntityMagmaCubeMinion.class, manager -> new RenderTitanMinion<>(manager));
        RenderingRegistry.registerEntityRenderingHandler(EntitySlimeMinion.class, manager -> new RenderTitanMinion<>(manager));
        RenderingRegistry.registerEntityRenderingHandler(EntitySnowGolemMinion.class, manager -> new RenderTitanMinion<>(manager));
        RenderingRegistry.registerEntityRenderingHandler(EntityWitherMinion.class, manager -> new RenderTitanMinion<>(manager));
        RenderingRegistry.registerEntityRenderingHandler(EntityGiantZombieBetter.class, manager -> new RenderTitanMinion<>(manager));
        RenderingRegistry.registerEntityRenderingHandler(EntityWitherzillaMinion.class, manager -> new RenderTitanMinion<>(manager));
        // The evil golem gets its own renderer, unlike the minion classes above that share one.
        RenderingRegistry.registerEntityRenderingHandler(EntityEvilGolem.class, manager -> new RenderEvilGolem(manager));
        // 原版渲染器的实体类型不匹配，按原始类型 Render 注册
        RenderingRegistry.registerEntityRenderingHandler(EntityGargoyle.class, manager -> (Render) new RenderIronGolem(manager));
        // Drawn with the vanilla spider model and texture; the vanilla spider renderer itself only
        // takes spiders.
        RenderingRegistry.registerEntityRenderingHandler(EntitySkulling.class, manager -> new RenderLiving<EntitySkulling>(manager, new ModelSpider(), 1.0F)
        {
            // The anonymous RenderLiving subclass is typed for EntitySkulling, so no raw cast is
            // needed. The 1.0F argument is the shadow size. Overriding func_110775_a supplies the
            // texture and builds a new ResourceLocation on each call. A path with no domain prefix
            // resolves in the minecraft namespace, which is why the vanilla spider texture is
            // found.
            @Override
            protected ResourceLocation func_110775_a(EntitySkulling entity)
            {
                return new ResourceLocation("textures/entity/spider/spider.png");
            }
        });
        // The three turret kinds each have a separate entity class and renderer. A new turret kind
        // needs its own line here, or it would have no renderer.
        RenderingRegistry.registerEntityRenderingHandler(EntityWitherTurret.class, manager -> new RenderWitherTurret(manager));
        RenderingRegistry.registerEntityRenderingHandler(EntityWitherTurretGround.class, manager -> new RenderWitherTurretGround(manager));
        RenderingRegistry.registerEntityRenderingHandler(EntityWitherTurretMortar.class, manager -> new RenderWitherTurretMortar(manager));
        // Each Other variant is paired with a renderer of matching name. None of them falls back
        // on the minion renderer.
        RenderingRegistry.registerEntityRenderingHandler(EntitySilverfishOther.class, manager -> new RenderSilverfishOther(manager));
        RenderingRegistry.registerEntityRenderingHandler(EntitySpiderOther.class, manager -> new RenderSpiderOther(manager));
        RenderingRegistry.registerEntityRenderingHandler(EntityCreeperOther.class, manager -> new RenderCreeperOther(manager));
        RenderingRegistry.registerEntityRenderingHandler(EntitySlimeOther.class, manager -> new RenderSlimeOther(manager));
        RenderingRegistry.registerEntityRenderingHandler(EntityUndeadOther.class, manager -> new RenderUndeadOther(manager));
        RenderingRegistry.registerEntityRenderingHandler(EntityThinUndeadOther.class, manager -> new RenderThinUndeadOther(manager));
        // These misc entities each use a dedicated renderer class built from the render manager in
        // the same way.
        RenderingRegistry.registerEntityRenderingHandler(EntityEnderSquid.class, manager -> new RenderEnderSquid(manager));
        RenderingRegistry.registerEntityRenderingHandler(EntityWraith.class, manager -> new RenderWraith(manager));
        RenderingRegistry.registerEntityRenderingHandler(EntityTitanSpirit.class, manager -> new RenderTitanSpirit(manager));
        RenderingRegistry.registerEntityRenderingHandler(EntityHarcadiumGolem.class, manager -> new RenderHarcadiumGolem(manager));
        RenderingRegistry.registerEntityRenderingHandler(EntityVoidGolem.class, manager -> new RenderVoidGolem(manager));
        RenderingRegistry.registerEntityRenderingHandler(EntityTinFlyingTool.class, manager -> new RenderTinFlyingTool(manager));
        RenderingRegistry.registerEntityRenderingHandler(EntityWitherBladeCompanion.class, manager -> new RenderWitherBladeCompanion(manager));
        // RenderFallingBlock is declared for a different entity type, so the raw cast only
        // bypasses the compile-time generic check. The entity classes registered with it must work
        // with what that renderer reads from the entities it draws.
        RenderingRegistry.registerEntityRenderingHandler(EntityFallingBlockTitan.class, manager -> (Render) new RenderFallingBlock(manager));
        // The debris block entity reuses the falling-block renderer through the same raw cast.
        // This registration still gets its own renderer instance.
        RenderingRegistry.registerEntityRenderingHandler(EntityStoneWingDebrisBlock.class, manager -> (Render) new RenderFallingBlock(manager));
        // The arrow and ball projectiles here use dedicated renderers. Most projectiles further
        // down are drawn as item stacks instead.
        RenderingRegistry.registerEntityRenderingHandler(EntitySkeletonTitanGiantArrow.class, manager -> new RenderSkeletonTitanGiantArrow(manager));
        RenderingRegistry.registerEntityRenderingHandler(EntityHarcadiumArrow.class, manager -> new RenderHarcadiumArrow(manager));
        RenderingRegistry.registerEntityRenderingHandler(EntityBedrockArrow.class, manager -> new RenderBedrockArrow(manager));
        RenderingRegistry.registerEntityRenderingHandler(EntityProtoBall.class, manager -> new RenderProtoBall(manager));
        RenderingRegistry.registerEntityRenderingHandler(EntityWaterDimensionalWave.class, manager -> new RenderWaterDimensionalWave(manager));
        // RenderItemStackEntity：以单个物品渲染的实体，参数依次为物品、缩放、布尔开关。
        RenderingRegistry.registerEntityRenderingHandler(EntityXPBomb.class,
                m -> new RenderItemStackEntity<EntityXPBomb>(m,
                        e -> new net.minecraft.item.ItemStack(net.minecraft.init.Items.field_151062_by),
                        e -> 2.75f, true));
        // Unlike the bomb above, which builds a fixed stack, this one takes its item from the
        // entity through EntityItemBomb::getEntityItem, so the item drawn can differ between
        // entities. The scale is a constant 3.25 for all of them.
        RenderingRegistry.registerEntityRenderingHandler(EntityItemBomb.class,
                m -> new RenderItemStackEntity<EntityItemBomb>(m,
                        EntityItemBomb::getEntityItem,
                        e -> 3.25f, true));
        // Here both the item and the scale are read from each entity. This is the only item-stack
        // registration in this method that passes false for the boolean switch; every other one
        // passes true.
        RenderingRegistry.registerEntityRenderingHandler(EntityTitanItemDrop.class,
                m -> new RenderItemStackEntity<EntityTitanItemDrop>(m,
                        EntityTitanItemDrop::getItemType,
                        e -> e.getRenderScale(), false));
        // ----- 火球类 -----
        RenderingRegistry.registerEntityRenderingHandler(EntityCustomFireball.class,
                m -> new RenderItemStackEntity<EntityCustomFireball>(m,
                        e -> new net.minecraft.item.ItemStack(net.minecraft.init.Items.field_151059_bz),
                        e -> 1.20f, true));
        // Uses the same item as the custom fireball, but its scale grows with the entity:
        // field_70130_N times 0.65, never below 1.2. For example, 1.0 gives 0.65, so 1.2 is used,
        // while 4.0 gives 2.6. The product rises above the floor only once field_70130_N exceeds
        // about 1.85.
        RenderingRegistry.registerEntityRenderingHandler(EntityTitanFireball.class,
                m -> new RenderItemStackEntity<EntityTitanFireball>(m,
                        e -> new net.minecraft.item.ItemStack(net.minecraft.init.Items.field_151059_bz),
                        e -> Math.max(1.2f, e.field_70130_N * 0.65f), true));
        // A block is turned into an item stack here. The stack comes from a Blocks field rather
        // than an Items field, and is drawn at a fixed 1.35.
        RenderingRegistry.registerEntityRenderingHandler(EntityWebShot.class,
                m -> new RenderItemStackEntity<EntityWebShot>(m,
                        e -> new net.minecraft.item.ItemStack(net.minecraft.init.Blocks.field_150321_G),
                        e -> 1.35f, true));
        // The lightning ball, the ice ball below and the mortar and dragon projectiles further
        // down share the 1.35 scale. Only their items differ.
        RenderingRegistry.registerEntityRenderingHandler(EntityLightningBall.class,
                m -> new RenderItemStackEntity<EntityLightningBall>(m,
                        e -> new net.minecraft.item.ItemStack(net.minecraft.init.Items.field_151114_aO),
                        e -> 1.35f, true));
        RenderingRegistry.registerEntityRenderingHandler(EntityIceBall.class,
                m -> new RenderItemStackEntity<EntityIceBall>(m,
                        e -> new net.minecraft.item.ItemStack(net.minecraft.init.Blocks.field_150432_aD),
                        e -> 1.35f, true));
        // Drawn at 1.25, slightly smaller than the 1.35 projectiles around it.
        RenderingRegistry.registerEntityRenderingHandler(EntityThunderboltShot.class,
                m -> new RenderItemStackEntity<EntityThunderboltShot>(m,
                        e -> new net.minecraft.item.ItemStack(net.minecraft.init.Items.field_151156_bN),
                        e -> 1.25f, true));
        // Titan arrows use a dedicated renderer instead of an item stack. This is one of two
        // dedicated renderers in this projectile block; the other is the last registration.
        RenderingRegistry.registerEntityRenderingHandler(EntityTitanArrow.class, m -> new RenderTitanArrow(m));
        // The ghast minion fireball and the ghast guard fireball below draw the same item as the
        // custom and titan fireballs, but at a fixed 1.0, so they look smaller than both.
        RenderingRegistry.registerEntityRenderingHandler(EntityGhastMinionFireball.class,
                m -> new RenderItemStackEntity<EntityGhastMinionFireball>(m,
                        e -> new net.minecraft.item.ItemStack(net.minecraft.init.Items.field_151059_bz),
                        e -> 1.0f, true));
        RenderingRegistry.registerEntityRenderingHandler(EntityGhastGuardFireball.class,
                m -> new RenderItemStackEntity<EntityGhastGuardFireball>(m,
                        e -> new net.minecraft.item.ItemStack(net.minecraft.init.Items.field_151059_bz),
                        e -> 1.0f, true));
        // At 0.95, this is the smallest constant scale passed to any item-stack renderer in this
        // method.
        RenderingRegistry.registerEntityRenderingHandler(EntityBlazeMinionFireball.class,
                m -> new RenderItemStackEntity<EntityBlazeMinionFireball>(m,
                        e -> new net.minecraft.item.ItemStack(net.minecraft.init.Items.field_151065_br),
                        e -> 0.95f, true));
        // All four wither skull projectiles build the stack with the ItemStack constructor that
        // takes an item, count 1 and metadata 1. They draw the same item variant and differ only
        // in scale: 1.15 here and for the homing skull, 1.35 for the mortar skull, and 1.85 for
        // the Witherzilla skull.
        RenderingRegistry.registerEntityRenderingHandler(EntityBulletWitherSkull.class,
                m -> new RenderItemStackEntity<EntityBulletWitherSkull>(m,
                        e -> new net.minecraft.item.ItemStack(net.minecraft.init.Items.field_151144_bL, 1, 1),
                        e -> 1.15f, true));
        // The mortar skull is drawn larger than the bullet skull above, at 1.35 instead of 1.15,
        // with the same item and metadata.
        RenderingRegistry.registerEntityRenderingHandler(EntityMortarWitherSkull.class,
                m -> new RenderItemStackEntity<EntityMortarWitherSkull>(m,
                        e -> new net.minecraft.item.ItemStack(net.minecraft.init.Items.field_151144_bL, 1, 1),
                        e -> 1.35f, true));
        RenderingRegistry.registerEntityRenderingHandler(EntityHomingWitherSkull.class,
                m -> new RenderItemStackEntity<EntityHomingWitherSkull>(m,
                        e -> new net.minecraft.item.ItemStack(net.minecraft.init.Items.field_151144_bL, 1, 1),
                        e -> 1.15f, true));
        // At 1.85, this is the largest of the skull projectiles. Only the two bombs registered
        // above use a larger constant scale.
        RenderingRegistry.registerEntityRenderingHandler(EntityWitherzillaSkull.class,
                m -> new RenderItemStackEntity<EntityWitherzillaSkull>(m,
                        e -> new net.minecraft.item.ItemStack(net.minecraft.init.Items.field_151144_bL, 1, 1),
                        e -> 1.85f, true));
        // Lava spit has its own item and a fixed 1.05 scale.
        RenderingRegistry.registerEntityRenderingHandler(EntityLavaSpit.class,
                m -> new RenderItemStackEntity<EntityLavaSpit>(m,
                        e -> new net.minecraft.item.ItemStack(net.minecraft.init.Items.field_151064_bs),
                        e -> 1.05f, true));
        // The dragon lightning ball uses the same 1.35 scale as the lightning ball above, but a
        // different item.
        RenderingRegistry.registerEntityRenderingHandler(EntityDragonLightningBall.class,
                m -> new RenderItemStackEntity<EntityDragonLightningBall>(m,
                        e -> new net.minecraft.item.ItemStack(net.minecraft.init.Items.field_185157_bK),
                        e -> 1.35f, true));
        // Registered last, with a dedicated renderer. New registrations placed before the closing
        // message keep that message after all of them.
        RenderingRegistry.registerEntityRenderingHandler(net.renvizo.thetitans.entity.projectile.EntityWitherBladeHoming.class,
                m -> new net.renvizo.thetitans.client.render.RenderWitherBladeHoming(m));
        // Printed only if every call above returned normally, so its absence in the console points
        // to a failure during registration.
        System.out.println("[ClientProxy] Entity renderer registration complete!");
	}

	// 仅在客户端世界生成渲染特效，交给 TitanRenderFXDispatcher 处理。
	@Override
	public void spawnCrackFX(World world, Vec3d pos, float radius, int color, float alpha)
	{
		// Goes ahead only when the world is non-null and its field_72995_K flag is set. In every
		// other case the call does nothing and returns, so callers need no check of their own.
		// Position, radius, color and alpha are passed on unchanged.
		if (world != null && world.field_72995_K)
			TitanRenderFXDispatcher.spawnCrackDecal(pos, radius, color, alpha);
	}

	@Override
	public void spawnEnergyRingFX(World world, Vec3d pos, float radius, int color, float thickness, boolean vertical)
	{
		// Uses the same guard as the crack effect. The vertical flag and the thickness reach the
		// dispatcher unchanged, so this method does not check their ranges.
		if (world != null && world.field_72995_K)
			TitanRenderFXDispatcher.spawnEnergyRing(pos, radius, color, thickness, vertical);
	}

	@Override
	public void spawnSwordTrailFX(Entity entity, Vec3d origin, Vec3d tip, Vec3d side, int color)
	{
		// This overload takes an entity instead of a world. It reads the flag through the entity's
		// field_70170_p, so a null entity makes the call do nothing. The three vectors give the
		// trail's origin, tip and side, and they are forwarded in that order.
		if (entity != null && entity.field_70170_p.field_72995_K)
			TitanRenderFXDispatcher.spawnSwordTrail(origin, tip, side, color);
	}

	@Override
	public void spawnFlashFX(World world, Vec3d pos, float radius, int color, float alpha)
	{
		// Same guard and the same four effect arguments as the crack effect, passed to spawnFlash.
		if (world != null && world.field_72995_K)
			TitanRenderFXDispatcher.spawnFlash(pos, radius, color, alpha);
	}

	@Override
	public void spawnRaysFX(World world, Vec3d pos, float radius, int color, float alpha, int rays, float thickness)
	{
		// The ray count and thickness are forwarded unchanged after the usual guard. What a zero
		// or negative count does is left to the dispatcher.
		if (world != null && world.field_72995_K)
			TitanRenderFXDispatcher.spawnRays(pos, radius, color, alpha, rays, thickness);
	}

	@Override
	public void spawnHelixFX(World world, Vec3d start, Vec3d end, float radius, int color, float alpha, int turns)
	{
		// The helix runs between two points rather than around one. Start and end are passed in
		// that order along with the turn count, after the same guard.
		if (world != null && world.field_72995_K)
			TitanRenderFXDispatcher.spawnHelix(start, end, radius, color, alpha, turns);
	}

	@Override
	public void spawnZhenDiFX(World world, Vec3d pos, float radius)
	{
		// Takes only a position and a radius. Color and alpha are not passed here, so the
		// dispatcher method decides them itself.
		if (world != null && world.field_72995_K)
			TitanRenderFXDispatcher.spawnZhenDi(pos, radius);
	}

	@Override
	public void spawnTadiStepFX(World world, Vec3d pos, float radius)
	{
		// Same shape as the method above: position and radius only, forwarded after the non-null
		// world and field_72995_K check.
		if (world != null && world.field_72995_K)
			TitanRenderFXDispatcher.spawnTadiStep(pos, radius);
	}

}
