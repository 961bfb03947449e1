/*
 * Builds the property-sheet page for the get-message activity and ties its controls to the
 * activity's model. doCreateControl creates the controls in a two-column grid: the connection
 * property field, the queue-name text with its attribute binding, the message-type combo and the
 * acknowledge-mode combo. initBindings then links each control to its attribute on the
 * GetAmqpMessage model. It reads the fields that doCreateControl assigns, so the controls must
 * exist before binding runs.
 */
package com.tibco.bw.palette.amqp.design.getamqpmessage;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.amqp.model.amqp.AmqpPackage;
import com.tibco.bw.palette.amqp.model.amqp.GetAmqpMessage;
import com.tibco.bw.palette.amqp.model.utils.Constants;
import com.tibco.bw.palette.amqp.model.utils.Messages;

import javax.xml.namespace.QName;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class GetAmqpMessageGeneralSection extends AbstractBWTransactionalSection implements Constants {

	/**
	 * Qualified name of the connection shared-resource type, passed to the property field so it is
	 * tied to that resource kind.
	 */
	public static final QName SHAREDRESOURCE_QNAME = new QName(
			"http://ns.tibco.com/bw/sharedresource/amqp", "AmqpConnection");
	private CustomComboViewer ackmode;
	private Text queueName;
	private AttributeBindingField queueNameABF;
	private PropertyField propertyField;
	/**
	 * The choice made here becomes the model's message type, and GetAmqpMessageSignature reads
	 * that value to decide whether the output has a body and what type it has.
	 */
	private CustomComboViewer messageType = null;

	@SuppressWarnings("rawtypes")
	@Override
	protected Class getModelClass() {
		return GetAmqpMessage.class;
	}

	@Override
	protected void initBindings() {

		// The connection field and the ack-mode combo use the factory's property target-to-model
		// strategy. The queue-name field and the message-type combo are bound with the binding
		// manager's plain overloads.
		getBindingManager().bind(propertyField,
				AmqpPackage.Literals.GET_AMQP_MESSAGE__AMQP_CONNECTION,
				getInput(),
				BWFieldFactory.getInstance()
						.getPropertyTargetToModelUpdateValueStrategy(), null);
		getBindingManager()
				.bind(queueNameABF, getInput(),
						AmqpPackage.Literals.GET_AMQP_MESSAGE__QUEUE_NAME);
		getBindingManager().bindCustomViewer(messageType, getInput(),
				AmqpPackage.Literals.GET_AMQP_MESSAGE__MESSAGE_TYPE);
		getBindingManager()
				.bindCustomViewer(
						ackmode,
						getInput(),
						AmqpPackage.Literals.GET_AMQP_MESSAGE__ACK_MODE,
						BWFieldFactory.getInstance()
								.getPropertyTargetToModelUpdateValueStrategy(),
						null);
	}

	@Override
	protected Composite doCreateControl(Composite root) {
		// Two columns, so each label created below shares a row with the control created right
		// after it.
		Composite parent = BWFieldFactory.getInstance().createComposite(root,
				2);
		BWFieldFactory.getInstance().createLabel(parent, Messages.AMQP_CONNECTION,
				true);
		propertyField = BWFieldFactory.getInstance().createPropertyField(
				parent, "Property", SHAREDRESOURCE_QNAME);

		BWFieldFactory.getInstance().createLabel(parent,Messages.AMQP_QUEUENAME,
				true);
		queueName = BWFieldFactory.getInstance().createTextBox(parent);
		queueNameABF = BWFieldFactory.getInstance().createAttributeBindingField(
				parent, queueName, STRING_PRIMITIVE, false);

		BWFieldFactory.getInstance().createLabel(parent,
				Messages.AMQPSENDER_MESSAGE_TYPE, true);
		messageType = BWFieldFactory.getInstance().createComboViewer(parent);
		messageType.setContentProvider(new ArrayContentProvider());
		// These strings are stored in the model exactly as written, so they must keep the spelling
		// that GetAmqpMessageSignature compares against: "TextMessage", "BytesMessage" and
		// "Simple".
		messageType.setInput(new String[] { "TextMessage", "BytesMessage",
				"Simple" });

		messageType
				.addSelectionChangedListener(new ISelectionChangedListener() {
					@Override
					public void selectionChanged(SelectionChangedEvent event) {
						@SuppressWarnings("unused")
						String value = ((CustomComboViewer) event
								.getSource()).getSelection().toString();
						value = value.substring(1, value.length() - 1);
					}
				});
		
		BWFieldFactory.getInstance().createLabel(parent,
				Messages.AMQP_ACK_MODE, false);
		ackmode = BWFieldFactory.getInstance().createComboViewer(parent);
		ackmode.setContentProvider(new ArrayContentProvider());
		// The only options offered are "Auto" and "Client", and the binding stores the chosen
		// string on the model's ack-mode attribute.
		ackmode.setInput(new String[] { "Auto", "Client" });

		ackmode.addSelectionChangedListener(new ISelectionChangedListener() {
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				@SuppressWarnings("unused")
				String value = ((CustomComboViewer) event
						.getSource()).getSelection().toString();
				value = value.substring(1, value.length() - 1);
			}
		});

		

		return parent;
	}

}
