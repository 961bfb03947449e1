/*
 * Maps each attribute type name used in entity metadata to an enum constant; value() returns the
 * exact text and fromValue looks a constant up from that text.
 */
package com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest;

public enum AttributeTypeCode {

	BOOLEAN ("Boolean"),
	CUSTOMER ("Customer"),
    DATETIME ("DateTime"),
    DECIMAL ("Decimal"),
    DOUBLE ("Double"),
    INTEGER ("Integer"),
    LOOKUP ("Lookup"),
    MEMO ("Memo"),
    MONEY ("Money"),
    OWNER ("Owner"),
    PARTYLIST ("PartyList"),
    PICKLIST ("Picklist"),
    STATE ("State"),
    STATUS ("Status"),
    STRING ("String"),
    UNIQUEIDENTIFIER ("Uniqueidentifier"),
    CALENDARRULES ("CalendarRules"),
    VIRTUAL ("Virtual"),
    BIGINT ("BigInt"),
    MANAGEDPROPERTY ("ManagedProperty"),
    ENTITYNAME ("EntityName"),
    IMAGE ("Image"),
    DATEONLY ("DateOnly"),
    MULTISELECTPICKLIST ("MultiSelectPicklist");
	
	
	/**
	 * Text as written in metadata, including its casing, for example "Uniqueidentifier" with a
	 * lower-case i.
	 */
	private final String value;

    private AttributeTypeCode(String name){
        this.value = name;
    }

    public String value(){
           return this.value;
    }

    /**
     * Scans every constant and compares case-sensitively: "Picklist" returns PICKLIST, while
     * "picklist", "UniqueIdentifier" or null throw IllegalArgumentException carrying the input.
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
