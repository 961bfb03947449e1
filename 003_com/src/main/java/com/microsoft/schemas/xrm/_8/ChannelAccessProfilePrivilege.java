package com.microsoft.schemas.xrm._8;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * The ChannelAccessProfilePrivilege data contract defines channel access privileges.
 * 
 * <p>Java class for ChannelAccessProfilePrivilege complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ChannelAccessProfilePrivilege", propOrder = {
    "channelAccessProfilePrivilegeId",
    "privilegeDepth",
    "privilegeName"
})
public class ChannelAccessProfilePrivilege {

    // With FIELD access, JAXB writes these three fields in propOrder order. This id is not
    // nillable, so a null id is omitted rather than written as nil. A non-null id is written as a
    // string.
    @XmlElement(name = "ChannelAccessProfilePrivilegeId")
    @XmlSchemaType(name = "string")
    protected com.microsoft.schemas._2003._10.serialization.Guid channelAccessProfilePrivilegeId;
    // This field is not nillable either, so a null depth is left out of the XML.
    @XmlElement(name = "PrivilegeDepth")
    @XmlSchemaType(name = "string")
    protected ChannelAccessProfilePrivilegeDepth privilegeDepth;
    // This field is nillable, so null is written as an element with xsi:nil set.
    @XmlElement(name = "PrivilegeName", nillable = true)
    protected String privilegeName;

    /**
     * Gets the value of the channelAccessProfilePrivilegeId property.
     * 
     * @return
     *     possible object is
     *     {@link com.microsoft.schemas._2003._10.serialization.Guid }
     *     
     */
    public com.microsoft.schemas._2003._10.serialization.Guid getChannelAccessProfilePrivilegeId() {
        // Returns the held Guid reference itself, not a copy.
        return channelAccessProfilePrivilegeId;
    }

    /**
     * Sets the value of the channelAccessProfilePrivilegeId property.
     * 
     * @param value
     *     allowed object is
     *     {@link com.microsoft.schemas._2003._10.serialization.Guid }
     *     
     */
    public void setChannelAccessProfilePrivilegeId(com.microsoft.schemas._2003._10.serialization.Guid value) {
        this.channelAccessProfilePrivilegeId = value;
    }

    /**
     * Gets the value of the privilegeDepth property.
     * 
     * @return
     *     possible object is
     *     {@link com.microsoft.schemas.xrm._8.ChannelAccessProfilePrivilegeDepth }
     *     
     */
    public ChannelAccessProfilePrivilegeDepth getPrivilegeDepth() {
        return privilegeDepth;
    }

    /**
     * Sets the value of the privilegeDepth property.
     * 
     * @param value
     *     allowed object is
     *     {@link com.microsoft.schemas.xrm._8.ChannelAccessProfilePrivilegeDepth }
     *     
     */
    public void setPrivilegeDepth(ChannelAccessProfilePrivilegeDepth value) {
        this.privilegeDepth = value;
    }

    /**
     * Gets the value of the privilegeName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPrivilegeName() {
        return privilegeName;
    }

    /**
     * Sets the value of the privilegeName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPrivilegeName(String value) {
        this.privilegeName = value;
    }

}
