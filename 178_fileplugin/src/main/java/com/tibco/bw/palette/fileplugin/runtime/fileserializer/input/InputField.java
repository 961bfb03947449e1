package com.tibco.bw.palette.fileplugin.runtime.fileserializer.input;

/**
 * One field of a record read from the activity's input: its name and value, and the size that
 * the value takes once formatted.
 */
public class InputField {

    private final String fieldName;

    private final String value;

    private int attributeSize;

    public InputField(String fieldName, String value) {
        this.fieldName = fieldName;
        this.value = value;
    }

    public String getFieldName() {
        return fieldName;
    }

    public String getValue() {
        return value;
    }

    public int getAttributeSize() {
        return attributeSize;
    }

    public void setAttributeSize(int attributeSize) {
        this.attributeSize = attributeSize;
    }
}
