/*
 * Builds the property-sheet page for the wait-for-message event source. doCreateControl lays out
 * the connection property field, a protocol-version combo and the queue-name text in a two-column
 * grid. initBindings then binds each of them to the WaitForAmqpMessage model. Binding reads the
 * fields that control creation assigns, so doCreateControl must run first.
 */
package com.tibco.bw.palette.amqp.design.waitforamqpmessage;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.amqp.model.amqp.AmqpPackage;
import com.tibco.bw.palette.amqp.model.amqp.WaitForAmqpMessage;
import com.tibco.bw.palette.amqp.model.utils.Constants;
import com.tibco.bw.palette.amqp.model.utils.Messages;

import javax.xml.namespace.QName;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class WaitForAmqpMessageGeneralSection extends
		AbstractBWTransactionalSection implements Constants {
	
	/**
	 * Qualified name of the connection shared-resource type, passed to the property field for the
	 * connection.
	 */
	public static final QName SHAREDRESOURCE_QNAME = new QName(
			"http://ns.tibco.com/bw/sharedresource/amqp", "AmqpConnection");
	private Text queueName;
	private AttributeBindingField queueNameABF;
	private PropertyField propertyField;
	private CustomComboViewer protocolVersion;

	@SuppressWarnings("rawtypes")
	@Override
	protected Class getModelClass() {
		return WaitForAmqpMessage.class;
	}

	@Override
	protected void initBindings() {

		getBindingManager()
				.bind(propertyField,
						AmqpPackage.Literals.WAIT_FOR_AMQP_MESSAGE__AMQP_CONNECTION,
						getInput(),
						BWFieldFactory.getInstance()
								.getPropertyTargetToModelUpdateValueStrategy(),
						null);
		// The protocol combo and the connection field both use the property target-to-model update
		// strategy, while the queue name uses the plain attribute binding.
		getBindingManager()
				.bindCustomViewer(
						protocolVersion,
						getInput(),
						AmqpPackage.Literals.WAIT_FOR_AMQP_MESSAGE__PROTOCOL_VERSION,
						BWFieldFactory.getInstance()
								.getPropertyTargetToModelUpdateValueStrategy(),
						null);
		// The queue name can be given as a literal or bound through the attribute binding field,
		// which is typed as a string primitive.
		getBindingManager().bind(queueNameABF, getInput(),
				AmqpPackage.Literals.WAIT_FOR_AMQP_MESSAGE__QUEUE_NAME);

	}

	@Override
	protected Composite doCreateControl(Composite root) {
		// Two columns, so each label sits in the same row as the control created right after it.
		Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);
		BWFieldFactory.getInstance().createLabel(parent,
				Messages.AMQP_CONNECTION, true);
		propertyField = BWFieldFactory.getInstance().createPropertyField(
				parent, "Property", SHAREDRESOURCE_QNAME);	
		
		BWFieldFactory.getInstance().createLabel(parent,
				Messages.AMQP_PROTOCOL_VERSION, true);
		protocolVersion = BWFieldFactory.getInstance().createComboViewer(parent);
		protocolVersion.setContentProvider(new ArrayContentProvider());
		// Only two protocol strings are offered, and the selected string is the value the binding
		// writes to the model's protocol-version attribute.
		protocolVersion.setInput(new String[] {"AMQP-1-0","AMQP-0-9" });

		protocolVersion
				.addSelectionChangedListener(new ISelectionChangedListener() {
					@Override
					public void selectionChanged(SelectionChangedEvent event) {
						// The selection's string form is taken and its first and last characters
						// are cut off before the value is printed. This listener only prints; the
						// model is updated through the binding.
						String value = ((CustomComboViewer) event
								.getSource()).getSelection().toString();
						value = value.substring(1, value.length() - 1);
						System.out.println("selection changed: " + value);
					}
				});
		
		BWFieldFactory.getInstance().createLabel(parent,
				Messages.AMQP_QUEUENAME, true);
		queueName = BWFieldFactory.getInstance().createTextBox(parent);
		queueNameABF = BWFieldFactory.getInstance().createAttributeBindingField(
				parent, queueName, STRING_PRIMITIVE, false);
		
		return parent;
	}

}
