/*
 * Adds to AbstractResource a process model and a list of dependent process resources, both held as
 * plain mutable references with no defaults, so each stays null until its setter runs.
 */
package com.tibco.bw.tools.migrator.v6.wizard.data;

import com.tibco.pe.model.ProcessModel;

import java.util.List;

public abstract class AbstractProcessResource extends AbstractResource {
	private List<AbstractProcessResource> dependentResources;

	private ProcessModel model;

	public List<AbstractProcessResource> getDependentResources() {
		return dependentResources;
	}

	public void setDependentResources(List<AbstractProcessResource> dependentResources) {
		this.dependentResources = dependentResources;
	}

	public ProcessModel getModel() {
		return model;
	}

	public void setModel(ProcessModel model) {
		this.model = model;
	}

}
