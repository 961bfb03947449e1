/*
 * Builds and binds the General property page of the AMQP Receiver activity. doCreateControl lays
 * out labelled controls for the connection resource, queue name, message type and acknowledgement
 * mode. initBindings then ties each control to its AmqpReceiver attribute through the binding
 * manager. It reads the fields that doCreateControl assigns, so the controls must exist before the
 * bindings are made.
 */
package com.tibco.bw.palette.amqp.design.amqpreceiver;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.amqp.model.amqp.AmqpPackage;
import com.tibco.bw.palette.amqp.model.amqp.AmqpReceiver;
import com.tibco.bw.palette.amqp.model.utils.Constants;
import com.tibco.bw.palette.amqp.model.utils.Messages;

import javax.xml.namespace.QName;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * General property section of the AMQP Receiver activity.
 */
public class AmqpReceiverGeneralSection extends AbstractBWTransactionalSection implements Constants {

	/**
	 * Qualified name of the AMQP connection shared resource type that the property field offers
	 * for selection.
	 */
	public static final QName SHAREDRESOURCE_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/amqp", "AmqpConnection");
	
    // Fields
    private CustomComboViewer ackmode;

    private Text queueName;
    private AttributeBindingField queueNameABF;
    private PropertyField propertyField;
 
    private CustomComboViewer messageType = null;

    /**
     * Returns the Model Class.
     * 
     * @return Model Class AmqpReceiver.class
     */
    protected Class<?> getModelClass() {
    	return AmqpReceiver.class;
    }

    /**
     * Initialize the bindings.
     */
    protected void initBindings() {
       
    	 // The connection field uses the field factory's property target-to-model strategy when
    	 // writing back to the model.
    	 getBindingManager().bind(propertyField, AmqpPackage.Literals.AMQP_RECEIVER__AMQP_CONNECTION, getInput(),
				 BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
    	 
    	 
    	getBindingManager().bind(queueNameABF, getInput(), AmqpPackage.Literals.AMQP_RECEIVER__QUEUE_NAME);
    	// The chosen message type shapes the receiver's output schema: AmqpReceiverSignature adds
    	// a base64Binary body for BytesMessage, no body for Simple, and a string body otherwise.
    	getBindingManager().bindCustomViewer(messageType, getInput(), AmqpPackage.Literals.AMQP_RECEIVER__MESSAGE_TYPE);
         
    	
    	getBindingManager().bindCustomViewer(ackmode, getInput(), AmqpPackage.Literals.AMQP_RECEIVER__ACK_MODE,BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
    }
     
    /**
     * Creates the control in a Group.
     *  
     */
    protected Composite doCreateControl(Composite root) {
    	
        // Two-column grid: each label fills the first column and its control the second, so every
        // label must be created just before its control.
        Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);
        BWFieldFactory.getInstance().createLabel(parent, Messages.AMQP_CONNECTION, true);
  		propertyField = BWFieldFactory.getInstance().createPropertyField(parent, "Property", SHAREDRESOURCE_QNAME);
    	
    	BWFieldFactory.getInstance().createLabel(parent, Messages.AMQP_QUEUENAME,true);
        queueName = BWFieldFactory.getInstance().createTextBox(parent);
        // Wraps the queue name text box in an attribute binding field of string type; the binding
        // is made on this wrapper, not on the raw text box.
        queueNameABF =BWFieldFactory.getInstance().createAttributeBindingField(parent, queueName, STRING_PRIMITIVE, false);
 	
        
    	BWFieldFactory.getInstance().createLabel(parent, Messages.AMQPSENDER_MESSAGE_TYPE,true);
        messageType = BWFieldFactory.getInstance().createComboViewer(parent);
        messageType.setContentProvider(new ArrayContentProvider());
        messageType.setInput(new String[] {"TextMessage","BytesMessage","Simple"});
        messageType.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
			
					// The selection's string form wraps its items in brackets, e.g.
					// "[TextMessage]", so trimming one character from each end gives
					// "TextMessage"; an empty selection "[]" gives an empty string.
					String value = ((CustomComboViewer)event.getSource()).getSelection().toString();
					value = value.substring(1, value.length() - 1);
				
			}
        });
    	
        
 	   BWFieldFactory.getInstance().createLabel(parent, Messages.AMQP_ACK_MODE,false);
 	   ackmode = BWFieldFactory.getInstance().createComboViewer(parent);
 	   ackmode.setContentProvider(new ArrayContentProvider());
 	   // Offers two acknowledgement modes, Auto and Client, bound to the receiver's ack mode
 	   // attribute.
 	   ackmode.setInput(new String[] {"Auto","Client"});
 		
 	  ackmode.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
			
					String value = ((CustomComboViewer)event.getSource()).getSelection().toString();
					value = value.substring(1, value.length() - 1);
				
			}
        });
 
        return parent;
    }
}
