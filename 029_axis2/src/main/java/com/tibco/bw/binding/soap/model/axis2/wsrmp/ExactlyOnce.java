/*
 * Marker model type for exactly-once repetition; it adds no features beyond Repetition.
 */
package com.tibco.bw.binding.soap.model.axis2.wsrmp;

public interface ExactlyOnce extends Repetition{
	public static final String copyright = "Copyright 2008 Example Vendor Ltd.";
}
