// Stand-in for Minecraft 1.12.2 (host): the skeletons. They shoot arrows at their target when holding a bow and
// fight in melee otherwise.
package net.minecraft.entity.monster;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.IEntityLivingData;
import net.minecraft.entity.EnumCreatureAttribute;
import net.minecraft.entity.IRangedAttackMob;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAIAttackMelee;
import net.minecraft.entity.ai.EntityAIAttackRanged;
import net.minecraft.entity.ai.EntityAIHurtByTarget;
import net.minecraft.entity.ai.EntityAILookIdle;
import net.minecraft.entity.ai.EntityAINearestAttackableTarget;
import net.minecraft.entity.ai.EntityAISwimming;
import net.minecraft.entity.ai.EntityAIWanderAvoidWater;
import net.minecraft.entity.ai.EntityAIWatchClosest;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.projectile.EntityTippedArrow;
import net.minecraft.init.Items;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemBow;
import net.minecraft.item.ItemStack;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.World;

public abstract class AbstractSkeleton extends EntityMob implements IRangedAttackMob {
    private static final DataParameter<Boolean> SWINGING_ARMS = EntityDataManager.func_187226_a(AbstractSkeleton.class, DataSerializers.field_187198_h);
    private final EntityAIAttackRanged aiArrowAttack = new EntityAIAttackRanged(this, 1.0D, 20, 15.0F);
    private final EntityAIAttackMelee aiAttackOnCollide = new EntityAIAttackMelee(this, 1.2D, false);

    public AbstractSkeleton(World world) {
        super(world);
        this.func_70105_a(0.6F, 1.99F);
        this.func_85036_m();
    }

    @Override
    protected void func_70088_a() {
        super.func_70088_a();
        this.field_70180_af.func_187214_a(SWINGING_ARMS, false);
    }

    @Override
    protected void func_184651_r() {
        // The game's skeletons also avoid wolves and shelter from and flee the sun; this stub adds
        // none of those tasks.
        this.field_70714_bg.func_75776_a(1, new EntityAISwimming(this));
        this.field_70714_bg.func_75776_a(5, new EntityAIWanderAvoidWater(this, 1.0D));
        this.field_70714_bg.func_75776_a(6, new EntityAIWatchClosest(this, EntityPlayer.class, 8.0F));
        this.field_70714_bg.func_75776_a(6, new EntityAILookIdle(this));
        this.field_70715_bh.func_75776_a(1, new EntityAIHurtByTarget(this, false));
        this.field_70715_bh.func_75776_a(2, new EntityAINearestAttackableTarget<>(this, EntityPlayer.class, true));
        this.field_70715_bh.func_75776_a(3, new EntityAINearestAttackableTarget<>(this, EntityIronGolem.class, true));
    }

    @Override
    protected void func_110147_ax() {
        super.func_110147_ax();
        this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.25D);
    }

    @Override
    public EnumCreatureAttribute func_70668_bt() {
        return EnumCreatureAttribute.UNDEAD;
    }

    @Override
    protected void func_180481_a(DifficultyInstance difficulty) {
        func_184201_a(EntityEquipmentSlot.MAINHAND, new ItemStack(Items.field_151031_f));
    }

    /** A new skeleton gets its bow and the attack that fits it. */
    @Override
    public IEntityLivingData func_180482_a(DifficultyInstance difficulty, IEntityLivingData livingdata) {
        livingdata = super.func_180482_a(difficulty, livingdata);
        func_180481_a(difficulty);
        func_85036_m();
        return livingdata;
    }

    /** Picks the ranged attack when holding a bow, the melee attack otherwise. */
    public void func_85036_m() {
        if (field_70170_p == null || field_70170_p.field_72995_K || aiArrowAttack == null) {
            return;
        }
        // Unlike the game, the ranged attack keeps the same cooldown on every difficulty instead
        // of slowing down off hard.
        field_70714_bg.func_85156_a(aiAttackOnCollide);
        field_70714_bg.func_85156_a(aiArrowAttack);
        if (func_184614_ca().func_77973_b() instanceof ItemBow) {
            field_70714_bg.func_75776_a(4, aiArrowAttack);
        } else {
            field_70714_bg.func_75776_a(4, aiAttackOnCollide);
        }
    }

    /** Shoots an arrow at the target, aimed a little above it to make up for the drop. */
    @Override
    public void func_82196_d(EntityLivingBase target, float distanceFactor) {
        // The game also gives the arrow the shooter's enchantment effects and plays a sound; this
        // stub does neither.
        EntityTippedArrow arrow = new EntityTippedArrow(field_70170_p, this);
        double dx = target.field_70165_t - field_70165_t;
        double dy = target.func_174813_aQ().field_72338_b + target.field_70131_O / 3.0F - arrow.field_70163_u;
        double dz = target.field_70161_v - field_70161_v;
        double horizontal = MathHelper.func_76133_a(dx * dx + dz * dz);
        arrow.func_70186_c(dx, dy + horizontal * 0.2D, dz, 1.6F, 14 - field_70170_p.func_175659_aa().ordinal() * 4);
        field_70170_p.func_72838_d(arrow);
    }

    @Override
    public void func_184724_a(boolean swingingArms) {
        field_70180_af.func_187227_b(SWINGING_ARMS, swingingArms);
    }
}
