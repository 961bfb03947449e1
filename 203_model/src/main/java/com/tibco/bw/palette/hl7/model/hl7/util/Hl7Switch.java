package com.tibco.bw.palette.hl7.model.hl7.util;

import com.tibco.bw.palette.hl7.model.hl7.GenerateACK;
import com.tibco.bw.palette.hl7.model.hl7.Hl7Package;
import com.tibco.bw.palette.hl7.model.hl7.LLPReceiver;
import com.tibco.bw.palette.hl7.model.hl7.LLPRequestResponse;
import com.tibco.bw.palette.hl7.model.hl7.LLPResponse;
import com.tibco.bw.palette.hl7.model.hl7.ParseHL7Header;
import com.tibco.bw.palette.hl7.model.hl7.TranslateHL7;
import com.tibco.bw.palette.hl7.model.hl7.ValidateHL7;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Switch</b> for the model's inheritance hierarchy.
 * It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object
 * and proceeding up the inheritance hierarchy
 * until a non-null result is returned,
 * which is the result of the switch.
 * <!-- end-user-doc -->
 * @see com.tibco.bw.palette.hl7.model.hl7.Hl7Package
 * @generated
 */
public class Hl7Switch<T> {
	/**
	 * The cached model package
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected static Hl7Package modelPackage;

	/**
	 * Creates an instance of the switch.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Hl7Switch() {
		if (modelPackage == null) {
			modelPackage = Hl7Package.eINSTANCE;
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 * @generated
	 */
	public T doSwitch(EObject theEObject) {
		return doSwitch(theEObject.eClass(), theEObject);
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 * @generated
	 */
	protected T doSwitch(EClass theEClass, EObject theEObject) {
		if (theEClass.eContainer() == modelPackage) {
			return doSwitch(theEClass.getClassifierID(), theEObject);
		}
		else {
			List<EClass> eSuperTypes = theEClass.getESuperTypes();
			return
				eSuperTypes.isEmpty() ?
					defaultCase(theEObject) :
					doSwitch(eSuperTypes.get(0), theEObject);
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 * @generated
	 */
	protected T doSwitch(int classifierID, EObject theEObject) {
		switch (classifierID) {
			case Hl7Package.VALIDATE_HL7: {
				ValidateHL7 validateHL7 = (ValidateHL7)theEObject;
				T result = caseValidateHL7(validateHL7);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case Hl7Package.TRANSLATE_HL7: {
				TranslateHL7 translateHL7 = (TranslateHL7)theEObject;
				T result = caseTranslateHL7(translateHL7);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case Hl7Package.PARSE_HL7_HEADER: {
				ParseHL7Header parseHL7Header = (ParseHL7Header)theEObject;
				T result = caseParseHL7Header(parseHL7Header);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case Hl7Package.GENERATE_ACK: {
				GenerateACK generateACK = (GenerateACK)theEObject;
				T result = caseGenerateACK(generateACK);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case Hl7Package.LLP_RECEIVER: {
				LLPReceiver llpReceiver = (LLPReceiver)theEObject;
				T result = caseLLPReceiver(llpReceiver);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case Hl7Package.LLP_RESPONSE: {
				LLPResponse llpResponse = (LLPResponse)theEObject;
				T result = caseLLPResponse(llpResponse);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case Hl7Package.LLP_REQUEST_RESPONSE: {
				LLPRequestResponse llpRequestResponse = (LLPRequestResponse)theEObject;
				T result = caseLLPRequestResponse(llpRequestResponse);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			default: return defaultCase(theEObject);
		}
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Validate HL7</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Validate HL7</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseValidateHL7(ValidateHL7 object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Translate HL7</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Translate HL7</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseTranslateHL7(TranslateHL7 object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Parse HL7 Header</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Parse HL7 Header</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseParseHL7Header(ParseHL7Header object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Generate ACK</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Generate ACK</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseGenerateACK(GenerateACK object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>LLP Receiver</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>LLP Receiver</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseLLPReceiver(LLPReceiver object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>LLP Response</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>LLP Response</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseLLPResponse(LLPResponse object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>LLP Request Response</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>LLP Request Response</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseLLPRequestResponse(LLPRequestResponse object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch, but this is the last case anyway.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T defaultCase(EObject object) {
		return null;
	}

} //Hl7Switch
