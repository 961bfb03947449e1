/*
 * Property section for the schema configuration model: a schema type combo, input and output
 * header pickers with property binding fields, and a button that generates XSDs. Each header path
 * comes from a module property when a substitution binding exists for that attribute, otherwise
 * from the picker text; updateGenerateButton and the button handler both resolve paths this way.
 * The handler checks the files and then chooses a parser by schema type: for INVOKE_SERVICE,
 * isRegenerationNeeded decides between InvokeServiceParserV1 and InvokeServiceParserV2, and for
 * RECEIVE_NOTIFICATION only the output header is passed to ReceiveNotificationParser. The update
 * strategies set up in initBindings keep the enabled state of the controls in step with the model.
 */
package com.tibco.bw.sharedresource.tuxschema.design.sections;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.FilePickerField;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.field.TableField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.tuxschema.model.tuxschema.TuxSchema;
import com.tibco.bw.sharedresource.tuxschema.model.tuxschema.TuxSchemaType;
import com.tibco.bw.sharedresource.tuxschema.model.tuxschema.TuxschemaPackage;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;

import java.io.File;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.util.XSDResourceImpl;

public class TuxSchemaSection extends AbstractBWSharedResourceSection {
	private CustomComboViewer schemaTypeViewer = null;
	private Label inputHeaderLabel;
	private FilePickerField inputHeaderPicker = null;
	private SRAttributeBindingField inputHeaderBinding = null;
	private Label outputHeaderLabel;
	private FilePickerField outputHeaderPicker = null;
	private SRAttributeBindingField outputHeaderBinding = null;
	private Button generateButton = null;
	private ScrolledForm scrolledForm = null;
	/**
	 * Set by isRegenerationNeeded to the Input XSD it checked.
	 */
	private IFile inputSchemaFile = null;
	private IFile pendingSchemaFile = null;
	private TableField table = null;
	/**
	 * @param form    A {@link ScrolledForm} which represent  the scrolledForm.
	 * */
	public TuxSchemaSection(ScrolledForm form) {
		this.scrolledForm = form;
	}
	/**
	 * @param toolkit   A {@link FormToolkit} which represent the toolkit.
	 * @param parent    A {@link Composite} which represent the parent.
	 * */
	@Override
	protected void createChildControl(FormToolkit toolkit, final Composite parent) {

		final Composite composite = BWFieldFactory.getInstance().createComposite(
				parent, 2);

		BWFieldFactory fieldFactory = BWFieldFactory.getInstance();
		fieldFactory.createLabel(composite, "Schema Type", false);
		this.schemaTypeViewer = fieldFactory.createComboViewer(composite);
		this.schemaTypeViewer
				.setContentProvider(new ArrayContentProvider());
		this.schemaTypeViewer.setInput(TuxSchemaType.VALUES);
		GridData gridData = new GridData(SWT.LEFT, SWT.CENTER, false, false);
		gridData.widthHint = 200;
		this.schemaTypeViewer.getControl().setLayoutData(gridData);

		this.inputHeaderLabel = fieldFactory.createLabel(composite,
				"Input Header File", true);
		this.inputHeaderPicker = fieldFactory.createFilePickerField(composite,
				null, "Schema Configuration");
		this.inputHeaderBinding = fieldFactory.createSRAttributeBindingField(
				composite, inputHeaderPicker,
				PropertyTypeQnameConstants.STRING_PRIMITIVE);

		this.outputHeaderLabel = fieldFactory.createLabel(composite,
				"Output Header File", true);
		this.outputHeaderPicker = fieldFactory.createFilePickerField(composite,
				null, "Schema Configuration");
		this.outputHeaderBinding = fieldFactory.createSRAttributeBindingField(
				composite, outputHeaderPicker,
				PropertyTypeQnameConstants.STRING_PRIMITIVE);

		// Empty cell so the button lands in the second column
		new Label(composite, SWT.NONE);

		this.generateButton = fieldFactory.createButton(composite,
				"Generate XSD Schema", null, null);
		this.generateButton.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent selectionEvent) {
				// Both paths start empty, so a path with neither a binding nor picker text stays
				// blank and later fails the isFile check.
				String input = "";
				String output = "";
				TuxSchema tuxSchema = (TuxSchema) getInput();
				// A binding whose template names the input or output header attribute supplies
				// that path from the module property named by propName; when a template occurs
				// more than once, the last match wins.
				for (Iterator it = tuxSchema.getSubstitutionBindings().iterator(); it
						.hasNext();) {
					SubstitutionBinding binding = (SubstitutionBinding) it
							.next();
					String propName = binding.getPropName();
					String template = binding.getTemplate();
					if (template.equals(TuxschemaPackage.Literals.TUX_SCHEMA__INPUT_HEADER_FILE
							.getName())) {
						input = ModelHelper.INSTANCE.getModulePropertyValue(
								tuxSchema, propName);
					} else if (template
							.equals(TuxschemaPackage.Literals.TUX_SCHEMA__OUTPUT_HEADER_FILE
									.getName())) {
						output = ModelHelper.INSTANCE.getModulePropertyValue(
								tuxSchema, propName);
					}
				}

				// Blank covers null and whitespace only; the typed picker text is used only when
				// the bound property gives nothing.
				if (isBlank(input)) {
					input = inputHeaderPicker.getTextField().getText();
				}

				if (isBlank(output)) {
					output = outputHeaderPicker.getTextField().getText();
				}

				File inputHeader = null;
				// The input header is checked only for INVOKE_SERVICE; RECEIVE_NOTIFICATION builds
				// its schema from the output header alone.
				if(tuxSchema.getSchemaType() == TuxSchemaType.INVOKE_SERVICE)
				{
					inputHeader = new File(input);
					if (!inputHeader.isFile()) {
						MessageDialog
								.openError(scrolledForm.getShell(),
										"Oracle Tuxedo Schema Configuration", 
										input + " is not a normal file!");
						return;
					}
				}

				// Checked for every type: isFile is false for a missing path, a directory or an
				// empty string, and the dialog then ends the handler before any parsing.
				File outputHeader = new File(output);
				if (!outputHeader.isFile()) {
					MessageDialog.openError(scrolledForm.getShell(),
							"Oracle Tuxedo Schema Configuration",
							output + " is not a normal file!");
					return;
				}

				Shell shell = scrolledForm.getShell();

				if(tuxSchema.getSchemaType() == TuxSchemaType.INVOKE_SERVICE)
				{
					// true means the model-based parser V1 runs; false (no Tuxedo folder, no Input
					// XSD, or an Input XSD with the tux prefix) means V2 regenerates the XSDs in
					// the project.
					if (isRegenerationNeeded(inputHeader)) {
						/*
						 * ALT 1: Old model, so normal regeneration
						 */
						InvokeServiceParserV1.INSTANCE.parse(tuxSchema, inputHeader, outputHeader, shell);
					} else {
						/*
						 * ALT 2: Regenerate the XSDs on the project
						 */
						URI uri = EcoreUtil.getURI(tuxSchema);
						if (uri.isPlatformResource() && uri.segmentCount() > 0) {
							// For a URI such as platform:/resource/MyProj/Resources/x.res the
							// segments are "resource", "MyProj", ..., so segment 1 is the project
							// name.
							String projectName = uri.segment(1);
							IProject activeProject = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
							if (activeProject != null) {
								InvokeServiceParserV2.INSTANCE.parse(activeProject, inputHeader, outputHeader, shell, false);
							}
						}
					}
				}
				/*
				 * Receive Notification refresh
				 */
				else if(tuxSchema.getSchemaType() == TuxSchemaType.RECEIVE_NOTIFICATION)
				{
					URI uri = EcoreUtil.getURI(tuxSchema);
					if (uri.isPlatformResource() && uri.segmentCount() > 0) {
						String projectName = uri.segment(1);
						IProject activeProject = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
						if (activeProject != null) {
							// forceUpdated is false, so the parser asks before replacing an
							// existing XSD and reports the result in dialogs.
							ReceiveNotificationParser.INSTANCE.parse(activeProject, outputHeader, shell, false);
						}
					}
				}
			}
		});
		
		composite.layout();
		
		scrolledForm.reflow(true);
	}
	/**
	 * return the section header name
	 * */
	@Override
	protected String getSectionHeaderLabel() {
		return "Schema Configuration";
	}
	/**
	 *   initialize the property related bindings
	 * */
	@Override
	protected void initBindings() {
		// Used in both directions of the schema type binding, so changing the combo and loading
		// the model both refresh the controls.
		UpdateValueStrategy enumSelectedUpdate = new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(IObservableValue observableValue, Object value) {
				// The value is stored first, so updateGenerateButton, which reads the schema type
				// from the model, sees the new type.
				IStatus status = super.doSet(observableValue, value);

				updateControlsForType((TuxSchemaType) value);
				updateGenerateButton();
				
				return status;
			}
		};
		getBindingManager().bindCustomViewer(schemaTypeViewer, getInput(),
				TuxschemaPackage.Literals.TUX_SCHEMA__SCHEMA_TYPE, enumSelectedUpdate, enumSelectedUpdate);

		// Shared by both header bindings; each change to a header path re-evaluates whether the
		// button can be used.
		UpdateValueStrategy updatedStrategy = new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(IObservableValue observableValue, Object value) {
				IStatus status = super.doSet(observableValue, value);
				updateGenerateButton();
				return status;
			}
		};

		getBindingManager().bind(inputHeaderBinding,
				TuxschemaPackage.Literals.TUX_SCHEMA__INPUT_HEADER_FILE, getInput(), updatedStrategy, updatedStrategy);

		getBindingManager().bind(outputHeaderBinding,
				TuxschemaPackage.Literals.TUX_SCHEMA__OUTPUT_HEADER_FILE, getInput(), updatedStrategy, updatedStrategy);
		
		// Sets the button state once for the loaded model.
		updateGenerateButton();
	}

	/**
	 * Check whether the old parser has to be used for the given header file
	 * @param headerFile header file.
	 * @return false if the Tuxedo folder or the input XSD is missing, or the input XSD declares the tux prefix
	 */
	private boolean isRegenerationNeeded(File headerFile) {
		// Base name up to the first dot, e.g. "svc.fml32.h" gives "svc", matched against
		// Input/svc.xsd.
		String inputFileName = headerFile.getName().split("\\.")[0];

		// When the model is not in a platform resource, the project checks are skipped and true is
		// returned, so V1 is used.
		URI uri = EcoreUtil.getURI(getInput());

		if (uri.isPlatformResource() && uri.segmentCount() > 0) {
			String projectName = uri.segment(1);
			IProject activeProject = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);

			/*
			 * Determine the version from the project if it exists
			 */
			IFolder schemas = ModelHelper.INSTANCE.getSchemasSpecialFolder(activeProject, false);
			IFolder specificFolder = schemas.getFolder("Tuxedo");

			if (!specificFolder.exists()) {
				/*
				 * No Tuxedo folder under Schemas, re-generate it
				 */
				return false;
			} else {
				IFolder inputFolder = specificFolder.getFolder("Input");

				// Kept in a field as a side effect of this check.
				inputSchemaFile = inputFolder.getFile(inputFileName + ".xsd");

				if (!inputSchemaFile.exists()) {
					/*
					 * The Input XSD does not exist
					 */
					return false;
				} else {
					ResourceSet resourceSet = new ResourceSetImpl();
					// Loads the existing XSD through an EMF resource set to read the prefixes it
					// declares; loading happens on demand because the second argument is true.
					URI resourceURI = URI.createURI("platform:/resource" + inputSchemaFile.getFullPath());
					XSDResourceImpl resource = (XSDResourceImpl) resourceSet.getResource(resourceURI, true);

					XSDSchema inputSchemaModel = resource.getSchema();
					Map<String,String> nsMap = inputSchemaModel.getQNamePrefixToNamespaceMap();

					// A declared "tux" prefix gives false, which the caller handles with V2.
					if (nsMap.get("tux") != null) {
						/*
						 * The input XSD already declares the tux namespace prefix
						 */
						return false;
					}
				}
			}
		}

		// Reached when the model is not in a platform resource, or when the Input XSD exists and
		// has no tux prefix.
		return true;
	}

	/**
	 * Update the controls in the section
	 * @param tuxSchemaType 
	 */
	private void updateControlsForType(TuxSchemaType tuxSchemaType) {
		boolean enable = true;

		// RECEIVE_NOTIFICATION uses no input header, so its label and binding controls are
		// disabled; every other type enables them.
		if (tuxSchemaType == TuxSchemaType.RECEIVE_NOTIFICATION) {
			enable = false;
		}

		inputHeaderLabel.setEnabled(enable);

		// The binding field's own "Enabled:" label and any button whose "name" data contains
		// "enabled" are skipped, so they keep their current state.
		for (Control child : inputHeaderBinding.getChildren()) {
			if ((child instanceof Label)) {
				if (((Label)child).getText().equals("Enabled:")) {
					continue;
				}
			} else if ((child instanceof Button)) {
				Object name = child.getData("name");
				if (name != null && name.toString().contains("enabled")) {
					continue;
				}
			}
			setEnabledRecursively(child, enable);
		}
	}

	private void setEnabledRecursively(Control control, boolean enabled) {
		// Only leaf controls are toggled: a composite with children passes the flag down and is
		// not changed itself, while an empty composite is set directly.
		if (control instanceof Composite) {
			if (((Composite)control).getChildren().length > 0) {
				for (Control child : ((Composite)control).getChildren()) {
					setEnabledRecursively(child, enabled);
				}
			} else {
				control.setEnabled(enabled);
			}
		} else {
			control.setEnabled(enabled);
		}
	}

	private void updateGenerateButton() {
		String input = "";
		String output = "";
		TuxSchema tuxSchema = (TuxSchema) getInput();
		for (Iterator it = tuxSchema.getSubstitutionBindings().iterator(); it.hasNext();) {
			SubstitutionBinding binding = (SubstitutionBinding)it.next();
			String propName = binding.getPropName();
			String template = binding.getTemplate();
			if (template.equals(TuxschemaPackage.Literals.TUX_SCHEMA__INPUT_HEADER_FILE.getName())) {
				input = ModelHelper.INSTANCE.getModulePropertyValue(tuxSchema, propName);
			} else if (template.equals(TuxschemaPackage.Literals.TUX_SCHEMA__OUTPUT_HEADER_FILE.getName())) {
				output = ModelHelper.INSTANCE.getModulePropertyValue(tuxSchema, propName);
			}
		}

		if (isBlank(input)) {
			input = inputHeaderPicker.getTextField().getText();
		}

		if (isBlank(output)) {
			output = outputHeaderPicker.getTextField().getText();
		}

		// Types other than the two checked below always leave the button enabled.
		boolean enabled = true;
		// INVOKE_SERVICE needs both paths to be non-blank.
		if (tuxSchema.getSchemaType() == TuxSchemaType.INVOKE_SERVICE) {
			if (isBlank(input) || isBlank(output)) {
				enabled = false;
			}
		} else if (tuxSchema.getSchemaType() == TuxSchemaType.RECEIVE_NOTIFICATION) {
			if (isBlank(output)) {
				enabled = false;
			}
		}

		generateButton.setEnabled(enabled);
	}

	private boolean isBlank(String value) {
		// Whitespace-only strings count as blank, so a path of spaces disables the button.
		return (value == null || value.trim().equals(""));
	}
}
