package com.pririto.framework.text.parsing;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * Splittet eine Eingabezeile in deren Token (Trennzeichen Space) auf.
 *
 */
public class LineParser {
	/**
	 * Splittet die gegebene Kommandozeile in deren Argumente auf und gibt diese als Array zurück.
	 * 
	 * @param line Eingebene Zeile, die gesplittet werden soll.
	 * @return Liste der Argumente ohne deren Delimitierungszeichen.
	 * @throws ParseException Falls die gegebene Zeile {@code null} ist.
	 */
	public String[] splitArguments(String line) throws ParseException {
		if (null == line) {
			throw new ParseException("Keine Zeile zu parsen.", 0);
		}
		
		List<String> argumentsList = new ArrayList<String>();
		// Starts at -1 because the loop pre-increments. Each later increment skips the single
		// space or quote that ended the previous token.
		int cursorIndex = -1;
		boolean inQuote = false;
		
		while (cursorIndex + 1 < line.length()) {
			++cursorIndex;
			
			String token = "";
		
			if (inQuote) {
				// Inside quotes, spaces are kept. The token runs to the next quote, or to the end
				// of the line if no quote follows.
				int quoteIndex = line.indexOf('"', cursorIndex);
				
				if (-1 == quoteIndex) { // no quote at all becomes implicit argument or part of argument inside previous quotes
					token = line.substring(cursorIndex, line.length());
				} else { // explicit quote argument
					token = line.substring(cursorIndex, quoteIndex);
				}
				
				inQuote = false;
			} else {
				int blankIndex = line.indexOf(' ', cursorIndex);
				int quoteIndex = line.indexOf('"', cursorIndex);
				
				// will be set to line length when string has no more spaces (next argument limit)
				if (blankIndex < 0) {
					blankIndex = line.length();
				}
				
				int tokenEndIndex = blankIndex;
				
				// A quote before the next space ends the current token at the quote and switches
				// to quoted mode. For example, eee"22"eee splits at both quotes.
				if (quoteIndex < blankIndex && quoteIndex >= 0) { // begins a quote argument
					inQuote = true;
					tokenEndIndex = quoteIndex;
				}
				
				token = line.substring(cursorIndex, tokenEndIndex);
			}
			
			// no empty or zero length argument token will be added
			// this will let forms like 
			//     sub "aaa" "bbb" ccc ddd eee"22"eee
			// become results like this
			//     [sub, aaa, bbb, ccc, ddd, eee, 22, eee]
			if (token.length() > 0) {
				argumentsList.add(token);
			}
			
			// An empty token advances the cursor by nothing. Consecutive spaces are therefore
			// consumed one per iteration.
			cursorIndex += token.length();
		}

		return argumentsList.toArray(new String[argumentsList.size()]);
	}
}
