package com.tibco.bw.binding.rest.impl;

import com.tibco.bw.binding.rest.ParameterMapping;
import com.tibco.bw.binding.rest.Parameters;
import com.tibco.bw.binding.rest.RestPackage;

import java.util.Collection;

import javax.xml.namespace.QName;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Parameters</b></em>'.
 * @generated
 */
public class ParametersImpl extends EObjectImpl implements Parameters {
	/**
	 * The default value of the '{@link #getParametersElement() <em>parametersElement</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final QName PARAMETERS_ELEMENT_EDEFAULT = null;

	/**
	 * @generated
	 * @ordered
	 */
	protected QName parametersElement = PARAMETERS_ELEMENT_EDEFAULT;

	/**
	 * The default value of the '{@link #getFormElement() <em>formElement</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final QName FORM_ELEMENT_EDEFAULT = null;

	/**
	 * @generated
	 * @ordered
	 */
	protected QName formElement = FORM_ELEMENT_EDEFAULT;

	/**
	 * @generated
	 * @ordered
	 */
	protected EList<ParameterMapping> parameterMapping;

	/**
	 * @generated
	 */
	protected ParametersImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return RestPackage.Literals.PARAMETERS;
	}

	/**
	 * @generated
	 */
	public QName getParametersElement() {
		return parametersElement;
	}

	/**
	 * @generated
	 */
	public void setParametersElement(QName newParametersElement) {
		QName oldParametersElement = parametersElement;
		parametersElement = newParametersElement;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RestPackage.PARAMETERS__PARAMETERS_ELEMENT, oldParametersElement, parametersElement));
	}

	/**
	 * @generated
	 */
	public QName getFormElement() {
		return formElement;
	}

	/**
	 * @generated
	 */
	public void setFormElement(QName newFormElement) {
		QName oldFormElement = formElement;
		formElement = newFormElement;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RestPackage.PARAMETERS__FORM_ELEMENT, oldFormElement, formElement));
	}

	/**
	 * @generated
	 */
	public EList<ParameterMapping> getParameterMapping() {
		if (parameterMapping == null) {
			parameterMapping = new EObjectContainmentEList<ParameterMapping>(ParameterMapping.class, this, RestPackage.PARAMETERS__PARAMETER_MAPPING);
		}
		return parameterMapping;
	}

	/**
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case RestPackage.PARAMETERS__PARAMETER_MAPPING:
				return ((InternalEList<?>)getParameterMapping()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case RestPackage.PARAMETERS__PARAMETERS_ELEMENT:
				return getParametersElement();
			case RestPackage.PARAMETERS__FORM_ELEMENT:
				return getFormElement();
			case RestPackage.PARAMETERS__PARAMETER_MAPPING:
				return getParameterMapping();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * @generated
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case RestPackage.PARAMETERS__PARAMETERS_ELEMENT:
				setParametersElement((QName)newValue);
				return;
			case RestPackage.PARAMETERS__FORM_ELEMENT:
				setFormElement((QName)newValue);
				return;
			case RestPackage.PARAMETERS__PARAMETER_MAPPING:
				getParameterMapping().clear();
				getParameterMapping().addAll((Collection<? extends ParameterMapping>)newValue);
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
			case RestPackage.PARAMETERS__PARAMETERS_ELEMENT:
				setParametersElement(PARAMETERS_ELEMENT_EDEFAULT);
				return;
			case RestPackage.PARAMETERS__FORM_ELEMENT:
				setFormElement(FORM_ELEMENT_EDEFAULT);
				return;
			case RestPackage.PARAMETERS__PARAMETER_MAPPING:
				getParameterMapping().clear();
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
			case RestPackage.PARAMETERS__PARAMETERS_ELEMENT:
				return parametersElement != PARAMETERS_ELEMENT_EDEFAULT;
			case RestPackage.PARAMETERS__FORM_ELEMENT:
				return formElement != FORM_ELEMENT_EDEFAULT;
			case RestPackage.PARAMETERS__PARAMETER_MAPPING:
				return parameterMapping != null && !parameterMapping.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	/**
	 * @generated
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (parametersElement: ");
		result.append(parametersElement);
		result.append(", formElement: ");
		result.append(formElement);
		result.append(')');
		return result.toString();
	}

} //ParametersImpl
