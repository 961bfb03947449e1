/*
 * Builds the XSD types for an event source's signature. The fault type comes from the shared BC
 * fault schema. The output type is generated from BC schemas created for the activity's project
 * and server details, using the operation name and the parse-XML-payload flag. Each schema is
 * compiled before its root element is looked up.
 */
package com.tibco.bw.palette.bc.design.receiverequestnotification;

import com.tibco.bw.design.api.BWEventSourceSignature;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.bc.model.bc.BcPackage;
import com.tibco.bw.palette.bc.model.bc.ReceiveRequestNotification;
import com.tibco.bw.sharedresource.bc.design.schemas.BCFaultSchema;
import com.tibco.bw.sharedresource.bc.design.schemas.BCIOSchema;
import com.tibco.bw.sharedresource.bc.design.schemas.BCSchemas;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class ReceiveRequestNotificationSignature extends BWEventSourceSignature {
    /**
     * Request element name passed to getBcioSchema when the output schema is built.
     */
    private final String responderRequestElementName = "BCResponderRequest";

    /**
     * Root element name given to the generated schema and then resolved from its compiled form.
     */
    private final String outputElementName = "ResponderRequestOutput";

    private final String targetNamespace = "http://tns.tibco.com/bw/bc/receiverequestnotification/xsd/";

    @Override
    public List<XSDElementDeclaration> getFaultTypes(Configuration configuration) {
        // Holds exactly one entry: the fault schema's root element, resolved after compiling.
        List<XSDElementDeclaration> result = new ArrayList<XSDElementDeclaration>();
        BCFaultSchema bcFaultSchema = BCSchemas.getBcFaultSchema();

        XSDSchema schema = compileSchema(bcFaultSchema.getSchema());
        result.add(schema.resolveElementDeclaration(bcFaultSchema.getRootElementName()));

        return result;
    }

    @Override
    public XSDElementDeclaration getOutputType(Configuration configuration) {
        XSDElementDeclaration result = null;
        ReceiveRequestNotification receiveNotification = (ReceiveRequestNotification) getDefaultEMFConfigObject(
                configuration);

        ModelHelper modeHelper = ModelHelper.INSTANCE;
        ProcessProperty serverDetailsProperty = modeHelper.getProperty(receiveNotification,
                receiveNotification.getServerDetails());

        // When no process property matches the server details, null is passed in place of a
        // default value.
        BCSchemas schemas = BCSchemas.create(BWResourceUtil.getProject(receiveNotification),
                serverDetailsProperty == null ? null : serverDetailsProperty.getDefaultValue());

        // When the operation name is bound to a process property, that property's default value is
        // used; otherwise the attribute's own value is used. For example, a property default of
        // "X" gives "X", whatever the attribute holds.
        String operationName = modeHelper.getPropertyNameForEStructuralFeature(receiveNotification,
                BcPackage.Literals.RECEIVE_REQUEST_NOTIFICATION__OPERATION_NAME);
        ProcessProperty operationNameProperty = modeHelper.getProperty(receiveNotification, operationName);
        BCIOSchema outputSchema = schemas.getBcioSchema(responderRequestElementName,
                operationNameProperty == null ? receiveNotification.getOperationName()
                        : operationNameProperty.getDefaultValue(),
                receiveNotification.isParseXmlPayload(), false, false, true, false);

        XSDSchema xsdSchema = outputSchema.generate(createNamespace(targetNamespace, configuration, "output"),
                outputElementName);
        // An empty output schema skips imports and compiling, so null is returned.
        if (!outputSchema.isEmpty()) {
            // Each dependency's schema is imported before compiling so that references to its
            // elements resolve.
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
