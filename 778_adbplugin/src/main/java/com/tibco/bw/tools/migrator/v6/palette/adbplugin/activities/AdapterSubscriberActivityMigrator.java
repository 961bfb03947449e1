/*
 * Converts a 5.x adapter subscriber activity into a 6.x DataEventPoller activity in two passes.
 * The first migrateActivity parses the adapter service reference. It links the poller to its
 * shared connection resource and copies the poller's uuid and publishing table from that resource.
 * It also generates the connection XSD and copies literal settings from the adapter's publisher
 * configuration, with values from a JSON file taking precedence, and writes a wrapper schema when
 * the JSON enables the mapper. The second migrateActivity reads the state the first pass left in
 * fields to turn global-variable references into module properties and, if enabled, adds a mapper
 * after the poller, so both overloads must run in that order on one instance.
 */
package com.tibco.bw.tools.migrator.v6.palette.adbplugin.activities;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.core.design.registry.model.BWActivityModelRegistry;
import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.core.model.registry.activitymodel.BWActivityModelExtension;
import com.tibco.bw.design.api.BWActivityModelHelper;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.migration.IBw5GlobalVariable;
import com.tibco.bw.migration.IBw5GlobalVariables;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.IMigrationContextExtension;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.palette.adbplugin.model.adbplugin.ADBPluginFactory;
import com.tibco.bw.palette.adbplugin.model.adbplugin.ADBPluginPackage;
import com.tibco.bw.palette.adbplugin.model.adbplugin.DataEventPoller;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.sharedresource.adbplugin.design.util.XSDCreateUtil;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.ADBPluginConnection;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.EventPoller;
import com.tibco.bw.sharedresource.adbplugin.model.helper.ADBPluginConstants;
import com.tibco.bw.tools.migrator.v6.IProcessMigrationContext;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.activity.AdpSubActyService;
import com.tibco.bw.tools.migrator.v6.palette.adbplugin.Messages;
import com.tibco.bw.tools.migrator.v6.palette.adbplugin.json.ADBJsonConfigurationReader;
import com.tibco.bw.tools.migrator.v6.palette.adbplugin.utils.ADBMigrationConstants;
import com.tibco.bw.tools.migrator.v6.palette.adbplugin.utils.ADBMigratorUtil;
import com.tibco.bw.refactoring.adapter2plugin.palette.adbplugin.util.SchemaBuilder;
import com.tibco.bx.bpelExtension.extensions.ReceiveEvent;
import com.tibco.pe.model.ActivityReport;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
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
import org.eclipse.bpel.model.Flow;
import org.eclipse.bpel.model.Scope;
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
 * Fields below carry data from the first migrateActivity overload to the second one and to
 * SetUpMapperActivity; each run of the first overload overwrites them, so later calls see the
 * values of the activity migrated last.
 */
public class AdapterSubscriberActivityMigrator implements AdpSubActyService {

	/**
	 * Read from config property 0 and used only in the start and completion log messages.
	 */
	private  String activityName = null;
	/**
	 * The poller returned by the first overload; the second overload attaches module properties to
	 * it and SetUpMapperActivity locates its process activity through it, doing nothing while it
	 * is null.
	 */
	private DataEventPoller dataEventPollerActivity = null;
	/**
	 * Saved because the second migrateActivity overload receives no migration context of its own.
	 */
	private IMigrationContext iMigContext = null;
	/**
	 * JSON overrides read in setDataEventPollerProperties; stays null when the JSON file does not
	 * exist, and every lookup in the second overload checks for null first.
	 */
	private Map<String, String> jsonMap = null;
	private ILogger logger = null;
	/**
	 * Both names come from parsing the adapter service reference; resourceName, with its .adb
	 * suffix removed, feeds the wrapper schema file name and namespaces, so it must be set before
	 * generateWrapperSchema runs.
	 */
	private String serviceName = null;
	private String resourceName = null;
	/**
	 * ProcessStarterOutput serves both as an element name inside OutputWrapper's sequence and as
	 * the name of the complexType that holds the body element.
	 */
	private final String OUTPUT_ELEM_NAME = "ProcessStarterOutput";
	private final String OUTPUT_ELEM_NAME_TYPE = "ProcessStarterOutputType";
	/**
	 * Read from the JSON key isMapperEnabled in the first overload; it gates both the wrapper
	 * schema there and the mapper setup in the second overload.
	 */
	private boolean isMapperEnabled = false;

	@Override
	public EObject migrateActivity(IMigrationContext iMigrationContext,
			ConfigProps configProps, ActivityReport activityReport)
			throws UnSupportedMigrationException {
		// Stored in a field so the second overload and SetUpMapperActivity can reuse the same
		// context later.
		iMigContext = iMigrationContext;
		activityName = configProps
				.getPropertyValueAsString((byte) 0);
		logger =  iMigrationContext.getLogger();
		String logMsg = MessageFormat.format(
				Messages.getString("migration.subtask.createActivity.message"),
				activityName, iMigrationContext.get5xProcessReport().getName());
		
		logger.info(logMsg);
		DataEventPoller dataEventPoller = createDataEventPollerActivity();
		// Property 11 holds the adapter service reference as a path, a '#', then dot-separated
		// names, for example "/AESchemas/My Folder/Conn.adb#Adapter.Orders".
		String adapterService = configProps.getPropertyValueAsString((byte) 11);

		// Tracing the example: hashParts[0] is the path and hashParts[1] is "Adapter.Orders", so
		// dotParts[1] gives service "Orders", while the last slash segment "Conn.adb" becomes
		// resource "Conn".
		String[] hashParts = adapterService.split("#");
		if(hashParts.length > 0) {
			String[] dotParts = hashParts[1].split("\\.");
			String[] slashParts = hashParts[0].split("\\/");
			if(dotParts.length >0 && slashParts.length>0) {
				String serviceName = dotParts[1];
				String resourceName = slashParts[slashParts.length-1];		
				if(resourceName.contains(".adb")) {
					resourceName = resourceName.replace(".adb", "");
				}
				// The segment before the file name is the folder; "My Folder" becomes "My-Folder",
				// giving a shared config name of "My-Folder.Conn".
				String folderName = slashParts[slashParts.length-2];
				if(folderName.contains(" ")) {
					folderName = folderName.replaceAll(" ", "-");
				}

				String sharedConfigName = folderName + "." + resourceName;
				// A path such as "/Conn.adb" splits into an empty first segment and "Conn.adb", so
				// the folder is empty and the project name is used instead, giving e.g.
				// "MyProject.Conn".
				if (slashParts[slashParts.length - 2].equals("")) {
					String projectName = (ADBMigratorUtil.getIProject(iMigrationContext)).getName();
					sharedConfigName = projectName + "." + resourceName;
				}
				linkSharedResource(iMigrationContext, sharedConfigName, dataEventPoller);
				// The object picker must be set before setOldPubTableName, which matches
				// connection pollers against it by name.
				dataEventPoller.setObjectPicker(serviceName);
				// When the connection has no poller with this service name, the uuid stays null
				// and the model keeps its default.
				String uuid = getServiceUuid(iMigrationContext,sharedConfigName, serviceName);
				if(uuid !=null) {
					dataEventPoller.setUuid(uuid);
				}
				setOldPubTableName(iMigrationContext, resourceName, dataEventPoller);
				generateXsd(iMigrationContext, sharedConfigName);
				this.serviceName = serviceName;
				this.resourceName = resourceName;
			}
		}
		// Runs whether or not the reference was parsed, since it reads property 11 again and only
		// needs the publisher configuration and JSON overrides.
		setDataEventPollerProperties(iMigrationContext, configProps, dataEventPoller);
		
		String jsonFilePath  = ADBMigratorUtil.getJSONFile(iMigContext).getPath();
		isMapperEnabled = ADBJsonConfigurationReader.checkIfMapperEnabledFromJson(jsonFilePath, iMigContext, "isMapperEnabled"); 
         
        // The wrapper schema is only written when the mapper is enabled, because the mapper built
        // later in SetUpMapperActivity targets its OutputWrapper element.
        if (isMapperEnabled )
        {
        generateWrapperSchema(activityReport);
        }
		
		String logMsgComplete = MessageFormat.format(
				Messages.getString("migration.subtask.complete.message"),
				activityName, iMigrationContext.get5xProcessReport().getName());
		logger.info(logMsgComplete);
		// Kept so the second overload can attach global-variable module properties to this same
		// poller instance.
		dataEventPollerActivity = dataEventPoller;
		return dataEventPoller;
	}
	
	
	

	/**
	 * Writes <resource><schema>Wrapper.xsd under Schemas/ae/ADB, wrapping every output schema
	 * named in the 5.x outputMeta inside an OutputWrapper element; it needs resourceName set by
	 * the first overload and never overwrites a file that already exists.
	 */
	private void generateWrapperSchema(ActivityReport activityReport) 
	{
		IMigrationContextExtension migrationContextExt = (IMigrationContextExtension) iMigContext;
		if (migrationContextExt != null) {			
			org.eclipse.bpel.model.Process process = migrationContextExt
					.get6xProcess();			
			final IFile processFile = WorkspaceSynchronizer
					.getFile(process.eResource());		
			IProject project = processFile.getProject();
			
			
			// Backslashes become forward slashes so the path can be joined with "/" the same way
			// on every platform.
			String projectPath = project.getLocation().toOSString().replace("\\", "/");
			String[] schemaName =  getBW5SchemaName(iMigContext, activityReport);
			// An activity without outputMeta schema names gets no wrapper file at all.
			if (schemaName.length == 0)
			{
				return;
			}
			// Underscores are doubled, e.g. ORDER_ITEM becomes ORDER__ITEM; SetUpMapperActivity
			// applies the same doubling so both refer to the same schema name.
			for( int i = 0; i< schemaName.length; i++)
			{
				if ((schemaName[i]!=null) && (schemaName[i].contains("_")))
				{
					
					schemaName[i] = (schemaName[i]).replace("_","__");
				}
			}
			// With resource "Conn" and first schema "Orders" the path ends in
			// /Schemas/ae/ADB/ConnOrdersWrapper.xsd; only the first schema name is used in the
			// file name and namespace.
			String wrapperschemaPath= projectPath + "/Schemas/ae/ADB/" +
					resourceName+schemaName[0]+"Wrapper"+".xsd";
			
			
			IFolder schemaFolder = project.getFolder("Schemas");
			// Nothing is written unless the project already has a Schemas folder; an existing
			// wrapper file ends the method so earlier output is kept.
			if ((schemaFolder!= null) && (schemaFolder.exists()))
			{
			File wrapperXsdFile = new File(wrapperschemaPath);
			if (!wrapperXsdFile.exists()) 
			{				
				try {
					// A failure to create the file is logged only; the transform below still tries
					// to write to the same path.
					wrapperXsdFile.createNewFile();
				} catch (IOException e) {
					logger.error(MessageFormat.format(Messages.getString("Exception"), e.getMessage()));
				}
			}
			else
			{
				return;
			}
			DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
			DocumentBuilder docBuilder = null;
			try 
			{
				docBuilder = docBuilderFactory.newDocumentBuilder();
			} 
			catch (ParserConfigurationException e) 
			{
				logger.error(MessageFormat.format(Messages.getString("Exception"), e.getMessage()));
			}
			// If no parser could be configured the error is logged and the created file stays
			// empty.
			if (docBuilder != null)
			{
				Document doc = docBuilder.newDocument();
				// The ns8 prefix is bound to the connection schema's namespace and tns to this
				// wrapper's own target namespace, both built from resourceName.
				Element root = doc.createElementNS("http://www.w3.org/2001/XMLSchema","xsd:schema");
				root.setAttribute("elementFormDefault", "unqualified");
				root.setAttribute("xmlns:ns8", "http://www.tibco.com/xmlns/ae2xsd/2002/05/ae/ADB/"+resourceName);
				root.setAttribute("xmlns:tns", "http://www.tibco.com/xmlns/ae2xsd/2002/05/ae/ADB/"+resourceName+schemaName[0]+"Wrapper");			
				root.setAttribute("targetNamespace", "http://www.tibco.com/xmlns/ae2xsd/2002/05/ae/ADB/"+resourceName+schemaName[0]+"Wrapper");
				doc.appendChild(root);
				SchemaBuilder elemBld = new SchemaBuilder("xsd:", doc);				
				// Imports the connection schema from the same folder as <resourceName>.xsd so the
				// ns8 element references below resolve.
				Element inclElem = elemBld.createElement("import");
				inclElem.setAttribute("namespace", "http://www.tibco.com/xmlns/ae2xsd/2002/05/ae/ADB/"+resourceName);
				inclElem.setAttribute("schemaLocation", resourceName+".xsd");
				
				root.appendChild(inclElem);
				// create OutputWrapper top level element
                Element wrapperElem = elemBld.createElement("element");
				wrapperElem.setAttribute("name","OutputWrapper");
				// OutputWrapper is typed by ProcessStarterOutputType, whose single child
				// ProcessStarterOutput is typed by the complexType of that name defined below.
				wrapperElem.setAttribute("type", "tns:" + OUTPUT_ELEM_NAME_TYPE);
				root.appendChild(wrapperElem);
				Element complexWrapperElement = elemBld.createElement("complexType");
				complexWrapperElement.setAttribute("name", OUTPUT_ELEM_NAME_TYPE);
				Element seqWrapperElement = elemBld.createElement("sequence");
					Element elementWrapper = elemBld.createElement("element");
					elementWrapper.setAttribute("name",OUTPUT_ELEM_NAME);
					elementWrapper.setAttribute("type", "tns:" + "ProcessStarterOutput");
					seqWrapperElement.appendChild(elementWrapper);
					complexWrapperElement.appendChild(seqWrapperElement);
					root.appendChild(complexWrapperElement);
					// create ProcessStarterOutput type element
					Element complexElement = elemBld.createElement("complexType");
					complexElement.setAttribute("name",OUTPUT_ELEM_NAME);
					Element seqElement = elemBld.createElement("sequence");
					Element bodyElement = elemBld.createElement("element");
					bodyElement.setAttribute("name","body");
					bodyElement.setAttribute("type", "tns:"+"body");
					seqElement.appendChild(bodyElement);
					complexElement.appendChild(seqElement);			
					root.appendChild(complexElement);
					// The body type holds one ns8 element reference per schema name in outputMeta
					// order, e.g. ns8:Orders then ns8:Customers.
					Element bodyComplexType = elemBld.createElement("complexType");
					bodyComplexType.setAttribute("name","body");
					Element bodySequence = elemBld.createElement("sequence");
					for(String schema : schemaName)
					{
						Element schemaElement = elemBld.createElement("element");
						schemaElement.setAttribute("ref", "ns8:"+schema);
						bodySequence.appendChild(schemaElement);
					}	
					bodyComplexType.appendChild(bodySequence);
					root.appendChild(bodyComplexType);
						
					
					
					
				// Serializes the DOM with four-space indentation; configuration or transform
				// errors are logged and leave the file empty.
				TransformerFactory factory = TransformerFactory.newInstance();
				Transformer transformer = null;
				try 
				{
					transformer = factory.newTransformer();
				} 
				catch (TransformerConfigurationException e) 
				{
					logger.error(MessageFormat.format(Messages.getString("Exception"), e.getMessage()));
				}

				if (transformer != null)
				{
					transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
					transformer.setOutputProperty("indent", "yes");

					DOMSource domSource = new DOMSource(doc);
					try 
					{
						transformer.transform(domSource, new StreamResult(wrapperXsdFile));
					} 
					catch (TransformerException e) 
					{
						logger.error(MessageFormat.format(Messages.getString("Exception"), e.getMessage()));
					}
					
				}
			}
			}
		}	
		
	}
	




	/**
	 * Finds the connection by resource name and copies the publishing table of the first poller
	 * whose name equals the object picker; a missing connection or no matching poller leaves the
	 * old table name unset.
	 */
	private void setOldPubTableName(IMigrationContext context, String resourceName, DataEventPoller dataEventPoller) {
		ADBPluginConnection adbPluginConnection = ADBMigratorUtil.getADBConnectionResource(context, resourceName);
		if(adbPluginConnection != null) {
			Iterator iterator = adbPluginConnection.getEventPoller().iterator();
			while(iterator.hasNext()) {
				EventPoller eventPoller = (EventPoller) iterator.next();
				if(eventPoller.getName().equals(dataEventPoller.getObjectPicker())) {
					dataEventPoller.setOldPubTableName(eventPoller.getPublishingTable());
					break;
				}
			}
		}
	}
	/**
	 * Looks up the shared resource by its dotted config name and, when found, generates the XSD
	 * for its connection configuration; an unknown name does nothing.
	 */
	private void generateXsd(IMigrationContext context, String sharedConfigName) {
		EObject eObject = ModelHelper.INSTANCE.getNamedResource(ADBMigratorUtil.getIProject(context), sharedConfigName);
		if(eObject !=null) {
			NamedResource nsrResource = (NamedResource) eObject;
			ADBPluginConnection adbPluginConnection = (ADBPluginConnection) nsrResource.getConfiguration();
			XSDCreateUtil xsdCreateUtil = new XSDCreateUtil(ADBMigratorUtil.getIProject(context), adbPluginConnection.getUuid(), nsrResource.getConfiguration());
			xsdCreateUtil.generateXSD();
		}
	}
	
	/**
	 * Sets each literal setting on the poller, taking the value from the 5.x publisher node unless
	 * the JSON supplies a non-empty override; global-variable references are left for the second
	 * overload.
	 */
	private void setDataEventPollerProperties(IMigrationContext context, ConfigProps configProps, DataEventPoller dataEventPoller) {
		File jsonFile = ADBMigratorUtil.getJSONFile(context);
		Map<String , String> hmap = null;
		// Without a JSON file hmap stays null and only publisher node values apply.
		if (jsonFile.exists() ) {
			hmap = ADBJsonConfigurationReader.getActivityValuesFromJSON(jsonFile.getPath(), context, "DataEventPoller");
		}
		
		// Saved so the second overload applies the same overrides when handling global-variable
		// references.
		jsonMap = hmap;

		String adapterService = configProps.getPropertyValueAsString((byte) 11);
		if (adapterService != null) {
			// Finds the publisher entry in the adapter's source configuration whose name matches
			// the service.
			XiNode publisherNode = getPublisherNode(adapterService, context);
			//set record per event  with warning
			String recordPerEvent = ADBMigratorUtil.getXiNodeValue(publisherNode, ADBMigrationConstants.P_GROUP_SIZE);
			if ((hmap!=null) && (!ADBMigratorUtil.isEmpty(hmap.get("RECORDPEREVENT")))) {
				recordPerEvent = hmap.get("RECORDPEREVENT");
			}

			// References to global variables are skipped here; the second overload stores them as
			// module properties instead.
			if (!com.tibco.bw.migration.util.MigrationUtils.isGlobalVariableReference(recordPerEvent)) {
				int value = 0;
				try{
					// Non-numeric text logs an error and leaves value at 0, which then also logs
					// the invalid message; "10" is set, while "0" or "-3" only log.
					value = Integer.parseInt(recordPerEvent);
				} catch (Exception e) {
					logger.error(MessageFormat.format(Messages.getString("Exception"), e.getMessage()));
				}
				if(value >=1) {
					dataEventPoller.setRecordPerEvent(value);
				}
				else {
					String logMsgComplete = Messages.getString("migration.subtask.invalid_recordPerEvent.message");
					logger.info(logMsgComplete);
				}
			}
			//Set PollingInterval
			String pollingInterval = ADBMigratorUtil.getXiNodeValue(publisherNode,ADBMigrationConstants.P_POLLING_INTERVAL);
			if ((hmap!=null) && (!ADBMigratorUtil.isEmpty(hmap.get("POLLINGINTERVAL")))) {
				pollingInterval = hmap.get("POLLINGINTERVAL");
			}

			if (!com.tibco.bw.migration.util.MigrationUtils.isGlobalVariableReference(pollingInterval)) {
				int value = 0;
				try{
					value = Integer.parseInt(pollingInterval);
				} catch (Exception e) {
					logger.error(MessageFormat.format(Messages.getString("Exception"), e.getMessage()));
				}
				if(value >=1) {
					dataEventPoller.setPollingInterval(value);
				} else {
					String logMsgComplete = Messages.getString("migration.subtask.invalid_pollingInterval.message");
					logger.info(logMsgComplete);
				}
			}
			//Set AcknowledgementMode
			String acknowledgementMode = ADBPluginConstants.ACKNOWLEDGEMENT_MODE[0];
			if ((hmap!=null) && (!ADBMigratorUtil.isEmpty(hmap.get("ACKMODE")))) {
				acknowledgementMode = hmap.get("ACKMODE");
			}

			if (!com.tibco.bw.migration.util.MigrationUtils.isGlobalVariableReference(acknowledgementMode)) {
				dataEventPoller.setAckMode(acknowledgementMode);
			}
			//Set Polling Batch Size
			String maxRows = ADBMigratorUtil.getXiNodeValue(publisherNode, ADBMigrationConstants.P_POLLING_BATCH_SIZE);
			if((hmap!=null) && (!ADBMigratorUtil.isEmpty(hmap.get("POLLINGBATCHSIZE")))) {
				maxRows = hmap.get("POLLINGBATCHSIZE");
			}
			
			if (!com.tibco.bw.migration.util.MigrationUtils.isGlobalVariableReference(maxRows)) {
				int value = 0;
				try{
					value = Integer.parseInt(maxRows);
				} catch (Exception e) {
					logger.error(MessageFormat.format(Messages.getString("Exception"), e.getMessage()));
				}
				if(value >=1) {
					dataEventPoller.setPollingBatchSize(value);
				} else  {
					String logMsgComplete = Messages.getString("migration.subtask.invalid_pollingBatchSize.message");
					logger.info(logMsgComplete);
				}
			}
			//Set MutexName
			String mutexName = ADBMigratorUtil.getXiNodeValue(publisherNode, ADBMigrationConstants.P_MUTEX_NAME);
			if((hmap!=null) && (!ADBMigratorUtil.isEmpty(hmap.get("LOADMUTEXNAME")))) {
				mutexName = hmap.get("LOADMUTEXNAME");
			}
			
			if (!com.tibco.bw.migration.util.MigrationUtils.isGlobalVariableReference(mutexName)) {
				dataEventPoller.setLoadMutexName(mutexName);
			}

			//Set Load Balancing Enable
			String loadBalancing = ADBMigratorUtil.getXiNodeValue(publisherNode, ADBMigrationConstants.P_ENABLE_LOAD_BALANCING);
			if((hmap!=null) && (!ADBMigratorUtil.isEmpty(hmap.get("LOADBALANCING")))) {
				loadBalancing = hmap.get("LOADBALANCING");
			}
			
			if (!com.tibco.bw.migration.util.MigrationUtils.isGlobalVariableReference(loadBalancing)) {
				// Boolean.parseBoolean yields true only for "true" in any letter case; anything
				// else, including null, gives false.
				dataEventPoller.setLoadBalancing(Boolean.parseBoolean(loadBalancing));
			}
			//Set Hint
			if ((hmap!=null) && (!ADBMigratorUtil.isEmpty(hmap.get("HINT")))) {
				String hints = hmap.get("HINT");

				if (!com.tibco.bw.migration.util.MigrationUtils.isGlobalVariableReference(hints)) {
					dataEventPoller.setHint(hints);
				}
			}
			//PubAutoNF
			if ((hmap!=null) && (!ADBMigratorUtil.isEmpty(hmap.get("PUBAUTONF")))) {
				String republishFRec = hmap.get("PUBAUTONF");

				if (!com.tibco.bw.migration.util.MigrationUtils.isGlobalVariableReference(republishFRec)) {
					dataEventPoller.setRepublishFRecord(Boolean.parseBoolean(republishFRec));
				}
			}
			
			if ((hmap!=null) && (!ADBMigratorUtil.isEmpty(hmap.get("USENILATTRIBUTE")))) {
				String useNilAttribute = hmap.get("USENILATTRIBUTE");

				if (!com.tibco.bw.migration.util.MigrationUtils.isGlobalVariableReference(useNilAttribute)) {
					dataEventPoller.setUseNilAttribute(Boolean.parseBoolean(useNilAttribute));
				}
			}
			//RepublishSRecord
			if ((hmap!=null) && (!ADBMigratorUtil.isEmpty(hmap.get("REPUBLISHSRECORD")))) {
				String republishSRec = hmap.get("REPUBLISHSRECORD");

				if (!com.tibco.bw.migration.util.MigrationUtils.isGlobalVariableReference(republishSRec)) {
					dataEventPoller.setRepublishSRecord(Boolean.parseBoolean(republishSRec));
				}
			}
			//Original Schema
			if ((hmap!=null) && (!ADBMigratorUtil.isEmpty(hmap.get("ORIGINALSCHEMA")))) {
				String designTimeSchema = hmap.get("ORIGINALSCHEMA");

				if (!com.tibco.bw.migration.util.MigrationUtils.isGlobalVariableReference(designTimeSchema)) {
					dataEventPoller.setDesigntimeOtherSchema(designTimeSchema);
				}
			}
			//Runtime Schema
			if ((hmap!=null) && (!ADBMigratorUtil.isEmpty(hmap.get("RUNTIMESCHEMA")))) {
				String runTimeSchema = hmap.get("RUNTIMESCHEMA");

				if (!com.tibco.bw.migration.util.MigrationUtils.isGlobalVariableReference(runTimeSchema)) {
					dataEventPoller.setRuntimeOtherSchema(runTimeSchema);
				}
			}
		}
	}

	/**
	 * Builds the file path from the source directory plus the part before '#', takes the second
	 * dot segment after it as the service name, and walks Repository, adapter, operations and
	 * their publisher children comparing names.
	 */
	private XiNode getPublisherNode(String adapterService, IMigrationContext context) {
		XiNode node = null;
		String[] entireString = adapterService.split("#");
		String filePath = context.getSourceDir() + entireString[0];
		String[] adpterServiceNameString = entireString[1].split("\\.");
		String adpterServiceName = adpterServiceNameString[1];
		File sourceFile = ADBMigratorUtil.getFile(filePath);
		if( sourceFile != null)  {
			XiNode docNode = ADBMigratorUtil.getParsedFile(sourceFile);
			// The document's first child is treated as the repository element; the adapter and
			// operations elements are looked up beneath it.
			XiNode repoElem = XiChild.getFirstChild(docNode); // Repository element
			XiNode adapterElem = ADBMigratorUtil.getXiNodeChild(repoElem, ADBMigrationConstants.ADAPTER_EX_NAME);
			XiNode operationsElem = ADBMigratorUtil.getXiNodeChild(adapterElem, ADBMigrationConstants.OPERATIONS_EX_NAME);
			Iterator<?> iter = XiChild.getIterator(operationsElem, ADBMigrationConstants.PUBLISHER_EX_NAME);
			// The loop does not stop at a match, so when several publishers share the name the
			// last one is returned; null means no file or no match.
			while(iter.hasNext()) {
				XiNode candidateNode = (XiNode)iter.next();
				String subscriberName = ADBMigratorUtil.getXiNodeValue(candidateNode, ADBMigrationConstants.NODE_NAME);
				if (subscriberName.equals(adpterServiceName)) {
					node = candidateNode;

				}
			}
		}
		return node;
	}

	/**
	 * Stores a reference to the named shared connection resource in the poller's adbplugin
	 * resource property.
	 */
	private void linkSharedResource(IMigrationContext context, String sharedConfigName, DataEventPoller dataEventPoller) {
		String resourceRef = MigrationUtils.createResourceReference(context,sharedConfigName, "adbConfigProperty", ADBMigratorUtil.SHAREDRESOURCE_QNAME);
		dataEventPoller.setAdbpluginResource(resourceRef);
	}

	/**
	 * Subscriber migration never requests an extra process, so the getters for an additional
	 * activity, type and process return null.
	 */
	@Override
	public boolean isAdditionalProcessStartedRequired(IMigrationContext migrationContext,
			ConfigProps configProps, ActivityReport activityReport, String activityName, String paletteName)
					throws UnSupportedMigrationException {
		return false;
	}

	@Override
	public EObject getAdditionalActivity(IMigrationContext migrationContext, ConfigProps configProps,
			ActivityReport activityReport, String activityName, String paletteName)
					throws UnSupportedMigrationException {
		return null;
	}

	@Override
	public String get6xAdditionalActivityType(IMigrationContext migrationContext, ConfigProps configProps,
			ActivityReport activityReport, String activityName, String paletteName)
					throws UnSupportedMigrationException {
		return null;
	}

	/**
	 * Prefers the instance factory registered for the DataEventPoller model, which may prepare
	 * defaults, and falls back to the plain EMF factory when no model helper is registered.
	 */
	private DataEventPoller createDataEventPollerActivity() {
		BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE.getExtension(ADBPluginPackage.eINSTANCE.getDataEventPoller());
		BWActivityModelHelper activityModelHelper = modelExtension.getModelHelper();
		DataEventPoller dataEventPoller = null;
		if (activityModelHelper != null){
			dataEventPoller = (DataEventPoller) activityModelHelper.createInstance();	
		}
		else {
			dataEventPoller = ADBPluginFactory.eINSTANCE.createDataEventPoller();
		}	

		return dataEventPoller;
	}

	@Override
	public String getAdditionalProcessNcName(IMigrationContext migrationContext, ConfigProps configProps,
			ActivityReport activityReport, String activityName, String paletteName) throws UnSupportedMigrationException{
		return null;
	}

	/**
	 * Second pass: repeats the value lookup of setDataEventPollerProperties but acts only on
	 * global-variable references, binding them as module properties; depends on iMigContext,
	 * jsonMap, logger, dataEventPollerActivity and isMapperEnabled set by the first overload, and
	 * always returns null.
	 */
	@Override
	public Map<Byte, EAttribute> migrateActivity(ConfigProps configProps, ActivityReport activityReport) throws UnSupportedMigrationException {
		String adapterService = configProps.getPropertyValueAsString((byte) 11);
		if (adapterService != null) {
			XiNode publisherNode = getPublisherNode(adapterService, iMigContext);
			//set record per event  with warning
			String recordPerEvent = ADBMigratorUtil.getXiNodeValue(publisherNode, ADBMigrationConstants.P_GROUP_SIZE);
			if ((jsonMap!=null) && (!ADBMigratorUtil.isEmpty(jsonMap.get("RECORDPEREVENT")))) {
				recordPerEvent = jsonMap.get("RECORDPEREVENT");
			}

			// Integer references are validated through the variable's default value but the
			// reference text itself is stored; a default of "5" binds the property, while "0" or
			// "abc" only log.
			if (com.tibco.bw.migration.util.MigrationUtils.isGlobalVariableReference(recordPerEvent)) {
				String gvName = com.tibco.bw.migration.util.MigrationUtils.getGlobalVariableName(recordPerEvent);
				IBw5GlobalVariables globalVariables = iMigContext.getGlobalVariables();
				// No global variables, or an unknown variable name, silently skips the property.
				if(globalVariables != null) {
					IBw5GlobalVariable globalVariable = globalVariables.getGlobalVariable(gvName);
					if(globalVariable != null) {
						int value = 0;
						try{
							value = Integer.parseInt(globalVariable.getDefaultValue());
						} catch (Exception e) {
							logger.error(MessageFormat.format(Messages.getString("Exception"), e.getMessage()));
						}
						if(value >=1) {
							ADBMigratorUtil.setModulePropertyForActivity(iMigContext, dataEventPollerActivity, ADBPluginPackage.eINSTANCE.getDataEventPoller_RecordPerEvent(), recordPerEvent, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
						} else {
							String logMsgComplete = Messages.getString("migration.subtask.invalid_recordPerEvent.message");
							logger.info(logMsgComplete);
						}
					}
				}

			}
			//Set PollingInterval
			String pollingInterval = ADBMigratorUtil.getXiNodeValue(publisherNode,ADBMigrationConstants.P_POLLING_INTERVAL);
			if ((jsonMap!=null) && (!ADBMigratorUtil.isEmpty(jsonMap.get("POLLINGINTERVAL")))) {
				pollingInterval = jsonMap.get("POLLINGINTERVAL");
			}

			if (com.tibco.bw.migration.util.MigrationUtils.isGlobalVariableReference(pollingInterval)) {
				String gvName = com.tibco.bw.migration.util.MigrationUtils.getGlobalVariableName(pollingInterval);
				IBw5GlobalVariables globalVariables = iMigContext.getGlobalVariables();
				if(globalVariables != null) {
					IBw5GlobalVariable globalVariable = globalVariables.getGlobalVariable(gvName);
					if(globalVariable != null) {
						int value = 0;
						try{
							value = Integer.parseInt(globalVariable.getDefaultValue());
						} catch (Exception e) {
							logger.error(MessageFormat.format(Messages.getString("Exception"), e.getMessage()));
						}
						if(value >=1) {
							ADBMigratorUtil.setModulePropertyForActivity(iMigContext, dataEventPollerActivity, ADBPluginPackage.eINSTANCE.getDataEventPoller_PollingInterval(), pollingInterval, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
						} else {
							String logMsgComplete = Messages.getString("migration.subtask.invalid_pollingInterval.message");
							logger.info(logMsgComplete);
						}
					}
				}
			}
			//Set Polling Batch Size
			String maxRows = ADBMigratorUtil.getXiNodeValue(publisherNode, ADBMigrationConstants.P_POLLING_BATCH_SIZE);
			if((jsonMap!=null) && (!ADBMigratorUtil.isEmpty(jsonMap.get("POLLINGBATCHSIZE")))) {
				maxRows = jsonMap.get("POLLINGBATCHSIZE");
			}

			if (com.tibco.bw.migration.util.MigrationUtils.isGlobalVariableReference(maxRows)) {
				String gvName = com.tibco.bw.migration.util.MigrationUtils.getGlobalVariableName(maxRows);
				IBw5GlobalVariables globalVariables = iMigContext.getGlobalVariables();
				if(globalVariables != null) {
					IBw5GlobalVariable globalVariable = globalVariables.getGlobalVariable(gvName);
					if(globalVariable != null) {
						int value = 0;
						try{
							value = Integer.parseInt(globalVariable.getDefaultValue());
						} catch (Exception e) {
							logger.error(MessageFormat.format(Messages.getString("Exception"), e.getMessage()));
						}
						if(value >=1) {
							ADBMigratorUtil.setModulePropertyForActivity(iMigContext, dataEventPollerActivity, ADBPluginPackage.eINSTANCE.getDataEventPoller_PollingBatchSize(), maxRows, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
						} else  {
							String logMsgComplete = Messages.getString("migration.subtask.invalid_pollingBatchSize.message");
							logger.info(logMsgComplete);
						}
					}
				}
			}
			//Set MutexName
			String mutexName = ADBMigratorUtil.getXiNodeValue(publisherNode, ADBMigrationConstants.P_MUTEX_NAME);
			if((jsonMap!=null) && (!ADBMigratorUtil.isEmpty(jsonMap.get("LOADMUTEXNAME")))) {
				mutexName = jsonMap.get("LOADMUTEXNAME");
			}
			
			// String and boolean references are bound without checking the variable's default
			// value.
			if (com.tibco.bw.migration.util.MigrationUtils.isGlobalVariableReference(mutexName)) {
				ADBMigratorUtil.setModulePropertyForActivity(iMigContext, dataEventPollerActivity, ADBPluginPackage.eINSTANCE.getDataEventPoller_LoadMutexName(), mutexName, PropertyTypeQnameConstants.STRING_PRIMITIVE);
			}

			//Set Load Balancing Enable
			String loadBalancing = ADBMigratorUtil.getXiNodeValue(publisherNode, ADBMigrationConstants.P_ENABLE_LOAD_BALANCING);
			if((jsonMap!=null) && (!ADBMigratorUtil.isEmpty(jsonMap.get("LOADBALANCING")))) {
				loadBalancing = jsonMap.get("LOADBALANCING");
			}
			
			if (com.tibco.bw.migration.util.MigrationUtils.isGlobalVariableReference(loadBalancing)) {
				ADBMigratorUtil.setModulePropertyForActivity(iMigContext, dataEventPollerActivity, ADBPluginPackage.eINSTANCE.getDataEventPoller_LoadBalancing(), loadBalancing, PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE);
			}
			//Set Hint
			if ((jsonMap!=null) && (!ADBMigratorUtil.isEmpty(jsonMap.get("HINT")))) {
				String hint = jsonMap.get("HINT");

				if (com.tibco.bw.migration.util.MigrationUtils.isGlobalVariableReference(hint)) {
					ADBMigratorUtil.setModulePropertyForActivity(iMigContext, dataEventPollerActivity, ADBPluginPackage.eINSTANCE.getDataEventPoller_Hint(), hint, PropertyTypeQnameConstants.STRING_PRIMITIVE);
				}
			}
			//PubAutoNF
			if ((jsonMap!=null) && (!ADBMigratorUtil.isEmpty(jsonMap.get("PUBAUTONF")))) {
				String republishFRec = jsonMap.get("PUBAUTONF");

				if (com.tibco.bw.migration.util.MigrationUtils.isGlobalVariableReference(republishFRec)) {
					ADBMigratorUtil.setModulePropertyForActivity(iMigContext, dataEventPollerActivity, ADBPluginPackage.eINSTANCE.getDataEventPoller_RepublishFRecord(), republishFRec, PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE);
				}
			}
			
			if ((jsonMap!=null) && (!ADBMigratorUtil.isEmpty(jsonMap.get("USENILATTRIBUTE")))) {
				String useNilAttribute = jsonMap.get("USENILATTRIBUTE");

				if (com.tibco.bw.migration.util.MigrationUtils.isGlobalVariableReference(useNilAttribute)) {
					ADBMigratorUtil.setModulePropertyForActivity(iMigContext, dataEventPollerActivity, ADBPluginPackage.eINSTANCE.getDataEventPoller_UseNilAttribute(), useNilAttribute, PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE);
				}
			}
			//RepublishSRecord
			if ((jsonMap!=null) && (!ADBMigratorUtil.isEmpty(jsonMap.get("REPUBLISHSRECORD")))) {
				String republishSRec = jsonMap.get("REPUBLISHSRECORD");

				if (com.tibco.bw.migration.util.MigrationUtils.isGlobalVariableReference(republishSRec)) {
					ADBMigratorUtil.setModulePropertyForActivity(iMigContext, dataEventPollerActivity, ADBPluginPackage.eINSTANCE.getDataEventPoller_RepublishSRecord(), republishSRec, PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE);
				}
			}
			//Original Schema
			if ((jsonMap!=null) && (!ADBMigratorUtil.isEmpty(jsonMap.get("ORIGINALSCHEMA")))) {
				String designTimeSchema = jsonMap.get("ORIGINALSCHEMA");

				if (com.tibco.bw.migration.util.MigrationUtils.isGlobalVariableReference(designTimeSchema)) {
					ADBMigratorUtil.setModulePropertyForActivity(iMigContext, dataEventPollerActivity, ADBPluginPackage.eINSTANCE.getDataEventPoller_DesigntimeOtherSchema(), designTimeSchema, PropertyTypeQnameConstants.STRING_PRIMITIVE);
				}
			}
			//Runtime Schema
			if ((jsonMap!=null) && (!ADBMigratorUtil.isEmpty(jsonMap.get("RUNTIMESCHEMA")))) {
				String runTimeSchema = jsonMap.get("RUNTIMESCHEMA");

				if (com.tibco.bw.migration.util.MigrationUtils.isGlobalVariableReference(runTimeSchema)) {
					ADBMigratorUtil.setModulePropertyForActivity(iMigContext, dataEventPollerActivity, ADBPluginPackage.eINSTANCE.getDataEventPoller_RuntimeOtherSchema(), runTimeSchema, PropertyTypeQnameConstants.STRING_PRIMITIVE);
				}
			}
		}
		// The mapper is only added when the first pass found it enabled in the JSON.
		if(isMapperEnabled)
		{
		SetUpMapperActivity(configProps, activityReport);
		} 
		return null;
	}
	
	/**
	 * Renames the poller to "<report name>-New" with a matching process variable, then adds a
	 * mapper activity for the OutputWrapper element, places it below and right of the poller, and
	 * links the poller to it; requires the first overload to have run.
	 */
	public void SetUpMapperActivity(ConfigProps configProps, ActivityReport activityReport) throws UnSupportedMigrationException
	{
		
		if (iMigContext != null)
		{
			
			IMigrationContextExtension migrationContextExt = (IMigrationContextExtension) iMigContext;
			// Produces the same names as generateWrapperSchema, so schemaName[0] matches the
			// wrapper schema written there.
			String[] schemaName = getBW5SchemaName(iMigContext, activityReport);
			for( int i = 0; i< schemaName.length; i++)
			{
				if ((schemaName[i]!=null) && (schemaName[i].contains("_")))
				{
					schemaName[i] = (schemaName[i]).replace("_","__");
				}
			}
			if (migrationContextExt != null && schemaName.length > 0) 
			{						
				org.eclipse.bpel.model.Process process = migrationContextExt.get6xProcess();
				
				if ((process != null)&&dataEventPollerActivity!=null) {
					Activity activity  = BWProcessHelper.INSTANCE.getActivity(dataEventPollerActivity);
					// A report named "Subscriber" gives "Subscriber-New", adjusted by
					// makeNCNameCompliant where needed.
					String newName = NCNameUtils.makeNCNameCompliant(activityReport.getName() + "-" + "New");
					Scope scope = BWProcessHelper.INSTANCE.getScope(activity);
					
					// The mapper is only added when the poller's scope contains a Flow, since the
					// new link must be created in that flow.
					if (scope != null && scope.getActivity() != null && scope.getActivity() instanceof Flow){
						Flow flow = (Flow) scope.getActivity();	
						if(activity instanceof ReceiveEvent) 
						{
							ReceiveEvent bxEventSource  = (ReceiveEvent) activity;
							// The new variable and the renamed starter variable share the name so
							// the starter's output stays bound to a declared variable.
							BWProcessBuilder.INSTANCE.createVariable(process,newName,false);
							 if (bxEventSource.getVariable() != null)
							 {
								 bxEventSource.getVariable().setName(newName);
							 }
							 activity.setName(newName);
							
	                     
	                             try 
	                     		 {
	                     			// A failure to refresh the activity report is logged and the
	                     			// mapper is still created.
	                     			ModelHelper.INSTANCE.updateActivityReport(bxEventSource); 
	                     		} catch (Exception e) 
	                     		{
	                     			logger.error(MessageFormat.format(Messages.getString("Exception"), e.getMessage()));
	                     		}
						
	                     }
						// The mapper uses the OutputWrapper element of the wrapper schema for the
						// first schema name, with ".aeschema" as the remaining argument.
						Activity targetActivity  = ADBMigratorUtil.createMapperActivity(iMigContext,process, flow,  activityReport,schemaName[0], "OutputWrapper", ".aeschema");
						
						IBw6MigrationContext bw6Context = (IBw6MigrationContext) iMigContext;
						if (bw6Context != null) 
						{
							IProcessMigrationContext pContext = bw6Context
									.getProcessMigrationContext();
							if ((pContext != null) && (activityReport != null)
									&& (activityReport.getActivityDefinition() != null)) 
							{
								int x = activityReport.getActivityDefinition().getX();
								int y = activityReport.getActivityDefinition().getY();
								// Offsets the mapper from the 5.x activity position, e.g. (100,
								// 200) becomes (170, 280).
								pContext.setAcitivtyDiagramXYPosition(targetActivity.getName(), (x+70), (y+80));
							}
						}
						// Links the poller to the mapper inside the flow.
						BWProcessBuilder.INSTANCE.createLink(flow, activity, targetActivity);

					}
				}
			
		}
	}
		
		
	}
	
	
	
	/**
	 * Collects schema names from the outputMeta config value; never returns null, and gives an
	 * empty array when the value is missing or empty.
	 */
	private String[] getBW5SchemaName(IMigrationContext context, ActivityReport activityReport) {
		String[] schemaName = null;
		List<String> schemaNameList = new ArrayList<String>();
		XiNode outputMetaNode = null;

		if ((activityReport.getActivity() != null) && (activityReport.getActivity().getConfigParms() != null)) 
		{
			outputMetaNode = XiChild.getChild(activityReport.getActivity().getConfigParms(), ExpandedName.makeName("ae.aepalette.sharedProperties.outputMeta"));
		}
		if (outputMetaNode != null) 
		{
			String aeMetaVal = outputMetaNode.getStringValue();
			if ((aeMetaVal != null) && (aeMetaVal.isEmpty()==false)) 
			{
				String[] hashParts = aeMetaVal.split("#");				
				// Index 0 is skipped because it is the text before the first '#'; each later part
				// without a dot is ignored.
				for (int i=1; i < hashParts.length; i++) 
				{					
					if (hashParts[i].contains(".")) 
					{					
						String[] nameParts = hashParts[i].split("\\.");						
						// The name is the text between the first and second dot, cut at the first
						// '/', e.g. "class.Orders/x" yields "Orders".
						schemaNameList.add(nameParts[1].split("/")[0]);						
					}
				}				
			}
		}
		schemaName = new String[schemaNameList.size()];
		for (int i=0; i<schemaNameList.size(); i++) 
		{
			schemaName[i] = schemaNameList.get(i);
		}			
		return schemaName;
	}
	

	@Override
	public String get6xPluginActivityType(IMigrationContext migrationContext, ConfigProps configProps,
			ActivityReport activityReport, String activityName, String paletteName)
					throws UnSupportedMigrationException {
		// Fixed 6.x activity type identifier for the DataEventPoller created by this migrator.
		return "bw.adbplugin.dataeventpoller";
	}

	@Override
	public String get5xAdapterResourceType(IMigrationContext migrationContext, ConfigProps configProps,
			ActivityReport activityReport, String activityName, String paletteName)
			throws UnSupportedMigrationException {
		return null;
	}

	@Override
	public org.eclipse.bpel.model.Process getAdditionalProcess(IMigrationContext migrationContext,
			org.eclipse.bpel.model.Process process, ConfigProps configProps, ActivityReport activityReport,
			String activityName, String paletteName) throws UnSupportedMigrationException {
		return null;
	}
	/**
	 * Returns the uuid of the first poller in the named connection resource whose name equals the
	 * service name, or null when the resource or poller is not found.
	 */
	private String getServiceUuid(IMigrationContext context, String sharedConfigName , String serviceName) {
		String uuid = null;
		EObject eObject = ModelHelper.INSTANCE.getNamedResource(ADBMigratorUtil.getIProject(context), sharedConfigName);
		if(eObject !=null) {
			NamedResource nsrResource = (NamedResource) eObject;
			ADBPluginConnection adbPluginConnection = (ADBPluginConnection) nsrResource.getConfiguration();
			EList<EventPoller> pollers = adbPluginConnection.getEventPoller();
			Iterator iterator = pollers.iterator();
			while(iterator.hasNext()) {
				EventPoller poller = (EventPoller) iterator.next();
				if(poller.getName().equals(serviceName)) {
					uuid = poller.getUuid();
					return uuid;
				}
			}
		}
		return uuid;
	}
}
