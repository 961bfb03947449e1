package com.tibco.bw.palette.as400.runtime.util;

/**
 * Converts a string of normal alpha numeric characters along with a set of 
 * special characters and returns the converted string with each special
 * character replaced by its replacement. 
 * For example, given a String with following characters in it:  
 * 	abc00!@#$%^&amp;*()-=+\|&lt;&gt;?`~
 * Would result in the string being exchanged to:
 * 	abc00__excl___AT___HASH___DOLLAR___percnt___caret___amp___ast___lpar___rpar__-__equals___plus___bsol___verbar___lt___gt___quest___grave___tilde_
 *
 */
public class ConvertSpecialCharacter implements AS400Content {

	/**
	 * Each character is replaced in one pass, in this order. No replacement holds a character
	 * listed after it, so the order does not change the result. '_' itself is left as is.
	 */
	char[] specialChar = {'%','`','~','!','@','#','$','^','&','*','(',')','-','=','+','|','\\','?','<','>'};


	public  static ConvertSpecialCharacter getInstance(){
		return new ConvertSpecialCharacter();

	}

	/**
	 * Null input throws NullPointerException on the first replace. An empty string is returned
	 * unchanged.
	 */
	public String getConvertValue(String input){
		String output = "";
		for(char c : specialChar){
			String replacecharacter = getReplaceCharacter(c);
			output = input.replace(String.valueOf(c),replacecharacter);
			input = output;
		}


		return input;


	}

	private String getReplaceCharacter(char character) {
		String replacecharacter = "";
		switch(character){
		case '!':
			replacecharacter = "__excl_";
			break;
		case '#':
			replacecharacter = "__HASH_";
			break;
		case '$':
			replacecharacter = "__DOLLAR_";
			break;
		case '%':
			replacecharacter = "__percnt_";
			break;
		case '&' : 
			replacecharacter = "__amp_";
			break;
		case '(':
			replacecharacter = "__lpar_";
			break;
		case ')':
			replacecharacter = "__rpar_";
			break;
		case '*':
			replacecharacter = "__ast_";
			break;
		case '+':
			replacecharacter = "__plus_";
			break;
		case '-':
			// Keeps the hyphen and puts one underscore before it, so "a-b" becomes "a_-b".
			replacecharacter = "_-";
			break;
		case '<':
			replacecharacter = "__lt_";
			break;
		case '=':
			replacecharacter = "__equals_";
			break;
		case '>':
			replacecharacter = "__gt_";
			break;
		case '?':
			replacecharacter = "__quest_";
			break;
		case '@':
			replacecharacter = "__AT_";
			break;
		case '\\':
			replacecharacter = "__bsol_";
			break;
		case '^':
			replacecharacter = "__caret_";
			break;
		case '`':
			replacecharacter = "__grave_";
			break;
		case '|':
			replacecharacter = "__verbar_";
			break;
		case '~':
			replacecharacter = "__tilde_";
			break;

		}
		// Characters without a case get an empty string, but only listed characters reach here.
		return replacecharacter;
	}
}
