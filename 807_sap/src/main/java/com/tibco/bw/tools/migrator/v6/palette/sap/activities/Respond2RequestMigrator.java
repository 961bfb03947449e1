/*
 * Converts a 5.x adapter respond-to-request activity into a 6.x SAP Respond2Request model object.
 * migrateActivity creates the model instance and sets its reply target by scanning the 5.x process
 * file for the request-response starter. It then reads the operation name and the starter's
 * adapter service reference, builds the internal RFC listener configuration, and sets a schema
 * path. That path comes from an existing XSD in the target project when one is present, and
 * otherwise from a schema fetched through a JCo destination. Schema fetch failures are logged, and
 * the activity is still returned; the other service methods return null or false.
 */
package com.tibco.bw.tools.migrator.v6.palette.sap.activities;

import com.sap.conn.jco.JCoDestination;
import com.sap.conn.jco.JCoException;
import com.sap.conn.jco.JCoRepository;
import com.tibco.bw.core.design.registry.model.BWActivityModelRegistry;
import com.tibco.bw.core.model.registry.activitymodel.BWActivityModelExtension;
import com.tibco.bw.design.api.BWActivityModelHelper;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.palette.sap.design.util.RFCSchemaBuilder;
import com.tibco.bw.palette.sap.design.util.RecordingCommand;
import com.tibco.bw.palette.sap.design.util.SAPEMFUtil;
import com.tibco.bw.palette.sap.model.sap.Respond2Request;
import com.tibco.bw.palette.sap.model.sap.SAPActivity;
import com.tibco.bw.palette.sap.model.sap.SapFactory;
import com.tibco.bw.palette.sap.model.sap.SapPackage;
import com.tibco.bw.palette.sap.model.sap.internalization.InternalConfiguration;
import com.tibco.bw.palette.sap.model.sap.internalization.InternalizationFactory;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection;
import com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.activity.AdpRes2AdpReqActyService;
import com.tibco.bw.tools.migrator.v6.palette.sap.Messages;
import com.tibco.bw.tools.migrator.v6.palette.sap.json.JsonConstants;
import com.tibco.bw.tools.migrator.v6.palette.sap.json.SAPJSONConfigurationReader;
import com.tibco.bw.tools.migrator.v6.palette.sap.utils.SAPMigrationHelper;
import com.tibco.bw.tools.migrator.v6.palette.sap.utils.SAPUtils;
import com.tibco.pe.model.ActivityReport;
import com.tibco.pe.model.ProcessReport;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xpd.resources.XpdResourcesPlugin;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.io.File;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

public class Respond2RequestMigrator implements AdpRes2AdpReqActyService {
	
	/**
	 * Returned by get6xPluginActivityType as the 6.x activity type id for every migrated instance.
	 */
	final String RespondToRequest = "bw.sap.Respond2Request";
	/**
	 * This resource type and the property key below are passed to SAPUtils.readProperty to find
	 * the configured operation name for this activity.
	 */
	private final String RespondToRequestResourceType = "ae.aepalette.aeOpServerReplyActivity";
	private final String RespondToRequestSchemaOperationName = "ae.aepalette.aeOpClientReqActivity.ops";
	
	/**
	 * Overwritten at the start of each migrateActivity call and used only to fill log messages, so
	 * the values belong to the most recent call.
	 */
	private String activityName = null;
	private String processName = null;
	
	/**
	 * Returns null, so this migrator supplies no 5.x adapter resource type.
	 */
	public String get5xAdapterResourceType(IMigrationContext context,
			ConfigProps configProps, ActivityReport activityReport,
			String curr5xResType, String curr6xActivityID)
			throws UnSupportedMigrationException {
		return null;
	}

	public String get6xPluginActivityType(IMigrationContext context,
			ConfigProps configProps, ActivityReport activityReport,
			String curr5xResType, String curr6xActivityID)
			throws UnSupportedMigrationException {	
		return RespondToRequest;
	}


	public EObject migrateActivity(IMigrationContext context,
			ConfigProps configProps, ActivityReport activityReport)
			throws UnSupportedMigrationException {
		
		// The property with key 0 is taken as the activity name shown in the progress log
		// messages.
		activityName = configProps.getPropertyValueAsString((byte) 0);
		processName = context.get5xProcessReport().getName();
		
		ILogger logger = context.getLogger();
		String logMsg = MessageFormat.format(Messages.getString("migration.subtask.createActivity.message"),
                activityName,
                processName);
		logger.info(logMsg);
		
		// The instance is created through the registered model helper when one exists; otherwise
		// it falls back to a plain factory instance.
		BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE.getExtension(SapPackage.eINSTANCE
                .getRespond2Request());
        BWActivityModelHelper activityModelHelper = modelExtension.getModelHelper();
        Respond2Request respond2Request = null;
        if (activityModelHelper!=null){
               respond2Request = (Respond2Request)activityModelHelper.createInstance();
        } else {
               respond2Request = SapFactory.eINSTANCE.createRespond2Request();
        }
        respond2Request.setBw6Created(false);
		
		logMsg = MessageFormat.format(Messages.getString("migration.subtask.migrateProperties.message"),
                activityName,
                processName);
		logger.info(logMsg);
		
		// Sets the reply target before any connection lookup, so it is set even when the adapter
		// service reference below is null.
		setReplyFor(context, respond2Request, configProps);
		
		//create InternalConfig
		IProject proj = SAPUtils.getIProject(context);
		String operationName = SAPUtils.readProperty(context,
				activityReport.getName(),
				RespondToRequestResourceType,
				RespondToRequestSchemaOperationName,
                false);
		// Reads the adapterService value from the starter of the 5.x process. When it is null, no
		// internal configuration or schema path is set, and the activity is returned with only its
		// reply target.
		String adapterService = getConnectionRef(context.get5xProcessReport().getProcessURI());
		String connectionName = null;
		if(adapterService != null){
			connectionName = SAPUtils.getConnectionName(adapterService, context);
			
			initialInternalConfiguration(respond2Request, operationName, connectionName);
			
			//use the schema file already present in the target project, else fetch it from SAP
			IFile schemaFile = isSchemaFilePresent(proj,
					connectionName,
					operationName);
			if(schemaFile != null){
				String schemaPath = schemaFile.getFullPath().toFile().getPath();
				// Backslash separators are turned into forward slashes before the path is stored,
				// e.g. "\Proj\Schemas\x.xsd" becomes "/Proj/Schemas/x.xsd".
				if (schemaPath.contains("\\"))
					  schemaPath = schemaPath.replace("\\", "/");
				respond2Request.setSchemaPath(schemaPath);
					
			}else{
				// If no SAP connection resource matches the name, or no destination can be
				// initialized, the schema path stays unset.
				SAPConnection sapConnection = SAPMigrationHelper.getSAPConnectionResource(context, connectionName);
				if (null != sapConnection ) {
					try {
						JCoDestination dest = SAPMigrationHelper.initialize(sapConnection, context);
						
						if (null != dest) {
							JCoRepository repo = dest.getRepository();
							
							String logFetchMsg = MessageFormat.format(Messages.getString("migration.subtask.fetchSchema.message"),
					                activityName,
					                processName);
							logger.info(logFetchMsg);
							
							// The builder parses the function module from the repository and
							// reports where it placed the resulting schema.
							RFCSchemaBuilder rfcBld = new RFCSchemaBuilder(repo, operationName, respond2Request, connectionName, dest, proj);
			                rfcBld.parseRFCSchema();
			                String schemaPath = rfcBld.getSchemaPath();
			                if (schemaPath.contains("\\"))
								  schemaPath = schemaPath.replace("\\", "/");
			                respond2Request.setSchemaPath(schemaPath);
						}
					} catch (JCoException e) {
						e.printStackTrace();
						String logMsgErr = MessageFormat.format(Messages.getString("migration.subtask.error.message"), e.getMessage());
		                logger.error(logMsgErr);
					}
					catch (Exception e) {
						e.printStackTrace();
						String logMsgErr = MessageFormat.format(Messages.getString("migration.subtask.fetchSchema.message.error"), operationName);
		                logger.error(logMsgErr);
					}
				}
			}
		}
		
		logMsg = MessageFormat.format(Messages.getString("migration.subtask.complete.message"),
                activityName,
                processName);
		logger.info(logMsg);
		
		return respond2Request;
}


	/**
	 * Iterates over all starter elements of the 5.x process and keeps the name of the last one
	 * whose resourceType is the adapter request-response server. If none matches, or the project
	 * is null, the name stays null.
	 */
	private void setReplyFor(IMigrationContext context,
			Respond2Request respond2Request, ConfigProps configProps) {
		String starterActivityName = null;
		
		IProject proj = SAPUtils.getIProject(context);
		if(proj != null){
			ProcessReport pr = context.get5xProcessReport();
			File processFile = new File(pr.getProcessURI());
			XiNode docNode = SAPUtils.getParsedFile(processFile);
			XiNode repoElem = XiChild.getFirstChild(docNode);
			Iterator<?> iter = null;
			iter = XiChild.getIterator(repoElem,
					ExpandedName.makeName(
							"http://xmlns.tibco.com/bw/process/2003",
							"starter"));
			while (iter.hasNext()) {
				XiNode activityNode = (XiNode) iter.next();
				String activityType = SAPUtils.getXiNodeValue(activityNode, ExpandedName.makeName(
								"http://xmlns.tibco.com/bw/process/2003",
								"resourceType"));
				
				if(activityType.equals("ae.aepalette.aeRRServer")){
					starterActivityName = activityNode.getAttributeStringValue(ExpandedName.makeName("name"));
					
				}
			}
		}
		// A JSON configuration file in the source project decides the suffix. When the file is
		// absent or the mapper is enabled, "-New" is appended before NCName conversion, e.g.
		// starter "RRServer" is passed as "RRServer-New".
		boolean isMapperEnabled = true;
		String projectPath = context.getSourceProjectDir();
		String jsonPath = projectPath + File.separator + JsonConstants.FILE_NAME;
		File jsonFile = new File(jsonPath);
		if (jsonFile.exists()) {
			isMapperEnabled = SAPJSONConfigurationReader.getmapperEnabledFromJSON(jsonPath, context);
			if (isMapperEnabled)
				respond2Request.setReplyFor(NCNameUtils.makeNCNameCompliant(starterActivityName + "-New"));
			else
				respond2Request.setReplyFor(NCNameUtils.makeNCNameCompliant(starterActivityName));
		}else{
			
			respond2Request.setReplyFor(NCNameUtils.makeNCNameCompliant(starterActivityName + "-New"));
		}
	}


	/**
	 * Returns null, so no attribute map is supplied by this variant.
	 */
	public Map<Byte, EAttribute> migrateActivity(ConfigProps configProps,
			ActivityReport activityReport) throws UnSupportedMigrationException {
        return null;
	}

	/**
	 * Returns null: no additional activity type is produced.
	 */
	public String get6xAdditionalActivityType(IMigrationContext context,
			ConfigProps configProps, ActivityReport activityReport,
			String curr5xResType, String curr6xActivityID)
			throws UnSupportedMigrationException {
		return null;
	}

	/**
	 * Returns null: no additional activity is produced.
	 */
	public EObject getAdditionalActivity(IMigrationContext context,
			ConfigProps configProps, ActivityReport activityReport,
			String curr5xResType, String curr6xActivityID)
			throws UnSupportedMigrationException {
		return null;
	}

	/**
	 * Returns false, so no extra process starter is requested.
	 */
	public boolean isAdditionalProcessStartedRequired(IMigrationContext context,
			ConfigProps configProps, ActivityReport activityReport,
			String curr5xResType, String curr6xActivityID)
			throws UnSupportedMigrationException {
		return false;
	}
	

	/**
	 * Acts only when the activity has no internal configuration yet, so an existing one is left
	 * untouched. It uses two recorded commands: the first attaches a new RFC listener
	 * configuration, and the second sets its input and error XSD element names. The editing domain
	 * comes from the activity's working copy, or else from the resources plugin's shared domain.
	 */
	private void initialInternalConfiguration(final SAPActivity sapActivity, String op, String name) {
		
		InternalConfiguration config = sapActivity.getInternalConfig();
		if (config == null ) {
			final InternalConfiguration internalConfig = InternalizationFactory.eINSTANCE
					.createRFCListener();
			TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(sapActivity);
            if (editingDomain == null)
                editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
			SAPEMFUtil.execute(false, editingDomain, new RecordingCommand() {

				@Override
				protected void doExecute() {
					final EStructuralFeature featureInter = SapPackage.eINSTANCE.getSAPActivity_InternalConfig();
					sapActivity.eSet(featureInter, internalConfig);
				}
				});
			 
			// Re-read after the first command so the second command edits the configuration object
			// now attached to the activity.
			InternalConfiguration config1 = sapActivity.getInternalConfig();
			final String srName = name;
			 final String operation = op;
			SAPEMFUtil.execute(false, editingDomain, new RecordingCommand() {

				@Override
				protected void doExecute() {
					String in = new StringBuilder("http://www.tibco.com/xmlns/sap/").append(srName)
							.append("/").append(operation).append("##").append("RfcResponse").toString();
					String error = new StringBuilder("http://www.tibco.com/xmlns/sap/").append(srName)
							.append("/").append(operation).append("##").append("SAPSystemException").toString();
					config1.setInputXsdElement(in);
					config1.setErrorXsdElement(error);		
				}		
			});	        
		}
	}
	
	/**
	 * Walks from the document's first element to its starter, then to the config child, then to
	 * the adapterService child, and returns that node's text. Each step expects the previous node
	 * to be found.
	 */
	private String getConnectionRef(String processURI){
		File processFile = new File(processURI);
		XiNode docNode = SAPUtils.getParsedFile(processFile);
		XiNode repoElem = XiChild.getFirstChild(docNode);
		XiNode starterElem = SAPUtils.getXiNodeChild(repoElem, ExpandedName.makeName(
				"http://xmlns.tibco.com/bw/process/2003",
				"starter"));
		XiNode configElem = SAPUtils.getXiNodeChild(starterElem, ExpandedName.makeName("config"));
		XiNode opsElem = SAPUtils.getXiNodeChild(configElem, ExpandedName.makeName("ae.aepalette.sharedProperties.adapterService"));
		String value = opsElem.getStringValue();
		
		return value;
	}
	
	/**
	 * Looks for Schemas/.SAP/<connRef>/functionModules/<operationName>.xsd in the target project.
	 * It returns the file only when it exists, and returns null when the project is null or any
	 * folder or the file is missing.
	 */
	private IFile isSchemaFilePresent(IProject proj, String connRef, String operationName) {
		IFile schemaFile = null;
		if(proj != null){
			IFolder schemaFolder = proj.getFolder("Schemas");
			IFolder sapFolder = null;
			IFolder connRefFolder = null;
			IFolder funModFolder = null;
			
			if(schemaFolder.exists()){
				sapFolder = schemaFolder.getFolder(".SAP");
				if(sapFolder.exists()){
					connRefFolder = sapFolder.getFolder(connRef);
					if(connRefFolder.exists()){
						
						funModFolder = connRefFolder
								.getFolder("functionModules");
						if (funModFolder.exists()) {
							schemaFile = funModFolder.getFile(operationName+".xsd");
							if (schemaFile.exists())
								return schemaFile;	
							else
								return null;
						}
						else
							return schemaFile;
					}
					else
						return schemaFile;
				}
				else 
					return schemaFile;
			}else 
				return schemaFile;
		} else 
			return schemaFile;
	}


	/**
	 * Returns null: no additional process name is produced.
	 */
	@Override
	public String getAdditionalProcessNcName(IMigrationContext context,
			ConfigProps configProps, ActivityReport activityReport,
			String curr5xResType, String curr6xActivityID)
			throws UnSupportedMigrationException {
		return null;
	}


	/**
	 * Returns null, so no additional process is built.
	 */
	@Override
	public org.eclipse.bpel.model.Process getAdditionalProcess(IMigrationContext context,
			org.eclipse.bpel.model.Process existingProcess, ConfigProps configProps,
			ActivityReport activityReport, String curr5xResType,
			String curr6xActivityID) throws UnSupportedMigrationException {
		return null;
	}
}
