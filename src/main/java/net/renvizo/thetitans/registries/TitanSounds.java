/*
 * Declares the mod's sound events as static fields and hands them to Forge's sound registry when
 * the registry event fires. Each field is built by se while the class initializes: se reuses the
 * instance the registry already holds for that id, or else creates a fresh event named with the
 * id. Many fields are aliases that point at another field's object, so onRegister passes only the
 * distinct instances, grouped by creature. A static flag limits onRegister to a single run of its
 * registration, and that flag is set only after every group has been handed over.
 */
package net.renvizo.thetitans.registries;

import net.minecraft.util.SoundEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * TitanSounds - Sound events for all Titan entities, registered through the Forge registry event
 */
@Mod.EventBusSubscriber(modid = "thetitans")
public class TitanSounds {
    
    // Reuses a sound already in the registry, otherwise creates a new one with the same id
    private static net.minecraft.util.SoundEvent se(String name) {
        // Every id lands in the thetitans domain, which matches the modid on the class annotation;
        // for example, se("titan.swing") yields thetitans:titan.swing.
        net.minecraft.util.ResourceLocation id = new net.minecraft.util.ResourceLocation("thetitans", name);
        try {
            // This lookup runs while the static fields initialize, which can be before the sound
            // registry exists; a null registry, a missing key or any Throwable from the lookup all
            // fall through to creating a new event.
            net.minecraftforge.registries.IForgeRegistry<net.minecraft.util.SoundEvent> reg = net.minecraftforge.fml.common.registry.GameRegistry.findRegistry(net.minecraft.util.SoundEvent.class);
            // When the id is already present, the registered object is returned, so the field and
            // the registry share one instance instead of holding two separate events with the same
            // name.
            if (reg != null && reg.containsKey(id)) {
                return reg.getValue(id);
            }
        } catch (Throwable ignored) {
        }
        // The new event gets the same id it was built from as its registry name, because Forge
        // registries key entries by that name when onRegister passes them to registerAll.
        return new net.minecraft.util.SoundEvent(id).setRegistryName(id);
    }
    
    /**
     * Has an empty body; sounds reach the registry only through onRegister, so a call here does
     * nothing beyond triggering class initialization, which runs se for every field.
     */
    public static void registerSounds() {
        // Registration happens in onRegister below
    }
    
    // ========== Shared Titan Base Sounds ==========
    public static final SoundEvent TITAN_SWING = se("titan.swing");
    public static final SoundEvent TITAN_STRIKE = se("titan.strike");
    public static final SoundEvent TITAN_SLAM = se("titan.slam");
    public static final SoundEvent TITAN_PRESS = se("titan.press");
    public static final SoundEvent SLASH_FLESH = se("slash.flesh");
    public static final SoundEvent GROUND_SMASH = se("groundsmash");
    /**
     * TITAN_GROUND_SMASH is the same object as GROUND_SMASH, so only GROUND_SMASH appears in the
     * base registerAll list and both names play one event.
     */
    public static final SoundEvent TITAN_GROUND_SMASH = GROUND_SMASH;
    public static final SoundEvent TITAN_FALL = se("titan.fall");
    public static final SoundEvent TITAN_LAND = se("titan.land");
    public static final SoundEvent TITAN_STEP = se("titan.step");
    public static final SoundEvent TITAN_STOMP = se("titanstomp");
    public static final SoundEvent TITAN_BODY_SLAM = se("titanbodyslam");
    public static final SoundEvent DISTANT_LARGE_FALL = se("distantLargeFall");
    public static final SoundEvent LARGE_FALL = se("largeFall");
    public static final SoundEvent LIGHTNING_CHARGE = se("lightning.charge");
    public static final SoundEvent LIGHTNING_THROW = se("lightning.throw");
    /**
     * This alias shares LIGHTNING_CHARGE's object and is left out of registerAll for that reason.
     */
    public static final SoundEvent TITAN_LIGHTNING_CHARGE = LIGHTNING_CHARGE;
    public static final SoundEvent TITAN_LIGHTNING_STORM = se("titanlightningstorm");
    public static final SoundEvent TITAN_MEGA_LIGHTNING = se("titanmegalightning");
    public static final SoundEvent TITAN_LIGHTNING = se("titanlightning");
    public static final SoundEvent TITAN_LIGHTNING_SWORD_SLASH = se("titanlightningswordslash");
    public static final SoundEvent TITAN_LIGHTNING_HAND_BLAST = se("titanlightninghandblast");
    public static final SoundEvent TITAN_BIRTH = se("titan.birth");
    /**
     * TITAN_CREATION and TITAN_BIRTH use the same id. TITAN_CREATION is an alias of TITAN_BIRTH,
     * so only TITAN_BIRTH is passed to registerAll.
     */
    public static final SoundEvent TITAN_CREATION = TITAN_BIRTH;
    /**
     * TITAN_RUMBLE is also what the iron golem's living and roar fields point at, so changing this
     * id changes those golem sounds too.
     */
    public static final SoundEvent TITAN_RUMBLE = se("titan.rumble");
    public static final SoundEvent TITAN_QUAKE = se("titan.quake");
    public static final SoundEvent TITAN_SUMMON_MINION = se("titan.summon.minion");
    public static final SoundEvent TITAN_PROTOBALL = se("titanprotoball");
    public static final SoundEvent TITAN_SPIRIT = se("titan.spirit");
    public static final SoundEvent QUICK_APPEARANCE = se("quick.apperence");
    /**
     * This field uses the id titangroundsmash, which differs from GROUND_SMASH's groundsmash, so
     * the two are distinct events and both are registered.
     */
    public static final SoundEvent OMEGAFISH_BURROW = se("titangroundsmash");
    public static final SoundEvent CHAFF_DEPLOYMENT = se("chaff.deployment");
    public static final SoundEvent HARCADIUM_HUM = se("harcadium.hum");
    public static final SoundEvent GHOUL_LIVING = se("ghoul.living");
    public static final SoundEvent GHOUL_GRUNT = se("ghoul.grunt");
    public static final SoundEvent GHOUL_DEATH = se("ghoul.death");
    public static final SoundEvent WIGHT_LIVING = se("wight.living");
    public static final SoundEvent WIGHT_GRUNT = se("wight.grunt");
    public static final SoundEvent WIGHT_DEATH = se("wight.death");
    public static final SoundEvent WRAITH_HURT = se("wraith.hurt");
    public static final SoundEvent WRAITH_DEATH = se("wraith.death");
    public static final SoundEvent EXECUTOR_DRAGON_LIVING = se("executorDragonLiving");
    public static final SoundEvent EXECUTOR_DRAGON_GRUNT = se("executorDragonGrunt");
    public static final SoundEvent EXECUTOR_DRAGON_DEATH = se("executorDragonDeath");
    public static final SoundEvent EXECUTOR_DRAGON_FLAP = se("executorDragonFlap");
    
    // ========== Zombie Titan Sounds ==========
    public static final SoundEvent TITAN_ZOMBIE_LIVING = se("titan.zombie.living");
    public static final SoundEvent TITAN_ZOMBIE_GRUNT = se("titan.zombie.grunt");
    public static final SoundEvent TITAN_ZOMBIE_DEATH = se("titan.zombie.death");
    public static final SoundEvent TITAN_ZOMBIE_ROAR = se("titan.zombie.roar");
    /**
     * This event has its own id, separate from TITAN_BIRTH, so it is a distinct registered event
     * and not an alias the way TITAN_CREATION is.
     */
    public static final SoundEvent TITAN_ZOMBIE_CREATION = se("titan.zombie.creation");
    
    // Aliases
    public static final SoundEvent ZOMBIE_TITAN_DEATH = TITAN_ZOMBIE_DEATH;
    public static final SoundEvent ZOMBIE_TITAN_ROAR = TITAN_ZOMBIE_ROAR;
    /**
     * Each call returns the same TITAN_ZOMBIE_LIVING instance, and the grunt getter below likewise
     * always returns TITAN_ZOMBIE_GRUNT; neither one makes a random choice.
     */
    public static SoundEvent getRandomZombieTitanExistSound() { return TITAN_ZOMBIE_LIVING; }
    public static SoundEvent getRandomZombieTitanGruntSound() { return TITAN_ZOMBIE_GRUNT; }
    
    // ========== Skeleton Titan Sounds ==========
    public static final SoundEvent TITAN_SKELETON_LIVING = se("titan.skeleton.living");
    /**
     * The hurt field is built from the grunt id titan.skeleton.grunt; the same hurt-to-grunt
     * pairing holds for the spider, creeper, pig zombie, ghast, blaze, silverfish and gargoyle
     * hurt fields.
     */
    public static final SoundEvent TITAN_SKELETON_HURT = se("titan.skeleton.grunt");
    public static final SoundEvent TITAN_SKELETON_DEATH = se("titan.skeleton.death");
    public static final SoundEvent SKELETON_TITAN_AWAKEN = se("titan.skeleton.awaken");
    public static final SoundEvent SKELETON_TITAN_BEGIN_MOVE = se("titan.skeleton.beginmove");
    public static final SoundEvent SKELETON_TITAN_GET_UP = se("titan.skeleton.getup");
    public static final SoundEvent TITAN_SKELETON_ARROW = se("titanskeletonshoot");
    public static final SoundEvent TITAN_SKELETON_SWING = TITAN_SWING; // Reuse base sound
    /**
     * This is a second name for SKELETON_TITAN_GET_UP, and only SKELETON_TITAN_GET_UP appears in
     * the skeleton registerAll call.
     */
    public static final SoundEvent TITAN_SKELETON_GET_UP = SKELETON_TITAN_GET_UP;
    
    // ========== Spider Titan Sounds ==========
    public static final SoundEvent TITAN_SPIDER_LIVING = se("titan.spider.living");
    public static final SoundEvent TITAN_SPIDER_HURT = se("titan.spider.grunt");
    public static final SoundEvent TITAN_SPIDER_DEATH = se("titan.spider.death");
    /**
     * The roar field is the living object itself, so the spider's roar and idle sound are one
     * event and only TITAN_SPIDER_LIVING is registered.
     */
    public static final SoundEvent TITAN_SPIDER_ROAR = TITAN_SPIDER_LIVING;
    public static final SoundEvent TITAN_SPIDER_WEB_SHOT = se("titanspiderwebshot");
    public static final SoundEvent TITAN_SPIDER_BITE = se("titanspiderbite");
    public static final SoundEvent TITAN_SPIDER_LIGHTNING = se("titanspiderlightning");
    
    // ========== Creeper Titan Sounds ==========
    public static final SoundEvent TITAN_CREEPER_LIVING = se("titan.creeper.living");
    public static final SoundEvent TITAN_CREEPER_HURT = se("titan.creeper.grunt");
    public static final SoundEvent TITAN_CREEPER_DEATH = se("titan.creeper.death");
    public static final SoundEvent TITAN_CREEPER_AWAKEN = se("titan.creeper.awaken");
    public static final SoundEvent TITAN_CREEPER_BEGIN_MOVE = se("titan.creeper.beginmove");
    // Additional creeper sounds
    public static final SoundEvent TITAN_CREEPER_STUN = se("titanCreeperStun");
    
    // ========== Pig Zombie Titan Sounds ==========
    public static final SoundEvent TITAN_PIGZOMBIE_LIVING = se("titan.pigzombie.living");
    public static final SoundEvent TITAN_PIGZOMBIE_HURT = se("titan.pigzombie.grunt");
    public static final SoundEvent TITAN_PIGZOMBIE_DEATH = se("titan.pigzombie.death");
    // Custom sounds for techniques
    public static final SoundEvent TITAN_PIGZOMBIE_ROAR = se("titanpigzombieroar");
    public static final SoundEvent TITAN_PIGZOMBIE_SWORD_SWING = se("titanpigzombieswordswing");
    public static final SoundEvent TITAN_PIGZOMBIE_SLAM = se("titanpigzombieslam");
    public static final SoundEvent TITAN_PIGZOMBIE_LIGHTNING_ATTACK = se("titanpigzombielightningattack");
    public static final SoundEvent TITAN_PIGZOMBIE_RANGED_ATTACK = se("titanpigzombierangedattack");
    
    // ========== Ghast Titan Sounds ==========
    public static final SoundEvent GHAST_TITAN_FIREBALL = se("titan.ghast.fireball");
    /**
     * The blaze charge and fireball fields below point at these ghast objects, so registering the
     * ghast events also covers those blaze names.
     */
    public static final SoundEvent GHAST_TITAN_CHARGE = se("titan.ghast.charge");
    public static final SoundEvent GHAST_TITAN_LIVING = se("titan.ghast.living");
    public static final SoundEvent GHAST_TITAN_HURT = se("titan.ghast.grunt");
    public static final SoundEvent GHAST_TITAN_DEATH = se("titan.ghast.death");

    // ========== Blaze Titan Sounds ==========
    public static final SoundEvent BLAZE_TITAN_LIVING = se("titan.blaze.breathe");
    public static final SoundEvent BLAZE_TITAN_HURT = se("titan.blaze.grunt");
    public static final SoundEvent BLAZE_TITAN_DEATH = se("titan.blaze.death");
    public static final SoundEvent BLAZE_TITAN_ROAR = BLAZE_TITAN_LIVING;
    /**
     * The charge and fireball fields reuse ghast events, and the meteor field reuses TITAN_SLAM;
     * each is registered once under its original field, which is why the blaze part of onRegister
     * lists only living, hurt and death.
     */
    public static final SoundEvent BLAZE_TITAN_CHARGE = GHAST_TITAN_CHARGE;
    public static final SoundEvent BLAZE_TITAN_FIREBALL = GHAST_TITAN_FIREBALL;
    public static final SoundEvent BLAZE_TITAN_METEOR = TITAN_SLAM;
    
    // ========== Silverfish Titan Sounds ==========
    public static final SoundEvent TITAN_SILVERFISH_LIVING = se("titan.silverfish.living");
    public static final SoundEvent TITAN_SILVERFISH_HURT = se("titan.silverfish.grunt");
    public static final SoundEvent TITAN_SILVERFISH_DEATH = se("titan.silverfish.death");
    
    // ========== Ender Colossus Sounds ==========
    public static final SoundEvent ENDER_COLOSSUS_LIVING = se("titan.endercolossus.living");
    public static final SoundEvent ENDER_COLOSSUS_GRUNT = se("titan.endercolossus.grunt");
    public static final SoundEvent ENDER_COLOSSUS_DEATH = se("titan.endercolossus.death");
    public static final SoundEvent ENDER_COLOSSUS_ROAR = se("titan.endercolossus.roar");
    public static final SoundEvent ENDER_COLOSSUS_SCREAM = se("titan.endercolossus.scream");
    public static final SoundEvent ENDER_COLOSSUS_SCREAM_LONG = se("titan.endercolossus.screamlong");
    /**
     * Charge is the long-scream object, so both names play the id titan.endercolossus.screamlong.
     */
    public static final SoundEvent ENDER_COLOSSUS_CHARGE = ENDER_COLOSSUS_SCREAM_LONG;
    public static final SoundEvent ENDER_COLOSSUS_CHOMP = se("titan.endercolossus.chomp");
    /**
     * The laser field is built from the id titan.endercolossus.stare and is registered under that
     * id.
     */
    public static final SoundEvent ENDER_COLOSSUS_LASER = se("titan.endercolossus.stare");
    /**
     * The lightning-ball field reuses the shared LIGHTNING_THROW event and so is absent from the
     * Ender Colossus registerAll call.
     */
    public static final SoundEvent ENDER_COLOSSUS_LIGHTNING_BALL = LIGHTNING_THROW;
    public static final SoundEvent ENDER_COLOSSUS_ANGRY = ENDER_COLOSSUS_ROAR; // Alias
    
    // ========== Gargoyle Titan Sounds ==========
    public static final SoundEvent GARGOYLE_TITAN_LIVING = se("gargoyle.living");
    public static final SoundEvent GARGOYLE_TITAN_HURT = se("gargoyle.grunt");
    public static final SoundEvent GARGOYLE_TITAN_DEATH = se("gargoyle.death");
    
    // ========== Iron Golem Titan Sounds ==========
    // Reuses shared titan sounds except for hurt and throw
    public static final SoundEvent IRON_GOLEM_TITAN_LIVING = TITAN_RUMBLE; // Use rumble as idle sound
    /**
     * Hurt and throw are the only golem fields with their own ids, titan.punch and sword.drag,
     * which is why the golem group in onRegister holds just these two.
     */
    public static final SoundEvent IRON_GOLEM_TITAN_HURT = se("titan.punch");
    public static final SoundEvent IRON_GOLEM_TITAN_DEATH = TITAN_FALL; // Use fall sound as death
    public static final SoundEvent IRON_GOLEM_TITAN_ROAR = TITAN_RUMBLE; // Use rumble as roar
    // Custom sound for Iron Golem Throw
    public static final SoundEvent IRON_GOLEM_THROW = se("sword.drag");
    
    /**
     * Starts false, and only onRegister changes it, flipping it after its registration finishes.
     */
    private static boolean REGISTERED = false;
    
    /**
     * Forge finds this handler through the EventBusSubscriber annotation on the class, and the
     * event's generic type limits delivery to the Register event of the SoundEvent registry.
     */
    @SubscribeEvent
    public static void onRegister(net.minecraftforge.event.RegistryEvent.Register<net.minecraft.util.SoundEvent> event) {
        // Once a run has finished, any later delivery of the register event returns here without
        // passing the instances to the registry a second time.
        if (REGISTERED) return;
        
        // Progress is written to standard output instead of a logger, with one line at the start
        // and one at the end.
        System.out.println("[TitanSounds] Starting sound registration...");
        
        // Base Sounds
        event.getRegistry().registerAll(
            TITAN_SWING, TITAN_STRIKE, TITAN_SLAM, TITAN_PRESS, SLASH_FLESH,
            GROUND_SMASH, TITAN_FALL, TITAN_LAND, TITAN_STEP, TITAN_STOMP,
            TITAN_BODY_SLAM, DISTANT_LARGE_FALL, LARGE_FALL,
            LIGHTNING_CHARGE, LIGHTNING_THROW, TITAN_LIGHTNING_STORM,
            TITAN_MEGA_LIGHTNING, TITAN_LIGHTNING, TITAN_LIGHTNING_SWORD_SLASH,
            TITAN_LIGHTNING_HAND_BLAST, TITAN_BIRTH, TITAN_RUMBLE,
            TITAN_QUAKE, TITAN_SUMMON_MINION, TITAN_PROTOBALL, TITAN_SPIRIT,
            QUICK_APPEARANCE, OMEGAFISH_BURROW, CHAFF_DEPLOYMENT, HARCADIUM_HUM,
            GHOUL_LIVING, GHOUL_GRUNT, GHOUL_DEATH,
            WIGHT_LIVING, WIGHT_GRUNT, WIGHT_DEATH,
            WRAITH_HURT, WRAITH_DEATH,
            EXECUTOR_DRAGON_LIVING, EXECUTOR_DRAGON_GRUNT, EXECUTOR_DRAGON_DEATH, EXECUTOR_DRAGON_FLAP
        );
        
        // Zombie Titan Sounds
        event.getRegistry().registerAll(
            TITAN_ZOMBIE_LIVING, TITAN_ZOMBIE_GRUNT, TITAN_ZOMBIE_DEATH,
            TITAN_ZOMBIE_ROAR, TITAN_ZOMBIE_CREATION
        );
        
        // Skeleton Titan Sounds
        event.getRegistry().registerAll(
            TITAN_SKELETON_LIVING, TITAN_SKELETON_HURT, TITAN_SKELETON_DEATH,
            SKELETON_TITAN_AWAKEN, SKELETON_TITAN_BEGIN_MOVE, SKELETON_TITAN_GET_UP,
            TITAN_SKELETON_ARROW
        );
        
        // Spider Titan Sounds
        event.getRegistry().registerAll(
            TITAN_SPIDER_LIVING, TITAN_SPIDER_HURT, TITAN_SPIDER_DEATH,
            TITAN_SPIDER_WEB_SHOT, TITAN_SPIDER_BITE, TITAN_SPIDER_LIGHTNING
        );
        
        // Creeper Titan Sounds
        event.getRegistry().registerAll(
            TITAN_CREEPER_LIVING, TITAN_CREEPER_HURT, TITAN_CREEPER_DEATH,
            TITAN_CREEPER_AWAKEN, TITAN_CREEPER_BEGIN_MOVE,
            TITAN_CREEPER_STUN
        );
        
        // Pig Zombie Titan Sounds
        event.getRegistry().registerAll(
            TITAN_PIGZOMBIE_LIVING, TITAN_PIGZOMBIE_HURT, TITAN_PIGZOMBIE_DEATH,
            // Technique sounds
            TITAN_PIGZOMBIE_ROAR, TITAN_PIGZOMBIE_SWORD_SWING, TITAN_PIGZOMBIE_SLAM,
            TITAN_PIGZOMBIE_LIGHTNING_ATTACK, TITAN_PIGZOMBIE_RANGED_ATTACK
        );
        
        // Ghast Titan Sounds
        event.getRegistry().registerAll(
            GHAST_TITAN_FIREBALL, GHAST_TITAN_CHARGE,
            GHAST_TITAN_LIVING, GHAST_TITAN_HURT, GHAST_TITAN_DEATH,
            // Blaze Titan Sounds
            BLAZE_TITAN_LIVING, BLAZE_TITAN_HURT, BLAZE_TITAN_DEATH
        );
        
        // Silverfish Titan Sounds
        event.getRegistry().registerAll(
            TITAN_SILVERFISH_LIVING, TITAN_SILVERFISH_HURT, TITAN_SILVERFISH_DEATH
        );
        
        // Ender Colossus Sounds
        event.getRegistry().registerAll(
            ENDER_COLOSSUS_LIVING, ENDER_COLOSSUS_GRUNT, ENDER_COLOSSUS_DEATH,
            ENDER_COLOSSUS_ROAR, ENDER_COLOSSUS_SCREAM, ENDER_COLOSSUS_SCREAM_LONG,
            ENDER_COLOSSUS_CHOMP, ENDER_COLOSSUS_LASER
        );
        
        // Gargoyle Titan Sounds
        event.getRegistry().registerAll(
            GARGOYLE_TITAN_LIVING, GARGOYLE_TITAN_HURT, GARGOYLE_TITAN_DEATH
        );
        // Iron Golem Titan Sounds
        event.getRegistry().registerAll(
            IRON_GOLEM_TITAN_HURT,
            IRON_GOLEM_THROW
        );
        
        // getKeys covers the whole sound registry, so the printed size counts every sound
        // registered so far, not just this class's; the registerAll calls above pass 98 events in
        // total (42 base, 5 zombie, 7 skeleton, 6 spider, 6 creeper, 8 pig zombie, 8 ghast and
        // blaze, 3 silverfish, 8 Ender Colossus, 3 gargoyle, 2 iron golem).
        System.out.println("[TitanSounds] Sound registration complete! Registered " + event.getRegistry().getKeys().size() + " sounds.");
        
        // The flag is set last, so a throw from any registerAll call above leaves it false and a
        // later event would run the whole registration again.
        REGISTERED = true;
    }
}
