package com.tibco.bw.binding.odata.design.refactoring.change;

import com.tibco.bw.binding.odata.design.schemaconverter.model.EntityTypeMapping;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.resource.ResourceChange;

/**
 * Team Refactoring event handler for schema conversion file for the change of
 * the 'name' attribute and the XSD element name of an entity type mapping
 * element.
 */
public class UpdateEntityTypeMappingChange extends ResourceChange {

    /**
     * Associated schema conversion file.
     */
    protected IFile schemaConversionFile;

    /**
     * Entity type mapping.
     */
    protected EntityTypeMapping entityTypeMapping;

    /**
     * Has entity type name change flag.
     */
    protected boolean hasEntityTypeNameChange;

    /**
     * Old entity type name value.
     */
    protected String oldEntityTypeName;
    /**
     * New entity type name value.
     */
    protected String newEntityTypeName;

    /**
     * Has XSD element name change flag.
     */
    protected boolean hasXSDElementNameChange;

    /**
     * Old XSD element name value.
     */
    protected String oldXSDElementName;

    /**
     * New XSD element name value.
     */
    protected String newXSDElementName;

    /**
     * Constructor
     * 
     * @param schemaConversionFile
     * @param entityTypeMapping
     */
    public UpdateEntityTypeMappingChange(final IFile schemaConversionFile,
            final EntityTypeMapping entityTypeMapping) {
        // Both change flags start false, so perform saves nothing until a new name or new XSD
        // element name setter has been called.
        this.schemaConversionFile = schemaConversionFile;
        this.entityTypeMapping = entityTypeMapping;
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
     * @return the entityTypeMapping
     */
    public EntityTypeMapping getEntityTypeMapping() {
        return entityTypeMapping;
    }

    /**
     * @param entityTypeMapping
     *            the entityTypeMapping to set
     */
    public void setEntityTypeMapping(final EntityTypeMapping entityTypeMapping) {
        this.entityTypeMapping = entityTypeMapping;
    }

    /**
     * @return the hasEntityTypeNameChange
     */
    public boolean isHasEntityTypeNameChange() {
        return hasEntityTypeNameChange;
    }

    /**
     * @param hasEntityTypeNameChange
     *            the hasEntityTypeNameChange to set
     */
    public void setHasEntityTypeNameChange(final boolean hasEntityTypeNameChange) {
        this.hasEntityTypeNameChange = hasEntityTypeNameChange;
    }

    /**
     * @return the oldEntityTypeName
     */
    public String getOldEntityTypeName() {
        return oldEntityTypeName;
    }

    /**
     * @param oldEntityTypeName
     *            the oldEntityTypeName to set
     */
    public void setOldEntityTypeName(final String oldEntityTypeName) {
        this.oldEntityTypeName = oldEntityTypeName;
    }

    /**
     * @return the newEntityTypeName
     */
    public String getNewEntityTypeName() {
        return newEntityTypeName;
    }

    /**
     * @param newEntityTypeName
     *            the newEntityTypeName to set
     */
    public void setNewEntityTypeName(final String newEntityTypeName) {
        this.newEntityTypeName = newEntityTypeName;

        // Setting a new name always marks the name as changed. Setting only the old name does not,
        // so callers must set the new value for it to apply.
        setHasEntityTypeNameChange(true);
    }

    /**
     * @return the hasXSDElementNameChange
     */
    public boolean isHasXSDElementNameChange() {
        return hasXSDElementNameChange;
    }

    /**
     * @param hasXSDElementNameChange
     *            the hasXSDElementNameChange to set
     */
    public void setHasXSDElementNameChange(
            final boolean hasXSDElementNameChange) {
        this.hasXSDElementNameChange = hasXSDElementNameChange;
    }

    /**
     * @return the oldXSDElementName
     */
    public String getOldXSDElementName() {
        return oldXSDElementName;
    }

    /**
     * @param oldXSDElementName
     *            the oldXSDElementName to set
     */
    public void setOldXSDElementName(final String oldXSDElementName) {
        this.oldXSDElementName = oldXSDElementName;
    }

    /**
     * @return the newXSDElementName
     */
    public String getNewXSDElementName() {
        return newXSDElementName;
    }

    /**
     * @param newXSDElementName
     *            the newXSDElementName to set
     */
    public void setNewXSDElementName(final String newXSDElementName) {
        this.newXSDElementName = newXSDElementName;

        // As with the entity type name, only setting the new value raises the flag.
        setHasXSDElementNameChange(true);
    }

    /**
     * Builds the label for this change. For example, with both flags set, A to B and x to y gives:
     * Change name attribute from ''A'' to ''B'' and XSD element name attribute from ''x'' to
     * ''y''. With neither flag set the label is just "Change".
     */
    @Override
    public String getName() {
        String name = "Change"; //$NON-NLS-1$
        // Records whether a clause was already appended, so that a following clause is joined with
        // " and".
        boolean hasOtherChanges = false;

        if (hasEntityTypeNameChange) {
            if (hasOtherChanges) {
                name += " and"; //$NON-NLS-1$
            }

            name += " name attribute from ''" + oldEntityTypeName + "'' to ''" //$NON-NLS-1$ //$NON-NLS-2$
                    + newEntityTypeName + "''"; //$NON-NLS-1$
            
            hasOtherChanges = true;
        }

        if (hasXSDElementNameChange) {
            if (hasOtherChanges) {
                name += " and"; //$NON-NLS-1$
            }

            name += " XSD element name attribute from ''" + oldXSDElementName + "'' to ''" //$NON-NLS-1$ //$NON-NLS-2$
                    + newXSDElementName + "''"; //$NON-NLS-1$

            hasOtherChanges = true;
        }

        return name;
    }

    @Override
    protected IResource getModifiedResource() {
        // The refactoring framework reports this file as the modified element of the change.
        return schemaConversionFile;
    }

    /**
     * Applies the new values to the mapping and returns a change that restores the old ones. With
     * no file or no mapping, nothing is written and null is returned, so no undo is offered.
     */
    @Override
    public Change perform(final IProgressMonitor pm) throws CoreException {
        Change undoChange = null;

        if (schemaConversionFile != null && entityTypeMapping != null) {
            if (hasEntityTypeNameChange) {
                entityTypeMapping.setName(newEntityTypeName);
            }

            if (hasXSDElementNameChange) {
                entityTypeMapping.setXSDElementName(newXSDElementName);
            }

            // Saves once after both updates, and not at all when neither value changed.
            if (hasEntityTypeNameChange || hasXSDElementNameChange) {
                entityTypeMapping.save();
            }

            // The undo targets the same file and mapping with old and new swapped. It is built
            // even when no flag is set, and performing it then saves nothing.
            undoChange = new UpdateEntityTypeMappingChange(
                    this.schemaConversionFile, this.entityTypeMapping);

            if (hasEntityTypeNameChange) {
                ((UpdateEntityTypeMappingChange) undoChange)
                        .setOldEntityTypeName(newEntityTypeName);
                ((UpdateEntityTypeMappingChange) undoChange)
                        .setNewEntityTypeName(oldEntityTypeName);
                ((UpdateEntityTypeMappingChange) undoChange)
                        .setHasEntityTypeNameChange(true);
            }

            if (hasXSDElementNameChange) {
                ((UpdateEntityTypeMappingChange) undoChange)
                        .setOldXSDElementName(newXSDElementName);
                ((UpdateEntityTypeMappingChange) undoChange)
                        .setNewXSDElementName(oldXSDElementName);
                ((UpdateEntityTypeMappingChange) undoChange)
                        .setHasXSDElementNameChange(true);
            }
        }

        return undoChange;
    }
}
