/*
 * Converts the settings of an MQ palette activity from its XML configuration into an
 * InteractionConfig model object and related project artifacts. getConfigNode and getChildByName
 * find nodes in the activity XML by element name using a depth-first search. setCommonParmValue
 * takes one name/value pair per call and writes it into the matching InteractionConfig field.
 * Along the way it parses booleans, integers and enumeration labels. It hands connection and
 * message-body references to linkConnectionResource and linkMsgBodyResource, which register
 * process properties through the migration context. mapSrGVtoModuleProps turns global variable
 * references into module properties, and migrateActivity supplies a lookup from property names to
 * model attributes.
 */
package com.tibco.bw.tools.migrator.v6.palette.bwmq.activities;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.palette.mq.mqmodel.AccessMode;
import com.tibco.bw.palette.mq.mqmodel.CloseOptions;
import com.tibco.bw.palette.mq.mqmodel.InteractionConfig;
import com.tibco.bw.palette.mq.mqmodel.MessageType;
import com.tibco.bw.palette.mq.mqmodel.MqmodelPackage;
import com.tibco.bw.palette.mq.mqmodel.MsgContentType;
import com.tibco.bw.palette.mq.mqmodel.Persistence;
import com.tibco.bw.palette.mq.mqmodel.PmoContext;
import com.tibco.bw.palette.mq.mqmodel.ReportType;
import com.tibco.bw.palette.mq.mqmodel.WildcardScheme;
import com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection;
import com.tibco.bw.tools.migrator.v6.utils.Bw6MigratorUtils;
import com.tibco.pe.model.ActivityReport;
import com.tibco.xml.datamodel.XiNode;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EAttribute;

/**
 * Holds shared helpers as protected methods plus shared label and name constants; it declares no
 * abstract members, so it can be instantiated directly.
 */
public class BaseActivityMigrator {

	
	/**
	 * Starts as null and is not assigned anywhere in this class.
	 */
	protected ILogger logger = null;
	
	/**
	 * Labels for the combined report option setting; setCommonParmValue matches these with
	 * case-sensitive equals, so the source text must match exactly, including any spacing.
	 */
	public static final String REPORT_OPTIONS_COA = "Confirm on arrival ";
	public static final String REPORT_OPTIONS_COA_DATA = "Confirm on arrival with data";
	public static final String REPORT_OPTIONS_COA_FULLDATA = "Confirm on arrival with full data";
	public static final String REPORT_OPTIONS_COD = "Confirm on delivery";
	public static final String REPORT_OPTIONS_COD_DATA = "Confirm on delivery with data";
	public static final String REPORT_OPTIONS_COD_FULLDATA = "Confirm on delivery with full data";
	public static final String REPORT_OPTIONS_COA_AND_COD = "Confirm on arrival and delivery";
	public static final String REPORT_OPTIONS_COA_AND_COD_DATA = "Confirm on arrival and delivery with data";
	public static final String REPORT_OPTIONS_COA_AND_COD_FULLDATA = "Confirm on arrival and delivery with full data";
	
	/**
	 * Names of the report settings read by setCommonParmValue: reportoptions carries one combined
	 * label, while the other four each carry a single level chosen from the None and With ...
	 * labels below.
	 */
	public static final String REPORT_OPTIONS_PROPERTY = "reportoptions";
	public static final String REPORT_COA_PROPERTY = "reportCoaOptions";
	public static final String REPORT_COD_PROPERTY = "reportCodOptions";
	public static final String REPORT_EXCEPTION_PROPERTY = "reportExceptionOptions";
	public static final String REPORT_EXPIRATION_PROPERTY = "reportExpiryOptions";
	public static final String REPORT_OPTIONS_NONE = "None";
	public static final String REPORT_VALUES_NODATA = "With no data";
	public static final String REPORT_VALUES_WITHDATA = "With data";
	public static final String REPORT_VALUES_WITHFULLDATA = "With full data";
	
	/**
	 * Activity property names; setCommonParmValue compares incoming names against most of these
	 * ignoring case, and migrateActivity uses each of them as a map key.
	 */
	public static final String DEST_PROPERTY = "destination";
	public static final String DYNAMIC_PROPERTY = "dynamic";
	public static final String TOPIC_DYNAMIC_PROPERTY = "topicdynamic";
	public static final String SUBSCRIPTION_PROPERTY = "subscription";
	public static final String PRIORITY_PROPERTY = "priority";
	public static final String EXPIRATION_PROPERTY = "expiration";
	public static final String TEMPLATEQUEUE_PROPERTY = "templatequeue";
	public static final String REPLYTODEST_PROPERTY = "replytodestination";
	public static final String REPLYTODEST_TEMPLATEQUEUE_PROPERTY = "dynamictemplatequeue";
	public static final String POLLINGINTERVAL_PROPERTY  = "pollinginterval";
	public static final String POLLINGTIMEOUT_PROPERTY = "pollingtimeout";
	public static final String RECONNECTIONINTERVAL_PROPERTY = "reconnectioninterval";
	public static final String CORRID_PROPERTY = "corrid";
	public static final String MESSAGEID_PROPERTY = "msgid";
	public static final String REPORT_QUEUENAME_PROPERTY = "reportQueueName";
	public static final String INTERACTION_THREADPOOL_PROPERTY = "threadpool";
	public static final String MESSAGE_GETTIMEOUT_PROPERTY = "waitInterval";
	public static final String LISTENER_CONNECTIONS_PROPERTY = "listenerinstances";
	public static final String BATCH_QUANTITY_PROPERTY = "batchquantity";
	
	/**
	 * Prefix of the namespace given to a properties schema; the file's base name is appended, so a
	 * file My Props.wmqprops ends in appProp/My-Props.
	 */
	public static final String PROPERTIES_NAMESPACE = "http://ns.tibco.com/bwmq/appProp/";
	
	/**
	 * Returns child config node 
	 * @param activityNode
	 * @return
	 */
	protected XiNode getConfigNode(XiNode activityNode) {
		// Searches the whole subtree, so the result is the first element named config in
		// depth-first order, which may be the activity node itself or a nested one; returns null
		// when none exists.
		return getChildByName(activityNode,"config");
	}
	
	/**
	 * Returns child node by name
	 * @param activityNode
	 * @param name
	 * @return
	 */
	protected XiNode getConfigNode(XiNode activityNode, String name) {
		// Delegates unchanged to getChildByName, so the result is the first element with that name
		// anywhere under activityNode, or null.
		return getChildByName(activityNode,name);
	}
	
	
	/**
	 * Recursively find node by name
	 * @param parentNode
	 * @param name
	 * @return
	 */
	protected XiNode getChildByName(XiNode parentNode, String name) {
		// The parent itself is checked first, so a search that starts at a node already named name
		// returns that node; name must not be null because equals is called on it.
		if (parentNode.getName()!=null &&
				name.equals(parentNode.getName().toString())) {
			return parentNode;
		}
		
		if (parentNode.hasChildNodes()) {
			// Children are visited in order and each is checked before its own subtree, giving a
			// pre-order depth-first search in which an earlier sibling's descendants win over a
			// later sibling.
			Iterator children = parentNode.getChildren();
			while(children.hasNext()) {
				XiNode childNode = (XiNode) children.next();
				if (childNode.getName()!=null &&
						name.equals(childNode.getName().toString())) {
					return childNode;
				}
				if (childNode.hasChildNodes()) {
					// The recursive call checks childNode's own name again, although that check
					// has already failed, before it descends into childNode's children.
					XiNode matchingChild = getChildByName(childNode, name);
					
					if (matchingChild!=null) {
						return matchingChild;	
					}
				}
			}
		} else {
			return null;
		}
		// Reached when neither a child nor any descendant matched.
		return null;
	}
	
	
	/**
	 * Default package for the process: the last path segment of the
	 * directory, in lower case
	 * @param dirPath
	 * @return
	 */
	protected String getDefaultPackage(String dirPath) {
	
		// Example: /work/proj/OrderService gives orderservice; with no '/' lastIndexOf returns -1,
		// so the whole string is lowercased, and a trailing '/' gives an empty string.
		return dirPath.substring(dirPath.lastIndexOf('/')+1,dirPath.length()).toLowerCase();
	}
	
	/**
	 * 
	 * @param context
	 * @param resource
	 * @param serviceDirPath
	 * @param value
	 * @param config
	 */
	protected boolean mapSrGVtoModuleProps(IMigrationContext context, 
			MqConnection resource, String serviceDirPath,
			String value, EAttribute config) {
		
		// Only values recognised as global variable references are migrated; any other value
		// returns false and leaves the resource untouched.
		boolean createdModuleProperty = false;
		//If the value is a global variable, make it a module property
		if (MigrationUtils.isGlobalVariableReference(value)) {
			try {
				// The module path is the project name followed by serviceDirPath with the target
				// project directory prefix removed: with target directory /work/proj, service
				// directory /work/proj/Services/A and project P, the path is /P/Services/A. The
				// resource's container is passed as the named shared resource that owns the
				// property.
				MigrationUtils.setModuleProperty(context, resource, config, "/" + context.getRepoAgent().getProjectName()
						+ serviceDirPath.substring(context.getTargetProjectDir().length()) , 
						(NamedResource) resource.eContainer(), value);
				// Migrated this property value to a module property so no
				// need to coninue further
				createdModuleProperty = true;
			}  catch(Exception e) {
				// Any failure inside the try, including a failed cast or a serviceDirPath shorter
				// than the target directory, is printed and the method returns false.
				e.printStackTrace();
			}	
		}
		return createdModuleProperty;
		
	}
	
	/**
	 * Applies one activity setting to config. Names match ignoring case, the first matching branch
	 * wins, and unknown names are ignored. Value text is matched case-sensitively, and an
	 * unrecognised enumeration label leaves the field unchanged.
	 */
	protected void setCommonParmValue(InteractionConfig config, String name, String value,IMigrationContext context) {

		// Null or blank values never change config, so a missing setting keeps whatever value the
		// model already holds.
		if (value == null || "".equals(value.trim()))
			return;

		if (name.equalsIgnoreCase("connectionresource") && value != null) {

			// Connection references become process properties typed as MQ connection configuration
			// rather than being stored on config directly.
			linkConnectionResource(config, value, context,
					new QName("http://ns.tibco.com/bw/palette/mqconfiguration",
							"MqConnectionConfiguration"));	

		} else if (name.equalsIgnoreCase("messageFields") && value != null) {

			linkMsgBodyResource(config, value, context, new QName("http://ns.tibco.com/bw/palette/mqmessagebody", "MqMessageBodyConfiguration"));

		} else if (name.equalsIgnoreCase(DEST_PROPERTY) && value != null) { 

			config.setDestination(value);

		} else if (name.equalsIgnoreCase(TOPIC_DYNAMIC_PROPERTY) && value != null) { 

			config.setTopicDynamic(value);

		} else if (name.equalsIgnoreCase("clientconfirm") && value != null) {

			// new Boolean(String) gives true only for the text true in any letter case; every
			// other text, such as yes or 1, sets false.
			config.setRequireConfirm(new Boolean(value));

		} else if (name.equalsIgnoreCase("wildcardscheme") && value != null) {
			// Only the exact text TOPIC selects the topic scheme; every other value, including
			// topic in lower case, falls to CHAR.
			if("TOPIC".equals(value)) {
				config.setWildcardScheme(WildcardScheme.TOPIC);
			}else {
				config.setWildcardScheme(WildcardScheme.CHAR);
			}	

		} else if (name.equalsIgnoreCase(TOPIC_DYNAMIC_PROPERTY) && value != null) {

			config.setTopicDynamic(value);

		} else if (name.equalsIgnoreCase("durablesubscription") && value != null) {

			config.setDurable(new Boolean(value));

		} else if (name.equalsIgnoreCase(SUBSCRIPTION_PROPERTY) && value != null) {

			config.setDurableSubscription(value);

		} else if (name.equalsIgnoreCase("newpubonly") && value != null) {

			config.setNewPubsOnly(new Boolean(value));

		} else if (name.equalsIgnoreCase("failifquiesce") && value != null) {

			config.setFailIfQuiescing(new Boolean(value));

		} else if (name.equalsIgnoreCase("gmoConvert") && value != null) {

			config.setGMO_CONVERT(new Boolean(value));

		} else if (name.equalsIgnoreCase("messagetype") && value != null) {
			// The MQMT_ labels are matched exactly; any other label leaves the message type as it
			// was.
			if("MQMT_DATAGRAM".equals(value)) {
				config.setMessageType(MessageType.DATAGRAM);
			} else		if("MQMT_REQUEST".equals(value)) {
				config.setMessageType(MessageType.REQUEST);
			}else if("MQMT_REPLY".equals(value)) {
				config.setMessageType(MessageType.REPLY);
			} else if("MQMT_REPORT".equals(value)) {
				config.setMessageType(MessageType.REPORT);
			}

		} else if (name.equalsIgnoreCase("contentType") && value != null) {
			if("Binary".equals(value)) {
				config.setMsgContentType(MsgContentType.BINARY);
			}else if("Text".equals(value)) {
				config.setMsgContentType(MsgContentType.TEXT);
			}else if("Schema".equals(value)) {
				config.setMsgContentType(MsgContentType.SCHEMA);
			}

		} else if (name.equalsIgnoreCase("enablepolling") && value != null) {

			config.setEnablePolling(new Boolean(value));

		} else if (name.equalsIgnoreCase(POLLINGINTERVAL_PROPERTY) && value != null) {
			// Integer settings fall back to a fixed value when the text is not a whole number. The
			// fallbacks are 1000 for the polling interval and, below, 1000 for polling timeout, 1
			// instance, 10000 for the reconnection interval, priority 4, batch size 1 and wait
			// timeout 0.
			try {
				config.setPollingInterval(Integer.parseInt(value));
			} catch (NumberFormatException nfe) {
				config.setPollingInterval(1000);
			}
		} else if (name.equalsIgnoreCase(POLLINGTIMEOUT_PROPERTY) && value != null) {

			try {
				config.setPollingTimeout(Integer.parseInt(value));
			} catch (NumberFormatException nfe) {
				config.setPollingTimeout(1000);
			}
		} else if (name.equalsIgnoreCase(LISTENER_CONNECTIONS_PROPERTY) && value != null) {
			try {
				config.setInstances(Integer.parseInt(value));
			} catch (NumberFormatException nfe) {
				config.setInstances(1);
			}
		} else if (name.equalsIgnoreCase(RECONNECTIONINTERVAL_PROPERTY) && value != null) {
			try {
				config.setReconnectionInterval(Integer.parseInt(value));
			} catch (NumberFormatException nfe) {
				config.setReconnectionInterval(10000);
			}
		} else if (name.equalsIgnoreCase(REPLYTODEST_PROPERTY) && value != null) {

			config.setReplyToDestination(value);

		} else if (name.equalsIgnoreCase("retain") && value != null) {

			config.setRetainMessage(new Boolean(value));

		} else if (name.equalsIgnoreCase(PRIORITY_PROPERTY) && value != null) {
			try {
				config.setPriority(Integer.parseInt(value));
			} catch (NumberFormatException nfe) {										
				config.setPriority(4);
			}						
		} else if (name.equalsIgnoreCase("passContext") && value != null) {
			// Only these lower-case context labels are recognised; Default with a capital letter
			// changes nothing.
			if("default".equals(value)) {
				config.setPmoContext(PmoContext.DEFAULT);
			}else if("identity".equals(value)) {
				config.setPmoContext(PmoContext.IDENTITY);
			}else if("all".equals(value)) {
				config.setPmoContext(PmoContext.ALL);
			}
		} else if (name.equalsIgnoreCase(REPORT_OPTIONS_PROPERTY) && value != null) {
			// A combined label can set both the arrival and the delivery level. A single-event
			// label sets only its own field and leaves the other as it was: Confirm on delivery
			// with data sets delivery to WITH_DATA and does not touch arrival.
			if(REPORT_OPTIONS_COA.equals(value)) {
				config.setConfirmOnArrival(ReportType.NO_DATA);
			}else if(REPORT_OPTIONS_COA_DATA.equals(value)) {
				config.setConfirmOnArrival(ReportType.WITH_DATA);
			}else if(REPORT_OPTIONS_COA_FULLDATA.equals(value)) {
				config.setConfirmOnArrival(ReportType.FULL_DATA);
			}else if(REPORT_OPTIONS_COD.equals(value)) {
				config.setConfirmOnDelivery(ReportType.NO_DATA);
			}else if(REPORT_OPTIONS_COD_DATA.equals(value)) {
				config.setConfirmOnDelivery(ReportType.WITH_DATA);
			}else if(REPORT_OPTIONS_COD_FULLDATA.equals(value)) {
				config.setConfirmOnDelivery(ReportType.FULL_DATA);
			}else if(REPORT_OPTIONS_COA_AND_COD.equals(value)) {
				config.setConfirmOnArrival(ReportType.NO_DATA);
				config.setConfirmOnDelivery(ReportType.NO_DATA);
			}else if(REPORT_OPTIONS_COA_AND_COD_DATA.equals(value)) {
				config.setConfirmOnArrival(ReportType.WITH_DATA);
				config.setConfirmOnDelivery(ReportType.WITH_DATA);
			}else if(REPORT_OPTIONS_COA_AND_COD_FULLDATA.equals(value)) {
				config.setConfirmOnArrival(ReportType.WITH_DATA);
				config.setConfirmOnDelivery(ReportType.FULL_DATA);
			}
		}else if (name.equalsIgnoreCase(REPORT_COA_PROPERTY) && value != null) {
			// The four per-event settings share the labels None, With no data, With data and With
			// full data; text outside that set changes nothing.
			if(REPORT_OPTIONS_NONE.equals(value)) {
				config.setConfirmOnArrival(ReportType.NONE);
			}else if(REPORT_VALUES_NODATA.equals(value)) {
				config.setConfirmOnArrival(ReportType.NO_DATA);
			}else if(REPORT_VALUES_WITHDATA.equals(value)) {
				config.setConfirmOnArrival(ReportType.WITH_DATA);
			}else if(REPORT_VALUES_WITHFULLDATA.equals(value)) {
				config.setConfirmOnArrival(ReportType.WITH_DATA);
			}
		}else if (name.equalsIgnoreCase(REPORT_COD_PROPERTY) && value != null) {
			if(REPORT_OPTIONS_NONE.equals(value)) {
				config.setConfirmOnDelivery(ReportType.NONE);
			}else if(REPORT_VALUES_NODATA.equals(value)) {
				config.setConfirmOnDelivery(ReportType.NO_DATA);
			}else if(REPORT_VALUES_WITHDATA.equals(value)) {
				config.setConfirmOnDelivery(ReportType.WITH_DATA);
			}else if(REPORT_VALUES_WITHFULLDATA.equals(value)) {
				config.setConfirmOnDelivery(ReportType.WITH_DATA);
			}
		}else if (name.equalsIgnoreCase(REPORT_EXCEPTION_PROPERTY) && value != null) {
			if(REPORT_OPTIONS_NONE.equals(value)) {
				config.setException(ReportType.NONE);
			}else if(REPORT_VALUES_NODATA.equals(value)) {
				config.setException(ReportType.NO_DATA);
			}else if(REPORT_VALUES_WITHDATA.equals(value)) {
				config.setException(ReportType.WITH_DATA);
			}else if(REPORT_VALUES_WITHFULLDATA.equals(value)) {
				config.setException(ReportType.WITH_DATA);
			}
		}else if (name.equalsIgnoreCase(REPORT_EXPIRATION_PROPERTY) && value != null) {
			if(REPORT_OPTIONS_NONE.equals(value)) {
				config.setExpiry(ReportType.NONE);
			}else if(REPORT_VALUES_NODATA.equals(value)) {
				config.setExpiry(ReportType.NO_DATA);
			}else if(REPORT_VALUES_WITHDATA.equals(value)) {
				config.setExpiry(ReportType.WITH_DATA);
			}else if(REPORT_VALUES_WITHFULLDATA.equals(value)) {
				config.setExpiry(ReportType.WITH_DATA);
			}
		}else if (name.equalsIgnoreCase(REPORT_QUEUENAME_PROPERTY) && value != null) {
			config.setReportQueue(value);
		}else if (name.equalsIgnoreCase("asyncPut") && value != null) {

			config.setAsyncPut(new Boolean(value));

		} else if (name.equalsIgnoreCase("accesstype") && value != null) {
			// Access type labels are MQ open option names mapped onto the model's access modes;
			// any other label is ignored.
			if("MQOO_INPUT_AS_Q_DEF".equals(value)) {
				config.setAccessMode(AccessMode.QDEFAULT);
			}else if("MQOO_INPUT_SHARED".equals(value)) {
				config.setAccessMode(AccessMode.SHARED);
			}else if("MQOO_INPUT_EXCLUSIVE".equals(value)) {
				config.setAccessMode(AccessMode.EXCLUSIVE);
			}
		} else if (name.equalsIgnoreCase(CORRID_PROPERTY) && value != null) {
			config.setCorrId(value);
		} else if (name.equalsIgnoreCase(MESSAGEID_PROPERTY) && value != null) {
			config.setMsgId(value);
		} else if (name.equalsIgnoreCase(BATCH_QUANTITY_PROPERTY) && value != null) {
			try {
				config.setBatchSize(Integer.parseInt(value));
			} catch (NumberFormatException nfe) {
				config.setBatchSize(1);
			}
		} else if(name.equalsIgnoreCase("completeMessage") && value != null) {
			config.setGroupComplete(new Boolean(value));
		} else if(name.equalsIgnoreCase("getOrdered") && value != null) {
			config.setGetOrdered(new Boolean(value));
		} else if(name.equalsIgnoreCase("closeOptions") && value != null) {
			// Close option labels are lower case and matched exactly, so Delete with a capital
			// letter changes nothing.
			if("none".equals(value)){
				config.setCloseOption(CloseOptions.NONE);
			}else if("delete".equals(value)){
				config.setCloseOption(CloseOptions.DELETE);
			}else if("purgedelete".equals(value)){
				config.setCloseOption(CloseOptions.PURGE);
			}
		} else if(name.equalsIgnoreCase("waitforever") && value != null) {
			config.setWaitForever(new Boolean(value));
		} else if(name.equalsIgnoreCase("gettimeout") && value != null) {
			try {
				config.setWaitTimeout(Integer.parseInt(value));
			}catch(NumberFormatException nfe) {
				config.setWaitTimeout(0);
			}
		} else if(name.equalsIgnoreCase("explicitSync") && value != null) {
			config.setExplicitCommit(new Boolean(value));
		}else if(name.equalsIgnoreCase(TEMPLATEQUEUE_PROPERTY) && value != null) {
			config.setModelQueueName(value);
		}else if(name.equalsIgnoreCase(DYNAMIC_PROPERTY) && value != null) {
			config.setDynamic(new Boolean(value));
		}else if(name.equalsIgnoreCase("dynamicreply") && value != null) {
			config.setDynamicReplyTo(new Boolean(value));
		}else if(name.equalsIgnoreCase(REPLYTODEST_TEMPLATEQUEUE_PROPERTY) && value != null) {
			config.setReplyToModelQueueName(value);
		}else if(name.equalsIgnoreCase("gencorrid") && value != null) {
			config.setGenCorrId(new Boolean(value));
		}else if(name.equalsIgnoreCase("persistence") && value != null) {
			// Persistence labels contain spaces and capitals, as in Not Persistent, and must match
			// exactly.
			if("Persistent".equals(value)){
				config.setPersistence(Persistence.PERSISTENT);
			}else if("Not Persistent".equals(value)){
				config.setPersistence(Persistence.NOT_PERSISTENT);
			}else if("Persist as queue def".equals(value)){
				config.setPersistence(Persistence.AS_QUEUE_DEF);
			}
		}else if(name.equalsIgnoreCase("reportpasscorrelationid") && value != null) {
			config.setPassCorrId(new Boolean(value));
		}else if(name.equalsIgnoreCase(EXPIRATION_PROPERTY) && value != null) {
			// Expiration has no fallback: non-numeric text makes parseInt throw
			// NumberFormatException out to the caller.
			config.setExpiration(Integer.parseInt(value));
		}else if(name.equalsIgnoreCase("properties") && value != null && !"".equals(value.trim())) {
			
			// The schema base name runs from just after the last '/' to just before the last '.':
			// /Resources/My Props.wmqprops gives My Props, which becomes My-Props once spaces turn
			// into hyphens. A value with no '.' after its last '/' makes substring throw.
			String fileName = value.substring(value.lastIndexOf("/")+1,value.lastIndexOf("."));
			fileName = fileName.replace(" ", "-");
			fileName = fileName.trim();
			
			String ns = PROPERTIES_NAMESPACE + fileName;
			
			// The namespace is PROPERTIES_NAMESPACE followed by the base name, and the local type
			// name is always PropertiesType. The schema import added next uses the NCName form of
			// the full path with the .wmqprops text replaced by .xsd, so the import and the
			// namespace are derived separately from the same value.
			config.setProperties(new QName(ns,"PropertiesType"));
			
			// add the properties xsd as a schema import
			
			Bw6MigratorUtils.addImportForSchema(context, NCNameUtils.makeNCName(value).replace(".wmqprops", ".xsd") );

		}

	}
	
	/**
	 * 
	 * @param config
	 * @param bwPaletteConnRef
	 * @param context
	 * @param qname
	 */
	protected void linkConnectionResource(InteractionConfig config, 
			String bwPaletteConnRef, IMigrationContext context, QName qname) {
		
		// Registers a process property whose name and value are both derived from the shared
		// resource reference, with the value converted to an NCName. Only the property's name is
		// stored in config, so the connection is resolved through that property.
		config.setConnection(MigrationUtils.createProcessProperty(context, 
				MigrationUtils.createProcPropNameFromSharResRef(bwPaletteConnRef), 
				qname , 
				NCNameUtils.makeNCName(MigrationUtils.createProcPropValueFromSharResRef(bwPaletteConnRef))).getName());
	}
	
	protected void linkMsgBodyResource(InteractionConfig config,String bwPaletteMsgBodyRef, 
			IMigrationContext context, QName qname) {
		
		// Follows the same process-property pattern as linkConnectionResource, storing the
		// property name as the message body schema reference.
		config.setMessageBodySchema(MigrationUtils.createProcessProperty(context, 
				MigrationUtils.createProcPropNameFromSharResRef(bwPaletteMsgBodyRef), 
				qname , 
				NCNameUtils.makeNCName(MigrationUtils.createProcPropValueFromSharResRef(bwPaletteMsgBodyRef))).getName());
	}

	//Maps activity property names to their InteractionConfig attributes
	public Map<String, EAttribute> migrateActivity(final ActivityReport activity) {
		
		// A new map is built on each call, so a caller may modify the returned map without
		// affecting later calls. Its values are InteractionConfig attributes, the same EAttribute
		// type that mapSrGVtoModuleProps takes as its config argument.
		Map<String, EAttribute> activityApi3xApi6xMap = new HashMap<String, EAttribute>();
		activityApi3xApi6xMap.put(DEST_PROPERTY,
				MqmodelPackage.eINSTANCE.getInteractionConfig_Destination());
		activityApi3xApi6xMap.put(DYNAMIC_PROPERTY,
				MqmodelPackage.eINSTANCE.getInteractionConfig_Dynamic());		
		activityApi3xApi6xMap.put(TOPIC_DYNAMIC_PROPERTY,
				MqmodelPackage.eINSTANCE.getInteractionConfig_Destination());		
		activityApi3xApi6xMap.put(SUBSCRIPTION_PROPERTY,
				MqmodelPackage.eINSTANCE.getInteractionConfig_DurableSubscription());		
		activityApi3xApi6xMap.put(PRIORITY_PROPERTY,
				MqmodelPackage.eINSTANCE.getInteractionConfig_Priority());
		activityApi3xApi6xMap.put(EXPIRATION_PROPERTY,
				MqmodelPackage.eINSTANCE.getInteractionConfig_Expiration());
		activityApi3xApi6xMap.put(TEMPLATEQUEUE_PROPERTY,
				MqmodelPackage.eINSTANCE.getInteractionConfig_ModelQueueName());
		activityApi3xApi6xMap.put(REPLYTODEST_PROPERTY,
				MqmodelPackage.eINSTANCE.getInteractionConfig_ReplyToDestination());
		activityApi3xApi6xMap.put(REPLYTODEST_TEMPLATEQUEUE_PROPERTY,
				MqmodelPackage.eINSTANCE.getInteractionConfig_ReplyToModelQueueName());
		activityApi3xApi6xMap.put(POLLINGINTERVAL_PROPERTY,
				MqmodelPackage.eINSTANCE.getInteractionConfig_PollingInterval());
		activityApi3xApi6xMap.put(POLLINGTIMEOUT_PROPERTY,
				MqmodelPackage.eINSTANCE.getInteractionConfig_PollingTimeout());
		activityApi3xApi6xMap.put(RECONNECTIONINTERVAL_PROPERTY,
				MqmodelPackage.eINSTANCE.getInteractionConfig_ReconnectionInterval());
		activityApi3xApi6xMap.put(CORRID_PROPERTY,
				MqmodelPackage.eINSTANCE.getInteractionConfig_CorrId());
		activityApi3xApi6xMap.put(MESSAGEID_PROPERTY,
				MqmodelPackage.eINSTANCE.getInteractionConfig_MsgId());
		activityApi3xApi6xMap.put(REPORT_QUEUENAME_PROPERTY,
				MqmodelPackage.eINSTANCE.getInteractionConfig_ReportQueue());
		// setCommonParmValue has no branch for the thread pool or wait interval names, so for
		// these two this map is the only link in this class to a model attribute.
		activityApi3xApi6xMap.put(INTERACTION_THREADPOOL_PROPERTY,
				MqmodelPackage.eINSTANCE.getInteractionConfig_ThreadPoolSize());
		activityApi3xApi6xMap.put(MESSAGE_GETTIMEOUT_PROPERTY,
				MqmodelPackage.eINSTANCE.getInteractionConfig_WaitTimeout());
		activityApi3xApi6xMap.put(LISTENER_CONNECTIONS_PROPERTY,
				MqmodelPackage.eINSTANCE.getInteractionConfig_Instances());
		activityApi3xApi6xMap.put(BATCH_QUANTITY_PROPERTY,
				MqmodelPackage.eINSTANCE.getInteractionConfig_BatchSize());

		return activityApi3xApi6xMap;
	}

}
