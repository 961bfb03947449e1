/*
 * Property section for the Tuxedo schema shared resource: two header-file pickers bound to the
 * model's input and output header attributes, and a button that generates XSD files from them.
 * Each path is resolved first from a module property substitution binding and otherwise from the
 * picker's text, both when deciding whether the button is enabled and when it is clicked. Binding
 * updates in either direction re-run the enable check. On click, both paths must be regular files;
 * isLegacyHeader then chooses HeaderFileParserV1 or HeaderFileParserV2 based on any input XSD
 * generated earlier.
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
import java.util.Iterator;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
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
import org.eclipse.xsd.util.XSDResourceImpl;

public class TuxSchemaSection extends AbstractBWSharedResourceSection {
	
	private FilePickerField inputHeaderPicker = null;
	private FilePickerField outputHeaderPicker = null;
	
	private SRAttributeBindingField inputHeaderBinding = null;
	private SRAttributeBindingField outputHeaderBinding = null;
	
	private Button generateButton = null;
	private ScrolledForm form = null;
	
	/**
	 * Set as a side effect of isLegacyHeader to the Input XSD it inspects.
	 */
	private IFile inputXsdFile = null;
	private IFile outputXsdFile = null;
	
	private TableField tableField = null;
	
	public TuxSchemaSection(ScrolledForm form) {
		this.form = form;
	}

	@Override
	protected void createChildControl(FormToolkit toolkit, Composite parent) {
		Composite composite = BWFieldFactory.getInstance().createComposite(parent, 2 /*numColumns*/);	
		
		BWFieldFactory.getInstance().createLabel(composite, "Input Header File", true /*required*/);
		
		inputHeaderPicker = BWFieldFactory.getInstance().createFilePickerField(composite, null, "Schema Configuration");
		inputHeaderBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(composite, inputHeaderPicker, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		BWFieldFactory.getInstance().createLabel(composite, "Output Header File", true /*required*/);
		
		outputHeaderPicker = BWFieldFactory.getInstance().createFilePickerField(composite, null, "Schema Configuration");
		outputHeaderBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(composite, outputHeaderPicker, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		// Empty label fills the first column so the button lands in the second column, under the
		// pickers.
		new Label(composite, SWT.NONE);
		generateButton = BWFieldFactory.getInstance().createButton(composite, "Generate XSD Schema", null, null);
		generateButton.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				String inputHeaderPath = "";
				String outputHeaderPath = "";
				TuxSchema input = (TuxSchema) getInput();
				// A binding whose template names the header attribute wins: its module property
				// value becomes the path, and the picker text is used only if that value is blank.
				EList<SubstitutionBinding> sbs = input.getSubstitutionBindings();
				for (Iterator<SubstitutionBinding> it = sbs.iterator(); it.hasNext();) {
					SubstitutionBinding sb = it.next();
					String propName = sb.getPropName();
					String template = sb.getTemplate();
					
					if (template.equals(TuxschemaPackage.Literals.TUX_SCHEMA__INPUT_HEADER_FILE.getName())) {
						inputHeaderPath = ModelHelper.INSTANCE.getModulePropertyValue(input, propName);
					} else if (template.equals(TuxschemaPackage.Literals.TUX_SCHEMA__OUTPUT_HEADER_FILE.getName())) {
						outputHeaderPath = ModelHelper.INSTANCE.getModulePropertyValue(input, propName);
					}
				}
				
				if (isBlank(inputHeaderPath)) {
					inputHeaderPath = inputHeaderPicker.getTextField().getText();
				}
				if (isBlank(outputHeaderPath)) {
					outputHeaderPath = outputHeaderPicker.getTextField().getText();
				}
				
				File inputHeader = new File(inputHeaderPath);
				// isFile is false for missing paths, directories and a blank path, so each case
				// shows this error and nothing is generated.
				if (!inputHeader.isFile()) {
					MessageDialog.openError(form.getShell(), "Oracle Tuxedo Schema Configuration", inputHeaderPath + " is not a normal file!");
					return;
				}
				File outputHeader = new File(outputHeaderPath);
				if (!outputHeader.isFile()) {
					MessageDialog.openError(form.getShell(), "Oracle Tuxedo Schema Configuration", outputHeaderPath + " is not a normal file!");
					return;
				}
				
				Shell shell = form.getShell();
				
				// Only the input header's name decides which parser handles both files.
				if (isLegacyHeader(inputHeader)) {
					HeaderFileParserV1.INSTANCE.parse(getInput(), inputHeader, outputHeader, shell);
				} else {
					URI uri = EcoreUtil.getURI(getInput());
					// For a platform:/resource/<project>/... URI, segment 0 is "resource" and
					// segment 1 the project name; other URIs generate nothing and show no message.
					if(uri.isPlatformResource() && uri.segmentCount() > 0) {
						String prjName = uri.segment(1);
						IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(prjName);
						if(project != null) {
							// autoGen false makes the parser ask before overwriting and report the
							// result.
							HeaderFileParserV2.INSTANCE.parse(project, inputHeader, outputHeader, shell, false);
						}
					}
				}
			}
			
		});
		
		composite.layout();
		
		form.reflow(true);
	}

	/**
	 * Uses the same path resolution as the click handler but only tests for blanks, so a
	 * non-existent path still enables the button.
	 */
	private void updateGenerateButton() {
		String inputHeaderPath = "";
		String outputHeaderPath = "";
		TuxSchema input = (TuxSchema) getInput();
		EList<SubstitutionBinding> sbs = input.getSubstitutionBindings();
		for (Iterator<SubstitutionBinding> it = sbs.iterator(); it.hasNext();) {
			SubstitutionBinding sb = it.next();
			String propName = sb.getPropName();
			String template = sb.getTemplate();
			
			if (template.equals(TuxschemaPackage.Literals.TUX_SCHEMA__INPUT_HEADER_FILE.getName())) {
				inputHeaderPath = ModelHelper.INSTANCE.getModulePropertyValue(input, propName);
			} else if (template.equals(TuxschemaPackage.Literals.TUX_SCHEMA__OUTPUT_HEADER_FILE.getName())) {
				outputHeaderPath = ModelHelper.INSTANCE.getModulePropertyValue(input, propName);
			}
		}
		
		if (isBlank(inputHeaderPath)) {
			inputHeaderPath = inputHeaderPicker.getTextField().getText();
		}
		if (isBlank(outputHeaderPath)) {
			outputHeaderPath = outputHeaderPicker.getTextField().getText();
		}
		// check whether both of the two files are set
		if (isBlank(inputHeaderPath) || isBlank(outputHeaderPath)) {
			generateButton.setEnabled(false);
		} else {
			generateButton.setEnabled(true);
		}
	}
	
	private boolean isBlank(String value) {
		// Null and whitespace-only strings both count as blank.
		if (value == null || value.trim().equals("")) {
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
		// Runs the check before the model is written; the picker text it falls back to already
		// holds the new value.
		UpdateValueStrategy targetToModel = new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(IObservableValue observableValue, Object value) {
				updateGenerateButton();
				return super.doSet(observableValue, value);
			}
		};
		UpdateValueStrategy modelToTarget = new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(IObservableValue observableValue, Object value) {
				// Calls the check after super.doSet so the widget already shows the model's new
				// value when its text is read.
				IStatus status = super.doSet(observableValue, value);
				updateGenerateButton();
				return status;
			}
		};

		getBindingManager().bind(inputHeaderBinding, TuxschemaPackage.Literals.TUX_SCHEMA__INPUT_HEADER_FILE, getInput(), targetToModel, modelToTarget);
		getBindingManager().bind(outputHeaderBinding, TuxschemaPackage.Literals.TUX_SCHEMA__OUTPUT_HEADER_FILE, getInput(), targetToModel, modelToTarget);
		
		// Sets the button's first state from values already in the model.
		updateGenerateButton();
	}
	
	
	/**
	 * Returns false, meaning HeaderFileParserV2, when the Tuxedo folder or the matching Input XSD
	 * is missing or when that XSD declares the "tux" prefix; returns true for an existing XSD
	 * without it and when the input is not a platform resource. Example: Input/orders.xsd written
	 * by HeaderFileParserV2 declares xmlns:tux, so orders.h goes to HeaderFileParserV2.
	 */
	private boolean isLegacyHeader(File header) {
		boolean isLegancy = true;
		String schemaName = header.getName().split("\\.")[0];
		URI uri = EcoreUtil.getURI(getInput());
		if(uri.isPlatformResource() && uri.segmentCount() > 0) {
			String prjName = uri.segment(1);
			IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(prjName);
			IFolder schemasFolder = ModelHelper.INSTANCE.getSchemasSpecialFolder(project, false);
			
			IFolder tuxedoFolder = schemasFolder.getFolder("Tuxedo");
			if (!tuxedoFolder.exists()) {
				return false;
			}
			
			IFolder inFolder = tuxedoFolder.getFolder("Input");
			inputXsdFile = inFolder.getFile(schemaName + ".xsd");
			if (!inputXsdFile.exists()) {
				return false;
			}
			
			// schemas generated by the current parser declare the "tux" prefix
			ResourceSet resouceSet = new ResourceSetImpl();  
		    // A new ResourceSet on each call loads the file's current contents rather than an
		    // earlier loaded copy.
		    Resource resource = resouceSet.getResource(URI.createURI("platform:/resource" + inputXsdFile.getFullPath()), true);
		    XSDResourceImpl product = (XSDResourceImpl) resource;
		    String tuxNamespace = product.getSchema().getQNamePrefixToNamespaceMap().get("tux");
		    if (tuxNamespace != null) {
		    	return false;
		    }
		}
		
		return isLegancy;
	}

}
