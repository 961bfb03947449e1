/*
 * Converts a REST dispatch-and-reply activity, whose configuration embeds a WADL description, into
 * 6.x process artifacts. convert walks the activity's configuration down to the WADL resources
 * element. The two convertResource overloads then recurse through nested resource elements and
 * hand each method to convertResourceService. That method adds a REST invoke activity with
 * conditional links to the current flow, fills RestSettings from the called process's WSDL
 * messages and the WADL params, runs RestServiceBuilder, and then wires invokes and replies into
 * the generated REST process. Calls share the restDefFileName field, set by the first new resource
 * and read by buildRestProcess, and buildRestProcess switches and restores the context's process
 * and activity scope.
 */
package com.tibco.bw.tools.migrator.v6.modelbuilders.process.impl;

import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceDocument;
import com.tibco.amf.model.sharedresource.jndi.util.JndiResourceFactoryImpl;
import com.tibco.amf.sca.model.composite.Component;
import com.tibco.amf.sca.model.composite.ComponentReference;
import com.tibco.amf.sca.model.composite.ComponentService;
import com.tibco.amf.sca.model.composite.Composite;
import com.tibco.amf.sca.model.composite.PromotedReference;
import com.tibco.amf.sca.model.composite.PromotedService;
import com.tibco.bw.binding.rest.design.util.RestServiceBuilder;
import com.tibco.bw.binding.rest.design.util.RestSettings;
import com.tibco.bw.core.design.model.virtual.VirtualRoot;
import com.tibco.bw.core.design.project.core.util.BWCompositeHelper;
import com.tibco.bw.core.design.registry.model.BWActivityModelRegistry;
import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.core.model.registry.activitymodel.BWActivityModelExtension;
import com.tibco.bw.core.palette.bpel.design.reply.ReplyFaultSchema;
import com.tibco.bw.design.api.BWActivityModelHelper;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.IMigrationContextExtension;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.palette.http.model.helper.HttpPaletteConstants;
import com.tibco.bw.palette.restjson.model.restjson.HTTPMethod;
import com.tibco.bw.palette.restjson.model.restjson.RestInvokeActivity;
import com.tibco.bw.palette.restjson.model.restjson.RestjsonPackage;
import com.tibco.bw.sharedresource.httpclient.model.httpclient.HttpClientConfiguration;
import com.tibco.bw.sharedresource.httpclient.model.httpclient.HttpClientFactory;
import com.tibco.bw.sharedresource.tcpclient.model.tcpclient.TCPClientFactory;
import com.tibco.bw.sharedresource.tcpclient.model.tcpclient.TCPClientPackage;
import com.tibco.bw.sharedresource.tcpclient.model.tcpclient.TcpClientConfiguration;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.IRestDispatchAndReplyActivityConverter;
import com.tibco.bw.tools.migrator.v6.modelwriters.IBw6ProcessWriter;
import com.tibco.bw.tools.migrator.v6.modelwriters.impl.Bw6ProcessWriter;
import com.tibco.bw.tools.migrator.v6.utils.Bw6MigratorUtils;
import com.tibco.bw.tools.migrator.v6.utils.Bw6ProcessBuilderUtils;
import com.tibco.bx.bpelExtension.extensions.ActivityExtension;
import com.tibco.bx.bpelExtension.extensions.ExtensionsFactory;
import com.tibco.bx.bpelExtension.extensions.ProcessInfo;
import com.tibco.pe.core.Engine;
import com.tibco.pe.model.ActivityReport;
import com.tibco.pe.model.ProcessModel;
import com.tibco.pe.model.ProcessReport;
import com.tibco.pe.plugin.DataModel;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiAttribute;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xml.mappermodel.emfapi.XPathBuilderModelWrapper;
import com.tibco.xml.xdata.bind.OutputBindingRunner;
import com.tibco.xml.xdata.xpath.Parser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.wsdl.Output;
import javax.xml.namespace.QName;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.BPELFactory;
import org.eclipse.bpel.model.Condition;
import org.eclipse.bpel.model.ExtensibleElement;
import org.eclipse.bpel.model.ExtensionActivity;
import org.eclipse.bpel.model.Flow;
import org.eclipse.bpel.model.Invoke;
import org.eclipse.bpel.model.Link;
import org.eclipse.bpel.model.Links;
import org.eclipse.bpel.model.OnMessage;
import org.eclipse.bpel.model.PartnerLink;
import org.eclipse.bpel.model.Pick;
import org.eclipse.bpel.model.Reply;
import org.eclipse.bpel.model.Scope;
import org.eclipse.bpel.model.Source;
import org.eclipse.bpel.model.Sources;
import org.eclipse.bpel.model.Target;
import org.eclipse.bpel.model.Targets;
import org.eclipse.bpel.model.Variable;
import org.eclipse.bpel.model.Variables;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Fault;
import org.eclipse.wst.wsdl.Input;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.util.XSDResourceImpl;

public class RestDispatchAndReplyActivityConverter implements
		IRestDispatchAndReplyActivityConverter {
	/**
	 * Activity type id handed to buildBxActivity when the REST invoke model object is wrapped in
	 * an extension activity.
	 */
	private static final String BW6_RESTJSON_REST_ACTIVITY_ID = "bw.restjson.Rest";

	/**
	 * Configuration child naming the activity that produces the request; after mangling, it is the
	 * source of the conditional link and the variable read in the link condition.
	 */
	private static final String EVENT_SOURCE = "eventSource";

	/**
	 * Both spellings are compared against the end of fileRelativePath, with and without a trailing
	 * slash, to decide whether that path can serve as the REST container name.
	 */
	private static final String PROCESSES_LABEL = "Processes";

	private static final String LOWER_CASE_PROCESSES_LABEL = "processes";

	/**
	 * Attribute of the method's Binding child that holds the called process path, relative to the
	 * source project directory.
	 */
	private static final String WADL_PROCESS_TAG = "process";

	private static final String WADL_ID_TAG = "id";

	private static final String WADL_BASE_TAG = "base";

	private static final String WADL_PATH_TAG = "path";

	private static final String WADL_NAME_TAG = "name";

	private static final String WADL_STYLE_TAG = "name";

	private static final String WADL_METHOD_TAG = "method";

	/**
	 * Looked up with no namespace, unlike the WADL elements, which all use
	 * HTTP_WADL_DEV_JAVA_NET_2009_02_NS.
	 */
	private static final String WADL_BINDING_TAG = "Binding";

	private static final String WADL_PARAMETER_TAG = "param";

	private static final String WADL_RESOURCE_TAG = "resource";

	private static final String WADL_RESOURCES_TAG = "resources";

	private static final String WADL_APPLICATION_TAG = "application";

	private static final String WADL_INNER_SERVICE_TAG = "InnerService";

	private static final String WADL_REST_SERVICE_TAG = "RestService";

	/**
	 * Namespace used for every WADL element lookup (application, resources, resource, method,
	 * param); an element in any other namespace is not found and its branch is skipped.
	 */
	private static final String HTTP_WADL_DEV_JAVA_NET_2009_02_NS = "http://wadl.dev.java.net/2009/02";

	/**
	 * Name of the resource converted with newResource true; kept on the instance across calls and
	 * read by buildRestProcess to open "Service Descriptors/<restDefFileName>.wsdl" under the
	 * target project.
	 */
	private String restDefFileName;

	/**
	 * The configuration is walked along RestService, InnerService, application and resources; any
	 * missing level ends the walk with nothing converted, but the composite reload at the end
	 * still runs.
	 */
	@Override
	public void convert(IBw6MigrationContext migrationContext,
			String filePath, String fileRelativePath, String packagePath,
			String fileName, ActivityReport activityReport) {

		// Shared by every resource of this activity and keyed by WADL method id; buildRestProcess
		// later looks up entries by onMessage operation name, which is the same id.
		LinkedHashMap<String, ProcessModel> calledProcessModels = new LinkedHashMap<String, ProcessModel>();
		DataModel dataModel = activityReport.getActivity();
		if (dataModel != null) {
			XiNode configParms = dataModel.getConfigParms();
			if (configParms != null) {

				String eventSource = XiChild.getString(configParms,
						ExpandedName.makeName(EVENT_SOURCE));
				// Mangled so that it matches the name the event-source activity was given in the
				// converted flow, which addLinksToFlow looks up.
				String eventSourceName = OutputBindingRunner
						.mangleActivityName(eventSource);
				// Uses the literal "RestService", the same text as WADL_REST_SERVICE_TAG.
				XiNode child = XiChild.getChild(configParms,
						ExpandedName.makeName("RestService"));
				if (child != null) {
					child = XiChild.getChild(child,
							ExpandedName.makeName(WADL_INNER_SERVICE_TAG));

					if (child != null) {

						child = XiChild.getChild(child,
								ExpandedName.makeName(
										HTTP_WADL_DEV_JAVA_NET_2009_02_NS,
										WADL_APPLICATION_TAG));

						if (child != null) {

							// May be null when the application has no resources element;
							// convertResource then returns at once.
							child = XiChild.getChild(
									child,
									ExpandedName.makeName(
											HTTP_WADL_DEV_JAVA_NET_2009_02_NS,
											WADL_RESOURCES_TAG));

							convertResource(migrationContext, activityReport,
									calledProcessModels, eventSourceName,
									filePath, fileRelativePath, packagePath,
									fileName, child);
						}
					}
				}
			}
		}
		// Runs whether or not any resource was converted, after buildComponent may have added
		// components to the application composite.
		Bw6MigratorUtils.reloadApplicationComposite(migrationContext);
	}

	private void convertResource(IBw6MigrationContext migrationContext,
			ActivityReport activityReport,
			LinkedHashMap<String, ProcessModel> calledProcessModels,
			String eventSourceName, String filePath,
			String fileRelativePath, String packagePath, String fileName,
			XiNode resources) {

		if (resources == null) {
			// No Resources
			return;
		}
		// One list for the whole tree; convertResourceService records each resource name here, so
		// a name reached a second time is not converted again.
		List<String> convertedResources = new LinkedList<String>();

		String resourceName = XiAttribute.getStringValue(resources,
				WADL_NAME_TAG);
		String resourceURI = XiAttribute.getStringValue(resources,
				WADL_BASE_TAG);
		// Reads the same base attribute as resourceURI, but passes it through getEndpointURI; the
		// result later becomes the invoke activity's resource path.
		String endpointURI = MigrationUtils.getEndpointURI(XiAttribute
				.getStringValue(resources, WADL_BASE_TAG));
		// only the first top-level resource creates a new REST resource
		Boolean newResource = true;

		XiNode child = null;
		// The child count includes nodes of every kind and only bounds the loop; getChild finds
		// the first resource element and getChildAfter finds the next one after the current.
		int numChildren = XiChild.getChildCount(resources);
		for (int i = 0; i < numChildren; i++) {
			if (child == null) {
				child = XiChild.getChild(
						resources,
						ExpandedName.makeName(HTTP_WADL_DEV_JAVA_NET_2009_02_NS,
								WADL_RESOURCE_TAG));

			} else {
				child = XiChild.getChildAfter(
						resources,
						child,
						ExpandedName.makeName(HTTP_WADL_DEV_JAVA_NET_2009_02_NS,
								WADL_RESOURCE_TAG));
			}

			if (child != null) {
				convertResource(migrationContext, activityReport,
						calledProcessModels, eventSourceName, filePath,
						fileRelativePath, packagePath, fileName, resourceName
								+ "-"
								+ XiAttribute.getStringValue(child,
										WADL_ID_TAG), resourceURI
								+ "/"
								+ XiAttribute.getStringValue(child,
										WADL_PATH_TAG), endpointURI + "/"
								+ XiAttribute.getStringValue(child,
										WADL_PATH_TAG), child, newResource,
						convertedResources);

				// Sibling resources after the first get false, so they add services to the
				// resource created by the first one instead of creating their own.
				newResource = false;
			}
		}

	}

	/**
	 * Depth first: nested resource children are converted before this resource's own methods, and
	 * each level appends "-<id>" to the name and "/<path>" to both URIs. newResource &&
	 * convertedResources.isEmpty() passes "new" down only until the first service has been
	 * converted. For example, with "Svc-orders" containing "items", "Svc-orders-items" is
	 * converted first as new, and the methods of "Svc-orders" then arrive with false and add a
	 * service.
	 */
	private void convertResource(IBw6MigrationContext migrationContext,
			ActivityReport activityReport,
			LinkedHashMap<String, ProcessModel> calledProcessModels,
			String eventSourceName, String filePath,
			String fileRelativePath, String packagePath, String fileName,
			String resourceName, String resourceURI, String endpointURI,
			XiNode resources,
			Boolean newResource, List<String> convertedResources) {
		XiNode currResource = resources;
		XiNode child = null;
		int numChildren = XiChild.getChildCount(resources);
		for (int i = 0; i < numChildren; i++) {
			if (child == null) {
				child = XiChild.getChild(
						resources,
						ExpandedName.makeName(HTTP_WADL_DEV_JAVA_NET_2009_02_NS,
								WADL_RESOURCE_TAG));

			} else {
				child = XiChild.getChildAfter(
						resources,
						child,
						ExpandedName.makeName(HTTP_WADL_DEV_JAVA_NET_2009_02_NS,
								WADL_RESOURCE_TAG));
			}

			if (child != null) {
				// nested resources
				convertResource(migrationContext, activityReport,
						calledProcessModels, eventSourceName, filePath,
						fileRelativePath, packagePath, fileName, resourceName
								+ "-"
								+ XiAttribute.getStringValue(child,
										WADL_ID_TAG), resourceURI
								+ "/"
								+ XiAttribute.getStringValue(child,
										WADL_PATH_TAG), endpointURI + "/"
								+ XiAttribute.getStringValue(child,
										WADL_PATH_TAG), child,
						newResource && convertedResources.isEmpty(),
						convertedResources);
			}
		}

		// Each method element found triggers a call that receives the resource node and the
		// resource name; convertResourceService reads the resource's first method itself, and its
		// convertedResources check lets only the first call per name proceed.
		XiNode method = null;
		numChildren = XiChild.getChildCount(currResource);
		for (int i = 0; i < numChildren; i++) {
			if (method == null) {
				method = XiChild.getChild(
						currResource,
						ExpandedName.makeName(HTTP_WADL_DEV_JAVA_NET_2009_02_NS,
								WADL_METHOD_TAG));

			} else {
				method = XiChild.getChildAfter(
						currResource,
						method,
						ExpandedName.makeName(HTTP_WADL_DEV_JAVA_NET_2009_02_NS,
								WADL_METHOD_TAG));
			}

			if (method != null) {
				// methods
				convertResourceService(migrationContext, activityReport,
						calledProcessModels, eventSourceName, filePath,
						fileRelativePath, packagePath, fileName, resourceName,
						resourceURI, endpointURI, currResource,
						newResource && convertedResources.isEmpty(),
						convertedResources);
			}
		}

	}

	/**
	 * Receives the caller's fileName as restProcessName. Its steps run in order: de-duplicate by
	 * name, fill RestSettings, add the REST invoke activity and its links to the current flow,
	 * select the existing process when adding a service, attach the message parts and URL
	 * parameters, run RestServiceBuilder, and complete the generated process. Exceptions inside
	 * the try are logged, and buildComponent runs regardless.
	 */
	private void convertResourceService(IBw6MigrationContext migrationContext,
			ActivityReport activityReport,
			LinkedHashMap<String, ProcessModel> calledProcessModels,
			String eventSourceName, String filePath,
			String fileRelativePath, String packagePath,
			String restProcessName, String resourceName, String resourceURI,
			String endpointURI, XiNode resource, Boolean newResource,
			List<String> convertedResources) {

		// The name is recorded before any work, so even a conversion that fails later is not
		// retried for the same resource name.
		if (convertedResources.contains(resourceName)) {
			// Resource already converted
			return;
		} else {
			convertedResources.add(resourceName);
		}

		RestSettings restSettings = new RestSettings();
		// Clears whatever operations a fresh RestSettings holds, so the single operation added
		// below is the only one built.
		restSettings.getOperations().clear();

		restSettings.setContainerFolder(migrationContext
				.getProject().getFolder(new Path(filePath)));

		// A relative path ending in "processes" or "Processes", with or without a trailing slash,
		// becomes the container name; any other path, or null, falls back to "/<projectName>".
		if (fileRelativePath != null
				&& (fileRelativePath.endsWith(LOWER_CASE_PROCESSES_LABEL)
						|| fileRelativePath.endsWith(LOWER_CASE_PROCESSES_LABEL
								+ "/")
						|| fileRelativePath.endsWith(PROCESSES_LABEL) || fileRelativePath
						.endsWith(PROCESSES_LABEL + "/"))) {
			restSettings.setContainerName(fileRelativePath);
		} else {
			restSettings.setContainerName("/"
					+ migrationContext.getProject().getName());
		}
		restSettings.setPackageName(MigrationUtils
				.getProcessPackage(packagePath));
		restSettings.setFileName(restProcessName);
		restSettings.setProject(migrationContext.getProject());
		restSettings.setImplementationData(RestSettings.IMPL_DATA_STRUCTURED);

		if (newResource) {
			// Only a new resource records its name here. buildRestProcess later opens "Service
			// Descriptors/<restDefFileName>.wsdl", so every service added afterwards uses the WSDL
			// of the first resource converted, nested or not. This depends on the first call for a
			// resources node arriving with newResource true.
			restDefFileName = resourceName;
			// ACTION_NEW_RESOURCE makes RestServiceBuilder create the resource; ACTION_ADD_SERVICE
			// below adds to the process that an earlier new resource produced.
			restSettings.setAction(RestSettings.ACTION_NEW_RESOURCE);

		} else {
			restSettings.setAction(RestSettings.ACTION_ADD_SERVICE);
		}

		try {

			// Only the first method element of the resource is read; its name is the HTTP verb and
			// its id the operation.
			XiNode method = XiChild.getChild(
					resource,
					ExpandedName.makeName(HTTP_WADL_DEV_JAVA_NET_2009_02_NS,
							WADL_METHOD_TAG));

			String method_name = XiAttribute.getStringValue(method,
					WADL_NAME_TAG);
			String restMethodId = XiAttribute.getStringValue(method,
					WADL_ID_TAG);

			// The method id is used as the REST resource name, the operation name, the key in
			// calledProcessModels and the text tested in the link condition.
			restSettings.setRestResourceName(restMethodId);
			// Both stay null and are passed through as the invoke activity's request content type
			// and response accept type.
			String wsResponseAcceptType = null;
			String wsResponseContentType = null;

			XiNode responseBinding = XiChild.getChild(method,
					ExpandedName.makeName(WADL_BINDING_TAG));

			// RestOperation is an inner class, so it is created through this RestSettings instance
			// and added to its operations list.
			RestSettings.RestOperation restOperation = restSettings.new RestOperation();

			restOperation.setHttpMethodName(method_name);
			restOperation.setOperationName(restMethodId);
			restOperation.setSelected(true);
			restOperation.setEnabled(true);
			restSettings.getOperations().add(restOperation);
			String calledProcessURL = XiAttribute.getStringValue(
					responseBinding, WADL_PROCESS_TAG);
			// Backslashes in the source directory become forward slashes before the process path
			// is appended; for example, "C:\src\proj" and "/Proc/Called.process" give
			// "C:/src/proj/Proc/Called.process".
			String calledProcessURI = migrationContext
					.getSourceProjectDir().replace("\\", "/")
					+ calledProcessURL;

			// A null interface URI skips the invoke activity and its links;
			// buildRestInputOutputParts is still called with it and logs the failure.
			final URI calledProcessWSDL_URI = Bw6ProcessBuilderUtils
					.getProcessIntfUri(migrationContext, calledProcessURI);

			if (calledProcessWSDL_URI != null) {
				if (calledProcessURL != null) {
					// Engine.getModel is given the path without its single leading slash, for
					// example "Proc/Called.process".
					if (calledProcessURL.startsWith("/")) {
						calledProcessURL = calledProcessURL.substring(1);
					}
					ProcessModel calledProcessDataModel = Engine
							.getModel(calledProcessURL);

					// Stored before the invoke activity is built, so buildRestProcess can find the
					// called process even if adding the activity to the flow is skipped.
					calledProcessModels.put(restMethodId,
							calledProcessDataModel);
					// BW6 dispatchAndReply() activity conversion to REST
					// activity
					ExtensionActivity dispatchAndReplyActivityInvoke = buildDispatchAndReplyActivityInvoke(
							migrationContext, restMethodId + "-" + method_name,
							method_name, resourceURI, wsResponseContentType,
							resourceURI, endpointURI, wsResponseAcceptType);

					// The activity is named "<methodId>-<method>", for example "getOrder-GET";
					// resourceURI fills both the resourceURI and resourcePath arguments, and
					// endpointURI becomes the activity's resource path.
					if (dispatchAndReplyActivityInvoke != null) {
						Activity processActivity = null;
						// The activity scope is either the process or a Scope; in both cases the
						// code expects its activity to be a Scope that wraps a Flow, and any other
						// shape leaves the new activity out of the model.
						ExtensibleElement activityScopeObj = migrationContext.getActivityScope();

						if (activityScopeObj instanceof org.eclipse.bpel.model.Process) {
							org.eclipse.bpel.model.Process processActivityScope = (org.eclipse.bpel.model.Process) activityScopeObj;
							processActivity = processActivityScope.getActivity();
						} else {
							Scope sc = (Scope) activityScopeObj;
							processActivity = sc.getActivity();
						}

						if (processActivity instanceof Scope) {
							Scope currentScope = (Scope) processActivity;
							Activity currentScopeActivity = currentScope
									.getActivity();

							if (currentScopeActivity instanceof Flow) {
								Flow currentFlow = (Flow) currentScopeActivity;
								// The activity is added only when the flow has no activity of that
								// name yet; the links below are added in either case.
								if (!Bw6MigratorUtils.flowActivityExists(
										currentFlow,
										dispatchAndReplyActivityInvoke.getName())) {
									currentFlow.getActivities().add(
											dispatchAndReplyActivityInvoke);
								}
								// Link from event source to invoke activity
								StringBuilder linkExp = new StringBuilder(
										"contains($").append(eventSourceName)
										.append("/").append("RequestURI")
										.append(",").append("\"")
										.append(restMethodId).append("\")");
								// Conditional link from the event source: the condition, such as
								// contains($Event/RequestURI,"getOrder"), lets it fire only when
								// the request URI contains the method id. The second call links
								// the invoke to this dispatch activity's own mangled name with no
								// condition.
								addLinksToFlow(migrationContext, currentScope,
										currentFlow, eventSourceName,
										dispatchAndReplyActivityInvoke
												.getName(), linkExp.toString());

								addLinksToFlow(
										migrationContext,
										currentScope,
										currentFlow,
										dispatchAndReplyActivityInvoke
												.getName(), OutputBindingRunner
												.mangleActivityName(activityReport
														.getName()), null);
							}
						}
					}
				}

			}

			restSettings.setFileName(restProcessName);
			// Plain concatenation, so filePath must end with a separator; "…/Processes/" and
			// "Rest" give "…/Processes/Rest.bwp".
			String processURI = filePath + restProcessName + "." + "bwp";
			// When a service is added, the process that the first resource generated is loaded and
			// selected so the builder extends it; a load failure is logged and the build goes on
			// with no process selected.
			if(!newResource) {
				ResourceSet resourceSet = migrationContext.getResourceSet();
				try {
					org.eclipse.bpel.model.Process process = null;
					Resource processResource = resourceSet.getResource(URI.createFileURI(processURI), true);
					EList<EObject> contents = processResource.getContents();
					for (EObject content : contents) {
						if (content instanceof VirtualRoot) {
							VirtualRoot virtualRoot = (VirtualRoot) content;
							process = virtualRoot.getProcess();
							restSettings.setSelectedProcess(process);
						}
					}
				} catch (Exception ex) {
					migrationContext.getLogger().error(ex.getMessage(), ex);
				}
			}
			// Parts are set before parameters, and both are set before build, which consumes the
			// settings.
			buildRestInputOutputParts(migrationContext, restSettings,
					restOperation, calledProcessWSDL_URI, restProcessName,
					resourceName);
			buildRestParameters(resource, restSettings);
			RestServiceBuilder restServiceBuilder = new RestServiceBuilder();
			// The migration flag is on only for this build call; the builder instance is local, so
			// the flag does not outlive it.
			restServiceBuilder.setMigration(true);
			restServiceBuilder.build(restSettings);
			restServiceBuilder.setMigration(false);

			// Create REST Process dispatch/reply
			buildRestProcess(migrationContext, filePath, restProcessName, fileRelativePath, calledProcessModels);

		} catch (Exception ex) {
			// Prints the stack trace and also logs the error, then falls through to
			// buildComponent.
			ex.printStackTrace();
			migrationContext.getLogger().error(ex.getMessage(), ex);
		}

		// Uses the context's 6.x process, which buildRestProcess puts back in its finally block
		// after switching it.
		buildComponent(migrationContext, migrationContext.get6xProcess());
	}

	/**
	 * A component is created only when the process has none; the new one is named "Component" plus
	 * the process name, for example "ComponentMain", and then has every reference and service
	 * stripped. An existing component is returned unchanged.
	 */
	private Component buildComponent(IMigrationContext migrationContext, org.eclipse.bpel.model.Process process) {

		Composite composite  = ((IMigrationContextExtension)migrationContext).getApplicationComposite();
		String componentPrefix = "Component";

		String processName = BWProcessHelper.INSTANCE.getProcessName(process);
		String componentName = componentPrefix + processName;
		
		Component component = BWCompositeHelper.INSTANCE.getComponentFromProcess(process);
		if (component == null) {
		
			component = BWCompositeHelper.INSTANCE.createAMFComponent(composite, process, componentName);
			/** UPDATE COMPONENT REFERENCES (IF-ANY) **/
			updateAMFComponentReferences(component, process);
			/** UPDATE COMPONENT SERVICES (IF-ANY) **/
			updateAMFComponentServices(component, process);
		}
			
		return component;
		
	}
	
	/**
	 * Every service of the component and each promoted service found for it are collected first
	 * and removed in one call after the loop, so the list being iterated is not changed during the
	 * loop.
	 */
	public void updateAMFComponentServices(Component component, org.eclipse.bpel.model.Process process) {

		/** CHECK FOR COMPONENT SERVICES **/
		List<ComponentService> componentServices = component.getServices();
		List<ComponentService> componentServicesToBeRemoved = new ArrayList<ComponentService>();
		List<PromotedService> promotedServicesToBeRemoved = new ArrayList<PromotedService>();
		
		/** REMOVE ALL COMPONENT SERVICES AND PROMOTED SERVICES **/
		for (ComponentService componentService : componentServices) {
			
				componentServicesToBeRemoved.add(componentService);
				PromotedService promotedService = BWCompositeHelper.INSTANCE.getPromotedServiceFromComponentService(componentService);
				if(promotedService != null) {
					promotedServicesToBeRemoved.add(promotedService);
				}
				
		}
		BWCompositeHelper.INSTANCE.removeServices(componentServicesToBeRemoved, promotedServicesToBeRemoved);
	}
	
	/**
	 * Same pattern as updateAMFComponentServices, for references: all component references and
	 * their promoted references are gathered, then removed together.
	 */
	public void updateAMFComponentReferences(Component component, org.eclipse.bpel.model.Process process) {

		/** CHECK FOR COMPONENT REFERENCES **/
		List<ComponentReference> componentReferences = component.getReferences();
		List<ComponentReference> componentReferencesToBeRemoved = new ArrayList<ComponentReference>();
		List<PromotedReference> promotedReferencesToBeRemoved = new ArrayList<PromotedReference>();
		
		/** REMOVE ALL COMPONENT REFERENCES AND PROMOTED REFERENCES **/
		for (ComponentReference componentReference : componentReferences) {
			
				componentReferencesToBeRemoved.add(componentReference);
				PromotedReference promotedReference = BWCompositeHelper.INSTANCE.getPromotedReferenceFromComponentReference(componentReference);
				if(promotedReference != null) {
					promotedReferencesToBeRemoved.add(promotedReference);
				}
				
		}
		BWCompositeHelper.INSTANCE.removeReferences(componentReferencesToBeRemoved, promotedReferencesToBeRemoved);
	}
	

	/*
	 * URL parameters in the wadl are appended to the service URL as a query
	 * template: <serviceURL>?{param1}&{param2}
	 */
	private void buildRestParameters(XiNode resource, RestSettings restSettings) {

		// Worked example: a service URL "/orders" with params id and qty becomes "/orders?", then
		// "/orders?{id}&{qty}&", and the trailing "&" is cut to give "/orders?{id}&{qty}". The
		// result also becomes the sole entry listed for the REST resource name.
		String resourceServiceURL = restSettings.getResourceServiceURL();

		XiNode child = null;
		int numChildren = XiChild.getChildCount(resource);

		// The "?" is added only when at least one param element exists; with none, the URL is left
		// unchanged.
		if(XiChild.getChild(resource, ExpandedName.makeName(HTTP_WADL_DEV_JAVA_NET_2009_02_NS, WADL_PARAMETER_TAG)) != null) {
			resourceServiceURL = resourceServiceURL + "?";
		}
		
		for (int i = 0; i < numChildren; i++) {
			if (child == null) {
				child = XiChild.getChild(
						resource,
						ExpandedName.makeName(HTTP_WADL_DEV_JAVA_NET_2009_02_NS,
								WADL_PARAMETER_TAG));

			} else {
				child = XiChild.getChildAfter(
						resource,
						child,
						ExpandedName.makeName(HTTP_WADL_DEV_JAVA_NET_2009_02_NS,
								WADL_PARAMETER_TAG));
			}

			// Each param name is wrapped in braces and followed by "&", so the last one always
			// leaves a trailing "&" for the check below.
			if (child != null) {

				resourceServiceURL = resourceServiceURL
						+ "{"
						+ XiAttribute.getStringValue(child,
								WADL_NAME_TAG) + "}" 
								+ "&";
			}
		}

		if(resourceServiceURL != null) {	
			if(resourceServiceURL.endsWith("&")) {
				resourceServiceURL = resourceServiceURL.substring(0, resourceServiceURL.lastIndexOf("&"));
			}
		} 

		restSettings.setResourceServiceURL(resourceServiceURL);
		List<String> restResourceServiceURLS = new LinkedList<String>();
		restResourceServiceURLS.add(resourceServiceURL);
		// put replaces any URL list stored earlier under the same resource name with this
		// one-element list.
		restSettings.getResourceName2ServicesURLs().put(restSettings.getRestResourceName(), restResourceServiceURLS);
	}

	/**
	 * <?xml version="1.0" encoding="utf-8" ?>
	 * - <wsdl:definitions targetNamespace="http://tns.adapter.tibco.com/wsdl"
	 * xmlns:xsd1="http://www.w3.org/2001/XMLSchema"
	 * xmlns:xsd="http://tns.adapter.tibco.com/schema/xsd"
	 * xmlns:tns="http://tns.adapter.tibco.com/wsdl" xmlns:wsdl="http://schemas.xmlsoap.org/wsdl/">
	 * - <wsdl:message name="Output-Msg">
	 * <wsdl:part name="Output-Msg-Part" element="xsd:OutputData" />
	 * </wsdl:message>
	 * - <wsdl:message name="Input-Msg">
	 * <wsdl:part name="Input-Msg-Part" element="xsd:Input" />
	 * </wsdl:message>
	 */
	private void buildRestInputOutputParts(IMigrationContext migrationContext,
			RestSettings restSettings, RestSettings.RestOperation restOperation,
			URI calledProcessIntfURI, String restProcessName,
			String resourceName) {
		// Loads the called process's interface WSDL and reads only the messages whose local names
		// are Input-Msg and Output-Msg, with parts named Input-Msg-Part and Output-Msg-Part. Each
		// part's schema is written to "<target>/Service
		// Descriptors/<process>-<resource>-Input.xsd" or "-Output.xsd"; for example, target
		// "C:\t\proj", process "Rest" and resource "Svc-orders" give "C:/t/proj/Service
		// Descriptors/Rest-Svc-orders-Input.xsd". Any exception is logged, and the parts added so
		// far stay on the operation.
		ResourceSet resourceSet = migrationContext.getResourceSet();
		try {
			Resource resource = resourceSet.getResource(calledProcessIntfURI,
					true);

			Definition defn = null;

			EList<EObject> contents = resource.getContents();
			for (EObject content : contents) {
				if (content instanceof Definition) {
					defn = (Definition) content;

					Map<?, ?> messages = defn.getMessages();
					Set<?> keys = messages.keySet();
					Iterator<?> iter = keys.iterator();
					while (iter.hasNext()) {
						QName msgQName = (QName) iter.next();
						Message msg = (Message) messages.get(msgQName);
						String msgName = msgQName.getLocalPart();

						if (msgName != null && msgName.equals("Input-Msg")) {
							Part inputPart = msg
									.getPart("Input-Msg-Part");
							RestSettings.RestPart restInputPart = restSettings.new RestPart();
							restInputPart.setType(RestSettings.REQUEST_PART);
							XSDElementDeclaration elemDecl = inputPart
									.getElementDeclaration();
							// write the schema to an external file and
							// resolve the element declaration there
							XSDSchema schema = externalizeSchema(
									migrationContext,
									migrationContext.getTargetProjectDir().replace(
											"\\", "/")
											+ "/" + "Service Descriptors"
											+ "/" + restProcessName + "-"
											+ resourceName + "-" + "Input" + "."
											+ "xsd", elemDecl.getSchema());

							// The element is resolved again in the externalized copy, so the REST
							// part points at the schema in the written file rather than at the one
							// inline in the WSDL.
							restInputPart.setXSDElment(schema
									.resolveElementDeclaration(
											elemDecl.getTargetNamespace(),
											elemDecl.getName()));

							restInputPart.setName("Input-Msg-Part");
							restOperation.getParts().add(restInputPart);
						} else if (msgName != null
								&& msgName.equals("Output-Msg")) {
							Part outputPart = msg
									.getPart("Output-Msg-Part");
							RestSettings.RestPart restOutputPart = restSettings.new RestPart();
							restOutputPart.setType(RestSettings.RESPONSE_PART);
							XSDElementDeclaration elemDecl = outputPart
									.getElementDeclaration();
							// write the schema to an external file and
							// resolve the element declaration there
							XSDSchema schema = externalizeSchema(
									migrationContext,
									migrationContext.getTargetProjectDir().replace(
											"\\", "/")
											+ "/" + "Service Descriptors"
											+ "/" + restProcessName + "-"
											+ resourceName + "-" + "Output" + "."
											+ "xsd", elemDecl.getSchema());

							// Mirrors the input branch: a RESPONSE_PART whose element is resolved
							// in the externalized output schema.
							restOutputPart
									.setXSDElment(schema
											.resolveElementDeclaration(
													elemDecl.getTargetNamespace(),
													elemDecl.getName()));

							restOutputPart.setName("Output-Msg-Part");
							restOperation.getParts().add(restOutputPart);
						}
					}
				}
			}
		} catch (Exception ex) {
			migrationContext.getLogger().error(ex.getMessage(), ex);
		}
	}

	/**
	 * Completes the process that RestServiceBuilder generated. For each Pick in the top flow, and
	 * each onMessage whose activity is a Scope wrapping a Flow, it adds an invoke of the called
	 * process and links it to the reply named "<operation>Out". Because the process accumulates
	 * services, every call walks all the onMessage branches, and the existence check keeps earlier
	 * ones from being invoked twice. The process is then written to fileRelativePath plus fileName
	 * plus ".bwp".
	 */
	private void buildRestProcess(IBw6MigrationContext migrationContext,
			String filePath, String fileName, String fileRelativePath,
			Map<String, ProcessModel> calledProcessModels) {

		org.eclipse.bpel.model.Process currentProcess = migrationContext
				.get6xProcess();
		ExtensibleElement currentScope = migrationContext.getActivityScope();
		ResourceSet resourceSet = migrationContext.getResourceSet();
		String processURI = filePath + fileName + "." + "bwp";
		// When this WSDL file does not exist, defn stays null and is passed as null to
		// buildDispatchAndReplyInvoke.
		String processWsdlURI = migrationContext.getTargetProjectDir().replace(
				"\\", "/")
				+ "/" + "Service Descriptors" + "/" + restDefFileName + "."
				+ "wsdl";
		Definition defn = null;
		File processWsdl = new File(processWsdlURI);
		if (processWsdl.exists()) {
			Resource resource = resourceSet.getResource(
					URI.createFileURI(processWsdlURI), true);
			EList<EObject> contents = resource.getContents();
			for (EObject content : contents) {
				if (content instanceof Definition) {
					defn = (Definition) content;
				}
			}
		}

		try {

			org.eclipse.bpel.model.Process process = null;
			Resource resource = resourceSet.getResource(
					URI.createFileURI(processURI), true);
			EList<EObject> contents = resource.getContents();
			for (EObject content : contents) {
				if (content instanceof VirtualRoot) {
					VirtualRoot virtualRoot = (VirtualRoot) content;
					process = virtualRoot.getProcess();
				}
			}
			if (process != null) {
				ProcessInfo info = BWProcessHelper.INSTANCE
						.getProcessInfo(process);
				// The process is marked as not scalable before any branch is edited.
				info.setScalable(false);
				// The generated process becomes the context's 6.x process while invokes are built;
				// the finally block puts the previous one back.
				migrationContext.setBw6Process(process);

				Activity processActivity = process.getActivity();
				if (processActivity instanceof Scope) {
					Scope scope = (Scope) processActivity;
					if (scope != null) {

						// TopScope
						Activity scopeActivity = scope.getActivity();
						if (scopeActivity instanceof Flow) {
							Flow flow = (Flow) scopeActivity;
							if (flow != null) {

								EList<Activity> flowActs = flow
										.getActivities();
								// OnMessage
								for (Activity flowAct : flowActs) {
									if (flowAct instanceof Pick) {
										Pick pick = (Pick) flowAct;

										EList<OnMessage> onMessages = pick
												.getMessages();

										for (OnMessage onMessage : onMessages) {
											Activity onMsgAct = onMessage
													.getActivity();
											if (onMsgAct instanceof Scope) {
												Scope onMsgScope = (Scope) onMsgAct;

												// The activity scope is moved to each onMessage
												// scope in turn, and the finally block restores the
												// original scope.
												migrationContext
														.setActivityScope(onMsgScope);
												Activity onMsgScopeAct = onMsgScope
														.getActivity();
												if (onMsgScopeAct instanceof Flow) {
													Flow onMsgFlow = (Flow) onMsgScopeAct;
													// An onMessage with no operation is looked up under
													// the empty name.
													String onMsgOpName = "";
													Operation onMsgOp = onMessage
															.getOperation();
													if (onMsgOp != null) {
														onMsgOpName = onMsgOp
																.getName();
													}
													// Found by operation name, which matches the WADL
													// method id stored in convertResourceService; a
													// process whose model is missing gets a null model
													// here.
													ProcessModel processModel = calledProcessModels
															.get(onMsgOpName);
													// The invoke is skipped when the branch flow already
													// holds an activity named after the called process.
													if (!Bw6MigratorUtils
															.flowActivityExists(
																	onMsgFlow,
																	MigrationUtils
																			.getProcessName(processModel))) {
														Invoke dispatchAndReplyInvoke = buildDispatchAndReplyInvoke(
																migrationContext,
																process,
																defn,
																processModel,
																onMessage
																		.getPortType(),
																onMessage
																		.getOperation());

														onMsgFlow.getActivities()
																.add(dispatchAndReplyInvoke);

														// The reply is found by name, for example
														// "getOrderOut" for operation getOrder; if none
														// exists, the invoke is left without a link or reply
														// mapping.
														Reply reply = (Reply) MigrationUtils
																.getFlowActivity(
																		onMsgFlow,
																		onMsgOp
																				.getName()
																				+ "Out");
														if (reply != null) {
															buildReplyActivityInputMapping(
																	dispatchAndReplyInvoke,
																	reply,
																	onMsgOp);
															// A new Links container holding the single
															// invoke-to-reply link is set on the branch flow;
															// the link is named, for example,
															// "Called-to-getOrderOut".
															Links links = BPELFactory.eINSTANCE
																	.createLinks();
															onMsgFlow
																	.setLinks(links);
															// build link from
															// invoke activity
															// to reply activity
															Link link = BPELFactory.eINSTANCE
																	.createLink();
															link.setName(dispatchAndReplyInvoke
																	.getName()
																	+ "-to-"
																	+ reply.getName());
															links.getChildren()
																	.add(link);
															Sources sources = BPELFactory.eINSTANCE
																	.createSources();
															Source source = BPELFactory.eINSTANCE
																	.createSource();
															source.setLink(link);
															sources.getChildren()
																	.add(source);
															dispatchAndReplyInvoke
																	.setSources(sources);
															Targets targets = BPELFactory.eINSTANCE
																	.createTargets();
															Target target = BPELFactory.eINSTANCE
																	.createTarget();
															target.setLink(link);
															targets.getChildren()
																	.add(target);
															reply.setTargets(targets);
														}
													}
												}
											}
										}
									}

								}
							}
						}
					}
				}
				// Write process
				IBw6ProcessWriter writer = new Bw6ProcessWriter();
				// Written to the relative location, while the process itself was read from
				// filePath.
				String processWriteURI = fileRelativePath
				+ fileName + "."
				+ "bwp";
				writer.write(migrationContext,
						processWriteURI, process, false);
			}

		} finally {
			// Restores the context state that the loop changed: the 6.x process and the
			// activity scope held before this call.
			migrationContext.setBw6Process(currentProcess);
			migrationContext.setActivityScope(currentScope);
		}

	}

	/**
	 * Builds an invoke of the called process, then maps the onMessage operation's data into it.
	 * The full stylesheet takes a parameter named after the operation and builds impl:<message>.
	 * Each per-part stylesheet takes a parameter "<operation>.<part>". For operation getOrder and
	 * a simple-typed part id, the full mapping contains <id><xsl:value-of
	 * select="$getOrder/id"/></id>, and the per-part one selects $getOrder.id; a complex-typed
	 * part uses xsl:copy-of with no wrapper element.
	 */
	private Invoke buildDispatchAndReplyInvoke(IMigrationContext context,
			org.eclipse.bpel.model.Process process, Definition invokeDefintion,
			ProcessModel processModel, PortType portType, Operation operation) {

		Invoke invoke = CallProcessActivityConverterUtils
				.buildInvokeActivity(
						(IBw6MigrationContext) context, MigrationUtils
								.getProcessName(processModel), processModel,
						false);
		if (invoke != null) {

			Operation invokeOperation = invoke.getOperation();

			if (invokeOperation != null) {

				Input input = invokeOperation.getInput();
				if (input != null) {
					Message message = input.getMessage();
					QName msgQName = message.getQName();
					if (msgQName != null) {
						String messageName = msgQName.getLocalPart();

						StringBuilder preMsgXslt = new StringBuilder(
								"<?xml version=\"1.0\" encoding=\"UTF-8\"?><xsl:stylesheet xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\" "
										+ "xmlns:impl=\"")
								.append(msgQName.getNamespaceURI())
								.append("\" version=\"2.0\">")
								.append("<xsl:param name=\"")
								.append(operation.getName())
								.append("\"")
								.append("/>")
								.append("<xsl:template name=\"")
								.append(invoke.getName())
								.append("-")
								.append("input")
								.append("\"")
								.append(" match=\"/\">")
								.append("<impl:")
								.append(messageName)
								.append(">");

						StringBuilder postMsgXslt = new StringBuilder(
								"</impl:").append(messageName).append(">")
								.append("</xsl:template>")
								.append("</xsl:stylesheet>");


						EList<?> parts = message.getEParts();
						// One slot per part of the invoke's input message; the template name
						// "<invokeName>-input" is shared by the full and per-part stylesheets.
						String[] xslForEachPart = new String[parts.size()];
						Iterator<?> iter = parts.iterator();
						int msgPartIndex = 0;
						while (iter.hasNext()) {
							Part msgPart = (Part) iter.next();
							String msgPartName = msgPart.getName();
							boolean useXslValueOf = false;
							if (msgPart != null) {
								XSDTypeDefinition typeDef = msgPart
										.getTypeDefinition();
								// Only simple types get the value-of form inside an element named
								// after the part; all other parts copy the selected node as is.
								if (typeDef instanceof XSDSimpleTypeDefinition) {
									useXslValueOf = true;
								}
							}

							if (operation != null) {

								preMsgXslt.append(
										useXslValueOf ? new StringBuilder("<")
												.append(msgPartName)
												.append(">")
												.append("<xsl:value-of ")
												.toString() : "<xsl:copy-of ")
										.append("select=\"$")
										.append(operation.getName())
										.append("/")
										.append(msgPartName)
										.append("\"/>")
										.append(useXslValueOf ? new StringBuilder(
												"</").append(msgPartName)
												.append(">").toString() : "");

								StringBuilder stringBuilder = new StringBuilder(
										"<?xml version=\"1.0\" encoding=\"UTF-8\"?><xsl:stylesheet xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\" version=\"2.0\">")
										.append("<xsl:param name=\"")
										.append(operation.getName())
										.append(".")
										.append(msgPartName)
										.append("\"")
										.append("/>")
										.append("<xsl:template name=\"")
										.append(invoke.getName())
										.append("-")
										.append("input")
										.append("\"")
										.append(" match=\"/\">")
										.append(useXslValueOf ? new StringBuilder(
												"<").append(msgPartName)
												.append(">")
												.append("<xsl:value-of ")
												.toString() : "<xsl:copy-of ")
										.append("select=\"$")
										.append(operation.getName())
										.append(".")
										.append(msgPartName)
										.append("\"/>")
										.append(useXslValueOf ? new StringBuilder(
												"</").append(msgPartName)
												.append(">").toString() : "")
										.append("</xsl:template>")
										.append("</xsl:stylesheet>");

								xslForEachPart[msgPartIndex++] = stringBuilder
										.toString();
							}

						}

						// The whole-message stylesheet is the opening text plus the closing text,
						// with every part's select appended between them.
						BWProcessBuilder.INSTANCE.setInputDataBinding(invoke,
								preMsgXslt.toString() + postMsgXslt.toString(),
								xslForEachPart);
					}
				}
			}
		}

		return invoke;
	}

	/**
	 * Creates an empty reply named after the operation and bound to the given partner link, port
	 * type and operation; buildCatchAllDefaulReplyActivity builds on it.
	 */
	private Reply buildReplyActivity(PartnerLink partnerLink,
			PortType portType, Operation onMsgOp) {
		Reply reply = BWProcessBuilder.INSTANCE.createEmptyReply(true);
		reply.setName(onMsgOp.getName());
		reply.setPartnerLink(partnerLink);
		reply.setOperation(onMsgOp);
		reply.setPortType(portType);
		return reply;
	}

	/**
	 * Maps the invoke's result into the reply, following the same shape as
	 * buildDispatchAndReplyInvoke but over the onMessage operation's output message. Values are
	 * selected from the invoke, for example <xsl:copy-of select="$Called/result"/> in the full
	 * stylesheet and $Called.result in the per-part one. The parameters and template take the
	 * operation's and the reply's names.
	 */
	private void buildReplyActivityInputMapping(Invoke invoke, Reply reply,
			Operation onMsgOp) {

		if (onMsgOp != null) {

			Output output = onMsgOp.getOutput();
			if (output != null) {
				Message message = (Message) output.getMessage();
				QName msgQName = message.getQName();
				if (msgQName != null) {
					String messageName = msgQName.getLocalPart();

					StringBuilder preMsgXslt = new StringBuilder(
							"<?xml version=\"1.0\" encoding=\"UTF-8\"?><xsl:stylesheet xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\" "
									+ "xmlns:impl=\"")
							.append(msgQName.getNamespaceURI())
							.append("\" version=\"2.0\">")
							.append("<xsl:param name=\"")
							.append(onMsgOp.getName())
							.append("\"")
							.append("/>")
							.append("<xsl:template name=\"")
							.append(reply.getName())
							.append("-")
							.append("input")
							.append("\"")
							.append(" match=\"/\">")
							.append("<impl:")
							.append(messageName)
							.append(">");

					StringBuilder postMsgXslt = new StringBuilder("</impl:")
							.append(messageName).append(">")
							.append("</xsl:template>")
							.append("</xsl:stylesheet>");


					// The array has one slot per part of the output message, filled in part order.
					EList<?> parts = message.getEParts();
					String[] xslForEachPart = new String[parts.size()];
					Iterator<?> iter = parts.iterator();
					int msgPartIndex = 0;
					while (iter.hasNext()) {
						Part msgPart = (Part) iter.next();
						String msgPartName = msgPart.getName();
						boolean useXslValueOf = false;
						if (msgPart != null) {
							XSDTypeDefinition typeDef = msgPart
									.getTypeDefinition();
							if (typeDef instanceof XSDSimpleTypeDefinition) {
								useXslValueOf = true;
							}
						}

						if (onMsgOp != null) {

							preMsgXslt.append(
									useXslValueOf ? new StringBuilder("<")
											.append(msgPartName).append(">")
											.append("<xsl:value-of ")
											.toString() : "<xsl:copy-of ")
									.append("select=\"$")
									.append(invoke.getName())
									.append("/")
									.append(msgPartName).append("\"/>")
									.append(useXslValueOf ? new StringBuilder(
											"</").append(msgPartName).append(
											">").toString() : "");

							StringBuilder stringBuilder = new StringBuilder(
									"<?xml version=\"1.0\" encoding=\"UTF-8\"?><xsl:stylesheet xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\" version=\"2.0\">")
									.append("<xsl:param name=\"")
									.append(onMsgOp.getName())
									.append(".")
									.append(msgPartName)
									.append("\"")
									.append("/>")
									.append("<xsl:template name=\"")
									.append(reply.getName())
									.append("-")
									.append("input")
									.append("\"")
									.append(" match=\"/\">")
									.append(useXslValueOf ? new StringBuilder(
											"<").append(msgPartName).append(
											">").append("<xsl:value-of ")
											.toString() : "<xsl:copy-of ")
									.append("select=\"$")
									.append(invoke.getName())
									.append(".")
									.append(msgPartName)
									.append("\"/>")
									.append(useXslValueOf ? new StringBuilder(
											"</").append(msgPartName).append(
											">").toString() : "")
									.append("</xsl:template>").append(
											"</xsl:stylesheet>");

							xslForEachPart[msgPartIndex++] = stringBuilder
									.toString();
						}

					}

					BWProcessBuilder.INSTANCE.setInputDataBinding(reply,
							preMsgXslt.toString() + postMsgXslt.toString(),
							xslForEachPart);
				}
			}
		}

	}

	/**
	 * The variable is named "<operation>ReplyWith<fault>", for example
	 * "getOrderReplyWithNotFound". An existing variable of that name is returned as is; otherwise
	 * one is created with the fault's message type and added to the process variables, whose
	 * container is created when absent.
	 */
	private Variable buildReplyWithFaultVariable(
			org.eclipse.bpel.model.Process process, Operation operation,
			Fault fault) {
		Variable variable = null;
		String variableName = operation.getName() + "ReplyWith"
				+ fault.getName();
		if (!Bw6ProcessBuilderUtils.variableExists(process, variableName)) {
			if (fault != null) {
				variable = BWProcessBuilder.INSTANCE.createVariable(process,
						variableName, true);
				variable.setMessageType(fault.getMessage());
				Variables variables = process.getVariables();
				if (variables == null) {
					variables = BPELFactory.eINSTANCE.createVariables();
					process.setVariables(variables);
				}
				variables.getChildren().add(variable);
			}
		} else {
			variable = Bw6ProcessBuilderUtils.getVariable(process, variableName);
		}
		return variable;
	}

	/**
	 * Builds a reply that answers with the undeclared fault: the fault name and variable come from
	 * that element, and the mapping copies $FaultDetails/Msg into tns:message only when it is
	 * present. The same stylesheet serves as both the whole binding and the single per-part entry.
	 */
	private Reply buildCatchAllDefaulReplyActivity(PartnerLink partnerLink,
			PortType servicePortType, org.eclipse.bpel.model.Process process,
			Operation wsServiceOp) {

		Reply reply = buildReplyActivity(partnerLink, servicePortType,
				wsServiceOp);

		XSDElementDeclaration undeclaredFault = ReplyFaultSchema
				.getUndeclaredFault();

		if (undeclaredFault != null) {

			reply.setFaultName(new QName(undeclaredFault.getName()));
			// Reuses or creates a process variable named after the fault element, then types it
			// with that element.
			Variable replyVariable = MigrationUtils.getOrCreateVariable(
					process, undeclaredFault.getName(), undeclaredFault);
			replyVariable.setXSDElement(undeclaredFault);
			reply.setVariable(replyVariable);
		}

		String[] xslForEachPart = new String[1];

		StringBuilder xslt = new StringBuilder(
				"<?xml version=\"1.0\" encoding=\"UTF-8\"?><xsl:stylesheet xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\" xmlns:tns=\"http://schemas.tibco.com/bw/plugins/basic/6.0/faults\" version=\"2.0\">")
				.append("<xsl:param name=\"FaultDetails\"/>")
				.append("<xsl:template name=\"")
				.append(undeclaredFault.getName())
				.append("\"")
				.append(" match=\"/\">")
				.append("<tns:UndeclaredFault>")
				.append("<xsl:if test=\"$FaultDetails/Msg\">")
				.append("<tns:message>")
				.append("<xsl:value-of select=\"$FaultDetails/Msg\"/>")
				.append("</tns:message>").append("</xsl:if>")
				.append("</tns:UndeclaredFault>").append("</xsl:template>")
				.append("</xsl:stylesheet>");
		xslForEachPart[0] = xslt.toString();

		BWProcessBuilder.INSTANCE.setInputDataBinding(reply, xslt.toString(),
				xslForEachPart);
		return reply;

	}

	/**
	 * Creates the REST invoke model through the model helper registered for RestInvokeActivity. An
	 * HTTP client shared resource is created and linked only when resourceURI is non-empty. GET,
	 * POST, PUT and DELETE are matched case-insensitively; any other verb leaves the model's
	 * default method. The activity's resource path is endpointURI.
	 */
	public ExtensionActivity buildDispatchAndReplyActivityInvoke(
			IBw6MigrationContext migrationContext, String activityName,
			String httpMethod, String resourceURI, String requestContentType, String resourcePath,
			String endpointURI, String responseAcceptType) {
		// build a REST invoke activity

		RestjsonPackage eINSTANCE = RestjsonPackage.eINSTANCE;
		BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE
				.getExtension(eINSTANCE.getRestInvokeActivity());
		BWActivityModelHelper activityModelHelper = modelExtension
				.getModelHelper();

		RestInvokeActivity restInvoke = null;
		if (activityModelHelper != null) {
			restInvoke = (RestInvokeActivity) activityModelHelper
					.createInstance();
		}
		restInvoke.setEnableHTTPResponseHeaders(false);
		if (resourceURI != null && resourceURI.length() != 0) {
			// Create HTTP Client shared resource
			String httpClientSR = createHTTPClientResource(
					migrationContext, activityName, resourceURI);
			// link to the http client shared resource
			restInvoke.setHttpClientSR(httpClientSR);
		}
		if (httpMethod != null) {
			if (httpMethod.equalsIgnoreCase("get")) {
				restInvoke.setHttpMethod(HTTPMethod.GET);
			} else if (httpMethod.equalsIgnoreCase("post")) {
				restInvoke.setHttpMethod(HTTPMethod.POST);
			} else if (httpMethod.equalsIgnoreCase("put")) {
				restInvoke.setHttpMethod(HTTPMethod.PUT);
			} else if (httpMethod.equalsIgnoreCase("delete")) {
				restInvoke.setHttpMethod(HTTPMethod.DELETE);
			}
		}

		restInvoke.setRequestContentType(requestContentType);
		restInvoke.setResourcePath(endpointURI);

		restInvoke.setResponseAcceptType(responseAcceptType);

		// The model object is wrapped as an extension activity under the given name and the REST
		// activity type id.
		return buildBxActivity(migrationContext, activityName,
				BW6_RESTJSON_REST_ACTIVITY_ID, restInvoke);

	}

	/**
	 * Wraps a model object in a named ActivityExtension; when createBxActivity throws, the error
	 * is logged and the extension is returned anyway.
	 */
	private ExtensionActivity buildBxActivity(IBw6MigrationContext migrationContext,
			String activityName, String bw6ActivityTypeId, EObject bw6Act) {
		ActivityExtension bxActivity = ExtensionsFactory.eINSTANCE
				.createActivityExtension();
		bxActivity.setName(activityName);

		try {
			BWProcessBuilder.INSTANCE.createBxActivity(activityName, bw6Act
					.eClass(), bw6ActivityTypeId, bxActivity, bw6Act);
		} catch (Exception ex) {
			migrationContext.getLogger()
					.error(ex.getLocalizedMessage(), ex);
		}
		return bxActivity;
	}

	/**
	 * Links two activities of a flow by name. "start" resolves to the group start activity, or
	 * else to the scope name plus "start" (for example "Scope1start"); "end" resolves to the group
	 * end activity, or stays "end". Each name is tried mangled, then as given, and a missing
	 * source or target returns with no link added. A non-null expression makes the link
	 * conditional, with link type SUCCESSWITHCONDITION and the expression as its label.
	 */
	private void addLinksToFlow(IBw6MigrationContext migrationContext,
			Scope scope, Flow flow, String fromActNm, String toActNm,
			String transExp) {

		String bw6FromActName = fromActNm;
		if (fromActNm.equals("start")) {
			Activity groupStartAct = BWProcessHelper.INSTANCE
					.getGroupStartActivity(flow);
			if (groupStartAct != null) {
				bw6FromActName = groupStartAct.getName();
			} else {

				bw6FromActName = scope.getName() + fromActNm;
			}
		}

		Activity sourceActivity = Bw6ProcessBuilderUtils.getActivity(flow,
				OutputBindingRunner.mangleActivityName(bw6FromActName));
		if (sourceActivity == null) {
			// Try Un mangled name
			sourceActivity = Bw6ProcessBuilderUtils.getActivity(flow,
					bw6FromActName);
			if (sourceActivity == null) {
				return;
			}
		}

		// build target

		String bw6ToActName = toActNm;
		if (toActNm.equals("end")) {
			Activity groupEndAct = BWProcessHelper.INSTANCE
					.getGroupEndActivity(flow);
			if (groupEndAct != null) {
				bw6ToActName = groupEndAct.getName();
			} else {
				bw6ToActName = toActNm;
			}
		}

		Activity targetActivity = Bw6ProcessBuilderUtils.getActivity(flow,
				OutputBindingRunner.mangleActivityName(bw6ToActName));
		if (targetActivity == null) {
			// Try Un mangled name
			targetActivity = Bw6ProcessBuilderUtils.getActivity(flow,
					bw6ToActName);
			if (targetActivity == null) {
				return;
			}
		}

		// Build a link from source to target activity
		String linkName = OutputBindingRunner.mangleActivityName(bw6FromActName)
				+ "-to-" + OutputBindingRunner.mangleActivityName(bw6ToActName);

		Link link = BPELFactory.eINSTANCE.createLink();
		link.setName(linkName);
		Links links = flow.getLinks();
		// Creates the flow's Links container only when the flow has none, so existing links are
		// kept.
		if (links == null) {
			links = BPELFactory.eINSTANCE.createLinks();
			flow.setLinks(links);
		}

		links.getChildren().add(link);
		Source source = BPELFactory.eINSTANCE.createSource();
		source.setLink(link);

		if (transExp != null) {

			Condition condition = BPELFactory.eINSTANCE.createCondition();
			setTransitionCondition(migrationContext, source,
					transExp, condition);
			BWProcessBuilder.INSTANCE.setTibexAttribute(link, "tibex:linkType",
					"SUCCESSWITHCONDITION");

		}

		addSource(sourceActivity, source);
		// Connect the link to the target

		addTarget(targetActivity, link);
		if (transExp != null) {
			setLinkLabel(link,transExp);
		}

	}

	/**
	 * Creates the activity's Sources container on first use, then adds the source.
	 */
	private void addSource(Activity sourceActivity, Source source) {

		Sources sources = sourceActivity.getSources();
		if (sources == null) {
			sources = BPELFactory.eINSTANCE.createSources();
			sourceActivity.setSources(sources);
		}
		sources.getChildren().add(source);
	}

	/**
	 * Creates a target for the link and adds it to the activity's Targets, creating that container
	 * on first use.
	 */
	private void addTarget(Activity targetActivity, Link link) {
		Target target = BPELFactory.eINSTANCE.createTarget();
		target.setLink(link);
		Targets targets = targetActivity.getTargets();
		if (targets == null) {
			targets = BPELFactory.eINSTANCE.createTargets();
			targetActivity.setTargets(targets);
		}
		targets.getChildren().add(target);
	}

	/**
	 * Sets the transition condition of the link source.
	 */
	private void setTransitionCondition(
			IBw6MigrationContext migrationContext, Source source,
			String designTimeXPath, Condition condition) {

		// Source terms are built from the context's variables. The design-time XPath is rewritten
		// for type casts as a boolean expression, and the wrapper yields the runtime form that
		// uses part variables. If that fails or yields null, the runtime XPath falls back to the
		// design-time text, and both are set on the link source.
		List<String> variableNames = new LinkedList<String>();
		List<? extends EObject> sourceTerms = Bw6MigratorUtils
				.buildSourceTerms(migrationContext, variableNames);
		String runTimeXPath = null;
		XPathBuilderModelWrapper mapperModelWrapper = new XPathBuilderModelWrapper();
		try {
			designTimeXPath = Bw6MigratorUtils.fixTypeCastErrorsForXPath(
					migrationContext, variableNames, designTimeXPath,
					mapperModelWrapper, sourceTerms, "boolean");
			runTimeXPath = mapperModelWrapper.getXPathUsingPartVars();
		} catch (Exception ex) {
			ILogger logger = migrationContext.getLogger();
			logger.error(ex.getLocalizedMessage(), ex);
		}

		if (runTimeXPath == null) {
			runTimeXPath = designTimeXPath;
		}

		BWProcessBuilder.INSTANCE.setLinkCondition(source, designTimeXPath, runTimeXPath);

	}

	private void setLinkLabel(Link link, String linkLabel) {
		BWProcessBuilder.INSTANCE.setLinkLabel(link, linkLabel);
	}

	// create an HTTPClientConfiguration Object
	private HttpClientConfiguration createHTTPClientResource(ILogger logger) {

		// Returns a fresh HTTP client configuration from the factory, logged at debug level.
		logger.debug("Creating HttpClientConfiguration Activity");

		HttpClientConfiguration HTTPClientConfiguration = HttpClientFactory.eINSTANCE
				.createHttpClientConfiguration();
		return HTTPClientConfiguration;
	}

	private TcpClientConfiguration createTcpClientConfiguration(ILogger logger) {
		// Returns a fresh TCP client configuration from the factory, logged at debug level.
		logger.debug("Creating TcpClientConfiguration Activity");
		TcpClientConfiguration tcpClientConfiguration = TCPClientFactory.eINSTANCE
				.createTcpClientConfiguration();
		return tcpClientConfiguration;
	}

	private String createHTTPClientResource(
			IMigrationContext migrationContext, String activityName, String resourceURI) {

        // The port starts at 80, and createHttpClientResource overwrites it unless the port refers
        // to a global variable.
        TcpClientConfiguration tcpClientConfiguration = createTcpClientConfiguration(migrationContext.getLogger());
        tcpClientConfiguration.setPort(80);
        String host = "localhost";
        String port = "80";
        String hostAndPort = "";
        String resourceURISplit[] = resourceURI.split("http://");

        if (resourceURISplit.length == 0) {
        	hostAndPort = "";
        } else if (resourceURISplit.length == 1) {
        	hostAndPort = resourceURISplit[0];
        } else {
        	hostAndPort = resourceURISplit[1];
        }

        // With a colon, the host is the text before the last colon and the port the text after it,
        // cut at the first "/": "h:8080/orders" gives host "h" and port "8080". Without a colon,
        // the host is the text before the first "/" and the port stays "80".
        if (hostAndPort.indexOf(":") != -1) {
            host = hostAndPort.substring(0, hostAndPort.lastIndexOf(":"));

            port = hostAndPort.substring(
            		hostAndPort.lastIndexOf(":") + 1);
            if (port.indexOf("/") != -1) {
                port = port.substring(0, port.indexOf("/"));
            }
        } else {
            host = hostAndPort.split("/")[0];
        }

		String httpClientSR = createHttpClientResource(
				migrationContext, tcpClientConfiguration, activityName,
				host, port);
		return httpClientSR;
	}

	/**
	 * Writes an HTTP client shared resource next to the converted process and returns its name.
	 * The name is "<process>-<activity>-HttpClientResource" in NCName form and is what the invoke
	 * activity stores. The resource is written once, then port and host are set either as module
	 * properties, for global-variable references, or as literal values, and it is written again.
	 */
	private String createHttpClientResource(
			IMigrationContext migrationContext,
			TcpClientConfiguration tcpClientConfiguration, String activityName,
			String host, String port) {

		HttpClientConfiguration httpClientConfig = createHTTPClientResource(migrationContext
				.getLogger());
		httpClientConfig.setTcpDetails(tcpClientConfiguration);

		String httpClientResourceURI;
		ProcessReport processReport = migrationContext.get5xProcessReport();
		// The 5.x process path relative to the source project is rebased onto the target project
		// directory with an NCName-compliant path.
		String projectRelProcessURI = processReport.getProcessModel().getProcessURI()
						.substring(migrationContext.getSourceProjectDir().length());
		String processURI = migrationContext.getTargetProjectDir()
				+ NCNameUtils
						.makeFilePathNCNameCompliant(projectRelProcessURI);

		String activityNCName = NCNameUtils.makeNCNameCompliant(activityName);
		String resourceName = NCNameUtils
				.makeNCNameCompliant(MigrationUtils
						.getProcessName(processReport))
				+ "-" + activityNCName + "-" + "HttpClientResource";
		// The file goes in the process's directory: everything up to and including the last "/" of
		// processURI, followed by the resource name and ".httpClientResource".
		httpClientResourceURI = processURI.substring(0,
				processURI.lastIndexOf("/") + 1) + resourceName
				+ ".httpClientResource";
		String resourceImportPrefix = "";

		String processPackage = MigrationUtils.getProcessPackage(processReport);
		if (processPackage != null && !processPackage.equals("")) {
			resourceImportPrefix = MigrationUtils
					.getProcessPackage(processReport)
					+ "." + resourceName;
		}

		// Create the named resource Document.
		ResourceSet resourceSet = migrationContext.getResourceSet();
		// Registers the JNDI resource factory for this extension, so createResource below yields a
		// resource that can hold the named resource.
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap()
				.put("httpClientResource", new JndiResourceFactoryImpl());
		Resource sconfig = resourceSet.createResource(URI
				.createFileURI(httpClientResourceURI));

		NamedResource namedResource = JndiFactory.eINSTANCE
				.createNamedResource();
		namedResource.setConfiguration(httpClientConfig);
		namedResource.setType(HttpPaletteConstants.HTTP_CLIENT_QNAME);
		namedResource.setName(resourceName);

		NamedResourceDocument namedResourceDocument = JndiFactory.eINSTANCE
				.createNamedResourceDocument();
		namedResourceDocument.setNamedResource(namedResource);

		sconfig.getContents().add(namedResource);
		// The first write puts the file in place; setModuleProperty below is given its
		// project-relative path and the named resource.
		MigrationUtils.write(sconfig);

		// The project-relative path is "/<NCName project name>" followed by the resource's path
		// below the target project directory.
		String httpClientResourceRelPath = "/"
				+ NCNameUtils.makeNCNameCompliant(migrationContext.getRepoAgent().getProjectName())
				+ httpClientResourceURI.substring(migrationContext
						.getTargetProjectDir().length());

		if (MigrationUtils.isGlobalVariableReference(port)) {
			MigrationUtils.setModuleProperty(migrationContext,
					tcpClientConfiguration,
					TCPClientPackage.eINSTANCE
					.getTcpClientConfiguration_Port(),
			httpClientResourceRelPath, namedResource, port);
		} else {
			try {
				// An empty or null port gives 80; a port that does not parse as an integer is
				// logged, and the earlier value of 80 stays.
				int portNumberInt = 80;
				if (port != null && !"".equals(port)) {
					portNumberInt = Integer.parseInt(port);
				}
				tcpClientConfiguration.setPort(portNumberInt);
			} catch (Exception ex) {
				migrationContext.getLogger().error(
						ex.getLocalizedMessage(), ex);
			}
		}

	    // A host given as a global-variable expression is rewritten into the %%name%% form, so the
	    // check that follows handles it as a global-variable reference.
	    if (MigrationUtils.isGvarRefExpr(host)) {
	        try {

	        	host = "%%" + MigrationUtils.buildBW5xGlobalVariableName(Parser.parse(host)) + "%%";
	        } catch (Exception ex) {
	            migrationContext.getLogger().error(
	                    ex.getLocalizedMessage(), ex);
	        }
	    }

	    if (MigrationUtils.isGlobalVariableReference(host)) {
	        MigrationUtils.setModuleProperty(migrationContext,
	        		tcpClientConfiguration,
	        		TCPClientPackage.eINSTANCE.getTcpClientConfiguration_Host(),
	                httpClientResourceRelPath, namedResource, host);
	    } else {
	        // A blank or null literal host falls back to "localhost".
	        if (host != null && !"".equals(host.trim())) {
	        } else {
	            host = "localhost";
	        }
	    	tcpClientConfiguration.setHost(host);
	    }

		// The second write saves the port and host set above.
		MigrationUtils.write(sconfig);

		return resourceName;
	}

	/**
	 * Clones the inline schema into a throwaway resource set, serializes it to bytes, loads those
	 * bytes into a new resource at the file URI in the context's resource set, saves it, and
	 * returns its root schema. On any exception the error is logged and null is returned.
	 */
	public XSDSchema externalizeSchema(IMigrationContext migrationContext,
			String externalSchemaURI, XSDSchema inlineSchema) {
		XSDSchema schema = null;
		try {
		 	
			// clone the schema into a new resource
			ResourceSet saveResourceSet = new ResourceSetImpl();
			XSDResourceImpl xsdres = (XSDResourceImpl)saveResourceSet.createResource( URI.createURI( externalSchemaURI ) );
	        // A deep copy that does not share the DOM, so the WSDL's inline schema is left
	        // untouched.
	        xsdres.getContents().add( inlineSchema.cloneConcreteComponent( true, false   ) );

	        // save the schema to a byte array stream
	        ByteArrayOutputStream os = new ByteArrayOutputStream();
	        xsdres.save( os, null );
	        byte[] serializedSchema = os.toByteArray();

	        // deserialize the schema into the external file resource
	        ByteArrayInputStream is = new ByteArrayInputStream(  serializedSchema );
	        
	        ResourceSet resourceSet = migrationContext.getResourceSet();
	        xsdres = (XSDResourceImpl)resourceSet.createResource(URI.createFileURI(externalSchemaURI));
	        // Loading from the serialized bytes gives a schema with its own model, bound to the
	        // file URI.
	        xsdres.load(is, null);

	        // Saving with an empty option map writes the schema to the file at externalSchemaURI.
	        xsdres.save( new HashMap<Object, Object>() );
	        
	        // The loaded schema is the resource's first and only root object.
	        schema = (XSDSchema) xsdres.getContents().get(0);
		} catch (Exception ex) {
			migrationContext.getLogger().error(ex.getLocalizedMessage(),
					ex);
		}
		return schema;
	}
}
