// Stand-in for Minecraft 1.12.2 (host): a hoe: tills grass and dirt into farmland.
package net.minecraft.item;

import com.google.common.collect.Multimap;

import net.minecraft.block.Block;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class ItemHoe extends Item {
    private final float field_185072_b;
    protected Item.ToolMaterial field_77843_a;

    public ItemHoe(Item.ToolMaterial material) {
        this.field_77843_a = material;
        this.field_77777_bU = 1;
        this.func_77656_e(material.func_77997_a());
        this.field_185072_b = material.func_78000_c() + 1.0F;
    }

    @Override
    public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        // Unlike Minecraft, this stub does not check whether the player may edit the block, fires
        // no Forge hoe event, plays no sound, and turns every dirt block, coarse dirt included,
        // into farmland.
        Block block = world.func_180495_p(pos).func_177230_c();
        if (facing == EnumFacing.DOWN || !world.func_175623_d(pos.func_177984_a())
                || block != Blocks.field_150349_c && block != Blocks.field_185774_da && block != Blocks.field_150346_d) {
            return EnumActionResult.PASS;
        }
        if (!world.field_72995_K) {
            world.func_180501_a(pos, Blocks.field_150458_ak.func_176223_P(), 11);
            player.func_184586_b(hand).func_77972_a(1, player);
        }
        return EnumActionResult.SUCCESS;
    }

    @Override
    public boolean func_77644_a(ItemStack stack, EntityLivingBase target, EntityLivingBase attacker) {
        stack.func_77972_a(1, attacker);
        return true;
    }

    @Override
    public Multimap<String, AttributeModifier> func_111205_h(EntityEquipmentSlot slot) {
        Multimap<String, AttributeModifier> map = super.func_111205_h(slot);
        if (slot == EntityEquipmentSlot.MAINHAND) {
            map.put(SharedMonsterAttributes.field_111264_e.func_111108_a(), new AttributeModifier(field_111210_e, "Weapon modifier", 0.0D, 0));
            map.put(SharedMonsterAttributes.field_188790_f.func_111108_a(), new AttributeModifier(field_185050_h, "Weapon modifier", field_185072_b - 4.0F, 0));
        }
        return map;
    }
}
