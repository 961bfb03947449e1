/*
 * Names three kinds of schema: INPUT, OUPUT_PREVIEW and OUTPUT.
 */
package com.tibco.bw.sharedresource.odata.util;

public enum SCHEMA_TYPE {
	INPUT, OUPUT_PREVIEW, OUTPUT
}
