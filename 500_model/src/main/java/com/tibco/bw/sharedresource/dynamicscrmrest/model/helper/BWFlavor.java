/*
 * Installation flavors, each holding the directory name searched for under the home folder.
 */
package com.tibco.bw.sharedresource.dynamicscrmrest.model.helper;

public enum BWFlavor {
	BW("bw"), BWCLOUD("bwcloud"),BWCE("bwce");
	private String value;

	private BWFlavor(String value) {
		this.value = value;
	}

	public String getValue() {
		return this.value;
	}
}
