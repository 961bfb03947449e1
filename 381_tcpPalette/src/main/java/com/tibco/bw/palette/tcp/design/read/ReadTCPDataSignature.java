package com.tibco.bw.palette.tcp.design.read;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.tcp.design.write.WriteTCPDataSignature;
import com.tibco.bw.palette.tcp.model.tcpPalette.ReadTCPData;

import java.util.List;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

/**
 * The signature of the Read TCP Data activity, as its runtime reads and writes it: its input is the connection's key,
 * the separator where the activity's separator is a user-defined one, the text's encoding, for binary data with no
 * separator the number of bytes to read, and the timeout; its output is the data read (text or, for binary data,
 * base64) and whether the end of the stream was reached; its fault is the TCP activity's.
 */
public class ReadTCPDataSignature extends BWActivitySignature {

	public static final String INPUT_NAMESPACE = "http://www.tibco.com/namespaces/tnt/plugins/tcp/tcpreaddataInput"; //$NON-NLS-1$

	public static final String OUTPUT_NAMESPACE = "http://www.tibco.com/namespaces/tnt/plugins/tcp/tcpreaddataOutput"; //$NON-NLS-1$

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
		ReadTCPData read = (ReadTCPData) getDefaultEMFConfigObject(configuration);
		boolean binary = "Binary".equals(read.getType()); //$NON-NLS-1$
		String separator = read.getSeparator();
		boolean userSeparator = separator != null && separator.startsWith("User-defined"); //$NON-NLS-1$
		String type = binary ? (userSeparator ? "complexTypeReadActivityInputBinary_sep" : "complexTypeReadActivityInputBinary_bytes") //$NON-NLS-1$ //$NON-NLS-2$
				: (userSeparator ? "complexTypeReadActivityInputText_Sep" : "complexTypeReadActivityInputText"); //$NON-NLS-1$ //$NON-NLS-2$
		XSDSchema schema = XSDUtility.createSchema(INPUT_NAMESPACE);
		XSDModelGroup input = XSDUtility.addComplexTypeElement(schema, "ActivityInput", type, XSDCompositor.SEQUENCE_LITERAL); //$NON-NLS-1$
		XSDUtility.addSimpleTypeElement(input, "connection", "string", 1, 1); //$NON-NLS-1$ //$NON-NLS-2$
		if (userSeparator) {
			XSDUtility.addSimpleTypeElement(input, "separator", "string", 0, 1); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if (!binary) {
			XSDUtility.addSimpleTypeElement(input, "encoding", "string", 0, 1); //$NON-NLS-1$ //$NON-NLS-2$
		} else if (!userSeparator) {
			XSDUtility.addSimpleTypeElement(input, "bytesToRead", "long", 0, 1); //$NON-NLS-1$ //$NON-NLS-2$
		}
		XSDUtility.addSimpleTypeElement(input, "timeout", "int", 0, 1); //$NON-NLS-1$ //$NON-NLS-2$
		return compileSchema(schema).resolveElementDeclaration("ActivityInput"); //$NON-NLS-1$
	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration configuration) {
		boolean binary = "Binary".equals(((ReadTCPData) getDefaultEMFConfigObject(configuration)).getType()); //$NON-NLS-1$
		XSDSchema schema = XSDUtility.createSchema(OUTPUT_NAMESPACE);
		XSDModelGroup output = XSDUtility.addComplexTypeElement(schema, "ActivityOutput", //$NON-NLS-1$
				binary ? "complexTypeReadActivityOutputBinary" : "complexTypeReadActivityOutputText", XSDCompositor.SEQUENCE_LITERAL); //$NON-NLS-1$ //$NON-NLS-2$
		XSDUtility.addSimpleTypeElement(output, "data", binary ? "base64Binary" : "string", 1, 1); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		XSDUtility.addSimpleTypeElement(output, "endOfStreamReached", "boolean", 1, 1); //$NON-NLS-1$ //$NON-NLS-2$
		return compileSchema(schema).resolveElementDeclaration("ActivityOutput"); //$NON-NLS-1$
	}

	/** The TCP activity's fault, as Write TCP Data declares it. */
	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration configuration) {
		return new WriteTCPDataSignature().getFaultTypes(configuration);
	}
}
