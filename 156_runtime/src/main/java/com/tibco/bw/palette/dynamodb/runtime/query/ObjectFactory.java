/*
 * JAXB registry for the query package, returning new, empty QueryInput, QueryOutput, QueryFault
 * and nested PluginException objects. This QueryFault is the JAXB type in this package, not the
 * exception class of the same name.
 */
package com.tibco.bw.palette.dynamodb.runtime.query;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {
  
    public ObjectFactory() {
    }
   
    public QueryFault createQueryFault() {
        return new QueryFault();
    }
 
    public QueryInput createQueryInput() {
        return new QueryInput();
    }
 
    public QueryOutput createQueryOutput() {
        return new QueryOutput();
    }
    
    public QueryFault.PluginException createQueryFaultPluginException() {
        return new QueryFault.PluginException();
    }
    
}
