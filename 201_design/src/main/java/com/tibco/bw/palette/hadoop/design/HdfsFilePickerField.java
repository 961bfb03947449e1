package com.tibco.bw.palette.hadoop.design;

import com.tibco.bw.design.field.FilePickerField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;

/**
 * Picker of a file's location for the Hadoop activities. A multiple picker answers the chosen
 * files as one comma-separated list, as Hadoop takes lib jars and files.
 */
public class HdfsFilePickerField extends FilePickerField {

	private final boolean multiple;

	public HdfsFilePickerField(Composite parent, String[] extensions, String label,
			AbstractBWTransactionalSection section, boolean multiple, String name) {
		super(parent, extensions, label);
		this.multiple = multiple;
	}

	@Override
	protected String callDialog(Composite panel, String[] extensions, String label) {
		if (!multiple) {
			return super.callDialog(panel, extensions, label);
		}
		FileDialog dialog = new FileDialog(panel.getShell(), SWT.OPEN | SWT.MULTI);
		dialog.setText(label);
		if (extensions != null) {
			dialog.setFilterExtensions(extensions);
		}
		if (dialog.open() == null) {
			return null;
		}
		StringBuilder files = new StringBuilder();
		for (String file : dialog.getFileNames()) {
			if (files.length() > 0) {
				files.append(',');
			}
			files.append(dialog.getFilterPath()).append('/').append(file);
		}
		return files.toString();
	}
}
