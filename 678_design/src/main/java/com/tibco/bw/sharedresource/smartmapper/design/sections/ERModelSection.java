/*
 * Edits the id generator class, a single string attribute of the ER model shared resource, through
 * a text box. createChildControl builds the text box, its label and a binding field that wraps it.
 * initBindings then ties that field to the attribute of the current input, so the controls must
 * exist before the bindings are made.
 */
package com.tibco.bw.sharedresource.smartmapper.design.sections;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.smartmapper.model.helper.Messages;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.SmartmapperPackage;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * The Class ERModelSection.
 *
 */
public class ERModelSection extends AbstractBWSharedResourceSection {

	/** The idGeneratorClass field. */
	private SRAttributeBindingField idGeneratorClassField;

	/** The idGeneratorClass text. */
	private Text idGeneratorClassText;

	protected void initBindings() {
		// Reads the field assigned in createChildControl, so that method must have run first.
		getBindingManager().bind(idGeneratorClassField, getInput(),
				SmartmapperPackage.Literals.ER_MODEL__ID_GENERATOR_CLASS);
	}

	protected void createChildControl(FormToolkit toolkit, Composite composite) {

		idGeneratorClassText = BWFieldFactory.getInstance().createTextBox(
				composite);
		toolkit.createLabel(composite, Messages.ERMODEL_ID_GENERATOR_CLASS);
		// The binding field takes the text box created above as its argument and treats its value
		// as a string primitive.
		idGeneratorClassField = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(composite,
						idGeneratorClassText,
						PropertyTypeQnameConstants.STRING_PRIMITIVE);
	}

	@Override
	protected String getSectionHeaderLabel() {
		// The header text is a literal here, not a Messages key.
		return "ermodel Configuration";
	}

}
