// Stand-in for the designer's manager of the open modules' models: the project's module model.
package com.tibco.bw.core.design.resource.builder;

import com.tibco.bw.core.design.project.core.module.impl.BWEModel;

import org.eclipse.core.resources.IProject;

public class BWEModelManager {

	public static final BWEModelManager INSTANCE = new BWEModelManager();

	public BWEModel getModel(IProject project) {
		return BWEModel.of(project);
	}
}
