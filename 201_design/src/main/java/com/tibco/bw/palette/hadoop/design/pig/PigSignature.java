/*
 * Describes the Pig activity's input, output and fault schemas under its own namespace. The shape
 * of the input depends on the configured file-based flag: a PigFile element when the flag is set,
 * otherwise PigScript, followed by arguments, StatusDirectory, Files and the timeout element. The
 * output is a single optional jobId string, and faults come from the shared Hadoop exception
 * schema.
 */
package com.tibco.bw.palette.hadoop.design.pig;

import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.hadoop.design.HadoopSignature;
import com.tibco.bw.palette.hadoop.model.hadoop.Pig;

import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;

public class PigSignature extends HadoopSignature {

    public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/pig";

    @Override
    protected String getActivityNamespace() {
        return TARGET_NS;
    }

    /**
     * Reads the flag from the stored configuration on every call, so toggling the checkbox changes
     * which script element the input schema offers. Each string element added here has occurrence
     * bounds of 0 and 1, so it is optional and single.
     */
    @Override
    protected void createActivityInput(final XSDModelGroup rootInput, final Configuration config) {

        final Pig pigConfig = (Pig) getDefaultEMFConfigObject(config);

        final boolean isFileBase = pigConfig.isIsFileBase();

        if (isFileBase) {
            XSDUtility.addSimpleTypeElement(rootInput, "PigFile", "string", 0, 1);
        } else {
            XSDUtility.addSimpleTypeElement(rootInput, "PigScript", "string", 0, 1);
        }

        createArgumentsInput(rootInput);

        XSDUtility.addSimpleTypeElement(rootInput, "StatusDirectory", "string", 0, 1);
        XSDUtility.addSimpleTypeElement(rootInput, "Files", "string", 0, 1);
        addActivityTimeout(rootInput);
    }

    @Override
    protected void createActivityOutput(final XSDModelGroup rootOutPut, final Configuration config) {
        XSDUtility.addSimpleTypeElement(rootOutPut, "jobId", "string", 0, 1);

    }

    @Override
    public List<XSDElementDeclaration> getFaultTypes(final Configuration config) {
        return exceptionSchema.getHadoopFaultTypes(config);
    }

}
