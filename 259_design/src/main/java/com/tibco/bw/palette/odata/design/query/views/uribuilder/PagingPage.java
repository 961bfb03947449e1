/*
 * Builds the paging tab: a two-column grid of label and control pairs for count, skip, top and
 * return-all. Each control is tagged with a "type" data key and has uriBuilder registered as its
 * listener, so URIBuilder is notified of every toggle or text change. Checking Return All disables
 * the Top field. initValues loads saved settings, the getters expose the raw field text, and
 * updateUI clears the fields.
 */
package com.tibco.bw.palette.odata.design.query.views.uribuilder;

import com.tibco.bw.odata.client.EdmPropertyWrapper;
import com.tibco.bw.palette.odata.design.verify.NumericFieldVerifyListener;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.jface.fieldassist.FieldDecoration;
import org.eclipse.jface.fieldassist.FieldDecorationRegistry;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

public class PagingPage extends TabPage {

	private Button countCheck;
	private Text skipField;
	private Text topField;
	private Button allCheck;


	public PagingPage(URIBuilder uriBuilder, CTabFolder ctabFolder, String title, int index) {
		super(uriBuilder, ctabFolder, title, index);
		createPagingEditor();
	}

	private void createPagingEditor() {

		GridLayout gdLayout = new GridLayout(2, false);
		gdLayout.horizontalSpacing = 0;
		gdLayout.verticalSpacing = 10;
		gdLayout.marginWidth = 20;
		gdLayout.marginHeight = 20;

		this.setLayout(gdLayout);

		// Count Check Box
		GridData gd = new GridData(SWT.BEGINNING, SWT.BEGINNING, false, false);
		// This GridData is reused below for the Return All check box.
		gd.horizontalIndent = 1;
		gd.horizontalSpan = 1;
		countCheck = new Button(this, SWT.FLAT | SWT.CHECK);
		countCheck.setBackground(getBackground());
		countCheck.setLayoutData(gd);
		countCheck.setData("type", "count");
		createLabel("Count Total");
		countCheck.addListener(SWT.Selection, uriBuilder);

		// Skip Field
		createLabel("Skip");
		skipField = createTextBox();
		skipField.setData("type", "skip");
		skipField.addListener(SWT.Modify, uriBuilder);

		// Top Field
		createLabel("Top");
		topField = createTextBox();
		topField.setData("type", "top");
		topField.addListener(SWT.Modify, uriBuilder);

		// create Return All CheckBox

		allCheck = new Button(this, SWT.NONE | SWT.CHECK);
		allCheck.setBackground(getBackground());
		allCheck.setData("type", "all");
		allCheck.setLayoutData(gd);
		createLabel("Return All");
		// Registered before uriBuilder below, so Top is enabled or disabled before uriBuilder
		// handles the same toggle; when Return All is cleared, Top's current text is also passed
		// in event.data.
		allCheck.addListener(13, new Listener() {

			@Override
			public void handleEvent(Event event) {
				if (allCheck.getSelection()) {
					topField.setEnabled(false);
					event.doit = true;
				} else {
					topField.setEnabled(true);
					event.data = topField.getText();
					event.doit = true;
				}
			}
		});

		allCheck.addListener(SWT.Selection, uriBuilder);
	}

	/**
	 * Create the Label Line
	 *
	 * @param labelText
	 *            The label text
	 * @return The label
	 */
	private Label createLabel(String labelText) {
		Label label;
		label = new Label(this, SWT.FLAT);
		label.setBackground(getBackground());
		label.setText(labelText);

		// Create the grid data
		GridData gridData = new GridData(SWT.BEGINNING, SWT.BEGINNING, false, false);
		gridData.widthHint = 80;
		label.setLayoutData(gridData);

		return label;
	}

	private Text createTextBox() {
		Text text;

		// Entry is capped at 19 characters. The error decoration starts hidden and is handed to
		// the verify listener, which controls when it shows.
		text = new Text(this, SWT.FLAT | SWT.BORDER);
		text.setBackground(getBackground());
		text.setTextLimit(19);

		GridData gd = new GridData(SWT.BEGINNING, SWT.BEGINNING, false, false);
		gd.horizontalIndent = 1;
		gd.horizontalSpan = 1;
		gd.widthHint=60;
		text.setLayoutData(gd);
		
		// add an error decorator to indicate invalid values
		ControlDecoration txtDecorator = new ControlDecoration(text, SWT.TOP | SWT.RIGHT);

		FieldDecoration fieldDecoration = FieldDecorationRegistry.getDefault().getFieldDecoration(FieldDecorationRegistry.DEC_ERROR);

		Image img = fieldDecoration.getImage();

		txtDecorator.setImage(img);

		txtDecorator.setDescriptionText("Please enter numerics or parameterized");

		txtDecorator.hide();

		text.addVerifyListener(new NumericFieldVerifyListener(txtDecorator));

		return text;
	}

	/**
	 * Boolean.valueOf is true only for "true", ignoring case, and false for null. Count is only
	 * ever switched on here, and empty top or skip values leave the fields as they are.
	 */
	public void initValues(String count, String top, String skip, boolean isQueryAll) {

		if (Boolean.valueOf(count))
			countCheck.setSelection(true);

		if (StringUtils.isNotEmpty(top)) {
			topField.setText(top);
		}
		if (StringUtils.isNotEmpty(skip)) {
			skipField.setText(skip);
		}

		// Setting the check box in code sends no selection event, so Top's enabled state is set
		// here to match.
		if (isQueryAll) {
			allCheck.setSelection(true);
			topField.setEnabled(false);
		} else {
			allCheck.setSelection(false);
			topField.setEnabled(true);
		}
	}

	@Override
	protected void updateProperties(List<EdmPropertyWrapper> items) {

	}

	public String getTextSkip() {
		return skipField.getText();
	}

	public String getTextTop() {
		return topField.getText();
	}

	@Override
	public void updateUI() {
		
		countCheck.setSelection(false);
		topField.setText("");
		skipField.setText("");
		
	}
}
