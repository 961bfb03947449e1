/*
 * Converts a 5.x SAP invoke request-response adapter activity into a 6.x InvokeRequestResponse
 * plugin activity. The context-taking migrateActivity creates the model object and copies the
 * operation and connection reference from ConfigProps. When the connection resource yields a JCo
 * destination, it also builds the RFC schema and the InvokeRFC internal configuration. It then
 * applies advanced-tab values from the project's JSON file and, unless that JSON disables the
 * mapper, writes a wrapper XSD into the Schemas folder. The context, names and created activity
 * are kept in instance fields, so the two-argument migrateActivity, which inserts and links a
 * Mapper activity, must run afterwards on the same instance.
 */
package com.tibco.bw.tools.migrator.v6.palette.sap.activities;

import com.sap.conn.jco.JCoDestination;
import com.sap.conn.jco.JCoException;
import com.sap.conn.jco.JCoRepository;
import com.tibco.bw.core.design.model.report.ProcessReportUtils;
import com.tibco.bw.core.design.registry.model.BWActivityModelRegistry;
import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.core.model.registry.activitymodel.BWActivityModelExtension;
import com.tibco.bw.design.api.BWActivityModelHelper;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.IMigrationContextExtension;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.palette.sap.design.util.RFCSchemaBuilder;
import com.tibco.bw.palette.sap.design.util.RecordingCommand;
import com.tibco.bw.palette.sap.design.util.SAPEMFUtil;
import com.tibco.bw.palette.sap.design.util.XSDElementBuilder;
import com.tibco.bw.palette.sap.model.sap.InvokeRequestResponse;
import com.tibco.bw.palette.sap.model.sap.SAPActivity;
import com.tibco.bw.palette.sap.model.sap.SapFactory;
import com.tibco.bw.palette.sap.model.sap.SapPackage;
import com.tibco.bw.palette.sap.model.sap.internalization.InternalConfiguration;
import com.tibco.bw.palette.sap.model.sap.internalization.InternalizationFactory;
import com.tibco.bw.palette.sap.model.sap.internalization.InternalizationPackage;
import com.tibco.bw.palette.sap.model.sap.internalization.InvokeRFC;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection;
import com.tibco.bw.tools.migrator.v6.IProcessMigrationContext;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.activity.AdpInvAdpReqResActyService;
import com.tibco.bw.tools.migrator.v6.palette.sap.Messages;
import com.tibco.bw.tools.migrator.v6.palette.sp.Utils;
import com.tibco.bw.tools.migrator.v6.palette.sap.json.JsonConstants;
import com.tibco.bw.tools.migrator.v6.palette.sap.json.SAPJSONConfigurationReader;
import com.tibco.bw.tools.migrator.v6.palette.sap.utils.SAPMigrationHelper;
import com.tibco.bw.tools.migrator.v6.palette.sap.utils.SAPUtils;
import com.tibco.bx.bpelExtension.extensions.ActivityExtension;
import com.tibco.pe.model.ActivityReport;
import com.tibco.xpd.resources.XpdResourcesPlugin;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.Flow;
import org.eclipse.bpel.model.Scope;
import org.eclipse.bpel.model.Sequence;
import org.eclipse.bpel.model.Variable;
import org.eclipse.bpel.model.impl.FlowImpl;
import org.eclipse.bpel.model.impl.RepeatUntilImpl;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class InvokeRequestResponseActivityMigrator implements AdpInvAdpReqResActyService
{
	
	/**
	 * Shared resource name
	 */
	private static final String SHARED_RESOURCE_NAME = "sapClientConnection"; //$NON-NLS-1$

	/**
	 * Shared resource extension
	 */
	public static final String FILE_NAME_EXTENSION = "sapconnectionResource"; //$NON-NLS-1$

	/**
	 * Set from ConfigProps property 0 in migrateActivity and used only in log messages and JSON
	 * log entries.
	 */
	private String activityName = null;

	private String processName = null;
	
	/**
	 * Saved by the context-taking migrateActivity; the two-argument migrateActivity and
	 * createMapper read it, so they depend on that call having run first.
	 */
	private IMigrationContext iMigContext = null; 

	/**
	 * Activity built by the latest migrateActivity call; generateWrapperSchema and createMapper
	 * read its operation through this field rather than through a parameter.
	 */
	private InvokeRequestResponse reqResAct = null;
	
	/**
	 * Top-level element name in the wrapper schema; createMapper passes the same name to
	 * createMapperActivity, so the two must match.
	 */
	static final String WRAPPER_CLASS_NAME = "aeRequestOutputTypeWrapper";
	
	/**
	 * Start of every element name written into the internal configuration, followed by the
	 * connection name, "/", the operation and "##" plus an element name.
	 */
	static final String SAP_NAMESPACE_PREFIX = "http://www.tibco.com/xmlns/sap/";
	
	
	static final String SAP_REQ_ELEM = "RfcRequest";
	
	static final String SAP_RES_ELEM = "RfcResponse";
	
	static final String SAP_SYSTEM_EXCEP_ELEM = "SAPSystemException";
	
	/**
	 * Name of the complex type that wraps the output element inside the wrapper schema.
	 */
	static final String OUTPUT_ELEM_WRAPPER ="outputElem";
	
	/**
	 * Used both as the inner element name and as its complex type name, which holds a ref to the
	 * RFC reply element.
	 */
	static final String OUTPUT_ELEM_NAME = "aeRequestOutputType";
	
	/**
	 * Relative schemaLocation of the import, so it resolves against the folder the wrapper schema
	 * is written to.
	 */
	static final String BW5_SCHEMA_FILE_NAME = "functionModules.xsd";

	public static final QName SAP_CONNECTION_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/sapconnection",
			"sapClientConnection", "sapconnection");

	/**
	 * <p>
	 * Adapter to Plugin palette migration method
	 * 
	 * @param context
	 *            IMigrationContext refers to the context corresponding to this
	 *            migration task
	 * @param configProps
	 *            ConfigProps refers to the ConfigProps for corresponding 5.X
	 *            activity
	 * @param activityReport
	 *            refers to the activity report
	 * @return the migrated 6.x Invoke Request Response activity
	 * 
	 */
	 
	public EObject migrateActivity(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport)
			throws UnSupportedMigrationException {
		// Stored before anything else so the later two-argument migrateActivity can reach the same
		// context.
		iMigContext = context;
		ILogger logger = context.getLogger();
		activityName = configProps.getPropertyValueAsString((byte) 0);
		processName = context.get5xProcessReport().getName();
					
		InvokeRequestResponse reqres =  createInvokeRequestResponseActivity(logger);
		
		reqres.setBw6Created(false);
		
		// May leave the internal configuration null when no connection, resource or JCo
		// destination is found or an exception is caught; the steps below check for that.
		migrateConfig(reqres, configProps, context, activityReport, logger);
	
		// Log any info
		String logMsg = MessageFormat.format(Messages.getString("migration.subtask.complete.message"), 
				activityName, 	processName);
		logger.info(logMsg);
		
		// Does nothing unless migrateConfig attached an internal configuration.
		setAdvancedTabParameters(context, reqres);
		
		// Must be assigned before generateWrapperSchema runs, because that method reads the
		// operation from this field.
		reqResAct = reqres;
		
		// Container of the internal configuration; null when none was created, which skips wrapper
		// schema generation.
		EObject eObj = reqres.getInternalConfig() != null ? reqres.getInternalConfig().eContainer() : null;
		String adapterService = configProps.getPropertyValueAsString((byte) 11);
		// Resolves the connection name again from property 11, the same way migrateConfig does.
		String connectionName = SAPUtils.getConnectionName(adapterService, context);		
		if(connectionName != null && eObj != null) {
			// Mapper defaults to enabled: with no JSON file the schema is always generated, and
			// with the file present the JSON flag decides.
			boolean isMapperEnabled = true;
			String projectPath = context.getSourceProjectDir();
			String jsonPath = projectPath + File.separator + JsonConstants.FILE_NAME;
			File jsonFile = new File(jsonPath);
			if(jsonFile.exists()) {
				isMapperEnabled = SAPJSONConfigurationReader.getmapperEnabledFromJSON(jsonPath, context);
				if(isMapperEnabled) {
					generateWrapperSchema(context, activityReport, eObj, connectionName);
				}
			} else {
				generateWrapperSchema(context, activityReport, eObj, connectionName);
			}
		}
		
		return reqres;
	}

	/**
	 * Writes the wrapper XSD that the Mapper activity uses to type its output. It runs only when
	 * the project has a Schemas folder, the operation is non-empty, the helper returns a path and
	 * no file exists there yet. Existing files are never overwritten. Parser, transformer and I/O
	 * errors are printed and not thrown, so migration continues.
	 */
	private void generateWrapperSchema(IMigrationContext context,
			ActivityReport activityReport,
			EObject eObj,
			String srName) {
		IProject project = SAPUtils.getIProject(context);
		IFolder schemaFolder = project.getFolder("Schemas");
		if(schemaFolder.exists()) {
			String operationName = reqResAct.getOperation();
			if(operationName != null && !operationName.isEmpty() ) {
				String localEdit = operationName;
				// Underscores are doubled before building the schema name, e.g. operation "BAPI_X"
				// gives localEdit "BAPI__X" and schemaName
				// "__caret_reply_caret_BAPI__X_caret_BAPI__X"; createMapper derives the same name
				// the same way.
				if(localEdit.contains("_")) {
					localEdit = localEdit.replace("_", "__");
				}
				String schemaName = "__caret_reply_caret_"+localEdit+"_caret_"+localEdit;
				String newfilePath = SAPMigrationHelper.getWrapperSchemaPath(context, activityReport, schemaName, 
						"functionModules.aeschema");
				if(newfilePath != null) {
					File file = new File(newfilePath);
					if(!file.exists()) {
						// Create the wrapper schema file only when it is not there yet
						try {
							// The file is created before its content is built, so once this
							// succeeds the exists check above skips this path on later calls even
							// if writing the content fails.
							file.createNewFile();
							DocumentBuilderFactory fact = DocumentBuilderFactory.newInstance();
							try {
								// Its value is appended to the imported namespace; when it is null
								// no content is written and the created file stays empty.
								String functionModulesPath = SAPMigrationHelper.getFunctionModulesPath(context, activityReport);
								if(functionModulesPath != null) {
									DocumentBuilder docBuilder = fact.newDocumentBuilder();
									Document doc = docBuilder.newDocument();
									// Root xsd:schema element; elementFormDefault unqualified
									// means local elements carry no namespace.
									Element root = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "xsd:schema");
									root.setAttribute("elementFormDefault", "unqualified");
									// Binds ns0 to the imported namespace so the ref built further
									// down resolves into the imported schema.
									root.setAttribute("xmlns:ns0","http://www.tibco.com/xmlns/ae2xsd/2002/05"+functionModulesPath);
									// tns and targetNamespace are the same string:
									// SAP_NAMESPACE_PREFIX + srName + "/" + the raw operation name
									// + "-Mapper1", so the "tns:" type references below resolve
									// inside this schema.
									root.setAttribute("xmlns:tns","http://www.tibco.com/xmlns/sap/"+srName+"/"+operationName+"-Mapper1");
									root.setAttribute("targetNamespace","http://www.tibco.com/xmlns/sap/"+srName+"/"+operationName+"-Mapper1");
									doc.appendChild(root);
									// Schema elements are created through XSDElementBuilder with
									// the "xsd:" prefix and this document passed in.
									XSDElementBuilder elemBld = new XSDElementBuilder("xsd:", doc, eObj);
									Element importElem = elemBld.createElement("import");
									importElem.setAttribute("namespace", "http://www.tibco.com/xmlns/ae2xsd/2002/05"+functionModulesPath);
									importElem.setAttribute("schemaLocation", BW5_SCHEMA_FILE_NAME);
									root.appendChild(importElem);
									// Produces the chain aeRequestOutputTypeWrapper element of
									// type outputElem, a sequence holding aeRequestOutputType of
									// type aeRequestOutputType, which in turn refers to the
									// imported reply element.
									Element wrapperElem = elemBld.createElement("element");
									wrapperElem.setAttribute("name", WRAPPER_CLASS_NAME);
									wrapperElem.setAttribute("type", "tns:"+OUTPUT_ELEM_WRAPPER);
									root.appendChild(wrapperElem);
									Element complexElement = elemBld.createElement("complexType");
									complexElement.setAttribute("name", OUTPUT_ELEM_WRAPPER);
									Element seqElement = elemBld.createElement("sequence");
									Element element = elemBld.createElement("element");
									element.setAttribute("name", OUTPUT_ELEM_NAME);
									element.setAttribute("type", "tns:"+OUTPUT_ELEM_NAME);
									seqElement.appendChild(element);
									complexElement.appendChild(seqElement);
									root.appendChild(complexElement);
									Element complexElement1 = elemBld.createElement("complexType");
									complexElement1.setAttribute("name", OUTPUT_ELEM_NAME);
									Element seqElement1 = elemBld.createElement("sequence");
									Element element1 = elemBld.createElement("element");
									// The ref uses the doubled-underscore schemaName, not the raw
									// operation, so it names the element in the imported schema.
									element1.setAttribute("ref", "ns0:"+schemaName);
									seqElement1.appendChild(element1);
									complexElement1.appendChild(seqElement1);
									root.appendChild(complexElement1);
									TransformerFactory factory = TransformerFactory.newInstance();
									try {
										Transformer tran = factory.newTransformer();
										// Sets a four-space indent for transformers that honour
										// this output key; INDENT yes turns indentation on.
										tran.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
										tran.setOutputProperty(OutputKeys.INDENT, "yes");
										DOMSource domSource = new DOMSource(doc);
										// Serialises the whole DOM into the file created above.
										tran.transform(domSource, new StreamResult(file));
									} catch (TransformerConfigurationException e) {
										e.printStackTrace();
									} catch (TransformerException e) {
										e.printStackTrace();
									}
									
								}
							} catch (ParserConfigurationException e) {
								e.printStackTrace();
							}
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
	}

	/**
	 * Copies JSON advanced-tab values onto the InvokeRFC internal configuration. Each non-empty
	 * entry is first recorded through addJSONLoggerForActivity. The commit-expiry key is parsed as
	 * an integer; the transactional, context-end and auto-commit keys are parsed as booleans. Any
	 * other non-empty key is logged but changes nothing, and empty values are skipped entirely.
	 */
	private void setAdvancedTabParameters(IMigrationContext context, InvokeRequestResponse reqres) {
		if(reqres.getInternalConfig() != null) {
			Map<String,String> hmap = getJsonProperties(context);
			String bTransactional = "";
			ILogger logger = context.getLogger();
			if(hmap != null) {
				for (Map.Entry<String, String> e : hmap.entrySet()) {
					bTransactional = e.getValue();
					if(JsonConstants.INVOKE_RFC_COMMITEXPIRY.equals(e.getKey())) {
						if (!Utils.isEmpty(bTransactional)){
							SAPUtils.addJSONLoggerForActivity(context, JsonConstants.BW_PLUGIN_SAP, JsonConstants.INVOKE_RFC_BAPI_INSAP, 
									e.getKey(), bTransactional, activityName, processName);
							// Fallback when the value cannot be parsed, e.g. "abc" logs the
							// invalid-input message and sets commit expiry to 30000, while "60000"
							// sets 60000.
							Integer value = 30000;
							try{ 
								value = Integer.parseInt(bTransactional); 
							} catch (NumberFormatException e1) {
								String logMsg = MessageFormat.format(Messages.getString("migration.subtask.json.invalid.input.error"), 
										e.getKey(), bTransactional);
								logger.info(logMsg);
							}
							EStructuralFeature regresCommitExpiry = InternalizationPackage.eINSTANCE.getInvokeRFC_CommitExpiry();
							reqres.getInternalConfig().eSet(regresCommitExpiry, value);
						}
					} else {
						if (!Utils.isEmpty(bTransactional)){
							SAPUtils.addJSONLoggerForActivity(context, JsonConstants.BW_PLUGIN_SAP, JsonConstants.INVOKE_RFC_BAPI_INSAP, 
									e.getKey(), bTransactional, activityName, processName);
						// Boolean.parseBoolean yields true only for "true" in any case; any other
						// text, such as "yes", sets the field to false.
						Boolean value = Boolean.parseBoolean(bTransactional);
						if(JsonConstants.INVOKE_RFC_BTRANSACTIONAL.equals(e.getKey())) {
							EStructuralFeature regresTransactional = 
									InternalizationPackage.eINSTANCE.getInvokeRFC_BTransactional();
							reqres.getInternalConfig().eSet(regresTransactional, value);
						} else if (JsonConstants.INVOKE_RFC_BCONTEXTEND.equals(e.getKey())) {
							EStructuralFeature regresContext = InternalizationPackage.eINSTANCE.getInvokeRFC_BContextEnd();
							reqres.getInternalConfig().eSet(regresContext, value);
						} else if (JsonConstants.INVOKE_RFC_BAUTOCOMMIT.equals(e.getKey())) {
							EStructuralFeature regresAutoCommit = InternalizationPackage.eINSTANCE.getInvokeRFC_BAutoCommit();
							reqres.getInternalConfig().eSet(regresAutoCommit, value);
							}
						}
					}
				}
			}	
		}
	}
	
	/**
	 * Prefers the registered model helper's createInstance and falls back to the plain EMF factory
	 * when the helper is null. Only a creation message is logged; no properties are set here.
	 */
	private InvokeRequestResponse createInvokeRequestResponseActivity(ILogger logger) {
		
		String logMsg = MessageFormat.format(Messages.getString("migration.subtask.createActivity.message"), 
				activityName, 	processName);
		logger.info(logMsg);
		
		BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE.getExtension(
				SapPackage.eINSTANCE.getInvokeRequestResponse());
		BWActivityModelHelper activityModelHelper = modelExtension.getModelHelper();
		InvokeRequestResponse reqres = null;
		if (activityModelHelper != null) {
			reqres = (InvokeRequestResponse) activityModelHelper.createInstance();
		} else {
			reqres = SapFactory.eINSTANCE.createInvokeRequestResponse();
		}
					
		return reqres;
	}
	
	/**
	 * Fills the activity from ConfigProps: property 46 becomes the operation and property 11 the
	 * adapter service, from which the connection name is derived. The RFC schema is fetched only
	 * when an SAPConnection resource exists and a JCo destination initialises. JCo and other
	 * exceptions are printed and logged, never rethrown, so the activity is still returned with
	 * whatever was set before the failure.
	 */
	private void migrateConfig(InvokeRequestResponse reqres,
			ConfigProps configProps, IMigrationContext context, ActivityReport activityReport, ILogger logger) {
		
		String logMsg = MessageFormat.format(Messages.getString("migration.subtask.migrateProperties.message"), 
				activityName, 	processName);
		logger.info(logMsg);
		String schemaName = configProps.getPropertyValueAsString((byte) 46);
		if(schemaName!=null){
			// The operation has to be set before setInternalConfiguration and RFCSchemaBuilder
			// run, as both read reqres.getOperation().
			reqres.setOperation(schemaName);
		}
		String adapterService = configProps.getPropertyValueAsString((byte) 11);
		if(adapterService != null){
			// Add the shared resource.
			String connectionName = SAPUtils.getConnectionName(adapterService, context);
			// Connection reference is set even when no SAPConnection resource is found below.
			reqres.setConnectionReference(SAPMigrationHelper.getSharedResourceRefForSAPConnection(context, 
					connectionName));
			IProject proj = SAPUtils.getIProject(context);
			// Get the connection         
			 SAPConnection sapConnection = SAPMigrationHelper.getSAPConnectionResource(context, connectionName);
				try {
					if (sapConnection != null){
					// Initialize the JCODestination Factory and get the JCo Destination
					JCoDestination dest = SAPMigrationHelper.initialize(sapConnection, context);
					if(dest != null){
					JCoRepository repo = dest.getRepository();
					SAPEMFUtil.setMinOccurs(reqres,false);
					
					String logFetchMsg = MessageFormat.format(Messages.getString("migration.subtask.fetchSchema.message"), 
											activityName, 	processName);
					logger.info(logFetchMsg);
					// Attaches the InvokeRFC configuration before schema parsing; it is created
					// only if the activity has none yet.
					setInternalConfiguration(reqres, connectionName);
					
					
					// Parse the schema and build the schema.
					
					 RFCSchemaBuilder rfcBld = new RFCSchemaBuilder(repo, reqres.getOperation(),
							 reqres, connectionName, dest, proj);
					 
					 // Parsing produces the schema whose path is read right after.
					 rfcBld.parseRFCSchema();
					 final String schemaPath = rfcBld.getSchemaPath();
					 // The path is set directly and then again through a recording command on the
					 // editing domain before saving.
					 reqres.setSchemaPath(schemaPath);
					 TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) WorkingCopyUtil
								.getEditingDomain(reqres);
					 // Falls back to the plugin's shared editing domain when the activity has no
					 // working-copy domain.
					 if (editingDomain == null) {
							editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
					}
					 SAPEMFUtil.execute(false,editingDomain, new RecordingCommand() {
							
							protected void doExecute() {
								EStructuralFeature feature1 = SapPackage.eINSTANCE.getSAPActivity_SchemaPath();
								reqres.eSet(feature1, schemaPath);
							}
						});
					// Persists the activity after the schema path command has run.
					SAPEMFUtil.save(reqres);
					 
					}
				}
			} catch (JCoException e) {
				// JCo failures are logged with the exception message; any other exception is
				// logged with the operation name, which may be null.
				e.printStackTrace();
				logMsg = MessageFormat.format(Messages.getString("migration.subtask.error.message"), 
						e.getMessage());
				logger.error(logMsg);
			}
			catch (Exception e) {
				e.printStackTrace();
				logMsg = MessageFormat.format(Messages.getString("migration.subtask.fetchSchema.message.error"), 
						schemaName);
				logger.error(logMsg);
			}   
		} else {
			logMsg = MessageFormat.format(Messages.getString("migration.subtask.noServiceDefined.message"), 
					activityName,	processName);
			logger.info(logMsg);
		}
	}
	
	
	/**
	 * Attaches a new InvokeRFC internal configuration and fills its element names, but only when
	 * the activity has no configuration yet and is an InvokeRequestResponse. It runs two recording
	 * commands in turn: one attaches the configuration, and the other reads it back and sets the
	 * input, output and error element names and the connection reference name. For connection
	 * "conn" and operation "BAPI_X", the input becomes SAP_NAMESPACE_PREFIX +
	 * "conn/BAPI_X##RfcRequest".
	 */
	public static void setInternalConfiguration(final SAPActivity sapActivity, final String connectionName) {

		final InternalConfiguration config = sapActivity.getInternalConfig();
		TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) WorkingCopyUtil
				.getEditingDomain(sapActivity);

		if (editingDomain == null) {
			editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
		}

		if ((config == null) && (sapActivity instanceof InvokeRequestResponse)) {
			final String connName = connectionName;
			final InternalConfiguration internalConfig = InternalizationFactory.eINSTANCE.createInvokeRFC();
			SAPEMFUtil.execute(false, editingDomain, new RecordingCommand() {
				protected void doExecute() {

					EStructuralFeature featureInter = SapPackage.eINSTANCE.getSAPActivity_InternalConfig();
					sapActivity.eSet(featureInter, internalConfig);
				}
			});
			// Re-read after the first command so the second command writes to the configuration
			// now attached to the activity.
			final InternalConfiguration config1 = sapActivity.getInternalConfig();
			
			SAPEMFUtil.execute(false,editingDomain, new RecordingCommand() {
				
				protected void doExecute() {
								
					String in = null;
					String out = null;
					String error = null;

					EStructuralFeature featureIn = InternalizationPackage.eINSTANCE
							.getInternalConfiguration_InputXsdElement();
					EStructuralFeature featureOut = InternalizationPackage.eINSTANCE
							.getInternalConfiguration_OutputXsdElement();
					EStructuralFeature featureError = InternalizationPackage.eINSTANCE
							.getInternalConfiguration_ErrorXsdElement();

							
						if (sapActivity instanceof InvokeRequestResponse){
							InvokeRequestResponse reqres = (InvokeRequestResponse) sapActivity;
							in = SAP_NAMESPACE_PREFIX +connName + "/" + reqres.getOperation()+"##"+SAP_REQ_ELEM;
							out = SAP_NAMESPACE_PREFIX +connName + "/" + reqres.getOperation()+"##"+SAP_RES_ELEM;
							error= SAP_NAMESPACE_PREFIX +connName + "/" + reqres.getOperation()+"##"+SAP_SYSTEM_EXCEP_ELEM;
							config1.eSet(featureIn, in);
							config1.eSet(featureOut, out);
							config1.eSet(featureError, error);
							
							EStructuralFeature featureConnRefName = InternalizationPackage.eINSTANCE
									.getInvokeRFC_ConnRefName();
							((InvokeRFC) config1).eSet(featureConnRefName, connName);
					}
				}
			});
	
			}
	}
	
	/**
	 * <p>
	 * Adapter to Plugin resource migration method
	 * 
	 * @param context
	 *            refers to the context corresponding to this migration task
	 * @param configProps
	 *            refers to the ConfigProps for corresponding 5.X activity
	 * @param activityReport
	 *            refers to the activity report
	 * @param curr5xResType
	 *            refers to the 5.X resourcetype
	 * @param curr6xActivityID
	 *            refers to 6x activity id for the corresponding 5x activity id
	 * @return always null
	 * 
	 */

	public String get5xAdapterResourceType(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport,
			String curr5xResType, String curr6xActivityID) throws UnSupportedMigrationException {
		// Always returns null.
		return null;
	}
	
	/**
	 * <p>
	 * Adapter to Plugin resource migration method.
	 * 
	 * @param context
	 *            refers to the context corresponding to this migration task
	 * @param configProps
	 *            refers to the ConfigProps for corresponding 5.X activity
	 * @param activityReport
	 *            refers to activity report
	 * @param curr5xResType
	 *            refers to the 5.X resourcetype
	 * @param curr6xActivityID
	 *            refers to 6x activity id for the corresponding 5x activity id
	 * @return type of the corresponding 6x plugin activity
	 * 
	 */
	
	public String get6xPluginActivityType(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport, String curr5xResType,
			String curr6xActivityID) throws UnSupportedMigrationException {
		// Same 6.x activity type string for every input.
		return "bw.sap.InvokeRequestResponse";
	}

	/**
	 * <p>
	 * Adapter to Plugin additional activity type.
	 * 
	 * @param context
	 *            refers to the context corresponding to this migration task
	 * @param configProps
	 *            refers to the ConfigProps for corresponding 5.X activity
	 * @param activityReport
	 *            refers to the Activity report
	 * @param curr5xResType
	 *            refers to the 5.X resourcetype from ActivityConfig
	 * @param curr6xActivityID
	 *            refers to 6x activity id for the corresponding 5x activity id
	 * @return always null, there is no additional activity
	 * 
	 */
	
	public String get6xAdditionalActivityType(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport, String curr5xResType,
			String curr6xActivityID) throws UnSupportedMigrationException {
		return null;
	}

	/**
	 * <p>
	 * Adapter to Plugin additional activity.
	 * 
	 * @param context
	 *            refers to the context corresponding to this migration task
	 * @param configProps
	 *            refers to the ConfigProps for corresponding 5.X activity
	 * @param activityReport
	 *            refers to activity report
	 * @param curr5xResType
	 *            refers to the 5.X resourcetype
	 * @param curr6xActivityID
	 *            refers to 6.x activity id for the corresponding 5.x activity
	 *            id
	 * @return always null, there is no additional activity
	 * 
	 */
	
	public EObject getAdditionalActivity(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport, String curr5xResType,
			String curr6xActivityID) throws UnSupportedMigrationException {		
			return null;		
		
	}

	/**
	 * <p>
	 * Adapter to Plugin additional process started method.
	 * 
	 * @param curr5xResType
	 *            refers to the 5.X resourcetype from ActivityConfig
	 * @param curr6xActivityID
	 *            refers to 6x activity id for the corresponding 5x activity id
	 * @return always false, no additional process is started
	 * 
	 */
	
	public boolean isAdditionalProcessStartedRequired(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport,
			String curr5xResType, String curr6xActivityID) throws UnSupportedMigrationException {
		return false;
	}
	/**
	 * Creates the mapper activity after the migrated activity unless the JSON
	 * configuration disables it.
	 * 
	 * @param configProps
	 * @param activityReport
	 * @return always null
	 * @throws UnSupportedMigrationException
	 */
	
	public Map<Byte, EAttribute> migrateActivity(ConfigProps configProps,ActivityReport activityReport)
															throws UnSupportedMigrationException {										
		// Same JSON gating as the context-taking migrateActivity: no JSON file means the mapper is
		// created, otherwise the JSON flag decides. It uses the saved iMigContext and always
		// returns null.
		boolean isMapperEnabled = true;
		String projectPath = iMigContext.getSourceProjectDir();
		String jsonPath = projectPath + File.separator + JsonConstants.FILE_NAME;
		File jsonFile = new File(jsonPath);
		if(jsonFile.exists()) {
			isMapperEnabled = SAPJSONConfigurationReader.getmapperEnabledFromJSON(jsonPath, iMigContext);
			if(isMapperEnabled) {
				createMapper(activityReport);			}
			
		} else {
			createMapper(activityReport);
		}
		return null;
	}
	
	/**
	 * @param activityReport
	 */
	private void createMapper(ActivityReport activityReport) {
		// Renames the migrated activity and its variables, creates a Mapper activity typed by the
		// wrapper element and links the migrated activity to it. The surrounding flow is either
		// the scope's own Flow or a Flow nested in a RepeatUntil within the scope's Sequence.
		// Nothing happens when no 6.x process or no scope is available.
		IMigrationContextExtension migrationContextExt = (IMigrationContextExtension) iMigContext;
			  if (migrationContextExt != null) {
				  org.eclipse.bpel.model.Process process = migrationContextExt.get6xProcess();
				  if (process != null) {
					  Activity activity = BWProcessHelper.INSTANCE.getActivity(reqResAct);

					  // update activity name, input and output variables
					  String newName = NCNameUtils.makeNCNameCompliant(activityReport.getName()+"-New");
					  if (activity instanceof ActivityExtension) {
							ActivityExtension actExt = (ActivityExtension) activity;
							// Variables are looked up under their old names before the activity is
							// renamed, so setVariableName below renames the same variable objects.
							Variable inputVar = BWProcessHelper.INSTANCE.getVariable(process,
									actExt.getInputVariable());
							Variable outputVar = BWProcessHelper.INSTANCE.getVariable(process,
									actExt.getOutputVariable());
							activity.setName(newName);
							actExt.setInputVariable(NCNameUtils.makeNCNameCompliant(activity.getName()+"-input"));
							actExt.setOutputVariable(NCNameUtils.makeNCNameCompliant(activity.getName()));
							// Refreshes the activity report after the name and variable changes.
							ModelHelper.INSTANCE.updateActivityReport(activity);
							BWProcessBuilder.INSTANCE.setVariableName(inputVar, actExt.getInputVariable());
							BWProcessBuilder.INSTANCE.setVariableName(outputVar, actExt.getOutputVariable());
					  }
					  
					  // add connLink in case of introducing mapper
					  Scope scope = BWProcessHelper.INSTANCE.getScope(activity);
					  if(scope != null ) {
						  if(scope.getActivity() != null && scope.getActivity() instanceof Flow) {
							  Flow flow = (Flow)scope.getActivity();
							  String operationName = reqResAct.getOperation();
							  if(operationName != null && !operationName.isEmpty() ) {
									String localEdit = operationName;
									if(localEdit.contains("_")) {
										localEdit = localEdit.replace("_", "__");
									}
									// Must produce the same name as generateWrapperSchema so the
									// mapper refers to the element written into the wrapper
									// schema.
									String schemaName = "__caret_reply_caret_"+localEdit+"_caret_"+localEdit;
									Activity targetActivity = SAPMigrationHelper.createMapperActivity(iMigContext,process,
											flow,activityReport, schemaName, WRAPPER_CLASS_NAME, "functionModules.aeschema");
									// A failure to update the mapper's report is logged and does
									// not stop linking.
									try {
										ProcessReportUtils.updateReport(targetActivity);
									} catch (Exception e) {
										String logMsgErr = MessageFormat.format(Messages.getString("migration.subtask.error.message"), 
												e.getMessage());
										iMigContext.getLogger().error(logMsgErr);
									}
									IBw6MigrationContext bw6Context = (IBw6MigrationContext) iMigContext;
									if (bw6Context != null) {
										IProcessMigrationContext pContext = bw6Context.getProcessMigrationContext();
										if (pContext != null) {
											int x = activityReport.getActivityDefinition().getX();
											int y = activityReport.getActivityDefinition().getY();
												// Records the rename from the 5.x name to newName
												// and places it at (x-20, y-20), e.g. 200,100
												// becomes 180,80.
												pContext.addRenamedActivityEntry(activityReport.getActivityDefinition().getName(), newName);
												pContext.setAcitivtyDiagramXYPosition(newName, x-20, y-20);
											}
										}
									// Link from the migrated activity to the mapper inside the
									// flow.
									BWProcessBuilder.INSTANCE.createLink(flow, activity, targetActivity);	
							  }							  
						  }
						  if(scope.getActivity() != null && scope.getActivity() instanceof Sequence) {
							  Sequence sequence = (Sequence)scope.getActivity();
							  Flow flow = null;
							  // Each RepeatUntil whose child is a Flow replaces the previous
							  // match, so the last one wins; with no match flow stays null and is
							  // still passed on.
							  for(Activity activity2 : sequence.getActivities()) {
								  if(activity2 instanceof RepeatUntilImpl) {
									  if(((RepeatUntilImpl)activity2).getActivity() instanceof FlowImpl) {
										  flow = (Flow)((RepeatUntilImpl)activity2).getActivity();
									  }
								  }
							  }
							  String operationName = reqResAct.getOperation();
							  if(operationName != null && !operationName.isEmpty() ) {
									String localEdit = operationName;
									if(localEdit.contains("_")) {
										localEdit = localEdit.replace("_", "__");
									}
									String schemaName = "__caret_reply_caret_"+localEdit+"_caret_"+localEdit;
									Activity targetActivity = SAPMigrationHelper.createMapperActivity(iMigContext,process,
											flow,activityReport, schemaName, WRAPPER_CLASS_NAME, "functionModules.aeschema");
									IBw6MigrationContext bw6Context = (IBw6MigrationContext) iMigContext;
									if (bw6Context != null) {
										IProcessMigrationContext pContext = bw6Context.getProcessMigrationContext();
										if (pContext != null) {
											int x = activityReport.getActivityDefinition().getX();
											int y = activityReport.getActivityDefinition().getY();
												pContext.addRenamedActivityEntry(activityReport.getActivityDefinition().getName(), newName);
												pContext.setAcitivtyDiagramXYPosition(newName, x-20, y-20);
											}
										}
									BWProcessBuilder.INSTANCE.createLink(flow, activity, targetActivity);	
							  }
						  }
					 }
				  }
			 }
	}

	/**
	 * <p>
	 * Returns the name of an additional process.
	 * 
	 * @param curr5xResType
	 *            refers to the 5.x resourcetype from ActivityConfig
	 * @return always null, there is no additional process
	 */
	
	public String getAdditionalProcessNcName(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport, String curr5xResType,
			String curr6xActivityID) throws UnSupportedMigrationException {
		return null;
	}

	/**
	 * <p>
	 * Returns an additional Bw6 process.
	 * 
	 * @param context
	 *            refers to the IMigrationContext corresponding to this
	 *            migration task
	 * @param existingProcess
	 *            the existing 6x process
	 * @param configProps
	 *            ConfigProps refers to the ConfigProps for corresponding 5.X
	 *            activity
	 * @param activityReport
	 *            refers to the activity report
	 * @param curr5xResType
	 *            refers to the 5.x resourcetype passed by resource type
	 * @param curr6xActivityID
	 *            refers to 6x activity id for the current activity
	 *            configuration
	 * @return always null, there is no additional process
	 */
	
	public org.eclipse.bpel.model.Process getAdditionalProcess(IMigrationContext context, org.eclipse.bpel.model.Process existingProcess,
			ConfigProps configProps, ActivityReport activityReport, String curr5xResType, String curr6xActivityID)
			throws UnSupportedMigrationException {
				return null;
	}	

	/**
	 * Returns null when the JSON file is missing; otherwise returns the values of the
	 * INVOKE_RFC_BAPI_INSAP section as read by SAPJSONConfigurationReader.
	 */
	public Map<String,String> getJsonProperties(IMigrationContext context) {
		String projectPath = context.getSourceProjectDir();
		String jsonPath = projectPath + File.separator + JsonConstants.FILE_NAME;
		File jsonFile = new File(jsonPath);
		Map<String,String> hmap = null;
		if(jsonFile.exists()) {
			hmap = 
				SAPJSONConfigurationReader.getActivityValuesFromJSON(jsonFile.getPath(), context,
							JsonConstants.INVOKE_RFC_BAPI_INSAP);
		}
		return hmap;
	}

	
	/**
	 * @param sapActivity
	 */
	private void updateInternalConfigAfter(final SAPActivity sapActivity) {
		
		// Sets both the last-for-input and last-for-output flags to true in one recording command,
		// using the configuration's own editing domain or the shared one; it does nothing when
		// there is no configuration.
		final InternalConfiguration config = sapActivity.getInternalConfig();
		if (config != null) {
			TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) WorkingCopyUtil
					.getEditingDomain(config);
			if (editingDomain == null) {
				editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
			}
		
			SAPEMFUtil.execute(false,editingDomain, new RecordingCommand() {
				
				protected void doExecute() {
					EStructuralFeature featureForIn = InternalizationPackage.eINSTANCE
							.getInvokeRFC_BLastForInput();
					EStructuralFeature featureForOut = InternalizationPackage.eINSTANCE
							.getInvokeRFC_BLastForOutput();
					
					config.eSet(featureForIn, true);
					config.eSet(featureForOut, true);
					
				}
			});
	}
	}

	/**
	 * @param sapActivity
	 * @param srName
	 * @param operation
	 * @param isExecutableModule
	 */
	private void updateInternalConfigBefore(final SAPActivity sapActivity, final
			String srName, final String operation, final boolean isExecutableModule) {
		
		// Rewrites the element names and connection reference name on an existing configuration,
		// which must be an InvokeRFC for the cast below. For an executable module the names match
		// setInternalConfiguration; otherwise "/SM" is inserted, e.g. SAP_NAMESPACE_PREFIX +
		// "conn/BAPI_X/SM##RfcRequest".
		final InternalConfiguration config = sapActivity.getInternalConfig();
		if (config != null) {
			TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) WorkingCopyUtil
					.getEditingDomain(config);
			if (editingDomain == null) {
				editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
			}
		
			SAPEMFUtil.execute(false,editingDomain, new RecordingCommand() {
				
				protected void doExecute() {
					
		
					String in = null;
					String out = null;
					String error = null;

					EStructuralFeature featureIn = InternalizationPackage.eINSTANCE
							.getInternalConfiguration_InputXsdElement();
					EStructuralFeature featureOut = InternalizationPackage.eINSTANCE
							.getInternalConfiguration_OutputXsdElement();
					EStructuralFeature featureError = InternalizationPackage.eINSTANCE
							.getInternalConfiguration_ErrorXsdElement();

							
						if (isExecutableModule){
							in = SAP_NAMESPACE_PREFIX +srName + "/" + operation+"##"+SAP_REQ_ELEM;
							out = SAP_NAMESPACE_PREFIX +srName + "/" + operation+"##"+SAP_RES_ELEM;
							error= SAP_NAMESPACE_PREFIX +srName + "/" +operation+"##"+SAP_SYSTEM_EXCEP_ELEM;
						}else{
							in = SAP_NAMESPACE_PREFIX +srName + "/" + operation+"/SM##"+SAP_REQ_ELEM;
							out = SAP_NAMESPACE_PREFIX +srName + "/" + operation+"/SM##"+SAP_RES_ELEM;
							error= SAP_NAMESPACE_PREFIX +srName + "/" + operation+"/SM##"+SAP_SYSTEM_EXCEP_ELEM;
						}
							
						config.eSet(featureIn, in);
						config.eSet(featureOut, out);
						config.eSet(featureError, error);
						
						EStructuralFeature featureConnRefName = InternalizationPackage.eINSTANCE
								.getInvokeRFC_ConnRefName();
						((InvokeRFC) config).eSet(featureConnRefName, srName);
						
				}
			});
	
			}
	}


}
