/*
 * Reads a preference of boolean, int or String type from an Eclipse preference store, returning
 * the current stored value when the palette-specific flag is set and the store's registered
 * default otherwise.
 */
package com.tibco.bw.palette.graphdb.design.viewer;

import org.eclipse.jface.preference.IPreferenceStore;

public class PreferenceUtil{

	public static boolean getBoolean(IPreferenceStore prefStore , String pref,boolean isPaletteSpecific){
		// When the flag is false, any value saved in the store is ignored; the int and String
		// getters below make the same choice.
		if(isPaletteSpecific)
			return prefStore.getBoolean(pref);
		else
			return prefStore.getDefaultBoolean(pref);
	}
	
	public static int getInt(IPreferenceStore prefStore , String pref,boolean isPaletteSpecific){
		if(isPaletteSpecific)
			return prefStore.getInt(pref);
		else
			return prefStore.getDefaultInt(pref);
	}
	
	public static String getString(IPreferenceStore prefStore , String pref,boolean isPaletteSpecific){
		if(isPaletteSpecific)
			return prefStore.getString(pref);
		else
			return prefStore.getDefaultString(pref);
	}
}
