/*
 * Converts a BW5 JMS topic requestor activity's configuration properties into a BW6 request-reply
 * activity model set to topic messaging. The first migrateActivity reads properties by byte index
 * and copies destination, expiration, type, priority and delivery mode. It then picks the message
 * type, and for map, stream and XML text bodies it registers the input and output element
 * declarations as inline schemas. It also imports the application-properties schema and sets the
 * connection reference. The second migrateActivity only maps one property index to the
 * destination-name attribute.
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

import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDElementDeclaration;

public class JMSTopicRequestorMigrator implements IBw5xActivityTypeMigrator,IBw5xActivityTypeResourceReferenceMigrator {  

	@Override
	public EObject migrateActivity(IMigrationContext context,
			ConfigProps props, ActivityReport report)
			throws UnSupportedMigrationException {
		// Index 0 holds the activity name, which is used here only in the debug log line.
		String name = props.getPropertyValueAsString((byte) 0);
		
		ILogger logger = context.getLogger();
		logger.debug("Migrating JMS Topic Requestor activity with name " + name);
		
		JMSRequestReplyActivity model = JmsFactory.eINSTANCE.createJMSRequestReplyActivity();
			
		// Destination
		model.setMessagingStyle(MessagingStyle.TOPIC);
		// Index 12 is the destination; the second migrateActivity maps this same index to the
		// destination-name attribute, so the two must stay in step.
		String destination = props.getPropertyValueAsString((byte) 12);
		model.setDestinationName( destination);
		
		// JMSExpiration
		try {
			String jmsExpiration = props.getPropertyValueAsString((byte) 15);
			// Integer.parseInt throws NumberFormatException for null as well as for non-numeric
			// text, so an absent or malformed expiration leaves the model's default in place.
			int jmsExpirationValue = Integer.parseInt(jmsExpiration);
			model.setJmsExpiration(jmsExpirationValue);
		} catch(NumberFormatException e) {
			// Ignore an invalid expiration
		}

		// type
		String jmsTypeValue = props.getPropertyValueAsString((byte) 17);
		model.setJmsType(jmsTypeValue);
		
		// Priority
		String priority = props.getPropertyValueAsString((byte) 16);
		model.setPriority(priority);
		
		// Delivery mode
		try {
			String jmsDeliveryMode = props.getPropertyValueAsString((byte) 14);
			// Only 2 and 1 map to persistent and non-persistent; any other integer, for example
			// 22, falls to the reliable-delivery branch, while non-numeric text is caught below
			// and leaves the mode unset.
			int jmsDeliveryModeValue = Integer.parseInt(jmsDeliveryMode);
			
			// DeliveryMode
			if ( jmsDeliveryModeValue == 2 ) {
				// Set to persistent
				model.setDeliveryMode(DeliveryMode.PERSISTENT);
			} else if ( jmsDeliveryModeValue == 1) {
				// Set to non-persistent
				model.setDeliveryMode(DeliveryMode.NON_PERSISTENT);
				
			} else { // TIBCOMS
				model.setDeliveryMode(DeliveryMode.TIBCO_EMS_RELIABLE_DELIVERY);
			}
			
		} catch(NumberFormatException e) {
			// Ignore an invalid delivery mode
		}
		// The text is compared case-insensitively against each message type literal in turn; text
		// matching none leaves the message type unset and registers no body schema.
		String messageType = props.getPropertyValueAsString((byte) 13);
		if (messageType.equalsIgnoreCase(MessageType.BYTES.getLiteral())) {
			model.setMessageType(MessageType.BYTES);
		}else 	if (messageType.equalsIgnoreCase(MessageType.MAP.getLiteral())) {
			model.setMessageType(MessageType.MAP);
			//Extract output schema
			XSDElementDeclaration bodyOutputElement = JMSInlineSchemaHelper.findElementDeclation((IBw6MigrationContext) context, props, report, "OutDataxsdString",true,false);
			// A null result means no element declaration was found for the output data string, so
			// the output body QName stays unset and no inline schema is added.
			if(null != bodyOutputElement){
				model.setOutputBodyTypeQName(new QName(bodyOutputElement.getTargetNamespace(), bodyOutputElement.getName()));
				
				//add inline schema
				MigrationUtils.addInlineSchema(context,bodyOutputElement);
			}
			//Extract input schema
			XSDElementDeclaration bodyInputElement = JMSInlineSchemaHelper.findElementDeclation((IBw6MigrationContext) context, props, report, "InDataxsdString",true,false);
			if(null != bodyInputElement){
				model.setInputBodyTypeQName(new QName(bodyInputElement.getTargetNamespace(), bodyInputElement.getName()));
				
				//add inline schema
				MigrationUtils.addInlineSchema(context,bodyInputElement);
			}
		}else 	if (messageType.equalsIgnoreCase(MessageType.OBJECT.getLiteral())) {
			model.setMessageType(MessageType.OBJECT);
		}else 	if (messageType.equalsIgnoreCase(MessageType.OBJECT_REF.getLiteral())) {
			model.setMessageType(MessageType.OBJECT_REF);
		}else 	if (messageType.equalsIgnoreCase(MessageType.SIMPLE.getLiteral())) {
			model.setMessageType(MessageType.SIMPLE);
		}else 	if (messageType.equalsIgnoreCase(MessageType.STREAM.getLiteral())) {
			model.setMessageType(MessageType.STREAM);
			//Extract output schema
			XSDElementDeclaration bodyOutputElement = JMSInlineSchemaHelper.findElementDeclation((IBw6MigrationContext) context, props, report, "OutDataxsdString",true,false);
			if(null != bodyOutputElement){
				model.setOutputBodyTypeQName(new QName(bodyOutputElement.getTargetNamespace(), bodyOutputElement.getName()));
				
				//add inline schema
				MigrationUtils.addInlineSchema(context,bodyOutputElement);
			}
			//Extract input schema
			XSDElementDeclaration bodyInputElement = JMSInlineSchemaHelper.findElementDeclation((IBw6MigrationContext) context, props, report, "InDataxsdString",true,false);
			if(null != bodyInputElement){
				model.setInputBodyTypeQName(new QName(bodyInputElement.getTargetNamespace(), bodyInputElement.getName()));
				
				//add inline schema
				MigrationUtils.addInlineSchema(context,bodyInputElement);
			}
		}else 	if (messageType.equalsIgnoreCase(MessageType.TEXT.getLiteral())) {
			model.setMessageType(MessageType.TEXT);
		}else 	if (messageType.equalsIgnoreCase(MessageType.XML_TEXT.getLiteral())) {
			model.setMessageType(MessageType.XML_TEXT);
			//Extract output schema
			XSDElementDeclaration bodyOutputElement = JMSInlineSchemaHelper.findElementDeclation((IBw6MigrationContext) context, props, report, "OutDataxsdString","output",false,false);
			// Unlike the map and stream branches, the XML text branch passes "output" and "input"
			// rather than true as the fourth argument to the schema lookup.
			if(null != bodyOutputElement){
				model.setOutputBodyTypeQName(new QName(bodyOutputElement.getTargetNamespace(), bodyOutputElement.getName()));
				
				//add inline schema
				MigrationUtils.addInlineSchema(context,bodyOutputElement);
			}
			//Extract input schema
			XSDElementDeclaration bodyInputElement = JMSInlineSchemaHelper.findElementDeclation((IBw6MigrationContext) context, props, report, "InDataxsdString","input",false,false);
			if(null != bodyInputElement){
				model.setInputBodyTypeQName(new QName(bodyInputElement.getTargetNamespace(), bodyInputElement.getName()));
				
				//add inline schema
				MigrationUtils.addInlineSchema(context,bodyInputElement);
			}
		}

		//App props
		String appPropsRef = props.getPropertyValueAsString((byte) 18);
		// The application-properties reference is optional; when it is absent, no QName is set and
		// no schema import is added.
		if(null!=appPropsRef){
			String resourceName = appPropsRef;
			if(appPropsRef.indexOf("/")!=-1 && appPropsRef.indexOf(".")!=-1){
				// The resource name is the text between the last slash and the last dot, with
				// spaces removed, so "/Resources/My App.sharedjmsapp" gives "My App" and then
				// "MyApp". A reference lacking a slash or a dot is used whole.
				resourceName = appPropsRef.substring( appPropsRef.lastIndexOf("/")+1, appPropsRef.lastIndexOf( "." )).replace(" ", "").trim();			
			}
		
	    	// The same namespace value serves the QName and the schema import below, which keeps
	    	// the two consistent.
	    	String ns = "http://ns.tibco.com/jms/appProp/"+resourceName;
			QName appProps  = new QName(ns, resourceName);
			model.setAppProps(appProps);
			String appPropsresource = NCNameUtils.makeNCName(appPropsRef);
			// The NCName form of the full reference, with its shared-resource suffix swapped for
			// .xsd, is the schema location imported under that namespace.
			appPropsresource = appPropsresource.replace(".sharedjmsapp", ".xsd");
			Bw6MigratorUtils.addImportForSchema(context,appPropsresource, ns);
		}

		
		//set references
		model.setConnectionReference(MigrationUtils.createResourceReference(context, props.getPropertyValueAsString((byte) 11), JMSMigrationConstants.JMS_CONNECTION_RESOURCE_DEFAULT_NAME,JMSPackage.JMS_CONNECTION_FACTORY_TYPE_QNAME));

			
		// The connection reference set just above is built from index 11, with the JMS connection
		// default name and the connection factory type QName passed alongside it.
		return model;
	}
	
    @Override
	public Map<Byte,EAttribute> migrateActivity(ConfigProps props, ActivityReport report) throws UnSupportedMigrationException {
    	// Each call returns a fresh map whose only entry ties index 12 to the destination-name
    	// attribute; the value itself is copied by the context-taking overload.
    	Map<Byte,EAttribute> gvMap = new HashMap<Byte, EAttribute>(); 
    	gvMap.put((byte) 12, JmsPackage.eINSTANCE.getJMSRequestReplyActivity_DestinationName());
    	return gvMap;
	}

}
