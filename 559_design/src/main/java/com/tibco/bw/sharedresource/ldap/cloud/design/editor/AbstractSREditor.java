/*
 * Base form editor for shared-resource files that binds each editor to a workspace working copy.
 * init first checks that the input is an existing file and offers to convert the project to one
 * with the xpd nature. It then fetches the working copy, refuses the AMX_2.x format, and hands the
 * working copy to a saveable manager. One property listener on the working copy keeps the dirty
 * state in sync, and on reload or removal it reopens the editor on the current or moved file, or
 * closes it. Save, dirty checks, adapters and the editing domain all go through the working copy,
 * and subclasses supply the pages.
 */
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
	 * Null until init succeeds, which is why isDirty and createPages check it before use.
	 */
	private WorkingCopy		wc;
	/**
	 * Created once per editor and registered on the working copy, then removed again in dispose.
	 */
	private PropertyChangeListener	wcListener;
	private ResourceSaveableManager	saveableManager	= new ResourceSaveableManager();

	@Override
	public void init(final IEditorSite site, final IEditorInput input) throws PartInitException
	{

		super.init(site, input);
		// validInput throws for a non-file input, and for a file that no longer exists it closes
		// the editor and returns false.
		if (validInput(input))
		{
			final IFile file = ((IFileEditorInput) input).getFile();
			// The project check runs before the working copy is fetched, so a refused conversion
			// ends init before any listener is registered.
			if (!ensureInSOAProject(file, site.getShell()))
			{
				throw new PartInitException(
					new Status(IStatus.INFO, "com.tibco.bw.sharedresource.common.design", Messages.No_Tibco_Nature_Error));
			}
			wc = initWorkingCopy(input);
			if (wc == null)
			{
				throw new PartInitException(Messages.AbstractSREditor_0);
			}
			// Working copies in the AMX_2.x version format are refused with an informational
			// status instead of being opened.
			if (wc instanceof SDSWorkingCopy && ((SDSWorkingCopy) wc).isVersionFormat("AMX_2.x"))
			{
				throw new PartInitException(new Status(IStatus.INFO, "com.tibco.bw.sharedresource.common.design", Messages.AbstractSREditor_Is2xFormat));
			}
			setPartName(((FileEditorInput) input).getName());
			saveableManager.init(wc);
		}
		else
		{
			// The file is missing here, so only the saveable manager has anything to release.
			dispose();
		}
	}

	private boolean validInput(final IEditorInput editorInput) throws PartInitException
	{

		if (!(editorInput instanceof FileEditorInput))
		{
			throw new PartInitException(Messages.AbstractSREditor_1);
		}

		if (!((FileEditorInput) editorInput).getFile().exists())
		{
			// With a site shell the editor closes itself; otherwise the active editor on the
			// active workbench page is closed without saving.
			if (getSite() != null && getSite().getShell() != null)
			{
				close(false);
			}
			else
			{
				PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
					.closeEditor(getActiveEditor(), false);
			}
			return false;
		}

		return true;
	}

	protected WorkingCopy initWorkingCopy(final IEditorInput input) throws PartInitException
	{

		final IFile file = ((FileEditorInput) input).getFile();
		final WorkingCopy wc = XpdResourcesPlugin.getDefault().getWorkingCopy(file);
		// Without a site a null working copy is returned rather than thrown, and init then reports
		// it with its own message.
		if (wc == null && getSite() != null)
		{
			throw new PartInitException(Messages.AbstractSREditor_2 + file.getFullPath().toString());
		}
		// The guard keeps a repeated call from registering a second listener on the working copy.
		if (wcListener == null)
		{
			wcListener = new PropertyChangeListener() {

				@Override
				public void propertyChange(final PropertyChangeEvent evt)
				{

					// Lets the workbench query isDirty again whenever the working copy's dirty
					// flag changes.
					if ("DIRTY".equals(evt.getPropertyName()))
					{
						editorDirtyStateChanged();
					}
					else if ("RELOADED".equals(evt.getPropertyName()))
					{
						// A reload reopens the editor on the working copy's first Eclipse
						// resource, which replaces this instance.
						reloadModel((IFile) getWorkingCopy().getEclipseResources().get(0));
					}
					else if ("REMOVED".equals(evt.getPropertyName()))
					{
						// A removal whose new value is an IPath is treated as a move: the editor
						// reopens on the moved file if it exists and otherwise closes without
						// saving.
						final Object newLocation = evt.getNewValue();
						if (newLocation instanceof IPath)
						{
							final IFile newFile =
								ResourcesPlugin.getWorkspace().getRoot().getFile((IPath) newLocation);
							if (newFile != null && newFile.exists())
							{
								reloadModel(newFile);
							}
							else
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

	protected void reloadModel(final IFile newFile)
	{
		try
		{
			// MATCH_NONE forces a fresh editor with the same editor id, even if one is already
			// open on that input.
			getSite().getPage().openEditor(new FileEditorInput(newFile), getSite().getId(), true,
				IWorkbenchPage.MATCH_NONE);
		}
		catch (final PartInitException e)
		{
			ErrorDialog.openError(getSite().getShell(), Messages.AbstractSREditor_3, null, e.getStatus());
		}
		// Runs even after a failed open, once the error dialog has shown, so this editor never
		// stays open on the old input.
		close(false);
	}

	@Override
	public void dispose()
	{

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

	@Override
	public void doSave(final IProgressMonitor monitor)
	{
		try
		{
			// On failure the error is shown and also logged under the SR core plugin id, and the
			// monitor is cancelled so the caller sees that the save did not complete.
			wc.save();
		}
		catch (final IOException e)
		{
			final String message = Messages.AbstractSREditor_4 + e.getLocalizedMessage();
			MessageDialog.openError(getSite().getShell(), Messages.AbstractSREditor_5, message);
			SRCoreActivator.getDefault().getLog()
				.log(new Status(IStatus.ERROR, "com.tibco.amf.design.sr.core", message, e));
			if (monitor != null)
			{
				monitor.setCanceled(true);
			}
		}
	}

	@Override
	public Object getAdapter(final Class adapter)
	{
		// Gives callers that adapt the editor to WorkingCopy this editor's working copy; all other
		// types go to FormEditor.
		if (adapter == WorkingCopy.class)
		{
			return getWorkingCopy();
		}
		else
		{
			return super.getAdapter(adapter);
		}
	}

	@Override
	public void doSaveAs()
	{
		// AbstractSREditor does not support Save As
	}

	@Override
	public boolean isSaveAsAllowed()
	{
		return false;
	}

	protected TransactionalEditingDomain getEditingDomain()
	{
		// The cast assumes the working copy's editing domain is transactional.
		return (TransactionalEditingDomain) getWorkingCopy().getEditingDomain();
	}

	protected WorkingCopy getWorkingCopy()
	{
		return wc;
	}

	@Override
	protected void createPages()
	{
		// A failed init can leave no working copy, so the editor closes instead of building pages.
		if (getWorkingCopy() == null)
		{
			close(false);
		}
		else
		{
			super.createPages();
		}
	}

	@Override
	public boolean isDirty()
	{

		return getWorkingCopy() != null && getWorkingCopy().isWorkingCopyDirty();
	}

	/**
	 * Returns the same saveables as getSaveables, taken from the manager set up in init.
	 */
	public Saveable[] getActiveSaveables()
	{

		return saveableManager.getSaveables();
	}

	public Saveable[] getSaveables()
	{

		return saveableManager.getSaveables();
	}

	/**
	 * Returns false when the project lacks the xpd nature and the user answers anything but Yes,
	 * or when the conversion that the user agreed to throws.
	 */
	private boolean ensureInSOAProject(final IFile file, final Shell shell)
	{
		final IProject project = file.getProject();
		// Stays null when getNature throws for a missing or closed project, so such projects also
		// get the conversion prompt.
		IProjectNature xpdNature = null;
		try
		{
			xpdNature = project.getNature("com.tibco.xpd.resources.xpdNature"); //$NON-NLS-1$
		}
		catch (final CoreException ex)
		{
			// Project does not exist or is closed
		}
		if (xpdNature == null)
		{
			final MessageBox msg = new MessageBox(shell, SWT.YES | SWT.NO | SWT.ICON_QUESTION);
			msg.setMessage(Messages.No_Tibco_Nature_Message);
			msg.setText(Messages.No_Tibco_Nature_Title);
			final int result = msg.open();
			if (result != SWT.YES)
			{
				return false;
			}
			// The handler is subclassed to return this file's project directly, which lets execute
			// run with a null event.
			final TransformToSOAProjectCommandHandler typeHandler =
				new TransformToSOAProjectCommandHandler() {

					@Override
					protected IProject getProject(final ExecutionEvent event)
					{

						return project;
					}
				};
			try
			{
				typeHandler.execute(null);
			}
			catch (final ExecutionException e)
			{

				MessageDialog.openError(shell, Messages.No_Tibco_Nature_Title, e.getLocalizedMessage());
				return false;
			}
		}
		// Reached when the nature is already present or the agreed conversion has finished.
		return true;
	}

}
