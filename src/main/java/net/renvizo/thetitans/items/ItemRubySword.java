/*
 * Registers a plain BaseSword under the ruby_sword names, passing 0 as the second argument and
 * adding no behavior.
 */
package net.renvizo.thetitans.items;

import net.minecraft.item.Item;

public class ItemRubySword extends BaseSword
{
    public ItemRubySword(Item.ToolMaterial material)
    {
        super(material, 0);
        this.setRegistryName("ruby_sword");
        this.func_77655_b("ruby_sword");
    }
}
