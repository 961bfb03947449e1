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
 * This class represents a change for deleting SchemaConversionRecord when
 * refactoring
 *
 */
public class DeleteSchemaConversionRecordChange extends ResourceChange {

    /** The schema conversion file containing the schema conversion information */
    protected IFile           schemaConversionFile;

    /**
     * The schema conversion records model extracting from the schema conversion
     * file
     */
    protected SchemaConversionRecords records;

    /**
     * The schema conversion record model
     */
    protected SchemaConversionRecord  record;

    /**
     * The index in the schema conversion records
     */
    protected int                     index;

    /**
     * The index is the record's position in records. It is only stored here, so the undo change
     * can put the record back at the same place.
     */
    public DeleteSchemaConversionRecordChange(IFile schemaConversionFile, SchemaConversionRecords records,
            SchemaConversionRecord record, int index) {
        this.schemaConversionFile = schemaConversionFile;
        this.records = records;
        this.record = record;
        this.index = index;
    }

    public String getName() {
        String odataFileLocation = this.record.getLocation();
        return "Delete schema conversion record for file " + "''" + odataFileLocation + "''";
    }


    @Override
    protected IResource getModifiedResource() {
        return this.schemaConversionFile;
    }

    @Override
    public Change perform(IProgressMonitor pm) throws CoreException {

        // With a null records or record nothing is removed or saved. An undo change is still
        // returned either way.
        if (this.records != null && this.record != null) {
            this.records.removeRecord(this.record);
            // Saving right after the removal keeps the schema conversion file in step with the
            // model.
            this.records.save();
        }

        // The undo gets the same index, so it reinserts the record where the caller said it was.
        return new DeleteSchemaConversionRecordUndoChange(this.schemaConversionFile, this.records, this.record, this.index);
    }

}
