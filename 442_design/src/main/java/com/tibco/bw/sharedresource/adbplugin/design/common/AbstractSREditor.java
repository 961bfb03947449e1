/*
 * A base form editor bound to the XPD working copy of a workspace file. init checks that the input
 * is an existing file, offers to add the required project nature, obtains the working copy and
 * refuses the AMX_2.x format. It then registers a listener that turns the working copy's DIRTY,
 * RELOADED and REMOVED events into dirty-state updates, reopening at a new location, or closing.
 * Saving delegates to the working copy, and save-as is not offered. Saveables come from a
 * ResourceSaveableManager set up once the working copy is known, and dispose detaches both the
 * listener and that manager.
 */
package com.tibco.bw.sharedresource.adbplugin.design.common;

import com.tibco.amf.design.sr.core.SRCoreActivator;
import com.tibco.amf.tools.composite.resources.ui.internal.actions.TransformToSOAProjectCommandHandler;
import com.tibco.amf.tools.composite.resources.util.ResourceSaveableManager;
import com.tibco.amf.tools.composite.resources.wc.SDSWorkingCopy;
import com.tibco.bw.sharedresource.common.design.internal.Messages;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.XpdResourcesPlugin;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.Saveable;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.part.FileEditorInput;

public abstract class AbstractSREditor extends FormEditor {

    /**
     * Set in init and still null when the input file is missing. Subclasses reach it through
     * getWorkingCopy.
     */
    private WorkingCopy wc;

    /**
     * Created at most once, so repeated initWorkingCopy calls on this editor register only one
     * listener. dispose removes it again.
     */
    private PropertyChangeListener wcListener;

    private ResourceSaveableManager saveableManager = new ResourceSaveableManager();

    @Override
    public void init(IEditorSite site, IEditorInput input) throws PartInitException {
        // super.init runs first so the site and shell exist before validInput and the nature check
        // use them.
        super.init(site, input);
        // A missing file is not an error: validInput has already started closing the editor, and
        // it is disposed instead of failing to open.
        if (validInput(input)) {

            IFile file = ((IFileEditorInput) input).getFile();
            // Declining the conversion or a failed conversion stops the editor from opening,
            // reported as an INFO status rather than an error.
            if (!ensureInSOAProject(file, site.getShell())) {
                throw new PartInitException(new Status(IStatus.INFO, "com.tibco.bw.sharedresource.common.design", Messages.No_Tibco_Nature_Error));
            }
            this.wc = initWorkingCopy(input);
            if (this.wc == null) {
                throw new PartInitException(Messages.AbstractSREditor_0);
            }
            // Working copies in the AMX_2.x format are refused, and the editor does not open.
            if (this.wc instanceof SDSWorkingCopy && ((SDSWorkingCopy) this.wc).isVersionFormat("AMX_2.x")) {
            	 throw new PartInitException(new Status(IStatus.INFO, "com.tibco.bw.sharedresource.common.design", Messages.AbstractSREditor_Is2xFormat));
			}

            setPartName(input.getName());
            // The saveable manager is tied to the working copy only after all checks pass.
            this.saveableManager.init(this.wc);
        }
        else {
            dispose();
        }
    }

    /**
     * Non-file input throws. For a file that no longer exists, the editor closes itself through
     * close when it has a site and shell, otherwise through the active page, and false is
     * returned.
     */
    private boolean validInput(IEditorInput editorInput) throws PartInitException {
        if (!(editorInput instanceof FileEditorInput)) {
            throw new PartInitException(Messages.AbstractSREditor_1);
        }
        if (!((FileEditorInput) editorInput).getFile().exists()) {
            if (getSite() != null && getSite().getShell() != null) {
                close(false);
            }
            else {
                PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
                    .closeEditor(getActiveEditor(), false);
            }
            return false;
        }

        return true;
    }

    protected WorkingCopy initWorkingCopy(IEditorInput input) throws PartInitException {
        IFile file = ((FileEditorInput) input).getFile();
        // With no site a null working copy is returned rather than thrown, and init then rejects
        // it with its own message.
        WorkingCopy wc = XpdResourcesPlugin.getDefault().getWorkingCopy(file);
        if (wc == null && getSite() != null) {
            throw new PartInitException(Messages.AbstractSREditor_2 + file.getFullPath().toString());
        }

        if (this.wcListener == null) {
            this.wcListener = new PropertyChangeListener() {

                public void propertyChange(PropertyChangeEvent evt) {
                    // DIRTY re-queries isDirty through the workbench. RELOADED reopens on the
                    // working copy's first Eclipse resource. REMOVED with an IPath new value means
                    // the file moved: the editor reopens there if the file exists, otherwise it
                    // closes.
                    if ("DIRTY".equals(evt.getPropertyName()))
                        editorDirtyStateChanged();
                    else if ("RELOADED".equals(evt.getPropertyName())) {
                        reloadModel((IFile) getWorkingCopy().getEclipseResources().get(0));
                    }
                    else if ("REMOVED".equals(evt.getPropertyName())) {
                        Object newLocation = evt.getNewValue();
                        if (newLocation instanceof IPath) {
                            IFile newFile =
                                ResourcesPlugin.getWorkspace().getRoot().getFile((IPath) newLocation);
                            if (newFile != null && newFile.exists()) {
                                reloadModel(newFile);
                            }
                            else {
                                close(false);
                            }
                        }
                        else {
                            close(false);
                        }
                    }
                }

            };
            wc.addListener(this.wcListener);
        }

        return wc;
    }

    protected void reloadModel(IFile newFile) {
        try {
            // A fresh editor is opened before this one closes, even when this one shows the file.
            // This one closes without saving even when opening fails, after the error is shown.
            getSite().getPage().openEditor(new FileEditorInput(newFile), getSite().getId(), true,
                IWorkbenchPage.MATCH_NONE);
        }
        catch (PartInitException e) {
            ErrorDialog.openError(getSite().getShell(), Messages.AbstractSREditor_3, null, e.getStatus());
        }
        close(false);
    }

    @Override
    public void dispose() {
        // The listener guard also covers dispose from init when the input was invalid. There no
        // working copy was fetched, so no listener exists.
        super.dispose();
        if (this.wcListener != null) {
            this.wc.removeListener(this.wcListener);
        }
        if (this.saveableManager != null) {
            this.saveableManager.dispose();
        }
    }

    public void doSave(IProgressMonitor monitor) {
        try {
            // Saving writes the working copy, whose dirty state then drives isDirty.
            this.wc.save();
        }
        catch (IOException e) {
            // Save failures are shown and logged but not rethrown, so the editor stays dirty; the
            // monitor is canceled so callers can tell that the save failed.
            String message = Messages.AbstractSREditor_4 + e.getLocalizedMessage();
            MessageDialog.openError(getSite().getShell(), Messages.AbstractSREditor_5, message);
            SRCoreActivator.getDefault().getLog()
                .log(new Status(IStatus.ERROR, "com.tibco.amf.design.sr.core", message, e));
            if (monitor != null) {
                monitor.setCanceled(true);
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object getAdapter(Class adapter) {
        // Lets other workbench parts adapt this editor to its WorkingCopy.
        if (adapter == WorkingCopy.class) {
            return getWorkingCopy();
        }

        return super.getAdapter(adapter);
    }

    /**
     * Intentionally empty; isSaveAsAllowed returns false, so the workbench does not offer save-as.
     */
    public void doSaveAs() {

    }

    public boolean isSaveAsAllowed() {
        return false;
    }

    /**
     * Assumes the working copy's domain is transactional. The cast fails otherwise.
     */
    protected TransactionalEditingDomain getEditingDomain() {
        return (TransactionalEditingDomain) getWorkingCopy().getEditingDomain();
    }

    protected WorkingCopy getWorkingCopy() {
        return this.wc;
    }

    @Override
    protected void createPages() {
        // An editor without a working copy builds no pages and closes instead.
        if (getWorkingCopy() == null) {
            close(false);
            return;
        }
        super.createPages();
    }

    public boolean isDirty() {
        // Dirty state comes from the working copy; an editor without one is never dirty.
        return getWorkingCopy() != null && getWorkingCopy().isWorkingCopyDirty();
    }

    /**
     * Active saveables and all saveables are the same set, taken from the manager.
     */
    public Saveable[] getActiveSaveables() {
        return this.saveableManager.getSaveables();
    }

    public Saveable[] getSaveables() {
        return this.saveableManager.getSaveables();
    }

    /**
     * Returns true when the project already has the XPD nature or after a successful conversion. A
     * CoreException from getNature, for example on a closed project, is treated as having no
     * nature, and the user is asked.
     */
    private boolean ensureInSOAProject(final IFile file, Shell shell) {
        IProject project = file.getProject();
        IProjectNature xpdNature = null;
        try {
            xpdNature = project.getNature("com.tibco.xpd.resources.xpdNature"); //$NON-NLS-1$
        }
        catch (CoreException e) {
        }

        if (xpdNature == null) {
            MessageBox msg = new MessageBox(shell, SWT.NO | SWT.YES | SWT.ICON_QUESTION);
            msg.setMessage(Messages.No_Tibco_Nature_Message);
            msg.setText(Messages.No_Tibco_Nature_Title);

            int result = msg.open();
            // Any answer other than Yes, including closing the box, stops the editor from opening.
            if (result != SWT.YES)
                return false;

            @SuppressWarnings("restriction")
            TransformToSOAProjectCommandHandler typeHandler = new TransformToSOAProjectCommandHandler() {
                @Override
                protected IProject getProject(ExecutionEvent event) {
                    return project;
                }
            };
            try {
                typeHandler.execute(null);
            }
            catch (ExecutionException e) {
                MessageDialog.openError(shell, Messages.No_Tibco_Nature_Title, e.getLocalizedMessage());
                return false;
            }
        }

        return true;
    }

}
