package com.tibco.bw.model.bwproperty;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Module Property Binding</b></em>': binds the
 * attribute named by eAttributeName to the module property named by configProperty.
 */
public interface ModulePropertyBinding extends EObject {
    String getEAttributeName();

    void setEAttributeName(String value);

    String getConfigProperty();

    void setConfigProperty(String value);

} // ModulePropertyBinding
