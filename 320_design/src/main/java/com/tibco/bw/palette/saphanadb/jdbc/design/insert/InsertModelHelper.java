/*
 * Supplies design-time defaults for a SAP HANA insert activity: a new instance gets a batch size
 * of 1000, and after creation its connection reference is bound to a process property of the SAP
 * HANA JDBC connection type. loadDefaultValues records the name of the project's first shared
 * connection resource, and postCreate uses that name to pick the matching property.
 * notifyPropertyChanged keeps the reference valid when a property is renamed.
 */
package com.tibco.bw.palette.saphanadb.jdbc.design.insert;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.SapHanaDbInsert;
import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.SapHanaDbJdbcPaletteFactory;
import com.tibco.bw.sharedresource.saphanadb.jdbc.model.helper.JdbcConstants;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;

public class InsertModelHelper extends BWAbstractModelHelper {
	
	private String defaultConnection = "";

	@Override
	public EObject createInstance() {
		SapHanaDbInsert sapHanaDbInsert = SapHanaDbJdbcPaletteFactory.eINSTANCE.createSapHanaDbInsert();
		sapHanaDbInsert.setBatchSize(1000);
		return sapHanaDbInsert;
	}
	
	public void notifyPropertyChanged(Object modelObject, String propertyOldName, String propertyNewName) {
		SapHanaDbInsert  model = (SapHanaDbInsert)modelObject;
		String connectionReference = model.getConnectionReference();

		// Only a reference equal to the old name is rewritten; a null or different reference is
		// left as it is.
		if(connectionReference != null
				&& connectionReference.equals(propertyOldName)) {
			model.setConnectionReference(propertyNewName);
			
		}
	}
	
	protected void loadDefaultValues(EObject model, boolean isServer) {
		if (model == null) {
			return;
		}
		// Reset first, so that a project with no connections leaves an empty name instead of one
		// from an earlier call.
		defaultConnection = "";
		IProject project = BWResourceUtil.getProject(model);
		if (project != null) {
			List<EObject> connections = ModelHelper.INSTANCE.getNamedResources(project,
					JdbcConstants.SAPHANADBJDBCCONNECTION_QNAME);
			Iterator iterator=connections.iterator();
			while(iterator.hasNext())
			{
				EObject resource = (EObject) iterator.next();
				NamedResource namedResource=(NamedResource)resource;
				defaultConnection =	namedResource.getName();
				// Only the first resource is taken, in the order getNamedResources returns them.
				break;
			}
		}
	}

	@Override
	public void postCreate(EObject model, Object container) {
		if (model == null || container == null) {
			return;
		}
		if (!(model instanceof SapHanaDbInsert)) {
			return;
		}
		loadDefaultValues(model, false);
		boolean found = false;
		//find the process property that matches default value
		ProcessProperty propWithEmpty = null;
		// Picks a property in this order. Take properties P1 with default "ConnA" and P2 with
		// default "ConnB", and a default connection of "ConnB": P1 is kept as a fallback and P2
		// matches and wins. If nothing matches, P1 is used. If there is no connection-type
		// property at all, a new one is created with the default connection as its value.
		for (ProcessProperty property : ModelHelper.INSTANCE.getProperties(container)) {
			if (!ModelHelper.INSTANCE.isEqual(property.getType(), JdbcConstants.SAPHANADBJDBCCONNECTION_QNAME)) {
				continue;
			}
			String propVal = property.getDefaultValue();
			// Trimming lets a default value with surrounding spaces still match.
			if (propVal != null && propVal.trim().equals(defaultConnection)) {
				((SapHanaDbInsert) model).setConnectionReference(property.getName());
				found = true;
				break;
			}
			if (propWithEmpty == null) {
				propWithEmpty = property;
			}
		}
		if (!found) {
			if (propWithEmpty != null) {//find the first connection property
				((SapHanaDbInsert) model).setConnectionReference(propWithEmpty.getName());
			} else {//create a new process property
				ProcessProperty prop = ModelHelper.INSTANCE.createProperty(container, "SapHanaDbJdbcResource",
						JdbcConstants.SAPHANADBJDBCCONNECTION_QNAME, defaultConnection);
				if (prop != null) {
					((SapHanaDbInsert) model).setConnectionReference(prop.getName());
				}
			}
		}
	}

}
