/*
 * Reads the send activity's XML input element and exposes its parts as the JMS sender's request
 * message: header values, destination names, the body as text, bytes or a resolved serializable
 * object, and property lists. Every accessor looks up a direct child of the input element by local
 * name through the processing context. When the input or that child is absent, an accessor returns
 * null, an empty list or the caller's default. The constructors that take a typed context first
 * walk the schema cache to record each application property's declared type. getUserProperties
 * later uses that map to type properties whose input nodes carry no schema type. Span and tracer
 * name are set by the caller after construction.
 */
package com.tibco.bw.palette.jms.runtime.send;

import com.tibco.bw.jms.shared.api.config.JMSDynamicProperty;
import com.tibco.bw.jms.shared.api.config.JMSSenderRequestMessage;
import com.tibco.bw.jms.shared.api.config.JMSUserProperty;
import com.tibco.bw.palette.jms.runtime.util.PropertyTypeQnameConstants;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.SerializableActivityResource;
import com.tibco.genxdm.extras.helpers.NamespaceHelper;

import io.opentracing.Span;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.jms.JMSException;
import javax.xml.namespace.QName;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.exceptions.AtomCastException;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.TypedModel;
import org.genxdm.typed.types.AtomBridge;
import org.genxdm.xs.SchemaComponentCache;
import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.components.ModelGroup;
import org.genxdm.xs.components.ParticleTerm;
import org.genxdm.xs.components.SchemaParticle;
import org.genxdm.xs.types.ComplexType;
import org.genxdm.xs.types.Type;

/**
 * <code>DefaultJMSSenderRequestMessage</code> is the implementation of a <code>JMSSenderRequestMessage</code> input
 * for the send activity.
 * 
 */

public class DefaultJMSSenderRequestMessage<N, A> implements JMSSenderRequestMessage
{
    /**
     * The activity input element; when null, isEmpty is true and every lookup returns null, an
     * empty list or its default.
     */
    N inputData = null;
    ProcessingContext<N> pcx = null;
    /**
     * Cached JMSProperties child, filled on the first property lookup; it stays null while that
     * child is missing, so the lookup is repeated on each call.
     */
    N jmsProperties = null;
    /**
     * Tracing span set by the activity; marked transient, so Java serialization skips it.
     */
    transient Span span = null;
    String trace = null;
    /**
     * Filled only by the object-reference constructor; null after the other two.
     */
    Serializable bodyObject = null;
    /**
     * Maps an application property's element local name to its declared simple type name; filled
     * by traverseSchemaCache and read by getUserProperties.
     */
    HashMap<String, QName> userPropertiesMap = new HashMap<String, QName>();

    /**
     * A constructor.
     * 
     * @param inputData
     *            The activity input element.
     * @param pcx
     *            The processing context used to read the input.
     */
    public DefaultJMSSenderRequestMessage( N inputData, ProcessingContext<N> pcx )
    {
        this.inputData = inputData;
        this.pcx = pcx;

    }
    
    /**
     * Also records property types from the typed context's schema, so that untyped user properties
     * can be given a type later.
     */
    public DefaultJMSSenderRequestMessage( N inputData, ProcessingContext<N> pcx, TypedContext<N, Object> typedContext )
    {
        this.inputData = inputData;
        this.pcx = pcx;
        traverseSchemaCache(typedContext);

    }
    
    /**
     * Used for object-reference messages: the Body text is taken as a process resource id and the
     * referenced object becomes the body. The serializable-resource lookup is tried first.
     * Otherwise the plain process resource must hold a Serializable object, or
     * IllegalArgumentException is thrown and construction fails.
     */
    public DefaultJMSSenderRequestMessage( N inputData, ProcessingContext<N> pcx, ProcessContext<N> pc)
    {
        this.inputData = inputData;
        this.pcx = pcx;
        traverseSchemaCache(pc.getXMLTypedContext());
        String id = getMessageBodyAsString();
        SerializableActivityResource resource = pc.getProcessSerializableResource(id);
        if (resource != null) {
        	bodyObject = (Serializable) resource.getResource();
        } else {
        	Object obj = pc.getProcessResource(id).getResource();
        	if (obj instanceof Serializable) {
        		bodyObject = (Serializable) obj;
        	} else {
        		throw new IllegalArgumentException("Non Serializable Object References cannot be used in Object Ref Message");
        	}
        }        

    }
    
    /**
     * Scans the schema's complex types for the first one in a fixed target namespace and records
     * its element types. A JMSException while walking a type prints the trace and moves on to the
     * next matching type; the first type walked without error ends the scan.
     */
    private void traverseSchemaCache(TypedContext<N, Object> typedContext) {
    	SchemaComponentCache cache = typedContext.getSchema();
        Iterator<ComplexType> types = cache.getComponents().getComplexTypes().iterator();
        
        while (types.hasNext()) {
        	ComplexType t = types.next();
        	if (t.getTargetNamespace().equals("http://ns.tibco.com/jms/appProp/JMSApplicationProperties")) {
        		try {
					findElementType(t.getContentType().getContentModel().getTerm());
				} catch (JMSException e) {
					e.printStackTrace();
					continue;
				}
        		break;
        	}
        }
	}

	/**
	 * Walks a model group depth first. A simple-typed element maps its local name to its type
	 * name; a complex-typed element is not recorded itself, only its descendants are. Example:
	 * element Outer of a complex type holding element Inner of xs:string adds only Inner ->
	 * xs:string. A later element with the same local name replaces the earlier entry.
	 */
	private void findElementType(ModelGroup group) throws JMSException {

		List<SchemaParticle> childElements = group.getParticles();
		Iterator<SchemaParticle> i = childElements.iterator();
		while (i.hasNext()) {
			SchemaParticle part = i.next();
			ParticleTerm term = part.getTerm();
			if (term instanceof ElementDefinition) {
				String propName = ((ElementDefinition)term).getName().getLocalPart();
				Type baseType = ((ElementDefinition)term).getType();
				if (! (baseType instanceof ComplexType)) {					
					QName typeName = ((ElementDefinition)term).getType().getName();
					userPropertiesMap.put(propName, typeName);
				} else {
					ComplexType ct = (ComplexType)(((ElementDefinition)term).getType());
					ModelGroup modelGrp = ct.getContentType().getContentModel().getTerm();
					findElementType(modelGrp);
				}

			}
		}
	}

	/**
	 * Prefers the replyTo child and falls back to replyToQueue when replyTo is missing, empty or
	 * its read throws; exceptions from the fallback read propagate.
	 */
	@Override
    public String getReplyToName()
    {
        String retVal = null;
        
    	try
        {
            retVal = getElementValueAsString( "replyTo" );
        
        }
        catch ( Exception e )
        {
        	//Skip. Try other option
        }
    	if(retVal == null || retVal.isEmpty())
    	{
    		retVal = getElementValueAsString( "replyToQueue" );
    	}
        return retVal;
    }

    @Override
    public String getType()
    {
        return getElementValueAsString( "JMSType" );
    }

    @Override
    public String getCorelationId() throws JMSException
    {        
       return getElementValueAsString( "JMSCorrelationID" );
    }

    @Override
    public String getDestinationName()
    {
        String retVal = null;
        try
        {
        retVal = getElementValueAsString( "destination" );
        }
        catch ( Exception e )
        {
        	//Skip. Try other option
        }
        // Same fallback as getReplyToName: destinationQueue is read when destination is missing or
        // empty, or when its read threw.
        if(retVal == null || retVal.isEmpty())
        {
        	retVal = getElementValueAsString( "destinationQueue" );
        }
        
        return retVal;
    }

    /**
     * Maps the JMSDeliveryMode text case-insensitively: PERSISTENT gives 2 and NON_PERSISTENT
     * gives 1, the javax.jms.DeliveryMode values, and RELIABLE_DELIVERY gives 22. A missing
     * element or any other text returns defaultValue; for example "persistent" gives 2 and "FAST"
     * gives the default.
     */
    @Override
    public int getDeliveryMode( int defaultValue )
    {
    	String deliveryMode = getElementValueAsString( "JMSDeliveryMode" );
    	int ret = defaultValue;
    	
    	if ( deliveryMode != null )
    	{
    		if(deliveryMode.equalsIgnoreCase("PERSISTENT"))
    		{
    			ret = 2;
    		}
    		else if(deliveryMode.equalsIgnoreCase("NON_PERSISTENT"))
    		{
    			ret = 1;
    		}
    		else if(deliveryMode.equalsIgnoreCase("RELIABLE_DELIVERY"))
    		{
    			ret = 22;
    		}
    	}
    	return ret;           
    }

    /**
     * Returns defaultValue only when JMSPriority is absent; present but non-numeric text,
     * including an empty element, makes Integer.parseInt throw NumberFormatException.
     */
    @Override
    public int getPriority( int defaultValue )
    {
        String priority = getElementValueAsString( "JMSPriority" );
        
        if ( priority != null )
        {
            return Integer.parseInt(priority);
        }
        else
        {
            return defaultValue;
        }
    }

    /**
     * Same rule as getPriority: an absent element gives defaultValue, and non-numeric text throws
     * NumberFormatException from Long.parseLong.
     */
    @Override
    public long getJMSExpiration( long defaultValue )
    {
        String expiration = getElementValueAsString( "JMSExpiration" );
        
        if ( expiration != null )
        {
            return Long.parseLong( expiration );
        }
        else
        {
            return defaultValue;
        }
    }    
    
    /**
     * Same rule again for the deliveryDelay element.
     */
    @Override
    public long getDeliveryDelay( long defaultValue )
    {
        String deliverDelay = getElementValueAsString( "deliveryDelay" );
        
        if ( deliverDelay != null )
        {
            return Long.parseLong( deliverDelay );
        }
        else
        {
            return defaultValue;
        }
    }    

    @Override
    public N getMessageBody()
    {
    	return getElement( "Body" );
    }

    @Override
    public String getMessageBodyAsString()
    {
        return getElementValueAsString( "Body" );
    }

    /**
     * Reads the Body element's typed value as a single atom and returns it as base64Binary bytes;
     * an AtomCastException from the conversion is rethrown unchanged.
     */
    @SuppressWarnings("unchecked")
	public byte[] getMessageBodyAsBytes() throws IOException, Exception
    {
        N body = getMessageBody();
      
        TypedContext<N, A> tc = pcx.getTypedContext(null);
        TypedModel<N, A> model = tc.getModel();
        AtomBridge<A> bridge = tc.getAtomBridge();
        try
        {
        	A atom = bridge.unwrapAtom(model.getValue(body));
        	return bridge.getBase64Binary(atom);

        
        }
        catch (AtomCastException e)
        {
                    throw e;
        }
    }

    /**
     * Only a null input counts as empty; an input element with no children is not empty.
     */
    @Override
    public boolean isEmpty()
    {
        if ( inputData == null ) 
        {
            return true;
        }
        else
        {
            return false;
        }
    }
    
    /**
     * Reads the text of the first child element with this local name, or returns null when the
     * input or the child is missing. An empty child gives an empty string, which getReplyToName
     * and getDestinationName treat like a missing one.
     */
    private String getElementValueAsString( String elementName )
    {
        if ( inputData != null )
        {
            Model<N> model = pcx.getModel();
            N element = model.getFirstChildElementByName( inputData, null, elementName );
            if ( element != null )
            {
                NamespaceHelper.ensureNSContext4Serialization( pcx, element );
                return model.getStringValue( element );
            }
        }

        return null;
    }

    /**
     * Same lookup as getElementValueAsString, but returns the node itself and skips the namespace
     * step.
     */
    private N getElement( String elementName )
    {
        if ( inputData != null )
        {
            Model<N> model = pcx.getModel();
            N element = model.getFirstChildElementByName( inputData, null, elementName );
            return element;
        }

        return null;
    }

    /**
     * Looks the property up among the children of the JMSProperties element; returns null when
     * either the container or the property is absent.
     */
    public String getStringPropertyValue( String propertyName )
    {
        if ( jmsProperties == null )
        {
            jmsProperties = getElement( "JMSProperties" );
        }

        if ( jmsProperties != null )
        {
            Model<N> model = pcx.getModel();
            N propertyElement = model.getFirstChildElementByName( jmsProperties, null, propertyName );

            if ( propertyElement != null )
            {
                String retVal = model.getStringValue( propertyElement );
                return retVal;
            }
        }
        return null;
    }
    
    

    /**
     * Returns defaultValue only when the container or the property is absent; a present property
     * with non-numeric text throws NumberFormatException.
     */
    public int getIntPropertyValue( String propertyName, int defaultValue )
    {
        if ( jmsProperties == null )
        {
            jmsProperties = getElement( "JMSProperties" );
        }

        if ( jmsProperties != null )
        {
            Model<N> model = pcx.getModel();
            N propertyElement = model.getFirstChildElementByName( jmsProperties, null, propertyName );

            if ( propertyElement != null )
            {
                String retVal = model.getStringValue( propertyElement );
                return Integer.parseInt( retVal );
            }
        }

        return defaultValue;
    }
    
    /**
     * Builds one JMSUserProperty per child of OtherProperties, in child order, from the child's
     * local name, type and text. Nodes typed untyped or untypedAtomic take their type from
     * userPropertiesMap instead. That type is null when the schema walk did not record the name,
     * as after the two-argument constructor. Returns an empty list when OtherProperties is absent.
     */
    public List<JMSUserProperty> getUserProperties(){
    	List<JMSUserProperty> properties = new ArrayList<JMSUserProperty>();    
    	N userProperties =	getElement( "OtherProperties" );
    	if ( userProperties == null) {
    		return properties;
    	}
    	
        TypedContext<N, A> ctx = pcx.getTypedContext(null);
        TypedModel<N, A> model = ctx.getModel();
    	Iterable<N> axis = pcx.getModel().getChildAxis(userProperties);
    	Iterator<N> it = axis.iterator();
    	while (it.hasNext()) {
    		N node = it.next();    		
    		QName type = model.getTypeName(node);
    		if(type.equals(PropertyTypeQnameConstants.UNTYPED) || type.equals(PropertyTypeQnameConstants.UNTYPED_ATOMIC)) {
    			type = userPropertiesMap.get(model.getLocalName(node));
    		}
    		properties.add(new JMSUserProperty(model.getLocalName(node),type, model.getStringValue(node)));
    	}
    	
    	return properties;
    }
    
    public Serializable getMessageBodyAsSerializableObject() {
    	return bodyObject;
    }
 
    /**
     * Builds one JMSDynamicProperty per child of DynamicProperties. Within each child,
     * grandchildren named name, value and type (in any case) fill key, value and type. A missing
     * part stays the empty string, and a repeated one keeps the last value seen.
     */
    public List<JMSDynamicProperty> getDynamicProperties(){
    	List<JMSDynamicProperty> properties = new ArrayList<JMSDynamicProperty>();    
    	N userProperties =	getElement( "DynamicProperties" );
    	if ( userProperties == null) {
    		return properties;
    	}
    	
        TypedContext<N, A> ctx = pcx.getTypedContext(null);
        TypedModel<N, A> model = ctx.getModel();
    	Iterable<N> axis = pcx.getModel().getChildAxis(userProperties);
    	Iterator<N> it = axis.iterator();
    	while (it.hasNext()) {
    		N node = it.next();    	
    		Iterable<N> axis2 = pcx.getModel().getChildAxis(node);
        	Iterator<N> it2 = axis2.iterator();
        	String key = "", value="", type = "";
        	while (it2.hasNext()) {
        		N node2 = it2.next();  
        		String name = model.getLocalName(node2);
        		if (name.equalsIgnoreCase("name")) {
        			key = model.getStringValue(node2);
        		} else if (name.equalsIgnoreCase("value")) {
        			value = model.getStringValue(node2);
        		}
        		if (name.equalsIgnoreCase("type")) {
        			type = model.getStringValue(node2);
        		}        		        		
        	}      	
    		properties.add(new JMSDynamicProperty(key, value, type));
    	}
    	
    	return properties;
    }
   
	/**
	 * Span and tracer name are set only when the activity's process context has a span; otherwise
	 * both stay null.
	 */
	public Span getActivitySpan() {
		return span;
    }	
	
	public void setActivitySpan(Span activitySpan) {
		span = activitySpan;
    }	
	
	public void setTracerName(String trace) {		
		this.trace = trace;
    }	
	
	public String getTrace() {		
		return trace;
    }	
}
