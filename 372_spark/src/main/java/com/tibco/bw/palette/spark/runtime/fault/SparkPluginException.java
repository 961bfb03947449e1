/*
 * Activity fault named SparkPluginException, built from a localized bundle message whose
 * parameters are passed as varargs.
 */
package com.tibco.bw.palette.spark.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.neo.localized.BundleMessage;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;

public class SparkPluginException extends SparkSQLActivityBaseException {

	private static final long serialVersionUID = 8822632583923089341L;

	public <N> SparkPluginException(final ActivityContext<N> activityContext, final BundleMessage bundleMessage,
			final Object... obj) {
		super(activityContext, bundleMessage, obj);
	}

	@Override
	public QName getFaultElementQName() {
		return new QName("http://schemas.tibco.com/bw/plugins/SparkSQL/SparkPluginException", "SparkPluginException");
	}

	@Override
	public <N> void buildFault(final ProcessingContext<N> pcx) {
		// The fault element is created through the processing context and attached with setData.
		final N sparkSQLPluginException = createFaultMessageElement(pcx);
		setData(sparkSQLPluginException);
	}
}
