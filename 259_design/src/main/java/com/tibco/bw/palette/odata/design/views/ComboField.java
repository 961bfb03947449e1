package com.tibco.bw.palette.odata.design.views;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.TypedListener;

/**
 * A combo whose choices are the rows of a drop-down table, each with its text and image: the
 * chosen row's image and text show in the field. Choosing a row notifies the selection listeners.
 */
public class ComboField extends Composite {

	private final Label selectedImage;
	private final Text text;
	private final Shell popup;
	private final Table table;

	public ComboField(Composite parent, int style) {
		super(parent, style & SWT.BORDER);
		GridLayout layout = new GridLayout(3, false);
		layout.marginWidth = layout.marginHeight = layout.horizontalSpacing = 0;
		setLayout(layout);
		selectedImage = new Label(this, SWT.NONE);
		text = new Text(this, SWT.SINGLE);
		text.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		Button arrow = new Button(this, SWT.ARROW | SWT.DOWN);
		popup = new Shell(getShell(), SWT.NO_TRIM | SWT.ON_TOP);
		popup.setLayout(new org.eclipse.swt.layout.FillLayout());
		table = new Table(popup, SWT.SINGLE | SWT.FULL_SELECTION | (style & (SWT.V_SCROLL | SWT.H_SCROLL)));
		table.addListener(SWT.Selection, e -> {
			select(table.getSelectionIndex());
			popup.setVisible(false);
			Event event = new Event();
			event.item = e.item;
			notifyListeners(SWT.Selection, event);
		});
		arrow.addListener(SWT.Selection, e -> {
			org.eclipse.swt.graphics.Rectangle bounds = getDisplay().map(getParent(), null, getBounds());
			popup.setBounds(bounds.x, bounds.y + bounds.height, Math.max(bounds.width, 100), 150);
			popup.setVisible(!popup.isVisible());
		});
		addDisposeListener(e -> popup.dispose());
	}

	/** The drop-down table whose rows are the choices. */
	public Table getTable() {
		return table;
	}

	/** The label showing the chosen row's image. */
	public Label getSelectedImage() {
		return selectedImage;
	}

	/** Chooses the row at the index (-1 for none) and shows its text and image. */
	public void select(int index) {
		if (index < 0 || index >= table.getItemCount()) {
			table.deselectAll();
			text.setText("");
			selectedImage.setImage(null);
		} else {
			table.setSelection(index);
			TableItem item = table.getItem(index);
			text.setText(item.getText());
			selectedImage.setImage(item.getImage());
		}
		layout();
	}

	public String getText() {
		return text.getText();
	}

	public void setText(String value) {
		text.setText(value == null ? "" : value);
	}

	public void setEditable(boolean editable) {
		text.setEditable(editable);
	}

	public void addSelectionListener(SelectionListener listener) {
		TypedListener typed = new TypedListener(listener);
		addListener(SWT.Selection, typed);
		addListener(SWT.DefaultSelection, typed);
	}
}
