package com.tibco.bw.palette.hadoop.design;

import com.tibco.bw.design.field.FilePickerField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;

import java.io.IOException;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import org.eclipse.swt.widgets.Composite;

/**
 * Picker of the MapReduce job's main class: the class that a chosen jar names as its Main-Class.
 */
public class MainMethodPickerField extends FilePickerField {

	public MainMethodPickerField(Composite parent, String[] extensions, String label,
			AbstractBWTransactionalSection section) {
		super(parent, new String[] { "*.jar" }, label);
	}

	@Override
	protected String callDialog(Composite panel, String[] extensions, String label) {
		String jar = super.callDialog(panel, extensions, label);
		return jar == null ? null : mainClassOf(jar);
	}

	/** The jar's Main-Class, or null when the jar names none or cannot be read. */
	static String mainClassOf(String jar) {
		try (JarFile jarFile = new JarFile(jar)) {
			Manifest manifest = jarFile.getManifest();
			return manifest == null ? null : manifest.getMainAttributes().getValue("Main-Class");
		} catch (IOException e) {
			return null;
		}
	}
}
