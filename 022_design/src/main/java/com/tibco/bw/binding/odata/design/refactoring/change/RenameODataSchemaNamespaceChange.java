/*
 * Renames the namespace of an OData schema during a refactoring, covering both the schema instance
 * open in an editor and the persisted instance when the two differ. perform suspends editor
 * change-event handling and runs performChange inside progress reporting. It saves the working
 * copy only when the copy was clean beforehand and a schema really changed, then restores the
 * event state. performChange applies the rename through an EMF recording command on the editing
 * domain and sets two flags that perform reads afterwards. The undo change is a new instance with
 * the old and new namespaces swapped.
 */
package com.tibco.bw.binding.odata.design.refactoring.change;

import com.tibco.bw.binding.odata.design.refactoring.ODataRefactoringHelper;
import com.tibco.bw.odata.model.Schema;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.zion.common.ZionCommon;
import com.tibco.zion.common.internal.Messages;
import com.tibco.zion.common.internal.XSDValidation;
import com.tibco.zion.common.refactoring.base.RefactoringHelper;
import com.tibco.zion.common.util.EditingDomainUtil;
import com.tibco.zion.common.util.EditorOpeningRuleHelper;

import java.io.IOException;
import java.text.MessageFormat;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.ChangeDescriptor;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.resource.ResourceChange;

/**
 * This class represents a change for updating an OData schema namespace
 * when refactoring.
 */
public class RenameODataSchemaNamespaceChange extends ResourceChange {

    /**
     * The in-memory instance of the OData EMF model shown in the XSD Editor.
     */
    protected EObject          eObject;

    /** The Change Descriptor. */
    protected ChangeDescriptor descriptor;

    /** The in-memory instance of the OData schema. */
    protected Schema           inMemorySchema;

    /**
     * The current persisted instance of the OData schema, which might be
     * different from the in-memory instance.
     */
    protected Schema           currentSchema;

    /** The OData schema namespace that needs to be changed. */
    protected String           oldNamespace;

    /** The updated OData schema namespace. */
    protected String           newNamespace;

    /** Flag to indicate whether the in-memory schema was changed. */
    protected boolean          isInMemorySchemaChanged = false;

    /** Flag to indicate whether the current persisted schema was changed. */
    protected boolean          isCurrentSchemaChanged  = false;

    /**
     * The constructor looks up the persisted counterpart of the given schema. When the helper
     * returns anything other than a Schema, the in-memory schema is used for both fields, and
     * performChange then updates it only once.
     */
    public RenameODataSchemaNamespaceChange(Schema inMemorySchema, String oldNamespace,
            String newNamespace) {
        eObject = inMemorySchema;
        this.inMemorySchema = inMemorySchema;

        EObject currentEObject = RefactoringHelper.INSTANCE.getCurrentEObject(inMemorySchema);
        if (currentEObject instanceof Schema) {
            this.currentSchema = (Schema) currentEObject;
        } else {
            this.currentSchema = inMemorySchema;
        }

        this.oldNamespace = oldNamespace;
        this.newNamespace = newNamespace;
    }

    @Override
    public ChangeDescriptor getDescriptor() {
        return descriptor;
    }

    public void setDescriptor(ChangeDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    /**
     * The in-memory schema is reported as the modified element; getModifiedResource maps that
     * object's EMF resource to a workspace resource through the helper.
     */
    @Override
    public Object getModifiedElement() {
        return eObject;
    }

    @Override
    protected IResource getModifiedResource() {
        return RefactoringHelper.INSTANCE.getIResourceFromEResource(eObject.eResource());
    }

    /**
     * @return the inMemoryODataSchema
     */
    public Schema getInMemorySchema() {
        return inMemorySchema;
    }

    /**
     * @return the currentODataSchema
     */
    public Schema getCurrentSchema() {
        return currentSchema;
    }

    /**
     * @return the oldNamespace
     */
    public String getOldNamespace() {
        return oldNamespace;
    }

    /**
     * @return the newNamespace
     */
    public String getNewNamespace() {
        return newNamespace;
    }

    @Override
    public String getName() {
        // Formats a localized label with the old namespace as the first argument and the new
        // namespace as the second.
        return MessageFormat.format(Messages.getString("RenameXSDSchemaNamespaceChange.name.label"), //$NON-NLS-1$
                getOldNamespace(), getNewNamespace());
    }

    public void initializeValidationData(IProgressMonitor pm) {
    }

    @Override
    public RefactoringStatus isValid(IProgressMonitor pm) throws CoreException, OperationCanceledException {
        RefactoringStatus result = new RefactoringStatus();

        // Only the new namespace is validated; any fatal error from that validation reaches the
        // refactoring framework through the merged status.
        result.merge(XSDValidation.INSTANCE.validateRefactoringXSDSchemaNamespace(getNewNamespace()));
        if (result.hasFatalError()) {
            return result;
        }

        return result;
    }

    @Override
    public Change perform(IProgressMonitor pm) throws CoreException {
        // Progress is split into 20 units spent before the change and 80 units given to
        // performChange through a sub-monitor.
        pm.beginTask(getName(), 100);
        try {
        	// start ignore Event
            final WorkingCopy wc = getWorkingCopy();
            pm.worked(20);
            // Indicates whether we were already ignoring.
            boolean wasIgnoringChanges = EditorOpeningRuleHelper
                    .startIgnoreChangesIfNotSet(wc);
            // The inner try makes sure event ignoring is stopped only when this call started it,
            // even if performChange throws.
            try {
            
            // Used for saving. Saves leaving the dirty state untouched.
            boolean wasDirty = wc != null && wc.isWorkingCopyDirty();
            // The undo change.
            final Change undoChange = performChange(new SubProgressMonitor(pm, 80));
            // A working copy that was already dirty before the change is not saved here, so its
            // dirty state stays as it was. A clean copy is saved only when performChange set at
            // least one of the two flags.
            if (wc != null && !wasDirty && (isCurrentSchemaChanged || isInMemorySchemaChanged)) {
                // We need to manually save the changed resources.
                try {
                    wc.save();
                    pm.worked(90);
                } catch (IOException ex) {
                    ex.printStackTrace();
                    ZionCommon.getDefault().getLog()
                            .log(new Status(IStatus.ERROR, "com.tibco.zion.common", ex.getMessage(), ex));
                }
            }
            return undoChange;
            } finally {
                if (!wasIgnoringChanges) {
                    EditorOpeningRuleHelper.stopIgnoreChangesIfNotSet(wc);
                }
            }
        } finally {
            pm.done();
        }
    }

    protected Change performChange(IProgressMonitor pm) throws CoreException {
        // Both flags are reset first so that values left over from an earlier run of this instance
        // cannot trigger a save.
        isCurrentSchemaChanged = false;
        isInMemorySchemaChanged = false;

        TransactionalEditingDomain editingDomain = getEditingDomain();
        // With no editing domain, nothing is modified and both flags stay false, yet the swapped
        // undo change is still returned.
        if (editingDomain != null) {
            RecordingCommand recordingCommand = new RecordingCommand(editingDomain) {
                @Override
                protected void doExecute() {
                    Schema currentSchema = getCurrentSchema();
                    Schema inMemorySchema = getInMemorySchema();
                    String newNamespace = getNewNamespace();

                    if (currentSchema != null) {
                        String theOldNamespace = currentSchema.getNamespace();
                        // A null namespace counts as different. A schema already on the new
                        // namespace is left alone and its flag stays false; for example, a current
                        // value of "urn:a" with a new value of "urn:a" makes no change.
                        if (theOldNamespace == null || !theOldNamespace.equals(newNamespace)) {
                            ODataRefactoringHelper.INSTANCE.setSchemaNamespace(currentSchema, newNamespace);
                            isCurrentSchemaChanged = true;
                        }
                    }
                    // The identity check stops the same object from being renamed twice when the
                    // constructor fell back to the in-memory schema for both fields.
                    if (inMemorySchema != null && inMemorySchema != currentSchema) {
                        String theOldNamespace = getInMemorySchema().getNamespace();
                        if (theOldNamespace == null || !theOldNamespace.equals(newNamespace)) {
                            ODataRefactoringHelper.INSTANCE.setSchemaNamespace(inMemorySchema, newNamespace);
                            isInMemorySchemaChanged = true;
                        }
                    }
                }
            };
            // Executing through the transactional command stack runs the recorded edits inside a
            // write transaction and adds them to the domain's undo history.
            editingDomain.getCommandStack().execute(recordingCommand);
        }
        // The undo change swaps the two namespaces, and its constructor recomputes the persisted
        // schema from the in-memory one.
        return new RenameODataSchemaNamespaceChange(getInMemorySchema(), getNewNamespace(), getOldNamespace());
    }

    /**
     * @return The working copy of the resource containing the schema.
     */
    protected WorkingCopy getWorkingCopy() {
        return RefactoringHelper.INSTANCE.getWorkingCopy(eObject);
    }

    /**
     * @return The transactional editing domain.
     */
    public TransactionalEditingDomain getEditingDomain() {
        return EditingDomainUtil.INSTANCE.getEditingDomain(eObject);
    }

}
