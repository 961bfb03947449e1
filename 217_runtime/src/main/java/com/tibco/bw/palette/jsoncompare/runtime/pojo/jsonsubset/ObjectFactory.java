/*
 * Registry that JAXB uses to create the subset input and output objects, each returned new and
 * empty.
 */
package com.tibco.bw.palette.jsoncompare.runtime.pojo.jsonsubset;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public JsonSubsetInput createJsonSubsetInput() {
        return new JsonSubsetInput();
    }

    public JsonSubsetOutput createJsonSubsetOutput() {
        return new JsonSubsetOutput();
    }

}
