/*
 * Creates a SecureAS400 connection for the owning factory, first pointing the JVM trust store
 * properties at the resource's CA file and its password. Property setup, construction, the trace
 * and the inherited socket, property and service-connect steps all run while holding the
 * AS400Factory class lock.
 */
package com.tibco.bw.palette.as400.runtime.util;

import com.ibm.as400.access.AS400SecurityException;
import com.ibm.as400.access.SecureAS400;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.sharedresource.as400.runtime.AS400Resource;

import java.beans.PropertyVetoException;
import java.io.IOException;

class AS400FactorySecureConnectionCreator extends AS400FactoryConnectionCreator {
		protected AS400FactorySecureConnectionCreator(AS400Factory factory,
			ActivityLogger logger, AS400Resource as400ConnectionSource,
			int[] initialServices) {
		super(factory, logger, as400ConnectionSource, initialServices);
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.tibco.bw.palette.as400.runtime.util.AS400FactoryConnectionCreator#innards()
	 * Synchronized because the trust store settings are JVM-wide system properties.
	 */
	@Override
	protected void innards() throws AS400SecurityException, IOException, PropertyVetoException {
		// The lock covers the connect steps as well, so another creator entering this block cannot
		// replace the trust store values until this connection's setup has finished.
		synchronized (AS400Factory.class) {
	       setSystemProperties();
	       connection = new SecureAS400(as400ConnectSource.getServerName(),
	            as400ConnectSource.getUser(),
	            as400ConnectSource.getPassword());
	        if (logger != null && logger.isTraceEnabled()) {
				logger.trace(factory.getFactoryName()+"-createconn: Created ["+connection.toString()+"]");
			}
	        setSocketProperties(); setConnectionProperties(); connectServices();
		} 
	}
	
	/**
	 * Old trust store values are cleared before the new ones are set; System.setProperty throws
	 * NullPointerException if the resource returns a null CA file name or CA password.
	 */
	private void setSystemProperties() {
		System.clearProperty("javax.net.ssl.trustStore");
		System.clearProperty("javax.net.ssl.trustStorePassword");
		System.setProperty("jsse.enableCBCProtection", "false");
		String caFilename = as400ConnectSource.getCaFilename();
		System.setProperty("javax.net.ssl.trustStore", caFilename);
		String passwordForCA = as400ConnectSource.getPasswordForCA();
		System.setProperty("javax.net.ssl.trustStorePassword", passwordForCA);
	}	
}
