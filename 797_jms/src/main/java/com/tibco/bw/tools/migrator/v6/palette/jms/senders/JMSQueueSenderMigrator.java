/*
 * Builds a BW6 JMS sender configuration for a BW5 queue send activity from its BW5 config
 * properties, which are read by byte id. Expiration and delivery mode may refer to global
 * variables, in which case the default value of the matching process property is used. The message
 * type selects an enum value, and for map, stream and XML text bodies an inline body schema
 * element is also located. An application-properties reference is resolved to the namespace of a
 * generated schema, and the connection factory reference becomes a new process property.
 */
package com.tibco.bw.tools.migrator.v6.palette.jms.senders;

import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.migration.IBw5xActivityTypeMigrator;
import com.tibco.bw.migration.IBw5xActivityTypeResourceReferenceMigrator;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.palette.jms.model.jms.DeliveryMode;
import com.tibco.bw.palette.jms.model.jms.JMSSenderActivityConfiguration;
import com.tibco.bw.palette.jms.model.jms.JmsFactory;
import com.tibco.bw.palette.jms.model.jms.JmsPackage;
import com.tibco.bw.palette.jms.model.jms.MessageType;
import com.tibco.bw.palette.jms.model.jms.MessagingStyle;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.sharedresource.model.jms.JMSPackage;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.palette.jms.utils.JMSInlineSchemaHelper;
import com.tibco.bw.tools.migrator.v6.utils.Bw6MigratorUtils;
import com.tibco.pe.model.ActivityReport;
import com.tibco.plugin.share.jms.impl.JMSDataConstants;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.bpel.model.util.XSDUtil;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.util.XSDResourceImpl;

/**
 * JMSQueueSenderMigrator is a implementation of the interface
 * IBw5xActivityTypeMigrator. The interface can be used for migration of the BW5
 * to BW6 JMS Send Queue activity, it will create the JMSSenderActivityConfiguration
 * model and set the same with the BW 6 properties accordingly.
 */

public class JMSQueueSenderMigrator implements IBw5xActivityTypeMigrator, IBw5xActivityTypeResourceReferenceMigrator {

	/**
	 * 
	 * Migrate from BW5 ConfigProp to BW6 Model (JMSSenderActivityConfiguration)
	 * of JMSQueue Send activity.
	 * 
	 * @param context
	 *            The migration context which is needed to execute this migrator
	 * @param props
	 *            ConfigProps values of the BW5 activity
	 * @param report
	 *            ActivityReport of the BW5 activity
	 * 
	 * @return JMSSenderActivityConfiguration
	 */
	@Override
	public EObject migrateActivity(IMigrationContext context, ConfigProps props, ActivityReport report)
			throws UnSupportedMigrationException {

		// The name read from id 0 is used only for logging.
		String name = props.getPropertyValueAsString((byte) 0);
		ILogger logger = context.getLogger();
		logger.debug("Migrating JMS Send Activity activity with name " + name);
		JMSSenderActivityConfiguration model = JmsFactory.eINSTANCE.createJMSSenderActivityConfiguration();
		model.setDestinationName(props.getPropertyValueAsString((byte) 12));
		String jmsExpiration = null;
		try {
			// A numeric value is stored directly, and a non-numeric one falls into the catch
			// below.
			jmsExpiration = props.getPropertyValueAsString((byte) 16);
			model.setJmsExpiration(Integer.parseInt(jmsExpiration));

		} catch (NumberFormatException e) {
			// JMS Expiration is refering to Global Variable
			if (MigrationUtils.isGlobalVariableReference(jmsExpiration)) {
				// A global-variable reference is replaced by the default of its process property.
				// If there is no such property, or its default is not an integer, expiration stays
				// unset.
				ProcessProperty processProperty = MigrationUtils.getProcessPropertyForGlobalVariable(context, jmsExpiration);
				if (processProperty != null) {
					jmsExpiration = processProperty.getDefaultValue();
					// set the JMS Expiration only if it does not refer Global
					// Variable
					if (jmsExpiration != null) {
						try {
							model.setJmsExpiration(Integer.parseInt(jmsExpiration));
						} catch (NumberFormatException ex) {
							// do nothing
						}
					}
				}

			}
		}
		model.setMessagingStyle(MessagingStyle.QUEUE);
		model.setPriority(props.getPropertyValueAsString((byte) 17));
		model.setReplyToQueue(props.getPropertyValueAsString((byte) 14));
		model.setType(props.getPropertyValueAsString((byte) 18));
		model.setOverrideTx(props.getPropertyValueAsBoolean((byte) 20));
		String sDeliveryMode = props.getPropertyValueAsString((byte) 15);
		// With no value at id 15, the mode is read from the headers element of the activity's
		// config XML instead.
		if (sDeliveryMode == null) {
			XiNode configParms = report.getActivity().getConfigParms();
			XiNode headers = XiChild.getChild(configParms, JMSDataConstants.JMS_CONFIG_HEADERS);
			String modeCode = XiChild.getString(headers, JMSDataConstants.JMS_HEADER_DELIVERY_MODE_EN1);
			// A global-variable reference is resolved by its variable name to a process property
			// and replaced by that property's default, when the property exists.
			if (MigrationUtils.isGlobalVariableReference(modeCode)) {
				// get hold of property name
				String modeCodePropertyValue = MigrationUtils.getGlobalVariableName(modeCode);
				ProcessProperty processProperty = MigrationUtils.getProcessProperty(context, modeCodePropertyValue);
				if (processProperty != null) {
					// override modeCode
					modeCode = processProperty.getDefaultValue();
				}
			}

			// Names are matched ignoring case, and a non-empty name matching none of them leaves
			// the delivery mode unset.
			if (modeCode != null && modeCode.length() >= 1) {
				if (modeCode.equalsIgnoreCase("PERSISTENT")) {
					model.setDeliveryMode(DeliveryMode.PERSISTENT);
				} else if (modeCode.equalsIgnoreCase("NON_PERSISTENT")) {
					model.setDeliveryMode(DeliveryMode.NON_PERSISTENT);
				} else if (modeCode.equalsIgnoreCase("RELIABLE_DELIVERY")) {
					model.setDeliveryMode(DeliveryMode.TIBCO_EMS_RELIABLE_DELIVERY);
				} else if (modeCode.equalsIgnoreCase("NO_ACKNOWLEDGE")) {
					model.setDeliveryMode(DeliveryMode.TIBCO_EMS_RELIABLE_DELIVERY);
				}
			} else {
				model.setDeliveryMode(DeliveryMode.PERSISTENT); // if no mode is
																// set, set it
																// to
																// persistent
			}

		} else {

			try {
				// Numeric codes: 2 gives PERSISTENT, 1 gives NON_PERSISTENT, and any other
				// integer, such as 0 or 22, gives the reliable-delivery mode. A non-numeric string
				// leaves the mode unset.
				int deliveryMode = Integer.parseInt(sDeliveryMode);
				if (deliveryMode == 2) {
					model.setDeliveryMode(DeliveryMode.PERSISTENT);
				} else {
					if (deliveryMode == 1) {
						model.setDeliveryMode(DeliveryMode.NON_PERSISTENT);
					} else {
						model.setDeliveryMode(DeliveryMode.TIBCO_EMS_RELIABLE_DELIVERY); // default
																					// delivery
																					// mode
					}

				}

			} catch (NumberFormatException e) {
			}
		}

		String messageType = props.getPropertyValueAsString((byte) 13);
		// Types are matched against the enum literals ignoring case, and a value matching none of
		// them leaves the message type unset.
		if (messageType.equalsIgnoreCase(MessageType.BYTES.getLiteral())) {
			model.setMessageType(MessageType.BYTES);
		} else if (messageType.equalsIgnoreCase(MessageType.MAP.getLiteral())) {
			model.setMessageType(MessageType.MAP);

			// This branch uses the helper's result without a null check, so the helper must find
			// an element. The inline schema is added only when the type resolved from the
			// element's QName has a DOM element; otherwise the body QName is cleared again.
			XSDElementDeclaration bodyElement = JMSInlineSchemaHelper.findElementDeclation((IBw6MigrationContext) context, props, report,
					"InDataxsdString", true, false);
			model.setBodyTypeQName(new QName(bodyElement.getTargetNamespace(), bodyElement.getName()));
			XSDTypeDefinition typeDef = XSDUtil.resolveTypeDefinition(bodyElement.getSchema(), model.getBodyTypeQName());
			if (typeDef.getElement() != null) {
				MigrationUtils.addInlineSchema(context, bodyElement);
			} else {
				model.setBodyTypeQName(null);
			}
		} else if (messageType.equalsIgnoreCase(MessageType.OBJECT.getLiteral())) {
			model.setMessageType(MessageType.OBJECT);
		} else if (messageType.equalsIgnoreCase(MessageType.OBJECT_REF.getLiteral())) {
			model.setMessageType(MessageType.OBJECT_REF);
		} else if (messageType.equalsIgnoreCase(MessageType.SIMPLE.getLiteral())) {
			model.setMessageType(MessageType.SIMPLE);
		} else if (messageType.equalsIgnoreCase(MessageType.STREAM.getLiteral())) {
			model.setMessageType(MessageType.STREAM);

			// Stream bodies get the same check as map bodies, through the helper overload that
			// takes an extra empty string argument.
			XSDElementDeclaration bodyElement = JMSInlineSchemaHelper.findElementDeclation((IBw6MigrationContext) context, props, report,
					"InDataxsdString", "", true, false);
			model.setBodyTypeQName(new QName(bodyElement.getTargetNamespace(), bodyElement.getName()));
			XSDTypeDefinition typeDef = XSDUtil.resolveTypeDefinition(bodyElement.getSchema(), model.getBodyTypeQName());
			if (typeDef.getElement() != null) {
				MigrationUtils.addInlineSchema(context, bodyElement);
			} else {
				model.setBodyTypeQName(null);
			}
		} else if (messageType.equalsIgnoreCase(MessageType.TEXT.getLiteral())) {
			model.setMessageType(MessageType.TEXT);
		} else if (messageType.equalsIgnoreCase(MessageType.XML_TEXT.getLiteral())) {
			model.setMessageType(MessageType.XML_TEXT);

			XSDElementDeclaration bodyElement = JMSInlineSchemaHelper.findElementDeclation((IBw6MigrationContext) context, props, report,
					"InDataxsdString", "", false, false);
			// For XML text a missing element is allowed and leaves the body QName unset.
			if (bodyElement != null) {
				model.setBodyTypeQName(new QName(bodyElement.getTargetNamespace(), bodyElement.getName()));
				MigrationUtils.addInlineSchema(context, bodyElement);
			}

		}

		try {
			String appPropsRef = props.getPropertyValueAsString((byte) 19);
			// A missing or blank app-properties reference skips this step.
			if (appPropsRef !=null && !"".equals(appPropsRef.trim())){
				 String resourceName = null;
				// The reference is turned into an NCName, its .sharedjmsapp suffix is swapped for
				// .xsd, and the result is resolved as a file under the target project directory.
				String appPropsresource = NCNameUtils.makeNCName(appPropsRef).replace(".sharedjmsapp", ".xsd");
				URI appPropspath = URI.createFileURI(context.getTargetProjectDir() + appPropsresource);
				Resource resource = null;
				try {
					resource = context.getResourceSet().getResource(appPropspath, true);

					if (resource instanceof XSDResourceImpl) {
						XSDResourceImpl impl = (XSDResourceImpl) resource;
						XSDSchema schema = impl.getSchema();
						if (schema != null && schema.getTargetNamespace() != null) {
							// The last path segment of the schema's target namespace becomes the
							// resource name; for example, a namespace ending in /Orders gives
							// Orders.
							resourceName = schema.getTargetNamespace().substring(schema.getTargetNamespace().lastIndexOf("/") + 1);
						}
					}
				} catch (Exception e) {
					// A load failure is printed and leaves resourceName null, so no app-properties
					// reference is set.
					e.printStackTrace();
				}

				if (resourceName != null) {
					// The reference QName uses the fixed appProp namespace followed by the
					// resource name, with the resource name also as its local part. An import for
					// the schema file and that namespace is then registered through the context.
					String ns = "http://ns.tibco.com/jms/appProp/" + resourceName;
					QName appProps = new QName(ns, resourceName);
					model.setAppPropertiesReference(appProps);
					Bw6MigratorUtils.addImportForSchema(context, appPropsresource, ns);
				}
			}
			
			// Linking runs inside the same try, so an exception from the app-properties step
			// outside the inner try also skips the connection link. Errors are logged, and the
			// partly filled model is still returned.
			linkResource(model, props, props.getPropertyValueAsString((byte) 11), context);
		} catch (Exception e) {
			e.printStackTrace();
			context.getLogger().error(e.getLocalizedMessage(), e);
		}

		return model;

	}
	
	/**
	 * Derives a process property name and value from the shared resource reference and creates a
	 * property of JMS connection factory type. It stores the property's name, not the resource
	 * path, as the connection reference.
	 */
	private void linkResource(JMSSenderActivityConfiguration jmsActivity, ConfigProps configProps, String resourceName, IMigrationContext migrationContext) {
		String propertyName = MigrationUtils.createProcPropNameFromSharResRef(resourceName);
		String propertyValue = MigrationUtils.createProcPropValueFromSharResRef(resourceName);
		ProcessProperty processProperty = MigrationUtils.createProcessProperty(migrationContext, propertyName, JMSPackage.JMS_CONNECTION_FACTORY_TYPE_QNAME, propertyValue);
		jmsActivity.setConnectionReference(processProperty.getName());
	}


	@Override
	public Map<Byte, EAttribute> migrateActivity(ConfigProps props, ActivityReport report) throws UnSupportedMigrationException {
		
		// Pairs each BW5 config id with the model attribute it fills; ids 12 and 14 are the ones
		// read into destination name and reply-to queue by the other migrateActivity.
		Map<Byte, EAttribute> gvMap = new HashMap<Byte, EAttribute>();
		byte configId = (byte) 12;
		EAttribute eAttribute = JmsPackage.eINSTANCE.getJMSSenderActivityConfiguration_DestinationName();
		gvMap.put(configId, eAttribute);
		
		
		configId = (byte) 14;
		eAttribute = JmsPackage.eINSTANCE.getJMSSenderActivityConfiguration_ReplyToQueue();
		gvMap.put(configId, eAttribute);
		
		
		
		return gvMap;
	  }
}
