/*
 * Builds every item of the mod in a static initializer. Materials come first, since the tools,
 * armour and weapons read them. Then come plain items, foods, tools, armour sets, the titan weapon
 * materials and weapons, and the titan drop items. Each one goes through item(), which names it,
 * gives it a creative tab if it has none, and appends it to a creation-ordered list. The item
 * registry event registers that list and then asks BlockRegistry for its item blocks. Reading
 * BlockRegistry's ore arrays during construction initializes that class if it is not initialized
 * yet, so the ore drops can be set here once the drop items exist.
 */
package net.renvizo.thetitans.registries;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.init.MobEffects;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemHoe;
import net.minecraft.item.ItemPickaxe;
import net.minecraft.item.ItemSpade;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.renvizo.thetitans.TheTitans;
import net.renvizo.thetitans.entity.misc.EntityWitherTurret;
import net.renvizo.thetitans.entity.misc.EntityWitherTurretGround;
import net.renvizo.thetitans.entity.misc.EntityWitherTurretMortar;
import net.renvizo.thetitans.items.BaseArmor;
import net.renvizo.thetitans.items.BaseAxe;
import net.renvizo.thetitans.items.ItemAdminiumArmor;
import net.renvizo.thetitans.items.ItemAdminiumAxe;
import net.renvizo.thetitans.items.ItemAdminiumHoe;
import net.renvizo.thetitans.items.ItemBedrockArrow;
import net.renvizo.thetitans.items.ItemBedrockBow;
import net.renvizo.thetitans.items.ItemDiamondApple;
import net.renvizo.thetitans.items.ItemEffectFood;
import net.renvizo.thetitans.items.ItemForTheChallengeGames1;
import net.renvizo.thetitans.items.ItemGoodTurret;
import net.renvizo.thetitans.items.ItemGrowthSerum;
import net.renvizo.thetitans.items.ItemHarcadiumArmor;
import net.renvizo.thetitans.items.ItemHarcadiumArrow;
import net.renvizo.thetitans.items.ItemHarcadiumBow;
import net.renvizo.thetitans.items.ItemHarcadiumSword;
import net.renvizo.thetitans.items.ItemMaterial;
import net.renvizo.thetitans.items.ItemObsidianLeadSword;
import net.renvizo.thetitans.items.ItemPigIronArmor;
import net.renvizo.thetitans.items.ItemPleasantBladeBrew;
import net.renvizo.thetitans.items.ItemPleasantBladeFlower;
import net.renvizo.thetitans.items.ItemPleasantBladeSeed;
import net.renvizo.thetitans.items.ItemRubySword;
import net.renvizo.thetitans.items.ItemSacredSword;
import net.renvizo.thetitans.items.ItemSilverSword;
import net.renvizo.thetitans.items.ItemTeleporter;
import net.renvizo.thetitans.items.ItemTeleporter2;
import net.renvizo.thetitans.items.ItemTinSword;
import net.renvizo.thetitans.items.ItemTitanSword;
import net.renvizo.thetitans.items.ItemTitanTotem;
import net.renvizo.thetitans.items.ItemVoidArmor;
import net.renvizo.thetitans.items.ItemVoidArrow;
import net.renvizo.thetitans.items.ItemVoidBow;
import net.renvizo.thetitans.items.ItemVoidHoe;
import net.renvizo.thetitans.items.TitanDropMaterials;
import net.renvizo.thetitans.items.weapons.ItemChainBlade;
import net.renvizo.thetitans.items.weapons.ItemDagger;
import net.renvizo.thetitans.items.weapons.ItemDualBlades;
import net.renvizo.thetitans.items.weapons.ItemHalberd;
import net.renvizo.thetitans.items.weapons.ItemHammer;
import net.renvizo.thetitans.items.weapons.ItemScythe;
import net.renvizo.thetitans.items.weapons.ItemShieldSword;
import net.renvizo.thetitans.items.weapons.ItemSpear;
import net.renvizo.thetitans.items.weapons.ItemStaff;
import net.renvizo.thetitans.items.weapons.ItemWhip;
import net.renvizo.thetitans.items.weapons.blaze.ItemBlazeWhip;
import net.renvizo.thetitans.items.weapons.blaze.ItemEternalBlazeSword;
import net.renvizo.thetitans.items.weapons.creeper.ItemChainExplosionSword;
import net.renvizo.thetitans.items.weapons.creeper.ItemExplosiveHammer;
import net.renvizo.thetitans.items.weapons.creeper.ItemShockAxe;
import net.renvizo.thetitans.items.weapons.endercolossus.ItemEnderBow;
import net.renvizo.thetitans.items.weapons.gargoyle.ItemAnimatedStoneHammer;
import net.renvizo.thetitans.items.weapons.gargoyle.ItemStoneWingAxe;
import net.renvizo.thetitans.items.weapons.ghast.ItemGhostBow;
import net.renvizo.thetitans.items.weapons.ghast.ItemVoidStaff;
import net.renvizo.thetitans.items.weapons.irongolem.ItemGuardianGreatsword;
import net.renvizo.thetitans.items.weapons.irongolem.ItemIronShield;
import net.renvizo.thetitans.items.weapons.irongolem.ItemJusticeHammer;
import net.renvizo.thetitans.items.weapons.magmacube.ItemLavaHammer;
import net.renvizo.thetitans.items.weapons.silverfish.ItemCorrosionDrill;
import net.renvizo.thetitans.items.weapons.skeleton.ItemBoneCrossbow;
import net.renvizo.thetitans.items.weapons.skeleton.ItemBoneSpear;
import net.renvizo.thetitans.items.weapons.slime.ItemElasticHammer;
import net.renvizo.thetitans.items.weapons.slime.ItemSlimeBoots;
import net.renvizo.thetitans.items.weapons.snowgolem.ItemBlizzardBow;
import net.renvizo.thetitans.items.weapons.snowgolem.ItemFrostBlade;
import net.renvizo.thetitans.items.weapons.spider.ItemVenomDualBlades;
import net.renvizo.thetitans.items.weapons.spider.ItemWebLauncher;
import net.renvizo.thetitans.items.weapons.witherskeleton.ItemDarknessBow;
import net.renvizo.thetitans.items.weapons.witherskeleton.ItemWitherBlade;
import net.renvizo.thetitans.items.weapons.witherskeleton.ItemWitherScythe;
import net.renvizo.thetitans.items.weapons.zombie.ItemRottenScythe;
import net.renvizo.thetitans.items.weapons.zombiepigman.ItemPiglinFormAbility;
import net.renvizo.thetitans.items.weapons.zombiepigman.ItemPiglinHammer;
import net.renvizo.thetitans.items.weapons.zombiepigman.ItemVengeanceBlade;

/**
 * Creates every item of the mod once, when the class is loaded, and registers it on the item
 * registry event under thetitans:<name> with the translation key item.<name>. Armour sets are
 * HEAD, CHEST, LEGS, FEET.
 */
@Mod.EventBusSubscriber(modid = "thetitans")
public class ItemRegistry
{
	/** Armour slots in the order of the armour set arrays. */
	public static final EntityEquipmentSlot[] SET_SLOTS = { EntityEquipmentSlot.HEAD, EntityEquipmentSlot.CHEST, EntityEquipmentSlot.LEGS, EntityEquipmentSlot.FEET };
	/**
	 * This array runs parallel to SET_SLOTS: index i names the piece for slot i, so index 3 gives
	 * boots for FEET. The armour loop relies on both arrays having the same length.
	 */
	private static final String[] SET_NAMES = { "helmet", "chestplate", "leggings", "boots" };

	/**
	 * createMaterials sets all of these before any item is built, except titanSteelMaterial. That
	 * one is assigned later in the static block, just before the titan steel weapons read it.
	 */
	public static ItemMaterial tinMaterial;
	public static ItemMaterial pigIronMaterial;
	public static ItemMaterial demontiumMaterial;
	public static ItemMaterial harcadiumMaterial;
	public static ItemMaterial voidMaterial;
	public static ItemMaterial adminiumMaterial;
	public static ItemMaterial adamantiumMaterial;
	public static ItemMaterial obsidianLeadMaterial;
	public static ItemMaterial gemMaterial;
	public static ItemMaterial zombiePigmanTitanWeaponMaterial;
	public static ItemMaterial titanSteelMaterial;

	/**
	 * Each field is assigned once by the static block. Code elsewhere sees real values only after
	 * this class has been initialized.
	 */
	public static Item adamantium, demontiumIngot, harcadium, harcadiumNugget, harcadiumWafer, harcadiumWaflet, voidItem, malgrum;
	public static Item diamondString, spiderTitanSilk, titanThread, slimeTitanSlimeball, sapphire, ruby;
	public static Item bronzeIngot, chromiumIngot, nickelIngot, steelIngot, tinIngot, growthSerum, pleasantBladeLeaf;
	public static Item goldenPotatoe, goldenBread, goldenCookie, goldenMelon, goldenPumpkinPie;
	public static Item diamondApple, diamondPotatoe, diamondBread, diamondCookie, diamondMelon, diamondPumpkinPie;
	public static Item pleasantBladeSeed, pleasantBladeFlower, pleasantBladeBrew, titanTotem, teleporter, teleporter2;
	public static Item goodTurret, goodTurret2, goodTurret3, witherSkeletonSpawner;
	public static Item adamantiumSword, obsidianLeadSword, tinSword, tinAxe, tinPickaxe, tinSpade, tinHoe, rubySword, silverSword, sacredSword;
	public static Item harcadiumArrow, harcadiumBow, voidArrow, voidBow, bedrockArrow, bedrockBow;
	/**
	 * Each array holds one or two tools, in the order they are built below.
	 */
	public static Item[] harcadiumTools, voidTools, adminiumTools;
	public static Item[] tinArmorSet, pigIronArmorSet, demontiumArmorSet, harcadiumArmorSet, voidArmorSet, adminiumArmorSet;

	/**
	 * Only some titan weapons are kept in fields. The rest are reachable only through ITEMS and
	 * the registry.
	 */
	public static Item boneSpear, corrosionDrill, guardianGreatsword, justiceHammer, piglinHammer, witherBlade, vengeanceBlade, witherScythe;
	public static Item piglinFormExitHammer, piglinFormSkillSlam, piglinFormSkillFissure, piglinFormSkillCharge, piglinFormSkillRoar;
	public static Item piglinFormSkillLightning, piglinFormSkillSummon, piglinFormSkillGuard, piglinFormSkillRage;

	/** Items in creation order, registered on the item registry event. */
	private static final List<Item> ITEMS = new ArrayList<>();

	/**
	 * ITEMS is declared above this block, and static initializers run in textual order, so the
	 * list exists before item() first adds to it.
	 */
	static
	{
		// This call must come first. Every tool, armour piece and titan weapon below reads one of
		// these materials, and any material not yet set would still be null.
		createMaterials();

		adamantium = item(new Item(), "adamantium");
		demontiumIngot = item(new Item(), "demontium_ingot");
		harcadium = item(new Item(), "harcadium");
		harcadiumNugget = item(new Item(), "harcadium_nugget");
		harcadiumWafer = item(new Item(), "harcadium_wafer");
		harcadiumWaflet = item(new Item(), "harcadium_waflet");
		voidItem = item(new Item(), "void");
		malgrum = item(new Item(), "malgrum");
		diamondString = item(new Item(), "diamond_string");
		spiderTitanSilk = item(new Item(), "spider_titan_silk");
		titanThread = item(new Item(), "titan_thread");
		slimeTitanSlimeball = item(new Item(), "slime_titan_slimeball");
		sapphire = item(new Item(), "sapphire");
		ruby = item(new Item(), "ruby");
		bronzeIngot = item(new Item(), "bronze_ingot");
		chromiumIngot = item(new Item(), "chromium_ingot");
		nickelIngot = item(new Item(), "nickel_ingot");
		steelIngot = item(new Item(), "steel_ingot");
		tinIngot = item(new Item(), "tin_ingot");
		growthSerum = item(new ItemGrowthSerum(), "growth_serum");
		pleasantBladeLeaf = item(new Item(), "pleasant_blade_leaf");
		// Every ore array came from ores() with three entries, so one index over harcadium_ore
		// covers all three series. Index 0 is the stone ore, 1 the nether ore and 2 the end ore.
		for (int i = 0; i < BlockRegistry.harcadium_ore.length; i++)
		{
			// The drops are set here rather than in BlockRegistry because these items did not
			// exist yet when the blocks were built.
			BlockRegistry.harcadium_ore[i].setItemDropped(harcadium);
			BlockRegistry.void_ore[i].setItemDropped(voidItem);
			BlockRegistry.adamantium_ore[i].setItemDropped(adamantium);
		}

		// The five golden foods pass the same two effects and differ only in their first argument,
		// from 4 up to 10. Durations are in ticks, so 100 is 5 seconds and 2400 is 2 minutes at 20
		// ticks a second.
		goldenPotatoe = item(new ItemEffectFood(6, 1.2F, false, EnumRarity.RARE, new PotionEffect(MobEffects.field_76428_l, 100, 1), new PotionEffect(MobEffects.field_76444_x, 2400, 0)), "golden_potatoe");
		goldenBread = item(new ItemEffectFood(7, 1.2F, false, EnumRarity.RARE, new PotionEffect(MobEffects.field_76428_l, 100, 1), new PotionEffect(MobEffects.field_76444_x, 2400, 0)), "golden_bread");
		goldenCookie = item(new ItemEffectFood(4, 1.2F, false, EnumRarity.RARE, new PotionEffect(MobEffects.field_76428_l, 100, 1), new PotionEffect(MobEffects.field_76444_x, 2400, 0)), "golden_cookie");
		goldenMelon = item(new ItemEffectFood(4, 1.2F, false, EnumRarity.RARE, new PotionEffect(MobEffects.field_76428_l, 100, 1), new PotionEffect(MobEffects.field_76444_x, 2400, 0)), "golden_melon");
		goldenPumpkinPie = item(new ItemEffectFood(10, 1.2F, false, EnumRarity.RARE, new PotionEffect(MobEffects.field_76428_l, 100, 1), new PotionEffect(MobEffects.field_76444_x, 2400, 0)), "golden_pumpkin_pie");
		// All six diamond foods share this one array of three potions.
		Potion[] cured = { MobEffects.field_76436_u, MobEffects.field_82731_v, MobEffects.field_76437_t };
		// The apple has its own class and longer, stronger effects than the other diamond foods.
		// Its first effect runs 600 ticks at amplifier 3, against 300 ticks at amplifier 2 for the
		// rest. It also adds a third effect with amplifier 3.
		diamondApple = item(new ItemDiamondApple(8, 2.4F, false, EnumRarity.EPIC, cured, new PotionEffect(MobEffects.field_76428_l, 600, 3), new PotionEffect(MobEffects.field_76429_m, 6000, 1), new PotionEffect(MobEffects.field_76444_x, 2400, 3)), "diamond_apple");
		diamondPotatoe = item(new ItemEffectFood(6, 2.0F, false, EnumRarity.EPIC, cured, new PotionEffect(MobEffects.field_76428_l, 300, 2), new PotionEffect(MobEffects.field_76429_m, 3000, 0)), "diamond_potatoe");
		diamondBread = item(new ItemEffectFood(7, 2.0F, false, EnumRarity.EPIC, cured, new PotionEffect(MobEffects.field_76428_l, 300, 2), new PotionEffect(MobEffects.field_76429_m, 3000, 0)), "diamond_bread");
		diamondCookie = item(new ItemEffectFood(4, 2.0F, false, EnumRarity.EPIC, cured, new PotionEffect(MobEffects.field_76428_l, 300, 2), new PotionEffect(MobEffects.field_76429_m, 3000, 0)), "diamond_cookie");
		diamondMelon = item(new ItemEffectFood(4, 2.0F, false, EnumRarity.EPIC, cured, new PotionEffect(MobEffects.field_76428_l, 300, 2), new PotionEffect(MobEffects.field_76429_m, 3000, 0)), "diamond_melon");
		diamondPumpkinPie = item(new ItemEffectFood(10, 2.0F, false, EnumRarity.EPIC, cured, new PotionEffect(MobEffects.field_76428_l, 300, 2), new PotionEffect(MobEffects.field_76429_m, 3000, 0)), "diamond_pumpkin_pie");

		pleasantBladeSeed = item(new ItemPleasantBladeSeed(), "pleasant_blade_seed");
		pleasantBladeFlower = item(new ItemPleasantBladeFlower(), "pleasant_blade_flower");
		pleasantBladeBrew = item(new ItemPleasantBladeBrew(), "pleasant_blade_brew");
		titanTotem = item(new ItemTitanTotem(), "titan_totem");
		teleporter = item(new ItemTeleporter(), "teleporter");
		teleporter2 = item(new ItemTeleporter2(), "teleporter2");
		// Each turret item receives a different turret entity constructor, so one item class
		// covers all three variants.
		goodTurret = item(new ItemGoodTurret(EntityWitherTurret::new), "good_turret");
		goodTurret2 = item(new ItemGoodTurret(EntityWitherTurretGround::new), "good_turret2");
		goodTurret3 = item(new ItemGoodTurret(EntityWitherTurretMortar::new), "good_turret3");
		// A null name leaves both the translation key and the registry name to whatever the item
		// set itself. The same holds for every other null passed below.
		witherSkeletonSpawner = item(new ItemForTheChallengeGames1(), null);

		// getToolMaterial() yields the Item.ToolMaterial that this sword class and the vanilla
		// tool classes below take.
		adamantiumSword = item(new ItemTitanSword(adamantiumMaterial.getToolMaterial()), "adamantium_sword");
		obsidianLeadSword = item(new ItemObsidianLeadSword(obsidianLeadMaterial), null);
		tinSword = item(new ItemTinSword(tinMaterial.getToolMaterial()), null);
		tinAxe = item(new BaseAxe(tinMaterial), "tin_axe");
		// The empty braces make an anonymous subclass, because ItemPickaxe's constructor is not
		// public.
		tinPickaxe = item(new ItemPickaxe(tinMaterial.getToolMaterial()) {}, "tin_pickaxe");
		tinSpade = item(new ItemSpade(tinMaterial.getToolMaterial()), "tin_spade");
		tinHoe = item(new ItemHoe(tinMaterial.getToolMaterial()), "tin_hoe");
		rubySword = item(new ItemRubySword(gemMaterial.getToolMaterial()), null);
		// setDamageMultiplier returns the sword, so the configured item goes straight into item().
		// The silver sword gets 1 and the sacred sword 2, both on the gem material.
		silverSword = item(new ItemSilverSword(gemMaterial.getToolMaterial()).setDamageMultiplier(1.0F), null);
		sacredSword = item(new ItemSacredSword(gemMaterial.getToolMaterial()).setDamageMultiplier(2.0F), null);

		harcadiumArrow = item(new ItemHarcadiumArrow(), "harcadium_arrow");
		harcadiumBow = item(new ItemHarcadiumBow(), "harcadium_bow");
		voidArrow = item(new ItemVoidArrow(), "void_arrow");
		voidBow = item(new ItemVoidBow(), "void_bow");
		bedrockArrow = item(new ItemBedrockArrow(), "bedrock_arrow");
		bedrockBow = item(new ItemBedrockBow(), "bedrock_bow");

		// A one-element array; adminiumTools holds the axe at index 0 and the hoe at index 1.
		harcadiumTools = new Item[] { item(new ItemHarcadiumSword(harcadiumMaterial.getToolMaterial()), "harcadium_sword") };
		voidTools = new Item[] { item(new ItemVoidHoe(voidMaterial), "void_hoe") };
		adminiumTools = new Item[] { item(new ItemAdminiumAxe(adminiumMaterial), "adminium_axe"), item(new ItemAdminiumHoe(adminiumMaterial), "adminium_hoe") };

		// Four slots each, filled by the loop in SET_SLOTS order.
		tinArmorSet = new Item[4];
		pigIronArmorSet = new Item[4];
		demontiumArmorSet = new Item[4];
		harcadiumArmorSet = new Item[4];
		voidArmorSet = new Item[4];
		adminiumArmorSet = new Item[4];
		// Each pass builds one piece of every set for slot i. At i = 2 it makes tin_leggings,
		// demontium_leggings and the other leggings, all for LEGS. Pig iron pieces pass null and
		// keep their own names.
		for (int i = 0; i < SET_SLOTS.length; i++)
		{
			tinArmorSet[i] = item(new BaseArmor(tinMaterial, SET_SLOTS[i]), "tin_" + SET_NAMES[i]);
			pigIronArmorSet[i] = item(new ItemPigIronArmor(pigIronMaterial, SET_SLOTS[i]), null);
			demontiumArmorSet[i] = item(new BaseArmor(demontiumMaterial, SET_SLOTS[i]), "demontium_" + SET_NAMES[i]);
			harcadiumArmorSet[i] = item(new ItemHarcadiumArmor(harcadiumMaterial, SET_SLOTS[i]), "harcadium_" + SET_NAMES[i]);
			voidArmorSet[i] = item(new ItemVoidArmor(voidMaterial, SET_SLOTS[i]), "void_" + SET_NAMES[i]);
			adminiumArmorSet[i] = item(new ItemAdminiumArmor(adminiumMaterial, SET_SLOTS[i]), "adminium_" + SET_NAMES[i]);
		}

		// Unlike the other titan materials, this one is kept in a public field. The others are
		// locals read only by the weapons further down.
		titanSteelMaterial = new ItemMaterial("titan_steel", 3, 1800, 8.0F, 5.0F, 14);
		ItemMaterial blaze = new ItemMaterial("blaze_titan", 4, 3000, 10.0F, 9.0F, 16);
		ItemMaterial creeper = new ItemMaterial("creeper_titan", 4, 3000, 10.0F, 9.0F, 16);
		ItemMaterial ender = new ItemMaterial("ender_colossus", 5, 6000, 12.0F, 14.0F, 20);
		ItemMaterial gargoyle = new ItemMaterial("gargoyle_titan", 4, 4000, 10.0F, 10.0F, 16);
		ItemMaterial ghast = new ItemMaterial("ghast_titan", 4, 3500, 10.0F, 9.0F, 18);
		ItemMaterial ironGolem = new ItemMaterial("iron_golem_titan", 5, 6000, 12.0F, 13.0F, 16);
		ItemMaterial magmaCube = new ItemMaterial("magma_cube_titan", 4, 3000, 10.0F, 9.0F, 16);
		ItemMaterial silverfish = new ItemMaterial("silverfish_titan", 4, 2500, 14.0F, 8.0F, 16);
		ItemMaterial skeleton = new ItemMaterial("skeleton_titan", 4, 3000, 10.0F, 9.0F, 16);
		// Only this titan material uses the longer constructor with armour values, and the slime
		// boots below are built from it. Its four-entry array has a single non-zero entry.
		ItemMaterial slime = new ItemMaterial("slime_titan", 3, 2500, 8.0F, 7.0F, 16, 40, new int[] { 3, 0, 0, 0 }, 1.0F, 1, 0.03F);
		ItemMaterial snowGolem = new ItemMaterial("snow_golem_titan", 4, 3000, 10.0F, 9.0F, 16);
		ItemMaterial spider = new ItemMaterial("spider_titan", 4, 3000, 10.0F, 9.0F, 16);
		ItemMaterial witherSkeleton = new ItemMaterial("wither_skeleton_titan", 5, 6000, 12.0F, 14.0F, 18);
		ItemMaterial zombie = new ItemMaterial("zombie_titan", 4, 3000, 10.0F, 9.0F, 16);

		// The return value is not stored, but the weapon is still registered because item() has
		// already appended it to ITEMS.
		item(new ItemChainBlade(titanSteelMaterial, 8.0F, 1.2F), "chain_blade");
		item(new ItemDagger(titanSteelMaterial, 1.5F), "dagger");
		item(new ItemDualBlades(titanSteelMaterial, 0.5F), "dual_blades");
		item(new ItemHalberd(titanSteelMaterial, 3.0F, 5.0F), "halberd");
		item(new ItemHammer(titanSteelMaterial, 4.0F, 1.0F), "hammer");
		item(new ItemScythe(titanSteelMaterial, 3.5F), "scythe");
		item(new ItemShieldSword(titanSteelMaterial, 0.5F), "shield_sword");
		item(new ItemSpear(titanSteelMaterial, 5.0F, 4.0F), "spear");
		item(new ItemStaff(titanSteelMaterial, 24.0F), "staff");
		item(new ItemWhip(titanSteelMaterial, 8.0F), "whip");

		item(new ItemBlazeWhip(blaze), "blaze_whip");
		item(new ItemEternalBlazeSword(blaze), "eternal_blaze_sword");
		item(new ItemChainExplosionSword(creeper), "chain_explosion_sword");
		item(new ItemExplosiveHammer(creeper), "explosive_hammer");
		item(new ItemShockAxe(creeper), "shock_axe");
		item(new ItemEnderBow(ender), "ender_bow");
		item(new ItemAnimatedStoneHammer(gargoyle), "animated_stone_hammer");
		item(new ItemStoneWingAxe(gargoyle), "stone_wing_axe");
		item(new ItemGhostBow(ghast), "ghost_bow");
		item(new ItemVoidStaff(ghast), "void_staff");
		// A few weapons are also kept in public fields, but they are named and registered the same
		// way as the rest.
		guardianGreatsword = item(new ItemGuardianGreatsword(ironGolem), "guardian_greatsword");
		item(new ItemIronShield(ironGolem), "iron_shield");
		justiceHammer = item(new ItemJusticeHammer(ironGolem), "justice_hammer");
		item(new ItemLavaHammer(magmaCube), "lava_hammer");
		corrosionDrill = item(new ItemCorrosionDrill(silverfish), "corrosion_drill");
		item(new ItemBoneCrossbow(skeleton), "bone_crossbow");
		boneSpear = item(new ItemBoneSpear(skeleton), "bone_spear");
		item(new ItemElasticHammer(slime), "elastic_hammer");
		item(new ItemSlimeBoots(slime), "slime_boots");
		item(new ItemBlizzardBow(snowGolem), "blizzard_bow");
		item(new ItemFrostBlade(snowGolem), "frost_blade");
		item(new ItemVenomDualBlades(spider), "venom_dual_blades");
		item(new ItemWebLauncher(spider), "web_launcher");
		item(new ItemDarknessBow(witherSkeleton), "darkness_bow");
		witherBlade = item(new ItemWitherBlade(witherSkeleton), "wither_blade");
		witherScythe = item(new ItemWitherScythe(witherSkeleton), "wither_scythe");
		item(new ItemRottenScythe(zombie), "rotten_scythe");
		// These two weapons use zombiePigmanTitanWeaponMaterial from createMaterials, not a local
		// made in this block.
		piglinHammer = item(new ItemPiglinHammer(zombiePigmanTitanWeaponMaterial), "piglin_hammer");
		vengeanceBlade = item(new ItemVengeanceBlade(zombiePigmanTitanWeaponMaterial), "vengeance_blade");

		// Each ability item takes its own Type and a number; the exit hammer is the only one given
		// 0.
		piglinFormSkillSlam = item(new ItemPiglinFormAbility(ItemPiglinFormAbility.Type.SLAM, 60), "piglin_form_skill_slam");
		piglinFormSkillFissure = item(new ItemPiglinFormAbility(ItemPiglinFormAbility.Type.FISSURE, 100), "piglin_form_skill_fissure");
		piglinFormSkillCharge = item(new ItemPiglinFormAbility(ItemPiglinFormAbility.Type.CHARGE, 80), "piglin_form_skill_charge");
		piglinFormSkillRoar = item(new ItemPiglinFormAbility(ItemPiglinFormAbility.Type.ROAR, 200), "piglin_form_skill_roar");
		piglinFormSkillLightning = item(new ItemPiglinFormAbility(ItemPiglinFormAbility.Type.LIGHTNING, 120), "piglin_form_skill_lightning");
		piglinFormSkillSummon = item(new ItemPiglinFormAbility(ItemPiglinFormAbility.Type.SUMMON, 400), "piglin_form_skill_summon");
		piglinFormSkillGuard = item(new ItemPiglinFormAbility(ItemPiglinFormAbility.Type.GUARD, 200), "piglin_form_skill_guard");
		piglinFormSkillRage = item(new ItemPiglinFormAbility(ItemPiglinFormAbility.Type.RAGE, 600), "piglin_form_skill_rage");
		piglinFormExitHammer = item(new ItemPiglinFormAbility(ItemPiglinFormAbility.Type.EXIT, 0), "piglin_form_exit_hammer");

		// TitanDropMaterials builds these items itself. Here they are only named, given the mod
		// tab if they have none, and queued. Reading its fields initializes that class if it is
		// not initialized yet.
		item(TitanDropMaterials.boneCore, "bone_core");
		item(TitanDropMaterials.elasticCore, "elastic_core");
		item(TitanDropMaterials.corrosionCore, "corrosion_core");
		item(TitanDropMaterials.hellWarSoul, "hell_war_soul");
		item(TitanDropMaterials.piglinGoldBlock, "piglin_gold_block");
		item(TitanDropMaterials.vengeanceBladeFragment, "vengeance_blade_fragment");
		item(TitanDropMaterials.witherEssence, "wither_essence");
		item(TitanDropMaterials.darkCrystal, "dark_crystal");
		item(TitanDropMaterials.guardianHeart, "guardian_heart");
		item(TitanDropMaterials.titanIronIngot, "titan_iron_ingot");
		item(TitanDropMaterials.justiceIronBlock, "justice_iron_block");
		item(TitanDropMaterials.petrifiedHeart, "petrified_heart");
		item(TitanDropMaterials.stoneWingFragment, "stone_wing_fragment");
	}

	@SubscribeEvent
	public static void registerItems(RegistryEvent.Register<Item> event)
	{
		// The mod's items go first, in creation order.
		for (Item item : ITEMS)
			event.getRegistry().register(item);
		// registerItemBlocks is package-private and has no subscription of its own, so item blocks
		// get registered through this call, after all the items above.
		BlockRegistry.registerItemBlocks(event);
	}

	/** Tool and weapon materials, then armour materials: titan armour tiers run 1 (tin) to 5 (adminium). */
	private static void createMaterials()
	{
		// None of these constructors reads another material, so their order among themselves does
		// not matter. The whole method must still finish before any item is built.
		gemMaterial = new ItemMaterial("gem", 2, 750, 7.0F, 3.0F, 18);
		obsidianLeadMaterial = new ItemMaterial("obsidian_lead", 3, 2000, 8.0F, 6.0F, 10);
		adamantiumMaterial = new ItemMaterial("adamantium", 5, 10000, 14.0F, 16.0F, 15);
		zombiePigmanTitanWeaponMaterial = new ItemMaterial("zombie_pigman_titan", 5, 8000, 12.0F, 24.0F, 22);
		// The armour materials use the longer constructor. Their four-entry arrays grow from {2,
		// 4, 5, 2} for tin to {6, 9, 12, 6} for adminium.
		tinMaterial = new ItemMaterial("tin", 1, 200, 5.0F, 1.5F, 12, 12, new int[] { 2, 4, 5, 2 }, 0.0F, 1, 0.03F);
		pigIronMaterial = new ItemMaterial("pigiron", 2, 400, 6.0F, 2.0F, 12, 20, new int[] { 2, 5, 6, 2 }, 0.5F, 0, 0.0F);
		demontiumMaterial = new ItemMaterial("demontium", 3, 1500, 8.0F, 4.0F, 14, 30, new int[] { 3, 6, 8, 3 }, 2.0F, 2, 0.06F);
		harcadiumMaterial = new ItemMaterial("harcadium", 4, 6000, 12.0F, 12.0F, 20, 60, new int[] { 4, 7, 9, 4 }, 4.0F, 3, 0.12F);
		voidMaterial = new ItemMaterial("void", 5, 12000, 16.0F, 20.0F, 22, 100, new int[] { 5, 8, 10, 5 }, 6.0F, 4, 0.2F);
		adminiumMaterial = new ItemMaterial("adminium", 6, 24000, 20.0F, 30.0F, 25, 200, new int[] { 6, 9, 12, 6 }, 8.0F, 5, 0.24F);
	}

	/** Registers the item; a null name keeps the registry name the item set itself. */
	private static Item item(Item item, String name)
	{
		// func_77655_b returns the item itself, so the registry name is set on the same object
		// that got the translation key.
		if (name != null)
			item.func_77655_b(name).setRegistryName(new ResourceLocation(TheTitans.MODID, name));
		// An item that chose its own tab keeps it; every other item goes into the mod's item tab.
		if (item.func_77640_w() == null)
			item.func_77637_a(TheTitans.TAB_ITEMS);
		// The item is only queued here; registration waits for registerItems.
		ITEMS.add(item);
		return item;
	}
}
