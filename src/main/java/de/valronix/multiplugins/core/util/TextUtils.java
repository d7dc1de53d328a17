/*
 * Provides stateless string helpers. capitalize upper-cases only the first character, with special
 * handling for characters whose upper case spans several characters. formatMessage fills numbered
 * placeholders in a Message's text and renders numbers in German style.
 */
package de.valronix.multiplugins.core.util;

import de.valronix.multiplugins.core.Message;

import java.text.NumberFormat;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class TextUtils {
    public static final TextUtils INSTANCE = new TextUtils();

    private TextUtils() {
    }

    public static String capitalize(String value) {
        Intrinsics.checkNotNullParameter(value, "");
        if (value.length() > 0) {
            char first = value.charAt(0);
            String head;
            if (Character.isLowerCase(first)) {
                String upperCase = String.valueOf(first).toUpperCase(Locale.ROOT);
                // When upper-casing expands one character into several, only the first stays upper
                // case, so 'ß' becomes "SS" and then "Ss".
                if (upperCase.length() > 1) {
                    if (first == '\u0149') {
                        // U+0149 keeps its full upper-case expansion
                        head = upperCase;
                    } else {
                        head = upperCase.charAt(0) + upperCase.substring(1).toLowerCase(Locale.ROOT);
                    }
                } else {
                    // Title case differs from upper case only for digraph characters; a plain 'a'
                    // simply becomes 'A'.
                    head = String.valueOf(Character.toTitleCase(first));
                }
            } else {
                head = String.valueOf(first);
            }
            return head + value.substring(1);
        }
        return value;
    }

    public static String formatMessage(Message message, Object... args) {
        Intrinsics.checkNotNullParameter(message, "");
        Intrinsics.checkNotNullParameter(args, "");
        // German grouping and decimal signs apply, so 1234567 renders as "1.234.567" and 1.5 as
        // "1,5".
        NumberFormat nf = NumberFormat.getInstance(Locale.GERMANY);
        String result = message.getValue();
        int index = 0;
        for (Object arg : args) {
            // The argument's position selects its placeholder, so the first argument fills {0};
            // every occurrence is replaced, case-sensitively.
            int current = index++;
            String text;
            if (arg instanceof Number) {
                text = nf.format(arg);
            } else {
                text = arg.toString();
            }
            // replaces the placeholder {index} with the formatted argument
            result = StringsKt.replace(result, "{" + current + "}", text, false);
        }
        return result;
    }
}
