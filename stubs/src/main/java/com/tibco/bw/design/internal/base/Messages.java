// Stand-in for the designer's message texts: only the keys that the project reads.
package com.tibco.bw.design.internal.base;

public class Messages {

	/** The data key under which a combo viewer keeps the text it shows when nothing is chosen. */
	public static String CustomViewerValueProperty_NOTACHOICE = "NOTACHOICE";
}
