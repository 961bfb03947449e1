// Stand-in for the process engine (not rebuilt): only what the project calls.
package com.tibco.bx;

/** Gives the engine's classes their loggers; a host may give its own. */
public class BxLoggerFactoryImpl {

	public BxLogger getLogger(Class clazz) {
		return new BxLoggerImpl(clazz);
	}
}
