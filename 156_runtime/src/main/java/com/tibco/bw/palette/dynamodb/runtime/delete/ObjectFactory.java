/*
 * JAXB registry with one no-argument factory method for each delete message type, the nested fault
 * PluginException included, each returning a new empty object.
 */
package com.tibco.bw.palette.dynamodb.runtime.delete;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {


    public DeleteFault createDeleteFault() {
        return new DeleteFault();
    }


    public DeleteFault.PluginException createDeleteFaultPluginException() {
        return new DeleteFault.PluginException();
    }


    public DeleteOutput createDeleteOutput() {
        return new DeleteOutput();
    }


    public DeleteInput createDeleteInput() {
        return new DeleteInput();
    }

}
