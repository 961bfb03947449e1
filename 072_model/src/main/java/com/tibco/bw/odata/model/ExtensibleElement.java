package com.tibco.bw.odata.model;

/**
 * Base interface for extensible OData model elements.
 */
public interface ExtensibleElement extends org.eclipse.wst.wsdl.ExtensibleElement {
    
    
    /**
     * Returns the documentation for the component.
     * 
     * @return The component documentation.
     */
    public Documentation getDocumentation();
    
    /**
     * Replaces the component's documentation.
     * 
     * @param documentation The documentation to set for the component.
     */
    public void setDocumentation(Documentation documentation);

    /**
     * Returns the transient property associated with the specified key.
     *
     * @param key The key determining the property to return.
     * @return The property associated with the key.
     */
    public <T> T getTransientProperty(String key);

    /**
     * Sets the transient property.
     *
     * @param key The key determining the property to set.
     * @param property The new value for the property.
     * @return The old property.
     */
    public <T> T setTransientProperty(String key, T property);

    /**
     * Removes the transient property.
     *
     * @param key The key determining the property to remove.
     * @return The removed element, if there was one.
     */
    public <T> T removeTransientProperty(String key);
}
