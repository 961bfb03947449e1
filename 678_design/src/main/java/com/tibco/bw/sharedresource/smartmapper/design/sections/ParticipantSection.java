/*
 * Edits three attributes of a participant shared resource: entity and name as text, and
 * cardinalityIsMany as a check box. For each attribute, createChildControl creates a widget, its
 * label and a binding field that wraps the widget, and keeps the widget and the field in instance
 * fields. initBindings then binds each binding field to the matching attribute of getInput(). It
 * reads those instance fields, so it must run after the controls exist.
 */
package com.tibco.bw.sharedresource.smartmapper.design.sections;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.smartmapper.model.helper.Messages;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.SmartmapperPackage;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * The Class ParticipantSection.
 *
 */
public class ParticipantSection extends AbstractBWSharedResourceSection {

	/** The entity field. */
	private SRAttributeBindingField entityField;

	/** The entity text. */
	private Text entityText;

	/** The cardinalityIsMany field. */
	private SRAttributeBindingField cardinalityIsManyField;

	/** The cardinalityIsMany checkBox. */
	private Button cardinalityIsManyCheckBox;

	/** The name field. */
	private SRAttributeBindingField nameField;

	/** The name text. */
	private Text nameText;

	protected void initBindings() {
		// Each call pairs one binding field from createChildControl with one participant attribute
		// of the current input.
		getBindingManager().bind(entityField, getInput(),
				SmartmapperPackage.Literals.PARTICIPANT__ENTITY);
		getBindingManager().bind(cardinalityIsManyField, getInput(),
				SmartmapperPackage.Literals.PARTICIPANT__CARDINALITY_IS_MANY);
		getBindingManager().bind(nameField, getInput(),
				SmartmapperPackage.Literals.PARTICIPANT__NAME);
	}

	protected void createChildControl(FormToolkit toolkit, Composite composite) {

		entityText = BWFieldFactory.getInstance().createTextBox(composite);
		toolkit.createLabel(composite, Messages.PARTICIPANT_ENTITY);
		entityField = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(composite, entityText,
						PropertyTypeQnameConstants.STRING_PRIMITIVE);

		// The check box is wrapped as BOOLEAN_PRIMITIVE, unlike the two text boxes, which use
		// STRING_PRIMITIVE, so this field carries the cardinality flag as a boolean.
		cardinalityIsManyCheckBox = BWFieldFactory.getInstance()
				.createCheckBox(composite);
		toolkit.createLabel(composite, Messages.PARTICIPANT_CARDINALITY_IS_MANY);
		cardinalityIsManyField = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(composite,
						cardinalityIsManyCheckBox,
						PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE);

		// Follows the same steps as entity: the widget, then its label, then the binding field.
		// The widget is created first because the binding field takes it as an argument.
		nameText = BWFieldFactory.getInstance().createTextBox(composite);
		toolkit.createLabel(composite, Messages.PARTICIPANT_NAME);
		nameField = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(composite, nameText,
						PropertyTypeQnameConstants.STRING_PRIMITIVE);
	}

	@Override
	protected String getSectionHeaderLabel() {
		// The header text is a literal, not taken from Messages.
		return "participant Configuration";
	}

}
