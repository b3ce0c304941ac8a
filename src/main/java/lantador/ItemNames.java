/*
 * Builds a readable name for an item stack. A book's title comes first, then a custom display
 * name, and otherwise the material's enum name in spaced title case. Fixed results for null input
 * and for one material come from the TEXT table.
 */
package lantador;

import java.util.Locale;

import lombok.NonNull;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BookMeta;
import org.bukkit.inventory.meta.ItemMeta;

import org.jetbrains.annotations.Nullable;

final class ItemNames {
    private static final String[] TEXT = {
            EncodedStrings.decode("", -4748322), EncodedStrings.decode("", 1464129651),
            EncodedStrings.decode("", -429219159), EncodedStrings.decode("", -978791262),
            EncodedStrings.decode("", 1837161404)};

    /**
     * Uppercases the first character and each character that follows a space, and leaves all
     * others unchanged.
     */
    static @NonNull String toTitleCase(String str) {
        if (str == null)
            return TEXT[0];
        // Empty and one-character strings are uppercased whole.
        if (str.length() <= 1)
            return str.toUpperCase();
        final char[] characters = str.toCharArray();
        boolean nextUpper = true;
        for (int i = 0; i < characters.length; i++) {
            final char c = characters[i];
            if (nextUpper) {
                characters[i] = Character.toUpperCase(c);
                nextUpper = false;
            }
            // The flag is set after the current character is handled, so the character after a
            // space is the one that gets capitalised.
            if (c == ' ')
                nextUpper = true;
        }
        return new String(characters);
    }

    static @NonNull String displayName(@Nullable ItemStack stack) {
        if (stack == null)
            return TEXT[1];

        final String materialName = stack.getType().name();
        if (materialName.equals(TEXT[2]))
            return TEXT[3];
        // Returns early only when the meta is a BookMeta with a title; otherwise it falls through
        // to the display-name check.
        if (materialName.equals(TEXT[4])) {
            final ItemMeta meta = stack.getItemMeta();
            if (meta instanceof BookMeta) {
                final BookMeta bookMeta = (BookMeta) meta;
                if (bookMeta.hasTitle())
                    return bookMeta.getTitle();
            }
        }
        final ItemMeta meta = stack.getItemMeta();
        if (meta != null && meta.hasDisplayName()) {
            final String name = meta.getDisplayName();
            if (name != null)
                return name;
        }
        // For example, DIAMOND_SWORD becomes "diamond sword" and then "Diamond Sword".
        return toTitleCase(materialName.replace('_', ' ').toLowerCase(Locale.ENGLISH));
    }
}
