/*
 * Fault raised when IDoc rendering fails. Both constructors pass straight to ActivityFault, and
 * the fault reports its element as SAPPluginException in a fixed namespace.
 */
package com.tibco.bw.palette.sap.runtime.idocrenderer;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

public class IDocRendererPluginFault extends ActivityFault {

	private static final long serialVersionUID = -1351067930042022436L;
	/**
	 * Instance field read only by getFaultElementQName to build the fault element name.
	 */
	private String NS_FAULT = "http://www.tibco.com/xmlns/sapscalar/2015/05"; //$NON-NLS-1$
	
	public <N> IDocRendererPluginFault(ActivityContext<N> activityContext,
			LocalizedMessage localizedMessage) {
		super(activityContext, localizedMessage);
	}

	public <N> IDocRendererPluginFault(ActivityContext<N> activityContext,
			LocalizedMessage localizedMessage, Throwable cause) {
		super(activityContext, localizedMessage, cause);
	}

	@Override
	public QName getFaultElementQName() {
		
		return new QName(NS_FAULT,
				"SAPPluginException"); //$NON-NLS-1$
	}
}
