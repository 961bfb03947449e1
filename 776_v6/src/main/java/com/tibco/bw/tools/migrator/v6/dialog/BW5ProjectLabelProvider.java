package com.tibco.bw.tools.migrator.v6.dialog;

import java.io.File;

import org.eclipse.jface.viewers.LabelProvider;

/**
 * Labels of the project selection tree: the root model reads its own label, a project reads
 * "name (path)", marked as existing when the destination folder already holds a project of that
 * name (the dialogs gray such entries by that marker).
 */
public class BW5ProjectLabelProvider extends LabelProvider {

	private String destinationDir;

	public void setDestinationDir(String destinationDir) {
		this.destinationDir = destinationDir;
	}

	@Override
	public String getText(Object element) {
		if (element instanceof String) {
			String name = new File((String) element).getName();
			String text = name + " (" + element + ")";
			if (MigrationHelper.INSTANCE.checkForExistingProject(name, destinationDir)) {
				text = text + " " + MigrationHelper.INSTANCE.existMarker;
			}
			return text;
		}
		return super.getText(element);
	}
}
