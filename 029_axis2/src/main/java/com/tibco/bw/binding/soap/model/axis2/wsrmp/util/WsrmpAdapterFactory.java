package com.tibco.bw.binding.soap.model.axis2.wsrmp.util;

import com.tibco.amf.sca.model.extensionpoints.Policy;
import com.tibco.amf.sca.model.wspolicy.OperatorContentType;
import com.tibco.amf.sca.model.wspolicy.PolicyType;
import com.tibco.bw.binding.soap.model.axis2.wsrmp.AtLeastOnce;
import com.tibco.bw.binding.soap.model.axis2.wsrmp.AtMostOnce;
import com.tibco.bw.binding.soap.model.axis2.wsrmp.DeliveryAssurance;
import com.tibco.bw.binding.soap.model.axis2.wsrmp.DeliveryAssurancePolicy;
import com.tibco.bw.binding.soap.model.axis2.wsrmp.ExactlyOnce;
import com.tibco.bw.binding.soap.model.axis2.wsrmp.InOrder;
import com.tibco.bw.binding.soap.model.axis2.wsrmp.RMAssertion;
import com.tibco.bw.binding.soap.model.axis2.wsrmp.RMAssertionPolicy;
import com.tibco.bw.binding.soap.model.axis2.wsrmp.Repetition;
import com.tibco.bw.binding.soap.model.axis2.wsrmp.SequenceSTR;
import com.tibco.bw.binding.soap.model.axis2.wsrmp.SequenceTransportSecurity;
import com.tibco.bw.binding.soap.model.axis2.wsrmp.Sequencing;
import com.tibco.bw.binding.soap.model.axis2.wsrmp.WsrmpDocument;
import com.tibco.bw.binding.soap.model.axis2.wsrmp.WsrmpPackage;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> The <b>Adapter Factory</b> for the model. It provides
 * an adapter <code>createXXX</code> method for each class of the model. <!--
 * end-user-doc -->
 * 
 * 
 */
public class WsrmpAdapterFactory extends AdapterFactoryImpl {

	/**
	 * <!-- begin-user-doc --> The copyright statement.
	 * <!-- end-user-doc -->
	 * 
	 * 
	 */
	public static final String copyright = "Copyright 2008 Example Vendor Ltd.";//$NON-NLS-1$

	/**
	 * The cached model package. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * 
	 */
	protected static WsrmpPackage modelPackage;

	/**
	 * Creates an instance of the adapter factory. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * 
	 */
	public WsrmpAdapterFactory() {
		// The package is cached in a static field shared by all instances of this factory.
		// isFactoryForType compares against this one object by identity, so it must be set before
		// that method runs, and constructing any instance does that.
		if (modelPackage == null) {
			modelPackage = WsrmpPackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object. <!--
	 * begin-user-doc --> This implementation returns <code>true</code> if the
	 * object is either the model's package or is an instance object of the
	 * model. <!-- end-user-doc -->
	 * 
	 * 
	 * @return whether this factory is applicable for the type of the object.
	 */
	@Override
	public boolean isFactoryForType(Object object) {
		// Passing the package itself as the type asks whether the factory serves this model at
		// all. The test is by identity, so only the WsrmpPackage.eINSTANCE object matches.
		if (object == modelPackage) {
			return true;
		}
		// Only EObjects whose class belongs directly to this package are accepted. Instances of
		// Policy, OperatorContentType or PolicyType come from their own packages and get false
		// here, even though the switch below has cases for them.
		if (object instanceof EObject) {
			if (((EObject) object).eClass().getEPackage() == modelPackage) {
				return true;
			}
			return false;
		}
		// Any other object gets false, including null and Notifiers that are not EObjects.
		return false;
	}

	/**
	 * The switch that delegates to the <code>createXXX</code> methods. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * 
	 */
	protected WsrmpSwitch<Adapter> modelSwitch = new WsrmpSwitch<Adapter>() {
		// Each case forwards to its createXXX method and ignores the object. A null answer makes
		// WsrmpSwitch try the next supertype case, so overriding one createXXX method also covers
		// subclasses whose own method still returns null.
		@Override
		public Adapter caseWsrmpDocument(WsrmpDocument object) {
			return createWsrmpDocumentAdapter();
		}

		@Override
		public Adapter caseRMAssertion(RMAssertion object) {
			return createRMAssertionAdapter();
		}

		@Override
		public Adapter caseRMAssertionPolicy(RMAssertionPolicy object) {
			return createRMAssertionPolicyAdapter();
		}

		@Override
		public Adapter caseDeliveryAssurance(DeliveryAssurance object) {
			return createDeliveryAssuranceAdapter();
		}

		@Override
		public Adapter caseDeliveryAssurancePolicy(DeliveryAssurancePolicy object) {
			return createDeliveryAssurancePolicyAdapter();
		}

		@Override
		public Adapter caseSequencing(Sequencing object) {
			return createSequencingAdapter();
		}

		@Override
		public Adapter caseSequenceSTR(SequenceSTR object) {
			return createSequenceSTRAdapter();
		}

		@Override
		public Adapter caseSequenceTransportSecurity(SequenceTransportSecurity object) {
			return createSequenceTransportSecurityAdapter();
		}

		@Override
		public Adapter caseInOrder(InOrder object) {
			return createInOrderAdapter();
		}

		@Override
		public Adapter caseRepetition(Repetition object) {
			return createRepetitionAdapter();
		}

		@Override
		public Adapter caseExactlyOnce(ExactlyOnce object) {
			return createExactlyOnceAdapter();
		}

		@Override
		public Adapter caseAtLeastOnce(AtLeastOnce object) {
			return createAtLeastOnceAdapter();
		}

		@Override
		public Adapter caseAtMostOnce(AtMostOnce object) {
			return createAtMostOnceAdapter();
		}

		// This case runs only as a fallback for RMAssertion, RMAssertionPolicy and
		// DeliveryAssurancePolicy objects. An object whose class is Policy itself belongs to
		// another package, so the switch never routes it here.
		@Override
		public Adapter casePolicy(Policy object) {
			return createPolicyAdapter();
		}

		@Override
		public Adapter caseOperatorContentType(OperatorContentType object) {
			return createOperatorContentTypeAdapter();
		}

		@Override
		public Adapter casePolicyType(PolicyType object) {
			return createPolicyTypeAdapter();
		}

		// This is the last step of every chain. Because createEObjectAdapter returns null, the
		// whole switch yields null for every object unless a subclass overrides one of the
		// createXXX methods.
		@Override
		public Adapter defaultCase(EObject object) {
			return createEObjectAdapter();
		}
	};

	/**
	 * Creates an adapter for the <code>target</code>. <!-- begin-user-doc -->
	 * This default implementation returns null. <!-- end-user-doc -->
	 * 
	 * 
	 * @param target
	 *            the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 */
	@Override
	public Adapter createAdapter(Notifier target) {
		// The cast throws ClassCastException for a Notifier that is not an EObject, so only
		// EObjects may be passed. Example: for an AtLeastOnce target the switch calls
		// createAtLeastOnceAdapter, then createRepetitionAdapter, then createEObjectAdapter, and
		// returns null because all three do. On a null result AdapterFactoryImpl attaches no
		// adapter to the target.
		return modelSwitch.doSwitch((EObject) target);
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.tibco.bw.binding.soap.model.axis2.wsrmp.WsrmpDocument
	 * <em>Document</em>}'. <!-- begin-user-doc --> This default implementation
	 * returns null so that we can easily ignore cases; it's useful to ignore a
	 * case when inheritance will catch all the cases anyway. <!-- end-user-doc
	 * -->
	 * 
	 * 
	 * @return the new adapter.
	 * 
	 * @see com.tibco.bw.binding.soap.model.axis2.wsrmp.WsrmpDocument
	 */
	public Adapter createWsrmpDocumentAdapter() {
		// Document objects have no typed fallback, so a null here goes straight to
		// createEObjectAdapter.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.tibco.bw.binding.soap.model.axis2.wsrmp.RMAssertion
	 * <em>RM Assertion</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * 
	 * @return the new adapter.
	 * 
	 * @see com.tibco.bw.binding.soap.model.axis2.wsrmp.RMAssertion
	 */
	public Adapter createRMAssertionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.tibco.bw.binding.soap.model.axis2.wsrmp.RMAssertionPolicy
	 * <em>RM Assertion Policy</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * 
	 * @return the new adapter.
	 * 
	 * @see com.tibco.bw.binding.soap.model.axis2.wsrmp.RMAssertionPolicy
	 */
	public Adapter createRMAssertionPolicyAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.tibco.bw.binding.soap.model.axis2.wsrmp.DeliveryAssurance
	 * <em>Delivery Assurance</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * 
	 * @return the new adapter.
	 * 
	 * @see com.tibco.bw.binding.soap.model.axis2.wsrmp.DeliveryAssurance
	 */
	public Adapter createDeliveryAssuranceAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.tibco.bw.binding.soap.model.axis2.wsrmp.DeliveryAssurancePolicy
	 * <em>Delivery Assurance Policy</em>}'. <!-- begin-user-doc --> This
	 * default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases
	 * anyway. <!-- end-user-doc -->
	 * 
	 * 
	 * @return the new adapter.
	 * 
	 * @see com.tibco.bw.binding.soap.model.axis2.wsrmp.DeliveryAssurancePolicy
	 */
	public Adapter createDeliveryAssurancePolicyAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.tibco.bw.binding.soap.model.axis2.wsrmp.Sequencing
	 * <em>Sequencing</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * 
	 * @return the new adapter.
	 * 
	 * @see com.tibco.bw.binding.soap.model.axis2.wsrmp.Sequencing
	 */
	public Adapter createSequencingAdapter() {
		// This is the shared fallback for SequenceSTR and SequenceTransportSecurity. An adapter
		// returned here is used for both whenever their own method returns null.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.tibco.bw.binding.soap.model.axis2.wsrmp.SequenceSTR
	 * <em>Sequence STR</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * 
	 * @return the new adapter.
	 * 
	 * @see com.tibco.bw.binding.soap.model.axis2.wsrmp.SequenceSTR
	 */
	public Adapter createSequenceSTRAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.tibco.bw.binding.soap.model.axis2.wsrmp.SequenceTransportSecurity
	 * <em>Sequence Transport Security</em>}'. <!-- begin-user-doc --> This
	 * default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases
	 * anyway. <!-- end-user-doc -->
	 * 
	 * 
	 * @return the new adapter.
	 * 
	 * @see com.tibco.bw.binding.soap.model.axis2.wsrmp.SequenceTransportSecurity
	 */
	public Adapter createSequenceTransportSecurityAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.tibco.bw.binding.soap.model.axis2.wsrmp.InOrder
	 * <em>In Order</em>}'. <!-- begin-user-doc --> This default implementation
	 * returns null so that we can easily ignore cases; it's useful to ignore a
	 * case when inheritance will catch all the cases anyway. <!--
	 * end-user-doc -->
	 * 
	 * 
	 * @return the new adapter.
	 * 
	 * @see com.tibco.bw.binding.soap.model.axis2.wsrmp.InOrder
	 */
	public Adapter createInOrderAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.tibco.bw.binding.soap.model.axis2.wsrmp.Repetition
	 * <em>Repetition</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * 
	 * @return the new adapter.
	 * 
	 * @see com.tibco.bw.binding.soap.model.axis2.wsrmp.Repetition
	 */
	public Adapter createRepetitionAdapter() {
		// This is the shared fallback for ExactlyOnce, AtLeastOnce and AtMostOnce. An adapter
		// returned here is used for all three whenever their own createXXX method returns null.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.tibco.bw.binding.soap.model.axis2.wsrmp.ExactlyOnce
	 * <em>Exactly Once</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * 
	 * @return the new adapter.
	 * 
	 * @see com.tibco.bw.binding.soap.model.axis2.wsrmp.ExactlyOnce
	 */
	public Adapter createExactlyOnceAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.tibco.bw.binding.soap.model.axis2.wsrmp.AtLeastOnce
	 * <em>At Least Once</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * 
	 * @return the new adapter.
	 * 
	 * @see com.tibco.bw.binding.soap.model.axis2.wsrmp.AtLeastOnce
	 */
	public Adapter createAtLeastOnceAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.tibco.bw.binding.soap.model.axis2.wsrmp.AtMostOnce
	 * <em>At Most Once</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * 
	 * @return the new adapter.
	 * 
	 * @see com.tibco.bw.binding.soap.model.axis2.wsrmp.AtMostOnce
	 */
	public Adapter createAtMostOnceAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.tibco.amf.sca.model.extensionpoints.Policy <em>Policy</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when
	 * inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * 
	 * @return the new adapter.
	 * 
	 * @see com.tibco.amf.sca.model.extensionpoints.Policy
	 */
	public Adapter createPolicyAdapter() {
		// This is the last typed fallback for RMAssertion, RMAssertionPolicy and
		// DeliveryAssurancePolicy. For the two policy classes it is tried only after the
		// PolicyType and OperatorContentType methods both return null.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.tibco.amf.sca.model.wspolicy.OperatorContentType
	 * <em>Operator Content Type</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * 
	 * @return the new adapter.
	 * 
	 * @see com.tibco.amf.sca.model.wspolicy.OperatorContentType
	 */
	public Adapter createOperatorContentTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.tibco.amf.sca.model.wspolicy.PolicyType <em>Policy Type</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when
	 * inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * 
	 * @return the new adapter.
	 * 
	 * @see com.tibco.amf.sca.model.wspolicy.PolicyType
	 */
	public Adapter createPolicyTypeAdapter() {
		// This is the first fallback for RMAssertionPolicy and DeliveryAssurancePolicy. A non-null
		// result here hides whatever createOperatorContentTypeAdapter and createPolicyAdapter
		// would return for them.
		return null;
	}

	/**
	 * Creates a new adapter for the default case. <!-- begin-user-doc --> This
	 * default implementation returns null. <!-- end-user-doc -->
	 * 
	 * 
	 * @return the new adapter.
	 */
	public Adapter createEObjectAdapter() {
		// Objects from other packages also end here, unless the first-supertype walk reaches a
		// class of this package.
		return null;
	}

}
