package com.tibco.bw.binding.odata.design.preference;

import com.tibco.bw.binding.odata.design.Activator;

import org.eclipse.jface.preference.IPreferenceStore;

/**
 * The OData binding's preferences, kept in the plug-in's preference store.
 */
public class ODataPreferenceHelper {

	public static final ODataPreferenceHelper INSTANCE = new ODataPreferenceHelper();

	/**
	 * Whether a dropped entity set asks before its process is made stateless. The confirmation
	 * dialog writes its toggle under this key too; only "false" turns the prompt off.
	 */
	public static final String PREFS_PROMPT_CONVERT_PROCESS_TO_STATELESS = "com.tibco.bw.binding.odata.design.promptConvertProcessToStateless"; //$NON-NLS-1$

	public IPreferenceStore getPreferenceStore() {
		return Activator.getDefault().getPreferenceStore();
	}

	/**
	 * The stored choice, or the given default when none is stored.
	 */
	public boolean promptConvertingProcessToStateless(boolean defaultValue) {
		String value = getPreferenceStore().getString(PREFS_PROMPT_CONVERT_PROCESS_TO_STATELESS);
		if (value == null || value.isEmpty()) {
			return defaultValue;
		}
		return !Boolean.FALSE.toString().equals(value);
	}

	public void setPromptConvertingProcessToStateless(boolean prompt) {
		getPreferenceStore().setValue(PREFS_PROMPT_CONVERT_PROCESS_TO_STATELESS, Boolean.toString(prompt));
	}
}
