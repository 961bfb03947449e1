package com.tibco.bw.core.runtime.bx;

import com.tibco.bx.BxLogger;
import com.tibco.bx.BxLoggerFactoryImpl;

/**
 * {@link BxLoggerFactoryImpl} implementation for BW runtime
 * 
 */
public class BWBxLoggerFactoryImpl extends BxLoggerFactoryImpl {

	/**
	 * @see com.tibco.bx.BxLoggerFactoryImpl#getLogger(java.lang.Class)
	 */
	public BxLogger getLogger(Class clazz) {
		// Each requesting class gets its own BW logger, so job fault and cancel messages reach BW
		// logging.
		return new BWBxLoggerImpl(clazz);
	}

}
