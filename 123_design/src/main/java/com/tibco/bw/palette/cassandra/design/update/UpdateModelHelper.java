/*
 * Builds the model object for a Cassandra update activity and links it to a connection property in
 * its parent process. A new Update starts with consistency level ONE. After creation, it takes the
 * name of the first process property typed with the Cassandra connection QName, or of a newly
 * created "CassandraConnection" property when none exists.
 */
package com.tibco.bw.palette.cassandra.design.update;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.cassandra.model.cassandra.CassandraFactory;
import com.tibco.bw.palette.cassandra.model.cassandra.Update;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

public class UpdateModelHelper extends BWAbstractModelHelper {

	@Override
	public EObject createInstance() {
		Update config = CassandraFactory.eINSTANCE.createUpdate();
		
		config.setConsistencyLevel("ONE");
		return config;
	}
	
	@Override
	public void postCreate(EObject config,Object parentNode)
	{
		// A null config or parent leaves config unchanged, and no property is looked up or
		// created.
		if(config==null)
		{
			return;
		}
		
		if(parentNode==null)
		{
			return;
		}
		
		boolean propertyFound=false;
		List<ProcessProperty> properties = ModelHelper.INSTANCE
				.getProperties(parentNode);
		for (ProcessProperty processProperty : properties) {
			// The first property of the matching type wins; later matches are ignored.
			if (ModelHelper.INSTANCE.isEqual(processProperty.getType(),
					UpdateGeneralSection.CASSANDRACONNECTION_INSTANCE_QNAME)) {
			
				((Update)config).setCassandraConnection(processProperty.getName());
				propertyFound = true;
				break;
			}
		}
		if (!propertyFound) {

			ProcessProperty cassandraConnectionProperty = ModelHelper.INSTANCE
					.createProperty(parentNode,
							"CassandraConnection", //$NON-NLS-1$
							UpdateGeneralSection.CASSANDRACONNECTION_INSTANCE_QNAME,
							""); //$NON-NLS-1$
			// When createProperty returns null, the connection reference stays unset.
			if (cassandraConnectionProperty != null) {
				((Update)config).setCassandraConnection(cassandraConnectionProperty
						.getName());
			}
		}
	}
}
