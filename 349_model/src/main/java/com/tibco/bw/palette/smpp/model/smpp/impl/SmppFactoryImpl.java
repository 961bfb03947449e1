package com.tibco.bw.palette.smpp.model.smpp.impl;

import com.tibco.bw.palette.smpp.model.smpp.ReceiveShortMessage;
import com.tibco.bw.palette.smpp.model.smpp.SendShortMessage;
import com.tibco.bw.palette.smpp.model.smpp.SmppFactory;
import com.tibco.bw.palette.smpp.model.smpp.SmppPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 * @generated
 */
public class SmppFactoryImpl extends EFactoryImpl implements SmppFactory {
	/**
	 * Creates the default factory implementation.
	 * @generated
	 */
	public static SmppFactory init() {
		try {
			SmppFactory theSmppFactory = (SmppFactory)EPackage.Registry.INSTANCE.getEFactory(SmppPackage.eNS_URI);
			if (theSmppFactory != null) {
				return theSmppFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new SmppFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 * @generated
	 */
	public SmppFactoryImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case SmppPackage.SEND_SHORT_MESSAGE: return createSendShortMessage();
			case SmppPackage.RECEIVE_SHORT_MESSAGE: return createReceiveShortMessage();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * @generated
	 */
	public SendShortMessage createSendShortMessage() {
		SendShortMessageImpl sendShortMessage = new SendShortMessageImpl();
		return sendShortMessage;
	}

	/**
	 * @generated
	 */
	public ReceiveShortMessage createReceiveShortMessage() {
		ReceiveShortMessageImpl receiveShortMessage = new ReceiveShortMessageImpl();
		return receiveShortMessage;
	}

	/**
	 * @generated
	 */
	public SmppPackage getSmppPackage() {
		return (SmppPackage)getEPackage();
	}

	/**
	 * @deprecated
	 * @generated
	 */
	@Deprecated
	public static SmppPackage getPackage() {
		return SmppPackage.eINSTANCE;
	}

} //SmppFactoryImpl
