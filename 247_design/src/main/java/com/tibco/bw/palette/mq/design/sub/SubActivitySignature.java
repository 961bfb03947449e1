/*
 * Declares the schema signature of the MQ subscriber event source: it always reports a fault and
 * an output and is confirmable. Fault types and the output element come from
 * MqActivitySignatureHelper. The import and compile hooks of MqActivitySignatureHelperIntf pass
 * through to the inherited createImport and compileSchema.
 */
package com.tibco.bw.palette.mq.design.sub;

import com.tibco.bw.design.api.BWEventSourceSignature;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.mq.design.MqActivitySignatureHelper;
import com.tibco.bw.palette.mq.design.MqActivitySignatureHelperIntf;
import com.tibco.bw.palette.mq.mqmodel.SubscriberConfig;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class SubActivitySignature extends BWEventSourceSignature implements MqActivitySignatureHelperIntf {

    public boolean hasFault() {
        return true;
    }

    public boolean hasOutput() {
        return true;
    }

    public List<XSDElementDeclaration> getFaultTypes(Configuration configuration) {
        return MqActivitySignatureHelper.getEventSourceExceptionType(xsdFactory, this);
    }

    public XSDElementDeclaration getOutputType(Configuration configuration) {
        EObject configObject = getDefaultEMFConfigObject(configuration);
        // The output namespace is built from the fixed base URI, this configuration and the suffix
        // output.
        String outputNameSpace = createNamespace(new Object[] { "http://ns.tibco.com/bw/palette/mqsuboutput",
                configuration, "output" });

        // The default config object must be a SubscriberConfig, or the cast fails.
        return MqActivitySignatureHelper.getGetOutputElement(xsdFactory, configuration, (SubscriberConfig) configObject, 
                outputNameSpace, this);
    }

    public boolean isConfirmable() {
        return true;
    }

    @Override
    public void doCreateImport(Configuration configuration, XSDSchema flowSubProcessSchema, XSDSchema activityInputSchema) {
        createImport(configuration, flowSubProcessSchema, activityInputSchema);
    }

    @Override
    public void doCompileSchema(XSDSchema xsdSchema) {
        compileSchema(xsdSchema);
    }
}
