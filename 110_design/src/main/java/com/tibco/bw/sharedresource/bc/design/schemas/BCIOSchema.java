package com.tibco.bw.sharedresource.bc.design.schemas;

import com.tibco.bw.design.util.XSDUtility;

import java.util.Collections;
import java.util.List;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

/**
 * The schema of one BusinessConnect message of an operation (or a miscellaneous message): the transaction's id and
 * the payload, a string or, where the XML payload is parsed, its elements. A request holds an optional
 * transaction id (the activity's own, where it generates none); a response holds the transaction id when the activity
 * generates it, and the payload unless the activity does not wait for the response. Without an operation or message
 * there is nothing to send or receive, and the schema is empty.
 */
public class BCIOSchema {

	public static final String TRANSACTION_ID = "transactionID"; //$NON-NLS-1$

	private final String typeName;

	private final String operationName;

	private final boolean parseXmlPayload;

	private final boolean notWaitForResponse;

	private final boolean generateTransactionID;

	private final boolean request;

	private final boolean miscMessage;

	BCIOSchema(String typeName, String operationName, boolean parseXmlPayload, boolean notWaitForResponse, boolean generateTransactionID,
			boolean request, boolean miscMessage) {
		this.typeName = typeName;
		this.operationName = operationName;
		this.parseXmlPayload = parseXmlPayload;
		this.notWaitForResponse = notWaitForResponse;
		this.generateTransactionID = generateTransactionID;
		this.request = request;
		this.miscMessage = miscMessage;
	}

	public boolean isEmpty() {
		return operationName == null || operationName.isEmpty();
	}

	/** The schema in that namespace with the message as its element of that name. */
	public XSDSchema generate(String namespace, String elementName) {
		XSDSchema schema = XSDUtility.createSchema(namespace);
		XSDModelGroup message = XSDUtility.addComplexTypeElement(schema, elementName,
				isEmpty() ? elementName + "Type" : XSDUtility.getUniqueTypeName(schema, typeName), XSDCompositor.SEQUENCE_LITERAL); //$NON-NLS-1$
		if (isEmpty()) {
			return schema;
		}
		if (miscMessage || request || generateTransactionID) {
			XSDUtility.addSimpleTypeElement(message, TRANSACTION_ID, "string", request || miscMessage ? 0 : 1, 1); //$NON-NLS-1$
		}
		if (!request && !miscMessage && notWaitForResponse) {
			return schema;
		}
		if (parseXmlPayload) {
			XSDUtility.addAnyElement(XSDUtility.addAnonymousComplexTypeElement(message, "payload", 0, 1, XSDCompositor.SEQUENCE_LITERAL), 0, -1); //$NON-NLS-1$
		} else {
			XSDUtility.addSimpleTypeElement(message, "payload", "string", 0, 1); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return schema;
	}

	/**
	 * The elements of other schemas that the message refers to: none, as its payload is a string or parsed XML of
	 * any element.
	 */
	public List<XSDElementDeclaration> getDependences() {
		return Collections.emptyList();
	}

	/** Ties the compiled message element to the schemas it depends on: with none, nothing is left to tie. */
	public void resolve(XSDSchema compiledSchema, String elementName) {
	}
}
