/*
 * Builds the Encrypt activity's property page and ties its controls to the model's encryptionType
 * and key features. doCreateControl has to run before initBindings, since initBindings binds the
 * fields that doCreateControl assigns, and they stay null until then. The type combo offers AES
 * and DES, and EncryptModelHelper starts new activities on AES.
 */
package com.tibco.bw.palette.confidentiality.design.encrypt;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PasswordField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.confidentiality.model.confidentiality.ConfidentialityPackage;
import com.tibco.bw.palette.confidentiality.model.confidentiality.Encrypt;
import com.tibco.bw.palette.confidentiality.model.utils.Messages;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.swt.widgets.Composite;

/**
 * The general section for the {@link Encrypt} activity
 */
public class EncryptGeneralSection extends AbstractBWTransactionalSection {

	/*
	 * Field declarations
	 */
	private AttributeBindingField encryptionTypeABF;
	private CustomComboViewer encryptionType;
	private AttributeBindingField keyABF;
	private PasswordField key;
	// End

	/**
	 * Returns the class of the target activity model.
	 */
	protected Class<?> getModelClass() {
		return Encrypt.class;
	}

	/**
	 * Initializes all the property bindings with model objects.
	 */
	protected void initBindings() {
		getBindingManager().bind(encryptionTypeABF, getInput(), ConfidentialityPackage.Literals.ENCRYPT__ENCRYPTION_TYPE);
		// The combo viewer is bound a second time, with the factory's target-to-model update
		// strategy, next to the encryptionTypeABF binding on the same feature, so both edit one
		// model value.
		getBindingManager().bindCustomViewer(encryptionType, getInput(), ConfidentialityPackage.Literals.ENCRYPT__ENCRYPTION_TYPE, BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		// For the key only keyABF is bound; the PasswordField takes part only as the control that
		// keyABF wraps in doCreateControl.
		getBindingManager().bind(keyABF, getInput(), ConfidentialityPackage.Literals.ENCRYPT__KEY);
	}

	/**
	 * Creates the GUI of the section.
	 */
	protected Composite doCreateControl(Composite root) {
		
		Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);

		BWFieldFactory.getInstance().createLabel(parent,  Messages.ENCRYPT_ENCRYPTIONTYPE, true);
		encryptionType = BWFieldFactory.getInstance().createComboViewer(parent);
		// ArrayContentProvider turns each array element into one combo entry, so the list shows
		// exactly the two strings set on the next line.
		encryptionType.setContentProvider(new ArrayContentProvider());
		encryptionType.setInput(new String[]{"AES", "DES"});
		encryptionTypeABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, encryptionType.getControl(), PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		
		BWFieldFactory.getInstance().createLabel(parent,  Messages.ENCRYPT_KEY, true);
		key = BWFieldFactory.getInstance().createPasswordField(parent);
		keyABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, key, PropertyTypeQnameConstants.PASSWORD_PRIMITIVE, true);
		
		return parent;
	}

}
