/*
 * Converts one pre-6.0 JMS Queue Receiver activity's property set into a new 6.x
 * JMSReceiverEventSource with queue messaging style, reading each setting by its byte property
 * index. migrateActivity fills in the destination, the ack mode (through getAckMode and
 * AckModeHelper), the message type, the selector, the receive timeout, the application-properties
 * reference and the connection resource reference, in that order. For MAP, STREAM and XML_TEXT it
 * also attaches an inline body schema. The other migrateActivity overload reports which property
 * indexes feed which 6.x model attributes. No state is kept between calls; each call builds and
 * returns its own model.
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
import com.tibco.pe.model.TypeReference;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xml.schema.SmParticleTerm;

import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

/**
 * Migrator for pre-BW 6.0 'JMS_Queue_Receiver' activity.
 */
public class JMSQueueReceiverMigrator implements IBw5xActivityTypeMigrator , IBw5xActivityTypeResourceReferenceMigrator{
	
	final static int TRANSACTIONAL_ACKNOWLEDGE=4;
	final static int JMS_ACK_MODE_TIBEMS_EXPLICIT_VALUE=23;
	final static int LOCAL_TRANSACTIONAL_ACKNOWLEDGE=5;
	final static int JMS_ACK_MODE_TIBEMS_EXPLICIT_DUPS_OK_VALUE=24;	

	/**
	 * Logic to migrate the pre-BW 6.0 JMS Queue Receiver Activity
	 */
	public EObject migrateActivity(final IMigrationContext context, final ConfigProps props, ActivityReport activityReport) throws UnSupportedMigrationException {
	
		// Get the name of the activity to be migrated
		final String name = props.getPropertyValueAsString((byte) 0);
		final ILogger logger =context.getLogger();

		// log message to track that the migration is working
		logger.debug("Migrating JMS Queue Receiver Event Source activity with name " + name);

		// create a new empty JMS Queue Receiver Event Source model
		final JMSReceiverEventSource model = JmsFactory.eINSTANCE.createJMSReceiverEventSource();

		// Create the Queue Receiver
		model.setMessagingStyle(MessagingStyle.QUEUE);

		// get the destination name
		model.setDestinationName(props.getPropertyValueAsString((byte) 12));

		// mode is declared outside the try so the CLIENT check below can read it. If getAckMode
		// throws, mode stays null even though the model gets AUTO, so max sessions is not set in
		// that case.
		AckMode mode=null;
		try {
		// Get the Ack Mode
		// AckModeHelper has logic to read the legacy enumeration value and convert the value in  6.x
		 mode=getAckMode(context, props, model);
		 // When property 14 is absent, getAckMode returns null and the model's ack mode is set to
		 // null rather than AUTO.
		 model.setAckMode(mode);
		} catch (Exception e) { // if the value is not an integer, assume the default Auto mode
			model.setAckMode(AckMode.AUTO);
		}
		// Max sessions is copied from property 20 only when the resolved mode is CLIENT; for every
		// other mode it keeps the model's default.
		if(mode==AckMode.CLIENT) {
			model.setMaxSessions(PropertyUtils.getPropertyValue(context, props, (byte) 20, Integer.class));
		}

		// get the message type
		final String messageType = props.getPropertyValueAsString((byte) 13);

		// Property 13 must be non-null because equalsIgnoreCase is called on it. Matching ignores
		// case against each enum literal, and a value that matches none leaves the message type
		// unset.
		if (messageType.equalsIgnoreCase(MessageType.BYTES.getLiteral())) {
			model.setMessageType(MessageType.BYTES);

		} else if (messageType.equalsIgnoreCase(MessageType.MAP.getLiteral())) {
			model.setMessageType(MessageType.MAP);
			// For MAP, the output element declared under the activity's OutDataxsdString becomes
			// the body type, named by the element's target namespace and name. That element's
			// schema is also added to the context as an inline schema. If no element is found, no
			// body type is set.
			XSDElementDeclaration elem = JMSInlineSchemaHelper.findElementDeclation((IBw6MigrationContext) context, props, activityReport, "OutDataxsdString", "", true, false);
			if (elem != null) {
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
			XSDElementDeclaration elem = JMSInlineSchemaHelper.findElementDeclation((IBw6MigrationContext) context, props, activityReport, "OutDataxsdString", "", true, false);
			if (elem != null) {
				model.setBodyTypeQName(new QName(elem.getTargetNamespace(), elem.getName()));
				MigrationUtils.addInlineSchema(context, elem);
			}

		} else if (messageType.equalsIgnoreCase(MessageType.TEXT.getLiteral())) {
			model.setMessageType(MessageType.TEXT);

		} else if (messageType.equalsIgnoreCase(MessageType.XML_TEXT.getLiteral())) {
			model.setMessageType(MessageType.XML_TEXT);
			// XML_TEXT passes false as the first boolean flag, where MAP and STREAM pass true; the
			// rest of the lookup is the same.
			XSDElementDeclaration elem = JMSInlineSchemaHelper.findElementDeclation((IBw6MigrationContext) context, props, activityReport, "OutDataxsdString", "", false, false);
			if (elem != null) {
				model.setBodyTypeQName(new QName(elem.getTargetNamespace(), elem.getName()));
				MigrationUtils.addInlineSchema(context, elem);
			}

		}

		// get the message selector
		model.setMessageSelector(props.getPropertyValueAsString((byte) 15));

		// Parse and get the timeout
		int msgTimeOut = 0;
		// Only an all-digit string is parsed. "3000" gives 3000, while "-1", "30s", an empty
		// string or null leave the timeout at 0. A digit string beyond int range still reaches
		// parseInt, which throws NumberFormatException, and nothing here catches it.
		final String msgTimeOutStr = PropertyUtils.getPropertyValue(context, props, (byte) 17, String.class);
		if ((msgTimeOutStr != null) && (msgTimeOutStr.matches("[0-9]+"))) {
			// if the value of the timeout is not an integer, assume the default value of Zero
			msgTimeOut = Integer.parseInt(msgTimeOutStr);
		}
		model.setReceiveTimeout(msgTimeOut);

		// get the application properties reference name
		final String appPropsRef = props.getPropertyValueAsString((byte) 16);
		// A null or blank reference skips the application-properties setup entirely.
		if ((appPropsRef != null) && (!"".equals(appPropsRef.trim()))) {
			String resourceName = appPropsRef;
			if (appPropsRef.indexOf("/") != -1 && appPropsRef.indexOf(".") != -1) {
				// The name is the text between the last "/" and the last ".", with spaces removed.
				// For example, "/Res/My Props.sharedjmsapp" gives "MyProps". substring throws if
				// the last "." comes before the last "/".
				resourceName = appPropsRef.substring(appPropsRef.lastIndexOf("/") + 1, appPropsRef.lastIndexOf("."));
				resourceName = resourceName.replace(" ", "").trim();
			}
			// The same resource name serves as both the namespace suffix and the local part of the
			// QName.
			String ns = "http://ns.tibco.com/jms/appProp/" + resourceName;
			QName appProps = new QName(ns, resourceName);
			model.setAppPropsReference(appProps);

			// The schema import uses the NCName form of the whole reference, with ".sharedjmsapp"
			// replaced by ".xsd", registered under the namespace built above.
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
	 * Find the inline schema element declaration of the activity's output data.
	 * @param context - Migration context
	 * @param props - activity configuration properties
	 * @param activityReport - activity Report
	 * @return found XSD element declaration or null
	 */
	private XSDElementDeclaration findElementDeclation(IBw6MigrationContext context, final ConfigProps props,
			ActivityReport activityReport) {

		// Looks up the OutDataxsdString child of the activity's configuration parameters.
		XiNode xsdNode = XiChild.getChild(activityReport.getActivity().getConfigParms(), ExpandedName.makeName("OutDataxsdString"));

		try {

			SmParticleTerm  outputTypeElement = null;
			final TypeReference ly5xTyperef = new TypeReference(xsdNode);
			// Resolves the 5.x type reference into a schema term, using the namespace mapper and
			// scope providers of the parent process report.
			outputTypeElement = ly5xTyperef.resolveTerm(context.getRepoAgent(), activityReport.getParentReport().getNamespaceMapper(), activityReport.getParentReport().getProcessScopeProvider(), activityReport.getParentReport().getProcessScopeWsNsProvider());
			// Converts the term's schema to an XSDSchema so the element can be found by its
			// namespace and name.
			XSDSchema schema = MigrationUtils.smSchematoXSDSchemaForActivity(context, outputTypeElement.getSchema(), activityReport, false);
			final XSDElementDeclaration elem = schema.resolveElementDeclaration(outputTypeElement.getNamespace(), outputTypeElement.getName());
			return elem;
			
		} catch (Exception e) {

			// Any failure yields null, for example an absent OutDataxsdString node or an
			// unresolved term that makes getSchema throw.
			return null;
		}
	}

	/**
	 * Both arguments are ignored and a new map is returned on every call. It pairs 5.x property
	 * indexes with the 6.x attributes the first overload fills from them: 12 destination, 15
	 * selector, 17 receive timeout, 20 max sessions. The ack mode (14) is not listed.
	 */
	public Map<Byte, EAttribute> migrateActivity(ConfigProps bw5ConfigProps, ActivityReport bw5ActivityTypeReport) throws UnSupportedMigrationException {

		Map<Byte, EAttribute> gvMap = new HashMap<Byte, EAttribute>();

		gvMap.put((byte) 12, JmsPackage.eINSTANCE.getJMSReceiverConfiguration_DestinationName());
		gvMap.put((byte) 15, JmsPackage.eINSTANCE.getJMSReceiverConfiguration_MessageSelector());
		gvMap.put((byte) 17, JmsPackage.eINSTANCE.getJMSReceiver_ReceiveTimeout());
		gvMap.put((byte) 20, JmsPackage.eINSTANCE.getJMSReceiver_MaxSessions());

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
		// The ack mode comes from property 14; a null value makes this method return null.
		ackModeStr = props.getPropertyValueAsString((byte) 14);
		AckMode mode=null;
        if(ackModeStr !=null){
        	if(MigrationUtils.isGlobalVariableReference(ackModeStr)) {
        		ProcessProperty processProperty = MigrationUtils.getProcessPropertyForGlobalVariable(context, ackModeStr, JmsPackage.eINSTANCE.getJMSReceiverConfiguration_AckMode());
        		// For a global-variable reference, the process property's default value is used.
        		// An "int" type (compared ignoring case) is read as the legacy numeric value; any
        		// other type is looked up by name.
        		if(processProperty.getType().getLocalPart().equalsIgnoreCase("int")) {
        			// A non-numeric default throws NumberFormatException, which the caller catches
        			// and turns into AUTO.
        			int ackMode=Integer.parseInt(processProperty.getDefaultValue());
        			 mode =AckModeHelper.getAckModeByValue(ackMode);
        		}else {
        			 mode =AckModeHelper.getAckModeByName(processProperty.getDefaultValue());
        		}
        		
        	}else {
        		 // A literal must be the legacy integer code; anything else throws
        		 // NumberFormatException, which the caller catches.
        		 int ackMode =Integer.parseInt(ackModeStr);
        		 mode =AckModeHelper.getAckModeByValue(ackMode);
        	}
        }
        return mode;
       
	}
}
