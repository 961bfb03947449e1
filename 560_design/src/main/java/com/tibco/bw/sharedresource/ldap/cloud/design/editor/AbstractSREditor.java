package com.tibco.bw.sharedresource.ldap.cloud.design.editor;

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

/**
 * Form editor backed by a WorkingCopy of its file. Dirty state, saving and saveables all go
 * through that working copy.
 */
public abstract class AbstractSREditor extends FormEditor {

	private WorkingCopy wc;

	private ResourceSaveableManager saveableManager = new ResourceSaveableManager();
	private PropertyChangeListener wcListener;

	/**
	 * @see org.eclipse.ui.part.EditorPart#init(org.eclipse.ui.IEditorSite,
	 *      org.eclipse.ui.IEditorInput)
	 */
	@Override
	public void init(final IEditorSite site, final IEditorInput input) throws PartInitException {
		// super.init runs first so that getSite() is already set when validInput and
		// initWorkingCopy check it.
		super.init(site, input);
		if (validInput(input)) {
			IFile file = ((IFileEditorInput) input).getFile();
			// The project nature is checked before the working copy is fetched. If the user
			// declines conversion, opening stops with an INFO status.
			if (!ensureInSOAProject(file, site.getShell())) {
				throw new PartInitException(new Status(Status.INFO, "com.tibco.bw.sharedresource.common.design",
						Messages.No_Tibco_Nature_Error));
			}
			// The base initWorkingCopy already throws on null when a site exists. This check
			// covers overrides that return null instead.
			this.wc = initWorkingCopy(input);
			if(wc == null ) {
				throw new PartInitException(Messages.AbstractSREditor_0);
			}
			// Files in the 2.x format are refused rather than opened.
			if (wc instanceof SDSWorkingCopy &&
					((SDSWorkingCopy)wc).isVersionFormat("AMX_2.x")) {
				throw new PartInitException(new Status(Status.INFO, "com.tibco.bw.sharedresource.common.design",
						Messages.AbstractSREditor_Is2xFormat));
			}

			// This cast holds because validInput rejects any input that is not a FileEditorInput.
			setPartName(((FileEditorInput) input).getName());
		
			// Saveables are registered only after a working copy exists; getSaveables and
			// getActiveSaveables read from this manager.
			saveableManager.init(wc);
		} else {
			// Reached only when the file is missing, and validInput has already closed the part.
			// On a first init wcListener is still null here, so only the saveable manager is
			// disposed.
			dispose();
		}

	}
    /**
     * Returns true if and only if the specified editor input is acceptable to
     * this editor.
     * @param input Editor input to validate
     * @return True if input is acceptable, false otherwise
     * @throws PartInitException If validation fails
     */
    private boolean validInput(IEditorInput input) throws PartInitException {
        // A non-file input is an error, not a silent false.
        if (!(input instanceof FileEditorInput)) {
        	throw new PartInitException(Messages.AbstractSREditor_1);
        }

        // If file does not exist close the editor part.
        if (!((FileEditorInput) input).getFile().exists()) {
        	// A missing file closes the part either way and returns false, so init skips all
        	// setup. Without a site and shell, the active page closes the editor directly.
        	if(this.getSite() != null 
        			&& this.getSite().getShell() != null) {
        	
	        	close(false);
	        	return false;
        	}else{
        		
        		PlatformUI.getWorkbench().getActiveWorkbenchWindow().
        		getActivePage().closeEditor(this.getActiveEditor(), false);
        		return false;
        	}
        }

        return true;
  } 
	/**
	 * Gets the working copy from an IEditorInput. May return <code>null</code>
	 * if working copy could not be obtained.
	 * 
	 * Subclasses should override as necessary.
	 * 
	 * @param input
	 *            The input.
	 */

	protected WorkingCopy initWorkingCopy(IEditorInput input) throws PartInitException {
		IFile file = ((FileEditorInput) input).getFile();
		WorkingCopy wc = XpdResourcesPlugin.getDefault().getWorkingCopy(file);
		/* We only want to throw an exception if we are initializing from a editor window.*/
		if (wc == null && getSite() != null) {
			throw new PartInitException(
					Messages.AbstractSREditor_2
							+ file.getFullPath().toString());
		}
		// The listener is created only on the first call. Later calls return the working copy
		// without adding another listener.
		if (wcListener == null) {
			wcListener = new PropertyChangeListener() {
				public void propertyChange(PropertyChangeEvent evt) {
					if ("DIRTY".equals(evt.getPropertyName())) {
						editorDirtyStateChanged();
					} else if ("RELOADED".equals(evt.getPropertyName())) {
						// RELOADED reopens an editor on the working copy's first Eclipse resource
						// and closes this one.
						reloadModel((IFile) getWorkingCopy()
								.getEclipseResources()
								.get(0));
					} else if ("REMOVED".equals(evt.getPropertyName())) {
						// For REMOVED, the event's new value is taken as the path. An IPath that
						// resolves to an existing file reopens the editor on it; anything else
						// closes it.
						Object oldLoc = evt.getNewValue();
						IFile oldFile = null;
						if (oldLoc instanceof IPath) {
							oldFile = ResourcesPlugin.getWorkspace().getRoot()
									.getFile((IPath) oldLoc);
							if (oldFile == null || !oldFile.exists()) {
								close(false);
							} else {
								// reopen the editor on the oldFile
								reloadModel(oldFile);
							}
						} else {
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
	 * Opens an editor on the given file and closes this one.
	 * @param newFile
	 *  
	 */
	protected void reloadModel(IFile newFile) {

		try {
			getSite().getPage().openEditor(new FileEditorInput(newFile), getSite().getId(), true,
				IWorkbenchPage.MATCH_NONE);
		} catch (PartInitException e) {
			ErrorDialog.openError(getSite().getShell(),
					Messages.AbstractSREditor_3, null, e
							.getStatus());
		}
		
		// This editor closes whether or not the new editor opened.
		close(false);
	}

	public void dispose() {
		super.dispose();
		// A listener exists only after initWorkingCopy registered it on a non-null working copy.
		if (wcListener != null) {
			wc.removeListener(wcListener);
		}
		if(saveableManager != null) {
			saveableManager.dispose();
		}
	}

	/**
	 * @see org.eclipse.ui.part.EditorPart#doSave(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void doSave(IProgressMonitor monitor) {

		try {
			// IO failures are shown and logged, not rethrown, and cancel the monitor.
			wc.save();
		} catch (IOException e) {
			String errMsg = Messages.AbstractSREditor_4
					+ e.getLocalizedMessage();

			MessageDialog.openError(getSite().getShell(),
					Messages.AbstractSREditor_5, errMsg);

			SRCoreActivator.getDefault().getLog().log(new Status(Status.ERROR, "com.tibco.amf.design.sr.core",
					errMsg, e));
			if (monitor != null) {
				monitor.setCanceled(true);
			}
		}
	}

	/**
	 * @see org.eclipse.core.runtime.IAdaptable#getAdapter(java.lang.Class)
	 */
	@SuppressWarnings("unchecked")
	public Object getAdapter(Class adapter) {
		if (adapter == WorkingCopy.class) {
			return getWorkingCopy();
		}
		return super.getAdapter(adapter);
	}

	/**
	 * @see org.eclipse.ui.part.EditorPart#doSaveAs()
	 */
	public void doSaveAs() {
		// Does nothing by default.
	}

	/**
	 * @see org.eclipse.ui.part.EditorPart#isSaveAsAllowed()
	 */
	public boolean isSaveAsAllowed() {
		return false;
	}

	protected TransactionalEditingDomain getEditingDomain() {
		// Assumes the working copy's editing domain is transactional.
		return (TransactionalEditingDomain) getWorkingCopy().getEditingDomain();
	}

	protected WorkingCopy getWorkingCopy() {
		return wc;
	}

	/**
	 * @see org.eclipse.ui.forms.editor.FormEditor#createPages()
	 */
	@Override
	protected void createPages() {

		// init can return without a working copy when the file was missing, so pages are created
		// only when one exists.
		if (getWorkingCopy() == null) {
			close(false);
			return;
		} else {
			super.createPages();
		}
	}

	/**
	 * @see org.eclipse.ui.part.EditorPart#isDirty()
	 */
	public boolean isDirty() {
		// Changes reach the editor through the working copy's DIRTY event, which calls
		// editorDirtyStateChanged.
		return getWorkingCopy() != null && getWorkingCopy().isWorkingCopyDirty();
	}

	/**
	 * Get saveables (active).
	 * 
	 * @return array of saveables.
	 */
	public Saveable[] getActiveSaveables() {
		return saveableManager.getSaveables();
	}

	/**
	 * Get saveables.
	 * 
	 * @return array of saveables.
	 */
	public Saveable[] getSaveables() {
		return saveableManager.getSaveables();
	}
	
	/**
	 * Returns false when the user declines converting a project that lacks the XPD nature, or when
	 * the conversion fails.
	 */
	private boolean ensureInSOAProject(final IFile file, final Shell shell)
    {
        final IProject project = file.getProject();

        IProjectNature xpdNature = null;
        
        try {
			// A failed nature lookup counts as a missing nature, so the user is asked to convert.
			xpdNature = project.getNature("com.tibco.xpd.resources.xpdNature");
		} catch (CoreException e) {
			// Do nothing, NULL will be returned.
		}

        if (xpdNature == null)
        {
            // No XPD nature: ask the user whether to convert the project.

            MessageBox msg = new MessageBox(shell, SWT.YES | SWT.NO
                    | SWT.ICON_QUESTION);
            msg.setMessage(Messages.No_Tibco_Nature_Message);
            msg.setText(Messages.No_Tibco_Nature_Title);
            int result = msg.open();
            if (result != SWT.YES)
            {
                return false;
            }

            // The user agreed, so convert the project now.

            final TransformToSOAProjectCommandHandler typeHandler = 
            new TransformToSOAProjectCommandHandler()
            {
                @Override
                protected IProject getProject(
                        final ExecutionEvent event)
                {
                    return project;
                }
            };

            try
            {
                // getProject is overridden to return this file's project, so the handler needs no
                // event and receives null.
                typeHandler.execute(null);
            }
            catch (ExecutionException e)
            {
                MessageDialog.openError(shell, Messages.No_Tibco_Nature_Title, e.getLocalizedMessage());
                return false;
            }
        }

        return true;
    }
    
}
