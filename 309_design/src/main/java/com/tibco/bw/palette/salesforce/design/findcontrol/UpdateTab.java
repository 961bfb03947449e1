/*
 * Builds the "Update Options" tab of the search query dialog, with two radio buttons and a clear
 * button. All three button listeners go through generateFilterString, which stores "UPDATE
 * TRACKING", "UPDATE VIEWSTAT" or null as the model's update string and then asks the dialog to
 * rebuild its query text. createFilterTab must run before loadModelData, because loading from the
 * model only switches on the buttons that createFilterTab creates. A text viewer is placed below
 * the buttons.
 */
package com.tibco.bw.palette.salesforce.design.findcontrol;

import org.apache.commons.lang.StringUtils;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.TextViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;

public class UpdateTab extends CommonSearchEditorTab {

	private Button updateTracking;
	private Button updateViewstat;
	private Button clearSelection;
	
	private TextViewer returnTextViewer;
	private StyledText styledText;
	/**
	 * These are the exact strings written to the model, while updateFieldViewer only looks for the
	 * words TRACKING or VIEWSTAT inside what the model returns.
	 */
	private static final String UPDATE_TRACKING = "UPDATE TRACKING";
	private static final String UPDATE_VIEWSTAT = "UPDATE VIEWSTAT";
		
	public UpdateTab(IProject project, SOSLQueryModel soqlQueryModel,SearchQueryDialog qeDialog) {
		super(project, soqlQueryModel,qeDialog);
	}

	public void createFilterTab(CTabFolder tabFolder) {
		CTabItem item = new CTabItem(tabFolder, 16777986) {
			@Override
			public Rectangle getBounds() {
				// Whatever position SWT computed is replaced: the header is pinned at x 345 in a
				// 115 by 30 box.
				Rectangle bounds = super.getBounds();
				bounds.x = 345;
				bounds.height = 30;
				bounds.width = 115;
				return bounds;
			}
		};
		item.setText("Update Options");

		Composite filterComposite = new Composite(tabFolder, 8388608);
		// A system color is owned by the display, so unlike a color made with new Color it needs
		// no dispose listener.
		Color backgroundColor = Display.getCurrent().getSystemColor(SWT.COLOR_WHITE);
		filterComposite.setBackground(backgroundColor);
		filterComposite.setLayout(new GridLayout());
		createFilterSelector(filterComposite);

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
		GridData gd = new GridData(769);
		gd.minimumWidth = 150;
		gd.minimumHeight = 30;
		gd.grabExcessVerticalSpace = true;
		// Both radio buttons have selectorComposite as their parent, so SWT lets at most one of
		// them be selected at a time.
		updateTracking = new Button(selectorComposite, SWT.RADIO);
		updateTracking.setText("Tracking");
		updateViewstat = new Button(selectorComposite, SWT.RADIO);
		updateViewstat.setText("Viewstat");
		clearSelection = new Button(selectorComposite, SWT.PUSH);
		clearSelection.setText("Clear Selection");
		updateTracking.setLayoutData(gd);
		updateViewstat.setLayoutData(gd);
		clearSelection.setLayoutData(gd);
		
		 updateTracking.addSelectionListener(new SelectionAdapter() { @Override public void widgetSelected(SelectionEvent e) { super.widgetSelected(e); generateFilterString(UPDATE_TRACKING,UpdateTab.this.updateTracking.getSelection()); } });
		 
		 updateViewstat.addSelectionListener(new SelectionAdapter() { @Override public void widgetSelected(SelectionEvent e) { super.widgetSelected(e); generateFilterString(UPDATE_VIEWSTAT,UpdateTab.this.updateViewstat.getSelection()); } });
		 
		 clearSelection.addSelectionListener(new SelectionAdapter() { @Override public void widgetSelected(SelectionEvent e) { super.widgetSelected(e);
		 			 // Clearing turns both radios off first and then passes false, so the mode
		 			 // argument is ignored and the model's update string becomes null.
		 			 UpdateTab.this.updateTracking.setSelection(false); 
		 			 UpdateTab.this.updateViewstat.setSelection(false);
		 			 UpdateTab.this.generateFilterString(UPDATE_VIEWSTAT,false); 
		 			 } });
		 
		// Update Filter textbox
		returnTextViewer = new TextViewer(parent, 2882);
		// The viewer is added to parent rather than selectorComposite, so it sits below the button
		// row, and FILL_BOTH lets it take the rest of the tab.
		GridData gdFilter = new GridData(GridData.FILL_BOTH);
		gdFilter.grabExcessHorizontalSpace = true;
		returnTextViewer.getControl().setLayoutData(gdFilter);
		returnTextViewer.setDocument(new Document());

		styledText = returnTextViewer.getTextWidget();
		styledText.setEditable(true);
		styledText.setEnabled(true);
	}

	/**
	 * Example: selecting Tracking calls this with ("UPDATE TRACKING", true), which stores that
	 * string; any call with false stores null whatever the mode. updateQueryText runs in both
	 * cases, so the dialog's query text follows the model at once.
	 */
	protected void generateFilterString(String mode ,boolean on) {
		if (on) {
			soslQueryModel.setUpdateString(mode);
		}else {
			soslQueryModel.setUpdateString(null);
		}
		searchDialog.updateQueryText();
	}
	
	private void updateFieldViewer() {
		String update = soslQueryModel.getUpdateOption();
		// TRACKING is checked first, so an option containing both words selects Tracking. The
		// buttons are only switched on here; an empty or unmatched option leaves them as they
		// were, and setSelection fires no selection event, so nothing is written back to the
		// model.
		if(!StringUtils.isEmpty(update) && update.contains("TRACKING")) {	
			updateTracking.setSelection(true);
		}
		else if(!StringUtils.isEmpty(update) && update.contains("VIEWSTAT")) {
			updateViewstat.setSelection(true);
		}
	}
	
	@Override
	public void loadModelData() {
		updateFieldViewer();
	}

}
