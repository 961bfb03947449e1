// Stand-in for the designer's confirmable text field: a text whose change counts once the user confirms
// it (Enter, or leaving the field), not at each key; Escape puts the text back as it was.
package com.tibco.bw.design.field;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class ConfirmableTextField extends Composite {

	private final Text text;

	private final List<IConfirmableTextFieldChangeListener> listeners = new ArrayList<IConfirmableTextFieldChangeListener>();

	/** Whether the user changed the text since it was set or last confirmed. */
	private boolean changing;

	private boolean setting;

	/** The text as last set or confirmed. */
	private String confirmed = "";

	public ConfirmableTextField(Composite parent, int style) {
		super(parent, SWT.NONE);
		setLayout(new FillLayout());
		text = new Text(this, style);
		text.addListener(SWT.Modify, e -> {
			if (!setting && !changing) {
				changing = true;
				listeners.forEach(IConfirmableTextFieldChangeListener::changeStarted);
			}
		});
		text.addListener(SWT.DefaultSelection, e -> confirm());
		text.addListener(SWT.FocusOut, e -> confirm());
		text.addListener(SWT.Traverse, e -> {
			if (e.detail == SWT.TRAVERSE_ESCAPE && changing) {
				setText(confirmed);
				listeners.forEach(IConfirmableTextFieldChangeListener::changeCancelled);
			}
		});
	}

	public void addChangeListener(IConfirmableTextFieldChangeListener listener) {
		listeners.add(listener);
	}

	public void removeChangeListener(IConfirmableTextFieldChangeListener listener) {
		listeners.remove(listener);
	}

	public String getText() {
		return text.getText();
	}

	/** Sets the text as the model gives it: no change to confirm. */
	public void setText(String value) {
		setting = true;
		try {
			text.setText(value == null ? "" : value);
			confirmed = text.getText();
			changing = false;
		} finally {
			setting = false;
		}
	}

	public Text getTextControl() {
		return text;
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		text.setEnabled(enabled);
	}

	public void setEditable(boolean editable) {
		text.setEditable(editable);
	}

	private void confirm() {
		if (changing) {
			changing = false;
			confirmed = text.getText();
			listeners.forEach(IConfirmableTextFieldChangeListener::changeConfirmed);
		}
	}
}
