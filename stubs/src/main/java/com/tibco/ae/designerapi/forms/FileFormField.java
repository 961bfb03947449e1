// Stand-in for the older designer's file field: a file path chosen among files of the given extensions.
package com.tibco.ae.designerapi.forms;

public class FileFormField extends ConfigFormField {

	private final String[] extensions;

	public FileFormField(String propertyName, String label, String[] extensions) {
		super(propertyName, label);
		this.extensions = extensions;
	}

	public String[] getExtensions() {
		return extensions;
	}
}
