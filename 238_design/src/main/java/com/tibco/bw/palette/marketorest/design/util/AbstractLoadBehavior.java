/*
 * Gives subclasses the activity model, its project and the raw object, and finds the connection
 * shared resource through a process property. init must run before the concrete methods, because
 * they read the fields it sets. The abstract methods return field metadata as lists of string
 * maps.
 */
package com.tibco.bw.palette.marketorest.design.util;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.marketorest.model.marketorest.MarketoAbstractModel;
import com.tibco.bw.sharedresource.marketorest.model.marketorest.MarketoRest;

import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;

public abstract class AbstractLoadBehavior{
	protected MarketoAbstractModel marketoModel;
	protected IProject project;
	protected EObject eob;
	
	/**
	 * Must run first. The cast fails for any object that is not a MarketoAbstractModel, and
	 * getCurrentProject throws IllegalStateException when no workspace file is found for the
	 * object's resource.
	 */
	public void init(EObject eObject) {
		marketoModel = (MarketoAbstractModel) eObject;
		project = ProjectResourceHelper.getCurrentProject(eObject);
		eob = eObject;
	}

	/**
	 * The model's connection value is used as a process property name; the lookup below treats a
	 * null result as "no property".
	 */
	public ProcessProperty getProcessProperty() {
		String processPropertyName = marketoModel.getMarketoConnection();
		return ModelHelper.INSTANCE.getProperty(marketoModel,
				processPropertyName);
	}

	/**
	 * Returns null when there is no property or when its default value names no resource in the
	 * project. Otherwise the resource configuration is cast to MarketoRest.
	 */
	public MarketoRest getSharedResourceModelFromProcessProperty(
			Configuration config) {
		MarketoRest connection = null;
		ProcessProperty prop = getProcessProperty();
		if (prop!=null) {
			NamedResource namedResource = (NamedResource) ModelHelper.INSTANCE
					.getNamedResource(project, prop.getDefaultValue());
			if (namedResource!=null) {
				connection = (MarketoRest) namedResource
						.getConfiguration();
			}
		}
		return connection;
	}
	
	public abstract List<Map<String, String>> getCustomObjectList(String objectName);
	public abstract List<Map<String, String>> getOpportunityObjectList(boolean allFields);
	public abstract List<Map<String, String>> getOpportunityRoleObjectList(boolean allFields);
	public abstract List<Map<String, String>> getCompanyObjectList(boolean allFields);
	public abstract List<Map<String, String>> load(boolean isReadOnlyFields);
}
