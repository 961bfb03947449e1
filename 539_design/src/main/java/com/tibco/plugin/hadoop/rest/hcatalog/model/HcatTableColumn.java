package com.tibco.plugin.hadoop.rest.hcatalog.model;

/**
 * A column of a table as WebHCat describes it; the advanced type is the model's own detail of a complex type.
 */
public class HcatTableColumn {

	private String name;

	private String type;

	private String comment;

	private String advancedType;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getAdvancedType() {
		return advancedType;
	}

	public void setAdvancedType(String advancedType) {
		this.advancedType = advancedType;
	}
}
