package com.tibco.bw.palette.mail.design;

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
 * The signature of the Send Mail activity, as its runtime reads it: its input, mailActivityInput, is the sender, the
 * recipients (to, cc, bcc, each a list of addresses), the reply addresses, the subject, the date sent, the body
 * (bodyElement: its text, or the name of the file that holds it) and the message's own headers; it has no output;
 * its faults are an invalid input, a failed send and an unknown host.
 */
public class SendMailSignature extends BWActivitySignature {

	public static final String NAMESPACE = "http://www.tibco.com/namespaces/tnt/plugins/mail"; //$NON-NLS-1$

	public static final String FAULTS_NAMESPACE = "http://tns.tibco.com/bw/activity/sendmail/xsd/exception"; //$NON-NLS-1$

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
		XSDSchema schema = XSDUtility.createSchema(NAMESPACE);
		XSDModelGroup input = XSDUtility.addComplexTypeElement(schema, "mailActivityInput", "mailActivityInputType", XSDCompositor.SEQUENCE_LITERAL); //$NON-NLS-1$ //$NON-NLS-2$
		XSDUtility.addSimpleTypeElement(input, "from", "string", 1, 1); //$NON-NLS-1$ //$NON-NLS-2$
		for (String name : new String[] { "to", "cc", "bcc", "replyTo" }) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			XSDUtility.addSimpleTypeElement(input, name, "string", 0, 1); //$NON-NLS-1$
		}
		XSDUtility.addSimpleTypeElement(input, "subject", "string", 0, 1); //$NON-NLS-1$ //$NON-NLS-2$
		XSDUtility.addSimpleTypeElement(input, "sentdate", "string", 0, 1); //$NON-NLS-1$ //$NON-NLS-2$
		XSDModelGroup body = XSDUtility.addComplexTypeElement(input, "bodyElement", "bodyElementType", 0, 1, XSDCompositor.CHOICE_LITERAL); //$NON-NLS-1$ //$NON-NLS-2$
		XSDUtility.addSimpleTypeElement(body, "bodyText", "string", 1, 1); //$NON-NLS-1$ //$NON-NLS-2$
		XSDUtility.addSimpleTypeElement(body, "fileName", "string", 1, 1); //$NON-NLS-1$ //$NON-NLS-2$
		XSDUtility.addComplexTypeElement(input, "Headers", "HeadersType", 0, 1, XSDCompositor.SEQUENCE_LITERAL); //$NON-NLS-1$ //$NON-NLS-2$
		return compileSchema(schema).resolveElementDeclaration("mailActivityInput"); //$NON-NLS-1$
	}

	/** Each fault holds its message and code; the unknown host the host's name too. */
	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration configuration) {
		XSDSchema schema = XSDUtility.createSchema(FAULTS_NAMESPACE);
		String[] faults = { "InvalidInputException", "SendFailedException", "UnknownHostException" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		for (String fault : faults) {
			XSDModelGroup content = XSDUtility.addComplexTypeElement(schema, fault, fault + "Type", XSDCompositor.SEQUENCE_LITERAL); //$NON-NLS-1$
			XSDUtility.addSimpleTypeElement(content, "msg", "string", 1, 1); //$NON-NLS-1$ //$NON-NLS-2$
			XSDUtility.addSimpleTypeElement(content, "msgCode", "string", 0, 1); //$NON-NLS-1$ //$NON-NLS-2$
			if (fault.startsWith("Unknown")) { //$NON-NLS-1$
				XSDUtility.addSimpleTypeElement(content, "hostName", "string", 0, 1); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		compileSchema(schema);
		List<XSDElementDeclaration> types = new ArrayList<XSDElementDeclaration>();
		for (String fault : faults) {
			types.add(schema.resolveElementDeclaration(fault));
		}
		return types;
	}
}
