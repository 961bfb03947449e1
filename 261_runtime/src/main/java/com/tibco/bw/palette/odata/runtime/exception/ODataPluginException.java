/*
 * Activity fault for the OData palette whose message is localized from a bundle message and
 * parameters, optionally with a cause. When it is built from an OData client error, that exception
 * is kept so buildFault can add an innerError element with message, type and stacktrace children,
 * taken from the server's inner error, to the fault element under the fixed fault QName.
 */
package com.tibco.bw.palette.odata.runtime.exception;

import com.tibco.bw.palette.odata.runtime.RuntimeMessageBundle;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.neo.localized.BundleMessage;

import java.util.Map;

import javax.xml.namespace.QName;

import org.apache.olingo.client.api.communication.ODataClientErrorException;
import org.apache.olingo.commons.api.ex.ODataError;
import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class ODataPluginException extends ActivityFault {

	private static final long serialVersionUID = 1L;
	/**
	 * Set only by the client-error constructor and null otherwise, in which case the fault carries
	 * no innerError.
	 */
	ODataClientErrorException clientException;
	
	public ODataPluginException(ActivityContext<?> activityContext, BundleMessage bundleMessage, Object... params) {
		super(activityContext,ActivityFault.createLocalizedMessage(bundleMessage, params));
	}
	
	public ODataPluginException(ActivityContext<?> activityContext, BundleMessage bundleMessage, Throwable throwable,  Object... params) {
        super(activityContext, ActivityFault.createLocalizedMessage(bundleMessage, params), throwable);
    }

	public ODataPluginException(ActivityContext<?> activityContext, ODataClientErrorException clientException) {
		// The client exception's message fills the ODATA_CLIENT_ERROR bundle text, and the
		// exception is also passed on as the cause.
		super(activityContext, ActivityFault.createLocalizedMessage(RuntimeMessageBundle.ODATA_CLIENT_ERROR, clientException.getMessage()), clientException);
		this.clientException=clientException;
	}

	@Override
	public QName getFaultElementQName() {
		return new QName("http://www.tibco.com/namespaces/tnt/plugins/odata/client/exception", "ODataException");
	}
	
	@Override
	public <N> void buildFault(ProcessingContext<N> pcx) {
		N faultData = createFaultMessageElement(pcx);
		// The innerError is appended before setData, so the element handed to setData already
		// contains it.
		setConnString(pcx, faultData);
		setData(faultData);
	}
	
	private <N> void setConnString(ProcessingContext<N> pcx, N faultData)
	{
		MutableModel<N> model = pcx.getMutableContext().getModel();
		NodeFactory<N> factory = model.getFactory(faultData);
		
		N element = null, text = null;
		
		if (clientException == null)
		{
			return;
		}
		
		ODataError oError=clientException.getODataError();
		// Nothing is added when the response had no OData error or the error has no inner error
		// details.
		if(oError!=null && oError.getInnerError()!=null) {
			// inner error
			N innerErrorElement = factory.createElement("", "innerError", "");
			// message
			Map<String, String>  tempInnerError =(Map)oError.getInnerError();
			if(tempInnerError!=null) {
				element = factory.createElement("", "message", "");
				text = factory.createText(tempInnerError.get("message"));
				model.appendChild(element, text);
				model.appendChild(innerErrorElement, element);
			}
			// type
			if(tempInnerError!=null) {
				element = factory.createElement("", "type", "");
				text = factory.createText(tempInnerError.get("type"));
				model.appendChild(element, text);
				model.appendChild(innerErrorElement, element);
			}
			
			// stacktrace
			if(tempInnerError!=null) {
				element = factory.createElement("", "stacktrace", "");
				text = factory.createText(tempInnerError.get("stacktrace"));
				model.appendChild(element, text);
				model.appendChild(innerErrorElement, element);
			}
			
			//append inner error to faultData
			model.appendChild(faultData, innerErrorElement);
		}else {
			return;
		}
	}
}
