/*
 * Turns a JMS text message that carries an IDoc into an XML output node for an event source.
 * deserialize copies the message's properties into a sorted map and reads the client, partner
 * release and Unicode flag from the SAP connection. It then passes the message to the subscription
 * processor and acknowledges the message if processing succeeds. Next it builds a document on the
 * event source's root element, holding one item with MessageID, TID and, if the schema declares
 * it, a DynamicProperties list with one entry per JMS property. The model and factory fields are
 * set inside deserialize and then used by the helper methods, so the helpers only work after that
 * call.
 */
package com.tibco.bw.palette.sap.runtime.idocreader;

import com.sap.conn.jco.JCoAttributes;
import com.tibco.bw.jms.shared.api.config.ReceiverConfiguration;
import com.tibco.bw.jms.shared.api.serializer.JMSMessageDeserializer;
import com.tibco.bw.palette.sap.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.sap.runtime.message.XsdHelper;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.bw.sharedresource.sapconnection.runtime.connection.SAPClientConnection;
import com.tibco.bw.sharedresource.sapconnection.runtime.connection.SAPConnectionSRException;

import java.util.Enumeration;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListMap;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.TextMessage;

import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.components.ModelGroup;
import org.genxdm.xs.components.ParticleTerm;
import org.genxdm.xs.components.SchemaParticle;
import org.genxdm.xs.types.ComplexType;

public class IDocReaderJMSMessageDeserializer<N> implements JMSMessageDeserializer<N> {
	static final String JMS_PROPERTY_NAME = "name";
	static final String JMS_PROPERTY_TYPE = "type";
	static final String JMS_PROPERTY_VALUE = "value";
	/**
	 * Set again on each deserialize call and shared with the helper methods, which create and
	 * append every node through them.
	 */
	private MutableModel<N> model = null;
	private NodeFactory<N> factory = null;
	private MessageDeserializerInfo messageInfo;
	
	public IDocReaderJMSMessageDeserializer(MessageDeserializerInfo messageInfo){
		this.messageInfo = messageInfo;
	}

	/**
	 * The skip-list map keeps keys sorted, so dynamic properties come out in key order rather than
	 * JMS enumeration order. Every value is read with getStringProperty, and a message with no
	 * properties gives an empty map.
	 */
	private ConcurrentSkipListMap<String, String> cacheJMSProperties(
			final Message msg) throws JMSException {
		final ConcurrentSkipListMap<String, String> propertyMap = new ConcurrentSkipListMap<String, String>();
		final Enumeration propertyNames = msg.getPropertyNames();
		while (propertyNames.hasMoreElements()) {
			final String key = propertyNames.nextElement().toString();
			propertyMap.put(key, msg.getStringProperty(key));
		}

		return propertyMap;
	}

	/**
	 * Returns the root element of the built output. For a message that is not a TextMessage it
	 * returns null without processing or acknowledging it, but the connection attributes are still
	 * read first, so their failure throws for any message.
	 */
	public <A> N deserialize(final Message msg,
			final ReceiverConfiguration config) throws JMSException {
		N firstChild = null;
		TextMessage textMsg = null;
		ConcurrentSkipListMap<String, String> propertyMap = null;
		propertyMap = this.cacheJMSProperties(msg);
		
		EventSourceContext eventContext = this.messageInfo.getEventContext();
		IDocReaderMsgProcessor subscriptionImpl = this.messageInfo.getSubscriptionImpl();
		ActivityLogger activityLogger = this.messageInfo.getActivityLogger();
		String connClient = null; 
		String connRelease = null;
		boolean isUnicode = false;       
		SAPClientConnection clientConn = this.messageInfo.getSharedResource().getClientConnection();
        try{
            JCoAttributes attrs = clientConn.getJCoAttributes();          
            connClient = attrs.getClient();
            connRelease = attrs.getPartnerRelease();
            // Matches without regard to case, so a partner encoding of "utf-16le" sets the flag
            // and "UTF-8" does not.
            isUnicode = attrs.getPartnerEncoding().toUpperCase().startsWith("UTF-16");           
        } catch (Exception e) {               	
        	Object[] args = {e.getMessage()};
        	activityLogger.error(RuntimeMessageBundle.ERROR_GET_JCOATTR, args);
        	// The message is not processed at all when the attributes cannot be read; the cause's
        	// text goes into both the log and the exception.
        	throw new JCoAttributeFailedException(e.getMessage(), ""); 
        }

		if (msg instanceof TextMessage) {
			textMsg = (TextMessage) msg;
			try{
				boolean succeed = false;

				// Only this result decides acknowledgement. When it is false the message is left
				// unacknowledged, but the output below is still built and returned.
				succeed = subscriptionImpl.process(textMsg,
						propertyMap, connClient, connRelease, isUnicode, messageInfo.getSharedResource().getSapConnAlias());
								
				if (succeed) {
					textMsg.acknowledge();
					if (activityLogger.isDebugEnabled()){
						String messageID = textMsg.getJMSMessageID();						
						String destination = textMsg.getJMSDestination().toString();
						// the destination name is enclosed in square brackets; a text without them is taken whole
						String messageDest = destination.indexOf("]") > destination.indexOf("[") ? destination.substring(destination.indexOf("[")+1, destination.indexOf("]")) : destination;
						Object[] args = {messageID, messageDest};
						activityLogger.debug(RuntimeMessageBundle.IDOC_READER_MESSAGE_ACK, args);
					}
						
				}

				ElementDefinition rootElement = eventContext.getEventSourceOutputType();
				ProcessingContext<N> pcx = eventContext.getXMLProcessingContext();
				MutableContext<N> mc = pcx.getMutableContext();
				this.model = mc.getModel();
				// The builder only produces an empty root element; all content is appended
				// afterwards through the mutable model.
				FragmentBuilder<N> builder = pcx.newFragmentBuilder();
				builder.startDocument(null, "xml");
				String namespace = rootElement.getTargetNamespace();
				String localName = rootElement.getLocalName();
				try {
					builder.startElement(namespace, localName, "");
					builder.endElement();
				} 
				finally{
					// Closing the document in finally means the builder is ended even when
					// startElement or endElement throws.
					builder.endDocument();
				}
				
				N root = builder.getNode();
				// The document's first child is the root element, and that element is what
				// deserialize returns.
				firstChild = this.model.getFirstChild(root);
				this.factory = this.model.getFactory(root);
				N itemNode = this.factory.createElement(namespace, "item", "");
				this.model.appendChild(firstChild, itemNode);
				
				N msgID = this.factory.createElement(namespace,"MessageID", null);
				N msgVal = this.factory.createText(msg.getJMSMessageID());
				this.model.appendChild(msgID, msgVal);
				this.model.appendChild(itemNode, msgID);
				
				N tidNode = this.factory.createElement(namespace, "TID", "");
				// Read after process has run, so it gives whatever TID the processor holds after
				// handling this message.
				N tidVal = this.factory.createText(subscriptionImpl.getTID());
				this.model.appendChild(tidNode, tidVal);
				this.model.appendChild(itemNode, tidNode);
				
				// Always created, but appendDynamicProperties attaches it to the item only when
				// the output schema declares a DynamicProperties element.
				N dynamicPropertiesNode = this.factory.createElement(namespace, "DynamicProperties", "");			
				appendDynamicProperties(rootElement, msg, dynamicPropertiesNode, itemNode, propertyMap);
				
				if (activityLogger.isDebugEnabled()) {
					String outputData = XMLUtils.serializeNode(firstChild, eventContext.getXMLProcessingContext());
					
					String logMessage = new StringBuilder("The output data in the activity ").append(eventContext.getEventSourceName()).append(": ").append("\n")
					.append("---------------------------------------------\n").append(outputData).append("\n----------------------------------------------\n").toString();
					
					activityLogger.debug(RuntimeMessageBundle.DEBUG_OUTPUT_JOB_DATA, new String[]{logMessage});
				
				}
				
			}
			catch(JMSException ex){
				if (activityLogger.isErrorEnabled()){
					Object[] args = {ex.getMessage()};
					activityLogger.error(RuntimeMessageBundle.IDOC_READER_GENERIC_ERROR, args);
				}
				throw ex;
			}
			catch(SAPConnectionSRException ex){
				if (activityLogger.isErrorEnabled()){
					Object[] args = {ex.getMessage()};
					activityLogger.error(RuntimeMessageBundle.RECONNECT_FAILED, args);
				}
				throw new ReconnectFailedException(ex.getMessage(), "");
			}
			catch(Exception ex){
				if (activityLogger.isErrorEnabled()){
					Object[] args = {ex.getMessage()};
					activityLogger.error(RuntimeMessageBundle.IDOC_READER_GENERIC_ERROR, args);
				}
				// Any other failure is wrapped in a JMSException that links the original exception
				// as its cause.
				JMSException jmsEx = new JMSException(ex.getMessage());
				jmsEx.setLinkedException(ex);
				throw jmsEx;
			}
		}

		return firstChild;
	}
	
	
	/**
	 * Walks the schema two levels below the root: each child element of the root, then each
	 * complex-typed child of that element named DynamicProperties. Each element particle inside
	 * such a match gets one entry per JMS property. Every particle term is cast to
	 * ElementDefinition, so the schema must hold only element particles at these levels.
	 */
	private void appendDynamicProperties(final ElementDefinition rootElement, Message msg,
			 N dynamicPropertiesNode, N itemNode, ConcurrentSkipListMap<String, String> propertyMap) throws JMSException {
		// add entries for the JMS properties of the message
		List<SchemaParticle>  particles = XsdHelper.getParticlesFromComplexType(rootElement);
		boolean appendElement = false;
		if (particles != null){
			for(SchemaParticle p : particles){
				ElementDefinition ele = (ElementDefinition)p.getTerm();
				List<SchemaParticle>  childParticles = XsdHelper.getParticlesFromComplexType(ele);
				if (childParticles != null){
					for(SchemaParticle childParticle : childParticles){
						ElementDefinition childEle = (ElementDefinition)childParticle.getTerm();
						if (childEle.getType()instanceof ComplexType){		
									if (childEle.getLocalName().equals("DynamicProperties")){
										List<SchemaParticle> ps = XsdHelper.getParticlesFromComplexType(childEle);
										for(SchemaParticle sp : ps){
											ParticleTerm term = sp.getTerm();
											if (term instanceof ElementDefinition){
												String eleName = ((ElementDefinition)term).getLocalName();
												this.appendProperties(dynamicPropertiesNode, term, eleName,  propertyMap);
											}
										}
										// If several matching DynamicProperties declarations are
										// found, their entries all go into the same node.
										appendElement = true;
									}								
							
						}
					}
				}
			}
		}

		// The node is attached only when a DynamicProperties declaration was found, so schemas
		// without one get no empty element.
		if (appendElement){
			this.model.appendChild(itemNode, dynamicPropertiesNode);
		}			
	
	}// end appendDynamicProperties
	
	/**
	 * Creates one eleName element per JMS property, in sorted key order, and fills it through the
	 * five-argument appendDynamicProperties. For properties b=2 and a=1 it appends two elements,
	 * first name a, type string, value 1, then b. An empty map appends nothing.
	 */
	private void appendProperties(N otherPropertiesNode, ParticleTerm term,
			String eleName, ConcurrentSkipListMap<String, String> propertyMap)
			throws JMSException {
		int count = 0;
		// get all properties of this message
		if (propertyMap.size() > 0){
			Set<String> keys = propertyMap.keySet();
			String[] namearr  = new String[keys.size()];
			propertyMap.keySet().toArray(namearr);  // get property names into namearr
			String[] valarr  = new String[keys.size()];
			String[] typearr  = new String[keys.size()];
			for (int i = 0; i < namearr.length; ++i){
				valarr[i] = propertyMap.get(namearr[i]);
				// The type is always "string" because every value was read with getStringProperty.
				typearr[i] = "string";
			}
			// for each property of this message, append the properties to otherPropertiesNode
			while (count < namearr.length){
				String name = namearr[count];
				String type = typearr[count];
				String value = valarr[count];
				N propertyNode = this.factory.createElement(((ElementDefinition)term).getTargetNamespace(), eleName, "");
				appendDynamicProperties(propertyNode, (ElementDefinition)term, name, type, value);
				this.model.appendChild(otherPropertiesNode, propertyNode);	
				count++;
			}
		}
	}
	
	/**
	 * Fills one property element using the children declared in the element's complex type, in
	 * schema order. A child whose local name is name, type or value receives the matching text,
	 * and any other declared child is skipped. The element's type must be a ComplexType with a
	 * model group as its content.
	 */
	private void appendDynamicProperties(N otherPropertiesNode, final ElementDefinition element,
			String propName, String propType, String propValue) throws JMSException {
		ModelGroup group = ((ComplexType)element.getType()).getContentType().getContentModel().getTerm();
		List<SchemaParticle> particles = group.getParticles();
		for (SchemaParticle schemaParticle : particles) {
			ParticleTerm term = schemaParticle.getTerm();
			if (term instanceof ElementDefinition){
				String localName = ((ElementDefinition)term).getLocalName();
				N propertyNode = this.factory.createElement(((ElementDefinition)term).getTargetNamespace(), localName, "");
				N propertyValue = null;
				if (localName.equals(JMS_PROPERTY_NAME)){
					// set node value and append to property node
					propertyValue = this.factory.createText(propName);
					this.model.appendChild(propertyNode, propertyValue);
					// The child is attached only after its text node is appended, so no empty
					// name, type or value elements are created.
					this.model.appendChild(otherPropertiesNode, propertyNode);
				} else if(localName.equals(JMS_PROPERTY_TYPE)){
					// set node value and append to property node
					propertyValue = this.factory.createText(propType);
					this.model.appendChild(propertyNode, propertyValue);
					this.model.appendChild(otherPropertiesNode, propertyNode);
				} else if(localName.equals(JMS_PROPERTY_VALUE)){
					// set node value and append to property node
					propertyValue = this.factory.createText(propValue);
					this.model.appendChild(propertyNode, propertyValue);
					this.model.appendChild(otherPropertiesNode, propertyNode);
				}
			}
		}
	}
}
