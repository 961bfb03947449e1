// Stand-in for the older designer's base of an activity's design resource (the designer is not here).
package com.tibco.ae.processapi;

import com.tibco.ae.designerapi.AEResource;

public abstract class BWActivityResource extends BWResource {

	private ActivityModel model;

	public BWActivityResource() {
	}

	/** A resource with a new model when createModel says so. */
	public BWActivityResource(boolean createModel) {
		if (createModel) {
			try {
				initModel();
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
	}

	public ActivityModel getModel() {
		return model;
	}

	public ActivityModel getActivityModel() {
		return model;
	}

	/** The activity's name in its process: its resource's name. */
	public String getFullName() {
		return getName();
	}

	public void setModel(ActivityModel model) {
		this.model = model;
	}

	/** Makes the resource's model when it has none. */
	protected void initModel() throws Exception {
		if (model == null) {
			model = new XiNodeActivityModel();
		}
	}
}
