package com.tibco.bw.tools.migrator.v6.dialog;

import java.util.ArrayList;

/**
 * The root of the project selection tree: it stands for all the older-format projects found under
 * the chosen folder, whose paths are its children.
 */
public class BW5ProjectModel {

	private final ArrayList<String> allProjects = new ArrayList<String>();

	/** The paths of the projects found, in the order they were found; callers add to it. */
	public ArrayList<String> getAllProjects() {
		return allProjects;
	}

	@Override
	public String toString() {
		return Messages.BW5ProjectModel_all_projects_label;
	}
}
