/*
 * Describes the data shape of the receive-short-message event source for the designer. It always
 * reports an output and faults, takes its faults from the shared SMPP exceptions schema, and
 * builds the output element from the activity configuration. getOutputType reads the event type
 * and the service type flag and passes them to getMessageOutputType. That method builds a fresh
 * schema holding two complex elements, one for a plain message and one for a delivery receipt.
 * After compiling, it returns only the element the event type selects.
 */
package com.tibco.bw.palette.smpp.design.receiveshortmessage;

import com.tibco.bw.design.api.BWEventSourceSignature;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.smpp.design.schema.SMPPSchemaUtils;
import com.tibco.bw.palette.smpp.design.schema.SmppExceptionsSchema;
import com.tibco.bw.palette.smpp.model.smpp.ReceiveShortMessage;

import java.util.List;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

public class ReceiveShortMessageSignature extends BWEventSourceSignature {

    @Override
    public boolean hasOutput() {
        return true;
    }

    @Override
    public boolean hasFault() {
        return true;
    }

    @Override
    public XSDElementDeclaration getOutputType(final Configuration aConfig) {

        // The configuration's default model object is cast to ReceiveShortMessage, so any other
        // object type throws ClassCastException here.
        final ReceiveShortMessage message = (ReceiveShortMessage) getDefaultEMFConfigObject(aConfig);

        return getMessageOutputType(aConfig, message.getEventType(), message.isServiceTypeFlag());

    }

    protected XSDElementDeclaration getMessageOutputType(final Configuration aConfig, final String eventType,
            final boolean isServiceTypeFlag) {
        // The namespace is built from the fixed base URI together with the configuration, and
        // every element created below uses it.
        final String namespace = createNamespace(new Object[] {
                "http://schemas.tibco.com/bw/plugins/smpp/types/receiveshortmessage", aConfig });
        final XSDSchema schema = XSDUtility.createSchema(namespace);
        XSDModelGroup defaultMessageModelGroup = null;
        // Both layouts are always built, whatever the event type; the choice between them is made
        // only after compiling.
        defaultMessageModelGroup = XSDUtility.addComplexTypeElement(schema, "ReceiveDefaultMessageOutputClass",
                "ReceiveDefaultMessageOutputClass", XSDCompositor.SEQUENCE_LITERAL);
        XSDModelGroup smscReceiptModelGroup = XSDUtility.addComplexTypeElement(schema,
                "ReceiveDeliveryReceiptOutputClass", "ReceiveDeliveryReceiptOutputClass", XSDCompositor.SEQUENCE_LITERAL);

        XSDUtility.addSimpleTypeElement(defaultMessageModelGroup, "SourceNumber", "string", 1, 1);
        XSDUtility.addSimpleTypeElement(defaultMessageModelGroup, "DestinationNumber", "string", 1, 1);

        // Priority is built by hand instead of through addSimpleTypeElement because it needs the
        // enumerated PriorityType; here it is optional (0..1).
        XSDParticle prioritXsdParticle = xsdFactory.createXSDParticle();
        prioritXsdParticle.setMinOccurs(0);
        prioritXsdParticle.setMaxOccurs(1);
        XSDElementDeclaration priorityXsdElement = xsdFactory.createXSDElementDeclaration();
        priorityXsdElement.setTargetNamespace(namespace);
        priorityXsdElement.setName("Priority");
        // Creates PriorityType and adds it to this schema. The receipt's Priority reuses the same
        // definition, so each call adds only one PriorityType.
        XSDSimpleTypeDefinition priorityType = SMPPSchemaUtils.getRestrictedSimpleType(schema, "PriorityType");
        if (priorityType != null)
            priorityXsdElement.setTypeDefinition(priorityType);
        prioritXsdParticle.setContent(priorityXsdElement);
        defaultMessageModelGroup.getContents().add(prioritXsdParticle);

        XSDUtility.addSimpleTypeElement(defaultMessageModelGroup, "ScheduleDeliveryTime", "dateTime", 0, 1);
        XSDUtility.addSimpleTypeElement(defaultMessageModelGroup, "ValidityPeriod", "dateTime", 0, 1);
        XSDUtility.addSimpleTypeElement(defaultMessageModelGroup, "SourceTypeOfNumber", "string", 1, 1);
        XSDUtility.addSimpleTypeElement(defaultMessageModelGroup, "SourceNumericPlanIndicator", "string", 1, 1);
        XSDUtility.addSimpleTypeElement(defaultMessageModelGroup, "DestTypeOfNumber", "string", 1, 1);
        XSDUtility.addSimpleTypeElement(defaultMessageModelGroup, "DestNumericPlanIndicator", "string", 1, 1);
        XSDUtility.addSimpleTypeElement(defaultMessageModelGroup, "Message", "string", 0, 1);
        // ServiceType is optional and is added last, and only when the checkbox flag is set.
        if (isServiceTypeFlag)
            XSDUtility.addSimpleTypeElement(defaultMessageModelGroup, "ServiceType", "string", 0, 1);

        XSDUtility.addSimpleTypeElement(smscReceiptModelGroup, "MessageID", "string", 1, 1);
        XSDUtility.addSimpleTypeElement(smscReceiptModelGroup, "SourceNumber", "string", 1, 1);
        XSDUtility.addSimpleTypeElement(smscReceiptModelGroup, "DestinationNumber", "string", 1, 1);

        // In the receipt layout Priority is required (1..1), unlike the optional Priority in the
        // default message.
        XSDParticle prioritXsdParticle2 = xsdFactory.createXSDParticle();
        prioritXsdParticle2.setMinOccurs(1);
        prioritXsdParticle2.setMaxOccurs(1);
        XSDElementDeclaration priorityXsdElement2 = xsdFactory.createXSDElementDeclaration();
        priorityXsdElement2.setTargetNamespace(namespace);
        priorityXsdElement2.setName("Priority");
        priorityXsdElement2.setTypeDefinition(priorityType);
        prioritXsdParticle2.setContent(priorityXsdElement2);
        smscReceiptModelGroup.getContents().add(prioritXsdParticle2);

        XSDParticle statusXsdParticle = xsdFactory.createXSDParticle();
        statusXsdParticle.setMinOccurs(1);
        statusXsdParticle.setMaxOccurs(1);
        XSDElementDeclaration statusXsdElement = xsdFactory.createXSDElementDeclaration();
        statusXsdElement.setTargetNamespace(namespace);
        statusXsdElement.setName("DeliveryStatus");
        // DeliveryStatus is limited to the seven status strings that SMPPSchemaUtils defines.
        XSDSimpleTypeDefinition deliveryStatusType = SMPPSchemaUtils.getRestrictedSimpleType(schema, "DeliveryStatusType");
        statusXsdElement.setTypeDefinition(deliveryStatusType);
        statusXsdParticle.setContent(statusXsdElement);
        smscReceiptModelGroup.getContents().add(statusXsdParticle);

        XSDUtility.addSimpleTypeElement(smscReceiptModelGroup, "SubmissionTime", "dateTime", 1, 1);
        XSDUtility.addSimpleTypeElement(smscReceiptModelGroup, "CompletionTime", "dateTime", 1, 1);
        XSDUtility.addSimpleTypeElement(smscReceiptModelGroup, "SourceTypeOfNumber", "string", 1, 1);
        XSDUtility.addSimpleTypeElement(smscReceiptModelGroup, "SourceNumericPlanIndicator", "string", 1, 1);
        XSDUtility.addSimpleTypeElement(smscReceiptModelGroup, "DestTypeOfNumber", "string", 1, 1);
        XSDUtility.addSimpleTypeElement(smscReceiptModelGroup, "DestNumericPlanIndicator", "string", 1, 1);
        XSDUtility.addSimpleTypeElement(smscReceiptModelGroup, "Error", "string", 0, 1);
        XSDUtility.addSimpleTypeElement(smscReceiptModelGroup, "Message", "string", 0, 1);

        // Same rule as the default layout, so ServiceType appears in whichever element is
        // returned.
        if (isServiceTypeFlag)
            XSDUtility.addSimpleTypeElement(smscReceiptModelGroup, "ServiceType", "string", 0, 1);

        // Compiles the built schema so that its element declarations can be resolved by name.
        XSDSchema schma = compileSchema(schema);
        XSDElementDeclaration xsdElement = null;
        // The comparison ignores case and treats null as a mismatch. "default MESSAGE" gives the
        // plain message layout, while null or "SMSC delivery receipt" gives the delivery receipt
        // layout.
        if ("Default message".equalsIgnoreCase(eventType))
            xsdElement = schma.resolveElementDeclaration("ReceiveDefaultMessageOutputClass");
        else
            xsdElement = schma.resolveElementDeclaration("ReceiveDeliveryReceiptOutputClass");

        return xsdElement;
    }

    @Override
    public List<XSDElementDeclaration> getFaultTypes(final Configuration aConfig) {
        // Faults come from the shared exceptions schema and do not depend on the configuration.
        return SmppExceptionsSchema.getPluginFaultTypes();
    }

}
