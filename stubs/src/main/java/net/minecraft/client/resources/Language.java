// Stand-in for Minecraft 1.12.2 (host): a game language.
package net.minecraft.client.resources;

public class Language {
    private final String languageCode;

    public Language(String languageCode) {
        this.languageCode = languageCode;
    }

    public String func_135034_a() {
        return languageCode;
    }
}
