/*
 * JAXB binding for the PutItemFault root element in the put namespace, wrapping a single
 * PluginException that carries a msg string and a code string. Field access means JAXB reads and
 * writes the fields directly rather than going through the accessors.
 */
package com.tibco.bw.palette.dynamodb.runtime.put;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="", propOrder={"pluginException"})
@XmlRootElement(name="PutItemFault", namespace="http://www.tibco.com/DynamoDB/Put")
public class PutItemFault {
 
	// required=true marks PluginException as mandatory in any schema generated from this class.
	@XmlElement(name="PluginException", required=true)
    protected PutItemFault.PluginException pluginException;
  
    public PutItemFault.PluginException getPluginException() {
       return pluginException;
    }

   
    public void setPluginException(PutItemFault.PluginException value) {
       pluginException = value;
    }
     
    // The empty type name makes this an anonymous type nested in PutItemFault, and propOrder fixes
    // msg before code in the XML.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name="", propOrder={"msg", "code"})	
    public static class PluginException {
 
        // Both strings are marked required, so a generated schema demands msg and code inside
        // every PluginException.
        @XmlElement(required=true)
        protected String msg;
        
        @XmlElement(required=true)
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
