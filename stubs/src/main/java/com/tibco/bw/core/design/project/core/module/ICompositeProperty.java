// Stand-in for the designer's module property: a property of an application module, with its name,
// its XML type and the group that holds it.
package com.tibco.bw.core.design.project.core.module;

import javax.xml.namespace.QName;

public interface ICompositeProperty {

	String getName();

	QName getQName();

	ICompositePropertyGroup getParentGroup();
}
