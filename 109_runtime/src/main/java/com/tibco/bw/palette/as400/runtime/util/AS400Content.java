/*
 * Holds shared character constants: one-letter codes for AS/400 data types, the string "Result",
 * and named punctuation characters.
 */
package com.tibco.bw.palette.as400.runtime.util;

/**
 * Fields in an interface are implicitly public, static and final, so any class can read these as
 * constants.
 */
public interface AS400Content
{
	//DataType
	static final char DATATYPE_COMPLEX = 'X';
	/**
	 * Codes are case-sensitive: 'D' is date but 'd' is double, and 'T' is time but 't' is
	 * timestamp, so compare chars exactly.
	 */
	static final char DATATYPE_ALPHANUMERIC = 'A';
	static final char DATATYPE_BINARY1 = '0';
	static final char DATATYPE_BINARY2 = '2';
	static final char DATATYPE_BINARY4 = '4';//INT
	static final char DATATYPE_BINARY8 = '8';
	static final char DATATYPE_DATE = 'D';
	static final char DATATYPE_DOUBLE = 'd';
	static final char DATATYPE_FILE = 'L';
	static final char DATATYPE_FLOAT = 'f';
	static final char DATATYPE_GRAPHIC = 'G';
	static final char DATATYPE_INDICATOR = 'N';
	static final char DATATYPE_PACKEDDECIMAL = 'P';
	static final char DATATYPE_TIME = 'T';
	static final char DATATYPE_TIMESTAMP = 't';
	static final char DATATYPE_UCS2 = 'C';
	/**
	 * Each unsigned code sits one above the signed binary code of the same width ('0' and '1', '8'
	 * and '9'), so every code stays distinct.
	 */
	static final char DATATYPE_UNSIGNED1 = '1';
	static final char DATATYPE_UNSIGNED2 = '3';
	static final char DATATYPE_UNSIGNED4 = '5';
	static final char DATATYPE_UNSIGNED8 = '9';
	static final char DATATYPE_ZONEDDECIMAL = 'Z';
	
	static final String AS400_RetrunString = "Result";
	
	
	//*** SPECIAL CHARACTERS
	static final char SP_PERCNT ='%';
	static final char SP_GRAVE='`';;
	static final char SP_TILDE='~';
	static final char SP_EXCL='!';
	static final char SP_AT='@';
	static final char SP_HASH='#';
	static final char SP_DOLLAR='$';
	static final char SP_CARET='^';
	static final char SP_AMP='&';
	static final char SP_AST='*';
	static final char SP_LPAR='(';
	static final char SP_RPAR=')';
	static final char SP_SHORT='-';
	static final char SP_EQUALS='=';
	static final char SP_PLUS='+';
	static final char SP_VERBAR='|';
	/**
	 * The escaped literal holds one backslash character.
	 */
	static final char SP_BSOL='\\';
	static final char SP_QUEST='?';
	static final char SP_LT='<';
	static final char SP_GT='>';
		
}
