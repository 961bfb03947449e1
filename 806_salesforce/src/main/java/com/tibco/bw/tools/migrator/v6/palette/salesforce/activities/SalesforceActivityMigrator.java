/*
 * Base class for the Salesforce activity migrators. Each subclass supplies an EClass and a
 * fallback instance, and createEObjectActivity uses them to build the activity model. The two
 * setters then copy connection and WSDL settings from the old configuration into the new project.
 * setSalesforceConnection first resolves a global-variable reference through getGvValue, then
 * turns the connection path into a process property value.
 */
package com.tibco.bw.tools.migrator.v6.palette.salesforce.activities;

import com.tibco.bw.core.design.registry.model.BWActivityModelRegistry;
import com.tibco.bw.core.model.registry.activitymodel.BWActivityModelExtension;
import com.tibco.bw.design.api.BWActivityModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.migration.IBw5xActivityTypeMigrator;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.IMigrationContextExtension;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceAbstractObject;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.store.RepoAgent;
import com.tibco.bw.tools.migrator.v6.palette.salesforce.SalesforceMigratorConstants;
import com.tibco.objectrepo.object.ObjectProvider;
import com.tibco.objectrepo.vfile.VFileFactory;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public abstract class SalesforceActivityMigrator implements IBw5xActivityTypeMigrator {

	/**
	 * Requested name for the process property that holds the connection; the activity stores
	 * whatever name the created property reports back.
	 */
	public static final String DEFAULT_MP_CONNECTION_NAME = "salesforceConnectionResource";

	/**
	 * Uses the model helper registered for the subclass's EClass and calls getActivityEObject only
	 * when no helper exists. Both results are cast, so both must be SalesforceAbstractObject
	 * instances.
	 */
	protected SalesforceAbstractObject createEObjectActivity(ILogger logger) {

		logger.info("Creating EObject activity");
		BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE.getExtension(getActivityEClass());
		BWActivityModelHelper activityModelHelper = modelExtension.getModelHelper();
		SalesforceAbstractObject activityModel = null;

		if (activityModelHelper != null) {
			activityModel = (SalesforceAbstractObject) activityModelHelper.createInstance();
		} else {
			activityModel = (SalesforceAbstractObject) getActivityEObject();
		}

		return activityModel;
	}

	protected abstract EClass getActivityEClass();

	protected abstract EObject getActivityEObject();
	
	protected void setSalesforceConnection(IMigrationContext context, ConfigProps configProps,
			SalesforceAbstractObject activityModel) {
		// Nothing is set when property 11 is absent. Otherwise the value is resolved and made an
		// NCName. Everything up to the first slash and from the last dot on is cut off, and the
		// remaining slashes become dots: Resources/Conns/Sf.x gives Conns.Sf.
		String connRef = configProps.getPropertyValueAsString((byte) 11);
		if (connRef != null) {
			// a global variable reference is written as %%name%%
			boolean isGV = connRef.startsWith("%%")
					&& connRef.endsWith("%%");
			if(isGV){
				connRef = getGvValue(context, connRef);
			}
			connRef = NCNameUtils.makeNCName(connRef);
			int indexOfExtension = connRef.lastIndexOf(".");
			// With no dot the value is kept up to its end. The last dot must not come before the
			// first slash, or substring throws.
			if (indexOfExtension < 0) {
				indexOfExtension = connRef.length();
			}
			String connProperyValue = connRef.substring(connRef.indexOf("/") + 1, indexOfExtension);
			connProperyValue = connProperyValue.replace("/", ".");
			if (connProperyValue == null) {
				connProperyValue = "";
			}

			String propertyName = DEFAULT_MP_CONNECTION_NAME;
			ProcessProperty processProperty = MigrationUtils.createProcessProperty(context, propertyName, SalesforceMigratorConstants.SALESFORCE_CONN_QNAME, connProperyValue);
			activityModel.setSalesforceConnection(processProperty.getName());
		}
	}

	/**
	 * Copies the WSDL path from property 100 into a project persistent property only when none is
	 * stored yet, so the first activity migrated in a project decides the value. A CoreException
	 * is printed and not rethrown.
	 */
	protected void setWsdlPathProperty(IMigrationContext context, ConfigProps configProps) {
		IProject project = ((IMigrationContextExtension) context).getProject();
		try {
			String wsdlPath = project.getPersistentProperty(SalesforceMigratorConstants.WSDL_PATH_PROPERTY);
			if (wsdlPath == null || "".equals(wsdlPath)) {
				wsdlPath = configProps.getPropertyValueAsString((byte) 100);
				project.setPersistentProperty(SalesforceMigratorConstants.WSDL_PATH_PROPERTY, wsdlPath);
			}
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Takes a %%name%% reference and strips two characters from each end, so %%Conn%% gives Conn.
	 * It returns the text of the child with that name under the first child of the project's
	 * deployed variables.
	 */
	private String getGvValue(IMigrationContext context, String GVName) {

		String gvRealValue = GVName.substring(2, GVName.length() - 2);
		RepoAgent repoAgent = context.getRepoAgent();
		VFileFactory fileFatory = repoAgent.getVFileFactory();

		ObjectProvider objectProvider = repoAgent.getObjectProvider();
		String ProjectId = objectProvider.getProjectId(fileFatory);

		XiNode deployedVars = repoAgent.getDeployedVars(ProjectId).getFirstChild();
		String connectionPath = XiChild.getString(deployedVars, ExpandedName.makeName(gvRealValue));
		return connectionPath;

	}
}
