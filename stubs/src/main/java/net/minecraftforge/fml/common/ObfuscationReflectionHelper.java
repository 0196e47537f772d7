// Stand-in for Forge 1.12.2 (host): finds a field by its SRG name and makes it accessible. The stand-in's fields
// carry their SRG names, so no remapping is needed.
package net.minecraftforge.fml.common;

import java.lang.reflect.Field;

import net.minecraftforge.fml.relauncher.ReflectionHelper;

public class ObfuscationReflectionHelper {
    public static Field findField(Class<?> clazz, String fieldName) {
        return ReflectionHelper.findField(clazz, fieldName);
    }
}
