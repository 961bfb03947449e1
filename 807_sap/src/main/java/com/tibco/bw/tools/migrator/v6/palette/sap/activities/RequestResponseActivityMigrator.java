/*
 * Converts a 5.x SAP request-response server activity into a 6.x RequestResponseServer model and,
 * unless a JSON configuration file in the source project turns the mapper off, adds a mapper
 * activity linked after it. The context-taking migrateActivity must run first: it stores the
 * context, operation name and built model in fields that the two-argument migrateActivity and
 * createMapper read later. On the way it links the shared SAP connection, fetches the RFC schema
 * through a live JCo destination, sets a response timeout from the JSON file, and writes a wrapper
 * XSD into the project's Schemas folder for the mapper to reference. The remaining interface
 * methods, apart from get6xPluginActivityType, return null or false.
 */
package com.tibco.bw.tools.migrator.v6.palette.sap.activities;

import com.sap.conn.jco.JCoDestination;
import com.sap.conn.jco.JCoException;
import com.sap.conn.jco.JCoRepository;
import com.tibco.bw.core.design.registry.model.BWActivityModelRegistry;
import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.core.model.registry.activitymodel.BWActivityModelExtension;
import com.tibco.bw.design.api.BWActivityModelHelper;
import com.tibco.bw.design.field.ActivityReferenceField;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.IMigrationContextExtension;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.palette.sap.design.util.RFCSchemaBuilder;
import com.tibco.bw.palette.sap.design.util.XSDElementBuilder;
import com.tibco.bw.palette.sap.model.sap.RequestResponseServer;
import com.tibco.bw.palette.sap.model.sap.SapFactory;
import com.tibco.bw.palette.sap.model.sap.SapPackage;
import com.tibco.bw.palette.sap.model.sap.internalization.InternalizationPackage;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection;
import com.tibco.bw.tools.migrator.v6.IProcessMigrationContext;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.activity.AdpReqResSrvActyService;
import com.tibco.bw.tools.migrator.v6.palette.sap.Messages;
import com.tibco.bw.tools.migrator.v6.palette.sp.Utils;
import com.tibco.bw.tools.migrator.v6.palette.sap.json.JsonConstants;
import com.tibco.bw.tools.migrator.v6.palette.sap.json.SAPJSONConfigurationReader;
import com.tibco.bw.tools.migrator.v6.palette.sap.utils.SAPMigrationHelper;
import com.tibco.bw.tools.migrator.v6.palette.sap.utils.SAPUtils;
import com.tibco.bx.bpelExtension.extensions.ReceiveEvent;
import com.tibco.pe.model.ActivityReport;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Map;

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
import org.eclipse.bpel.model.Variable;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Migrates SAP Request Response Activity from BW 5.x plug-in to BW 6.x
 * 
 */
public class RequestResponseActivityMigrator implements AdpReqResSrvActyService {

	private String processName = null;
	/**
	 * Set by the context-taking migrateActivity from the model's operation; generateWrapperSchema
	 * and createMapper derive the wrapper schema name from it.
	 */
	private String operationName = null;
	/**
	 * This key and the next are passed to SAPUtils.readProperty to read the operation name from
	 * the 5.x resource.
	 */
	private final String RequestResponseResourceType = "ae.aepalette.aeRRServer";
	private final String RequestResponseSchemaOperationName = "ae.aepalette.aeOpClientReqActivity.ops";
	/**
	 * Kept so the two-argument migrateActivity, which gets no context, can reach it; it stays null
	 * until the context-taking overload has run.
	 */
	private IMigrationContext iMigContext = null;
	protected static ActivityReferenceField replyFor;
	/**
	 * Static, so it is shared by every instance and each migrated activity overwrites the value
	 * used in later log messages.
	 */
	protected static String activityName;
	/**
	 * The model built by the last migrateActivity call; createMapper finds the BPEL activity
	 * through it.
	 */
	private RequestResponseServer reqRespSrv = null;
	final String RequestResponseServer = "bw.sap.RequestResponseServer";
	/**
	 * Names used in the generated wrapper schema: the top-level element, the inner element and
	 * type, and the wrapper complex type; 116 is also passed to createMapperActivity, so both must
	 * agree.
	 */
	static final String WRAPPER_CLASS_NAME = "ProcessStarterOutputWrapper";
	static final String OUTPUT_ELEM_NAME = "ProcessStarterOutput";
	static final String OUTPUT_ELEM_WRAPPER = "outputElem";
	static final String BW5_SCHEMA_FILE_NAME = "functionModules.xsd";

	/**
	 * The method need to return the 5.x activity proxy className. Return null
	 * 
	 */
	@Override
	public String get5xAdapterResourceType(IMigrationContext context,
			ConfigProps configProps, ActivityReport activityReport,
			String curr5xResType, String curr6xActivityID)
			throws UnSupportedMigrationException {
		return null;
	}

	/**
	 * The method need to return the 6.x plug-in activity className.
	 * 
	 */
	@Override
	public String get6xPluginActivityType(IMigrationContext context,
			ConfigProps configProps, ActivityReport activityReport,
			String curr5xResType, String curr6xActivityID)
			throws UnSupportedMigrationException {
		return this.RequestResponseServer;
	}

	/**
	 * This will migrate the properties needed for 6.x SAP Request Response
	 * activity
	 * 
	 */

	@Override
	public EObject migrateActivity(IMigrationContext context,
			ConfigProps configProps, ActivityReport activityReport)
			throws UnSupportedMigrationException {
		iMigContext = context;
		// The value at property index 0 becomes the activity name used in every log message.
		activityName = configProps.getPropertyValueAsString((byte) 0);
		processName = context.get5xProcessReport().getName();
		ILogger logger = context.getLogger();

		// Create the 6.x SAP Request Response activity model

		String logMsg = MessageFormat.format(Messages
				.getString("migration.subtask.createActivity.message"),
				activityName, processName);

		logger.info(logMsg);
		// Uses the registered model helper to create the instance when one exists, and falls back
		// to the plain EMF factory otherwise.
		BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE
				.getExtension(SapPackage.eINSTANCE.getRequestResponseServer());

		BWActivityModelHelper activityModelHelper = modelExtension
				.getModelHelper();

		RequestResponseServer requestResponseServer = null;

		if (activityModelHelper != null) {

			requestResponseServer = (RequestResponseServer) activityModelHelper
					.createInstance();
		} else {

			requestResponseServer = SapFactory.eINSTANCE
					.createRequestResponseServer();
		}

		requestResponseServer.setBw6Created(false);
		// When the adapter service at property index 11 is absent, connectionName stays null, so
		// the connection lookups get null and no wrapper schema is generated.
		String adapterService = configProps
				.getPropertyValueAsString((byte) 11);
		String connectionName = null;
		if (adapterService != null) {
			connectionName = SAPUtils.getConnectionName(adapterService, context);
		}
		// Migrating properties .
		migrateConfigForReqRes(context, requestResponseServer, connectionName,
				activityReport, logger);

		// Setting internal configuration

		SAPMigrationHelper.setInternalConfiguration(requestResponseServer,
				connectionName);

		String logMsgComplete = MessageFormat.format(Messages
				.getString("migration.subtask.complete.message"), activityName,processName);
		logger.info(logMsgComplete);

		// Must follow setInternalConfiguration, because setResponseTimeout writes into the object
		// returned by getInternalConfig.
		setResponseTimeout(context,requestResponseServer);
		// Stored so the later two-argument migrateActivity call can find this model in
		// createMapper.
		reqRespSrv = requestResponseServer;

		/* This is for mapper */
		operationName = requestResponseServer.getOperation();
		// The container of the internal config is handed to XSDElementBuilder when the wrapper
		// schema is built.
		EObject eObj = requestResponseServer.getInternalConfig().eContainer();

		if (connectionName != null) {
			boolean isMapperEnabled = true;
			String projectPath = context.getSourceProjectDir();
			String jsonPath = projectPath + File.separator
					+ JsonConstants.FILE_NAME;
			File jsonFile = new File(jsonPath);

			// Without the JSON file the mapper counts as enabled; with it, the file's setting
			// decides.
			if (jsonFile.exists()) {
				isMapperEnabled = SAPJSONConfigurationReader.getmapperEnabledFromJSON(jsonPath, context);
				if(isMapperEnabled){
					generateWrapperSchema(context, activityReport, eObj,
						connectionName, operationName);
				}
			} else {
				generateWrapperSchema(context, activityReport, eObj,
						connectionName, operationName);
			}
		}
		return requestResponseServer;
	}


	/**
	 * Generates the wrapper schema used by the mapper, if it does not exist yet.
	 * 
	 */
	private void generateWrapperSchema(IMigrationContext context,
			ActivityReport activityReport, EObject eObj, String srName,
			String idocName) {

		IProject project = SAPUtils.getIProject(context);
		IFolder schemaFolder = project.getFolder("Schemas");

		// Nothing is written when the project has no Schemas folder or the operation name is
		// empty.
		if (schemaFolder.exists()) {
			if (operationName != null && !operationName.isEmpty()) {
				/* This is for mapper */
				String localEdit = operationName;
				// Underscores are doubled, so operation Z_RFC gives
				// __caret_request_caret_Z__RFC_caret_Z__RFC; createMapper builds the same name and
				// the two must stay identical.
				if (localEdit.contains("_")) {
					localEdit = localEdit.replace("_", "__");
				}
				String schemaName = "__caret_request_caret_" + localEdit
						+ "_caret_" + localEdit;
				// The path may be null, in which case no file is written.
				String newfilePath = SAPMigrationHelper.getWrapperSchemaPath(context,
						activityReport, schemaName, "functionModules.aeschema");

				if (newfilePath != null) {
					File file = new File(newfilePath);
					// An existing file is left as is, so migrating again does not overwrite it.
					if (!file.exists()) {
						try {
							// The empty file is created first; the transform at the end writes the
							// schema into it.
							file.createNewFile();
							DocumentBuilderFactory fact = DocumentBuilderFactory
									.newInstance();

							try {

								String functionModulesPath = SAPMigrationHelper
										.getFunctionModulesPath(context,
												activityReport);
								if (functionModulesPath != null) {
									DocumentBuilder docBuilder = fact
											.newDocumentBuilder();
									Document doc = docBuilder.newDocument();
									Element root = doc.createElementNS(
											"http://www.w3.org/2001/XMLSchema",
											"xsd:schema");
									root.setAttribute("elementFormDefault",
											"unqualified");

									// The ns0 namespace is the ae2xsd base plus the function
									// modules path; the import at 303 and the ref at 349 must use
									// this same namespace.
									root.setAttribute(
											"xmlns:ns0",
											"http://www.tibco.com/xmlns/ae2xsd/2002/05"
													+ functionModulesPath);

									root.setAttribute("xmlns:tns",
											"http://www.tibco.com/xmlns/sap/"
													+ srName + "/" + idocName
													+ "-Mapper");

									root.setAttribute("targetNamespace",
											"http://www.tibco.com/xmlns/sap/"
													+ srName + "/" + idocName
													+ "-Mapper");

									doc.appendChild(root);

									// Every element this builder creates gets the xsd: prefix
									// matching the root element.
									XSDElementBuilder elemBld = new XSDElementBuilder(
											"xsd:", doc, eObj);

									// import element
									Element importElem = elemBld
											.createElement("import");
									importElem
											.setAttribute(
													"namespace",
													"http://www.tibco.com/xmlns/ae2xsd/2002/05"
															+ functionModulesPath);
									// A relative schemaLocation is resolved against the wrapper
									// file's own location, so functionModules.xsd is expected
									// beside it.
									importElem.setAttribute("schemaLocation",
											BW5_SCHEMA_FILE_NAME);

									root.appendChild(importElem);

									// Element ProcessStarterOutputWrapper of type outputElem
									Element wrapperElem = elemBld
											.createElement("element");
									wrapperElem.setAttribute("name",
											WRAPPER_CLASS_NAME);
									wrapperElem.setAttribute("type",
											"tns:outputElem");
									root.appendChild(wrapperElem);

									// Create complex type outputElem
									Element complexElement = elemBld
											.createElement("complexType");
									complexElement.setAttribute("name",
											OUTPUT_ELEM_WRAPPER);
									Element seqElement = elemBld
											.createElement("sequence");
									Element element = elemBld
											.createElement("element");
									element.setAttribute("name",
											OUTPUT_ELEM_NAME);
									element.setAttribute("type", "tns:"
											+ OUTPUT_ELEM_NAME);
									seqElement.appendChild(element);
									complexElement.appendChild(seqElement);
									root.appendChild(complexElement);

									// Create complex type ProcessStarterOutput
									Element complexElement1 = elemBld
											.createElement("complexType");
									complexElement1.setAttribute("name",
											OUTPUT_ELEM_NAME);
									Element seqElement1 = elemBld
											.createElement("sequence");
									Element element1 = elemBld
											.createElement("element");

									// Points into the imported ns0 schema at the element named by
									// schemaName.
									element1.setAttribute("ref", "ns0:"
											+ schemaName);
									seqElement1.appendChild(element1);
									complexElement1.appendChild(seqElement1);
									root.appendChild(complexElement1);

									TransformerFactory factory = TransformerFactory
											.newInstance();

									try {
										Transformer tran = factory
												.newTransformer();
										// Together with INDENT yes this makes the transformer
										// write the file indented by four spaces.
										tran.setOutputProperty(
												"{http://xml.apache.org/xslt}indent-amount",
												"4");
										tran.setOutputProperty(
												OutputKeys.INDENT, "yes");
										DOMSource domSource = new DOMSource(doc);
										tran.transform(domSource,
												new StreamResult(file));
									} catch (TransformerConfigurationException e) {
										// Transform, parser and I/O errors are only printed; the
										// method returns normally and migration goes on.
										e.printStackTrace();
									} catch (TransformerException e) {
										e.printStackTrace();
									}

								}
							} catch (ParserConfigurationException e) {
								e.printStackTrace();
							}
						} catch (IOException e1) {
							e1.printStackTrace();
						}
					}
				}
			}
		}
	}

	/**
	 * Creates the mapper activity unless it is disabled in the JSON
	 * configuration.
	 * 
	 */
	@Override
	public Map<Byte, EAttribute> migrateActivity(ConfigProps configProps,
			ActivityReport activityReport) throws UnSupportedMigrationException {
		boolean isMapperEnabled = true;

		// Depends on iMigContext set by the context-taking migrateActivity; calling this first
		// would dereference null.
		String projectPath = iMigContext.getSourceProjectDir();
		String jsonPath = projectPath + File.separator
				+ JsonConstants.FILE_NAME;
		File jsonFile = new File(jsonPath);

		if (jsonFile.exists()) {
			isMapperEnabled = SAPJSONConfigurationReader.getmapperEnabledFromJSON(jsonPath, iMigContext);
			if(isMapperEnabled){
				createMapper(activityReport);
			}
		} else {
			createMapper(activityReport);
		}

		// Returns null whether or not a mapper was created.
		return null;
	}

	/**
	 * Renames the BW6 SAP Request Response activity and creates the mapper
	 * activity linked after it
	 * 
	 */
	private void createMapper(ActivityReport activityReport) {

		// The cast assumes the context also implements IMigrationContextExtension; the null check
		// below covers only a null context.
		IMigrationContextExtension migrationContextExt = ((IMigrationContextExtension) iMigContext);

		// Fetching the process
		if (migrationContextExt != null) {

			org.eclipse.bpel.model.Process process = migrationContextExt
					.get6xProcess();

			// reqRespSrv is null unless the context-taking migrateActivity ran first, and then no
			// mapper is added.
			if (process != null && reqRespSrv != null) {
				Activity activity = BWProcessHelper.INSTANCE
						.getActivity(reqRespSrv);
				Scope scope = BWProcessHelper.INSTANCE.getScope(activity);

				// The mapper is added only when the scope's top activity is a Flow, since the new
				// link is created inside that flow.
				if (scope != null && scope.getActivity() != null
						&& scope.getActivity() instanceof Flow) {
					Flow flow = (Flow) scope.getActivity();

					String newName = NCNameUtils
							.makeNCNameCompliant(activityReport.getName()
									+ "-New");
					// The variable is looked up by its old name before the rename, then the
					// activity, its variable and the process variable all take the -New name so
					// they stay in step.
					if (activity instanceof ReceiveEvent) {

						ReceiveEvent bxEventSource = (ReceiveEvent) activity;
						Variable outputVar = BWProcessHelper.INSTANCE
								.getVariable(process, bxEventSource
										.getVariable().getName());
						activity.setName(newName);
						bxEventSource.getVariable().setName(
								NCNameUtils.makeNCNameCompliant(activity
										.getName()));
						BWProcessBuilder.INSTANCE.setVariableName(outputVar,
								bxEventSource.getVariable().getName());
					}

					if (operationName != null && !operationName.isEmpty()) {

						// Same escaping as in generateWrapperSchema, so the mapper refers to the
						// schema element that method wrote.
						String localEdit = operationName;
						if (localEdit.contains("_")) {
							localEdit = localEdit.replace("_", "__");
						}

						/* This is for mapper */
						String schemaName = "__caret_request_caret_"
								+ localEdit + "_caret_" + localEdit;

						Activity targetActivity = SAPMigrationHelper
								.createMapperActivity(iMigContext, process,
										flow, activityReport, schemaName,
										WRAPPER_CLASS_NAME, "functionModules.aeschema");

						// Position the mapper next to the source activity
						IBw6MigrationContext bw6Context = (IBw6MigrationContext) iMigContext;
						if (bw6Context != null) {
							IProcessMigrationContext pContext = bw6Context
									.getProcessMigrationContext();
							if (pContext != null) {
								// The mapper is placed below and to the right of the 5.x activity:
								// one at (100, 200) puts the mapper at (170, 280).
								int x = activityReport.getActivityDefinition()
										.getX();
								int y = activityReport.getActivityDefinition()
										.getY();
								pContext.setAcitivtyDiagramXYPosition(
										targetActivity.getName(), x + 70,
										y + 80);
							}
						}

						// Links the request-response activity to the new mapper so the mapper runs
						// after it.
						BWProcessBuilder.INSTANCE.createLink(flow, activity,
								targetActivity);
					}
				}

			}
		}

	}

	@Override
	public String get6xAdditionalActivityType(IMigrationContext context,
			ConfigProps configProps, ActivityReport activityReport,
			String curr5xResType, String curr6xActivityID)
			throws UnSupportedMigrationException {
		return null;
	}

	@Override
	public EObject getAdditionalActivity(IMigrationContext context,
			ConfigProps configProps, ActivityReport activityReport,
			String curr5xResType, String curr6xActivityID)
			throws UnSupportedMigrationException {
		return null;
	}

	@Override
	public boolean isAdditionalProcessStartedRequired(
			IMigrationContext context, ConfigProps configProps,
			ActivityReport activityReport, String curr5xResType,
			String curr6xActivityID) throws UnSupportedMigrationException {
		return false;
	}

	@Override
	public String getAdditionalProcessNcName(IMigrationContext context,
			ConfigProps configProps, ActivityReport activityReport,
			String curr5xResType, String curr6xActivityID)
			throws UnSupportedMigrationException {
		return null;
	}

	@Override
	public org.eclipse.bpel.model.Process getAdditionalProcess(
			IMigrationContext context, org.eclipse.bpel.model.Process process,
			ConfigProps configProps, ActivityReport activityReport,
			String curr5xResType, String curr6xActivityID)
			throws UnSupportedMigrationException {
		return null;
	}
	/**
	 * This will set the timeout value for SAP Request Response activity
	 * 
	 */
	private void setResponseTimeout(IMigrationContext context,RequestResponseServer requestResponseServer) {
		// The default 300000 stays unless the JSON file's RFC listener section gives a non-empty
		// response timeout, which is then also logged.
		String projectPath = context.getSourceProjectDir();
		String jsonPath = projectPath + File.separator + JsonConstants.FILE_NAME;
		File jsonFile = new File(jsonPath);
		Map<String, String> hmap = null;
		String timeoutValue = "300000";
		if (jsonFile.exists()) {
			hmap = SAPJSONConfigurationReader.getActivityValuesFromJSON(jsonFile.getPath(), context,JsonConstants.RFC_LISTENER);
			if(hmap != null) {
				timeoutValue = hmap.get(JsonConstants.RFC_RESPONSE_TIMEOUT);
				if(Utils.isEmpty(timeoutValue)) {
					timeoutValue = "300000";
				}else {
					SAPUtils.addJSONLoggerForActivity(context,JsonConstants.BW_PLUGIN_SAP,JsonConstants.RFC_LISTENER,JsonConstants.RFC_RESPONSE_TIMEOUT,timeoutValue,activityName, processName);	
				}									
			}
		}
		Integer value = 300000;
		try {
			// Zero or negative values fall back to 300000; the upper bound can never fail for an
			// int, so "-5" gives 300000 and "1000" gives 1000.
			value = Integer.parseInt(timeoutValue);
			if (!(value >= 1 && value <= Integer.MAX_VALUE)) {
				value = 300000;
			}
		} catch (NumberFormatException e) {
			// When parsing fails, value keeps its default of 300000 and only an info message is
			// logged.
			ILogger logger = context.getLogger();
			String logMsg = MessageFormat.format(Messages
					.getString("migration.subtask.json.invalid.input.error"), JsonConstants.RFC_RESPONSE_TIMEOUT,timeoutValue);
			logger.info(logMsg);
		}
		EStructuralFeature responseTimeOut = InternalizationPackage.eINSTANCE.getRFCListener_ResponseTimeout();
		// Stores the final value on the RFC listener response timeout attribute of the internal
		// config.
		requestResponseServer.getInternalConfig().eSet(responseTimeOut, value);
	}

	/**
	 * This will migrate properties for 6.x SAP RequestResponse activity
	 * 
	 */
	private void migrateConfigForReqRes(IMigrationContext context,
			RequestResponseServer requestResponseServer, String connectionName,
			ActivityReport activityReport, ILogger logger) {

		// Holds the operation name once read, and is reported in the generic error message below.
		String schemaName = null;
		String logMsg = MessageFormat.format(Messages
				.getString("migration.subtask.migrateProperties.message"),
				activityName, processName);
		logger.info(logMsg);

		requestResponseServer.setConnectionReference(SAPMigrationHelper
				.getSharedResourceRefForSAPConnection(context, connectionName));

		// Reads the operation configured on the 5.x resource; it becomes the model's operation
		// and, later, the basis of the wrapper schema name.
		schemaName = SAPUtils.readProperty(context, activityReport.getName(),
				RequestResponseResourceType,
				RequestResponseSchemaOperationName, true);
		requestResponseServer.setOperation(schemaName);

		IProject proj = SAPUtils.getIProject(context);

		SAPConnection sapConnection = SAPMigrationHelper
				.getSAPConnectionResource(context, connectionName);
		// The schema is fetched only when the connection resource exists and a JCo destination can
		// be opened; otherwise the schema path stays unset.
		try {

			if (sapConnection != null) {
				JCoDestination dest = SAPMigrationHelper.initialize(
						sapConnection, context);
				if (dest != null) {
					JCoRepository repo = dest.getRepository();
					String logFetchMsg = MessageFormat.format(Messages
							.getString("migration.subtask.fetchSchema.message"),
							activityName, processName);

					logger.info(logFetchMsg);
					// Builds the RFC schema for the operation from the SAP repository, after which
					// getSchemaPath gives the location stored on the model.
					RFCSchemaBuilder rfcBld = new RFCSchemaBuilder(repo,
							requestResponseServer.getOperation(),
							requestResponseServer, connectionName, dest, proj);

					rfcBld.parseRFCSchema();

					String schemaPath = rfcBld.getSchemaPath();
					requestResponseServer.setSchemaPath(schemaPath);

				}
			}
		} catch (JCoException e) {
			e.printStackTrace();
			String logMsgErr = MessageFormat.format(
					Messages.getString("migration.subtask.error.message"),
					e.getMessage());
			logger.error(logMsgErr);
		} catch (Exception e) {
			e.printStackTrace();
			String logMsgErr = MessageFormat.format(
					Messages.getString("migration.subtask.fetchSchema.message.error"),
					schemaName);
			logger.error(logMsgErr);
		}
	}

}
