/*
 * Declares the EMF model object for receiving messages: a connection name, an event type and a
 * boolean service-type flag, each with a getter and setter.
 */
package com.tibco.bw.palette.smpp.model.smpp;

import org.eclipse.emf.ecore.EObject;

public interface ReceiveShortMessage extends EObject
{
	public String getConnection();
	
	public void setConnection(String connection);
	
	public boolean isServiceTypeFlag();
	
	public void setServiceTypeFlag(boolean value);
	
	public String getEventType();
	
	public void setEventType(String eventType);
    
}
