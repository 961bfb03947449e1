/*
 * Same pattern as the activity fault, but for event sources: a numeric code and a localized bundle
 * message become the string code and text of an EventSourceFault.
 */
package com.tibco.bw.palette.smpp.runtime.fault;

import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.runtime.EventSourceFault;
import com.tibco.bw.tools.smpp.common.bean.PluginConstants;
import com.tibco.neo.localized.BundleMessage;

import javax.xml.namespace.QName;

/**
 * Fault used when a problem is being reported to BW
 * 
 */
public class SmppEventSourceFault extends EventSourceFault {

	
	private static final long serialVersionUID = 6272455049123543796L;
	
	/**
	 * vars is a plain array rather than varargs, so callers must build the array; exceptionCode
	 * must not be null.
	 */
	public <N> SmppEventSourceFault (EventSourceContext<N> ctxt, Integer exceptionCode,
            BundleMessage message, Object[] vars )
    {
        // The static helper is called through ActivityFault by name because this class extends
        // EventSourceFault, not ActivityFault.
        super ( ctxt, exceptionCode.toString(), ActivityFault.createLocalizedMessage( message, vars ).toString() );
    }

	/**
	 * Reports the shared generic exception element from PluginConstants, as the activity fault
	 * does.
	 */
	@Override
	public QName getFaultElementQName() {
		return PluginConstants.ACTIVITY_GENERICEXCEPTION_QNAME;
	}

}
