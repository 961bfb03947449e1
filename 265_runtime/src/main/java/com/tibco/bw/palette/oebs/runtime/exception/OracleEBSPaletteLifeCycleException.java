/*
 * Lifecycle fault for the palette that carries a message, or a message and a cause, passed
 * straight to ActivityLifecycleFault.
 */
package com.tibco.bw.palette.oebs.runtime.exception;

import com.tibco.bw.runtime.ActivityLifecycleFault;

public class OracleEBSPaletteLifeCycleException extends
		ActivityLifecycleFault {

	private static final long serialVersionUID = 3745593715063074302L;
	
    public OracleEBSPaletteLifeCycleException(String message) {
        super(message);
    }

    public OracleEBSPaletteLifeCycleException(String message, Throwable t) {
        super(message, t);
    }
}
