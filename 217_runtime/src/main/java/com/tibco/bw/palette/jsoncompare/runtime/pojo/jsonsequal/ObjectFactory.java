/*
 * Registry that JAXB uses to create the equality input and output objects, each returned new and
 * empty.
 */
package com.tibco.bw.palette.jsoncompare.runtime.pojo.jsonsequal;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public JsonsEqualOutput createJsonsEqualOutput() {
        return new JsonsEqualOutput();
    }

    public JsonsEqualInput createJsonsEqualInput() {
        return new JsonsEqualInput();
    }

}
