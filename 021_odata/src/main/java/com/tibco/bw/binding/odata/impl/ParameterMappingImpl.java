package com.tibco.bw.binding.odata.impl;

import com.tibco.bw.binding.odata.ODataBindingPackage;
import com.tibco.bw.binding.odata.ParameterMapping;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * An implementation of the model object '<em><b>Parameter Mapping</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.binding.odata.impl.ParameterMappingImpl#getParameterName <em>Parameter Name</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.impl.ParameterMappingImpl#getParameterType <em>Parameter Type</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.impl.ParameterMappingImpl#getDataType <em>Data Type</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.impl.ParameterMappingImpl#getContentType <em>Content Type</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.impl.ParameterMappingImpl#getContentElement <em>Content Element</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.impl.ParameterMappingImpl#isRequired <em>Required</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.impl.ParameterMappingImpl#isArray <em>Array</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.impl.ParameterMappingImpl#getDescription <em>Description</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.impl.ParameterMappingImpl#isRedirect <em>Redirect</em>}</li>
 * </ul>
 */
public class ParameterMappingImpl extends MinimalEObjectImpl.Container implements ParameterMapping {
    /**
     * The default value of the '{@link #getParameterName() <em>Parameter Name</em>}' attribute.
     * @see #getParameterName()
     */
    protected static final String PARAMETER_NAME_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getParameterName() <em>Parameter Name</em>}' attribute.
     * @see #getParameterName()
     */
    protected String parameterName = PARAMETER_NAME_EDEFAULT;

    /**
     * The default value of the '{@link #getParameterType() <em>Parameter Type</em>}' attribute.
     * @see #getParameterType()
     */
    protected static final String PARAMETER_TYPE_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getParameterType() <em>Parameter Type</em>}' attribute.
     * @see #getParameterType()
     */
    protected String parameterType = PARAMETER_TYPE_EDEFAULT;

    /**
     * The default value of the '{@link #getDataType() <em>Data Type</em>}' attribute.
     * @see #getDataType()
     */
    protected static final String DATA_TYPE_EDEFAULT = "";

    /**
     * The cached value of the '{@link #getDataType() <em>Data Type</em>}' attribute.
     * @see #getDataType()
     */
    protected String dataType = DATA_TYPE_EDEFAULT;

    /**
     * The default value of the '{@link #getContentType() <em>Content Type</em>}' attribute.
     * @see #getContentType()
     */
    protected static final String CONTENT_TYPE_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getContentType() <em>Content Type</em>}' attribute.
     * @see #getContentType()
     */
    protected String contentType = CONTENT_TYPE_EDEFAULT;

    /**
     * The default value of the '{@link #getContentElement() <em>Content Element</em>}' attribute.
     * @see #getContentElement()
     */
    protected static final QName CONTENT_ELEMENT_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getContentElement() <em>Content Element</em>}' attribute.
     * @see #getContentElement()
     */
    protected QName contentElement = CONTENT_ELEMENT_EDEFAULT;

    /**
     * The default value of the '{@link #isRequired() <em>Required</em>}' attribute.
     * @see #isRequired()
     */
    protected static final boolean REQUIRED_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isRequired() <em>Required</em>}' attribute.
     * @see #isRequired()
     */
    protected boolean required = REQUIRED_EDEFAULT;

    /**
     * The default value of the '{@link #isArray() <em>Array</em>}' attribute.
     * @see #isArray()
     */
    protected static final boolean ARRAY_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isArray() <em>Array</em>}' attribute.
     * @see #isArray()
     */
    protected boolean array = ARRAY_EDEFAULT;

    /**
     * The default value of the '{@link #getDescription() <em>Description</em>}' attribute.
     * @see #getDescription()
     */
    protected static final String DESCRIPTION_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getDescription() <em>Description</em>}' attribute.
     * @see #getDescription()
     */
    protected String description = DESCRIPTION_EDEFAULT;

    /**
     * The default value of the '{@link #isRedirect() <em>Redirect</em>}' attribute.
     * @see #isRedirect()
     */
    protected static final boolean REDIRECT_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isRedirect() <em>Redirect</em>}' attribute.
     * @see #isRedirect()
     */
    protected boolean redirect = REDIRECT_EDEFAULT;

    protected ParameterMappingImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return ODataBindingPackage.Literals.PARAMETER_MAPPING;
    }

    public String getParameterName() {
        return parameterName;
    }

    /**
     * Like every setter in this class, this fires a SET notification whenever a listener is
     * attached, even if the value did not change. Feature ID 0 must stay in step with case 0 in
     * eGet, eSet, eUnset and eIsSet.
     */
    public void setParameterName(String newParameterName) {
        String oldParameterName = parameterName;
        parameterName = newParameterName;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 0, oldParameterName, parameterName));
        }
    }

    public String getParameterType() {
        return parameterType;
    }

    public void setParameterType(String newParameterType) {
        String oldParameterType = parameterType;
        parameterType = newParameterType;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 1, oldParameterType, parameterType));
        }
    }

    public String getDataType() {
        return dataType;
    }

    /**
     * Accepts null, but unlike the other string setters, null here differs from the default, so
     * eIsSet reports the feature as set.
     */
    public void setDataType(String newDataType) {
        String oldDataType = dataType;
        dataType = newDataType;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 2, oldDataType, dataType));
        }
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String newContentType) {
        String oldContentType = contentType;
        contentType = newContentType;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 3, oldContentType, contentType));
        }
    }

    public QName getContentElement() {
        return contentElement;
    }

    public void setContentElement(QName newContentElement) {
        QName oldContentElement = contentElement;
        contentElement = newContentElement;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 4, oldContentElement, contentElement));
        }
    }

    public boolean isRequired() {
        return required;
    }

    /**
     * Takes a primitive, so this setter cannot receive null; null can only arrive through the
     * reflective eSet path.
     */
    public void setRequired(boolean newRequired) {
        boolean oldRequired = required;
        required = newRequired;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 5, oldRequired, required));
        }
    }

    public boolean isArray() {
        return array;
    }

    public void setArray(boolean newArray) {
        boolean oldArray = array;
        array = newArray;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 6, oldArray, array));
        }
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String newDescription) {
        String oldDescription = description;
        description = newDescription;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 7, oldDescription, description));
        }
    }

    public boolean isRedirect() {
        return redirect;
    }

    public void setRedirect(boolean newRedirect) {
        boolean oldRedirect = redirect;
        redirect = newRedirect;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 8, oldRedirect, redirect));
        }
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            // IDs 0 to 8 follow the attribute order used by the setters. Any other ID is passed to
            // the superclass.
            case 0:
                return getParameterName();
            case 1:
                return getParameterType();
            case 2:
                return getDataType();
            case 3:
                return getContentType();
            case 4:
                return getContentElement();
            case 5:
                // Boolean features are returned boxed and are never null.
                return isRequired();
            case 6:
                return isArray();
            case 7:
                return getDescription();
            case 8:
                return isRedirect();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case 0:
                setParameterName((String)newValue);
                return;
            case 1:
                setParameterType((String)newValue);
                return;
            case 2:
                setDataType((String)newValue);
                return;
            case 3:
                setContentType((String)newValue);
                return;
            case 4:
                setContentElement((QName)newValue);
                return;
            case 5:
                // The Boolean cast unboxes, so a null newValue throws NullPointerException here
                // and in cases 6 and 8. A value of another type throws ClassCastException. Use
                // eUnset to return these features to false.
                setRequired((Boolean)newValue);
                return;
            case 6:
                setArray((Boolean)newValue);
                return;
            case 7:
                setDescription((String)newValue);
                return;
            case 8:
                setRedirect((Boolean)newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
            case 0:
                setParameterName(PARAMETER_NAME_EDEFAULT);
                return;
            case 1:
                setParameterType(PARAMETER_TYPE_EDEFAULT);
                return;
            case 2:
                // Unset restores "", not null, so getDataType returns an empty string afterwards.
                setDataType(DATA_TYPE_EDEFAULT);
                return;
            case 3:
                setContentType(CONTENT_TYPE_EDEFAULT);
                return;
            case 4:
                setContentElement(CONTENT_ELEMENT_EDEFAULT);
                return;
            case 5:
                setRequired(REQUIRED_EDEFAULT);
                return;
            case 6:
                setArray(ARRAY_EDEFAULT);
                return;
            case 7:
                setDescription(DESCRIPTION_EDEFAULT);
                return;
            case 8:
                setRedirect(REDIRECT_EDEFAULT);
                return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case 0:
                // With a null default this reduces to parameterName != null, so an empty string
                // counts as set. The same holds for cases 1, 3, 4 and 7.
                return PARAMETER_NAME_EDEFAULT == null ? parameterName != null : !PARAMETER_NAME_EDEFAULT.equals(parameterName);
            case 1:
                return PARAMETER_TYPE_EDEFAULT == null ? parameterType != null : !PARAMETER_TYPE_EDEFAULT.equals(parameterType);
            case 2:
                // DATA_TYPE_EDEFAULT is "" rather than null. So an empty dataType counts as unset
                // and a null dataType counts as set, the reverse of the other string attributes.
                return DATA_TYPE_EDEFAULT == null ? dataType != null : !DATA_TYPE_EDEFAULT.equals(dataType);
            case 3:
                return CONTENT_TYPE_EDEFAULT == null ? contentType != null : !CONTENT_TYPE_EDEFAULT.equals(contentType);
            case 4:
                return CONTENT_ELEMENT_EDEFAULT == null ? contentElement != null : !CONTENT_ELEMENT_EDEFAULT.equals(contentElement);
            case 5:
                // Boolean features count as set only when true. An explicit false cannot be told
                // apart from never having been set.
                return required != REQUIRED_EDEFAULT;
            case 6:
                return array != ARRAY_EDEFAULT;
            case 7:
                return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
            case 8:
                return redirect != REDIRECT_EDEFAULT;
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        // A proxy prints only the superclass form. Otherwise all nine attributes are appended,
        // with null values shown as "null".
        if (eIsProxy()) return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (parameterName: ");
        result.append(parameterName);
        result.append(", parameterType: ");
        result.append(parameterType);
        result.append(", dataType: ");
        result.append(dataType);
        result.append(", contentType: ");
        result.append(contentType);
        result.append(", contentElement: ");
        result.append(contentElement);
        result.append(", required: ");
        result.append(required);
        result.append(", array: ");
        result.append(array);
        result.append(", description: ");
        result.append(description);
        result.append(", redirect: ");
        result.append(redirect);
        result.append(')');
        return result.toString();
    }

} //ParameterMappingImpl
