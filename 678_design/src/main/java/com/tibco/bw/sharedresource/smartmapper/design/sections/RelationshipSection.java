/*
 * Edits a relationship shared resource: its type is chosen in a combo, and its name and
 * description are entered as text. createChildControl builds each widget with its label and
 * binding field, and fills the combo with two fixed choices. initBindings then links these to the
 * relationship attributes of getInput(). The type attribute is bound twice: once through the combo
 * viewer itself and once through the binding field that wraps the combo's control.
 */
package com.tibco.bw.sharedresource.smartmapper.design.sections;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.smartmapper.model.helper.Messages;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.SmartmapperPackage;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * The Class RelationshipSection.
 *
 */
public class RelationshipSection extends AbstractBWSharedResourceSection {

	/** The relationshipType field. */
	private SRAttributeBindingField relationshipTypeField;

	/** The relationshipType viewer. */
	private CustomComboViewer relationshipTypeViewer;

	/** The name field. */
	private SRAttributeBindingField nameField;

	/** The name text. */
	private Text nameText;

	/** The description field. */
	private SRAttributeBindingField descriptionField;

	/** The description text. */
	private Text descriptionText;

	protected void initBindings() {
		// Binds the viewer to RELATIONSHIP__RELATIONSHIP_TYPE and passes the factory's
		// target-to-model update strategy, with null as the last strategy argument.
		getBindingManager().bindCustomViewer(relationshipTypeViewer, getInput(), SmartmapperPackage.Literals.RELATIONSHIP__RELATIONSHIP_TYPE,
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		// This is a second binding of the same type attribute, made through the field that wraps
		// the combo control built in createChildControl.
		getBindingManager().bind(relationshipTypeField, getInput(), SmartmapperPackage.Literals.RELATIONSHIP__RELATIONSHIP_TYPE);
		getBindingManager().bind(nameField, getInput(), SmartmapperPackage.Literals.RELATIONSHIP__NAME);
		getBindingManager().bind(descriptionField, getInput(), SmartmapperPackage.Literals.RELATIONSHIP__DESCRIPTION);
	}

	protected void createChildControl(FormToolkit toolkit, Composite composite) {

		relationshipTypeViewer = BWFieldFactory.getInstance().createComboViewer(composite);
		// ArrayContentProvider lets the viewer use the String array set below as its elements.
		relationshipTypeViewer.setContentProvider(new ArrayContentProvider());
		// The combo offers only these two fixed strings as choices for the relationship type.
		relationshipTypeViewer.setInput(new String[]{"Identity","Association"}); //$NON-NLS-1$
		toolkit.createLabel(composite, Messages.RELATIONSHIP_RELATIONSHIP_TYPE);
		// Wraps the combo's underlying control rather than the viewer, and treats its value as a
		// string primitive.
		relationshipTypeField = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(composite, relationshipTypeViewer.getControl(),
						PropertyTypeQnameConstants.STRING_PRIMITIVE);

		nameText = BWFieldFactory.getInstance().createTextBox(composite);
		toolkit.createLabel(composite, Messages.RELATIONSHIP_NAME);
		nameField = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(composite, nameText,
						PropertyTypeQnameConstants.STRING_PRIMITIVE);

		descriptionText = BWFieldFactory.getInstance().createTextBox(composite);
		toolkit.createLabel(composite, Messages.RELATIONSHIP_DESCRIPTION);
		descriptionField = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(composite, descriptionText,
						PropertyTypeQnameConstants.STRING_PRIMITIVE);
	}

	@Override
	protected String getSectionHeaderLabel() {
		// The header text is a literal, not a Messages key.
		return "relationship Configuration";
	}

}
