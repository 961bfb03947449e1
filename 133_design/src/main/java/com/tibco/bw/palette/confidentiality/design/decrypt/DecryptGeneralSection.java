/*
 * Builds the Decrypt activity's property page and ties its controls to the model's decyptionType
 * and key features. doCreateControl must run before initBindings, because initBindings binds the
 * fields that doCreateControl assigns, and they are null until then. The type combo offers AES and
 * DES, and DecryptModelHelper starts new activities on AES.
 */
package com.tibco.bw.palette.confidentiality.design.decrypt;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PasswordField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.confidentiality.model.confidentiality.ConfidentialityPackage;
import com.tibco.bw.palette.confidentiality.model.confidentiality.Decrypt;
import com.tibco.bw.palette.confidentiality.model.utils.Messages;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.swt.widgets.Composite;

/**
 * The general section for the {@link Decrypt} activity
 */
public class DecryptGeneralSection extends AbstractBWTransactionalSection {

	/*
	 * Field declarations
	 */
	private AttributeBindingField decyptionTypeABF;
	private CustomComboViewer decyptionType;
	private AttributeBindingField keyABF;
	private PasswordField key;
	// End

	/**
	 * Returns the class of the target activity model.
	 */
	protected Class<?> getModelClass() {
		return Decrypt.class;
	}

	/**
	 * Initializes all the property bindings with model objects.
	 */
	protected void initBindings() {
		getBindingManager().bind(decyptionTypeABF, getInput(), ConfidentialityPackage.Literals.DECRYPT__DECYPTION_TYPE);
		// The combo viewer gets its own binding, with the factory's target-to-model update
		// strategy, on top of the decyptionTypeABF binding to the same feature, so both edit one
		// model value.
		getBindingManager().bindCustomViewer(decyptionType, getInput(), ConfidentialityPackage.Literals.DECRYPT__DECYPTION_TYPE, BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		// For the key only keyABF is bound; the PasswordField itself takes part only as the
		// control that keyABF wraps in doCreateControl.
		getBindingManager().bind(keyABF, getInput(), ConfidentialityPackage.Literals.DECRYPT__KEY);
	}

	/**
	 * Creates the GUI of the section.
	 */
	protected Composite doCreateControl(Composite root) {
		
		Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);

		BWFieldFactory.getInstance().createLabel(parent,  Messages.DECRYPT_DECYPTIONTYPE, true);
		decyptionType = BWFieldFactory.getInstance().createComboViewer(parent);
		// ArrayContentProvider makes each array element one combo entry, so the list shows exactly
		// the two strings set on the next line.
		decyptionType.setContentProvider(new ArrayContentProvider());
		decyptionType.setInput(new String[]{"AES", "DES"});
		decyptionTypeABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, decyptionType.getControl(), PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		
		BWFieldFactory.getInstance().createLabel(parent,  Messages.DECRYPT_KEY, true);
		key = BWFieldFactory.getInstance().createPasswordField(parent);
		keyABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, key, PropertyTypeQnameConstants.PASSWORD_PRIMITIVE, true);
		
		return parent;
	}

}
