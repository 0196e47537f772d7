/*
 * Ties a hitbox part to one EntityTitan. Every hit is forwarded to the titan's
 * attackEntityFromPart, the titan counts as equal to the part, and the part is removed as soon as
 * the titan is not alive. Unlike its base class, the part is collidable, and while the titan lives
 * it copies its current position into its previous one each update.
 */
package net.renvizo.thetitans.entity;

import net.minecraft.entity.Entity;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;
import net.renvizo.thetitans.entity.titan.EntityTitan;

/**
 * Titan实体的部位实体
 * 每个部位实体都有独立的碰撞箱
 * 玩家可以攻击特定部位
 */
public class EntityTitanPart extends EntityMultiPart {
    
    public final EntityTitan parentTitan;
    public final String field_146032_b;
    
    // 部位类型
    private boolean shouldCrush;
    private boolean isSupporting; // 是否是支撑部位

    public EntityTitanPart(World worldIn, EntityTitan parent, String name, float width, float height) {
        this(worldIn, parent, name, width, height, false, false);
    }
    
    public EntityTitanPart(World worldIn, EntityTitan parent, String name, float width, float height, boolean supporting, boolean crushing) {
        // The supporting flag becomes the inherited canDamage and crushing becomes canCrush; base
        // scale factors are derived here from width and height.
        super(parent, name, 0, 0, 0, width, height, supporting, crushing);
        this.parentTitan = parent;
        this.field_146032_b = name;
        this.isSupporting = supporting;
        this.shouldCrush = crushing;
        this.func_70105_a(width, height);
    }

    /**
     * Skips the inherited canDamage check, so any part forwards hits to a non-null titan.
     */
    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        // 将攻击转发给父Titan
        if (this.parentTitan != null) {
            return this.parentTitan.attackEntityFromPart(this, source, amount);
        }
        return false;
    }

    @Override
    public boolean func_70028_i(Entity entityIn) {
        return this == entityIn || this.parentTitan == entityIn;
    }

    public boolean shouldCrush() {
        return this.shouldCrush;
    }
    
    public void setShouldCrush(boolean crush) {
        this.shouldCrush = crush;
    }
    
    public boolean isSupporting() {
        return this.isSupporting;
    }
    
    public void setSupporting(boolean supporting) {
        this.isSupporting = supporting;
    }

    public String getPartName() {
        return this.field_146032_b;
    }
    
    public EntityTitan getParentTitan() {
        return this.parentTitan;
    }

    /**
     * The base update runs first. Because the titan is also the inherited parent, a titan that is
     * not alive gets the part removed in this same update rather than after the base orphan
     * period.
     */
    @Override
    public void func_70071_h_() {
        super.func_70071_h_();

        // 父Titan存活时保持上一帧位置与当前位置一致，否则移除部位
        if (this.parentTitan != null && this.parentTitan.func_70089_S()) {
            // Matching previous and current positions leave render interpolation nothing to blend
            // between ticks.
            this.field_70169_q = this.field_70165_t;
            this.field_70167_r = this.field_70163_u;
            this.field_70166_s = this.field_70161_v;
        } else if (this.parentTitan == null || !this.parentTitan.func_70089_S()) {
            this.func_70106_y();
        }
    }

    @Override
    public boolean func_70067_L() {
        return true;
    }

    @Override
    public boolean func_70104_M() {
        return false;
    }
    
    // 更新部位位置
    public void updatePosition(double x, double y, double z) {
        this.func_70107_b(x, y, z);
    }
    
    // 更新部位大小
    public void updateSize(float width, float height) {
        this.func_70105_a(width, height);
    }
}
