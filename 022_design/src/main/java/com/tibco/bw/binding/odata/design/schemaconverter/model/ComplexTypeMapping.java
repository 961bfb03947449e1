/*
 * Links an OData complex type name to an XSD type name and sits under a parent SchemaMapping, to
 * which it hands save and project requests.
 */
package com.tibco.bw.binding.odata.design.schemaconverter.model;

import org.eclipse.core.resources.IProject;

public class ComplexTypeMapping {

    protected SchemaMapping parent;
    
    protected String name;
    protected String xsdTypeName;

    
    /**
     * Without a parent, saving does nothing and getProject returns null.
     */
    public void save() {
        if (parent != null) {
            parent.save();
        }
    }
    
    
    public IProject getProject() {
        if (parent != null) {
            return parent.getProject();
        }
        return null;
    }

    
    public SchemaMapping getParent() {
        return this.parent;
    }

    public void setParent(SchemaMapping parent) {
        this.parent = parent;
    }

    
    public String getName() {
        return this.name;
    }

    public void setName(String value) {
        this.name = value;
    }
    
    
    public String getXSDTypeName() {
        return this.xsdTypeName;
    }

    public void setXSDTypeName(String value) {
        this.xsdTypeName = value;
    }

} // ComplexTypeMapping
