/*
 * JAXB registry for the put package. Each method returns a new, empty instance of one of the put
 * input, output and fault types, including the nested PluginException, for the JAXB runtime to
 * create while unmarshalling.
 */
package com.tibco.bw.palette.dynamodb.runtime.put;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {
  
    public ObjectFactory() {
    }
   
    public PutItemFault createPutItemFault() {
        return new PutItemFault();
    }
 
    public PutItemInput createPutItemInput() {
        return new PutItemInput();
    }
 
    public PutItemOutput createPutItemOutput() {
        return new PutItemOutput();
    }
    
    public PutItemFault.PluginException createPutItemFaultPluginException() {
        return new PutItemFault.PluginException();
    }
    
}
