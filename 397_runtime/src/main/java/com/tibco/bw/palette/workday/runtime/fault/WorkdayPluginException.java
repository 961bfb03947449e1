/*
 * Workday plugin fault: the constructor hands the activity context, a numeric code and a localized
 * message to the base exception, and this class supplies the fault element's QName and builds the
 * element.
 */
package com.tibco.bw.palette.workday.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.neo.localized.BundleMessage;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;

public class WorkdayPluginException extends WorkdayActivityBaseException {

	private static final long serialVersionUID = 1L;

	public <N> WorkdayPluginException(ActivityContext<N> activityContext,
			Integer exceptionCode, BundleMessage bundleMessage)
	{
		super(activityContext, exceptionCode, bundleMessage);
	}

	@Override
	public QName getFaultElementQName() {
	    return new QName("http://schemas.tibco.com/bw/plugins/workday/workdayExceptions", "workdayPluginException");
	}

	@Override
	public <N> void buildFault(ProcessingContext<N> pcx) {
		// The element is stored as the inherited helper built it; nothing is added to it here.
		N workdayPluginException = createFaultMessageElement(pcx);
		setData(workdayPluginException);
	}

}
