/*
 * Records pending edits to a schema mapping's XSD schema location and target namespace and, when a
 * project is renamed, to the project of the record collection above the mapping. Callers construct
 * it and then call the location and namespace setters before the framework calls perform. perform
 * writes the new values into the mapping, sets the project two parent levels up, saves when either
 * attribute changed, and returns an inverse change. The inverse swaps each old/new pair and swaps
 * the two projects, so it restores the previous state.
 */
package com.tibco.bw.binding.odata.design.refactoring.change;

import com.tibco.bw.binding.odata.design.schemaconverter.model.SchemaConversionRecord;
import com.tibco.bw.binding.odata.design.schemaconverter.model.SchemaConversionRecords;
import com.tibco.bw.binding.odata.design.schemaconverter.model.SchemaMapping;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.resource.ResourceChange;

/**
 * Team Refactoring event handler for schema conversion file for the change of
 * the 'xsdSchemaLocation' attribute and 'xsdSchemaTargetNamespace' of the
 * schema mapping.
 */
public class UpdateSchemaMappingChange extends ResourceChange {

    /**
     * Associated schema conversion file.
     */
    protected IFile schemaConversionFile;

    /**
     * Schema mapping.
     */
    protected SchemaMapping schemaMapping;

    /**
     * XSD schema location change flag.
     */
    protected boolean hasXSDSchemaLocationChange;

    /**
     * Old XSD schema location value.
     */
    protected String oldXSDchemaLocation;

    /**
     * New XSD schema location value.
     */
    protected String newXSDSchemaLocation;

    /**
     * XSD schema targetNamespace change flag.
     */
    protected boolean hasXSDSchemaTargetNamespaceChange;

    /**
     * Old XSD schema targetNamespace value.
     */
    protected String oldXSDSchemaTargetNamespace;

    /**
     * New XSD schema targetNamespace value.
     */
    protected String newXSDSchemaTargetNamespace;

    /**
     * When true, perform walks from the mapping to its record and then to the record collection
     * and assigns newProject there; passed unchanged to the undo change.
     */
    protected boolean isRenameProject;

    /**
     * Project before the rename; becomes the undo change's newProject.
     */
    protected IProject oldProject;

    /**
     * Project assigned during perform; becomes the undo change's oldProject.
     */
    protected IProject newProject;

    /**
     * Constructor
     * 
     * @param schemaConversionFile
     * @param schemaMapping
     */
    public UpdateSchemaMappingChange(final IFile schemaConversionFile,
            final SchemaMapping schemaMapping, boolean isRenameProject,
            IProject oldProject, IProject newProject) {
        // No attribute values are set here, so both change flags start false and only the setters
        // raise them.
        this.schemaConversionFile = schemaConversionFile;
        this.schemaMapping = schemaMapping;
        this.isRenameProject = isRenameProject;
        this.oldProject = oldProject;
        this.newProject = newProject;
    }

    /**
     * @return the hasXSDSchemaLocationChange
     */
    public boolean hasXSDSchemaLocationChange() {
        return hasXSDSchemaLocationChange;
    }

    /**
     * @param hasXSDSchemaLocationChange
     *            the hasXSDSchemaLocationChange to set
     */
    public void setHasXSDSchemaLocationChange(
            final boolean hasXSDSchemaLocationChange) {
        this.hasXSDSchemaLocationChange = hasXSDSchemaLocationChange;
    }

    /**
     * @return the oldXSDSchemaLocation
     */
    public String getOldXSDSchemaLocation() {
        return oldXSDchemaLocation;
    }

    /**
     * @param oldXSDSchemaLocation
     *            the oldXSDSchemaLocation to set
     */
    public void setOldXSDSchemaLocation(final String oldXSDSchemaLocation) {
        this.oldXSDchemaLocation = oldXSDSchemaLocation;

        // Setting either the old or the new location raises the location flag on its own.
        this.hasXSDSchemaLocationChange = true;
    }

    /**
     * @return the newXSDSchemaLocation
     */
    public String getNewXSDSchemaLocation() {
        return newXSDSchemaLocation;
    }

    /**
     * @param newXSDSchemaLocation
     *            the newXSDSchemaLocation to set
     */
    public void setNewXSDSchemaLocation(final String newXSDSchemaLocation) {
        this.newXSDSchemaLocation = newXSDSchemaLocation;

        // Raising the flag here lets the undo change pick up the location edit from these setters
        // alone.
        this.hasXSDSchemaLocationChange = true;
    }

    /**
     * @return the hasXSDSchemaTargetNamespaceChange
     */
    public boolean hasXSDSchemaTargetNamespaceChange() {
        return hasXSDSchemaTargetNamespaceChange;
    }

    /**
     * @param hasXSDSchemaTargetNamespaceChange
     *            the hasXSDSchemaTargetNamespaceChange to set
     */
    public void setHasXSDSchemaTargetNamespaceChange(
            final boolean hasXSDSchemaTargetNamespaceChange) {
        this.hasXSDSchemaTargetNamespaceChange = hasXSDSchemaTargetNamespaceChange;
    }

    /**
     * @return the oldXSDSchemaTargetNamespace
     */
    public String getOldXSDSchemaTargetNamespace() {
        return oldXSDSchemaTargetNamespace;
    }

    /**
     * @param oldXSDSchemaTargetNamespace
     *            the oldXSDSchemaTargetNamespace to set
     */
    public void setOldXSDSchemaTargetNamespace(
            final String oldXSDSchemaTargetNamespace) {
        this.oldXSDSchemaTargetNamespace = oldXSDSchemaTargetNamespace;

        // The namespace flag is independent of the location flag; either one alone is enough for
        // perform to save.
        this.hasXSDSchemaTargetNamespaceChange = true;
    }

    /**
     * @return the newXSDSchemaTargetNamespace
     */
    public String getNewXSDSchemaTargetNamespace() {
        return newXSDSchemaTargetNamespace;
    }

    /**
     * @param newXSDSchemaTargetNamespace
     *            the newXSDSchemaTargetNamespace to set
     */
    public void setNewXSDSchemaTargetNamespace(
            final String newXSDSchemaTargetNamespace) {
        this.newXSDSchemaTargetNamespace = newXSDSchemaTargetNamespace;

        // Setting the new namespace marks the namespace as changed, even if no old value was
        // given.
        this.hasXSDSchemaTargetNamespaceChange = true;
    }

    @Override
    public String getName() {
        // With no flags set, the result is just "Change".
        String name = "Change"; //$NON-NLS-1$
        // Tracks whether an earlier part was added, so " and" is inserted only between two parts.
        boolean hasOtherChanges = false;

        // Example with both flags set: Change xsdSchemaLocation attribute from ''a.xsd'' to
        // ''b.xsd'' and xsdSchemaTargetNamespace attribute from ''urn:a'' to ''urn:b''.
        if (hasXSDSchemaLocationChange) {
            if (hasOtherChanges) {
                name += " and"; //$NON-NLS-1$
            }

            name += " xsdSchemaLocation attribute from ''" + oldXSDchemaLocation + "'' to ''" //$NON-NLS-1$ //$NON-NLS-2$
                    + newXSDSchemaLocation + "''"; //$NON-NLS-1$

            hasOtherChanges = true;
        }

        // Reached with hasOtherChanges true only when the location part was added, which is what
        // puts " and" between the two parts.
        if (hasXSDSchemaTargetNamespaceChange) {
            if (hasOtherChanges) {
                name += " and"; //$NON-NLS-1$
            }

            name += " xsdSchemaTargetNamespace attribute from ''" + oldXSDSchemaTargetNamespace + "'' to ''" //$NON-NLS-1$ //$NON-NLS-2$
                    + newXSDSchemaTargetNamespace + "''"; //$NON-NLS-1$

            hasOtherChanges = true;
        }

        return name;
    }

    @Override
    protected IResource getModifiedResource() {
        return schemaConversionFile;
    }

    @Override
    public Change perform(final IProgressMonitor pm) throws CoreException {
        Change undoChange = null;

        // With no file or no mapping, nothing is applied and null is returned, meaning no undo.
        if (schemaConversionFile != null && schemaMapping != null) {

            // Both attribute updates happen in memory first; the mapping is written once below.
            if (hasXSDSchemaTargetNamespaceChange) {
                schemaMapping.setXSDSchemaTargetNamespace(newXSDSchemaTargetNamespace);
            }

            if (hasXSDSchemaLocationChange) {
                schemaMapping.setXSDSchemaLocation(newXSDSchemaLocation);
            }

            // Each parent may be null; the project is set only when both the record and its
            // collection exist.
            if (isRenameProject) {
                final SchemaConversionRecord record = schemaMapping.getParent();
                if (record != null) {
                    final SchemaConversionRecords records = record.getParent();
                    if (records != null) {
                        records.setProject(newProject);
                    }
                }
            }

            // Save happens after the project update, so the project is already set whenever the
            // mapping is saved; a rename with no attribute change leads to no save here.
            if (hasXSDSchemaLocationChange || hasXSDSchemaTargetNamespaceChange) {
                schemaMapping.save();
            }

            // The projects are passed in reverse order so the inverse moves the record collection
            // back to oldProject.
            undoChange = new UpdateSchemaMappingChange(
                    this.schemaConversionFile, this.schemaMapping,
                    isRenameProject, newProject, oldProject);

            // Locations are swapped: a change from "a.xsd" to "b.xsd" yields an undo change from
            // "b.xsd" to "a.xsd".
            if (hasXSDSchemaLocationChange) {
                ((UpdateSchemaMappingChange) undoChange)
                        .setOldXSDSchemaLocation(newXSDSchemaLocation);
                ((UpdateSchemaMappingChange) undoChange)
                        .setNewXSDSchemaLocation(oldXSDchemaLocation);
                ((UpdateSchemaMappingChange) undoChange)
                        .setHasXSDSchemaLocationChange(true);
            }

            // The namespace pair is reversed in the same way, and only when the namespace was
            // changed here.
            if (hasXSDSchemaTargetNamespaceChange) {
                ((UpdateSchemaMappingChange) undoChange)
                        .setOldXSDSchemaTargetNamespace(newXSDSchemaTargetNamespace);
                ((UpdateSchemaMappingChange) undoChange)
                        .setNewXSDSchemaTargetNamespace(oldXSDSchemaTargetNamespace);
                ((UpdateSchemaMappingChange) undoChange)
                        .setHasXSDSchemaTargetNamespaceChange(true);
            }

        }

        // Null only when the file or the mapping was missing.
        return undoChange;
    }
}
