/*
 * Describes the data of the Generate Id activity as XML Schema: no input, an output element named
 * output holding one string id, and a single fault element named SmartMapperException.
 * getOutputType builds its schema directly with XSDUtility, while getFaultTypes uses the inherited
 * root-schema helpers and puts the fault in a namespace ending with the activity's name.
 */
package com.tibco.bw.palette.smartmapper.design.generateid;

import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.smartmapper.design.SMActivitySignature;
import com.tibco.bw.palette.smartmapper.model.smartmapper.GenerateId;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

/**
 * <pre>
 * Signature of Generate Id Activity
 * 
 * Using Custom Signature
 * Facilities of Smart Mapper Activity Signature 
 * </pre>
 * 
 * @see SMActivitySignature
 * 
 * 
 */
public class GenerateIdSignature extends SMActivitySignature {

    private static final String NAMESPACE = "http://www.tibco.com/namespaces/tnt/plugins/smartmapper/generateidactivity";

    public boolean hasInput() {
        // No Input
        return false;
    }

    public boolean hasOutput() {
        // Only Output
        return true;
    }

    /*
     * no input signature
     */
    @Override
    public XSDElementDeclaration getInputType(Configuration configuration) {
        return null;
    }

    /**
     * Generate Output
     * 
     * @see SMActivitySignature#getOutputType(Configuration)
     * 
     */
    @Override
    public XSDElementDeclaration getOutputType(Configuration configuration) {

        // The inherited createNamespace derives the schema namespace from the fixed namespace, the
        // configuration and the word Output.
        XSDSchema schema = XSDUtility.createSchema(createNamespace(new Object[] {
                NAMESPACE, configuration, "Output" }));
        XSDModelGroup modelGroup = XSDUtility.addComplexTypeElement(schema,
                "output", "output",
                XSDCompositor.SEQUENCE_LITERAL);
        // Minimum and maximum occurrence are both 1, so every output carries exactly one id.
        XSDUtility.addSimpleTypeElement(modelGroup, "id", "string", 1, 1);

        // The schema is compiled before the output element is looked up by name.
        return compileSchema(schema).resolveElementDeclaration("output");

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<XSDElementDeclaration> getFaultTypes(Configuration configuration) {
        List<XSDElementDeclaration> result = new ArrayList<XSDElementDeclaration>();

        GenerateId model = (GenerateId) getDefaultEMFConfigObject(configuration);
        // For an activity named GenerateId1 this gives the base namespace followed by GenerateId1,
        // so differently named activities get different fault namespaces.
        String namespace = new StringBuilder().append(
                "http://www.tibco.com/namespaces/tnt/plugins/smartmapper/")
                .append(ModelHelper.INSTANCE.getActivityName(model)).toString();

        XSDSchema schema = buildRootSchema(new Object[] { namespace, "Fault" });
        // A null root name with the fault flag set builds the group that is then compiled under
        // SmartMapperException.
        buildRootGroup(schema, null, true);
        XSDElementDeclaration xsdElementDeclaration = compileRootSchema(schema,
                "SmartMapperException");
        result.add(xsdElementDeclaration);

        return result;
    }

}
