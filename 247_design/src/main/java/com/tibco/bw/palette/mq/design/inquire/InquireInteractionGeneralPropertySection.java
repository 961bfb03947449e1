/*
 * Supplies the Inquire-specific part of the general property section: a destination picker wrapped
 * in a binding field and bound to the destination attribute of the input model. The base section
 * gets the model helper and model class from the overrides here. createActivyControls must run
 * before bindActivityControls, because binding reads the destination and destPickerField fields
 * that control creation assigns.
 */
package com.tibco.bw.palette.mq.design.inquire;

import com.tibco.bw.core.design.common.field.AttributeBindingFieldImpl;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.propertysection.BWBindingManager;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.mq.design.BaseGeneralPropertySection;
import com.tibco.bw.palette.mq.design.BaseInteractionModelHelper;
import com.tibco.bw.palette.mq.design.Messages;
import com.tibco.bw.palette.mq.design.fields.DestPickerField;
import com.tibco.bw.palette.mq.mqmodel.InquireConfig;
import com.tibco.bw.palette.mq.mqmodel.MqmodelPackage;

import org.eclipse.swt.widgets.Composite;

public class InquireInteractionGeneralPropertySection extends BaseGeneralPropertySection
{
	@Override
	protected BaseInteractionModelHelper getModelHelper()
	{
		return DataModelHelper.INSTANCE;
	}
	
	@Override
	 protected void createActivyControls(Composite parent, BWFieldFactory fieldFactory)
	{
		fieldFactory.createLabel(parent, Messages.DestinationLabel, false);
		this.destPickerField = new DestPickerField(parent);
		this.destPickerField.setBackground(parent.getBackground());
		this.destPickerField.setToolTipText(Messages.DestinationTooltip);
		// Wraps the picker in a string-typed attribute binding field. The picker is then
		// registered on that field's Clear button, which relies on the factory returning an
		// AttributeBindingFieldImpl; otherwise the cast throws ClassCastException.
		this.destination = BWFieldFactory.getInstance()
				.createAttributeBindingField(parent, this.destPickerField, 
	                  PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		
		((AttributeBindingFieldImpl) this.destination).getClearButton().addSelectionListener(destPickerField);
	}
	
	@Override
	protected void bindActivityControls(BWBindingManager manager)
	{
		manager.bind(this.destination, this.getInput(), MqmodelPackage.Literals.INTERACTION_CONFIG__DESTINATION);	
		// Gives the picker the queue picker title and the current input object after the
		// destination binding exists.
		this.destPickerField.setConnection(Messages.QueuePickerTitle, getInput());
	}
	
	@Override
	protected Class<?> getModelClass()
	{
		return InquireConfig.class;
	}

}
