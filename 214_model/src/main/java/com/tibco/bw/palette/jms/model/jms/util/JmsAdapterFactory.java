package com.tibco.bw.palette.jms.model.jms.util;

import com.tibco.bw.palette.jms.model.jms.GetJMSQueueMessage;
import com.tibco.bw.palette.jms.model.jms.JMSReceiver;
import com.tibco.bw.palette.jms.model.jms.JMSReceiverConfiguration;
import com.tibco.bw.palette.jms.model.jms.JMSReceiverEventSource;
import com.tibco.bw.palette.jms.model.jms.JMSRequestReplyActivity;
import com.tibco.bw.palette.jms.model.jms.JMSSenderActivityConfiguration;
import com.tibco.bw.palette.jms.model.jms.JMSSignalIn;
import com.tibco.bw.palette.jms.model.jms.JmsPackage;
import com.tibco.bw.palette.jms.model.jms.ReplyToJMSMessage;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * <!-- end-user-doc -->
 * @see com.tibco.bw.palette.jms.model.jms.JmsPackage
 */
public class JmsAdapterFactory extends AdapterFactoryImpl {
	/**
	 * The cached model package.
	 */
	protected static JmsPackage modelPackage;

	/**
	 * Creates an instance of the adapter factory.
	 */
	public JmsAdapterFactory() {
		// The package field is static, so all factories share it; it is filled from the package
		// singleton the first time any factory is built, and later constructors leave it as it is.
		if (modelPackage == null) {
			modelPackage = JmsPackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object.
	 * @return whether this factory is applicable for the type of the object.
	 */
	@Override
	public boolean isFactoryForType(Object object) {
		// Matching is by identity: passing the package itself asks whether this factory serves the
		// whole model.
		if (object == modelPackage) {
			return true;
		}
		// Any object whose class is declared in this package qualifies; objects of other packages,
		// non-model objects and null all yield false.
		if (object instanceof EObject) {
			return ((EObject)object).eClass().getEPackage() == modelPackage;
		}
		return false;
	}

	/**
	 * The switch that delegates to the <code>createXXX</code> methods.
	 */
	protected JmsSwitch<Adapter> modelSwitch =
		new JmsSwitch<Adapter>() {
			// Each case hands back the matching create method's result. A null result lets the
			// switch go on to the supertype cases, so overriding
			// createJMSReceiverConfigurationAdapter alone also covers GetJMSQueueMessage,
			// JMSReceiver, JMSSignalIn and JMSReceiverEventSource.
			@Override
			public Adapter caseJMSSenderActivityConfiguration(JMSSenderActivityConfiguration object) {
				return createJMSSenderActivityConfigurationAdapter();
			}
			@Override
			public Adapter caseJMSReceiverConfiguration(JMSReceiverConfiguration object) {
				return createJMSReceiverConfigurationAdapter();
			}
			@Override
			public Adapter caseGetJMSQueueMessage(GetJMSQueueMessage object) {
				return createGetJMSQueueMessageAdapter();
			}
			@Override
			public Adapter caseJMSReceiver(JMSReceiver object) {
				return createJMSReceiverAdapter();
			}
			@Override
			public Adapter caseJMSRequestReplyActivity(JMSRequestReplyActivity object) {
				return createJMSRequestReplyActivityAdapter();
			}
			@Override
			public Adapter caseReplyToJMSMessage(ReplyToJMSMessage object) {
				return createReplyToJMSMessageAdapter();
			}
			@Override
			public Adapter caseJMSSignalIn(JMSSignalIn object) {
				return createJMSSignalInAdapter();
			}
			@Override
			public Adapter caseJMSReceiverEventSource(JMSReceiverEventSource object) {
				return createJMSReceiverEventSourceAdapter();
			}
			@Override
			public Adapter defaultCase(EObject object) {
				return createEObjectAdapter();
			}
		};

	/**
	 * Creates an adapter for the <code>target</code>.
	 * @param target the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 */
	@Override
	public Adapter createAdapter(Notifier target) {
		// The target must be an EObject; any other Notifier fails the cast with a
		// ClassCastException. A null return means this factory supplies no adapter for the target.
		return modelSwitch.doSwitch((EObject)target);
	}


	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.jms.model.jms.JMSSenderActivityConfiguration <em>JMS Sender Activity Configuration</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.jms.model.jms.JMSSenderActivityConfiguration
	 */
	public Adapter createJMSSenderActivityConfigurationAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.jms.model.jms.JMSReceiverConfiguration <em>JMS Receiver Configuration</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.jms.model.jms.JMSReceiverConfiguration
	 */
	public Adapter createJMSReceiverConfigurationAdapter() {
		// Also reached for the four receiver subtypes whenever their more specific create methods
		// return null.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.jms.model.jms.GetJMSQueueMessage <em>Get</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.jms.model.jms.GetJMSQueueMessage
	 */
	public Adapter createGetJMSQueueMessageAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.jms.model.jms.JMSReceiver <em>JMS Receiver</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.jms.model.jms.JMSReceiver
	 */
	public Adapter createJMSReceiverAdapter() {
		// Besides JMSReceiver itself, this adapter is used for JMSSignalIn and
		// JMSReceiverEventSource whenever their own create methods return null.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.jms.model.jms.JMSReceiverEventSource <em>JMS Receiver Event Source</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.jms.model.jms.JMSReceiverEventSource
	 */
	public Adapter createJMSReceiverEventSourceAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.jms.model.jms.JMSRequestReplyActivity <em>JMS Request Reply Activity</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.jms.model.jms.JMSRequestReplyActivity
	 */
	public Adapter createJMSRequestReplyActivityAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.jms.model.jms.ReplyToJMSMessage <em>Reply To JMS Message</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.jms.model.jms.ReplyToJMSMessage
	 */
	public Adapter createReplyToJMSMessageAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.jms.model.jms.JMSSignalIn <em>JMS Signal In</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.jms.model.jms.JMSSignalIn
	 */
	public Adapter createJMSSignalInAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for the default case.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 */
	public Adapter createEObjectAdapter() {
		return null;
	}

} //JmsAdapterFactory
