// Stand-in for the designer's application module: its module properties (in the module's own,
// virtual group), its default profile, and its composite (META-INF/module.bwm) with its components.
package com.tibco.bw.core.design.project.core.module;

public interface IModule {

	String getName();

	ICompositePropertyGroup getVirtualGroup();

	IProfile getDefaultProfile();

	/** The module's composite: read from its META-INF/module.bwm, a new one when the file is not there. */
	com.tibco.amf.sca.model.composite.Composite getComposite();

	/** The components of the module's composite. */
	java.util.List<IComponent> getAllComponents();

	/** Takes the components out of the module's composite and saves it. */
	void removeComponents(IComponent... components) throws org.eclipse.core.runtime.CoreException;
}
