// Stand-in for Minecraft 1.12.2 (host): a player. It keeps an inventory (main, armour, off hand),
// capabilities (creative) and the chat messages it was sent. Its tick fires Forge's
// player tick event before and after the update, as the host does, and ticks the stacks it holds and the armour worn.
package net.minecraft.entity.player;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.stats.StatBase;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public abstract class EntityPlayer extends EntityLivingBase {
    public InventoryPlayer field_71071_by = new InventoryPlayer(this);
    public PlayerCapabilities field_71075_bZ = new PlayerCapabilities();
    private final String name;
    /** The chat messages this player was sent, oldest first. */
    public final List<ITextComponent> receivedMessages = new ArrayList<>();
    /** How often each statistic was counted. */
    public final Map<StatBase, Integer> stats = new HashMap<>();

    public EntityPlayer(World world, String name) {
        super(world);
        this.name = name;
        this.func_70105_a(0.6F, 1.8F);
    }

    @Override
    protected void func_110147_ax() {
        super.func_110147_ax();
        this.func_110140_aT().func_111150_b(SharedMonsterAttributes.field_111264_e).func_111128_a(1.0D);
        this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.1D);
        this.func_110140_aT().func_111150_b(SharedMonsterAttributes.field_188790_f);
    }

    @Override
    public void func_70071_h_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.func_70071_h_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }

    @Override
    public void func_70636_d() {
        field_71071_by.func_70429_k();
        // Forge: each worn armour piece is ticked.
        for (ItemStack stack : field_71071_by.field_70460_b) {
            if (!stack.func_190926_b()) {
                stack.func_77973_b().onArmorTick(field_70170_p, this, stack);
            }
        }
        func_70659_e((float) func_110148_a(SharedMonsterAttributes.field_111263_d).func_111126_e());
        super.func_70636_d();
    }

    /** Right-clicks an entity with the given hand: SUCCESS when the entity used the click, else PASS. */
    public EnumActionResult func_190775_a(Entity entity, EnumHand hand) {
        // The real method also refuses spectators and posts Forge's interact event. When the click
        // goes unused, it lets the held item act on a living entity. This stub only asks the
        // entity.
        return entity.func_184230_a(this, hand) ? EnumActionResult.SUCCESS : EnumActionResult.PASS;
    }

    /** Hits the target with the main hand: Forge's attack event, the item's own left click, then the attack damage. */
    public void func_71059_n(Entity target) {
        if (MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(this, target))) {
            return;
        }
        ItemStack stack = func_184614_ca();
        if (!stack.func_190926_b() && stack.func_77973_b().onLeftClickEntity(stack, this, target)) {
            return;
        }
        if (!target.func_70075_an()) {
            return;
        }
        // The real attack also scales damage by swing cooldown and adds enchantments, critical
        // hits, sweeps and knockback. Here the damage is the bare attribute value.
        float damage = (float) func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e();
        if (damage > 0.0F && target.func_70097_a(DamageSource.func_76365_a(this), damage)) {
            if (target instanceof EntityLivingBase && !stack.func_190926_b()) {
                stack.func_77973_b().func_77644_a(stack, (EntityLivingBase) target, this);
            }
            func_130011_c(target);
        }
    }

    public void func_71029_a(StatBase stat) {
        stats.merge(stat, 1, Integer::sum);
    }

    public boolean func_175151_a(BlockPos pos, EnumFacing facing, ItemStack stack) {
        // The real check still lets a player without edit rights act when the stack may be placed
        // on that block. This stub ignores pos, facing and stack.
        return field_71075_bZ.field_75099_e;
    }

    @Override
    public float func_70047_e() {
        // Fixed here; the real eye height is lower while sneaking or sleeping.
        return 1.62F;
    }

    @Override
    public String func_70005_c_() {
        return name;
    }

    @Override
    public String func_189512_bd() {
        return name;
    }

    @Override
    public SoundCategory func_184176_by() {
        return SoundCategory.PLAYERS;
    }

    @Override
    public boolean func_180431_b(DamageSource source) {
        return super.func_180431_b(source) || (field_71075_bZ.field_75102_a && !source.func_76357_e());
    }

    public boolean func_184812_l_() {
        return field_71075_bZ.field_75098_d;
    }

    public abstract boolean func_175149_v();

    public void func_145747_a(ITextComponent component) {
        receivedMessages.add(component);
    }

    public void func_184185_a(SoundEvent sound, float volume, float pitch) {
        field_70170_p.func_184148_a(this, field_70165_t, field_70163_u, field_70161_v, sound, func_184176_by(), volume, pitch);
    }

    public EntityItem func_71019_a(ItemStack stack, boolean traceItem) {
        if (stack.func_190926_b()) {
            return null;
        }
        // The real drop throws the item forward with a pickup delay. Here it spawns without motion
        // and with no delay.
        EntityItem item = new EntityItem(field_70170_p, field_70165_t, field_70163_u + func_70047_e() - 0.3D, field_70161_v, stack);
        field_70170_p.func_72838_d(item);
        return item;
    }

    @Override
    public ItemStack func_184582_a(EntityEquipmentSlot slot) {
        if (slot == EntityEquipmentSlot.MAINHAND) {
            return field_71071_by.func_70448_g();
        }
        if (slot == EntityEquipmentSlot.OFFHAND) {
            return field_71071_by.field_184439_c.get(0);
        }
        return field_71071_by.field_70460_b.get(slot.func_188454_b());
    }

    @Override
    public void func_184201_a(EntityEquipmentSlot slot, ItemStack stack) {
        if (slot == EntityEquipmentSlot.MAINHAND) {
            field_71071_by.field_70462_a.set(field_71071_by.field_70461_c, stack);
        } else if (slot == EntityEquipmentSlot.OFFHAND) {
            field_71071_by.field_184439_c.set(0, stack);
        } else {
            field_71071_by.field_70460_b.set(slot.func_188454_b(), stack);
        }
    }

    @Override
    public Iterable<ItemStack> func_184193_aE() {
        return field_71071_by.field_70460_b;
    }
}
