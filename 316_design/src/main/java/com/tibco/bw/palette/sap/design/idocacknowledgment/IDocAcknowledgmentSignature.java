/*
 * Declares the IDoc acknowledgment activity's signature: it has input, output and fault. Every
 * type comes from the schema singletons, whatever configuration is passed. Input and output
 * resolve through IDocAcknowledgmentSchema and faults through IDocAcknowledgmentFaultSchema.
 */
package com.tibco.bw.palette.sap.design.idocacknowledgment;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.api.BWActivitySignatureUnknown;
import com.tibco.bw.model.activityconfig.Configuration;

import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class IDocAcknowledgmentSignature extends BWActivitySignature {

	public final static String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/idocacknowledgment";

	@Override
	public boolean hasOutput() {
		return true;
	}

	@Override
	public boolean hasInput() {
		return true;
	}

	@Override
	public boolean hasFault() {
		return true;
	}

	/**
	 * Passes the schema on unchanged to the base class's compilation.
	 */
	@Override
	public XSDSchema compileSchema(XSDSchema schemaForCompile) {
		return super.compileSchema(schemaForCompile);
	}

	@Override
	public XSDElementDeclaration getInputType(Configuration configuration)
			throws BWActivitySignatureUnknown {
		return IDocAcknowledgmentSchema.INSTANCE
				.getIDocAcknowledgmentElement();

	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration configuration)
			throws BWActivitySignatureUnknown {
		return IDocAcknowledgmentSchema.INSTANCE
		.getOutputElement();
	}

	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration configuration)
			throws BWActivitySignatureUnknown {
		return IDocAcknowledgmentFaultSchema.INSTANCE.getFaultTypes();
	}
}
