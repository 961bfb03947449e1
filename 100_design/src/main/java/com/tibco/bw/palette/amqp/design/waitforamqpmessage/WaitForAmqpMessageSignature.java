/*
 * Supplies the event source's output and fault types. It loads the output element from a bundled
 * schema file through SchemaReadingUtil, and it reuses the palette's shared fault list.
 */
package com.tibco.bw.palette.amqp.design.waitforamqpmessage;

import com.tibco.bw.design.api.BWEventSourceSignature;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.amqp.design.AmqpExceptionsSchema;
import com.tibco.bw.palette.amqp.design.util.SchemaReadingUtil;
import com.tibco.bw.palette.amqp.model.utils.Constants;

import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;

public class WaitForAmqpMessageSignature extends BWEventSourceSignature
		implements Constants {

	
	public boolean hasOutput() {
		return true;
	}	

	@Override
	public XSDElementDeclaration getOutputType(Configuration config) {
		XSDElementDeclaration outPutType = null;
		// The schema path is a static field on SchemaReadingUtil, so it must be set before
		// getElementsBySchema runs. The returned element is null if the schema cannot be loaded.
		SchemaReadingUtil.schemaPath = "/schemas/WaitForAmqpMessageSchema.xsd";
		String namespace = createNamespace(
				"http://www.tibco.com/namespaces/tnt/plugins/amqp", config, "Output");
		outPutType = SchemaReadingUtil.getElementsBySchema(
				"WaitForAmqpMessageOutput", namespace);
		return outPutType;
	}	
	
	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) {		
		return AmqpExceptionsSchema.INSTANCE.getamqpPluginFaultTypes();
	}
}
