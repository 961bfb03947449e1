package com.tibco.bw.tools.migrator.v6.composite.application.generator.impl;

import java.io.File;
import java.util.List;

import com.tibco.bw.store.RepoAgent;
import com.tibco.pe.core.Engine;

/**
 * Opens a BW 5.x project folder in the older engine's repository agent. The design-time libraries
 * (.projlib files) found for the project are handed in too; the folder repository reads none of
 * them, so their folders are not imported.
 */
public class RepoAgentLoader {

	private final String projectLocation;

	public RepoAgentLoader(String projectLocation, List<String> projlibs) {
		this.projectLocation = projectLocation;
	}

	/**
	 * The repository agent of the project folder, which the engine is loaded with: its process
	 * models are read from this project from now on.
	 */
	public RepoAgent load() {
		System.setProperty("bw.repo.dir", new File(projectLocation).getAbsolutePath());
		return Engine.getRepoAgent();
	}
}
