/*
 * Builds the paging tab of the URI builder in a two-column grid: a "Count Total" checkbox, "Skip"
 * and "Top" text fields, and a "Return All" checkbox that disables the top field while checked.
 * Each control stores a "type" value and reports its changes to the same uriBuilder listener.
 * initValues restores saved settings, and updateUI clears most of them.
 */
package com.tibco.bw.palette.odata.design.query.views.uribuilder.v2;

import com.tibco.bw.odata.client.v2.EdmPropertyWrapperV2;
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

public class PagingPageV2 extends TabPageV2 {

	private Button countCheck;
	
	private Text skipField;
	
	private Text topField;
	
	private Button allCheck;
	
	public PagingPageV2(URIBuilderV2 uriBuilder, CTabFolder tabFolder,
			String labelTxt, int columnCount) {
		super(uriBuilder, tabFolder, labelTxt, columnCount);
		createPagingEditor();
	}
	
	private void createPagingEditor() {
		GridLayout gdLayout = new GridLayout(2, false);
		gdLayout.horizontalSpacing = 0;
		gdLayout.verticalSpacing = 10;
		gdLayout.marginWidth = 20;
		gdLayout.marginHeight = 20;
		setLayout(gdLayout);
		GridData gd = new GridData(SWT.BEGINNING, SWT.BEGINNING, false, false);
		gd.horizontalIndent = 1;
		gd.horizontalSpan = 1;
		// Each checkbox shares a grid row with its label, as each label does with its text field.
		countCheck = new Button(this, SWT.FLAT | SWT.CHECK);
		countCheck.setBackground(getBackground());
		countCheck.setLayoutData(gd);
		countCheck.setData("type", "count");
		createLabel("Count Total");
		countCheck.addListener(SWT.Selection, uriBuilder);
		
		
		createLabel("Skip");
		skipField = createTextBox();
		skipField.setData("type", "skip");
		skipField.addListener(SWT.Modify, uriBuilder);
		
		
		createLabel("Top");
		topField = createTextBox();
		topField.setData("type", "top");
		topField.addListener(SWT.Modify, uriBuilder);
		
		
		allCheck = new Button(this, SWT.CHECK);
		allCheck.setBackground(getBackground());
		allCheck.setData("type", "all");
		allCheck.setLayoutData(gd);
		createLabel("Return All");
		// SWT calls listeners in the order they were added, so this one runs before uriBuilder on
		// the same event. When the box is unchecked, it puts the current top text into event.data
		// for the listener that follows.
		allCheck.addListener(SWT.Selection, new Listener() {
			
			@Override
			public void handleEvent(Event event) {
				if(allCheck.getSelection()) {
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
	
	private Label createLabel(String labelText ) {
		Label label = new Label(this, SWT.FLAT);
		label.setBackground(this.getBackground());
		label.setText(labelText);
		GridData gridData = new GridData(SWT.BEGINNING, SWT.BEGINNING, false, false);
		gridData.widthHint = 80;
		label.setLayoutData(gridData);
		return label;
	}

	private Text createTextBox() {
		Text text = new Text(this,  SWT.FLAT | SWT.BORDER);
		text.setBackground(getBackground());
		// Input is capped at 19 characters.
		text.setTextLimit(19);
		GridData gd = new GridData(SWT.BEGINNING, SWT.BEGINNING, false, false);
		gd.horizontalIndent = 1;
		gd.horizontalSpan = 1;
		gd.widthHint = 60;
		text.setLayoutData(gd);
		
		ControlDecoration txtDecorator = new ControlDecoration(text, SWT.TOP | SWT.RIGHT);
		FieldDecoration fieldDecoration = FieldDecorationRegistry.getDefault().getFieldDecoration(FieldDecorationRegistry.DEC_ERROR);
		Image img = fieldDecoration.getImage();
		txtDecorator.setImage(img);
		
		txtDecorator.setDescriptionText("Please enter numerics or parameterized");
		// The error marker starts hidden and is given to the verify listener, which checks each
		// change to the text.
		txtDecorator.hide();
		text.addVerifyListener(new NumericFieldVerifyListener(txtDecorator));
		
		return text;
	}

	public void initValues(String count, String top, String skip, boolean isQueryAll) {
		
		// Boolean.valueOf is true only for "true" in any letter case, and null gives false. A
		// false count, or an empty top or skip, leaves the control as it is rather than clearing
		// it. setText fires Modify, so restoring top or skip also notifies uriBuilder.
		if(Boolean.valueOf(count))
			countCheck.setSelection(true);
		
		if(StringUtils.isNotEmpty(top))
			topField.setText(top);
		
		if(StringUtils.isNotEmpty(skip))
			skipField.setText(skip);
		
		// Sets the checkbox and the top field's enablement together, matching what the Return All
		// listener does on a click.
		if(isQueryAll) {
			allCheck.setSelection(true);
			topField.setEnabled(false);
		} else {
			allCheck.setSelection(false);
			topField.setEnabled(true);
		}
	}

	@Override
	public void updateUI() {
		// setText fires Modify, so clearing the fields also notifies uriBuilder; the Return All
		// checkbox is not reset here.
		countCheck.setSelection(false);
		topField.setText("");
		skipField.setText("");
	}

	@Override
	protected void updateProperties(List<EdmPropertyWrapperV2> items) {
		
	}

	public String getTextSkip() {
		// Returns the raw field text, which may be empty.
		return skipField.getText();
	}

	public String getTextTop() {
		return topField.getText();
	}

}
