/*
 * Rewrites the EDM file location attribute of an OData binding after a resource rename or move.
 * When a project is also renamed, the binding is looked up again in the new project by mapping its
 * URI from the old project to the new one. That copy is then the one edited, saved and reported as
 * the modified resource; otherwise the original binding is used. performChange sets the new
 * location inside an EMF recording command and returns a change with the locations and projects
 * swapped, which serves as the undo.
 */
package com.tibco.bw.binding.odata.design.refactoring.change;

import com.tibco.bw.binding.odata.ODataBinding;
import com.tibco.bw.binding.odata.design.refactoring.ODataRefactoringHelper;
import com.tibco.bw.core.design.resource.refactoring.base.BaseEMFChange;
import com.tibco.bw.core.design.resource.refactoring.base.RefactoringHelper;
import com.tibco.bw.core.design.resource.refactoring.base.RefactoringUtils;
import com.tibco.xpd.resources.WorkingCopy;

import java.text.MessageFormat;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.ltk.core.refactoring.Change;

/**
 * This class represents a change for updating CompositeODataBinding when refactoring
 *
 */
public class RenameResourceUpdateCompositeODataBindingChange extends BaseEMFChange {

    /** The OData Binding instance in CompositeODataBinding. */
    protected ODataBinding binding;

    /** The OData Binding instance in reopened process. */
    protected ODataBinding targetBinding;

    /** The old file location where edmFileLocation attribute is defined. */
    protected String       oldLocation;

    /** The new file location for edmFileLocation attribute. */
    protected String       newLocation;

    /** Indicates the move involves project rename. */
    protected boolean      isRenameProject;

    /** The old project. */
    protected IProject     oldProject;

    /** The new project. */
    protected IProject     newProject;

    public RenameResourceUpdateCompositeODataBindingChange(ODataBinding binding, String oldLocation,
            String newLocation, boolean isRenameProject, IProject oldProject, IProject newProject) {
        
        super(binding);
        
        // A null binding is rejected here because getName and getTargetODataBinding dereference it
        // without further checks.
        if (binding == null) {
            throw new IllegalArgumentException("binding is null."); //$NON-NLS-1$
        }
        this.binding = binding;

        this.oldLocation = oldLocation;
        this.newLocation = newLocation;

        this.isRenameProject = isRenameProject;

        this.oldProject = oldProject;
        this.newProject = newProject;
    }

    @Override
    public String getName() {
        String bindingName = binding.getName();
        // The doubled single quotes are MessageFormat escapes, so each location appears in single
        // quotes; for example, the result reads: Update OData Binding [b] edmFileLocation
        // attribute from 'a.edmx' to 'b.edmx'.
        String message = "Update OData Binding [{0}] edmFileLocation attribute from ''{1}'' to ''{2}''.";
        message = MessageFormat.format(message, bindingName, this.oldLocation, this.newLocation);
        return message;
    }

    @Override
    protected IResource getModifiedResource() {
        // The resource is taken from the target binding, which after a project rename lives in the
        // new project.
        ODataBinding targetBinding = getTargetODataBinding();
        return RefactoringUtils.getIResourceFromEResource(targetBinding.eResource());
    }

    /**
     * @return The editor working copy.
     */
    protected WorkingCopy getWorkingCopy() {
        ODataBinding targetBinding = getTargetODataBinding();
        return RefactoringHelper.INSTANCE.getWorkingCopy(targetBinding);
    }

    @Override
    protected Change performChange(IProgressMonitor pm) throws CoreException {
        TransactionalEditingDomain editingDomain = getEditingDomain();

        ODataBinding targetBinding = getTargetODataBinding();

        // When either the target binding or the editing domain is missing, nothing is changed, but
        // the reverse change is still returned.
        if (targetBinding != null && editingDomain != null) {
            RecordingCommand recordingCommand = new RecordingCommand(editingDomain) {
                @Override
                protected void doExecute() {
                    // Here targetBinding is the local variable captured by the anonymous command,
                    // not the cached field.
                    targetBinding.setEdmFileLocation(newLocation);
                }
            };
            editingDomain.getCommandStack().execute(recordingCommand);
        }
        // Locations and projects are passed in swapped order, so the returned change writes the
        // old location back.
        return new RenameResourceUpdateCompositeODataBindingChange(this.binding, this.newLocation, this.oldLocation,
                this.isRenameProject, this.newProject, this.oldProject);
    }

    /**
     * @return The OData Binding in the re-opened process if the containing
     *         process is also being refactored, or the original OData Binding
     *         instance otherwise.
     */
    protected ODataBinding getTargetODataBinding() {
        // The lookup result is cached in targetBinding. A failed lookup leaves the field null so
        // the next call tries again, and the original binding is returned in the meantime.
        if (isRenameProject) {
            if (targetBinding == null) {
                // The helper rewrites the binding's URI, which points into the old project, to
                // point into the new project, and the result is then resolved within that project.
                URI uri = EcoreUtil.getURI(binding);
                URI newURI = ODataRefactoringHelper.INSTANCE.getTargetURI(oldProject, newProject, uri);
                ODataBinding newBinding = ODataRefactoringHelper.INSTANCE.getODataBinding(newProject, newURI);
                if (newBinding != null) {
                    targetBinding = newBinding;
                }
            }
            if (targetBinding != null) {
                return targetBinding;
            }
        }
        return binding;
    }
}
