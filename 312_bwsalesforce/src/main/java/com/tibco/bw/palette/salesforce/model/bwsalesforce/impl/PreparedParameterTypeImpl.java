/*
 * Holds one prepared parameter as an EMF model object with three attributes: a name string, an int
 * data type and a display string for that type. Each setter stores the new value and then, only if
 * adapters are listening, sends a SET notification carrying the old and new values. The reflective
 * methods eGet, eSet, eUnset and eIsSet map feature IDs 0, 1 and 2 onto these same accessors, and
 * pass any other ID to EObjectImpl. These IDs must stay the same across the setters and the
 * reflective methods.
 */
package com.tibco.bw.palette.salesforce.model.bwsalesforce.impl;

import com.tibco.bw.palette.salesforce.model.bwsalesforce.BwsalesforcePackage;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.PreparedParameterType;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 *         This Class is extension of the org.eclipse.emf.ecore.impl.EObjectImpl Class.
 *         It holds the PreparedParameterType values.
 */

public class PreparedParameterTypeImpl extends EObjectImpl implements PreparedParameterType
{

    /**
     * The default value of the '{@link #getParameterName() <em>Parameter Name</em>}' attribute.
     * 
     */
    protected static final String PARAMETER_NAME_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getParameterName() <em>Parameter Name</em>}' attribute.
     * 
     */
    protected String parameterName = PARAMETER_NAME_EDEFAULT;

    /**
     * The default value of the '{@link #getDataType() <em>Data Type</em>}' attribute.
     * 
     */
    protected static final int DATA_TYPE_EDEFAULT = 0;

    /**
     * The cached value of the '{@link #getDataType() <em>Data Type</em>}' attribute.
     * 
     */
    protected int dataType = DATA_TYPE_EDEFAULT;

    /**
     * The default value of the '{@link #getDataTypeDisplayValue() <em>Data Type Display Value</em>}'
     * attribute.
     * 
     */
    protected static final String DATA_TYPE_DISPLAY_VALUE_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getDataTypeDisplayValue() <em>Data Type Display Value</em>}'
     * attribute.
     * 
     */
    protected String dataTypeDisplayValue = DATA_TYPE_DISPLAY_VALUE_EDEFAULT;

    /**
     * The constructor is protected, so only this package and subclasses can create instances
     * directly; all fields start at their EDEFAULT values.
     */
    protected PreparedParameterTypeImpl()
    {
        super();
    }

    @Override
    protected EClass eStaticClass()
    {
        // Returns the package literal for this class, which EMF uses as the metadata behind the
        // reflective feature IDs handled below.
        return BwsalesforcePackage.Literals.PREPARED_PARAMETER_TYPE;
    }

    public String getParameterName()
    {
        return parameterName;
    }

    public void setParameterName(String newParameterName)
    {
        // The old value is read before the overwrite so the notification can report both values.
        // eNotificationRequired skips building the notification when no adapter is attached.
        // Feature ID 0 identifies the parameter name.
        String oldParameterName = parameterName;
        parameterName = newParameterName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    0, oldParameterName,
                    parameterName));
    }

    public int getDataType()
    {
        return dataType;
    }

    public void setDataType(int newDataType)
    {
        // Same pattern as the name setter, under feature ID 1; the int values are boxed when the
        // notification is built.
        int oldDataType = dataType;
        dataType = newDataType;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    1, oldDataType, dataType));
    }

    public String getDataTypeDisplayValue()
    {
        return dataTypeDisplayValue;
    }

    public void setDataTypeDisplayValue(String newDataTypeDisplayValue)
    {
        // Same pattern again, under feature ID 2.
        String oldDataTypeDisplayValue = dataTypeDisplayValue;
        dataTypeDisplayValue = newDataTypeDisplayValue;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    2,
                    oldDataTypeDisplayValue, dataTypeDisplayValue));
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType)
    {
        // Feature IDs 0 to 2 are served by the getters, so getDataType's int comes back boxed as
        // an Integer.
        switch (featureID)
        {
            case 0:
                return getParameterName();
            case 1:
                return getDataType();
            case 2:
                return getDataTypeDisplayValue();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue)
    {
        switch (featureID)
        {
            case 0:
                setParameterName((String) newValue);
                return;
            case 1:
                // The value is unboxed from Integer, so a null value for feature 1 throws a
                // NullPointerException instead of storing anything.
                setDataType((Integer) newValue);
                return;
            case 2:
                setDataTypeDisplayValue((String) newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID)
    {
        switch (featureID)
        {
            case 0:
                // Unsetting goes through the normal setters, so listeners get a SET notification
                // back to the default value.
                setParameterName(PARAMETER_NAME_EDEFAULT);
                return;
            case 1:
                setDataType(DATA_TYPE_EDEFAULT);
                return;
            case 2:
                setDataTypeDisplayValue(DATA_TYPE_DISPLAY_VALUE_EDEFAULT);
                return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID)
    {
        switch (featureID)
        {
            case 0:
                // The default is null, so this reduces to a non-null check: "p1" counts as set,
                // and null does not.
                return PARAMETER_NAME_EDEFAULT == null ? parameterName != null : !PARAMETER_NAME_EDEFAULT
                        .equals(parameterName);
            case 1:
                // Because the default is 0, explicitly setting the data type to 0 still reports it
                // as not set.
                return dataType != DATA_TYPE_EDEFAULT;
            case 2:
                return DATA_TYPE_DISPLAY_VALUE_EDEFAULT == null ? dataTypeDisplayValue != null
                        : !DATA_TYPE_DISPLAY_VALUE_EDEFAULT.equals(dataTypeDisplayValue);
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString()
    {
        // A proxy has not been resolved, so only the base description is returned and the field
        // values are left out.
        if (eIsProxy())
        {
            return super.toString();
        }

        // This appends the fields to the base text, for example "… (ParameterName: p1, DataType:
        // 3, DataTypeDisplayValue: x)"; null fields print as "null".
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (ParameterName: ");
        result.append(parameterName);
        result.append(", DataType: ");
        result.append(dataType);
        result.append(", DataTypeDisplayValue: ");
        result.append(dataTypeDisplayValue);
        result.append(')');
        return result.toString();
    }

}
