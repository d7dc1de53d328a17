/*
 * Parses a version string into an array of integer parts and orders versions part by part.
 * Anything after the first hyphen is ignored, and any string that fails to parse becomes 1.0.0.
 * compareTo delegates to compareVersion, while equals and hashCode use the exact part arrays.
 */
package de.valronix.multiplugins.core.util;

import java.util.Arrays;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class Version implements Comparable<Version> {
    private final int[] parts;

    public Version(String value) {
        Intrinsics.checkNotNullParameter(value, "");
        int[] parsed;
        try {
            // Only the text before the first hyphen is used, so "1.2.3-beta" parses to [1, 2, 3].
            List<String> sections = StringsKt.split(value, new String[]{"-"}, false, 0);
            if (sections.isEmpty()) {
                throw new NoSuchElementException("List is empty.");
            }
            List<String> numbers = StringsKt.split(sections.get(0), new String[]{"."}, false, 0);
            int size = numbers.size();
            int[] result = new int[size];
            for (int i = 0; i < size; i++) {
                // A non-numeric or empty part such as "1.x" throws NumberFormatException, which
                // the catch turns into the fallback.
                result[i] = Integer.parseInt(numbers.get(i));
            }
            parsed = result;
        } catch (Exception e) {
            // unparseable versions fall back to 1.0.0
            parsed = new int[]{1, 0, 0};
        }
        this.parts = parsed;
    }

    public final int compareVersion(Version other) {
        Intrinsics.checkNotNullParameter(other, "");
        // Missing trailing parts count as zero, so 1.2 compares equal to 1.2.0, while 1.10 is
        // greater than 1.9 because parts compare as integers.
        int maxLength = Math.max(this.parts.length, other.parts.length);
        for (int i = 0; i < maxLength; i++) {
            int thisPart = i < this.parts.length ? this.parts[i] : 0;
            int thatPart = i < other.parts.length ? other.parts[i] : 0;
            if (thisPart != thatPart) {
                // Only -1, 0 or 1 is returned, never the size of the difference.
                return thisPart < thatPart ? -1 : 1;
            }
        }
        return 0;
    }

    @Override
    public final boolean equals(Object another) {
        if (this == another) {
            return true;
        }
        if (another == null || getClass() != another.getClass()) {
            return false;
        }
        return Arrays.equals(this.parts, ((Version) another).parts);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.parts);
    }

    @Override
    public final int compareTo(Version other) {
        return compareVersion(other);
    }
}
