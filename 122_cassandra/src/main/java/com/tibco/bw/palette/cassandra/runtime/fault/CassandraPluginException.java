/*
 * Concrete Cassandra fault whose element is CassandraPluginException in the CassandraException
 * schema namespace. It is built only from a code and a bundle message with arguments, and its
 * fault data is the bare message element.
 */
package com.tibco.bw.palette.cassandra.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.neo.localized.BundleMessage;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;

public class CassandraPluginException extends CassandraActivityBaseException {
	
	private static final long serialVersionUID = 8822632583923089341L;

	public <N> CassandraPluginException(ActivityContext<N> activityContext,
			String code, BundleMessage bundleMessage, Object[] obj) {
		super(activityContext, code, bundleMessage, obj);
	}

	@Override
	public QName getFaultElementQName() {
		
		return new QName("http://schemas.tibco.com/bw/plugins/Cassandra/CassandraException","CassandraPluginException");
	}

	@Override
	public <N> void buildFault(ProcessingContext<N> pcx) {
		// The inherited createFaultMessageElement builds the element in pcx's tree model, and
		// setData stores it as this fault's data.
		N cassandraPluginException = createFaultMessageElement(pcx);
		setData(cassandraPluginException);
	}

}
