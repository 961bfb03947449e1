package com.tibco.bw.palette.dynamodb.runtime.delete;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access binds the fields directly, so renaming accessors leaves the XML unchanged, while
 * renaming a field without a name in its annotation renames its element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "pluginException"
})
@XmlRootElement(name = "DeleteFault", namespace = "http://www.tibco.com/DynamoDB/Delete")
public class DeleteFault {

    // Required only in the schema sense; a document without PluginException still unmarshals, with
    // this field left null.
    @XmlElement(name = "PluginException", required = true)
    protected DeleteFault.PluginException pluginException;

    /**
     * 获取pluginException属性的值。
     * 
     * @return
     *     possible object is
     *     {@link DeleteFault.PluginException }
     *     
     */
    public DeleteFault.PluginException getPluginException() {
        return pluginException;
    }

    /**
     * 设置pluginException属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link DeleteFault.PluginException }
     *     
     */
    public void setPluginException(DeleteFault.PluginException value) {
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

        // propOrder writes msg before code, the same order the fault builders use; either may be
        // null.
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
