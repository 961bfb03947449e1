/*
 * Fault type that activity code throws to report a Marketo failure as a BusinessWorks
 * ActivityFault. It is built either from a numeric code plus a bundle message or from a ready
 * LocalizedMessage, optionally with a cause. Subclasses fix the fault element name and may add
 * detail. buildFault ties these together: it creates the fault message element, hands it to the
 * subclass hook, then stores it as the fault data.
 */
package com.tibco.bw.palette.marketorest.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;

public abstract class MarketoActivityBaseException extends ActivityFault {

	private static final long serialVersionUID = -5440789397181042804L;
	public static final String NAMESPACE = "http://schemas.tibco.com/bw/plugins/Marketo/MarketoExceptions";
	
	/**
	 * The numeric code is passed up as its decimal string, so a null code throws
	 * NullPointerException before the fault exists; this overload formats the bundle message with
	 * an empty argument array.
	 */
	public <N> MarketoActivityBaseException(ActivityContext<N> activityContext, Integer code, BundleMessage bundleMessage){
		super(activityContext,code.toString(), createLocalizedMessage(bundleMessage,new Object[] {}).toString());
	}

	
	public <N> MarketoActivityBaseException(ActivityContext<N> activityContext, Integer code, BundleMessage bundleMessage,Object[] obj) {
		super(activityContext,code.toString(), createLocalizedMessage(bundleMessage,obj).toString());
	}

	public <N> MarketoActivityBaseException(ActivityContext<N> activityContext, Integer code, String message,String asStauts){
		super(activityContext, code.toString(), message);
	}
	
	public <N> MarketoActivityBaseException(ActivityContext<N> activityContext,LocalizedMessage localizedMessage) {
		super(activityContext, localizedMessage, null, null, null);
	}
	
	public <N> MarketoActivityBaseException(EventSourceContext<N> eventContext,LocalizedMessage localizedMessage) {
		super(eventContext, localizedMessage);
	}
	
	public <N> MarketoActivityBaseException(ActivityContext<N> activityContext,LocalizedMessage localizedMessage,Throwable cause) {

		super(activityContext,localizedMessage, null, null, cause);

	}
	
	public abstract QName getFaultElementQName();
	
	
	/**
	 * Call this after construction; appendFaultInfo sees the element before setData, so any detail
	 * added there ends up in the stored data.
	 */
	public <N> void buildFault(ProcessingContext<N> pcx){
		N faultData = this.createFaultMessageElement(pcx);
		appendFaultInfo(pcx,faultData);
		
		this.setData(faultData);

	}
	
	protected abstract <N> void appendFaultInfo(ProcessingContext<N> pcx,N faultData);
	
}
