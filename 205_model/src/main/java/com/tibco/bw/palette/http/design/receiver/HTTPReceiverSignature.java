package com.tibco.bw.palette.http.design.receiver;

import com.tibco.bw.design.api.BWEventSourceSignature;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

/**
 * The signature of the HTTP Receiver process starter, as its runtime builds the request it receives: its method,
 * request URI, HTTP version, posted data, query string, header, protocol and port.
 */
public class HTTPReceiverSignature extends BWEventSourceSignature {

	@Override
	public boolean hasOutput() {
		return true;
	}

	@Override
	protected String getTargetNamespacePrefix() {
		return "http://tns.tibco.com/bw/activity/httpreceiver/xsd"; //$NON-NLS-1$
	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration configuration) {
		XSDSchema schema = XSDUtility.createSchema(getTargetNameSpace(configuration, "output")); //$NON-NLS-1$
		XSDModelGroup output = XSDUtility.addComplexTypeElement(schema, "ProcessStarterOutput", "ProcessStarterOutput", //$NON-NLS-1$ //$NON-NLS-2$
				XSDCompositor.SEQUENCE_LITERAL);
		for (String name : new String[] { "Method", "RequestURI", "HTTPVersion", "PostData", "QueryString", "Header", "Protocol", "Port" }) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$
			XSDUtility.addSimpleTypeElement(output, name, "string", 0, 1); //$NON-NLS-1$
		}
		return compileSchema(schema).resolveElementDeclaration("ProcessStarterOutput"); //$NON-NLS-1$
	}
}
