/*
 * Minimal IApplicationContext that carries a string array for Bw6MigratorApplication.start under
 * the key "application.args". The branding getters return null except for the description, and
 * applicationRunning and setResult do nothing.
 */
package com.tibco.bw.tools.migrator.v6;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.osgi.framework.Bundle;

public class Bw6MigratorApplicationContext implements IApplicationContext {

	private final static String APPLICATION_NAME = null;
	/**
	 * getArguments returns this map directly, so callers see the stored array and can change it.
	 */
	Map<String, String[]> arguments = new HashMap<String, String[]>();

	public Bw6MigratorApplicationContext(String[] array) {
		// The array is stored as given, without a copy, so a null array reaches start as a null
		// args value.
		arguments.put("application.args", array);
	}

	@Override
	public void applicationRunning() {
	}

	@Override
	public Map<String, String[]> getArguments() {
		return arguments;
	}

	@Override
	public String getBrandingApplication() {
		return APPLICATION_NAME;
	}

	@Override
	public Bundle getBrandingBundle() {
		return null;
	}

	@Override
	public String getBrandingDescription() {
		return "AutoMediate";
	}

	@Override
	public String getBrandingId() {
		return APPLICATION_NAME;
	}

	@Override
	public String getBrandingName() {
		return APPLICATION_NAME;
	}

	@Override
	public String getBrandingProperty(String key) {
		return null;
	}

	@Override
	public void setResult(Object result, IApplication application) {
	}
}
