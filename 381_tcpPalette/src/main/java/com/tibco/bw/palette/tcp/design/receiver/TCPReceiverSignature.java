package com.tibco.bw.palette.tcp.design.receiver;

import com.tibco.bw.design.api.BWEventSourceSignature;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.tcp.design.open.TCPOpenConnectionSignature;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

/**
 * The signature of the TCP event sources, the TCP Receiver and Wait for TCP Request, as their runtime writes the
 * connection that a client opened: the connection's key (as Open Connection gives it, for the other TCP activities)
 * and the client's IP address, host name (where the connection looks client names up) and port.
 */
public class TCPReceiverSignature extends BWEventSourceSignature {

	@Override
	public boolean hasOutput() {
		return true;
	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration configuration) {
		XSDSchema schema = XSDUtility.createSchema(TCPOpenConnectionSignature.NAMESPACE);
		XSDModelGroup output = XSDUtility.addComplexTypeElement(schema, "ActivityOutput", "complexTypeEventSourceOutput", XSDCompositor.SEQUENCE_LITERAL); //$NON-NLS-1$ //$NON-NLS-2$
		XSDUtility.addSimpleTypeElement(output, "connection", "string", 1, 1); //$NON-NLS-1$ //$NON-NLS-2$
		XSDModelGroup client = XSDUtility.addAnonymousComplexTypeElement(output, "client", 1, 1, XSDCompositor.SEQUENCE_LITERAL); //$NON-NLS-1$
		XSDUtility.addSimpleTypeElement(client, "IP", "string", 1, 1); //$NON-NLS-1$ //$NON-NLS-2$
		XSDUtility.addSimpleTypeElement(client, "Host", "string", 0, 1); //$NON-NLS-1$ //$NON-NLS-2$
		XSDUtility.addSimpleTypeElement(client, "Port", "int", 1, 1); //$NON-NLS-1$ //$NON-NLS-2$
		return compileSchema(schema).resolveElementDeclaration("ActivityOutput"); //$NON-NLS-1$
	}
}
