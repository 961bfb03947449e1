/*
 * Builds EMF adapters for objects of the message body model. createAdapter sends a target through
 * a type switch to one of three per-class factory methods, each of which returns null here, so a
 * subclass overrides the ones it needs. isFactoryForType limits the factory to the model package
 * and its objects.
 */
package com.tibco.bw.sharedresource.mqmessagebody.model.messagebody.util;

import com.tibco.bw.sharedresource.mqmessagebody.model.messagebody.MessageBodyRow;
import com.tibco.bw.sharedresource.mqmessagebody.model.messagebody.MessagebodyPackage;
import com.tibco.bw.sharedresource.mqmessagebody.model.messagebody.MsgBodySchema;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

public class MessagebodyAdapterFactory extends AdapterFactoryImpl 
{

	/**
	 * Static, so it is shared by all instances; the first construction sets it to the package
	 * singleton.
	 */
	protected static MessagebodyPackage modelPackage;

	public MessagebodyAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = MessagebodyPackage.eINSTANCE;
		}
	}

	/**
	 * An EObject whose EClass belongs to another package gives false, and so does any non-EObject
	 * value.
	 */
	public boolean isFactoryForType(Object object) {
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			if (((EObject) object).eClass().getEPackage() == modelPackage) {				
				return true;
			}
			return false;
		}
		return false;
	}

	// Dispatches each model class to its matching create*Adapter method.
	protected MessagebodySwitch<Adapter> modelSwitch =
			new MessagebodySwitch<Adapter>()
			{

				public Adapter caseMessageBodyRow(MessageBodyRow object) {
					return createMessageBodyRowAdapter();
				}

				public Adapter caseMsgBodySchema(MsgBodySchema object) {
					return createMsgBodySchemaAdapter();
				}

				// Reached for objects that are neither a MessageBodyRow nor a MsgBodySchema.
				public Adapter defaultCase(EObject object) {
					return createEObjectAdapter();
				}
			};

			/**
			 * Casts without checking, so a Notifier that is not an EObject throws
			 * ClassCastException.
			 */
			public Adapter createAdapter(Notifier target) {
				return modelSwitch.doSwitch((EObject) target);
			}

			public Adapter createMessageBodyRowAdapter() {
				return null;
			}

			public Adapter createMsgBodySchemaAdapter() {
				return null;
			}		

			public Adapter createEObjectAdapter() {
				return null;
			}
}
