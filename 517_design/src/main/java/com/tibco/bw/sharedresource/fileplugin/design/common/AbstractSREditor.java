/*
 * Provides the common lifecycle for form editors over shared resource files backed by a working
 * copy. During init, the input is checked to be an existing workspace file, its project is made to
 * carry the xpd nature (after asking the user), and a working copy is obtained and checked not to
 * use the AMX_2.x format. A listener on the working copy drives the dirty state and reopens or
 * closes the editor when the file is reloaded, moved or deleted. Saving, the dirty flag, the
 * editing domain and the saveables all delegate to that working copy, and dispose detaches the
 * listener and the saveable manager.
 */
package com.tibco.bw.sharedresource.fileplugin.design.common;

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

/**
 * Base form editor for shared resource files.
 *
 */
public abstract class AbstractSREditor extends FormEditor {
	/**
	 * Working copy shared by the listener, save, dirty check and adapter lookup; it stays null if
	 * init did not complete.
	 */
	private WorkingCopy wc;
	/**
	 * Created once and attached only to the working copy obtained on the first call to
	 * initWorkingCopy.
	 */
	private PropertyChangeListener wcListener;
	private ResourceSaveableManager saveableManager = new ResourceSaveableManager();

	public AbstractSREditor() {
		super();
	}

	@Override
	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		// super.init runs first so that getSite and the shell are available to the checks below.
		super.init(site, input);

		/* check the validity of the input type */
		if (validInput(input)) {
			/* check that the resource is in a SOA sub-project */
			IFile file = ((IFileEditorInput) input).getFile();
			// If the user declines to add the nature, or adding it fails, the editor refuses to
			// open.
			if (!ensureInSOAProject(file, site.getShell())) {
				throw new PartInitException(new Status(IStatus.INFO, "com.tibco.bw.sharedresource.common.design", Messages.No_Tibco_Nature_Error));
			}
			this.wc = initWorkingCopy(input);
			if (this.wc==null) {
				throw new PartInitException(Messages.AbstractSREditor_0);
			} else if (this.wc instanceof SDSWorkingCopy) {
				// Working copies in the AMX_2.x format are rejected with an INFO status instead of
				// being edited.
				if (((SDSWorkingCopy)this.wc).isVersionFormat("AMX_2.x")){
					throw new PartInitException(new Status(IStatus.INFO, "com.tibco.bw.sharedresource.common.design", Messages.AbstractSREditor_Is2xFormat));	
				}
			}

			setPartName(((FileEditorInput) input).getName());

			// The saveable manager is initialised only after every check has passed, so
			// getSaveables reflects a working copy that is fully set up.
			saveableManager.init(wc);
		} else {
			/* not a valid SR file */
			dispose();
		}
	}

	private boolean validInput(IEditorInput editorInput) throws PartInitException {
		/* only open editors for files */
		if (!(editorInput instanceof FileEditorInput)) {
			throw new PartInitException(Messages.AbstractSREditor_1);
		}

		/* make sure that the file still exists in the Workspace */
		if (!((FileEditorInput) editorInput).getFile().exists()) {
			// Without a site or shell, the editor is closed through the active workbench page.
			// Otherwise close(false) is used.
			if (getSite() == null || getSite().getShell() == null) {
				/* dispose the editor without firing the PROP_CLOSE event */
				PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().closeEditor(getActiveEditor(), false);
			} else {
				/* fires PROP_CLOSE event */
				this.close(false);
			}
			return false;
		}

		return true;
	}

	protected WorkingCopy initWorkingCopy(IEditorInput input) throws PartInitException {
		IFile file = ((FileEditorInput) input).getFile();

		WorkingCopy wc = XpdResourcesPlugin.getDefault().getWorkingCopy(file);
		
		// When there is no site yet, a null working copy is returned instead of thrown, and init
		// then rejects it with AbstractSREditor_0.
		if (wc == null && getSite() != null) {
			/* wc should always be valid !!! */
			throw new PartInitException(Messages.AbstractSREditor_2 + file.getFullPath().toString());
		}
		
		if (this.wcListener == null) {
			/* first time through */
			this.wcListener = new PropertyChangeListener() {
				@Override
				public void propertyChange(PropertyChangeEvent evt) {
					// DIRTY refreshes the dirty marker, RELOADED reopens the first resource of the
					// working copy, and REMOVED either follows a move or closes the editor.
					if ("DIRTY".equals(evt.getPropertyName())) {
						editorDirtyStateChanged();
					} else if ("RELOADED".equals(evt.getPropertyName())) {
						reloadModel((IFile) getWorkingCopy().getEclipseResources().get(0));
					} else if ("REMOVED".equals(evt.getPropertyName())) {
						Object newLocation = evt.getNewValue();
						// A REMOVED event whose new value is a path is a move or rename: the
						// editor reopens on the new file if it exists and closes otherwise.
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
			wc.addListener(this.wcListener);
		}

		return wc;
	}

	/**
	 * Reopens the editor on the given file and closes this one.
	 * 
	 * @param newFile
	 *            the file to reopen
	 */
	protected void reloadModel(IFile newFile) {
		
		try {
			// MATCH_NONE forces a new editor instance even for the same input, so the replacement
			// opens before this editor closes.
			getSite().getPage().openEditor(new FileEditorInput(newFile), getSite().getId(), true,
				IWorkbenchPage.MATCH_NONE);
		} catch (PartInitException e) {
			ErrorDialog.openError(getSite().getShell(), Messages.AbstractSREditor_3, null, e.getStatus());
		}
		
		
		// Runs even when opening failed, so a failed reload still closes this editor after showing
		// the error.
		this.close(false);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.part.EditorPart#dispose()
	 */
	@Override
	public void dispose() {
		super.dispose();

		if (this.wcListener != null) {
			// Detaches the listener so that later working copy events no longer reach this
			// disposed editor.
			this.wc.removeListener(this.wcListener);
		}

		if (this.saveableManager != null) {
			this.saveableManager.dispose();
		}
	}

	public void doSave(IProgressMonitor monitor) {
		try {
			// On an IOException the error is shown and logged, and the monitor is cancelled so the
			// caller can see the save did not happen.
			this.wc.save();
		} catch (IOException e) {
			String message = Messages.AbstractSREditor_4 + e.getLocalizedMessage();
			
			MessageDialog.openError(getSite().getShell(), Messages.AbstractSREditor_5, message);
			SRCoreActivator.getDefault().getLog().log(new Status(IStatus.ERROR, "com.tibco.amf.design.sr.core", message, e));
			if (monitor != null) {
				monitor.setCanceled(true);
			}
		}
	}

	/* (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.forms.editor.FormEditor#getAdapter(java.lang.Class) */
	@Override
	public Object getAdapter(Class adapter) {
		// Lets views that adapt this editor to WorkingCopy reach the same working copy the editor
		// saves.
		if (adapter == WorkingCopy.class) {
			return getWorkingCopy();
		}

		return super.getAdapter(adapter);
	}

	public void doSaveAs() {
		/* not supported */
	}

	public boolean isSaveAsAllowed() {
		return false;
	}

	protected TransactionalEditingDomain getEditingDomain() {
		// The cast requires the working copy's editing domain to be a TransactionalEditingDomain.
		return (TransactionalEditingDomain) getWorkingCopy().getEditingDomain();
	}

	protected WorkingCopy getWorkingCopy() {
		return this.wc;
	}

	@Override
	protected void createPages() {
		// With no working copy, no pages are built and the editor closes itself.
		if (getWorkingCopy() == null) {
			close(false);
			return;
		}

		super.createPages();
	}

	public boolean isDirty() {
		return getWorkingCopy() != null && getWorkingCopy().isWorkingCopyDirty();
	}

	public Saveable[] getActiveSaveables() {
		return this.saveableManager.getSaveables();
	}

	public Saveable[] getSaveables() {
		return this.saveableManager.getSaveables();
	}
	
	private boolean ensureInSOAProject(IFile file, Shell shell) {
		IProject project = file.getProject();
		IProjectNature xpdNature = null;
		
		try {
			// A CoreException leaves xpdNature null, so a project whose nature cannot be read is
			// treated as lacking it and the user is asked.
			xpdNature = project.getNature("com.tibco.xpd.resources.xpdNature");
		} catch (CoreException ex) {
			
		}
		
		if (xpdNature == null) {
			/* confirm */
			MessageBox msg = new MessageBox(shell, SWT.YES | SWT.NO | SWT.ICON_QUESTION);
			msg.setMessage(Messages.No_Tibco_Nature_Message);
			msg.setText(Messages.No_Tibco_Nature_Title);
			
			int result = msg.open();
			
			/* does the user want to transform the project? */
			if (result == SWT.YES) {	
				/* transform the project if confirmed */
				TransformToSOAProjectCommandHandler typeHandler = new TransformToSOAProjectCommandHandler() {
					@Override
					protected IProject getProject(ExecutionEvent event) {
						return project;
					}
				};
				
				try {
					typeHandler.execute(null);
				} catch (ExecutionException ex) {
					MessageDialog.openError(shell, Messages.No_Tibco_Nature_Title, ex.getLocalizedMessage());
					return false;
				}
				
			/* cancel opening file */
			} else {
				return false;
			}
		}

		// This is also reached after a confirmed transform that succeeded. A No answer or a failed
		// transform stops the file from opening.
		return true;
	}
}
