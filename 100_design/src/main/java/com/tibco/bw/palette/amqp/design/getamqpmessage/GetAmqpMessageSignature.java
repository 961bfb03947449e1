/*
 * Builds the XML schema for the get-message activity's output, with no input and the palette's
 * shared fault types. getOutputType reads the configured model and creates a root sequence named
 * GetAMQPMessageOutput. It holds optional user properties, optional message properties and,
 * depending on the message type, a body element. It then compiles the schema and returns the root
 * element declaration.
 */
package com.tibco.bw.palette.amqp.design.getamqpmessage;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.amqp.design.AmqpExceptionsSchema;
import com.tibco.bw.palette.amqp.model.amqp.GetAmqpMessage;
import com.tibco.bw.palette.amqp.model.utils.Constants;

import java.util.List;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

public class GetAmqpMessageSignature extends BWActivitySignature implements
		Constants {
	

	public final static String XSD_STRING = "string";
	public final static String XSD_BASE64BINARY = "base64Binary";

	@Override
	public boolean hasInput() {
		// Because there is no input, getInputType returns null.
		return false;
	}

	@Override
	public boolean hasOutput() {
		return true;
	}

	@Override
	public XSDElementDeclaration getInputType(Configuration config) {
		return null;
	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration config) {
		// The message type read here is the value chosen in the general section's message-type
		// combo.
		GetAmqpMessage getAmqpMessageModel = (GetAmqpMessage) getDefaultEMFConfigObject(config);
		String namespace = createNamespace(
				"http://www.tibco.com/namespaces/tnt/plugins/amqp", config, "GetAMQPMessageOutput");
		XSDSchema outPutSchema = XSDUtility.createSchema(namespace);
		XSDElementDeclaration outPutType=null;
		
		XSDModelGroup rootOutPut = XSDUtility.addComplexTypeElement(outPutSchema, "GetAMQPMessageOutput", "GetAMQPMessageOutput",XSDCompositor.SEQUENCE_LITERAL);		
		XSDModelGroup entry = XSDUtility.addComplexTypeElement(rootOutPut, "UserProperties", "UserProperties",0,1,XSDCompositor.SEQUENCE_LITERAL);
		
		// UserProperty is passed 0 and -1 as its occurrence bounds, and each entry carries
		// optional name, type and value strings.
		XSDModelGroup header = XSDUtility.addComplexTypeElement(entry, "UserProperty", "UserProperty",0,-1,XSDCompositor.SEQUENCE_LITERAL);
		
		XSDUtility.addSimpleTypeElement(header, "name", XSD_STRING,0,1);
		XSDUtility.addSimpleTypeElement(header, "type", XSD_STRING,0,1);
		XSDUtility.addSimpleTypeElement(header, "value", XSD_STRING,0,1);
		
		XSDModelGroup properties = XSDUtility.addComplexTypeElement(rootOutPut, "MessageProperties", "MessageProperties",0,1,XSDCompositor.SEQUENCE_LITERAL);		
			
		XSDUtility.addSimpleTypeElement(properties, "deliveryMode", "boolean",0,1);
		XSDUtility.addSimpleTypeElement(properties, "messageID", XSD_STRING,0,1);
		XSDUtility.addSimpleTypeElement(properties, "timestamp", "long",0,1);
		XSDUtility.addSimpleTypeElement(properties, "expiration", "long",0,1);
		XSDUtility.addSimpleTypeElement(properties, "priority", "integer",0,1);
		XSDUtility.addSimpleTypeElement(properties, "type", XSD_STRING,0,1);
		
		// Only two message types add a body, and both add it as required (1,1). For example,
		// "BytesMessage" adds a base64Binary body and "TextMessage" adds a string body. "Simple",
		// any other string or a null type adds nothing, because the equals calls are made on the
		// literals.
		if("BytesMessage".equals(getAmqpMessageModel.getMessageType())){
			XSDUtility.addSimpleTypeElement(rootOutPut, "body", XSD_BASE64BINARY,1,1);
		}else if("Simple".equals(getAmqpMessageModel.getMessageType())){
			// Simple messages have no body element
		}else if("TextMessage".equals(getAmqpMessageModel.getMessageType())){
			XSDUtility.addSimpleTypeElement(rootOutPut, "body", XSD_STRING,1,1);
		}
		
		 // The schema is compiled before the root declaration is resolved, and the declaration is
		 // then looked up in the compiled result.
		 outPutSchema = compileSchema(outPutSchema);
		outPutType = outPutSchema.resolveElementDeclaration("GetAMQPMessageOutput");
		return outPutType;
	}
	
	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) {		
		return AmqpExceptionsSchema.INSTANCE.getamqpPluginFaultTypes();
	}
}
