// Stand-in for Minecraft's permission check.
package net.minecraft.server.permissions;

public interface PermissionCheck {
    boolean check(int level);

    record Require(Permission permission) implements PermissionCheck {
        @Override
        public boolean check(int level) {
            return permission.heldAt(level);
        }
    }
}
