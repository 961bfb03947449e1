// Stand-in for the designer's combo tree field: a text box with a button that drops down a tree to
// pick an item from; the picked item's label fills the text box.
package com.tibco.bw.design.internal.util;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;

public class CustomComboTreeField extends Composite {

	private final Text text;
	private final Shell dropDown;
	private final Tree tree;

	public CustomComboTreeField(Composite parent, int style) {
		super(parent, SWT.NONE);
		GridLayout layout = new GridLayout(2, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		layout.horizontalSpacing = 0;
		setLayout(layout);
		text = new Text(this, style);
		text.setLayoutData(new GridData(GridData.FILL_BOTH));
		Button arrow = new Button(this, SWT.ARROW | SWT.DOWN);
		dropDown = new Shell(getShell(), SWT.NO_TRIM | SWT.ON_TOP);
		dropDown.setLayout(new FillLayout());
		tree = new Tree(dropDown, SWT.SINGLE | SWT.BORDER);
		arrow.addListener(SWT.Selection, e -> {
			Point corner = toDisplay(0, getSize().y);
			dropDown.setBounds(corner.x, corner.y, Math.max(getSize().x, 200), 200);
			dropDown.setVisible(true);
			tree.setFocus();
		});
		tree.addListener(SWT.DefaultSelection, e -> dropDown.setVisible(false));
		tree.addListener(SWT.Selection, e -> text.setText(tree.getSelection()[0].getText()));
		dropDown.addListener(SWT.Deactivate, e -> dropDown.setVisible(false));
		addListener(SWT.Dispose, e -> dropDown.dispose());
	}

	private final CustomComboField.SelectedImage selectedImage = new CustomComboField.SelectedImage();

	public CustomComboField.SelectedImage getSelectedImage() {
		return selectedImage;
	}

	/** The text box that shows the picked item. */
	public Text getTextControl() {
		return text;
	}

	/** Told when an item of the tree is picked. */
	public void addSelectionListener(org.eclipse.swt.events.SelectionListener listener) {
		tree.addSelectionListener(listener);
	}

	/** All the tree's items, each after its parent. */
	public java.util.ArrayList<org.eclipse.swt.widgets.TreeItem> getTreeItems() {
		java.util.ArrayList<org.eclipse.swt.widgets.TreeItem> items = new java.util.ArrayList<>();
		java.util.Deque<org.eclipse.swt.widgets.TreeItem> open = new java.util.ArrayDeque<>(java.util.Arrays.asList(tree.getItems()));
		while (!open.isEmpty()) {
			org.eclipse.swt.widgets.TreeItem item = open.poll();
			items.add(item);
			open.addAll(java.util.Arrays.asList(item.getItems()));
		}
		return items;
	}

	/** Picks the item: it is selected in the tree and its label fills the text box. */
	public void select(org.eclipse.swt.widgets.TreeItem item) {
		tree.setSelection(item);
		text.setText(item.getText());
	}

	/** The tree of the drop-down, which the field's viewer fills. */
	public Tree getTree() {
		return tree;
	}

	/** The label of the picked item, or what was typed. */
	public String getText() {
		return text.getText();
	}

	public void setText(String value) {
		text.setText(value);
	}
}
