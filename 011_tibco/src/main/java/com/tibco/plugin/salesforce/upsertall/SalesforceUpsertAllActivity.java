package com.tibco.plugin.salesforce.upsertall;

import com.tibco.plugin.salesforce.updateall.SalesforceUpdateAllActivity;
import com.tibco.xml.schema.build.MutableType;

/**
 * Upsert variant of the update-all activity; only the node and operation names differ.
 */
public class SalesforceUpsertAllActivity extends SalesforceUpdateAllActivity
{
	/**
	 * These fields hide the ones of the supertype; their values are handed to
	 * the supertype through changeNodeName in the constructor.
	 */
	protected String activityName = "Salesforce Upsert All";
	protected String operationName = "upsert";
	protected String rootInputName = "upsertAllInput";
	protected String inputNodeName_1 = "upsert";
	protected MutableType inputType_2;
	protected String inputNodeName_2 = "upsertSObjects";
	protected MutableType optionalType;
	protected String optionalInputName = "upsert_Optional";
	protected String rootOutputName = "upsertAllOutput";
	protected String outputNodeName = "upsertAllResponse";

    /**
     * Field initializers have run by the time this body executes, so changeNodeName receives the
     * upsert names and not nulls.
     */
    public SalesforceUpsertAllActivity() {
    	super.changeNodeName(activityName, operationName, rootInputName, inputNodeName_1, inputNodeName_2, rootOutputName, outputNodeName, optionalInputName);
    }
}
