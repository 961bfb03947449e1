/*
 * Groups a list of parameter mappings with two optional XML element names, a parameters element
 * and a form element, as an EMF model object. The mappings live in a containment list that
 * getParameterMapping creates on first access. Until then the field stays null, which eIsSet
 * relies on. The two QName setters assign the field and notify listeners. The reflective methods
 * eGet, eSet, eUnset and eIsSet map feature IDs 0 to 2 onto these members and pass any other ID to
 * the superclass.
 */
package com.tibco.bw.binding.odata.impl;

import com.tibco.bw.binding.odata.ODataBindingPackage;
import com.tibco.bw.binding.odata.ParameterMapping;
import com.tibco.bw.binding.odata.Parameters;

import java.util.Collection;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Parameters</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.binding.odata.impl.ParametersImpl#getParametersElement <em>Parameters Element</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.impl.ParametersImpl#getFormElement <em>Form Element</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.impl.ParametersImpl#getParameterMapping <em>Parameter Mapping</em>}</li>
 * </ul>
 */
public class ParametersImpl extends MinimalEObjectImpl.Container implements Parameters {
    /**
     * The default value of the '{@link #getParametersElement() <em>Parameters Element</em>}' attribute.
     * @see #getParametersElement()
     */
    protected static final QName PARAMETERS_ELEMENT_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getParametersElement() <em>Parameters Element</em>}' attribute.
     * @see #getParametersElement()
     */
    protected QName parametersElement = PARAMETERS_ELEMENT_EDEFAULT;

    /**
     * The default value of the '{@link #getFormElement() <em>Form Element</em>}' attribute.
     * @see #getFormElement()
     */
    protected static final QName FORM_ELEMENT_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getFormElement() <em>Form Element</em>}' attribute.
     * @see #getFormElement()
     */
    protected QName formElement = FORM_ELEMENT_EDEFAULT;

    /**
     * The cached value of the '{@link #getParameterMapping() <em>Parameter Mapping</em>}' containment reference list.
     * @see #getParameterMapping()
     */
    protected EList<ParameterMapping> parameterMapping;

    protected ParametersImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return ODataBindingPackage.Literals.PARAMETERS;
    }

    public QName getParametersElement() {
        return parametersElement;
    }

    /**
     * Assigns the field, then notifies feature 0 with the old and new values. Null is accepted,
     * and a notification is sent even when the QName is unchanged.
     */
    public void setParametersElement(QName newParametersElement) {
        QName oldParametersElement = parametersElement;
        parametersElement = newParametersElement;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 0, oldParametersElement, parametersElement));
        }
    }

    public QName getFormElement() {
        return formElement;
    }

    /**
     * Same behaviour as setParametersElement, for feature 1.
     */
    public void setFormElement(QName newFormElement) {
        QName oldFormElement = formElement;
        formElement = newFormElement;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 1, oldFormElement, formElement));
        }
    }

    /**
     * Lazy creation lets eIsSet and toString read the field without forcing a list into existence.
     * The list is built with this owner and feature ID 2, so adding a mapping sets its container
     * to this object and removes it from any earlier container.
     */
    public EList<ParameterMapping> getParameterMapping() {
        if (parameterMapping == null) {
            parameterMapping = new EObjectContainmentEList<ParameterMapping>(ParameterMapping.class, this, 2);
        }
        return parameterMapping;
    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
            case 2:
                // Reached when a contained mapping is moved elsewhere or removed from the child
                // side. basicRemove drops it from the list without calling back into the child.
                return ((InternalEList<?>)getParameterMapping()).basicRemove(otherEnd, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case 0:
                return getParametersElement();
            case 1:
                return getFormElement();
            case 2:
                // Returns the live list, creating it if needed, so edits made to the result change
                // this object.
                return getParameterMapping();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case 0:
                setParametersElement((QName)newValue);
                return;
            case 1:
                setFormElement((QName)newValue);
                return;
            case 2:
                // Replaces the whole contents. Mappings already in the list are detached first,
                // then each item of the new collection is added and re-parented here. A value that
                // is not a Collection raises ClassCastException at the cast.
                getParameterMapping().clear();
                getParameterMapping().addAll((Collection<? extends ParameterMapping>)newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
            case 0:
                setParametersElement(PARAMETERS_ELEMENT_EDEFAULT);
                return;
            case 1:
                setFormElement(FORM_ELEMENT_EDEFAULT);
                return;
            case 2:
                // Empties the list rather than nulling the field. eIsSet(2) treats an empty list
                // the same as one that was never created.
                getParameterMapping().clear();
                return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case 0:
                // Both QName defaults are null, so these checks reduce to non-null tests.
                return PARAMETERS_ELEMENT_EDEFAULT == null ? parametersElement != null : !PARAMETERS_ELEMENT_EDEFAULT.equals(parametersElement);
            case 1:
                return FORM_ELEMENT_EDEFAULT == null ? formElement != null : !FORM_ELEMENT_EDEFAULT.equals(formElement);
            case 2:
                // A null field means the list was never requested, so both null and empty count as
                // unset.
                return parameterMapping != null && !parameterMapping.isEmpty();
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        if (eIsProxy()) return super.toString();

        // The mapping list is left out of the text, and only the two QNames are printed. Each uses
        // QName.toString, for example "{ns}local", or "null" when unset.
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (parametersElement: ");
        result.append(parametersElement);
        result.append(", formElement: ");
        result.append(formElement);
        result.append(')');
        return result.toString();
    }

} //ParametersImpl
