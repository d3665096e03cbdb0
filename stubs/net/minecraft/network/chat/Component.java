// Stand-in for Minecraft's text component: a literal with a colour and appended parts.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;

public class Component {
    final String text;
    /**
     * Null means the part takes the colour of the component it is appended to.
     */
    ChatFormatting color;
    final List<Component> siblings = new ArrayList<>();

    private Component(String text) {
        this.text = text;
    }

    public static Component literal(String text) {
        return new Component(text);
    }

    public Component withStyle(ChatFormatting format) {
        color = format;
        return this;
    }

    public Component append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public String getString() {
        StringBuilder out = new StringBuilder(text);
        for (Component sibling : siblings) {
            out.append(sibling.getString());
        }
        return out.toString();
    }

    /**
     * The text as the stand-in game prints it: each change of colour is written as [COLOUR].
     */
    @Override
    public String toString() {
        StringBuilder out = new StringBuilder();
        format(null, out, new String[] {"[RESET]"});
        return out.toString();
    }

    private void format(ChatFormatting inherited, StringBuilder out, String[] lastTag) {
        ChatFormatting effective = color != null ? color : inherited;
        String tag = "[" + (effective == null ? "RESET" : effective.name()) + "]";
        if (!text.isEmpty() && !tag.equals(lastTag[0])) {
            out.append(tag);
            lastTag[0] = tag;
        }
        out.append(text);
        for (Component sibling : siblings) {
            sibling.format(effective, out, lastTag);
        }
    }
}
