/*
 * Converts a queue requestor activity into a JMSRequestReplyActivity fixed to queue messaging
 * style, and reports which property feeds a model attribute. The three-argument migrateActivity
 * copies destination, JMS type, priority, expiration and delivery mode from numbered properties.
 * It then attaches input and output inline body schemas for MAP, STREAM and XML_TEXT messages,
 * imports an application properties schema when one is referenced, and links the JMS connection
 * resource last. The two-argument migrateActivity does not depend on the other one. It returns a
 * one-entry map from property 12 to the destination name attribute.
 */
package com.tibco.bw.tools.migrator.v6.palette.jms.requestreply;

import com.tibco.bw.migration.IBw5xActivityTypeMigrator;
import com.tibco.bw.migration.IBw5xActivityTypeResourceReferenceMigrator;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.palette.jms.model.jms.DeliveryMode;
import com.tibco.bw.palette.jms.model.jms.JMSRequestReplyActivity;
import com.tibco.bw.palette.jms.model.jms.JmsFactory;
import com.tibco.bw.palette.jms.model.jms.JmsPackage;
import com.tibco.bw.palette.jms.model.jms.MessageType;
import com.tibco.bw.palette.jms.model.jms.MessagingStyle;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.sharedresource.model.jms.JMSPackage;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.palette.jms.JMSMigrationConstants;
import com.tibco.bw.tools.migrator.v6.palette.jms.utils.JMSInlineSchemaHelper;
import com.tibco.bw.tools.migrator.v6.utils.Bw6MigratorUtils;
import com.tibco.pe.model.ActivityReport;
import com.tibco.zion.common.internal.XSDHelper;

import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDElementDeclaration;

public class JMSQueueRequestorMigrator implements IBw5xActivityTypeMigrator,IBw5xActivityTypeResourceReferenceMigrator {

	/**
	 * Builds the request-reply model from ConfigProps and the activity report. It needs the
	 * context to be an IBw6MigrationContext when a schema-bearing message type is met.
	 */
	@Override
    public EObject migrateActivity(IMigrationContext context,
                                   ConfigProps configProps, ActivityReport activityReport)
			throws UnSupportedMigrationException {
		String activityName = configProps
				.getPropertyValueAsString((byte) 0);
		ILogger log = context.getLogger();
		log.debug("Migrating JMS Queue Requestor activity with name "
				+ activityName);
		JMSRequestReplyActivity activity = JmsFactory.eINSTANCE
		        .createJMSRequestReplyActivity();

		//populate JMS Request Reply Activity
		activity.setMessagingStyle(MessagingStyle.QUEUE);

		activity.setDestinationName(configProps.getPropertyValueAsString((byte) 12));
		activity.setJmsType(configProps.getPropertyValueAsString((byte) 17));
		//populating the Priority taking value as is
		activity.setPriority(configProps.getPropertyValueAsString((byte) 16));
		try { 
			// Expiration is stored as parsed, with no scaling. Unparsable text leaves the model's
			// own default in place.
			int expiration = Integer.parseInt(configProps.getPropertyValueAsString((byte) 15));
			activity.setJmsExpiration(expiration);
		} catch (NumberFormatException e) {
			//keep the default value 
		}
		try {
			// Unparsable text leaves the model's delivery mode untouched, whereas the reply
			// migrator falls back to PERSISTENT. Among parsed numbers, 2 gives PERSISTENT, 1 gives
			// NON_PERSISTENT, and any other value gives TIBCO_EMS_RELIABLE_DELIVERY.
			int currentDeliveryModePropVal = Integer.parseInt(configProps.getPropertyValueAsString((byte) 14));
			if(currentDeliveryModePropVal ==2){
				activity.setDeliveryMode(DeliveryMode.PERSISTENT);
			}else if(currentDeliveryModePropVal==1){
				activity.setDeliveryMode(DeliveryMode.NON_PERSISTENT);
			}else{
				activity.setDeliveryMode(DeliveryMode.TIBCO_EMS_RELIABLE_DELIVERY);
			}
		} catch (NumberFormatException e) {
			//keep the default value 
		}
		//populating the MessageType using PropertyID 13
		String messageType = configProps.getPropertyValueAsString((byte) 13);
		// Comparison ignores case. An unmatched type leaves the message type unset.
		if(messageType.equalsIgnoreCase(MessageType.BYTES.getLiteral())){
			activity.setMessageType(MessageType.BYTES);
		}else if(messageType.equalsIgnoreCase(MessageType.MAP.getLiteral())){
			activity.setMessageType(MessageType.MAP);
			XSDElementDeclaration schemaOut = JMSInlineSchemaHelper.findElementDeclation((IBw6MigrationContext)context, configProps, activityReport, "OutDataxsdString", true, false);
			if(schemaOut!=null) {
				// The QName and the schema both receive the "-output" suffix. The QName is built
				// from the namespace before the rename, so it matches the value passed to
				// updateTargetNamespace; for example, urn:a becomes urn:a-output in both.
				activity.setOutputBodyTypeQName(new QName(schemaOut.getTargetNamespace()+"-output", schemaOut.getName()));
				XSDHelper.INSTANCE.updateTargetNamespace(schemaOut.getSchema(), schemaOut.getTargetNamespace()+"-output");
				MigrationUtils.addInlineSchema(context, schemaOut);
			}
			// The input schema keeps its namespace. Each schema is only used and registered when
			// found, so a missing one is skipped.
			XSDElementDeclaration schemaIn = JMSInlineSchemaHelper.findElementDeclation((IBw6MigrationContext)context, configProps, activityReport, "InDataxsdString", true, false);
			if(schemaIn!=null) {
				activity.setInputBodyTypeQName(new QName(schemaIn.getTargetNamespace(), schemaIn.getName()));
				MigrationUtils.addInlineSchema(context, schemaIn);
			}

		}else if(messageType.equalsIgnoreCase(MessageType.OBJECT.getLiteral())){
			activity.setMessageType(MessageType.OBJECT);
		}else if(messageType.equalsIgnoreCase(MessageType.OBJECT_REF.getLiteral())){
			activity.setMessageType(MessageType.OBJECT_REF);
		}else if(messageType.equalsIgnoreCase(MessageType.SIMPLE.getLiteral())){
			activity.setMessageType(MessageType.SIMPLE);
		}else if(messageType.equalsIgnoreCase(MessageType.STREAM.getLiteral())){
			activity.setMessageType(MessageType.STREAM);
			XSDElementDeclaration schemaOut = JMSInlineSchemaHelper.findElementDeclation((IBw6MigrationContext)context, configProps, activityReport, "OutDataxsdString", true, false);
			if(schemaOut!=null) {
				// The same output renaming is applied here as in the MAP branch.
				activity.setOutputBodyTypeQName(new QName(schemaOut.getTargetNamespace()+"-output", schemaOut.getName()));
				XSDHelper.INSTANCE.updateTargetNamespace(schemaOut.getSchema(), schemaOut.getTargetNamespace()+"-output");
				MigrationUtils.addInlineSchema(context, schemaOut);
			}
			XSDElementDeclaration schemaIn = JMSInlineSchemaHelper.findElementDeclation((IBw6MigrationContext)context, configProps, activityReport, "InDataxsdString", true, false);
			if(schemaIn!=null) {
				activity.setInputBodyTypeQName(new QName(schemaIn.getTargetNamespace(), schemaIn.getName()));
				MigrationUtils.addInlineSchema(context, schemaIn);
			}
		}else if(messageType.equalsIgnoreCase(MessageType.TEXT.getLiteral())){
			activity.setMessageType(MessageType.TEXT);
		}else if(messageType.equalsIgnoreCase(MessageType.XML_TEXT.getLiteral())){
			activity.setMessageType(MessageType.XML_TEXT);
			// XML_TEXT uses the overload with an extra "output" or "input" argument and a false
			// first flag. No namespace suffix is added.
			XSDElementDeclaration schemaOut = JMSInlineSchemaHelper.findElementDeclation((IBw6MigrationContext)context, configProps, activityReport, "OutDataxsdString", "output",false, false);
			if(schemaOut!=null) {
				activity.setOutputBodyTypeQName(new QName(schemaOut.getTargetNamespace(), schemaOut.getName()));
				MigrationUtils.addInlineSchema(context, schemaOut);
			}
			XSDElementDeclaration schemaIn = JMSInlineSchemaHelper.findElementDeclation((IBw6MigrationContext)context, configProps, activityReport, "InDataxsdString", "input",false, false);
			if(schemaIn!=null) {
				activity.setInputBodyTypeQName(new QName(schemaIn.getTargetNamespace(), schemaIn.getName()));
				MigrationUtils.addInlineSchema(context, schemaIn);
			}

		}
		
		 //AppProperties
        String appPropRef=configProps.getPropertyValueAsString((byte) 18);
        // A null or blank reference skips the application properties setup.
        if(appPropRef!=null && !"".equals(appPropRef.trim())){
        	// The namespace name is the text between the last "/" and the last ".", with spaces
        	// removed. For example, "/Resources/My Props.sharedjmsapp" gives "MyProps".
        	String namespaceName=appPropRef.substring(appPropRef.lastIndexOf("/")+1, appPropRef.lastIndexOf(".")).replace(" ", "").trim();
        	String namespaceURI="http://ns.tibco.com/jms/appProp/"+namespaceName;
        	QName apQName=new QName(namespaceURI, namespaceName);
        	activity.setAppProps(apQName);
        	//import appprops schema
			String schemaName = NCNameUtils
					.makeNCName(appPropRef).replace(".sharedjmsapp", ".xsd");
			// A failed schema import is logged, and migration of the activity continues.
			try {
				// The schema file name comes from the NCName form of the reference, with
				// ".sharedjmsapp" replaced by ".xsd".
				Bw6MigratorUtils.addImportForSchema(context, schemaName, namespaceURI);
			} catch (Exception e) {
				log.error("Failed to import application properties schema " + schemaName
						+ " for activity " + activityName + ": " + e);
				e.printStackTrace();
			}
        	
        }
        
		// The connection reference is created from property 11, using the default JMS connection
		// resource name and the connection factory type QName.
		final String connectionResourceRefId = configProps.getPropertyValueAsString((byte) 11);
		activity.setConnectionReference(MigrationUtils
		        .createResourceReference(context, connectionResourceRefId,
		                JMSMigrationConstants.JMS_CONNECTION_RESOURCE_DEFAULT_NAME,
		                JMSPackage.JMS_CONNECTION_FACTORY_TYPE_QNAME));
		return activity;

	}

    /**
     * Returns a new map with one entry, from property 12 (read above as the destination name) to
     * the model's DestinationName attribute.
     */
    @Override
    public Map<Byte, EAttribute> migrateActivity(ConfigProps configProps, ActivityReport activityReport)
            throws UnSupportedMigrationException {
        Map<Byte, EAttribute> modelPropOutputGVs = new HashMap<Byte, EAttribute>();
        modelPropOutputGVs.put((byte) 12, JmsPackage.eINSTANCE.getJMSRequestReplyActivity_DestinationName());
        return modelPropOutputGVs;
    }
}
