/*
 * Concrete Cassandra fault whose element is DriverException in the same CassandraException
 * namespace. It is built like the plugin fault, from a code and a bundle message with arguments.
 */
package com.tibco.bw.palette.cassandra.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.neo.localized.BundleMessage;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;

public class DriverException extends CassandraActivityBaseException {


	private static final long serialVersionUID = -4229632544022312791L;

	public <N> DriverException(ActivityContext<N> activityContext,
			String code, BundleMessage bundleMessage, Object[] obj) {
		super(activityContext, code, bundleMessage, obj);
	}

	@Override
	public QName getFaultElementQName() {
		
		return new QName("http://schemas.tibco.com/bw/plugins/Cassandra/CassandraException","DriverException");
	}

	@Override
	public <N> void buildFault(ProcessingContext<N> pcx) {
		// The element created for pcx holds only the fault message and is stored through setData.
		N driverException = createFaultMessageElement(pcx);
		setData(driverException);
	}

	
}
