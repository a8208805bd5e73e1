package io.bidmachine.util;

// Parses numbers from text.
public final class r {

    // The Long that the text spells, or null when it spells none.
    public static Long v(String text) {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
