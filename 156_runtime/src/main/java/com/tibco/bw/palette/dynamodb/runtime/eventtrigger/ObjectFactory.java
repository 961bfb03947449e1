/*
 * JAXB registry whose only factory method returns a new, empty EventTriggerOutput.
 */
package com.tibco.bw.palette.dynamodb.runtime.eventtrigger;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {


    public EventTriggerOutput createEventTriggerOutput() {
        return new EventTriggerOutput();
    }

}
