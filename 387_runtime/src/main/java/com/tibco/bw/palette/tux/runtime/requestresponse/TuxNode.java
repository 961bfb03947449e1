package com.tibco.bw.palette.tux.runtime.requestresponse;

/**
 * One field of the output schema: its name, its Tuxedo field id, and the sequence that holds it
 * (null for a field directly under the output element).
 */
public class TuxNode {

	private String name;
	private String seqName;
	private int fieldId;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSeqName() {
		return seqName;
	}

	public void setSeqName(String seqName) {
		this.seqName = seqName;
	}

	public int getFieldId() {
		return fieldId;
	}

	public void setFieldId(int fieldId) {
		this.fieldId = fieldId;
	}
}
