/*
 * Turns an adapter publish activity bound to an SAP IDoc subscriber service into two activities:
 * an IDoc Reader event source in a newly written companion process, and a JMS Send activity
 * returned for the original process. createNewActivity drives the work in a fixed order: it reads
 * JSON overrides, collects subscriber and consumer-channel settings from the adapter model file
 * into a string map, creates and configures the IDoc Reader, then creates and configures the JMS
 * sender. The two halves share state through instance fields, so their order matters. The
 * additional-process fields and the chosen JMS connection name, property value and presence flag
 * are set while the reader is built and read again when the sender is configured. repairMapping
 * separately rewrites the adapter's input mapping so it fits the new sender.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.sap.change;

import com.sap.conn.jco.JCoDestination;
import com.sap.conn.jco.JCoException;
import com.sap.conn.jco.JCoFunction;
import com.sap.conn.jco.JCoParameterList;
import com.sap.conn.jco.JCoRepository;
import com.sap.conn.jco.JCoTable;
import com.tibco.bw.core.design.model.bpelext.VirtualRootHelper;
import com.tibco.bw.core.design.model.virtual.VirtualRoot;
import com.tibco.bw.core.design.process.editor.diagram.part.BWDiagramEditorUtil;
import com.tibco.bw.core.design.process.editor.diagram.part.BWProcessDiagramEditorPlugin;
import com.tibco.bw.core.design.process.editor.diagram.part.BWVisualIDRegistry;
import com.tibco.bw.core.design.process.editor.ext.util.BWDiagramUtil;
import com.tibco.bw.core.design.project.core.module.IModule;
import com.tibco.bw.core.design.project.core.module.impl.BWEModel;
import com.tibco.bw.core.design.project.core.util.BWCompositeHelper;
import com.tibco.bw.core.design.registry.model.BWActivityModelRegistry;
import com.tibco.bw.core.design.resource.builder.BWEModelManager;
import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.core.model.bwext.AttributeBinding;
import com.tibco.bw.core.model.bwext.BWActivity;
import com.tibco.bw.core.model.registry.activitymodel.BWActivityModelExtension;
import com.tibco.bw.design.api.BWActivityModelHelper;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.jms.model.jms.DeliveryMode;
import com.tibco.bw.palette.jms.model.jms.JMSSenderActivityConfiguration;
import com.tibco.bw.palette.jms.model.jms.JmsFactory;
import com.tibco.bw.palette.jms.model.jms.JmsPackage;
import com.tibco.bw.palette.jms.model.jms.MessageType;
import com.tibco.bw.palette.jms.model.jms.MessagingStyle;
import com.tibco.bw.palette.sap.design.IDocObj;
import com.tibco.bw.palette.sap.design.IDocXSDBuilder;
import com.tibco.bw.palette.sap.model.sap.IDocReader;
import com.tibco.bw.palette.sap.model.sap.SAPActivity;
import com.tibco.bw.palette.sap.model.sap.SapFactory;
import com.tibco.bw.palette.sap.model.sap.SapPackage;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.change.PublisherActivityChange;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.logger.ILogger;
import com.tibco.bw.refactoring.adapter2plugin.palette.sap.json.JsonConstants;
import com.tibco.bw.refactoring.adapter2plugin.palette.sap.util.CommonUtilities;
import com.tibco.bw.refactoring.adapter2plugin.palette.sap.util.JMSSRConnection;
import com.tibco.bw.refactoring.adapter2plugin.palette.sap.util.MigrationExpandedNames;
import com.tibco.bw.refactoring.adapter2plugin.palette.sap.util.SAPMigrationConstants;
import com.tibco.bw.refactoring.adapter2plugin.palette.sap.util.SAPMigrationHelper;
import com.tibco.bw.sharedresource.model.jms.JMSPackage;
import com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection;
import com.tibco.bx.bpelExtension.extensions.ActivityExtension;
import com.tibco.bx.bpelExtension.extensions.ExtensionsFactory;
import com.tibco.bx.bpelExtension.extensions.ReceiveEvent;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xml.xmodel.bind.Binding;
import com.tibco.xml.xmodel.bind.ChooseBinding;
import com.tibco.xml.xmodel.bind.CopyOfBinding;
import com.tibco.xml.xmodel.bind.ElementBinding;
import com.tibco.xml.xmodel.bind.ForEachBinding;
import com.tibco.xml.xmodel.bind.ForEachGroupBinding;
import com.tibco.xml.xmodel.bind.IfBinding;
import com.tibco.xml.xmodel.bind.OtherwiseBinding;
import com.tibco.xml.xmodel.bind.ParamBinding;
import com.tibco.xml.xmodel.bind.StylesheetBinding;
import com.tibco.xml.xmodel.bind.TemplateBinding;
import com.tibco.xml.xmodel.bind.WhenBinding;
import com.tibco.xml.xmodel.schema.MyExpandedName;
import com.tibco.xpd.resources.XpdResourcesPlugin;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.namespace.QName;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.Flow;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.URIConverter;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.gmf.runtime.diagram.core.services.ViewService;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.pde.internal.core.project.PDEProject;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;

/**
 * Helpers such as isEmpty, getFile, getParsedFile, getJsonProperties, generatePropertyName,
 * resolveModulePropertyValue and writeToFile are called unqualified and come from CommonUtilities.
 * Every field below is overwritten during createNewActivity, so one call fully sets up the state
 * that the later private steps read.
 */
@SuppressWarnings("restriction")
public class PublishToAdapterMigrator extends CommonUtilities
		implements PublisherActivityChange {
	/**
	 * Location used for the diagram nodes of both new activities, in the original view and in the
	 * companion process view.
	 */
	private Rectangle bounds;
	/**
	 * Flow of the original process; the JMS sender's ActivityExtension is added to it.
	 */
	private Flow flow;
	private org.eclipse.bpel.model.Process process;
	private ILogger logger;
	/**
	 * Diagram view of the original process, where the JMS sender's visual notation is created.
	 */
	private View view;
	/**
	 * Name of the SAP connection shared resource taken from the adapter service; set while the
	 * reader is configured and later passed to IDocXSDBuilder when the schema is fetched.
	 */
	private String srName = null;
	private Activity adapterActivity;
	/**
	 * Flow container view of the companion process; set by createEmptyProcessAndWrite and used by
	 * createAdditionalActivity to draw the reader node.
	 */
	private View additionalProcessView;
	/**
	 * Companion process holding the IDoc Reader; assigned in createAdditionalActivity and re-read
	 * from its file in setAdditionalActivityProperties. All reader module properties are created
	 * in it.
	 */
	private org.eclipse.bpel.model.Process additionalProcess;
	/**
	 * JSON override values keyed by the JsonConstants IDoc Reader keys; each reader is checked for
	 * null or emptiness before use, and an empty map means no overrides apply.
	 */
	private Map<String, String> jsonIDocReaderMap = null;
	/**
	 * JMS connection name chosen once while the reader is configured, then reused by
	 * setJMSSendProperties so both activities point at the same connection.
	 */
	private String jmsConnectionName = "";
	private String jmsConnPropValue = "";
	private String jmsConnectionProcessPropertyRef = "";
	/**
	 * Records whether the project already had a JMS connection before this migration created one,
	 * so the sender step follows the same branch as the reader step.
	 */
	private boolean jmsConnPresentBeforeMigration = false;

	/**
	 * Runs the whole conversion and returns the configured JMS sender to the caller as the new
	 * activity. The reader must be created and configured first because
	 * setAdditionalActivityProperties fills the JMS connection fields that setJMSSendProperties
	 * reads. It also records whether a connection existed, which the sender step needs.
	 */
	@Override
	public EObject createNewActivity(Flow targetContainer,
			org.eclipse.bpel.model.Process process, Rectangle bounds,
			View processView, ILogger logger, Activity adapterActivity) {
		this.flow = targetContainer;
		this.process = process;
		this.bounds = bounds;
		this.view = processView;
		this.logger = logger;
		this.adapterActivity = adapterActivity;
		// Loads the JSON overrides that later setters apply ahead of the adapter model values.
		jsonIDocReaderMap = getJsonProperties(process, logger, JsonConstants.IDOC_READER);
		// The adapterService parameter holds a project-relative file path, optionally followed by
		// '#' and more text; getDataFromADR3Model keeps only the path part.
		String adapterServiceModel = SAPMigrationHelper
				.getAdpActivityParameter(adapterActivity, logger, "adapterService");
		String adapterServiceName = SAPMigrationHelper
				.getAdpActivityParameter(adapterActivity, logger, SAPMigrationConstants.SERVICE_NAME);
		IFile processIFile = WorkspaceSynchronizer.getFile(process.eResource());
		IProject project = processIFile.getProject();
		// Empty list when the adapter activity is not an ActivityExtension; setters then skip
		// their attribute-binding fallbacks.
		List<AttributeBinding> attributeBindings = getAttributeBunding();
		Map<String, String> adr3ModelMap = getDataFromADR3Model(
				adapterServiceModel, adapterServiceName, project);
		final EObject additionalActivity = createAdditionalActivity();
		setAdditionalActivityProperties(adapterActivity, additionalActivity,
				adr3ModelMap, attributeBindings);
		final EObject jmsActivity = createJMSActivity();
		setJMSSendProperties(adapterActivity, jmsActivity, adr3ModelMap,
				attributeBindings);
		return jmsActivity;
	}

	/**
	 * Reads the attribute bindings, which link adapter attributes to process properties, from the
	 * first configuration entry of the adapter activity.
	 */
	private List<AttributeBinding> getAttributeBunding() {
		List<AttributeBinding> attributeBindingList = new ArrayList<AttributeBinding>();
		if (adapterActivity instanceof ActivityExtension) {
			BWActivity bwActivity = (BWActivity) ((ActivityExtension) adapterActivity)
					.getConfig().get(0);
			attributeBindingList = bwActivity.getAttributeBindings();
		}
		return attributeBindingList;
	}

	/**
	 * Builds a flat map of string settings from the adapter model file in two passes. The first
	 * pass finds the SAPIDOCSubscriber element whose name equals serviceName and copies each
	 * non-empty attribute under its constant key. The second pass finds the ConsumerChannel with
	 * the same class reference and adds its destination and subject. Keys absent from the map mean
	 * the setting was empty or missing; only CONFIRM_REQD is always written when a subscriber
	 * matches.
	 */
	private Map<String, String> getDataFromADR3Model(
			String adapterServiceModel, String serviceName, IProject project) {
		Map<String, String> idocSubscriberElements = new HashMap<String, String>();
		XiNode idocSubscriberConfigNode;
		String threadCount;
		String subscriberMode;
		String subscriberModeIdocFormat;
		String queueName;
		XiNode confirmerNode;
		String confirmRefValue;
		String idocLogMode;
		String idocLogEndpointRef;
		String idocName;
		String classReference = null;
		// Only the text before the first '#' is used as the path. Without a '#', the whole string
		// is appended to the project location, giving for example location + "/" + path.
		String[] entireString = adapterServiceModel.split("#");
		String filePath = project.getLocation().toString() + "/"
				+ entireString[0];
		File file = getFile(filePath);
		XiNode docNode = getParsedFile(file);
		XiNode repoElem = XiChild.getFirstChild(docNode);
		Iterator<?> idocSubscriberIterator = XiChild.getIterator(repoElem,
				ExpandedName
						.makeName(
								"http://xsd.tns.tibco.com/adr3/models/adr3model",
								"SAPIDOCSubscriber"));
		// Stops at the first subscriber whose name matches because of the break at the end of the
		// match branch; later duplicates are ignored.
		while (idocSubscriberIterator.hasNext()) {
			idocSubscriberConfigNode = (XiNode) idocSubscriberIterator.next();
			if (idocSubscriberConfigNode == null) {
				continue;
			}
			String idocSubscriberConfigNodeName = idocSubscriberConfigNode
					.getAttributeStringValue(ExpandedName.makeName("name"));
			if (idocSubscriberConfigNodeName.equals(serviceName)) {
				threadCount = idocSubscriberConfigNode
						.getAttributeStringValue(ExpandedName
								.makeName(SAPMigrationConstants.THREAD_COUNT));
				if (!isEmpty(threadCount)) {
					idocSubscriberElements.put(
							SAPMigrationConstants.THREAD_COUNT, threadCount);
				}
				subscriberMode = idocSubscriberConfigNode
						.getAttributeStringValue(ExpandedName
								.makeName(SAPMigrationConstants.IDOC_EXPLODED_BATCH_MODE));
				if (!isEmpty(subscriberMode)) {
					idocSubscriberElements
							.put(SAPMigrationConstants.IDOC_EXPLODED_BATCH_MODE,
									subscriberMode);
				}
				subscriberModeIdocFormat = idocSubscriberConfigNode
						.getAttributeStringValue(ExpandedName
								.makeName(SAPMigrationConstants.IS_IDOC_FORMAT));
				if (!isEmpty(subscriberModeIdocFormat)) {
					idocSubscriberElements.put(
							SAPMigrationConstants.IS_IDOC_FORMAT,
							subscriberModeIdocFormat);
				}
				queueName = idocSubscriberConfigNode
						.getAttributeStringValue(ExpandedName
								.makeName(SAPMigrationConstants.QUEUE_NAME));
				if (!isEmpty(queueName)) {
					idocSubscriberElements.put(
							SAPMigrationConstants.QUEUE_NAME, queueName);
				}
				// Any first child of the subscriber is treated as its confirmer. Its presence
				// alone sets CONFIRM_REQD to "TRUE", and its producerChannel attribute is stored
				// as the confirmer reference even when it is null.
				confirmerNode = XiChild.getFirstChild(idocSubscriberConfigNode);

				if (confirmerNode != null) {
					confirmRefValue = confirmerNode
							.getAttributeStringValue(ExpandedName
									.makeName("producerChannel"));
					idocSubscriberElements.put(
							SAPMigrationConstants.CONFIRM_REQD, "TRUE");
					idocSubscriberElements.put(
							SAPMigrationConstants.CONFIRMER_REF,
							confirmRefValue);
				} else {
					// The "TRUE"/"FALSE" strings are parsed later by setIdocConfirmation through
					// isValidBooleanValue.
					idocSubscriberElements.put(
							SAPMigrationConstants.CONFIRM_REQD, "FALSE");
				}
				idocLogMode = idocSubscriberConfigNode
						.getAttributeStringValue(ExpandedName
								.makeName(SAPMigrationConstants.IDOC_LOG_MODE));
				// The log mode is kept only when it equals the publish-message value, and the log
				// endpoint reference is read only in that case.
				if (!isEmpty(idocLogMode)
						&& idocLogMode
								.equals(SAPMigrationConstants.PUBLISH_MESSAGE)) {
					idocSubscriberElements.put(
							SAPMigrationConstants.IDOC_LOG_MODE, idocLogMode);
					idocLogEndpointRef = idocSubscriberConfigNode
							.getAttributeStringValue(ExpandedName
									.makeName(SAPMigrationConstants.IDOC_LOG_ENDPOINTREF));
					if (!isEmpty(idocLogEndpointRef)) {
						idocSubscriberElements.put(
								SAPMigrationConstants.IDOC_LOG_ENDPOINTREF,
								idocLogEndpointRef);
					}
				}
				idocName = idocSubscriberConfigNode
						.getAttributeStringValue(ExpandedName
								.makeName(SAPMigrationConstants.IDOC_NAME));
				if (!isEmpty(idocName)) {
					idocSubscriberElements.put(
							SAPMigrationConstants.IDOC_NAME, idocName);
				}
				// The class reference ties the subscriber to its consumer channel. If no
				// subscriber matched, it stays null and the second loop skips every channel.
				classReference = idocSubscriberConfigNode
						.getAttributeStringValue(ExpandedName
								.makeName(SAPMigrationConstants.CLASS_REFERENCE));
				if (!isEmpty(classReference)) {
					idocSubscriberElements.put(
							SAPMigrationConstants.CLASS_REFERENCE,
							classReference);
				}
				break;
			}
		}
		XiNode consumerChannelConfigNode;
		Iterator<?> consumerChannelIterator = XiChild
				.getIterator(
						repoElem,
						ExpandedName
								.makeName(
										"http://xsd.tns.tibco.com/amf/models/adapter/gac",
										"ConsumerChannel"));
		while (consumerChannelIterator.hasNext()) {
			consumerChannelConfigNode = (XiNode) consumerChannelIterator.next();
			// Channels are examined only when a class reference was found; a null node or an empty
			// reference leads to continue.
			if (consumerChannelConfigNode == null || isEmpty(classReference)) {
				continue;
			} else {
				// Substitution bindings on the channel supply fallback values when the destination
				// or subject attribute itself is empty.
				Map<String, String> moduleProps = SAPMigrationHelper
						.getSubstitutionBindings(consumerChannelConfigNode);
				String channelClassReference = consumerChannelConfigNode
						.getAttributeStringValue(ExpandedName
								.makeName(SAPMigrationConstants.CLASS_REFERENCE));
				if (classReference.equals(channelClassReference)) {
					String destination = consumerChannelConfigNode
							.getAttributeStringValue(ExpandedName
									.makeName(SAPMigrationConstants.DESTINATION));
					String subject = consumerChannelConfigNode
							.getAttributeStringValue(ExpandedName
									.makeName(SAPMigrationConstants.SUBJECT));
					// The attribute value wins over the binding. When both are empty, the
					// DESTINATION key is left out of the map.
					if (isEmpty(destination)) {
						if (moduleProps != null) {
							destination = moduleProps
									.get(SAPMigrationConstants.DESTINATION);
							if (!isEmpty(destination)) {
								idocSubscriberElements.put(
										SAPMigrationConstants.DESTINATION,
										destination);
							}
						}
					} else {
						idocSubscriberElements.put(
								SAPMigrationConstants.DESTINATION, destination);
					}
					if (isEmpty(subject)) {
						if (moduleProps != null) {
							subject = moduleProps
									.get(SAPMigrationConstants.SUBJECT);
							if (!isEmpty(subject)) {
								idocSubscriberElements.put(
										SAPMigrationConstants.SUBJECT, subject);
							}
						}
					} else {
						idocSubscriberElements.put(
								SAPMigrationConstants.SUBJECT, subject);
					}
					// Only the first channel with a matching class reference is used.
					break;
				}
			}
		}
		return idocSubscriberElements;
	}

	/**
	 * Configures the IDoc Reader inside a RecordingCommand on the companion process's editing
	 * domain, so every model change goes through that domain's command stack. Nothing is set
	 * unless the created activity is a ReceiveEvent whose default configuration object is an
	 * IDocReader and the process file maps to a named project. Besides reader settings, it picks
	 * the JMS connection and stores its name, value and presence flag in fields for
	 * setJMSSendProperties.
	 */
	private void setAdditionalActivityProperties(final Activity adapterActivity,
			final EObject bw6Activity, 
			final Map<String, String> adr3ModelMap,
			final List<AttributeBinding> attributeBindings) {
		// The file is taken from the process created by createAdditionalActivity, and the process
		// is then re-resolved from that file before its editing domain is fetched.
		IFile additionalProcessIFile = WorkspaceSynchronizer
				.getFile(additionalProcess.eResource());
		additionalProcess = BWProcessHelper.INSTANCE
				.getProcess(additionalProcessIFile);
		TransactionalEditingDomain editingDomain = SAPMigrationHelper
				.getEditingDomain(additionalProcess);
		RecordingCommand cmd = new RecordingCommand(editingDomain) {

			@Override
			protected void doExecute() {
				IProject project = null;
				if (bw6Activity instanceof ReceiveEvent) {
					String activityName = ((ReceiveEvent) bw6Activity)
							.getName();
					Configuration config = BWProcessHelper.INSTANCE
							.getActivityConfiguration(bw6Activity);
					EObject object = BWResourceUtil
							.getDefaultEMFConfigObject(config);
					if (object instanceof IDocReader) {
						IDocReader model = (IDocReader) object;
						if (additionalProcessIFile != null) {
							project = additionalProcessIFile.getProject();
							// Returning here leaves the reader unconfigured and the JMS fields at
							// their previous values.
							if (project == null || project.getName() == null) {
								return;
							}
							// Marks the reader as produced by adapter migration rather than
							// created directly in BW6.
							model.setBw6Created(false);
							model.setBw6AdapterMigrated(true);
							srName = SAPMigrationHelper.getSRNameFromAdpService(
									adapterActivity, logger);
							// Property value is the lower-cased project name, a dot and the shared
							// resource name; for project "Orders" and resource "SAPConn" this
							// gives "orders.SAPConn". It is stored as the process property
							// sapConfigProperty.
							String val = project.getName().toLowerCase() + "."
									+ srName;
							String property = SAPMigrationHelper
									.createProcessPropertyRef(project,
											additionalProcess,
											"sapConfigProperty", val,
											SAPMigrationConstants.SAPCONNECTION_QNAME);
							// A null reference leaves the reader's SAP connection unset.
							if (property != null) { 
								model.setSapConnection(property);
							}
							// MAX Session
							setMaxSession(model, adr3ModelMap, activityName);
							// Setting for Idoc RAW Format
							setIdocRawFormat(model, adr3ModelMap);
							// Post IDOC Destination
							setPostIdocDestination(model, adr3ModelMap,
									activityName, project, attributeBindings);
							// Error Destination
							setErrorIdocDestination(model, adr3ModelMap,
									activityName, project);
							// IDoc error JMS expiration, taken from the JSON configuration
							setMessageExpiration(model, activityName);
							// Setting IDoc Mode qRFC/tRFC
							setIdocInputMode(model, adr3ModelMap, project);
							// Setting Idoc Confirmation
							setIdocConfirmation(model, adr3ModelMap, activityName);
							
							// Checked before any connection is created here. The saved flag keeps
							// the sender step on the same branch even though the project has a
							// connection by then.
							boolean jmsConnPresent = SAPMigrationHelper
									.isJMSConnPresent(project);
							jmsConnPresentBeforeMigration = jmsConnPresent;
							/*
							 * If the project has no JMS connection, create a
							 * new one. Otherwise reuse the adapter's JMS
							 * connection, or the first one in the project.
							 */

							if (!jmsConnPresent) {
								// With no JMS connection in the project, a new one is created and
								// its property value is derived from the new name in the companion
								// process.
								JMSSRConnection jmsSRConn = new JMSSRConnection();
								jmsConnectionName = jmsSRConn
										.createJMSConnection(project, logger);
								jmsConnPropValue = SAPMigrationHelper
										.getJMSConnPropertyValue(
												jmsConnectionName,
												additionalProcess);
							} else {
								// With existing connections, an adapter whose transport is JMS
								// keeps its own connProperty name and the value of that property
								// in the original process. Any other transport falls back to the
								// first JMS connection in the project.
								String jmsConnectionProperty = SAPMigrationHelper
										.getAdpActivityParameter(
												adapterActivity, logger,
												"connProperty");
								String transportType = SAPMigrationHelper
										.getTransportType(adapterActivity,
												logger);
								String processPropValue = SAPMigrationHelper
										.getProcessPropertyValue(project,
												process, jmsConnectionProperty);
								if (SAPMigrationHelper
										.isTransportTypeJMS(transportType)) {
									jmsConnectionName = jmsConnectionProperty;
									jmsConnPropValue = processPropValue;
								} else {
									jmsConnectionName = SAPMigrationHelper
											.getFirstJMSConnName(project);
									jmsConnPropValue = SAPMigrationHelper
											.getJMSConnPropertyValue(
													jmsConnectionName,
													additionalProcess);
								}
							}
							// Registers the chosen connection as a process property of the
							// companion process; a null result leaves the reader's JMS connection
							// unset.
							jmsConnectionProcessPropertyRef = SAPMigrationHelper
									.createProcessPropertyRef(project,
											additionalProcess,
											jmsConnectionName, jmsConnPropValue,
											JMSPackage.JMS_CONNECTION_FACTORY_TYPE_QNAME);

							/*
							 * Set reference property for JMSConnection
							 */
							if (jmsConnectionProcessPropertyRef != null) {
								model.setJmsConnection(jmsConnectionProcessPropertyRef);
							}
							// The SAP connection resource is needed to contact the SAP system for
							// the IDoc schema; without it no schema path is set.
							SAPConnection sapConnection = SAPMigrationHelper
									.getSAPConnectionResource(project, srName,
											additionalProcess);
							if (sapConnection != null) {
								String idocName = adr3ModelMap
										.get(SAPMigrationConstants.IDOC_NAME);
								// Setting Schema Path
								setSchemaForReader(model, project, sapConnection, idocName);
							}
						}
					}
				}
			}
		};

		// Runs the command at once, so the reader is fully configured before createNewActivity
		// moves on to the JMS sender.
		editingDomain.getCommandStack().execute(cmd);
	}

	/**
	 * No separate mapper activity is produced; createMapperActivity returns null to match.
	 */
	@Override
	public boolean isMapperRequired() {
		return false;
	}

	@Override
	public EObject createMapperActivity(String EcoreTransformerName) {
		return null;
	}

	/**
	 * Rewrites the adapter's input mapping for the JMS sender. Param bindings are kept untouched.
	 * In each template, an existing ActivityInput element is removed after its namespace is
	 * remembered, and the aePubInputType element is renamed to ActivityInput in that namespace.
	 * Its children are repaired by fixBinding; when it has no children, or fixBinding changes
	 * nothing, the template is emptied.
	 */
	@Override
	public void repairMapping(StylesheetBinding stylesheetBinding) {
		ArrayList<? extends Binding> inputElems = stylesheetBinding
				.getChildArrayCopy();
		String nameSpaceUri;
		for (Binding inputElem : inputElems) {
			if (inputElem instanceof ParamBinding) {
				continue;
			} else if (inputElem instanceof TemplateBinding) {
				TemplateBinding templateBinding = (TemplateBinding) inputElem;
				ArrayList<Binding> rootElements = templateBinding
						.getChildArrayCopy();
				// Reset for each template. If aePubInputType comes before any ActivityInput
				// element, the rename uses an empty namespace.
				nameSpaceUri = "";
				for (Binding rootElement : rootElements) {
					if (rootElement instanceof ElementBinding) {
						ElementBinding activityInput = (ElementBinding) rootElement;
						if ("ActivityInput".equalsIgnoreCase(activityInput
								.getLocalName())) {
							nameSpaceUri = activityInput.getNamespace();
							// Removal is done on the live template while the loop walks the
							// earlier copy, so the iteration is not disturbed.
							templateBinding
									.removeChildAt(templateBinding
											.getIndexOfChild(activityInput));
						} else if ("aePubInputType"
								.equalsIgnoreCase(activityInput.getLocalName())) {
							activityInput.setLiteralName(MyExpandedName
									.makeName(nameSpaceUri, "ActivityInput"));
							boolean bindingFlag = false;
							if (activityInput.hasChildren()) {
								bindingFlag = true;
								boolean isBindingFixed = false;
								isBindingFixed = fixBinding(activityInput);
								// Emptying the template drops the whole mapping, which leaves no
								// input for unrepairable content.
								if (!isBindingFixed) {
									templateBinding.removeAllChildren();
								}
							}
							if (!bindingFlag) {
								templateBinding.removeAllChildren();
							}
						}
					}
				}
			}
		}

	}
	
	/**
	 *  Converting AE Property to MaxSession. 
	 *  If configured, Json-value will override the static value. 
	 * @param model
	 * @param adr3ModelMap
	 * @param activityName
	 */
	private void setMaxSession(IDocReader model,
			Map<String, String> adr3ModelMap, String activityName) {
		// The JSON max-session value is tried first. If setValidMaxSession rejects it, for example
		// "abc", which fails integer parsing, the adapter thread count is used instead. A JSON
		// value of "5" sets 5 and is logged as an applied override; with JSON "abc" and
		// threadCount "3", 3 is set. When the JSON value is empty, only the thread count is used,
		// and nothing is set when that is also empty.
		String threadCount = adr3ModelMap
				.get(SAPMigrationConstants.THREAD_COUNT);
		String jsonMaxSession = null;
		if(jsonIDocReaderMap != null && !jsonIDocReaderMap.isEmpty()) {
			jsonMaxSession = jsonIDocReaderMap.get(JsonConstants.IDOC_R_MAXSESSION);
		}
		if(!isEmpty(jsonMaxSession)) {
			if (!setValidMaxSession(model, jsonMaxSession)) {
				setValidMaxSession(model, threadCount);
			} else {
				SAPMigrationHelper.addJSONLoggerForActivity(JsonConstants.BW_PLUGIN_SAP,  JsonConstants.IDOC_READER,
						  JsonConstants.IDOC_R_MAXSESSION, jsonMaxSession, activityName, additionalProcess.getName(), logger);
			}
		} else {
			setValidMaxSession(model, threadCount);
		}
	}

	private void setIdocRawFormat(IDocReader model,
			Map<String, String> adr3ModelMap) {
		// Boolean.parseBoolean yields true only for "true" in any case, so "yes" or any other text
		// gives false, as does a missing value.
		String subscriberModeIdocFormat = adr3ModelMap.get(SAPMigrationConstants.IS_IDOC_FORMAT);
		if (!isEmpty(subscriberModeIdocFormat)) {
			model.setRawFormat(Boolean.parseBoolean(subscriberModeIdocFormat));
		} else {
			model.setRawFormat(false);
		}
	}

	/* Converting AE Property to PostIdocDestination. 
	 * If configured, Json-value will override the static value. */
	private void setPostIdocDestination(IDocReader model,
			Map<String, String> adr3ModelMap, String activityName, IProject project, List<AttributeBinding> attributeBindings) {
		// Precedence for the post destination: JSON value, then the adapter model destination,
		// then its subject, then the adapter activity's subject parameter, and last the process
		// property bound to the subject attribute. A global-variable reference that is exactly the
		// generated name wrapped in %% is bound as is. Otherwise it is resolved to a literal,
		// stored as a module property under the generated name unless that property already has a
		// value, and bound through that property.
		String idocPostDestination;
		String destination = adr3ModelMap.get(SAPMigrationConstants.DESTINATION);
		String adr3modelSubject = adr3ModelMap.get(SAPMigrationConstants.SUBJECT);
		if(jsonIDocReaderMap != null && !jsonIDocReaderMap.isEmpty()) {
			idocPostDestination = jsonIDocReaderMap.get(JsonConstants.IDOC_R_POSTIDOCDESTINATION);
			if(!isEmpty(idocPostDestination)) {
				destination = idocPostDestination;
				// Records in the migration log that the JSON value replaced the adapter
				// destination.
				SAPMigrationHelper.addJSONLoggerForActivity(JsonConstants.BW_PLUGIN_SAP,  JsonConstants.IDOC_READER,
						  JsonConstants.IDOC_R_POSTIDOCDESTINATION, idocPostDestination, activityName, additionalProcess.getName(), logger);
			}			
		}
		String idocReaderDestination = "";
		String propertyName;
		if (!isEmpty(destination)) {
			idocReaderDestination = destination;
		} else if (!isEmpty(adr3modelSubject)) {
			idocReaderDestination = adr3modelSubject;
		}
		if (!isEmpty(idocReaderDestination)) {
			if(MigrationUtils.isGlobalVariableReference(idocReaderDestination)) {
				propertyName = generatePropertyName(idocReaderDestination);
				if(idocReaderDestination.equalsIgnoreCase("%%"+propertyName+"%%")) {
					SAPMigrationHelper.setModulePropertyForActivity(additionalProcess, model, 
							idocReaderDestination, PropertyTypeQnameConstants.STRING_PRIMITIVE, SapPackage.eINSTANCE.getIDocReader_PostIDocDestination().getName());
				} else {
					idocReaderDestination = resolveModulePropertyValue(project, idocReaderDestination);
					String value = (String) BWProcessHelper.INSTANCE.getCompositePropertyValue(project, propertyName);
					if(isEmpty(value)) {
						ModelHelper.INSTANCE.createModuleProperty(additionalProcess, propertyName, PropertyTypeQnameConstants.STRING_PRIMITIVE, idocReaderDestination);
					}
					SAPMigrationHelper.setModulePropertyForActivity(additionalProcess, model, 
							propertyName, PropertyTypeQnameConstants.STRING_PRIMITIVE, SapPackage.eINSTANCE.getIDocReader_PostIDocDestination().getName());
				}
			} else {
				model.setPostIDocDestination(idocReaderDestination);
			}
		} else {
			// Used only when neither the JSON value nor the adapter model gave a destination.
			String subject = SAPMigrationHelper.getAdpActivityParameter(adapterActivity,logger,SAPMigrationConstants.SUBJECT);
			if (isEmpty(subject)) {
				for (AttributeBinding attributeBinding : attributeBindings) {
					if (SAPMigrationConstants.SUBJECT.equalsIgnoreCase(attributeBinding.getEAttributeName())) {
						String processProptery = attributeBinding.getProcessProperty();
						if(!isEmpty(processProptery)) {
							SAPMigrationHelper.setModulePropertyForActivity(additionalProcess, model, 
									processProptery, PropertyTypeQnameConstants.STRING_PRIMITIVE, SapPackage.eINSTANCE.getIDocReader_PostIDocDestination().getName());
						}
						// Only the first binding named subject is considered, even if its property
						// is empty.
						break;
					}
				}
			} else {
				model.setPostIDocDestination(subject);
			}
		}
	}
	
	/**
	 *  Converting AE Property to ErrorDestination. 
	 *  If configured, Json-value will override the static value. 
	 * @param model
	 * @param adr3ModelMap
	 * @param activityName
	 * @param project
	 */
	private void setErrorIdocDestination(IDocReader model,
			Map<String, String> adr3ModelMap, String activityName, IProject project) {
		// The JSON error destination wins. A global-variable value is bound directly without the
		// %% name check, and a plain value is set literally; either way the override is logged.
		// Otherwise the adapter model subject is used with the same %% handling as the post
		// destination. The adapter destination is never used here, and nothing is set when both
		// sources are empty.
		String errorDestination = null;
		String propertyName;
		if(jsonIDocReaderMap != null && !jsonIDocReaderMap.isEmpty()) {
			errorDestination = jsonIDocReaderMap.get(JsonConstants.IDOC_R_ERRORDESTINATION);
		}
		if(!isEmpty(errorDestination)) {
			if(MigrationUtils.isGlobalVariableReference(errorDestination)) {
				SAPMigrationHelper.setModulePropertyForActivity(additionalProcess, model, 
						errorDestination, PropertyTypeQnameConstants.STRING_PRIMITIVE, SapPackage.eINSTANCE.getIDocReader_ErrorDestination().getName());
			} else {
				model.setErrorDestination(errorDestination);
			}
			SAPMigrationHelper.addJSONLoggerForActivity(JsonConstants.BW_PLUGIN_SAP,  JsonConstants.IDOC_READER,
					  JsonConstants.IDOC_R_ERRORDESTINATION, errorDestination, activityName, additionalProcess.getName(), logger);
		} else {
			errorDestination = adr3ModelMap.get(SAPMigrationConstants.SUBJECT);
			if (!isEmpty(errorDestination)) {
				if(MigrationUtils.isGlobalVariableReference(errorDestination)) {
					propertyName = generatePropertyName(errorDestination);
					if(errorDestination.equalsIgnoreCase("%%"+propertyName+"%%")) {
						SAPMigrationHelper.setModulePropertyForActivity(additionalProcess, model, 
								errorDestination, PropertyTypeQnameConstants.STRING_PRIMITIVE, SapPackage.eINSTANCE.getIDocReader_ErrorDestination().getName());
					} else {
						errorDestination = resolveModulePropertyValue(project, errorDestination);
						String value = (String) BWProcessHelper.INSTANCE.getCompositePropertyValue(project, propertyName);
						if(isEmpty(value)) {
							ModelHelper.INSTANCE.createModuleProperty(additionalProcess, propertyName, PropertyTypeQnameConstants.STRING_PRIMITIVE, errorDestination);
						}
						SAPMigrationHelper.setModulePropertyForActivity(additionalProcess, model, 
								propertyName, PropertyTypeQnameConstants.STRING_PRIMITIVE, SapPackage.eINSTANCE.getIDocReader_ErrorDestination().getName());
					}
				} else {
					model.setErrorDestination(errorDestination);
				}
			}
		}
	}
	
	/**
	 * Error-message expiration comes only from JSON and has no adapter fallback. A numeric value
	 * is set only when positive: "60000" sets 60000, while "0" or "-1" leave the reader's value
	 * unchanged but are still logged as applied. Non-numeric text is caught and logged as an
	 * error.
	 */
	private void setMessageExpiration(IDocReader model, String activityName) {
		String errorExpirationStr;
		if(jsonIDocReaderMap != null && !jsonIDocReaderMap.isEmpty()) {
			errorExpirationStr = jsonIDocReaderMap.get(JsonConstants.IDOC_R_IDOCERRORJMSEXPIRATION);
			if(!isEmpty(errorExpirationStr)) {
				if(MigrationUtils.isGlobalVariableReference(errorExpirationStr)) {
					SAPMigrationHelper.setModulePropertyForActivity(additionalProcess, model, 
							errorExpirationStr, PropertyTypeQnameConstants.INTEGER_PRIMITIVE, SapPackage.eINSTANCE.getIDocReader_IDocErrorJMSExpiration().getName());
				} else {
					try {
						int errorExpiration = Integer.parseInt(errorExpirationStr);
						if (errorExpiration > 0) {
							model.setIDocErrorJMSExpiration(errorExpiration);
						}
						SAPMigrationHelper.addJSONLoggerForActivity(JsonConstants.BW_PLUGIN_SAP,  JsonConstants.IDOC_READER,
								JsonConstants.IDOC_R_IDOCERRORJMSEXPIRATION, errorExpirationStr, activityName, additionalProcess.getName(), logger);
					} catch (Exception e) {
						SAPMigrationHelper.logMsg(logger, "ERROR", "Exception", new Object[] {e.getMessage()});
					}
				}
			}
		}
	}
	
	/* Converting AE Property to IDocMode. 
	 * Converting AE Property to SapQueueName. */
	private void setIdocInputMode(IDocReader model,
			Map<String, String> adr3ModelMap, IProject project) {
		// A queue name selects qRFC mode and also becomes the SAP queue name, using the same %%
		// property handling as the destinations. Without a queue name the mode is tRFC and no
		// queue name is set.
		String queueName = adr3ModelMap.get(SAPMigrationConstants.QUEUE_NAME);
		String propertyName;
		if (!isEmpty(queueName)) {
			model.setIDocMode("qRFC");
			if (MigrationUtils.isGlobalVariableReference(queueName)) {
				propertyName = generatePropertyName(queueName);
				if (queueName.equalsIgnoreCase("%%" + propertyName + "%%")) {
					SAPMigrationHelper.setModulePropertyForActivity(
							additionalProcess, model, queueName,
							PropertyTypeQnameConstants.STRING_PRIMITIVE,
							SapPackage.eINSTANCE.getIDocReader_SapQueueName()
									.getName());
				} else {
					queueName = resolveModulePropertyValue(project, queueName);
					String value = (String) BWProcessHelper.INSTANCE
							.getCompositePropertyValue(project, propertyName);
					if (isEmpty(value)) {
						ModelHelper.INSTANCE.createModuleProperty(
								additionalProcess, propertyName,
								PropertyTypeQnameConstants.STRING_PRIMITIVE,
								queueName);
					}
					SAPMigrationHelper.setModulePropertyForActivity(
							additionalProcess, model, propertyName,
							PropertyTypeQnameConstants.STRING_PRIMITIVE,
							SapPackage.eINSTANCE.getIDocReader_SapQueueName()
									.getName());
				}
			} else {
				model.setSapQueueName(queueName);
			}
		} else {
			model.setIDocMode("tRFC");
		}
	}
	
	 private void setIdocConfirmation(IDocReader model,
			Map<String, String> adr3ModelMap, String activityName) {
		// The adapter model's CONFIRM_REQD string is the base value. A JSON value replaces it only
		// if it is "true" or "false" in any case; other text such as "yes" is logged as invalid
		// and ignored. When the result is true, confirmation is switched on and the confirm
		// destination is taken only from JSON. When it is false, nothing is set and the reader
		// keeps its default.
		String confirmRequired = adr3ModelMap
				.get(SAPMigrationConstants.CONFIRM_REQD);
		if (jsonIDocReaderMap != null && !jsonIDocReaderMap.isEmpty()) {
			String idocJsonConfirmation = jsonIDocReaderMap
					.get(JsonConstants.IDOC_R_IDOCCONFIRMATION);
			if (!isEmpty(idocJsonConfirmation)) {
				if (isValidBooleanValue(idocJsonConfirmation)) {
					confirmRequired = idocJsonConfirmation;
					SAPMigrationHelper.addJSONLoggerForActivity(
							JsonConstants.BW_PLUGIN_SAP,
							JsonConstants.IDOC_READER,
							JsonConstants.IDOC_R_IDOCCONFIRMATION,
							idocJsonConfirmation, activityName,
							additionalProcess.getName(), logger);
				} else {
					SAPMigrationHelper.logMsg(logger, "ERROR",
							"migration.subtask.json.invalid.input.error",
							new Object[] {
									JsonConstants.IDOC_R_IDOCCONFIRMATION,
									idocJsonConfirmation });
				}
			}
		}
		String confirmDestination;
		if ((!isEmpty(confirmRequired))
				&& isValidBooleanValue(confirmRequired)
				&& Boolean.parseBoolean(confirmRequired)) {
			model.setIdocConfirmation(true);
			confirmDestination = "";
			if (jsonIDocReaderMap != null && !jsonIDocReaderMap.isEmpty()) {
				String confirmIDocDestination = jsonIDocReaderMap
						.get(JsonConstants.IDOC_R_CONFIRMIDOCDESTINATION);
				if (!isEmpty(confirmIDocDestination)) {
					confirmDestination = confirmIDocDestination;
					SAPMigrationHelper.addJSONLoggerForActivity(
							JsonConstants.BW_PLUGIN_SAP,
							JsonConstants.IDOC_READER,
							JsonConstants.IDOC_R_CONFIRMIDOCDESTINATION,
							confirmIDocDestination, activityName,
							additionalProcess.getName(), logger);
				}
			}
			if (!isEmpty(confirmDestination)) {
				// A global-variable confirm destination is bound directly as a string property,
				// without the resolve-and-create path used for the other destinations.
				if (MigrationUtils.isGlobalVariableReference(confirmDestination)) {
					SAPMigrationHelper.setModulePropertyForActivity(
							additionalProcess, model, confirmDestination,
							PropertyTypeQnameConstants.STRING_PRIMITIVE,
							SapPackage.eINSTANCE
									.getIDocReader_ConfirmIDocDestination()
									.getName());
				} else {
					model.setConfirmIDocDestination(confirmDestination);
				}
			}
		}
	}
	 
	/**
	 * Builds the JMS sender in the original process inside a recording command. The one-element
	 * array carries the created object out of the anonymous doExecute. The configuration comes
	 * from the registered model helper when one exists, otherwise from the JMS factory. A null
	 * result would mean the command did not run its body.
	 */
	private EObject createJMSActivity() {
		final EObject[] created = new EObject[1];
		TransactionalEditingDomain editingDomain = SAPMigrationHelper
				.getEditingDomain(process);
		RecordingCommand recordingCommand = new RecordingCommand(editingDomain) {
			protected void doExecute() {
				String newActivityName = adapterActivity.getName();
				ActivityExtension bxActivity = ExtensionsFactory.eINSTANCE
						.createActivityExtension();
				BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE
						.getExtension(JmsPackage.eINSTANCE
								.getJMSSenderActivityConfiguration());
				BWActivityModelHelper activityModelHelper = modelExtension
						.getModelHelper();
				JMSSenderActivityConfiguration jmsSender = null;

				if (activityModelHelper != null) {
					jmsSender = (JMSSenderActivityConfiguration) activityModelHelper
							.createInstance();
				} else {
					jmsSender = JmsFactory.eINSTANCE
							.createJMSSenderActivityConfiguration();
				}

				// The empty ActivityExtension is attached to the flow first; createBxActivity then
				// fills it with the NCName-safe adapter activity name and the sender
				// configuration.
				flow.getActivities().add(bxActivity);
				EObject jmsSenderActivity = BWProcessBuilder.INSTANCE
						.createBxActivity(
								NCNameUtils.makeNCNameCompliant(newActivityName),
								jmsSender.eClass(), "bw.jms.send", bxActivity,
								jmsSender);

				// Draws the node in the original view at the adapter activity's location, the same
				// location used for the reader node.
				BWDiagramUtil
						.createVisualNotation(
								view,
								jmsSenderActivity,
								4002,
								bounds.getLocation());
				created[0] = jmsSenderActivity;
			}
		};
		editingDomain.getCommandStack().execute(recordingCommand);
		return created[0];
	}
	
	private void setJMSSendProperties(final Activity adapterActivity,
			final EObject bw6Activity, 
			final Map<String, String> adr3ModelMap,
			final List<AttributeBinding> attributeBindings) {
		// Configures the sender inside a recording command on the original process's domain, and
		// only when its default configuration object is a JMSSenderActivityConfiguration. The
		// messaging style is always queue. The connection reference follows the same branch as the
		// reader step: a new property reference in this process, or, for an existing connection
		// and a JMS transport, the adapter's connProperty name used directly.
		TransactionalEditingDomain editingDomain = SAPMigrationHelper
				.getEditingDomain(process);
		RecordingCommand cmd = new RecordingCommand(editingDomain) {
			protected void doExecute() {
				IProject project = null;
				if (bw6Activity instanceof ActivityExtension) {
					Configuration config = BWProcessHelper.INSTANCE
							.getActivityConfiguration(bw6Activity);
					EObject object = BWResourceUtil
							.getDefaultEMFConfigObject(config);
					if (object instanceof JMSSenderActivityConfiguration) {
						JMSSenderActivityConfiguration model = (JMSSenderActivityConfiguration) object;
						IFile file = WorkspaceSynchronizer.getFile(process.eResource());
						if (file != null) {
							project = file.getProject();
							if (project == null || project.getName() == null) {
								return;
							}
							model.setMessagingStyle(MessagingStyle.QUEUE);
							/*
							 * Resolve the JMS connection reference
							 */
							boolean jmsConnPresent = jmsConnPresentBeforeMigration;
							// Reads the saved flag rather than checking the project again, since
							// the reader step may already have created a connection.
							if (!jmsConnPresent) {
								jmsConnectionProcessPropertyRef = SAPMigrationHelper
										.createProcessPropertyRef(project,
												process, jmsConnectionName,
												jmsConnPropValue,
												JMSPackage.JMS_CONNECTION_FACTORY_TYPE_QNAME);
							} else {
								String jmsConnectionProperty = SAPMigrationHelper
										.getAdpActivityParameter(
												adapterActivity, logger,
												"connProperty");
								String transportType = SAPMigrationHelper
										.getTransportType(adapterActivity,
												logger);
								if (SAPMigrationHelper
										.isTransportTypeJMS(transportType)) {
									jmsConnectionProcessPropertyRef = jmsConnectionProperty;
								} else {
									jmsConnectionProcessPropertyRef = SAPMigrationHelper
											.createProcessPropertyRef(project,
													process, jmsConnectionName,
													jmsConnPropValue,
													JMSPackage.JMS_CONNECTION_FACTORY_TYPE_QNAME);
								}
							}

							/*
							 * Set reference property for JMSConnection
							 */
							if (jmsConnectionProcessPropertyRef != null) {
								model.setConnectionReference(jmsConnectionProcessPropertyRef);
							}
							setJMSDestination(model, adr3ModelMap, project, attributeBindings);
							setMessageType(model, adr3ModelMap);
							// The adapter's transport parameter object is turned into a property
							// map. When the map is null or empty, delivery mode, expiration,
							// transaction override and application properties are all skipped. An
							// exception anywhere here, including a wrong value type in the map, is
							// logged and ends the remaining transport settings.
							Object transportObject = SAPMigrationHelper
									.getAdpActivityParameterObject(
											adapterActivity, logger, "transport");
							Map<String, Object> transportMap;
							try {
								transportMap = SAPMigrationHelper.introspect(transportObject);
								if(transportMap != null && !transportMap.isEmpty()){
									setDeliveryMode(model, transportMap);
									setJMSExpiration(model, transportMap, attributeBindings);
									setOverrideTransaction(model, transportMap);
									setApplicationProperties(model, transportMap);
								}
							} catch (Exception e) {
								SAPMigrationHelper.logMsg(
										logger, "ERROR", "Exception",
										new Object[] { e.getMessage() });
							}
						}
					}
				}
			}
		};
		editingDomain.getCommandStack().execute(cmd);
	} 
	
	/**
	 * Sets the sender's destination name with the same precedence and %% property handling as
	 * setPostIdocDestination, but against the original process and the sender's DestinationName
	 * feature. The JSON override is not logged again here because the reader step already logged
	 * it.
	 */
	private void setJMSDestination(JMSSenderActivityConfiguration model,
			Map<String, String> adr3ModelMap, IProject project, List<AttributeBinding> attributeBindings) {
		String idocPostDestination;
		String destination = adr3ModelMap.get(SAPMigrationConstants.DESTINATION);
		String adr3modelSubject = adr3ModelMap.get(SAPMigrationConstants.SUBJECT);
		if(jsonIDocReaderMap != null && !jsonIDocReaderMap.isEmpty()) {
			idocPostDestination = jsonIDocReaderMap.get(JsonConstants.IDOC_R_POSTIDOCDESTINATION);
			if(idocPostDestination != null && !idocPostDestination.isEmpty()) {
				destination = idocPostDestination;
			}
		}
		String jmsDestination = "";
		String propertyName;
		if (!isEmpty(destination)) {
			jmsDestination = destination;
		} else if (!isEmpty(adr3modelSubject)) {
			jmsDestination = adr3modelSubject;
		}
		if (!isEmpty(jmsDestination)) {
			if(MigrationUtils.isGlobalVariableReference(jmsDestination)) {
				propertyName = generatePropertyName(jmsDestination);
				if(jmsDestination.equalsIgnoreCase("%%"+propertyName+"%%")) {
					SAPMigrationHelper.setModulePropertyForActivity(process, model, 
							jmsDestination, PropertyTypeQnameConstants.STRING_PRIMITIVE, 
							JmsPackage.eINSTANCE.getJMSSenderActivityConfiguration_DestinationName().getName());
				} else {
					jmsDestination = resolveModulePropertyValue(project, jmsDestination);
					String value = (String) BWProcessHelper.INSTANCE.getCompositePropertyValue(project, propertyName);
					if(isEmpty(value)) {
						ModelHelper.INSTANCE.createModuleProperty(process, propertyName, PropertyTypeQnameConstants.STRING_PRIMITIVE, jmsDestination);
					}
					SAPMigrationHelper.setModulePropertyForActivity(process, model, 
							propertyName, PropertyTypeQnameConstants.STRING_PRIMITIVE, 
							JmsPackage.eINSTANCE.getJMSSenderActivityConfiguration_DestinationName().getName());
				}
			} else {
				model.setDestinationName(jmsDestination);
			}
		} else {
			String subject = SAPMigrationHelper.getAdpActivityParameter(adapterActivity,logger,SAPMigrationConstants.SUBJECT);
			if (isEmpty(subject)) {
				for (AttributeBinding attributeBinding : attributeBindings) {
					if (SAPMigrationConstants.SUBJECT.equalsIgnoreCase(attributeBinding.getEAttributeName())) {
						String processProptery = attributeBinding.getProcessProperty();
						if(!isEmpty(processProptery)) {
							SAPMigrationHelper.setModulePropertyForActivity(process, model, 
									processProptery, PropertyTypeQnameConstants.STRING_PRIMITIVE, 
									JmsPackage.eINSTANCE.getJMSSenderActivityConfiguration_DestinationName().getName());
						}
						break;
					}
				}
			} else {
				model.setDestinationName(subject);
			}
		}
	}
	
	private void setMessageType(JMSSenderActivityConfiguration model,
			Map<String, String> adr3ModelMap) {
		// Raw IDoc format sends plain text. Otherwise the type is XML text and the body schema is
		// derived from the adapter class reference by updateJMSSenderInput.
		String subscriberModeIdocFormat = adr3ModelMap.get(SAPMigrationConstants.IS_IDOC_FORMAT);
		if (!isEmpty(subscriberModeIdocFormat) && Boolean.parseBoolean(subscriberModeIdocFormat)) {
			model.setMessageType(MessageType.TEXT);
		} else {
			model.setMessageType(MessageType.XML_TEXT);
			updateJMSSenderInput(model, adr3ModelMap);
		}
	}
	
	private void setDeliveryMode(JMSSenderActivityConfiguration model,
			Map<String, Object> transportMap) {
		// Matching ignores case. Values other than PERSISTENT and NONPERSISTENT, or no value,
		// leave the sender's delivery mode unchanged.
		String deliveryMode = "";
		if(transportMap.get("deliveryMode") != null) {
			deliveryMode = transportMap.get("deliveryMode").toString();
		}
		if (!isEmpty(deliveryMode)) {
			if (deliveryMode.equalsIgnoreCase("PERSISTENT")) {
				model.setDeliveryMode(DeliveryMode.PERSISTENT);
			} else if (deliveryMode.equalsIgnoreCase("NONPERSISTENT")) {
				model.setDeliveryMode(DeliveryMode.NON_PERSISTENT);
			}
		}
	}
	
	private void setJMSExpiration(JMSSenderActivityConfiguration model,
			Map<String, Object> transportMap, List<AttributeBinding> attributeBindings) {
		// Starts from "0", takes the transport timeToLive if present, then lets a non-empty module
		// property bound to the timeToLive attribute override it. For transport 30000 and a bound
		// property whose value is "60000", 60000 is set. Only positive results are applied; a
		// parse failure is logged.
		String timeToLive = "0";
		if(transportMap.get("timeToLive") != null) {
			timeToLive = transportMap.get("timeToLive").toString();
		}
		for(AttributeBinding attributeBinding : attributeBindings) {
			if ("timeToLive".equalsIgnoreCase(attributeBinding.getEAttributeName())) {
				String processProptery = attributeBinding.getProcessProperty();
				String value = ModelHelper.INSTANCE.getModulePropertyValue(process, processProptery);
				if(!isEmpty(value)) {
					timeToLive = value;
				}
				break;
			} 
		}
		try {
			int timeToLiveInt = Integer.parseInt(timeToLive);
			if (timeToLiveInt > 0) {
				model.setJmsExpiration(timeToLiveInt);
			}
		} catch (Exception e) {
			SAPMigrationHelper.logMsg(
					logger, "ERROR", "Exception",
					new Object[] { e.getMessage() });
		}
	}
	
	private void setOverrideTransaction(JMSSenderActivityConfiguration model,
			Map<String, Object> transportMap) {
		try {
			// The cast expects a Boolean. A missing key unboxes null and throws, which the catch
			// logs, leaving overrideTx unchanged.
			boolean overrideTransaction = (Boolean) transportMap.get("overrideTransaction");
			model.setOverrideTx(overrideTransaction);
		} catch (Exception e) {
			SAPMigrationHelper.logMsg(logger, "ERROR", "Exception",
					new Object[] { e.getMessage() });
		}
	}
	
	private void setApplicationProperties(JMSSenderActivityConfiguration model,
			Map<String, Object> transportMap) {
		// A non-QName value fails the cast; the exception reaches the catch in
		// setJMSSendProperties.
		QName applicationProperties = (QName) transportMap.get("jmsApplicationProperties");
		if(applicationProperties != null) {
			model.setAppPropertiesReference(applicationProperties);
		}
	}
	
	private EObject createAdditionalActivity() {
		// Writes a new companion process with the suffix IDoc-Reader, reloads it from its file and
		// stores it in additionalProcess. It then adds an IDocReader event source named after the
		// adapter activity. createEmptyProcessAndWrite must run first because it sets
		// additionalProcessView, which the command draws into. If no editing domain is found,
		// nothing is created and null is returned.
		final EObject[] created = new EObject[1];
		String newActivityName = adapterActivity.getName();
		org.eclipse.bpel.model.Process additionalEmptyProcess = createEmptyProcessAndWrite(
				process, adapterActivity, "IDoc-Reader");
		IFile additionalProcessIFile = WorkspaceSynchronizer
				.getFile(additionalEmptyProcess.eResource());
		additionalEmptyProcess = BWProcessHelper.INSTANCE
				.getProcess(additionalProcessIFile);
		additionalProcess = additionalEmptyProcess;

		final Flow additionalProcessFlow = BWProcessHelper.INSTANCE
				.getProcessFlow(additionalEmptyProcess, false);
		TransactionalEditingDomain editingDomain = SAPMigrationHelper
				.getEditingDomain(additionalEmptyProcess);
		if (editingDomain != null) {
			RecordingCommand recordingCommand = new RecordingCommand(
					editingDomain) {
				protected void doExecute() {
					final IDocReader iDocReader = SapFactory.eINSTANCE
							.createIDocReader();
					EObject iDocReaderActivity = BWProcessBuilder.INSTANCE
							.createBxEventSource(additionalProcessFlow,
									"bw.sap.IDocReader",
									NCNameUtils.makeNCNameCompliant(newActivityName),
									iDocReader);
					BWDiagramUtil.createVisualNotation(additionalProcessView,
							iDocReaderActivity, 4002,
							bounds.getLocation());
					created[0] = iDocReaderActivity;
				}
			};
			editingDomain.getCommandStack().execute(recordingCommand);
		}
		return created[0];
	}

	public org.eclipse.bpel.model.Process createEmptyProcessAndWrite(
			org.eclipse.bpel.model.Process existingProcess,
			Activity adapterActivity, String processSuffix) {
		// Requires a process name of the form package.name. For "orders.Main", adapter activity
		// "Pub" and suffix "IDoc-Reader", the new process is "Main-Pub-IDoc-Reader". Its
		// project-relative path is "/<project>/Processes/orders/Main-Pub-IDoc-Reader.bwp". A name
		// without a dot makes the split index fail.
		String existingProcessName = existingProcess.getName();
		String packageName = existingProcessName.split("\\.")[0];
		String oldProcessName = existingProcessName.split("\\.")[1];
		String newProcessName = oldProcessName + "-"
				+ adapterActivity.getName();
		if (processSuffix != null && !processSuffix.isEmpty()) {
			newProcessName = newProcessName + "-" + processSuffix;
		}
		IFile ifile = WorkspaceSynchronizer
				.getFile(existingProcess.eResource());
		IProject project = ifile.getProject();
		// Cuts the project's own folder off its location and normalises separators. Appending the
		// workspace-relative path, which starts with "/<project>", then gives the absolute file
		// path used for writing.
		String sourceProjectDir = project.getLocation().toOSString();
		sourceProjectDir = sourceProjectDir.replace("\\", "/");
		sourceProjectDir = sourceProjectDir.substring(0,
				sourceProjectDir.lastIndexOf("/"));
		org.eclipse.bpel.model.Process process = BWProcessBuilder.INSTANCE
				.createEmptyProcess("IT");
		BWProcessBuilder.INSTANCE.setPublic(process);
		BWProcessBuilder.INSTANCE.createScope(process);
		BWProcessBuilder.INSTANCE.setProcessName(process, packageName,
				newProcessName);
		String projectPath = project.getFullPath().toString();
		String newProcessPath = projectPath + "/"
				+ "Processes" + "/" + packageName
				+ "/" + newProcessName + "." + "bwp";
		String newProcessCompletePath = sourceProjectDir + newProcessPath;
		URI newProcessURI = URI.createPlatformResourceURI(newProcessPath, true);

		// The process is wrapped in a virtual root so a BWProcess diagram can be built on it; the
		// flow container view of that diagram becomes additionalProcessView.
		EObject root = VirtualRootHelper.createVirtualRoot(process);
		final Diagram diagram = ViewService.createDiagram(root, "BWProcess",
				BWProcessDiagramEditorPlugin.DIAGRAM_PREFERENCES_HINT);
		int visualID = BWVisualIDRegistry.getNodeVisualID(diagram, process);
		BWDiagramUtil.createVisualNotation(diagram, process, visualID);
		additionalProcessView = BWDiagramUtil.getProcessFlowContainerView(diagram);
		final Resource diagramResource = BWDiagramEditorUtil.createDiagram(
				newProcessURI, new NullProgressMonitor(), process);

		ResourceSet resourceSet = diagramResource.getResourceSet();
		URI processPathURI = URI.createFileURI(newProcessCompletePath);
		Map<String, Object> options = new HashMap<String, Object>();
		// These keys are the EMF XML save options for encoding and XML declaration, so the file is
		// written as UTF-8 without an XML declaration.
		options.put("ENCODING", "UTF-8");
		options.put("DECLARE_XML", false);
		try {
			StringWriter sw = new StringWriter();
			URIConverter.WriteableOutputStream uws = new URIConverter.WriteableOutputStream(
					sw, "UTF-8");
			// The resource is saved into a string and written to disk with writeToFile instead of
			// through the workspace. The finally block always re-targets the resource to the file
			// URI and unloads it, so the later getResource reads the saved file.
			diagramResource.save(uws, options);
			String resourceString = sw.toString();
			writeToFile(newProcessCompletePath, resourceString);
		} catch (IOException e) {
			SAPMigrationHelper.logMsg(logger, "ERROR",
					"Exception", new Object[] { e.getMessage() });
		} finally {
			diagramResource.setURI(processPathURI);
			diagramResource.unload();
		}
		// Registers the new process as a component of the module described by META-INF/module.bwm,
		// loading the module model when the manager has none. A load failure is logged and the
		// possibly unloaded model is still used.
		IFile bwmFile = PDEProject.getBundleRelativeFile(project, new Path(
				"META-INF/module.bwm"));
		BWEModel bweModel = BWEModelManager.INSTANCE.getModel(bwmFile
				.getProject());
		if (bweModel == null) {
			bweModel = new BWEModel(bwmFile);
			try {
				bweModel.load();
			} catch (CoreException e) {
				SAPMigrationHelper.logMsg(logger, "ERROR",
						"Exception", new Object[] { e.getMessage() });
			}
		}
		IModule module = bweModel.getModule();
		if (module != null) {
			BWCompositeHelper.INSTANCE.addComponent(module, process);
		}
		// Read process to VirtualRoot
		final Resource serializedProcessRes = resourceSet.getResource(
				processPathURI, true);
		@SuppressWarnings("unchecked")
		EList<EObject> contents = serializedProcessRes.getContents();
		// Returns the process from the first VirtualRoot in the reloaded file; if none is present,
		// the in-memory process built above is returned.
		for (EObject content : contents) {
			if (content instanceof VirtualRoot) {
				VirtualRoot virtualRoot = (VirtualRoot) content;
				return virtualRoot.getProcess();
			}
		}

		return process;
	}
	
	private void setSchemaForReader(IDocReader idocReader, IProject project, final SAPConnection sapConnection,
			String idocName) {
		// Fetches the IDoc type lists from the SAP system and looks for idocName among them. Basic
		// types are checked first, then extended types if none matched. When a type is found,
		// IDocXSDBuilder generates the schema, and its path and the schema name are stored on the
		// reader. Failures are logged; JCo errors keep their message, while other exceptions log a
		// fetch-schema error for the IDoc name.
		IDocObj idoc = null;
		try {
			final JCoDestination dest = SAPMigrationHelper
					.getJcoDestination(sapConnection);
			if (dest != null) {
				JCoRepository repo = dest.getRepository();
				JCoFunction function = null;
				function = repo
						.getFunction("IDOCTYPES_LIST_WITH_MESSAGES");
				function.getImportParameterList().setValue(
						"PI_APPLREL",
						"");
				function.getImportParameterList().setValue(
						"PI_RELEASE",
						" ");
				function.execute(dest);
				JCoParameterList tableParameterList = function
						.getTableParameterList();

				JCoTable basicIDOCTypes = null;
				JCoTable extendedIDOCTypes = null;
				String fetchName = idocName;

				// Names encoded with __SLASH__ are turned back into '/' before matching, so
				// "__SLASH__X__SLASH__ORD" is searched as "/X/ORD".
				if (idocName.contains("__SLASH__")) {
					fetchName = idocName.replace("__SLASH__", "/");
				}
				// The name is compiled as a regular expression and must match the whole type
				// string through matches().
				Pattern patternObj = Pattern.compile(fetchName);

				if (tableParameterList != null) {
					basicIDOCTypes = tableParameterList
							.getTable("PT_IDOCTYPES");
					extendedIDOCTypes = tableParameterList
							.getTable("PT_EXTTYPES");
				}

				// Every row is checked without a break, so the last matching basic type wins.
				do {
					String basicType = basicIDOCTypes.getString("IDOCTYP");
					Matcher matcher = patternObj.matcher(basicType);
					if (matcher.matches()) {
						String description = basicIDOCTypes.getString("DESCRP");
						idoc = new IDocObj(basicType, basicType, "", description);

					}
				} while (basicIDOCTypes.nextRow());

				if (idoc == null) {
					do {
						// Extended rows are matched against IDOCTYP, a dash and CIMTYP. A row with
						// ORDERS05 and ZEXT matches "ORDERS05-ZEXT", giving display name
						// "ORDERS05-ZEXT", basic type ORDERS05 and extension ZEXT.
						String matchType = extendedIDOCTypes.getString("IDOCTYP")
								+ "-" + extendedIDOCTypes.getString("CIMTYP");
						String basicType = extendedIDOCTypes.getString("IDOCTYP");
						Matcher matcher = patternObj.matcher(matchType);
						if (matcher.matches()) {
							String extType = extendedIDOCTypes
									.getString("CIMTYP");
							String description = extendedIDOCTypes
									.getString("DESCRP");
							String displayName = basicType + "-" + extType;
							idoc = new IDocObj(displayName, basicType, extType,
									description);
						}
					} while (extendedIDOCTypes.nextRow());
				}
				if (idoc != null) {
					final IDocXSDBuilder bld = new IDocXSDBuilder(dest, idoc, idocReader,
							srName, project);
					bld.parseSchema();
					idocReader.setSchemaPath(bld.getSchemaPath());
					// Receives the original name, still in its __SLASH__ form when it had one.
					setInternalConfiguration(idocReader, idocName);
				} else {
					SAPMigrationHelper.logMsg(logger, "ERROR", "migration.subtask.fetchSchema.message.error",
							new Object[] { idocName });
				}
			}
		} catch (JCoException e) {
			SAPMigrationHelper.logMsg(logger, "ERROR", "Exception",
					new Object[] { e.getMessage() });
		} catch (Exception e) {
			SAPMigrationHelper.logMsg(logger, "ERROR", "migration.subtask.fetchSchema.message.error",
					new Object[] { idocName });
		}
	}

	/**
	 * Adapts the children of the renamed input element and reports whether anything changed. At
	 * the top level a body element is renamed Body, matched ignoring case. The adapter-only fields
	 * subject, requestTimeout, preRegisterListener, replySubject and businessKey are removed.
	 * Inside if, for-each, for-each-group and copy-of wrappers, direct body children are renamed,
	 * matched case-sensitively. Inside a choose, only the first child of each when or otherwise is
	 * checked. A mapping with only other elements returns false, which makes repairMapping empty
	 * the template.
	 */
	private boolean fixBinding(ElementBinding activityInput) {
		boolean isBindingFixed = false;
		ArrayList<Binding> processStarterReplyChildren = activityInput
				.getChildArrayCopy();
		for (Binding aeReplyChildElement : processStarterReplyChildren) {
			if (aeReplyChildElement instanceof ElementBinding) {
				if (aeReplyChildElement.getName().getLocalName()
						.equalsIgnoreCase("body")) {
					((ElementBinding) aeReplyChildElement)
							.setLiteralName(MyExpandedName.makeName("Body"));
					isBindingFixed = true;
				} else if (aeReplyChildElement.getName().getLocalName()
						.equals("subject")
						|| aeReplyChildElement.getName().getLocalName()
								.equals("requestTimeout")
						|| aeReplyChildElement.getName().getLocalName()
								.equals("preRegisterListener")
						|| aeReplyChildElement.getName().getLocalName()
								.equals("replySubject")
						|| aeReplyChildElement.getName().getLocalName()
								.equals("businessKey")) {
					// Removal uses the live element while the loop walks a copy, so every original
					// child is still visited.
					activityInput
							.removeChildAt(activityInput
									.getIndexOfChild(aeReplyChildElement));
					isBindingFixed = true;
				}
			} else if (aeReplyChildElement instanceof IfBinding
					|| aeReplyChildElement instanceof ForEachBinding
					|| aeReplyChildElement instanceof ForEachGroupBinding
					|| aeReplyChildElement instanceof CopyOfBinding) {
				ArrayList<Binding> childs = aeReplyChildElement
						.getChildArrayCopy();
				for (Binding childElement : childs) {
					if ((childElement instanceof ElementBinding)
							&& (childElement.getName().getLocalName()
									.equals("body"))) {
						ElementBinding body = (ElementBinding) childElement;
						body.setLiteralName(MyExpandedName.makeName("Body"));
						isBindingFixed = true;
					}
				}
			} else if (aeReplyChildElement instanceof ChooseBinding) {
				ArrayList<Binding> chooseChilds = aeReplyChildElement
						.getChildArrayCopy();
				for (Binding chooseChild : chooseChilds) {
					if ((chooseChild instanceof WhenBinding)
							|| (chooseChild instanceof OtherwiseBinding)) {
						Binding activityInputBinding = chooseChild.getChild(0);
						if ((activityInputBinding instanceof ElementBinding)
								&& (activityInputBinding.getName()
										.getLocalName().equals("body"))) {
							ElementBinding body = (ElementBinding) activityInputBinding;
							body.setLiteralName(MyExpandedName.makeName("Body"));
							isBindingFixed = true;
						}
					}
				}
			}
		}
		return isBindingFixed;
	}
	
	/**
	 * Add Internal configuration to the BW6 Activity.
	 * @param sapActivity
	 */
	private void setInternalConfiguration(final SAPActivity sapActivity, final String idocName){
		final String idoc = idocName;
		// Uses the reader's working-copy editing domain, or the default XPD domain when there is
		// none, and stores the IDoc name as the reader's schema name through a recorded command.
		TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) WorkingCopyUtil
				.getEditingDomain(sapActivity);
		if (editingDomain == null) {
			// Use the default when there isn't a working copy.
			editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
		}
		RecordingCommand cmd = new RecordingCommand(editingDomain){
			@Override
			protected void doExecute() {
				EStructuralFeature iDocSchemaName = SapPackage.eINSTANCE.getIDocReader_IDocSchemaName();
				EStructuralFeature schemaPath = SapPackage.eINSTANCE.getSAPActivity_SchemaPath();
				sapActivity.eSet(iDocSchemaName, idoc);
				sapActivity.eSet(schemaPath, sapActivity.getSchemaPath());
			}
		};
		editingDomain.getCommandStack().execute(cmd);
	}
	/**
	 * updating JMS Input
	 */
	private void updateJMSSenderInput(
			JMSSenderActivityConfiguration jmsSender,
			Map<String, String> adr3ModelMap) {
		// The class reference has the form path#class, with the path relative to the project.
		// Without a '#' part nothing is done. The adapter schema file is scanned for the class
		// node named after the class. For that class, the matching element declaration is inlined
		// into the original process and becomes the sender's body type; the first success returns.
		IFile ifile = WorkspaceSynchronizer.getFile(process.eResource());
		IProject project = ifile.getProject();
		String projectPath = project.getLocation().toOSString()
				.replace("\\", "/");
		String className = adr3ModelMap
				.get(SAPMigrationConstants.CLASS_REFERENCE);
		if (className == null || className.split("#").length < 2) {
			return;
		}
		String[] arr = className.split("#");
		String classRef = arr[1];
		// The leading slash lets the same string serve both as a suffix of the absolute project
		// path and as the relative path for the folder and file-name helpers.
		String aeIdocSchemaPath = "/" + arr[0];
		String idocSchemaPath = projectPath + aeIdocSchemaPath;
		File schemafile = getFile(idocSchemaPath);

		if (schemafile != null) {
			XiNode docNode = getParsedFile(schemafile);
			XiNode repoElem = XiChild.getFirstChild(docNode);
			Iterator<?> iter = XiChild.getIterator(repoElem,
					MigrationExpandedNames.X_CLASSTYPE);
			while (iter.hasNext()) {
				XiNode node1 = (XiNode) iter.next();
				String nodeName = node1
						.getAttributeStringValue(MigrationExpandedNames.X_NAME);
				if (nodeName.equals(classRef)) {
					XSDElementDeclaration xd = null;
					xd = getEditorSchema(project,
							getSchemaFileName(aeIdocSchemaPath), classRef,
							aeIdocSchemaPath, idocSchemaPath);
					if (xd != null) {
						MigrationUtils.addInlineSchema(process, xd.getSchema());
						jmsSender.setBodyTypeQName(new QName(xd
								.getTargetNamespace(), xd.getName()));
						return;
					}

				}
			}
		}
	}

	/**
	 * Get the editor schema
	 * 
	 * @param project
	 * @param DestFileName
	 * @param xsdString
	 * @param fileRelativePath
	 * @param idocSchemaPath
	 * @return
	 */
	private XSDElementDeclaration getEditorSchema(IProject project,
			String DestFileName, String xsdString, String fileRelativePath,
			String idocSchemaPath) {
		// Works only for names not ending in .xsd. It ensures an .xsd file named after the schema
		// file exists in the matching Schemas folder, then loads it through the original process's
		// resource set. It unloads before loading so the content is read fresh from disk. The
		// element is searched by its exact name, then with each underscore doubled, then with a
		// leading underscore added when the name contains "____SLASH". For example "Z_ORD" is
		// retried as "Z__ORD".
		XSDElementDeclaration elemDecl = null;
		if (xsdString != null && !xsdString.endsWith(".xsd")) {
			InputStream xsdStream = new ByteArrayInputStream(
					xsdString.getBytes());
			IFile ifile = null;
			try {
				ifile = getDestFile(fileRelativePath, project, DestFileName);
				if (!ifile.exists()) {
					// Existing files are left as they are; creation failures are logged and the
					// load below is still attempted.
					ifile.create(xsdStream, 256, null);
				}
			} catch (CoreException e) {
				SAPMigrationHelper.logMsg(logger, "ERROR", "Exception",
						new Object[] { e.getMessage() });
			}
			ResourceSet resourceSet = process.eResource().getResourceSet();
			String projectPath = project.getLocation().toOSString()
					.replace("\\", "/");
			Resource schemaResource = resourceSet.getResource(URI
					.createFileURI(projectPath
							+ getRelativeFolderPath(fileRelativePath) + "/"
							+ ifile.getName()), true);

			schemaResource.unload();

			try {
				schemaResource.load(new HashMap<Object, Object>());
			} catch (IOException e) {
				SAPMigrationHelper.logMsg(logger, "ERROR", "Exception",
						new Object[] { e.getMessage() });
			}
			if (schemaResource != null) {
				EList<EObject> contents = schemaResource.getContents();
				// Each schema in the resource overwrites elemDecl, so with several contents the
				// result comes from the last one searched.
				for (EObject content : contents) {
					XSDSchema eo = (XSDSchema) content;
					EList<XSDSchemaContent> schemaContent = eo.getContents();
					elemDecl = getElement(schemaContent, xsdString);
					if ((elemDecl == null) && (xsdString.contains("_"))) {
						xsdString = xsdString.replace("_", "__");
						elemDecl = getElement(schemaContent, xsdString);
					}
					if ((elemDecl == null) && (xsdString.contains("____SLASH"))) {
						xsdString = "_" + xsdString;
						elemDecl = getElement(schemaContent, xsdString);
					}
				}
				return elemDecl;

			}
		}
		return elemDecl;
	}

	/**
	 * Find the element declaration with the given name
	 * 
	 * @param schemaContent
	 * @param searchString
	 * @return
	 */
	private XSDElementDeclaration getElement(
			EList<XSDSchemaContent> schemaContent, String searchString) {
		// Compares the name attribute of each top-level schema component's DOM element with the
		// search string and resolves the first match as an element declaration. It returns null
		// when nothing matches.
		XSDElementDeclaration elemDecl = null;
		for (XSDSchemaContent xsd : schemaContent) {
			if (xsd.getElement().getAttribute("name").equals(searchString)) {
				elemDecl = xsd.resolveElementDeclaration(searchString);
				break;
			}

		}
		return elemDecl;
	}

	private IFile getDestFile(String fileRelativePath, IProject project,
			String DestFileName) {
		// Folder comes from getRelativeFolderPath, so an AESchemas location maps to Schemas; the
		// file name gets the .xsd extension.
		IFile ifile = null;
		fileRelativePath = getRelativeFolderPath(fileRelativePath);
		IFolder folder = project.getFolder(fileRelativePath);
		ifile = folder.getFile(DestFileName + ".xsd");
		return ifile;
	}

	/**
	 * Get the folder based on input file name
	 * 
	 * @param fileRelativePath
	 *            file path
	 * @return
	 */
	private String getRelativeFolderPath(String fileRelativePath) {
		// Drops the last path segment and its slash, then maps AESchemas to Schemas, replacing
		// every occurrence. "/AESchemas/ae/x.aeschema" becomes "/AESchemas/ae" and then
		// "/Schemas/ae". A null or empty input gives null.
		String path = null;
		if (fileRelativePath != null && !fileRelativePath.isEmpty()) {
			String[] arr = fileRelativePath.split("/");
			path = fileRelativePath.substring(0,
					fileRelativePath.length() - (arr[arr.length - 1].length() + 1));
			if (path.contains("AESchemas")) {
				path = path.replace("AESchemas", "Schemas");
			}
		}
		return path;
	}

	/**
	 * Get the schema file name without its extension
	 */
	private String getSchemaFileName(String fileRelativePath) {
		// Takes the last path segment up to its first dot: "/AESchemas/ae/x.aeschema" gives "x",
		// and "a.b.c" gives "a". A null or empty input gives null.
		String fileName = null;
		if (fileRelativePath != null && !fileRelativePath.isEmpty()) {
			String[] arr = fileRelativePath.split("/");
			fileName = arr[arr.length - 1];
			if (fileName != null && !fileName.isEmpty()) {
				String[] split = fileName.split("\\.");
				fileName = split[0];
			}
		}
		return fileName;
	}
	
	private boolean isValidBooleanValue(String idocJsonConfirmation) {
		// Only "true" and "false" pass, in any letter case; "yes" or "1" fail.
		if ((idocJsonConfirmation.equalsIgnoreCase("TRUE") || idocJsonConfirmation
				.equalsIgnoreCase("FALSE"))) {
			return true;
		}
		return false;
	}
	
	private Boolean setValidMaxSession(IDocReader idocReader, String maxSession) {
		// Returns true whenever a non-empty value was applied. A global-variable reference is
		// bound as an integer module property without any numeric check, and any other value is
		// parsed and set. Empty input returns false. A parse failure such as "abc", or any other
		// exception, is logged and returns false, which lets setMaxSession fall back to the
		// adapter thread count.
		Boolean flag = false;
		try {
			if (!isEmpty(maxSession)) {
				flag = true;
				if (MigrationUtils.isGlobalVariableReference(maxSession)) {
					SAPMigrationHelper.setModulePropertyForActivity(additionalProcess,
							idocReader, maxSession,
							PropertyTypeQnameConstants.INTEGER_PRIMITIVE,
							SapPackage.eINSTANCE.getIDocReader_MaxSession()
									.getName());
				} else {
					idocReader.setMaxSession(Integer.parseInt(maxSession));
				}
			} else {
				flag = false;
			}
		} catch (NumberFormatException e) {
			SAPMigrationHelper.logMsg(logger, "ERROR", "Exception",
					new Object[] { e.getMessage() });
			flag = false;
		} catch (Exception e) {
			SAPMigrationHelper.logMsg(logger, "ERROR", "Exception",
					new Object[] { e.getMessage() });
			flag = false;
		}
		return flag;
	}
}
