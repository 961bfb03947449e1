// Stand-in for the designer's process diagram node factory: the size that a new process node has.
package com.tibco.bw.core.design.process.editor.ext.diagram.view.factories;

public final class NodeNotation {

	public static final int PROCESS_DEFAULT_WIDTH = 800;

	public static final int PROCESS_DEFAULT_HEIGHT = 600;

	private NodeNotation() {
	}
}
