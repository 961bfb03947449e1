package com.tibco.bw.sharedresource.drarirex.design.schema.common;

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
import org.eclipse.ui.ISaveablesSource;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.Saveable;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.part.FileEditorInput;

/**
 * Base form editor for shared resource files. It binds to the file's WorkingCopy, follows its
 * DIRTY, RELOADED and REMOVED events, and hands save and saveable handling to the working copy and
 * a ResourceSaveableManager.
 */
public abstract class AbstractSREditor extends FormEditor implements ISaveablesSource {

	private WorkingCopy wc;

	private PropertyChangeListener wcListener;

	private ResourceSaveableManager saveableManager = new ResourceSaveableManager();

	@Override
	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		super.init(site, input);

		// The nature check comes before initWorkingCopy, so declining the conversion fails before
		// any listener is registered on a working copy.
		if (validInput(input)) {
			IFile file = ((IFileEditorInput) input).getFile();
			if (!ensureInSOAProject(file, site.getShell())) {
				throw new PartInitException(new Status(IStatus.INFO, "com.tibco.bw.sharedresource.common.design",
						Messages.No_Tibco_Nature_Error));
			}
			wc = initWorkingCopy(input);
			if (wc == null) {
				throw new PartInitException(Messages.AbstractSREditor_0);
			}

			if (wc instanceof SDSWorkingCopy) {
				if (((SDSWorkingCopy) wc).isVersionFormat("AMX_2.x")) { //$NON-NLS-1$
					throw new PartInitException(new Status(IStatus.INFO, "com.tibco.bw.sharedresource.common.design",
							Messages.AbstractSREditor_Is2xFormat));
				}
			}

			setPartName(input.getName());
			saveableManager.init(wc);
		} else {
			// A missing file makes validInput close the editor instead of throwing, and this
			// disposes the part.
			dispose();
		}
	}

	/**
	 * Returns false only when the file no longer exists, and closes the editor as a side effect.
	 * Non-file inputs throw instead.
	 */
	private boolean validInput(IEditorInput editorInput) throws PartInitException {
		if (!(editorInput instanceof FileEditorInput)) {
			throw new PartInitException(Messages.AbstractSREditor_1);
		}

		// the resource may have been removed
		if (!((FileEditorInput) editorInput).getFile().exists())
		{
			if (getSite() != null && getSite().getShell() != null) {
				close(false);
				return false;
			} else {
				// close the active editor - which is the right thing to do at
				// startup - the editor input you want to close is different
				// from the one originally passed in
				PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().closeEditor(getActiveEditor(), false);

				return false;
			}
		}
		return true;
	}

	protected WorkingCopy initWorkingCopy(IEditorInput input) throws PartInitException {
		IFile file = ((FileEditorInput) input).getFile();
		WorkingCopy wc = XpdResourcesPlugin.getDefault().getWorkingCopy(file);

		// Without a site, a null working copy is returned, and init then reports
		// AbstractSREditor_0.
		if (wc == null && getSite() != null) {
			throw new PartInitException(Messages.AbstractSREditor_2 + file.getFullPath().toString());
		}

		// The listener is created once per editor and attached only to the first working copy.
		// Later calls do not register it again.
		if (wcListener == null) {
			wcListener = new PropertyChangeListener() {
				public void propertyChange(PropertyChangeEvent evt) {
					if ("DIRTY".equals(evt.getPropertyName())) {
						editorDirtyStateChanged();
					} else if ("RELOADED".equals(evt.getPropertyName())) {
						// A reload reopens the editor on the first Eclipse resource of the working
						// copy, then closes this one.
						final IFile newFile = (IFile) getWorkingCopy().getEclipseResources().get(0);

						reloadModel(newFile);
					}
					else if ("REMOVED".equals(evt.getPropertyName())) {
						// Master or all eclipse resources of an aggregated WC
						// removed
						// old value eclipse resource, new value could be new
						// IPath for resource if moved to a different
						// project/folder

						Object newLocation = evt.getNewValue();

						// The new value is an IPath only when the resource was moved. If the
						// target file exists, the editor reopens there; otherwise it closes
						// without saving.
						if (newLocation instanceof IPath) {
							final IFile newFile = ResourcesPlugin.getWorkspace().getRoot().getFile((IPath) newLocation);

							if (newFile != null && newFile.exists()) {
								// file moved but still open as editor

								// ensure editor name title changes also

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
	 * The new editor opens first, even when this one shows the file, and this one closes
	 * afterwards. If opening fails, the error is shown and this editor still closes.
	 */
	protected void reloadModel(final IFile newFile) {
		try {
			getSite().getPage().openEditor(new FileEditorInput(newFile), getSite().getId(), true,
				IWorkbenchPage.MATCH_NONE);
		} catch (PartInitException e) {
			ErrorDialog.openError(getSite().getShell(), Messages.AbstractSREditor_3, null, e.getStatus());
		}

		// editor should now use new model so now close the current editor
		close(false);
	}

	@Override
	public void dispose() {
		super.dispose();
		if (wcListener != null) {
			wc.removeListener(wcListener);
		}

		if (saveableManager != null) {
			saveableManager.dispose();
		}
	}

	@Override
	public void doSave(IProgressMonitor monitor) {
		try {
			// Save failures are shown to the user and logged under the SR core plug-in rather than
			// thrown; the monitor is canceled so callers can tell that the save failed.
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
		if (adapter == WorkingCopy.class) {
			return getWorkingCopy();
		}
		return super.getAdapter(adapter);
	}

	@Override
	public void doSaveAs() {
		// do nothing
	}

	@Override
	public boolean isSaveAsAllowed() {
		return false;
	}

	protected TransactionalEditingDomain getEditingDomain() {
		// de-referencing the workingcopy each time because it can be reloaded
		// under our feet
		return (TransactionalEditingDomain) getWorkingCopy().getEditingDomain();
	}

	protected WorkingCopy getWorkingCopy() {
		return wc;
	}

	@Override
	protected void createPages() {
		// With no working copy the editor closes instead of building pages.
		if (getWorkingCopy() == null) {
			close(false);
		} else {
			super.createPages();
		}
	}

	@Override
	public boolean isDirty() {
		// refer to workingcopy dirty state else there is no dirt push event
		// when
		// adding the wc combiner to tidy up
		return getWorkingCopy() != null && getWorkingCopy().isWorkingCopyDirty();
	}

	@Override
	public Saveable[] getActiveSaveables() {
		// return saveables of active editor (this is used for save/discard
		// prompt on editor close),
		// in our case this editor plus any editors on related wc file (wsdl,
		// xsd)
		return saveableManager.getSaveables();
	}

	@Override
	public Saveable[] getSaveables() {
		// return all saveables for this part - save on Ctrl-S if this editor
		// active and whichever editor that points to same wc active too,
		// e.g. wsdl, xsd
		return saveableManager.getSaveables();
	}

	/**
	 * A CoreException from getNature counts as a missing nature, so the user is asked to convert.
	 * A refusal, or a conversion that fails, returns false.
	 */
	private boolean ensureInSOAProject(IFile file, Shell shell) {
		IProject project = file.getProject();
		IProjectNature xpdNature = null;
		try {
			xpdNature = project.getNature("com.tibco.xpd.resources.xpdNature");
		} catch (CoreException e) {
		}
		if (xpdNature == null) {
			MessageBox msg = new MessageBox(shell, SWT.YES | SWT.NO | SWT.ICON_QUESTION);
			msg.setMessage(Messages.No_Tibco_Nature_Message);
			msg.setText(Messages.No_Tibco_Nature_Title);
			int result = msg.open();
			if (result != SWT.YES) {
				return false;
			}
			// This override returns the file's project whatever the event, which is why execute
			// receives a null event.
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
