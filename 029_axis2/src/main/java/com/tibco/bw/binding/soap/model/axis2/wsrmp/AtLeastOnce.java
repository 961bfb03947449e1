/*
 * Marker model type for at-least-once repetition; it adds no features beyond Repetition.
 */
package com.tibco.bw.binding.soap.model.axis2.wsrmp;

public interface AtLeastOnce extends Repetition{
	public static final String copyright = "Copyright 2008 Example Vendor Ltd.";
}
