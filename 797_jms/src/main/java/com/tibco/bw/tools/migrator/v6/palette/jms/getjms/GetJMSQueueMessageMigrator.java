/*
 * Converts a BW5 Get JMS Queue Message activity's config properties into a BW6 GetJMSQueueMessage
 * model. The first migrateActivity reads properties by byte index and sets destination, selector,
 * queue messaging style, message type, acknowledgement mode, an application-properties QName and a
 * connection resource reference on the model. For some message types it also sets an inline body
 * schema. The second overload returns which property indexes map to which receiver-configuration
 * attributes, covering the destination and selector entries that the first one copies.
 */
package com.tibco.bw.tools.migrator.v6.palette.jms.getjms;

import com.tibco.bw.migration.IBw5xActivityTypeMigrator;
import com.tibco.bw.migration.IBw5xActivityTypeResourceReferenceMigrator;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.palette.jms.model.jms.AckMode;
import com.tibco.bw.palette.jms.model.jms.GetJMSQueueMessage;
import com.tibco.bw.palette.jms.model.jms.JmsFactory;
import com.tibco.bw.palette.jms.model.jms.JmsPackage;
import com.tibco.bw.palette.jms.model.jms.MessageType;
import com.tibco.bw.palette.jms.model.jms.MessagingStyle;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.sharedresource.model.jms.JMSPackage;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.palette.jms.JMSMigrationConstants;
import com.tibco.bw.tools.migrator.v6.palette.jms.utils.JMSInlineSchemaHelper;
import com.tibco.pe.model.ActivityReport;

import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDElementDeclaration;

@SuppressWarnings("PMD.LongVariable")
public class GetJMSQueueMessageMigrator implements  IBw5xActivityTypeMigrator, IBw5xActivityTypeResourceReferenceMigrator 
{
 
	
     static final int TRANSACTIONAL_ACKNOWLEDGE = 4;
     /**
      * Ack-mode codes matched in migrateActivity's switch: 23 maps to EMS explicit, and 24 (below)
      * maps to EMS explicit dups-OK.
      */
     static final int JMS_ACK_MODE_TIBEMS_EXPLICIT_VALUE = 23;
     static final int LOCAL_TRANSACTIONAL_ACKNOWLEDGE = 5;
     static final int JMS_ACK_MODE_TIBEMS_EXPLICIT_DUPS_OK_VALUE = 24;
	
    @SuppressWarnings({"PMD.UnnecessaryLocalBeforeReturn","PMD.CyclomaticComplexity"})
	public EObject migrateActivity(IMigrationContext context, ConfigProps props, ActivityReport report)
            throws UnSupportedMigrationException 
	{
		String name = props.getPropertyValueAsString((byte) 0);
		
		ILogger logger = context.getLogger();
		logger.debug("Migrating Get JMS Queue Message Activity activity with name " + name);
		
		GetJMSQueueMessage model = JmsFactory.eINSTANCE.createGetJMSQueueMessage();
		
		model.setDestinationName(props.getPropertyValueAsString((byte) 12));
		model.setMessageSelector(props.getPropertyValueAsString((byte) 15));
		
		model.setMessagingStyle(MessagingStyle.QUEUE);
		
		// Must be non-null, because equalsIgnoreCase is called on it; it is matched
		// case-insensitively against each MessageType literal, and an unmatched value leaves the
		// message type not set here.
		String messageType = props.getPropertyValueAsString((byte) 13);
		

		if (messageType.equalsIgnoreCase(MessageType.BYTES.getLiteral())) {
			model.setMessageType(MessageType.BYTES);
		}
		else if (messageType.equalsIgnoreCase(MessageType.MAP.getLiteral())) 
		{
			model.setMessageType(MessageType.MAP);
			
			// MAP, STREAM and XML_TEXT look up a body element under OutDataxsdString. The cast
			// requires the context to be an IBw6MigrationContext, or a ClassCastException is
			// thrown.
			final XSDElementDeclaration bodyElement =
			JMSInlineSchemaHelper.findElementDeclation((IBw6MigrationContext)context, props, report, "OutDataxsdString", true, false);
			
			// When found, the element's namespace and name become the body type QName and its
			// schema is added inline to the context; a null result leaves the body type unset.
			if (bodyElement != null)
			{
				model.setBodyTypeQName(new QName(bodyElement.getTargetNamespace(), bodyElement.getName()));
				MigrationUtils.addInlineSchema(context, bodyElement);
			}
		} 
		else if (messageType.equalsIgnoreCase(MessageType.OBJECT.getLiteral())) 
		{
			model.setMessageType(MessageType.OBJECT);
		}
		else if (messageType.equalsIgnoreCase(MessageType.OBJECT_REF.getLiteral())) 
		{
			model.setMessageType(MessageType.OBJECT_REF);
		}
		else if  (messageType.equalsIgnoreCase(MessageType.SIMPLE.getLiteral())) 
		{
			model.setMessageType(MessageType.SIMPLE);
		}
		else if  (messageType.equalsIgnoreCase(MessageType.STREAM.getLiteral())) 
		{
			model.setMessageType(MessageType.STREAM);
			
			final XSDElementDeclaration bodyElement =
			JMSInlineSchemaHelper.findElementDeclation((IBw6MigrationContext)context, props, report, "OutDataxsdString", true, false);
			
			if (bodyElement != null)
			{
				model.setBodyTypeQName(new QName(bodyElement.getTargetNamespace(), bodyElement.getName()));
				MigrationUtils.addInlineSchema(context, bodyElement);
			}
		}
		else if  (messageType.equalsIgnoreCase(MessageType.TEXT.getLiteral())) 
		{
			model.setMessageType(MessageType.TEXT);
		}
		else if  (messageType.equalsIgnoreCase(MessageType.XML_TEXT.getLiteral())) 
		{
			model.setMessageType(MessageType.XML_TEXT);
			final XSDElementDeclaration bodyElement =
			JMSInlineSchemaHelper.findElementDeclation((IBw6MigrationContext)context, props, report, "OutDataxsdString", false, false);
			
			if (bodyElement != null)
			{
				model.setBodyTypeQName(new QName(bodyElement.getTargetNamespace(), bodyElement.getName()));
				MigrationUtils.addInlineSchema(context, bodyElement);
			}
		}
		
		// Throws NumberFormatException if the value at index 14 is not an integer string.
		int ackMode = Integer.parseInt(props.getPropertyValueAsString((byte) 14));

		
		// Codes 1, 2, 3, 23 and 24 map to AUTO, CLIENT, DUPS_OK, EMS explicit and EMS explicit
		// dups-OK. Any other code, such as 4, leaves the ack mode as the model was created.
		switch (ackMode) 
		{
		case 1:
			model.setAckMode(AckMode.AUTO);
			break;

		case 2:
			model.setAckMode(AckMode.CLIENT);
			break;

		case 3:
			model.setAckMode(AckMode.DUPS_OK);
			break;

		case JMS_ACK_MODE_TIBEMS_EXPLICIT_VALUE:
			model.setAckMode(AckMode.TIBCOEMSEXPLICIT);
			break;

		case JMS_ACK_MODE_TIBEMS_EXPLICIT_DUPS_OK_VALUE:	
			model.setAckMode(AckMode.TIBCOEMSEXPLICITDUPSOK);
			break;

		default:
			break;
		}

		
		String appPropsRef = props.getPropertyValueAsString((byte) 16);
		// A null or blank reference skips the application-properties QName entirely.
		if(appPropsRef != null && !"".equals(appPropsRef.trim())){
		       
		    String resourceName= appPropsRef;
		    // Only a value containing both a slash and a dot is cut down to a bare name: for
		    // example, /Shared/App Props.x gives the text between the last slash and the last dot,
		    // App Props, which becomes AppProps once spaces are removed.
		    if(appPropsRef.indexOf("/")!=-1 && appPropsRef.indexOf(".")!=-1){
                   // Use the resource file name without folder, extension and spaces
                   resourceName=appPropsRef.substring(appPropsRef.lastIndexOf("/")+1,appPropsRef.lastIndexOf(".")).replace(" ", "").trim();
                   
		    }
		    
		    // Both the namespace and the local part end with resourceName, so AppProps yields
		    // local name AppProps under the appProp namespace followed by /AppProps.
		    String ns="http://ns.tibco.com/jms/appProp/"+resourceName;
		    QName appProps=new QName(ns,resourceName);
		    model.setAppPropsReference(appProps);

		}
		
		String connectionName = props.getPropertyValueAsString((byte) 11);
		
		// The reference is built from the connection name at index 11, the default JMS connection
		// resource name and the connection factory type QName.
		model.setConnectionReference(MigrationUtils
				.createResourceReference(context, 
						connectionName, 
						JMSMigrationConstants.JMS_CONNECTION_RESOURCE_DEFAULT_NAME, 
						JMSPackage.JMS_CONNECTION_FACTORY_TYPE_QNAME));		

		return model;
	}
	
	
   
    /**
     * Only indexes 12 and 15 are mapped, and a new map is built on each call; props and report are
     * not read.
     */
    public Map<Byte, EAttribute> migrateActivity(ConfigProps props, final ActivityReport report)
            throws UnSupportedMigrationException
    {
        final Map<Byte, EAttribute> activityGVMap = new HashMap<>();
        activityGVMap.put(Byte.valueOf((byte)12), JmsPackage.eINSTANCE.getJMSReceiverConfiguration_DestinationName());
        activityGVMap.put(Byte.valueOf((byte)15), JmsPackage.eINSTANCE.getJMSReceiverConfiguration_MessageSelector());
        

        return activityGVMap;
    }


	
}
