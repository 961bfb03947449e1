/*
 * Provides an abstract table cell editor made of a text field and a ".." button; the button opens
 * a modal dialog where a key type and a value type are picked from Constants.COMMON_DATA_TYPE.
 * Clicking Apply with both picked joins them as key;value, hands that string to the subclass
 * through updateChanges and closes the dialog. If open then returns Window.OK, the subclass hook
 * updateTextContextWhenCloseDialog runs. The value the viewer reads and writes is the text field's
 * content. Subclasses supply the three abstract hooks and share the text, button and dialog fields
 * with this class.
 */
package com.tibco.bw.palette.amqp.design.common;

import com.tibco.bw.palette.amqp.model.utils.Constants;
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

/**
 * 
 * This class is to extend the CellEditor component to custom the UI.
 * 
 */
public abstract class CustomerDataTypeCellEditor extends CellEditor {

	/**
	 * Passed to the CellEditor constructor as the style; createTextWidget reuses it through
	 * getStyle() for the text field.
	 */
	protected static int defaultStyle = SWT.SINGLE;

	protected EObject modelObject;

	protected XpdFormToolkit xpdFormToolkit;

	protected Composite editor;

	protected Text text;

	protected Button button;

	/**
	 * Holds the dialog opened by openDialogBox; the Apply handler inside the dialog closes it
	 * through this field, which is assigned before the dialog opens.
	 */
	protected Dialog dialog;

	protected TableWithButtons fieldPropertytable;

	public CustomerDataTypeCellEditor(Composite parent,
			XpdFormToolkit xpdFormToolkit) {
		// The JFace superclass constructor calls createControl, so editor, text and button exist
		// once it returns; xpdFormToolkit is assigned only afterwards and is still null while
		// createControl runs.
		super(parent, defaultStyle);
		this.xpdFormToolkit = xpdFormToolkit;
	}

	@Override
	protected Control createControl(Composite parent) {
		editor = new Composite(parent, SWT.NONE);
		editor.setFont(parent.getFont());
		editor.setBackground(parent.getBackground());
		// Two columns: the text takes the first and fills the spare width, while the button sits
		// in the second at its natural width; zero margins keep the pair flush with the table
		// cell.
		GridLayout layout = new GridLayout(2, false);
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		editor.setLayout(layout);
		text = createTextWidget(editor);
		GridData textGD = new GridData(GridData.FILL_BOTH);
		textGD.grabExcessHorizontalSpace = true;
		text.setLayoutData(textGD);
		button = createButtonWidget(editor);
		GridData buttonGD = new GridData(GridData.FILL_VERTICAL);
		buttonGD.grabExcessVerticalSpace = true;
		button.setLayoutData(buttonGD);
		return editor;
	}

	protected Text createTextWidget(Composite parent) {
		Text text = new Text(parent, getStyle());
		text.setFont(parent.getFont());
		text.setBackground(parent.getBackground());
		return text;
	}

	protected Button createButtonWidget(final Composite parent) {
		Button button = new Button(parent, SWT.PUSH);
		button.setText("..");
		button.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent event) {
				// Opens the dialog against the editor composite, so the dialog is parented to that
				// composite's shell.
				openDialogBox(editor);
			}
		});
		return button;
	}

	/**
	 * Blocks until the dialog closes and returns null on every path; the text changes only through
	 * the subclass hook, and only when the result is OK.
	 */
	protected Object openDialogBox(Control cellEditorWindow) {
		dialog = new FieldNameSelectionDialog(cellEditorWindow.getShell());
		int result = dialog.open();
		if (result == Window.OK) {
			updateTextContextWhenCloseDialog();
		}
		return null;
	}

	protected abstract void initTextContext(Text text);

	protected abstract void updateTextContextWhenCloseDialog();

	protected abstract void updateChanges(String value);

	@Override
	protected Object doGetValue() {
		return text.getText();
	}

	@Override
	protected void doSetFocus() {
		// Selecting all before focusing lets typing replace the whole current value.
		if (text != null) {
			text.selectAll();
			text.setFocus();
		}
	}

	@Override
	protected void doSetValue(Object value) {
		// A null value leaves the current text as it is rather than clearing it.
		if (text != null && value != null)
			text.setText(value.toString());
	}

	@Override
	public LayoutData getLayoutData() {
		// A minimum width of zero lets the editor shrink with a narrow column.
		LayoutData data = new LayoutData();
		data.minimumWidth = 0;
		return data;
	}

	/**
	 * Because createButton returns null for every request, the dialog shows no standard OK or
	 * Cancel buttons; Apply in the dialog area is the control that accepts a choice.
	 */
	class FieldNameSelectionDialog extends org.eclipse.jface.dialogs.Dialog {
		private Label toolTipLabel = null;

		@Override
		protected Point getInitialSize() {
			return new Point(420, 130);
		}

		public FieldNameSelectionDialog(Shell parentShell) {
			super(parentShell);
		}

		@Override
		protected Button createButton(Composite parent, int id, String label,
				boolean defaultButton) {
			return null;
		}

		@Override
		protected void configureShell(Shell newShell) {
			super.configureShell(newShell);
			newShell.setText("Select Key type and value type for the map");
		}

		@Override
		protected Control createContents(Composite parent) {
			Control c = super.createContents(parent);
			return c;
		}

		@Override
		protected Control createDialogArea(Composite parent) {
			GridLayout layout = new GridLayout();
			// Six columns hold one row: key label, key combo, spacer label, value label, value
			// combo and the Apply button.
			layout.numColumns = 6;
			Composite composite = (Composite) super.createDialogArea(parent);
			Composite searchComposite = new Composite(composite, SWT.NONE);
			searchComposite.setLayout(layout);
			String[] allTypes = Constants.COMMON_DATA_TYPE;

			Label keyLabel = new Label(searchComposite, SWT.NONE);
			keyLabel.setText("Key Type : ");
			final ComboViewer keyViewer = new ComboViewer(searchComposite,
					SWT.NONE);
			keyViewer.add(allTypes);
			Label spaceLabel = new Label(searchComposite, SWT.NONE);
			spaceLabel.setText(" ");
			Label valueLabel = new Label(searchComposite, SWT.NONE);
			valueLabel.setText("Value Type : ");
			final ComboViewer valueViewer = new ComboViewer(searchComposite,
					SWT.NONE);
			valueViewer.add(allTypes);
			Button applyIt = new Button(searchComposite, SWT.PUSH);
			applyIt.setText(" Apply ");
			applyIt.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent selectionevent) {
					updateUI(keyViewer, valueViewer, toolTipLabel);
				}
			});

			GridLayout layoutMessage = new GridLayout();
			layoutMessage.numColumns = 1;
			Composite messageComposite = new Composite(composite, SWT.NONE);
			messageComposite.setLayout(layoutMessage);
			// The red note stays hidden until updateUI finds a missing selection. The Apply
			// listener reads this field only when clicked, and by then the field has been set.
			toolTipLabel = new Label(messageComposite, SWT.NONE);
			toolTipLabel.setForeground(toolTipLabel.getShell()
					.getDisplay().getSystemColor(SWT.COLOR_RED));

			toolTipLabel.setText("  Note :  Please select key type and value type !");
			toolTipLabel.setVisible(false);

			return composite;
		}

		private void updateUI(ComboViewer keyViewer, ComboViewer valueViewer,
				Label toolTipLabel) {
			// Every square bracket is stripped from the selection's text, so a single selection
			// shown as [A] becomes A; an empty selection reads as <empty selection>, the marker
			// checked below.
			String keyType = keyViewer.getSelection().toString()
					.replace("[", "").replace("]", "");
			String valueType = valueViewer.getSelection().toString()
					.replace("[", "").replace("]", "");
			String defalult = "<empty selection>";
			// If either combo has nothing chosen, only the note is shown and the dialog stays
			// open; otherwise key A and value B become A;B, which is passed to updateChanges
			// before the outer dialog field is closed.
			if (keyType.equals(defalult) || valueType.equals(defalult)) {
				toolTipLabel.setVisible(true);
			} else {
				String theValue = new StringBuilder().append(keyType)
						.append(";").append(valueType).toString();
				updateChanges(theValue);
				dialog.close();
			}
		}
	}

}
