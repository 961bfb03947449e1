package com.tibco.bw.sharedresource.mqmessagebody.model.messagebody.util;

import com.tibco.bw.sharedresource.mqmessagebody.model.messagebody.MessageBodyRow;
import com.tibco.bw.sharedresource.mqmessagebody.model.messagebody.MessagebodyPackage;
import com.tibco.bw.sharedresource.mqmessagebody.model.messagebody.MsgBodySchema;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;

/**
 * The <b>Switch</b> for the model's inheritance hierarchy: {@link #doSwitch(EObject) doSwitch(object)}
 * calls {@code caseXXX} for each class of the model, from the object's own class up to its super
 * types, until one returns a non-null result.
 *
 * @see com.tibco.bw.sharedresource.mqmessagebody.model.messagebody.MessagebodyPackage
 * @generated
 */
public class MessagebodySwitch<T> extends Switch<T> {
	protected static MessagebodyPackage modelPackage;

	public MessagebodySwitch() {
		if (modelPackage == null) {
			modelPackage = MessagebodyPackage.eINSTANCE;
		}
	}

	@Override
	protected boolean isSwitchFor(EPackage ePackage) {
		return ePackage == modelPackage;
	}

	@Override
	protected T doSwitch(int classifierID, EObject theEObject) {
		switch (classifierID) {
			case MessagebodyPackage.MESSAGE_BODY_ROW: {
				MessageBodyRow messageBodyRow = (MessageBodyRow)theEObject;
				T result = caseMessageBodyRow(messageBodyRow);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case MessagebodyPackage.MSG_BODY_SCHEMA: {
				MsgBodySchema msgBodySchema = (MsgBodySchema)theEObject;
				T result = caseMsgBodySchema(msgBodySchema);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			default: return defaultCase(theEObject);
		}
	}

	public T caseMessageBodyRow(MessageBodyRow object) {
		return null;
	}

	public T caseMsgBodySchema(MsgBodySchema object) {
		return null;
	}

	@Override
	public T defaultCase(EObject object) {
		return null;
	}
}
