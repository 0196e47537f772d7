// Stand-in for Minecraft 1.12.2 (host): an entity's AI tasks by priority. Each tick ends the running tasks that may not go on and
// starts the idle ones that may run and are not blocked by a running task of higher priority with
// shared mutex bits; then the running tasks tick.
package net.minecraft.entity.ai;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class EntityAITasks {
    public class EntityAITaskEntry {
        public final EntityAIBase field_75733_a;
        public final int field_75731_b;
        public boolean field_188524_c;

        public EntityAITaskEntry(int priority, EntityAIBase task) {
            this.field_75731_b = priority;
            this.field_75733_a = task;
        }
    }

    public final Set<EntityAITaskEntry> field_75782_a = new LinkedHashSet<>();
    private final Set<EntityAITaskEntry> executingTaskEntries = new LinkedHashSet<>();

    public void func_75776_a(int priority, EntityAIBase task) {
        field_75782_a.add(new EntityAITaskEntry(priority, task));
    }

    public void func_85156_a(EntityAIBase task) {
        for (EntityAITaskEntry entry : new ArrayList<>(field_75782_a)) {
            if (entry.field_75733_a == task) {
                if (entry.field_188524_c) {
                    entry.field_188524_c = false;
                    entry.field_75733_a.func_75251_c();
                    executingTaskEntries.remove(entry);
                }
                field_75782_a.remove(entry);
            }
        }
    }

    /**
     * Selection runs on every call here; the game reselects only every third tick and merely
     * checks running tasks in between.
     */
    public void func_75774_a() {
        for (EntityAITaskEntry entry : new ArrayList<>(executingTaskEntries)) {
            if (!entry.field_75733_a.func_75253_b()) {
                entry.field_188524_c = false;
                entry.field_75733_a.func_75251_c();
                executingTaskEntries.remove(entry);
            }
        }
        for (EntityAITaskEntry entry : new ArrayList<>(field_75782_a)) {
            if (!entry.field_188524_c && canUse(entry) && entry.field_75733_a.func_75250_a()) {
                interruptLowerPriority(entry);
                entry.field_188524_c = true;
                entry.field_75733_a.func_75249_e();
                executingTaskEntries.add(entry);
            }
        }
        for (EntityAITaskEntry entry : new ArrayList<>(executingTaskEntries)) {
            entry.field_75733_a.func_75246_d();
        }
    }

    private boolean canUse(EntityAITaskEntry entry) {
        // The game also refuses tasks whose mutex bits are disabled; this stub has no such flags.
        for (EntityAITaskEntry other : executingTaskEntries) {
            if (other == entry) {
                continue;
            }
            boolean compatible = (entry.field_75733_a.func_75247_h() & other.field_75733_a.func_75247_h()) == 0;
            if (entry.field_75731_b >= other.field_75731_b) {
                if (!compatible) {
                    return false;
                }
            } else if (!compatible && !other.field_75733_a.func_75252_g()) {
                return false;
            }
        }
        return true;
    }

    /** A task that starts ends the running tasks of lower priority that share its mutex bits. */
    private void interruptLowerPriority(EntityAITaskEntry entry) {
        for (EntityAITaskEntry other : new ArrayList<>(executingTaskEntries)) {
            if (other != entry && entry.field_75731_b < other.field_75731_b
                    && (entry.field_75733_a.func_75247_h() & other.field_75733_a.func_75247_h()) != 0) {
                other.field_188524_c = false;
                other.field_75733_a.func_75251_c();
                executingTaskEntries.remove(other);
            }
        }
    }
}
