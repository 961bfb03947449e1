/*
 * JAXB registry with one no-argument factory method per create-table message type, including the
 * nested fault PluginException; each call returns a fresh, empty instance.
 */
package com.tibco.bw.palette.dynamodb.runtime.createtable;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {


    public CreateTableFault createCreateTableFault() {
        return new CreateTableFault();
    }


    public CreateTableInput createCreateTableInput() {
        return new CreateTableInput();
    }


    public CreateTableOutput createCreateTableOutput() {
        return new CreateTableOutput();
    }


    public CreateTableFault.PluginException createCreateTableFaultPluginException() {
        return new CreateTableFault.PluginException();
    }

}
