/*
 * Extends the write-data keys with two more, numbered after BINARY_SEPARATOR (15): BYTES_TO_READ
 * is 16 and TIMEOUT is 17.
 */
package com.tibco.bw.plugin.config.tcp;

public interface ReadTCPDataConfigProps extends WriteTCPDataConfigProps {
	byte BYTES_TO_READ = (byte) (BINARY_SEPARATOR + 1);
	byte TIMEOUT = (byte) (BYTES_TO_READ + 1);
}
