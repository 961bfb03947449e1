package com.tibco.bw.palette.odata.design.views;

import org.eclipse.swt.custom.TreeEditor;
import org.eclipse.swt.widgets.Tree;

/**
 * Places a control (the polymorphic type combo) over a cell of the resource tree.
 */
public class CustomTreeEditor extends TreeEditor {

	public CustomTreeEditor(Tree tree) {
		super(tree);
	}
}
