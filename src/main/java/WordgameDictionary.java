import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

/**  This class is the default shared dictionary for the Wordgame package.
  Class methods are provided to get each word as a String,
  or to produce an array of Strings of every dictionary word with
  a given prefix.
  <p>
  If you prefer to use your own favorite words, they should be listed
  one word per line in a plain text file and this class will
  handle compiling it into the required Strings each time the
  program runs.  Trailing non-letter characters on a line are dropped.
  Note that words must be in alphabetical order (as defined by their
  numeric character values, after conversion to uppercase) for the search algorithms to work:
  <samp>  [line 1] Aaronic</samp><br>
  <samp>  [line 2] Aaronical</samp><br>
  <samp>  [line 3] Aaronite</samp><br>
  <samp>  [line 4] Aaronitic</samp><br>
  (See the <a href="http://java.sun.com/j2se/1.4.2/docs/api/java/lang/Character.html">
  java.lang.Character</a> documentation for an explanation of how letters
  map to their underlying character values.)  
  <p>
  In compressed mode, each line is decoded relative to the previous word:
  <ol>
  <li> A line starting with a single digit n keeps the first n characters of the
  previous word and appends the rest of the line.
  <li> Any other line first removes the trailing lowercase letters of the previous
  word and then appends the line.
  </ol> 
  The two-parameter constructor uncompresses the dictionary when it loads it in.
 */
public class WordgameDictionary implements Serializable { 
	
	private String[] wordList; //Use array so binary search can be done on data items
	
	protected WordgameDictionary() {wordList=null;}
	
	/** 2-parameter constructor:  Finds the resource and makes the (uncompressed)
	  string array.  Dictionary can be any regular ASCII-format file.
	  @param   source  String containing name of file to use
	  @param   isCompressed boolean indicating whether to use compression algorithm 
	 */
	public WordgameDictionary(String source, boolean isCompressed) throws IOException{
		InputStream is=getClass().getResourceAsStream(source);
		// getResourceAsStream gives null for a missing resource, so it is turned into an
		// IOException here.
		if (is==null)
			throw new IOException("Cannot find resource");
		ArrayList words=this.uncompressDictionary(is,isCompressed); 
		// An empty source leaves wordList null, and length, getWord and findWord would then throw.
		if(!words.isEmpty()){//if word compile successful
			wordList=new String[words.size()];
			words.toArray(wordList);//copy words into array
		}
	}
	
	/** Alternative dictionary file constructor:  Allows building a WordgameDictionary
	 *  using any InputStream data source.  The InputStream data should contain
	 *  one word per line without compression.
	 *  @param  source  InputStream of data
	 */
	public WordgameDictionary(InputStream source) throws IOException{
		ArrayList words=this.uncompressDictionary(source,false);
		if(!words.isEmpty()){//if word compile successful
			wordList=new String[words.size()];
			words.toArray(wordList);//copy words into the array
		}
	}

	/** Uncompressor method to parse in word list
	  @param is InputStream providing data to construct dictionary.
	  @param isCompressed boolean indicating use of compression algorithm 
	  @return An ArrayList of words.
	 */
	protected ArrayList uncompressDictionary(InputStream is,boolean isCompressed) throws IOException{
		BufferedReader source=new BufferedReader(new InputStreamReader(is));
		ArrayList words=new ArrayList();
		StringBuffer nextWord=new StringBuffer(10);
		String wordsRead;//words are uncompressed as they are read in
		try{
			while(true)//builds words ArrayList (uncompressed) from Dictionary
				if((wordsRead=source.readLine())!=null){
					if(!isCompressed){
						nextWord.replace(0,nextWord.length(),wordsRead);
						// Trailing non-letters such as carriage returns or punctuation are stripped; a
						// line with no letters, or an empty line, makes charAt throw.
						while(!Character.isLetter(nextWord.charAt(nextWord.length()-1)))
							nextWord.deleteCharAt(nextWord.length()-1);
					}else{
						// Only one digit is read, so a compressed line can keep at most the first 9
						// characters of the previous word.
						if(Character.isDigit(wordsRead.charAt(0))){//first compressed word in row: truncate common bit		
							int n=Integer.parseInt(wordsRead.substring(0,1));
							// nextWord still holds the previous decoded word, which each line builds
							// on.
							nextWord.delete(n,nextWord.length());
							wordsRead=wordsRead.substring(1);
						}else{//suffixed word in row
							// Uppercase letters before the lowercase tail stay as the stem; e.g.
							// previous "RUNning" plus line "s" gives "RUNs".
							while((nextWord.length()>0)&&Character.isLowerCase(nextWord.charAt(nextWord.length()-1)))
								nextWord.deleteCharAt(nextWord.length()-1);
						}
						nextWord.append(wordsRead);
					}
					// Stored uppercase so binary search matches the uppercased queries in findWord.
					words.add(nextWord.toString().toUpperCase());//translate word to uppercase for wordlist ArrayList
				}else break; //if no more lines
		}finally{
			source.close(); //when done, or when reading fails, close source and inputstream
			is.close();
		}
		return words;
	}	
	
	/** findWord returns the index of String word in the WordgameDictionary
	  @return   index of the word if it exists in WordgameDictionary, or a negative value otherwise
	 */
	public int findWord(String s){
		// Binary search needs wordList sorted by character value; an unsorted file gives wrong
		// misses, not an error.
		return Arrays.binarySearch(wordList,s.toUpperCase());//returns the index
	}
	
		
	/** 
	 * Builds a String array of all the words in our dictionary that begin with
	 * the given CharSequence (a set of chars such as a String or a StringBuffer).
	 * (When passed a null CharSequence,
	 * it returns the entire dictionary as a String array.)
	 * @return An array of Strings containing all the words with the given prefix.
	 */
	public String[] findWordsStartingWith(CharSequence c){ 
		int start, last;
		if (c!=null){ 
			String s = c.toString().toUpperCase();
			start=findWord(s);
			if (start<0)
				//Turn the former value of start into the insertion point in
				//the list it would've been if you'd found the programmed word.
				//Source : API for Arrays.binarySearch
				start=-(start+1);
			// Matches are contiguous in a sorted list, so the scan stops at the first word without
			// the prefix.
			for(last=start;last<wordList.length&&wordList[last].startsWith(s);last++){}//looks for last element in run of matching substring elements
		}
		else {
			//If passed a null prefix, add all the words in the dictionary
			start=0;
			last=length();
		}
		String[] result=new String[last-start];
		for (int i=0; i<result.length;i++) result[i]=wordList[start+i];
		return result;
	}

	/** checkWord returns True if String word is in the WordgameDictionary
	   @return   TRUE if word exists in WordgameDictionary, or FALSE otherwise
	 */
	public boolean checkWord(String s){
		if(this.findWord(s)>=0)//if binary search returns a position, word in list
			return true;
		else
			return false;
	}

	/** Returns the number of words in the dictionary list.(Accessor) 
	 *  @return int Number of words in dictionary
	 */
	public int length(){return wordList.length;}

	/** Returns the item at the indicated index (Accessor) 
	  @param i  int containing index requested
	  @return   Item in WordgameDictionary at indicated index
	*/
	public String getWord(int i){return wordList[i];}
	
	/** Main method for debugging, etc.
	 */
	public static void main(String[] args){
		String s="/2of12inf.txt";
		System.out.print("Compiling dictionary...");
		WordgameDictionary dictionary=null;
		try{
			dictionary=new WordgameDictionary(s,false);
		}catch(IOException e){
			System.out.println("Dictionary load failed:");
			throw new RuntimeException(e);
		}
		System.out.println("done"+'\n'+dictionary.length()+" words");		
	}
}
