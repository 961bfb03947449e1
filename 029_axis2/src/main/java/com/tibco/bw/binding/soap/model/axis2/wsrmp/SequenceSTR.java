/*
 * Sequencing subtype with no features of its own.
 */
package com.tibco.bw.binding.soap.model.axis2.wsrmp;

public interface SequenceSTR extends Sequencing{
	public static final String copyright = "Copyright 2008 Example Vendor Ltd.";
}
