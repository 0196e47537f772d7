/*
 * Tin sword on BaseSword, with the given material, 0.0, and the name tin_sword.
 */
package net.renvizo.thetitans.items;

import net.minecraft.item.Item;

public class ItemTinSword extends BaseSword
{
    public ItemTinSword(Item.ToolMaterial material)
    {
        super(material, 0.0);
        setRegistryName("tin_sword");
        func_77655_b("tin_sword");
    }
}
