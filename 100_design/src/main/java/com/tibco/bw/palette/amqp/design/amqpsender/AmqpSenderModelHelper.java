/*
 * Supplies the design-time model for an AMQP sender activity. createInstance builds a sender with
 * fixed defaults. postCreate then binds it to a connection process property, either one found in
 * the given context or a newly added one. notifyOnPropertyValueChanged passes a change of that
 * bound property to AmqpSenderModelUpdateUtil, so the protocol version follows the connection. The
 * sender's connection field holds a property name, and it is the state these steps share.
 */
package com.tibco.bw.palette.amqp.design.amqpsender;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.amqp.model.amqp.AmqpFactory;
import com.tibco.bw.palette.amqp.model.amqp.AmqpSender;

import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;

/**
 * Title        : AmqpSenderModelHelper.java 
 * Description  : AmqpSenderModelHelper class is implementations of BWAbstractModelHelper. 
 *                It provides the model methods to handle initial model creation, 
 *                property change and the post model creation. 
 */ 
public class AmqpSenderModelHelper extends BWAbstractModelHelper {

	@Override
	public EObject createInstance() {
		// Priority 4 lies inside the 0–9 range the input schema allows, and "Persistent" is one of
		// its two delivery mode values.
		AmqpSender activity = AmqpFactory.eINSTANCE.createAmqpSender();
		activity.setProtocolVersion("AMQP-1-0");
		activity.setExchangeType("direct");
		activity.setMessageType("TextMessage");
		activity.setExpiration(0);
		activity.setPriority(4);
		activity.setDeliveryMode("Persistent");
		return activity;
	}

	@Override
	public void notifyOnPropertyValueChanged(Object model, String propertyName, String newValue) {
		AmqpSender sender = (AmqpSender) model;
		
		// The connection field holds a property name. Only a change to that same property triggers
		// a refresh, and nothing happens while it is null.
		String modelPropertyName = sender.getAmqpConnection();
		if(modelPropertyName != null){
		  if(modelPropertyName.equals(propertyName)){
			  AmqpSenderModelUpdateUtil.updateConfigUI(sender, propertyName);
		 }
	   }		  
   }
	
	@Override
	public void postCreate(EObject object, Object externalContext) {
		// Bind the activity to an existing AMQP connection property, or create one
		if (object == null)
			return;

		// Without a context there is no property list to search or extend, so the sender stays
		// unbound.
		if (externalContext == null)
			return;
		
		boolean found = false;
		// The first property whose type matches wins. Any later matching properties are never
		// looked at.
		Iterator<ProcessProperty> iterator = ModelHelper.INSTANCE.getProperties(externalContext).iterator();
		while (iterator.hasNext()) {
			ProcessProperty property = iterator.next();
			if (ModelHelper.INSTANCE.isEqual(property.getType(),
					AmqpSenderGeneralSection.SHAREDRESOURCE_QNAME)) {
				((AmqpSender) object).setAmqpConnection(property.getName());
                found=true;
				break;
			}
		}

		if (!found) {
			// The name is read back from the returned property rather than reusing the literal. If
			// creation returns null, the sender stays unbound.
			ProcessProperty property = ModelHelper.INSTANCE.createProperty(externalContext, "AmqpProperty",
					AmqpSenderGeneralSection.SHAREDRESOURCE_QNAME, "");
			if (property != null) {
				((AmqpSender) object).setAmqpConnection(property.getName());
			}
		}
		
	}
	}
