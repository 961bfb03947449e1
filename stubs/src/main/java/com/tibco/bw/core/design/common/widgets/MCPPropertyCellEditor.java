// Stand-in for the designer's module property cell editor: a table cell that holds either a value
// typed as it is (mode 1, a text box), a choice (mode 4, a combo) or a module property picked from
// a tree of the module's property groups (mode 8); the menu beside the cell switches the mode or
// clears the cell.
package com.tibco.bw.core.design.common.widgets;

import com.tibco.bw.core.design.project.core.module.ICompositeProperty;
import com.tibco.bw.design.field.viewer.CustomComboTreeViewer;

import java.util.Arrays;

import javax.xml.namespace.QName;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Text;

public class MCPPropertyCellEditor extends CellEditor {

	protected MenuControl menuControl;
	private int visibleMode;
	private boolean clearEnabled;

	/** As below; the tree leaves out the nodes whose labels are named. */
	public MCPPropertyCellEditor(Composite parent, Object value, QName qname, IContentProvider contentProvider,
			IBaseLabelProvider labelProvider, String[] excludeNode, int visibleStyle) {
		this(parent, value, qname, contentProvider, labelProvider, visibleStyle);
		menuControl.getComboTreeViewer().addFilter(new ViewerFilter() {
			@Override
			public boolean select(Viewer viewer, Object parentElement, Object element) {
				return !Arrays.asList(excludeNode).contains(((ILabelProvider) labelProvider).getText(element));
			}
		});
	}

	/** The tree shows the value (the module's property groups) through the providers; it opens in the given mode. */
	public MCPPropertyCellEditor(Composite parent, Object value, QName qname, IContentProvider contentProvider,
			IBaseLabelProvider labelProvider, int visibleStyle) {
		menuControl = new MenuControl(parent, qname);
		CustomComboTreeViewer tree = menuControl.getComboTreeViewer();
		tree.setContentProvider(contentProvider);
		tree.setLabelProvider(labelProvider);
		tree.setInput(value);
		tree.getTreeField().getTree().addListener(SWT.DefaultSelection, e -> fireApplyEditorValue());
		create(parent);
		setVisibleMode(visibleStyle);
	}

	@Override
	protected Control createControl(Composite parent) {
		return menuControl;
	}

	public MenuControl getMenuControl() {
		return menuControl;
	}

	public int getVisibleMode() {
		return visibleMode;
	}

	/** Shows the control of the mode: 1 the text box, 4 the combo, 8 the property tree. */
	public void setVisibleMode(int mode) {
		visibleMode = mode;
		clearEnabled = false;
		menuControl.show(mode);
	}

	/** Whether the user chose to clear the cell. */
	public boolean isClearEnabled() {
		return clearEnabled;
	}

	/** The typed text, the chosen item, or the picked property's name; "" when cleared. */
	@Override
	protected Object doGetValue() {
		if (clearEnabled) {
			return "";
		}
		if (visibleMode == 8) {
			Object picked = ((IStructuredSelection) menuControl.getComboTreeViewer().getSelection()).getFirstElement();
			return picked instanceof ICompositeProperty ? ((ICompositeProperty) picked).getName()
					: menuControl.getComboTreeViewer().getTreeField().getText();
		}
		return visibleMode == 4 ? menuControl.combo.getText() : menuControl.text.getText();
	}

	/** A module property is picked in the tree; any other value is shown as text. */
	@Override
	protected void doSetValue(Object value) {
		clearEnabled = false;
		if (value instanceof ICompositeProperty) {
			menuControl.getComboTreeViewer().setSelection(new StructuredSelection(value), true);
			menuControl.getComboTreeViewer().getTreeField().setText(((ICompositeProperty) value).getName());
		} else {
			String text = value == null ? "" : value.toString();
			menuControl.text.setText(text);
			menuControl.combo.setText(text);
			menuControl.getComboTreeViewer().getTreeField().setText(text);
		}
	}

	@Override
	protected void doSetFocus() {
		menuControl.getTopControl().setFocus();
	}

	/** The cell's controls, one shown at a time, and the button of the menu that switches them. */
	public class MenuControl extends Composite {

		private final QName qname;
		private final Composite stack;
		private final StackLayout stackLayout = new StackLayout();
		final Text text;
		final CCombo combo;
		private final CustomComboTreeViewer treeViewer;

		MenuControl(Composite parent, QName qname) {
			super(parent, SWT.NONE);
			this.qname = qname;
			GridLayout layout = new GridLayout(2, false);
			layout.marginWidth = 0;
			layout.marginHeight = 0;
			layout.horizontalSpacing = 0;
			setLayout(layout);
			stack = new Composite(this, SWT.NONE);
			stack.setLayout(stackLayout);
			stack.setLayoutData(new GridData(GridData.FILL_BOTH));
			text = new Text(stack, SWT.NONE);
			text.addListener(SWT.DefaultSelection, e -> fireApplyEditorValue());
			combo = new CCombo(stack, SWT.NONE);
			combo.addListener(SWT.DefaultSelection, e -> fireApplyEditorValue());
			treeViewer = new CustomComboTreeViewer(stack, SWT.NONE);
			Button menuButton = new Button(this, SWT.ARROW | SWT.DOWN);
			Menu menu = new Menu(menuButton);
			item(menu, "Value", () -> setVisibleMode(1));
			item(menu, "Module Property", () -> setVisibleMode(8));
			item(menu, "Clear", () -> {
				clearEnabled = true;
				fireApplyEditorValue();
			});
			menuButton.addListener(SWT.Selection, e -> menu.setVisible(true));
		}

		private void item(Menu menu, String label, Runnable action) {
			MenuItem item = new MenuItem(menu, SWT.PUSH);
			item.setText(label);
			item.addListener(SWT.Selection, e -> action.run());
		}

		void show(int mode) {
			stackLayout.topControl = mode == 8 ? treeViewer.getTreeField() : mode == 4 ? combo : text;
			stack.layout();
		}

		/** The type of the values the cell takes. */
		public QName getQName() {
			return qname;
		}

		public Control getTopControl() {
			return stackLayout.topControl;
		}

		public CustomComboTreeViewer getComboTreeViewer() {
			return treeViewer;
		}
	}
}
