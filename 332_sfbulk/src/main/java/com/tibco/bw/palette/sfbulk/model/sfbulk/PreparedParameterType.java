package com.tibco.bw.palette.sfbulk.model.sfbulk;

import org.eclipse.emf.ecore.EObject;

public interface PreparedParameterType extends EObject {
    /**
     * Get the name of the placeholder field in query 
     */
    String getParameterName();

    /**
     * Set the name of the placeholder field in query 
     */
    void setParameterName(String parameterName);

    /**
     * Gets type of the value of the placeholder field.
     * 
     * @generated
     */
    int getDataType();

    /**
     * Sets type of the value of the placeholder field 
     * 
     * @generated
     */
    void setDataType(int value);

    String getDataTypeDisplayValue();

    void setDataTypeDisplayValue(String value);

}
