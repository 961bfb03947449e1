// Stand-in for the designer's module property group as read from a module: a named group of a
// module; a group of another module than the one being edited is an external group.
package com.tibco.bw.core.design.project.core.module.impl;

import com.tibco.bw.core.design.project.core.module.ICompositeProperty;
import com.tibco.bw.core.design.project.core.module.ICompositePropertyGroup;

import java.util.ArrayList;
import java.util.List;

public class BWCompositePropertyGroup implements ICompositePropertyGroup {

	private final String name;
	private final String moduleName;
	private final boolean external;
	private final List<Object> children = new ArrayList<>();

	public BWCompositePropertyGroup(String name, String moduleName, boolean external) {
		this.name = name;
		this.moduleName = moduleName;
		this.external = external;
	}

	@Override
	public String getName() {
		return name;
	}

	public String getModuleName() {
		return moduleName;
	}

	public boolean isExternal() {
		return external;
	}

	/** Adds a property or a group. */
	public void add(Object child) {
		children.add(child);
	}

	@Override
	public List<Object> getChildren() {
		return children;
	}

	@Override
	public List<ICompositeProperty> getCompositeProperties() {
		List<ICompositeProperty> properties = new ArrayList<>();
		for (Object child : children) {
			if (child instanceof ICompositeProperty) {
				properties.add((ICompositeProperty) child);
			}
		}
		return properties;
	}

	@Override
	public List<ICompositePropertyGroup> getMemberGroups() {
		List<ICompositePropertyGroup> groups = new ArrayList<>();
		for (Object child : children) {
			if (child instanceof ICompositePropertyGroup) {
				groups.add((ICompositePropertyGroup) child);
			}
		}
		return groups;
	}
}
