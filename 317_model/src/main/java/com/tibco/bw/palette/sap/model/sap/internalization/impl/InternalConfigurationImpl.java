package com.tibco.bw.palette.sap.model.sap.internalization.impl;

import com.tibco.bw.palette.sap.model.sap.internalization.InternalConfiguration;
import com.tibco.bw.palette.sap.model.sap.internalization.InternalizationPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Internal Configuration</b></em>'.
 *
 * @generated
 */
public class InternalConfigurationImpl extends EObjectImpl implements InternalConfiguration {
	/**
	 * The default value of the '{@link #getInputXsdElement() <em>Input Xsd Element</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String INPUT_XSD_ELEMENT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getInputXsdElement() <em>Input Xsd Element</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String inputXsdElement = INPUT_XSD_ELEMENT_EDEFAULT;

	/**
	 * The default value of the '{@link #getOutputXsdElement() <em>Output Xsd Element</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String OUTPUT_XSD_ELEMENT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getOutputXsdElement() <em>Output Xsd Element</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String outputXsdElement = OUTPUT_XSD_ELEMENT_EDEFAULT;

	/**
	 * The default value of the '{@link #getErrorXsdElement() <em>Error Xsd Element</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String ERROR_XSD_ELEMENT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getErrorXsdElement() <em>Error Xsd Element</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String errorXsdElement = ERROR_XSD_ELEMENT_EDEFAULT;

	/**
	 * The default value of the '{@link #getExceptionList() <em>Exception List</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String EXCEPTION_LIST_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getExceptionList() <em>Exception List</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String exceptionList = EXCEPTION_LIST_EDEFAULT;

	/**
	 * The default value of the '{@link #isMinOccurs() <em>Min Occurs</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final boolean MIN_OCCURS_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isMinOccurs() <em>Min Occurs</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected boolean minOccurs = MIN_OCCURS_EDEFAULT;

	/**
	 * @generated
	 */
	protected InternalConfigurationImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return InternalizationPackage.Literals.INTERNAL_CONFIGURATION;
	}

	/**
	 * @generated
	 */
	public String getInputXsdElement() {
		return inputXsdElement;
	}

	/**
	 * @generated
	 */
	public void setInputXsdElement(String newInputXsdElement) {
		String oldInputXsdElement = inputXsdElement;
		inputXsdElement = newInputXsdElement;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, InternalizationPackage.INTERNAL_CONFIGURATION__INPUT_XSD_ELEMENT, oldInputXsdElement, inputXsdElement));
	}

	/**
	 * @generated
	 */
	public String getOutputXsdElement() {
		return outputXsdElement;
	}

	/**
	 * @generated
	 */
	public void setOutputXsdElement(String newOutputXsdElement) {
		String oldOutputXsdElement = outputXsdElement;
		outputXsdElement = newOutputXsdElement;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, InternalizationPackage.INTERNAL_CONFIGURATION__OUTPUT_XSD_ELEMENT, oldOutputXsdElement, outputXsdElement));
	}

	/**
	 * @generated
	 */
	public String getErrorXsdElement() {
		return errorXsdElement;
	}

	/**
	 * @generated
	 */
	public void setErrorXsdElement(String newErrorXsdElement) {
		String oldErrorXsdElement = errorXsdElement;
		errorXsdElement = newErrorXsdElement;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, InternalizationPackage.INTERNAL_CONFIGURATION__ERROR_XSD_ELEMENT, oldErrorXsdElement, errorXsdElement));
	}

	/**
	 * @generated
	 */
	public String getExceptionList() {
		return exceptionList;
	}

	/**
	 * @generated
	 */
	public void setExceptionList(String newExceptionList) {
		String oldExceptionList = exceptionList;
		exceptionList = newExceptionList;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, InternalizationPackage.INTERNAL_CONFIGURATION__EXCEPTION_LIST, oldExceptionList, exceptionList));
	}

	/**
	 * @generated
	 */
	public boolean isMinOccurs() {
		return minOccurs;
	}

	/**
	 * @generated
	 */
	public void setMinOccurs(boolean newMinOccurs) {
		boolean oldMinOccurs = minOccurs;
		minOccurs = newMinOccurs;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, InternalizationPackage.INTERNAL_CONFIGURATION__MIN_OCCURS, oldMinOccurs, minOccurs));
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case InternalizationPackage.INTERNAL_CONFIGURATION__INPUT_XSD_ELEMENT:
				return getInputXsdElement();
			case InternalizationPackage.INTERNAL_CONFIGURATION__OUTPUT_XSD_ELEMENT:
				return getOutputXsdElement();
			case InternalizationPackage.INTERNAL_CONFIGURATION__ERROR_XSD_ELEMENT:
				return getErrorXsdElement();
			case InternalizationPackage.INTERNAL_CONFIGURATION__EXCEPTION_LIST:
				return getExceptionList();
			case InternalizationPackage.INTERNAL_CONFIGURATION__MIN_OCCURS:
				return isMinOccurs();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case InternalizationPackage.INTERNAL_CONFIGURATION__INPUT_XSD_ELEMENT:
				setInputXsdElement((String)newValue);
				return;
			case InternalizationPackage.INTERNAL_CONFIGURATION__OUTPUT_XSD_ELEMENT:
				setOutputXsdElement((String)newValue);
				return;
			case InternalizationPackage.INTERNAL_CONFIGURATION__ERROR_XSD_ELEMENT:
				setErrorXsdElement((String)newValue);
				return;
			case InternalizationPackage.INTERNAL_CONFIGURATION__EXCEPTION_LIST:
				setExceptionList((String)newValue);
				return;
			case InternalizationPackage.INTERNAL_CONFIGURATION__MIN_OCCURS:
				setMinOccurs((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * @generated
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case InternalizationPackage.INTERNAL_CONFIGURATION__INPUT_XSD_ELEMENT:
				setInputXsdElement(INPUT_XSD_ELEMENT_EDEFAULT);
				return;
			case InternalizationPackage.INTERNAL_CONFIGURATION__OUTPUT_XSD_ELEMENT:
				setOutputXsdElement(OUTPUT_XSD_ELEMENT_EDEFAULT);
				return;
			case InternalizationPackage.INTERNAL_CONFIGURATION__ERROR_XSD_ELEMENT:
				setErrorXsdElement(ERROR_XSD_ELEMENT_EDEFAULT);
				return;
			case InternalizationPackage.INTERNAL_CONFIGURATION__EXCEPTION_LIST:
				setExceptionList(EXCEPTION_LIST_EDEFAULT);
				return;
			case InternalizationPackage.INTERNAL_CONFIGURATION__MIN_OCCURS:
				setMinOccurs(MIN_OCCURS_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * @generated
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case InternalizationPackage.INTERNAL_CONFIGURATION__INPUT_XSD_ELEMENT:
				return INPUT_XSD_ELEMENT_EDEFAULT == null ? inputXsdElement != null : !INPUT_XSD_ELEMENT_EDEFAULT.equals(inputXsdElement);
			case InternalizationPackage.INTERNAL_CONFIGURATION__OUTPUT_XSD_ELEMENT:
				return OUTPUT_XSD_ELEMENT_EDEFAULT == null ? outputXsdElement != null : !OUTPUT_XSD_ELEMENT_EDEFAULT.equals(outputXsdElement);
			case InternalizationPackage.INTERNAL_CONFIGURATION__ERROR_XSD_ELEMENT:
				return ERROR_XSD_ELEMENT_EDEFAULT == null ? errorXsdElement != null : !ERROR_XSD_ELEMENT_EDEFAULT.equals(errorXsdElement);
			case InternalizationPackage.INTERNAL_CONFIGURATION__EXCEPTION_LIST:
				return EXCEPTION_LIST_EDEFAULT == null ? exceptionList != null : !EXCEPTION_LIST_EDEFAULT.equals(exceptionList);
			case InternalizationPackage.INTERNAL_CONFIGURATION__MIN_OCCURS:
				return minOccurs != MIN_OCCURS_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * @generated
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (inputXsdElement: ");
		result.append(inputXsdElement);
		result.append(", outputXsdElement: ");
		result.append(outputXsdElement);
		result.append(", errorXsdElement: ");
		result.append(errorXsdElement);
		result.append(", exceptionList: ");
		result.append(exceptionList);
		result.append(", minOccurs: ");
		result.append(minOccurs);
		result.append(')');
		return result.toString();
	}

} //InternalConfigurationImpl
