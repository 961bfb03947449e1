/*
 * Holds the identifiers shared by the Tuxedo connection runtime. TUXCON_QNAME supplies the
 * descriptor type. The other keys name the application properties the factory reads per module for
 * tracing, Jolt timeouts and XSD field skipping.
 */
package com.tibco.bw.sharedresource.tuxconnection.runtime;

import javax.xml.namespace.QName;

public class TuxConstants {
	
	private TuxConstants() {
		
	}
	
	/**
	 * The third argument is only the prefix; QName's string form and equality use the namespace
	 * and local part.
	 */
	public static final QName TUXCON_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/tuxconnection", "TuxConnection",
			"tuxconnection");
	
	public static final String TUXCON_SRNAME = "TuxConnection";
	
	public static final String TUXCON_TMTRACE = "com.tibco.bw.palette.tux.TMTRACE";
	public static final String TUXCON_JTRACEPATH = "com.tibco.bw.palette.tux.JTRACEPATH";
	
	public static final String TUXCON_JOLTIDLETIMEOUT = "com.tibco.bw.palette.tux.JOLTIDLETIMEOUT";

	public static final String TUXCON_JOLTSENDTIMEOUT = "com.tibco.bw.palette.tux.JOLTSENDTIMEOUT";

	public static final String TUXCON_JOLTRECVTIMEOUT = "com.tibco.bw.palette.tux.JOLTRECVTIMEOUT";

	public static final String TUXCON_SKIPMISMATCHEDXSDFIELD = "com.tibco.bw.palette.tux.SKIPMISMATCHEDXSDFIELD";

}
