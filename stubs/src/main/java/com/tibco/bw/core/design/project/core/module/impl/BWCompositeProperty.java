// Stand-in for the designer's module property as read from a module: a named, typed property in a
// group; the platform's predefined properties are marked as such.
package com.tibco.bw.core.design.project.core.module.impl;

import com.tibco.bw.core.design.project.core.module.ICompositeProperty;
import com.tibco.bw.core.design.project.core.module.ICompositePropertyGroup;

import javax.xml.namespace.QName;

public class BWCompositeProperty implements ICompositeProperty {

	private final String name;
	private final QName qName;
	private final boolean predefined;
	private final BWCompositePropertyGroup parentGroup;

	/** Creates the property in the group. */
	public BWCompositeProperty(String name, QName qName, boolean predefined, BWCompositePropertyGroup parentGroup) {
		this.name = name;
		this.qName = qName;
		this.predefined = predefined;
		this.parentGroup = parentGroup;
		parentGroup.add(this);
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public QName getQName() {
		return qName;
	}

	public boolean isPredefined() {
		return predefined;
	}

	@Override
	public ICompositePropertyGroup getParentGroup() {
		return parentGroup;
	}
}
