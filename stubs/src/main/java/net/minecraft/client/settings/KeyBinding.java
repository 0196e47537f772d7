// Stand-in for Minecraft 1.12.2 (host): a key binding with its description, key code, category,
// held state and count of presses not yet taken; func_74510_a presses or releases every binding on a
// key code.
package net.minecraft.client.settings;

import java.util.ArrayList;
import java.util.List;

public class KeyBinding {
    private static final List<KeyBinding> ALL = new ArrayList<>();
    private final String description;
    private final int keyCode;
    private final String category;
    private boolean pressed;
    private int pressTime;

    public KeyBinding(String description, int keyCode, String category) {
        this.description = description;
        this.keyCode = keyCode;
        this.category = category;
        ALL.add(this);
    }

    /**
     * Presses are counted here too; Minecraft counts them in a separate call.
     */
    public static void func_74510_a(int keyCode, boolean pressed) {
        for (KeyBinding binding : ALL) {
            if (binding.keyCode == keyCode) {
                binding.pressed = pressed;
                if (pressed) {
                    binding.pressTime++;
                }
            }
        }
    }

    public boolean func_151470_d() {
        return pressed;
    }

    /** True once for each press made since the presses were last taken. */
    public boolean func_151468_f() {
        if (pressTime == 0) {
            return false;
        }
        pressTime--;
        return true;
    }
}
