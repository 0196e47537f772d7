package net.renvizo.thetitans.entity.misc;

import net.minecraft.entity.Entity;
import net.minecraft.entity.MoverType;
import net.minecraft.entity.item.EntityXPOrb;
import net.minecraft.init.SoundEvents;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.world.World;

/**
 * Bouncing bottle of experience, the experience counterpart of EntityItemBomb: a hit from an
 * entity bursts it into orbs worth its stored value.
 */
public class EntityXPBomb extends Entity
{
    /**
     * Stays 0 until set by the full constructor or read from NBT. A value below 1 removes the
     * bomb.
     */
    private int xpValue;

    public EntityXPBomb(World worldIn)
    {
        super(worldIn);
        this.func_70105_a(1.5F, 1.5F);
        this.field_70177_z = (float)(Math.random() * 360D);
        // Launches upward at 1.0 to 1.4, with each horizontal component between -0.3 and 0.3.
        this.field_70159_w = (Math.random() * 0.2D - 0.1D) * 3D;
        // Example: a random 0.5 gives 0.5 * 0.4 + 1.0 = 1.2 upward.
        this.field_70181_x = Math.random() * 0.4D + 1.0D;
        this.field_70179_y = (Math.random() * 0.2D - 0.1D) * 3D;
    }

    public EntityXPBomb(World worldIn, double x, double y, double z, int xpValue)
    {
        this(worldIn);
        this.func_70107_b(x, y, z);
        this.xpValue = xpValue;
    }

    /**
     * xpValue is not synced, so client copies hold 0. The removal below runs only on the server,
     * so clients never drop the bomb on their own.
     */
    @Override
    protected void func_70088_a()
    {
    }

    @Override
    public void func_70071_h_()
    {
        super.func_70071_h_();

        // Gravity is applied before the move and drag after it, so one tick from rest gives -0.04
        // * 0.98.
        this.field_70181_x -= 0.04D;
        this.func_70091_d(MoverType.SELF, this.field_70159_w, this.field_70181_x, this.field_70179_y);
        this.field_70159_w *= 0.98D;
        this.field_70181_x *= 0.98D;
        this.field_70179_y *= 0.98D;

        // Example: after drag, a fall of -0.8 becomes 0.4 upward on landing.
        if (this.field_70122_E)
        {
            // Each ground contact slows it sideways and bounces it back up at half speed.
            this.field_70159_w *= 0.7D;
            this.field_70179_y *= 0.7D;
            this.field_70181_x *= -0.5D;
        }

        // A bomb whose value was never set is removed on its first server tick.
        if (!this.field_70170_p.field_72995_K && this.xpValue < 1)
            this.func_70106_y();
    }

    @Override
    public boolean func_70067_L()
    {
        // Must stay collidable so players can hit the bomb.
        return true;
    }

    @Override
    public boolean func_70097_a(DamageSource source, float amount)
    {
        // Sources it is invulnerable to are refused and never burst it.
        if (this.func_180431_b(source))
            return false;

        // Only damage with a responsible entity bursts the bomb.
        if (!this.field_70128_L && !this.field_70170_p.field_72995_K && source.func_76346_g() != null)
            burst();

        // Damage with no responsible entity is accepted, but the bomb stays whole and keeps its
        // value.
        return true;
    }

    /**
     * Splits the value into vanilla orb sizes, e.g. 200 gives several orbs adding up to 200.
     */
    private void burst()
    {
        // Example: 200 splits into orbs of 149, 37, 7 and 7. Each split is a vanilla orb size no
        // larger than the remainder, so the loop ends.
        int remaining = this.xpValue;

        while (remaining > 0)
        {
            int split = EntityXPOrb.func_70527_a(remaining);
            remaining -= split;
            EntityXPOrb orb = new EntityXPOrb(this.field_70170_p, this.field_70165_t, this.field_70163_u + 0.5D, this.field_70161_v, split);
            orb.field_70159_w = (this.field_70146_Z.nextDouble() - 0.5D) * 0.6D;
            orb.field_70181_x = this.field_70146_Z.nextDouble() * 0.5D + 0.2D;
            orb.field_70179_y = (this.field_70146_Z.nextDouble() - 0.5D) * 0.6D;
            this.field_70170_p.func_72838_d(orb);
        }

        this.xpValue = 0;
        this.func_184185_a(SoundEvents.field_187539_bB, 2.0F, 1.5F);
        this.field_70170_p.func_175688_a(EnumParticleTypes.EXPLOSION_LARGE, this.field_70165_t, this.field_70163_u + 0.5D, this.field_70161_v, 0.0D, 0.0D, 0.0D);
        this.func_70106_y();
    }

    @Override
    protected void func_70037_a(NBTTagCompound compound)
    {
        // A missing "Value" reads as 0, so the bomb is removed on its next server tick.
        this.xpValue = compound.func_74762_e("Value");
    }

    @Override
    protected void func_70014_b(NBTTagCompound compound)
    {
        compound.func_74768_a("Value", this.xpValue);
    }
}
