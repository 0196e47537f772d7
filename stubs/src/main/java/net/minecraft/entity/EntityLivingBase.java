// Stand-in for Minecraft 1.12.2 (host): a living entity. It keeps health, attributes, potion
// effects, held items and armour, the item in use, and the last attacker. Damage lowers health after
// the hurt-resistance check; health at zero is death, and the entity is removed 20 ticks later.
package net.minecraft.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.entity.ai.attributes.AbstractAttributeMap;
import net.minecraft.entity.ai.attributes.AttributeMap;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public abstract class EntityLivingBase extends Entity {
    private static final DataParameter<Float> HEALTH = EntityDataManager.func_187226_a(EntityLivingBase.class, DataSerializers.field_187193_c);

    private AbstractAttributeMap attributeMap;
    private final Map<Potion, PotionEffect> activePotionsMap = new LinkedHashMap<>();
    public int field_70737_aN;
    public int field_70738_aO;
    public int field_70725_aQ;
    public int field_70172_ad;
    public int field_70771_an = 20;
    public float field_110153_bc;
    public float field_70761_aq;
    public float field_70759_as;
    public float field_70758_at;
    public float field_70702_br;
    public float field_70701_bs;
    public float field_191988_bg;
    protected boolean field_70703_bu;
    protected boolean field_70729_aU;
    protected EntityPlayer field_70717_bb;
    protected int field_70718_bc;
    public boolean field_82175_bq;
    public int field_110158_av;
    public float field_70733_aJ;
    protected ItemStack field_184627_bm = ItemStack.field_190927_a;
    protected int field_184628_bn;
    private EnumHand activeHand;
    private EntityLivingBase revengeTarget;
    private int revengeTimer;
    private EntityLivingBase lastAttackedEntity;
    private DamageSource lastDamageSource;
    private float absorptionAmount;

    public EntityLivingBase(World world) {
        super(world);
        this.func_110147_ax();
        this.func_70606_j(this.func_110138_aP());
    }

    @Override
    protected void func_70088_a() {
        this.field_70180_af.func_187214_a(HEALTH, 1.0F);
    }

    protected void func_110147_ax() {
        this.func_110140_aT().func_111150_b(SharedMonsterAttributes.field_111267_a);
        this.func_110140_aT().func_111150_b(SharedMonsterAttributes.field_111266_c);
        this.func_110140_aT().func_111150_b(SharedMonsterAttributes.field_111263_d);
        this.func_110140_aT().func_111150_b(SharedMonsterAttributes.field_188791_g);
        this.func_110140_aT().func_111150_b(SharedMonsterAttributes.field_189429_h);
    }

    public AbstractAttributeMap func_110140_aT() {
        if (attributeMap == null) {
            attributeMap = new AttributeMap();
        }
        return attributeMap;
    }

    public IAttributeInstance func_110148_a(IAttribute attribute) {
        return func_110140_aT().func_111151_a(attribute);
    }

    public float func_110143_aJ() {
        return field_70180_af.func_187225_a(HEALTH);
    }

    public void func_70606_j(float health) {
        field_70180_af.func_187227_b(HEALTH, Math.max(0.0F, Math.min(health, func_110138_aP())));
    }

    public final float func_110138_aP() {
        return (float) func_110148_a(SharedMonsterAttributes.field_111267_a).func_111126_e();
    }

    public void func_70691_i(float amount) {
        if (func_110143_aJ() > 0.0F) {
            func_70606_j(func_110143_aJ() + amount);
        }
    }

    public float func_110139_bj() {
        return absorptionAmount;
    }

    public void func_110149_m(float amount) {
        absorptionAmount = Math.max(0.0F, amount);
    }

    public int func_70658_aO() {
        return (int) Math.floor(func_110148_a(SharedMonsterAttributes.field_188791_g).func_111126_e());
    }

    @Override
    public boolean func_70089_S() {
        return !field_70128_L && func_110143_aJ() > 0.0F;
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        if (!field_184627_bm.func_190926_b() && field_184628_bn > 0 && --field_184628_bn == 0) {
            func_71036_o();
        }
        func_70636_d();
    }

    @Override
    public void func_70030_z() {
        super.func_70030_z();
        if (func_110143_aJ() <= 0.0F) {
            func_70609_aI();
        }
        if (field_70737_aN > 0) {
            --field_70737_aN;
        }
        if (field_70172_ad > 0) {
            --field_70172_ad;
        }
        if (field_70718_bc > 0) {
            --field_70718_bc;
        } else {
            field_70717_bb = null;
        }
        if (revengeTarget != null && field_70173_aa - revengeTimer > 100) {
            revengeTarget = null;
        }
        func_70679_bo();
    }

    protected void func_70609_aI() {
        ++field_70725_aQ;
        if (field_70725_aQ == 20) {
            func_70106_y();
        }
    }

    protected void func_71036_o() {
        func_184602_cy();
    }

    /** Movement and the elytra check, each tick. */
    public void func_70636_d() {
        func_184616_r();
        if (!func_189652_ae()) {
            field_70181_x -= 0.08D;
        }
        func_70091_d(MoverType.SELF, field_70159_w, field_70181_x, field_70179_y);
        field_70181_x *= 0.98D;
        field_70159_w *= field_70122_E ? 0.546D : 0.91D;
        field_70179_y *= field_70122_E ? 0.546D : 0.91D;
    }

    /** Gliding goes on only while airborne, not riding, and wearing an elytra. */
    protected void func_184616_r() {
        boolean flag = this.func_70083_f(7);
        if (flag && !this.field_70122_E && !this.func_184218_aH()) {
            ItemStack chest = this.func_184582_a(EntityEquipmentSlot.CHEST);
            if (chest.func_77973_b() != Items.field_185160_cR) {
                flag = false;
            }
        } else {
            flag = false;
        }
        this.func_70052_a(7, flag);
    }

    public boolean func_184613_cA() {
        return func_70083_f(7);
    }

    protected void func_70679_bo() {
        Iterator<Potion> it = activePotionsMap.keySet().iterator();
        while (it.hasNext()) {
            Potion potion = it.next();
            PotionEffect effect = activePotionsMap.get(potion);
            if (!effect.func_76455_a(this)) {
                if (!field_70170_p.field_72995_K) {
                    it.remove();
                    func_70688_c(effect);
                }
            }
        }
    }

    public boolean func_70644_a(Potion potion) {
        return activePotionsMap.containsKey(potion);
    }

    public PotionEffect func_70660_b(Potion potion) {
        return activePotionsMap.get(potion);
    }

    public Collection<PotionEffect> func_70651_bq() {
        return activePotionsMap.values();
    }

    public Map<Potion, PotionEffect> func_193076_bZ() {
        return activePotionsMap;
    }

    public void func_70690_d(PotionEffect effect) {
        if (!func_70687_e(effect)) {
            return;
        }
        PotionEffect current = activePotionsMap.get(effect.func_188419_a());
        if (current == null) {
            activePotionsMap.put(effect.func_188419_a(), effect);
            func_70670_a(effect);
        } else {
            current.func_76452_a(effect);
            func_70695_b(current, true);
        }
    }

    public boolean func_70687_e(PotionEffect effect) {
        return true;
    }

    public PotionEffect func_184596_c(Potion potion) {
        return activePotionsMap.remove(potion);
    }

    public void func_184589_d(Potion potion) {
        PotionEffect effect = func_184596_c(potion);
        if (effect != null) {
            func_70688_c(effect);
        }
    }

    public boolean func_70674_bp() {
        if (field_70170_p.field_72995_K) {
            return false;
        }
        boolean removed = !activePotionsMap.isEmpty();
        for (PotionEffect effect : new ArrayList<>(activePotionsMap.values())) {
            func_184589_d(effect.func_188419_a());
        }
        return removed;
    }

    protected void func_70670_a(PotionEffect effect) {
        if (!field_70170_p.field_72995_K) {
            effect.func_188419_a().func_111185_a(this, func_110140_aT(), effect.func_76458_c());
        }
    }

    protected void func_70695_b(PotionEffect effect, boolean reapply) {
        if (reapply && !field_70170_p.field_72995_K) {
            Potion potion = effect.func_188419_a();
            potion.func_111187_a(this, func_110140_aT(), effect.func_76458_c());
            potion.func_111185_a(this, func_110140_aT(), effect.func_76458_c());
        }
    }

    protected void func_70688_c(PotionEffect effect) {
        if (!field_70170_p.field_72995_K) {
            effect.func_188419_a().func_111187_a(this, func_110140_aT(), effect.func_76458_c());
        }
    }

    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        if (func_180431_b(source) || field_70170_p.field_72995_K || func_110143_aJ() <= 0.0F) {
            return false;
        }
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) {
            return false;
        }
        if (source.func_76347_k() && func_70644_a(net.minecraft.init.MobEffects.field_76426_n)) {
            return false;
        }
        boolean hurt = true;
        if (field_70172_ad > field_70771_an / 2.0F) {
            if (amount <= field_110153_bc) {
                return false;
            }
            func_70665_d(source, amount - field_110153_bc);
            field_110153_bc = amount;
            hurt = false;
        } else {
            field_110153_bc = amount;
            field_70172_ad = field_70771_an;
            func_70665_d(source, amount);
            field_70737_aN = field_70738_aO = 10;
        }
        Entity attacker = source.func_76346_g();
        if (attacker instanceof EntityLivingBase) {
            func_70604_c((EntityLivingBase) attacker);
            ((EntityLivingBase) attacker).lastAttackedEntity = this;
        }
        if (attacker instanceof EntityPlayer) {
            field_70718_bc = 100;
            field_70717_bb = (EntityPlayer) attacker;
        }
        lastDamageSource = source;
        if (hurt) {
            field_70133_I = true;
        }
        if (func_110143_aJ() <= 0.0F) {
            func_70645_a(source);
        }
        return true;
    }

    protected void func_70665_d(DamageSource source, float amount) {
        if (func_180431_b(source)) {
            return;
        }
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return;
        }
        amount = event.getAmount();
        if (amount <= 0) {
            return;
        }
        float absorbed = Math.min(absorptionAmount, amount);
        absorptionAmount -= absorbed;
        amount -= absorbed;
        if (amount != 0.0F) {
            func_70606_j(func_110143_aJ() - amount);
        }
    }

    public void func_70645_a(DamageSource cause) {
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, cause))) {
            return;
        }
        if (field_70729_aU) {
            return;
        }
        field_70729_aU = true;
        if (!field_70170_p.field_72995_K) {
            func_70628_a(field_70718_bc > 0, 0);
        }
    }

    protected void func_70628_a(boolean wasRecentlyHit, int lootingModifier) {
    }

    public DamageSource func_189748_bU() {
        return lastDamageSource;
    }

    public EntityLivingBase func_70643_av() {
        return revengeTarget;
    }

    public void func_70604_c(EntityLivingBase target) {
        revengeTarget = target;
        revengeTimer = field_70173_aa;
    }

    public EntityLivingBase func_110144_aD() {
        return lastAttackedEntity;
    }

    public void func_130011_c(Entity entity) {
        lastAttackedEntity = entity instanceof EntityLivingBase ? (EntityLivingBase) entity : null;
    }

    public void func_70653_a(Entity source, float strength, double xRatio, double zRatio) {
        if (field_70146_Z.nextDouble() >= func_110148_a(SharedMonsterAttributes.field_111266_c).func_111126_e()) {
            field_70160_al = true;
            float f = (float) Math.sqrt(xRatio * xRatio + zRatio * zRatio);
            field_70159_w /= 2.0D;
            field_70179_y /= 2.0D;
            field_70159_w -= xRatio / f * strength;
            field_70179_y -= zRatio / f * strength;
            if (field_70122_E) {
                field_70181_x /= 2.0D;
                field_70181_x += strength;
                if (field_70181_x > 0.4D) {
                    field_70181_x = 0.4D;
                }
            }
        }
    }

    public abstract ItemStack func_184582_a(EntityEquipmentSlot slot);

    public abstract void func_184201_a(EntityEquipmentSlot slot, ItemStack stack);

    public abstract Iterable<ItemStack> func_184193_aE();

    public ItemStack func_184614_ca() {
        return func_184582_a(EntityEquipmentSlot.MAINHAND);
    }

    public ItemStack func_184592_cb() {
        return func_184582_a(EntityEquipmentSlot.OFFHAND);
    }

    public ItemStack func_184586_b(EnumHand hand) {
        return func_184582_a(hand == EnumHand.MAIN_HAND ? EntityEquipmentSlot.MAINHAND : EntityEquipmentSlot.OFFHAND);
    }

    public void func_184611_a(EnumHand hand, ItemStack stack) {
        func_184201_a(hand == EnumHand.MAIN_HAND ? EntityEquipmentSlot.MAINHAND : EntityEquipmentSlot.OFFHAND, stack);
    }

    public void func_184598_c(EnumHand hand) {
        ItemStack stack = func_184586_b(hand);
        if (!stack.func_190926_b() && !func_184587_cr()) {
            field_184627_bm = stack;
            field_184628_bn = stack.func_77988_m();
            activeHand = hand;
        }
    }

    public boolean func_184587_cr() {
        return !field_184627_bm.func_190926_b();
    }

    public EnumHand func_184600_cs() {
        return activeHand == null ? EnumHand.MAIN_HAND : activeHand;
    }

    public ItemStack func_184607_cu() {
        return field_184627_bm;
    }

    public int func_184605_cv() {
        return field_184628_bn;
    }

    public int func_184612_cw() {
        return func_184587_cr() ? field_184627_bm.func_77988_m() - func_184605_cv() : 0;
    }

    public void func_184597_cx() {
        if (!field_184627_bm.func_190926_b()) {
            field_184627_bm.func_77974_b(field_70170_p, this, func_184605_cv());
        }
        func_184602_cy();
    }

    public void func_184602_cy() {
        field_184627_bm = ItemStack.field_190927_a;
        field_184628_bn = 0;
        activeHand = null;
    }

    public void func_184609_a(EnumHand hand) {
        field_82175_bq = true;
        field_110158_av = 0;
    }

    public boolean func_70685_l(Entity entity) {
        return true;
    }

    public boolean func_70631_g_() {
        return false;
    }

    public boolean func_70617_f_() {
        return false;
    }

    public void func_70637_d(boolean jumping) {
        field_70703_bu = jumping;
    }

    public float func_70689_ay() {
        return (float) func_110148_a(SharedMonsterAttributes.field_111263_d).func_111126_e();
    }

    public void func_70659_e(float speed) {
        field_70701_bs = speed;
    }

    @Override
    public void func_70014_b(NBTTagCompound compound) {
        compound.func_74776_a("Health", func_110143_aJ());
        compound.func_74777_a("HurtTime", (short) field_70737_aN);
        compound.func_74777_a("DeathTime", (short) field_70725_aQ);
    }

    @Override
    public void func_70037_a(NBTTagCompound compound) {
        if (compound.func_150297_b("Health", 99)) {
            func_70606_j(compound.func_74760_g("Health"));
        }
        field_70737_aN = compound.func_74765_d("HurtTime");
        field_70725_aQ = compound.func_74765_d("DeathTime");
    }
}
