// Stand-in for Minecraft 1.12.2: the common type of the NBT tags that hold other tags.
package net.minecraft.nbt;

public abstract class NBTBase {
    /** The tag type id: 9 for a list, 10 for a compound. */
    public abstract byte func_74732_a();

    /** A deep copy. */
    public abstract NBTBase func_74737_b();
}
