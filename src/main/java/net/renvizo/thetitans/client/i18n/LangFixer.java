/*
 * Checks whether this mod's translations are active by looking up two sentinel keys. When either
 * comes back untranslated, it reads the mod's .lang file for the current language, falling back to
 * en_us, straight from the classpath, and writes the entries into the live translation maps.
 * register adds a reload listener once and runs the check at once, and each reload reruns it.
 * Injection goes by reflection into two stores, the map inside I18n's Locale object and the map
 * inside LanguageMap. Every failure is swallowed, so a failed step simply injects nothing.
 */
package net.renvizo.thetitans.client.i18n;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.I18n;
import net.minecraft.client.resources.IResourceManager;
import net.minecraft.client.resources.IResourceManagerReloadListener;
import net.minecraft.client.resources.Language;
import net.minecraft.client.resources.LanguageManager;
import net.minecraft.client.resources.SimpleReloadableResourceManager;
import net.minecraft.util.text.translation.LanguageMap;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Client-only lang injection.
 *
 * When the sentinel keys are not translated, this patcher copies values from this mod's own
 * lang resources into the currently active game language map, filling only missing entries.
 */
@SideOnly(Side.CLIENT)
public final class LangFixer {

	// Keys used to detect whether this mod's translations are loaded.
	private static final String[] SENTINEL_KEYS = new String[] {
			"item.harcadium_chestplate.name",
			"itemGroup.thetitans_weapons",
	};

	/**
	 * The flag is set before registration is attempted, so a registration that throws is not
	 * retried on a later call.
	 */
	private static volatile boolean reloadListenerRegistered = false;

	private LangFixer() {
	}

	public static void register() {
		// Register only once.
		if (reloadListenerRegistered) {
			return;
		}
		reloadListenerRegistered = true;

		try {
			Minecraft mc = Minecraft.func_71410_x();
			IResourceManager rm = mc.func_110442_L();
			// The listener is added only for a SimpleReloadableResourceManager. With any other
			// manager, only the immediate check below runs, once.
			if (rm instanceof SimpleReloadableResourceManager) {
				((SimpleReloadableResourceManager) rm).func_110542_a(new IResourceManagerReloadListener() {
					@Override
					public void func_110549_a(IResourceManager resourceManager) {
						ensureLangPresent();
					}
				});
			}
		} catch (Throwable ignored) {
		}

		// Also try once immediately.
		ensureLangPresent();
	}

	public static void ensureLangPresent() {
		try {
			// One untranslated sentinel is enough to trigger the full load and injection. If both
			// translate, no file is read.
			boolean allOk = true;
			for (String k : SENTINEL_KEYS) {
				if (!isTranslated(k)) {
					allOk = false;
					break;
				}
			}
			if (allOk) {
				return;
			}

			String langCode = getCurrentLangCode();
			Map<String, String> entries = loadLangFor(langCode);
			// Example: for de_de with no matching file, the en_us entries are injected, but the
			// log line below still reports de_de.
			if (entries.isEmpty() && !"en_us".equals(langCode)) {
				entries = loadLangFor("en_us");
			}
			if (entries.isEmpty()) {
				return;
			}

			int injected = injectMissing(entries);
			if (injected > 0) {
				System.out.println("[LangFixer] Injected " + injected + " missing i18n entries for " + langCode);
			}
		} catch (Throwable ignored) {
			// Never break the client.
		}
	}

	private static boolean isTranslated(String key) {
		String v = I18n.func_135052_a(key);
		// Example: if the lookup of itemGroup.thetitans_weapons returns that same string, the key
		// counts as untranslated.
		return v != null && !v.equals(key);
	}

	private static String getCurrentLangCode() {
		try {
			Minecraft mc = Minecraft.func_71410_x();
			LanguageManager lm = mc.func_135016_M();
			if (lm == null) {
				return "en_us";
			}
			Language lang = lm.func_135041_c();
			if (lang == null || lang.func_135034_a() == null) {
				return "en_us";
			}
			// Lowercased so the first candidate path below is always the all-lowercase file name.
			return lang.func_135034_a().toLowerCase(Locale.ROOT);
		} catch (Throwable ignored) {
			return "en_us";
		}
	}

	private static Map<String, String> loadLangFor(String langCode) {
		String code = langCode == null ? "en_us" : langCode.trim();
		if (code.isEmpty()) {
			code = "en_us";
		}
		code = code.toLowerCase(Locale.ROOT);

		// Try a few common variants.
		String[] candidates = new String[] {
				"assets/thetitans/lang/" + code + ".lang",
				"assets/thetitans/lang/" + toUpperRegion(code) + ".lang",
				"assets/thetitans/lang/" + code.replace('-', '_') + ".lang",
				"assets/thetitans/lang/" + toUpperRegion(code.replace('-', '_')) + ".lang",
		};

		// Candidates are tried in order and the first non-empty file wins. Example: for zh-cn,
		// toUpperRegion finds no underscore and returns it unchanged, so the paths are zh-cn,
		// zh-cn, zh_cn, then zh_CN.
		for (String path : candidates) {
			Map<String, String> map = readLangFromClasspath(path);
			if (!map.isEmpty()) {
				return map;
			}
		}
		return new LinkedHashMap<String, String>();
	}

	private static String toUpperRegion(String code) {
		// e.g. en_us -> en_US; zh_cn -> zh_CN
		int idx = code.indexOf('_');
		// A code with no underscore, or with it first or last, is returned unchanged. Example: en_
		// stays en_.
		if (idx <= 0 || idx >= code.length() - 1) {
			return code;
		}
		String lang = code.substring(0, idx).toLowerCase(Locale.ROOT);
		String region = code.substring(idx + 1).toUpperCase(Locale.ROOT);
		return lang + "_" + region;
	}

	private static Map<String, String> readLangFromClasspath(String path) {
		Map<String, String> out = new LinkedHashMap<String, String>();
		// The file is read through this class's class loader, not the game's resource manager. An
		// I/O error keeps whatever lines were parsed before it.
		try (InputStream in = LangFixer.class.getClassLoader().getResourceAsStream(path)) {
			if (in == null) {
				return out;
			}
			try (BufferedReader br = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
				String line;
				while ((line = br.readLine()) != null) {
					// Skip blank lines and '#' comments.
					line = line.trim();
					if (line.isEmpty() || line.startsWith("#")) {
						continue;
					}
					// The line is split at the first '=', so values may themselves contain '='.
					// Lines that start with '=' or have none are skipped, and a key repeated later
					// in the file overwrites the earlier value.
					int eq = line.indexOf('=');
					if (eq <= 0) {
						continue;
					}
					String key = line.substring(0, eq).trim();
					String val = line.substring(eq + 1).trim();
					if (key.isEmpty()) {
						continue;
					}
					// Turn escaped "\n" sequences into real newlines.
					val = val.replace("\\n", "\n");
					out.put(key, val);
				}
			}
		} catch (Throwable ignored) {
		}
		return out;
	}

	private static int injectMissing(Map<String, String> entries) {
		if (entries == null || entries.isEmpty()) {
			return 0;
		}

		// Prefer the same effective path used by I18n.format() in client runtime environments:
		// net.minecraft.client.resources.I18n#format -> net.minecraft.client.resources.Locale (not LanguageMap).
		int injected = injectMissingIntoClientI18n(entries);

		// Legacy fallback: also fill the LanguageMap instance.
		injected += injectMissingIntoLegacyLanguageMap(entries);

		// The sum covers both stores, so a key written into both is counted twice.
		return injected;
	}

	private static int injectMissingIntoClientI18n(Map<String, String> entries) {
		// Locate the private static Locale held by I18n (field name may differ across mappings; resolve by type name).
		Map<String, String> langMap = getClientI18nBackingMap();
		if (langMap == null) {
			return 0;
		}

		int injected = 0;
		for (Map.Entry<String, String> e : entries.entrySet()) {
			String key = e.getKey();
			String val = e.getValue();
			if (key == null || key.isEmpty() || val == null) {
				continue;
			}

			String existing = langMap.get(key);
			// An existing value is kept only if it is non-empty and differs from the key. A real
			// translation is never replaced, but a placeholder equal to the key is overwritten.
			if (existing != null && !existing.equals(key) && !existing.isEmpty()) {
				continue;
			}

			langMap.put(key, val);
			injected++;
		}
		return injected;
	}

	@SuppressWarnings("unchecked")
	private static Map<String, String> getClientI18nBackingMap() {
		try {
			// Find the current locale object from I18n static field.
			Object localeObj = null;
			// Takes the first static field whose current value has exactly that Locale class name.
			// A subclass or a null value is skipped.
			for (Field f : I18n.class.getDeclaredFields()) {
				if (!Modifier.isStatic(f.getModifiers())) {
					continue;
				}
				f.setAccessible(true);
				Object v = f.get(null);
				if (v == null) {
					continue;
				}
				String cn = v.getClass().getName();
				if ("net.minecraft.client.resources.Locale".equals(cn)) {
					localeObj = v;
					break;
				}
			}
			if (localeObj == null) {
				return null;
			}

			// Locate the backing Map<String,String> inside Locale (first Map-typed field).
			for (Field f : localeObj.getClass().getDeclaredFields()) {
				// The first Map-typed field with a non-null value, in getDeclaredFields order, is
				// used as the backing store. It is cast unchecked to a String-to-String map.
				if (!Map.class.isAssignableFrom(f.getType())) {
					continue;
				}
				f.setAccessible(true);
				Object v = f.get(localeObj);
				if (v instanceof Map) {
					return (Map<String, String>) v;
				}
			}
			return null;
		} catch (Throwable ignored) {
			return null;
		}
	}

	@SuppressWarnings("unchecked")
	private static int injectMissingIntoLegacyLanguageMap(Map<String, String> entries) {
		// Finds the backing map the same way as the Locale scan: the first Map field holding a
		// Map.
		LanguageMap lm = getLanguageMapInstance();
		if (lm == null) {
			return 0;
		}
		Map<String, String> langMap = null;
		try {
			// find first Map field inside LanguageMap and use it as backing store
			for (Field f : LanguageMap.class.getDeclaredFields()) {
				if (!Map.class.isAssignableFrom(f.getType())) {
					continue;
				}
				f.setAccessible(true);
				Object v = f.get(lm);
				if (v instanceof Map) {
					langMap = (Map<String, String>) v;
					break;
				}
			}
		} catch (Throwable ignored) {
		}
		if (langMap == null) {
			return 0;
		}

		int injected = 0;
		for (Map.Entry<String, String> e : entries.entrySet()) {
			String key = e.getKey();
			String val = e.getValue();
			if (key == null || key.isEmpty() || val == null) {
				continue;
			}
			String existing = langMap.get(key);
			// The same keep-or-overwrite rule as in the Locale store.
			if (existing != null && !existing.equals(key) && !existing.isEmpty()) {
				continue;
			}
			langMap.put(key, val);
			injected++;
		}
		return injected;
	}

	private static LanguageMap getLanguageMapInstance() {
		try {
			// Try LanguageMap.getInstance() reflectively first.
			try {
				// The method is looked up by this exact name. If it is absent or throws, the
				// static-field scan below is tried instead.
				Method m = LanguageMap.class.getDeclaredMethod("getInstance");
				m.setAccessible(true);
				Object v = m.invoke(null);
				if (v instanceof LanguageMap) {
					return (LanguageMap) v;
				}
			} catch (Throwable ignored) {
			}

			// Fallback: find static field holding LanguageMap.
			for (Field f : LanguageMap.class.getDeclaredFields()) {
				if (!LanguageMap.class.isAssignableFrom(f.getType())) {
					continue;
				}
				f.setAccessible(true);
				// get(null) on a non-static field of this type throws, which reaches the outer
				// catch and returns null without trying any later fields.
				Object v = f.get(null);
				if (v instanceof LanguageMap) {
					return (LanguageMap) v;
				}
			}
			return null;
		} catch (Throwable ignored) {
			return null;
		}
	}
}
