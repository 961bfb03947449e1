/*
 * Shows a dialog where the user picks one element of a list from a read-only combo box, with
 * labels and images coming from a typed label provider. The constructor sets default texts and
 * preselects the first element. createDialogArea builds the label and combo, wires a ComboViewer
 * to the elements, and calls refreshVisual to copy the preselection into the combo. While
 * refreshVisual runs, the isRefreshVisual flag makes the selection listener ignore that change;
 * user choices go through the listener into selectedElement. After the dialog closes, callers read
 * getSelectedElement.
 */
package com.tibco.bw.binding.odata.design.dnd;

import com.tibco.zion.common.internal.ZionUtil;

import java.util.List;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.gmf.runtime.common.ui.util.DisplayUtils;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class ElementSelectionDialog<T> extends Dialog {

	/** Main composite */
	protected Composite mainComposite;

	/**
	 * Read-only combo widget that comboViewer wraps; it is null until createDialogArea runs.
	 */
	protected CCombo comboBox;
	
	protected ComboViewer comboViewer;

	/** Dialog title */
	protected String title;

	/** Dialog label */
	protected String label;
	
	/**
	 * May be null or empty; in that case the combo gets no input and nothing is preselected.
	 */
	protected List<T> elements;

	/**
	 * Starts as the first element, or null for an empty list, and is replaced by the listener on
	 * every user selection.
	 */
	protected T selectedElement;

	/**
	 * Set only for the duration of refreshVisual, so that the listener does not treat a
	 * programmatic setSelection as a user choice.
	 */
	protected boolean isRefreshVisual;

	/**
	 * Passed to comboViewer, which asks it for the text and image of each element.
	 */
	protected ElementLabelProvider<T> labelProvider;

	public ElementSelectionDialog(Shell parentShell, String title, String label, List<T> elements, ElementLabelProvider<T> labelProvider) {
		super(parentShell);

		// Set label provider
		this.labelProvider = labelProvider;

		// Set default title if not defined
		if (title == null) {
			title = "Selection";
		}

		// Set default label if not defined
		if (label == null) {
			label = "Please select an item:";
		}

		this.title = title;
		this.label = label;
		this.elements = elements;

		// By default select the first element of the list
		if (elements != null && !elements.isEmpty()) {
			T fristElement = elements.get(0);
			// No widget exists yet, so only the field is set; refreshVisual later shows this
			// element in the combo.
			setSelectedElement(fristElement);
		}

	}

	/**
	 * @return the selectedElement
	 */
	public T getSelectedElement() {
		return selectedElement;
	}

	/**
	 * @param selectedElement
	 *            the selectedElement to set
	 */
	public void setSelectedElement(T selectedElement) {
		this.selectedElement = selectedElement;
	}

	/**
	 * @see Dialog#configureShell(Shell)
	 */
	@Override
	protected void configureShell(Shell newShell) {
		// Set the size of the dialog
		newShell.setSize(450, 160);
		// Set the title of the dialog
		newShell.setText(title);
		// center the dialog
		ZionUtil.centerShell(DisplayUtils.getDefaultShell(),newShell);
		super.configureShell(newShell);
	}

	/**
	 * super.createContents builds both the dialog area and the button bar, so the OK button can
	 * only be found after this call. For example, an empty list leaves selectedElement null,
	 * validatePage returns false and OK starts disabled.
	 */
	protected Control createContents(Composite parent) {
		Control contents = super.createContents(parent);
		setPageComplete(validatePage());
		return contents;
	}

	protected Control createDialogArea(Composite parent) {

		Label configlabel;
		GridData gd;

		mainComposite = new Composite(parent, SWT.NONE);
		mainComposite.setLayoutData(new GridData(GridData.FILL_BOTH | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL));

		GridLayout layout = new GridLayout();
		layout.marginWidth = 15;
		layout.marginTop = 10;
		mainComposite.setLayout(layout);

		// Create label
		configlabel = new Label(mainComposite, SWT.NONE);
		configlabel.setText(label);

		// Create combo
		comboBox = new CCombo(mainComposite, SWT.READ_ONLY | SWT.BORDER);
		comboBox.setBackground(ColorConstants.white);
		// The viewer's ArrayContentProvider takes an array as input, which is why the list is
		// converted before setInput.
		comboViewer = new ComboViewer(comboBox);
		comboViewer.setContentProvider(new ArrayContentProvider());
		comboViewer.setLabelProvider(labelProvider);
		comboViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			
			public void selectionChanged(SelectionChangedEvent event) {
				// Skips the echo of refreshVisual's own setSelection, which would otherwise write
				// the same element back.
				if (isRefreshVisual) {
					return;
				}
				T selectedElement = null;
				// An empty selection has no first element, so selectedElement becomes null.
				if (event.getSelection() instanceof IStructuredSelection) {
					Object element = ((IStructuredSelection) event.getSelection()).getFirstElement();
					if (element != null) {
						selectedElement = (T) element;
					}
				}
				setSelectedElement(selectedElement);
			}
		});

		// Add elements
		if (elements != null && !elements.isEmpty()) {
			// When there are no elements, setInput is never called and the combo stays empty.
			comboViewer.setInput(elements.toArray(new Object[elements.size()]));
		}

		// Layout the label
		gd = new GridData();
		configlabel.setLayoutData(gd);

		// Layout the combo
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.heightHint = 20;
		comboBox.setLayoutData(gd);

		// Set the default selection
		refreshVisual();
		return mainComposite;
	}

	/**
	 * Label provider working on typed elements.
	 */
	public static abstract class ElementLabelProvider<T> extends LabelProvider {

		/**
		 * @see org.eclipse.jface.viewers.LabelProvider#getImage(java.lang.Object)
		 *
		 * @param element
		 * @return
		 */
		public abstract Image getTImage(T element);

		/**
		 * @see org.eclipse.jface.viewers.LabelProvider#getText(java.lang.Object)
		 *
		 * @param element
		 * @return
		 */
		public abstract String getTText(T element);

		/**
		 * @see org.eclipse.jface.viewers.LabelProvider#getImage(java.lang.Object)
		 *
		 * @param element
		 * @return
		 */
		@Override
		public Image getImage(Object element) {
			return getTImage((T) element);
		}

		/**
		 * @see org.eclipse.jface.viewers.LabelProvider#getText(java.lang.Object)
		 *
		 * @param element
		 * @return
		 */
		@Override
		public String getText(Object element) {
			return getTText((T) element);
		}

	}

	protected void createButtonsForButtonBar(Composite parent) {
		// OK is made the default button, so Enter confirms the current choice.
		createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
		createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
	}

	/**
	 * Returns without effect when the dialog area was never created or is already disposed. The
	 * finally block clears the flag even if setSelection throws, so later user selections are not
	 * ignored.
	 */
	protected synchronized void refreshVisual() {
		isRefreshVisual = true;
		try {
			if (mainComposite == null || mainComposite.isDisposed()) {
				return;
			}
			if (selectedElement != null) {
				// A null selectedElement leaves the combo's current state untouched.
				comboViewer.setSelection(new StructuredSelection(selectedElement));
			}
		} finally {
			isRefreshVisual = false;
		}
	}
	
	/**
	 * Before the button bar exists getButton returns null, and then the call does nothing.
	 */
	public void setPageComplete(boolean canComplete) {
		Button okButton = getButton(IDialogConstants.OK_ID);
		if (okButton != null) {
			if (canComplete) {
				okButton.setEnabled(true);
			} else {
				okButton.setEnabled(false);
			}

		}
	}

	/**
	 * A page counts as complete exactly when some element is selected.
	 */
	protected boolean validatePage() {
		if (selectedElement == null) {
			return false;
		}
		return true;
	}

}
