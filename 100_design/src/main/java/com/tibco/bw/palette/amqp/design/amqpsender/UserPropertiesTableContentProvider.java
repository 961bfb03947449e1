/*
 * Feeds the user properties table with the sender's property list as an array. Any other input, or
 * a sender whose list is null, falls back to ArrayContentProvider.
 */
package com.tibco.bw.palette.amqp.design.amqpsender;

import com.tibco.bw.palette.amqp.model.amqp.AmqpSender;

import org.eclipse.jface.viewers.ArrayContentProvider;

/**
 * ContentProvider for the AMQP sender user properties table
 * 
 */
public class UserPropertiesTableContentProvider extends ArrayContentProvider {

	@Override
	public Object[] getElements(Object inputElement) {
		if(inputElement instanceof AmqpSender && ((AmqpSender)inputElement).getProperty()!=null){
		    return ((AmqpSender)inputElement).getProperty().toArray();
		}
		
		return super.getElements(inputElement);
	}

}
