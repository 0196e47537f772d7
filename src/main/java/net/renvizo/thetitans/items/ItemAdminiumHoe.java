/*
 * Defines a hoe with the axe's zero-damage, long-lifespan and anti-titan behaviour, at 1E9F damage
 * and pitch 1.0. A player's swing, when the world's field_72995_K flag is false, samples four
 * points along the look vector from func_70047_e height and removes each non-air block there,
 * breaking growables, material field_151584_j and ores for their drops and lifting other
 * non-liquid blocks whole.
 */
package net.renvizo.thetitans.items;

import net.minecraft.block.Block;
import net.minecraft.block.BlockGrass;
import net.minecraft.block.BlockOre;
import net.minecraft.block.IGrowable;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.EnumAction;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.ItemHoe;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.renvizo.thetitans.TheTitans;
import net.renvizo.thetitans.registries.TitanSounds;
import net.renvizo.thetitans.util.DamageSourceExtra;

public class ItemAdminiumHoe extends ItemHoe
{
    public ItemAdminiumHoe(ItemMaterial itemMaterial)
    {
        super(itemMaterial.getToolMaterial());
        this.func_77637_a(TheTitans.TAB_TOOLS);
    }

    @Override
    public int getEntityLifespan(ItemStack itemStack, World world)
    {
        return Integer.MAX_VALUE;
    }

    @Override
    public void setDamage(ItemStack stack, int damage)
    {
        super.setDamage(stack, 0);
    }

    @Override
    public boolean func_77636_d(ItemStack stack)
    {
        return true;
    }

    @Override
    public EnumRarity func_77613_e(ItemStack stack)
    {
        return EnumRarity.EPIC;
    }

    @Override
    public EnumAction func_77661_b(ItemStack stack)
    {
        // EnumAction.NONE replaces the hoe's inherited use action.
        return EnumAction.NONE;
    }

    @Override
    public boolean func_77644_a(ItemStack stack, EntityLivingBase target, EntityLivingBase attacker)
    {
        stack.func_77972_a(1, attacker);

        if (target != null && attacker != null && !target.field_70170_p.field_72995_K)
        {
            if (target.field_70131_O >= 6.0F || net.renvizo.thetitans.util.TheTitans.isTitan(target) || !target.field_70122_E)
            {
                target.func_70097_a(DamageSourceExtra.causeAntiTitanDamage(attacker), 1E9F);
                target.func_184185_a(TitanSounds.IRON_GOLEM_TITAN_HURT, 10.0F, 1.0F);
            }
        }
        return true;
    }

    @Override
    public boolean onEntitySwing(EntityLivingBase entityLiving, ItemStack stack)
    {
        if (!(entityLiving instanceof EntityPlayer))
        {
            return super.onEntitySwing(entityLiving, stack);
        }

        EntityPlayer player = (EntityPlayer)entityLiving;
        World world = player.field_70170_p;

        if (world == null || world.field_72995_K)
        {
            return super.onEntitySwing(entityLiving, stack);
        }

        Vec3d look = player.func_70040_Z();

        if (look == null)
        {
            return super.onEntitySwing(entityLiving, stack);
        }

        // i = 0 and i = 1 both give one look length, so the samples sit at 1, 1, 2 and 3 lengths
        // out. Example: look.x = 0.5 gives offsetX 0.5, 0.5, 1.0, 1.5; a block removed at the
        // first sample reads as air on the second and is skipped.
        for (int i = 0; i < 4; i++)
        {
            double offsetX = (i == 0) ? look.field_72450_a : (look.field_72450_a * i);
            // The vertical offset adds func_70047_e() to each scaled look component, measured from
            // field_70163_u.
            double offsetY = (i == 0) ? (player.func_70047_e() + look.field_72448_b) : (player.func_70047_e() + look.field_72448_b * i);
            double offsetZ = (i == 0) ? look.field_72449_c : (look.field_72449_c * i);

            BlockPos pos = new BlockPos(
                    MathHelper.func_76128_c(player.field_70165_t + offsetX),
                    MathHelper.func_76128_c(player.field_70163_u + offsetY),
                    MathHelper.func_76128_c(player.field_70161_v + offsetZ));

            IBlockState state = world.func_180495_p(pos);
            Block block = state.func_177230_c();

            // Air samples are skipped and the loop moves on to the next point.
            if (block == null || block == Blocks.field_150350_a)
            {
                continue;
            }

            // Same grouping as the axe: non-grass growables, material field_151584_j, or ores,
            // broken through func_175655_b with drops enabled.
            if (block instanceof IGrowable && !(block instanceof BlockGrass) || state.func_185904_a() == Material.field_151584_j || block instanceof BlockOre)
            {
                // Each removed block calls func_77972_a with 2, on top of the 1 per hit; setDamage
                // still stores 0 for whatever reaches it.
                stack.func_77972_a(2, player);
                world.func_175655_b(pos, true);
            }
            else if (!state.func_185904_a().func_76224_d())
            {
                // Only non-liquid blocks reach here; liquids are left untouched and, unlike the
                // axe, do not stop the remaining samples.
                stack.func_77972_a(2, player);
                int meta = block.func_176201_c(state);
                world.func_175718_b(2001, pos, Block.func_176210_f(state));
                world.func_72838_d(new EntityItem(world, pos.func_177958_n() + 0.5D, pos.func_177956_o() + 0.5D, pos.func_177952_p() + 0.5D, new ItemStack(block, 1, meta)));
                world.func_175698_g(pos);
            }
        }
        return super.onEntitySwing(entityLiving, stack);
    }
}
