// Stand-in for Minecraft 1.12.2 (host): targets the nearest suitable entity of a class within follow range.
package net.minecraft.entity.ai;

import java.util.List;

import com.google.common.base.Predicate;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLivingBase;

public class EntityAINearestAttackableTarget<T extends EntityLivingBase> extends EntityAITarget {
    protected final Class<T> field_75307_b;
    private final int targetChance;
    protected final Predicate<? super T> field_82643_g;
    protected T field_75309_a;

    public EntityAINearestAttackableTarget(EntityCreature creature, Class<T> classTarget, boolean checkSight) {
        this(creature, classTarget, 10, checkSight, false, null);
    }

    public EntityAINearestAttackableTarget(EntityCreature creature, Class<T> classTarget, int chance, boolean checkSight, boolean onlyNearby, final Predicate<? super T> selector) {
        super(creature, checkSight, onlyNearby);
        this.field_75307_b = classTarget;
        this.targetChance = chance;
        // Unlike the game's selector, this one does not exclude spectating players.
        this.field_82643_g = target -> target != null && (selector == null || selector.apply(target)) && func_75296_a(target, false);
        this.func_75248_a(1);
    }

    @Override
    public boolean func_75250_a() {
        if (targetChance > 0 && field_75299_d.func_70681_au().nextInt(targetChance) != 0) {
            return false;
        }
        double range = func_111175_f();
        // Players go through this same box search here; the game's player lookup also weighs
        // sneaking and invisibility.
        List<T> list = field_75299_d.field_70170_p.func_175647_a(field_75307_b, field_75299_d.func_174813_aQ().func_72314_b(range, 4.0D, range), field_82643_g);
        T nearest = null;
        for (T e : list) {
            if (nearest == null || field_75299_d.func_70068_e(e) < field_75299_d.func_70068_e(nearest)) {
                nearest = e;
            }
        }
        field_75309_a = nearest;
        return nearest != null;
    }

    @Override
    public void func_75249_e() {
        field_75299_d.func_70624_b(field_75309_a);
        super.func_75249_e();
    }
}
