/*
 * Turns the settings of a BW5 JMS topic-publish activity into a BW6 JMSSenderActivityConfiguration
 * whose messaging style is always TOPIC. The first migrateActivity reads each setting from
 * ConfigProps by a byte key, converts or maps it, and sets it on the new object. For map, stream
 * and XML text message types it also finds an inline element declaration, uses it as the body type
 * and adds its schema to the context. Application properties become a namespaced QName reference
 * plus a schema import, and the connection factory becomes a resource reference. The second
 * migrateActivity only reports which property keys feed which model attributes.
 */
package com.tibco.bw.tools.migrator.v6.palette.jms.senders;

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
import com.tibco.bw.tools.migrator.v6.palette.jms.JMSMigrationConstants;
import com.tibco.bw.tools.migrator.v6.palette.jms.utils.JMSInlineSchemaHelper;
import com.tibco.bw.tools.migrator.v6.utils.Bw6MigratorUtils;
import com.tibco.pe.model.ActivityReport;

import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDElementDeclaration;

public class JMSTopicPublisherMigrator implements
        IBw5xActivityTypeMigrator, IBw5xActivityTypeResourceReferenceMigrator {

    @Override
    public EObject migrateActivity(IMigrationContext context, ConfigProps props, ActivityReport report) throws UnSupportedMigrationException {
        
        String activityName = props.getPropertyValueAsString((byte) 0);
        ILogger logger = context.getLogger();
        logger.debug("Migrating JMS Send Activity activity with name "
                + activityName);        
        JMSSenderActivityConfiguration jmsSenderActivityConfig = JmsFactory.eINSTANCE.createJMSSenderActivityConfiguration();
        
        String destName = props.getPropertyValueAsString((byte) 12);        
        jmsSenderActivityConfig.setDestinationName(destName);
        
        // Integer.parseInt throws NumberFormatException for null as well as for non-numeric text,
        // so a missing expiration is also left unset; "5000" sets 5000, while "abc" sets nothing.
        String sExpiration = props.getPropertyValueAsString((byte) 16);         
            try {
                java.lang.Integer jmsExpiration = java.lang.Integer.parseInt(sExpiration);                
                jmsSenderActivityConfig.setJmsExpiration(jmsExpiration);
            } catch (NumberFormatException e) {
               //An unparseable expiration is left unset
            }
        
        // The style is fixed to TOPIC whatever the properties say; priority, reply-to queue and
        // type are copied as raw strings with no checking.
        jmsSenderActivityConfig.setMessagingStyle(MessagingStyle.TOPIC);
        jmsSenderActivityConfig.setPriority(props.getPropertyValueAsString((byte) 17));
        jmsSenderActivityConfig.setReplyToQueue(props.getPropertyValueAsString((byte) 14));        
        jmsSenderActivityConfig.setType(props.getPropertyValueAsString((byte) 18));
        
        String sDeliveryMode = props.getPropertyValueAsString((byte) 15);        
        // Delivery mode maps by number: "2" gives PERSISTENT and "1" gives NON_PERSISTENT. Any
        // other number, such as "0", gives TIBCO_EMS_RELIABLE_DELIVERY, and so does null or
        // non-numeric text through the catch below.
        try {
            int mode = Integer.parseInt(sDeliveryMode);
            if(mode == 2)
                jmsSenderActivityConfig.setDeliveryMode(DeliveryMode.PERSISTENT);
            else if(mode == 1)
                jmsSenderActivityConfig.setDeliveryMode(DeliveryMode.NON_PERSISTENT);
            else
                jmsSenderActivityConfig.setDeliveryMode(DeliveryMode.TIBCO_EMS_RELIABLE_DELIVERY);
        } catch (NumberFormatException e) {
            jmsSenderActivityConfig.setDeliveryMode(DeliveryMode.TIBCO_EMS_RELIABLE_DELIVERY);
        }               
        
        //Specify MessageType        
        String sMessageType = props.getPropertyValueAsString((byte) 13);
        // Each branch compares case-insensitively with an enum literal; a value that matches none
        // of them, like null, leaves the message type unset.
        if(sMessageType == null){
            //An absent message type is left unset
        }else if(sMessageType.equalsIgnoreCase(MessageType.BYTES.getLiteral())){            
            jmsSenderActivityConfig.setMessageType(MessageType.BYTES);                
        }else if(sMessageType.equalsIgnoreCase(MessageType.MAP.getLiteral())){
            jmsSenderActivityConfig.setMessageType(MessageType.MAP);
            // The cast requires the context to be an IBw6MigrationContext, or a ClassCastException
            // is thrown; the declaration found supplies the body type QName (target namespace and
            // name), and its schema is added inline to the context.
            XSDElementDeclaration xsdElementDecl = JMSInlineSchemaHelper.findElementDeclation((IBw6MigrationContext)context, props, report, "InDataxsdString", true, false);
            jmsSenderActivityConfig.setBodyTypeQName(new QName(xsdElementDecl.getTargetNamespace(), xsdElementDecl.getName()));
            MigrationUtils.addInlineSchema(context, xsdElementDecl);
        }else if(sMessageType.equalsIgnoreCase(MessageType.OBJECT.getLiteral())){
            jmsSenderActivityConfig.setMessageType(MessageType.OBJECT);
        }else if(sMessageType.equalsIgnoreCase(MessageType.OBJECT_REF.getLiteral())){
            jmsSenderActivityConfig.setMessageType(MessageType.OBJECT_REF);           
        }else if(sMessageType.equalsIgnoreCase(MessageType.SIMPLE.getLiteral())){
        	jmsSenderActivityConfig.setMessageType(MessageType.SIMPLE);
        }else if(sMessageType.equalsIgnoreCase(MessageType.STREAM.getLiteral())){
        	jmsSenderActivityConfig.setMessageType(MessageType.STREAM);    
        	XSDElementDeclaration xsdElementDecl = JMSInlineSchemaHelper.findElementDeclation((IBw6MigrationContext)context, props, report, "InDataxsdString", true, false);
            jmsSenderActivityConfig.setBodyTypeQName(new QName(xsdElementDecl.getTargetNamespace(), xsdElementDecl.getName()));
            MigrationUtils.addInlineSchema(context, xsdElementDecl);    
        }else if(sMessageType.equalsIgnoreCase(MessageType.TEXT.getLiteral())){
            jmsSenderActivityConfig.setMessageType(MessageType.TEXT);
        }else if(sMessageType.equalsIgnoreCase(MessageType.XML_TEXT.getLiteral())){
        	jmsSenderActivityConfig.setMessageType(MessageType.XML_TEXT);           
        	// Same lookup as the MAP and STREAM branches, except that the first boolean flag is
        	// false.
        	XSDElementDeclaration xsdElementDecl = JMSInlineSchemaHelper.findElementDeclation((IBw6MigrationContext)context, props, report, "InDataxsdString", false, false);
            jmsSenderActivityConfig.setBodyTypeQName(new QName(xsdElementDecl.getTargetNamespace(), xsdElementDecl.getName()));
            MigrationUtils.addInlineSchema(context, xsdElementDecl);
        }        
        
        String appProps = props.getPropertyValueAsString((byte) 19);
        // Null, empty or whitespace-only values are skipped, so no reference or import is created.
        if ( appProps != null && !"".equals(appProps.trim()))
        {
        	String appPropResourcename = appProps;
        	// The resource name is the text between the last slash and the last dot, with spaces
        	// removed: "/Shared/App Props.sharedjmsapp" gives "AppProps". A value without a slash
        	// or without a dot is used unchanged.
        	if ( appProps.indexOf("/") != -1 && appProps.indexOf(".") != -1 )
        		appPropResourcename = appProps.substring(appProps.lastIndexOf("/")+1, appProps.lastIndexOf(".")).replace(" ", "").trim();
        		        	
        	// The same namespace goes into the QName reference and into the schema import below,
        	// which ties the two together.
        	String ns = "http://ns.tibco.com/jms/appProp/" + appPropResourcename;
        	QName resouceRefName = new QName(ns, appPropResourcename);
        	jmsSenderActivityConfig.setAppPropertiesReference(resouceRefName);
        	
        	// The import location comes from the full property value, not from the shortened name:
        	// it is passed through makeNCName, and any ".sharedjmsapp" in the result is replaced
        	// with ".xsd".
        	String appPropsOld = NCNameUtils.makeNCName(appProps);
        	String appPropsNew = appPropsOld.replace(".sharedjmsapp", ".xsd");
        	Bw6MigratorUtils.addImportForSchema(context, appPropsNew, ns);
        }            
        
        //Create a jms connection Shared resource.
        String cf = props.getPropertyValueAsString((byte) 11);
        // The connection factory property becomes a reference to a JMS connection factory shared
        // resource, with JMS_CONNECTION_RESOURCE_DEFAULT_NAME passed as the default name.
        jmsSenderActivityConfig.setConnectionReference(MigrationUtils.createResourceReference(context, cf, JMSMigrationConstants.JMS_CONNECTION_RESOURCE_DEFAULT_NAME, JMSPackage.JMS_CONNECTION_FACTORY_TYPE_QNAME));        
        return jmsSenderActivityConfig;
    }
    
    /**
     * Each call returns a new map that links only the destination-name and reply-to-queue keys,
     * which the other overload copies with setDestinationName and setReplyToQueue, to their
     * JMSSenderActivityConfiguration attributes.
     */
    @Override
    public Map<Byte, EAttribute> migrateActivity(ConfigProps props, ActivityReport report) throws UnSupportedMigrationException {
        Map<Byte, EAttribute> gvMap = new HashMap<Byte, EAttribute>();
        gvMap.put((byte) 12, JmsPackage.eINSTANCE.getJMSSenderActivityConfiguration_DestinationName());        
        gvMap.put((byte) 14, JmsPackage.eINSTANCE.getJMSSenderActivityConfiguration_ReplyToQueue());        
        return gvMap;
    }
}
