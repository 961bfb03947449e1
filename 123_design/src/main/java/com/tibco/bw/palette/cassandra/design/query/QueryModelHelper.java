/*
 * Builds the Query model for the Cassandra query activity with consistency defaulting to ONE, then
 * binds it to a Cassandra connection process property, reusing the first matching one or creating
 * one.
 */
package com.tibco.bw.palette.cassandra.design.query;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.cassandra.model.cassandra.CassandraFactory;
import com.tibco.bw.palette.cassandra.model.cassandra.Query;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * Model helper for Query activity
 */
public class QueryModelHelper extends BWAbstractModelHelper {

	@Override
	public EObject createInstance() {
		Query query = CassandraFactory.eINSTANCE.createQuery();
		query.setConsistencyLevel("ONE");
		return query;
	}

	@Override
	public void postCreate(EObject config, Object model) {
		// A null config or model skips the connection binding entirely.
		if (null == config)
			return;

		if (null == model) {
			return;
		}
		List<ProcessProperty> procProperty = ModelHelper.INSTANCE.getProperties(model);
		boolean found = false;
		// Only the first property whose type matches the connection QName is bound; the loop stops
		// there.
		for (ProcessProperty pp : procProperty) {
			if (ModelHelper.INSTANCE.isEqual(pp.getType(),
					QueryGeneralSection.CASSANDRACONNECTION_INSTANCE_QNAME)) {
				found = true;
				((Query) config).setCassandraConnection(pp.getName());
				break;

			}
		}
		if (!found) {

			ProcessProperty newProcessProperty = ModelHelper.INSTANCE
					.createProperty(model, "CassandraConnection",
							QueryGeneralSection.CASSANDRACONNECTION_INSTANCE_QNAME, "");
			// If creation returns null, the query's connection stays unset.
			if (null != newProcessProperty) {
				((Query) config).setCassandraConnection(newProcessProperty.getName());
			}

		}

	}
}
