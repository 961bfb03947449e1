/*
 * Carries a field's name, numeric field id and type code. It stands for both schema-side and
 * Jolt-side fields when the parameters of a service are compared.
 */
package com.tibco.bw.palette.tux.design.refactoring.participant;

public class TuxField {

	private String name;
	
	private int fieldId;
	
	private int dataType;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getFieldId() {
		return fieldId;
	}

	public void setFieldId(int fieldId) {
		this.fieldId = fieldId;
	}

	public int getDataType() {
		return dataType;
	}

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	/**
	 * Equality and hash use the name alone, so List.indexOf finds a field by name whatever its id
	 * or type. The validator relies on this both to pair schema fields with Jolt fields and to
	 * drop duplicates.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((name == null) ? 0 : name.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		TuxField other = (TuxField) obj;
		if (name == null) {
			if (other.name != null)
				return false;
		} else if (!name.equals(other.name))
			return false;
		return true;
	}

	@Override
	public String toString() {
		return "TuxField [name=" + name + ", fieldId=" + fieldId + ", dataType=" + dataType + "]";
	}
}
