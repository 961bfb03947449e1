// Stand-in for the designer's process diagram editor plug-in (the designer is not here): only what the project calls.
package com.tibco.bw.core.design.process.editor.diagram.part;

public class BWProcessDiagramEditorPlugin {

	/** The preference store that new process diagrams take their defaults from. */
	public static final org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint DIAGRAM_PREFERENCES_HINT =
			new org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint("com.tibco.bw.core.design.process.editor");

	private static final BWProcessDiagramEditorPlugin INSTANCE = new BWProcessDiagramEditorPlugin();

	/** The plug-in; asking for it is what starts it. */
	public static BWProcessDiagramEditorPlugin getInstance() {
		return INSTANCE;
	}
}
