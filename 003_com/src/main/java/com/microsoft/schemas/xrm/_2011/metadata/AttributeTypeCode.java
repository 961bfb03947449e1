/*
 * Lists the twenty-one attribute data types of the CRM metadata schema, each tied to its exact
 * schema name, so JAXB can turn the XML text into a constant and back.
 */
package com.microsoft.schemas.xrm._2011.metadata;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "AttributeTypeCode")
@XmlEnum
public enum AttributeTypeCode {

    @XmlEnumValue("Boolean")
    BOOLEAN("Boolean"),
    @XmlEnumValue("Customer")
    CUSTOMER("Customer"),
    @XmlEnumValue("DateTime")
    DATE_TIME("DateTime"),
    @XmlEnumValue("Decimal")
    DECIMAL("Decimal"),
    @XmlEnumValue("Double")
    DOUBLE("Double"),
    @XmlEnumValue("Integer")
    INTEGER("Integer"),
    @XmlEnumValue("Lookup")
    LOOKUP("Lookup"),
    @XmlEnumValue("Memo")
    MEMO("Memo"),
    @XmlEnumValue("Money")
    MONEY("Money"),
    @XmlEnumValue("Owner")
    OWNER("Owner"),
    @XmlEnumValue("PartyList")
    PARTY_LIST("PartyList"),
    @XmlEnumValue("Picklist")
    PICKLIST("Picklist"),
    @XmlEnumValue("State")
    STATE("State"),
    @XmlEnumValue("Status")
    STATUS("Status"),
    @XmlEnumValue("String")
    STRING("String"),
    @XmlEnumValue("Uniqueidentifier")
    UNIQUEIDENTIFIER("Uniqueidentifier"),
    @XmlEnumValue("CalendarRules")
    CALENDAR_RULES("CalendarRules"),
    @XmlEnumValue("Virtual")
    VIRTUAL("Virtual"),
    @XmlEnumValue("BigInt")
    BIG_INT("BigInt"),
    @XmlEnumValue("ManagedProperty")
    MANAGED_PROPERTY("ManagedProperty"),
    @XmlEnumValue("EntityName")
    ENTITY_NAME("EntityName");

    /**
     * The XML spelling, which differs from the constant name for multiword types: DATE_TIME is
     * "DateTime". value() and fromValue use this spelling, while name() does not.
     */
    private final String value;

    AttributeTypeCode(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans values() in declaration order and returns the first constant whose schema name equals
     * v exactly, so "BigInt" gives BIG_INT. "BIGINT", "Big_Int" or null throw
     * IllegalArgumentException.
     */
    public static AttributeTypeCode fromValue(String v) {
        for (AttributeTypeCode c : AttributeTypeCode.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
