/*
 * Runs the upsert operation through the update activity's whole lifecycle and executor, replacing
 * only the node and operation names, the configuration type and the injected connection.
 */
package com.tibco.bw.palette.salesforce.runtime;

import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceAbstractObject;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceUpsert;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.salesforce.runtime.SalesforceConnectionResource;

public class SalesforceUpsertActivity<N> extends SalesforceUpdateActivity<N>{
	@Property public SalesforceUpsert activityConfig;
	@Property(name="salesforceConnection") public SalesforceConnectionResource srConnection;
	@Deprecated public java.lang.String sharedConnRef;
	protected String activityName = "Salesforce Upsert All"; 
	protected String operationName = "upsert";
    
    protected String rootInputName = "upsertAllInput";
    
    protected String inputMainNodeName = "upsert";
    
    protected String inputMain_SubNodeName = "upsertSObjects";
    
    protected String optionalInputName = "upsert_Optional";
    
    protected String rootOutputName = "upsertAllOutput";
    
    protected String outputNodeName = "upsertAllResponse";
	/**
	 * The fields above hide the parent's fields of the same names, but inherited methods read the
	 * parent's fields. This constructor copies these values into the parent's fields through
	 * changeNodeName, after the field initializers have run.
	 */
	public SalesforceUpsertActivity(){
		changeNodeName(this.activityName,
						this.operationName,
						this.rootInputName,
						this.inputMainNodeName,
						this.inputMain_SubNodeName,
						this.rootOutputName,
						this.outputNodeName,
						this.optionalInputName);
		
	}
	
	/**
	 * These overrides return this class's own injected fields, because the parent's same-named
	 * fields are separate and are not populated for this activity.
	 */
	@Override
	protected String getConnectionRef() {
		return sharedConnRef;
	}

	@Override
	protected SalesforceConnectionResource getConnection() {
		return this.srConnection;
	}

	@Override
	protected SalesforceAbstractObject getActivityConfig() {
		return this.activityConfig;
	}
}
