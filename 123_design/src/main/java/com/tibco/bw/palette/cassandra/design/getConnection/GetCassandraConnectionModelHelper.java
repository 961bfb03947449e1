/*
 * Creates new GetCassandraConnection model objects and, after creation, binds each one to a
 * process property whose type equals the connection QName from
 * GetCassandraConnectionGeneralSection. The first matching property is used; if none exists, one
 * named "CassandraConnection" with an empty default is added. In both cases the property's name is
 * stored on the activity.
 */
package com.tibco.bw.palette.cassandra.design.getConnection;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.cassandra.model.cassandra.CassandraFactory;
import com.tibco.bw.palette.cassandra.model.cassandra.GetCassandraConnection;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

public class GetCassandraConnectionModelHelper extends BWAbstractModelHelper {

	public EObject createInstance() {

		return CassandraFactory.eINSTANCE
				.createGetCassandraConnection();
	}

	/*
	 * Reuses an existing Cassandra connection property of the process, or
	 * creates a new one when none exists.
	 */
	public void postCreate(EObject object, Object rootModelObject) {
		if (object == null) {
			return;
		}
		if (rootModelObject == null) {
			return;
		}
		boolean exist = false;
		List<ProcessProperty> properties = (List<ProcessProperty>) (List) ModelHelper.INSTANCE.getProperties(rootModelObject);
		for (ProcessProperty property : properties) {
			if (ModelHelper.INSTANCE.isEqual(property.getType(),
					GetCassandraConnectionGeneralSection.CASSANDRACONNECTION_INSTANCE_QNAME)) {
				exist = true;
				String name = property.getName();
				((GetCassandraConnection) object).setCassandraConnection(name);
				// The search stops at the first match, so when there are several connection
				// properties the earliest one in the list wins.
				break;
			}
		}
		if (!exist) {
			ProcessProperty property = ModelHelper.INSTANCE.createProperty(rootModelObject, "CassandraConnection",
					GetCassandraConnectionGeneralSection.CASSANDRACONNECTION_INSTANCE_QNAME, ""); //$NON-NLS-1$ //$NON-NLS-2$
			// If createProperty returns null, the activity is left without a connection name and
			// no error is raised.
			if (property != null) {
				String name = property.getName();
				((GetCassandraConnection)object).setCassandraConnection(name);
			}
		}
	}
}
