package com.tibco.bw.palette.tcp.design.write;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.tcp.model.tcpPalette.WriteTCPData;

import java.util.Collections;
import java.util.List;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

/**
 * The signature of the Write TCP Data activity, as its runtime reads it: its input is the connection's key (as Open
 * Connection gives it), the data (text or, for binary data, base64), the separator where the activity's separator is
 * a user-defined one, the text's encoding and the timeout; it has no output, and its fault is the TCP activity's.
 */
public class WriteTCPDataSignature extends BWActivitySignature {

	public static final String NAMESPACE = "http://www.tibco.com/namespaces/tnt/plugins/tcp/tcpwritedata"; //$NON-NLS-1$

	public static final String FAULTS_NAMESPACE = "http://tns.tibco.com/bw/palette/tcp/exception"; //$NON-NLS-1$

	@Override
	public boolean hasInput() {
		return true;
	}

	@Override
	public boolean hasOutput() {
		return false;
	}

	@Override
	public boolean hasFault() {
		return true;
	}

	@Override
	public XSDElementDeclaration getInputType(Configuration configuration) {
		WriteTCPData write = (WriteTCPData) getDefaultEMFConfigObject(configuration);
		boolean binary = "Binary".equals(write.getType()); //$NON-NLS-1$
		String separator = write.getSeparator();
		boolean userSeparator = separator != null && separator.startsWith("User-defined"); //$NON-NLS-1$
		String type = binary ? (userSeparator ? "complexTypeWriteActivityInputBinary_sep" : "complexTypeWriteActivityInputBinary_bytes") //$NON-NLS-1$ //$NON-NLS-2$
				: (userSeparator ? "complexTypeWriteActivityInputText_Sep" : "complexTypeWriteActivityInputText"); //$NON-NLS-1$ //$NON-NLS-2$
		XSDSchema schema = XSDUtility.createSchema(NAMESPACE);
		XSDModelGroup input = XSDUtility.addComplexTypeElement(schema, "ActivityInput", type, XSDCompositor.SEQUENCE_LITERAL); //$NON-NLS-1$
		XSDUtility.addSimpleTypeElement(input, "connection", "string", 1, 1); //$NON-NLS-1$ //$NON-NLS-2$
		XSDUtility.addSimpleTypeElement(input, "data", binary ? "base64Binary" : "string", 1, 1); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		if (userSeparator) {
			XSDUtility.addSimpleTypeElement(input, "separator", "string", 0, 1); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if (!binary) {
			XSDUtility.addSimpleTypeElement(input, "encoding", "string", 0, 1); //$NON-NLS-1$ //$NON-NLS-2$
		}
		XSDUtility.addSimpleTypeElement(input, "timeout", "long", 0, 1); //$NON-NLS-1$ //$NON-NLS-2$
		return compileSchema(schema).resolveElementDeclaration("ActivityInput"); //$NON-NLS-1$
	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration configuration) {
		return null;
	}

	/** The TCP activity's fault, with its message and code. */
	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration configuration) {
		XSDSchema schema = XSDUtility.createSchema(FAULTS_NAMESPACE);
		XSDModelGroup fault = XSDUtility.addComplexTypeElement(schema, "TCPActivityFault", "TCPActivityFaultType", XSDCompositor.SEQUENCE_LITERAL); //$NON-NLS-1$ //$NON-NLS-2$
		XSDUtility.addSimpleTypeElement(fault, "msg", "string", 1, 1); //$NON-NLS-1$ //$NON-NLS-2$
		XSDUtility.addSimpleTypeElement(fault, "msgCode", "string", 0, 1); //$NON-NLS-1$ //$NON-NLS-2$
		return Collections.singletonList(compileSchema(schema).resolveElementDeclaration("TCPActivityFault")); //$NON-NLS-1$
	}
}
