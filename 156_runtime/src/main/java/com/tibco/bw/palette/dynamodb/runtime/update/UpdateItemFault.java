package com.tibco.bw.palette.dynamodb.runtime.update;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.tibco.com/DynamoDB/Update}ResultInfo"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "resultInfo" })
@XmlRootElement(name = "UpdateItemFault", namespace = "http://www.tibco.com/DynamoDB/Update")
public class UpdateItemFault {

    // Refers to the global ResultInfo element of the Update schema. required=true marks it
    // mandatory in the schema, but this class never rejects a null value, so callers must fill it
    // in.
    @XmlElement(name = "ResultInfo", required = true)
    protected ResultInfo resultInfo;

    /**
     * Gets the value of the resultInfo property.
     * 
     * @return possible object is {@link ResultInfo }
     * 
     */
    public ResultInfo getResultInfo() {
        return resultInfo;
    }

    /**
     * Sets the value of the resultInfo property.
     * 
     * @param value
     *            allowed object is {@link ResultInfo }
     * 
     */
    public void setResultInfo(ResultInfo value) {
        this.resultInfo = value;
    }

    /**
     * <p>
     * Java class for anonymous complex type.
     * 
     * <p>
     * The following schema fragment specifies the expected content contained
     * within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element name="msg" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *         &lt;element name="code" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "msg", "code" })
    public static class ResultInfo {

        // propOrder puts msg before code in the XML, whatever the field order here. Renaming
        // either field also requires updating propOrder, or the JAXB context fails to build.
        @XmlElement(required = true)
        protected String msg;
        // Both strings are required by the schema, yet the setters accept any value, including
        // null or empty.
        @XmlElement(required = true)
        protected String code;

        /**
         * Gets the value of the msg property.
         * 
         * @return possible object is {@link String }
         * 
         */
        public String getMsg() {
            return msg;
        }

        /**
         * Sets the value of the msg property.
         * 
         * @param value
         *            allowed object is {@link String }
         * 
         */
        public void setMsg(String value) {
            this.msg = value;
        }

        /**
         * Gets the value of the code property.
         * 
         * @return possible object is {@link String }
         * 
         */
        public String getCode() {
            return code;
        }

        /**
         * Sets the value of the code property.
         * 
         * @param value
         *            allowed object is {@link String }
         * 
         */
        public void setCode(String value) {
            this.code = value;
        }

    }

}
