/*
 * Describes the schema signature of the listener event source: it always reports a fault and an
 * output, takes its fault elements from the shared MqActivitySignatureHelper and builds its output
 * element from the listener configuration. doCreateImport and doCompileSchema forward to the
 * inherited createImport and compileSchema, exposing them through MqActivitySignatureHelperIntf,
 * and this object is passed to both helper calls.
 */
package com.tibco.bw.palette.mq.design.listen;

import com.tibco.bw.design.api.BWEventSourceSignature;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.mq.design.MqActivitySignatureHelper;
import com.tibco.bw.palette.mq.design.MqActivitySignatureHelperIntf;
import com.tibco.bw.palette.mq.mqmodel.ListenerConfig;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class ListenerActivitySignature extends BWEventSourceSignature implements MqActivitySignatureHelperIntf {

	public boolean hasFault() {
		return true;
	}

	public boolean hasOutput() {
		return true;
	}

	public List<XSDElementDeclaration> getFaultTypes(Configuration config) {
		return MqActivitySignatureHelper.getEventSourceExceptionType(this.xsdFactory, this);
	}
	
	public XSDElementDeclaration getOutputType(Configuration config) {

		// The default EMF configuration object is cast to ListenerConfig below, so it must be a
		// listener configuration or a ClassCastException follows.
		EObject eObject = getDefaultEMFConfigObject(config);
		// The namespace handed to the helper is built from three parts: a fixed base URI, this
		// configuration and the word output.
		String ns = createNamespace(new Object[] {
				"http://ns.vendor.example/bw/palette/mqlistenoutput"
				, config
				, "output" });		
		return MqActivitySignatureHelper.getGetOutputElement(this.xsdFactory, config, (ListenerConfig)eObject, ns, this);
	}


	public boolean isConfirmable() {
		return true;
	}

	public void doCreateImport(Configuration config, XSDSchema paletteSchema,
			XSDSchema schema) {
		createImport(config, paletteSchema, schema);
	}

	public void doCompileSchema(XSDSchema schema) {
		compileSchema(schema);
	}

}
