/*
 * JAXB binding for the QueryFault root element in the query namespace. It wraps one
 * PluginException whose msg and code strings are written in that order.
 */
package com.tibco.bw.palette.dynamodb.runtime.query;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="", propOrder={"pluginException"})
@XmlRootElement(name="QueryFault", namespace="http://www.tibco.com/DynamoDB/Query")
public class QueryFault {
 
	// Marked required, so a schema generated from this class makes PluginException mandatory.
	@XmlElement(name="PluginException", required=true)
    protected QueryFault.PluginException pluginException;
  
    public QueryFault.PluginException getPluginException() {
       return pluginException;
    }

   
    public void setPluginException(QueryFault.PluginException value) {
       pluginException = value;
    }
     
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name="", propOrder={"msg", "code"})	
    public static class PluginException {
 
        // Unlike the put fault, msg and code carry no @XmlElement, so JAXB maps them by field name
        // as optional elements.
        protected String msg;
 
        protected String code;
        
        public String getMsg() {
            return msg;
        }
 
        public void setMsg(String value) {
            this.msg = value;
        }

        public String getCode() {
            return code;
        }
 
        public void setCode(String value) {
            this.code = value;
        }

    }

}
