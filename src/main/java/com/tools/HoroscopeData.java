/*
 * Static lookup helpers keyed by a sign index, mostly 0 to 11: a symbol code point, a pair of
 * colour ints, and hashtag phrases in German, Spanish and Italian. There are also a string
 * truncator and fixed code-point constants. The lookups are switch tables with no shared state
 * except colorPairCount, which sets the row count of the colour matrix. An out-of-range index
 * gives a fallback value or an empty string, or, for the colours, an exception.
 */
package com.tools;

import android.graphics.Color;

public class HoroscopeData {

	/**
	 * Keeps the first maxLen characters and appends "...", so the result can be three characters
	 * longer than maxLen. For example, truncate("Aquarius", 4) gives "Aqua...", while a string of
	 * exactly maxLen characters comes back unchanged. A null input throws.
	 */
	public static String truncate(String inputString, int maxLen) {
		String returnString;
		if (inputString.length() > maxLen) {
			returnString = inputString.substring(0, maxLen) + "...";

		}
		else {
			returnString = inputString;
		}
		return returnString;
	}

	public static int getSignSymbolCodePoint(int signId) {
		int codePoint;
		// Ids 0 to 11 map to consecutive values starting at 0x2648, so signId 5 yields 0x2648 + 5
		// = 0x264D. Any other id, negative or above 11, falls back to the value for id 0.
		switch (signId) {

			case 0:	codePoint = 0x2648;
				break;

			case 1:	codePoint = 0x2649;
				break;

			case 2:	codePoint = 0x264A;
				break;

			case 3:	codePoint = 0x264B;
				break;

			case 4:	codePoint = 0x264C;
				break;

			case 5:	codePoint = 0x264D;
				break;

			case 6:	codePoint = 0x264E;
				break;

			case 7:	codePoint = 0x264F;
				break;

			case 8:	codePoint = 0x2650;
				break;

			case 9:	codePoint = 0x2651;
				break;

			case 10:	codePoint = 0x2652;
				break;

			case 11:	codePoint = 0x2653;
				break;

			default: codePoint = 0x2648;
				break;
		}
		return codePoint;
	}

	/**
	 * Returns a fixed code point, as do the next three methods; none of them depends on a sign.
	 */
	public static int getCrystalBallCodePoint() {

		return 0x1F52E;
	}

	public static int getRainbowCodePoint() {

		return 0x1F308;
	}

	public static int getCastleCodePoint() {

		return 0x1F3F0;
	}

	public static int getGlowingStarCodePoint() {

		return 0x1F31F;
	}



	/**
	 * Public and non-final; for cases 12 to 14 to fit, the matrix it sizes needs at least 15 rows.
	 */
	public static int colorPairCount = 15;
	public static int[] getSignColors(int signId) {

		// A fresh matrix is built on every call, and only row signId is filled. The returned
		// two-element array is that row, so a caller may change it without affecting later calls.
		int[][] colorMatrix = new int[colorPairCount][2];

		// Cases 12 to 14 are extra pairs beyond the twelve signs. There is no default, so with
		// colorPairCount at 15, an id below 0 or from 15 up reaches colorMatrix[signId] and throws
		// ArrayIndexOutOfBoundsException.
		switch (signId) {

			case 0: // aries

								colorMatrix[0][0] = Color.parseColor("#ffffff");
								colorMatrix[0][1] = Color.parseColor("#ff787f");
				break;

			case 1: // taurus

			 	colorMatrix[1][0] = Color.parseColor("#ffffff");
			 	colorMatrix[1][1] = Color.parseColor("#32abda");
				break;


			case 2: // gemini

			colorMatrix[2][0] = Color.parseColor("#ffd133");
			colorMatrix[2][1] = Color.parseColor("#844d94");
				break;

			case 3:	// cancer

				colorMatrix[3][0] = Color.parseColor("#0b64a1");
				colorMatrix[3][1] = Color.parseColor("#c1d9f7");
				break;

			case 4:	// leo

				colorMatrix[4][0] = Color.parseColor("#7b1522");
			colorMatrix[4][1] = Color.parseColor("#f4b238");

				break;


			case 5:	// virgo

				colorMatrix[5][0] = Color.parseColor("#ff2b7f");
				colorMatrix[5][1] = Color.parseColor("#ffcadf");
				break;


			case 6:	// libra

				colorMatrix[6][0] = Color.parseColor("#ffdf4b");
				colorMatrix[6][1] = Color.parseColor("#026398");
				break;


			case 7:	// scorpio

				colorMatrix[7][0] = Color.parseColor("#ffef05");
				colorMatrix[7][1] = Color.parseColor("#358927");
				break;


			case 8:	// saggitarius

				colorMatrix[8][0] = Color.parseColor("#e50220");
			 	colorMatrix[8][1] = Color.parseColor("#fce4be");
				break;

			case 9:	// capricorn
				colorMatrix[9][0] = Color.parseColor("#32312b");
				colorMatrix[9][1] = Color.parseColor("#ffd700");
                break;

			case 10: // aquarius
                colorMatrix[10][0] = Color.parseColor("#c8f6cd");
				colorMatrix[10][1] = Color.parseColor("#39b547");
                break;

			case 11: // pisces

                colorMatrix[11][0] = Color.parseColor("#CC9966");
				colorMatrix[11][1] = Color.parseColor("#4A2C2A");
				break;

			case 12: // additional color themes

                colorMatrix[12][0] = Color.parseColor("#fbe4c5");
				colorMatrix[12][1] = Color.parseColor("#13243e");
				break;

			case 13:

                colorMatrix[13][0] = Color.parseColor("#1bbc9b");
				colorMatrix[13][1] = Color.parseColor("#2d3e50");
				break;

			case 14:

				colorMatrix[14][0] = Color.parseColor("#f4efd3");
				colorMatrix[14][1] = Color.parseColor("#ff787f");
				break;

		}
		return colorMatrix[signId];
	}


	/**
	 * Returns "" for any id outside 0 to 11.
	 */
	public static String getSignHashtag(int signId) {

		String returnValue = "";
		switch (signId) {

			case 0: returnValue = "#Widder";
				break;

			case 1: returnValue = "#Stiere";
				break;

			case 2: returnValue = "#Zwillinge";
				break;

			case 3:	returnValue = "#Krebse";
				break;

			case 4:	returnValue = "#Löwen";
				break;

			case 5:	returnValue = "#Jungfrauen";
				break;

			case 6:	returnValue = "#Waagen";
				break;

			case 7:	returnValue = "#Skorpione";
				break;

			case 8:	returnValue = "#Schützen";
				break;

			case 9:	returnValue = "#Steinböcke";
				break;

			case 10:	returnValue = "#Wassermänner";
				break;

			case 11:	returnValue = "#Fische";
				break;
		}
		return returnValue;
	}

	/**
	 * Uses the same ids as getSignHashtag but returns dative forms. Ids 4, 5, 6 and 8 give the
	 * same text in both methods, and ids outside 0 to 11 give "".
	 */
	public static String getSignHashtagDative(int signId) {

		String returnValue = "";
		switch (signId) {

			case 0: returnValue = "#Widdern";
				break;

			case 1: returnValue = "#Stieren";
				break;

			case 2: returnValue = "#Zwillingen";
				break;

			case 3:	returnValue = "#Krebsen";
				break;

			case 4:	returnValue = "#Löwen";
				break;

			case 5:	returnValue = "#Jungfrauen";
				break;

			case 6:	returnValue = "#Waagen";
				break;

			case 7:	returnValue = "#Skorpionen";
				break;

			case 8:	returnValue = "#Schützen";
				break;

			case 9:	returnValue = "#Steinböcken";
				break;

			case 10:	returnValue = "#Wassermännern";
				break;

			case 11:	returnValue = "#Fischen";
				break;
		}
		return returnValue;
	}

	/**
	 * Unlike the other hashtag methods, an id outside 0 to 11 keeps the initial value, which is
	 * the same text as id 1, rather than "".
	 */
	public static String getSignHashtagSpanish(int signId) {

		String returnValue = "los #Tauros";
		switch (signId) {

			case 0: returnValue = "los #Aries";
				break;

			case 1: returnValue = "los #Tauros";
				break;

			case 2: returnValue = "los #Géminis";
				break;

			case 3:	returnValue = "los #Cáncer";
				break;

			case 4:	returnValue = "los #Leos";
				break;

			case 5:	returnValue = "los #Virgos";
				break;

			case 6:	returnValue = "los #Libras";
				break;

			case 7:	returnValue = "los #Escorpios";
				break;

			case 8:	returnValue = "los #Sagitarios";
				break;

			case 9:	returnValue = "los #Capricornios";
				break;

			case 10:	returnValue = "los #Acuarios";
				break;

			case 11:	returnValue = "los #Piscis";
				break;
		}
		return returnValue;
	}

	/**
	 * The article is "gli" for ids 0, 7 and 10 and "i" for the rest; outside 0 to 11 the result is
	 * "".
	 */
	public static String getSignHashtagItalian(int signId) {

		String returnValue = "";
		switch (signId) {

			case 0: returnValue = "gli #Ariete";
				break;

			case 1: returnValue = "i #Toro";
				break;

			case 2: returnValue = "i #Gemelli";
				break;

			case 3:	returnValue = "i #Cancro";
				break;

			case 4:	returnValue = "i #Leone";
				break;

			case 5:	returnValue = "i #Vergine";
				break;

			case 6:	returnValue = "i #Bilancia";
				break;

			case 7:	returnValue = "gli #Scorpione";
				break;

			case 8:	returnValue = "i #Sagittario";
				break;

			case 9:	returnValue = "i #Capricorno";
				break;

			case 10:	returnValue = "gli #Acquario";
				break;

			case 11:	returnValue = "i #Pesci";
				break;
		}
		return returnValue;
	}

	/**
	 * Uses the same article split as getSignHashtagItalian: "degli" for ids 0, 7 and 10 and "dei"
	 * otherwise.
	 */
	public static String getSignHashtagItalianGenitive(int signId) {

		String returnValue = "";
		switch (signId) {

			case 0: returnValue = "degli #Ariete";
				break;

			case 1: returnValue = "dei #Toro";
				break;

			case 2: returnValue = "dei #Gemelli";
				break;

			case 3:	returnValue = "dei #Cancro";
				break;

			case 4:	returnValue = "dei #Leone";
				break;

			case 5:	returnValue = "dei #Vergine";
				break;

			case 6:	returnValue = "dei #Bilancia";
				break;

			case 7:	returnValue = "degli #Scorpione";
				break;

			case 8:	returnValue = "dei #Sagittario";
				break;

			case 9:	returnValue = "dei #Capricorno";
				break;

			case 10:	returnValue = "degli #Acquario";
				break;

			case 11:	returnValue = "dei #Pesci";
				break;
		}
		return returnValue;
	}

}
