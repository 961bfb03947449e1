/*
 * Resolves input and output element declarations for the ConsumeOData activity from a loaded
 * schema. Both getters go through the shared INSTANCE, so an object built with a model still
 * resolves against the singleton's schema.
 */
package com.tibco.bw.palette.s4hana.design.consumeodata;

import com.tibco.bw.design.api.BWExtensionActivitySchema;
import com.tibco.bw.palette.s4hana.model.s4hana.ConsumeOData;

import java.io.InputStream;

import org.eclipse.xsd.XSDElementDeclaration;

public class ConsumeODataSchema extends BWExtensionActivitySchema
{
    public final static ConsumeODataSchema INSTANCE = new ConsumeODataSchema();
    
    private ConsumeOData model;

    
    public ConsumeODataSchema() {
       super();
    }

    public ConsumeODataSchema(ConsumeOData model) {
       this.model = model;
    }

    
    public XSDElementDeclaration getInpput() {
       return INSTANCE.loadSchema().resolveElementDeclaration("statusList");
    }
    
    public XSDElementDeclaration getOutput() {
       return INSTANCE.loadSchema().resolveElementDeclaration("IDocAckOutput");
    }

    @Override
    protected InputStream getSchemaAsInputStream()
    {
        return getClass().getResourceAsStream("");
    }

}
