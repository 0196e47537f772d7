// Stand-in for Minecraft 1.12.2 (host): a living entity. It keeps health, attributes, potion
// effects, held items and armour, the item in use, and the last attacker. Damage lowers health after
// the hurt-resistance check; health at zero is death, and the entity is removed 20 ticks later.
package net.minecraft.entity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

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
import net.minecraft.util.EnumHandSide;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public abstract class EntityLivingBase extends Entity {
    private static final DataParameter<Float> HEALTH = EntityDataManager.func_187226_a(EntityLivingBase.class, DataSerializers.field_187193_c);
    private static final DataParameter<Integer> ARROW_COUNT_IN_ENTITY = EntityDataManager.func_187226_a(EntityLivingBase.class, DataSerializers.field_187192_b);

    private AbstractAttributeMap attributeMap;
    private final Map<Potion, PotionEffect> activePotionsMap = new LinkedHashMap<>();
    public int field_70737_aN;
    public int field_70738_aO;
    public int field_70725_aQ;
    public int field_70771_an = 20;
    public float field_110153_bc;
    public float field_70761_aq;
    public float field_70760_ar;
    public float field_70721_aZ;
    public float field_184618_aE;
    public float field_184619_aG;
    public float field_70747_aH = 0.02F;
    protected int field_70716_bi;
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
    private float landMovementFactor;
    private int lastAttackedEntityTime;
    private int ticksElytraFlying;
    private final Map<EntityEquipmentSlot, ItemStack> equipmentSeen = new EnumMap<>(EntityEquipmentSlot.class);

    /**
     * Unlike Minecraft, this stub sets no random starting yaw and no 0.6 step height.
     */
    public EntityLivingBase(World world) {
        super(world);
        this.func_110147_ax();
        this.func_70606_j(this.func_110138_aP());
    }

    @Override
    protected void func_70088_a() {
        this.field_70180_af.func_187214_a(HEALTH, 1.0F);
        this.field_70180_af.func_187214_a(ARROW_COUNT_IN_ENTITY, 0);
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

    /**
     * No Forge heal event is posted here, and a negative amount lowers health, which Minecraft's
     * version does not allow.
     */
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
        // Minecraft posts Forge's living-update event first and returns if it is cancelled; this
        // stub does not.
        super.func_70071_h_();
        func_184608_ct();
        if (!field_70170_p.field_72995_K) {
            updateEquipmentModifiers();
        }
        func_70636_d();
        field_70760_ar = field_70761_aq;
        field_70761_aq = field_70177_z;
        field_70758_at = field_70759_as;
        // A fixed six-tick swing here, where Minecraft lengthens or shortens it by haste and
        // mining fatigue.
        if (field_82175_bq && ++field_110158_av >= 6) {
            field_110158_av = 0;
            field_82175_bq = false;
        }
        field_70733_aJ = field_110158_av / 6.0F;
        ticksElytraFlying = func_184613_cA() ? ticksElytraFlying + 1 : 0;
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
        // The entity is removed at tick 20 with no experience orbs or death particles, unlike
        // Minecraft.
        if (field_70725_aQ == 20) {
            func_70106_y();
        }
    }

    /** While an item is in use: its tick with the uses left, and at zero its finish. */
    protected void func_184608_ct() {
        if (!func_184587_cr()) {
            return;
        }
        if (func_184586_b(func_184600_cs()) != field_184627_bm) {
            func_184602_cy();
            return;
        }
        // Forge's use-item tick event and the eating particles and sounds are absent in this stub.
        field_184627_bm.func_77973_b().onUsingTick(field_184627_bm, this, field_184628_bn);
        if (--field_184628_bn <= 0 && !field_70170_p.field_72995_K) {
            func_71036_o();
        }
    }

    protected void func_71036_o() {
        if (func_184587_cr()) {
            EnumHand hand = func_184600_cs();
            // No Forge use-item finish event can change the result here, unlike Minecraft.
            ItemStack result = field_184627_bm.func_77973_b().func_77654_b(field_184627_bm, field_70170_p, this);
            func_184602_cy();
            func_184611_a(hand, result);
        }
    }

    /** The attribute modifiers of held and worn items follow what is in each slot. */
    private void updateEquipmentModifiers() {
        for (EntityEquipmentSlot slot : EntityEquipmentSlot.values()) {
            ItemStack old = equipmentSeen.getOrDefault(slot, ItemStack.field_190927_a);
            ItemStack now = func_184582_a(slot);
            // Stacks are compared by identity here, not by contents as in Minecraft, and no Forge
            // equipment-change event is posted.
            if (old != now) {
                if (!old.func_190926_b()) {
                    func_110140_aT().func_111148_a(old.func_77973_b().getAttributeModifiers(slot, old));
                }
                if (!now.func_190926_b()) {
                    func_110140_aT().func_111147_b(now.func_77973_b().getAttributeModifiers(slot, now));
                }
                equipmentSeen.put(slot, now);
            }
        }
    }

    /** Each tick: jumping, the elytra check, moving by the current input, and pushing neighbours. */
    public void func_70636_d() {
        if (func_70610_aX()) {
            field_70703_bu = false;
            field_70702_br = 0.0F;
            field_191988_bg = 0.0F;
        }
        // Jumps on every tick the flag is set while grounded, with no ten-tick delay between jumps
        // and no swimming up in water or lava, as Minecraft has.
        if (field_70703_bu && field_70122_E) {
            func_70664_aZ();
        }
        field_70702_br *= 0.98F;
        field_191988_bg *= 0.98F;
        func_184616_r();
        func_191986_a(field_70702_br, field_70701_bs, field_191988_bg);
        func_85033_bc();
    }

    /** Moves by the input along the facing, then by the motion; gravity and drag come after the move, as in the game. */
    public void func_191986_a(float strafe, float vertical, float forward) {
        // The raw AI speed and a fixed ground drag of 0.546 (0.6 slipperiness times 0.91) are
        // used; Minecraft reads the block below, scales speed by 0.16277136 over the cube of that
        // drag, and has its own motion for water, lava, ladders, levitation and gliding.
        func_191958_b(strafe, vertical, forward, field_70122_E ? func_70689_ay() : field_70747_aH);
        double oldX = field_70165_t;
        double oldZ = field_70161_v;
        func_70091_d(MoverType.SELF, field_70159_w, field_70181_x, field_70179_y);
        if (!func_189652_ae()) {
            field_70181_x -= 0.08D;
        }
        field_70181_x *= 0.98D;
        field_70159_w *= field_70122_E ? 0.546D : 0.91D;
        field_70179_y *= field_70122_E ? 0.546D : 0.91D;
        field_184618_aE = field_70721_aZ;
        double dx = field_70165_t - oldX;
        double dz = field_70161_v - oldZ;
        float moved = Math.min(1.0F, MathHelper.func_76133_a(dx * dx + dz * dz) * 4.0F);
        field_70721_aZ += (moved - field_70721_aZ) * 0.4F;
        field_184619_aG += field_70721_aZ;
    }

    protected void func_70664_aZ() {
        // No jump-boost bonus and no Forge jump event in this stub, unlike Minecraft.
        field_70181_x = 0.42D;
        if (func_70051_ag()) {
            float f = field_70177_z * 0.017453292F;
            field_70159_w -= MathHelper.func_76126_a(f) * 0.2F;
            field_70179_y += MathHelper.func_76134_b(f) * 0.2F;
        }
        field_70160_al = true;
    }

    protected boolean func_70610_aX() {
        return func_110143_aJ() <= 0.0F;
    }

    protected void func_85033_bc() {
        // No cramming damage when many entities crowd together, unlike Minecraft.
        for (Entity entity : field_70170_p.func_175674_a(this, func_174813_aQ(), e -> e.func_70104_M())) {
            func_82167_n(entity);
        }
    }

    protected void func_82167_n(Entity entity) {
        entity.func_70108_f(this);
    }

    @Override
    public boolean func_70067_L() {
        return !field_70128_L;
    }

    @Override
    public boolean func_70104_M() {
        return func_70089_S() && !func_184218_aH();
    }

    @Override
    public void func_180430_e(float distance, float damageMultiplier) {
        int damage = MathHelper.func_76123_f((distance - 3.0F) * damageMultiplier);
        if (damage > 0) {
            func_70097_a(DamageSource.field_76379_h, damage);
        }
    }

    /** Gliding goes on only while airborne, not riding, and wearing an elytra. */
    protected void func_184616_r() {
        boolean flag = this.func_70083_f(7);
        if (flag && !this.field_70122_E && !this.func_184218_aH()) {
            ItemStack chest = this.func_184582_a(EntityEquipmentSlot.CHEST);
            // Minecraft also needs the elytra to be usable and wears it down every 20 ticks of
            // flight.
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

    /**
     * Always true in this stub; Minecraft refuses regeneration and poison for undead.
     */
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
        // Minecraft also checks shield blocking and a totem of undying, and knocks the target
        // back; none of that happens in this stub.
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
            ((EntityLivingBase) attacker).func_130011_c(this);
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
            SoundEvent death = func_184615_bR();
            if (death != null) {
                func_184185_a(death, func_70599_aP(), func_70647_i());
            }
            func_70645_a(source);
        } else if (hurt) {
            SoundEvent hurtSound = func_184601_bQ(source);
            if (hurtSound != null) {
                func_184185_a(hurtSound, func_70599_aP(), func_70647_i());
            }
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
        // No potion resistance or enchantment protection reduces the damage, and no Forge damage
        // event follows the absorption step, unlike Minecraft.
        amount = func_70655_b(source, event.getAmount());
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
            // Looting is always 0 here, the loot game rule is not checked, and no Forge drops
            // event is posted, unlike Minecraft.
            func_184610_a(field_70718_bc > 0, 0, cause);
        }
    }

    protected void func_184610_a(boolean wasRecentlyHit, int lootingModifier, DamageSource source) {
        func_70628_a(wasRecentlyHit, lootingModifier);
    }

    protected void func_70628_a(boolean wasRecentlyHit, int lootingModifier) {
    }

    /** Armour lowers the damage unless the source bypasses it. */
    protected float func_70655_b(DamageSource source, float damage) {
        if (source.func_76363_c()) {
            return damage;
        }
        func_70675_k(damage);
        float armor = func_70658_aO();
        float toughness = (float) func_110148_a(SharedMonsterAttributes.field_189429_h).func_111126_e();
        float reduction = Math.min(20.0F, Math.max(armor / 5.0F, armor - damage / (2.0F + toughness / 4.0F)));
        return damage * (1.0F - reduction / 25.0F);
    }

    protected void func_70675_k(float damage) {
    }

    protected SoundEvent func_184601_bQ(DamageSource source) {
        return null;
    }

    protected SoundEvent func_184615_bR() {
        return null;
    }

    protected float func_70599_aP() {
        return 1.0F;
    }

    protected float func_70647_i() {
        return (field_70146_Z.nextFloat() - field_70146_Z.nextFloat()) * 0.2F + (func_70631_g_() ? 1.5F : 1.0F);
    }

    protected int func_70693_a(EntityPlayer player) {
        return 0;
    }

    public EnumCreatureAttribute func_70668_bt() {
        return EnumCreatureAttribute.UNDEFINED;
    }

    public boolean func_70662_br() {
        return func_70668_bt() == EnumCreatureAttribute.UNDEAD;
    }

    public boolean func_70648_aU() {
        return false;
    }

    /**
     * Respiration is ignored here; Minecraft may skip the decrease when the helmet has it.
     */
    protected int func_70682_h(int air) {
        return air - 1;
    }

    public Random func_70681_au() {
        return field_70146_Z;
    }

    public float func_70678_g(float partialTicks) {
        return field_70733_aJ;
    }

    public EnumHandSide func_184591_cq() {
        return EnumHandSide.RIGHT;
    }

    public int func_184599_cB() {
        return ticksElytraFlying;
    }

    public int func_85035_bI() {
        return field_70180_af.func_187225_a(ARROW_COUNT_IN_ENTITY);
    }

    public void func_85034_r(int count) {
        field_70180_af.func_187227_b(ARROW_COUNT_IN_ENTITY, count);
    }

    public boolean func_70652_k(Entity entity) {
        func_130011_c(entity);
        return false;
    }

    /** Moves to the spot, or down onto the first solid block below it; stays put when there is none. */
    public boolean func_184595_k(double x, double y, double z) {
        // Descends only through air and checks only that the landing block is air; Minecraft
        // descends through any material that does not block movement and refuses spots with
        // collisions or liquid.
        BlockPos pos = new BlockPos(x, y, z);
        while (pos.func_177956_o() > 0 && field_70170_p.func_175623_d(pos.func_177977_b())) {
            pos = pos.func_177977_b();
        }
        if (pos.func_177956_o() <= 0 || !field_70170_p.func_175623_d(pos)) {
            return false;
        }
        func_70634_a(x, pos.func_177956_o(), z);
        return true;
    }

    public DamageSource func_189748_bU() {
        return lastDamageSource;
    }

    public EntityLivingBase func_70643_av() {
        return revengeTarget;
    }

    public int func_142015_aE() {
        return revengeTimer;
    }

    public EntityLivingBase func_94060_bK() {
        return field_70717_bb != null ? field_70717_bb : revengeTarget;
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
        lastAttackedEntityTime = field_70173_aa;
    }

    public int func_142013_aG() {
        return lastAttackedEntityTime;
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
        // No Forge use-item start event can change or cancel the duration here, unlike Minecraft.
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
        ItemStack stack = func_184586_b(hand);
        if (!stack.func_190926_b() && stack.func_77973_b().onEntitySwing(this, stack)) {
            return;
        }
        field_82175_bq = true;
        field_110158_av = 0;
    }

    public boolean func_70685_l(Entity entity) {
        // Always true in this stub; Minecraft traces a ray between the eyes.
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
        return landMovementFactor;
    }

    public void func_70659_e(float speed) {
        landMovementFactor = speed;
    }

    @Override
    public void func_70014_b(NBTTagCompound compound) {
        // Only health, hurt time and death time are saved and read here; Minecraft also keeps
        // absorption, effects and attributes.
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
