/*
 * Records a pending edit to a schema conversion record's location and, when a project is renamed,
 * to the project held by the record's parent collection. Callers construct it and then call the
 * location setters before the refactoring framework calls perform. perform applies the values to
 * the in-memory record, saves it when the location changed, and returns an inverse change of the
 * same class for undo. The inverse swaps the old and new locations and the two projects, so
 * performing it restores the previous location and project.
 */
package com.tibco.bw.binding.odata.design.refactoring.change;

import com.tibco.bw.binding.odata.design.schemaconverter.model.SchemaConversionRecord;
import com.tibco.bw.binding.odata.design.schemaconverter.model.SchemaConversionRecords;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.resource.ResourceChange;

/**
 * Team Refactoring event handler for schema conversion file for the change of
 * the 'location' attribute of the schema conversion record.
 */
public class UpdateSchemaConversionRecordChange extends ResourceChange {
    /**
     * Associated schema conversion file.
     */
    protected IFile schemaConversionFile;

    /**
     * Schema conversion record.
     */
    protected SchemaConversionRecord record;

    /**
     * Location change flag.
     */
    protected boolean hasODataFileLocationChange;

    /**
     * Old location value.
     */
    protected String oldODataFileLocation;

    /**
     * New location value.
     */
    protected String newODataFileLocation;

    /**
     * When true, perform assigns newProject to the record's parent collection; the same flag is
     * passed unchanged to the undo change.
     */
    protected boolean isRenameProject;

    /**
     * Project before the rename; the undo change receives it as its newProject, so undo sets it
     * back.
     */
    protected IProject oldProject;

    /**
     * Project assigned during perform; the undo change receives it as its oldProject.
     */
    protected IProject newProject;

    /**
     * Constructor
     * 
     * @param schemaConversionFile
     * @param record
     */
    public UpdateSchemaConversionRecordChange(
            final IFile schemaConversionFile,
            final SchemaConversionRecord record, boolean isRenameProject,
            IProject oldProject, IProject newProject) {
        // The constructor sets no location values, so hasODataFileLocationChange stays false until
        // a location setter is called.
        this.schemaConversionFile = schemaConversionFile;
        this.record = record;
        this.isRenameProject = isRenameProject;
        this.oldProject = oldProject;
        this.newProject = newProject;
    }

    @Override
    public String getName() {
        // Without a location change the name is just "Change"; with old "a/x" and new "b/x" it is
        // Change location attribute from ''a/x'' to ''b/x'', and the doubled quotes appear as
        // written because the text is concatenated, not formatted.
        String name = "Change"; //$NON-NLS-1$

        if (hasODataFileLocationChange) {
            name += " location attribute from ''" + oldODataFileLocation //$NON-NLS-1$
                    + "'' to ''" + newODataFileLocation + "''"; //$NON-NLS-1$ //$NON-NLS-2$
        }

        return name;
    }

    @Override
    protected IResource getModifiedResource() {
        // ResourceChange checks this file when validating the change and reports it as the
        // modified element.
        return schemaConversionFile;
    }

    /**
     * @return the schemaConversionFile
     */
    public IFile getSchemaConversionFile() {
        return schemaConversionFile;
    }

    /**
     * @param schemaConversionFile
     *            the schemaConversionFile to set
     */
    public void setSchemaConversionFile(final IFile schemaConversionFile) {
        this.schemaConversionFile = schemaConversionFile;
    }

    /**
     * @return the record
     */
    public SchemaConversionRecord getRecord() {
        return record;
    }

    /**
     * @param record
     *            the record to set
     */
    public void setRecord(final SchemaConversionRecord record) {
        this.record = record;
    }

    /**
     * @return the hasODataFileLocationChange
     */
    public boolean hasODataFileLocationChange() {
        return hasODataFileLocationChange;
    }

    /**
     * @param hasODataFileLocationChange
     *            the hasODataFileLocationChange to set
     */
    public void setHasODataFileLocationChange(
            final boolean hasODataFileLocationChange) {
        this.hasODataFileLocationChange = hasODataFileLocationChange;
    }

    /**
     * @return the oldODataFileLocation
     */
    public String getOldODataFileLocation() {
        return oldODataFileLocation;
    }

    /**
     * @param oldJsonSchemaLocation
     *            the oldODataFileLocation to set
     */
    public void setOldODataFileLocation(final String oldJsonSchemaLocation) {
        this.oldODataFileLocation = oldJsonSchemaLocation;

        // Either location setter raises the flag, so a single setter call makes getName and
        // perform treat the location as changed even if the other value is still null.
        this.hasODataFileLocationChange = true;
    }

    /**
     * @return the newODataFileLocation
     */
    public String getNewODataFileLocation() {
        return newODataFileLocation;
    }

    /**
     * @param newODataFileLocation
     *            the newODataFileLocation to set
     */
    public void setNewODataFileLocation(final String newODataFileLocation) {
        this.newODataFileLocation = newODataFileLocation;

        this.hasODataFileLocationChange = true;
    }

    @Override
    public Change perform(final IProgressMonitor pm) throws CoreException {
        Change undoChange = null;

        // With no file or no record, nothing is applied and null is returned, which the framework
        // takes to mean no undo is available.
        if (schemaConversionFile != null && record != null) {

            if (hasODataFileLocationChange) {
                record.setLocation(newODataFileLocation);
            }

            // The rename only updates the parent collection in memory; save below runs only when
            // the location changed, so it follows both updates.
            if (isRenameProject) {
                final SchemaConversionRecords records = record.getParent();
                if (records != null) {
                    records.setProject(newProject);
                }
            }

            if (hasODataFileLocationChange) {
                record.save();
            }

            // newProject and oldProject are passed in reverse order, so the inverse moves the
            // parent collection back to the original project.
            undoChange = new UpdateSchemaConversionRecordChange(
                    this.schemaConversionFile, this.record, isRenameProject,
                    newProject, oldProject);

            // The locations are swapped, e.g. old "a/x" and new "b/x" give an undo change from
            // "b/x" to "a/x".
            if (hasODataFileLocationChange) {
                ((UpdateSchemaConversionRecordChange) undoChange)
                        .setOldODataFileLocation(newODataFileLocation);
                ((UpdateSchemaConversionRecordChange) undoChange)
                        .setNewODataFileLocation(oldODataFileLocation);
                ((UpdateSchemaConversionRecordChange) undoChange)
                        .setHasODataFileLocationChange(true);
            }
        }

        // Null only when the guard above failed.
        return undoChange;
    }
}
