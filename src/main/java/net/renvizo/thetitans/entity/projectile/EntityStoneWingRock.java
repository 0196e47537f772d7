package net.renvizo.thetitans.entity.projectile;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.projectile.EntityThrowable;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;
import net.renvizo.thetitans.util.DamageSourceExtra;

/**
 * Thrown rock whose damage and block type are kept in the data manager so clients see the same
 * values.
 */
public class EntityStoneWingRock extends EntityThrowable {

    private static final DataParameter<Float> DAMAGE = EntityDataManager.createKey(EntityStoneWingRock.class, DataSerializers.FLOAT);
    private static final DataParameter<Byte> BLOCK_TYPE = EntityDataManager.createKey(EntityStoneWingRock.class, DataSerializers.BYTE);

    public static final byte BLOCK_STONE = 0;
    public static final byte BLOCK_IRON = 1;

    public EntityStoneWingRock(World worldIn) {
        super(worldIn);
        this.setSize(0.45F, 0.45F);
    }

    public EntityStoneWingRock(World worldIn, EntityLivingBase throwerIn) {
        super(worldIn, throwerIn);
        this.setSize(0.45F, 0.45F);
    }

    public EntityStoneWingRock(World worldIn, double x, double y, double z) {
        super(worldIn, x, y, z);
        this.setSize(0.45F, 0.45F);
    }

    @Override
    protected void entityInit() {
        super.entityInit();
        // Default damage 7 and stone type; both must be registered here before set or get is
        // called.
        this.dataManager.register(DAMAGE, 7.0F);
        this.dataManager.register(BLOCK_TYPE, BLOCK_STONE);
    }

    public void setDamage(float damage) {
        // Negative damage is clamped to zero.
        this.dataManager.set(DAMAGE, Math.max(0.0F, damage));
    }

    public float getDamage() {
        return this.dataManager.get(DAMAGE);
    }

    /**
     * Any byte is accepted; only BLOCK_IRON changes behaviour on impact.
     */
    public void setBlockType(byte type) {
        this.dataManager.set(BLOCK_TYPE, type);
    }

    public byte getBlockType() {
        return this.dataManager.get(BLOCK_TYPE);
    }

    @Override
    protected void onImpact(RayTraceResult result) {
        if (world.isRemote) return;

        // The thrower is never damaged by its own rock.
        if (result.entityHit != null && result.entityHit != this.getThrower()) {
            if (getBlockType() == BLOCK_IRON && result.entityHit instanceof EntityLivingBase) {
                ((EntityLivingBase) result.entityHit).hurtResistantTime = 0;
            }

            result.entityHit.attackEntityFrom(
                    DamageSourceExtra.causeTitanProjectileDamage(this, getThrower()),
                    getDamage()
            );
        }

        // Status byte 3 is sent to clients before removal so they can show the impact.
        world.setEntityState(this, (byte) 3);
        this.setDead();
    }
}
