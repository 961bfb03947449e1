package com.tibco.bw.binding.soap.runtime.service.http;

import java.io.IOException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.axis2.context.ConfigurationContext;
import org.apache.axis2.context.MessageContext;
import org.apache.axis2.description.AxisService;

/**
 * The servlet of one SOAP service on the HTTP connector: every request on its path goes to that
 * service, in the binding's shared Axis2 configuration.
 */
public class SOAPServlet extends org.apache.axis2.transport.http.AxisServlet {

	private static final long serialVersionUID = 1L;

	private final transient AxisService axisService;

	private transient ConfigurationContext bindingConfigContext;

	public SOAPServlet(AxisService axisService) {
		this.axisService = axisService;
	}

	public void setConfigContext(ConfigurationContext configContext) {
		this.bindingConfigContext = configContext;
	}

	/** The configuration is the binding's, set before the servlet starts. */
	@Override
	protected ConfigurationContext initConfigContext(ServletConfig config) throws ServletException {
		return bindingConfigContext;
	}

	/** The context root and service path are the binding configuration's own; a request's path does not change them. */
	@Override
	public void initContextRoot(HttpServletRequest request) {
	}

	@Override
	protected MessageContext createMessageContext(HttpServletRequest request, HttpServletResponse response, boolean invocationType)
			throws IOException {
		MessageContext msgContext = super.createMessageContext(request, response, invocationType);
		msgContext.setAxisService(axisService);
		msgContext.setProperty("axisService", axisService);
		return msgContext;
	}
}
