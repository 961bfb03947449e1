// Stand-in for the designer's radio group viewer: a JFace viewer showing its content provider's
// elements as one radio button each, the selected button being the viewer's selection.
package com.tibco.bw.design.field.viewer;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Widget;

public class RadioGroupViewer extends StructuredViewer {

	private final Composite group;
	private final List<Button> buttons = new ArrayList<>();

	public RadioGroupViewer(Composite parent, int style) {
		group = new Composite(parent, style);
		group.setLayout(new RowLayout(SWT.HORIZONTAL));
		hookControl(group);
	}

	/** A viewer on a group of the default style. */
	public RadioGroupViewer(Composite parent) {
		this(parent, SWT.NONE);
	}

	/** The composite that holds the radio buttons. */
	public Composite getRadioGroup() {
		return group;
	}

	@Override
	public Control getControl() {
		return group;
	}

	@Override
	protected Widget doFindInputItem(Object element) {
		return equals(element, getInput()) ? group : null;
	}

	@Override
	protected Widget doFindItem(Object element) {
		for (Button button : buttons) {
			if (equals(element, button.getData())) {
				return button;
			}
		}
		return null;
	}

	@Override
	protected void doUpdateItem(Widget item, Object element, boolean fullMap) {
		if (item instanceof Button) {
			((Button) item).setText(((ILabelProvider) getLabelProvider()).getText(element));
		}
	}

	@SuppressWarnings("rawtypes")
	@Override
	protected List getSelectionFromWidget() {
		List<Object> selection = new ArrayList<>();
		for (Button button : buttons) {
			if (button.getSelection()) {
				selection.add(button.getData());
			}
		}
		return selection;
	}

	/** A new input makes its buttons anew. */
	@Override
	protected void inputChanged(Object input, Object oldInput) {
		refresh();
	}

	/** Makes one radio button for each element of the input. */
	@Override
	protected void internalRefresh(Object element) {
		for (Button button : buttons) {
			button.dispose();
		}
		buttons.clear();
		Object[] elements = getInput() == null ? new Object[0]
				: ((IStructuredContentProvider) getContentProvider()).getElements(getInput());
		add(elements);
	}

	/** Adds one radio button for each element given. */
	public void add(Object[] elements) {
		for (Object child : elements) {
			Button button = new Button(group, SWT.RADIO);
			button.setData(child);
			button.setText(((ILabelProvider) getLabelProvider()).getText(child));
			button.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					if (button.getSelection()) {
						handleSelect(e);
					}
				}
			});
			buttons.add(button);
		}
		group.layout(true);
	}

	@Override
	public void reveal(Object element) {
	}

	@SuppressWarnings("rawtypes")
	@Override
	protected void setSelectionToWidget(List selection, boolean reveal) {
		Object selected = selection == null || selection.isEmpty() ? null : selection.get(0);
		for (Button button : buttons) {
			button.setSelection(equals(selected, button.getData()));
		}
	}
}
