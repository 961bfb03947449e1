/*
 * Builds the design-time schema types of the receive-response activity: one BC fault element for
 * its fault, and an output element generated from the BC initiator-response schema for the
 * configured operation. getOutputType reads the activity's configuration object and resolves
 * server details and operation name through process properties when these are bound. It then asks
 * BCSchemas for the matching input/output schema. That schema is generated into a namespace
 * derived from the configuration, its dependencies are imported, and the compiled schema's output
 * element is returned, or null when the schema is empty.
 */
package com.tibco.bw.palette.bc.design.receiveresponse;

import com.tibco.bw.design.api.BWEventSourceSignature;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.bc.model.bc.BcPackage;
import com.tibco.bw.palette.bc.model.bc.ReceiveResponse;
import com.tibco.bw.sharedresource.bc.design.schemas.BCFaultSchema;
import com.tibco.bw.sharedresource.bc.design.schemas.BCIOSchema;
import com.tibco.bw.sharedresource.bc.design.schemas.BCSchemas;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

/**
 * Design-time signature of the receive-response activity: its output is the response to a request sent without
 * waiting (the initiator response that Send Request Notification gives when it waits), with the transaction id that
 * ties it to its request; its fault is the BC fault.
 */
public class ReceiveResponseSignature extends BWEventSourceSignature {

    private final String initiatorResponseTypeName = "BCInitiatorResponse";

    private final String outputElementName = "ReceiveResponseOutput";

    private final String targetNamespace = "http://tns.tibco.com/bw/bc/receiveresponse/xsd/";

    @Override
    public List<XSDElementDeclaration> getFaultTypes(Configuration configuration) {
        List<XSDElementDeclaration> result = new ArrayList<XSDElementDeclaration>();
        BCFaultSchema bcFaultSchema = BCSchemas.getBcFaultSchema();
        // Compiles the shared fault schema and resolves its root element, so the returned list
        // always holds exactly one entry.
        result.add(compileSchema(bcFaultSchema.getSchema()).resolveElementDeclaration(bcFaultSchema.getRootElementName()));
        return result;
    }

    @Override
    public XSDElementDeclaration getOutputType(Configuration configuration) {
        XSDElementDeclaration result = null;
        ReceiveResponse receiveResponse = (ReceiveResponse) getDefaultEMFConfigObject(configuration);

        ModelHelper modelHelper = ModelHelper.INSTANCE;
        // A null property means the server details are not bound to a process property, and
        // BCSchemas.create then receives null instead of a default value.
        ProcessProperty serverDetailsProperty = modelHelper.getProperty(receiveResponse, receiveResponse.getServerDetails());
        BCSchemas schemas = BCSchemas.create(BWResourceUtil.getProject(receiveResponse),
                serverDetailsProperty == null ? null : serverDetailsProperty.getDefaultValue());

        ProcessProperty operationNameProperty = modelHelper.getProperty(receiveResponse,
                modelHelper.getPropertyNameForEStructuralFeature(receiveResponse, BcPackage.Literals.RECEIVE_RESPONSE__OPERATION_NAME));
        // A bound operation-name property's default value takes precedence over the operation name
        // stored on the model object. The boolean arguments after the payload flag are fixed for
        // this activity.
        BCIOSchema outputSchema = schemas.getBcioSchema(initiatorResponseTypeName,
                operationNameProperty == null ? receiveResponse.getOperationName() : operationNameProperty.getDefaultValue(),
                receiveResponse.isParseXmlPayload(), false, true, false, false);

        XSDSchema xsdSchema = outputSchema.generate(createNamespace(targetNamespace, configuration, "output"), outputElementName);
        // An empty schema skips compilation and leaves result null, so the activity then has no
        // output element.
        if (!outputSchema.isEmpty()) {
            // Each dependency's schema is imported before compiling, so references from the
            // generated schema resolve in the compiled one.
            for (XSDElementDeclaration element : (List<XSDElementDeclaration>) (List) outputSchema.getDependences()) {
                createImport(configuration, xsdSchema, element.getSchema());
            }
            XSDSchema schema = compileSchema(xsdSchema);
            result = schema.resolveElementDeclaration(outputElementName);
            outputSchema.resolve(schema, outputElementName);
        }
        return result;
    }

    @Override
    public boolean isConfirmable() {
        return true;
    }
}
