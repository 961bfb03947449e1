/*
 * Provides a form-based editor base for shared resource files, backed by a working copy obtained
 * from the XPD resources plugin. Opening runs through init: the input must be an existing
 * workspace file, its project must carry the XPD nature (the user may be offered a conversion),
 * and a working copy must be found and must not report the rejected version format. One property
 * listener on the working copy passes dirty changes to the editor, and reopens or closes the
 * editor on reload, move or removal. Saving, dirty state and saveables are delegated to the
 * working copy and to a saveable manager initialised from it, and dispose detaches both.
 */
package com.tibco.bw.sharedresource.googlecs.design.editor;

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

@SuppressWarnings({ "rawtypes", "restriction" })
public abstract class AbstractSREditor extends FormEditor {

	// Working copy for the edited file, set in init and read by save, the dirty check, the adapter
	// and the editing domain; it stays null until init succeeds.
	private WorkingCopy wc;

	// Created lazily in initWorkingCopy and registered on the working copy; dispose removes it
	// only when it was created.
	private PropertyChangeListener wcListener;
	// Built at construction and initialised with the working copy at the end of init; both
	// saveable getters return its list.
	private ResourceSaveableManager saveableManager = new ResourceSaveableManager();

	/**
	 * {@inheritDoc}
	 * 
	 * @see org.eclipse.ui.part.EditorPart#init(org.eclipse.ui.IEditorSite,
	 *      org.eclipse.ui.IEditorInput)
	 */
	@Override
	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		// The base init runs first, so site and input are set before any check that may close the
		// editor or needs the shell.
		super.init(site, input);

		// A missing file yields false and closes the editor, while a non-file input throws inside
		// validInput, so only an existing file reaches the checks below.
		if (validInput(input)) {
			IFile file = ((IFileEditorInput) input).getFile();
			// If the user declines the nature conversion or the conversion fails, opening is
			// aborted with an INFO status rather than an error.
			if (!ensureInSOAProject(file, site.getShell())) {
				throw new PartInitException(
						new Status(IStatus.INFO, "com.tibco.bw.sharedresource.common.design", Messages.No_Tibco_Nature_Error));
			}

			wc = initWorkingCopy(input);

			if (wc == null) {
				throw new PartInitException(Messages.AbstractSREditor_0);
			}

			// A working copy that reports the version format named here is refused before the
			// saveable manager is set up.
			if ((wc instanceof SDSWorkingCopy) && ((SDSWorkingCopy) wc).isVersionFormat("AMX_2.x")) {
				throw new PartInitException(
						new Status(IStatus.INFO, "com.tibco.bw.sharedresource.common.design", Messages.AbstractSREditor_Is2xFormat));
			}
			setPartName(input.getName());
			// Runs last, so saveables exist only for a working copy that passed every check.
			saveableManager.init(wc);

		} else {
			// no Input
			// Do Nothing
			dispose();
		}

	}

	/**
	 * Ensures that the {@link IEditorInput} is a {@link FileEditorInput}, if
	 * not throws a {@link PartInitException}. Closes the editor when the file
	 * does not exist.
	 * 
	 * @param editorInput
	 * @return
	 * @throws PartInitException
	 */
	private boolean validInput(IEditorInput editorInput) throws PartInitException {
		if (editorInput instanceof FileEditorInput) {
			if (!((FileEditorInput) editorInput).getFile().exists()) {
				// Without a site or shell the editor cannot close itself through close, so it asks
				// the active workbench page to close the active editor without saving.
				if (getSite() == null || getSite().getShell() == null) {
					// No site yet, close through the active workbench page
					PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().closeEditor(getActiveEditor(),
							false);
				} else {
					close(false);
				}
				// Cannot open an editor on this input!
				return false;
			}
			return true;
		} else {
			throw new PartInitException(Messages.AbstractSREditor_1);
		}
	}

	// Looks up the working copy for the file; a null result throws only when a site exists,
	// otherwise null is returned and init rejects it.
	protected WorkingCopy initWorkingCopy(IEditorInput input) throws PartInitException {
		IFile file = ((FileEditorInput) input).getFile();
		WorkingCopy wc = XpdResourcesPlugin.getDefault().getWorkingCopy(file);
		if (wc == null && getSite() != null) {
			throw new PartInitException(
					Messages.AbstractSREditor_2 + file.getFullPath().toString());
		}

		// The listener is created and registered at most once per editor instance, even if this
		// method runs again.
		if (wcListener == null) {
			wcListener = new PropertyChangeListener() {

				@Override
				public void propertyChange(PropertyChangeEvent evt) {
					if ("DIRTY".equals(evt.getPropertyName())) {
						editorDirtyStateChanged();
					} else if ("RELOADED".equals(evt.getPropertyName())) {
						// After a reload, reopen the editor on the working copy's current resource
						IFile newFile = (IFile) getWorkingCopy().getEclipseResources().get(0);
						reloadModel(newFile);
					} else if ("REMOVED".equals(evt.getPropertyName())) {
						// If the file is removed
						// For Move event, we will get new location of the moved file
						// from the PropertyChangeEvent.getNewValue()
						Object newLocation = evt.getNewValue();
						// A move supplies the destination path as the new value; any other new
						// value, including null, is handled as a deletion and the editor closes.
						if (newLocation instanceof IPath) {
							IPath filePath = (IPath) newLocation;
							IFile newFile = ResourcesPlugin.getWorkspace().getRoot().getFile(filePath);
							if (newFile != null && newFile.exists()) {
								reloadModel(newFile);
							} else {
								close(false);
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
	 *
	 * @param newFile
	 * 
	 */
	protected void reloadModel(IFile newFile) {
		try {
			// MATCH_NONE forces a new editor instead of reusing this one; this editor is closed
			// afterwards even when opening fails.
			getSite().getPage().openEditor(new FileEditorInput(newFile), getSite().getId(), true,
				IWorkbenchPage.MATCH_NONE);
		} catch (PartInitException e) {
			ErrorDialog.openError(getSite().getShell(), Messages.AbstractSREditor_3, null, e.getStatus());
		}
		close(false);
	}

	@Override
	public void dispose() {
		super.dispose();
		if (wcListener != null) {
			// Detaches the listener so later working-copy events no longer reach this disposed
			// editor.
			wc.removeListener(wcListener);
		}

		if (saveableManager != null) {
			saveableManager.dispose();
		}
	}

	@Override
	public void doSave(IProgressMonitor monitor) {
		try {
			// Saving goes straight to the working copy; the monitor is touched only on failure,
			// where it is marked cancelled after the error is shown and logged.
			wc.save();
		} catch (IOException e) {
			String message = Messages.AbstractSREditor_4 + e.getLocalizedMessage();
			MessageDialog.openError(getSite().getShell(), Messages.AbstractSREditor_5, message);
			SRCoreActivator.getDefault().getLog().log(new Status(IStatus.ERROR, "com.tibco.amf.design.sr.core", message, e));
			if (monitor != null) {
				monitor.setCanceled(true);
			}

		}
	}

	@Override
	public Object getAdapter(Class adapter) {
		Object result;
		// Callers adapting the editor to WorkingCopy receive the editor's working copy; every
		// other type falls through to the FormEditor default.
		if (adapter == WorkingCopy.class) {
			result = getWorkingCopy();
		} else  {
			result = super.getAdapter(adapter);
		}
		return result;
	}

	@Override
	public void doSaveAs() {
	}

	@Override
	public boolean isSaveAsAllowed() {
		// Save As is not offered, matching the empty doSaveAs.
		return false;
	}

	protected TransactionalEditingDomain getEditingDomain() {
		// Requires init to have set the working copy and casts its editing domain to a
		// transactional one.
		return (TransactionalEditingDomain) getWorkingCopy().getEditingDomain();
	}

	protected WorkingCopy getWorkingCopy() {
		return wc;
	}

	@Override
	protected void createPages() {
		// When init left no working copy, the editor closes and builds no pages.
		if (getWorkingCopy() == null) {
			// Do not open the editor
			close(false);
			return;
		}

		super.createPages();

	}

	@Override
	public boolean isDirty() {
		// An editor without a working copy is never reported as dirty.
		return getWorkingCopy() != null && getWorkingCopy().isWorkingCopyDirty();
	}

	public Saveable[] getActiveSaveables() {
		return saveableManager.getSaveables();
	}

	public Saveable[] getSaveables() {
		return saveableManager.getSaveables();
	}
	
	// Returns true when the file's project already has the XPD nature, or when the user agrees to
	// convert it and the conversion command completes. A CoreException while reading the nature
	// counts as no nature and leads to the prompt.
	private boolean ensureInSOAProject(IFile file, Shell shell) {
		IProject project = file.getProject();
		IProjectNature xpdNature = null;
		try {
			xpdNature = project.getNature("com.tibco.xpd.resources.xpdNature");
		} catch (CoreException e) {
		}
		if (xpdNature == null) {
			//'Yes' recreate nature
			MessageBox msg = new MessageBox(shell, SWT.YES | SWT.NO | SWT.ICON_QUESTION);
			msg.setMessage(Messages.No_Tibco_Nature_Message);
			msg.setText(Messages.No_Tibco_Nature_Title);
			int result = msg.open();

			// No was hit
			if (result != SWT.YES) {
				return false;
			}

			// We need to transform the project using the TransformToSOAProjectCommandHandler
			//User wants to convert the project, so take him through it
			TransformToSOAProjectCommandHandler typeHandler = new TransformToSOAProjectCommandHandler() {

				@Override
				protected IProject getProject(ExecutionEvent event) {
					return project;
				}
			};
			try {
				typeHandler.execute(null);
			} catch (ExecutionException e) {
				MessageDialog.openError(shell, Messages.No_Tibco_Nature_Title, e.getLocalizedMessage());
				return false;
			}
		}

		return true;
	}
}
