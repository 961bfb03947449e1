/*
 * Keys and markers as interface fields, so they are implicitly public, static and final.
 */
package com.tibco.bw.palette.drarirex.runtime.helper;

/**
 * DrarirexRuntimeConstants is used for getting the constant values .
 *
 */
public interface DrarirexRuntimeConstants {
	public final static String EVENT_NAME="EVENT_NAME";
	public final static String MESSAGE_DATA="MESSAGE_DATA";
	public final static String DATA_OPERATION="DATA_OPERATION";
	public final static String BODY="body";
	public final static String ITEM="item";
	public final static String OPRN_CODE="OPRN_CODE";
	public final static String PROPERTIES="PROPERTIES";
	
	public final static String OP_CODE = "OpCode";
	/**
	 * The pipe is a regex metacharacter, so String.split needs it escaped.
	 */
	public final static String DELIMITER="|";
}
