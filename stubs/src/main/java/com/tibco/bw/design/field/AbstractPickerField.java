// Stand-in for the designer's picker field base: a read-only text holding the value picked, with a
// button that asks the subclass's picker for one.
package com.tibco.bw.design.field;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public abstract class AbstractPickerField extends Composite {

	/** Shows a value in the text and in the picker's list. */
	protected ILabelProvider labelProvider = new LabelProvider();

	private final Text textField;

	/** extraButtons: the number of buttons that the subclass adds after the picker's own. */
	public AbstractPickerField(Composite parent, int extraButtons) {
		super(parent, SWT.NONE);
		GridLayout layout = new GridLayout(2 + extraButtons, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		setLayout(layout);
		textField = new Text(this, SWT.BORDER | SWT.READ_ONLY);
		textField.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		Button pick = new Button(this, SWT.PUSH);
		pick.setText("...");
		pick.addListener(SWT.Selection, e -> {
			Object picked = showPicker();
			if (picked != null) {
				setValue(picked);
			}
		});
	}

	/** The value picked, or null when it is cancelled. */
	protected abstract Object showPicker();

	/** Shows the value (none for null); the binding carries it to the model. */
	public void setValue(Object value) {
		textField.setText(value == null ? "" : labelProvider.getText(value));
	}

	public Object getValue() {
		return textField.getText();
	}

	public Text getTextField() {
		return textField;
	}
}
