package com.tibco.bw.binding.odata.design.schemaconverter.model;

import com.tibco.bw.binding.odata.design.schemaconverter.persistence.SchemaConversionPersistence;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;

/**
 * A representation of the model object '<em><b>Schema Conversion Records</b></em>'.
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 * <li>{@link SchemaConversionRecords#getProject <em>Project</em>}</li>
 * <li>{@link SchemaConversionRecords#getRecords <em>Records</em>}</li>
 * </ul>
 *
 */
public class SchemaConversionRecords {

    protected IProject project;

    /**
     * The value of the '{@link #getRecords() <em>Records</em>}' list.
     * 
     * @see #getRecords()
     */
    protected List<SchemaConversionRecord> records = new ArrayList<SchemaConversionRecord>();


    /**
     * Root of the save chain; every nested save() ends here. A record tree without a project
     * cannot be saved and throws IllegalArgumentException.
     */
    public void save() {
        if (project == null) {
            throw new IllegalArgumentException("project is null.");
        }

        SchemaConversionPersistence.getInstance().save(project, this);
    }


    public IProject getProject() {
        return this.project;
    }

    public void setProject(IProject value) {
        this.project = value;
    }


    /**
     * Returns the '<em><b>Records</b></em>' list. The list contents are of type
     * {@link com.tibco.bw.binding.odata.design.schemaconverter.model.SchemaConversionRecord}. Its
     * opposite is '{@link com.tibco.bw.binding.odata.design.schemaconverter.model.SchemaConversionRecord#getParent
     * <em>Parent</em>}'.
     * 
     * @return the '<em>Records</em>' list.
     * @see com.tibco.bw.binding.odata.design.schemaconverter.model.SchemaConversionRecord#getParent
     */
    public List<SchemaConversionRecord> getRecords() {
        return this.records;
    }

    /**
     * Adds the specified SchemaConversionRecord to the list of Schema Conversion Records.
     * 
     * @param record
     */
    public boolean addRecord(SchemaConversionRecord record) {
        if (record != null && !records.contains(record)) {
            // Detaches it from its previous parent once added here.
            SchemaConversionRecords theRecords = record.getParent();
            // Appends first, then detaches the record from its previous container, then sets the
            // parent. removeRecord nulls the parent, so setParent(this) must come last.
            boolean result = records.add(record);
            
            if (result) {
                if (theRecords != null && theRecords != this) {
                    theRecords.removeRecord(record);
                }
                
                record.setParent(this);
            }

            return result;
        }

        return false;
    }

    /**
     * Adds the specified SchemaConversionRecord to the list of Schema Conversion Records at the given index,
     * or at the end if the index is out of range.
     * 
     * @param index
     * @param record
     */
    public boolean addRecord(int index, SchemaConversionRecord record) {
        if (record != null && !records.contains(record)) {
            // Detaches it from its previous parent once added here.
            SchemaConversionRecords theRecords = record.getParent();
            boolean result = false;
            
            // Indices outside 0..size-1, and any index on an empty list, append. With 2 records,
            // index 5 stores the record at position 2.
            if (!this.isEmpty() && (index >= 0) && (index < records.size())) {
                records.add(index, record);
                result = true;
            } else {
                result = records.add(record);
            }
            
            if (result) {
                if (theRecords != null && theRecords != this) {
                    theRecords.removeRecord(record);
                }
                
                record.setParent(this);
            }

            return result;
        }

        return false;
    }

    
    /**
     * Removes the specified SchemaConversionRecord from the list of Schema Conversion Records.
     * 
     * @param record
     */
    public boolean removeRecord(SchemaConversionRecord record) {
        // The record's parent is cleared only if it was in this list.
        if (record != null && records.contains(record)) {
            boolean result = records.remove(record);
            
            if (result) { // Detaches its relationship back to its parent.
                record.setParent(null);
            }
            
            return result;
        }

        return false;
    }
    
    
    /**
     * Returns whether the list of Schema Conversion Records is empty or not.
     */
    public boolean isEmpty() {
        return records.isEmpty();
    }
    
    
    /**
     * Returns the index of the specified SchemaConversionRecord, -1 if no such entry exists.
     */    
    public int indexOf(SchemaConversionRecord record) {
        // Null, or a record not in the list, gives -1 instead of an exception.
        if (record != null && records.contains(record)) {
            return records.indexOf(record);
        }
        
        return -1;
    }
    
    
    /**
     * Returns whether the specified SchemaConversionRecord entry exists in the list.
     */  
    public boolean contains(SchemaConversionRecord record) {
        if (record != null && records.contains(record)) {
            return true;
        }

        return false;
    }


} // SchemaConversionRecords
