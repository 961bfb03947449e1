package com.tibco.bw.palette.confidentiality.design.obfuscatedocument;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.confidentiality.model.confidentiality.ConfidentialityPackage;
import com.tibco.bw.palette.confidentiality.model.confidentiality.ObfuscateDocument;
import com.tibco.bw.palette.confidentiality.model.utils.Messages;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;

/**
 * The general section for the {@link ObfuscateDocument} activity
 */
public class ObfuscateDocumentGeneralSection extends AbstractBWTransactionalSection {

	/*
	 * Field declarations
	 */
	private CustomComboViewer inputType;
	private Text fieldsToObfuscate;
	private Spinner charsToLeave;
	// End

	/**
	 * Returns the class of the target activity model.
	 */
	protected Class<?> getModelClass() {
		return ObfuscateDocument.class;
	}

	/**
	 * Initializes all the property bindings with model objects.
	 */
	protected void initBindings() {
		// Only the combo binding passes the factory's target-to-model update strategy; the text
		// box and the spinner use the plain bind overload.
		getBindingManager().bindCustomViewer(inputType, getInput(), ConfidentialityPackage.Literals.OBFUSCATE_DOCUMENT__INPUT_TYPE, BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		getBindingManager().bind(fieldsToObfuscate, getInput(), ConfidentialityPackage.Literals.OBFUSCATE_DOCUMENT__FIELDS_TO_OBFUSCATE);
		getBindingManager().bind(charsToLeave, getInput(), ConfidentialityPackage.Literals.OBFUSCATE_DOCUMENT__CHARS_TO_LEAVE);
	}

	/**
	 * Creates the GUI of the section.
	 */
	protected Composite doCreateControl(Composite root) {
		
		Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);

		BWFieldFactory.getInstance().createLabel(parent,  Messages.OBFUSCATEDOCUMENT_INPUTTYPE, true);
		inputType = BWFieldFactory.getInstance().createComboViewer(parent);
		inputType.setContentProvider(new ArrayContentProvider());
		inputType.setInput(new String[]{"XML", "JSON"});
		
		BWFieldFactory.getInstance().createLabel(parent,  Messages.OBFUSCATEDOCUMENT_FIELDSTOOBFUSCATE, true);
		fieldsToObfuscate = BWFieldFactory.getInstance().createTextBox(parent);
		
		BWFieldFactory.getInstance().createLabel(parent, Messages.OBFUSCATEDOCUMENT_CHARSTOLEAVE, true );
		// The charsToLeave spinner's settings come only from the two literal arguments given here;
		// this section applies no other limit to the value.
		charsToLeave = BWFieldFactory.getInstance().createSpinner(parent, 2,0x800);
		
		return parent;
	}

}
