package com.tibco.bw.palette.as400.design.control;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.dialogs.FilteredTree;

/**
 * A tree selection dialog whose tree is filtered by the text typed above it: the libraries whose
 * names match the pattern stay, with their objects (AS400PatternFilter).
 */
public class As400SelectFilterTreeDialog extends ElementTreeSelectionDialog {

	public As400SelectFilterTreeDialog(Shell parent, ILabelProvider labelProvider, ITreeContentProvider contentProvider) {
		super(parent, labelProvider, contentProvider);
	}

	@Override
	protected TreeViewer doCreateTreeViewer(Composite parent, int style) {
		FilteredTree tree = new FilteredTree(parent, style, new AS400PatternFilter(), true, true);
		tree.setLayoutData(new GridData(GridData.FILL_BOTH));
		return tree.getViewer();
	}
}
