package com.tibco.bw.odata.model;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>Type</b></em>'.
 * <!-- end-user-doc -->
 */
public interface Type extends ExtensibleElement,Annotatable {

    /**
     * Every type, including collections and type refs, carries a name of its own.
     */
    public String getName();

    public void setName(String value);
} // Type
