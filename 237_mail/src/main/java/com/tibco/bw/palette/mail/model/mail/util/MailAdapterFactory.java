package com.tibco.bw.palette.mail.model.mail.util;

import com.tibco.bw.model.bwproperty.ModulePropertyBindable;
import com.tibco.bw.palette.mail.model.mail.MailPackage;
import com.tibco.bw.palette.mail.model.mail.ReceiveMail;
import com.tibco.bw.palette.mail.model.mail.SendMail;
import com.tibco.bw.palette.mail.model.mail.WriteToFilePolicy;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * The Adapter Factory for the model. It provides an adapter <code>createXXX</code>
 * method for each class of the model.
 * @see com.tibco.bw.palette.mail.model.mail.MailPackage
 */
public class MailAdapterFactory extends AdapterFactoryImpl {
	/**
	 * The cached model package.
	 */
	protected static MailPackage modelPackage;

	/**
	 * Creates an instance of the adapter factory.
	 */
	public MailAdapterFactory() {
		// The package is cached in a static field shared by all instances and set on the first
		// construction only.
		if (modelPackage == null) {
			modelPackage = MailPackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object.
	 * This implementation returns <code>true</code> if the object is either the model's package or is an instance object of the model.
	 * @return whether this factory is applicable for the type of the object.
	 */
	public boolean isFactoryForType(Object object) {
		if (object == modelPackage) {
			return true;
		}
		// Only objects whose EClass belongs to exactly this package qualify; a class from another
		// package, even one extending these, yields false.
		if (object instanceof EObject) {
			return ((EObject)object).eClass().getEPackage() == modelPackage;
		}
		return false;
	}

	/**
	 * The switch that delegates to the <code>createXXX</code> methods.
	 */
	protected MailSwitch<Adapter> modelSwitch =
		new MailSwitch<Adapter>() {
			// Each case returns whatever its create method returns; a null answer lets the switch
			// go on to the next, more general case.
			@Override
			public Adapter caseReceiveMail(ReceiveMail object) {
				return createReceiveMailAdapter();
			}
			@Override
			public Adapter caseSendMail(SendMail object) {
				return createSendMailAdapter();
			}
			// For a Write To File Policy, a null from createWriteToFilePolicyAdapter falls back to
			// createModulePropertyBindableAdapter, then to createEObjectAdapter.
			@Override
			public Adapter caseWriteToFilePolicy(WriteToFilePolicy object) {
				return createWriteToFilePolicyAdapter();
			}
			@Override
			public Adapter caseModulePropertyBindable(ModulePropertyBindable object) {
				return createModulePropertyBindableAdapter();
			}
			// Reached for Receive Mail, Send Mail and other classes once the specific cases give
			// null. With every create method as shown, createAdapter returns null, so a subclass
			// must override the create methods to produce adapters.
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
	public Adapter createAdapter(Notifier target) {
		// The target must be an EObject; any other Notifier throws ClassCastException here.
		return modelSwitch.doSwitch((EObject)target);
	}


	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.mail.model.mail.ReceiveMail <em>Receive Mail</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.mail.model.mail.ReceiveMail
	 */
	public Adapter createReceiveMailAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.mail.model.mail.SendMail <em>Send Mail</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.mail.model.mail.SendMail
	 */
	public Adapter createSendMailAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.mail.model.mail.WriteToFilePolicy <em>Write To File Policy</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.mail.model.mail.WriteToFilePolicy
	 */
	public Adapter createWriteToFilePolicyAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.model.bwproperty.ModulePropertyBindable <em>Module Property Bindable</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.tibco.bw.model.bwproperty.ModulePropertyBindable
	 */
	public Adapter createModulePropertyBindableAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for the default case.
	 * This default implementation returns null.
	 * @return the new adapter.
	 */
	public Adapter createEObjectAdapter() {
		return null;
	}

} //MailAdapterFactory
