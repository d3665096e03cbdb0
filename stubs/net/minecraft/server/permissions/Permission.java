// Stand-in for Minecraft's permission: a command level is held by a source at that level or higher.
package net.minecraft.server.permissions;

public interface Permission {
    boolean heldAt(int level);

    record HasCommandLevel(PermissionLevel level) implements Permission {
        @Override
        public boolean heldAt(int sourceLevel) {
            return sourceLevel >= level.id();
        }
    }
}
