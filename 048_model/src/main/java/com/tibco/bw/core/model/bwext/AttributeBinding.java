package com.tibco.bw.core.model.bwext;

import org.eclipse.bpel.model.ExtensibleElement;

/**
 * A representation of the model object '<em><b>Attribute Binding</b></em>': binds the attribute
 * named by eAttributeName to a process property (or a configuration property).
 */
public interface AttributeBinding extends ExtensibleElement {
    String getConfigProperty();

    void setConfigProperty(String value);

    String getEAttributeName();

    void setEAttributeName(String value);

    String getBindingType();

    void setBindingType(String value);

    String getProcessProperty();

    void setProcessProperty(String value);

} // AttributeBinding
