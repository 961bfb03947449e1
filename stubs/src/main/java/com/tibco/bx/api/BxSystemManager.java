// Stand-in for the process engine (not rebuilt): only what the project calls.
package com.tibco.bx.api;

import com.tibco.bx.core.BxSystemImpl;

/** Creates an engine on the context that its host gives. */
public class BxSystemManager {

	public static BxSystem createSystem(BxEngineContext context) {
		return new BxSystemImpl(context);
	}
}
