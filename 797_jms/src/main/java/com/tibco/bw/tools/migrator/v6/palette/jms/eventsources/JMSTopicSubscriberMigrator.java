/*
 * Converts one pre-6.0 JMS Topic Subscriber activity's property set into a new 6.x
 * JMSReceiverEventSource with topic messaging style. The flow matches the queue receiver's:
 * destination, then the ack mode via getAckMode, then the message type with inline body schemas
 * for MAP, STREAM and XML_TEXT. It then adds topic-only settings for durable subscription and
 * no-local delivery, followed by the application-properties and connection references. The
 * property indexes differ from the queue receiver's, and the second migrateActivity overload lists
 * the index-to-attribute pairs. Each call builds its own model and keeps no state.
 */
package com.tibco.bw.tools.migrator.v6.palette.jms.eventsources;

import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.migration.IBw5xActivityTypeMigrator;
import com.tibco.bw.migration.IBw5xActivityTypeResourceReferenceMigrator;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.migration.util.PropertyUtils;
import com.tibco.bw.palette.jms.model.jms.AckMode;
import com.tibco.bw.palette.jms.model.jms.JMSReceiverEventSource;
import com.tibco.bw.palette.jms.model.jms.JmsFactory;
import com.tibco.bw.palette.jms.model.jms.JmsPackage;
import com.tibco.bw.palette.jms.model.jms.MessageType;
import com.tibco.bw.palette.jms.model.jms.MessagingStyle;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.sharedresource.model.jms.JMSPackage;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.palette.jms.JMSMigrationConstants;
import com.tibco.bw.tools.migrator.v6.palette.jms.utils.AckModeHelper;
import com.tibco.bw.tools.migrator.v6.palette.jms.utils.JMSInlineSchemaHelper;
import com.tibco.bw.tools.migrator.v6.utils.Bw6MigratorUtils;
import com.tibco.pe.model.ActivityReport;

import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDElementDeclaration;

public class JMSTopicSubscriberMigrator implements IBw5xActivityTypeMigrator,IBw5xActivityTypeResourceReferenceMigrator {

	final static int TRANSACTIONAL_ACKNOWLEDGE = 4;
	final static int JMS_ACK_MODE_TIBEMS_EXPLICIT_VALUE = 23;
	final static int LOCAL_TRANSACTIONAL_ACKNOWLEDGE = 5;
	final static int JMS_ACK_MODE_TIBEMS_EXPLICIT_DUPS_OK_VALUE = 24;

	public EObject migrateActivity(final IMigrationContext context, final ConfigProps props, ActivityReport activityReport) throws UnSupportedMigrationException {

		// get the name of the activity
		final String name = props.getPropertyValueAsString((byte) 0);

		// log message to trace that the migration is working
		final ILogger logger = context.getLogger();
		logger.debug("Migrating JMS Topic Subscriber Event Source activity with name " + name);

		// create a new empty JMS Topic Receiver Subscriber Event Source model
		final JMSReceiverEventSource model = JmsFactory.eINSTANCE.createJMSReceiverEventSource();

		// Create the topic subscriber
		model.setMessagingStyle(MessagingStyle.TOPIC);

		// get the destination name
		model.setDestinationName(props.getPropertyValueAsString((byte) 12));

		// mode lives outside the try, so when getAckMode throws, the model gets AUTO but mode
		// stays null and the CLIENT branch is skipped.
		AckMode mode=null;
		try {
			// Get the Ack Mode
			// AckModeHelper has logic to read the legacy enumeration value and convert the value in  6.x
			 mode=getAckMode(context, props, model);
			 model.setAckMode(mode);
			} catch (Exception e) { // if the value is not an integer, assume the default Auto mode
				model.setAckMode(AckMode.AUTO);
			}
		
		if(mode==AckMode.CLIENT) {
			// For CLIENT mode, max sessions is fixed at 1 here instead of being read from a
			// property.
			model.setMaxSessions(1);
		}

				
		

		// get the message type
		final String messageType = props.getPropertyValueAsString((byte) 13);

		// Property 13 must be non-null. Literals are matched ignoring case, and an unmatched value
		// leaves the message type unset.
		if (messageType.equalsIgnoreCase(MessageType.BYTES.getLiteral())) {
			model.setMessageType(MessageType.BYTES);

		} else if (messageType.equalsIgnoreCase(MessageType.MAP.getLiteral())) {
			model.setMessageType(MessageType.MAP);
			// The output element found under OutDataxsdString becomes the body type QName and is
			// added to the context as an inline schema; when the lookup returns null, both steps
			// are skipped.
			XSDElementDeclaration elem = JMSInlineSchemaHelper.findElementDeclation((IBw6MigrationContext) context, props, activityReport, "OutDataxsdString", true, false);
			if(elem!=null){
				model.setBodyTypeQName(new QName(elem.getTargetNamespace(), elem.getName()));
			MigrationUtils.addInlineSchema(context, elem);
			}

		} else if (messageType.equalsIgnoreCase(MessageType.OBJECT.getLiteral())) {
			model.setMessageType(MessageType.OBJECT);

		} else if (messageType.equalsIgnoreCase(MessageType.OBJECT_REF.getLiteral())) {
			model.setMessageType(MessageType.OBJECT_REF);

		} else if (messageType.equalsIgnoreCase(MessageType.SIMPLE.getLiteral())) {
			model.setMessageType(MessageType.SIMPLE);

		} else if (messageType.equalsIgnoreCase(MessageType.STREAM.getLiteral())) {
			model.setMessageType(MessageType.STREAM);
			XSDElementDeclaration elem = JMSInlineSchemaHelper.findElementDeclation((IBw6MigrationContext) context, props, activityReport, "OutDataxsdString", true, false);
			if(elem!=null){
				model.setBodyTypeQName(new QName(elem.getTargetNamespace(), elem.getName()));
			MigrationUtils.addInlineSchema(context, elem);
			}

		} else if (messageType.equalsIgnoreCase(MessageType.TEXT.getLiteral())) {
			model.setMessageType(MessageType.TEXT);

		} else if (messageType.equalsIgnoreCase(MessageType.XML_TEXT.getLiteral())) {
			model.setMessageType(MessageType.XML_TEXT);
			// XML_TEXT passes false for the first boolean flag, where MAP and STREAM pass true.
			XSDElementDeclaration elem = JMSInlineSchemaHelper.findElementDeclation((IBw6MigrationContext) context, props, activityReport, "OutDataxsdString", false, false);
			if(elem!=null){
			model.setBodyTypeQName(new QName(elem.getTargetNamespace(), elem.getName()));
			MigrationUtils.addInlineSchema(context, elem);
			}

		}
		
		// get the message selector
		model.setMessageSelector(props.getPropertyValueAsString((byte) 18));

		// Parse and get the timeout
		model.setReceiveTimeout(PropertyUtils.getPropertyValue(context, props, (byte) 20, Integer.class));

		//Set the durable subscriber property
		//get the durable subscriber flag from the 5.x
		boolean isdurable = props.getPropertyValueAsBoolean((byte) 14);
		//Set only if durable is true
		if(isdurable){
			// Both the durable flag (property 14) and the subscription name (property 15) are
			// written only when the flag is true. Otherwise the model keeps its defaults and
			// property 15 is never read.
			model.setDurableSubscriber(true);
			//Set the durable subscriber name
			model.setSubscriptionName(props.getPropertyValueAsString((byte) 15));
		}
		
		//get the value of isNoLocal property
		//Set the value of isNoLocal property
		model.setIsNoLocal(props.getPropertyValueAsBoolean((byte) 16));

		// get the application properties reference name
		final String appPropsRef = props.getPropertyValueAsString((byte) 19);
		// A null or blank reference skips the application-properties setup.
		if ((appPropsRef != null) && (!"".equals(appPropsRef.trim()))) {
			String resourceName = appPropsRef;
			if (appPropsRef.indexOf("/") != -1 && appPropsRef.indexOf(".") != -1) {
				// The resource name is the text between the last "/" and the last ".", with spaces
				// removed. For example, "/Res/App Props.sharedjmsapp" gives "AppProps". substring
				// throws if the last "." precedes the last "/".
				resourceName = appPropsRef.substring(appPropsRef.lastIndexOf("/") + 1, appPropsRef.lastIndexOf("."));
				resourceName = resourceName.replace(" ", "").trim();
			}
			String ns = "http://ns.tibco.com/jms/appProp/" + resourceName;
			QName appProps = new QName(ns, resourceName);
			model.setAppPropsReference(appProps);
			
			// The schema import path is the NCName form of the full reference with ".sharedjmsapp"
			// replaced by ".xsd", imported under the namespace built above.
			String appPropsresource = NCNameUtils.makeNCName(appPropsRef);
			appPropsresource = appPropsresource.replace(".sharedjmsapp", ".xsd");
			Bw6MigratorUtils.addImportForSchema(context, appPropsresource, ns);
			
		}

		// get the JMS Connection reference (SR)
		model.setConnectionReference(MigrationUtils.createResourceReference(context, props.getPropertyValueAsString((byte) 11), JMSMigrationConstants.JMS_CONNECTION_RESOURCE_DEFAULT_NAME, JMSPackage.JMS_CONNECTION_FACTORY_TYPE_QNAME));

		
		// return the model
		return model;
	}
	
	/**
	 * The arguments are ignored. The returned map pairs 5.x indexes with the 6.x attributes the
	 * first overload fills: 12 destination, 14 durable flag, 15 subscription name, 16 no-local, 18
	 * selector and 20 receive timeout. The ack mode (17) has no entry.
	 */
	public Map<Byte, EAttribute> migrateActivity(ConfigProps bw5ConfigProps, ActivityReport bw5ActivityTypeReport) throws UnSupportedMigrationException {

		Map<Byte, EAttribute> gvMap = new HashMap<Byte, EAttribute>();

		gvMap.put((byte) 12, JmsPackage.eINSTANCE.getJMSReceiverConfiguration_DestinationName());
		gvMap.put((byte)14,JmsPackage.eINSTANCE.getJMSReceiver_DurableSubscriber());
		gvMap.put((byte)15,JmsPackage.eINSTANCE.getJMSReceiver_SubscriptionName());
		gvMap.put((byte)16,JmsPackage.eINSTANCE.getJMSReceiver_IsNoLocal());
		gvMap.put((byte) 20, JmsPackage.eINSTANCE.getJMSReceiver_ReceiveTimeout());
		gvMap.put((byte) 18, JmsPackage.eINSTANCE.getJMSReceiverConfiguration_MessageSelector());
		return gvMap;
	}
	
	/**
	 * Returns the AckMode object.
	 * 
	 * @param context
	 * 
	 * @param props
	 * @param model
	 * @return the 6.x ack mode, or null if none is configured
	 */
	private AckMode getAckMode(IMigrationContext context, ConfigProps props, JMSReceiverEventSource model) {
		String ackModeStr = null;
		// Unlike the queue receiver, the ack mode here comes from property 17; a null value
		// returns null.
		ackModeStr = props.getPropertyValueAsString((byte) 17);
		AckMode mode=null;
        if(ackModeStr !=null){
        	if(MigrationUtils.isGlobalVariableReference(ackModeStr)) {
        		ProcessProperty processProperty = MigrationUtils.getProcessPropertyForGlobalVariable(context, ackModeStr, JmsPackage.eINSTANCE.getJMSReceiverConfiguration_AckMode());
        		// For a global-variable reference, an "int"-typed process property's default is
        		// parsed as the legacy numeric code, and any other type is resolved by name. A
        		// parse failure propagates to the caller's catch, which sets AUTO.
        		if(processProperty.getType().getLocalPart().equalsIgnoreCase("int")) {
        			int ackMode=Integer.parseInt(processProperty.getDefaultValue());
        			 mode =AckModeHelper.getAckModeByValue(ackMode);
        		}else {
        			 mode =AckModeHelper.getAckModeByName(processProperty.getDefaultValue());
        		}
        		
        	}else {
        		 // A literal value must parse as an integer; otherwise the NumberFormatException
        		 // reaches the caller.
        		 int ackMode =Integer.parseInt(ackModeStr);
        		 mode =AckModeHelper.getAckModeByValue(ackMode);
        	}
        }
        return mode;
       
	}
}
