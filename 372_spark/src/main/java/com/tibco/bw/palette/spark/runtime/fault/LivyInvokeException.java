/*
 * Activity fault for Livy invocation failures, created from a bundle message and its parameters,
 * with a fault element named LivyInvokeException.
 */
package com.tibco.bw.palette.spark.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.neo.localized.BundleMessage;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;

public class LivyInvokeException extends SparkSQLActivityBaseException {

	private static final long serialVersionUID = -4229632544022312791L;

	public <N> LivyInvokeException(final ActivityContext<N> activityContext, final BundleMessage bundleMessage,
			final Object[] obj) {
		super(activityContext, bundleMessage, obj);
	}

	@Override
	public QName getFaultElementQName() {
		return new QName("http://schemas.tibco.com/bw/plugins/SparkSQL/SparkSQLException", "LivyInvokeException");
	}

	@Override
	public <N> void buildFault(final ProcessingContext<N> pcx) {
		// The element is created by the inherited createFaultMessageElement and then stored as the
		// fault's data.
		final N livyInvokeException = createFaultMessageElement(pcx);
		setData(livyInvokeException);
	}
}
