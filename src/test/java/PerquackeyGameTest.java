/*
 * Checks PerquackeyGame's rules without the window: spellWord's one-letter verdicts, each roll's
 * score, and the running total with vulnerability, penalty and win. Most tests use the
 * two-argument constructor with null and then swap in a dictionary built from words shuffled out
 * of the current roll, so each play is known to be valid.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;

public class PerquackeyGameTest {

	/**
	 * Up to count different words of the given length, each drawn from the letters without using
	 * one twice; none ends in S, so no two of them fail the S-test together.
	 */
	static Set<String> wordsOf(String letters, int length, int count) {
		// The roll's letters are shuffled and the first length of them are taken, so no letter is
		// used more often than the roll holds it; length must not exceed the letter count, or
		// subList throws.
		List<Character> dice = new ArrayList<>();
		for (char letter : letters.toCharArray()) {
			dice.add(letter);
		}
		Set<String> words = new TreeSet<>();
		// Stops after 10000 shuffles even if count words have not been found, so fewer may be
		// returned; the TreeSet keeps them sorted and unique.
		for (int tries = 0; words.size() < count && tries < 10000; tries++) {
			Collections.shuffle(dice);
			StringBuilder word = new StringBuilder();
			for (char letter : dice.subList(0, length)) {
				word.append(letter);
			}
			if (word.charAt(length - 1) != 'S') {
				words.add(word.toString());
			}
		}
		return words;
	}

	static WordgameDictionary dictionary(Collection<String> words) throws IOException {
		// A TreeSet removes duplicates and sorts the words, and the newline-joined bytes are read
		// as a plain list.
		return new WordgameDictionary(new ByteArrayInputStream(String.join("\n", new TreeSet<>(words)).getBytes()));
	}

	/**
	 * Plays counts[i] words of length i + 3 on the current roll, from a dictionary of just those.
	 */
	private static void play(PerquackeyGame game, int... counts) throws IOException {
		List<String> words = new ArrayList<>();
		// For example play(game, 0, 3) draws no three-letter words and three four-letter ones.
		for (int i = 0; i < counts.length; i++) {
			words.addAll(wordsOf(new String(game.getRoll()), i + 3, counts[i]));
		}
		game.dictionary = dictionary(words);
		for (String word : words) {
			assertEquals(word, 'V', game.spellWord(word));
		}
	}

	@Test
	public void aRoundWithTheShippedDictionary() {
		PerquackeyGame game = new PerquackeyGame(2);
		do {
			game.newRoll();
		} while (game.getDictionaryWords().isEmpty() && game.getRollCount() < 100);
		String word = (String) game.getDictionaryWords().get(0);
		assertEquals('V', game.spellWord(word.toLowerCase()));
		assertEquals(PerquackeyGame.scoresheet[word.length() - 3][0], game.scoreRoll());
		// One round does not win a game, and newGame resets the total while keeping the
		// multiplier.
		assertFalse(game.updateScore());
		assertEquals(PerquackeyGame.scoresheet[word.length() - 3][0], game.getScore());
		game.newGame();
		assertEquals(0, game.getScore());
		assertEquals(2, game.getMultiplier());
	}

	@Test
	public void onlyTheHighestEntryOfALengthCountsAndFullAdjacentColumnsAddBonuses() throws IOException {
		PerquackeyGame game = new PerquackeyGame(1, null);
		assertEquals(0, game.scoreRoll());
		game.newRoll();
		play(game, 0, 3);
		// Three four-letter words give 160; only the highest entry in a column counts, not each
		// word.
		assertEquals(160, game.scoreRoll());
		game.newRoll();
		play(game, 5, 5, 5);
		// Full columns of 3, 4 and 5 letters score 100, 200 and 400, and their two adjacent full
		// pairs add 300 and 500.
		assertEquals(100 + 200 + 400 + 300 + 500, game.scoreRoll());
		game.newRoll();
		List<String> tens = new ArrayList<>(wordsOf(new String(game.getRoll()), 10, 4));
		game.dictionary = dictionary(tens);
		for (String word : tens.subList(0, 3)) {
			assertEquals(word, 'V', game.spellWord(word));
		}
		// The ten-letter column is full after three words, so the fourth is refused with 'F'; the
		// roll scores 5000.
		assertTrue(game.isFull(10));
		assertEquals('F', game.spellWord(tens.get(3)));
		assertEquals(5000, game.scoreRoll());
	}

	@Test
	public void vulnerabilityPenaltyAndWinScaleWithTheMultiplier() throws IOException {
		PerquackeyGame game = new PerquackeyGame(2, null);
		game.newRoll();
		play(game, 5, 5, 5, 5);
		assertFalse(game.updateScore());
		assertFalse(game.isVulnerable());
		game.newRoll();
		play(game, 5, 5, 5, 5);
		// Two rounds with full columns of 3 to 6 letters make the game vulnerable, after which the
		// roll has 13 letters and a three-letter word gets 'R'.
		assertFalse(game.updateScore());
		assertTrue(game.isVulnerable());
		game.newRoll();
		assertEquals(13, game.getRollLength());
		assertEquals('R', game.spellWord(new String(game.getRoll(), 0, 3)));
		play(game, 0, 0, 0, 1, 1);
		assertFalse(game.updateScore());
		// A round of one six- and one seven-letter word is expected to leave 6000 - 1000.
		assertEquals(6000 - 1000, game.getScore());
		game.newRoll();
		play(game, 0, 5, 5, 5, 5, 5);
		// Full columns of 4 to 8 letters win the game, for a total of 5000 + 8500.
		assertTrue(game.updateScore());
		assertTrue(game.gameWon());
		assertEquals(5000 + 8500, game.getScore());
	}

	@Test
	public void theRollsListsLeaveOutPlayedWordsAndTheirSForms() throws IOException {
		PerquackeyGame game = new PerquackeyGame(1, null);
		do {
			game.newRoll();
		} while (new String(game.getRoll()).indexOf('S') < 0 && game.getRollCount() < 100);
		String letters = new String(game.getRoll()).replace("S", "");
		// The words are drawn without the S, so their S forms need the roll's S.
		Iterator<String> threes = wordsOf(letters, 3, 2).iterator();
		String played = threes.next();
		String other = threes.next();
		String four = wordsOf(letters, 4, 1).iterator().next();
		game.dictionary = dictionary(Arrays.asList(played, played + "S", other, other + "S", four));
		assertEquals('V', game.spellWord(played));
		// After played is accepted, the list keeps other + "S" and four only: neither played nor
		// played + "S" appears, and neither does other.
		assertEquals(new ArrayList<>(new TreeSet<>(Arrays.asList(other + "S", four))), game.getDictionaryWords());
		// Index i counts for words of length i + 3: three four-letter entries can still score and
		// no three-letter ones.
		assertArrayEquals(new int[] {0, 3, 0, 0, 0, 0, 0, 0}, game.getScoringPotentials());
		assertEquals('P', game.spellWord(played));
		// Replaying a word gives 'P', and the single three-letter word scores 60.
		assertEquals(60, game.scoreRoll());
	}
}
