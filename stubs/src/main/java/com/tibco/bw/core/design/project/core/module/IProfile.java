// Stand-in for the designer's module profile: a named set of values of the module properties.
package com.tibco.bw.core.design.project.core.module;

public interface IProfile {

	String getName();
}
