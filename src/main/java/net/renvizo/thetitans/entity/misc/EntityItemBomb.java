/*
 * Models a large thrown entity that holds a synced item stack and count, and releases them as
 * dropped items when it is struck. Three synced parameters hold the wildcard flag, the count and
 * the stack, and the getters, setters and NBT methods all go through them. A qualifying hit does
 * one of two things. A plain bomb drops its whole count at once. A wildcard bomb sets a flag, and
 * the tick method then drops one stack every fifth tick while picking a new random stack. The tick
 * also runs its own gravity, friction and bounce, and removes the bomb, with sounds and an
 * explosion particle, once the count falls below one.
 */
package net.renvizo.thetitans.entity.misc;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.entity.MoverType;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.projectile.EntityThrowable;
import net.minecraft.init.Blocks;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;

public class EntityItemBomb extends EntityThrowable
{
	/**
	 * Synced parameters, so both sides see the same flag, count and stack; their defaults are set
	 * in func_70088_a.
	 */
	private static final DataParameter<Byte> WILD_CARD = EntityDataManager.func_187226_a(EntityItemBomb.class, DataSerializers.field_187191_a);
	private static final DataParameter<Integer> ITEM_COUNT = EntityDataManager.func_187226_a(EntityItemBomb.class, DataSerializers.field_187192_b);
	private static final DataParameter<ItemStack> ENTITY_ITEM = EntityDataManager.func_187226_a(EntityItemBomb.class, DataSerializers.field_187196_f);
	/**
	 * Only a qualifying hit on a wildcard bomb sets this, and nothing here clears it or writes it
	 * to NBT.
	 */
	private boolean startSpewing;
    /**
     * Counts the ticks this object has run; only its value modulo 5 is used, to time the wildcard
     * reroll and the spew.
     */
    private int xpTicks;

    public EntityItemBomb(World worldIn)
    {
        super(worldIn);
        field_70173_aa += field_70146_Z.nextInt(200);
        func_70105_a(16F, 16F);
        // These are random launch components: the two horizontal ones fall in [-0.3, 0.3) and the
        // vertical one in [1.0, 1.4). The tick method later passes all three to func_70091_d.
        field_70177_z = (float)(Math.random() * 360D);
        field_70159_w = (float)(Math.random() * 0.2F - 0.1F) * 3F;
        field_70181_x = (float)(Math.random() * 0.2D) * 2.0F + 1.0D;
        field_70179_y = (float)(Math.random() * 0.2F - 0.1F) * 3F;
    }

    public EntityItemBomb(World worldIn, double x, double y, double z)
    {
        this(worldIn);
        func_70107_b(x, y, z);
    }

    @Override
    protected void func_70088_a()
    {
        super.func_70088_a();
        // Defaults are no wildcard, a count of zero and an empty stack. With a count of zero the
        // first tick removes the bomb, so setItemCount must be called before then.
        this.field_70180_af.func_187214_a(WILD_CARD, Byte.valueOf((byte)0));
        this.field_70180_af.func_187214_a(ITEM_COUNT, 0);
        this.field_70180_af.func_187214_a(ENTITY_ITEM, ItemStack.field_190927_a);
    }

    public int getItemAmount()
    {
        return ((Integer) this.field_70180_af.func_187225_a(ITEM_COUNT)).intValue();
    }

    public void setItemCount(int amount)
    {
        this.field_70180_af.func_187227_b(ITEM_COUNT, amount);
    }
    
    public ItemStack getEntityItem()
    {
        ItemStack itemstack = (ItemStack)this.field_70180_af.func_187225_a(ENTITY_ITEM);
        // An empty stored stack is reported as one Blocks.field_150348_b, so this getter never
        // hands out the empty stack.
        return itemstack.func_190926_b() ? new ItemStack(Blocks.field_150348_b) : itemstack;
    }
    
    public void setEntityItemStack(ItemStack stack)
    {
        this.field_70180_af.func_187227_b(ENTITY_ITEM, stack);
    }

    public boolean getWildCard()
    {
        return ((Byte) this.field_70180_af.func_187225_a(WILD_CARD)).byteValue() == 1;
    }

    public void setWildCard(boolean wildcard)
    {
        // Setting the flag either way replaces the stored stack, so a caller that wants a specific
        // item must set it after this call.
        setEntityItemStack(new ItemStack(Blocks.field_150348_b));
        this.field_70180_af.func_187227_b(WILD_CARD, Byte.valueOf(wildcard ? (byte)1 : (byte)0));
    }
	
	@Override
	public void func_70014_b(NBTTagCompound compound)
	{
		super.func_70014_b(compound);
		// The count is cast to short, so values above 32767 are not saved unchanged.
		compound.func_74777_a("Value", (short)getItemAmount());
		compound.func_74757_a("WildCard", getWildCard());
		
		if (!getEntityItem().func_190926_b())
        {
            compound.func_74782_a("Item", getEntityItem().func_77955_b(new NBTTagCompound()));
        }
	}
	
	@Override
	public void func_70037_a(NBTTagCompound compound)
	{
		super.func_70037_a(compound);
		setItemCount(compound.func_74765_d("Value"));
		// setWildCard overwrites the stack, so the saved item is restored after it; swapping these
		// steps would lose the item.
		setWildCard(compound.func_74767_n("WildCard"));
		NBTTagCompound itemTag = compound.func_74775_l("Item");
		setEntityItemStack(new ItemStack(itemTag));
	}
	
	@Override
    public boolean func_70027_ad()
    {
        return false;
    }
	
	protected float func_70185_h()
    {
        return 0.05F;
    }
	
	@Override
	protected void func_70184_a(RayTraceResult result)
	{

	}
	
    @Override
    public boolean func_70067_L()
    {
        return true;
    }

    @Override
    public boolean func_70097_a(DamageSource source, float amount)
    {
        // Returns false only for sources that func_180431_b rejects. Every other hit returns true,
        // but items come out only while the bomb is not field_70128_L, the world is not
        // field_72995_K, and the source has a non-null func_76346_g and is not func_76363_c.
        if (this.func_180431_b(source))
        {
            return false;
        }
        else if (!this.field_70128_L && !this.field_70170_p.field_72995_K)
        {
        	if (source.func_76346_g() != null && !source.func_76363_c())
            {
        		// Wild card bombs spew items over time instead of bursting at once
        		if (this.getWildCard())
        		{
        			startSpewing = true;
        		}
		        else
        		for(int i = 0; i < getItemAmount(); i++)
		        {
		            // Each drop is a single item that copies the stored item and metadata, so a
		            // count of 10 gives ten one-item entities. Each is launched sideways in [-0.3,
		            // 0.3) and upward in [0.5, 0.9).
		            EntityItem entityitem = new EntityItem(this.field_70170_p, this.field_70165_t, this.field_70163_u + 1.0D, this.field_70161_v, new ItemStack(this.getEntityItem().func_77973_b(), 1, this.getEntityItem().func_77960_j()));
		            entityitem.func_174867_a(40);
		            entityitem.field_70159_w = (float)(Math.random() * 0.2F - 0.1F) * 3F;
		            entityitem.field_70181_x = (float)(Math.random() * 0.2D) * 2.0F + 0.5D;
		            entityitem.field_70179_y = (float)(Math.random() * 0.2F - 0.1F) * 3F;
		            this.field_70170_p.func_72838_d(entityitem);
		            this.func_70106_y();
		        }
            }
        	  	
            return true;
        }
        else
        {
            return true;
        }
    }

	@Override
	public void func_70106_y()
	{
		super.func_70106_y();

        // The pitch factor 1 + (a - b) * 0.2 lies in (0.8, 1.2), and multiplying by 0.7 gives a
        // pitch in (0.56, 0.84).
        this.func_184185_a(SoundEvents.field_187539_bB, 5F, (1.0F + (this.field_70170_p.field_73012_v.nextFloat() - this.field_70170_p.field_73012_v.nextFloat()) * 0.2F) * 0.7F);
        this.func_184185_a(SoundEvents.field_187561_bM, 5F, (1.0F + (this.field_70170_p.field_73012_v.nextFloat() - this.field_70170_p.field_73012_v.nextFloat()) * 0.2F) * 0.7F);
        // A count of 32 or more picks the huge explosion particle. The spot is jittered by up to
        // half the width sideways, and up to half the height around a point 3 above the bomb.
        field_70170_p.func_175688_a(getItemAmount() >= 32 ? EnumParticleTypes.EXPLOSION_HUGE : EnumParticleTypes.EXPLOSION_LARGE, field_70165_t + (field_70146_Z.nextDouble() - 0.5D) * field_70130_N, field_70163_u + 3.0D + (field_70146_Z.nextDouble() - 0.5D) * field_70131_O, field_70161_v + (field_70146_Z.nextDouble() - 0.5D) * field_70130_N, 0D, 0D, 0D);
	}

	@Override
	public void func_70071_h_()
    {
        // Handles all movement itself; the superclass tick is not called.
        this.field_70142_S = this.field_70165_t;
        this.field_70137_T = this.field_70163_u;
        this.field_70136_U = this.field_70161_v;
        xpTicks++;
        
        // Wild card bombs pick a random item or block every 5 ticks
        if (this.getWildCard() && xpTicks % 5 == 0)
        {
        	// Even odds between a random registered item and a random registered block.
        	if (field_70146_Z.nextBoolean())
        	{
        		Iterator<Item> list = Item.field_150901_e.iterator();
        		List<Item> items = new ArrayList<Item>();
        		while(list.hasNext())
        		{
        			Item i = (Item)list.next();
        			if (i != null)
    					items.add(i);
        		}
        		if (items.size() > 0)
        		{
        			Item i = (Item)items.get(field_70146_Z.nextInt(items.size()));
        			if (i != null)
        				setEntityItemStack(new ItemStack(i, i.func_77639_j(), 0));
        		}
        	}
        	else
        	{
        		Iterator<Block> list = Block.field_149771_c.iterator();
        		List<Block> blocks = new ArrayList<Block>();
        		while(list.hasNext())
        		{
        			Block i = (Block)list.next();
        			// Blocks.field_150350_a is left out of the pool, and the chosen block is
        			// stored as 64 with metadata 0.
        			if (i != null && i != Blocks.field_150350_a)
    					blocks.add(i);
        		}
        		if (blocks.size() > 0)
        		{
        			Block i = (Block)blocks.get(field_70146_Z.nextInt(blocks.size()));
        			if (i != null)
        				setEntityItemStack(new ItemStack(i, 64, 0));
        		}
        	}
        	
        	// Spewing shares the 5-tick gate, so every fifth tick one entity carrying the whole
        	// current stack drops. A count of 10 empties after ten drops, which is about 50 ticks.
        	if (startSpewing)
	        {
	        	EntityItem entityitem = new EntityItem(this.field_70170_p, this.field_70165_t, this.field_70163_u + 1.0D, this.field_70161_v, this.getEntityItem());
	        	entityitem.func_174867_a(40);
	        	// The sideways components lie in [-0.5, 0.5) and the upward one in [0.25, 0.5).
	        	entityitem.field_70159_w = (field_70146_Z.nextDouble() * 2D - 1D) * 0.5D;
	        	entityitem.field_70181_x = (field_70146_Z.nextDouble() * 0.5D + 0.5D) * 0.5D;
	        	entityitem.field_70179_y = (field_70146_Z.nextDouble() * 2D - 1D) * 0.5D;
	            field_70170_p.func_175688_a(getItemAmount() >= 32 ? EnumParticleTypes.EXPLOSION_HUGE : EnumParticleTypes.EXPLOSION_LARGE, field_70165_t + (field_70146_Z.nextDouble() - 0.5D) * field_70130_N, field_70163_u + 3.0D + (field_70146_Z.nextDouble() - 0.5D) * field_70131_O, field_70161_v + (field_70146_Z.nextDouble() - 0.5D) * field_70130_N, 0D, 0D, 0D);
	            func_184185_a(SoundEvents.field_187665_Y, 5F, (field_70146_Z.nextFloat() - field_70146_Z.nextFloat()) * 0.2F + 1.75F);
	            field_70170_p.func_72838_d(entityitem);
	        	// Each drop lowers the count by one, and the check at the end of the tick removes
	        	// the bomb once the count reaches zero.
	        	setItemCount(getItemAmount() - 1);
	        }
        }

        this.field_70169_q = this.field_70165_t;
        this.field_70167_r = this.field_70163_u;
        this.field_70166_s = this.field_70161_v;
        // A fixed 0.04 is taken off the vertical component before the move.
        this.field_70181_x -= 0.04F;

        this.field_70145_X = this.func_145771_j(this.field_70165_t, (this.func_174813_aQ().field_72338_b + this.func_174813_aQ().field_72337_e) / 2.0D, this.field_70161_v);
        this.func_70091_d(MoverType.SELF, this.field_70159_w, this.field_70181_x, this.field_70179_y);
        float f = 0.98F;

        if (this.field_70122_E)
        {
            // When field_70122_E is set, horizontal friction is the field_149765_K of the block
            // just below the box's lower edge, times 0.98. Otherwise friction stays 0.98.
            f = this.field_70170_p.func_180495_p(new BlockPos(MathHelper.func_76128_c(this.field_70165_t), MathHelper.func_76128_c(this.func_174813_aQ().field_72338_b) - 1, MathHelper.func_76128_c(this.field_70161_v))).func_177230_c().field_149765_K * 0.98F;
        }

        this.field_70159_w *= f;
        this.field_70181_x *= 0.98F;
        this.field_70179_y *= f;

        if (this.field_70122_E)
        {
            // Bounce: a vertical component of -0.4 becomes -0.392 after the 0.98 damping, then
            // 0.196 upward.
            this.field_70181_x *= -0.5D;
        }
        
        if (getEntityItem().func_190926_b())
        {
        	setEntityItemStack(new ItemStack(Blocks.field_150348_b));
        }
        
        // A count of zero or below removes the bomb, which also plays the removal sounds and
        // particle.
        if (getItemAmount() < 1)
        	func_70106_y();
    }
}
