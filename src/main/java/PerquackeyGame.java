import java.io.IOException;
import java.util.ArrayList;

/**  PerquackeyGame is the game model class for the Perquackey dice games. PerquackeyGame
 receives and stores all variables needed for play, and carries out all processing.  It does not contain any I/O routines, 
 and should not call java.io or java.awt methods, unless working with an InputStream. Your GameFrame class should handle 
 I/O and should use the get___ methods for game play.

 To use PerquackeyGame, create an object with one of the three constructors, then call the
 newRoll() method to get a roll of dice. On each turn the player may call spellWord(), which
 checks word validity and stores the word if it is accepted.  After spelling, or when spelling
 ends, call updateScore() to tally the score for a roll and update board variables.  After the
 player has reached 2,000 points (times the multiplier), vulnerability is in effect.
 */
public class PerquackeyGame {

	public final String VERSION = "1.3";
	
	private char[] roll;//holds current roll of dice
	private String[][] words;	//all accepted words.  Stores as: words[wordlength - 3][wordnum]=word
	private boolean vulnerable;	//true if board is vulnerable (if score >= 2000 * multiplier)
	private int score;	//holds current score
	private int multiplier;	//game score multiplier (1, 2 (doubles), 3 (triples))
	private int rollCount;//holds number of rolls taken

	public WordgameDictionary dictionary;//stores dictionary words so only binary search needed

	private char[][] dice={
		{'R','T','I','K','B','H'},
		{'E','E','E','A','A','A'},
		{'Y','L','O','O','W','B'},
		{'I','U','R','F','H','S'},
		{'C','O','M','O','P','W'},
		{'P','F','N','I','T','U'},
		{'M','I','S','G','U','R'},
		{'A','A','A','E','E','E'},
		{'T','O','R','L','N','D'},
		{'X','J','Z','V','Q','E'},
		{'S','V','W','Y','Q','S'},
		{'H','L','P','F','B','N'},
		{'C','D','M','J','K','G'}
	};
	
	public static int[][] scoresheet={//the first word of a length is worth scoresheet[wordlength-3][0]
		{60,70,80,90,100},//3 letter words
		{120,140,160,180,200},//4 letter words
		{200,250,300,350,400},//5 letter words
		{300,400,500,600,700},//6 letter words
		{500,650,800,950,1100},//7 letter words
		{750,1000,1250,1500,1750},//8 letter words
		{1000,1500,2000,2500,3000},//9 letter words
		{1500,3000,5000}//10 letter words
		};
	
	/** Default constructor: instantiates the PerquackeyGame using the provided
	 *  dictionary and a multiplier of 1
	 */
	public PerquackeyGame(){
		try{
			init(1,new WordgameDictionary("/pqwordsplus.txt",false));
		}catch(IOException e){throw new RuntimeException("Dictionary load failed:",e);}
	}
	
	/** Overloaded one-parameter constructor: uses the provided dictionary
	 *  with the given score multiplier.
	 *  @param multiplier int game score multiplier
	 */
	public PerquackeyGame(int multiplier){
		try{
			init(multiplier,new WordgameDictionary("/pqwordsplus.txt",false));
		}catch(IOException e){throw new RuntimeException("Dictionary load failed:",e);}
	}

	/** Overloaded two-parameter constructor: uses the given score multiplier
	 *  and a pre-built Dictionary.
	 *  @param multiplier int game score multiplier
	 *  @param aDictionary A WordgameDictionary provided by caller
	 */
	public PerquackeyGame(int multiplier, WordgameDictionary aDictionary){
		init(multiplier,aDictionary);
	}
	
	/** initializes the game with a set number of parameters. Initializes certain global variables for play 
	 *  (such as score).
	 *  @param mult  used to store multiplier.
	 *  @param aDictionary A previously built WordgameDictionary
	 */
	private void init(int mult, WordgameDictionary aDictionary){
		// Prints the class name and version once per constructed game.
		System.out.println(getClass().getName()+" "+VERSION);
		dictionary=aDictionary;
		newGame(mult);
	}
	
	/**Resets all pertinent values for a new game, keeping the current multiplier. Initializes certain global
	  variables for play(such as score)*/
	public void newGame(){
		newGame(multiplier);
	}
	
	public void newGame(int mult){
		vulnerable=false;
		score=0;
		rollCount=0;
		multiplier=mult;
		roll=null;
		words=null;
	}
	/**Creates a new dice roll with a random face for each die, and clears the word lists. */
	public void newRoll(){
		rollCount++;
		// Eight rows cover word lengths 3 through 10, five slots each; a new roll discards every
		// word spelled on the previous roll.
		words=new String[8][5];
		// Vulnerable rolls use all 13 dice, otherwise only the first 10 rows of dice are used;
		// roll[i] always comes from die i, so dice beyond 10 only appear when vulnerable.
		if(vulnerable)//vulnerability gives extra dice
			roll=new char[13];
		else
			roll=new char[10];
		for(int i=0;i<roll.length;i++){
			//select number between 0 and 5
			int x=(int)(Math.random()*6);
			//take die i and select side x of die
			roll[i]=dice[i][x];
		}
	}
	
	/** Returns a char int with a code indicating word rejection or acceptance.  This routine calls the 
	 *  individual checking routines (isInRange(), fitsLetters(), hasWord(), dictionary.checkWord(), checkS())
	 *  to see if word meets all requirements (i.e., within the length range, composed of the existing letters in
	 *  the roll, not a previously spelled word, in the dictionary, and not the S-endings version of any word).
	 *  All non-word errors are caught here.
	 *  @param word	String of word entered
	 *  @return return code indicating all outcomes
	 *  Return code: 'V' = valid, put Checkmark next to word	 
	 *  			 'D' = invalid, put X next to word
	 *  			 'S' = invalid ends with S
	 *  			 'P' = invalid, word already spelled
	 *  			 'L' = invalid letter set
	 *  			 'R' = invalid, too long or short for current set of rules
	 *  			 'F' = invalid, full # of words of that length (5, or 3 for 10 letters)
	 */
	public char spellWord(String word){
		// Input is uppercased because the roll, the dictionary and the stored words are all
		// uppercase; checks run in a fixed order and the first failure decides the code returned.
		word=word.toUpperCase();
		int length=word.length();//length needed twice, store
		// Length is checked first so that words[length-3] and numWords(length) below are never
		// indexed outside rows 0 to 7.
		if(isInRange(word))//check length criteria
			if(fitsLetters(word)){//check letters fit current roll					
				if(!hasWord(word))//check already a word, if not,
					if(!isFull(length)){// if list not full								
						if(dictionary.checkWord(word))//check not fake word in dictionary
							if(checkS(word)){//check not adding undeserved S ending
								// numWords gives the first empty slot, so words fill each row from
								// slot 0 with no gaps.
								words[length-3][numWords(length)]=word;//add word to proper row
								return 'V';//return valid
								}
							else return 'S';//return ends with S
						else return 'D';//return invalid
						}
					else return 'F';//return full
				else return 'P';//return already a word
				}
			else return 'L';//return invalid letter set
		else return 'R';//return invalid, too long or short for rules
	}

	/** Tallies the score for current roll, once the player moves to highlight or next roll
	 *  @return score returns the total for current roll
	 */
	public int scoreRoll(){
		int rollscore=0;	
		// words is null before the first newRoll of a game, so a roll with no dice scores 0.
		if(words!=null){
			for(int i=0;i<words.length;i++){
				// Only the highest reached entry counts per length: three 4-letter words score
				// scoresheet[1][2] = 160, not 120+140+160.
				int numwords=numWords(i+3);
				if(numwords>0)
					rollscore+=scoresheet[i][numwords-1];
			}
			/* Bonus for two full word lists of adjacent lengths */		
			if(isFull(3)&&isFull(4))
				rollscore+=300;
			// Adjacent full-list bonuses stack, so full 3-, 4- and 5-letter lists add 300 + 500 on
			// top of the per-length scores.
			if(isFull(4)&&isFull(5))
				rollscore+=500;
			if(isFull(5)&&isFull(6))
				rollscore+=800;
			if(isFull(6)&&isFull(7))
				rollscore+=1200;
			if(isFull(7)&&isFull(8))
				rollscore+=1850;
			return rollscore;
		}
		else return rollscore;
	}
	
	/** @return boolean indicating game won or not.
	  sets vulnerability if needed. */
	public boolean updateScore(){
		int rollScore=scoreRoll();
		// The nested if/else pairs with the inner if: when vulnerable, a roll under 500*multiplier
		// costs 500*multiplier, otherwise its score is added; with multiplier 2 a 900 roll loses
		// 1000.
		if(vulnerable)//Handle vulnerable scoring
			if(rollScore<500*multiplier)// If you lose points.
				score-=500*multiplier;
		else
			score+=rollScore;
		else//not vulnerable
			score+=rollScore;
		// Vulnerability is only ever switched on here; it stays set even if penalties later bring
		// the score back under 2000*multiplier, until newGame clears it.
		if(!vulnerable && score>=multiplier*2000)
            vulnerable=true;
		// Winning is reached at 5000*multiplier, the same test gameWon uses.
		if(score>=multiplier*5000)//if score>=5000*multiplier return true
			return true;
		else return false;
	}
	
	/** Accessor to return the number of words spelled so far per length.  Returns the # of words for the
	 *  given row number and length.
	 *  @param length int containing length of word
	 *  @return j	int containing number of words 
	 */
	public int numWords(int length){
		int j;
		// Stops at the first null, so the count is only right while rows stay gap-free; length
		// must be 3 to 10 and words must be non-null.
		for(j=0;j<words[length-3].length;j++){
		    if(words[length-3][j]==null)break;
		}
		return j;//returns the position of the first null in the array row, or the array size
		}

	/** checks whether a word has been previously added
	  *  @param word	String of word to be checked
	  *  @return true if the word exists, false otherwise
	  */
	private boolean hasWord(String word){
		int rank=word.length()-3;
		// Out-of-range lengths count as not spelled, so callers need no bounds check before this.
		if ((rank<0)||(rank>=8))
			return false;
		for(int i=0;((i<words[rank].length)&&(words[rank][i]!=null));i++){
			if(words[rank][i].equals(word))
				return true;
		}
		return false;
	}

	/** checks whether list is full, i.e. holds as many words as the scoresheet has entries for its length
	 *  @param length word length to be checked
	 *  @return true if the list is full or false otherwise
	 */
	public boolean isFull(int length){
		if(numWords(length)==scoresheet[length-3].length)
			return true;
		else
			return false;
	}

	/** checks whether the word is the proper length to be spelled given current starting or vulnerability rules.
	 *  Words may have at most ten letters, and at least four when vulnerable (three otherwise).
	 *  @param word	Word to be checked
	 *  @return true if word length is in range or false otherwise
	 */
	private boolean isInRange(String word){
		int length=word.length();
		if(length<11&&(length>=4||(!vulnerable&&length>=3)))
			return true;
		else return false;
	}
	
	/** checks whether this word can be spelled with the current roll.
	 *  @param word	the word to check
	 *  @return true if word fits in current roll
	 *  @see PerquackeyGame#isInRange
	 */
	private boolean fitsLetters(String word){
		// The roll is copied so each die is used at most once per word without changing the real
		// roll.
		char[] copy= new char[roll.length];
		for(int i=0;i<roll.length;i++){
			copy[i]=roll[i];
		}
		boolean good=true;
		for(int i=0;(i<word.length())&&good;i++){
			int j;
			for(j=0;j<copy.length;j++){
				if(word.charAt(i)==copy[j]){
					// A used die is blanked; a space never appears on any die face, so it cannot
					// match again.
					copy[j]=' ';//spaces not a die value
					good=true;
					break;
				}
				else good=false;
			}
		}
		return good;
	}

	/** checks whether to spell a word with or without an extra S at the end.
	 *  @param aWord word to check
	 *  @return true if word does not violate S constraint or false otherwise  
	 */
	private boolean checkS(String aWord){
		String word;
		// Assumes a non-empty word; spellWord only reaches this after isInRange guarantees at
		// least 3 letters.
		if(aWord.charAt(aWord.length()-1)=='S')
			word=aWord.substring(0,aWord.length()-1);//trim last character of word to get word
		else
			word=aWord.concat("S");
		return !hasWord(word);
	}
	
	/** Returns a list of all potential words of this roll
	 * @returns ArrayList of all currently-possible words in dictionary
	 */ 
	public ArrayList getDictionaryWords(){
		ArrayList words = new ArrayList();
		// Walks the dictionary backwards and inserts at 0, so the result stays in dictionary
		// order.
		for(int i=dictionary.length()-1;i>=0;i--){
			String word=dictionary.getWord(i);
			if(isInRange(word)&&fitsLetters(word)&&!hasWord(word))
				if(dictionarySCheck(word,words))
					words.add(0,word);
		}
		return words;
	}
	
	/** checks to see if word should be added with or without an extra S at the end
	 * @param word word being checked for invalidity
	 * @param wordList ArrayList being checked for other potentials
	 * @return true if word does not violate S constraint or false otherwise */
	private boolean dictionarySCheck(String word,ArrayList wordList){
		// A word is dropped if its S form was already collected; since the S form sorts later it
		// is seen first in this backward walk.
		if(wordList.indexOf(word+"S")!=-1)
			return false;
		return checkS(word);
	}

	/** returns an array with the number of words that could be scored from the dictionary.
	 *  @return int[] array with each position holding potential words per word length
	 */
	public int[] getScoringPotentials(){
		//simple: build a temporary list same size as words
		String[][] temp=words;
		// words is swapped for an empty board so spellWord can fill it as a scratch list; the real
		// words are put back afterward. Requires newRoll to have run, since words[0] is read.
		words=new String[words.length][words[0].length];
		//run through dictionary calling spellWord()
		for(int i=dictionary.length()-1;i>=0;i--){
			// Rejection codes are ignored; only words that spellWord stores are counted, capped at
			// the scoresheet's entries per length.
			spellWord(dictionary.getWord(i));
		}
		//count how many words in each list and save in different array
		int[] potentials= new int[words.length];
		for(int i=0;i<words.length;i++){
			potentials[i]=numWords(i+3);//+3 because first list is list of 3-letter words
		}
		//restore previous list
		words=temp;
		//return different array
		return potentials;
	}
	
	/** 
	 * Check game won or not 
	 * @return if game has been won
	 */
	public boolean gameWon(){
		// Same threshold as updateScore, so this can be polled without changing the score.
		if(score>=multiplier*5000)
			return true;
		else
			return false;
	}
	
	/** Accessor to return vulnerability status.
	 *  @return boolean true if vulnerable and false otherwise
	 */
	public boolean isVulnerable(){return vulnerable;}
	/** Accessor returns current roll
	 * @return roll Character array with current x-dice are stored 
	 */
	public char[] getRoll(){ return roll;}
	/** Accessor returns current score.
	 * @return score int with current score
	 */
	public int getScore(){return score;}
	/** Accessor to return the multiplier 
	 * @return score int with the multiplier
	 */
	public int getMultiplier(){return multiplier;}
	/** Accessor returns current roll length
	 * @return roll.length int with length of current roll array
	 */
	public int getRollLength(){return roll.length;}
	/** Accessor returns current roll count
	 * @return count int with # of rolls taken
	 */
	public int getRollCount(){return rollCount;}

}
