package com.tibco.bw.palette.http.design.response;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.http.design.request.SendHTTPRequestSignature;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

/**
 * The signature of the Send HTTP Response activity, as its runtime reads the reply (HTTPResponseMessageImpl): its
 * input is the response's content as text or bytes, its headers (the status line and the headers that the reply sends
 * by name) and the dynamic headers (each a name and a value); it has no output; its fault is the communication's.
 */
public class SendHTTPResponseSignature extends BWActivitySignature {

	@Override
	public boolean hasInput() {
		return true;
	}

	@Override
	public boolean hasFault() {
		return true;
	}

	@Override
	protected String getTargetNamespacePrefix() {
		return "http://tns.tibco.com/bw/activity/sendhttpresponse/xsd"; //$NON-NLS-1$
	}

	@Override
	public XSDElementDeclaration getInputType(Configuration configuration) {
		XSDSchema schema = XSDUtility.createSchema(getTargetNameSpace(configuration, "input")); //$NON-NLS-1$
		XSDModelGroup input = XSDUtility.addComplexTypeElement(schema, "ResponseActivityInput", "ResponseActivityInput", //$NON-NLS-1$ //$NON-NLS-2$
				XSDCompositor.SEQUENCE_LITERAL);
		XSDUtility.addSimpleTypeElement(input, "asciiContent", "string", 0, 1); //$NON-NLS-1$ //$NON-NLS-2$
		XSDUtility.addSimpleTypeElement(input, "binaryContent", "base64Binary", 0, 1); //$NON-NLS-1$ //$NON-NLS-2$
		XSDModelGroup headers = XSDUtility.addComplexTypeElement(input, "Headers", "HeadersType", 0, 1, XSDCompositor.SEQUENCE_LITERAL); //$NON-NLS-1$ //$NON-NLS-2$
		for (String name : new String[] { "StatusLine", "Content-Type", "Set-Cookie", "Pragma", "Location" }) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
			XSDUtility.addSimpleTypeElement(headers, name, "string", 0, 1); //$NON-NLS-1$
		}
		XSDModelGroup dynamic = XSDUtility.addComplexTypeElement(input, "DynamicHeaders", "DynamicHeadersType", 0, 1, XSDCompositor.SEQUENCE_LITERAL); //$NON-NLS-1$ //$NON-NLS-2$
		XSDModelGroup header = XSDUtility.addComplexTypeElement(dynamic, "Header", "HeaderType", 0, -1, XSDCompositor.SEQUENCE_LITERAL); //$NON-NLS-1$ //$NON-NLS-2$
		XSDUtility.addSimpleTypeElement(header, "Name", "string", 1, 1); //$NON-NLS-1$ //$NON-NLS-2$
		XSDUtility.addSimpleTypeElement(header, "Value", "string", 1, 1); //$NON-NLS-1$ //$NON-NLS-2$
		return compileSchema(schema).resolveElementDeclaration("ResponseActivityInput"); //$NON-NLS-1$
	}

	/** The communication's fault, which holds its message and code. */
	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration configuration) {
		XSDSchema schema = XSDUtility.createSchema(SendHTTPRequestSignature.FAULTS_NAMESPACE);
		XSDModelGroup content = XSDUtility.addComplexTypeElement(schema, "HttpCommunicationException", "HttpCommunicationExceptionType", //$NON-NLS-1$ //$NON-NLS-2$
				XSDCompositor.SEQUENCE_LITERAL);
		XSDUtility.addSimpleTypeElement(content, "msg", "string", 1, 1); //$NON-NLS-1$ //$NON-NLS-2$
		XSDUtility.addSimpleTypeElement(content, "msgCode", "string", 0, 1); //$NON-NLS-1$ //$NON-NLS-2$
		List<XSDElementDeclaration> types = new ArrayList<XSDElementDeclaration>();
		types.add(compileSchema(schema).resolveElementDeclaration("HttpCommunicationException")); //$NON-NLS-1$
		return types;
	}
}
