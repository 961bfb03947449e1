/*
 * Converts a received JMS message into an XML tree rooted at an ActivityOutput element, shaped by
 * the schema element definition given to the constructor. The constructor scans that definition
 * once to find its Body, OtherProperties, JMSProperties and DynamicProperties children, and
 * deserialize then builds headers, properties and a body for each message. Message properties are
 * first gathered into two per-call maps (string value and type name), which the dynamic-property
 * helpers read later in the same call, so those helpers rely on deserialize having filled the
 * maps. The body form is picked by the configured message type: plain text, parsed XML, base64 of
 * bytes or of a serialized object, or a schema-driven walk of map and stream messages. deserialize
 * is synchronized, which keeps concurrent calls from sharing those per-call fields.
 */
package com.tibco.bw.palette.jms.runtime.configimpl;

import com.tibco.bw.jms.shared.api.config.ReceiverConfiguration;
import com.tibco.bw.jms.shared.api.serializer.JMSMessageDeserializer;
import com.tibco.bw.palette.jms.model.jms.MessageType;
import com.tibco.bw.palette.jms.runtime.util.PropertyTypeQnameConstants;
import com.tibco.bw.runtime.util.XMLUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import javax.jms.BytesMessage;
import javax.jms.DeliveryMode;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.jms.StreamMessage;
import javax.jms.TextMessage;
import javax.jms.Topic;
import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.types.AtomBridge;
import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.components.ModelGroup;
import org.genxdm.xs.components.ParticleTerm;
import org.genxdm.xs.components.SchemaParticle;
import org.genxdm.xs.types.ComplexType;
import org.genxdm.xs.types.ContentType;
import org.genxdm.xs.types.Type;

/**
 * Deserializes a JMS Message into an XML node
 *
 * @param <N> node type
 * @param <A> atom type
 */
public class DefaultJMSMessageDeserializer<N, A> implements JMSMessageDeserializer<N> {
	
	/**
	 * Prefix for namespaced output elements; it stays empty unless the constructor receives a
	 * non-empty namespace, in which case it becomes "ns".
	 */
	private String namespacePrefix = "";
	
	/**
	 * Supplies the mutable model, node factory and typed context resolved in the constructor, and
	 * is also passed to XMLUtils when an XML text body is parsed.
	 */
	private ProcessingContext<N> pcx = null;
	
	/**
	 * Namespace of ActivityOutput, the OtherProperties wrapper and each header element;
	 * JMSHeaders, JMSProperties, DynamicProperties and Body are created with no namespace.
	 */
	private String namespace = null;
	private String type = null;
	
	/**
	 * Schema definition of the whole output; its content model is read only once, in the
	 * constructor.
	 */
	ElementDefinition outputElement = null;
	
	/**
	 * Body definition; map and stream bodies are walked against its complex type, so those message
	 * types need it to be found by the constructor.
	 */
	ElementDefinition bodyElementdef = null;
	
	/**
	 * model appends children, factory creates elements and text, and atomBridge turns typed values
	 * such as ints, booleans and byte arrays into their canonical lexical text.
	 */
	MutableModel<N> model = null;
	NodeFactory<N> factory = null;
	TypedContext<N, A> tc = null;
	AtomBridge<A> atomBridge = null;

	// Container for other JMS properties, which are user defined
	ElementDefinition otherProperties = null;
	
	// Container for 'special' JMS properties such as JMSXGroupID, JMSXUserID etc.
	ElementDefinition jmsProperties	= null;

	/**
	 * When found in the schema, each deserialize call appends a DynamicProperties element built
	 * from this definition.
	 */
	ElementDefinition dynamicProperties	= null;
	
	/**
	 * Copied from the receiver configuration at the start of each deserialize; when true, missing
	 * int, double, float and decimal map entries are written as zero instead of being left out.
	 */
	Boolean setDefaultValueOfElement = false;
	
	/**
	 * Property name to string value for each message property not declared under OtherProperties;
	 * rebuilt on every call, and LinkedHashMap keeps the message's enumeration order.
	 */
	private LinkedHashMap<String, String> propertyMap = null;
	/**
	 * Same keys as propertyMap, mapped to the type name from identifyType; both maps are read in
	 * step by appendMessageDynamicProperties.
	 */
	private LinkedHashMap<String, String> propertyTypeMap = null;
	
	/**
	 * Provider-defined JMSX property names that are skipped when dynamic name/type/value entries
	 * are written.
	 */
	private ArrayList<String> jmsPropertiesList = new ArrayList<String>() {{

		add("JMSXGroupID");
		add("JMSXGroupSeq");	
		add("JMSXUserID");
		add("JMSXAppID");
		add("JMSXProducerTXID");			
		add("JMSXRcvTimestamp");
		add("JMSXConsumerTXID");
		add("JMSXDeliveryCount");
	}};


	
	/**
	 * Resolves the XML model helpers from the processing context and finds the four known children
	 * of the output's complex type by local name, case-insensitively, so "BODY" and "body" both
	 * match. Children with other names are ignored, and a child that is not found leaves its field
	 * null, which turns off that section in deserialize. If the output type is not complex, all
	 * four stay null.
	 */
	public DefaultJMSMessageDeserializer(ProcessingContext<N> pcx, String namespace, ElementDefinition output) {
		this.pcx = pcx;
		
		model = pcx.getMutableContext().getModel();
		factory = pcx.getMutableContext().getNodeFactory();
		tc = pcx.getTypedContext(null);
		atomBridge = tc.getAtomBridge();
		this.namespace = namespace;
		if (namespace != null && !namespace.isEmpty())
		{
			// FIXME hard-coded namespace prefix
			namespacePrefix = "ns";
		}

		outputElement = output;
		
		Type outputType = outputElement.getType();
		
		// The instanceof test already excludes null; a simple output type skips the scan entirely.
		if (outputType != null && outputType instanceof ComplexType)
		{
			ContentType content = ((ComplexType)outputType).getContentType();
			// Only the top-level particles of the content model are examined; a particle whose
			// term is a nested group rather than an element is passed over.
			ModelGroup group = content.getContentModel().getTerm();
			List<SchemaParticle> allParticles = group.getParticles();
			
			Iterator<SchemaParticle> allParticlesIt = allParticles.iterator();
			while (allParticlesIt.hasNext())
			{
				SchemaParticle part = allParticlesIt.next();
				ParticleTerm term = part.getTerm();
					
				if (term instanceof ElementDefinition)
				{
					String name = ((ElementDefinition)term).getLocalName();
					if (name.equalsIgnoreCase("body"))
					{
						bodyElementdef = (ElementDefinition)term;
					}
					else if (name.equalsIgnoreCase("OtherProperties"))
					{
						otherProperties = (ElementDefinition)term;
					}
					else if (name.equalsIgnoreCase("JMSProperties"))
					{
						jmsProperties = (ElementDefinition)term;
					}
					else if (name.equalsIgnoreCase("DynamicProperties"))
					{
						dynamicProperties = (ElementDefinition)term;
					}
				}
			}

		}		
		
	}

	
	/**
	 * Builds one ActivityOutput tree in a fixed order: JMSHeaders, then JMSProperties if defined,
	 * then Body as the configured message type requires, then DynamicProperties and
	 * OtherProperties if defined. Provider errors propagate as JMSException, and IO or XML parse
	 * failures are wrapped in one with the cause linked. The configured type string is compared
	 * with each MessageType literal; SIMPLE, or a string matching none of them, produces no Body
	 * element.
	 */
	public synchronized N deserialize(Message message, ReceiverConfiguration config) throws JMSException {

		// Read before any map body is walked, because createMapMessageNode consults this field.
		setDefaultValueOfElement = config.getDefaultMapMessageElementValue();
		
		// Create a new root element 		
		N rootElement = factory.createElement(this.namespace, "ActivityOutput", this.namespacePrefix);

		// Add JMS Headers
		N jmsHeadersElement = factory.createElement("", "JMSHeaders", "");

		// The header element is filled first and only then attached to the root, after the
		// property maps are built.
		appendHeaders(jmsHeadersElement, message);
		
		N jmsPropertiesElement = null;
		
		// Add JMS and Other Properties
		propertyMap = new LinkedHashMap<String, String>();
		propertyTypeMap = new LinkedHashMap<String, String>();
		
		// Properties declared under OtherProperties are kept out of the maps so they do not
		// reappear as dynamic name/type/value entries. Example: with OtherProperties declaring
		// orderId, a message carrying orderId and region puts only region into the maps.
		ArrayList<String> otherPropertyKeys = getOtherPropertyKeys();
		Enumeration propertyNames = message.getPropertyNames();
		
		while (propertyNames.hasMoreElements()) {
			String key = propertyNames.nextElement().toString();
			if (!otherPropertyKeys.contains(key)) {
				Object value = message.getObjectProperty(key);
				// The value is stored through getStringProperty, so JMS converts it to text, while
				// the type name comes from the object value read on the line above.
				propertyMap.put(key, message.getStringProperty(key));
				propertyTypeMap.put(key, identifyType(value));
			}
		}
		
		model.appendChild(rootElement, jmsHeadersElement);

		if (jmsProperties != null)
		{
			jmsPropertiesElement = appendProperties(message, "JMSProperties", jmsProperties);
			// The fallback keeps a JMSProperties element in the output whenever the schema
			// declares one.
			if (jmsPropertiesElement == null)
			{
				jmsPropertiesElement = factory.createElement("", "JMSProperties", "");
			}
			model.appendChild(rootElement, jmsPropertiesElement);
		}
		
		// Add Body
		if (config.getMessageType().equals(MessageType.TEXT.getLiteral())) {
			// The cast relies on the configured type matching the received message class; a
			// mismatch surfaces as ClassCastException rather than JMSException.
			String textBody = ((TextMessage) message).getText();
			N bodyElement = factory.createElement("", "Body", "");
			N valueElement = factory.createText(textBody);
			model.appendChild(bodyElement, valueElement);
			model.appendChild(rootElement, bodyElement);
		}
		else if (config.getMessageType().equals(MessageType.SIMPLE.getLiteral())) {
			
		}
		else if (config.getMessageType().equals(MessageType.BYTES.getLiteral())) {

			// Reads the body in 2048-byte chunks into a buffer and emits the whole payload as one
			// base64 text node. The loop ends after the first read that returns fewer than 2048
			// bytes. Example: a 5000-byte body reads 2048, 2048, then 904, and that short read
			// ends the loop; a 4096-byte body reads 2048, 2048, then -1.
			try
			{
				// FIXME - optimize
				int len = 2048;
				int readlen = 1; // initialize to non-zero value
				byte[] barr = new byte[len];
	
				ByteArrayOutputStream boss = new ByteArrayOutputStream();
				
				while (readlen > 0)
				{
					readlen = ((BytesMessage)message).readBytes(barr);
					if (readlen > 0)
					{
						boss.write(barr, 0, readlen);
						boss.flush();
					}
	                if (readlen < len)
	                {
	                	readlen = -1;
	                }
	            }
					
				boss.close();				
				N bodyElement = factory.createElement("", "Body", "");
				// The collected bytes become a base64Binary atom, whose canonical form is the Body
				// text.
				A atom = atomBridge.createBase64Binary(boss.toByteArray());
				N valueNode = factory.createText(atomBridge.getC14NForm(atom));
				model.appendChild(bodyElement, valueNode);
				model.appendChild(rootElement, bodyElement);
			}
			catch(IOException e)
			{
				// The IOException is linked so callers can reach the cause.
				JMSException exp = new JMSException("Error occurred while deserilaizing bytes message");
				exp.setLinkedException(e);
				throw exp;
			}
		}
		else if (config.getMessageType().equals(MessageType.XML_TEXT.getLiteral())) {
			String textBody = ((TextMessage) message).getText();
			N bodyElement = null;
			try
			{
				// Parses the text with XMLUtils, and the first child element of the returned node
				// becomes the only child of Body. Any parse failure, of whatever exception type,
				// is wrapped in a JMSException.
				N bodyChild = XMLUtils.deserializeNode(textBody, pcx);
				bodyElement = factory.createElement("", "Body", "");
				
				model.appendChild(bodyElement, model.getFirstChildElement(bodyChild)); 
			}
			catch(Exception e)
			{
				JMSException jmsEx = new JMSException("Exception occured while deserializing JMS Message");
				jmsEx.setLinkedException(e);
				throw jmsEx;
			}
			model.appendChild(rootElement, bodyElement);
		}
		else if (config.getMessageType().equals(MessageType.OBJECT.getLiteral())) {
			
			try
			{
				// Re-serializes the received object with Java serialization and emits those bytes
				// as base64, so Body holds the serialized form rather than a structured view of
				// the object.
				Serializable object = ((ObjectMessage)message).getObject();
				
				ByteArrayOutputStream byteArray = new ByteArrayOutputStream();
				ObjectOutputStream stream = new ObjectOutputStream(byteArray);
				stream.writeObject(object);
				stream.flush();
				stream.close();
				byteArray.flush();
				byteArray.close();
				byte[] payload = byteArray.toByteArray();
								
				N bodyElement = factory.createElement("", "Body", "");
				A atom = atomBridge.createBase64Binary(payload);
				N valueNode = factory.createText(atomBridge.getC14NForm(atom));
				model.appendChild(bodyElement, valueNode);
				model.appendChild(rootElement, bodyElement);
			}
			catch(IOException e)
			{
				JMSException exp = new JMSException("Error occurred while deserilaizing OBject message");
				exp.setLinkedException(e);
				throw exp;
			}			
		}
		else if (config.getMessageType().equals(MessageType.MAP.getLiteral())) {
			
			// Map body: Body's schema content is walked and each named field is pulled from the
			// MapMessage. bodyElementdef must have been found by the constructor, and if its type
			// is not complex no Body element is appended.
			MapMessage rootMessage = (MapMessage)message;
			N bodyElement = factory.createElement("", "Body", "");
			
			// Use XSD definition and MapMessage to extract values of fields			
			Type bodyType = bodyElementdef.getType();
			if (bodyType instanceof ComplexType)
			{
				ComplexType body = (ComplexType)bodyType;
				deserializeMapMessage(bodyElement, rootMessage, body.getContentType().getContentModel().getTerm());

				model.appendChild(rootElement, bodyElement);
			}
		}
		else if (config.getMessageType().equals(MessageType.STREAM.getLiteral())) {
			
			// Stream body: fields are read by position in schema order, so the schema's element
			// order must match the order in which the sender wrote them.
			StreamMessage rootMessage = (StreamMessage)message;
			N bodyElement = factory.createElement("", "Body", "");
			
			// Use XSD definition and StreamMessage to extract values of fields			
			Type bodyType = bodyElementdef.getType();
			if (bodyType instanceof ComplexType)
			{
				ComplexType body = (ComplexType)bodyType;
				deserializeStreamMessage(bodyElement, rootMessage, body.getContentType().getContentModel().getTerm());

				model.appendChild(rootElement, bodyElement);
			}
		}
		else if (config.getMessageType().equals(MessageType.OBJECT_REF.getLiteral())) {
			// An object-reference message yields only an empty Body element.
			N bodyElement = factory.createElement("", "Body", "");
			model.appendChild(rootElement, bodyElement);
		}
		
		// DynamicProperties is appended after the body so that it follows Body in the output.
		if (dynamicProperties!=null)
		{
			N dynamicPropertiesNode=appendProperties(message, "DynamicProperties", dynamicProperties);
			model.appendChild(rootElement, dynamicPropertiesNode);
		}

		if (otherProperties != null)
		{
			/*
			 * In case none of the JMS message's properties match with the Other Property element, then do not
			 * add Other Property element to output XML 
			 */
			
			ArrayList<String> othList = getOtherPropertyKeys();
			// Collections.list copies the enumeration into an ArrayList, so that contains can be
			// called on it.
			ArrayList<String> msgList = (ArrayList<String>)Collections.list(message.getPropertyNames());
			
			// OtherProperties is added only if at least one of its declared element names is a
			// property on the message. Example: declared names {a, b} and message properties {b,
			// c} give a match on b, so the element is added.
			boolean propPresent = false;
			
			for(String propName:othList)
			{
				if (msgList.contains(propName))
				{
					propPresent = true;
					break;
				}
			}
			
			if(propPresent == true)
			{				
				N otherPropertiesNode = appendProperties(message, "OtherProperties", otherProperties);
				model.appendChild(rootElement, otherPropertiesNode);
			}
			
			return rootElement;
		}

		return rootElement;
	}
	

	/**
	 * Maps a property's boxed Java value to a simple type name; any other value, including null,
	 * gives "string". Example: an Integer 7 gives "int", a Long gives "long".
	 */
	private static String identifyType(Object value) {
		String type = "string";
		if (value instanceof String) {
			type = "string";
		} else if (value instanceof Boolean) {
			type = "boolean";
		} else if (value instanceof Short) {
			type = "short";
		} else if (value instanceof Integer) {
			type = "int";
		} else if (value instanceof Long) {
			type = "long";
		} else if (value instanceof Float) {
			type = "float";
		} else if (value instanceof Double) {
			type = "double";
		} else if (value instanceof Byte) {
			type = "byte";
		}
		return type;
	}
	
	/*
	 * Function to get the names of Properties that have been defined by user and specified
	 * in 'Other Properties' element 
	 */
	private ArrayList<String> getOtherPropertyKeys()
	{
		ArrayList<String> otherPropertyKeys = new ArrayList<String>();
		
		if(otherProperties != null)
		{
			ModelGroup group = ((ComplexType) otherProperties.getType()).getContentType().getContentModel().getTerm();
			List<SchemaParticle> particles = group.getParticles();
			for (SchemaParticle schemaParticle : particles) {
				ParticleTerm term = schemaParticle.getTerm();
				if (term instanceof ElementDefinition) {
					String eleName = ((ElementDefinition) term).getLocalName();
					otherPropertyKeys.add(eleName);
						
				}
			}
		
			return otherPropertyKeys;
		}
		
		return otherPropertyKeys;
	}
	
	
	/**
	 * Builds a wrapper element named elementName and fills it by walking the top-level element
	 * children of the given definition, reading the message property with each child's local name
	 * and converting it by the child's schema type. JMSProperties and DynamicProperties wrappers
	 * have no namespace; others use the instance namespace and prefix. The returned node is not
	 * yet attached; the caller appends it to the root.
	 */
	private N appendProperties(Message message, String elementName, ElementDefinition element) throws JMSException {
		N otherPropertiesNode = null;
		
		if (elementName.equals("JMSProperties") || elementName.equals("DynamicProperties"))
		{
			otherPropertiesNode = factory.createElement("", elementName, "");
		}
		else
		{
			otherPropertiesNode = factory.createElement(this.namespace, elementName, this.namespacePrefix);
		}
		
		ModelGroup group = ((ComplexType) element.getType()).getContentType().getContentModel().getTerm();

		List<SchemaParticle> particles = group.getParticles();
		for (SchemaParticle schemaParticle : particles) {
			
			ParticleTerm term = schemaParticle.getTerm();
			if (term instanceof ElementDefinition) {
				String eleName = ((ElementDefinition) term).getLocalName();
				
				QName typeName = ((ElementDefinition) term).getType().getName();
				
				// A child named "property" in any case, with no message property of that name,
				// expands into one entry per collected dynamic property instead of a single value.
				if(message.getObjectProperty(eleName) == null && eleName.equalsIgnoreCase("property"))
				{
					appendMessageDynamicProperties(otherPropertiesNode,message,term,element,eleName);
					continue;
				}
				
				
				N propertyNode = factory.createElement(((ElementDefinition) term).getTargetNamespace(), eleName, "");
				N propertyValue = null;
				
				// if propety is not present in JMS message and minOccurs of that propery is zero, we should not return that element
				int minOccurs = schemaParticle.getMinOccurs();
				if(minOccurs == 0 && message.getObjectProperty(eleName) == null) {
					continue;
				}
				
				// Each typed branch reads the property with the matching getter and writes the
				// atom's canonical form, e.g. an int 42 becomes "42" and a boolean true becomes
				// "true".
				if (typeName.equals(PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE)) {
					boolean value = message.getBooleanProperty(eleName);
					A propAtom = atomBridge.createBoolean(value);					
					propertyValue = factory.createText(atomBridge.getC14NForm(propAtom));
				}
				else if (typeName.equals(PropertyTypeQnameConstants.INT_PRIMITIVE) ||
						typeName.equals(PropertyTypeQnameConstants.INTEGER_PRIMITIVE)) {
					int value = message.getIntProperty(eleName);
					A propAtom = atomBridge.createInt(value);
					propertyValue = factory.createText(atomBridge.getC14NForm(propAtom));
				}
				else if (typeName.equals(PropertyTypeQnameConstants.DOUBLE_PRIMITIVE)||
						typeName.equals(PropertyTypeQnameConstants.DECIMAL_PRIMITIVE)) {
					double value = message.getDoubleProperty(eleName);
					A propAtom = atomBridge.createDouble(value);
					propertyValue = factory.createText(atomBridge.getC14NForm(propAtom));
				}
				else if (typeName.equals(PropertyTypeQnameConstants.FLOAT_PRIMITIVE)) {
					float value = message.getFloatProperty(eleName);
					A propAtom = atomBridge.createFloat(value);
					propertyValue = factory.createText(atomBridge.getC14NForm(propAtom));
				}
				else if (typeName.equals(PropertyTypeQnameConstants.STRING_PRIMITIVE)) {
					// String properties are written as returned, without a typed atom.
					propertyValue = factory.createText(message.getStringProperty(eleName));
				}
				else if (typeName.equals(PropertyTypeQnameConstants.BYTE_PRIMITIVE)) {
					byte value = message.getByteProperty(eleName);					
					A propAtom = atomBridge.createByte(value);
					propertyValue = factory.createText(atomBridge.getC14NForm(propAtom));
				}
				else if (typeName.equals(PropertyTypeQnameConstants.LONG_PRIMITIVE)) {
					long value = message.getLongProperty(eleName);					
					A propAtom = atomBridge.createLong(value);
					propertyValue = factory.createText(atomBridge.getC14NForm(propAtom));
				}
				else if (typeName.equals(PropertyTypeQnameConstants.SHORT_PRIMITIVE)) {
					short value = message.getShortProperty(eleName);					
					A propAtom = atomBridge.createShort(value);
					propertyValue = factory.createText(atomBridge.getC14NForm(propAtom));
				}
				model.appendChild(propertyNode, propertyValue);

				model.appendChild(otherPropertiesNode, propertyNode);
			}
		}		
		return otherPropertiesNode;
	}
	
	/**
	 * For each collected property except the JMSX names in jmsPropertiesList, creates one element
	 * named like the "property" schema element and fills its name/type/value children through
	 * appendDynamicProperties. Nothing is written when no properties were collected. It depends on
	 * propertyMap and propertyTypeMap filled earlier in the same deserialize call, and output
	 * follows the message's property enumeration order.
	 */
	private void appendMessageDynamicProperties(N otherPropertiesNode,Message message,ParticleTerm term,ElementDefinition element,String eleName) throws JMSException {

		
		if(propertyMap.size() > 0 && propertyTypeMap.size() > 0){
		
		Set<String> keys = propertyMap.keySet();
		// Keys are copied to an array and each value and type is looked up by key, so the three
		// arrays line up by index. Example: keys [region, JMSXDeliveryCount] emit an entry for
		// region and skip JMSXDeliveryCount.
		String[] namearr = new String[keys.size()];
		propertyMap.keySet().toArray(namearr);

		String[] valarr = new String[keys.size()];
		String[] typearr = new String[keys.size()];

		for (int i = 0; i < namearr.length; i++) {
			valarr[i] = propertyMap.get(namearr[i]);
			typearr[i] = propertyTypeMap.get(namearr[i]);
		}
		
		for (int count = 0; count < namearr.length; count++) {
			String name = namearr[count];
			String type = typearr[count];
			String value = valarr[count];
			
			if(jmsPropertiesList.contains(name))
			{
				continue;
			}
			N propertyNode = factory.createElement(((ElementDefinition) term).getTargetNamespace(), eleName, "");
			appendDynamicProperties(propertyNode, message, (ElementDefinition) term, name, type, value);
			model.appendChild(otherPropertiesNode, propertyNode);
		}
		}
	}
	
	/**
	 * Fills one property entry: each top-level element child of the definition named exactly
	 * "name", "type" or "value" receives propName, propType or propValue as text, and other
	 * children are not emitted. Output follows schema order, not argument order. Example: a String
	 * property region = "EU" gives name region, type string, value EU.
	 */
	private void appendDynamicProperties(N otherPropertiesNode, Message message, ElementDefinition element,
			String propName, String propType, String propValue) throws JMSException {
		
		ModelGroup group = ((ComplexType) element.getType()).getContentType().getContentModel().getTerm();

		List<SchemaParticle> particles = group.getParticles();
		for (SchemaParticle schemaParticle : particles) {
			
			ParticleTerm term = schemaParticle.getTerm();
			if (term instanceof ElementDefinition) {
				
				String localName =((ElementDefinition)term).getLocalName();
				N propertyNode = factory.createElement(((ElementDefinition) term).getTargetNamespace(),localName,"");
				N propertyValue = null;

				if(localName.equals("name")) {
					propertyValue = factory.createText(propName);
					model.appendChild(propertyNode, propertyValue);
					model.appendChild(otherPropertiesNode, propertyNode);
				}
				else if(localName.equals("type")){
					propertyValue = factory.createText(propType);
					model.appendChild(propertyNode, propertyValue);
					model.appendChild(otherPropertiesNode, propertyNode);
				}
				else if(localName.equals("value")){
					propertyValue = factory.createText(propValue);
					model.appendChild(propertyNode, propertyValue);
					model.appendChild(otherPropertiesNode, propertyNode);
				}
			
			}
		}		
	}
	
	/**
	 * Appends one element per top-level child of the definition whose type is string, taking its
	 * text from the message property of the same name; children of other types are skipped.
	 * Returns the node it was given.
	 */
	private N appendDynamicProperties(N otherPropertiesNode, Message message, ElementDefinition element) throws JMSException {
		
		ModelGroup group = ((ComplexType) element.getType()).getContentType().getContentModel().getTerm();

		List<SchemaParticle> particles = group.getParticles();
		for (SchemaParticle schemaParticle : particles) {
			
			ParticleTerm term = schemaParticle.getTerm();
			if (term instanceof ElementDefinition) {
				
				String name = ((ElementDefinition)term).getLocalName();
				QName typeName = ((ElementDefinition) term).getType().getName();
				N propertyNode = factory.createElement(((ElementDefinition) term).getTargetNamespace(),name,"");
				N propertyValue = null;

				if (typeName.equals(PropertyTypeQnameConstants.STRING_PRIMITIVE)) {
					propertyValue = factory.createText(message.getStringProperty(name));
					model.appendChild(propertyNode, propertyValue);
					model.appendChild(otherPropertiesNode, propertyNode);
				}

			}
		}		
		return otherPropertiesNode;
	}
	
	/*
	 * Helper function to process Map messages - recursively traverse map message 
	 */
	private void deserializeMapMessage(N node, MapMessage message, ModelGroup group) throws JMSException {
		QName qualifiedName = null;
		List<SchemaParticle> childElements = group.getParticles();

		Iterator<SchemaParticle> it = childElements.iterator();
		
		while (it.hasNext()) {
			SchemaParticle part = it.next();
			ParticleTerm term = part.getTerm();
			if (term instanceof ElementDefinition) {
				qualifiedName = ((ElementDefinition) term).getName();
				String name = ((ElementDefinition) term).getName().getLocalPart();
				Type baseType = ((ElementDefinition) term).getType();
				if (!(baseType instanceof ComplexType)) {
					
					QName typeName = ((ElementDefinition) term).getType().getName();
					N childNode = createMapMessageNode(message, qualifiedName, typeName);
					
					if(childNode!=null) {
						model.appendChild(node, childNode);
					}
				} else {
					// The nested map entry must itself be a MapMessage object, or the cast fails.
					MapMessage nestedMessage = ((MapMessage) message.getObject(name));
					N nestedElement = factory.createElement("", name, "");

					ComplexType ct = (ComplexType) ((ElementDefinition) term).getType();
					deserializeMapMessage(nestedElement, nestedMessage, ct.getContentType().getContentModel().getTerm());

					model.appendChild(node, nestedElement);
				}
			}
		}
	}

	/*
	 * Function to populate data from a map message field to corresponding node
	 * on which operation is being done
	 */
	private N createMapMessageNode(MapMessage message, QName qualifiedName,
			QName typeName) throws JMSException {
		String name = qualifiedName.getLocalPart();
		N element = factory.createElement(qualifiedName.getNamespaceURI(), name, "");
		if (typeName.equals(PropertyTypeQnameConstants.STRING_PRIMITIVE)) {
			String value = message.getString(name);
			N valueNode = factory.createText(value);
			model.appendChild(element, valueNode);
		} else if (typeName.equals(PropertyTypeQnameConstants.INTEGER_PRIMITIVE) ||
				typeName.equals(PropertyTypeQnameConstants.INT_PRIMITIVE)) {
			int value;
		
			// Example: for an int element qty absent from the map, the flag false gives null and
			// no qty element; the flag true gives qty holding the canonical form of 0.
			if(message.itemExists(name))
			{
				value = message.getInt(name);
				A atom = atomBridge.createInt(value);
				N valueNode = factory.createText(atomBridge.getC14NForm(atom));
				model.appendChild(element, valueNode);
			}
			else
			{
				// set default value to 0 if element isn't present in MapMessage
				if(!message.itemExists(name) && setDefaultValueOfElement)	 {
					value = 0;
					A atom = atomBridge.createInt(value);
					N valueNode = factory.createText(atomBridge.getC14NForm(atom));
					model.appendChild(element, valueNode);
				}
				else{
					return null;
				}
			}
			
		} else if (typeName.equals(PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE)) {
			boolean value = message.getBoolean(name);
			
			A atom = atomBridge.createBoolean(value);
			N valueNode = factory.createText(atomBridge.getC14NForm(atom));
			model.appendChild(element, valueNode);
		} else if (typeName.equals(PropertyTypeQnameConstants.DOUBLE_PRIMITIVE)) {
			// Starts at 0.0 so the default branch can write it directly when the entry is missing.
			double value = 0.0;
			
			if(message.itemExists(name)) {
				value = message.getDouble(name);
				A atom = atomBridge.createDouble(value);
				N valueNode = factory.createText(atomBridge.getC14NForm(atom));
				model.appendChild(element, valueNode);
			}
			else
			{
				// set default value to 0 if element isn't present in MapMessage
				if(!message.itemExists(name) && setDefaultValueOfElement) {
				A atom = atomBridge.createDouble(value);
				N valueNode = factory.createText(atomBridge.getC14NForm(atom));
				model.appendChild(element, valueNode);
				}
				else{
					return null;	
				}
			}
			

		} else if (typeName.equals(PropertyTypeQnameConstants.FLOAT_PRIMITIVE)) {
			float value = 0.0f;
				
			if(message.itemExists(name)) {
				value = message.getFloat(name);
				A atom = atomBridge.createFloat(value);
				N valueNode = factory.createText(atomBridge.getC14NForm(atom));
				model.appendChild(element, valueNode);
			}
			else
			{
				// set default value to 0 if element isn't present in MapMessage
				if(!message.itemExists(name) && setDefaultValueOfElement)	{
				A atom = atomBridge.createFloat(value);
				N valueNode = factory.createText(atomBridge.getC14NForm(atom));
				model.appendChild(element, valueNode);
				}
				else {
					return null;	
				}
			}
			
		/* This is for Map message - single element of 'decimal' type */
		} else if (typeName.equals(PropertyTypeQnameConstants.DECIMAL_PRIMITIVE)) {
			// Decimal entries are read as double, the same way as the double branch.
			double value = 0.0;

			if(message.itemExists(name)) {
				value = message.getDouble(name);
				A atom = atomBridge.createDouble(value);
				N valueNode = factory.createText(atomBridge.getC14NForm(atom));
				model.appendChild(element, valueNode);
			}
			else
			{
				// set default value to 0 if element isn't present in MapMessage
				if(!message.itemExists(name) && setDefaultValueOfElement)	{
				A atom = atomBridge.createDouble(value);
				N valueNode = factory.createText(atomBridge.getC14NForm(atom));
				model.appendChild(element, valueNode);
				}
				else {
					return null;
				}
			}
			
		} else if (typeName.equals(PropertyTypeQnameConstants.BINARY_PRIMITIVE)) {
			byte[] bytes = message.getBytes(name);
			if (bytes != null) {
				A atom = atomBridge.createBase64Binary(bytes);
				N valueNode = factory.createText(atomBridge.getC14NForm(atom));
				model.appendChild(element, valueNode);
			}
		} else if (typeName.equals(PropertyTypeQnameConstants.BINARY_PRIMITIVE)) {
			byte[] bytes = message.getBytes(name);
			if (bytes != null) {
				A atom = atomBridge.createBase64Binary(bytes);
				N valueNode = factory.createText(atomBridge.getC14NForm(atom));
				model.appendChild(element, valueNode);
			}
		}

		return element;
	}
	

	/*
	 * Helper function to process Stream messages - recursively traverse stream message 
	 */
	private void deserializeStreamMessage(N node, StreamMessage message, ModelGroup group) throws JMSException {
		QName qualifiedName = null;
		List<SchemaParticle> childElements = group.getParticles();

		Iterator<SchemaParticle> it = childElements.iterator();
		while (it.hasNext()) {
			SchemaParticle part = it.next();
			ParticleTerm term = part.getTerm();
			if (term instanceof ElementDefinition) {
				qualifiedName = ((ElementDefinition) term).getName();
				String name = qualifiedName.getLocalPart();
				Type baseType = ((ElementDefinition) term).getType();
				if (!(baseType instanceof ComplexType)) {
					QName typeName = ((ElementDefinition) term).getType().getName();
					N childNode = createStreamMessageNode(message, qualifiedName, typeName);
					
					if(childNode!=null) {
						model.appendChild(node, childNode);
					}
				} else {
					StreamMessage nestedMessage = ((StreamMessage) message.readObject());
					N nestedElement = factory.createElement("", name, "");

					ComplexType ct = (ComplexType) ((ElementDefinition) term).getType();
					deserializeStreamMessage(nestedElement, nestedMessage, ct.getContentType().getContentModel().getTerm());
					
					model.appendChild(node, nestedElement);
				}
			}
		}
	}

	/*
	 * Function to populate data from a stream message field to corresponding node
	 * on which operation is being done
	 */
	private N createStreamMessageNode(StreamMessage message, QName qualifiedName,
			QName typeName) throws JMSException {
		String name = qualifiedName.getLocalPart();
		N element = factory.createElement(qualifiedName.getNamespaceURI(), name, "");
		N valueNode = null;
		if (typeName.equals(PropertyTypeQnameConstants.STRING_PRIMITIVE)) {
			String value = message.readString();
			valueNode = factory.createText(value);
		} else if (typeName.equals(PropertyTypeQnameConstants.INTEGER_PRIMITIVE) ||
				typeName.equals(PropertyTypeQnameConstants.INT_PRIMITIVE)) {
			int value = message.readInt();
			A atom = atomBridge.createInt(value);
			valueNode = factory.createText(atomBridge.getC14NForm(atom));
		} else if (typeName.equals(PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE)) {
			boolean value = message.readBoolean();
			A atom = atomBridge.createBoolean(value);
			valueNode = factory.createText(atomBridge.getC14NForm(atom));
		} else if (typeName.equals(PropertyTypeQnameConstants.DOUBLE_PRIMITIVE)) {
			double value = message.readDouble();
			A atom = atomBridge.createDouble(value);
			valueNode = factory.createText(atomBridge.getC14NForm(atom));
		} else if (typeName.equals(PropertyTypeQnameConstants.FLOAT_PRIMITIVE)) {
			float value = message.readFloat();
			A atom = atomBridge.createFloat(value);
			valueNode = factory.createText(atomBridge.getC14NForm(atom));
			
		/* This is for Stream message - single element of 'decimal' type */
		} else if (typeName.equals(PropertyTypeQnameConstants.DECIMAL_PRIMITIVE)) {
			double value = message.readDouble();
			A atom = atomBridge.createDouble(value);
			valueNode = factory.createText(atomBridge.getC14NForm(atom));
		} else if (typeName.equals(PropertyTypeQnameConstants.BINARY_PRIMITIVE)) {
			// FIXME - optimize
			int len = 2048;
			int readlen = 1; // initialize to non-zero value
			byte[] barr = new byte[len];

			ByteArrayOutputStream boss = new ByteArrayOutputStream();
			try {
				while (readlen > 0) {
					readlen = message.readBytes(barr);
					if (readlen > 0) {
						boss.write(barr, 0, readlen);
						boss.flush();
					}
					if (readlen < len) {
						readlen = -1;
					}

				}
				boss.close();
			} catch (IOException e) {
				// Only the IOException's message text is carried into the JMSException; the cause
				// is not linked.
				throw new JMSException(e.getMessage());
			}
			A atom = atomBridge.createBase64Binary(boss.toByteArray());
			valueNode = factory.createText(atomBridge.getC14NForm(atom));
			model.appendChild(element, valueNode);
		}

		if (valueNode != null) {
			model.appendChild(element, valueNode);
			return element;
		}
		else {
			return null;
		}
		
	}

	
	/**
	 * Appends header elements in a fixed order: destination, reply-to, delivery mode, message ID,
	 * timestamp, expiration, redelivered, priority, correlation ID, type. Destination, reply-to,
	 * message ID, correlation ID and type are left out when null, while timestamp, expiration,
	 * redelivered and priority always appear in canonical lexical form. Every header element uses
	 * the instance namespace and prefix.
	 */
	private void appendHeaders(N headers, Message message) throws JMSException {
		
		
		Destination dest = message.getJMSDestination();
		N elementNode = null;
		N valueNode = null;
		
		String destValue = null;
		if (dest != null)
		{
			// A destination that is neither Queue nor Topic still yields a JMSDestination element,
			// with destValue left null.
			if (dest instanceof Queue)
			{
				destValue = ((Queue)dest).getQueueName();
			}
			else if (dest instanceof Topic)
			{
				destValue = ((Topic)dest).getTopicName();
			}
			elementNode = factory.createElement(this.namespace, "JMSDestination", this.namespacePrefix);
			valueNode = factory.createText(destValue);
			model.appendChild(elementNode, valueNode);
			model.appendChild(headers, elementNode);
		}

		dest = message.getJMSReplyTo();
		
		String replyToDest = null;

		if (dest != null)
		{
			if (dest instanceof Queue)
			{
				replyToDest = ((Queue)dest).getQueueName();
			}
			else if (dest instanceof Topic)
			{
				replyToDest = ((Topic)dest).getTopicName();
			}
			elementNode = factory.createElement(this.namespace, "JMSReplyTo", this.namespacePrefix);
			valueNode = factory.createText(replyToDest);
			model.appendChild(elementNode, valueNode);
			model.appendChild(headers, elementNode);
		}
		
		int dmode = message.getJMSDeliveryMode();
		
		// Delivery mode 2 is written as PERSISTENT, 1 as NON_PERSISTENT and 22 as
		// RELIABLE_DELIVERY.
		switch(dmode)
		{
			case DeliveryMode.PERSISTENT: // = 2
				
				elementNode = factory.createElement(this.namespace, "JMSDeliveryMode", this.namespacePrefix);
				valueNode = factory.createText("PERSISTENT");
				
				break;
			case DeliveryMode.NON_PERSISTENT: // = 1
				
				elementNode = factory.createElement(this.namespace, "JMSDeliveryMode", this.namespacePrefix);
				valueNode = factory.createText("NON_PERSISTENT");
				
				break;
			case 22: // reliable delivery
				
				elementNode = factory.createElement(this.namespace, "JMSDeliveryMode", this.namespacePrefix);
				valueNode = factory.createText("RELIABLE_DELIVERY");
				
				break;
		}
		model.appendChild(elementNode, valueNode);
		model.appendChild(headers, elementNode);
		
		String messageID = message.getJMSMessageID();
		if (messageID != null)
		{
			elementNode = factory.createElement(this.namespace, "JMSMessageID", this.namespacePrefix);
			valueNode = factory.createText(messageID);
			model.appendChild(elementNode, valueNode);
			model.appendChild(headers, elementNode);
		}

		// JMSTimestamp is milliseconds since the epoch and is written as a long, e.g. the
		// canonical long text of the raw value.
		long timestamp = message.getJMSTimestamp();
		elementNode = factory.createElement(this.namespace, "JMSTimestamp", this.namespacePrefix);
		A atom = atomBridge.createLong(timestamp);
		valueNode = factory.createText(atomBridge.getC14NForm(atom));
		model.appendChild(elementNode, valueNode);
		model.appendChild(headers, elementNode);
		
		// An expiration of 0 means the message does not expire; it is written unchanged like any
		// other value.
		long expiration = message.getJMSExpiration();
		elementNode = factory.createElement(this.namespace, "JMSExpiration", this.namespacePrefix);
		atom = atomBridge.createLong(expiration);
		valueNode = factory.createText(atomBridge.getC14NForm(atom));
		model.appendChild(elementNode, valueNode);
		model.appendChild(headers, elementNode);
		
		boolean redelivered = message.getJMSRedelivered();
		elementNode = factory.createElement(this.namespace, "JMSRedelivered", this.namespacePrefix);
		atom = atomBridge.createBoolean(redelivered);
		valueNode = factory.createText(atomBridge.getC14NForm(atom));
		model.appendChild(elementNode, valueNode);
		model.appendChild(headers, elementNode);
		
		// Priority is written as an int, normally in the JMS range 0 to 9.
		int priority = message.getJMSPriority();
		elementNode = factory.createElement(this.namespace, "JMSPriority", this.namespacePrefix);
		atom = atomBridge.createInt(priority);
		valueNode = factory.createText(atomBridge.getC14NForm(atom));
		model.appendChild(elementNode, valueNode);
		model.appendChild(headers, elementNode);
		
		String correlationId = message.getJMSCorrelationID();
		if (correlationId != null)
		{
			elementNode = factory.createElement(this.namespace, "JMSCorrelationID", this.namespacePrefix);
			valueNode = factory.createText(correlationId);
			model.appendChild(elementNode, valueNode);
			model.appendChild(headers, elementNode);
		}
		
		String type = message.getJMSType();
		if (type != null)
		{
			elementNode = factory.createElement(this.namespace, "JMSType", this.namespacePrefix);
			valueNode = factory.createText(type);
			model.appendChild(elementNode, valueNode);
			model.appendChild(headers, elementNode);
		}
	}

}
