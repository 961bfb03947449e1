/*
 * Rewrites text by replacing each Content special character with a named underscore token. The
 * characters are handled one at a time in the fixed array order, and each replacement uses the
 * previous result.
 */
package com.tibco.bw.palette.as400.design.util;

public class ConvertSpecialCharacter implements Content {
	char specialChar[] = new char[] { SP_PERCNT, SP_GRAVE, SP_TILDE, SP_EXCL,
			SP_AT, SP_HASH, SP_DOLLAR, SP_CARET, SP_AMP, SP_AST, SP_LPAR,
			SP_RPAR, SP_SHORT, SP_EQUALS, SP_PLUS, SP_VERBAR, SP_BSOL,
			SP_QUEST, SP_LT, SP_GT };
	
	/**
	 * Returns a new instance on every call; nothing is shared between callers.
	 */
	public static ConvertSpecialCharacter getInstance() {
		return new ConvertSpecialCharacter();
	}
	
	
	/**
	 * Replaces each special character in the text with its AS400 name token.
	 * 
	 * @param input text to convert
	 * @return String
	 */
	public String getConvertValue(String input) {
		// The initial empty value is always overwritten, because the array is never empty.
		String output = "";    
		// String.replace does one pass over all occurrences. No later character appears inside an
		// earlier token, so tokens are not rewritten again. For example, "a%b-c" becomes
		// "a__percnt_b_-c". A null input throws NullPointerException.
		for (char character : specialChar) {
			String replacecharacter = getReplaceCharacter(character);
			output = input.replace(String.valueOf(character), replacecharacter);
			input = output;
		}
		return input;
	}

	
	/**
	 * Every array entry has a matching case, so the empty default never reaches replace and never
	 * deletes a character.
	 */
	private String getReplaceCharacter(char character){
		String replacecharacter = "";
		switch (character) {
		case SP_PERCNT:
			replacecharacter = "__percnt_";
			break;
		case SP_GRAVE:
			replacecharacter = "__grave_";
			break;
		case SP_TILDE:
			replacecharacter = "__tilde_";
			break;
		case SP_EXCL:
			replacecharacter = "__excl_";
			break;
		case SP_AT:
			replacecharacter = "__AT_";
			break;
		case SP_HASH:
			replacecharacter = "__HASH_";
			break;
		case SP_DOLLAR:
			replacecharacter = "__DOLLAR_";
			break;
		case SP_CARET:
			replacecharacter = "__caret_";
			break;
		case SP_AMP:
			replacecharacter = "__amp_";
			break;
		case SP_AST:
			replacecharacter = "__ast_";
			break;
		case SP_LPAR:
			replacecharacter = "__lpar_";
			break;
		case SP_RPAR:
			replacecharacter = "__rpar_";
			break;
		case SP_SHORT:
			replacecharacter = "_-";
			break;
		case SP_EQUALS:
			replacecharacter = "__equals_";
			
			break;
		case SP_PLUS:
			replacecharacter = "__plus_";
			break;
		case SP_VERBAR:
			replacecharacter = "__verbar_";
			break;
		case SP_BSOL:
			replacecharacter = "__bsol_";
			
			break;
		case SP_QUEST:
			replacecharacter = "__quest_";
			break;
		case SP_LT:
			replacecharacter = "__lt_";
			break;
		case SP_GT:
			replacecharacter = "__gt_";
			break;
		}
		return replacecharacter;
	}
}
