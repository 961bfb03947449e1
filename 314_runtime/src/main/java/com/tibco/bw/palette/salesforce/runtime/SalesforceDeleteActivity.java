/*
 * Delete-all activity that runs on the update activity's flow with delete-specific operation and
 * node names and its own config and connection. Before init, it installs a default batch observer
 * that reports "ids" if none has been set.
 */
package com.tibco.bw.palette.salesforce.runtime;

import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceAbstractObject;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceDelete;
import com.tibco.bw.palette.salesforce.runtime.util.BatchOperationObserver;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.salesforce.runtime.SalesforceConnectionResource;

public class SalesforceDeleteActivity<N> extends SalesforceUpdateActivity<N> {

    @Property
    public SalesforceDelete activityConfig;

    @Property(name = "salesforceConnection")
    public SalesforceConnectionResource srconnection;

    @Deprecated
    public String sharedConnRef;

    protected String activityName = "Salesforce Delete All";

    protected String operationName = "delete";

    protected String rootInputName = "deleteAllInput";

    protected String inputMainNodeName = "delete";

    protected String inputMain_SubNodeName = "deleteSObjects";

    protected String optionalInputName = "delete_Optional";

    protected String rootOutputName = "deleteAllOutput";

    protected String outputNodeName = "deleteAllResponse";

    public SalesforceDeleteActivity() {
        super();
        // The field initializers have run by this point, since Java executes them after super()
        // returns, so changeNodeName receives the delete names declared above.
        super.changeNodeName(activityName, operationName, rootInputName,
                inputMainNodeName, inputMain_SubNodeName, rootOutputName,
                outputNodeName, optionalInputName);
    }

    @Override
    public void init() {
        // Installed only when no observer is set yet, and before super.init(), so the observer
        // already exists when the superclass initialization runs.
        if (batchOperationObserver == null) {
            batchOperationObserver = new BatchOperationObserver() {
                @Override
                public String observe(){
                    return "ids";
                }
            };
        }

        super.init();
    }

    @Override
    protected String getOutputTypeRootName() {
        return this.rootOutputName;
    }

    @Override
    protected String getConnectionRef() {
        return this.sharedConnRef;
    }

    @Override
    protected SalesforceConnectionResource getConnection() {
        return this.srconnection;
    }

    @Override
    protected SalesforceAbstractObject getActivityConfig() {
        return this.activityConfig;
    }
}
