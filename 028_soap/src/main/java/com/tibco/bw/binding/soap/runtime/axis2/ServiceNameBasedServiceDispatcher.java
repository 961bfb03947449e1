package com.tibco.bw.binding.soap.runtime.axis2;

import java.util.Map;

import org.apache.axis2.AxisFault;
import org.apache.axis2.context.ConfigurationContext;
import org.apache.axis2.context.MessageContext;
import org.apache.axis2.description.AxisService;
import org.apache.axis2.description.HandlerDescription;
import org.apache.axis2.dispatchers.AbstractServiceDispatcher;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Resolves the service from the "axisService" message context property and,
 * when that service has exactly one endpoint, sets it as the "endpoint"
 * property, without falling back to a default endpoint lookup.
 */
public class ServiceNameBasedServiceDispatcher extends
		AbstractServiceDispatcher {

	public static final String NAME = "ServiceNameBasedServiceDispatcher";

	private final Logger logger = LoggerFactory.getLogger("com.tibco.bw.binding.soap");


	@Override
	public AxisService findService(MessageContext messageContext) throws AxisFault {

		messageContext.getIncomingTransportName();
		ConfigurationContext configurationContext = messageContext.getConfigurationContext();
		configurationContext.getAxisConfiguration();
		

		AxisService servicce =  (AxisService) messageContext.getProperty("axisService");
		if(servicce!=null){
			Map m = servicce.getEndpoints();

			// The endpoint property is set only when the service has exactly one endpoint; with
			// zero or several it stays unset.
			if(m!=null && m.size()==1){
				messageContext.setProperty("endpoint",
					m.get(servicce.getEndpointName()));
			}
		}


		// Returns null when no "axisService" property was set, so no service is resolved here.
		return servicce;
	}

	/**
	 * Gives the handler the name NAME through the parent init.
	 */
	public void initDispatcher() {
		HandlerDescription handlerDesc = new HandlerDescription(NAME);
		super.init(handlerDesc);
	}


}
