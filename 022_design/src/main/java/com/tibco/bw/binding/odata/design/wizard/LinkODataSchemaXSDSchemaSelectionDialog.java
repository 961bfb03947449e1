/*
 * Shows a small dialog for pairing one schema from an OData model file with an XSD file in the
 * workspace. The constructor loads the model and preselects a schema. createDialogArea builds a
 * schema combo, a path field and a Browse button. User edits update selectedSchema and
 * xsdSchemaFile, then schedule a delayed ValidationJob that enables or disables OK on the UI
 * thread. refreshVisual copies those fields into the widgets while isRefreshVisual is raised, so
 * the listeners ignore those writes. Callers read getSelectedSchema and getXSDSchemaFile after the
 * dialog closes.
 */
package com.tibco.bw.binding.odata.design.wizard;

import com.tibco.bw.binding.odata.design.explorer.ODataIcons;
import com.tibco.bw.binding.odata.design.explorer.ODataModelHelper;
import com.tibco.bw.binding.odata.design.schemaconverter.model.SchemaConversionRecord;
import com.tibco.bw.binding.odata.design.schemaconverter.model.SchemaMapping;
import com.tibco.bw.binding.odata.design.schemaconverter.persistence.SchemaConversionPersistence;
import com.tibco.bw.core.design.project.core.util.BWManifestHelper;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.odata.model.Edmx;
import com.tibco.bw.odata.model.Schema;
import com.tibco.zion.common.internal.ZionUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.emf.common.ui.dialogs.WorkspaceResourceDialog;
import org.eclipse.emf.common.util.URI;
import org.eclipse.gmf.runtime.common.ui.util.DisplayUtils;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

@SuppressWarnings("restriction")
public class LinkODataSchemaXSDSchemaSelectionDialog extends Dialog {

	/**
	 * Compared against IFile.getFileExtension, which has no leading dot, so entries are written
	 * without one; subclasses can change the set by overriding getFilterExtensions.
	 */
	public static List<String> EXTENSIONS_TO_ACCEPT = new ArrayList<String>();

	static {
		EXTENSIONS_TO_ACCEPT.add("xsd");
	}

	protected Composite mainComposite;
	protected CCombo schemaComboBox;
	protected ComboViewer schemaComboViewer;
	protected Text fileLocationText;
	protected Button browseWorkspaceButton;
	protected ElementLabelProvider<Schema> odataSchemaLabelProvider;

	protected Job validationJob;
	/**
	 * True only while refreshVisual writes to widgets; the combo and text listeners return early
	 * then, so programmatic setSelection/setText neither overwrite the fields nor schedule
	 * validation.
	 */
	protected boolean isRefreshVisual;

	/**
	 * The user's result; null until a file is chosen or typed, and read back through
	 * getXSDSchemaFile.
	 */
	protected IFile xsdSchemaFile;
	protected IFile odataFile;
	protected Edmx edmx;
	protected Schema selectedSchema;

	/**
	 * Runs after a delay off the UI thread, then hops onto it with syncExec because validatePage
	 * and setPageComplete touch resources and the OK button.
	 */
	public class ValidationJob extends Job {

		public ValidationJob() {
			super("Validate XSD Schema Job");
		}

		@Override
		protected IStatus run(IProgressMonitor monitor) {
			DisplayUtils.getDisplay().syncExec(new Runnable() {

				@Override
				public void run() {
					// The dialog may have closed during the delay, so this avoids touching
					// disposed widgets.
					if (mainComposite == null || mainComposite.isDisposed()) {
						return;
					}
					setPageComplete(validatePage());
				}
			});

			return org.eclipse.core.runtime.Status.OK_STATUS;
		}
	}

	public LinkODataSchemaXSDSchemaSelectionDialog(Shell shell, IFile odataFile) {
		super(shell);
		this.odataFile = odataFile;

		// May be null; every later use of edmx checks it first.
		edmx = ODataModelHelper.INSTANCE.getEdmx(this.odataFile);

		odataSchemaLabelProvider = new ElementLabelProvider<Schema>() {

			@Override
			public Image getTImage(Schema schema) {
				return ODataIcons.SCHEMA.getImage();
			}

			@Override
			public String getTText(Schema schema) {
				return schema.getNamespace();
			}

		};

		List<Schema> schemas = null;
		if (edmx != null && edmx.getDataServices() != null) {
			schemas = edmx.getDataServices().getSchemas();
		}
		if (schemas != null && !schemas.isEmpty()) {
			Schema candidateSchema = null;

			// Preselects the first schema whose namespace no existing mapping uses: with schemas
			// A, B, C and mappings for A and B, C is chosen. A schema with a null namespace never
			// matches, so it counts as unmapped.
			SchemaConversionRecord record = SchemaConversionPersistence.getInstance().getRecord(this.odataFile, true);
			if (record != null && record.getSchemaMappings() != null) {
				for (Schema currSchema : schemas) {
					boolean exists = false;
					for (SchemaMapping schemaMapping : record.getSchemaMappings()) {
						if (currSchema.getNamespace() != null && currSchema.getNamespace().equals(schemaMapping.getNamespace())) {
							exists = true;
							break;
						}
					}

					if (!exists) {
						candidateSchema = currSchema;
						break;
					}
				}
			}

			// Reached when every schema is already mapped or there is no record or mapping list;
			// the first schema is then used.
			if (candidateSchema == null) {
				candidateSchema = schemas.get(0);
			}

			setSelectedSchema(candidateSchema);
		}

	}

	public Schema getSelectedSchema() {
		return selectedSchema;
	}

	public void setSelectedSchema(Schema selectedSchema) {
		this.selectedSchema = selectedSchema;
	}

	public IFile getXSDSchemaFile() {
		return xsdSchemaFile;
	}

	public void setXSDSchemaFile(IFile xsdSchemaFile) {
		this.xsdSchemaFile = xsdSchemaFile;
	}

	@Override
	protected void configureShell(Shell newShell) {
		// The size is fixed at 550x200, and the shell is centered over the default shell before
		// the base class configures it.
		newShell.setSize(550, 200);
		newShell.setText("XSD Schema Selection");
		ZionUtil.centerShell(DisplayUtils.getDefaultShell(), newShell);
		super.configureShell(newShell);
	}

	@Override
	protected Control createContents(Composite parent) {
		// The base class builds the dialog area and then the button bar, so only now does the OK
		// button exist to receive the initial validation result.
		Control contents = super.createContents(parent);

		setPageComplete(validatePage());

		return contents;
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		mainComposite = new Composite(parent, SWT.NONE);
		mainComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
		GridLayout layout = new GridLayout();
		// The columns hold a label, a field and the Browse button; the combo spans two columns
		// (gd12) because its row has no button.
		layout.numColumns = 3;
		layout.marginTop = 5;
		layout.marginBottom = 5;
		layout.marginLeft = 5;
		layout.marginRight = 5;
		layout.horizontalSpacing = 10;

		mainComposite.setLayout(layout);

		Label odataSchemaLabel = new Label(mainComposite, SWT.NONE);
		odataSchemaLabel.setText("OData Schema: ");

		schemaComboBox = new CCombo(mainComposite, SWT.BORDER | SWT.READ_ONLY);
		schemaComboBox.setBackground(ColorConstants.white);
		schemaComboViewer = new ComboViewer(schemaComboBox);
		schemaComboViewer.setContentProvider(new ArrayContentProvider());
		schemaComboViewer.setLabelProvider(odataSchemaLabelProvider);
		schemaComboViewer.addSelectionChangedListener(new ISelectionChangedListener() {

			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				if (isRefreshVisual) {
					return;
				}

				// An empty or non-Schema selection stores null, which makes validatePage fail and
				// disables OK.
				Schema selectedSchema = null;
				if (event.getSelection() instanceof IStructuredSelection) {
					Object element = ((IStructuredSelection) event.getSelection()).getFirstElement();

					if (element instanceof Schema) {
						selectedSchema = (Schema) element;
					}
				}

				setSelectedSchema(selectedSchema);

				scheduleValidation();
			}
		});

		Label xsdSchemaLabel = new Label(mainComposite, SWT.NONE);
		xsdSchemaLabel.setText("XSD Schema: ");

		fileLocationText = new Text(mainComposite, SWT.BORDER);
		fileLocationText.addModifyListener(new ModifyListener() {

			@Override
			public void modifyText(ModifyEvent event) {
				if (isRefreshVisual) {
					return;
				}

				// The text is treated as a workspace path, e.g. "/Proj/Schemas/a.xsd" becomes a
				// platform resource URI and then an IFile. Empty text or a conversion exception
				// leaves the file null.
				String fileLocationURI = fileLocationText.getText();
				IFile restSchemaFile = null;
				try {
					if (fileLocationURI != null && !fileLocationURI.isEmpty()) {
						URI uri = URI.createPlatformResourceURI(fileLocationURI, true);
						restSchemaFile = BWResourceUtil.getIFile(uri);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				// Set even when null so that a previously chosen file does not survive an edited
				// path.
				setXSDSchemaFile(restSchemaFile);

				scheduleValidation();
			}

		});

		browseWorkspaceButton = new Button(mainComposite, SWT.PUSH);
		browseWorkspaceButton.setText("Browse");
		browseWorkspaceButton.addSelectionListener(new SelectionListener() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				browseWorkspace();
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});

		GridData gd12 = new GridData(GridData.FILL_HORIZONTAL);
		gd12.horizontalSpan = 2;
		gd12.heightHint = 22;
		schemaComboBox.setLayoutData(gd12);

		GridData gd22 = new GridData(GridData.FILL_HORIZONTAL);
		fileLocationText.setLayoutData(gd22);

		GridData gd23 = new GridData();
		browseWorkspaceButton.setLayoutData(gd23);

		// mainComposite is already assigned here, so refreshVisual passes its disposal check and
		// shows the preselected schema.
		refreshVisual();

		return mainComposite;
	}

	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
		createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
	}

	protected synchronized void refreshVisual() {

		// The flag is cleared in finally, so the early return for a missing or disposed composite
		// also resets it.
		isRefreshVisual = true;

		try {
			if ((mainComposite == null) || (mainComposite.isDisposed())) {
				return;
			}

			List<Schema> schemas = null;
			if (edmx != null && edmx.getDataServices() != null) {
				schemas = edmx.getDataServices().getSchemas();
			}
			if (schemas != null && !schemas.isEmpty()) {
				// The combo input is rebuilt from the model on every call and the stored selection
				// is reapplied.
				schemaComboViewer.setInput(schemas.toArray(new Schema[schemas.size()]));
				if (selectedSchema != null) {
					schemaComboViewer.setSelection(new StructuredSelection(selectedSchema));
				}
			}

			// When no file is set, the text is left as typed rather than cleared.
			if (xsdSchemaFile != null) {
				fileLocationText.setText(xsdSchemaFile.getFullPath().toPortableString());
			}
		} finally {
			isRefreshVisual = false;
		}
	}

	protected void browseWorkspace() {
		// Hides dot-prefixed projects and folders, projects that are neither BW executable nor
		// shared modules, and files whose extension is not accepted. A file without an extension
		// has a null extension, which the list does not contain, so it is hidden too.
		ViewerFilter filter = new ViewerFilter() {
			@Override
			public boolean select(Viewer viewer, Object parentElement, Object element) {
				if (element instanceof IProject) {
					IProject project = (IProject) element;
					if (project.getName() != null && project.getName().startsWith(".")) {
						return false;
					}
					if (!BWManifestHelper.INSTANCE.isBWExecutableModule(project) && !BWManifestHelper.INSTANCE.isBWSharedModule(project)) {
						return false;
					}
				} else if (element instanceof IFolder) {
					IFolder folder = (IFolder) element;
					if (folder.getName() != null && folder.getName().startsWith(".")) {
						return false;
					}
				}

				if (element instanceof IFile && !getFilterExtensions().contains(((IFile) element).getFileExtension())) {
					return false;
				}

				return true;
			}
		};

		// The false argument requests single selection; only the first returned file is used.
		IFile[] files = WorkspaceResourceDialog.openFileSelection(getShell(), null, null, false, null, Collections.singletonList(filter));

		if (files.length > 0) {
			IFile xsdSchemaFile = files[0];

			setXSDSchemaFile(xsdSchemaFile);
			// refreshVisual sets the path text with the flag raised, so the modify listener skips
			// scheduling; validation is therefore run directly here.
			refreshVisual();
			setPageComplete(validatePage());
		}
	}

	public void setPageComplete(boolean canComplete) {
		Button okButton = getButton(IDialogConstants.OK_ID);
		if (okButton != null) {
			if (canComplete) {
				okButton.setEnabled(true);
			} else {
				okButton.setEnabled(false);
			}
		}
	}

	protected synchronized void scheduleValidation() {
		// Cancels a pending or running check and reschedules the same job 300 ms later. While
		// typing, each keystroke restarts the delay, so typically only the check after the last
		// keystroke runs. The job is created lazily on first use.
		if (validationJob != null && (validationJob.getState() == Job.RUNNING || validationJob.getState() == Job.WAITING || validationJob.getState() == Job.SLEEPING)) {
			validationJob.cancel();
		}

		if (validationJob == null) {
			validationJob = new ValidationJob();
		}

		validationJob.schedule(300);
	}

	protected boolean validatePage() {
		if (selectedSchema == null) {
			return false;
		}

		if (xsdSchemaFile == null) {
			return false;
		}

		// A file may exist on disk before the workspace knows of it, so the parent level is
		// refreshed once before the second existence check decides.
		if (!xsdSchemaFile.exists()) {
			try {
				xsdSchemaFile.refreshLocal(IResource.DEPTH_ONE, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		if (!xsdSchemaFile.exists()) {
			return false;
		}

		return true;
	}

	/**
	 * Adapts the untyped LabelProvider callbacks to typed methods. The casts are unchecked, so a
	 * viewer feeding elements of another type would fail with ClassCastException.
	 */
	public abstract static class ElementLabelProvider<T> extends LabelProvider {
		public abstract Image getTImage(T object);

		public abstract String getTText(T object);

		@SuppressWarnings("unchecked")
		@Override
		public Image getImage(Object element) {
			return getTImage((T) element);
		}

		@SuppressWarnings("unchecked")
		@Override
		public String getText(Object element) {
			return getTText((T) element);
		}
	}

	/**
	 * The browse filter reads the accepted extensions through this hook rather than the static
	 * list directly.
	 */
	protected List<String> getFilterExtensions() {
		return EXTENSIONS_TO_ACCEPT;
	}
}
