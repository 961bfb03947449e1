/*
 * Byte keys for writing data, each derived from the one before: TYPE is 11 and BINARY_SEPARATOR is
 * 15.
 */
package com.tibco.bw.plugin.config.tcp;

import com.tibco.bw.plugin.config.CommonProps;

public interface WriteTCPDataConfigProps extends CommonProps {
	byte TYPE                       = 11;
	byte SEPARATOR                  = (byte) (TYPE + 1);
	byte USER_DEFINED_SEPARATOR     = (byte) (SEPARATOR + 1);
	byte ENCODING                   = (byte) (USER_DEFINED_SEPARATOR + 1);
	/**
	 * The read-data keys extend this interface and number upward from here, so a key added in this
	 * interface also shifts theirs.
	 */
	byte BINARY_SEPARATOR           = (byte) (ENCODING + 1);
}
