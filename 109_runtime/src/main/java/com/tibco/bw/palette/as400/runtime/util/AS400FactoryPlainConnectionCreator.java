/*
 * Creates a plain AS400 connection for the owning factory from the shared resource's server name,
 * user and password, then runs the inherited setSocketProperties, setConnectionProperties and
 * connectServices steps in that order.
 */
package com.tibco.bw.palette.as400.runtime.util;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400SecurityException;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.sharedresource.as400.runtime.AS400Resource;

import java.beans.PropertyVetoException;
import java.io.IOException;

class AS400FactoryPlainConnectionCreator extends AS400FactoryConnectionCreator {

	protected AS400FactoryPlainConnectionCreator(AS400Factory factory,
			ActivityLogger logger, AS400Resource as400ConnectionSource,
			int[] initialServices) {
		super(factory, logger, as400ConnectionSource, initialServices);
	}

	@Override
	protected void innards() throws AS400SecurityException, IOException,
			PropertyVetoException {
		connection = new AS400(as400ConnectSource.getServerName(),
				as400ConnectSource.getUser(),
				as400ConnectSource.getPassword());
		// A null logger is allowed here; it only skips the trace of the newly created connection.
		if (logger != null && logger.isTraceEnabled()) {
			logger.trace(factory.getFactoryName()+"-createconn: Created ["+connection.toString()+"]");
		}
		setSocketProperties();
		setConnectionProperties();
		connectServices();

		
	}

	
}
