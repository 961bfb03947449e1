// Stand-in for the designer's application module: its module properties (in the module's own,
// virtual group) and its default profile.
package com.tibco.bw.core.design.project.core.module;

public interface IModule {

	String getName();

	ICompositePropertyGroup getVirtualGroup();

	IProfile getDefaultProfile();

	/** The module's composite; the designer's composite editor is not here, so none. */
	default com.tibco.amf.sca.model.composite.Composite getComposite() {
		return null;
	}
}
