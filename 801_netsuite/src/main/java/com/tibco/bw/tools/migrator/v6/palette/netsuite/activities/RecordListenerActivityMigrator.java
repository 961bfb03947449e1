/*
 * Migrates a NetSuite record listener activity. Besides the connection and record fields shared
 * with the other migrators, it maps the event type onto create, edit and delete flags. It also
 * writes an HTTP connector shared resource file holding the listener's host and port, links the
 * model to that connector through a process property, and sets a fixed servlet path plus the HTTP
 * username and password. Host, port and credentials first pass through
 * SPMigrationHelper.resolveGV.
 */
package com.tibco.bw.tools.migrator.v6.palette.netsuite.activities;

import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceDocument;
import com.tibco.amf.model.sharedresource.jndi.util.JndiResourceFactoryImpl;
import com.tibco.bw.core.design.registry.model.BWActivityModelRegistry;
import com.tibco.bw.core.model.registry.activitymodel.BWActivityModelExtension;
import com.tibco.bw.design.api.BWActivityModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.palette.netsuite.model.netsuite.NetsuiteFactory;
import com.tibco.bw.palette.netsuite.model.netsuite.NetsuitePackage;
import com.tibco.bw.palette.netsuite.model.netsuite.RecordListener;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration;
import com.tibco.bw.sharedresource.httpconnector.model.httpconnector.HttpConnectorFactory;
import com.tibco.bw.tools.migrator.v6.palette.netsuite.NetsuiteConfigProps;
import com.tibco.bw.tools.migrator.v6.palette.netsuite.NetsuiteMigratorConstants;
import com.tibco.bw.tools.migrator.v6.palette.netsuite.RecordListenerActivityConfigProps;
import com.tibco.bw.tools.migrator.v6.palette.netsuite.helper.SPMigrationHelper;
import com.tibco.pe.model.ActivityReport;

import java.io.File;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

public class RecordListenerActivityMigrator extends NetsuiteActivityMigrator {

	public RecordListenerActivityMigrator() {
		super();
	}

	@Override
	public EObject migrateActivity(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport) throws UnSupportedMigrationException {
		ILogger logger = context.getLogger();
		logger.info("Start to migrate Netsuite RecordListener Activity...");
		// Calls this class's override, which already returns RecordListener, so no cast is needed
		// here.
		RecordListener activityModel = createEObjectActivity(logger);

		super.setNetsuiteConnection(context, configProps, activityModel);

		String category = configProps.getPropertyValueAsString(NetsuiteConfigProps.NETSUITE_RECORD_CATEGORY);
		activityModel.setRecordCategory(category);
		String subCategory = configProps.getPropertyValueAsString(NetsuiteConfigProps.NETSUITE_RECORD_SUBCATEGORY);
		activityModel.setRecordSubCategory(subCategory);
		String record = configProps.getPropertyValueAsString(NetsuiteConfigProps.NETSUITE_RECORD);
		activityModel.setRecord(record);

		String event = configProps.getPropertyValueAsString(RecordListenerActivityConfigProps.EVENT_TYPE);
		// Matching ignores case, and "AllEventType" sets all three flags. A null or unknown type
		// matches no branch, so no flag is set and only an error is logged.
		if ("create".equalsIgnoreCase(event)) {
			activityModel.setIsCreate(true);
		} else if ("edit".equalsIgnoreCase(event)) {
			activityModel.setIsEdit(true);
		} else if ("delete".equalsIgnoreCase(event)) {
			activityModel.setIsDelete(true);
		} else if ("AllEventType".equalsIgnoreCase(event)) {
			activityModel.setIsCreate(true);
			activityModel.setIsEdit(true);
			activityModel.setIsDelete(true);
		} else {
			logger.error(new StringBuilder("Not recognise Event Type : ").append(event).toString());
		}

		String host = configProps.getPropertyValueAsString(RecordListenerActivityConfigProps.HOST_NAME);
		String port = configProps.getPropertyValueAsString(RecordListenerActivityConfigProps.LISTENER_PORT);

		// Example: a target directory /out/proj on a system whose separator is '/' gives
		// /out/proj/Resources/httpConnectorResource.httpConnResource. The extension must match the
		// one registered in createHttpConnector.
		String bw6ResUri = new StringBuilder(String.valueOf(context.getTargetProjectDir())).append(File.separatorChar)
			.append("Resources").append(File.separatorChar)
			.append(NetsuiteMigratorConstants.HTTP_CONNECTION_NAME)
			.append(NetsuiteMigratorConstants.DOT_CHAR)
			.append(NetsuiteMigratorConstants.HTTP_CONNECTOR_EXT_NAME).toString();

		HttpConnectorConfiguration httpCon = HttpConnectorFactory.eINSTANCE.createHttpConnectorConfiguration();

		host = SPMigrationHelper.resolveGV(context, host);
		httpCon.setHost(host);
		// The port is resolved the same way as the host. parseInt throws NumberFormatException
		// if the result is not a decimal integer, null included.
		port = SPMigrationHelper.resolveGV(context, port);
		httpCon.setPort(Integer.parseInt(port));
		// Writes the connector file before the activity refers to it; every listener migrated into
		// the same project targets this same path and resource name.
		this.createHttpConnector(context, bw6ResUri, NetsuiteMigratorConstants.HTTP_CONNECTION_NAME, httpCon);

		// The property's value is HTTP_CONNECTION_NAME, the name just given to the written
		// connector, so the reference and the file agree.
		setHttpConnection(context, activityModel);

		// Every migrated listener gets this same fixed relative path; no setting is read for it.
		activityModel.setHttpRelativePath("/netsuiteServlet/");

		String username = configProps.getPropertyValueAsString(RecordListenerActivityConfigProps.LISTENER_USER_NAME);
		// Credentials go through the same resolver as host and port before they are stored on the
		// model.
		username = SPMigrationHelper.resolveGV(context, username);
		activityModel.setHttpUserName(username);

		String userpassword = configProps.getPropertyValueAsString(RecordListenerActivityConfigProps.LISTENER_USER_PWD);
		userpassword = SPMigrationHelper.resolveGV(context, userpassword);
		activityModel.setHttpPassword(userpassword);

		return activityModel;

	}
	@Override
	protected RecordListener createEObjectActivity(ILogger logger)
	{
		RecordListener activityModel = null;
		EClass activityEClass = getActivityEClass();

		BWActivityModelExtension
		modelExtension = BWActivityModelRegistry.INSTANCE.getExtension(activityEClass);
		BWActivityModelHelper activityModelHelper = modelExtension.getModelHelper();

		if (activityModelHelper != null) {
			activityModel = (RecordListener)activityModelHelper.createInstance();
		} else {
			activityModel = (RecordListener)getActivityEObject();
		}

		return activityModel;
	}

	/**
	 * Asks for a property called httpConnectorProperty of the HTTP connector type, valued with the
	 * connector's resource name, and stores the name the property reports on the model.
	 */
	protected void setHttpConnection(IMigrationContext context, RecordListener activityModel) {
		ProcessProperty processProperty = MigrationUtils.createProcessProperty(
				context, "httpConnectorProperty", NetsuiteMigratorConstants.HTTP_CONNECTON_QNAME,
				NetsuiteMigratorConstants.HTTP_CONNECTION_NAME);
		activityModel.setHttpconnection(processProperty.getName());
	}
	/**
	 * Wraps the connector configuration in a named resource of the HTTP connector type, adds it to
	 * a new resource at bw6ResUri and writes that resource out.
	 */
	private void createHttpConnector(IMigrationContext context, String bw6ResUri, String qName, HttpConnectorConfiguration httpCon) {
		NamedResource namedResource = JndiFactory.eINSTANCE.createNamedResource();
		namedResource.setConfiguration(httpCon);
		namedResource.setType(NetsuiteMigratorConstants.HTTP_CONNECTON_QNAME);
		namedResource.setName(qName);

		NamedResourceDocument document = JndiFactory.eINSTANCE.createNamedResourceDocument();
		document.setNamedResource(namedResource);

		ResourceSet resourceSet = context.getResourceSet();

		// The extension-to-factory entry must be in place before createResource, so a URI ending
		// in httpConnResource gets a resource made by JndiResourceFactoryImpl.
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put(
				NetsuiteMigratorConstants.HTTP_CONNECTOR_EXT_NAME, new JndiResourceFactoryImpl());
		Resource res = resourceSet.createResource(URI.createFileURI(bw6ResUri));
		res.getContents().add(namedResource);

		MigrationUtils.write(res);
	}
	@Override
	protected EClass getActivityEClass() {
		return NetsuitePackage.eINSTANCE.getRecordListener();
	}

	@Override
	protected EObject getActivityEObject() {
		return NetsuiteFactory.eINSTANCE.createRecordListener();
	}

}
