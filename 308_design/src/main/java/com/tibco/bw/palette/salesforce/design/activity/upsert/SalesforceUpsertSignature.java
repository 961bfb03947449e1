/*
 * Builds the design-time XSD schemas that describe the input, output and faults of an upsert
 * activity. getInputType and getOutputType both call the superclass first and then read
 * initServiceSuccess, serviceResource, operationParse and projectName, returning null when
 * initServiceSuccess is false. The input root is a sequence holding connection info, a required
 * main element and an optional element; the main element's contents come from the two
 * add…2InputMain overrides. The output root holds an optional response element filled from the
 * parsed operation's output parameter, and each resolved root is kept in the inputType or
 * outputType field.
 */
package com.tibco.bw.palette.salesforce.design.activity.upsert;

import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.salesforce.design.activity.SalesforceActivitySignature;
import com.tibco.bw.palette.salesforce.design.schema.SalesforceExceptionsSchema;
import com.tibco.bw.palette.salesforce.design.util.DesigntimeFactory;
import com.tibco.bw.sharedresource.salesforce.design.Parameter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;

public class SalesforceUpsertSignature extends SalesforceActivitySignature {

    private static final String UPSERT_INPUT_TYPE_ELEMENT_NAME = "upsert";

    private static final String UPSERT_OUTPUT_TYPE_ELEMENT_NAME = "upsertAllResponse";

    private static final String SCHEMA_INPUT_ROOT_NAME = "upsertAllInput";

    private static final String SCHEMA_OUTPUT_ROOT_NAME = "upsertAllOutput";

    @Override
    public XSDElementDeclaration getInputType(Configuration activityConfiguration) {

        super.getInputType(activityConfiguration);

        // When service setup has not succeeded, no schema is built and callers receive null
        // instead of a declaration.
        if (!initServiceSuccess) {

            return null;
        }

        // The target namespace is the service namespace joined with "_upsertAllInput", so a
        // namespace N gives "N_upsertAllInput", separate from the output schema's namespace.
        XSDSchema upsertInputSchema = XSDUtility.createSchema(serviceResource.getServiceNamespace().concat("_").concat(
                SCHEMA_INPUT_ROOT_NAME));

        // Add upsertAllInput Element
        XSDModelGroup rootGroup = XSDUtility.addComplexTypeElement(upsertInputSchema,
                SCHEMA_INPUT_ROOT_NAME,
                SCHEMA_INPUT_ROOT_NAME.concat("Type"),
                XSDCompositor.SEQUENCE_LITERAL);

        // Add connectionInfo Element
        populateConnectionInfoElement(rootGroup);

        // Add upsertAllInput --> upsert Element
        populateInputMainElement(upsertInputSchema, rootGroup, 1, 1);

        // Add upsertAllInput --> optional Element
        populateOptionalElement(upsertInputSchema, rootGroup);

        List<XSDSchema> referencedSchemas = new ArrayList<XSDSchema>();

        // Only the first content item is inspected, and get(0) requires the schema to have at
        // least one; when that item is an import, its resolved schema is handed to the compiler as
        // a referenced schema.
        XSDSchemaContent content = upsertInputSchema.getContents().get(0);

        if (content instanceof XSDImport) {

            XSDImport xi = (XSDImport) content;

            XSDSchema referedSchema = xi.getResolvedSchema();

            referencedSchemas.add(referedSchema);
        }

        XSDSchema compiledSchema;
        // With a referenced schema the model helper compiles against the activity configuration;
        // otherwise the inherited compileSchema is used on the schema alone.
        if (referencedSchemas.size() > 0) {
            compiledSchema = ModelHelper.INSTANCE.compileSchema(activityConfiguration, upsertInputSchema,
                    referencedSchemas);
        } else {

            compiledSchema = compileSchema(upsertInputSchema);
        }

        // The root is looked up by its local name in the compiled schema, not in the draft built
        // above.
        this.inputType = compiledSchema.resolveElementDeclaration(SCHEMA_INPUT_ROOT_NAME);

        return this.inputType;
    }

    @Override
    public XSDElementDeclaration getOutputType(Configuration activityConfiguration) {

        super.getOutputType(activityConfiguration);

        if (!initServiceSuccess) {

            return null;
        }

        // Same namespace scheme as the input, ending in "_upsertAllOutput".
        XSDSchema upsertOutputSchema = XSDUtility.createSchema(serviceResource.getServiceNamespace().concat("_")
                .concat(SCHEMA_OUTPUT_ROOT_NAME));

        // Add upsertAllOutput Element
        XSDModelGroup outRootGroup = XSDUtility.addComplexTypeElement(upsertOutputSchema,
                SCHEMA_OUTPUT_ROOT_NAME,
                SCHEMA_OUTPUT_ROOT_NAME.concat("Type"),
                XSDCompositor.SEQUENCE_LITERAL);

        // Add upsertAllResponse Element
        XSDModelGroup responseGroup = XSDUtility.addComplexTypeElement(outRootGroup,
                UPSERT_OUTPUT_TYPE_ELEMENT_NAME,
                UPSERT_OUTPUT_TYPE_ELEMENT_NAME.concat("Type"),
                0,
                1,
                XSDCompositor.SEQUENCE_LITERAL);

        Parameter output = operationParse.getOutput();

        // The operation's single output parameter becomes the children of the optional
        // upsertAllResponse element.
        DesigntimeFactory.createParameters(output, responseGroup, projectName, false);
        // The value returned by compileSchema is not kept; the root below is resolved from
        // upsertOutputSchema itself.
        compileSchema(upsertOutputSchema);


        this.outputType = upsertOutputSchema.resolveElementDeclaration(SCHEMA_OUTPUT_ROOT_NAME);

        return this.outputType;
    }

    @Override
    public List<XSDElementDeclaration> getFaultTypes(Configuration conf) {

        // A previously set fault list is returned unchanged; otherwise the superclass runs and the
        // shared Salesforce fault list is returned without being stored in faultTypes here.
        if (this.faultTypes != null) {
            return this.faultTypes;
        }

        super.getFaultTypes(conf);

        return SalesforceExceptionsSchema.getCommonFaultTypes();
    }

    @Override
    protected void addSimpleElements2InputMain(XSDModelGroup inputMainEle) {

        // Optional integer batchSize, allowed at most once.
        XSDUtility.addSimpleTypeElement(inputMainEle, "batchSize", "integer", 0, 1);
    }

    @Override
    protected void addComplexElements2InputMain(XSDSchema inputSchema, XSDModelGroup inputMainEle) {

        // Optional upsertSObjects group; every input parameter of the parsed operation is appended
        // to it in list order, so an empty input list leaves the group empty.
        XSDModelGroup upsertSobjects = XSDUtility.addComplexTypeElement(inputMainEle, "upsertSObjects", "upsertSObjects",
                0, 1, XSDCompositor.SEQUENCE_LITERAL);

        List<Parameter> inputs = operationParse.getInputs();
        Iterator<Parameter> iter = inputs.iterator();
        while (iter.hasNext()) {

            Parameter para = iter.next();
            DesigntimeFactory.createParameters(para, upsertSobjects, projectName, false);
        }
    }

    @Override
    public String getOperationName() {
        // Returns "upsert", which differs from the schema root names upsertAllInput and
        // upsertAllOutput.
        return UPSERT_INPUT_TYPE_ELEMENT_NAME;
    }

    public String getInputTypeRootName() {
        return SCHEMA_INPUT_ROOT_NAME;
    }

    public String getOutputTypeRootName() {
        return SCHEMA_OUTPUT_ROOT_NAME;
    }

}
