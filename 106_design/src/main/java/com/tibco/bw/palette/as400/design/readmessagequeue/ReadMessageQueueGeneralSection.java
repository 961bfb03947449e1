/*
 * Builds the general property page of the read-message-queue activity and binds it to the activity
 * model. doCreateControl fills a two-column composite with a shared-resource property field, a
 * message queue picker, count and offset spinners, and four checkboxes. initBindings then binds
 * these controls to the matching attributes of the input, so it must run after they exist. The
 * queue, count and offset go through attribute binding field wrappers; the checkboxes are bound
 * directly.
 */
package com.tibco.bw.palette.as400.design.readmessagequeue;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.as400.design.Messages;
import com.tibco.bw.palette.as400.design.control.AS400ObjectPickerField;
import com.tibco.bw.palette.as400.model.as400.As400Package;
import com.tibco.bw.palette.as400.model.as400.ReadMessageQueue;

import javax.xml.namespace.QName;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Spinner;

public class ReadMessageQueueGeneralSection extends AbstractBWTransactionalSection {
	
	/**
	 * Qualified name of the shared resource type that the parameter property field lists; it is
	 * passed to createPropertyField below.
	 */
	public static final QName SHAREDRESOURCE_QNAME = new QName("http://ns.tibco.com/bw/palette/sras400plugin", "IBMi");
	
	private PropertyField parameter;
	
	private AttributeBindingField messagequeueABF;
	private AS400ObjectPickerField messagequeue;

	private AttributeBindingField offsetABF;
	private Spinner offset;

	private AttributeBindingField numMessagesABF;
	private Spinner numMessages;

	/**
	 * Options that choose which kinds of messages are read. A new activity starts with only
	 * messages needing a reply selected.
	 */
	private Button selectMessagesNeedReply;
	private Button selectMessagesNoNeedReply;

	private Button sendersCopyMessagesNeedReply;
	
	private Button readAndDelete;
	
    /**
     * Object type string given to the message queue picker to limit what it lists.
     */
    public static final String  OBJECT_MESSAGE_QUEUE = "*MSGQ"; 
	
	@Override
	protected Class<?> getModelClass() {
		return ReadMessageQueue.class;
	}

	@Override
	protected void initBindings() {
		// The factory's property strategy turns the chosen shared resource into the model value;
		// the model-to-target strategy is passed as null.
		getBindingManager().bind(parameter,
				As400Package.Literals.ABSTRACT_OBJECT__PARAMETER, getInput(),
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(),
				null);
		getBindingManager().bind(messagequeueABF, getInput(), 
				  As400Package.Literals.READ_MESSAGE_QUEUE__MESSAGE_QUEUE);
		getBindingManager().bind(offsetABF, getInput(), 
				As400Package.Literals.READ_MESSAGE_QUEUE__OFFSET);
		getBindingManager().bind(numMessagesABF, getInput(), 
				As400Package.Literals.READ_MESSAGE_QUEUE__NUM_MESSAGES);
		
		// These four options are plain checkboxes bound straight to boolean attributes, without
		// the wrapper fields used for queue, offset and count.
		getBindingManager().bind(selectMessagesNeedReply, getInput(), 
				As400Package.Literals.READ_MESSAGE_QUEUE__MESSAGES_NEED_REPLY);
		getBindingManager().bind(selectMessagesNoNeedReply, getInput(), 
				As400Package.Literals.READ_MESSAGE_QUEUE__MESSAGES_NO_NEED_REPLY);
		
		getBindingManager().bind(sendersCopyMessagesNeedReply, getInput(), 
				As400Package.Literals.READ_MESSAGE_QUEUE__SENDERS_COPY_MESSAGES_NEED_REPLY);
		getBindingManager().bind(readAndDelete, getInput(), 
				As400Package.Literals.READ_MESSAGE_QUEUE__READ_AND_DELETE);
		
	}

	@Override
	protected Composite doCreateControl(Composite root) {
		// Two columns, and every row creates its label before its control, so each label sits
		// beside the control it describes.
		Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);
		
		BWFieldFactory.getInstance().createLabel(parent, Messages.READMESSAGEQUEUE_PARAMETER, true);
		parameter = BWFieldFactory.getInstance().createPropertyField(parent, "Property", SHAREDRESOURCE_QNAME);
		parameter.setToolTipText(Messages.READMESSAGEQUEUE_PARAMETER_TOOLTIP);
		
		BWFieldFactory.getInstance().createLabel(parent, Messages.READMESSAGEQUEUE_MESSAGEQUEUE, false);
		messagequeue = new AS400ObjectPickerField(parent,null,"",this,OBJECT_MESSAGE_QUEUE);
		messagequeueABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, 130, messagequeue, PropertyTypeQnameConstants.STRING_PRIMITIVE,true);
		messagequeue.getTextField().setToolTipText(Messages.READMESSAGEQUEUE_MESSAGEQUEUE_TOOLTIP);
		
		BWFieldFactory.getInstance().createLabel(parent, Messages.READMESSAGEQUEUE_NUMMESSAGES, false);
		// No range is set on this spinner here; a new activity starts at 1, set by the model
		// helper.
		numMessages = BWFieldFactory.getInstance().createSpinner(parent, 2, SWT.BORDER);
		numMessagesABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, 130, numMessages, PropertyTypeQnameConstants.INTEGER_PRIMITIVE,true);
		numMessages.setToolTipText(Messages.READMESSAGEQUEUE_NUMMESSAGES_TOOLTIP);
		
		BWFieldFactory.getInstance().createLabel(parent, Messages.READMESSAGEQUEUE_OFFSET, false);
		offset = BWFieldFactory.getInstance().createSpinner(parent, 2, SWT.BORDER);
		// Offset cannot be set below zero, which is also the value a new activity gets.
		offset.setMinimum(0);
		offsetABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, 130, offset, PropertyTypeQnameConstants.INTEGER_PRIMITIVE,true);
		offset.setToolTipText(Messages.READMESSAGEQUEUE_OFFSET_TOOLTIP);
		
		BWFieldFactory.getInstance().createLabel(parent, Messages.READMESSAGEQUEUE_SELECTMESSAGESNEEDREPLY, false);
		selectMessagesNeedReply = BWFieldFactory.getInstance().createCheckBox(parent);
		selectMessagesNeedReply.setToolTipText(Messages.READMESSAGEQUEUE_SELECTMESSAGESNEEDREPLY_TOOLTIP);
		
		BWFieldFactory.getInstance().createLabel(parent, Messages.READMESSAGEQUEUE_SELECTMESSAGESNONEEDREPLY, false);
		selectMessagesNoNeedReply = BWFieldFactory.getInstance().createCheckBox(parent);
		selectMessagesNoNeedReply.setToolTipText(Messages.READMESSAGEQUEUE_SELECTMESSAGESNONEEDREPLY_TOOLTIP);
		
		BWFieldFactory.getInstance().createLabel(parent, Messages.READMESSAGEQUEUE_SENDERSCOPYMESSAGESNEEDREPLY, false);
		sendersCopyMessagesNeedReply = BWFieldFactory.getInstance().createCheckBox(parent);
		sendersCopyMessagesNeedReply.setToolTipText(Messages.READMESSAGEQUEUE_SENDERSCOPYMESSAGESNEEDREPLY_TOOLTIP);
		
		BWFieldFactory.getInstance().createLabel(parent, Messages.READMESSAGEQUEUE_ANDDELETE, false);
		readAndDelete = BWFieldFactory.getInstance().createCheckBox(parent);
		readAndDelete.setToolTipText(Messages.READMESSAGEQUEUE_ANDDELETE_TOOLTIP);
		// The filled composite becomes this section's control.
		return parent;
	}

}
