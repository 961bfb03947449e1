// Stand-in for the designer's application module: a component of the module, over its SCA component.
package com.tibco.bw.core.design.project.core.module;

import com.tibco.amf.sca.model.composite.Component;

public interface IComponent {

	Component getComponent();
}
