/*
 * Each test passes fixed inputs straight to Version or TextUtils and checks exact results, so
 * changes to suffix handling, case mapping or number formatting fail here.
 */
package de.valronix.multiplugins.core.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import de.valronix.multiplugins.core.Message;

import org.junit.jupiter.api.Test;

/**
 * The rules of {@code Version} and {@code TextUtils} that the update check and the chat format rest on.
 */
class UtilTest {

	@Test
	void versionParsesAndCompares() {
		assertEquals(new Version("1.2.3"), new Version("1.2.3-SNAPSHOT"));
		// Ordering treats 1.2 like 1.2.0, yet equals tells them apart.
		assertEquals(0, new Version("1.2").compareVersion(new Version("1.2.0")));
		assertNotEquals(new Version("1.2"), new Version("1.2.0"));
		// Components compare as numbers, so 10 beats 9 at the second place.
		assertEquals(1, new Version("1.10").compareVersion(new Version("1.9.9")));
		assertEquals(-1, new Version("1.9.9").compareVersion(new Version("1.10")));
		// Text that does not parse counts as 1.0.0.
		assertEquals(new Version("1.0.0"), new Version("one.two"));
	}

	@Test
	void capitalizeUpperCasesTheFirstCharacterOnly() {
		// Case mapping may lengthen the text, as ß becomes Ss.
		assertEquals("Ssa", TextUtils.capitalize("ßa"));
		assertEquals("\u02BCNa", TextUtils.capitalize("\u0149a"));
		// Digraph letters get title case, not upper case.
		assertEquals("\u01C5a", TextUtils.capitalize("\u01C6a"));
		assertEquals("World_nether", TextUtils.capitalize("World_nether"));
		assertEquals("", TextUtils.capitalize(""));
	}

	@Test
	void formatMessageFillsEveryPlaceholder() {
		final Message message = () -> "{0} {1} {0}";
		// Numbers get dot grouping and a comma decimal, and a repeated placeholder gets the same
		// value.
		assertEquals("1.234,5 b 1.234,5", TextUtils.formatMessage(message, 1234.5, "b"));
		assertThrows(NullPointerException.class, () -> TextUtils.formatMessage(message, (Object) null));
	}
}
