/*
 * Supplies the model object for a SAP HANA query activity and links it to a connection property
 * when the activity is created. createInstance returns a SapHanaDbQuery with max rows set to 100.
 * postCreate first runs loadDefaultValues, which stores the name of the first SAP HANA JDBC
 * connection resource in the project in defaultConnection. It then uses that name to pick or
 * create a connection-typed property on the container and sets the query's connection reference to
 * it. notifyPropertyChanged keeps that reference in step when a property is renamed.
 */
package com.tibco.bw.palette.saphanadb.jdbc.design.query;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.SapHanaDbJdbcPaletteFactory;
import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.SapHanaDbQuery;
import com.tibco.bw.sharedresource.saphanadb.jdbc.model.helper.JdbcConstants;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;

/**
 * This class is used to manage the model of a  Query's instance
 */
public class QueryModelHelper extends BWAbstractModelHelper {
	/**
	 * Set by loadDefaultValues and read by postCreate; it stays empty when the project has no
	 * connection resource.
	 */
	private String defaultConnection = "";

	@Override
	public EObject createInstance() {
		final SapHanaDbQuery sapHanaDbQuery = SapHanaDbJdbcPaletteFactory.eINSTANCE.createSapHanaDbQuery();
		sapHanaDbQuery.setMaxRows(100);
		return sapHanaDbQuery;
	}

	/**
	 * Example: with reference "ConnProp", renaming "ConnProp" to "MainConn" updates it, while any
	 * other rename leaves it alone. A model that is not a SapHanaDbQuery fails the cast.
	 */
	public void notifyPropertyChanged(Object modelObject, String propertyOldName, String propertyNewName) {
		SapHanaDbQuery model = (SapHanaDbQuery) modelObject;
		String connectionReference = model.getConnectionReference();
		if (connectionReference != null) {
			if (connectionReference.equals(propertyOldName)) {
				model.setConnectionReference(propertyNewName);
			}
		}
	}

	@Override
	protected void loadDefaultValues(EObject model, boolean isServer) {
		if (model == null)
			return;
		
		// Reset first, so a project without connections does not reuse a name found for an earlier
		// model.
		defaultConnection = "";
		IProject project = BWResourceUtil.getProject(model);
		if (project != null) {
			List<EObject> connections = ModelHelper.INSTANCE.getNamedResources(project, JdbcConstants.SAPHANADBJDBCCONNECTION_QNAME);
			Iterator<EObject> iterator = connections.iterator();
			if (iterator.hasNext()) {
				//Default the first available connection
				NamedResource namedResource = (NamedResource) iterator.next();
				defaultConnection = namedResource.getName();
			}
		}
	}
	

	@Override
	public void postCreate( EObject model, Object container) {
		if ( ( model == null) || ( container == null) ) {
			return;
		}

		if (!(model instanceof SapHanaDbQuery)) {
			return;
		}

		loadDefaultValues(model, false);

		// Default a Connection resource if available
		boolean found = false;
		ProcessProperty propWithEmpty = null;

		// Order of preference: the first connection-typed property whose trimmed default equals
		// defaultConnection, then the first connection-typed property of any default, then a newly
		// created one. Example: with defaultConnection "ConnA" and properties P1 (default "ConnB")
		// and P2 (default " ConnA "), P2 is chosen.
		for (ProcessProperty property : ModelHelper.INSTANCE.getProperties(container)) {
			if (!ModelHelper.INSTANCE.isEqual(property.getType(), JdbcConstants.SAPHANADBJDBCCONNECTION_QNAME)) {
				continue;
			}
			String propVal = property.getDefaultValue();
			if (propVal != null && propVal.trim().equals(defaultConnection)) {
				((SapHanaDbQuery)model).setConnectionReference(property.getName());
				found = true;
				break;
			}
			
			// Keeps the first connection-typed property seen, whatever its default value, as the
			// fallback.
			if (propWithEmpty == null) {
				propWithEmpty = property;
			}
		}

		if (!found) 
		{
			if (propWithEmpty != null) {
				((SapHanaDbQuery)model).setConnectionReference(propWithEmpty.getName());
			} else			
			{
				// The new property is named "SapHanaDbJdbcResource" and gets defaultConnection as
				// its default, which is empty when the project had no connection; if creation
				// returns null, the reference stays unset.
				ProcessProperty prop = ModelHelper.INSTANCE.createProperty(container, "SapHanaDbJdbcResource",
					JdbcConstants.SAPHANADBJDBCCONNECTION_QNAME, defaultConnection);
				if (prop != null) {
					((SapHanaDbQuery)model).setConnectionReference(prop.getName());
				}
			}
		}
		
	}

}
