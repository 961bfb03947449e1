/*
 * Tab holding a combo box for the SOSL search group. Picking an entry writes the combo text into
 * the shared model and asks the dialog to rebuild its query text. loadModelData works the other
 * way, selecting the model's group in the combo. inField exists only after createFilterTab, so
 * that call must come before loadModelData or updateDialog.
 */
package com.tibco.bw.palette.salesforce.design.findcontrol;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;

public class InFieldTab extends CommonSearchEditorTab {


	private ComboViewer inField;
	
	public InFieldTab(IProject project, SOSLQueryModel soqlQueryModel, SearchQueryDialog queryEditorDialog ) {
	  super(project, soqlQueryModel, queryEditorDialog);
	}

	public void createFilterTab(CTabFolder tabFolder) {

		CTabItem item = new CTabItem(tabFolder, 16777986) {
			@Override
			public Rectangle getBounds() {
				Rectangle bounds = super.getBounds();
				bounds.x = 115;
				bounds.height = 30;
				bounds.width = 115;
				return bounds;
			}
		};
		item.setText("Search Group");
		Composite filterComposite = new Composite(tabFolder, 8388608);
		Color backgroundColor = Display.getCurrent().getSystemColor(SWT.COLOR_WHITE);
		filterComposite.setBackground(backgroundColor);

		filterComposite.setLayout(new GridLayout());
			createFilterSelector(filterComposite);

		// Attaches the composite to the tab item so it is shown when this tab is selected.
		item.setControl(filterComposite);

	}
	
	private void createFilterSelector(Composite parent) {
		Composite selectorComposite = new Composite(parent, 8388608);
		selectorComposite.setBackground(parent.getBackground());
		GridLayout selectorLayout = new GridLayout(3, false);
		selectorComposite.setLayout(selectorLayout);
		GridData dynGD = new GridData(GridData.FILL_HORIZONTAL);
		dynGD.verticalIndent = 10;
		selectorComposite.setLayoutData(dynGD);
		
		inField = new ComboViewer(selectorComposite, SWT.BORDER
				| SWT.DROP_DOWN);

		GridData gd;
			gd = new GridData(769);
			gd.minimumWidth = 211;
			gd.minimumHeight = 30;
			gd.grabExcessVerticalSpace = true;
		
		
		inField.getCombo().setLayoutData(gd);
		inField.setContentProvider(ArrayContentProvider.getInstance());
		// Fixed choice of five groups; ArrayContentProvider shows each string as one entry.
		inField.setInput(new String[] { "ALL",
				"EMAIL",
				"NAME",
				"PHONE",
				"SIDEBAR",
				});
		inField.setLabelProvider(new LabelProvider() {
			@Override
			public String getText(Object element) {
				if (element instanceof String) {
					return (String) element;
				}
				return super.getText(element);
			}
		});
		// Prompt text only: the model is unchanged until a selection event reaches updateDialog.
		inField.getCombo().setText("Select Search Group");
		// Only selection events push the combo text to the model, so typing into the editable
		// combo alone does not update it.
		inField.getCombo().addSelectionListener(
				new SelectionAdapter() {
					@Override
					public void widgetSelected(SelectionEvent e) {
						updateDialog();
						super.widgetSelected(e);
					}
				});

	}
	
	
	public void updateDialog() {
		// Reads the combo's text rather than the viewer selection, so any text shown there at the
		// time of a selection event becomes the group.
		soslQueryModel.setSearchGroup(inField.getCombo().getText());
		searchDialog.updateQueryText();
	}
	
	
	private void updateFieldViewer() {
		String inFields = soslQueryModel.getSearchGroup();
		// A null or blank group leaves the combo showing its prompt. A stored value is matched
		// with equals against the five entries, so "EMAIL" as trimmed by the loader selects that
		// entry.
		if(inFields != null && !inFields.trim().isEmpty()) {
			ISelection selection = new StructuredSelection(inFields);
			inField.setSelection(selection);
		}
	}

	@Override
	public void loadModelData() {
		updateFieldViewer();
	}
}
