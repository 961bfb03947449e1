/*
 * Describes the sender activity's data contract for the designer: input and output both exist. The
 * input schema is built in code from the configured message type, the output comes from a bundled
 * schema file, and faults come from a shared list. getInputType first adds optional
 * UserProperties, made of repeating name/type/value entries. It then adds MessageProperties
 * holding delivery mode, message ID, expiration, priority and type, then a body chosen by message
 * type. Finally it compiles the schema and resolves the root element.
 */
package com.tibco.bw.palette.amqp.design.amqpsender;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.amqp.design.AmqpExceptionsSchema;
import com.tibco.bw.palette.amqp.design.util.SchemaReadingUtil;
import com.tibco.bw.palette.amqp.model.amqp.AmqpSender;
import com.tibco.bw.palette.amqp.model.utils.Constants;

import java.util.List;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDEnumerationFacet;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDMaxFacet;
import org.eclipse.xsd.XSDMinFacet;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

public class AmqpSenderSignature extends BWActivitySignature implements Constants{

	public static final String BODY_ELEMENT_NAME = "Body";

	public static final String REF_ELEMENT_NAME = "REF_ELEMENT";

	public static final String APP_PROPERTY_ELEMENT_NAME = "OtherProperties";
	/**
	 * These are built-in schema type names, passed to XSDUtility and
	 * resolveSimpleTypeDefinitionURI. "string" and "base64Binary" also type the body for text and
	 * bytes messages.
	 */
	public static final String XSD_STRING = "string"; //$NON-NLS-1$
	public static final String XSD_BASE64BINARY = "base64Binary"; //$NON-NLS-1$
	public static final String XSD_ANY = "any";
	
	
	@Override
	public boolean hasInput() {
		return true;
	}

	@Override
	public boolean hasOutput() {
		return true;
	}
	
	/**
	 * Adds one enumeration facet per value, in array order. This limits the type to exactly
	 * "Persistent" or "Non-Persistent".
	 */
	private void createDeliveryMode(XSDSimpleTypeDefinition deliveryModeType){
		String[] deliveryModeTypes = {"Persistent", "Non-Persistent"};
		for(int i=0;i<deliveryModeTypes.length;i++){
			XSDEnumerationFacet enumFacet = XSDFactory.eINSTANCE.createXSDEnumerationFacet();
			enumFacet.setLexicalValue(deliveryModeTypes[i]);
			deliveryModeType.getFacetContents().add(enumFacet); 
		}
	}

	@Override
	public XSDElementDeclaration getInputType(Configuration config) {
		AmqpSender amqpSenderModel = (AmqpSender) getDefaultEMFConfigObject(config);
		String namespace = createNamespace(new Object[] { "http://www.tibco.com/namespaces/tnt/plugins/amqp", config,
				"AMQPSendMessageInput" });
		XSDSchema inputSchema = XSDUtility.createSchema(namespace);
		XSDElementDeclaration inputType = null;
		
		// Children of this root sequence appear in the order they are added: UserProperties, then
		// MessageProperties, then any body.
		XSDModelGroup rootInput = XSDUtility.addComplexTypeElement(inputSchema, "AMQPSendMessageInput",
				"AMQPSendMessageInput", XSDCompositor.SEQUENCE_LITERAL);
		// UserProperties is optional (0..1). The -1 maximum makes UserProperty unbounded in the
		// EMF schema model, so any number of entries may appear.
		XSDModelGroup entry = XSDUtility.addComplexTypeElement(rootInput, "UserProperties", "UserProperties", 0, 1, XSDCompositor.SEQUENCE_LITERAL);
		XSDModelGroup header = XSDUtility.addComplexTypeElement(entry, "UserProperty", "UserProperty", 0, -1, XSDCompositor.SEQUENCE_LITERAL);

		XSDUtility.addSimpleTypeElement(header, "name", XSD_STRING, 0, 1);
		XSDUtility.addSimpleTypeElement(header, "type", XSD_STRING, 0, 1);
		XSDUtility.addSimpleTypeElement(header, "value", XSD_STRING, 0, 1);
		
		XSDModelGroup messageProperties = XSDUtility.addComplexTypeElement(rootInput, "MessageProperties", "MessageProperties", 0, 1, XSDCompositor.SEQUENCE_LITERAL);
		
		// Delivery mode gets a named simple type restricting string. It is added to the schema
		// contents below so the element's type definition belongs to this schema.
		XSDSimpleTypeDefinition xsdSimpleTypeDefinitionDeliveryMode = XSDFactory.eINSTANCE.createXSDSimpleTypeDefinition();
		XSDSimpleTypeDefinition baseTypeDefinitionDeliveryMode = inputSchema.resolveSimpleTypeDefinitionURI(XSD_STRING);
		xsdSimpleTypeDefinitionDeliveryMode.setBaseTypeDefinition(baseTypeDefinitionDeliveryMode);
		xsdSimpleTypeDefinitionDeliveryMode.setName("deliveryModeType");
		
		createDeliveryMode(xsdSimpleTypeDefinitionDeliveryMode);
		
		inputSchema.getContents().add(xsdSimpleTypeDefinitionDeliveryMode);
		
		// The 0..1 particle makes deliveryMode optional inside MessageProperties. Its position
		// here puts it first in that sequence.
		XSDParticle deliveryModeParticle = xsdFactory.createXSDParticle();
		deliveryModeParticle.setMinOccurs(0);
		deliveryModeParticle.setMaxOccurs(1);
		
		XSDElementDeclaration deliveryModeElement = xsdFactory.createXSDElementDeclaration();
		deliveryModeElement.setTargetNamespace("http://www.tibco.com/namespaces/tnt/plugins/amqp");
		deliveryModeElement.setName("deliveryMode");
		deliveryModeElement.setTypeDefinition(xsdSimpleTypeDefinitionDeliveryMode);
		deliveryModeParticle.setContent(deliveryModeElement);
		messageProperties.getContents().add(deliveryModeParticle);
		
		XSDUtility.addSimpleTypeElement(messageProperties, "messageID", XSD_STRING, 0, 1);
		// Expiration is typed as long. createInstance defaults it to 0.
		XSDUtility.addSimpleTypeElement(messageProperties, "expiration", "long", 0, 1);


		// Priority is an integer restricted inclusively to 0 through 9. For example, 9 validates
		// while 10 or -1 does not.
		XSDSimpleTypeDefinition xsdSimpleTypeDefinition = XSDFactory.eINSTANCE.createXSDSimpleTypeDefinition();
		// messageProperties belongs to inputSchema, so this resolves the type in the same schema.
		// The new type is also added to that schema.
		XSDSimpleTypeDefinition baseTypeDefinition = messageProperties.getSchema().resolveSimpleTypeDefinitionURI("integer");
		xsdSimpleTypeDefinition.setBaseTypeDefinition(baseTypeDefinition);
		xsdSimpleTypeDefinition.setName("priorityType");

		XSDMinFacet inclusiveFacet = XSDFactory.eINSTANCE.createXSDMinInclusiveFacet();
		inclusiveFacet.setLexicalValue(String.valueOf(0));
		XSDMaxFacet maxFacet = XSDFactory.eINSTANCE.createXSDMaxInclusiveFacet();
		maxFacet.setLexicalValue(String.valueOf(9));

		xsdSimpleTypeDefinition.getFacetContents().add(inclusiveFacet);
		xsdSimpleTypeDefinition.getFacetContents().add(maxFacet);

		XSDElementDeclaration priorityElement = XSDFactory.eINSTANCE.createXSDElementDeclaration();
		priorityElement.setName("priority");
		priorityElement.setTypeDefinition(xsdSimpleTypeDefinition);

		messageProperties.getSchema().getContents().add(xsdSimpleTypeDefinition);

		XSDParticle priorityXSDParticle = XSDFactory.eINSTANCE.createXSDParticle();
		priorityXSDParticle.setMinOccurs(0);
		priorityXSDParticle.setMaxOccurs(1);
		priorityXSDParticle.setContent(priorityElement);

		messageProperties.getContents().add(priorityXSDParticle);
		
		XSDUtility.addSimpleTypeElement(messageProperties, "type", XSD_STRING, 0, 1);

		// Body depends on message type. BytesMessage gets a required base64Binary body and
		// TextMessage a required string body. Simple, or any unrecognised value, gets no body
		// element at all.
		if ("BytesMessage".equals(amqpSenderModel.getMessageType())) {
			XSDUtility.addSimpleTypeElement(rootInput, "body", XSD_BASE64BINARY, 1,
					1);

		} else if ("Simple".equals(amqpSenderModel.getMessageType())) {
			// Simple messages get no body element
		} else if ("TextMessage".equals(amqpSenderModel.getMessageType())) {

			XSDUtility.addSimpleTypeElement(rootInput, "body", XSD_STRING, 1, 1);

		}

		// Compiling must happen before resolving, and the root declaration is looked up by name in
		// the compiled schema.
		inputSchema = compileSchema(inputSchema);
		inputType =	inputSchema.resolveElementDeclaration("AMQPSendMessageInput");
		
		return inputType;
	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration config) {
		
		XSDElementDeclaration outPutType = null;
		// schemaPath is static state on SchemaReadingUtil, so it is set right before the read that
		// depends on it.
		SchemaReadingUtil.schemaPath = "/schemas/AmqpSenderSchema.xsd"; //$NON-NLS-1$
		String namespace = this.createNamespace(new Object[] { "http://www.tibco.com/namespaces/tnt/plugins/amqp", config,
											"AMQPSendMessageOutput" }); //$NON-NLS-1$
		outPutType = SchemaReadingUtil.getElementsBySchema("AMQPSendMessageOutput", namespace); 
		return outPutType;
	}
	
	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) {
		// The same fault list is returned for every configuration; config is not consulted.
		return AmqpExceptionsSchema.INSTANCE.getamqpPluginFaultTypes();
	}
	
}
