/*
 * Creates the send-short-message activity model and, once it sits in a container, sets its
 * connection field to an SMPP connection process property. It reuses the first property whose type
 * matches the connection QName, or else asks ModelHelper for a new one named
 * smppConnectionResource with an empty default.
 */
package com.tibco.bw.palette.smpp.design.sendshortmessage;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.smpp.model.smpp.SendShortMessage;
import com.tibco.bw.palette.smpp.model.smpp.SmppFactory;
import com.tibco.bw.tools.smpp.common.bean.PluginConstants;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

public class SendShortMessageModelHelper extends BWAbstractModelHelper 
{
	/**
	 * {@inheritDoc}
	 */
	@Override
	public EObject createInstance()
	{
		return SmppFactory.eINSTANCE.createSendShortMessage();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void postCreate(EObject activity, Object container)
	{
		// Returning early for any other activity type keeps the casts to SendShortMessage below
		// from failing.
		if (activity == null || activity instanceof SendShortMessage == false) 
			return;
		if (container == null) 
			return;
		
		//Set the Connection property value
		
		//Try if there is an existing connection process property
		boolean connectionFound = false;
		// The double cast through raw List lets the untyped result be read as ProcessProperty
		// entries, so a wrongly typed element would only fail inside the loop.
		List<ProcessProperty> properties = (List<ProcessProperty>) (List) ModelHelper.INSTANCE.getProperties(container);
		for (ProcessProperty property : properties) 
		{
			if (ModelHelper.INSTANCE.isEqual(property.getType(), PluginConstants.SMPP_SHAREDRESOURCE_CONNECTION_QNAME)) 
			{
				((SendShortMessage) activity).setConnection(property.getName());
				connectionFound = true;
				break;
			}
		}

		//If nothing was found, call to create a default Connection process property
		if (connectionFound != true) 
		{
			ProcessProperty property = ModelHelper.INSTANCE.createProperty(container, "smppConnectionResource", PluginConstants.SMPP_SHAREDRESOURCE_CONNECTION_QNAME, "");
			
			// If creation returns null, the activity keeps no connection rather than failing.
			if (property != null)
			{
				((SendShortMessage) activity).setConnection(property.getName());	
			}
		}
	}
}
