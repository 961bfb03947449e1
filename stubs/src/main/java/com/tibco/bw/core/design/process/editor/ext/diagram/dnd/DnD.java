// Stand-in for the process editor's drop options: what a drop on the diagram makes, as flags that combine.
package com.tibco.bw.core.design.process.editor.ext.diagram.dnd;

public class DnD {

	public static final int CREATE_SERVICE = 1;

	public static final int CREATE_REFERENCE = 2;

	public static final int INVOKE_OPERATION = 4;
}
