/*
 * Builds the XML Schema element declarations that describe the input and output data of the Kafka
 * get-messages activity at design time, and supplies its fault list. Each schema method reads the
 * activity's configuration model, creates a schema in a namespace derived from the configuration,
 * adds nested elements, compiles the schema and then resolves the root element by name. The output
 * shape depends on the key and value deserializer settings and on the exception-handling flag. The
 * input shape depends only on the custom-partition flag.
 */
package com.tibco.bw.palette.kafka.design.getmessages;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.api.BWActivitySignatureUnknown;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.kafka.design.kafkaExceptionsSchema;
import com.tibco.bw.palette.kafka.model.kafka.GetMessages;
import com.tibco.bw.palette.kafka.model.utils.Constants;

import java.util.List;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

public class GetMessagesSignature extends BWActivitySignature implements Constants{

	/**
	 * Base namespace that createNamespace combines with the configuration and the root element
	 * name to form each schema's namespace.
	 */
	public final static String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/getmessages"; 
	/**
	 * XSD built-in type name used for byte payloads and header values.
	 */
	public static final String XSD_BASE64BINARY = "base64Binary";
	
	public boolean hasOutput() {
		return true;
	}
	
	@Override
	public boolean isConfirmable() {
	    return true;
	}
	
	 
	/**
	 * The output is a root holding zero or more Records. Each record holds topic, partition,
	 * offset, key, message and optional headers, plus an errorInfo block only when the
	 * exception-handling deserializer is enabled. Every group is a sequence, so moving an add call
	 * changes the element order in the schema.
	 */
	public XSDElementDeclaration getOutputType(Configuration config) {       
		GetMessages getMessagesModel = (GetMessages)this.getDefaultEMFConfigObject(config);

      // This is responsible for creating the output schema.
       String namespace = createNamespace(TARGET_NS, config, "KafkaGetMessagesOutput");
	   
	    XSDSchema outputSchema = XSDUtility.createSchema( namespace);

	    XSDElementDeclaration outPutType = null;
	    XSDModelGroup rootOutput = XSDUtility.addComplexTypeElement(outputSchema, "KafkaGetMessagesOutput", "KafkaGetMessagesOutput", XSDCompositor.SEQUENCE_LITERAL);
	    // Records is unbounded (0 to Integer.MAX_VALUE), so a single call can describe any number
	    // of consumed records, including none.
	    XSDModelGroup recordsGroup =  XSDUtility.addAnonymousComplexTypeElement(rootOutput, "Records",0, Integer.MAX_VALUE,  XSDCompositor.SEQUENCE_LITERAL);
        XSDUtility.addSimpleTypeElement(recordsGroup, "topic", "string",0,1);
        XSDUtility.addSimpleTypeElement(recordsGroup, "partition", "long",0,1);
         XSDUtility.addSimpleTypeElement(recordsGroup, "offset", "long",0,1);
	    
	    String key = getMessagesModel.getKeyDeserializer() ;
	   
	        // key is optional (min 0) while message below is required (min 1). Both take their XSD
	        // type from the configured deserializer name.
	        getKeyAndValueType(key, "key", recordsGroup, 0, 1);
	     
	        String value = getMessagesModel.getValueDeserializer() ;
	     getKeyAndValueType(value, "message", recordsGroup, 1, 1);
	   
	     
	    
	     
	     // headers appears at most once and wraps any number of header entries, each with a
	     // required string key and a base64Binary value.
	     XSDModelGroup headersGroup = XSDUtility.addAnonymousComplexTypeElement(recordsGroup, "headers", 0 , 1,
	             XSDCompositor.SEQUENCE_LITERAL);
	     {
	         XSDModelGroup header = XSDUtility.addAnonymousComplexTypeElement(headersGroup, "header", 0 , Integer.MAX_VALUE,
	                 XSDCompositor.SEQUENCE_LITERAL);
	         
	         {
	             XSDUtility.addSimpleTypeElement(header, "key", "string",  1, 1 );
	             XSDUtility.addSimpleTypeElement(header, "value", XSD_BASE64BINARY,  1, 1 ); 
	         }
	     }
	     
	     // errorInfo exists in the schema only when this flag is set, so toggling it changes the
	     // output shape seen by mappings.
	     if(getMessagesModel.isUseExceptionHandlingDeserializer()) {
            XSDModelGroup errorInfo = XSDUtility.addAnonymousComplexTypeElement(recordsGroup, "errorInfo", 0 , 1,
                    XSDCompositor.SEQUENCE_LITERAL);
            {
                XSDUtility.addSimpleTypeElement(errorInfo, "keyErrorStackTrace", "string", 0, 1);
                XSDUtility.addSimpleTypeElement(errorInfo, "keyErrorPayload", XSD_BASE64BINARY,0, 1);
                XSDUtility.addSimpleTypeElement(errorInfo, "valueErrorStackTrace", "string", 0, 1);
                XSDUtility.addSimpleTypeElement(errorInfo, "valueErrorPayload", XSD_BASE64BINARY, 0, 1);
            }
        }
	     
	     
	     // call compileSchema before resolving embedded schema types or elements
	     outputSchema = compileSchema(outputSchema);
	    
	     // The name here must match the root element name passed to addComplexTypeElement above.
	     outPutType = outputSchema.resolveElementDeclaration("KafkaGetMessagesOutput");

	     return outPutType;
	 }
	 
	/**
	 * Maps a deserializer name (first argument) to an XSD simple type and adds an element named by
	 * the second argument with the given occurrence bounds. "Bytes" must match case exactly, while
	 * "Integer" and "Long" are matched ignoring case. Anything else, including null, becomes
	 * string. For example, "LONG" gives long, but "bytes" gives string.
	 */
	private void getKeyAndValueType(String value ,String key, XSDModelGroup message, int min, int max) {

        if ("Bytes".equals(value)) {

            XSDUtility.addSimpleTypeElement(message, key, XSD_BASE64BINARY, min, max);

        } else if ("Integer".equalsIgnoreCase(value)) {

            XSDUtility.addSimpleTypeElement(message, key, "integer", min, max);

        } else if ("Long".equalsIgnoreCase(value)) {

            XSDUtility.addSimpleTypeElement(message, key, "long", min, max);

        } else {

            XSDUtility.addSimpleTypeElement(message, key, "string", min, max);
            
        }
    }
	
	/**
	 * Fault declarations come from the shared kafkaExceptionsSchema singleton and do not depend on
	 * the configuration.
	 */
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) {  
	      
	    return kafkaExceptionsSchema.INSTANCE.getkafkaPluginFaultTypesForGetMessages();  
	    }
	

	/**
	 * The input is a root holding an optional ConsumerConfig with topicNames, a conditional
	 * partitionIDs element, any number of SeekOffset entries and optional additonalProperties. The
	 * configuration only controls whether partitionIDs is present.
	 */
	public XSDElementDeclaration getInputType(Configuration config)
			throws BWActivitySignatureUnknown {
		GetMessages getMessagesModel = (GetMessages)this.getDefaultEMFConfigObject(config);

	      // This is responsible for creating the input schema.
	       String namespace = createNamespace(TARGET_NS, config, "KafkaGetMessagesInput");
		   
		    XSDSchema inputSchema = XSDUtility.createSchema( namespace);

		    XSDElementDeclaration inputType = null;
		    XSDModelGroup rootInput = XSDUtility.addComplexTypeElement(inputSchema, "KafkaGetMessagesInput", "KafkaGetMessagesInput", XSDCompositor.SEQUENCE_LITERAL);
		   // ConsumerConfig is optional (0 to 1), so a valid input may carry no consumer settings
		   // at all.
		   XSDModelGroup entry = XSDUtility.addComplexTypeElement(rootInput, "ConsumerConfig", "ConsumerConfig", 0,1,XSDCompositor.SEQUENCE_LITERAL);
		   XSDUtility.addSimpleTypeElement(entry, "topicNames", "string",0,1);

		   // Topic Partition Supported
		   if(getMessagesModel.isIsCustomerPartition()) {
		     XSDUtility.addSimpleTypeElement(entry, "partitionIDs", "string",0,1);
		   }
		   
		    // Each SeekOffset entry must carry seekTo, while topic, partitionID and offset are
		    // optional. The entry may repeat without limit.
		    XSDModelGroup seekOffset =  XSDUtility.addAnonymousComplexTypeElement(entry, "SeekOffset",0, Integer.MAX_VALUE,  XSDCompositor.SEQUENCE_LITERAL);
		    XSDUtility.addSimpleTypeElement(seekOffset, "topic", "string",0,1);
		    XSDUtility.addSimpleTypeElement(seekOffset, "partitionID", "integer",0,1);
		    XSDUtility.addSimpleTypeElement(seekOffset, "seekTo", "string",1,1);
		    XSDUtility.addSimpleTypeElement(seekOffset, "offset", "long",0,1);
		    
		    
		    // The wrapper appears at most once and holds any number of property entries, each with
		    // a required string key and value.
		    XSDModelGroup addtionalPropertyGorup =  XSDUtility.addAnonymousComplexTypeElement(entry, "additonalProperties",0, 1,  XSDCompositor.SEQUENCE_LITERAL);
		    XSDModelGroup propertyGorup =  XSDUtility.addAnonymousComplexTypeElement(addtionalPropertyGorup, "property",0, Integer.MAX_VALUE,  XSDCompositor.SEQUENCE_LITERAL);
		    XSDUtility.addSimpleTypeElement(propertyGorup, "key", "string",1,1);
		    XSDUtility.addSimpleTypeElement(propertyGorup, "value", "string",1,1);
		    
		     // call compileSchema before resolving embedded schema types or elements
		     inputSchema = compileSchema(inputSchema);
		    
		     inputType = inputSchema.resolveElementDeclaration("KafkaGetMessagesInput");

		     return inputType;
	}


}
