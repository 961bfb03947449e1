package com.tibco.bw.tools.migrator.v6.wizard.pages.helpers;

/**
 * The project selection tree's helper, which the layout context holds beside the process
 * selection's; the project selection page keeps its checks itself, so it has no work of its own.
 */
public class ProjectSelectionTreeHelper {

}
