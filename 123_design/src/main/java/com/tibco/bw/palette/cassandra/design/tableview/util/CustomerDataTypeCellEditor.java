/*
 * An abstract table cell editor that pairs a text field with a ".." push button, which opens a
 * modal dialog for picking a key type and a value type from CassandraConstants.COMMON_DATA_TYPE.
 * Subclasses decide how the chosen pair is saved (updateChanges) and how the text is refreshed
 * afterwards (updateTextContextWhenCloseDialog). A click runs openDialogBox; Apply in the dialog
 * calls applySelection, which joins the two types as "key;value", passes them to updateChanges and
 * closes the dialog. openDialogBox then calls the refresh hook if open() reported OK. The dialog
 * field is shared so the inner dialog can close itself.
 */
package com.tibco.bw.palette.cassandra.design.tableview.util;

import com.tibco.bw.palette.cassandra.model.utils.CassandraConstants;
import com.tibco.xpd.ui.properties.XpdFormToolkit;
import com.tibco.xpd.ui.properties.table.TableWithButtons;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public abstract class CustomerDataTypeCellEditor extends CellEditor {
	/**
	 * Style bits passed to the CellEditor constructor; getStyle() later hands them to the Text
	 * widget.
	 */
	protected static int defaultStyle = 4;
	protected EObject modelObject;
	protected XpdFormToolkit xpdFormToolkit;
	protected Composite editor;
	protected Text text;
	protected Button button;
	/**
	 * Set by openDialogBox on each button press; applySelection closes the dialog through this
	 * field.
	 */
	protected Dialog dialog;
	protected TableWithButtons fieldPropertytable;

	public CustomerDataTypeCellEditor(Composite parent,
			XpdFormToolkit xpdFormToolkit) {
		super(parent, defaultStyle);
		this.xpdFormToolkit = xpdFormToolkit;
	}

	/*
	 * (non-Javadoc) Method declared on CellEditor.
	 */
	protected Control createControl(Composite parent) {
		// CellEditor builds its control from its own constructor, so editor, text and button exist
		// before any subclass constructor body runs.
		editor = new Composite(parent, SWT.NONE);
		editor.setFont(parent.getFont());
		editor.setBackground(parent.getBackground());
		// Two columns: the text fills the first and takes the extra width, and the button sits in
		// the second; zero margins keep the pair flush with the cell.
		GridLayout grid = new GridLayout(2, false);
		grid.marginHeight = 0;
		grid.marginWidth = 0;
		editor.setLayout(grid);

		// Create text field
		text = createTextWidget(editor);
		GridData layoutData = new GridData(GridData.FILL_BOTH);
		layoutData.grabExcessHorizontalSpace = true;
		text.setLayoutData(layoutData);

		button = createButtonWidget(editor);
		GridData layoutData2 = new GridData(GridData.FILL_VERTICAL);
		layoutData2.grabExcessVerticalSpace = true;
		button.setLayoutData(layoutData2);

		return editor;
	}

	protected Text createTextWidget(Composite editor) {
		Text text = new Text(editor, getStyle());
		text.setFont(editor.getFont());
		text.setBackground(editor.getBackground());
		return text;
	}

	protected Button createButtonWidget(Composite parent) {
		Button b = new Button(parent, SWT.PUSH);
		b.setText("..");
		b.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				// The dialog's parent shell is taken from the editor composite.
				openDialogBox(editor);
			}
		});
		return b;
	}

	protected abstract void initTextContext(Text text);

	/**
	 * Always returns null; the chosen value reaches the model through updateChanges, which the
	 * dialog's Apply handler calls, not through a return value.
	 */
	protected Object openDialogBox(Control cellEditorWindow) {
		dialog = new FieldNameSelectionDialog(cellEditorWindow.getShell());
		// applySelection calls updateChanges before closing the dialog, so when open() returns the
		// model already holds the new value for the refresh hook to read.
		if (dialog.open() == Window.OK) {
			updateTextContextWhenCloseDialog();
		}

		return null;
	}

	protected abstract void updateTextContextWhenCloseDialog();

	protected abstract void updateChanges(String string);

	protected Object doGetValue() {
		return text.getText();
	}

	protected void doSetFocus() {
		if (text != null) {
			// Selecting all text first lets typing replace the current value.
			text.selectAll();
			text.setFocus();
		}
	}

	protected void doSetValue(Object value) {
		// A null value is ignored, leaving the text shown before.
		if (text != null && value != null)
			text.setText(value.toString());
	}

	/*
	 * (non-Javadoc) Method declared on CellEditor.
	 */
	public LayoutData getLayoutData() {
		LayoutData layoutData = new LayoutData();
		// A minimum width of zero lets the editor shrink to any column width.
		layoutData.minimumWidth = 0;
		return layoutData;
	}

	/**
	 * Modal dialog with two type combos and an Apply button; as an inner class it can call the
	 * editor's updateChanges and reach its dialog field.
	 */
	class FieldNameSelectionDialog extends Dialog {

		private Label errorLabel = null;

		protected Point getInitialSize() {
			// Fixed size of 420 by 130 pixels, whatever the content.
			return new Point(420, 130);
		}

		public FieldNameSelectionDialog(Shell parentShell) {
			super(parentShell);
		}

		protected Button createButton(Composite parent, int id, String label,
				boolean defaultButton) {
			// Returning no button means the standard OK and Cancel buttons are not added, so Apply
			// is the way to confirm.
			return null;
		}

		protected void configureShell(Shell shell) {
			super.configureShell(shell);
			shell.setText("Select Key type and value type for the map");
		}

		protected Control createContents(Composite parent) {
			return super.createContents(parent);
		}

		protected Control createDialogArea(Composite parent) {
			GridLayout layout = new GridLayout();

			// Six columns give one row: key label, key combo, spacer label, value label, value
			// combo, Apply.
			layout.numColumns = 6;

			Composite composite = (Composite) super.createDialogArea(parent);

			Composite mainComposite = new Composite(composite, SWT.NONE);

			mainComposite.setLayout(layout);

			String[] types = CassandraConstants.COMMON_DATA_TYPE;

			new Label(mainComposite, SWT.NONE).setText("Key Type : ");
			final ComboViewer keyTypeViewer = new ComboViewer(mainComposite,
					SWT.NONE);
			keyTypeViewer.add(types);

			new Label(mainComposite, SWT.NONE).setText(" ");

			new Label(mainComposite, SWT.NONE).setText("Value Type : ");
			final ComboViewer valueTypeViewer = new ComboViewer(mainComposite,
					SWT.NONE);
			valueTypeViewer.add(types);

			Button applyBtn = new Button(mainComposite, SWT.PUSH);
			applyBtn.setText(" Apply ");

			applyBtn.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent event) {
					// errorLabel here is the dialog's field, read at click time; it is assigned
					// further down, so it is set before Apply can be pressed.
					applySelection(keyTypeViewer, valueTypeViewer, errorLabel);
				}
			});

			GridLayout layout1 = new GridLayout();
			layout1.numColumns = 1;

			Composite errorComposite = new Composite(composite, SWT.NONE);
			errorComposite.setLayout(layout1);

			errorLabel = new Label(errorComposite, SWT.NONE);
			errorLabel.setForeground(errorLabel.getShell()
					.getDisplay().getSystemColor(SWT.COLOR_RED));
			errorLabel.setText("  Please select key type and value type !");
			
			// Stays hidden until Apply is pressed with a combo left unselected.
			errorLabel.setVisible(false);

			return composite;
		}

		private void applySelection(final ComboViewer keyTypeViewer,
				final ComboViewer valueTypeViewer, Label errorLabel) {
			// StructuredSelection.toString() gives "[item]" for one selected item and "<empty
			// selection>" for none; stripping the brackets leaves the item text.
			String keyType = keyTypeViewer.getSelection().toString().replace(
					"[", "").replace("]", "");
			String valueType = valueTypeViewer.getSelection().toString()
					.replace("[", "").replace("]", "");

			String nullStr = "<empty selection>";

			if (!keyType.equals(nullStr) && !valueType.equals(nullStr)) {
				// Example: key K and value V give "K;V", which goes to the subclass before the
				// dialog closes.
				String value = keyType + ";" + valueType;
				updateChanges(value);
				dialog.close();
			} else {
				// The dialog stays open so the user can finish the selection.
				errorLabel.setVisible(true);
			}

		}
	}

}
