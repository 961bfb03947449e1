/*
 * A composite with a read-only text field, a browse button and a clear button that shows and edits
 * the shared-resource name stored on a SblBizRepo model object. Browse opens a picker limited to
 * Siebel connection resources, resolves the chosen name to a workspace file and writes that file's
 * path into the repo through a recorded command on the working copy's transactional editing
 * domain; clear writes null the same way. A property-change listener on the working copy copies
 * the repo value back into the text and shows an error decoration while it is empty. Select and
 * clear go through the working copy found in setRepo, so setRepo must run before either button is
 * used, and each successful select or clear notifies the registered SelectionListeners.
 */
package com.tibco.bw.sharedresource.siebel.design.schema;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.palette.siebel.sblcom.SblBizRepo;
import com.tibco.bw.sharedresource.common.design.sr.BWSharedResourcePicker;
import com.tibco.bw.sharedresource.common.design.sr.SharedResourceResolver;
import com.tibco.bw.sharedresource.siebel.design.SiebelSRPlugin;
import com.tibco.bw.sharedresource.siebel.model.helper.SiebelConstants;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.event.EventListenerList;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.jface.fieldassist.FieldDecoration;
import org.eclipse.jface.fieldassist.FieldDecorationRegistry;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.SelectionDialog;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.part.FileEditorInput;

public class SiebelConnReference extends Composite {
	
	/**
	 * Created on the current display; it is disposed by the dispose listener added in the
	 * constructor.
	 */
	protected final FormToolkit toolkit = new FormToolkit(Display.getCurrent());

	protected Text text;
	private Button btnBrowse;
	private Button btnClear;

	protected SelectionDialog dialog;

	/**
	 * Recreated on every showDialog so that performSelectAction reads the result of the dialog
	 * that was just closed.
	 */
	private BWSharedResourcePicker picker;
	
	protected SblBizRepo repo;
	
	protected EReference feature;
	
	/**
	 * Assigned only in setRepo; the property-change listener is registered on it there and removed
	 * again on dispose or when the repo changes.
	 */
	protected WorkingCopy workingCopy;
	
	protected PropertyChangeListenerImpl listener;
	
	/**
	 * Holds the SelectionListeners told about each completed select or clear.
	 */
	protected EventListenerList listenerList;

	/**
	 * The error icon beside the text, shown by the listener whenever the displayed name is blank.
	 */
	protected ControlDecoration controlDecoration;

	/**
	 * Create the composite.
	 * 
	 * @param parent
	 * @param style
	 * @param repo
	 */
	public SiebelConnReference(Composite parent, int style,SblBizRepo repo) {
		super(parent, style);

		this.repo = repo;
		
		listener = new PropertyChangeListenerImpl(); 
		
		listenerList = new EventListenerList();
		
		// Detaching the listener here keeps the working copy from calling back into a widget that
		// no longer exists.
		addDisposeListener(new DisposeListener() {
			
			public void widgetDisposed(DisposeEvent e) {
				toolkit.dispose();
				
				if (listener != null && workingCopy != null) {
					workingCopy.removeListener(listener);
				}
			}
		});
		
		toolkit.adapt(this);
		toolkit.paintBordersFor(this);
		
		createContents();
	}
	
	/**
	 * Detaches the listener from the previous working copy before this.repo is replaced, because
	 * that copy can only be found through the old repo. It then syncs the text at once and
	 * registers for later changes.
	 */
	public void setRepo(SblBizRepo repo) {
		if (workingCopy != null) {
			workingCopy.removeListener(listener);
		}
		
		this.repo = repo;
		
		workingCopy = WorkingCopyUtil.getWorkingCopyFor(repo);
		
		if (!this.isDisposed() && workingCopy != null) {
			// The listener ignores its event argument, so null just forces an immediate refresh of
			// the text and decoration.
			listener.propertyChange(null);
			
			workingCopy.addListener(listener);
		}
	}

	/**
	 * Create contents of the composite.
	 */
	private void createContents() {
		// Three columns hold the text, the browse button and the clear button in one row. Zero
		// margins let the row sit flush inside its parent.
		GridLayout gl = new GridLayout(3, false);
		gl.horizontalSpacing = 3;
		gl.verticalSpacing = 0;
		gl.marginWidth = 0;
		gl.marginHeight = 0;
		gl.marginTop = 0;
		gl.marginBottom = 0;
		gl.marginLeft = 0;
		gl.marginRight = 0;
		
		setLayout(gl);

		// Read-only, so the value changes only through the browse and clear buttons.
		text = new Text(this, SWT.BORDER | SWT.READ_ONLY);
		GridData gd_text = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
		text.setLayoutData(gd_text);
		toolkit.adapt(text, true, true);
		
		controlDecoration = new ControlDecoration(text, SWT.TOP | SWT.LEFT);
		controlDecoration.setDescriptionText("Siebel connection resource should not be empty!");
		FieldDecoration fieldDecoration = FieldDecorationRegistry.getDefault().getFieldDecoration(FieldDecorationRegistry.DEC_ERROR);
		controlDecoration.setImage(fieldDecoration.getImage());
		// Hidden until the listener finds the text empty.
		controlDecoration.hide();

		btnBrowse = new Button(this, SWT.LEFT);
		GridData gd_btnBrowse = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		btnBrowse.setLayoutData(gd_btnBrowse);
		btnBrowse.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				showDialog();
			}
		});
		toolkit.adapt(btnBrowse, true, true);
		btnBrowse.setText("...");
		btnBrowse.setToolTipText("select siebel connection resource");

		btnClear = new Button(this, SWT.LEFT);
		GridData gd_btnClear = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		btnClear.setLayoutData(gd_btnClear);
		btnClear.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// The model is cleared before listeners are notified, so they see the new null
				// value.
				performClearAction();
				fireSelectedEvent();
			}

		});
		btnClear.setToolTipText("clears siebel connection resource reference");

		toolkit.adapt(btnClear, true, true);

		Image deleteImg = PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_TOOL_DELETE);
		btnClear.setImage(deleteImg);
	}

	protected EditingDomain getEditingDomain() {
		return (TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(repo);
		
	}

	public Text getText() {
		return text;
	}

	public Button getBtnBrowse() {
		return btnBrowse;
	}

	public Button getBtnClear() {
		return btnClear;
	}

	@Override
	public void dispose() {
		super.dispose();
	}

	/**
	 * Walks from the active workbench window to the active editor and returns the project of its
	 * file. This requires an active editor whose input is a FileEditorInput; any other input type
	 * fails the cast.
	 */
	public static IProject getCurrentProject() {
		IProject project = null;
		IWorkbench workbench = PlatformUI.getWorkbench();
		IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
		IWorkbenchPage page = window.getActivePage();
		IEditorPart part = page.getActiveEditor();
		FileEditorInput fileInput = (FileEditorInput) part.getEditorInput();
		project = fileInput.getFile().getProject();
		return project;
	}

	public void showDialog() {


		// isRequireToFilter returns false only for resources whose type equals
		// SIEBELCONNECTION_QNAME, so those are the ones the picker keeps.
		picker = new BWSharedResourcePicker(btnBrowse.getShell(),
				getCurrentProject(), "siebelconnectionResource") {
			@Override
			public boolean isRequireToFilter(EObject rootElement) {
				NamedResource namedResource = (NamedResource) rootElement;
				if (SiebelConstants.SIEBELCONNECTION_QNAME
						.equals(namedResource.getType()))
					return false;
				return true;
			}
		};

		// Cancel leaves the repo unchanged and fires no event.
		if (picker.open() == Window.OK) {
			performSelectAction();
			fireSelectedEvent();
		}

	}

	/**
	 * Handles only a String first result: it is resolved to an IFile in the current project, and
	 * the file's workspace-absolute path, starting with the project name, is stored on the repo.
	 */
	protected void performSelectAction() {


		Object obj = picker.getFirstResult();
		if (obj != null) {
			try {
				if (obj instanceof String) {
					String srName = (String) obj;
					SharedResourceResolver resolver = new SharedResourceResolver(
							getCurrentProject());
					final IFile file = resolver
							.resolveSharedResource(srName);
					
					TransactionalEditingDomain ed = (TransactionalEditingDomain) workingCopy
							.getEditingDomain();
					// The change runs as a RecordingCommand on the command stack so it happens
					// inside a write transaction and can be undone.
					ed.getCommandStack().execute(new RecordingCommand(ed) {
	
						@Override
						protected void doExecute() {
							repo.setSblSRName(file.getFullPath().toString());
						}
	
					});
				}
			} catch (Exception e) {
				// Any failure, including one from resolving the name, leaves the repo untouched
				// and is reported in a dialog titled "set".
				ErrorDialog.openError(getShell(), "set", e
						.getMessage(), new Status(Status.ERROR, SiebelSRPlugin.PLUGIN_ID, e.getMessage(), e));

				e.printStackTrace();
			}
		}

	}
	
	/**
	 * Stores null, which the listener then shows as empty text with the error decoration visible.
	 */
	private void performClearAction() {

		try {
			TransactionalEditingDomain ed = (TransactionalEditingDomain) workingCopy
					.getEditingDomain();
			ed.getCommandStack().execute(new RecordingCommand(ed) {

				@Override
				protected void doExecute() {
					repo.setSblSRName(null);
				}

			});
		} catch (Exception err) {
			ErrorDialog.openError(getShell(), "clear", err
					.getMessage(), new Status(Status.ERROR, SiebelSRPlugin.PLUGIN_ID, err.getMessage(), err));
			 err.printStackTrace();
		}

	}

	public void addSelectedListener(SelectionListener listener) {
		listenerList.add(SelectionListener.class, listener);
	}
	
	public void removeSelectedListener(SelectionListener listener) {
		listenerList.remove(SelectionListener.class, listener);
	}
	
	/**
	 * getListenerList returns class and listener objects in alternating order, so the instanceof
	 * test skips the Class entries.
	 */
	protected void fireSelectedEvent() {
		Object[] s = listenerList.getListenerList();
		for (Object o : s) {
			if (o != null && (o instanceof SelectionListener)) {
				((SelectionListener) o).selectedEvent();
			}
		}
	}
	
	class PropertyChangeListenerImpl implements PropertyChangeListener {

		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			// A disposed widget can no longer be updated, so the listener removes itself and
			// stops.
			if (isDisposed()) {
				workingCopy.removeListener(this);
				
				return;
			}
			if (repo != null) {
				try {
					// A null name is shown as an empty string because SWT's Text.setText rejects
					// null.
					if (repo.getSblSRName() == null) {
						text.setText("");
					} else {
						text.setText(repo.getSblSRName());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			// Runs even when repo is null, so the decoration then reflects whatever text is
			// already shown.
			if (text.getText() == null || text.getText().trim().equals("")) {
				controlDecoration.show();
			} else {
				controlDecoration.hide();
			}
		}
		
	}
	
}
