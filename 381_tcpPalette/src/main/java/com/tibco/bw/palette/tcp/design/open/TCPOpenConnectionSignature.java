package com.tibco.bw.palette.tcp.design.open;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.tcp.design.write.WriteTCPDataSignature;

import java.util.List;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

/**
 * The signature of the TCP Open Connection activity, as its runtime reads and writes it: its input may override the
 * connection's host, port and local host; its output is the key of the connection opened (base64 text), which the other
 * TCP activities take as their connection; its fault is the TCP activity's.
 */
public class TCPOpenConnectionSignature extends BWActivitySignature {

	public static final String NAMESPACE = "http://www.tibco.com/namespaces/tnt/plugins/tcp"; //$NON-NLS-1$

	@Override
	public boolean hasInput() {
		return true;
	}

	@Override
	public boolean hasOutput() {
		return true;
	}

	@Override
	public boolean hasFault() {
		return true;
	}

	@Override
	public XSDElementDeclaration getInputType(Configuration configuration) {
		XSDSchema schema = XSDUtility.createSchema(NAMESPACE);
		XSDModelGroup input = XSDUtility.addComplexTypeElement(schema, "ActivityInput", "complexTypeOpenConnectionInput", XSDCompositor.SEQUENCE_LITERAL); //$NON-NLS-1$ //$NON-NLS-2$
		XSDModelGroup connection = XSDUtility.addAnonymousComplexTypeElement(input, "connection", 0, 1, XSDCompositor.SEQUENCE_LITERAL); //$NON-NLS-1$
		XSDUtility.addSimpleTypeElement(connection, "host", "string", 0, 1); //$NON-NLS-1$ //$NON-NLS-2$
		XSDUtility.addSimpleTypeElement(connection, "port", "int", 0, 1); //$NON-NLS-1$ //$NON-NLS-2$
		XSDUtility.addSimpleTypeElement(connection, "localhost", "string", 0, 1); //$NON-NLS-1$ //$NON-NLS-2$
		return compileSchema(schema).resolveElementDeclaration("ActivityInput"); //$NON-NLS-1$
	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration configuration) {
		XSDSchema schema = XSDUtility.createSchema(NAMESPACE);
		XSDModelGroup output = XSDUtility.addComplexTypeElement(schema, "ActivityOutput", "complexTypeOpenConnectionOutput", XSDCompositor.SEQUENCE_LITERAL); //$NON-NLS-1$ //$NON-NLS-2$
		XSDUtility.addSimpleTypeElement(output, "connection", "string", 1, 1); //$NON-NLS-1$ //$NON-NLS-2$
		return compileSchema(schema).resolveElementDeclaration("ActivityOutput"); //$NON-NLS-1$
	}

	/** The TCP activity's fault, as Write TCP Data declares it. */
	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration configuration) {
		return new WriteTCPDataSignature().getFaultTypes(configuration);
	}
}
