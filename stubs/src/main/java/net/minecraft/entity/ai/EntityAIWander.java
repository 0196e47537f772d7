// Stand-in for Minecraft 1.12.2 (host): now and then walks to a random spot within 10 blocks.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityCreature;

public class EntityAIWander extends EntityAIBase {
    protected final EntityCreature field_75457_a;
    protected final double field_75455_e;
    protected int field_179481_f;
    private double x;
    private double y;
    private double z;

    public EntityAIWander(EntityCreature creature, double speed) {
        this(creature, speed, 120);
    }

    public EntityAIWander(EntityCreature creature, double speed, int chance) {
        this.field_75457_a = creature;
        this.field_75455_e = speed;
        this.field_179481_f = chance;
        this.func_75248_a(1);
    }

    @Override
    public boolean func_75250_a() {
        if (field_75457_a.func_70681_au().nextInt(field_179481_f) != 0) {
            return false;
        }
        // Offsets -10 to 10 at the mob's height and never fails; the game uses its position finder
        // and skips mobs idle too long.
        x = field_75457_a.field_70165_t + field_75457_a.func_70681_au().nextInt(21) - 10;
        y = field_75457_a.field_70163_u;
        z = field_75457_a.field_70161_v + field_75457_a.func_70681_au().nextInt(21) - 10;
        return true;
    }

    @Override
    public boolean func_75253_b() {
        return !field_75457_a.func_70661_as().func_75500_f();
    }

    @Override
    public void func_75249_e() {
        field_75457_a.func_70661_as().func_75492_a(x, y, z, field_75455_e);
    }
}
