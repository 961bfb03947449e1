/*
 * Builds the XML Schema that describes the data the Kafka receiver event source emits, and
 * supplies its fault list. getOutputType reads the receiver configuration, creates a schema in a
 * namespace derived from it, adds elements, compiles the schema and resolves the root element by
 * name. The batch-output flag chooses the shape. Without it, a single record's fields sit directly
 * under the root. With it, an unbounded Records list holds the same fields for each record.
 * Deserializer settings pick the key and message types, and the exception-handling flag adds
 * errorInfo.
 */
package com.tibco.bw.palette.kafka.design.receiver;

import com.tibco.bw.design.api.BWEventSourceSignature;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.kafka.design.kafkaExceptionsSchema;
import com.tibco.bw.palette.kafka.model.kafka.Receiver;
import com.tibco.bw.palette.kafka.model.utils.Constants;

import java.util.List;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

public class ReceiverSignature extends BWEventSourceSignature implements Constants{

	/**
	 * Base namespace that createNamespace combines with the configuration and the root element
	 * name.
	 */
	public final static String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/receiver"; 

	/**
	 * XSD built-in type name used for byte payloads and header values.
	 */
	public static final String XSD_BASE64BINARY = "base64Binary";

	@Override
	public boolean hasOutput() {
		return true;
	}

	@Override
	public boolean isConfirmable() {
	    return true;
	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration config) {       
		Receiver receiverModel = (Receiver)this.getDefaultEMFConfigObject(config);

        String namespace = createNamespace(TARGET_NS, config, "KafkaReceiverMessageOutput");
	   
	    XSDSchema outputSchema = XSDUtility.createSchema( namespace);

	    XSDElementDeclaration outPutType = null;
	    XSDModelGroup rootOutput = XSDUtility.addComplexTypeElement(outputSchema, "KafkaReceiverMessageOutput", "KafkaReceiverMessageOutput", XSDCompositor.SEQUENCE_LITERAL);
	    // In the non-batch branch each event carries one record. Its fields sit directly under the
	    // root, with topic and offset required (min 1) and partition optional. For example, with
	    // batch output off the root holds topic, partition, offset, key, message, headers and
	    // possibly errorInfo.
	    if(!receiverModel.isBatchOutput()) {
	    XSDUtility.addSimpleTypeElement(rootOutput, "topic", "string",1,1);
	    XSDUtility.addSimpleTypeElement(rootOutput, "partition", "long",0,1);
	   XSDUtility.addSimpleTypeElement(rootOutput, "offset", "long",1,1);
	   
	    
	    String key = receiverModel.getKeyDeserializer() ;
	   
	        // key is optional and message is required. Both take their XSD type from the
	        // configured deserializer name through getKeyAndValueType.
	        getKeyAndValueType(key, "key", rootOutput, 0, 1);
	     
	        String value = receiverModel.getValueDeserializer() ;
	     getKeyAndValueType(value, "message", rootOutput, 1, 1);
	   
	     
	    
	     
	     // headers appears at most once and wraps any number of header entries, each with a
	     // required string key and a base64Binary value.
	     XSDModelGroup headersGroup = XSDUtility.addAnonymousComplexTypeElement(rootOutput, "headers", 0 , 1,
	             XSDCompositor.SEQUENCE_LITERAL);
	     {
	         XSDModelGroup header = XSDUtility.addAnonymousComplexTypeElement(headersGroup, "header", 0 , Integer.MAX_VALUE,
	                 XSDCompositor.SEQUENCE_LITERAL);
	         
	         {
	             XSDUtility.addSimpleTypeElement(header, "key", "string",  1, 1 );
	             XSDUtility.addSimpleTypeElement(header, "value", XSD_BASE64BINARY,  1, 1 ); 
	         }
	     }
	     
	     // errorInfo is added only when the exception-handling deserializer is enabled. All four
	     // children are optional, with stack traces as strings and payloads as base64Binary.
	     if(receiverModel.isUseExceptionHandlingDeserializer()) {
            XSDModelGroup errorInfo = XSDUtility.addAnonymousComplexTypeElement(rootOutput, "errorInfo", 0 , 1,
                    XSDCompositor.SEQUENCE_LITERAL);
            {
                XSDUtility.addSimpleTypeElement(errorInfo, "keyErrorStackTrace", "string", 0, 1);
                XSDUtility.addSimpleTypeElement(errorInfo, "keyErrorPayload", XSD_BASE64BINARY,0, 1);
                XSDUtility.addSimpleTypeElement(errorInfo, "valueErrorStackTrace", "string", 0, 1);
                XSDUtility.addSimpleTypeElement(errorInfo, "valueErrorPayload", XSD_BASE64BINARY, 0, 1);
            }
        }
	     } else {
	         // In the batch branch the same record fields sit under Records, which may repeat 0 to
	         // Integer.MAX_VALUE times. A change to the per-record fields has to be made in both
	         // branches to keep the two shapes equal.
	         XSDModelGroup record =  XSDUtility.addAnonymousComplexTypeElement(rootOutput, "Records",0, Integer.MAX_VALUE,  XSDCompositor.SEQUENCE_LITERAL);
	         XSDUtility.addSimpleTypeElement(record, "topic", "string",1,1);
	         XSDUtility.addSimpleTypeElement(record, "partition", "long",0,1);
	          XSDUtility.addSimpleTypeElement(record, "offset", "long",1,1);
	         
	         String key = receiverModel.getKeyDeserializer() ;
	        
	             getKeyAndValueType(key, "key", record, 0, 1);
	          
	             String value = receiverModel.getValueDeserializer() ;
	          getKeyAndValueType(value, "message", record, 1, 1);
	        
	          
	         
	          
	          XSDModelGroup headersGroup = XSDUtility.addAnonymousComplexTypeElement(record, "headers", 0 , 1,
	                  XSDCompositor.SEQUENCE_LITERAL);
	          {
	              XSDModelGroup header = XSDUtility.addAnonymousComplexTypeElement(headersGroup, "header", 0 , Integer.MAX_VALUE,
	                      XSDCompositor.SEQUENCE_LITERAL);
	              
	              {
	                  XSDUtility.addSimpleTypeElement(header, "key", "string",  1, 1 );
	                  XSDUtility.addSimpleTypeElement(header, "value", XSD_BASE64BINARY,  1, 1 ); 
	              }
	          }
	          
	          // The flag is checked again here so each batched record gets its own optional
	          // errorInfo.
	          if(receiverModel.isUseExceptionHandlingDeserializer()) {
	             XSDModelGroup errorInfo = XSDUtility.addAnonymousComplexTypeElement(record, "errorInfo", 0 , 1,
	                     XSDCompositor.SEQUENCE_LITERAL);
	             {
	                 XSDUtility.addSimpleTypeElement(errorInfo, "keyErrorStackTrace", "string", 0, 1);
	                 XSDUtility.addSimpleTypeElement(errorInfo, "keyErrorPayload", XSD_BASE64BINARY,0, 1);
	                 XSDUtility.addSimpleTypeElement(errorInfo, "valueErrorStackTrace", "string", 0, 1);
	                 XSDUtility.addSimpleTypeElement(errorInfo, "valueErrorPayload", XSD_BASE64BINARY, 0, 1);
	             }
	         }
	     }
	     
	    
	     // call compileSchema before resolving embedded schema types or elements
	     outputSchema = compileSchema(outputSchema);
	    
	     // The name here must match the root element name passed to addComplexTypeElement above.
	     outPutType = outputSchema.resolveElementDeclaration("KafkaReceiverMessageOutput");

	     return outPutType;
	 }
	
	/**
	 * Maps the deserializer name in the first argument to an XSD type and adds an element named by
	 * the second argument. "Bytes" is matched case-sensitively, while "Integer" and "Long" ignore
	 * case. Any other value, including null, yields string. For example, "integer" gives integer,
	 * but "BYTES" gives string.
	 */
	private void getKeyAndValueType(String value ,String key,  XSDModelGroup message, int min, int max) {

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
	 * Fault declarations come from the shared kafkaExceptionsSchema singleton and do not vary with
	 * the configuration.
	 */
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) {  
	      
	    return kafkaExceptionsSchema.INSTANCE.getkafkaPluginFaultTypesForReceiver();  
	    }

}
