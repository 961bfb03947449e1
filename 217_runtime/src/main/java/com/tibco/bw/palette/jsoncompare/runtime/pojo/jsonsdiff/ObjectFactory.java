/*
 * Registry that JAXB uses to create the diff request, response, list and list entry objects; each
 * factory method returns a new, empty instance.
 */
package com.tibco.bw.palette.jsoncompare.runtime.pojo.jsonsdiff;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {


    public ObjectFactory() {
    }

    public AttributeDiffList createAttributeDiffList() {
        return new AttributeDiffList();
    }

    public AttributeDiffResponse createAttributeDiffResponse() {
        return new AttributeDiffResponse();
    }

    /**
     * The nested entry class gets its method name from the outer and inner class names joined.
     */
    public AttributeDiffList.AttributeDiff createAttributeDiffListAttributeDiff() {
        return new AttributeDiffList.AttributeDiff();
    }

    public AttributeDiffRequest createAttributeDiffRequest() {
        return new AttributeDiffRequest();
    }

}
