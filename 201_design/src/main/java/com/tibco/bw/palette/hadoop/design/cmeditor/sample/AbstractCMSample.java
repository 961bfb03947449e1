package com.tibco.bw.palette.hadoop.design.cmeditor.sample;

import codemirror.eclipse.swt.CMControl;
import codemirror.eclipse.swt.builder.CMBuilder;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * A window with one editor of the sample's builder on the sample's text, open until it is closed.
 */
public abstract class AbstractCMSample {

	/** The page the editor loads from; null for the builder's own. */
	protected abstract String getURL();

	protected abstract CMBuilder getBuilder();

	protected abstract String getInitialText();

	public void createUI() {
		Display display = Display.getDefault();
		Shell shell = new Shell(display);
		shell.setText(getClass().getSimpleName());
		shell.setLayout(new FillLayout());
		CMControl editor = new CMControl(getBuilder(), shell, SWT.BORDER);
		editor.setText(getInitialText());
		shell.setSize(800, 600);
		shell.open();
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
	}
}
