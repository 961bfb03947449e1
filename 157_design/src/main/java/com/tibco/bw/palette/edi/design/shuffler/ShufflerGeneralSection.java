/*
 * Builds the property panel for a Shuffler model object and ties its widgets to that object's
 * attributes. doCreateControl lays out a two-column grid of labels and controls, then fills each
 * combo with its fixed choices. initBindings then binds those widgets to the input object, so it
 * depends on the fields that doCreateControl has already set. Input and output mode are bound as
 * combo viewers. Document type and the CTR flag are bound through attribute binding fields that
 * wrap the combo and the checkbox.
 */
package com.tibco.bw.palette.edi.design.shuffler;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.edi.model.edi.EdiPackage;
import com.tibco.bw.palette.edi.model.edi.Shuffler;
import com.tibco.bw.palette.edi.model.utils.Messages;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class ShufflerGeneralSection extends AbstractBWTransactionalSection {

	/**
	 * Offers the choices File and Memory, bound to the Shuffler input mode attribute.
	 */
	private CustomComboViewer inputMode;

	private CustomComboViewer outputMode;

	/**
	 * This combo is not bound itself; documentTypeField wraps its control and is the object that
	 * gets bound.
	 */
	private CustomComboViewer documentType;

	private AttributeBindingField documentTypeField;

	/**
	 * Whether creation of CTR records is required or not
	 */
	private Button createCTRRecord;

	/**
	 * Wraps the createCTRRecord checkbox as a boolean-typed field, and this wrapper, not the
	 * checkbox, is bound to the CTR record attribute.
	 */
	private AttributeBindingField createCTRRecordField;

	@Override
	protected Class<?> getModelClass() {
		return Shuffler.class;
	}

	@Override
	protected void initBindings() {
		// Input and output mode go through bindCustomViewer with the factory's target-to-model
		// strategy, so combo selections are written to the model.
		getBindingManager().bindCustomViewer(this.inputMode, getInput(),
				EdiPackage.Literals.SHUFFLER__INPUT_MODE,
				BWFieldFactory.getInstance()
						.getPropertyTargetToModelUpdateValueStrategy(),
				null);
		getBindingManager().bindCustomViewer(this.outputMode, getInput(),
				EdiPackage.Literals.SHUFFLER__OUTPUT_MODE,
				BWFieldFactory.getInstance()
						.getPropertyTargetToModelUpdateValueStrategy(),
				null);
		// Binds the wrapper fields rather than the raw widgets. Both fields are created in
		// doCreateControl, so this must run after it.
		getBindingManager().bind(this.documentTypeField, getInput(),EdiPackage.Literals.SHUFFLER__DOCUMENT_TYPE);
		getBindingManager().bind(this.createCTRRecordField, getInput(),EdiPackage.Literals.SHUFFLER__CREATE_CTR_RECORD);
	}

	@Override
	protected Composite doCreateControl(final Composite root) {
		// Uses two columns, so each label followed by its control forms one row.
		final Composite parent = BWFieldFactory.getInstance().createComposite(
				root, 2);

		BWFieldFactory.getInstance().createLabel(parent, Messages.SHUFFLER_INPUTMODE, false);
		this.inputMode = BWFieldFactory.getInstance().createComboViewer(parent);
		this.inputMode.setContentProvider(new ArrayContentProvider());

		BWFieldFactory.getInstance().createLabel(parent, Messages.SHUFFLER_OUTPUTMODE, false);
		this.outputMode = BWFieldFactory.getInstance()
				.createComboViewer(parent);
		this.outputMode.setContentProvider(new ArrayContentProvider());

		BWFieldFactory.getInstance().createLabel(parent, Messages.SHUFFLER_DOCUMENTTYPE, false);
		this.documentType = BWFieldFactory.getInstance().createComboViewer(parent);
		this.documentType.setContentProvider(new ArrayContentProvider());
		// Wraps the combo's underlying control as a string-typed binding field.
		this.documentTypeField = BWFieldFactory.getInstance().createAttributeBindingField(parent, this.documentType.getControl(), PropertyTypeQnameConstants.STRING_PRIMITIVE, true);

		BWFieldFactory.getInstance().createLabel(parent, Messages.SHUFFLER_CREATECTRRECORD, false);
		this.createCTRRecord = BWFieldFactory.getInstance().createCheckBox(parent);
		this.createCTRRecordField = BWFieldFactory.getInstance().createAttributeBindingField(parent, this.createCTRRecord, PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE, true);

		// The choices are set after all widgets exist. They include the defaults that
		// ShufflerModelHelper writes (File, TEXT), so a new activity shows a listed value.
		this.inputMode.setInput(new String[] { "File", "Memory" });
		this.outputMode.setInput(new String[] { "File", "Memory" });
		this.documentType.setInput(new String[] { "EDI", "TEXT" });

		return parent;
	}
}
