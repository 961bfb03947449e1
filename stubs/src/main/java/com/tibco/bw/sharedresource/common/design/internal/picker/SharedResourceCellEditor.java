// Stand-in for the designer's cell editor of a shared resource property: it picks a resource of
// its type.
package com.tibco.bw.sharedresource.common.design.internal.picker;

public class SharedResourceCellEditor {

	private final String type;

	public SharedResourceCellEditor(String type) {
		this.type = type;
	}

	/** The type of the resources picked. */
	public String getType() {
		return type;
	}
}
