/*
 * Fault raised by the plugin's activities: it hands the activity context, numeric code and
 * localized message to the base exception, names its fault element by a fixed namespace and local
 * name, and fills that element in as the fault's data.
 */
package com.tibco.bw.palette.jsoncompare.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.neo.localized.BundleMessage;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;

public class JSONComparePluginException extends JSONCompareActivityBaseException {
	private static final long serialVersionUID = 1L;

	public <N> JSONComparePluginException(ActivityContext<N> activityContext, Integer code, BundleMessage bundleMessage) { 
		super(activityContext,code, bundleMessage);
	}

	@Override
	public QName getFaultElementQName() {
		QName qname = new QName("http://schemas.tibco.com/bw/plugins/JSONCompare/JSONCompareExceptions", "JSONComparePluginException");
		return qname;
	}

	@Override
	public <N> void  buildFault(ProcessingContext<N> pcx) {
		// The element is made by the inherited helper and then stored with setData, so the built
		// element becomes this fault's payload.
		N faultElement = createFaultMessageElement(pcx);
		setData(faultElement);
	}

}
