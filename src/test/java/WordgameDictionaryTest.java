/*
 * Checks how WordgameDictionary loads words: the shipped list through main, a plain list from a
 * stream, a compressed resource, and a missing resource. The tests expect words to be stored in
 * uppercase and matched without regard to case.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;

import org.junit.Test;

public class WordgameDictionaryTest {

	@Test
	public void mainLoadsTheShippedList() {
		// System.out is swapped out to capture what main prints, and put back in finally even if
		// main throws.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			WordgameDictionary.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		assertEquals("Compiling dictionary...done\n3711 words\n", printed.toString());
	}

	@Test
	public void plainListsDropTrailingNonLettersAndUppercase() throws IOException {
		// Trailing non-letters such as "." and the space are dropped and the words uppercased; a
		// null prefix returns every word.
		WordgameDictionary dictionary = new WordgameDictionary(new ByteArrayInputStream("Able.\nbake \ncake\n".getBytes()));
		assertArrayEquals(new String[] {"ABLE", "BAKE", "CAKE"}, dictionary.findWordsStartingWith(null));
		assertTrue(dictionary.checkWord("bake"));
	}

	/**
	 * compressed.txt holds RUNg, 3ning (RUN kept), s (the lowercase tail "ning" replaced) and 0TAB.
	 */
	@Test
	public void compressedListsBuildOnThePreviousWord() throws IOException {
		WordgameDictionary dictionary = new WordgameDictionary("/compressed.txt", true);
		assertArrayEquals(new String[] {"RUNG", "RUNNING", "RUNS", "TAB"}, dictionary.findWordsStartingWith(null));
		// Prefixes match without regard to case and may be a StringBuffer; "RUNT" gives an empty
		// array rather than null.
		assertArrayEquals(new String[] {"RUNG", "RUNNING", "RUNS"}, dictionary.findWordsStartingWith("run"));
		assertArrayEquals(new String[] {"RUNNING"}, dictionary.findWordsStartingWith(new StringBuffer("RUNNING")));
		assertEquals(0, dictionary.findWordsStartingWith("RUNT").length);
		// findWord gives TAB's position, 3, and a negative value for RUN, which appears only as a
		// prefix of other words.
		assertEquals(3, dictionary.findWord("tab"));
		assertTrue(dictionary.findWord("RUN") < 0);
	}

	@Test(expected = IOException.class)
	public void aMissingResourceIsAnIOException() throws IOException {
		// A resource path with nothing behind it must raise IOException from the constructor.
		new WordgameDictionary("/missing.txt", false);
	}
}
