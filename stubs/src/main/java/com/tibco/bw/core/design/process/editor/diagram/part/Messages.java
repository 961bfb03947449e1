// Stand-in for the process editor's message texts: the drop menu's choices.
package com.tibco.bw.core.design.process.editor.diagram.part;

public class Messages {

	public static String DnD_CreateService = "Create Service";

	public static String DnD_CreateReference = "Create Reference";
}
