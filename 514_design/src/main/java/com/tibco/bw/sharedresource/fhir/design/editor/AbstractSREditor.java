/*
 * Base form editor for a workspace shared resource file, with a WorkingCopy as its model. init
 * first checks that the input is an existing file. It then offers to convert a project that lacks
 * the xpd nature, obtains the working copy and refuses copies in AMX_2.x format. Only then does it
 * start the saveable manager. A listener on the working copy refreshes the dirty state, reopens
 * the editor on a reloaded or moved file, or closes it. Saving goes to the working copy, Save As
 * is not offered, and dispose detaches the listener and the saveable manager.
 */
package com.tibco.bw.sharedresource.fhir.design.editor;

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
 * {@link AbstractSREditor} Abstract class for Shared Resource Editor
 *
 */
public abstract class AbstractSREditor extends FormEditor {

	/**
	 * Stays null until init gets a working copy; createPages and isDirty test for null before
	 * using it.
	 */
	private WorkingCopy wc;
	/**
	 * Created once by initWorkingCopy and detached in dispose.
	 */
	private PropertyChangeListener wcListener;

	/**
	 * Set up with the working copy at the end of init; both saveable getters delegate to it.
	 */
	private ResourceSaveableManager saveableManager = new ResourceSaveableManager();

	@Override
	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		// Runs first so that getSite(), which validInput and initWorkingCopy consult, is already
		// set.
		super.init(site, input);
		
		// A missing file does not raise an error: validInput has already closed the editor, and it
		// is disposed here.
		if (validInput(input)) {
			final IFile file = ((IFileEditorInput)input).getFile();
			
			// A No answer or a failed conversion stops opening with an INFO status rather than an
			// error.
			if (!ensureInSOAProject(file, site.getShell()))
			{
				throw new PartInitException(new Status(Status.INFO, "com.tibco.bw.sharedresource.common.design", Messages.No_Tibco_Nature_Error ));
			}

			wc = initWorkingCopy(input);

			// Working copies stored in the AMX_2.x format are rejected before any page is built.
			if (null == wc) {
				throw new PartInitException(Messages.AbstractSREditor_0); 
			} else if (wc instanceof SDSWorkingCopy
					&& ((SDSWorkingCopy)wc).isVersionFormat("AMX_2.x")) //$NON-NLS-1$
			{
				throw new PartInitException(new Status(Status.INFO, "com.tibco.bw.sharedresource.common.design", Messages.AbstractSREditor_Is2xFormat ));

			}

			setPartName(input.getName());
			saveableManager.init(wc);
		} else {
			dispose();
		}
	}

	private boolean validInput(IEditorInput editorInput) throws PartInitException {
		// Inputs other than FileEditorInput fail at once, so the later casts to a file input are
		// valid.
		if (!(editorInput instanceof FileEditorInput)) {
			throw new PartInitException(Messages.AbstractSREditor_1); 
		}
		IFile f = ((FileEditorInput) editorInput).getFile();

		if (!f.exists()) {
			// With a site shell the editor closes itself; otherwise the active workbench page
			// closes the editor from getActiveEditor. Neither way saves.
			if (getSite() != null && getSite().getShell() != null) {
				close(false);
			} else {
				PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().closeEditor(getActiveEditor(), false);
			}
			return false;

		}
		return true;
	}

	protected WorkingCopy initWorkingCopy(IEditorInput input) throws PartInitException {
		IFile file = ((FileEditorInput) input).getFile();

		// The working copy comes from the XPD resources plugin for this file; a null result with a
		// site present aborts opening.
		WorkingCopy wc = XpdResourcesPlugin.getDefault().getWorkingCopy(file);
		if (wc == null) {
			if (getSite() != null) {
				throw new PartInitException(Messages.AbstractSREditor_2 + file.getFullPath().toString());
			}
		}
		// The null check keeps repeated calls from adding a second listener.
		if (wcListener == null) {
			wcListener = new PropertyChangeListener() {
				@Override
				public void propertyChange(PropertyChangeEvent evt) {
					if ("DIRTY".equals(evt.getPropertyName())) { //$NON-NLS-1$
						editorDirtyStateChanged();
					} else if ("RELOADED".equals(evt.getPropertyName())) { //$NON-NLS-1$
						// RELOADED reopens the editor on the working copy's first Eclipse
						// resource.
						reloadModel((IFile) getWorkingCopy().getEclipseResources().get(0));
					} else if ("REMOVED".equals(evt.getPropertyName())) { //$NON-NLS-1$
						// For REMOVED, a new value that is an IPath to an existing file reopens
						// the editor there; every other case closes the editor.
						Object newLocation = evt.getNewValue();
						if (newLocation instanceof IPath) {
							IFile newFile = ResourcesPlugin.getWorkspace().getRoot().getFile((IPath) newLocation);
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

	protected void reloadModel(IFile file) {
		try {

			// MATCH_NONE forces a new editor instance with the same editor id instead of reusing
			// this one. This one is then closed without saving, even if opening failed and the
			// error was shown.
			getSite().getPage().openEditor(new FileEditorInput(file), getSite().getId(), true,
				IWorkbenchPage.MATCH_NONE);
		} catch (PartInitException e) {
			ErrorDialog.openError(getSite().getShell(), Messages.AbstractSREditor_3, null, e.getStatus()); 
		}
		close(false);
	}

	@Override
	public void dispose() {
		super.dispose();
		// Only detached when a listener was ever added, which happens only after a working copy
		// was obtained.
		if (wcListener != null) {
			wc.removeListener(wcListener);
		}
		if( saveableManager != null) {
			saveableManager.dispose();
		}
	}

	@Override
	public void doSave(IProgressMonitor monitor) {
		try {
			wc.save();
		} catch (IOException e) {
			// A failed save is shown to the user and logged. The monitor, when given, is marked
			// canceled so the caller sees the failure.
			String errorMessage = Messages.AbstractSREditor_4 + e.getLocalizedMessage(); 
			MessageDialog.openError(getSite().getShell(), Messages.AbstractSREditor_5, errorMessage);      
			SRCoreActivator.getDefault().getLog().log(new Status(Status.ERROR, "com.tibco.amf.design.sr.core", errorMessage , e)); 
			if (monitor != null) {
				monitor.setCanceled(true);
			}
		}
	}

	@Override
	public void doSaveAs() {
	}

	@Override
	public Object getAdapter(@SuppressWarnings("rawtypes") Class adapter) {
		// Exposes the working copy to anyone adapting the editor to WorkingCopy.
		if (adapter == WorkingCopy.class) {
			return getWorkingCopy();
		}

		return super.getAdapter(adapter);
	}

	@Override
	public boolean isSaveAsAllowed() {
		return false;
	}

	protected TransactionalEditingDomain getEditingDomain() {
		return (TransactionalEditingDomain) getWorkingCopy().getEditingDomain();
	}

	protected WorkingCopy getWorkingCopy() {
		return wc;
	}

	@Override
	protected void createPages() {
		// Without a working copy no pages are built and the editor closes.
		if (null == getWorkingCopy()) {
			close(false);
		} else {
			super.createPages();
		}
	}

	@Override
	public boolean isDirty() {
		// Reports clean while there is no working copy.
		return getWorkingCopy() != null && getWorkingCopy().isWorkingCopyDirty();
	}


	/**
	 * Active and all saveables are the same set from the saveable manager.
	 */
	public Saveable[] getActiveSaveables() {
		return saveableManager.getSaveables();
	}

	public Saveable[] getSaveables() {
		return saveableManager.getSaveables();
	}

	/**
	 * Returns false when the user answers No or the conversion fails. A CoreException while reading
	 * the nature counts as no nature.
	 */
	private boolean ensureInSOAProject(IFile resource,Shell shell)
	{
		IProject targetProject = resource.getProject();
		IProjectNature nature = null;

		try {
			// A CoreException leaves nature null, which is then treated the same as a project
			// without the nature.
			nature = targetProject.getNature("com.tibco.xpd.resources.xpdNature");
		} catch (CoreException e) { }

		if (nature == null)
		{
			final IProject project = targetProject;

			MessageBox msg = new MessageBox(shell, SWT.ICON_QUESTION | SWT.YES | SWT.NO);
			msg.setMessage(Messages.No_Tibco_Nature_Message);
			msg.setText(Messages.No_Tibco_Nature_Title);

			int result = msg.open();
			
			if (result == SWT.YES) {
				// The anonymous subclass fixes the target to this file's project, so execute(null)
				// works without an event.
				TransformToSOAProjectCommandHandler typeHandler = new TransformToSOAProjectCommandHandler() {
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
			else {
				return false;
			}
		}

		// Reached when the nature was present or the conversion ran without an ExecutionException.
		return true;

	}
}
