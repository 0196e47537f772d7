/*
 * Holds thirteen shared Item instances, created when the class first loads, used as drop
 * materials. This class sets no names, tabs or other properties on them.
 */
package net.renvizo.thetitans.items;

import net.minecraft.item.Item;

public class TitanDropMaterials {
    /**
     * Each field is a plain new Item(), so any behaviour or identity has to be given outside this
     * class.
     */
    public static final Item boneCore = new Item();
    public static final Item elasticCore = new Item();
    public static final Item corrosionCore = new Item();
    public static final Item hellWarSoul = new Item();
    public static final Item piglinGoldBlock = new Item();
    public static final Item vengeanceBladeFragment = new Item();
    public static final Item witherEssence = new Item();
    public static final Item darkCrystal = new Item();
    public static final Item guardianHeart = new Item();
    public static final Item titanIronIngot = new Item();
    public static final Item justiceIronBlock = new Item();
    public static final Item petrifiedHeart = new Item();
    public static final Item stoneWingFragment = new Item();
}
