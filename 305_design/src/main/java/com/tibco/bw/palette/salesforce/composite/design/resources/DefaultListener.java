/*
 * Fills the request builder panel for resources that have no dedicated editor: a method drop-down,
 * a body-type drop-down and the shared JSON preview. A selection in either drop-down updates the
 * given subrequest model and redraws the preview, so the preview shows the model as it stands
 * after the last change.
 */
package com.tibco.bw.palette.salesforce.composite.design.resources;

import com.tibco.bw.palette.salesforce.composite.design.schema.Body;
import com.tibco.bw.palette.salesforce.composite.design.schema.SubRequestModel;
import com.tibco.bw.palette.salesforce.composite.design.schema.SubRequestModel.Method;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class DefaultListener extends BaseListener{

	/**
	 * Parent of every widget fillPanel adds. Controls are appended in the order they are created,
	 * and that order sets their position in the panel's layout.
	 */
	private Composite mainPanel;
	
	public DefaultListener(Composite mainPanel, Button okButton) {
		this.mainPanel = mainPanel;
	}
	
	public void fillPanel(final SubRequestModel subRequest) {
		GridData resourceGD = new GridData();
		resourceGD.grabExcessHorizontalSpace = true;
		resourceGD.horizontalAlignment = SWT.FILL;
		
		GridData methodGD = new GridData();
		methodGD.grabExcessHorizontalSpace = true;
		methodGD.horizontalAlignment = SWT.FILL;
		
		Label methodLabel = new Label(mainPanel, SWT.NONE);
		methodLabel.setText("Method");
		final Combo methodCombo = new Combo(mainPanel, SWT.DROP_DOWN | SWT.READ_ONLY);
		methodCombo.setItems(new String[] { SubRequestModel.Method.POST.toString(), SubRequestModel.Method.GET.toString(),
				SubRequestModel.Method.PUT.toString(), SubRequestModel.Method.DELETE.toString(), SubRequestModel.Method.PATCH.toString() });		
		methodCombo.setLayoutData(methodGD);
		
		// The model starts as POST before any method is picked in the drop-down.
		subRequest.setMethod(Method.POST);
		   
		Label resourceLabel = new Label(mainPanel, SWT.NONE);
		resourceLabel.setText("Body Type");
		final Combo resourceCombo = new Combo(mainPanel, SWT.DROP_DOWN | SWT.READ_ONLY);
		resourceCombo.setItems(new String[] {Body.ElementType.BINARY.toString(), Body.ElementType.JSON.toString()});
		resourceCombo.setLayoutData(resourceGD);
		
		methodCombo.addSelectionListener(new SelectionAdapter() {
			@Override
		    public void widgetSelected(SelectionEvent e) {
				super.widgetSelected(e);

				// The items were built from the enum toString values, so valueOf succeeds only
				// while those strings match the constant names.
				subRequest.setMethod(Method.valueOf(methodCombo.getText()));
				
				// GET carries no body, so the body-type choice is disabled and any body already on
				// the model is removed. Switching back to another method restores a body only if a
				// type had been picked before.
				if (Method.GET.toString().equals(methodCombo.getText())) {
					resourceCombo.setEnabled(false);
					subRequest.setBody(null);
				} else {
					resourceCombo.setEnabled(true);
					if (!resourceCombo.getText().isEmpty()) {
						Body body = new Body();
						body.setElementType(Body.ElementType.valueOf(resourceCombo.getText()));
						subRequest.setBody(body);
					}
				}
				
				writeJsonBox(subRequest);
		    }
		});
		
		// Created after the drop-downs so the preview sits below them. The listeners fire only on
		// a user selection, and by then the box already exists.
		addJsonBodyText(mainPanel);
		
		resourceCombo.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Each selection replaces the body with a new one that holds only the chosen type.
				Body body = new Body();
				body.setElementType(Body.ElementType.valueOf(resourceCombo.getText()));
				subRequest.setBody(body);
				writeJsonBox(subRequest);
			}
		});
		
		// Nudge the panel size to force a relayout
		mainPanel.setSize(mainPanel.computeSize(mainPanel.getSize().x + 1, mainPanel.getSize().y + 1));
		// The second call computes the size with hints one pixel smaller than the size just set,
		// which undoes the enlargement from the first call.
		mainPanel.setSize(mainPanel.computeSize(mainPanel.getSize().x - 1, mainPanel.getSize().y - 1));
	}
}
