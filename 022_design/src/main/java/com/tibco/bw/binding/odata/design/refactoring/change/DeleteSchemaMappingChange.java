/*
 * Removes one schema mapping from a schema conversion record and saves the record. perform returns
 * an undo change carrying the same file, record, mapping and index, so the mapping can be restored
 * at the given position.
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
 * This class represents a change for deleting SchemaMapping when refactoring
 * 
 */
public class DeleteSchemaMappingChange extends ResourceChange {
    /** The schema conversion file containing the schema conversion information */
    protected IFile         schemaConversionFile;

    /** The schema conversion record */
    protected SchemaConversionRecord record;

    /**
     * The schema mapping model
     */
    protected SchemaMapping       schemaMapping;

    /**
     * This is the position passed on to the undo change for reinsertion; perform itself does not
     * use it, because removal goes by the mapping object.
     */
    protected int           index;

    public DeleteSchemaMappingChange(IFile schemaConversionFile, SchemaConversionRecord record, SchemaMapping schemaMapping,
            int index) {
        this.schemaConversionFile = schemaConversionFile;
        this.record = record;
        this.schemaMapping = schemaMapping;
        this.index = index;
    }

    public String getName() {
        // The label reads the mapping's XSD location, so schemaMapping must be non-null whenever
        // the name is requested, even though perform tolerates null.
        String xsdSchemaFileLocation = this.schemaMapping.getXSDSchemaLocation();
        return "Delete schema mapping for file " + "''" + xsdSchemaFileLocation + "''";
    }

    @Override
    protected IResource getModifiedResource() {
        return this.schemaConversionFile;
    }

    @Override
    public Change perform(IProgressMonitor pm) throws CoreException {

        // With a null record or mapping nothing is removed or saved, but an undo change is still
        // returned.
        if (this.record != null && this.schemaMapping != null) {
            this.record.removeSchemaMapping(this.schemaMapping);
            this.record.save();
        }

        return new DeleteSchemaMappingUndoChange(this.schemaConversionFile, this.record, this.schemaMapping, this.index);
    }

}
