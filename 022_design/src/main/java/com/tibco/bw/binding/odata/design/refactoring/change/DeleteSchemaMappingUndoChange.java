/*
 * Restores a schema mapping deleted from a schema conversion record. perform inserts the mapping
 * back at its stored index, saves the record, and returns a new delete change so the deletion can
 * be redone.
 */
package com.tibco.bw.binding.odata.design.refactoring.change;

import com.tibco.bw.binding.odata.design.schemaconverter.model.SchemaConversionRecord;
import com.tibco.bw.binding.odata.design.schemaconverter.model.SchemaMapping;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.resource.ResourceChange;

/**
 * This class represents an undo change for delete SchemaMapping when refactoring
 *
 */
public class DeleteSchemaMappingUndoChange extends ResourceChange {
    /** The schema conversion file containing the schema conversion information */
    protected IFile         schemaConversionFile;

    /** The schema conversion record */
    protected SchemaConversionRecord record;

    /** The schema mapping model */

    protected SchemaMapping       schemaMapping;

    /**
     * perform uses this as the insert position in the record's mapping list; the paired delete
     * change carries the same value.
     */
    protected int           index;

    public DeleteSchemaMappingUndoChange(IFile schemaConversionFile, SchemaConversionRecord record, SchemaMapping schemaMapping,
            int index) {
        this.schemaConversionFile = schemaConversionFile;
        this.record = record;
        this.schemaMapping = schemaMapping;
        this.index = index;
    }

    public String getName() {
        String xsdSchemaFileLocation = this.schemaMapping.getXSDSchemaLocation();
        // The label is built from the mapping's XSD location, so schemaMapping must be non-null
        // when the name is requested.
        return "Undo delete schema mapping for file " + "''" + xsdSchemaFileLocation + "''";
    }

    @Override
    protected IResource getModifiedResource() {
        return this.schemaConversionFile;
    }

    @Override
    public Change perform(IProgressMonitor pm) throws CoreException {
        // A null record or mapping skips both the insert and the save; the redo change is returned
        // either way.
        if (this.record != null && this.schemaMapping != null) {
            this.record.addSchemaMapping(this.index, this.schemaMapping);
            this.record.save();
        }
        // The returned change carries the same four values as this one, so repeated undo and redo
        // swap between the two classes.
        return new DeleteSchemaMappingChange(this.schemaConversionFile, this.record, this.schemaMapping, this.index);
    }

}
