package com.tibco.bw.palette.kafka.design;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

/**
 * A text field with a push button beside it. Button listeners and the button's data are reached
 * through this composite.
 */
public class TextButtonField extends Composite {

	/**
	 * The text field
	 */
	protected Text input;

	/**
	 * The button
	 */
	protected Button button;
	private EObject eobject;

	/**
	 * @return the eobject
	 */
	public EObject getEobject() {
		return eobject;
	}

	
	/**
	 * @param eobject the eobject to set
	 */
	public void setEobject(EObject eobject) {
		this.eobject = eobject;
	}

	/**
	 * Creates an instance of this class with the specified parameters.
	 * 
	 * @param parent
	 *            The parent container
	 * @param buttonName
	 *            The name to display on the button
	 * @param tipText
	 *            The tip name to display on the button
	 */
	public TextButtonField(Composite parent, String buttonName, String tipText) {
		// The tooltip text also serves as the button data.
		this(parent, buttonName, tipText, tipText);
	}

	/**
	 * Creates an instance of this class with the specified parameters.
	 * 
	 * @param parent
	 *            The parent container
	 * @param buttonName
	 *            The name to display on the button
	 * @param tipText
	 *            The tip name to display on the button
	 * @param data
	 *            The data attached to button
	 */
	public TextButtonField(Composite parent, String buttonName, String tipText,
			String data) {
		super(parent, SWT.NONE);

		GridLayout gridLayout = new GridLayout(3, false);
		// Zero margins keep the text field lined up with other fields in the parent layout.
		gridLayout.marginHeight = 0;
		gridLayout.marginWidth = 0;
		GridData gdChildComp = new GridData(GridData.FILL_HORIZONTAL);
		setLayout(gridLayout);
		setLayoutData(gdChildComp);
		setBackground(parent.getBackground());

		// Text widget
		input = new Text(this, SWT.BORDER);
		GridData gdFileText = new GridData(GridData.FILL_HORIZONTAL);
		input.setLayoutData(gdFileText);
		input.setText("");

		// Button widget
		button = new Button(this, SWT.FLAT | SWT.PUSH);
		button.setBackground(parent.getBackground());
		button.setText(buttonName);
		button.setToolTipText(tipText);
		button.setData(data);
	}

	/**
	 * Adds a listener to the button
	 * 
	 * @param listener
	 *            The selection listener to add
	 */
	public void addSelectionListener(SelectionListener listener) {
		button.addSelectionListener(listener);
	}

	/**
	 * Removes a listener from the button
	 * 
	 * @param listener
	 *            The selection listener to remove
	 */
	public void removeSelectionListener(SelectionListener listener) {
		button.removeSelectionListener(listener);
	}

	@Override
	public void addListener(int eventType, Listener listener) {
		super.addListener(eventType, listener);
		// Listeners added before the button exists, during construction, reach only the composite.
		// Later ones are forwarded to the button as well.
		if (button != null)
			button.addListener(eventType, listener);
	}

	/**
	 * Accesses the text field
	 * 
	 * @return The text field
	 */
	public Text getTextField() {
		return input;
	}

	/**
	 * Set text to text filed.
	 * 
	 * @param text
	 *            The text string to be set to filed
	 */
	public void setTextField(String text) {
		input.setText(text);
	}
}
