package net.renvizo.thetitans.capability;

import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityInject;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.ICapabilityProvider;

/**
 * The capability CapabilityHandler attaches to the stacks of titan weapons. It holds no data: a
 * stack that has it is a titan weapon.
 */
public class CapabilitySpecial
{
    @CapabilityInject(CapabilitySpecial.class)
    public static Capability<CapabilitySpecial> SPECIAL = null;

    /**
     * Must run once during pre-init, before any stack gets the capability.
     */
    public static void register()
    {
        CapabilityManager.INSTANCE.register(CapabilitySpecial.class, new Capability.IStorage<CapabilitySpecial>()
        {
            @Override
            public NBTBase writeNBT(Capability<CapabilitySpecial> capability, CapabilitySpecial instance, EnumFacing side)
            {
                // An empty compound, as there is no state to save.
                return new NBTTagCompound();
            }

            @Override
            public void readNBT(Capability<CapabilitySpecial> capability, CapabilitySpecial instance, EnumFacing side, NBTBase nbt)
            {
                // Nothing is stored.
            }
        }, CapabilitySpecial::new);
    }

    public static class Provider implements ICapabilityProvider
    {
        /**
         * One marker for each provider. Every facing gets this same instance.
         */
        private final CapabilitySpecial instance = new CapabilitySpecial();

        @Override
        public boolean hasCapability(Capability<?> capability, EnumFacing facing)
        {
            // The facing is ignored, so a marked stack has the capability from every side.
            return SPECIAL != null && capability == SPECIAL;
        }

        @Override
        public <T> T getCapability(Capability<T> capability, EnumFacing facing)
        {
            return hasCapability(capability, facing) ? SPECIAL.cast(instance) : null;
        }
    }
}
