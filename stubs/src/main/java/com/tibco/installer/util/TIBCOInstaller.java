// Stand-in for the vendor installer's host state: the install mode, the silent file and the installer variables.
package com.tibco.installer.util;

import java.awt.Component;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

import javax.swing.JPanel;

public class TIBCOInstaller {

	/** 0 GUI, 1 console, 2 silent. */
	public static int installerMode;
	public static boolean newUI;
	public static String defaultLocation = System.getProperty("user.home");
	public static SilentInstallation silentInstallation = new SilentInstallation();

	public static Component installProgressPanel = hidden();
	public static Component progressPanel = hidden();
	public static Component progressNewUIPanel = hidden();

	private static final Map<String, String> variables = new LinkedHashMap<String, String>();

	public static void setVariable(String name, String value) {
		variables.put(name, value);
	}

	public static String getVariable(String name) {
		return variables.get(name);
	}

	public static Map<String, String> getVariables() {
		return variables;
	}

	/** Ends the install with the given status, as the installer does on a cancel. */
	public static void installerExit(int status, String message) {
		if (message != null)
			TIBCOLog.debug("::EXIT::", message, TIBCOInstaller.class);
		System.exit(status);
	}

	private static Component hidden() {
		JPanel panel = new JPanel();
		panel.setVisible(false);
		return panel;
	}

	/** The answers of a silent install: a properties file, plain or in the XML properties form. */
	public static class SilentInstallation {
		public Properties props = new Properties();

		public void load(File file) throws IOException {
			props = new Properties();
			byte[] text = Files.readAllBytes(file.toPath());
			if (text.length > 0 && text[0] == '<') {
				props.loadFromXML(new ByteArrayInputStream(text));
			} else {
				props.load(new ByteArrayInputStream(text));
			}
		}
	}
}
