package com.tibco.bw.sharedresource.adbplugin.runtime;

/**
 * Pairs a name with a configuration.
 */
public class Table {

	/**
	 * Not kept in sync with the configuration's own name; both can differ.
	 */
	private String name;
	private TableConfiguration tableConfiguration;

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the tableConfiguration
	 */
	public TableConfiguration getTableConfiguration() {
		return tableConfiguration;
	}

	/**
	 * @param tableConfiguration
	 *            the tableConfiguration to set
	 */
	public void setTableConfiguration(TableConfiguration tableConfiguration) {
		this.tableConfiguration = tableConfiguration;
	}

}
