// Stand-in for the designer's activity model extension: an activity's model class and the helper that
// creates its model objects (none when the palette's design plug-in declares no helper).
package com.tibco.bw.core.model.registry.activitymodel;


import com.tibco.bw.design.api.BWActivityModelHelper;

public class BWActivityModelExtension {

	private final BWActivityModelHelper modelHelper;

	public BWActivityModelExtension(BWActivityModelHelper modelHelper) {
		this.modelHelper = modelHelper;
	}

	public BWActivityModelHelper getModelHelper() {
		return modelHelper;
	}
}
