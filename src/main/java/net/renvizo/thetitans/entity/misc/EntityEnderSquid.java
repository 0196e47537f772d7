/*
 * Makes a squid that flees hazards, players and projectiles by random teleports, and is hurt by
 * the block material at its own position. teleportRandomly picks a point up to 8 blocks away on
 * each axis and hands it to teleportTo. teleportTo posts an EnderTeleportEvent so listeners can
 * cancel or move the target, then places the entity and plays a sound at both ends. func_70636_d
 * checks every tick whether to deal periodic damage or teleport. func_70097_a dodges projectiles
 * and sometimes teleports after taking a hit.
 */
package net.renvizo.thetitans.entity.misc;

import net.minecraft.block.material.Material;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.passive.EntitySquid;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.EnumDifficulty;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.EnderTeleportEvent;

public class EntityEnderSquid extends EntitySquid
{
    public EntityEnderSquid(World worldIn)
    {
        super(worldIn);
        // Base value read by func_70693_a, which returns it unchanged when it is 0 or below.
        this.field_70728_aV = 5;
    }

    @Override
    protected void func_110147_ax()
    {
        super.func_110147_ax();
        // Raises this attribute's base to 24 after the superclass has set its defaults.
        this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(24.0D);
    }
    
    @Override
    public boolean func_70601_bi()
    {     
        // Spawning is refused outright on peaceful difficulty, before any block checks.
        if (field_70170_p.func_175659_aa() == EnumDifficulty.PEACEFUL)
            return false;
        // Either the world check on the bounding box or the block material at the squid's own
        // block must pass, and then the superclass check must also pass.
        boolean flag = field_70170_p.func_72953_d(func_174813_aQ()) || field_70170_p.func_180495_p(new BlockPos(this)).func_185904_a() == Material.field_151586_h;
        return flag && super.func_70601_bi();
    }

    protected void func_184610_a(boolean wasRecentlyHit, int lootingModifier, DamageSource source)
    {
        // Count is 1 to 3+looting; with looting 2, nextInt(5)+1 gives 1 to 5 stacks.
        int j = this.field_70146_Z.nextInt(3 + lootingModifier) + 1;
        int k;

        for (k = 0; k < j; ++k)
            func_70099_a(new ItemStack(Items.field_151100_aR, 1, 0), 0.0F);

        // Second count is 1 to 2+looting, rolled on its own.
        j = this.field_70146_Z.nextInt(2 + lootingModifier) + 1;
        for (k = 0; k < j; ++k)
            func_145779_a(Items.field_151007_F, 1);

        // Needs a recent hit. The first roll succeeds 1 time in 3. With looting 0, nextInt(1) is
        // always 0, so the odds stay at 1 in 3. With looting 1, the second roll adds a further 1
        // in 2 chance.
        if (wasRecentlyHit && (this.field_70146_Z.nextInt(3) == 0 || this.field_70146_Z.nextInt(1 + lootingModifier) > 0))
            func_145779_a(Items.field_151079_bi, 1);
    }

    protected boolean teleportRandomly()
    {
        // Each axis is offset by a value in [-8, 8) around the current position.
        double d0 = field_70165_t + (field_70146_Z.nextDouble() - 0.5D) * 16.0D;
        double d1 = field_70163_u + (field_70146_Z.nextDouble() - 0.5D) * 16.0D;
        double d2 = field_70161_v + (field_70146_Z.nextDouble() - 0.5D) * 16.0D;
        return teleportTo(d0, d1, d2);
    }

    protected boolean teleportTo(double x, double y, double z)
    {
        EnderTeleportEvent event = new EnderTeleportEvent(this, x, y, z, 0.0F);
        // A cancelled event leaves the position untouched and reports failure.
        if (MinecraftForge.EVENT_BUS.post(event))
            return false;
        // The old position is kept so a sound can be played where the squid left.
        double d3 = field_70165_t;
        double d4 = field_70163_u;
        double d5 = field_70161_v;
        field_70165_t = event.getTargetX();
        field_70163_u = event.getTargetY();
        field_70161_v = event.getTargetZ();
        // Floored to whole-block coordinates for the block lookup below.
        int i = MathHelper.func_76128_c(field_70165_t);
        int j = MathHelper.func_76128_c(field_70163_u);
        int k = MathHelper.func_76128_c(field_70161_v);

        // A passable target block moves the squid up to the top of that column
        if (field_70170_p.func_180495_p(new BlockPos(i, j, k)).func_177230_c().func_176205_b(field_70170_p, new BlockPos(i, j, k)))
        	this.func_70107_b(field_70165_t, field_70170_p.func_189649_b(i, k), field_70161_v);
        else
        	this.func_70107_b(field_70165_t, field_70163_u, field_70161_v);

        // First sound plays at the departure point; the next line plays the same sound at the
        // arrival point.
        this.field_70170_p.func_184148_a((EntityPlayer)null, d3, d4, d5, SoundEvents.field_187534_aX, this.func_184176_by(), 1.0F, 1.0F);
        func_184185_a(SoundEvents.field_187534_aX, 1.0F, 1.0F);
        // Returns true whenever the event was not cancelled, whatever block the squid ended in.
        return true;
    }

    @Override
    public boolean func_70090_H()
    {
        // Only the block material at the squid's own block counts here; func_70636_d relies on
        // this result for damage and teleporting.
        return field_70170_p.func_180495_p(new BlockPos(this)).func_185904_a() == Material.field_151586_h;
    }

    protected int func_70693_a(EntityPlayer player)
    {
        // The guard also keeps nextInt below from getting a bound of 0 or less.
        if (this.field_70728_aV > 0)
        {
            int i = this.field_70728_aV;
            ItemStack[] aitemstack = this.func_184193_aE().iterator().hasNext() ? new ItemStack[5] : new ItemStack[0];

            for (int j = 0; j < aitemstack.length; ++j)
                if (aitemstack[j] != null && this.field_184655_bs[j] <= 1.0F)
                    i += 1 + this.field_70146_Z.nextInt(3);

            // Adds a random 0 to base-1 on top of i; with i at 5 and a base of 5, that gives 5 to
            // 9.
            return i + this.field_70146_Z.nextInt(this.field_70728_aV);
        }
        else
            return this.field_70728_aV;
    }

    @Override
    public void func_70636_d()
    {
        this.field_70143_R = 0.0F;
        this.field_70716_bi = 0;
        super.func_70636_d();
        // Uses the overridden material check above.
        boolean flag = func_70090_H();
        if (flag && !this.field_70170_p.field_72995_K) {
            // Server side only: every 20 ticks it deals 1 damage through func_70097_a, so the hit
            // can also trigger that method's post-damage teleport roll.
            if(this.field_70173_aa % 20 == 0)func_70097_a(DamageSource.field_76369_e, 1);
        }
        // Any of the three conditions makes the squid try one random teleport on every tick it
        // holds.
        if (flag || this.func_70027_ad() || this.func_184613_cA()) {           
            teleportRandomly();
        }
        
        // Jumps away upwards when a player comes close
        if (!this.field_70170_p.field_72995_K && this.field_70170_p.func_72890_a(this, 4.0D) != null)
            teleportTo(field_70165_t + (field_70146_Z.nextDouble() - 0.5D) * 8D,field_70163_u + 12D, field_70161_v + (field_70146_Z.nextDouble() - 0.5D) * 8D);
    
    }

    @Override
    public boolean func_70097_a(DamageSource source, float amount)
    {
        if (this.func_180431_b(source))
            return false;
        else if (source.func_76352_a())
        {
            // Projectiles are dodged by teleporting away
            for (int i = 0; i < 64; ++i)
                if (teleportRandomly())return false;
        }
        // Reached for non-projectile damage, or for a projectile when all 64 attempts were
        // cancelled. Since teleportTo succeeds whenever its event is not cancelled, the dodge loop
        // normally ends on the first try.
        if (super.func_70097_a(source, amount))
        {
            // Teleports after damage lands on a 1 in 10 roll, or always when the amount is 5 or
            // more.
            if (field_70146_Z.nextInt(10) == 0 || amount >= 5F)
                teleportRandomly();
            return true;
        }
        return false;
    }
}
