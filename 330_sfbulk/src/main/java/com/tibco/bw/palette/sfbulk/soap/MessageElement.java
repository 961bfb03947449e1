/*
 * Plain holder for one SOAP message element: name, namespace, a string value and an optional
 * object value, each stored by its setter without checks.
 */
package com.tibco.bw.palette.sfbulk.soap;

public class MessageElement {

    private String name;
    private String value;

    /**
     * Set and read apart from value, since neither setter touches the other field. toString prints
     * both.
     */
    private Object valueObject;

    private String namespace;


    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setObjectValue(Object object) {
        this.valueObject = object;
    }


    public void setNamespaceURI(String namespace) {
        this.namespace = namespace;
    }

    public String getName() {

        return name;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getValue() {

        return value;
    }

    public Object getValueObject() {
        return valueObject;
    }

    @Override
    public String toString() {
        return "MessageElement [name=" + name + ", value=" + value + ", valueObject=" + valueObject + ", namespace=" + namespace
                + "]";
    }


}
