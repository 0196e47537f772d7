/*
 * Defines an axe that pins stored damage to 0, never lets its dropped entity age out, and lands a
 * huge anti-titan hit on qualifying targets. On a player's swing, when the world's field_72995_K
 * flag is false, it traces up to 6.0 from the eyes; a block hit is either broken with its own
 * drops or lifted whole as a one-item stack before being cleared.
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
import net.minecraft.item.EnumRarity;
import net.minecraft.item.ItemAxe;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.renvizo.thetitans.TheTitans;
import net.renvizo.thetitans.registries.TitanSounds;
import net.renvizo.thetitans.util.DamageSourceExtra;

public class ItemAdminiumAxe extends ItemAxe
{
    public ItemAdminiumAxe(ItemMaterial itemMaterial)
    {
        // Attack damage is the material's damage plus 6.0, with -3.0F as attack speed.
        super(itemMaterial.getToolMaterial(), itemMaterial.getDamage() + 6.0F, -3.0F);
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
        // Discards the requested value and always stores 0.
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
    public boolean func_77644_a(ItemStack stack, EntityLivingBase target, EntityLivingBase attacker)
    {
        stack.func_77972_a(1, attacker);

        if (target != null && attacker != null && !target.field_70170_p.field_72995_K)
        {
            // A target qualifies when field_70131_O is at least 6.0, isTitan holds, or
            // field_70122_E is false; any other target takes nothing extra here.
            if (target.field_70131_O >= 6.0F || net.renvizo.thetitans.util.TheTitans.isTitan(target) || !target.field_70122_E)
            {
                // 4E9F of anti-titan damage; the hoe passes 1E9F.
                target.func_70097_a(DamageSourceExtra.causeAntiTitanDamage(attacker), 4E9F);
                target.func_184185_a(TitanSounds.IRON_GOLEM_TITAN_HURT, 10.0F, 0.5F);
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

        Vec3d eyes = player.func_174824_e(1.0F);
        RayTraceResult hit = world.func_147447_a(eyes, eyes.func_178787_e(player.func_70040_Z().func_186678_a(6.0D)), false, false, true);

        if (hit != null && hit.field_72313_a == RayTraceResult.Type.BLOCK)
        {
            BlockPos pos = hit.func_178782_a();
            IBlockState state = world.func_180495_p(pos);
            Block block = state.func_177230_c();

            // Air and blocks whose material reports func_76224_d end the swing here with nothing
            // removed.
            if (block == null || block == Blocks.field_150350_a || state.func_185904_a().func_76224_d())
            {
                return super.onEntitySwing(entityLiving, stack);
            }

            // && binds tighter than ||, so this reads: non-grass growables, material
            // field_151584_j, or any ore; these go through func_175655_b with true so the block
            // yields its own drops.
            if (block instanceof IGrowable && !(block instanceof BlockGrass) || state.func_185904_a() == Material.field_151584_j || block instanceof BlockOre)
            {
                world.func_175655_b(pos, true);
            }
            else
            {
                // Any other block is taken whole: its func_176201_c metadata builds a one-item
                // stack spawned at the block centre, event 2001 plays with the state id, then the
                // block is cleared.
                int meta = block.func_176201_c(state);
                world.func_175718_b(2001, pos, Block.func_176210_f(state));
                world.func_72838_d(new EntityItem(world, pos.func_177958_n() + 0.5D, pos.func_177956_o() + 0.5D, pos.func_177952_p() + 0.5D, new ItemStack(block, 1, meta)));
                world.func_175698_g(pos);
            }
        }
        return super.onEntitySwing(entityLiving, stack);
    }
}
