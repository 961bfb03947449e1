package com.tibco.bw.palette.tcp.design.close;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.tcp.design.open.TCPOpenConnectionSignature;
import com.tibco.bw.palette.tcp.design.write.WriteTCPDataSignature;

import java.util.List;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

/**
 * The signature of the TCP Close Connection activity, as its runtime reads it: its input is the key of the connection
 * to close (as Open Connection gives it); it has no output, and its fault is the TCP activity's.
 */
public class TCPCloseConnectionSignature extends BWActivitySignature {

	@Override
	public boolean hasInput() {
		return true;
	}

	@Override
	public boolean hasFault() {
		return true;
	}

	@Override
	public XSDElementDeclaration getInputType(Configuration configuration) {
		XSDSchema schema = XSDUtility.createSchema(TCPOpenConnectionSignature.NAMESPACE);
		XSDModelGroup input = XSDUtility.addComplexTypeElement(schema, "ActivityInput", "complexTypeCloseConnectionInput", XSDCompositor.SEQUENCE_LITERAL); //$NON-NLS-1$ //$NON-NLS-2$
		XSDUtility.addSimpleTypeElement(input, "connection", "string", 1, 1); //$NON-NLS-1$ //$NON-NLS-2$
		return compileSchema(schema).resolveElementDeclaration("ActivityInput"); //$NON-NLS-1$
	}

	/** The TCP activity's fault, as Write TCP Data declares it. */
	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration configuration) {
		return new WriteTCPDataSignature().getFaultTypes(configuration);
	}
}
