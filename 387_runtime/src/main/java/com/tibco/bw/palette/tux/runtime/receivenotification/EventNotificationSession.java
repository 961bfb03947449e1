/*
 * Turns each unsolicited Tuxedo notification that arrives on a Jolt session into one XML event for
 * the owning event source. The Jolt runtime calls onReply once per notification; onReply hands the
 * message to createOutputData, passes the resulting element to the event source context as a new
 * event, and logs input and output when debug is on. createOutputData walks the child elements of
 * the output schema's root type and reads each matching field through getValue, which picks a
 * typed Jolt getter by field type. The context, event name and logger are fixed in the constructor
 * and shared by all replies.
 */
package com.tibco.bw.palette.tux.runtime.receivenotification;

import bea.jolt.JoltMessage;
import bea.jolt.JoltReply;
import bea.jolt.JoltSession;
import bea.jolt.JoltSessionAttributes;
import bea.jolt.SBuffer;

import com.tibco.bw.palette.tux.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.tux.runtime.TuxConstants;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.runtime.util.XMLUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.components.ModelGroup;
import org.genxdm.xs.components.ParticleTerm;
import org.genxdm.xs.components.SchemaParticle;
import org.genxdm.xs.types.ComplexType;
import org.genxdm.xs.types.SimpleType;

public class EventNotificationSession<N, A> extends JoltSession implements TuxConstants  {

	/**
	 * Supplies the output schema, the XML contexts, the logger and the event sink, all used for
	 * every reply.
	 */
	private EventSourceContext eventSourceContext;
	private String eventName;
	private ActivityLogger logger;
	
	public EventNotificationSession(JoltSessionAttributes attr, String userName,String clientName, String userPassword, String appPassword, EventSourceContext eventSourceContext, String eventName) {
		
		super(attr, userName, clientName, userPassword, appPassword);
		this.eventSourceContext = eventSourceContext;
		this.eventName = eventName;		
		logger = eventSourceContext.getActivityLogger(this.getClass());
	}
	
	/*
	 * This reply method will be called for each notification sent to this client 
	 */
	public void onReply(JoltReply reply){		
		JoltMessage msg = reply.getMessage();
		
		if (logger.isDebugEnabled()) {
			Object[] args = new Object[]{new StringBuilder("Input of activity [") 
					.append(eventSourceContext.getEventSourceName())
					.append("]: ").append(msg).toString()};
			logger.debug(RuntimeMessageBundle.TUX_DEBUG, args);

		}
		// The output is built before newEvent so that the element handed on already holds every
		// field and the EventName element.
		N outputData = createOutputData(msg);				
		eventSourceContext.newEvent(outputData);
		
		if (logger.isDebugEnabled()) {
			
			// Serialization runs only for this debug message, after the event has already been
			// handed on.
			String serializedNode = XMLUtils.serializeNode(outputData, eventSourceContext.getXMLProcessingContext());

			Object[] args = new Object[] { new StringBuilder(
					"Output of activity [").append(eventSourceContext.getEventSourceName())
					.append("]: ").append(serializedNode).toString() };
			logger.debug(RuntimeMessageBundle.TUX_DEBUG, args);

		} 
	}
		
	/**
	 * 
	 * @param message Jolt Message whose one operation is complete.
	 * 
	 * @return the Output from the JoltMessage in XML format as defined in the eventSourceContext
	 * 
	 */
	private N createOutputData(JoltMessage message){

		TypedContext<N, A> context = eventSourceContext.getXMLTypedContext();		
		ProcessingContext<N> pc = context.getProcessingContext();
		MutableContext<N> mutableContext = pc.getMutableContext();
		MutableModel<N> mutableModel = mutableContext.getModel();
		FragmentBuilder<N> fe = pc.newFragmentBuilder();				
		fe.startDocument(null, "xml");					
		ElementDefinition rootElemDef = eventSourceContext.getEventSourceOutputType();
		String namespace = rootElemDef.getTargetNamespace();
		String localName = rootElemDef.getLocalName();
		// The finally block ends the document even if startElement throws, so the builder is never
		// left with an open document.
		try
		{
			fe.startElement(namespace, localName, ""); 		
			fe.endElement();					
		}
		finally
		{
			fe.endDocument();					
		}
		N output = fe.getNode();
		// The first child of the built document is the empty root element; the fields are appended
		// to it and it is what the method returns.
		N firstChild = mutableModel.getFirstChild(output);						
		NodeFactory<N> nodeFactory = mutableModel.getFactory(output);
		
		// The message's hashtable keys are compared with Integer field IDs below, so only fields
		// actually present in the notification produce elements.
		Hashtable messageHashTable = message.getHashTable();
		
		ElementDefinition root = eventSourceContext.getEventSourceOutputType();						
		ComplexType complexType = (ComplexType) root.getType();
		// The cast assumes the root's complex content is a model group; the loop then sees its
		// particles in schema order.
		ModelGroup modelGroup = complexType.getContentType().getContentModel().getTerm();									
		List<SchemaParticle> particles = modelGroup.getParticles();							
		for (SchemaParticle particle : particles) 
		{
			ParticleTerm term = particle.getTerm();
			if(term instanceof ElementDefinition)
			{						
				ElementDefinition child = (ElementDefinition)term;
				if(child.getType() instanceof SimpleType)
				{
					String fieldName = child.getLocalName();
					// EventName has no Tuxedo field behind it; it is filled from the session's
					// event name after the loop.
					if(fieldName.equals("EventName")){
						continue;
					}
					QName attrQName = new QName("http://www.tibco.com/namespaces/tnt/plugins/tuxedo", "fieldID", "tux");
					String fieldIdText = child.getForeignAttributeValue(attrQName);
					// The fieldID foreign attribute must hold a decimal number; a missing or
					// non-numeric value makes Integer.valueOf throw a NumberFormatException and
					// aborts the whole event.
					Integer fieldID = Integer.valueOf(fieldIdText);
					// The Tuxedo type code is derived from the field ID itself and selects the
					// case in getValue.
					int dataType = SBuffer.TYPE(fieldID.intValue());
							
					if(messageHashTable.containsKey(fieldID)){
						
						// Only occurrence 0 of each field is read; repeated occurrences of the
						// same field are dropped.
						Object fldVal = getValue(message, fieldName, dataType, 0);						
						// Field elements are created with an empty namespace, whatever the root
						// element's namespace is.
						N child1 = nodeFactory.createElement("", fieldName, "");
						N value1 = nodeFactory.createText(String.valueOf(fldVal));
						mutableModel.appendChild(child1, value1);
						mutableModel.appendChild(firstChild, child1);
						
					}							
					
				}
				else if(child.getType() instanceof ComplexType)
				{}	
			}
		}
		
		// EventName is always appended last, after every field element, whatever its position in
		// the schema.
		N child1 = nodeFactory.createElement("", "EventName", "");
		N value1 = nodeFactory.createText(eventName);
		mutableModel.appendChild(child1, value1);
		mutableModel.appendChild(firstChild, child1);
		return firstChild; 
	}
	
	
	/*
	 * Gets the value from the JoltMessage for specified parameter type
	 */
	
	private Object getValue(JoltMessage message, String paramName, int dataType, int itemNo)
	throws IllegalArgumentException {
		
		Object retVal=null;
		// Codes not listed here fall to the default case and are read as strings.
		switch(dataType){
		    case 0: // short
		    	short shortVal = message.getShortItemDef(paramName,itemNo,(short)0);
				
				retVal = (Object) shortVal;
		        break;
  
		    case 1: // int
		    	long intVal = 0;
		    	 try{
		    		intVal = message.getIntItemDef(paramName, itemNo, 0);
		    	 }catch(IllegalArgumentException e){		    		
		    		/*
		    		 * PT_LONG and PT_INT data types are same in TUXEDO, so a value that was
		    		 * mapped to the long data type is read back as long instead of failing.
		    		 * */
		    		intVal = message.getLongItemDef(paramName, itemNo, 0);
		    	 }
		    	retVal = (Object) intVal;
		        break;
		        		    
		    case 10: // long
		    	long longVal = message.getLongItemDef(paramName,itemNo,0);
				
				retVal = (Object) longVal;
		    	
		        break;
		    case 3: // float
		    	float floatVal = message.getFloatItemDef(paramName,itemNo,0);
							
				retVal = (Object) floatVal;		    	
		        break;
		    case 4: // double
		    	double doubleVal = message.getDoubleItemDef(paramName, itemNo,0);
		    	// The pattern "0" with up to 340 fraction digits writes the double in plain
		    	// decimal form with no exponent, and the English symbols force '.' as separator;
		    	// 1.0E10 gives "10000000000" and 0.25 gives "0.25".
		    	DecimalFormat df = new DecimalFormat("0",
						DecimalFormatSymbols.getInstance(Locale.ENGLISH));
		    	df.setMaximumFractionDigits(340);
				retVal = (Object) df.format(doubleVal);		    	
		        break;		  
		    case 5: // string
		        
		    	String strval = message.getStringItemDef(paramName,itemNo,"");
				retVal = (Object) strval;		        
		    	
		        break;
		    case 2: // byte
		    	byte byteVal  = message.getByteItemDef(paramName,itemNo,(byte)0);
		    	retVal = (Object) "";
		    	// A zero byte yields an empty string; any other byte becomes one character of its
		    	// unsigned value, so 65 gives 'A' and -23 gives the character with code 233.
		    	if(byteVal !=0){
		    		retVal = (Object) (char)(byteVal & 0xFF);
		    	}		    	 	    			        	
		    	break;
		   
		    default:

		    	String defaultVal = message.getStringItemDef(paramName,itemNo,"");

				retVal = (Object) defaultVal;
		        break;   
		    	
		}
		
		return retVal;
		
	}



	
	}
