/*
 * Describes the data shape of the send short message activity: it declares input, output and
 * faults. Input and output are built as XSD element declarations compiled from a schema created
 * for the given configuration. getInputType and getOutputType each create a namespace, add one
 * complex element whose children form a sequence, compile the schema and return that element by
 * name. Faults come from SmppExceptionsSchema.
 */
package com.tibco.bw.palette.smpp.design.sendshortmessage;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.smpp.design.schema.SMPPSchemaUtils;
import com.tibco.bw.palette.smpp.design.schema.SendShortMessageSchema;
import com.tibco.bw.palette.smpp.design.schema.SmppExceptionsSchema;

import java.util.List;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

/**
 * Input, output and fault signature of the Send Short Message activity.
 */
public class SendShortMessageSignature extends BWActivitySignature {

	private static final SendShortMessageSchema SEND_SHORT_MESSAGE_SCHEMA = new SendShortMessageSchema();
	
	@Override
    public boolean hasInput() {
        return true;
    }
    @Override
    public boolean hasOutput() {
        return true;
    }
    @Override
    public boolean hasFault() {
        return true; 
    }
	
	@Override
	public XSDElementDeclaration getInputType(Configuration configuration) {
		String namespace = createNamespace(
				"http://schemas.tibco.com/bw/plugins/smpp/types/sendshortmessage",configuration ,
				"SendShortMessageInputClass");
		XSDSchema schema = XSDUtility.createSchema(namespace);
        

     	// The children form a sequence in the order they are appended below.
     	XSDModelGroup parent = XSDUtility.addComplexTypeElement(schema, "SendShortMessageInputClass", "SendShortMessageInputClass", XSDCompositor.SEQUENCE_LITERAL);

		XSDUtility.addSimpleTypeElement(parent, "SourceNumber", "string", 1, 1);
		// A maximum of -1 means unbounded, so one or more destination numbers are accepted while
		// exactly one source number is required.
		XSDUtility.addSimpleTypeElement(parent, "DestinationNumber", "string", 1, -1);
		
		// This is the schema that holds the sequence, and the restricted priority type is looked
		// up in it.
		XSDSchema esmSchema = parent.getSchema();

     	// Priority is built by hand rather than through addSimpleTypeElement because its type is a
     	// restricted simple type. It is optional, with at most one occurrence.
     	XSDParticle particle = xsdFactory.createXSDParticle();
     	
    	particle.setMinOccurs(0);
    	particle.setMaxOccurs(1);
 
        // Create the element and set its type definition.
        XSDElementDeclaration xsdElementDeclaration = xsdFactory.createXSDElementDeclaration();
        

        xsdElementDeclaration.setTargetNamespace(namespace);

        xsdElementDeclaration.setName("Priority");

          // Set the type definition.
		XSDSimpleTypeDefinition typeDefinition = SMPPSchemaUtils
				.getRestrictedSimpleType(esmSchema,
						"PriorityType");
		// If the restricted type is not found, the element is still added, only without a type
		// definition.
		if (typeDefinition != null) {
        	xsdElementDeclaration.setTypeDefinition(typeDefinition);				
		}
          
        particle.setContent(xsdElementDeclaration);
     	
     	// Appending here places Priority third, after DestinationNumber and before the delivery
     	// time fields.
     	parent.getContents().add(particle);
     	
		XSDUtility.addSimpleTypeElement(parent, "ScheduleDeliveryTime", "dateTime", 0, 1);
		XSDUtility.addSimpleTypeElement(parent, "ValidityPeriod", "dateTime", 0, 1);
		XSDUtility.addSimpleTypeElement(parent, "ReplaceIfPresent", "boolean", 0, 1);
		XSDUtility.addSimpleTypeElement(parent, "Message", "string", 1, 1);
		XSDUtility.addSimpleTypeElement(parent, "ServiceType", "string", 0, 1);
		

		// The element is resolved by name from the compiled schema rather than taken from the
		// uncompiled one built above.
		return compileSchema(schema).resolveElementDeclaration("SendShortMessageInputClass");
	}



	@Override
	public XSDElementDeclaration getOutputType(Configuration configuration) {
		String namespace = createNamespace(
				"http://schemas.tibco.com/bw/plugins/smpp/types/sendshortmessage",
				configuration,
				"SendShortMessageOutputClass");
				XSDSchema schema = XSDUtility.createSchema(namespace);
				XSDModelGroup parent = XSDUtility.addComplexTypeElement(schema, "SendShortMessageOutputClass", "SendShortMessageOutputClass", XSDCompositor.SEQUENCE_LITERAL);
				// One or more message IDs are returned, as the unbounded maximum allows.
				XSDUtility.addSimpleTypeElement(parent, "MessageID", "string", 1, -1);

		return compileSchema(schema).resolveElementDeclaration("SendShortMessageOutputClass");
	}



	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration configuration) {
        // Faults are the shared plugin list and do not depend on the configuration.
        return SmppExceptionsSchema.getPluginFaultTypes();
	}

}
