// Stand-in for Minecraft 1.12.2: an ordered list of tags that all have one type.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

public class NBTTagList extends NBTBase {
    final List<NBTBase> tagList = new ArrayList<>();
    /** The type id of the elements, 0 while the list is empty. */
    private byte tagType = 0;

    /** Appends the tag; a tag of another type than the elements already there is left out. */
    public void func_74742_a(NBTBase tag) {
        if (this.tagType == 0) {
            this.tagType = tag.func_74732_a();
        } else if (this.tagType != tag.func_74732_a()) {
            // The host also logs a warning for a mismatched tag; this stub drops it silently.
            return;
        }
        this.tagList.add(tag);
    }

    /** The compound at index i, or an empty compound when there is none. */
    public NBTTagCompound func_150305_b(int i) {
        if (i >= 0 && i < this.tagList.size() && this.tagType == 10) {
            return (NBTTagCompound) this.tagList.get(i);
        }
        return new NBTTagCompound();
    }

    /** The double at index i, or 0 when there is none. */
    public double func_150309_d(int i) {
        if (i >= 0 && i < this.tagList.size() && this.tagType == 6) {
            return ((NBTTagDouble) this.tagList.get(i)).func_150286_g();
        }
        return 0.0D;
    }

    /** The float at index i, or 0 when there is none. */
    public float func_150308_e(int i) {
        if (i >= 0 && i < this.tagList.size() && this.tagType == 5) {
            return ((NBTTagFloat) this.tagList.get(i)).func_150288_h();
        }
        return 0.0F;
    }

    public int func_74745_c() {
        return this.tagList.size();
    }

    public int func_150303_d() {
        return this.tagType;
    }

    @Override
    public byte func_74732_a() {
        return 9;
    }

    @Override
    public NBTTagList func_74737_b() {
        NBTTagList copy = new NBTTagList();
        copy.tagType = this.tagType;
        for (NBTBase tag : this.tagList) {
            copy.tagList.add(tag.func_74737_b());
        }
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NBTTagList && this.tagType == ((NBTTagList) o).tagType && this.tagList.equals(((NBTTagList) o).tagList);
    }

    @Override
    public int hashCode() {
        return this.tagList.hashCode();
    }

    @Override
    public String toString() {
        return this.tagList.toString();
    }
}
