package com.tibco.bw.sharedresource.dynamicscrmrest.model.business;

/**
 * Plain holder for one attribute's metadata. Fields are protected, so code in this package or a
 * subclass can assign them without going through the setters. Nothing is validated or defaulted,
 * and every field starts as null.
 */
public class EntityAttribute {

    protected String displayName;
    protected String attributeOf;
    protected String attributeType;
    protected String entityLogicalName;

    /**
     * The flags use the Boolean wrapper, so each has three states: true, false, or null when never
     * set. Unboxing an unset flag into a boolean throws a NullPointerException, so callers should
     * check for null first.
     */
    protected Boolean isPrimaryId;
    protected Boolean canBeChanged;

    protected String logicalName;
    /**
     * Holds true, false or null, like the flags above. Read and update validity are kept as
     * separate fields below.
     */
    protected Boolean isValidForCreate;
    
    protected Boolean isValidForRead;
    protected Boolean isValidForUpdate;
    
    /**
     * Held as a String, not a Boolean, so its value is copied as given with no check on content.
     */
    protected String required;
    
    protected String schemaName;
    
    
    
    /**
     * Another three-state flag. It is set and read on its own, with no link kept to the target
     * field below.
     */
    protected Boolean multipleTargets;
    
    protected String target;
    protected String format;
    protected Boolean isCustomAttribute;
    
    
    /**
     * Returns null rather than false when the flag was never set.
     */
    public Boolean getIsCustomAttribute() {
		return isCustomAttribute;
	}

	public void setIsCustomAttribute(Boolean isCustomAttribute) {
		this.isCustomAttribute = isCustomAttribute;
	}
    
    public String getFormat() {
		return format;
	}

	public void setFormat(String format) {
		this.format = format;
	}

    /**
     * Returned exactly as set, possibly null. No check is made against the multipleTargets flag.
     */
    public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public Boolean getMultipleTargets() {
		return multipleTargets;
	}

	public void setMultipleTargets(Boolean multipleTargets) {
		this.multipleTargets = multipleTargets;
	}

	/**
     * Gets the value of the displayName property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getDisplayName() {
        return displayName;
    }

    /**
     * Sets the value of the displayName property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setDisplayName(String value) {
        this.displayName = value;
    }

    /**
     * Gets the value of the attributeOf property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getAttributeOf() {
        return attributeOf;
    }

    /**
     * Sets the value of the attributeOf property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setAttributeOf(String value) {
        this.attributeOf = value;
    }

    /**
     * Gets the value of the attributeType property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getAttributeType() {
        return attributeType;
    }

    /**
     * Sets the value of the attributeType property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setAttributeType(String value) {
        this.attributeType = value;
    }

    /**
     * Gets the value of the entityLogicalName property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getEntityLogicalName() {
        return entityLogicalName;
    }

    /**
     * Sets the value of the entityLogicalName property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setEntityLogicalName(String value) {
        this.entityLogicalName = value;
    }

    /**
     * Gets the value of the isPrimaryId property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean getIsPrimaryId() {
        return isPrimaryId;
    }

    /**
     * Sets the value of the isPrimaryId property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setIsPrimaryId(Boolean value) {
        this.isPrimaryId = value;
    }

    /**
     * Gets the value of the canBeChanged property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean getCanBeChanged() {
        return canBeChanged;
    }

    /**
     * Sets the value of the canBeChanged property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setCanBeChanged(Boolean value) {
        this.canBeChanged = value;
    }

    /**
     * Gets the value of the logicalName property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getLogicalName() {
        return logicalName;
    }

    /**
     * Sets the value of the logicalName property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setLogicalName(String value) {
        this.logicalName = value;
    }

    /**
     * Gets the value of the isValidForCreate property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean getIsValidForCreate() {
        return isValidForCreate;
    }

    /**
     * Sets the value of the isValidForCreate property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setIsValidForCreate(Boolean value) {
        this.isValidForCreate = value;
    }

    /**
     * Gets the value of the isValidForRead property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean getIsValidForRead() {
        return isValidForRead;
    }

    /**
     * Sets the value of the isValidForRead property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setIsValidForRead(Boolean value) {
        this.isValidForRead = value;
    }

    /**
     * Gets the value of the isValidForUpdate property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean getIsValidForUpdate() {
        return isValidForUpdate;
    }

    /**
     * Sets the value of the isValidForUpdate property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setIsValidForUpdate(Boolean value) {
        this.isValidForUpdate = value;
    }

    /**
     * Gets the value of the required property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getRequired() {
        return required;
    }

    /**
     * Sets the value of the required property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setRequired(String value) {
        this.required = value;
    }

    /**
     * Gets the value of the schemaName property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getSchemaName() {
        return schemaName;
    }

    /**
     * Sets the value of the schemaName property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setSchemaName(String value) {
        this.schemaName = value;
    }
}
