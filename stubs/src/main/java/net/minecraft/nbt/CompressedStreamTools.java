// Stand-in for Minecraft 1.12.2 (host): writes a compound tag to a stream in the binary NBT layout
// (type id, name, payload; a compound ends with 0) and reads it back.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Map;

public class CompressedStreamTools {
    public static void func_74800_a(NBTTagCompound compound, DataOutput output) throws IOException {
        output.writeByte(10);
        output.writeUTF("");
        writePayload(compound, output);
    }

    /**
     * Unlike Minecraft, which reads through a size tracker and a nesting depth limit, this stub
     * reads input of any size and depth.
     */
    public static NBTTagCompound func_74794_a(DataInput input) throws IOException {
        if (input.readByte() != 10) {
            throw new IOException("Root tag must be a named compound tag");
        }
        input.readUTF();
        return (NBTTagCompound) readPayload((byte) 10, input);
    }

    private static byte typeOf(Object value) {
        if (value instanceof Byte) {
            return 1;
        }
        if (value instanceof Short) {
            return 2;
        }
        if (value instanceof Integer) {
            return 3;
        }
        if (value instanceof Long) {
            return 4;
        }
        if (value instanceof Float) {
            return 5;
        }
        if (value instanceof Double) {
            return 6;
        }
        if (value instanceof String) {
            return 8;
        }
        return ((NBTBase) value).func_74732_a();
    }

    private static void writePayload(Object value, DataOutput out) throws IOException {
        switch (typeOf(value)) {
            case 1: out.writeByte((Byte) value); break;
            case 2: out.writeShort((Short) value); break;
            case 3: out.writeInt((Integer) value); break;
            case 4: out.writeLong((Long) value); break;
            case 5: out.writeFloat(value instanceof NBTTagFloat ? ((NBTTagFloat) value).func_150288_h() : (Float) value); break;
            case 6: out.writeDouble(value instanceof NBTTagDouble ? ((NBTTagDouble) value).func_150286_g() : (Double) value); break;
            case 8: out.writeUTF((String) value); break;
            case 9:
                NBTTagList list = (NBTTagList) value;
                out.writeByte(list.func_150303_d());
                out.writeInt(list.tagList.size());
                for (NBTBase tag : list.tagList) {
                    writePayload(tag, out);
                }
                break;
            case 10:
                for (Map.Entry<String, Object> e : ((NBTTagCompound) value).tagMap.entrySet()) {
                    out.writeByte(typeOf(e.getValue()));
                    out.writeUTF(e.getKey());
                    writePayload(e.getValue(), out);
                }
                out.writeByte(0);
                break;
            default:
                throw new IOException("Cannot write tag of type " + typeOf(value));
        }
    }

    private static Object readPayload(byte type, DataInput in) throws IOException {
        // Minecraft's format also has byte, int and long array tags; this stub throws for their
        // ids when reading and has no case for them when writing.
        switch (type) {
            case 1: return in.readByte();
            case 2: return in.readShort();
            case 3: return in.readInt();
            case 4: return in.readLong();
            case 5: return in.readFloat();
            case 6: return in.readDouble();
            case 8: return in.readUTF();
            case 9:
                byte elementType = in.readByte();
                int count = in.readInt();
                NBTTagList list = new NBTTagList();
                for (int i = 0; i < count; ++i) {
                    Object element = readPayload(elementType, in);
                    list.func_74742_a(element instanceof Float ? new NBTTagFloat((Float) element)
                            : element instanceof Double ? new NBTTagDouble((Double) element) : (NBTBase) element);
                }
                return list;
            case 10:
                NBTTagCompound compound = new NBTTagCompound();
                byte t;
                while ((t = in.readByte()) != 0) {
                    String key = in.readUTF();
                    compound.tagMap.put(key, readPayload(t, in));
                }
                return compound;
            default:
                throw new IOException("Cannot read tag of type " + type);
        }
    }
}
