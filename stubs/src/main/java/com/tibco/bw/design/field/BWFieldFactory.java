// Stand-in for the designer's field factory: creates the SWT/JFace controls of property sections.
package com.tibco.bw.design.field;

import com.tibco.bw.design.field.utils.DynamicComposite;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.field.viewer.RadioGroupViewer;

import javax.xml.namespace.QName;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.eclipse.jface.viewers.IFilter;
import com.tibco.bw.design.field.actions.SimpleSchemaSelectTypeAction;
import org.eclipse.jface.viewers.TreeViewer;

public class BWFieldFactory {

	private static final BWFieldFactory INSTANCE = new BWFieldFactory();

	public static BWFieldFactory getInstance() {
		return INSTANCE;
	}

	public Composite createComposite(Composite parent, int columns) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(columns, false));
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		return composite;
	}

	/** A composite of that many columns whose controls the section may hide. */
	public DynamicComposite createDynamicComposite(Composite parent, int columns) {
		DynamicComposite composite = new DynamicComposite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(columns, false));
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		return composite;
	}

	/** A required field's label ends with an asterisk. */
	public Label createLabel(Composite parent, String text, boolean required) {
		Label label = new Label(parent, SWT.NONE);
		label.setText(required ? text + "*" : text);
		label.setLayoutData(new GridData(SWT.BEGINNING, SWT.CENTER, false, false));
		return label;
	}

	public Text createTextBox(Composite parent) {
		return fill(new Text(parent, SWT.BORDER));
	}

	/** A text box of the given style bits (both given sets). */
	public Text createTextBox(Composite parent, int style, int moreStyle) {
		return fill(new Text(parent, style | moreStyle));
	}

	/** A text field that takes whole numbers only: what is typed is refused unless it stays a number. */
	public Text createLongIntegerTextField(Composite parent, int style) {
		Text text = fill(new Text(parent, style | SWT.BORDER));
		text.addVerifyListener(event -> {
			String current = text.getText();
			String next = current.substring(0, event.start) + event.text + current.substring(event.end);
			event.doit = next.matches("-?\\d*");
		});
		return text;
	}

	public Button createButton(Composite parent, String text, String toolTip, Image image) {
		Button button = new Button(parent, SWT.PUSH);
		button.setText(text);
		button.setToolTipText(toolTip);
		button.setImage(image);
		return button;
	}

	public Button createCheckBox(Composite parent) {
		return new Button(parent, SWT.CHECK);
	}

	/** A spinner of the given style showing the given value until it is bound. */
	public Spinner createSpinner(Composite parent, int value, int style) {
		Spinner spinner = new Spinner(parent, style);
		spinner.setMaximum(Integer.MAX_VALUE);
		spinner.setSelection(value);
		return spinner;
	}

	public CustomComboViewer createComboViewer(Composite parent) {
		CustomComboViewer viewer = new CustomComboViewer(parent);
		fill(viewer.getControl());
		return viewer;
	}

	/** As createComboViewer(parent), for the field that the label names. */
	public CustomComboViewer createComboViewer(Composite parent, Label label) {
		return createComboViewer(parent);
	}

	/** A table with the named columns, under a tool bar for its actions. */
	/** A multi-line text box for a description or a result, read only unless editable. */
	public Text createDescriptionTextBox(Composite parent, boolean editable) {
		Text text = new Text(parent, SWT.BORDER | SWT.MULTI | SWT.WRAP | SWT.V_SCROLL | (editable ? 0 : SWT.READ_ONLY));
		fill(text);
		return text;
	}

	public RadioGroupViewer createRadioGroupViewer(Composite parent) {
		RadioGroupViewer viewer = new RadioGroupViewer(parent, SWT.NONE);
		fill(viewer.getControl());
		return viewer;
	}

	public TableField createTableField(Composite parent, String[] columnNames) {
		return new TableField(parent, columnNames);
	}

	/** A file picker whose dialog filters on the given extensions (all files when null). */
	public DirectoryPickerField createDirectoryPickerField(Composite parent, String label) {
		return new DirectoryPickerField(parent, label);
	}

	/** A picker of a file or a folder, its dialog filtering files on the given extensions. */
	public FilePickerField createFileFolderPickerField(Composite parent, String[] extensions, String label) {
		return fill(new FilePickerField(parent, extensions, label));
	}

	public FilePickerField createFilePickerField(Composite parent, String[] extensions, String label) {
		return fill(new FilePickerField(parent, extensions, label));
	}

	public PasswordField createPasswordField(Composite parent) {
		return fill(new PasswordField(parent));
	}

	public PropertyField createPropertyField(Composite parent, String label, QName propertyType) {
		PropertyField field = fill(new PropertyField(parent));
		field.setToolTipText(label);
		return field;
	}

	public AttributeBindingField createAttributeBindingField(Composite parent, Control control, QName type,
			boolean required) {
		return new com.tibco.bw.core.design.common.field.AttributeBindingFieldImpl(parent, control);
	}

	/** As createAttributeBindingField(parent, control, type, required), for a field of the given width. */
	public AttributeBindingField createAttributeBindingField(Composite parent, int width, Control control, QName type,
			boolean required) {
		return createAttributeBindingField(parent, control, type, required);
	}

	/** A field that names an element or type of the project's schemas (a QName attribute of the model). */
	public SchemaResourceField createSchemaResourceField(Composite parent, int style, org.eclipse.emf.ecore.EAttribute attribute) {
		return fill(new SchemaResourceField(parent, style));
	}

	public SRAttributeBindingField createSRAttributeBindingField(Composite parent, Control control, QName type) {
		return new SRAttributeBindingField(parent, control);
	}

	/** As createSRAttributeBindingField(parent, control, type), for the field that the label names. */
	public SRAttributeBindingField createSRAttributeBindingField(Composite parent, Control control, QName type, Label label) {
		return createSRAttributeBindingField(parent, control, type);
	}

	/** The strategy that carries a property field's text to the model as it is. */
	public UpdateValueStrategy getPropertyTargetToModelUpdateValueStrategy() {
		return new UpdateValueStrategy(UpdateValueStrategy.POLICY_UPDATE);
	}

	/** The activity chosen in an activity reference field goes into the model by its name. */
	public UpdateValueStrategy getActivityTargetToModelUpdateValueStrategy() {
		return new UpdateValueStrategy(UpdateValueStrategy.POLICY_UPDATE);
	}

	private static <T extends Control> T fill(T control) {
		control.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		return control;
	}

	/** A label of the given width; a required field's ends with an asterisk. */
	public Label createLabel(Composite parent, String text, int width, boolean required) {
		Label label = createLabel(parent, text, required);
		((GridData) label.getLayoutData()).widthHint = width;
		return label;
	}

	/** A combo viewer; its combo has the designer's one style, whatever style is asked. */
	public CustomComboViewer createComboViewer(Composite parent, int style) {
		return createComboViewer(parent);
	}

	public ActivityReferenceField createActivityReferenceField(Composite parent, IFilter filter) {
		return fill(new ActivityReferenceField(parent, filter));
	}

	public SimpleSchemaSelectTypeAction createSchemaSelectTypeAction(TreeViewer viewer, String text, SimpleSchemaTreeField field) {
		return new SimpleSchemaSelectTypeAction(viewer, text, field);
	}

	public com.tibco.bw.design.field.actions.SimpleSchemaSelectElementAction createSchemaSelectElementAction(TreeViewer viewer,
			String text, SimpleSchemaTreeField field) {
		return new com.tibco.bw.design.field.actions.SimpleSchemaSelectElementAction(viewer, text, field);
	}

	/**
	 * Sets the attribute of the model object as a command of its editing domain (the designer's,
	 * where the object's resource has one), so that it can be undone; directly otherwise.
	 */
	public void setCommand(org.eclipse.emf.ecore.EObject object, org.eclipse.emf.ecore.EAttribute attribute, String value) {
		org.eclipse.emf.transaction.TransactionalEditingDomain domain = org.eclipse.emf.transaction.util.TransactionUtil.getEditingDomain(object);
		if (domain == null) {
			object.eSet(attribute, value);
			return;
		}
		domain.getCommandStack().execute(new org.eclipse.emf.transaction.RecordingCommand(domain) {
			@Override
			protected void doExecute() {
				object.eSet(attribute, value);
			}
		});
	}

	/** The field of a binding's attribute (named) that names a shared resource of the type, around the text. */
	public AttributeBindingField createBindingAttributeBindingField(Composite parent, org.eclipse.swt.widgets.Text text, String attribute,
			QName type) {
		return new com.tibco.bw.core.design.common.field.BindingAttributeBindingFieldImpl(parent, text);
	}

	/** A bordered confirmable text field. */
	public ConfirmableTextField createConfirmableTextField(Composite parent) {
		return new ConfirmableTextField(parent, org.eclipse.swt.SWT.BORDER);
	}
}
