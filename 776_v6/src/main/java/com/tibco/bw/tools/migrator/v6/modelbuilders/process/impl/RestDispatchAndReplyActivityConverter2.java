/*
 * Migrates a process driven by a REST dispatch-and-reply activity. It parses the REST resource
 * file into an API model and builds one REST service binding per API path through
 * RestServiceBuilder. It then wires a call-process activity into each pick message flow, so the
 * matching sub-process runs before the reply. convert drives the whole run: initSettingsForService
 * and configureSettings fill a fresh RestSettings per path, and configureOperationSettings turns
 * each HTTP method's parameters and response messages into request, response and fault parts.
 * addImport and buildReplyActivityInputMapping finish each call activity, and convert ends by
 * retyping string parts, marking the process stateless and reloading the composite.
 */
package com.tibco.bw.tools.migrator.v6.modelbuilders.process.impl;

import com.tibco.bw.binding.rest.design.Messages;
import com.tibco.bw.binding.rest.design.util.ResponseStatusHelper;
import com.tibco.bw.binding.rest.design.util.RestConstants;
import com.tibco.bw.binding.rest.design.util.RestFormParametersHelper;
import com.tibco.bw.binding.rest.design.util.RestServiceBuilder;
import com.tibco.bw.binding.rest.design.util.RestServiceHelper;
import com.tibco.bw.binding.rest.design.util.RestSettings;
import com.tibco.bw.binding.rest.design.util.RestUtil;
import com.tibco.bw.core.design.model.report.ProcessReportUtils;
import com.tibco.bw.core.design.model.restext.RESTExtensionRegistry;
import com.tibco.bw.core.design.model.restext.RESTParser;
import com.tibco.bw.core.design.model.util.CacheServiceHelper;
import com.tibco.bw.core.design.project.core.module.impl.BWEModel;
import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.core.model.rest.ApiOperation;
import com.tibco.bw.core.model.rest.ApiParameter;
import com.tibco.bw.core.model.rest.ApiPath;
import com.tibco.bw.core.model.rest.ApiResponseMessage;
import com.tibco.bw.core.model.rest.ApplicationProgrammingInterface;
import com.tibco.bw.core.model.rest.util.RestResourceFactoryImpl;
import com.tibco.bw.core.model.rest.util.RestResourceImpl;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.migration.EMigrationResourceType;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.util.FileUtils;
import com.tibco.bw.migration.util.MigrationResources;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.palette.generalactivities.design.callprocess.BWCallProcessModelHelper;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.IRestDispatchAndReplyActivityConverter2;
import com.tibco.bw.tools.migrator.v6.utils.BWProcessStartersMigratorUtils;
import com.tibco.bw.tools.migrator.v6.utils.Bw6MigratorUtils;
import com.tibco.bw.tools.migrator.v6.utils.Bw6ProcessBuilderUtils;
import com.tibco.bx.bpelExtension.extensions.CallProcess;
import com.tibco.bx.bpelExtension.extensions.ExtActivity;
import com.tibco.bx.bpelExtension.extensions.ExtensionsFactory;
import com.tibco.bx.bpelExtension.extensions.ProcessInfo;
import com.tibco.bx.bpelExtension.extensions.Types;
import com.tibco.pe.model.ActivityReport;
import com.tibco.pe.model.ProcessModel;
import com.tibco.pe.model.ProcessReport;
import com.tibco.zion.common.internal.XSDBuilder;
import com.tibco.zion.common.internal.XSDHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.wsdl.Output;
import javax.xml.namespace.QName;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.Flow;
import org.eclipse.bpel.model.OnMessage;
import org.eclipse.bpel.model.PartnerLink;
import org.eclipse.bpel.model.Pick;
import org.eclipse.bpel.model.Process;
import org.eclipse.bpel.model.Reply;
import org.eclipse.bpel.model.Variable;
import org.eclipse.bpel.model.adapters.INamespaceMap;
import org.eclipse.bpel.model.util.BPELUtils;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.gmf.runtime.common.core.util.StringUtil;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.wst.wsdl.internal.impl.PartImpl;
import org.eclipse.xsd.XSDComplexTypeContent;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.util.XSDResourceImpl;
import org.w3c.dom.Element;

/**
 * Holds no instance state, only string constants, so each call to convert works solely on the
 * context and process passed in.
 */
public class RestDispatchAndReplyActivityConverter2 implements IRestDispatchAndReplyActivityConverter2 {

	private static final String				BW6_RESTJSON_REST_ACTIVITY_ID				= "bw.restjson.Rest";

	private static final String				EVENT_SOURCE								= "eventSource";

	private static final String				PROCESSES_LABEL								= "Processes";
	private static final String				LOWER_CASE_PROCESSES_LABEL					= "processes";
	private static final String				WADL_PROCESS_TAG							= "process";
	private static final String				WADL_ID_TAG									= "id";
	private static final String				WADL_BASE_TAG								= "base";
	private static final String				WADL_PATH_TAG								= "path";
	private static final String				WADL_NAME_TAG								= "name";
	private static final String				WADL_STYLE_TAG								= "name";
	private static final String				WADL_METHOD_TAG								= "method";
	private static final String				WADL_BINDING_TAG							= "Binding";
	private static final String				WADL_PARAMETER_TAG							= "param";
	private static final String				WADL_RESOURCE_TAG							= "resource";
	private static final String				WADL_RESOURCES_TAG							= "resources";
	private static final String				WADL_APPLICATION_TAG						= "application";
	private static final String				WADL_INNER_SERVICE_TAG						= "InnerService";
	private static final String				WADL_REST_SERVICE_TAG						= "RestService";
	private static final String				HTTP_WADL_DEV_JAVA_NET_2009_02_NS			= "http://wadl.dev.java.net/2009/02";

	/**
	 * Runs in a fixed order: parse the API and inline its global variables, build a service per
	 * path, add call activities to the pick flows, then patch message parts and process settings.
	 * The REST services must be built first, because the part patching and the final composite
	 * reload read what the builds produced. resourceFilePath is expected to lie under the target
	 * project directory, because its project-relative part is taken by cutting off that
	 * directory's length.
	 */
	@Override
	public void convert(IBw6MigrationContext context, Process process, String filePath, String fileRelativePath, String packagePath, String fileName, ProcessReport processReport, ActivityReport activityReport, String resourceFilePath) {
		
		// The resource is opened through a file URI for reading, while the parser receives a
		// workspace platform URI so references resolve inside the project.
		URI fileUri = URI.createFileURI(resourceFilePath);
		RestResourceImpl restres = (RestResourceImpl) new RestResourceFactoryImpl().createResource(fileUri);
		IFile internalFile = BWResourceUtil.getIFile(restres);
		// Replacing backslashes does not change the directory's length, so the cut depends only on
		// the prefix length. Example: project "App", target dir "C:/ws/App" and resource
		// "C:/ws/App/Resources/svc.json" give "/App/Resources/svc.json".
		String projResourcePath = "/" + context.getRepoAgent().getProjectName() + resourceFilePath.substring(context.getTargetProjectDir().replace("\\", "/").length());
		URI platformURI = URI.createPlatformResourceURI(projResourcePath, true);
		// The parser comes from the extension registry for this particular file; parse then
		// returns the API model that everything below reads.
		RESTParser restParser = RESTExtensionRegistry.getInstance().queryParser(internalFile);
		ApplicationProgrammingInterface appInterface = (ApplicationProgrammingInterface) restParser.parse(restres, platformURI, new Object());
		
		// handle any global variable references.

		// 'host' may contain a global variable reference e.g. "%%REST.MICRO_SERVICE_NAME%%"
		// need to inline the variable
		this.convertForGlobalVariables(context, appInterface);
		
		// convert the process file to URI for all the correct referencing.
		MigrationUtils.convertFileToPlatformURI(context, process);

		// Each API path becomes its own service build; the pick wiring further down runs only when
		// the model has a path list at all.
		List<ApiPath> currApiPaths = (List<ApiPath>) appInterface.getPaths();
		if (currApiPaths != null) {

			for (ApiPath apiPath : currApiPaths) {
				
				// A fresh RestSettings is made for every path, so parameters and operations from
				// one path never carry into the next build.
				RestSettings settings = this.initSettingsForService(process, appInterface);

				// A path with no operations gets CANCEL_STATUS and is skipped; the comparison is
				// by identity with the shared OK_STATUS constant returned by configureSettings.
				IStatus status = this.configureSettings(process, settings, apiPath, true, false);

				if (status == Status.OK_STATUS) {

					RestServiceBuilder restServiceBuilder = new RestServiceBuilder();
					// Migration mode is on only for the build call. Any Throwable from build is
					// printed and swallowed, so the flag is still reset and the loop goes on to
					// the next path.
					restServiceBuilder.setMigration(true);
					
					try {
						restServiceBuilder.build(settings);
					} catch (Throwable e) {
						e.printStackTrace();
					}

					restServiceBuilder.setMigration(false);

					// short pause after each service build
					try {
						// Waits one second per built path, so five built paths add about five
						// seconds. An interrupt ends the wait early, restores the thread's
						// interrupt flag and lets the loop continue.
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						Thread.currentThread().interrupt();
					}
				}
			}

			
			
			// loop through the pick and create a call process for each message
			Flow processFlow = BWProcessHelper.INSTANCE.getProcessFlow(process, false);
			// The process flow is expected to hold a pick activity; each of its onMessage branches
			// is handled separately below.
			Pick pickActivity = (Pick) Bw6ProcessBuilderUtils.getActivity(processFlow, "pick");
			
			Map<String, Map<String, ProcessModel>> restServiceMap = context.getRestServiceProcessMap();
			// Sub-processes are grouped by the name of the 5.x process report, then keyed by
			// partner link and operation.
			Map<String, ProcessModel> restSubProcessMap = restServiceMap.get(processReport.getName());
			for (OnMessage onMessage : (List<OnMessage>) pickActivity.getMessages()) {
				Flow msgFlow = BWProcessStartersMigratorUtils.INSTANCE.getOnMessageFlow(onMessage);
				PartnerLink plink = onMessage.getPartnerLink();
				Operation currOperation = onMessage.getOperation();
				// Example: partner link "orders" with operation "get" gives the lookup key
				// "orders/GET" and the activity name suffix "ordersGET".
				String restOperationPath = plink.getName() + "/" + currOperation.getName().toUpperCase();
				String callProcessName = plink.getName() + currOperation.getName().toUpperCase();
				// A message with no recorded sub-process gets no call activity, and its flow is
				// left as it was.
				ProcessModel subProcess = restSubProcessMap.get(restOperationPath);
				if (subProcess != null) {
					// The call-process configuration is wrapped in an extension activity of the
					// general call-process type, with a generated id and an NCName-safe name such
					// as "CallProcess-ordersGET". Spawn is off; the reply mapping below reads this
					// activity's output.
					CallProcess bw6callProcess = (CallProcess) new BWCallProcessModelHelper().createInstance();
					ExtActivity bxExtActivity = ExtensionsFactory.eINSTANCE.createExtActivity();
					BWProcessBuilder.INSTANCE.createXpdlId(bxExtActivity);
					bxExtActivity.setType("bw.generalactivities.callprocess");
					bxExtActivity.setConfig(bw6callProcess);
					bxExtActivity.setName(NCNameUtils.makeNCName("CallProcess-" + callProcessName));
					bw6callProcess.setSpawn(false);
					String subProcessQName = subProcess.getName();
					if (subProcessQName != null) {
						// The leading slash is dropped so that the module lookup and the package
						// QName both use a name such as "Processes/Sub.process" rather than
						// "/Processes/Sub.process".
						if (subProcessQName.startsWith("/")) {
							subProcessQName = subProcessQName.substring(1);
						}
						
						MigrationResources resources = context.getResourceFromVault(EMigrationResourceType.MIGRATION_RESOURCES, EMigrationResourceType.MIGRATION_RESOURCES.toString(), MigrationResources.class);
						
						MigrationResources.ModuleResource mresource = resources.getResource2Module().get(subProcessQName);
						
						String normalizedSubProcessName = Bw6ProcessBuilderUtils.getProcessPackageQName(NCNameUtils.makeFilePathNCNameCompliant(subProcessQName));
						// A module reference is set only when the sub-process is recorded under a
						// shared module with a non-empty name; otherwise no module reference is
						// set at all.
						String moduleName = (mresource != null) ? mresource.getSharedModuleName() : "";

						if(moduleName != null && !moduleName.isEmpty()) {
							bw6callProcess.setModuleRef(moduleName);
						}
						
						bw6callProcess.setSubProcessName(normalizedSubProcessName);
					
						// The activity joins the message flow before its variables are created and
						// before the reply search below, which scans this same activity list.
						msgFlow.getActivities().add(bxExtActivity);
						
						{
							// A variable is created only when the activity has none yet, and each
							// new variable also gets a schema import into the process through
							// addImport.
							String variableName = bxExtActivity.getInputVariable();
							if (variableName == null) {
								Variable inputVariable = BWProcessBuilder.INSTANCE.createInputVariable(bxExtActivity);
								if (inputVariable != null) {
									bxExtActivity.setInputVariable(inputVariable.getName());
									variableName = inputVariable.getName();
									this.addImport(context, bw6callProcess, process, subProcess, bxExtActivity, inputVariable);
								}
							}
						}
						
						{
							// Same as for the input side: an output variable is created only if
							// missing, and it also gets its schema import, since the reply mapping
							// reads it later.
							String variableName = bxExtActivity.getOutputVariable();
							if (variableName == null) {
								Variable outputVariable = BWProcessBuilder.INSTANCE.createOutputVariable(bxExtActivity);
								if (outputVariable != null) {
									bxExtActivity.setOutputVariable(outputVariable.getName());
									variableName = outputVariable.getName();
									this.addImport(context, bw6callProcess, process, subProcess, bxExtActivity, outputVariable);
								}
							}
						}
						
						// The report is updated only once the activity's config, name and
						// variables are all set.
						ProcessReportUtils.updateReport(bxExtActivity);
						
						// The first Reply in the message flow is the one to feed. The new call
						// activity is not a Reply, so it is skipped, and replyActivity stays null
						// when the flow has no Reply.
						Activity replyActivity = null;
						EList<Activity> activities = msgFlow.getActivities();
						Iterator<Activity> iterator = activities.iterator();
						while (iterator.hasNext()) {
							Activity activity = iterator.next();
							if (activity == null || !(activity instanceof Reply)) {
								continue;
							}
							replyActivity = activity;
							break;
						}
						
						// The reply's input mapping is derived from the pick operation's output
						// message, filled from the call activity's output variable.
						buildReplyActivityInputMapping(context, bxExtActivity, replyActivity, onMessage.getOperation());
						
						// The link makes the call activity run before the reply within the message
						// flow.
						BWProcessBuilder.INSTANCE.createLink(msgFlow, bxExtActivity, replyActivity);
					}
				}
			}
		}
		
	
		// After every message is wired, only the first WSDL definition among the process's inline
		// types is examined.
		Types bxTypes = BWProcessHelper.INSTANCE.getBxTypes(process, true);

		EList<Definition> definitions = bxTypes.getDefinitions();
		if (definitions != null && definitions.size() > 0) {
			Definition definition = definitions.get(0);
			Map<?, ?> messageMap = definition != null ? definition.getMessages() : Collections.EMPTY_MAP;
			Iterator<?> messageIterator = messageMap.keySet().iterator();
			while (messageIterator.hasNext()) {
				Message tempMs = (Message) messageMap.get(messageIterator.next());
				Map<?, ?> partsMap = tempMs.getParts();
				if (partsMap == null) {
					continue;
				}
				Iterator<?> partIterator = partsMap.keySet().iterator();
				while (partIterator.hasNext()) {
					PartImpl pa = (PartImpl) partsMap.get(partIterator.next());
					// Only parts named "item" that have a type and no element are candidates; of
					// those, only a simple type named "string" is rewritten.
					if (pa.getName().equals("item") && pa.getElementDeclaration() == null) {
						XSDTypeDefinition xsdType = pa.getTypeDefinition();
							if ((xsdType instanceof XSDSimpleTypeDefinition) && xsdType.getName().equals("string")) {
								String attributeNameStr = "xmlns:xs";
								// The part's DOM element gets an xmlns:xs declaration, and its
								// type name becomes xs:string in the XML Schema namespace. The
								// element is then refreshed from the model; parts with no DOM
								// element are left untouched.
								Element domElement = pa.getElement();
								if (domElement != null) {
									domElement.setAttribute(attributeNameStr, "http://www.w3.org/2001/XMLSchema");
									pa.setTypeName(new QName("http://www.w3.org/2001/XMLSchema", "string", "xs"));
									pa.updateElement(true);
								}
							}
					}
				}

			}
		}
		// remove xsd namespace from the process.
		INamespaceMap<String, String> nsMap = BPELUtils.getNamespaceMap(process);
		// Only the process-level "xsd" prefix mapping is removed; prefixes declared on individual
		// elements, such as the xs added above, stay.
		nsMap.remove("xsd");

		// set stateless
		ProcessInfo info = BWProcessHelper.INSTANCE.getProcessInfo(process);
		// The migrated process is marked stateless in its process info.
		info.setStateless(true);

		// The reload comes last, so the application composite reflects every service built above.
		Bw6MigratorUtils.reloadApplicationComposite(context);
	
	}
	
	
	/**
	 * Only host and base path are examined. Each one is replaced by the module property value when
	 * it is a global variable reference, and kept unchanged otherwise.
	 */
	private void convertForGlobalVariables(IBw6MigrationContext context, ApplicationProgrammingInterface appInterface) {
		
		// handle host
		String host = appInterface.getHost();
		if(MigrationUtils.isGlobalVariableReference(host)) {
			String inlineHost = this.inlineGlobalVariable(context, host);
			appInterface.setHost(inlineHost);
		}
		
		
		// handle base-path
		String basePath = appInterface.getBasePath();
		if(MigrationUtils.isGlobalVariableReference(basePath)) {
			String inlineBasePath = this.inlineGlobalVariable(context, basePath);
			appInterface.setBasePath(inlineBasePath);
		}
		
		
		
	}
	
	
	/**
	 * Returns whatever MigrationUtils.getModuleProperty yields for the reference; no fallback to
	 * the original text is applied here.
	 */
	private String inlineGlobalVariable(IBw6MigrationContext context, String target) {
		String moduleProperty = MigrationUtils.getModuleProperty(context, target);
		return moduleProperty;
		
	}

	/**
	 * Adds to the process an import for the schema declaring the variable's element, with a
	 * location relative to the process's target path. That path comes from the module map keyed by
	 * the current 5.x process report name, not by the sub-process. Nothing is added for a variable
	 * with no XSD element, or when either path is unknown. The parameter named inputVariable also
	 * receives output variables from convert.
	 */
	private void addImport(IBw6MigrationContext context, CallProcess bw6callProcess, Process process, ProcessModel subProcess, ExtActivity bxExtActivity, Variable inputVariable) {
		
		MigrationResources resources = context.getResourceFromVault(EMigrationResourceType.MIGRATION_RESOURCES, EMigrationResourceType.MIGRATION_RESOURCES.toString(), MigrationResources.class);
		MigrationResources.ModuleResource res = resources.getResource2Module().get(context.get5xProcessReport().getName());
		
		XSDElementDeclaration xsdElement = inputVariable.getXSDElement();
		if(xsdElement == null ) {
			return;
		}
		
		XSDSchema xsdSchema = xsdElement.getSchema();
		String processURI = res!=null? res.getTargetPath(): null;
		String schemaURI = xsdSchema !=null ? xsdSchema.getSchemaLocation(): null;
		
		if(processURI != null && schemaURI != null) {
			// When the schema location is the literal "*.xsd", the real location is looked up by
			// target namespace. WSDL-inlined schemas are tried first and imported with the WSDL
			// import type; otherwise standalone schemas are tried and imported as XML Schema. When
			// a namespace maps to several locations, the first one from the set's iterator is
			// taken.
			if (schemaURI.equals("*.xsd")) {
				Set<String> set = resources.getWsdlInlineNamespace2Location().get(xsdElement.getSchema().getTargetNamespace());
				if (set != null && set.size() > 0) {
					schemaURI = set.iterator().next();
					// Both paths lose their platform or file scheme and are URL-decoded before the
					// relative path is computed, so encoded characters such as %20 do not spoil
					// the comparison.
					processURI = URI.decode(FileUtils.stripPlatformFileUriSchemeFromPath(processURI));
					schemaURI = URI.decode(FileUtils.stripPlatformFileUriSchemeFromPath(schemaURI));
					String relUri = FileUtils.getRelativePath(schemaURI, processURI);
					MigrationUtils.addImport(process, xsdSchema.getTargetNamespace(), relUri, "http://schemas.xmlsoap.org/wsdl/");
				} else {
					set = resources.getSchemaNamespace2Location().get(xsdElement.getSchema().getTargetNamespace());
					if (set != null && set.size() > 0) {
						schemaURI = set.iterator().next();
						processURI = URI.decode(FileUtils.stripPlatformFileUriSchemeFromPath(processURI));
						schemaURI = URI.decode(FileUtils.stripPlatformFileUriSchemeFromPath(schemaURI));
						String relUri = FileUtils.getRelativePath(schemaURI, processURI);
						MigrationUtils.addImport(process, xsdSchema.getTargetNamespace(), relUri, "http://www.w3.org/2001/XMLSchema");
					}
				}
			} else {

				// For an explicit location, only the process path is normalized up front; the
				// schema path may first need rewriting out of the workspace form.
				processURI = URI.decode(FileUtils.stripPlatformFileUriSchemeFromPath(processURI));
				
				// A platform resource URI becomes a file path under the target project: drop the
				// scheme prefix, drop the first segment (the project), then prepend the target
				// directory. Example: "platform:/resource/App/Schemas/a.xsd" gives
				// "/App/Schemas/a.xsd", then "/Schemas/a.xsd", then "C:/ws/App/Schemas/a.xsd".
				if (schemaURI.startsWith("platform:/resource")) {
					schemaURI = schemaURI.substring("platform:/resource".length());
					schemaURI = schemaURI.substring(schemaURI.indexOf("/", 1));
					String bw6ProjectDir = context.getTargetProjectDir().replace("\\", "/");				
					schemaURI = bw6ProjectDir + schemaURI;
				}

				schemaURI = URI.decode(FileUtils.stripPlatformFileUriSchemeFromPath(schemaURI));
				
				String relUri = FileUtils.getRelativePath(schemaURI, processURI);
				MigrationUtils.addImport(process, xsdSchema.getTargetNamespace(), relUri, "http://www.w3.org/2001/XMLSchema");
			}	
		}
	}
	
	
	/**
	 * Serializes a deep clone of the schema into memory through a throwaway resource set, so the
	 * original stays in its own resource. It reloads those bytes into a resource of the context's
	 * resource set at the given file URI, saves that resource and returns its root schema. The
	 * returned schema is therefore rebuilt from its serialized form. On any exception the error is
	 * logged and null is returned.
	 */
	public XSDSchema externalizeSchema(IMigrationContext migrationContext, String externalSchemaURI, XSDSchema schema) {
		
		XSDSchema compiledSchema = null;

		try {
			ResourceSet saveResourceSet = new ResourceSetImpl();
			XSDResourceImpl saveResource = (XSDResourceImpl) saveResourceSet.createResource(URI.createURI(externalSchemaURI));
			saveResource.getContents().add(schema.cloneConcreteComponent(true, false));
			ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
			saveResource.save(outputStream, null);
			byte[] bytes = outputStream.toByteArray();
			ByteArrayInputStream inputStream = new ByteArrayInputStream(bytes);

			ResourceSet resourceSet = migrationContext.getResourceSet();
			XSDResourceImpl resource = (XSDResourceImpl) resourceSet.createResource(URI.createFileURI(externalSchemaURI));
			resource.load(inputStream, null);

			resource.save(new HashMap<Object, Object>());

			compiledSchema = (XSDSchema) resource.getContents().get(0);
		} catch (Exception ex) {
			migrationContext.getLogger().error(ex.getLocalizedMessage(), ex);
		}

		return compiledSchema;
	}

	/**
	 * Fills a new RestSettings as the add-service wizard would for the process's project. It adds
	 * collection operations with structured data and no persistence logic, locks the process as
	 * the selection and uses inline WSDL. Host, JSON file, resource name, summary, protocol and
	 * formats are then taken from an existing binding or the API model.
	 */
	protected RestSettings initSettingsForService(Process process,ApplicationProgrammingInterface appInterface) {
		IProject project = BWResourceUtil.getProject(process);
		IStructuredSelection selection = new StructuredSelection(project);

		RestSettings settings = new RestSettings();
		settings.init(selection);

		settings.setAction(RestSettings.ACTION_ADD_SERVICE);
		settings.setOption(RestSettings.OPTION_COLLECTION_OPERATIONS);
		settings.setImplementationData(RestSettings.IMPL_DATA_STRUCTURED);
		settings.setAutoGeneratePersistenceLogic(false);
		settings.setSelectedProcess(process);
		settings.setSelectedProcessLocked(true);
		settings.setUseInlineWsdl(true);

		IFile jsonFile = BWResourceUtil.getIFile(appInterface.eResource());
		String host = appInterface.getHost();

		settings.setJsonFile(jsonFile);
		settings.setHost(host);

		String defaultResourceName = null;
		String summary = null;
		Map<String, List<String>> resourceName2ServicesURLs = null;

		// Existing binding details are read only when init produced a target binding project;
		// without one, the name is always derived from the base path below.
		IProject targetBindingProject = settings.getTargetBindingProject();

		if (targetBindingProject != null) {
			BWEModel bwmModel = RestServiceHelper.INSTANCE.getBWMModel(targetBindingProject, true);
			summary = RestServiceHelper.INSTANCE.getExistingRESTServiceSummary(bwmModel, process);
			resourceName2ServicesURLs = RestServiceHelper.INSTANCE.getExistingRestServiceURLs(bwmModel);
			settings.setResourceName2ServicesURLs(resourceName2ServicesURLs);

			if (RestServiceHelper.INSTANCE.hasRestBinding(bwmModel, process)) {

				settings.setHasRestBinding(true);
				// An existing REST resource name for this process wins over any derived name and
				// is locked so it cannot change.
				String existingRestResourceName = RestServiceHelper.INSTANCE.getExistingRestResourceName(bwmModel, process);

				if (existingRestResourceName != null) {
					settings.setRestResourceNameLocked(true);
				}

				defaultResourceName = existingRestResourceName;
			}
		}

		// The derived name comes from the base path, or the process local name if there is none.
		// Spaces are removed, leading and trailing slashes trimmed and inner slashes turned into
		// dashes. Example: " /api/v1/ " gives "/api/v1/", then "api/v1", then "api-v1".
		if (defaultResourceName == null) {

			String basePath = appInterface.getBasePath();

			if (basePath == null) {
				basePath = BWProcessHelper.INSTANCE.getProcessLocalName(process);
			}

			if (basePath != null) {
				basePath = StringUtil.replaceAll(basePath, " ", "", true);
			}

			if (basePath != null) {
				// Both trims stop at length one, so a base path of "/" survives them unchanged and
				// is handled by the dash rule below.
				while (basePath.startsWith("/") && basePath.length() > 1) {
					basePath = basePath.substring(1);
				}

				while (basePath.endsWith("/") && basePath.length() > 1) {
					basePath = basePath.substring(0, basePath.lastIndexOf("/"));
				}
			}

			if (basePath != null && basePath.contains("/")) {
				basePath = basePath.replaceAll("/", "-");
			}

			// A lone "/" has become "-" by this point and is turned into an empty name. When both
			// base path and process name are null, the name stays null.
			if ("-".equals(basePath)) {
				basePath = "";
			}

			defaultResourceName = basePath;
		}

		settings.setRestResourceName(defaultResourceName);

		// The standard wizard summary label is used when no existing summary was found.
		if (summary == null) {
			summary = Messages.RestServiceWizard_summary_label;
		}

		settings.setSummary(summary);

		List<?> schemes = appInterface.getSchemes();

		// Only the first scheme is read; anything other than HTTP or HTTPS leaves the protocol as
		// init set it.
		if (schemes != null && !schemes.isEmpty()) {
			String scheme = (String) schemes.get(0);

			if (scheme.equalsIgnoreCase("HTTP")) {
				settings.setProtocol("HTTP");
			} else if (scheme.equalsIgnoreCase("HTTPS")) {
				settings.setProtocol("HTTPS");
			}
		}

		// Produces maps to the client (response) formats and consumes to the request formats. Only
		// the JSON and XML media types are kept, so an absent or unmatched list yields an empty
		// array.
		List<?> rFormats = appInterface.getProduces();
		List<String> rFormatsList = new ArrayList<String>();

		if (rFormats != null && !rFormats.isEmpty()) {

			for (Object format : rFormats) {

				if (format instanceof String) {
					if (((String) format).equalsIgnoreCase(RestConstants.CONTENT_TYPE_JSON)) {
						rFormatsList.add(RestSettings.CLIENT_FORMAT_JSON);
					} else if (((String) format).equalsIgnoreCase(RestConstants.CONTENT_TYPE_XML)) {
						rFormatsList.add(RestSettings.CLIENT_FORMAT_XML);
					}
				}
			}
		}

		settings.setClientFormat(rFormatsList.toArray(new String[rFormatsList.size()]));

		List<?> cFormats = appInterface.getConsumes();
		List<String> cFormatsList = new ArrayList<String>();

		if (cFormats != null && !cFormats.isEmpty()) {

			for (Object format : cFormats) {
				if (format instanceof String) {

					if (((String) format).equalsIgnoreCase(RestConstants.CONTENT_TYPE_JSON)) {
						cFormatsList.add(RestSettings.CLIENT_FORMAT_JSON);
					} else if (((String) format).equalsIgnoreCase(RestConstants.CONTENT_TYPE_XML)) {
						cFormatsList.add(RestSettings.CLIENT_FORMAT_XML);
					}

				}
			}
		}

		settings.setClientRequestFormat(cFormatsList.toArray(new String[cFormatsList.size()]));
		return settings;
	}

	/**
	 * Returns CANCEL_STATUS for a path with no operations, before settings are touched. Otherwise
	 * it sets the URL, resource name and path-level parameters. It then pairs API operations and
	 * existing operation settings by HTTP method and configures each of the seven methods.
	 */
	protected IStatus configureSettings(Process process, RestSettings settings, ApiPath apiPath, boolean isForService, boolean isForReference) {

		if (apiPath.getOperations().isEmpty()) {
			return Status.CANCEL_STATUS;
		}

		

		// set the service(API path) url.
		settings.setResourceServiceURL(apiPath.getName());

		// workers to handle pulling data from the apiPath to restSettings
		settings.adapt(ApiPath.class, apiPath);

		// With isForService, a resource name already used by the process's services wins over one
		// derived from the path. With only isForReference, the derived name is used, and with both
		// false a null name is set. convert always passes true and false.
		String existingRestResourceName = null;

		if (isForService) {
			existingRestResourceName = RestUtil.INSTANCE.getRestResourceNameFromProcessServices(process);
		}

		String derivedRestResourceName = RestUtil.INSTANCE.deriveRestResourceNameFromApiPath(apiPath.getName(), "Default");
		String restResourceName = null;

		if (isForService) {
			restResourceName = existingRestResourceName != null ? existingRestResourceName : derivedRestResourceName;
		} else if (isForReference) {
			restResourceName = derivedRestResourceName;
		}

		settings.setRestResourceNameBasedOnApiPath(restResourceName);

		List<ApiParameter> apiParameters = apiPath.getParameters();

		// Only path and query parameters are taken at path level; other kinds are handled per
		// operation. A data type is set only when the parameter has a non-empty QName.
		for (ApiParameter apiParameter : apiParameters) {

			String paramName = apiParameter.getName();
			String parameterType = apiParameter.getType();
			String paramDescription = apiParameter.getDescription();
			String qName = apiParameter.getQName();

			boolean required = apiParameter.isRequired();

			if ("path".equalsIgnoreCase(parameterType) || "query".equalsIgnoreCase(parameterType)) {

				RestSettings.RestParameter parameterSetting = new RestSettings.RestParameter();
				parameterSetting.adapt(ApiParameter.class, apiParameter);

				parameterSetting.setApiPathName(apiPath.getName());
				parameterSetting.setApiPathParameter(true);

				parameterSetting.setName(paramName);
				parameterSetting.setDescription(paramDescription);
				parameterSetting.setRequired(required);
				if (qName != null && !qName.equals("")) {
					parameterSetting.setDataType(qName);
				}

				String paramType = null;

				if ("path".equalsIgnoreCase(parameterType)) {
					paramType = RestConstants.PATH_PARAMETER;
				} else if ("query".equalsIgnoreCase(parameterType)) {
					paramType = RestConstants.QUERY_PARAMETER;
				}

				parameterSetting.setType(paramType);
				settings.addParameter(parameterSetting);
			}
		}

		ApiOperation apiOperation_post = null;
		ApiOperation apiOperation_get = null;
		ApiOperation apiOperation_put = null;
		ApiOperation apiOperation_delete = null;
		ApiOperation apiOperation_patch = null;
		ApiOperation apiOperation_options = null;
		ApiOperation apiOperation_head = null;

		List<ApiOperation> apiOperations = apiPath.getOperations();

		// Operations are sorted into one slot per HTTP method, ignoring case. When two operations
		// share a method the later one wins, and methods outside these seven are ignored.
		for (ApiOperation apiOperation : apiOperations) {

			String httpMethod = apiOperation.getHttpMethod();

			if (RestSettings.HTTP_POST.equalsIgnoreCase(httpMethod)) {
				apiOperation_post = apiOperation;
				continue;
			}
			if (RestSettings.HTTP_GET.equalsIgnoreCase(httpMethod)) {
				apiOperation_get = apiOperation;
				continue;
			}
			if (RestSettings.HTTP_PUT.equalsIgnoreCase(httpMethod)) {
				apiOperation_put = apiOperation;
				continue;
			}
			if (RestSettings.HTTP_DELETE.equalsIgnoreCase(httpMethod)) {
				apiOperation_delete = apiOperation;
				continue;
			}
			if (RestSettings.HTTP_PATCH.equalsIgnoreCase(httpMethod)) {
				apiOperation_patch = apiOperation;
				continue;
			}
			if (RestSettings.HTTP_OPTIONS.equalsIgnoreCase(httpMethod)) {
				apiOperation_options = apiOperation;
				continue;
			}
			if (RestSettings.HTTP_HEAD.equalsIgnoreCase(httpMethod)) {
				apiOperation_head = apiOperation;
				continue;
			}
		}

		RestSettings.RestOperation operationSetting_post = null;
		RestSettings.RestOperation operationSetting_get = null;
		RestSettings.RestOperation operationSetting_put = null;
		RestSettings.RestOperation operationSetting_delete = null;
		RestSettings.RestOperation operationSetting_patch = null;
		RestSettings.RestOperation operationSetting_options = null;
		RestSettings.RestOperation operationSetting_head = null;

		// Operation settings already present after adapt are sorted the same way; a slot left null
		// is created by configureOperationSettings when the API has that method.
		List<RestSettings.RestOperation> operationSettings = settings.getOperations();

		for (RestSettings.RestOperation operationSetting : operationSettings) {

			String httpMethod = operationSetting.getHttpMethodName();

			if (RestSettings.HTTP_POST.equalsIgnoreCase(httpMethod)) {
				operationSetting_post = operationSetting;
				continue;
			}
			if (RestSettings.HTTP_GET.equalsIgnoreCase(httpMethod)) {
				operationSetting_get = operationSetting;
				continue;
			}
			if (RestSettings.HTTP_PUT.equalsIgnoreCase(httpMethod)) {
				operationSetting_put = operationSetting;
				continue;
			}
			if (RestSettings.HTTP_DELETE.equalsIgnoreCase(httpMethod)) {
				operationSetting_delete = operationSetting;
				continue;
			}
			if (RestSettings.HTTP_PATCH.equalsIgnoreCase(httpMethod)) {
				operationSetting_patch = operationSetting;
				continue;
			}
			if (RestSettings.HTTP_OPTIONS.equalsIgnoreCase(httpMethod)) {
				operationSetting_options = operationSetting;
				continue;
			}
			if (RestSettings.HTTP_HEAD.equalsIgnoreCase(httpMethod)) {
				operationSetting_head = operationSetting;
				continue;
			}
		}

		// All seven methods are configured even when the API lacks them, so existing settings for
		// absent methods get deselected.
		this.configureOperationSettings(process, settings, apiPath, apiOperation_post, operationSetting_post, "post", RestSettings.HTTP_POST);
		this.configureOperationSettings(process, settings, apiPath, apiOperation_get, operationSetting_get, "get", RestSettings.HTTP_GET);
		this.configureOperationSettings(process, settings, apiPath, apiOperation_put, operationSetting_put, "put", RestSettings.HTTP_PUT);
		this.configureOperationSettings(process, settings, apiPath, apiOperation_delete, operationSetting_delete, "delete", RestSettings.HTTP_DELETE);
		this.configureOperationSettings(process, settings, apiPath, apiOperation_patch, operationSetting_patch, "patch", RestSettings.HTTP_PATCH);
		this.configureOperationSettings(process, settings, apiPath, apiOperation_options, operationSetting_options, "options", RestSettings.HTTP_OPTIONS);
		this.configureOperationSettings(process, settings, apiPath, apiOperation_head, operationSetting_head, "head", RestSettings.HTTP_HEAD);

		return Status.OK_STATUS;
	}

	/**
	 * For a method with no API operation, any existing setting is deselected and nothing else
	 * happens. Otherwise the setting is created if needed, adapted, selected and stripped of
	 * parts. Its parts are then rebuilt in order: parameters, response headers, request part,
	 * response part, per-method default parts and fault parts.
	 */
	protected void configureOperationSettings(Process process, RestSettings restSettings, ApiPath apiPath, ApiOperation apiOperation, RestSettings.RestOperation operationSetting, String operationName, String httpMethodName) {
		if (process == null || restSettings == null) {
			return;
		}
		if (apiOperation == null) {
			if (operationSetting != null) {
				operationSetting.setSelected(false);
			}
			return;
		}

		if (operationSetting == null) {
			operationSetting = restSettings.createRestOperation(operationName, httpMethodName, false);
		}

		operationSetting.setResponseStyle(apiOperation.getResponseStyle());

		// worker to pull detailed information from the apiOperation and set on to the
		// restSettings
		operationSetting.adapt(ApiOperation.class, apiOperation);

		operationSetting.setSelected(true);
		// Clearing before any part is created means the setting ends up with only the parts made
		// in this call.
		operationSetting.getParts().clear();

		String notes = apiOperation.getNotes();
		String nickName = apiOperation.getNickname();
		String summary = apiOperation.getSummary();

		operationSetting.setNotes(notes);
		operationSetting.setNickName(nickName);
		operationSetting.setSummary(summary);

		List<ApiResponseMessage> apiResponseMessages = apiOperation.getResponseMessages();
		// The built-in string type is the fallback wherever a request, response or fault type
		// cannot be derived.
		XSDTypeDefinition simpleStringType = XSDHelper.INSTANCE.resolveSimpleTypeDefinition("string");

		boolean hasRequest = false;
		boolean hasResponse = false;

		XSDElementDeclaration bodyXsdElement = null;
		XSDTypeDefinition bodyXsdType = null;

		List<ApiParameter> apiParameters = apiOperation.getParameters();

		for (ApiParameter apiParameter : apiParameters) {

			String paramName = apiParameter.getName();
			String parameterType = apiParameter.getType();
			boolean required = apiParameter.isRequired();
			String description = apiParameter.getDescription();

			String parameterDataType = apiParameter.getQName();

			// A parameter without a QName is given the data type "string".
			if (parameterDataType == null) {
				parameterDataType = "string";
			}

			/*
			 * for arrays
			 */
			boolean isArray = apiParameter.isArray();

			if ("path".equalsIgnoreCase(parameterType) || "query".equalsIgnoreCase(parameterType) || "header".equalsIgnoreCase(parameterType) || "formData".equalsIgnoreCase(parameterType)) {

				RestSettings.RestParameter parameterSetting = new RestSettings.RestParameter();

				parameterSetting.setApiPathName(apiPath.getName());
				parameterSetting.adapt(ApiParameter.class, apiParameter);

				// Path parameters stay attached to the API path, while query, header and formData
				// ones are scoped to this operation by name.
				if ("query".equalsIgnoreCase(parameterType) || "header".equalsIgnoreCase(parameterType) || "formData".equalsIgnoreCase(parameterType)) {
					parameterSetting.setOperationParameter(true);
					parameterSetting.setOperationName(operationName);
				}

				parameterSetting.setName(paramName);
				parameterSetting.setDescription(description);
				parameterSetting.setRequired(required);

				String paramType = null;

				if ("path".equalsIgnoreCase(parameterType)) {
					paramType = RestConstants.PATH_PARAMETER;
				} else if ("query".equalsIgnoreCase(parameterType)) {
					paramType = RestConstants.QUERY_PARAMETER;
				} else if ("header".equalsIgnoreCase(parameterType)) {
					paramType = RestConstants.HEADER_PARAMETER;
				} else if ("formData".equalsIgnoreCase(parameterType)) {
					paramType = RestConstants.FORM_DATA_PARAMETER;
				}

				if ("body".equalsIgnoreCase(parameterType) && "body".equalsIgnoreCase(paramName)) {
					parameterSetting.setType(RestConstants.QUERY_PARAMETER);
				} else {
					parameterSetting.setType(paramType);
				}

				parameterSetting.setDataType(parameterDataType);
				parameterSetting.setArray(isArray);

				restSettings.addParameter(parameterSetting);

			} else if (parameterType.equals("body")) {
				if (httpMethodName.equals(RestSettings.HTTP_POST) || httpMethodName.equals(RestSettings.HTTP_PUT) || httpMethodName.equals(RestSettings.HTTP_PATCH)) {
					if (apiParameter.isArray()) {
						operationSetting.setRequestStyle(RestConstants.OPERATION_RESPONSE_STYLE_ARRAY);
					} else {
						operationSetting.setRequestStyle(RestConstants.OPERATION_RESPONSE_STYLE_ELEMENT);
					}
				}
			}
		}

		// Each response header becomes an operation-scoped parameter of response-header type, with
		// its QName as data type, even when that is null.
		List<ApiParameter> responseHeaders = apiOperation.getResponseHeaders();
		if (responseHeaders != null && !responseHeaders.isEmpty()) {

			for (ApiParameter apiParameter : responseHeaders) {
				String paramName = apiParameter.getName();
				String parameterDataType = apiParameter.getQName();
				boolean isArray = apiParameter.isArray();

				RestSettings.RestParameter parameterSetting = new RestSettings.RestParameter();
				parameterSetting.setApiPathName(apiPath.getName());

				parameterSetting.setOperationParameter(true);
				parameterSetting.setOperationName(operationName);

				parameterSetting.setName(paramName);
				parameterSetting.setType(RestConstants.RESPONSE_HEADER_PARAMETER);
				parameterSetting.setDataType(parameterDataType);
				parameterSetting.setArray(isArray);

				restSettings.addParameter(parameterSetting);

			}
		}
		if (apiOperation.getResponseMessages() != null || apiOperation.getResponseMessages().size() > 0) {
			List<EObject> responseMessages = apiOperation.getResponseMessages();

			// The flag stays true unless a message with a non-null QName comes before the first
			// "200" message lacking a QName, which ends the scan. Example: [404 with QName, 200
			// without] gives false, while [200 without, 404 with QName] gives true. A 200 that
			// carries a QName also clears the flag.
			boolean shouldReturnStatusCodeOnly = true;
			for (EObject responseMessageObject : responseMessages) {
				ApiResponseMessage apiResponseMessage = (ApiResponseMessage) responseMessageObject;

				if (apiResponseMessage.getStatusCode().equalsIgnoreCase("200") && (apiResponseMessage.getQName() == null || apiResponseMessage.getStatusCode().equalsIgnoreCase("200") && apiResponseMessage.getQName().equalsIgnoreCase(""))) {

					break;
				} else {
					if (apiResponseMessage.getQName() != null) {
						shouldReturnStatusCodeOnly = false;
					}
				}
			}
			if(shouldReturnStatusCodeOnly) {
				operationSetting.setResponseWithStatusCodeOnly(true);
			}
		}

		/*
		 * we are determining whether we have any formData parameters, if the request
		 * contains form-data parameters, as opposed to body parameters.
		 */
		boolean hasFormParameter = false;
		// Form-data parameters mark a request too, and they take precedence over body parameters
		// when the request part is made below.
		for (ApiParameter apiParameter : apiParameters) {
			String parameterType = apiParameter.getType();
			if ("formData".equalsIgnoreCase(parameterType)) {
				hasRequest = true;
				hasFormParameter = true;
			}
		}
		boolean hasBodyParameter = false;
		for (ApiParameter apiParameter : apiParameters) {
			String parameterType = apiParameter.getType();
			if ("body".equalsIgnoreCase(parameterType)) {

				hasRequest = true;
				hasBodyParameter = true;

				// QName.valueOf reads "{namespace}local". A type from the XML Schema namespace
				// becomes a simple type by local name, any other namespace is resolved as an
				// element, and an unparsable or missing QName falls back to string. With several
				// body parameters the last one resolved sets its value, and an element still wins
				// over a type.
				QName qName = null;
				String qNameAsString = apiParameter.getQName();
				if (qNameAsString != null) {
					try {
						qName = QName.valueOf(qNameAsString);
					} catch (Exception e) {
						// no action needed.
					}
				}

				if (qName != null) {

					String targetNamespace = qName.getNamespaceURI();
					String localName = qName.getLocalPart();

					if ("http://www.w3.org/2001/XMLSchema".equals(targetNamespace)) {
						bodyXsdType = XSDBuilder.INSTANCE.createSimpleTypeDefinition(localName);
					} else {
						bodyXsdElement = CacheServiceHelper.INSTANCE.resolveXSDElement(process, qName, null);
					}
				} else {
					bodyXsdType = simpleStringType;
				}
			}
		}

		if (hasRequest) {

			// A form request gets a single string part named "form"; a body request gets an "item"
			// part carrying the element if resolved, else the type, else string.
			if (hasFormParameter) {
				RestSettings.RestPart restPart = operationSetting.createRestPart("form", RestSettings.REQUEST_PART);
				restPart.setXSDType(simpleStringType);
			} else if (hasBodyParameter) {
				RestSettings.RestPart restPart = operationSetting.createRestPart("item", RestSettings.REQUEST_PART);

				if (bodyXsdElement != null) {
					restPart.setXSDElment(bodyXsdElement);
				} else {

					if (bodyXsdType == null) {
						bodyXsdType = simpleStringType;
					}

					restPart.setXSDType(bodyXsdType);
				}
			}
		}

		String statusSelected = "";
		String statusQName = "";

		// response class given as a {namespace}localName QName
		String responseClass = apiOperation.getResponseClass();

		XSDElementDeclaration outputXsdElement = null;
		XSDTypeDefinition outputXsdType = null;
		
		// The response class is used only in braced "{namespace}local" form and not as "void".
		// Example: "{urn:x}Order" resolves element Order. statusQName remembers the class, so a
		// matching success message is not added again as a fault.
		if( responseClass != null && !responseClass.isEmpty() && !"void".equals(responseClass) && responseClass.contains("{") && responseClass.contains("}")) {

			hasResponse = true;

			QName qName = null;
			String qNameAsString = responseClass;
			if (qNameAsString != null) {
				try {
					qName = QName.valueOf(qNameAsString);
				} catch (Exception e) {
					// no action needed.
				}
			}

			if (qName != null) {

				String targetNamespace = qName.getNamespaceURI();
				String localName = qName.getLocalPart();

				if ("http://www.w3.org/2001/XMLSchema".equals(targetNamespace)) {
					outputXsdType = XSDBuilder.INSTANCE.createSimpleTypeDefinition(localName);
				} else {
					outputXsdElement = CacheServiceHelper.INSTANCE.resolveXSDElement(process, qName, null);
				}
			} else {
				outputXsdType = simpleStringType;
			}
			
			statusQName = qNameAsString;
		}

		
		
		// Without a usable response class, the first message with a success status supplies the
		// output schema and is remembered in statusSelected, which ends the scan.
		if(hasResponse == false) {
			
			for (ApiResponseMessage apiResponseMessage : apiResponseMessages) {

				String statusCode = apiResponseMessage.getStatusCode();

				if (ResponseStatusHelper.INSTANCE.isSuccessStatusCode(statusCode)) {

					hasResponse = true;
					statusSelected = statusCode;
					QName qName = null;
					String qNameAsString = apiResponseMessage.getQName();
					if (qNameAsString != null) {
						try {
							qName = QName.valueOf(qNameAsString);
						} catch (Exception e) {
							// no action needed.
						}
					}

					if (qName != null) {

						String targetNamespace = qName.getNamespaceURI();
						String localName = qName.getLocalPart();

						if ("http://www.w3.org/2001/XMLSchema".equals(targetNamespace)) {
							outputXsdType = XSDBuilder.INSTANCE.createSimpleTypeDefinition(localName);
						} else {
							outputXsdElement = CacheServiceHelper.INSTANCE.resolveXSDElement(process, qName, null);
						}
					} else {
						outputXsdType = simpleStringType;
					}
				}
				if (statusSelected != null && !statusSelected.isEmpty()) {
					break;
				}
			}
		}
		// Any response found gets one "item" response part, typed by element, else by simple type,
		// else by string.
		if (hasResponse) {
			String partName = "item";
			RestSettings.RestPart restPart = operationSetting.createRestPart(partName, RestSettings.RESPONSE_PART);

			if (outputXsdElement != null) {
				restPart.setXSDElment(outputXsdElement);
			} else {
				if (outputXsdType == null) {
					outputXsdType = simpleStringType;
				}

				restPart.setXSDType(outputXsdType);
			}
		}

		// Defaults fill gaps. POST and PUT get string "item" request and response parts, and GET
		// gets a dummy unnamed request part and an "item" response. DELETE and HEAD get a dummy
		// request and a "msg" response, PATCH gets an "item" request and a "msg" response, and
		// OPTIONS gets only a "msg" response.
		if (RestSettings.HTTP_POST.equals(httpMethodName)) {
			String partName = "item";
			if (!hasRequest) {
				RestSettings.RestPart restPart = operationSetting.createRestPart(partName, RestSettings.REQUEST_PART);
				restPart.setXSDType(simpleStringType);
			}
			if (!hasResponse) {
				RestSettings.RestPart restPart = operationSetting.createRestPart(partName, RestSettings.RESPONSE_PART);
				restPart.setXSDType(simpleStringType);
			}
		} else if (RestSettings.HTTP_GET.equals(httpMethodName)) {
			if (!hasRequest) {
				RestSettings.RestPart restPart = operationSetting.createRestPart(null, RestSettings.REQUEST_PART);
				restPart.setDummy(true);
			}
			String partName = "item";
			if (!hasResponse) {
				RestSettings.RestPart restPart = operationSetting.createRestPart(partName, RestSettings.RESPONSE_PART);

				restPart.setXSDType(simpleStringType);
			}
		} else if (RestSettings.HTTP_PUT.equals(httpMethodName)) {
			String partName = "item";
			if (!hasRequest) {
				RestSettings.RestPart restPart = operationSetting.createRestPart(partName, RestSettings.REQUEST_PART);
				restPart.setXSDType(simpleStringType);
			}
			if (!hasResponse) {
				RestSettings.RestPart restPart = operationSetting.createRestPart(partName, RestSettings.RESPONSE_PART);
				restPart.setXSDType(simpleStringType);
			}
		} else if (RestSettings.HTTP_DELETE.equals(httpMethodName)) {
			if (!hasRequest) {
				RestSettings.RestPart restPart = operationSetting.createRestPart(null, RestSettings.REQUEST_PART);

				restPart.setDummy(true);
			}

			String partName = "msg";

			if (!hasResponse) {
				RestSettings.RestPart restPart = operationSetting.createRestPart(partName, RestSettings.RESPONSE_PART);

				restPart.setXSDType(simpleStringType);
			}
		} else if (RestSettings.HTTP_PATCH.equals(httpMethodName)) {

			String partName1 = "item";
			String partName2 = "msg";
			if (!hasRequest) {
				RestSettings.RestPart restPart = operationSetting.createRestPart(partName1, RestSettings.REQUEST_PART);
				restPart.setXSDType(simpleStringType);
			}
			if (!hasResponse) {
				RestSettings.RestPart restPart = operationSetting.createRestPart(partName2, RestSettings.RESPONSE_PART);
				restPart.setXSDType(simpleStringType);
			}
		} else if (RestSettings.HTTP_OPTIONS.equals(httpMethodName)) {

			String partName = "msg";
			if (!hasResponse) {
				RestSettings.RestPart restPart = operationSetting.createRestPart(partName, RestSettings.RESPONSE_PART);
				restPart.setXSDType(simpleStringType);
			}
		} else if (RestSettings.HTTP_HEAD.equals(httpMethodName)) {

			if (!hasRequest) {
				RestSettings.RestPart restPart = operationSetting.createRestPart(null, RestSettings.REQUEST_PART);

				restPart.setDummy(true);
			}

			String partName = "msg";

			if (!hasResponse) {
				RestSettings.RestPart restPart = operationSetting.createRestPart(partName, RestSettings.RESPONSE_PART);

				restPart.setXSDType(simpleStringType);
			}
		}

		// Only one message is skipped: the first whose QName equals the response class with a
		// success status, or whose status equals statusSelected.
		boolean defaultResponseIgnored = false;

		for (ApiResponseMessage apiResponseMessage : apiResponseMessages) {

			String statusCode = apiResponseMessage.getStatusCode();
			String reasonPhrase = apiResponseMessage.getReasonPhrase();

			String qNameAsString = apiResponseMessage.getQName();

			/*
			 * use the same item as the responseClass (200), don't add it as a fault i.e.
			 * don't add twice.
			 */
			if (!defaultResponseIgnored) {
				// Every other response message becomes a fault part named after its status code,
				// such as "404Fault", or "unknownFault" when the code is null.
				if (statusQName.equals(qNameAsString) && ResponseStatusHelper.INSTANCE.isSuccessStatusCode(statusCode)) {
					defaultResponseIgnored = true;
					continue;
				} else if (statusSelected.equals(statusCode)) {
					defaultResponseIgnored = true;
					continue;
				}
			}

			XSDElementDeclaration xsdElement = null;
			XSDTypeDefinition xsdType = null;

			QName qName = null;
			if (qNameAsString != null) {
				try {
					qName = QName.valueOf(qNameAsString);
				} catch (Exception e) {
					// no action needed.
				}
			}

			if (qName != null) {

				String targetNamespace = qName.getNamespaceURI();
				String localName = qName.getLocalPart();

				if ("http://www.w3.org/2001/XMLSchema".equals(targetNamespace)) {
					xsdType = XSDBuilder.INSTANCE.createSimpleTypeDefinition(localName);
				}

				else {
					// When the element does not resolve, or resolves only to a proxy, and the
					// namespace is empty, the local name is read as a JSON data type and mapped to
					// an XSD simple type. Example: a QName with no braces, such as "integer", has
					// an empty namespace and takes this path.
					xsdElement = CacheServiceHelper.INSTANCE.resolveXSDElement(process, qName, null);
					if (xsdElement == null || xsdElement.eIsProxy()) {

						// handle non-XML data types.

						if ("".equals(targetNamespace)) {
							String xsdTypeName = RestFormParametersHelper.INSTANCE.getXsdTypeFromJsonDataType(localName);
							xsdType = XSDBuilder.INSTANCE.createSimpleTypeDefinition(xsdTypeName);
						}
					}
				}
			} else {
				xsdType = simpleStringType;
			}

			String partName = statusCode;
			if (partName == null) {
				partName = "unknown";
			}

			partName = partName + "Fault";
			RestSettings.RestPart restPart = operationSetting.createRestPart(partName, RestSettings.FAULT_PART);

			restPart.setStatusCode(statusCode);
			restPart.setReasonPhrase(reasonPhrase);

			// An element takes precedence over a type here; when neither was derived, the fault
			// part gets a null type.
			if (xsdElement != null) {
				restPart.setXSDElment(xsdElement);
			} else {
				restPart.setXSDType(xsdType);
			}

			// Adapting last lets the part pull any remaining details from its response message
			// after its name, status and schema are set.
			restPart.adapt(ApiResponseMessage.class, apiResponseMessage);
		}
	}
	
	/**
	 * Sets the reply's input binding from the pick operation's output message. A design-time XSLT
	 * wraps the call activity's output in the message and part elements, and a runtime XSLT copies
	 * the output directly. Only the first message part is used, and nothing happens when the
	 * operation, its output or the message QName is missing.
	 */
	private void buildReplyActivityInputMapping(IBw6MigrationContext context, ExtActivity bxExtActivity, Activity replyActivity,Operation onMsgOp) {
		if (onMsgOp != null) {
			Output output = onMsgOp.getOutput();
			if (output != null) {
				Message message = (Message) output.getMessage();
				QName msgQName = message.getQName();
				if (msgQName != null) {					
					String namespaceOutput = msgQName.getNamespaceURI();
					// The placeholders, in order, are the impl namespace, the parameter name, the
					// template name, the message element, the part element, the select path, the
					// closing part and the closing message. Example: activity
					// "CallProcess-ordersGET", reply "Reply" and message "getResponse" give
					// template name "Reply-input" and select "$CallProcess-ordersGET/getResponse".
					String xslt = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
							+ "<xsl:stylesheet xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\" xmlns:impl=\"%s\" version=\"1.0\">"
							+ "    <xsl:param name=\"%s\"/>"
							+ "    <xsl:template name=\"%s\" match=\"/\">"
							+ "        <impl:%s>"
							+ "            <%s>"
							+ "                <xsl:copy-of select=\"$%s\"/>"
							+ "            </%s>"
							+ "        </impl:%s>"
							+ "    </xsl:template>"
							+ "</xsl:stylesheet>";
					// The runtime form has four placeholders: namespace, parameter name, template
					// name and select path, and it omits the message and part wrappers.
					String runtimeXslt = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
							+ "<xsl:stylesheet xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\" xmlns:impl=\"%s\" version=\"1.0\">"  
							+ "    <xsl:param name=\"%s\"/>"
							+ "    <xsl:template name=\"%s\" match=\"/\">" 
							+ "           <xsl:copy-of select=\"$%s\"/>"
							+ "           </xsl:template>"
							+ "</xsl:stylesheet>";
					
					boolean isPrimitive = false;
					
					String messageName = msgQName.getLocalPart();
					EList<?> parts = message.getEParts();
					
					String subprocessOutputPartName = messageName;
					
					// The call activity's output variable is looked up by name in the context and
					// then inspected. If its element is a complex type whose content is a model
					// group, the first element particle decides: a simple-typed element renames
					// the select target and marks the output as primitive. Only that first element
					// is examined.
					Variable outputVar = null;
					String outputVarName = bxExtActivity.getOutputVariable();
					if (outputVarName != null) {
						outputVar = MigrationUtils.getVariable(context, outputVarName);
					}
					
					if (outputVar != null) {
						XSDElementDeclaration xsdElement = outputVar.getXSDElement();
						if (xsdElement != null) {
							XSDTypeDefinition typeDef = xsdElement.getTypeDefinition();
							if (typeDef instanceof XSDComplexTypeDefinition) {
								XSDComplexTypeDefinition complexTypeDefinition = (XSDComplexTypeDefinition) typeDef;
								XSDComplexTypeContent complexTypeContent = complexTypeDefinition.getContent();
								if (complexTypeContent instanceof XSDParticle) {
									XSDParticle complexTypeParticle = (XSDParticle) complexTypeContent;
									XSDParticleContent particleContent = complexTypeParticle.getContent();
									if (particleContent instanceof XSDModelGroup) {
										XSDModelGroup modelGroup = (XSDModelGroup) particleContent;
										EList<XSDParticle> particles = modelGroup.getContents();
										Iterator<XSDParticle> iterator = particles.iterator();
										while (iterator.hasNext()) {
											XSDParticle particle = iterator.next();
											XSDParticleContent modelGroupParticleContent = particle.getContent();
											if (modelGroupParticleContent instanceof XSDElementDeclaration) {
												XSDElementDeclaration activityInputElement = ((XSDElementDeclaration)modelGroupParticleContent).getResolvedElementDeclaration();
												XSDTypeDefinition type = activityInputElement.getType();
												if (type != null && type instanceof XSDSimpleTypeDefinition) {
													subprocessOutputPartName = activityInputElement.getName();
													isPrimitive = true;
												}
												break;
											}
										}
									}
								}
							}
						}
					}
					
					// The select path is relative to the parameter named after the call activity,
					// for example "CallProcess-ordersGET/result" when the first child element is a
					// simple "result".
					subprocessOutputPartName = bxExtActivity.getName() + "/" + subprocessOutputPartName;
					
					Iterator<?> iter = parts.iterator();					
					while (iter.hasNext()) {
						Part msgPart = (Part) iter.next();
						String msgPartName = msgPart.getName();

						if (onMsgOp != null) {							
														
							if (isPrimitive) {
								// Each template holds one copy-of, so replaceFirst switches both
								// to value-of, which outputs the text of a primitive value instead
								// of copying a node.
								xslt = xslt.replaceFirst("xsl:copy-of", "xsl:value-of");
								runtimeXslt = runtimeXslt.replaceFirst("xsl:copy-of", "xsl:value-of");
							}
							
							String finalXslt = String.format(xslt, namespaceOutput, bxExtActivity.getName(), replyActivity.getName() + "-" + "input", messageName, msgPartName, subprocessOutputPartName, msgPartName, messageName);
							String runtimeFinalXslt = String.format(runtimeXslt, namespaceOutput, bxExtActivity.getName(), replyActivity.getName() + "-" + "input", subprocessOutputPartName);

							// The design-time XSLT goes in as the binding expression and the
							// runtime XSLT as its single-element array argument.
							BWProcessBuilder.INSTANCE.setInputDataBinding(replyActivity, finalXslt, new String[] { runtimeFinalXslt });
						}
						
						// The loop ends after the first part, so messages with several parts map
						// only the first one, and a message with no parts gets no binding.
						break;
					}										
				}
			}
		}		
	}

}
