/*
 * Builds a form section for a schema-configuration shared resource, with two header-file pickers
 * and a button that generates XSD schemas from them. initBindings ties the pickers' binding fields
 * to the model's input and output header attributes, and every value set through those bindings
 * re-evaluates whether the button is enabled. On click, the button takes each path from a module
 * property substitution when one resolves to a non-blank value, and otherwise from the picker
 * text. It then checks that both paths are regular files and hands them to one of two parser
 * versions. usesLegacyParser chooses the version by inspecting a previously generated input schema
 * in the project.
 */
package com.tibco.bw.sharedresource.tuxschema.design.sections;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.FilePickerField;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.field.TableField;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.tuxschema.model.tuxschema.TuxSchema;
import com.tibco.bw.sharedresource.tuxschema.model.tuxschema.TuxschemaPackage;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;

import java.io.File;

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
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.util.XSDResourceImpl;

public class TuxSchemaSection extends AbstractBWSharedResourceSection {

	private FilePickerField inputHeaderPicker = null;
	private FilePickerField outputHeaderPicker = null;
	private SRAttributeBindingField inputHeaderBindingField = null;
	private SRAttributeBindingField outputHeaderBindingField = null;
	private Button generateButton = null;
	private ScrolledForm form = null;
	/**
	 * Set as a side effect of usesLegacyParser, holding the input schema file it last looked up.
	 */
	private IFile inputSchemaFile = null;
	private IFile outputSchemaFile = null;
	private TableField tableField = null;
	/**
	 * The form supplies the shell for error dialogs and parser calls, and it is reflowed once the
	 * controls are built.
	 */
	public TuxSchemaSection(ScrolledForm form) {
		super();
		this.form = form;
	}

	@Override
	protected void createChildControl(FormToolkit toolkit, Composite parent) {
		// Each row pairs a label with a binding field that wraps a file picker.
		Composite composite_field = BWFieldFactory.getInstance().createComposite(parent, 2);
		BWFieldFactory.getInstance().createLabel(composite_field, "Input Header File", true);
		inputHeaderPicker = BWFieldFactory.getInstance().createFilePickerField(composite_field, null,
				"Schema Configuration");
		inputHeaderBindingField = BWFieldFactory.getInstance().createSRAttributeBindingField(composite_field,
				inputHeaderPicker, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		BWFieldFactory.getInstance().createLabel(composite_field, "Output Header File", true);
		outputHeaderPicker = BWFieldFactory.getInstance().createFilePickerField(composite_field, null,
				"Schema Configuration");
		outputHeaderBindingField = BWFieldFactory.getInstance().createSRAttributeBindingField(composite_field,
				outputHeaderPicker, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		// An empty label fills the first cell of the row, so the button lands in the same column
		// as the binding fields.
		new Label(composite_field, SWT.NONE);
		generateButton = BWFieldFactory.getInstance().createButton(composite_field, "Generate XSD Schema", null, null);
		generateButton.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				String inputHeaderFilePath = "";
				String outputHeaderFilePath="";
				TuxSchema tuxSchemaEObject = (TuxSchema) getInput();
				// A substitution binding links a model attribute, named by its template, to a
				// module property. When such a binding exists, the property's value is used
				// instead of the literal picker text.
				for (Object object : tuxSchemaEObject.getSubstitutionBindings()) {
					SubstitutionBinding sb = (SubstitutionBinding) object;
					String name = sb.getPropName();
					String template = sb.getTemplate();
					if (template.equals(TuxschemaPackage.Literals.TUX_SCHEMA__INPUT_HEADER_FILE.getName())) {
						inputHeaderFilePath = ModelHelper.INSTANCE.getModulePropertyValue(tuxSchemaEObject, name);
					} else if (template.equals(TuxschemaPackage.Literals.TUX_SCHEMA__OUTPUT_HEADER_FILE.getName())) {
						outputHeaderFilePath = ModelHelper.INSTANCE.getModulePropertyValue(tuxSchemaEObject, name);
					}
				}
				// Falls back to the picker text when there is no binding or the property value is
				// blank.
				if(isBlank(inputHeaderFilePath)){
					inputHeaderFilePath=inputHeaderPicker.getTextField().getText();
				}
				if(isBlank(outputHeaderFilePath)){
					outputHeaderFilePath=outputHeaderPicker.getTextField().getText();
				}
				// File.isFile is false for directories and for missing paths, so both cases stop
				// here with an error dialog before any parsing.
				File file = new File(inputHeaderFilePath);
				if (!file.isFile()) {
					MessageDialog.openError(form.getShell(), "Oracle Tuxedo Schema Configuration", inputHeaderFilePath+" is not a normal file!");
					return;
				}
				
				File schemaFile = new File(outputHeaderFilePath);
				if (!schemaFile.isFile()) {
					MessageDialog.openError(form.getShell(), "Oracle Tuxedo Schema Configuration", outputHeaderFilePath+" is not a normal file!");
					return;
				}
				Shell shell = form.getShell();
				// The legacy parser receives the model object, while the newer parser receives the
				// owning workspace project.
				if(usesLegacyParser(file)){
					HeaderFileParserV1.INSTANCE.parse(getInput(), file, schemaFile, shell);
				}else{
					URI emfURI = EcoreUtil.getURI(getInput());
					if(emfURI.isPlatformResource()){
						if(emfURI.segmentCount()>0){
							// In a platform resource URI, segment 0 is "resource" and segment 1 is
							// the project name. For example, platform:/resource/MyProj/x gives
							// MyProj.
							String projectName = emfURI.segment(1);
							IProject currentProject = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
							if(currentProject!=null){
								HeaderFileParserV2.INSTANCE.parse(currentProject, file,schemaFile, shell,false);
							}
						}
					}
				}
			}

		});
		composite_field.layout();
		// Recomputes the scrolled form's layout, flushing cached sizes, so the newly added
		// controls are shown.
		form.reflow(true);

	}

	/**
	 * Repeats the path resolution used by the button handler, so the button is enabled only when a
	 * click would have two non-blank paths to check. For example, a bound property that resolves
	 * to "" combined with an empty picker disables the button.
	 */
	private void updateGenerateButtonState() {
		String inputHeaderFilePath = "";
		String outputHeaderFilePath = "";
		TuxSchema tuxSchemaEObject = (TuxSchema) getInput();
		for (Object object : tuxSchemaEObject.getSubstitutionBindings()) {
			SubstitutionBinding sb = (SubstitutionBinding) object;
			String name = sb.getPropName();
			String template = sb.getTemplate();
			if (template.equals(TuxschemaPackage.Literals.TUX_SCHEMA__INPUT_HEADER_FILE.getName())) {
				inputHeaderFilePath = ModelHelper.INSTANCE.getModulePropertyValue(tuxSchemaEObject, name);
			} else if (template.equals(TuxschemaPackage.Literals.TUX_SCHEMA__OUTPUT_HEADER_FILE.getName())) {
				outputHeaderFilePath = ModelHelper.INSTANCE.getModulePropertyValue(tuxSchemaEObject, name);
			}
		}
		if(isBlank(inputHeaderFilePath)){
			inputHeaderFilePath=inputHeaderPicker.getTextField().getText();
		}
		if(isBlank(outputHeaderFilePath)){
			outputHeaderFilePath=outputHeaderPicker.getTextField().getText();
		}
		
		if(isBlank(inputHeaderFilePath)||isBlank(outputHeaderFilePath)){
			generateButton.setEnabled(false);
		}else{
			generateButton.setEnabled(true);
		}
	}
	
	/**
	 * Treats null and whitespace-only text such as "  " as blank.
	 */
	private boolean isBlank(String str){
		if(null==str||str.trim().equals(""))
		{
			return true;
		}
		return false;
	}

	@Override
	protected String getSectionHeaderLabel() {
		return "Schema Configuration";
	}

	@Override
	protected void initBindings() {

		// The same strategy is passed for both directions, so a value set from either the widget
		// or the model refreshes the button state after the set completes.
		UpdateValueStrategy updateValueStrategy = new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(IObservableValue observableValue, Object value) {
				IStatus status = super.doSet(observableValue, value);
				updateGenerateButtonState();
				return status;

			}
		};
		getBindingManager().bind(inputHeaderBindingField, TuxschemaPackage.Literals.TUX_SCHEMA__INPUT_HEADER_FILE,
				getInput(), updateValueStrategy, updateValueStrategy);
		getBindingManager().bind(outputHeaderBindingField, TuxschemaPackage.Literals.TUX_SCHEMA__OUTPUT_HEADER_FILE,
				getInput(), updateValueStrategy, updateValueStrategy);
		
		// Sets the initial button state, because no set may have happened through the bindings
		// yet.
		updateGenerateButtonState();

	}

	// False when the Tuxedo folder or the generated input schema is missing, or that schema already declares the "tux" prefix.
	private boolean usesLegacyParser(File inputHeaderFile){
		// Keeps the name up to the first dot, so "svc.v2.h" gives "svc", and the lookup is then
		// for svc.xsd in the Input subfolder.
		String headerFileName = inputHeaderFile.getName().split("\\.")[0];
		URI emfURI = EcoreUtil.getURI(getInput());
		if(emfURI.isPlatformResource()){
			if(emfURI.segmentCount()>0){
				String projectName = emfURI.segment(1);
				IProject currentProject = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
				IFolder schemasSpecialFolder = ModelHelper.INSTANCE.getSchemasSpecialFolder(currentProject, false);
				IFolder tuxedoFolder = schemasSpecialFolder.getFolder("Tuxedo");
				if(!tuxedoFolder.exists()){
					return false;
				}
				IFolder input = tuxedoFolder.getFolder("Input");
				// Stored in the field as well as used locally.
				inputSchemaFile = input.getFile(headerFileName+".xsd");
				if(!inputSchemaFile.exists()){
					return false;
				}
				ResourceSet resourceSet = new ResourceSetImpl();
				URI createURI = URI.createURI("platform:/resource"+inputSchemaFile.getFullPath());
				// Loads the schema through a new resource set on each call, separate from the
				// resource set that holds the model.
				XSDResourceImpl resource = (XSDResourceImpl) resourceSet.getResource(createURI, true);
				XSDSchema schema = resource.getSchema();
				// A non-null namespace mapped to the "tux" prefix sends the click to the newer
				// parser.
				String targetNamespace = schema.getQNamePrefixToNamespaceMap().get("tux");
				if(null!=targetNamespace){
					return false;
				}
			}
		}
		// Also reached when the model's URI is not a platform resource, and in that case the
		// legacy parser is chosen.
		return true;
	}
}
