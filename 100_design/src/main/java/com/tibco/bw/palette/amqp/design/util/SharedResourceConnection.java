/*
 * Finds the connection configuration behind a connection property on a model. It looks up the
 * named process property, takes its default value as a resource name and resolves that named
 * resource. It then returns the resource's configuration as an AmqpConnection. A missing step at
 * any point returns null.
 */
package com.tibco.bw.palette.amqp.design.util;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.sharedresource.amqp.model.amqp.AmqpConnection;

import org.eclipse.emf.ecore.EObject;

public class SharedResourceConnection {
	public AmqpConnection getCurrentConnectionFromSharedResource(String amqpConnection, EObject model) {
		ProcessProperty pProperty = com.tibco.bw.design.util.ModelHelper.INSTANCE.getProperty(model,amqpConnection);
		String propertyValue = null;
		if(pProperty!=null){
			propertyValue = pProperty.getDefaultValue();
		}else{
			return null;
		}
 
		if (propertyValue==null||"".equals(propertyValue)) {
			return null;
		}
		try {
			EObject eo;
			eo = ModelHelper.INSTANCE.getNamedResource(model, propertyValue);
			if (eo == null) {
				return null;
			}
			if (!(eo instanceof NamedResource)) {
				return null;
			}

			NamedResource nameResource = (NamedResource) eo;
			EObject objectRef = nameResource.getConfiguration();
			// If the configuration is another type, the cast throws. That exception is caught
			// below, its message is printed and the method returns null.
			AmqpConnection amqpconnection = (AmqpConnection) objectRef;
			if (amqpconnection == null) {
				return null;
			}
			return amqpconnection;

		} catch (Exception e) {
			System.out.println("Get the current oebs Connection throws:"
					+ e.getMessage());
		}
		return null;
	}
}
