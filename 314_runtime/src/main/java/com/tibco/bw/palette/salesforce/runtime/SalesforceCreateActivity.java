/*
 * Create-all activity that runs on the update activity's flow. It supplies create-specific
 * operation and node names, its own config and connection, and an externalIdFieldName value read
 * from the input as the one extra operation argument.
 */
package com.tibco.bw.palette.salesforce.runtime;

import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceAbstractObject;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceCreate;
import com.tibco.bw.palette.salesforce.runtime.factory.RuntimeParse;
import com.tibco.bw.palette.salesforce.runtime.util.SalesforcePluginConstants;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.salesforce.runtime.SalesforceConnectionResource;

import org.genxdm.ProcessingContext;

public class SalesforceCreateActivity<N> extends SalesforceUpdateActivity<N>
        implements SalesforcePluginConstants {

    @Property
    public SalesforceCreate activityConfig;

    /**
     * Bound to the property named salesforceConnection; initService reads the WSDL path from it
     * when it is non-null.
     */
    @Property(name = "salesforceConnection")
    public SalesforceConnectionResource srconnection;

    @Deprecated
    public String sharedConnRef;

    protected String activityName = "Salesforce Create All";

    protected String operationName = "create";

    protected String rootInputName = "createAllInput";

    protected String inputMainNodeName = "create";

    protected String inputMain_SubNodeName = "createSObjects";

    protected String optionalInputName = "create_Optional";

    protected String rootOutputName = "createAllOutput";

    protected String outputNodeName = "createAllResponse";

    public SalesforceCreateActivity() {
        super();
        // The field initializers above have already run when this line executes, because Java runs
        // them right after super() returns, so the declared names are passed rather than nulls.
        super.changeNodeName(activityName, operationName, rootInputName,
                inputMainNodeName, inputMain_SubNodeName, rootOutputName,
                outputNodeName, optionalInputName);
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    protected String getOutputTypeRootName() {
        return this.rootOutputName;
    }

    @Override
    protected Object[] generatExtraArgs(final RuntimeParse<N> runtimeParse,
            final boolean isRequired, final ProcessingContext<N> pcx) {
        // Looks up externalIdFieldName by node name, passing the isRequired flag through, and
        // returns it as the only element of the extra-argument array.
        String externalIdFieldName = runtimeParse.findNodeStringValueByName(
                "externalIdFieldName", isRequired, pcx);
	    return new Object[] { externalIdFieldName };}

    @Override
    protected SalesforceAbstractObject getActivityConfig() {
        return this.activityConfig;
    }

    @Override
    protected String getConnectionRef() {
        // Returns the deprecated reference name; the connection itself comes from srconnection.
        return this.sharedConnRef;
    }

    @Override
    protected SalesforceConnectionResource getConnection() {
        return this.srconnection;
    }

}
