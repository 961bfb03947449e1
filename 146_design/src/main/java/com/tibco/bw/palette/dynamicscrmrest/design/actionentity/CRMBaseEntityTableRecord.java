/*
 * Holds one row of a parameter table: a parameter name, its input/output type string, a collection
 * flag and the entity type names the parameter may take. TableLabelProvider shows these four
 * values in columns 0 to 3.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.actionentity;

import java.util.ArrayList;
import java.util.List;

public class CRMBaseEntityTableRecord {

	private String parameter;
	private String parameterIOType;
	private boolean collection;
	/**
	 * Starts as an empty list, so the getter and the label provider's loop never see null unless
	 * null is passed to the setter; the setter keeps the given list itself, not a copy.
	 */
	private List<String> entityTypes = new ArrayList<String>();

	public boolean isCollection() {
		return collection;
	}

	public void setCollection(boolean collection) {
		this.collection = collection;
	}

	public String getParameter() {
		return parameter;
	}

	public void setParameter(String parameter) {
		this.parameter = parameter;
	}

	public String getParameterIOType() {
		return parameterIOType;
	}

	public void setParameterIOType(String parameterIOType) {
		this.parameterIOType = parameterIOType;
	}

	public List<String> getEntityTypes() {
		return entityTypes;
	}

	public void setEntityTypes(List<String> entityTypes) {
		this.entityTypes = entityTypes;
	}

	@Override
	public String toString() {
		return new StringBuilder().append("CRMBaseEntity [parameter=")
				.append(this.parameter).append(", parameterIOType=")
				.append(this.parameterIOType).append(", isCollection=")
				.append(this.collection).append(", entityTypes=")
				.append(this.entityTypes).append("]").toString();
	}

	/**
	 * Returns a one-element array holding a new record with the same field values; its entity type
	 * list is the same object as this record's, so a change to it shows in both.
	 */
	public Object[] values() {
		List<CRMBaseEntityTableRecord> list = new ArrayList<CRMBaseEntityTableRecord>();
		CRMBaseEntityTableRecord obj = new CRMBaseEntityTableRecord();

		obj.setEntityTypes(this.getEntityTypes());
		obj.setParameter(this.getParameter());
		obj.setParameterIOType(this.getParameterIOType());
		obj.setCollection(this.isCollection());

		list.add(obj);

		return list.toArray();
	}

}
