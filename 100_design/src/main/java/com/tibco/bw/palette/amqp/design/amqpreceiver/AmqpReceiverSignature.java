package com.tibco.bw.palette.amqp.design.amqpreceiver;

import com.tibco.bw.design.api.BWEventSourceSignature;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.amqp.model.amqp.AmqpReceiver;
import com.tibco.bw.palette.amqp.model.utils.Constants;

import java.util.List;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

/**
 * AmqpReceiverSignature
 */
public class AmqpReceiverSignature extends BWEventSourceSignature implements Constants {
    /**
     * Built-in XSD type names that the schema compile step resolves.
     */
    public static final String XSD_STRING = "string"; //$NON-NLS-1$
    public static final String XSD_BASE64BINARY = "base64Binary"; //$NON-NLS-1$

	/**
     * This is called to determine if the read will have an output.
     * @return If the event source will have an output.
     */
    public boolean hasOutput() {
        // Returns true if this activity has an output.  False will 
        // result in the absence of an output in the XSD (the input is always generated)
        return true;
    }

    /**
     * Gets the Output type for the event source
     * @return The output type.
     */
    public XSDElementDeclaration getOutputType(Configuration config) {
     
    	 // The stored message type decides whether the output has a body and what type it has.
    	 AmqpReceiver amqpReceiverModel = (AmqpReceiver) getDefaultEMFConfigObject(config);
    	 
        // Creates a namespace for the schema namespace
        String namespace = createNamespace(new Object[] {"http://www.tibco.com/namespaces/tnt/plugins/amqp", config ,"AMQPReceiveMessageOutput"});
        
        // Create a new XSD Schema
        XSDSchema outPutSchema = XSDUtility.createSchema(namespace);
        XSDElementDeclaration outPutType = null;
        
        // Create the top level element, and give it a complex type
        XSDModelGroup rootOutPut = XSDUtility.addComplexTypeElement(outPutSchema,"AMQPReceiveMessageOutput",
                "AMQPReceiveMessageOutput", XSDCompositor.SEQUENCE_LITERAL);
      
      
        // UserProperties is optional (0..1). It holds UserProperty entries repeating 0 to
        // unbounded, where -1 means unbounded.
        XSDModelGroup entry = XSDUtility.addComplexTypeElement(rootOutPut,
        		"UserProperties", "UserProperties", 0,1, XSDCompositor.SEQUENCE_LITERAL);
        XSDModelGroup header = XSDUtility.addComplexTypeElement(entry, "UserProperty", "UserProperty", 0, -1, XSDCompositor.SEQUENCE_LITERAL);
        // Name, type and value are all exposed as strings, whatever type the property declares.
        XSDUtility.addSimpleTypeElement(header, "name", XSD_STRING, 0, 1);
        XSDUtility.addSimpleTypeElement(header, "type", XSD_STRING, 0, 1);
        XSDUtility.addSimpleTypeElement(header, "value", XSD_STRING, 0, 1);
   
        
        
        XSDModelGroup properties = XSDUtility.addComplexTypeElement(rootOutPut,
        		"MessageProperties", "MessageProperties", 0,1, XSDCompositor.SEQUENCE_LITERAL);
        
        // deliveryMode is typed as boolean here, not as a numeric mode.
        XSDUtility.addSimpleTypeElement(properties, "deliveryMode", "boolean", 0, 1);
        XSDUtility.addSimpleTypeElement(properties, "messageID", XSD_STRING, 0, 1);
        XSDUtility.addSimpleTypeElement(properties, "timestamp", "long", 0, 1);
        XSDUtility.addSimpleTypeElement(properties, "expiration", "long", 0, 1);
        XSDUtility.addSimpleTypeElement(properties, "priority", "integer", 0, 1);
        XSDUtility.addSimpleTypeElement(properties, "type", XSD_STRING, 0, 1); 
        
        
        // BytesMessage gives a required base64Binary body. Simple gives no body. Any other value,
        // including TextMessage or null, gives a required string body.
        if("BytesMessage".equalsIgnoreCase(amqpReceiverModel.getMessageType())){
        	XSDUtility.addSimpleTypeElement(rootOutPut, "body", XSD_BASE64BINARY, 1, 1);
        } else if (!"Simple".equalsIgnoreCase(amqpReceiverModel.getMessageType())) {
        	XSDUtility.addSimpleTypeElement(rootOutPut, "body", XSD_STRING, 1, 1);
        }
        
        //This step makes sure that all the references to built in types are resolved.  Do not remove this line
        outPutSchema = compileSchema(outPutSchema);
        
        // Used to return a reference to the top level element
        outPutType = outPutSchema.resolveElementDeclaration("AMQPReceiveMessageOutput");
        // The element is looked up by the same name used to create the root, so both strings must
        // change together.
        return outPutType;
    }
 
    /**
     * Gets faults for the event source activity.
     * @return The fault types.
     */
    public List<XSDElementDeclaration> getFaultTypes(Configuration config) {
        // For now, no faults
        return null;
    }

	public boolean isConfirmable() {
		return true;
	}
	
}
