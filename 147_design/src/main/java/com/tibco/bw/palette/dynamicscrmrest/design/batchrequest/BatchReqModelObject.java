/*
 * Holds one batch operation as plain mutable fields: HTTP method, entity type, operation number,
 * input and output attribute maps keyed by name, and an upsert restriction. TableLabelProvider
 * reads these fields through the getters to fill table cells, and values() wraps a copy of the
 * object in an array.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.batchrequest;

import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.CRMEntityAttributesMetadata;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BatchReqModelObject {
	String method;
	String entityType;
	String operationNo;
	Map<String,CRMEntityAttributesMetadata> inputAttr;
	Map<String,CRMEntityAttributesMetadata> outputAttr;
	String upsertRestrictions;
	
	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}
	
	
	public String getentityType() {
		return entityType;
	}

	public void setentityType(String entityType) {
		this.entityType = entityType;
	}

	public String getoperationNo() {
		return operationNo;
	}

	public void setoperationNo(String operationNo) {
		this.operationNo = operationNo;
	}

	public Map<String,CRMEntityAttributesMetadata> getinputAttr() {
		return this.inputAttr;
	}

	public void setinputAttr(Map<String,CRMEntityAttributesMetadata> inputAttr) {
		this.inputAttr = inputAttr;
	}
	
	public Map<String,CRMEntityAttributesMetadata> getoutputAttr() {
		return this.outputAttr;
	}

	public void setoutputAttr(Map<String,CRMEntityAttributesMetadata> outputAttr) {
		this.outputAttr = outputAttr;
	}
	
	public String getUpsertRestrictions() {
		return upsertRestrictions;
	}

	public void setUpsertRestrictions(String upsertRestrictions) {
		this.upsertRestrictions = upsertRestrictions;
	}
	
	/**
	 * Copies each field into a new instance and returns an array whose only element is that copy.
	 * The attribute maps are passed by reference, not duplicated, so a change to a map shows
	 * through both objects.
	 */
	public Object[] values() {
		List<BatchReqModelObject> list = new ArrayList<BatchReqModelObject>();
		BatchReqModelObject obj=new BatchReqModelObject();
		obj.setentityType(getentityType());
		obj.setMethod(getMethod());
		obj.setoperationNo(getoperationNo());
		obj.setinputAttr(getinputAttr());
		obj.setoutputAttr(getoutputAttr());
		obj.setUpsertRestrictions(getUpsertRestrictions());
		list.add(obj);
		return list.toArray();
		
	}

}
