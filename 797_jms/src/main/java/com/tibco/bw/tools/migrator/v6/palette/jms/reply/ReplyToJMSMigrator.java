/*
 * Converts one Reply To JMS activity's configuration into a new ReplyToJMSMessage model object.
 * The single migrateActivity reads numbered properties from ConfigProps and the config headers
 * from the activity's DataModel. Where a value is a global variable reference, it uses the
 * matching process property's default value. It then sets delivery mode, message type with an
 * optional inline body schema, reply target, priority, expiration and type, in that order. Numeric
 * values that fail to parse fall back to fixed defaults.
 */
package com.tibco.bw.tools.migrator.v6.palette.jms.reply;

import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.migration.IBw5xActivityTypeMigrator;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.palette.jms.model.jms.DeliveryMode;
import com.tibco.bw.palette.jms.model.jms.JmsFactory;
import com.tibco.bw.palette.jms.model.jms.MessageType;
import com.tibco.bw.palette.jms.model.jms.ReplyToJMSMessage;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.plugin.config.impl.jms.JMSDataConstants;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.palette.jms.utils.JMSInlineSchemaHelper;
import com.tibco.pe.model.ActivityReport;
import com.tibco.pe.plugin.DataModel;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDElementDeclaration;

public class ReplyToJMSMigrator implements IBw5xActivityTypeMigrator{

    @Override
    public EObject migrateActivity(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport)
            throws UnSupportedMigrationException {
        // Property 0 is read only for the debug message below.
        String activityName = configProps.getPropertyValueAsString((byte) 0);
        ILogger log = context.getLogger();
        log.debug("Migrating Reply To JMS Activity activity with name "+ activityName); 
        ReplyToJMSMessage activity = JmsFactory.eINSTANCE.createReplyToJMSMessage();

        DataModel dataModel = activityReport.getActivity();
        XiNode configParms = dataModel.getConfigParms();

        // Only the delivery mode entry of these headers is read. Its literal value matters only
        // when it is a global variable reference; otherwise property 13 decides.
        XiNode configHeaders = XiChild.getChild(configParms, JMSDataConstants.JMS_CONFIG_HEADERS);
        //populating the Delivery mode from the config headers or PropertyID 13
        String gvValue = null;
        // The value 2 is the fallback when property 13 does not parse, and it maps to PERSISTENT
        // below.
        int currentDeliveryModePropVal = 2;
        gvValue = XiChild.getString(configHeaders,JMSDataConstants.JMS_HEADER_DELIVERY_MODE_EN);
        boolean isGv = MigrationUtils.isGlobalVariableReference(gvValue);
        if (isGv) {
            ProcessProperty pp = MigrationUtils.getProcessPropertyForGlobalVariable(context, gvValue);
            gvValue = pp.getDefaultValue();
            // PERSISTENT is set first so that any default text other than the two matched below,
            // compared ignoring case, leaves it in place.
            activity.setDeliveryMode(DeliveryMode.PERSISTENT);
            if(gvValue.equalsIgnoreCase("NON-PERSISTENT")){
                activity.setDeliveryMode(DeliveryMode.NON_PERSISTENT);
            }else if(gvValue.equalsIgnoreCase("TIBCO EMS Reliable")){
                activity.setDeliveryMode(DeliveryMode.TIBCO_EMS_RELIABLE_DELIVERY);
            }
        } else {
            try {
                // For example, "abc" throws, the value stays 2 and the mode becomes PERSISTENT.
                currentDeliveryModePropVal = Integer.parseInt(configProps.getPropertyValueAsString((byte) 13));
            }catch (NumberFormatException nfe){
                //keep the default value 
            }
            // For example, 1 gives NON_PERSISTENT, 2 gives PERSISTENT, and any other number such
            // as 22 gives TIBCO_EMS_RELIABLE_DELIVERY.
            if(currentDeliveryModePropVal ==2){
                activity.setDeliveryMode(DeliveryMode.PERSISTENT);
            }else if(currentDeliveryModePropVal==1){
                activity.setDeliveryMode(DeliveryMode.NON_PERSISTENT);
            }else{
                activity.setDeliveryMode(DeliveryMode.TIBCO_EMS_RELIABLE_DELIVERY);
            }
        }

        //populating the MessageType using PropertyID 12
        String messageType = configProps.getPropertyValueAsString((byte) 12);
        // Literals are compared ignoring case. A type matching none of the branches leaves the
        // message type unset on the new model object.
        if(messageType.equalsIgnoreCase(MessageType.BYTES.getLiteral())){
            activity.setMessageType(MessageType.BYTES);
        }else if(messageType.equalsIgnoreCase(MessageType.MAP.getLiteral())){
            activity.setMessageType(MessageType.MAP);
            // MAP, STREAM and XML_TEXT carry a structured body. The "InDataxsdString" element is
            // looked up, used as the body type QName from its namespace and name, and registered
            // as an inline schema so the reference can resolve.
            XSDElementDeclaration schema = JMSInlineSchemaHelper.findElementDeclation((IBw6MigrationContext)context, configProps, activityReport, "InDataxsdString", true, false);
            activity.setBodyTypeQName(new QName(schema.getTargetNamespace(), schema.getName()));
            MigrationUtils.addInlineSchema(context, schema);

        }else if(messageType.equalsIgnoreCase(MessageType.OBJECT.getLiteral())){
            activity.setMessageType(MessageType.OBJECT);
        }else if(messageType.equalsIgnoreCase(MessageType.OBJECT_REF.getLiteral())){
            activity.setMessageType(MessageType.OBJECT_REF);
        }else if(messageType.equalsIgnoreCase(MessageType.SIMPLE.getLiteral())){
            activity.setMessageType(MessageType.SIMPLE);
        }else if(messageType.equalsIgnoreCase(MessageType.STREAM.getLiteral())){
            activity.setMessageType(MessageType.STREAM);
            XSDElementDeclaration schema = JMSInlineSchemaHelper.findElementDeclation((IBw6MigrationContext)context, configProps, activityReport, "InDataxsdString", true, false);
            activity.setBodyTypeQName(new QName(schema.getTargetNamespace(), schema.getName()));
            MigrationUtils.addInlineSchema(context, schema);

        }else if(messageType.equalsIgnoreCase(MessageType.TEXT.getLiteral())){
            activity.setMessageType(MessageType.TEXT);
        }else if(messageType.equalsIgnoreCase(MessageType.XML_TEXT.getLiteral())){
            activity.setMessageType(MessageType.XML_TEXT);
            // Unlike the MAP and STREAM branches, the first boolean flag passed here is false.
            XSDElementDeclaration schema = JMSInlineSchemaHelper.findElementDeclation((IBw6MigrationContext)context, configProps, activityReport, "InDataxsdString", false, false);
            activity.setBodyTypeQName(new QName(schema.getTargetNamespace(), schema.getName()));
            MigrationUtils.addInlineSchema(context, schema);

        }
        // The property 11 value is made NCName compliant before it becomes the reply target.
        activity.setReplyFor(NCNameUtils.makeNCNameCompliant(configProps.getPropertyValueAsString((byte) 11)));
        //Set the Priority 
        //populating the Priority using PropertyID 15
        gvValue=null;
        gvValue = configProps.getPropertyValueAsString((byte) 15);
        isGv = MigrationUtils.isGlobalVariableReference(gvValue);
        String newPriorityPropValue = gvValue;
        int newPriorityPropIntValue ;
        if (isGv) {
            ProcessProperty pp = MigrationUtils.getProcessPropertyForGlobalVariable(context, gvValue);
            // The default value of the referenced process property replaces the reference before
            // range checking.
            newPriorityPropValue = pp.getDefaultValue();
        }
        try{
            // The value is clamped to 0..9 and stored as text. For example, "12" becomes "9", "-3"
            // becomes "0", "7" stays "7", and unparsable text becomes "4".
            newPriorityPropIntValue = Integer.parseInt(newPriorityPropValue);
            if(newPriorityPropIntValue < 0)
                newPriorityPropValue = "0";
            else if(newPriorityPropIntValue > 9)
                newPriorityPropValue = "9";
        }catch (NumberFormatException nfe){
            //fall back to the default value 
            newPriorityPropValue = "4";
        }
        activity.setPriority(newPriorityPropValue);
        //Set the Expiration 
        //populating the JMSExpiration using PropertyID 14
        gvValue=null;
        gvValue = configProps.getPropertyValueAsString((byte) 14);
        isGv = MigrationUtils.isGlobalVariableReference(gvValue);
        // The priority variable is reused here to hold the expiration text; the priority has
        // already been stored, so this does not affect it.
        newPriorityPropValue = gvValue;
        int newExpirationPropIntValue = 0;
        if (isGv) {
            ProcessProperty pp = MigrationUtils.getProcessPropertyForGlobalVariable(context, gvValue);
            newPriorityPropValue = pp.getDefaultValue();
        }
        try{
            newExpirationPropIntValue = Integer.parseInt(newPriorityPropValue);
            // The parsed value is scaled by 1000, so "30" becomes 30000. Unparsable text gives 0.
            newExpirationPropIntValue = newExpirationPropIntValue * 1000;
        }catch (NumberFormatException nfe){
            //fall back to the default value 
            newExpirationPropIntValue = 0;
        }
        activity.setJmsExpiration(newExpirationPropIntValue);
        // Property 16 is copied unchanged as the activity type.
        activity.setType(configProps.getPropertyValueAsString((byte) 16));
        return activity;

    }

}
