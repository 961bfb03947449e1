package com.tibco.bw.binding.odata.design.schemaconverter.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;

/**
 * A representation of the model object '<em><b>Schema Conversion Record</b></em>'.
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 * <li>{@link SchemaConversionRecord#getParent <em>Parent</em>}</li>
 * <li>{@link SchemaConversionRecord#getLocation <em>Location</em>}</li>
 * <li>{@link SchemaConversionRecord#getSchemaMappings <em>Schema Mappings</em>}</li>
 * </ul>
 *
 */
public class SchemaConversionRecord {

    protected SchemaConversionRecords parent;
    
    /**
     * The value of the '{@link #getLocation() <em>Location</em>}' attribute.
     * 
     * @see #getLocation()
     */
    protected String location;

    /**
     * The value of the '{@link #getSchemaMappings() <em>Schema Mappings</em>}' list.
     * 
     * @see #getSchemaMappings()
     */
    protected List<SchemaMapping> schemaMappings = new ArrayList<SchemaMapping>();

    
    /**
     * Delegates to the owning SchemaConversionRecords; a record without a parent is silently not
     * saved.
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
    
    
    /**
     * Returns the value of the '<em><b>Parent</b></em>' container reference. Its opposite is
     * '{@link com.tibco.bw.binding.odata.design.schemaconverter.model.SchemaConversionRecords#getRecords <em>Records</em>}'.
     * 
     * @return the value of the '<em>Parent</em>' container reference.
     * @see #setParent(SchemaConversionRecords)
     */
    public SchemaConversionRecords getParent() {
        return this.parent;
    }

    /**
     * Sets the value of the
     * '{@link com.tibco.bw.binding.odata.design.schemaconverter.model.SchemaConversionRecord#getParent <em>Parent</em>}
     * ' container reference.
     * 
     * @param parent the new value of the '<em>Parent</em>' container reference.
     * @see #getParent()
     */
    public void setParent(SchemaConversionRecords parent) {
        this.parent = parent;
    }


    /**
     * Returns the value of the '<em><b>Location</b></em>' attribute.
     * 
     * @return the value of the '<em>Location</em>' attribute.
     * @see #setLocation(String)
     */
    public String getLocation() {
        return this.location;
    }

    /**
     * Sets the value of the
     * '{@link com.tibco.bw.binding.odata.design.schemaconverter.model.SchemaConversionRecord#getLocation
     * <em>Location</em>}' attribute.
     * 
     * @param value the new value of the '<em>Location</em>' attribute.
     * @see #getLocation()
     */
    public void setLocation(String value) {
        this.location = value;
    }


    /**
     * Returns the '<em><b>Schema Mappings</b></em>' list. The list contents are of
     * type {@link com.tibco.bw.binding.odata.design.schemaconverter.model.SchemaMapping}. Its
     * opposite is '{@link com.tibco.bw.binding.odata.design.schemaconverter.model.SchemaMapping#getParent
     * <em>Parent</em>}'.
     * 
     * @return the '<em>Schema Mappings</em>' list.
     * @see com.tibco.bw.binding.odata.design.schemaconverter.model.SchemaMapping#getParent
     */
    public List<SchemaMapping> getSchemaMappings() {
        return this.schemaMappings;
    }

    
    /**
     * Returns the first mapping whose namespace matches exactly, case-sensitively. Null namespace,
     * or no match, gives null.
     */
    public SchemaMapping getSchemaMapping(String namespace) {
        SchemaMapping resultSchemaMapping = null;
        
        if (namespace != null) {
            SchemaMapping currSchemaMapping;
            String currSchemaNamespace;
            for (Iterator<SchemaMapping> iterator = schemaMappings.iterator(); iterator.hasNext(); ) {
                currSchemaMapping = iterator.next();

                currSchemaNamespace = currSchemaMapping.getNamespace();
                if (namespace.equals(currSchemaNamespace)) {
                    resultSchemaMapping =  currSchemaMapping;
                    break;
                }
            }
        }
        
        return resultSchemaMapping;
    }
    
    public boolean isEmpty() {
        return schemaMappings.isEmpty();
    }
    
    
    /**
     * Adds the specified SchemaMapping to the list of Schema Mappings.
     * 
     * @param schemaMapping
     */
    public boolean addSchemaMapping(SchemaMapping schemaMapping) {
        // Duplicates are rejected, so a mapping appears at most once in the list.
        if (schemaMapping != null && !schemaMappings.contains(schemaMapping)) {
            // Detaches it from its previous SchemaConversionRecord entry once added here.
            SchemaConversionRecord theParent = schemaMapping.getParent();
            boolean succeed = schemaMappings.add(schemaMapping);
                        
            if (succeed) {
                // The old parent is detached after the add and before setParent(this), because
                // removeSchemaMapping sets the parent to null. Reversed, the new parent would be
                // cleared.
                if (theParent != null && theParent != this) {
                    theParent.removeSchemaMapping(schemaMapping);
                }
                
                schemaMapping.setParent(this);
            }
            
            return succeed;
        }
        
        return false;
    }
    
    /**
     * Adds the specified SchemaMapping to the list of Schema Mappings at the given index,
     * or at the end if the index is out of range.
     * 
     * @param index
     * @param schemaMapping
     */
    public boolean addSchemaMapping(int index, SchemaMapping schemaMapping) {
        if (schemaMapping != null && !schemaMappings.contains(schemaMapping)) {
            // Detaches it from its previous SchemaConversionRecord entry once added here.
            SchemaConversionRecord theParent = schemaMapping.getParent();
            
            // Anything outside 0..size-1 appends. With 3 entries, index 3 or -1 puts the mapping
            // at position 3, and on an empty list any index appends.
            if (!this.isEmpty() && (index >= 0) && (index < schemaMappings.size())) {
                schemaMappings.add(index, schemaMapping);
            } else {
                schemaMappings.add(schemaMapping);
            }
            
            
            // Same order as the single-argument add: detach from the old parent first, then set
            // this as the parent.
            if (theParent != null && theParent != this) {
                theParent.removeSchemaMapping(schemaMapping);
            }
            
            schemaMapping.setParent(this);

            return true;
        }
        
        return false;
    }

    /**
     * Removes the specified SchemaMapping from the list of SchemaMappings.
     * 
     * @param schemaMapping
     */
    public boolean removeSchemaMapping(SchemaMapping schemaMapping) {
        // The parent is cleared only when the mapping was actually in this list, so removing a
        // foreign mapping leaves its parent unchanged.
        if (schemaMapping != null && schemaMappings.contains(schemaMapping)) {
            boolean result = schemaMappings.remove(schemaMapping);
            
            if (result) {
                schemaMapping.setParent(null);
            }
            
            return result;
        }
        
        return false;
    }
    
    /**
     * Null or empty input does nothing. Pass a separate list: iterating this record's own list
     * while removing from it would fail with ConcurrentModificationException.
     */
    public void removeSchemaMappings(List<SchemaMapping> schemaMappingsToRemove) {
        if (schemaMappingsToRemove == null || schemaMappingsToRemove.isEmpty()) {
            return;
        }
        
        for (SchemaMapping schemaMappingToRemove : schemaMappingsToRemove) {
            this.removeSchemaMapping(schemaMappingToRemove);
        }
    }
    
    /**
     * Parents are cleared while iterating and the list is emptied only afterwards, so the loop
     * never modifies the list it walks.
     */
    public void removeAllSchemaMappings() {
        for (SchemaMapping currSchemaMapping : this.schemaMappings) {
            currSchemaMapping.setParent(null);
        }
        this.schemaMappings.clear();
    }
    
} // SchemaConversionRecord
