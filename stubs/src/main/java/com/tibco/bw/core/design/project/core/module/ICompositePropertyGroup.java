// Stand-in for the designer's module property group: holds module properties and further groups.
package com.tibco.bw.core.design.project.core.module;

import java.util.List;

public interface ICompositePropertyGroup {

	String getName();

	/** The properties and the groups, in order. */
	List<Object> getChildren();

	List<ICompositeProperty> getCompositeProperties();

	List<ICompositePropertyGroup> getMemberGroups();

	/** The group that holds this one; null for a module's virtual group. */
	default ICompositePropertyGroup getParentGroup() {
		return null;
	}

	/** The group's path from the virtual group ("" for the virtual group itself). */
	default String getPath() {
		ICompositePropertyGroup parent = getParentGroup();
		return parent == null ? "" : parent.getPath().isEmpty() ? getName() : parent.getPath() + "/" + getName();
	}
}
