/*
 * IApplicationContext that stores a string array under "application.args" and reports the fixed
 * label "Business Works 6.0 Migrator" as its branding application, description, id and name. The
 * branding bundle and properties are null, and applicationRunning and setResult do nothing.
 */
package com.tibco.bw.tools.migrator.v6;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.osgi.framework.Bundle;

public class Bw6MigratorContext implements IApplicationContext {

	Map<String, String[]> arguments = new HashMap<String, String[]>();

	public Bw6MigratorContext(String[] array) {
		// This is the key that Bw6MigratorApplication.start reads, so an instance of this class
		// can also drive that method.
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
		return "Business Works 6.0 Migrator";
	}

	@Override
	public Bundle getBrandingBundle() {
		return null;
	}

	@Override
	public String getBrandingDescription() {
		return "Business Works 6.0 Migrator";
	}

	@Override
	public String getBrandingId() {
		return "Business Works 6.0 Migrator";
	}

	@Override
	public String getBrandingName() {
		return "Business Works 6.0 Migrator";
	}

	@Override
	public String getBrandingProperty(String key) {
		return null;
	}

	@Override
	public void setResult(Object result, IApplication application) {
	}
}
