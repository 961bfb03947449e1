package com.tibco.bw.palette.tcp.runtime.primitive;

/**
 * Checked exception with no state of its own beyond its type.
 */
public class InvalidConnectionException extends Exception {
	
	
}
