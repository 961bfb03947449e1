/*
 * Base for the bulk services: it obtains the organization service for a connection and declares
 * the list-based create, update, delete and retrieve that subclasses implement. It also works out,
 * once per instance, the largest batch size they may send. execute, associate and disassociate
 * pass straight through to the service without batching.
 */
package com.tibco.bw.sharedresource.xrm;

import com.microsoft.schemas._2003._10.serialization.arrays.ArrayOfstring;
import com.microsoft.schemas.xrm._2011.contracts.ColumnSet;
import com.microsoft.schemas.xrm._2011.contracts.Entity;
import com.microsoft.schemas.xrm._2011.contracts.EntityReferenceCollection;
import com.microsoft.schemas.xrm._2011.contracts.OrganizationRequest;
import com.microsoft.schemas.xrm._2011.contracts.OrganizationResponse;
import com.microsoft.schemas.xrm._2011.contracts.Relationship;
import com.tibco.bw.sharedresource.xrm.utils.StringUtility;

import java.util.List;

/*
 * Parent of XRMOrganizationBatchService and XRMOrganizationMultipleService.
 */
public abstract class XRMOrganizationBulkService {
	private static final int DEFAULT_BATCH_SIZE = 1000;
	protected XRMOrganizationService service;
	private int maxBatchSize = DEFAULT_BATCH_SIZE;
	private boolean maxBatchSizeChecked = false;//check only once during the running
	protected synchronized int getMaxBatchSize(){
		// The flag is set before reading, so the property is consulted only on the first call per
		// instance, even if it is absent or invalid; synchronized keeps concurrent first calls
		// from reading it twice.
		if(!maxBatchSizeChecked){
			maxBatchSizeChecked = true;//mark it to prevent the second reading
			String batchSizeString = XRMEnv.getProperty("com.tibco.bw.dynamicscrm.service.bulk.size");
			if(batchSizeString != null && StringUtility.isNumeric(batchSizeString.trim())){
				try{
					// Example: "250" gives 250; a value that passes the check but parses to zero
					// or below is reset to 1000 by the finally, and one parseInt rejects, such as
					// a number beyond the int range, leaves the previous 1000 in place.
					maxBatchSize = Integer.parseInt(batchSizeString.trim());
				}catch(Exception ex){
					//nothing to do
				}finally{
					maxBatchSize = maxBatchSize <= 0 ? DEFAULT_BATCH_SIZE : maxBatchSize;
				}
			}
		}
		return maxBatchSize;
	}

	protected XRMOrganizationBulkService(ConnectionConfiguration connection) {
		// The service is obtained once here and used by every call this instance makes.
		service = XRMServiceFactory.getInstance().getOrganizationService(connection);
	}

	public abstract List<String> create(List<Entity> entities) throws Exception;

	public abstract void update(List<Entity> entities) throws Exception;

	public abstract List<String> delete(String entityName, List<String> entityIds) throws Exception;
	
	public List<Entity> retrieve(String entityName, List<String> entityIds) throws Exception {
		ColumnSet colset = new ColumnSet();
		// Requests all columns while sending an empty column list.
		colset.setAllColumns(true);
		colset.setColumns(new ArrayOfstring());
		return retrieve(entityName, entityIds, colset);
	}
	
	public abstract List<Entity> retrieve(String entityName, List<String> entityIds, ColumnSet columns) throws Exception;
	
	public OrganizationResponse execute(OrganizationRequest request) {
		return this.service.execute(request);
	}
	
	public void associate(String entityName, String entityId, Relationship relationship, EntityReferenceCollection relatedEntities) {
		this.service.associate(entityName, entityId, relationship, relatedEntities);
	}
	
	public void disassociate(String entityName, String entityId, Relationship relationship, EntityReferenceCollection relatedEntities) {
		this.service.disassociate(entityName, entityId, relationship, relatedEntities);
	}
}
