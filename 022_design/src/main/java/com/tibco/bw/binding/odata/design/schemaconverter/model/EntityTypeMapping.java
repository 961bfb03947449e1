package com.tibco.bw.binding.odata.design.schemaconverter.model;

import org.eclipse.core.resources.IProject;

/**
 * A representation of the model object '<em><b>Entity Type Mapping</b></em>'.
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 * <li>{@link EntityTypeMapping#getName <em>Name</em>}</li>
 * <li>{@link EntityTypeMapping#getXSDElementName <em>XSD Element Name</em>}</li>
 * </ul>
 *
 */
public class EntityTypeMapping {

    protected SchemaMapping parent;
    
    protected String name;
    protected String xsdElementName;

    
    /**
     * Walks up to the SchemaConversionRecords root, which does the actual persisting. A mapping
     * without a parent is silently not saved.
     */
    public void save() {
        if (parent != null) {
            parent.save();
        }
    }
    
    
    /**
     * Null when there is no parent or when the parent chain has no project.
     */
    public IProject getProject() {
        if (parent != null) {
            return parent.getProject();
        }
        return null;
    }
    

    /**
     * Returns the parent schema mapping.
     * 
     * @return the parent schema mapping.
     * @see #setParent(SchemaMapping)
     */
    public SchemaMapping getParent() {
        return this.parent;
    }

    /**
     * Sets the parent schema mapping.
     * 
     * @param parent the new parent schema mapping.
     * @see #getParent()
     */
    public void setParent(SchemaMapping parent) {
        this.parent = parent;
    }


    /**
     * Returns the value of the '<em><b>Name</b></em>' attribute.
     * 
     * @return the value of the '<em>Name</em>' attribute.
     * @see #setName(String)
     */
    public String getName() {
        return this.name;
    }

    /**
     * Sets the value of the
     * '{@link com.tibco.bw.binding.odata.design.schemaconverter.model.EntityTypeMapping#getName <em>Name</em>}'
     * attribute.
     * 
     * @param value the new value of the '<em>Name</em>' attribute.
     * @see #getName()
     */
    public void setName(String value) {
        this.name = value;
    }


    /**
     * Returns the value of the '<em><b>XSD Element Name</b></em>' attribute.
     * 
     * @return the value of the '<em>XSD Element Name</em>' attribute.
     * @see #setXSDElementName(String)
     */
    public String getXSDElementName() {
        return this.xsdElementName;
    }

    /**
     * Sets the value of the
     * '{@link com.tibco.bw.binding.odata.design.schemaconverter.model.EntityTypeMapping#getXSDElementName
     * <em>XSD Element Name</em>}' attribute.
     * 
     * @param value the new value of the '<em>XSD Element Name</em>' attribute.
     * @see #getXSDElementName()
     */
    public void setXSDElementName(String value) {
        this.xsdElementName = value;
    }

} // EntityTypeMapping
