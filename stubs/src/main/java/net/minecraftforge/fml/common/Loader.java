// Stand-in for Forge 1.12.2 (host): the loader, doing FML's part and no more. It finds the @Mod
// class and the @Mod.EventBusSubscriber classes by reading the class files on the class path, makes
// the mod object, sets its @Mod.Instance and @SidedProxy fields for the side asked, puts the
// subscribers for that side on the event bus, then fires pre-init, the registry events (blocks,
// items, potions, biomes, sounds, entities), model registration on the client, init and post-init.
// On the client it then finishes as the game does: resources are reloaded (reload listeners are
// told) and the entity renderers are made into the client's render manager.
// `main` starts the side named by its argument (server by default) and prints what was registered.
package net.minecraftforge.fml.common;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarFile;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.FieldVisitor;
import org.objectweb.asm.Opcodes;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.item.Item;
import net.minecraft.potion.Potion;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.common.registry.EntityEntry;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.IForgeRegistryEntry;
import net.minecraftforge.registries.RegistryManager;

public class Loader {
    private static final String MOD = "Lnet/minecraftforge/fml/common/Mod;";
    private static final String SUBSCRIBER = "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;";
    private static final String SIDED_PROXY = "Lnet/minecraftforge/fml/common/SidedProxy;";
    private static final byte[] MARK = "Lnet/minecraftforge/fml/common/".getBytes(StandardCharsets.UTF_8);

    private static Object mod;
    private static Side side;
    private static final List<Class<?>> subscribers = new ArrayList<>();

    public static void main(String[] args) {
        start("client".equalsIgnoreCase(args.length > 0 ? args[0] : "server") ? Side.CLIENT : Side.SERVER);
        printRegistered(System.out);
    }

    public static Object getMod() {
        return mod;
    }

    /** The id of the started mod, or minecraft before it is constructed. */
    public static String activeModId() {
        return mod == null ? "minecraft" : mod.getClass().getAnnotation(Mod.class).modid();
    }

    /** Starts the mod once for this JVM; asking again for the same side returns the same mod. */
    public static synchronized Object start(Side startSide) {
        if (mod != null) {
            if (startSide != side) {
                throw new IllegalStateException("The mod was already started on the " + side + " side");
            }
            return mod;
        }
        side = startSide;
        try {
            Map<String, Set<Side>> subscriberSides = new LinkedHashMap<>();
            Set<String> modClasses = new LinkedHashSet<>();
            Set<String> proxyHolders = new LinkedHashSet<>();
            // Only the class path is searched here, and only class files that mention an FML
            // annotation package are read; FML also takes mods from the mods folder.
            for (byte[] bytes : classFiles()) {
                read(bytes, modClasses, subscriberSides, proxyHolders);
            }
            if (modClasses.isEmpty()) {
                throw new IllegalStateException("No @Mod class on the class path");
            }
            // Only the first @Mod class found is constructed, in class path order; FML loads every
            // mod it finds.
            Class<?> modClass = Class.forName(modClasses.iterator().next());
            mod = modClass.getDeclaredConstructor().newInstance();
            // Only the mod class's own fields are filled here and the annotation's value is
            // ignored; FML also fills such fields in other classes of the mod.
            for (Field f : modClass.getDeclaredFields()) {
                if (f.isAnnotationPresent(Mod.Instance.class)) {
                    f.setAccessible(true);
                    f.set(null, mod);
                }
            }
            for (String holder : proxyHolders) {
                for (Field f : Class.forName(holder).getDeclaredFields()) {
                    SidedProxy proxy = f.getAnnotation(SidedProxy.class);
                    if (proxy != null) {
                        f.setAccessible(true);
                        f.set(null, Class.forName(side == Side.CLIENT ? proxy.clientSide() : proxy.serverSide()).getDeclaredConstructor().newInstance());
                    }
                }
            }
            // The subscriber's modid attribute is ignored here; FML only registers a subscriber
            // with the mod whose id it names.
            for (Map.Entry<String, Set<Side>> e : subscriberSides.entrySet()) {
                if (e.getValue().contains(side)) {
                    Class<?> c = Class.forName(e.getKey());
                    MinecraftForge.EVENT_BUS.register(c);
                    subscribers.add(c);
                }
            }
            handle(new FMLPreInitializationEvent());
            // Only these six registry events are fired; Forge also fires others, such as
            // enchantments, potion types, recipes and villager professions.
            fireRegistry(Block.class, "blocks");
            fireRegistry(Item.class, "items");
            fireRegistry(Potion.class, "potions");
            fireRegistry(Biome.class, "biomes");
            fireRegistry(SoundEvent.class, "soundevents");
            fireRegistry(EntityEntry.class, "entities");
            if (side == Side.CLIENT) {
                MinecraftForge.EVENT_BUS.post(new ModelRegistryEvent());
            }
            handle(new FMLInitializationEvent());
            handle(new FMLPostInitializationEvent());
            if (side == Side.CLIENT) {
                Minecraft.func_71410_x().func_110436_a();
                RenderManager renderManager = Minecraft.func_71410_x().func_175598_ae();
                RenderingRegistry.loadEntityRenderers(renderManager, renderManager.field_78729_o);
            }
            return mod;
        } catch (ReflectiveOperationException | IOException e) {
            throw new RuntimeException("The mod could not be started", e);
        }
    }

    private static <T extends IForgeRegistryEntry<T>> void fireRegistry(Class<T> type, String name) {
        MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(new ResourceLocation("minecraft", name), RegistryManager.ACTIVE.getRegistry(type)));
    }

    private static void handle(Object event) throws ReflectiveOperationException {
        for (Method m : mod.getClass().getMethods()) {
            // A handler whose parameter is a supertype of the event is called here too; FML picks
            // handlers by the event's exact class.
            if (m.isAnnotationPresent(Mod.EventHandler.class) && m.getParameterCount() == 1 && m.getParameterTypes()[0].isInstance(event)) {
                m.invoke(mod, event);
            }
        }
    }

    /** Prints the registries, the event bus, the network channels, world generators and dimensions. */
    public static void printRegistered(PrintStream out) {
        out.println("Started " + mod.getClass().getName() + " on the " + side + " side");
        for (Map.Entry<Class<?>, ForgeRegistry<?>> e : RegistryManager.ACTIVE.getRegistries().entrySet()) {
            out.println(e.getKey().getSimpleName() + " registry: " + e.getValue().getKeys().size());
            for (ResourceLocation key : e.getValue().getKeys()) {
                out.println("  " + key);
            }
        }
        List<Object> handlers = MinecraftForge.EVENT_BUS.getRegistered();
        out.println("Event handlers: " + handlers.size());
        for (Object h : handlers) {
            out.println("  " + (h instanceof Class ? ((Class<?>) h).getName() : h.getClass().getName() + " (instance)"));
        }
        for (SimpleNetworkWrapper channel : NetworkRegistry.INSTANCE.getChannels().values()) {
            out.println("Network channel " + channel.getName() + ": " + channel.describe().size() + " messages");
            for (String m : channel.describe()) {
                out.println("  " + m);
            }
        }
        if (side == Side.CLIENT) {
            out.println("Entity renderers: " + RenderingRegistry.entityRenderers.size());
            for (Class<?> c : RenderingRegistry.entityRenderers.keySet()) {
                out.println("  " + c.getName());
            }
        }
        out.println("World generators: " + GameRegistry.getWorldGenerators().size());
        for (Object g : GameRegistry.getWorldGenerators()) {
            out.println("  " + g.getClass().getName());
        }
        out.println("Dimensions: " + DimensionManager.getDimensions().size());
        for (Map.Entry<Integer, ?> d : DimensionManager.getDimensions().entrySet()) {
            out.println("  " + d.getKey() + " " + d.getValue());
        }
    }

    private static void read(byte[] bytes, Set<String> modClasses, Map<String, Set<Side>> subscribers, Set<String> proxyHolders) {
        ClassReader reader = new ClassReader(bytes);
        final String name = reader.getClassName().replace('/', '.');
        reader.accept(new ClassVisitor(Opcodes.ASM9) {
            @Override
            public AnnotationVisitor visitAnnotation(String desc, boolean visible) {
                if (MOD.equals(desc)) {
                    modClasses.add(name);
                } else if (SUBSCRIBER.equals(desc)) {
                    Set<Side> sides = new LinkedHashSet<>();
                    subscribers.put(name, sides);
                    return new AnnotationVisitor(Opcodes.ASM9) {
                        private boolean valueGiven;

                        @Override
                        public AnnotationVisitor visitArray(String attr) {
                            if (!"value".equals(attr)) {
                                return null;
                            }
                            valueGiven = true;
                            return new AnnotationVisitor(Opcodes.ASM9) {
                                @Override
                                public void visitEnum(String n, String d, String value) {
                                    sides.add(Side.valueOf(value));
                                }
                            };
                        }

                        @Override
                        public void visitEnum(String attr, String d, String value) {
                            if ("value".equals(attr)) {
                                valueGiven = true;
                                sides.add(Side.valueOf(value));
                            }
                        }

                        @Override
                        public void visitEnd() {
                            if (!valueGiven) {
                                sides.add(Side.CLIENT);
                                sides.add(Side.SERVER);
                            }
                        }
                    };
                }
                return null;
            }

            @Override
            public FieldVisitor visitField(int access, String fieldName, String desc, String signature, Object value) {
                if ((access & Modifier.STATIC) == 0) {
                    return null;
                }
                return new FieldVisitor(Opcodes.ASM9) {
                    @Override
                    public AnnotationVisitor visitAnnotation(String d, boolean visible) {
                        if (SIDED_PROXY.equals(d)) {
                            proxyHolders.add(name);
                        }
                        return null;
                    }
                };
            }
        }, ClassReader.SKIP_CODE);
    }

    /** The class files on the class path (a manifest-only jar is followed to its Class-Path) that name an FML annotation. */
    private static List<byte[]> classFiles() throws IOException {
        List<String> entries = new ArrayList<>();
        for (String e : System.getProperty("java.class.path").split(File.pathSeparator)) {
            entries.add(e);
            File f = new File(e);
            if (f.isFile() && e.endsWith(".jar")) {
                try (JarFile jar = new JarFile(f)) {
                    String cp = jar.getManifest() == null ? null : jar.getManifest().getMainAttributes().getValue("Class-Path");
                    if (cp != null) {
                        for (String url : cp.trim().split(" ")) {
                            entries.add(new File(java.net.URI.create(new File(f.getParentFile(), "x").toURI().resolve(url).toString())).getPath());
                        }
                    }
                }
            }
        }
        List<byte[]> out = new ArrayList<>();
        for (String e : entries) {
            File f = new File(e);
            if (f.isDirectory()) {
                try (Stream<Path> walk = Files.walk(f.toPath())) {
                    for (Path p : (Iterable<Path>) walk::iterator) {
                        if (p.toString().endsWith(".class")) {
                            keep(Files.readAllBytes(p), out);
                        }
                    }
                }
            } else if (f.isFile() && e.endsWith(".jar")) {
                try (JarFile jar = new JarFile(f)) {
                    Enumeration<? extends ZipEntry> it = jar.entries();
                    while (it.hasMoreElements()) {
                        ZipEntry z = it.nextElement();
                        if (z.getName().endsWith(".class")) {
                            try (InputStream in = jar.getInputStream(z)) {
                                keep(readAll(in), out);
                            }
                        }
                    }
                }
            }
        }
        return out;
    }

    private static void keep(byte[] bytes, List<byte[]> out) {
        outer:
        for (int i = 0; i <= bytes.length - MARK.length; ++i) {
            for (int j = 0; j < MARK.length; ++j) {
                if (bytes[i + j] != MARK[j]) {
                    continue outer;
                }
            }
            out.add(bytes);
            return;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = in.read(chunk)) > 0) {
            buf.write(chunk, 0, n);
        }
        return buf.toByteArray();
    }
}
