/*
 * Configures a Salesforce delete batch activity by reusing the update-all activity under
 * delete-specific node names. The constructor hands those names to the parent. setConfigParms then
 * starts the service facade and builds the second input type. It installs an observer that answers
 * "ids" unless one is already set, delegates to the parent, and finally adds a repeating string
 * "ids" element to that input type.
 */
package com.tibco.plugin.salesforce.deleteall;

import com.tibco.bw.store.RepoAgent;
import com.tibco.pe.plugin.ActivityException;
import com.tibco.plugin.salesforce.axis.ServiceFacade;
import com.tibco.plugin.salesforce.factory.SalesforceElementFactory;
import com.tibco.plugin.salesforce.updateall.SalesforceUpdateAllActivity;
import com.tibco.plugin.salesforce.util.BatchOperationObserver;
import com.tibco.plugin.salesforce.util.KeyTools;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.schema.build.MutableSchema;
import com.tibco.xml.schema.build.MutableSupport;
import com.tibco.xml.schema.build.MutableType;
import com.tibco.xml.schema.flavor.XSDL;

public class SalesforceDeleteAllActivity extends SalesforceUpdateAllActivity {
	

	protected String activityName = "Salesforce Delete All";
	
	protected String operationName = "delete";
	
	
	protected String rootInputName = "deleteAllInput";
	protected String inputNodeName_1 = "delete";
	protected String inputNodeName_2 = "deleteSObjects";
	protected String optionalInputName = "delete_Optional";
	
	protected String rootOutputName = "deleteAllOutput";
	protected String outputNodeName = "deleteAllResponse";
	
	protected MutableType resultType;
	

	public SalesforceDeleteAllActivity() {
		super();
		// super() runs before this class's field initializers, so the delete names are passed
		// explicitly here, once the fields hold their values.
		super.changeNodeName(activityName, operationName, rootInputName, inputNodeName_1, 
				inputNodeName_2, rootOutputName, outputNodeName, optionalInputName);
	}


	
	@Override
	public void setConfigParms(XiNode configParms, RepoAgent repoAgent)
			throws ActivityException {
		projectName = KeyTools.getProjectName(repoAgent);
		try{
			ServiceFacade.initService(repoAgent);
		}catch (Exception e) {
			// Any failure while starting the service becomes an ActivityException that carries
			// configParms and the original cause.
			throw new ActivityException(e.getMessage(), configParms, e);
		}
		// create schema for input
		MutableSchema schema = SalesforceElementFactory
				.createMutableSchema(projectName);
		// The type is built before the parent's configuration runs, and the "ids" element is added
		// to this same type once that returns.
		inputType_2 = MutableSupport.createType(schema, inputNodeName_2);
		// An observer that is already set is kept; only a missing one gets the default below.
		if(batchOperationObserver == null){
			batchOperationObserver = new BatchOperationObserver(){
				@Override
				public String observe() {
					// The returned name matches the repeating element added to inputType_2 at the
					// end of setConfigParms.
					return "ids";
				}
			};
		}
		
		super.setConfigParms(configParms, repoAgent);
		//add a child here, as for delete operation, can only pass  id( String) arrays now.
		MutableSupport.addRepeatingLocalElement(inputType_2, "ids", XSDL.STRING);
	}



}
