/*
 * Builds, once when the class loads, a locked XML schema whose salesforceSharedConfig element has
 * a type with four required children: UserName and Password as strings, and sessionTimeout and
 * sessionMaxNum as ints. getConfigClass hands that element back.
 */
package com.tibco.plugin.salesforce.ui;

import com.tibco.pe.plugin.SharedConfiguration;
import com.tibco.plugin.salesforce.util.SalesforcePluginConstants;
import com.tibco.xml.schema.SmElement;
import com.tibco.xml.schema.SmFactory;
import com.tibco.xml.schema.SmSchema;
import com.tibco.xml.schema.build.MutableSchema;
import com.tibco.xml.schema.build.MutableSupport;
import com.tibco.xml.schema.build.MutableType;
import com.tibco.xml.schema.flavor.XSDL;

public class SalesforceSharedConfig extends SharedConfiguration implements
        SalesforcePluginConstants {

    public static final SmSchema SCHEMA;
    public static final SmElement SHARED;

    static { // Code for class initialisation:
        MutableSchema schema =
                SmFactory.newInstance().createMutableSchema();
        schema.setNamespace("www.tibco.com/sample/SalesforceSharedConfig");
        MutableType config =
                MutableSupport.createType(schema, "salesforceSharedConfig");
        SHARED = MutableSupport.createElement(schema, "salesforceSharedConfig", config);
        MutableSupport.addRequiredLocalElement(config, "UserName", XSDL.STRING);
        MutableSupport.addRequiredLocalElement(config, "Password", XSDL.STRING);
        MutableSupport.addRequiredLocalElement(config, "sessionTimeout", XSDL.INT);
        MutableSupport.addRequiredLocalElement(config, "sessionMaxNum", XSDL.INT);

        // Locking comes after every child is added, because the schema is published through static
        // fields that all instances share.
        schema.lock();
        SCHEMA = schema;
    }

    public SmElement getConfigClass() {
        return SHARED;
    }

}
