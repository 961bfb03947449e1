/*
 * Builds a search-dialog tab where the user types a network id and presses a button to merge it
 * into a WITH NETWORK IN(...) clause. The clause is shown in an editable text area below the id
 * field. Each change to that text area is copied into the shared query model's network id, and the
 * dialog's query text is then refreshed. loadModelData writes a non-empty stored value back into
 * the text area, so it relies on createFilterTab having built the widgets first.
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
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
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
import org.eclipse.swt.widgets.Text;

/*
 * Search editor tab for building the WITH NETWORK clause
 */
public class WithNetworkSpecTab extends CommonSearchEditorTab {
	/**
	 * Single-id entry field; its text is read only when the apply button is pressed.
	 */
	private Text networkId;
	/**
	 * Holds the whole clause; the model's network id is synced from its text widget, not from
	 * networkId.
	 */
	private TextViewer filtersTextViewer;
	private StyledText styleFilterText;
	private Button applyBtn;
	
	public WithNetworkSpecTab(IProject currentProject, SOSLQueryModel soqlQueryModel, SearchQueryDialog queryEditorDialog) {
		super(currentProject, soqlQueryModel, queryEditorDialog);
	}

	/*
	 * We will create the UI for the filters
	 */
	public void createFilterTab(CTabFolder tabFolder) {
		// Anonymous subclass so the tab header reports a forced x offset, width and height; y is
		// left as the folder computed it.
		CTabItem item = new CTabItem(tabFolder, 16777986) {
			@Override
			public Rectangle getBounds() {
				// super code executed first
				Rectangle bounds = super.getBounds();
				// fixed position and size for this tab
				
				bounds.x = 585;
				bounds.height = 30;
				bounds.width = 115;
				return bounds;
			}
		};
		item.setText("Network Id");

		// Becomes the tab's content through setControl below; its white background is passed on to
		// the selector row.
		Composite filterComposite = new Composite(tabFolder, 8388608);
		Color backgroundColor = Display.getCurrent().getSystemColor(SWT.COLOR_WHITE);
		filterComposite.setBackground(backgroundColor);
		filterComposite.setLayout(new GridLayout());
		createFilterSelector(filterComposite);

		// Set the Tab control
		item.setControl(filterComposite);
	}

	/*
	 * Creates the UI for the filters
	 */
	private void createFilterSelector(Composite parent) {
		Composite selectorComposite = new Composite(parent, 8388608);
		selectorComposite.setBackground(parent.getBackground());
		// Two columns so the id field and the apply button sit side by side.
		GridLayout selectorLayout = new GridLayout(2, false);

		selectorComposite.setLayout(selectorLayout);
		GridData dynGD = new GridData(GridData.FILL_HORIZONTAL);
		dynGD.verticalIndent = 10;
		selectorComposite.setLayoutData(dynGD);

		networkId = new Text(selectorComposite, SWT.BORDER);
		networkId.setMessage("Enter Network Id");
		GridData operComboGd = new GridData(832);
	    operComboGd.horizontalIndent = 25;
	    operComboGd.minimumWidth = 170;
	    operComboGd.minimumHeight = 30;	    
	    operComboGd.grabExcessVerticalSpace = true;
	    networkId.setLayoutData(operComboGd);
		
		// The button gets only a fixed size hint; no label or image is set on it here.
		GridData actionGd = new GridData(7);
		actionGd.widthHint = 27;
		actionGd.heightHint = 26;
		
		applyBtn = new Button(selectorComposite, SWT.PUSH);
		applyBtn.setLayoutData(actionGd);
		applyBtn.addSelectionListener(new SelectionAdapter() {
			
			@Override
			public void widgetSelected(SelectionEvent e) {
				generateFilterString();
			}
		});
		
		// Added to the outer parent rather than the two-column row, so the clause area spans below
		// both the field and the button.
		filtersTextViewer = new TextViewer(parent, 2882);
		GridData gdFilter = new GridData(GridData.FILL_BOTH);
		gdFilter.grabExcessHorizontalSpace = true;

		filtersTextViewer.getControl().setLayoutData(gdFilter);
		filtersTextViewer.setDocument(new Document());
		styleFilterText = filtersTextViewer.getTextWidget();
		styleFilterText.setEditable(true);
		styleFilterText.setEnabled(true);
		// Each edit, including a hand-typed one, replaces the model's network id with the full
		// clause text rather than with a single id.
		styleFilterText.addModifyListener(new ModifyListener() {
		     @Override
		     public void modifyText(ModifyEvent event) {
		    	String nid =  styleFilterText.getText();
		    	soslQueryModel.setNetworkId(nid);
		    	searchDialog.updateQueryText();
		     }
		});
	}
	
	/*
	 * Utility method to generate the filter string
	 */
	protected void generateFilterString() {
		// Starts from the viewer's current text, so repeated presses keep adding ids to one
		// clause.
		StringBuilder filterStr = new StringBuilder();
		String initString = filtersTextViewer.getTextWidget().getText();
		filterStr.append(initString);
		// With an empty viewer the clause is created from scratch, e.g. id N1 gives WITH NETWORK
		// IN('N1').
		if(StringUtils.isEmpty(initString)){
			filterStr.append("WITH NETWORK IN('" + networkId.getText() + "')");
		}else{
			// Inserts the new quoted id right after the last single quote, so WITH NETWORK
			// IN('N1') plus N2 becomes WITH NETWORK IN('N1', 'N2'); with no quote present,
			// lastIndexOf gives -1 and the insert lands at position 0.
			int index = filterStr.lastIndexOf("'");
			filterStr.insert(index+1, ", '" + networkId.getText() + "'");
		}
		String filterString = filterStr.toString().trim();
		filtersTextViewer.getTextWidget().setText(filterString);
		soslQueryModel.setNetworkId(filterString.toString());
		searchDialog.updateQueryText();
	}

	/*
	 * Sets the viewer with the string having granted filter values
	 */
	public void updateFieldViewer() {
		// A null or empty stored value leaves the viewer's current text as it is instead of
		// clearing it.
		String nid = soslQueryModel.getNetworkId();
		if(!StringUtils.isEmpty(nid)){
			filtersTextViewer.getTextWidget().setText(nid);
		}
		
	}

	@Override
	public void loadModelData() {
		// Only the clause viewer is restored from the model; the single-id field keeps whatever it
		// held.
		updateFieldViewer();
		
	}

}
