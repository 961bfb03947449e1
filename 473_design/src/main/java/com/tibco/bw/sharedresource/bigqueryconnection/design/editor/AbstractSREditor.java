/*
 * Provides a base form editor for shared-resource files, which binds one editor to one workspace
 * file and its model working copy. `init` first checks that the input is an existing file. It then
 * makes sure the project has the required nature, offering to convert it if not. Next it fetches
 * the working copy and refuses one of a given version format. Only then does it bind the
 * saveables. A listener on the working copy turns DIRTY, RELOADED and REMOVED events into a
 * dirty-state refresh, a reopen or a close. Saving goes through the working copy, Save As is
 * disabled, and subclasses reach the model through `getWorkingCopy` and `getEditingDomain`, which
 * return null until `init` has succeeded.
 */
package com.tibco.bw.sharedresource.bigqueryconnection.design.editor;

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

public abstract class AbstractSREditor extends FormEditor
{

    /**
     * Set once in init and null before that, so isDirty and createPages check it before use.
     */
    private WorkingCopy wc;
    /**
     * Created lazily the first time initWorkingCopy runs, and removed from the working copy again
     * in dispose.
     */
    private PropertyChangeListener wcListener;
    /**
     * Created with the editor so that getSaveables already works before init; it is bound to the
     * model only by the init(wc) call.
     */
    private ResourceSaveableManager saveableManager = new ResourceSaveableManager();

    @Override
    public void init(IEditorSite site, IEditorInput input) throws PartInitException
    {
        // The superclass must run first, since validInput and the close paths need the site and
        // its shell.
        super.init(site, input);
        
        // A non-file input makes validInput throw; a file that no longer exists makes it close the
        // editor and return false.
        if (validInput(input))
        {
            IFile file = ((IFileEditorInput) input).getFile();
            // Declining the conversion or a failed conversion aborts opening with an INFO status
            // instead of an error.
            if(!ensureInSOAProject(file, site.getShell())) {
                throw new PartInitException(new Status(IStatus.INFO, "com.tibco.bw.sharedresource.common.design",Messages.No_Tibco_Nature_Error));
            }
            wc = initWorkingCopy(input);

            // initWorkingCopy only throws itself when a site exists, so a null working copy
            // without a site is caught here.
            if (wc == null)
            {
                throw new PartInitException(Messages.AbstractSREditor_0);
            }
			if (wc instanceof SDSWorkingCopy) {
                if (((SDSWorkingCopy) wc).isVersionFormat("AMX_2.x")) {
                    throw new PartInitException(new Status(IStatus.INFO, "com.tibco.bw.sharedresource.common.design", Messages.AbstractSREditor_Is2xFormat));
                }
            }

            // The tab shows the file name rather than the model's name.
            setPartName(((FileEditorInput) input).getName());
            // The saveables are bound only after the working copy has been checked.
            saveableManager.init(wc);
        }
        else
        {
            // The input file is gone, so this releases the listener and the saveables at once.
            dispose();
        }
    }

    private boolean validInput(IEditorInput editorInput) throws PartInitException
    {
        if (!(editorInput instanceof FileEditorInput))
        {
            throw new PartInitException(Messages.AbstractSREditor_1);
        }

        if (!((FileEditorInput) editorInput).getFile().exists())
        {
            // Closing needs a shell; without one, the editor is closed through the active page of
            // the active window instead.
            if ((getSite() != null) && (getSite().getShell() != null))
            {
                close(false);
            }
            else
            {
                PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().
                                closeEditor(getActiveEditor(), false);
            }
            return false;
        }
        return true;
    }

    protected WorkingCopy initWorkingCopy(IEditorInput input) throws PartInitException
    {
        IFile file = ((FileEditorInput) input).getFile();
        WorkingCopy wc = XpdResourcesPlugin.getDefault().getWorkingCopy(file);

        if (wc == null)
        {
            if (getSite() != null)
            {
                throw new PartInitException(Messages.AbstractSREditor_2 + file.getFullPath().toString());
            }
        }

        // The guard keeps at most one listener per editor, even if a subclass calls this method
        // again.
        if (wcListener == null)
        {
            wcListener = new PropertyChangeListener()
            {
                public void propertyChange(PropertyChangeEvent evt)
                {
                    // DIRTY makes the workbench query isDirty again, which reads the working
                    // copy's dirty flag.
                    if ("DIRTY".equals(evt.getPropertyName()))
                    {
                        editorDirtyStateChanged();
                    }
                    else if ("RELOADED".equals(evt.getPropertyName()))
                    {
                        // RELOADED reopens the editor on the first Eclipse resource of the working
                        // copy, so the pages are rebuilt from the reloaded model.
                        reloadModel((IFile) getWorkingCopy().getEclipseResources().get(0));
                    }
                    else if ("REMOVED".equals(evt.getPropertyName()))
                    {
                        // On REMOVED the new value may hold the file's new path after a move. If a
                        // file exists there, the editor reopens on it; in every other case the
                        // editor closes without saving.
                        Object newLocation = evt.getNewValue();
                        if (newLocation instanceof IPath)
                        {
                            IFile newFile = ResourcesPlugin.getWorkspace().getRoot().getFile((IPath) newLocation);

                            if (newFile != null && newFile.exists())
                            {
                                reloadModel(newFile);
                            } else
                            {
                                close(false);
                            }
                        }
                        else
                        {
                            close(false);
                        }
                    }
                }
            };
            wc.addListener(wcListener);
        }
        return wc;
    }

    /**
     * Opens a fresh editor on the file, even when this one shows it, and always closes this one,
     * even when opening fails; the error is shown first.
     */
    protected void reloadModel(IFile newFile)
    {
        try
        {
            getSite().getPage().openEditor(new FileEditorInput(newFile), getSite().getId(), true,
                            IWorkbenchPage.MATCH_NONE);
        }
        catch (PartInitException e)
        {
            ErrorDialog.openError(getSite().getShell(), Messages.AbstractSREditor_3, null,
                            e.getStatus());
        }
        close(false);
    }

    @Override
    public void dispose()
    {
        // The listener and the saveables are released after the superclass has disposed the pages.
        super.dispose();
        if (wcListener != null)
        {
            wc.removeListener(wcListener);
        }

        if (saveableManager != null)
        {
            saveableManager.dispose();
        }
    }

    public void doSave(IProgressMonitor monitor)
    {
        try {
            // Save errors are shown and logged but not rethrown; the monitor is canceled so
            // callers can tell that the save failed.
            wc.save();
        } catch (IOException e) {
            String message = Messages.AbstractSREditor_4 + e.getLocalizedMessage();
            MessageDialog.openError(getSite().getShell(), Messages.AbstractSREditor_5, message);
            SRCoreActivator.getDefault().getLog().log(
                new Status(IStatus.ERROR, "com.tibco.amf.design.sr.core", message, e));
            // A null monitor is allowed; then the failure is reported only through the dialog and
            // the log.
            if (monitor != null)
            {
                monitor.setCanceled(true);
            }
        }
    }

    @Override
    public Object getAdapter(Class adapter)
    {
        // Lets views and handlers reach the model through the editor's adapter without knowing
        // this class.
        if (adapter == WorkingCopy.class)
        {
            return getWorkingCopy();
        }

        return super.getAdapter(adapter);
    }

    public void doSaveAs()
    {
        // not allowed
    }

    public boolean isSaveAsAllowed()
    {
        return false;
    }

    protected TransactionalEditingDomain getEditingDomain()
    {
        // The cast requires the working copy to use a transactional domain; the subclass's
        // RecordingCommands depend on it.
        return (TransactionalEditingDomain) getWorkingCopy().getEditingDomain();
    }

    protected WorkingCopy getWorkingCopy()
    {
        return wc;
    }

    @Override
    protected void createPages()
    {
        // Without a working copy there is no model for the pages, so the editor closes instead of
        // building them.
        if (getWorkingCopy() == null)
        {
            close(false);
        }
        else
        {
            super.createPages();
        }
    }

    public boolean isDirty()
    {
        // Reports clean while no working copy is bound.
        return getWorkingCopy() != null && getWorkingCopy().isWorkingCopyDirty();
    }

    public Saveable[] getActiveSaveables()
    {
        // Active and all saveables are the same set, both taken from the manager.
        return saveableManager.getSaveables();
    }

    public Saveable[] getSaveables()
    {
        return saveableManager.getSaveables();
    }
    
    /**
     * Returns true at once if the project already has the nature. Otherwise it asks the user and,
     * only on Yes, runs the project conversion, returning whether that conversion went through.
     */
    private boolean ensureInSOAProject(IFile file, Shell shell) {
        IProject project = file.getProject();
        IProjectNature xpdNature = null;
        try {
            // A CoreException, for example on a closed project, leaves the nature null, so the
            // user is asked as if the nature were missing.
            xpdNature = project.getNature("com.tibco.xpd.resources.xpdNature");
        } catch (CoreException e) {}
        if (xpdNature == null) {
            MessageBox msg = new MessageBox(shell, SWT.ICON_QUESTION | SWT.YES | SWT.NO);
            msg.setMessage(Messages.No_Tibco_Nature_Message);
            msg.setText(Messages.No_Tibco_Nature_Title);
            int result = msg.open();
            // Any answer but Yes, including closing the box, counts as a refusal.
            if(result != SWT.YES) {
                return false;
            }
            // The conversion handler is pointed at this file's project, so it runs with a null
            // event. A failure is shown, and the method returns false.
            TransformToSOAProjectCommandHandler typeHandler = new TransformToSOAProjectCommandHandler() {
                
                @Override
                protected IProject getProject(ExecutionEvent event) {
                    return project;
                }
            };
            try {
                typeHandler.execute(null);
            } catch (ExecutionException e1) {
                MessageDialog.openError(shell, Messages.No_Tibco_Nature_Title, e1.getLocalizedMessage());
                return false;
            }
        }
        return true;
    }
}
