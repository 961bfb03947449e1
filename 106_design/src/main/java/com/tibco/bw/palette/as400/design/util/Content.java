/*
 * Single-character AS400 data type codes and the special characters that are replaced when names
 * are converted. Constants in an interface are implicitly public static final, so implementing
 * classes use them unqualified.
 */
package com.tibco.bw.palette.as400.design.util;

public interface Content {

	/**
	 * The codes are the case labels in AS400SchemaDataUtils.getByteLength. 'X' and 'L' have no
	 * case there, so they size to 0.
	 */
	char DATATYPE_COMPLEX = 'X';
	char DATATYPE_ALPHANUMERIC = 'A';
	char DATATYPE_BINARY1 = '0';
	char DATATYPE_BINARY2 = '2';
	char DATATYPE_BINARY4 = '4';
	char DATATYPE_BINARY8 = '8';
	char DATATYPE_DATE = 'D';
	char DATATYPE_DOUBLE = 'd';
	char DATATYPE_FILE = 'L';
	char DATATYPE_FLOAT = 'f';
	char DATATYPE_GRAPHIC = 'G';
	char DATATYPE_INDICATOR = 'N';
	char DATATYPE_PACKEDDECIMAL = 'P';
	char DATATYPE_TIME = 'T';
	char DATATYPE_TIMESTAMP = 't';
	char DATATYPE_UCS2 = 'C';
	char DATATYPE_UNSIGNED1 = '1';
	char DATATYPE_UNSIGNED2 = '3';
	char DATATYPE_UNSIGNED4 = '5';
	char DATATYPE_UNSIGNED8 = '9';
	char DATATYPE_ZONEDDECIMAL = 'Z';
	
	//special characters
	public static final char SP_PERCNT = '%';
	public static final char SP_GRAVE = '`';
	public static final char SP_TILDE = '~';
	public static final char SP_EXCL = '!';
	public static final char SP_AT = '@';
	public static final char SP_HASH = '#';
	public static final char SP_DOLLAR = '$';
	public static final char SP_CARET = '^';
	public static final char SP_AMP = '&';
	public static final char SP_AST = '*';
	public static final char SP_LPAR = '(';
	public static final char SP_RPAR = ')';
	public static final char SP_SHORT = '-';
	public static final char SP_EQUALS = '=';
	public static final char SP_PLUS = '+';
	public static final char SP_VERBAR = '|';
	public static final char SP_BSOL = '\\';
	public static final char SP_QUEST = '?';
	public static final char SP_LT = '<';
	public static final char SP_GT = '>';

}
