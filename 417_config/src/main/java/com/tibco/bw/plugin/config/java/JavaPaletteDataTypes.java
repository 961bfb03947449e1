/*
 * Byte codes naming parameter data types, numbered 0x1 to 0xD without gaps, in a code space
 * separate from the settings keys since this interface extends nothing.
 */
package com.tibco.bw.plugin.config.java;

public abstract interface JavaPaletteDataTypes
{
	/**
	 * No type here takes 0x0.
	 */
	public final static byte PARAM_TYPE_BOOLEAN   		= 0x1;
	public final static byte PARAM_TYPE_BYTE        	= 0x2;
	public final static byte PARAM_TYPE_SHORT    	= 0x3;
	public final static byte PARAM_TYPE_CHAR  		= 0x4;
	public final static byte PARAM_TYPE_INT         	= 0x5;
	public final static byte PARAM_TYPE_LONG        	= 0x6;
	public final static byte PARAM_TYPE_FLOAT       	= 0x7;
	public final static byte PARAM_TYPE_DOUBLE        	= 0x8;
	public final static byte PARAM_TYPE_STRING        	= 0x9;
	/**
	 * The object reference code keeps the sequence at 0xA even though its name lacks the TYPE part
	 * the others share.
	 */
	public final static byte PARAM_OBJECT_REFERENCE = 0xA;
	public final static byte PARAM_TYPE_BINARY 	    = 0xB;
	public final static byte PARAM_TYPE_DATE 	    = 0xC;
	/**
	 * The next type code would be 0xE.
	 */
	public final static byte PARAM_TYPE_DATETIME 	= 0xD;
	
}
