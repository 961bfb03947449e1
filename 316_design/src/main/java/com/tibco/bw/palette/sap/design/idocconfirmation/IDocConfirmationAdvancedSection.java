/*
 * Advanced property section for the IDoc confirmation event source, with one text box for the JMS
 * destination. doCreateControl builds the text box and wraps it in a string-typed attribute
 * binding field. initBindings then binds that field to the model's JMS destination attribute, so
 * the controls must be created first.
 */
package com.tibco.bw.palette.sap.design.idocconfirmation;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.sap.design.util.SAPConstants;
import com.tibco.bw.palette.sap.model.sap.IDocConfirmation;
import com.tibco.bw.palette.sap.model.sap.SapPackage;
import com.tibco.bw.palette.sap.model.utils.Messages;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * AdvancedSection class for IDocConfirmation
 * 
 */
public class IDocConfirmationAdvancedSection extends
		AbstractBWTransactionalSection implements SAPConstants {

	/**
	 * Set in doCreateControl; initBindings binds this wrapper, not the raw text box.
	 */
	private AttributeBindingField jmsDestinationField;

	private Text jmsDestinationText;

	@Override
	protected Class<?> getModelClass() {
		return IDocConfirmation.class;
	}

	@Override
	protected void initBindings() {
		getBindingManager().bind(jmsDestinationField,
				getInput(),
				SapPackage.Literals.IDOC_CONFIRMATION__JMS_DESTINATION);

	}

	@Override
	protected Composite doCreateControl(Composite parent) {

		// Create the composite for controls on the form
		Composite main = BWFieldFactory.getInstance().createComposite(parent, 2);

		// The text box is created before the binding field because createAttributeBindingField
		// takes it as the control to wrap.
		jmsDestinationText = BWFieldFactory.getInstance().createTextBox(main);

		BWFieldFactory.getInstance().createLabel(main,
				Messages.IDOCCONFIRMATION_JMSDESTINATION,
				true);

		// Wraps the text box as a string-typed binding field; the true argument is passed straight
		// through to the factory.
		jmsDestinationField = BWFieldFactory.getInstance()
				.createAttributeBindingField(main, jmsDestinationText,
						PropertyTypeQnameConstants.STRING_PRIMITIVE, true);

		return main;
	}
}
