/*
 * Turns an UnknownHostException into an activity fault that, unlike the plain mail faults, adds
 * the unresolved host name to its fault data. The constructor captures the name from the
 * exception, and buildFault later writes it as a hostName child of the standard fault message
 * element before storing that element with setData.
 */
package com.tibco.bw.palette.mail.runtime.fault;

import com.tibco.bw.palette.mail.runtime.primitive.UnknownHostException;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class UnknownHostFault extends ActivityFault {
	
	/**
	 * Copied from exception.getHostName() at construction and read only by buildFault.
	 */
	private String hostName = null;
	/**
	 * Constructor for UnknownHostFault.
	 *  
	 * @param activityContext
	 * @param exception
	 */
	public <N> UnknownHostFault( ActivityContext<N> activityContext, UnknownHostException exception) {
		super( activityContext, exception.getlMsg(), exception);
		hostName = exception.getHostName();
	}

	
	
	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * com.tibco.bw.runtime.ActivityFault#getFaultElementQName()
	 */
	@Override
	public QName getFaultElementQName() {
		return new QName("http://tns.tibco.com/bw/activity/sendmail/xsd/exception", "UnknownHostException");
	}

	@Override
	public <N> void buildFault(ProcessingContext<N> pcx)  {
		// Starts from the base class's fault message element so the standard fault content is kept
		// and hostName is only appended to it.
		N faultData = createFaultMessageElement(pcx);
		MutableModel<N> model = pcx.getMutableContext().getModel();
		NodeFactory<N> factory = model.getFactory(faultData);
		N hostNameElement = factory.createElement("", "hostName", "");
		// The text node is attached to hostName first, then the filled element is appended to the
		// fault data.
		N hostNameText = factory.createText(hostName);
		model.appendChild(hostNameElement,
				hostNameText);
		model.appendChild(faultData, hostNameElement);

		setData(faultData);
	}
}
