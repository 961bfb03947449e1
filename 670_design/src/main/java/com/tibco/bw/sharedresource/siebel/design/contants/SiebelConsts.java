/*
 * Holds the file extension string shared by Siebel schema object files.
 */
package com.tibco.bw.sharedresource.siebel.design.contants;

public abstract class SiebelConsts {
	public static final String SCHEMA_FILE_EXT = "sblObject"; //$NON-NLS-1$

}
