/*
 * Reads and writes string settings in the migrator's instance-scope Eclipse preference node
 * through one shared object, persisting them only when save runs.
 */
package com.tibco.bw.tools.migrator.v6.wizard.data;

import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.osgi.service.prefs.BackingStoreException;

public class MigrationPreferenceContext {
	
	public static MigrationPreferenceContext INSTANCE = new MigrationPreferenceContext(); 
	
	IEclipsePreferences prefs;
	
	private MigrationPreferenceContext() {
		prefs  =  InstanceScope.INSTANCE.getNode("com.tibco.bw.tools.migrator.v6");
	}
	public String getPreference(String name) {
		// A missing name gives an empty string, not null.
		return prefs.get(name, "");
	}

	public void addToPref(String name, String value) {
		prefs.put(name, value);
	}
	
	public void save()
	{
		try {
			prefs.flush();
		} catch(BackingStoreException e)
		{
			// A failed flush is only printed, and callers are not told.
			e.printStackTrace();
			
		}
	}

}
