package com.tibco.bw.palette.hl7.model.hl7.util;

import com.tibco.bw.palette.hl7.model.hl7.GenerateACK;
import com.tibco.bw.palette.hl7.model.hl7.Hl7Package;
import com.tibco.bw.palette.hl7.model.hl7.LLPReceiver;
import com.tibco.bw.palette.hl7.model.hl7.LLPRequestResponse;
import com.tibco.bw.palette.hl7.model.hl7.LLPResponse;
import com.tibco.bw.palette.hl7.model.hl7.ParseHL7Header;
import com.tibco.bw.palette.hl7.model.hl7.TranslateHL7;
import com.tibco.bw.palette.hl7.model.hl7.ValidateHL7;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * <!-- end-user-doc -->
 * @see com.tibco.bw.palette.hl7.model.hl7.Hl7Package
 * @generated
 */
public class Hl7AdapterFactory extends AdapterFactoryImpl {
	/**
	 * The cached model package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected static Hl7Package modelPackage;

	/**
	 * Creates an instance of the adapter factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Hl7AdapterFactory() {
		if (modelPackage == null) {
			modelPackage = Hl7Package.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object.
	 * <!-- begin-user-doc -->
	 * This implementation returns <code>true</code> if the object is either the model's package or is an instance object of the model.
	 * <!-- end-user-doc -->
	 * @return whether this factory is applicable for the type of the object.
	 * @generated
	 */
	@Override
	public boolean isFactoryForType(Object object) {
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			return ((EObject)object).eClass().getEPackage() == modelPackage;
		}
		return false;
	}

	/**
	 * The switch that delegates to the <code>createXXX</code> methods.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected Hl7Switch<Adapter> modelSwitch =
		new Hl7Switch<Adapter>() {
			@Override
			public Adapter caseValidateHL7(ValidateHL7 object) {
				return createValidateHL7Adapter();
			}
			@Override
			public Adapter caseTranslateHL7(TranslateHL7 object) {
				return createTranslateHL7Adapter();
			}
			@Override
			public Adapter caseParseHL7Header(ParseHL7Header object) {
				return createParseHL7HeaderAdapter();
			}
			@Override
			public Adapter caseGenerateACK(GenerateACK object) {
				return createGenerateACKAdapter();
			}
			@Override
			public Adapter caseLLPReceiver(LLPReceiver object) {
				return createLLPReceiverAdapter();
			}
			@Override
			public Adapter caseLLPResponse(LLPResponse object) {
				return createLLPResponseAdapter();
			}
			@Override
			public Adapter caseLLPRequestResponse(LLPRequestResponse object) {
				return createLLPRequestResponseAdapter();
			}
			@Override
			public Adapter defaultCase(EObject object) {
				return createEObjectAdapter();
			}
		};

	/**
	 * Creates an adapter for the <code>target</code>.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param target the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 * @generated
	 */
	@Override
	public Adapter createAdapter(Notifier target) {
		return modelSwitch.doSwitch((EObject)target);
	}


	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.hl7.model.hl7.ValidateHL7 <em>Validate HL7</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.hl7.model.hl7.ValidateHL7
	 * @generated
	 */
	public Adapter createValidateHL7Adapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.hl7.model.hl7.TranslateHL7 <em>Translate HL7</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.hl7.model.hl7.TranslateHL7
	 * @generated
	 */
	public Adapter createTranslateHL7Adapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.hl7.model.hl7.ParseHL7Header <em>Parse HL7 Header</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.hl7.model.hl7.ParseHL7Header
	 * @generated
	 */
	public Adapter createParseHL7HeaderAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.hl7.model.hl7.GenerateACK <em>Generate ACK</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.hl7.model.hl7.GenerateACK
	 * @generated
	 */
	public Adapter createGenerateACKAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.hl7.model.hl7.LLPReceiver <em>LLP Receiver</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.hl7.model.hl7.LLPReceiver
	 * @generated
	 */
	public Adapter createLLPReceiverAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.hl7.model.hl7.LLPResponse <em>LLP Response</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.hl7.model.hl7.LLPResponse
	 * @generated
	 */
	public Adapter createLLPResponseAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.hl7.model.hl7.LLPRequestResponse <em>LLP Request Response</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.hl7.model.hl7.LLPRequestResponse
	 * @generated
	 */
	public Adapter createLLPRequestResponseAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for the default case.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @generated
	 */
	public Adapter createEObjectAdapter() {
		return null;
	}

} //Hl7AdapterFactory
