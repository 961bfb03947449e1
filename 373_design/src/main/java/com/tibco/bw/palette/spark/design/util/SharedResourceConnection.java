/*
 * Resolves a Spark connection configuration for a model object. It looks up the named process
 * property and treats its default value as a shared-resource name. It then fetches that named
 * resource and returns its configuration as a SparkConnection, or null when any step finds nothing
 * or throws.
 */
package com.tibco.bw.palette.spark.design.util;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.sharedresource.spark.model.spark.SparkConnection;

import org.eclipse.emf.ecore.EObject;

public class SharedResourceConnection {

	/**
	 * Get Current Spark SQL Connection from Shared Resource
	 */
	public SparkConnection getCurrentConnectionFromSharedResource(String sparkConnection, EObject model)
	{

		ProcessProperty pProperty = ModelHelper.INSTANCE.getProperty(model, sparkConnection);
		String propertyValue = null;

		if (pProperty != null)
		{

			propertyValue = pProperty.getDefaultValue();

			// An unset or empty default value means no resource was chosen, so the resource lookup
			// is skipped.
			if (propertyValue == null || "".equals(propertyValue))
			{
				return null;
			}

			try {

				EObject eo = ModelHelper.INSTANCE.getNamedResource(
						model, propertyValue);
				if (eo != null && eo instanceof NamedResource) 
				{
					NamedResource nameResource = (NamedResource) eo;
					EObject objectRef = nameResource.getConfiguration();
					// If the configuration is of another type, this cast throws, and the catch
					// below turns that into a null result.
					SparkConnection amqpconnection = (SparkConnection) objectRef;
					if (amqpconnection == null) {
						return null;
					}

					return amqpconnection;
				}
			}  catch (Exception e) {
				System.out.println("Get the current Spark SQL Connection throws:"+e.getMessage());
				return null;

			}
		}
		return null;
	}
}
