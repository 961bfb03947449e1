package com.tibco.bw.palette.dynamodb.runtime.createtable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access makes JAXB read and write the fields directly, so renaming a getter or setter
 * leaves the XML unchanged, while renaming a field without a name in its annotation changes it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "pluginException"
})
@XmlRootElement(name = "CreateTableFault", namespace = "http://www.tibco.com/DynamoDB/CreateTable")
public class CreateTableFault {

    // Required only marks the element in the schema; a document without PluginException still
    // unmarshals and leaves this field null.
    @XmlElement(name = "PluginException", required = true)
    protected CreateTableFault.PluginException pluginException;

    /**
     * 获取pluginException属性的值。
     * 
     * @return
     *     possible object is
     *     {@link CreateTableFault.PluginException }
     *     
     */
    public CreateTableFault.PluginException getPluginException() {
        return pluginException;
    }

    /**
     * 设置pluginException属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link CreateTableFault.PluginException }
     *     
     */
    public void setPluginException(CreateTableFault.PluginException value) {
        this.pluginException = value;
    }


    /**
     * <p>anonymous complex type的 Java 类。
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "msg",
        "code"
    })
    public static class PluginException {

        // propOrder writes msg before code; either string stays null when its element is absent.
        protected String msg;
        protected String code;

        /**
         * 获取msg属性的值。
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getMsg() {
            return msg;
        }

        /**
         * 设置msg属性的值。
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setMsg(String value) {
            this.msg = value;
        }

        /**
         * 获取code属性的值。
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getCode() {
            return code;
        }

        /**
         * 设置code属性的值。
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setCode(String value) {
            this.code = value;
        }

    }

}
