/*
 * Performs the bulk operations by wrapping each item in a generic organization request named
 * Create, Update, Delete or Retrieve, with a Target parameter. These go through the service's
 * execute-multiple call, cut into batches of at most getMaxBatchSize() and sent one after another.
 * A list of exactly one item goes straight to the matching single-item service call instead. Each
 * response item is checked for a fault, and the first fault's message is thrown as a plain
 * Exception. create and retrieve then read their result from the first parameter of each response.
 */
package com.tibco.bw.sharedresource.xrm;

import com.microsoft.schemas._2003._10.serialization.Guid;
import com.microsoft.schemas.xrm._2011.contracts.ColumnSet;
import com.microsoft.schemas.xrm._2011.contracts.Entity;
import com.microsoft.schemas.xrm._2011.contracts.EntityReference;
import com.microsoft.schemas.xrm._2011.contracts.OrganizationRequest;
import com.microsoft.schemas.xrm._2011.contracts.OrganizationResponse;
import com.microsoft.schemas.xrm._2011.contracts.OrganizationServiceFault;
import com.microsoft.schemas.xrm._2011.contracts.ParameterCollection;
import com.microsoft.schemas.xrm._2012.contracts.ExecuteMultipleResponseItem;

import java.util.ArrayList;
import java.util.List;

import org.datacontract.schemas._2004._07.system_collections.KeyValuePairOfstringanyType;

public class XRMOrganizationMultipleService extends XRMOrganizationBulkService {

	protected XRMOrganizationMultipleService(ConnectionConfiguration connection) {
		super(connection);
	}

@Override
	public List<String> create(List<Entity> entities) throws Exception {
		List<String> result = new ArrayList<String>();
		if (entities == null || entities.size() == 0){
			return result;
		}
		// A single entity skips the request wrapping; its id comes straight back from
		// service.create.
		if (entities.size() == 1) {
			result.add(service.create(entities.get(0)));
			return result;
		}
		List<OrganizationRequest> requestList = new ArrayList<OrganizationRequest>();
		for (Entity entity : entities) {
			ParameterCollection parameters = new ParameterCollection();
			KeyValuePairOfstringanyType targetPair = new KeyValuePairOfstringanyType();
			targetPair.setKey("Target");
			// The entity itself is the Target; update wraps it the same way.
			targetPair.setValue(entity);
			parameters.getKeyValuePairOfstringanyType().add(targetPair);
			OrganizationRequest request = new OrganizationRequest();
			request.setParameters(parameters);
			request.setRequestName("Create");
			requestList.add(request);
		}
		// Responses are requested (true) because each created id is read from them.
		List<ExecuteMultipleResponseItem> responseItems  = executeMultiple(requestList, true);
		for (ExecuteMultipleResponseItem item : responseItems) {
			OrganizationServiceFault fault = item.getFault();
			if (fault != null) {
				// Every batch has already been sent when this loop runs, so other entities may
				// already exist; only the first fault met in the loop is reported.
				throw new Exception(fault.getMessage());
			}
			OrganizationResponse response = item.getResponse();
			ParameterCollection coll = response.getResults();
			KeyValuePairOfstringanyType pair = coll.getKeyValuePairOfstringanyType()
					.get(0);
			// Only the first result pair is read; if its key is not "id" nothing is added, so the
			// returned list can be shorter than the input.
			if ("id".equals(pair.getKey())) {
				Guid guid = (Guid) pair.getValue();
				result.add(guid.getValue());
			}
		}
		return result;
	}

	@Override
	public void update(List<Entity> entities) throws Exception {
		if (entities == null || entities.size() == 0) {
			return;
		}
		if (entities.size() == 1) {
			service.update(entities.get(0));
			return;
		}
		List<OrganizationRequest> requestList = new ArrayList<OrganizationRequest>();
		for (Entity entity : entities) {
			ParameterCollection parameters = new ParameterCollection();
			KeyValuePairOfstringanyType targetPair = new KeyValuePairOfstringanyType();
			targetPair.setKey("Target");
			targetPair.setValue(entity);
			parameters.getKeyValuePairOfstringanyType().add(targetPair);
			OrganizationRequest request = new OrganizationRequest();
			request.setParameters(parameters);
			request.setRequestName("Update");
			requestList.add(request);
		}
		// Responses are requested here too, though only their faults are inspected.
		List<ExecuteMultipleResponseItem> responseItems  = executeMultiple(requestList, true);
		for (ExecuteMultipleResponseItem item : responseItems) {
			OrganizationServiceFault fault = item.getFault();
			if (fault != null) {
				throw new Exception(fault.getMessage());
			}
		}
	}

	@Override
	public List<String> delete(String entityName, List<String> entityIds)
			throws Exception {
		if (entityIds == null || entityIds.size() == 0) {
			// The input list itself is returned, including null when null was passed, so callers
			// get back the ids they asked to delete rather than anything read from the service.
			return entityIds;
		}
		if (entityIds.size() == 1) {
			service.delete(entityName, entityIds.get(0));
			return entityIds;
		}
		List<OrganizationRequest> requestList = new ArrayList<OrganizationRequest>();
		for (String entityId : entityIds) {
			Guid guid = new Guid();
			// Delete and Retrieve address records by an EntityReference carrying the logical name
			// and the id as a Guid, instead of a full Entity.
			guid.setValue(entityId);
			EntityReference reference = new EntityReference();
			reference.setLogicalName(entityName);
			reference.setId(guid);
			ParameterCollection parameters = new ParameterCollection();
			KeyValuePairOfstringanyType targetPair = new KeyValuePairOfstringanyType();
			targetPair.setKey("Target");
			targetPair.setValue(reference);
			parameters.getKeyValuePairOfstringanyType().add(targetPair);
			OrganizationRequest request = new OrganizationRequest();
			request.setParameters(parameters);
			request.setRequestName("Delete");
			requestList.add(request);
		}
		List<ExecuteMultipleResponseItem> responseItems  = executeMultiple(requestList, true);
		for (ExecuteMultipleResponseItem item : responseItems) {
			OrganizationServiceFault fault = item.getFault();
			if (fault != null) {
				throw new Exception(fault.getMessage());
			}
		}
		return entityIds;
	}
	
	@Override
	public List<Entity> retrieve(String entityName, List<String> entityIds, ColumnSet columns) throws Exception {
		List<Entity> result = new ArrayList<Entity>();
		if (entityIds == null || entityIds.size() == 0){
			return result;
		}
		// With one id the direct retrieve is used, with the given columns.
		if (entityIds.size() == 1) {
			result.add(service.retrieve(entityName, entityIds.get(0), columns));
			return result;
		}
		List<OrganizationRequest> requestList = new ArrayList<OrganizationRequest>();
		for (String entityId : entityIds) {
			Guid guid = new Guid();
			guid.setValue(entityId);
			EntityReference reference = new EntityReference();
			reference.setLogicalName(entityName);
			reference.setId(guid);
			ParameterCollection parameters = new ParameterCollection();
			KeyValuePairOfstringanyType targetPair = new KeyValuePairOfstringanyType();
			targetPair.setKey("Target");
			targetPair.setValue(reference);
			parameters.getKeyValuePairOfstringanyType().add(targetPair);
			KeyValuePairOfstringanyType columnSetPair = new KeyValuePairOfstringanyType();
			columnSetPair.setKey("ColumnSet");
			// Retrieve needs a second parameter, ColumnSet, alongside Target; the same ColumnSet
			// object goes into every request.
			columnSetPair.setValue(columns);
			parameters.getKeyValuePairOfstringanyType().add(columnSetPair);
			OrganizationRequest request = new OrganizationRequest();
			request.setParameters(parameters);
			request.setRequestName("Retrieve");
			requestList.add(request);
		}
		List<ExecuteMultipleResponseItem> responseItems  = executeMultiple(requestList, true);
		for (ExecuteMultipleResponseItem item : responseItems) {
			OrganizationServiceFault fault = item.getFault();
			if (fault != null) {
				throw new Exception(fault.getMessage());
			}
			OrganizationResponse response = item.getResponse();
			ParameterCollection coll = response.getResults();
			KeyValuePairOfstringanyType pair = coll.getKeyValuePairOfstringanyType()
					.get(0);
			// The entity is taken from the first result pair only when its key is "Entity"; any
			// other key adds nothing.
			if ("Entity".equals(pair.getKey())) {
				Entity entity = (Entity) pair.getValue();
				result.add(entity);
			}
		}
		return result;
	}
	
	// Splits the requests into batches of at most getMaxBatchSize() and executes them one batch after another
	private List<ExecuteMultipleResponseItem> executeMultiple(
			List<OrganizationRequest> requestList, boolean returnResponses) {
		// Example: 2001 requests with a batch size of 1000 are sent as three calls of 1000, 1000
		// and 1, and their response items are appended in that order; a count at or below the
		// batch size goes out in a single call.
		int maxBatchSize = getMaxBatchSize();
		if(requestList.size() <= maxBatchSize) {
			return this.service.executeMultiple(requestList, returnResponses);
		} else {
			int size = requestList.size();
			List<List<OrganizationRequest>> pieces = new ArrayList<List<OrganizationRequest>>();
			for(int i=0;i<size;i++) {
				int pieceIndex = i/maxBatchSize;
				if(pieces.size() == pieceIndex) {
					pieces.add(new ArrayList<OrganizationRequest>());
				}
				List<OrganizationRequest> thisPiece = pieces.get(pieceIndex);
				thisPiece.add(requestList.get(i));
			}
			List<ExecuteMultipleResponseItem> allResults = new ArrayList<ExecuteMultipleResponseItem>();
			for(List<OrganizationRequest> args: pieces) {
				// An exception thrown by one executeMultiple call stops the loop, leaving later
				// pieces unsent while earlier pieces have already been executed.
				List<ExecuteMultipleResponseItem> responseItems = this.service.executeMultiple(args, returnResponses);
				allResults.addAll(responseItems);
			}
			return allResults;
		}
	}
}
