// Stand-in for Minecraft's key press.
package net.minecraft.client.input;

public record KeyEvent(int key) {
}
