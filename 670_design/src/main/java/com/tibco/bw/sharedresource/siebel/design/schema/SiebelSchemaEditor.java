/*
 * A multi-page form editor for a Siebel schema file, backed by a shared working copy. init gets
 * the working copy for the input file, fills in a missing uuid and file name through a recorded
 * command, registers for working-copy events and follows form-page selections in the Project
 * Explorer. CHANGED, DIRTY and RELOADED events clear the file's markers, rerun EMF batch
 * validation and notify ValidationChangeListeners. REMOVED reopens the editor on the file's new
 * path or closes it. Save writes the working copy and then generates XSD keyed by the repo uuid,
 * while dispose reloads any unsaved working copy so its edits are dropped.
 */
package com.tibco.bw.sharedresource.siebel.design.schema;

import com.tibco.bw.palette.siebel.sblcom.SblBizRepo;
import com.tibco.bw.palette.siebel.sblcom.impl.SblBizRepoImpl;
import com.tibco.bw.sharedresource.siebel.design.SiebelSRPlugin;
import com.tibco.bw.sharedresource.siebel.design.wc.SiebelSchemaWorkingCopy;
import com.tibco.bw.sharedresource.siebel.design.xsd.util.XSDCreateUtil;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.UUID;

import javax.swing.event.EventListenerList;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xml.type.InvalidDatatypeValueException;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.validation.model.EvaluationMode;
import org.eclipse.emf.validation.service.IBatchValidator;
import org.eclipse.emf.validation.service.ModelValidationService;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.dialogs.SaveAsDialog;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.forms.editor.IFormPage;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.ide.IGotoMarker;
import org.eclipse.ui.part.FileEditorInput;

public class SiebelSchemaEditor extends FormEditor implements PropertyChangeListener, IGotoMarker {
	/**
	 * Also used as the plug-in id in the error statuses built by the save methods.
	 */
	public final static String ID = "com.tibco.bw.sharedresource.siebel.design.schema.SiebelSchemaEditor"; //$NON-NLS-1$

	private static final String NAVIGATOR_VIEW_ID = "org.eclipse.ui.navigator.ProjectExplorer"; //$NON-NLS-1$

	private SiebelSchemaWorkingCopy workingCopy;

	private ISelectionListener postSelectionListener;

	/**
	 * Listeners told to redo their validation after each validation run of the whole model.
	 */
	protected EventListenerList validationChangeListeners = new EventListenerList();

	/**
	 * The uuid used for XSD generation is the one set by initializeWorkingCopy during init. If
	 * save throws IOException, XSD generation is skipped, the monitor is cancelled and the failure
	 * is logged with the file name.
	 */
	@Override
	public void doSave(IProgressMonitor monitor) {

		try {

			workingCopy.save();

			XSDCreateUtil xsdCreateUtil = new XSDCreateUtil(((SblBizRepo) workingCopy.getRootElement()).getUuid(),workingCopy.getRootElement());
			xsdCreateUtil.generateXSD();
			

		} catch (IOException e) {
			if (monitor != null) {
				monitor.setCanceled(true);
			}
			String fileName = getEditorInput().getAdapter(IFile.class).getName();
			SiebelSRPlugin.getDefault().getLog().log(new Status(IStatus.ERROR, ID, "fail to save " + fileName + "!", e)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			e.printStackTrace();
		}

	}

	@Override
	public void doSaveAs() {

		// Serializes the in-memory model resource straight into the chosen file. The editor input
		// and the working copy stay bound to the original file. If the dialog is cancelled,
		// getResult is null and nothing is written.
		SaveAsDialog saveAsDialog = new SaveAsDialog(getSite().getShell());

		FileEditorInput fileInput = (FileEditorInput) getEditorInput();
		saveAsDialog.setOriginalFile(fileInput.getFile());
		saveAsDialog.open();
		IPath path = saveAsDialog.getResult();

		if (path != null) {

			IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(path);
			if (file != null) {

				Resource resource = workingCopy.getRootElement().eResource();
				try {
					FileOutputStream fos = new FileOutputStream(file.getRawLocation().toOSString());
					try {
						resource.save(fos, Collections.EMPTY_MAP);
					} finally {
						// Closing in finally frees the stream even when resource.save throws.
						fos.close();
					}

					// The file was written with java.io outside the workspace API, so a refresh is
					// needed for the workspace to see the new content.
					file.refreshLocal(IResource.DEPTH_ZERO, null);

				} catch (IOException e) {
					ErrorDialog.openError(getSite().getShell(), "Save", e.getMessage(), //$NON-NLS-1$
							new Status(IStatus.ERROR, ID, "fail to save " + file.getName() + "!", e)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					e.printStackTrace();
				} catch (CoreException e) {
					ErrorDialog.openError(getSite().getShell(), "Save", e.getMessage(), //$NON-NLS-1$
							new Status(IStatus.ERROR, ID, "fail to save " + file.getName() + "!", e)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * super.init must run first because getEditorInput depends on it. Any failure while obtaining
	 * or initializing the working copy is rethrown as an InvalidDatatypeValueException with the
	 * message "Invalid format".
	 */
	@Override
	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		super.init(site, input);

		setPartName(getEditorInput().getName());
		try {
			workingCopy = (SiebelSchemaWorkingCopy) WorkingCopyUtil.getWorkingCopy(getEditorInput().getAdapter(IFile.class));
			// Called inside the try so that a failure reading the root element is reported as an
			// invalid format.
			workingCopy.getRootElement();

			workingCopy.addListener(this);

			initializeWorkingCopy();
		} catch (Exception e) {
			throw new InvalidDatatypeValueException("Invalid format"); //$NON-NLS-1$
		}
		
		postSelectionListener = new ISelectionListener() {

			@Override
			public void selectionChanged(IWorkbenchPart part, ISelection selection) {
				// An empty selection is ignored here; handleSelectionChanged does the remaining
				// checks.
				IStructuredSelection structSelection = (IStructuredSelection) selection;
				Object selObj = structSelection.getFirstElement();
				if (selObj == null) {
					return;
				}

				handleSelectionChanged(part, selection);
			}
		};

		SblBizRepo rootElement = (SblBizRepo) workingCopy.getRootElement(); 

		// Listens only to post-selections coming from the Project Explorer view.
		getSite().getPage().addPostSelectionListener(
				NAVIGATOR_VIEW_ID,
				postSelectionListener);

	}

	/**
	 * Takes the first selected element and acts only when it is an IFormPage whose editor input
	 * opens in this very editor; that page is then activated by its id.
	 */
	public void handleSelectionChanged(IWorkbenchPart part, ISelection selection) {

		IStructuredSelection structuredSelection = (IStructuredSelection) selection;
		if (structuredSelection.size() > 0) {

			Object selected = structuredSelection.iterator().next();

			IEditorInput fileInput = null;

			if (selected instanceof IFormPage) {
				fileInput = ((IFormPage) selected).getEditorInput();
			}

			if (fileInput == null) {
				return;
			}
			IEditorPart fileEditor = null;
			fileEditor = this.getSite().getPage().findEditor(fileInput);
			// A page belonging to another editor, or to no open editor, is ignored.
			if (fileEditor != this) {
				return;
			}

			if (selected instanceof IFormPage) {
				String pageId = ((IFormPage) selected).getId();
				this.setActivePage(pageId);
			}
		}

	}

	@Override
	public boolean isDirty() {
		return workingCopy.isWorkingCopyDirty();
	}

	@Override
	public boolean isSaveAsAllowed() {
		return true;
	}

	@Override
	public void dispose() {
		// Reloading discards unsaved edits so that other users of the shared working copy do not
		// see them after this editor closes.
		if (workingCopy!=null && workingCopy.isWorkingCopyDirty()) {
			workingCopy.reLoad();
		}
		if (workingCopy != null) {
			workingCopy.removeListener(this);
		}
		if (postSelectionListener != null) {
			getSite().getPage().removePostSelectionListener(NAVIGATOR_VIEW_ID, postSelectionListener);
		}

		super.dispose();
	}

	/**
	 * After both pages are added, validation runs once without deleting existing markers, and
	 * listeners are told to refresh.
	 */
	@Override
	protected void addPages() {

		try {
			addPage(new SiebelConnPage(this,"sbl.connection","Configuration"), getEditorInput()); //$NON-NLS-1$ //$NON-NLS-2$
			addPage(new SiebelSchemaPage(this,"sbl.schema","Siebel Objects"), getEditorInput()); //$NON-NLS-1$ //$NON-NLS-2$
		} catch (PartInitException e) {
			e.printStackTrace();
		}

		emfValidation(false);

		fireValidationChangeEvent();
	}

	@Override
	public void gotoMarker(IMarker marker) {

		// Reads the marker's LOCATION attribute and resolves it as an object in the model resource
		// of the marker's own working copy; a CoreException leaves the location null.
		IResource resource = marker.getResource();

		SiebelSchemaWorkingCopy workingCopy = (SiebelSchemaWorkingCopy) WorkingCopyUtil
				.getWorkingCopy(resource);

		String object = null;

		try {
			object = (String) marker.getAttribute(IMarker.LOCATION);
		} catch (CoreException e) {
			e.printStackTrace();
		}

		workingCopy.getRootElement().eResource().getEObject(object);

	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {

		// CHANGED, DIRTY and RELOADED all revalidate and notify listeners; DIRTY and RELOADED also
		// refresh the editor's dirty indicator first.
		if ("CHANGED".equals(evt.getPropertyName())) {
			
			emfValidation();
			
			fireValidationChangeEvent();
		} else if ("DIRTY".equals(evt.getPropertyName())) {
			editorDirtyStateChanged();
			
			emfValidation();
			
			fireValidationChangeEvent();
		} else if ("RELOADED".equals(evt.getPropertyName())) {
			
			editorDirtyStateChanged();
			
			emfValidation();
			
			fireValidationChangeEvent();
		} else if ("REMOVED".equals(evt.getPropertyName())) {

			// An IPath new value means the file now lives elsewhere: the editor is reopened on the
			// new file if it exists. The editor closes without saving if that open fails or if the
			// new value is not a path.
			Object newLocation = evt.getNewValue();

			if (newLocation instanceof IPath) {
				IFile newFile = ResourcesPlugin.getWorkspace().getRoot()
						.getFile((IPath) newLocation);

				if (newFile != null && newFile.exists()) {

					try {

						IDE.openEditor(this.getSite().getPage(), newFile);
					} catch (PartInitException e) {

						e.printStackTrace();

						close(false);
					}
				}

			} else {

				close(false);
			}

		}
	}

	private void emfValidation() {
		emfValidation(true);

	}

	/**
	 * With deleteMarks true, every marker on the model's file is deleted first (null type with
	 * subtypes, depth zero). All root contents are then validated in batch mode, including live
	 * constraints.
	 */
	private void emfValidation(boolean deleteMarks) {

		EList<EObject> objects = workingCopy.getRootElement().eResource()
				.getContents();

		if (deleteMarks) {
			IFile file = WorkspaceSynchronizer.getFile(workingCopy
					.getRootElement().eResource());

			try {
				file.deleteMarkers(null, true, IResource.DEPTH_ZERO);
			} catch (CoreException e) {

				e.printStackTrace();
			}
		}

		IBatchValidator validator = (IBatchValidator) ModelValidationService
				.getInstance().newValidator(EvaluationMode.BATCH);

		validator.setIncludeLiveConstraints(true);

		validator.validate(objects);
	}

	private void fireValidationChangeEvent() {

		// Entries alternate between class and listener, so only the listener objects pass the
		// instanceof test.
		Object[] s = validationChangeListeners.getListenerList();
		for (Object o : s) {
			if (o != null && (o instanceof ValidationChangeListener)) {
				((ValidationChangeListener) o).redoValidation();
			}
		}
	}

	public void addValidationChangeListener(ValidationChangeListener listener) {

		validationChangeListeners.add(ValidationChangeListener.class, listener);
	}
	
	public void removeValidationChangeListener(ValidationChangeListener listener) {

		validationChangeListeners.remove(ValidationChangeListener.class, listener);
	}

	public SiebelSchemaWorkingCopy getWorkingCopy() {
		return workingCopy;
	}

	public void setWorkingCopy(SiebelSchemaWorkingCopy workingCopy) {
		this.workingCopy = workingCopy;
	}
	
	// initialize the values for the id, fileName properties of workingCopy
	private void initializeWorkingCopy() {
		// The defaults are written inside a RecordingCommand so they go through the transactional
		// editing domain. A null or empty uuid is replaced by a random UUID, and a null or empty
		// file name is replaced by the working copy's name.
		TransactionalEditingDomain ed = (TransactionalEditingDomain) workingCopy.getEditingDomain();
		RecordingCommand cmd = new RecordingCommand(ed) {

			@Override
			protected void doExecute() {
				SblBizRepoImpl sblBizRepo = (SblBizRepoImpl) workingCopy.getRootElement();
				String uuid = sblBizRepo.getUuid();

				if (uuid == null || "".equalsIgnoreCase(uuid)) {
					uuid = UUID.randomUUID().toString();
					sblBizRepo.setUuid(uuid);
				}
				
				String fileName = sblBizRepo.getFileName();

				if (fileName == null || "".equalsIgnoreCase(fileName)) {
					fileName = workingCopy.getName();
					sblBizRepo.setFileName(fileName);

				}
			}

		};
		ed.getCommandStack().execute(cmd);
		
	}


}
