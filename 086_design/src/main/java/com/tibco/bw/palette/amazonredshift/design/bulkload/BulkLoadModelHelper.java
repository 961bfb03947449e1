/*
 * Creates bulk-load activity models and chooses their initial connection reference. postCreate
 * first calls loadDefaultValues to learn the name of the first Redshift connection resource in the
 * project. It then looks among the container's process properties of that type for one whose
 * trimmed default value equals that name, falls back to the first property of that type, and
 * otherwise creates a new property defaulting to that name. notifyPropertyChanged keeps the
 * reference in step when a property is renamed.
 */
package com.tibco.bw.palette.amazonredshift.design.bulkload;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.amazonredshift.model.amazonredshiftpalette.AmazonRedshiftBulkLoad;
import com.tibco.bw.palette.amazonredshift.model.amazonredshiftpalette.AmazonredshiftpaletteFactory;
import com.tibco.bw.sharedresource.amazonredshift.model.helper.RedshiftJdbcConstants;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;

public class BulkLoadModelHelper extends BWAbstractModelHelper {
	/**
	 * Name of the first connection resource found in the project, or "" when there is none; it is
	 * reset at every loadDefaultValues call.
	 */
	private String defaultConnection = "";
	@Override
	public EObject createInstance() {
		AmazonRedshiftBulkLoad amazonRedshiftBulkLoad = AmazonredshiftpaletteFactory.eINSTANCE.createAmazonRedshiftBulkLoad();
		return amazonRedshiftBulkLoad;
	}
	@Override
	public void notifyPropertyChanged(Object modelObject, String propertyOldName, String propertyNewName) {
		AmazonRedshiftBulkLoad model = (AmazonRedshiftBulkLoad)modelObject;
		String connectionReference = model.getConnectionReference();
		if (connectionReference != null) {
			if (connectionReference.equals(propertyOldName)) {
				model.setConnectionReference(propertyNewName);
			}
			
		}
	}
	
	protected void loadDefaultValues(EObject model, boolean isServer) {
		if (model == null)
			return;
		defaultConnection = "";
		IProject project = BWResourceUtil.getProject(model);
		if (project != null) {
			List<EObject> connections = ModelHelper.INSTANCE.getNamedResources(project, RedshiftJdbcConstants.REDSHIFTCLIENTCONFIGURATION_QNAME);
			// The return inside the loop means only the first resource in list order sets
			// defaultConnection.
			for (Iterator iterator = connections.iterator(); iterator.hasNext();) {
				EObject resource = (EObject) iterator.next();
				NamedResource namedResource = (NamedResource) resource;
				defaultConnection = namedResource.getName();
				return;
			}
		}
	}
	
	
	public void postCreate(EObject model, Object container) {
		if (model == null || container == null)
			return;
		if (!(model instanceof AmazonRedshiftBulkLoad))
			return;
		loadDefaultValues(model, false);

		boolean found = false;
		ProcessProperty propWithEmpty = null;
		// Example: with defaultConnection "ConnA", property P1 defaulting to "" and P2 to "ConnA
		// ", P1 fails the match and is remembered as the fallback, while P2 matches after trimming
		// and becomes the reference.
		for (ProcessProperty property : ModelHelper.INSTANCE.getProperties(container)){
			if (ModelHelper.INSTANCE.isEqual(property.getType(), RedshiftJdbcConstants.REDSHIFTCLIENTCONFIGURATION_QNAME)) {
				String propVal = property.getDefaultValue();
				if (propVal != null && propVal.trim().equals(defaultConnection)) {
					((AmazonRedshiftBulkLoad) model).setConnectionReference(property.getName());
					found = true;
					break;
				}
				// The fallback is the first property of the connection type that did not match,
				// whatever its value.
				if (propWithEmpty == null) {
					propWithEmpty = property;
				}
			}
		}
		if (!found) {
			if (propWithEmpty != null) {
				((AmazonRedshiftBulkLoad) model).setConnectionReference(propWithEmpty.getName());
			} else {
				// A new property is created only when the container has no property of the
				// connection type; if creation returns null, the reference stays unset.
				ProcessProperty prop = ModelHelper.INSTANCE.createProperty(container, "RedshiftConnectionResource", RedshiftJdbcConstants.REDSHIFTCLIENTCONFIGURATION_QNAME,defaultConnection);
				if (prop != null) {
					((AmazonRedshiftBulkLoad) model).setConnectionReference(prop.getName());
				}
			}
		}
	}
	

	/**
	 * The activity is reported visible for every project.
	 */
	public boolean isActivityVisible(Object project) throws NoSuchMethodError {
		
		return true;
	}
}
