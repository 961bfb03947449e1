/*
 * Loads an XSD and resolves two fixed element names from it, always through the shared INSTANCE
 * rather than the object it is called on.
 */
package com.tibco.bw.palette.ariba.design.consumearibadata;

import com.tibco.bw.design.api.BWExtensionActivitySchema;
import com.tibco.bw.palette.ariba.model.ariba.ConsumeAribaData;

import java.io.InputStream;

import org.eclipse.xsd.XSDElementDeclaration;

public class ConsumeAribaDataSchema extends BWExtensionActivitySchema {
    public static final ConsumeAribaDataSchema INSTANCE = new ConsumeAribaDataSchema();

    private ConsumeAribaData model;
    
    public ConsumeAribaDataSchema() {
    }
    
    public ConsumeAribaDataSchema(ConsumeAribaData model) {
    	this.model = model;
    }
    
	public XSDElementDeclaration getInpput() {
		
		// Because lookup goes through INSTANCE, an instance built with a model returns the same
		// declaration as INSTANCE does.
		return INSTANCE.loadSchema().resolveElementDeclaration("statusList");
	}

	public XSDElementDeclaration getOutput() {
			   
		return INSTANCE.loadSchema().resolveElementDeclaration("IDocAckOutput");
	}

	@Override
	protected InputStream getSchemaAsInputStream() {
		return getClass().getResourceAsStream("");
	}
	
}
