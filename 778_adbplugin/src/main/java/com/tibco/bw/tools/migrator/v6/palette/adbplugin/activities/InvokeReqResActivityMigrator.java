/*
 * Converts one 5x adapter request-response activity into a DataRequester model. It parses the
 * adapter service reference in config property 11 into a shared-resource name and a service name,
 * links the DataRequester to that shared connection, and copies the matching requester uuid and
 * the operation. It also regenerates the connection's XSD and fills literal settings from the
 * adapter2plugin JSON file. A second migrateActivity overload, called later on the same instance,
 * reads the fields stored by the first (context, logger, JSON map, created model, mapper flag) and
 * binds settings given as global variable references to module properties. When the JSON mapper
 * flag is true, the first call writes a reply wrapper .aeschema, and the second renames the
 * migrated activity, adds a mapper activity in the enclosing flow and links the two.
 */
package com.tibco.bw.tools.migrator.v6.palette.adbplugin.activities;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.core.design.model.report.ProcessReportUtils;
import com.tibco.bw.core.design.registry.model.BWActivityModelRegistry;
import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.core.model.registry.activitymodel.BWActivityModelExtension;
import com.tibco.bw.design.api.BWActivityModelHelper;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.IMigrationContextExtension;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.palette.adbplugin.model.adbplugin.ADBPluginFactory;
import com.tibco.bw.palette.adbplugin.model.adbplugin.ADBPluginPackage;
import com.tibco.bw.palette.adbplugin.model.adbplugin.DataRequester;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.sharedresource.adbplugin.design.util.XSDCreateUtil;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.ADBPluginConnection;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.DBRequester;
import com.tibco.bw.tools.migrator.v6.IProcessMigrationContext;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.activity.AdpInvAdpReqResActyService;
import com.tibco.bw.tools.migrator.v6.palette.adbplugin.Messages;
import com.tibco.bw.tools.migrator.v6.palette.adbplugin.json.ADBJsonConfigurationReader;
import com.tibco.bw.tools.migrator.v6.palette.adbplugin.utils.ADBMigrationConstants;
import com.tibco.bw.tools.migrator.v6.palette.adbplugin.utils.ADBMigratorUtil;
import com.tibco.bw.refactoring.adapter2plugin.palette.adbplugin.util.SchemaBuilder;
import com.tibco.bx.bpelExtension.extensions.ActivityExtension;
import com.tibco.pe.model.ActivityReport;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.Variable;
import org.eclipse.bpel.model.impl.FlowImpl;
import org.eclipse.bpel.model.impl.RepeatUntilImpl;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * One instance carries the state of one activity between calls: migrateActivity(context,
 * configProps, activityReport) must run first, because it sets iMigContext, logger, jsonMap,
 * dataRequesterActivity and isMapperEnabled, which the other migrateActivity overload,
 * SetUpMapperActivity and generateWrapperSchema read from these fields instead of taking them as
 * parameters.
 */
@SuppressWarnings("restriction") 
public class InvokeReqResActivityMigrator implements AdpInvAdpReqResActyService {

	/** The activity name. */
	private String activityName = null;

	/** The jsonMap values. */
	private Map<String, String> jsonMap = null;

	/** The i mig context. */
	private IMigrationContext iMigContext = null;
	
	/** The data requester actiity*/
	private DataRequester dataRequesterActivity = null;

	/** The logger. */
	private ILogger logger = null;
	
	/**
	 * Assigned at the end of the adapter-service parse in the first migrateActivity; inside that
	 * block, locals with the same names shadow these fields, which is why the assignments there
	 * use this.
	 */
	private String serviceName = null;
	private String resourceName = null;
	
	/**
	 * Re-read from the JSON file on every call of the first migrateActivity; when true, that call
	 * writes the wrapper schema and the second overload adds the mapper activity.
	 */
	private boolean isMapperEnabled = false;
	/**
	 * Names used in the generated wrapper schema: OUTPUT_ELEM_NAME names both the inner element
	 * and its complex type, while OUTPUT_ELEM_NAME_TYPE names the type of the global OutputWrapper
	 * element.
	 */
	private final String OUTPUT_ELEM_NAME = "aeRequestOutputType";
	private final String OUTPUT_ELEM_NAME_TYPE = "aeRequestOutputTypeType";
	

	/**
	 * Get the ADBInvAdpReqRes 5x Adapter Resource.
	 */
	public String get5xAdapterResourceType(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport, String adapterType,String resourceType) throws UnSupportedMigrationException {
		// No resource type is derived here; null is returned whatever the arguments.
		return null ;
	}

	/**
	 * Returns the 6x plugin activity type <code>bw.adbplugin.datarequester</code>.
	 */
	public String get6xPluginActivityType(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport, String adapterType,String resourceType) throws UnSupportedMigrationException {
		return "bw.adbplugin.datarequester";
	}

	/**
	 * No additional 6x activity is used.
	 */
	public String get6xAdditionalActivityType(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport,String adapterType,String resourceType) throws UnSupportedMigrationException {
		return null;
	}

	/**
	 * Returns the Data Requester activity model for the 5x activity.
	 */
	public EObject migrateActivity(IMigrationContext context, ConfigProps configProps,ActivityReport activityReport) throws UnSupportedMigrationException {
		// Property 0 of the config props is taken as the activity name; in this class it appears
		// only in the start and completion log messages.
		activityName = configProps.getPropertyValueAsString((byte) 0);	
		// The context and logger are kept in fields because the second overload, the wrapper
		// schema step and the mapper setup receive no context parameter.
		iMigContext =context;
		logger = context.getLogger();
		final String logMsg = MessageFormat.format(Messages.getString("migration.subtask.createActivity.message"), activityName,context.get5xProcessReport().getName());
		logger.info(logMsg);
		
		// The DataRequester is created through the model helper registered for its EClass when one
		// exists; with no helper, the EMF factory creates the instance directly.
		final BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE.getExtension(ADBPluginPackage.eINSTANCE.getDataRequester());
		final BWActivityModelHelper activityModelHelper = modelExtension.getModelHelper();
		DataRequester dataRequester = null;
		if (activityModelHelper != null) {
			dataRequester = (DataRequester) activityModelHelper.createInstance();

		} else {
			dataRequester = ADBPluginFactory.eINSTANCE.createDataRequester();
		}


		// Property 11 holds the adapter service reference: the part before '#' is a path to the
		// .adb resource, and the second '.'-separated token after '#' is the service name.
		final String adapterService  = configProps.getPropertyValueAsString((byte) 11);
		final String[] adapterParts = adapterService.split("#");
		if(adapterParts.length > 0){
			String serviceName = "";
			String resourceName = "";
			String sharedConfigName="";
			final String[] serviceUuid = adapterParts[1].split("\\.");
			final String[] jsonPath = adapterParts[0].split("\\/");
			if(serviceUuid.length > 0 && jsonPath.length > 0) {
				serviceName = serviceUuid[1];

				// Worked example: '/Conn Folder/Orders.adb#x.GetOrders' gives jsonPath ['', 'Conn
				// Folder', 'Orders.adb'], resourceName 'Orders', folderName 'Conn-Folder' (spaces
				// become hyphens), sharedConfigName 'Conn-Folder.Orders' and serviceName
				// 'GetOrders'.
				resourceName=jsonPath[jsonPath.length - 1];
				// String.replace removes every '.adb' in the segment, not just a trailing one.
				if(resourceName.contains(".adb")){
					resourceName=resourceName.replace(".adb", "");
				}
				String folderName=jsonPath[jsonPath.length - 2];
				if(folderName.contains(" ")){
					folderName=folderName.replaceAll(" ", "-");
					
				}
				sharedConfigName=folderName+"."+resourceName;
				// When the resource sits directly under the root, as in '/Orders.adb#x.GetOrders',
				// the second-to-last segment is empty and the project name takes the folder's
				// place, giving for example 'MyProject.Orders'.
				if(jsonPath[jsonPath.length - 2].equals("")){
					final String projectName = ADBMigratorUtil.getIProject(context).getName();
					sharedConfigName=projectName+"."+resourceName;

				}

				// The shared-resource name has to be derived first, because linking, the uuid
				// lookup and XSD generation all locate the connection by that name.
				linkSharedResource(context,sharedConfigName,dataRequester); 

				dataRequester.setObjectPicker(serviceName);
				// The uuid comes from the requester of the same name in the linked connection; if
				// the connection or requester is not found, setUuid is not called.
				final String uuid =getServiceUuid(context,sharedConfigName,serviceName); 
				if(uuid!=null){
					dataRequester.setUuid(uuid);
				}

				generateXsd(context,sharedConfigName);
				// The operation is read from the activity definition's properties rather than from
				// configProps; the wrapper schema name and the mapper name are later built from
				// it.
				final String operation =  XiChild.getString(activityReport.getActivityDefinition().getProperties(), ExpandedName.makeName("ae.aepalette.aeOpClientReqActivity.ops"));
				dataRequester.setOperation(operation);

				this.serviceName = serviceName;
				this.resourceName = resourceName;
			}

		}
		/**
		 * Method to setting properties of the Data Requester
		 */
		setDataRequesterProperties(context,configProps, dataRequester);

		final String logMsgComplete = MessageFormat.format(Messages.getString("migration.subtask.complete.message"), this.activityName,context.get5xProcessReport().getName());
		logger.info(logMsgComplete);

		// Stored before the mapper check because generateWrapperSchema reads the operation from
		// this field, and the second overload and SetUpMapperActivity locate the process activity
		// through it.
		dataRequesterActivity = dataRequester;
		
		// The mapper flag is read from the older project's "adapter2plugin.json", as its other values are, on every call.
		String jsonFilePath = ADBMigratorUtil.getJSONFile(iMigContext).getPath();
		isMapperEnabled = ADBJsonConfigurationReader.checkIfMapperEnabledFromJson(jsonFilePath, iMigContext,"isMapperEnabled");
		
		
		if(isMapperEnabled)
		{
			generateWrapperSchema(activityReport);
			
		}

		return dataRequester;
	}
	
	/**
	 * Builds the reply wrapper schema name from the BW5 output schema and the operation, each with
	 * every '_' doubled, joined by '_caret_' markers: schema 'ORD_DB' and operation 'getAll' give
	 * '__caret_reply_caret_ORD__DB_caret_getAll'. Exceptions from file creation, parser or
	 * transformer setup and writing are logged, not thrown.
	 */
	private void generateWrapperSchema(ActivityReport activityReport){
		org.eclipse.bpel.model.Process process = null;
		IMigrationContextExtension migrationContextExt = null;

		// The context is used through its extension interface to reach the 6x process being built;
		// a context not implementing that interface makes the cast throw ClassCastException.
		migrationContextExt = (IMigrationContextExtension) iMigContext;
		if (null != migrationContextExt) {
			process=migrationContextExt.get6xProcess();
			
			// The project is taken from the workspace file behind the 6x process resource, so the
			// schema lands in the project holding that process.
			IFile res = WorkspaceSynchronizer.getFile(process.eResource());
		
			IProject project = res.getProject();

			String schema = getBW5SchemaName(iMigContext,activityReport);

			if (null != schema && schema.contains("_")) {
				schema = schema.replace("_", "__");
			}
			
			String operation =dataRequesterActivity.getOperation();
			if(null != operation && operation.contains("_")){
				operation = operation.replace("_", "__");
			}

			// SetUpMapperActivity rebuilds this name the same way and passes it with the same
			// '.aeschema' extension, so the two constructions must stay identical.
			String schemaName = "__caret_reply_caret_"+schema+"_caret_"+operation;

			String wrapperschemaPath = ADBMigratorUtil.getWrapperSchemaPath(iMigContext,activityReport,schemaName,".aeschema");		

			// Nothing is written unless the project has a Schemas folder.
			IFolder schemaFolder = project.getFolder("Schemas");
			if(null != schemaFolder && schemaFolder.exists()){
				File file = new File(wrapperschemaPath);
				// An existing file is left untouched, so a later activity producing the same name
				// reuses the file written first.
				if(!file.exists()){
					try {
						file.createNewFile();
					} catch (IOException e) {
						logger.error(MessageFormat.format(Messages.getString("Exception"), e.getMessage()));
					}

					DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
					DocumentBuilder docBuilder = null;
					// The metadata schema name is the base of every namespace below and of the
					// imported file name '<name>.xsd'.
					String metadataSchemaName = ADBMigratorUtil.getMetadataSchemaName(iMigContext,activityReport);	
					try {
						docBuilder = docFactory.newDocumentBuilder();
					} catch (ParserConfigurationException e) {
						logger.error(MessageFormat.format(Messages.getString("Exception"), e.getMessage()));
					}

					if(null != docBuilder){
						// root elements
						Document doc = docBuilder.newDocument();
						// Resulting layout: an import of the metadata schema bound to prefix ns8,
						// a global element OutputWrapper of type tns:aeRequestOutputTypeType, that
						// type holding one aeRequestOutputType element, and the
						// aeRequestOutputType type holding a reference to ns8:<schemaName>.
						Element root = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "xsd:schema");

						root.setAttribute("elementFormDefault", "unqualified");
						root.setAttribute("xmlns:ns8", "http://www.tibco.com/xmlns/ae2xsd/2002/05/ae/ADB/"+metadataSchemaName);
						// The tns and target namespaces append schemaName and 'Wrapper' directly
						// to the metadata namespace, so each schema and operation pair gets its
						// own wrapper namespace.
						root.setAttribute("xmlns:tns", "http://www.tibco.com/xmlns/ae2xsd/2002/05/ae/ADB/"+metadataSchemaName+schemaName+"Wrapper");
						root.setAttribute("targetNamespace", "http://www.tibco.com/xmlns/ae2xsd/2002/05/ae/ADB/"+metadataSchemaName+schemaName+"Wrapper");
						doc.appendChild(root);

						SchemaBuilder elemBld = new SchemaBuilder("xsd:",doc);
						Element inclElem = elemBld.createElement("import");
						inclElem.setAttribute("namespace", "http://www.tibco.com/xmlns/ae2xsd/2002/05/ae/ADB/"+metadataSchemaName);
						inclElem.setAttribute("schemaLocation", metadataSchemaName+".xsd");
						root.appendChild(inclElem);

						Element wrapperElem = elemBld.createElement("element");
						wrapperElem.setAttribute("name", "OutputWrapper");
						wrapperElem.setAttribute("type","tns:"+OUTPUT_ELEM_NAME_TYPE);

						root.appendChild(wrapperElem);

						Element complexWrapperElement = elemBld.createElement("complexType");
						complexWrapperElement.setAttribute("name", OUTPUT_ELEM_NAME_TYPE);

						Element seqWrapperElement = elemBld.createElement("sequence");

						Element elementWrapper = elemBld.createElement("element");
						elementWrapper.setAttribute("name", OUTPUT_ELEM_NAME);
						elementWrapper.setAttribute("type", "tns:"+OUTPUT_ELEM_NAME);

						seqWrapperElement.appendChild(elementWrapper);
						complexWrapperElement.appendChild(seqWrapperElement);

						root.appendChild(complexWrapperElement);

						Element complexElement = elemBld.createElement("complexType");
						complexElement.setAttribute("name", OUTPUT_ELEM_NAME);

						Element seqElement = elemBld.createElement("sequence");

						Element element = elemBld.createElement("element");
						// The ref resolves through the ns8 import, so the metadata schema has to
						// declare a global element named exactly schemaName.
						element.setAttribute("ref", "ns8:"+schemaName);

						seqElement.appendChild(element);
						complexElement.appendChild(seqElement);

						root.appendChild(complexElement);
						
						
						/**
						 *  Transform dom to xml file
						 */
						TransformerFactory factory = TransformerFactory.newInstance();
						Transformer tran = null;
						try {
							tran = factory.newTransformer();
						} catch ( TransformerConfigurationException e1) {
							logger.error(MessageFormat.format(Messages.getString("Exception"), e1.getMessage()));
						}

						if(null != tran){
							// The indent-amount key is the Apache processor's output property for
							// indent width; together with indent=yes it writes nested elements
							// indented by 4 spaces.
							tran.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
							tran.setOutputProperty("indent", "yes");

							DOMSource domSource = new DOMSource(doc);

							try {
								// Transforming into the File replaces the empty file created above
								// with the serialized schema.
								tran.transform(domSource, new StreamResult(file));
							} catch (TransformerException e) {
								logger.error(MessageFormat.format(Messages.getString("Exception"), e.getMessage()));
							}
							
						}
					}
				}
			}
		}
	}

	/**
	 * Returns the second '.'-separated token of the text after the first '#' in the outputMeta
	 * config parameter, cut at the first '/': 'a#b.Orders/x.y' gives 'Orders'. Returns null when
	 * the parameter is missing or empty or that text has no '.'.
	 */
	private String getBW5SchemaName(IMigrationContext context,ActivityReport activityReport){
		String schemaName=null;
		XiNode outputMetaNode = null;

		if(activityReport.getActivity() !=null && activityReport.getActivity().getConfigParms() !=null){
			outputMetaNode =  XiChild.getChild(activityReport.getActivity().getConfigParms(), ExpandedName.makeName("ae.aepalette.sharedProperties.outputMeta"));  
		}

		if(outputMetaNode !=null){
			final String aeMetaVal=outputMetaNode.getStringValue();

			if(aeMetaVal!=null && !aeMetaVal.isEmpty()){
				String[] arr=aeMetaVal.split("#");
				if(arr.length >0 ){
					if(arr[1].contains(".")){
						String[] arr1=arr[1].split("\\.");
						schemaName =arr1[1].split("/")[0];
					}
				}
			}
		}
		return schemaName;
	}

	/**
	 * Sets module properties for values given as global variable references
	 * and sets up the mapper activity when the mapper is enabled.
	 */
	public Map<Byte, EAttribute> migrateActivity(ConfigProps configProps, ActivityReport activityReport) throws UnSupportedMigrationException {
		// Runs after the first migrateActivity on the same instance and reuses jsonMap,
		// iMigContext and dataRequesterActivity from it. setDataRequesterProperties already stored
		// literal values, so this pass acts only on values that are global variable references,
		// binding each to a module property of the matching primitive type. A missing JSON file
		// leaves jsonMap null and skips all of them.
		final String adapterService  = configProps.getPropertyValueAsString((byte) 11);
		if(jsonMap!=null){
			if(adapterService !=null){
				XiNode serverNode = getServerNode(adapterService,iMigContext);
				if(serverNode !=null){

					// The server node's max-rows value is the default, and a non-empty MAXROWS in
					// the JSON overrides it, the same precedence setDataRequesterProperties uses.
					String maxRows = ADBMigratorUtil.getXiNodeValue(serverNode, ADBMigrationConstants.S_MAX_ROWS);

					if(!ADBMigratorUtil.isEmpty(jsonMap.get("MAXROWS"))){
						maxRows = jsonMap.get("MAXROWS");
					}

					if(MigrationUtils.isGlobalVariableReference(maxRows)){
						ADBMigratorUtil.setModulePropertyForActivity(iMigContext, dataRequesterActivity, ADBPluginPackage.eINSTANCE.getDataRequester_MaximumRows(), maxRows, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
					}
				}
			}
			// The remaining keys have no server-node fallback; each is bound only when present,
			// non-empty and a global variable reference.
			if(!ADBMigratorUtil.isEmpty(jsonMap.get("STMTCACHE"))){
				String stmtCache = jsonMap.get("STMTCACHE");

				if(MigrationUtils.isGlobalVariableReference(stmtCache)){
					ADBMigratorUtil.setModulePropertyForActivity(iMigContext, dataRequesterActivity, ADBPluginPackage.eINSTANCE.getDataRequester_StmtCache(), stmtCache, PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE);
				}
			}

			if(!ADBMigratorUtil.isEmpty(jsonMap.get("DATEPATTERN"))){
				String datePattern = jsonMap.get("DATEPATTERN");

				if(MigrationUtils.isGlobalVariableReference(datePattern)){
					ADBMigratorUtil.setModulePropertyForActivity(iMigContext, dataRequesterActivity, ADBPluginPackage.eINSTANCE.getDataRequester_DatePattern(), datePattern, PropertyTypeQnameConstants.STRING_PRIMITIVE);
				}
			}

			if(!ADBMigratorUtil.isEmpty(jsonMap.get("TIMEPATTERN"))){
				String timePattern = jsonMap.get("TIMEPATTERN");

				if(MigrationUtils.isGlobalVariableReference(timePattern)){
					ADBMigratorUtil.setModulePropertyForActivity(iMigContext, dataRequesterActivity, ADBPluginPackage.eINSTANCE.getDataRequester_TimePattern(), timePattern, PropertyTypeQnameConstants.STRING_PRIMITIVE);
				}
			}

			if(!ADBMigratorUtil.isEmpty(jsonMap.get("TIMESTAMPPATTERN"))){
				String timestampPattern = jsonMap.get("TIMESTAMPPATTERN");

				if(MigrationUtils.isGlobalVariableReference(timestampPattern)){
					ADBMigratorUtil.setModulePropertyForActivity(iMigContext, dataRequesterActivity, ADBPluginPackage.eINSTANCE.getDataRequester_TimestampPattern(), timestampPattern, PropertyTypeQnameConstants.STRING_PRIMITIVE);
				}
			}

			if(!ADBMigratorUtil.isEmpty(jsonMap.get("TIMEOUT_REQUESTER"))){
				String timeout_requester = jsonMap.get("TIMEOUT_REQUESTER");

				if(MigrationUtils.isGlobalVariableReference(timeout_requester)){
					ADBMigratorUtil.setModulePropertyForActivity(iMigContext, dataRequesterActivity, ADBPluginPackage.eINSTANCE.getDataRequester_Timeout(), timeout_requester, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
				}
			}
		}
		if(isMapperEnabled){
			SetUpMapperActivity(configProps, activityReport);
		}
		// The map result is null on every path.
		return null;
	}

	/**
	 *  Set up the mapper activity for the output wrapper schema
	 * @throws UnSupportedMigrationException 
	 * 
	 */
	public void SetUpMapperActivity(ConfigProps configProps,	ActivityReport activityReport) throws UnSupportedMigrationException {
		// Renames the DataRequester's process activity to '<report name>-New', creates a mapper
		// activity for the wrapper schema's OutputWrapper element in the enclosing flow, and links
		// the activity to it.
		org.eclipse.bpel.model.Sequence sequence;
		org.eclipse.bpel.model.Scope scope;
		org.eclipse.bpel.model.Flow m_flow = null;

		IProcessMigrationContext pContext = null;

		Activity activity  = null;
		Activity targetActivity =null;		
		org.eclipse.bpel.model.Process process  = null;
		IBw6MigrationContext bw6Context = null;
		IMigrationContextExtension migrationContextExt=(IMigrationContextExtension) iMigContext ;
		String schema = getBW5SchemaName(iMigContext,activityReport);

		if(null != schema && schema.contains("_")){
			schema = schema.replace("_", "__");
		}
		
		String operation =dataRequesterActivity.getOperation();
		if(null != operation && operation.contains("_")){
			operation = operation.replace("_", "__");
		}
		
		// Built as in generateWrapperSchema, so the mapper refers to the same name and '.aeschema'
		// extension as the wrapper file.
		String schemaName = "__caret_reply_caret_"+schema+"_caret_"+operation;

		if(migrationContextExt !=null){
			process  = migrationContextExt.get6xProcess();

			if(process !=null){				
				// The BPEL activity holding the DataRequester model is found from the model object
				// stored by the first migrateActivity.
				activity  = BWProcessHelper.INSTANCE.getActivity(dataRequesterActivity);
				// The report name and '-New' are joined before NCName conversion, so a report
				// named 'Query Orders' is converted from 'Query Orders-New'.
				String newName = NCNameUtils.makeNCNameCompliant(activityReport.getName() + "-" + "New");
				Variable inputVar,outputVar ;
				if(null != activity && activity instanceof ActivityExtension){
					final String logMsg = MessageFormat.format(Messages.getString("migration.subtask.renamingActivityWithNewName.message"),newName);
					logger.info(logMsg);

					ActivityExtension actExt = ((ActivityExtension) activity);
					// The old variables are fetched by their current names before the activity is
					// renamed; after the rename, the names stored on the activity no longer match
					// them.
					inputVar = BWProcessHelper.INSTANCE.getVariable(process, actExt.getInputVariable());
					outputVar = BWProcessHelper.INSTANCE.getVariable(process, actExt.getOutputVariable());

					// New variable names derive from the new activity name: input
					// '<newName>-input' and output '<newName>', each passed through NCName
					// conversion again.
					activity.setName(newName);
					((ActivityExtension) activity).setInputVariable(NCNameUtils.makeNCNameCompliant(activity.getName() + "-" + "input"));
					((ActivityExtension) activity).setOutputVariable(NCNameUtils.makeNCNameCompliant(activity.getName()));

					ModelHelper.INSTANCE.updateActivityReport(activity);

					BWProcessBuilder.INSTANCE.setVariableName(inputVar , ((ActivityExtension) activity).getInputVariable());
					BWProcessBuilder.INSTANCE.setVariableName(outputVar , ((ActivityExtension) activity).getOutputVariable());
				}

				// The enclosing scope's top activity decides where the mapper goes: directly in a
				// Flow or, for a Sequence, in the Flow body of a RepeatUntil inside it.
				scope = BWProcessHelper.INSTANCE.getScope(activity);
				if (null != scope && null != scope.getActivity() ) {
					if(scope.getActivity() instanceof org.eclipse.bpel.model.Flow){
						org.eclipse.bpel.model.Flow flow = (org.eclipse.bpel.model.Flow) scope.getActivity();
						
						// Without a schema name from outputMeta or an operation, no mapper is
						// created, but the rename above is kept.
						if(schema != null && !schema.isEmpty() && operation != null && !operation.isEmpty()){
							final String logMsg = MessageFormat.format(Messages.getString("migration.subtask.createMapperActivity.message"),activityReport.getName(),schema);
							logger.info(logMsg);

							targetActivity = ADBMigratorUtil.createMapperActivity(iMigContext,process,flow,activityReport,schemaName,"OutputWrapper",".aeschema");
							try {
								// A failed report update is logged, and the renaming record,
								// positioning and link still go ahead.
								ProcessReportUtils.updateReport(targetActivity);
							} catch (Exception e) {
								logger.error(MessageFormat.format(Messages.getString("migration.subtask.error.message"), e.getMessage()));
							}

							bw6Context = (IBw6MigrationContext) iMigContext;
							if(null != bw6Context){
								pContext = bw6Context.getProcessMigrationContext();

								if(null != pContext){								
									int x = activityReport.getActivityDefinition().getX();
									int y = activityReport.getActivityDefinition().getY();
									// The rename is recorded against the 5x activity name, and the
									// renamed activity is placed 20 units up and left of the
									// original diagram position, so (200, 100) becomes (180, 80).
									pContext.addRenamedActivityEntry(activityReport.getActivityDefinition().getName(), newName);
									pContext.setAcitivtyDiagramXYPosition(newName, (x-20), (y-20));

								}
							}

							// The link goes from the renamed data requester activity to the new
							// mapper, ordering the mapper after it in the flow.
							BWProcessBuilder.INSTANCE.createLink(flow, activity, targetActivity);
						}
					}

					if(scope.getActivity() instanceof org.eclipse.bpel.model.Sequence){

						sequence =(org.eclipse.bpel.model.Sequence) scope.getActivity();

						m_flow= null;
						EList<org.eclipse.bpel.model.Activity> activities = sequence.getActivities();

						// Every RepeatUntil whose body is a Flow is checked, and the last one
						// found is used.
						for (org.eclipse.bpel.model.Activity act : activities){
							if (act instanceof RepeatUntilImpl 	&& 
									((RepeatUntilImpl) act).getActivity() instanceof FlowImpl){
								m_flow = (org.eclipse.bpel.model.Flow) (((RepeatUntilImpl) act).getActivity());
							}
						}
						
						if(schema != null && !schema.isEmpty() && operation != null && !operation.isEmpty()){
							final String logMsg = MessageFormat.format(Messages.getString("migration.subtask.createMapperActivity.message"),activityReport.getName(),schema);
							logger.info(logMsg);

							targetActivity = ADBMigratorUtil.createMapperActivity(iMigContext,process,m_flow,activityReport,schemaName,"OutputWrapper",".aeschema");
							bw6Context = (IBw6MigrationContext) iMigContext;
							if(null != bw6Context){
								pContext = bw6Context.getProcessMigrationContext();

								if(null != pContext){								
									int x = activityReport.getActivityDefinition().getX();
									int y = activityReport.getActivityDefinition().getY();
									pContext.addRenamedActivityEntry(activityReport.getActivityDefinition().getName(), newName);
									pContext.setAcitivtyDiagramXYPosition(newName, (x-20), (y-20));

								}
							}

							BWProcessBuilder.INSTANCE.createLink(m_flow, activity, targetActivity);
						}
					}
				}
			}
		}
	}

	/**
	 * Method to setting properties of the Data Requester
	 * @param context
	 * @param configProps
	 * @param dataRequester
	 */
	private void setDataRequesterProperties(final IMigrationContext context,final ConfigProps configProps,DataRequester dataRequester) {

		// Reads the 'DataRequester' section of the JSON file into jsonMap for the second overload;
		// a missing file stores null, which skips every setting both here and there.
		final File jsonFile = ADBMigratorUtil.getJSONFile(context);

		Map<String, String> hmap = null;

		if(jsonFile.exists()){
			hmap =  ADBJsonConfigurationReader.getActivityValuesFromJSON(jsonFile.getPath(),context,"DataRequester");
		}
		jsonMap = hmap;
		final String adapterService  = configProps.getPropertyValueAsString((byte) 11);
		if(hmap!=null){
			if(adapterService !=null){
				XiNode serverNode = getServerNode(adapterService,context);
				if(serverNode !=null){

					String maxRows = ADBMigratorUtil.getXiNodeValue(serverNode, ADBMigrationConstants.S_MAX_ROWS);

					// MAXROWS from the JSON overrides the server node value; a chosen value that
					// is not a global variable reference is parsed as an int, and a non-numeric
					// value makes Integer.parseInt throw NumberFormatException out of this method.
					if(jsonMap != null && (!ADBMigratorUtil.isEmpty(jsonMap.get("MAXROWS")))){

						maxRows = jsonMap.get("MAXROWS");
					}

					if(!MigrationUtils.isGlobalVariableReference(maxRows)){
						dataRequester.setMaximumRows(Integer.parseInt(maxRows));
					}  	
				}
			}
			if(!ADBMigratorUtil.isEmpty(hmap.get("STMTCACHE"))){
	
				String stmtCache = hmap.get("STMTCACHE");
		
				if(!MigrationUtils.isGlobalVariableReference(stmtCache)){
					// Boolean.parseBoolean gives true only for 'true' in any letter case; any
					// other literal, such as 'yes' or '1', sets the cache flag to false.
					dataRequester.setStmtCache(Boolean.parseBoolean(stmtCache));
				}
			}
  	
			if(!ADBMigratorUtil.isEmpty(hmap.get("DATEPATTERN"))){
				String datePattern = hmap.get("DATEPATTERN");
		
				if(!MigrationUtils.isGlobalVariableReference(datePattern)){
					dataRequester.setDatePattern(datePattern);
				}
			}
  	
			if(!ADBMigratorUtil.isEmpty(hmap.get("TIMEPATTERN"))){
				String timePattern = hmap.get("TIMEPATTERN");
		
				if(!MigrationUtils.isGlobalVariableReference(timePattern)){
					dataRequester.setTimePattern(timePattern);
				}
			}
			
			if(!ADBMigratorUtil.isEmpty(hmap.get("TIMESTAMPPATTERN"))){
				String timeStampPattern = hmap.get("TIMESTAMPPATTERN");
		
				if(!MigrationUtils.isGlobalVariableReference(timeStampPattern)){
					dataRequester.setTimestampPattern(timeStampPattern);
				}
			}
  	
			if(!ADBMigratorUtil.isEmpty(hmap.get("TIMEOUT_REQUESTER"))){
				String timeout_requester = hmap.get("TIMEOUT_REQUESTER");
		
				if(!MigrationUtils.isGlobalVariableReference(timeout_requester)){
					// Like max rows, a timeout that is not a global variable reference has to be
					// an integer literal, or parseInt throws NumberFormatException.
					dataRequester.setTimeout(Integer.parseInt(timeout_requester));
				}
			}
		}
	}
	/**
	 * To get the Database Server Element  
	 * @param adapterService
	 * @param context
	 * @return
	 */
	private XiNode getServerNode(String adapterService, IMigrationContext context) {
		// Opens the .adb file at the source directory plus the path before '#', then scans the
		// server entries under the adapter's operations element for one whose name equals the
		// service name (the second '.' token after '#'). The loop does not break, so the last
		// match wins; null is returned when the file is not found or nothing matches.
		XiNode node =null;
		String[] entireString = adapterService.split("#");
		final String filePath = context.getSourceDir()+ entireString[0];
		String adpterServiceName = "";

		final String[] adpterServiceNameString= entireString[1].split("\\.");
		adpterServiceName = adpterServiceNameString[1];

		File f = ADBMigratorUtil.getFile(filePath);
		if (f != null) {
			XiNode docNode = ADBMigratorUtil.getParsedFile(f);
			// The parsed document's first child is taken as the repository root element, under
			// which the adapter and operations elements are looked up.
			XiNode repoElem = XiChild.getFirstChild(docNode);

			XiNode adapterElem = ADBMigratorUtil.getXiNodeChild(repoElem, ADBMigrationConstants.ADAPTER_EX_NAME);
			XiNode operationsElem = ADBMigratorUtil.getXiNodeChild(adapterElem, ADBMigrationConstants.OPERATIONS_EX_NAME);


			Iterator<?> iter = XiChild.getIterator(operationsElem, ADBMigrationConstants.SERVER_EX_NAME);
			while (iter.hasNext()) {

				XiNode node1 = (XiNode)iter.next();
				String serverName = ADBMigratorUtil.getXiNodeValue(node1, ADBMigrationConstants.NODE_NAME);
				if(serverName.equals(adpterServiceName)){

					node = node1;
				}

			}
			return node;
		}

		return node;
	}



	/**
	 * Get the service uuid for the service picker
	 * @param context
	 * @param sharedConfigName
	 * @param serviceName
	 * @return
	 */
	private String getServiceUuid(IMigrationContext context,String sharedConfigName,String serviceName) {
		String uuid = null;

		// Looks up the shared resource by sharedConfigName in the project and returns the uuid of
		// the first DB requester whose name equals serviceName, or null when the resource or a
		// matching requester is absent. The casts require the resource's configuration to be an
		// ADBPluginConnection.
		final EObject eObject = ModelHelper.INSTANCE.getNamedResource(ADBMigratorUtil.getIProject(context),sharedConfigName);
		if(eObject!=null){

			final NamedResource nsrResource = (NamedResource) eObject;
			final ADBPluginConnection adbPluginConnection = (ADBPluginConnection)nsrResource.getConfiguration();			
			@SuppressWarnings("unchecked")
			EList<DBRequester> requesters = adbPluginConnection.getDbRequester();

			for(DBRequester req : requesters){
				if(req.getName().equals(serviceName)){					
					uuid = req.getUuid();
					return uuid;
				}
			}
		}
		return uuid;
	}



	/**
	 * To link with the Shared Resource	
	 * @param context
	 */
	private void linkSharedResource(IMigrationContext context,String sharedConfigName,DataRequester dataRequester){

		// The reference is built for the property name 'adbConfigProperty' and the shared-resource
		// QName from ADBMigratorUtil, then stored as the DataRequester's resource link.
		final String resourceRef = MigrationUtils.createResourceReference(context, sharedConfigName,"adbConfigProperty",ADBMigratorUtil.SHAREDRESOURCE_QNAME);
		dataRequester.setAdbpluginResource(resourceRef);

	}

	/**
	 *  To generate xsd file for request reply
	 * @param context
	 */	
	private void generateXsd(IMigrationContext context,String sharedConfigName) {

		// Runs only when the shared resource is found; XSDCreateUtil receives the project, the
		// connection's uuid and its configuration and generates the XSD from them.
		final EObject eObject = ModelHelper.INSTANCE.getNamedResource(ADBMigratorUtil.getIProject(context),sharedConfigName);
		if(eObject!=null){

			final NamedResource nsrResource = (NamedResource) eObject;
			final ADBPluginConnection adbPluginConnection = (ADBPluginConnection)nsrResource.getConfiguration();	
			final XSDCreateUtil xsdCreateUtil = new XSDCreateUtil(ADBMigratorUtil.getIProject(context), adbPluginConnection.getUuid(), ((NamedResource) eObject).getConfiguration());
			xsdCreateUtil.generateXSD();
		}
	}




	/**
	 * No additional 6x process is used.
	 */
	public org.eclipse.bpel.model.Process getAdditionalProcess(IMigrationContext context,org.eclipse.bpel.model.Process mainProcess, ConfigProps configProps,ActivityReport activityReport, String adapterType,String resourceType) throws UnSupportedMigrationException {
		return null;
	}

	/**
	 * No additional activity is created.
	 */
	public EObject getAdditionalActivity(IMigrationContext context, ConfigProps configProps,ActivityReport activityReport, String adapterType,String resourceType) throws UnSupportedMigrationException {
		return null;
	}

	/**
	 * A unique name for additional process invocation like subprocess.
	 */
	public String getAdditionalProcessNcName(IMigrationContext context,ConfigProps configProps, ActivityReport activityReport, String adapterType,String resourceType) throws UnSupportedMigrationException {
		// Null is returned whatever the arguments, since this migrator creates no additional
		// process.
		return null;
	}

	/**
	 * Returns true if an additional process is required to be started even when the host activity is present in a startable process, otherwise false.
	 */
	@Override
	public boolean isAdditionalProcessStartedRequired(IMigrationContext context,ConfigProps configProps, ActivityReport activityReport, String adapterType,String resourceType) throws UnSupportedMigrationException {
		return false;
	}
}
