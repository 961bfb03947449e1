/*
 * Holds WebHCat's extended description of one table. TableHelper.getTableExtend fills every field
 * except properties. SchemaTools reads name, columns and partitionColumns to build the table's row
 * schema.
 */
package com.tibco.plugin.hadoop.rest.hcatalog.model;

import java.util.List;
import java.util.Map;

/**
 * A table as WebHCat describes it (format=extended), with its properties.
 */
public class HcatTable {

	/**
	 * This is taken from the answer's required "table" key, and it is the only scalar field whose
	 * absence makes parsing fail.
	 */
	private String name;

	private String comment;

	private String location;

	private String inputFormat;

	private String outputFormat;

	private String owner;

	private String group;

	/**
	 * The permission, like the owner and group, is kept as the text WebHCat sends, or null when
	 * the answer has none.
	 */
	private String permission;

	/**
	 * The flag is kept as a String, as optString reads it, and not parsed to a boolean.
	 */
	private String partitioned;

	/**
	 * When this comes from TableHelper the list is never null, because a missing "columns" array
	 * yields an empty list.
	 */
	private List<HcatTableColumn> columns;

	private List<HcatTableColumn> partitionColumns;

	/**
	 * getTableExtend never sets this, so it stays null unless a caller stores the map that
	 * TableHelper.getTableProperties reads from the separate property request.
	 */
	private Map<String, String> properties;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getInputFormat() {
		return inputFormat;
	}

	public void setInputFormat(String inputFormat) {
		this.inputFormat = inputFormat;
	}

	public String getOutputFormat() {
		return outputFormat;
	}

	public void setOutputFormat(String outputFormat) {
		this.outputFormat = outputFormat;
	}

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public String getGroup() {
		return group;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public String getPermission() {
		return permission;
	}

	public void setPermission(String permission) {
		this.permission = permission;
	}

	public String getPartitioned() {
		return partitioned;
	}

	public void setPartitioned(String partitioned) {
		this.partitioned = partitioned;
	}

	public List<HcatTableColumn> getColumns() {
		return columns;
	}

	public void setColumns(List<HcatTableColumn> columns) {
		this.columns = columns;
	}

	public List<HcatTableColumn> getPartitionColumns() {
		return partitionColumns;
	}

	public void setPartitionColumns(List<HcatTableColumn> partitionColumns) {
		this.partitionColumns = partitionColumns;
	}

	public Map<String, String> getProperties() {
		return properties;
	}

	public void setProperties(Map<String, String> properties) {
		this.properties = properties;
	}
}
