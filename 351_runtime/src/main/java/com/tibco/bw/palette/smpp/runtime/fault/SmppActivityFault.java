/*
 * Wraps an SMPP activity error as a BW activity fault, turning a numeric code and a bundle message
 * with its arguments into strings for the superclass.
 */
package com.tibco.bw.palette.smpp.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.tools.smpp.common.bean.PluginConstants;
import com.tibco.neo.localized.BundleMessage;

import javax.xml.namespace.QName;

/**
 * Fault used when a problem is being reported to BW
 * 
 */
public class SmppActivityFault extends ActivityFault {

	
	private static final long serialVersionUID = 3498887158803872564L;
	
	/**
	 * exceptionCode must not be null, because toString is called on it; vars fill the message
	 * placeholders through the inherited static createLocalizedMessage.
	 */
	public <N> SmppActivityFault ( ActivityContext<N> ctxt, Integer exceptionCode,
            BundleMessage message, Object... vars )
    {
        super ( ctxt, exceptionCode.toString(), createLocalizedMessage( message, vars ).toString() );
    }

	/**
	 * Every fault of this class reports the same generic exception element from PluginConstants,
	 * whatever the code.
	 */
	@Override
	public QName getFaultElementQName() {
		return PluginConstants.ACTIVITY_GENERICEXCEPTION_QNAME;
	}

}
