/*
 * Reverses a schema conversion record deletion. perform reinserts the record into the records
 * model at its saved index and saves the model. It then returns a fresh delete change with the
 * same arguments, so the operation can be redone.
 */
package com.tibco.bw.binding.odata.design.refactoring.change;

import com.tibco.bw.binding.odata.design.schemaconverter.model.SchemaConversionRecord;
import com.tibco.bw.binding.odata.design.schemaconverter.model.SchemaConversionRecords;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.resource.ResourceChange;

/**
 * This class represents a undo change for deleting schema conversion record when
 * refactoring delete schema conversion record 
 *
 */
public class DeleteSchemaConversionRecordUndoChange extends ResourceChange {

    /** The schema conversion file containing the schema conversion information */
    protected IFile           schemaConversionFile;

    /**
     * The schema conversion records model extracting from the schema conversion
     * file
     */
    protected SchemaConversionRecords records;

    protected SchemaConversionRecord  record;

    /**
     * This is the position the record held in the records list; perform reinserts it there so the
     * list order is kept.
     */
    protected int                     index;

    public DeleteSchemaConversionRecordUndoChange(IFile schemaConversionFile, SchemaConversionRecords records,
            SchemaConversionRecord record, int index) {
        this.schemaConversionFile = schemaConversionFile;
        this.records = records;
        this.record = record;
        this.index = index;
    }

    public String getName() {
        String odataFileLocation = this.record.getLocation();
        return "Undo delete schema conversion record for json file " + "''" + odataFileLocation + "''";
    }

    @Override
    protected IResource getModifiedResource() {
        return this.schemaConversionFile;
    }

    @Override
    public Change perform(IProgressMonitor pm) throws CoreException {
        // When either records or record is null, the model is neither changed nor saved, yet a
        // redo change is still returned.
        if (this.records != null && this.record != null) {
            this.records.addRecord(this.index, this.record);
            this.records.save();
        }
        // The returned change removes the same record again, so undo and redo alternate between
        // these two classes with identical field values.
        return new DeleteSchemaConversionRecordChange(this.schemaConversionFile, this.records, this.record, this.index);
    }

}
