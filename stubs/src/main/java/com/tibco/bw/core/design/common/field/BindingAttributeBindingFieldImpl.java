// Stand-in for the designer's field of a binding's attribute that names a shared resource: the
// attribute's text, with a button that picks the resource (shown on request) and the menu of the
// ways the value is given (typed, or a module property: none is bound outside the designer).
package com.tibco.bw.core.design.common.field;

import com.tibco.bw.design.field.AttributeBindingField;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class BindingAttributeBindingFieldImpl extends AttributeBindingField {

	/** The value is typed, or a module property gives it. */
	public static final int MODE_NORMAL = 1;
	public static final int MODE_MODULE_PROPERTY = 8;

	private final Button srButtonPicker;
	private final List<ChangeControlAction> menuActions = new ArrayList<>();
	private int visibleMode = MODE_NORMAL;

	/** Chooses how the value is given; checked, it makes its mode the field's. */
	public class ChangeControlAction extends Action {

		private final int mode;

		ChangeControlAction(String text, int mode) {
			super(text, IAction.AS_RADIO_BUTTON);
			this.mode = mode;
			setChecked(mode == visibleMode);
		}

		@Override
		public void run() {
			if (isChecked()) {
				visibleMode = mode;
			}
		}
	}

	public BindingAttributeBindingFieldImpl(Composite parent, Control control) {
		super(parent, control);
		((GridLayout) getLayout()).numColumns = 2;
		srButtonPicker = new Button(this, SWT.PUSH);
		srButtonPicker.setText("...");
		showSRPicker(false);
		menuActions.add(new ChangeControlAction("Literal value", MODE_NORMAL));
		menuActions.add(new ChangeControlAction("Module property", MODE_MODULE_PROPERTY));
	}

	public void showSRPicker(boolean show) {
		((GridData) (srButtonPicker.getLayoutData() == null ? newData() : srButtonPicker.getLayoutData())).exclude = !show;
		srButtonPicker.setVisible(show);
		layout(true);
	}

	private GridData newData() {
		GridData data = new GridData();
		srButtonPicker.setLayoutData(data);
		return data;
	}

	public Button getSrButtonPicker() {
		return srButtonPicker;
	}

	public List<ChangeControlAction> getMenuActions() {
		return menuActions;
	}

	public int getVisibleMode() {
		return visibleMode;
	}
}
