// Stand-in for the designer's module property group: holds module properties and further groups.
package com.tibco.bw.core.design.project.core.module;

import java.util.List;

public interface ICompositePropertyGroup {

	String getName();

	/** The properties and the groups, in order. */
	List<Object> getChildren();

	List<ICompositeProperty> getCompositeProperties();

	List<ICompositePropertyGroup> getMemberGroups();
}
