// Stand-in for Minecraft 1.12.2 (host): the chosen game language (en_us).
package net.minecraft.client.resources;

public class LanguageManager {
    private Language currentLanguage = new Language("en_us");

    public Language func_135041_c() {
        return currentLanguage;
    }
}
