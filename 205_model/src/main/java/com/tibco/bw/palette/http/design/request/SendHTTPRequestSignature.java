package com.tibco.bw.palette.http.design.request;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

/**
 * The signature of the Send HTTP Request activity, as its runtime reads and writes it: its input is the host, port,
 * method, request URI, query string, data to post and timeout of the request; its output the response's status line,
 * headers and content (as text or bytes); its faults the client's and the communication's exceptions.
 */
public class SendHTTPRequestSignature extends BWActivitySignature {

	public static final String FAULTS_NAMESPACE = "http://schemas.tibco.com/bw/plugins/http/5.0/httpExceptions"; //$NON-NLS-1$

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
	protected String getTargetNamespacePrefix() {
		return "http://tns.tibco.com/bw/activity/sendhttprequest/xsd"; //$NON-NLS-1$
	}

	@Override
	public XSDElementDeclaration getInputType(Configuration configuration) {
		XSDSchema schema = XSDUtility.createSchema(getTargetNameSpace(configuration, "input")); //$NON-NLS-1$
		XSDModelGroup input = XSDUtility.addComplexTypeElement(schema, "RequestActivityInput", "RequestActivityInput", //$NON-NLS-1$ //$NON-NLS-2$
				XSDCompositor.SEQUENCE_LITERAL);
		for (String name : new String[] { "Host", "Port", "Method", "RequestURI", "QueryString", "PostData", "Timeout" }) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
			XSDUtility.addSimpleTypeElement(input, name, "string", 0, 1); //$NON-NLS-1$
		}
		return compileSchema(schema).resolveElementDeclaration("RequestActivityInput"); //$NON-NLS-1$
	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration configuration) {
		XSDSchema schema = XSDUtility.createSchema(getTargetNameSpace(configuration, "output")); //$NON-NLS-1$
		XSDModelGroup output = XSDUtility.addComplexTypeElement(schema, "RequestActivityOutput", "RequestActivityOutput", //$NON-NLS-1$ //$NON-NLS-2$
				XSDCompositor.SEQUENCE_LITERAL);
		XSDModelGroup statusLine = XSDUtility.addComplexTypeElement(output, "statusLine", "statusLineType", 1, 1, XSDCompositor.SEQUENCE_LITERAL); //$NON-NLS-1$ //$NON-NLS-2$
		XSDUtility.addSimpleTypeElement(statusLine, "httpVersion", "string", 0, 1); //$NON-NLS-1$ //$NON-NLS-2$
		XSDUtility.addSimpleTypeElement(statusLine, "statusCode", "int", 1, 1); //$NON-NLS-1$ //$NON-NLS-2$
		XSDUtility.addSimpleTypeElement(statusLine, "reasonPhrase", "string", 0, 1); //$NON-NLS-1$ //$NON-NLS-2$
		XSDUtility.addSimpleTypeElement(output, "Header", "string", 0, 1); //$NON-NLS-1$ //$NON-NLS-2$
		XSDUtility.addSimpleTypeElement(output, "asciiContent", "string", 0, 1); //$NON-NLS-1$ //$NON-NLS-2$
		XSDUtility.addSimpleTypeElement(output, "binaryContent", "base64Binary", 0, 1); //$NON-NLS-1$ //$NON-NLS-2$
		return compileSchema(schema).resolveElementDeclaration("RequestActivityOutput"); //$NON-NLS-1$
	}

	/** Each fault holds its message and code. */
	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration configuration) {
		XSDSchema schema = XSDUtility.createSchema(FAULTS_NAMESPACE);
		String[] faults = { "HttpClientException", "HttpCommunicationException" }; //$NON-NLS-1$ //$NON-NLS-2$
		for (String fault : faults) {
			XSDModelGroup content = XSDUtility.addComplexTypeElement(schema, fault, fault + "Type", XSDCompositor.SEQUENCE_LITERAL); //$NON-NLS-1$
			XSDUtility.addSimpleTypeElement(content, "msg", "string", 1, 1); //$NON-NLS-1$ //$NON-NLS-2$
			XSDUtility.addSimpleTypeElement(content, "msgCode", "string", 0, 1); //$NON-NLS-1$ //$NON-NLS-2$
		}
		compileSchema(schema);
		List<XSDElementDeclaration> types = new ArrayList<XSDElementDeclaration>();
		for (String fault : faults) {
			types.add(schema.resolveElementDeclaration(fault));
		}
		return types;
	}
}
