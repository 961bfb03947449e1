/*
 * Turns the configuration of one "Wait for JMS Topic Message" signal-in activity into a new
 * JMSSignalIn model with topic messaging style. The first migrateActivity copies the numbered
 * properties onto the model, including the topic-only no-local, durable-subscriber and
 * subscription-name settings. It resolves the acknowledge mode through getAckMode and attaches an
 * inline body schema for map, stream and XML text messages. The second migrateActivity returns a
 * fixed table that pairs property keys with model attributes. Neither method keeps state between
 * calls.
 */
package com.tibco.bw.tools.migrator.v6.palette.jms.signalin;

import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.migration.IBw5xActivityTypeMigrator;
import com.tibco.bw.migration.IBw5xActivityTypeResourceReferenceMigrator;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.migration.util.PropertyUtils;
import com.tibco.bw.palette.jms.model.jms.AckMode;
import com.tibco.bw.palette.jms.model.jms.JMSSignalIn;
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
import com.tibco.pe.model.ActivityReport;

import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDElementDeclaration;

public class JMSTopicSignalInMigrator implements IBw5xActivityTypeMigrator,
		IBw5xActivityTypeResourceReferenceMigrator {

	final static int TRANSACTIONAL_ACKNOWLEDGE = 4;
	final static int JMS_ACK_MODE_TIBEMS_EXPLICIT_VALUE = 23;
	final static int LOCAL_TRANSACTIONAL_ACKNOWLEDGE = 5;
	final static int JMS_ACK_MODE_TIBEMS_EXPLICIT_DUPS_OK_VALUE = 24;

	public JMSTopicSignalInMigrator() {
	}

	/**
	 * Unlike the queue version, this method never sets a session count and reads no
	 * application-properties reference.
	 */
	public EObject migrateActivity(IMigrationContext context,
			ConfigProps props, ActivityReport activityReport)
			throws UnSupportedMigrationException {

		// Key 0 only labels the debug message.
		String name = props.getPropertyValueAsString((byte) 0);
		ILogger logger = context.getLogger();
		logger.debug("Migrating Wait for JMS Topic Message Signal In activity with name "
				+ name);
		JMSSignalIn model = JmsFactory.eINSTANCE.createJMSSignalIn();

		model.setMessagingStyle(MessagingStyle.TOPIC);
		String destName = props.getPropertyValueAsString((byte) 12);
		model.setDestinationName(destName);
		
		// Keys 21 and 22 hold the candidate event key and timeout here, not the 18 and 19 used for
		// queues, and both are copied unparsed.
		String candidateEventKey = props.getPropertyValueAsString((byte) 21);
		model.setCandidateEventKey(candidateEventKey);
		String eventTimeout = props.getPropertyValueAsString((byte) 22);
		model.setEventTimeout(eventTimeout);
		
		// No-local is always copied as a boolean, whether or not the subscription is durable.
		model.setIsNoLocal(props.getPropertyValueAsBoolean((byte) 16));

		// The subscription name from key 15 is applied only when the durable flag is true. A
		// non-durable topic leaves both the durable flag and the name at their model defaults.
		boolean isDurable = props.getPropertyValueAsBoolean((byte) 14);
		if (isDurable) {
			model.setDurableSubscriber(true);
			model.setSubscriptionName(props.getPropertyValueAsString((byte) 15));
		}

		AckMode mode = null;

		// Any exception while resolving key 17 falls back to AUTO. A missing value stores null
		// instead.
		try {
			mode = getAckMode(context, props, model);
			model.setAckMode(mode);
		} catch (Exception e) {
			model.setAckMode(AckMode.AUTO);
		}

		// Matching ignores case. A value that matches no literal leaves the message type unset,
		// and a null value throws before any comparison succeeds.
		String messageType = props.getPropertyValueAsString((byte) 13);

		if (messageType.equalsIgnoreCase(MessageType.BYTES.getLiteral())) {
			model.setMessageType(MessageType.BYTES);
		} else if (messageType.equalsIgnoreCase(MessageType.MAP.getLiteral())) {
			model.setMessageType(MessageType.MAP);
			// For map and stream, the body element lookup passes true as the first flag. A found
			// element gives the body type QName and is registered as an inline schema. A null
			// result leaves the body type unset.
			XSDElementDeclaration bodyElement = JMSInlineSchemaHelper.findElementDeclation((IBw6MigrationContext)context, props, activityReport, "OutDataxsdString",
					true, false);
			if (bodyElement != null) {
				model.setBodyTypeQName(new QName(bodyElement
						.getTargetNamespace(), bodyElement.getName()));
				MigrationUtils.addInlineSchema(context, bodyElement);
			}
		} else if (messageType.equalsIgnoreCase(MessageType.OBJECT.getLiteral())) {
			model.setMessageType(MessageType.OBJECT);
		} else if (messageType
				.equalsIgnoreCase(MessageType.OBJECT_REF.getLiteral())) {
			model.setMessageType(MessageType.OBJECT_REF);
		} else if (messageType.equalsIgnoreCase(MessageType.SIMPLE.getLiteral())) {
			model.setMessageType(MessageType.SIMPLE);
		} else if (messageType
				.equalsIgnoreCase(MessageType.STREAM.getLiteral())) {
			model.setMessageType(MessageType.STREAM);
			XSDElementDeclaration bodyElement = JMSInlineSchemaHelper.findElementDeclation((IBw6MigrationContext)context, props, activityReport, "OutDataxsdString",
					true, false);
			if (bodyElement != null) {
				model.setBodyTypeQName(new QName(bodyElement
						.getTargetNamespace(), bodyElement.getName()));
				MigrationUtils.addInlineSchema(context, bodyElement);
			}
		} else if (messageType.equalsIgnoreCase(MessageType.TEXT.getLiteral())) {
			model.setMessageType(MessageType.TEXT);
		} else if (messageType
				.equalsIgnoreCase(MessageType.XML_TEXT.getLiteral())) {
			model.setMessageType(MessageType.XML_TEXT);
			// XML text passes false as the first flag. Otherwise it is handled like the map and
			// stream branches.
			XSDElementDeclaration bodyElement = JMSInlineSchemaHelper.findElementDeclation((IBw6MigrationContext)context, props, activityReport,	"OutDataxsdString", false, false);
			if (bodyElement != null) {
				model.setBodyTypeQName(new QName(bodyElement
						.getTargetNamespace(), bodyElement.getName()));
				MigrationUtils.addInlineSchema(context, bodyElement);
			}
		}

				
		// The topic selector comes from key 18 and the receive timeout from key 30, not from the
		// queue migrator's keys 15 and 17.
		model.setMessageSelector(props.getPropertyValueAsString((byte) 18));
		model.setReceiveTimeout(PropertyUtils.getPropertyValue(context, props,
				(byte) 30, Integer.class));
		
		// The connection is resolved from the path in key 11, using the default resource name
		// constant and the connection-factory type QName.
		model.setConnectionReference( MigrationUtils.createResourceReference(context, props.getPropertyValueAsString((byte) 11),JMSMigrationConstants.JMS_CONNECTION_RESOURCE_DEFAULT_NAME,JMSPackage.JMS_CONNECTION_FACTORY_TYPE_QNAME ));
			
		return model;
	}
	
	@Override
	public Map<Byte, EAttribute> migrateActivity(ConfigProps configProps,
			ActivityReport activityReport)
			throws UnSupportedMigrationException {
		// This map includes the topic-only keys 14, 15 and 16 next to the destination, timeout and
		// selector keys. A new map is built on every call.
		Map<Byte, EAttribute> gvMap = new HashMap<Byte, EAttribute>();
		// Property Mapping - BW5x property Key <=> BW6x meta model property
	  gvMap.put((byte) 12,  JmsPackage.eINSTANCE.getJMSReceiverConfiguration_DestinationName ());
	  gvMap.put((byte) 14,  JmsPackage.eINSTANCE.getJMSReceiver_DurableSubscriber ());
	  gvMap.put((byte) 15,  JmsPackage.eINSTANCE.getJMSReceiver_SubscriptionName ());
	  gvMap.put((byte) 16,  JmsPackage.eINSTANCE.getJMSReceiver_IsNoLocal ());
      gvMap.put((byte) 30,  JmsPackage.eINSTANCE.getJMSReceiver_ReceiveTimeout ());
      gvMap.put((byte) 18,  JmsPackage.eINSTANCE.getJMSReceiverConfiguration_MessageSelector ());
      
		return gvMap;
	}
	
	
	
	/**
	 * gets the acknowledge mode attribute
	 */
	private AckMode getAckMode(IMigrationContext context, ConfigProps props,
			JMSSignalIn model) {
		// Key 17 holds the topic ack mode. When it is null the method returns null, and parse
		// errors reach the caller's fallback.
		String ackModeStr = props
				.getPropertyValueAsString((byte) 17);
		AckMode mode = null;
		if (ackModeStr != null) {

			// For a global-variable reference, the bound process property's default value is
			// parsed as an integer if its type's local part is "int", and matched by name
			// otherwise.
			if (MigrationUtils.isGlobalVariableReference(ackModeStr)) {

				ProcessProperty processProperty = MigrationUtils
						.getProcessPropertyForGlobalVariable(context,
								ackModeStr, JmsPackage.eINSTANCE
										.getJMSReceiverConfiguration_AckMode());

				if (processProperty.getType().getLocalPart()
						.equalsIgnoreCase("int")) {
					int ackMode = Integer.parseInt(processProperty
							.getDefaultValue());
					mode = AckModeHelper.getAckModeByValue(ackMode);
				} else {
					mode = AckModeHelper.getAckModeByName(processProperty
							.getDefaultValue());
				}
			} else {
				// A literal must parse as an integer. For example, "2" becomes 2 and is mapped
				// through getAckModeByValue.
				int ackMode = Integer.parseInt(ackModeStr);
				mode = AckModeHelper.getAckModeByValue(ackMode);
			}

		}
		return mode;
	}
}
