/*
 * Adds one byte code, ENTITYREF_BYTE = 11, to CommonProps, the same value the create and update
 * xref props use.
 */
package com.tibco.bw.plugin.config.smartmapper;

import com.tibco.bw.plugin.config.CommonProps;

public interface DeleteXRefObjectsConfigProps extends CommonProps{
	
	 public static final byte ENTITYREF_BYTE = 11;

}
