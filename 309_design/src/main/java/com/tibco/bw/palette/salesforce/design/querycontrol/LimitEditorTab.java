/*
 * Builds the "Limit" tab of the SOQL query editor dialog with two text fields that accept digits
 * only. Their contents are stored in the shared query model as the LIMIT and OFFSET strings, after
 * which the dialog refreshes its query text. setBulkQuery must be called before createFilterTab
 * for the bulk flag to disable the offset field, and createFilterTab must come before
 * loadModelData, which writes the model's values back into the fields.
 */
package com.tibco.bw.palette.salesforce.design.querycontrol;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

public class LimitEditorTab extends CommonQueryEditorTab{

	private Text limit;

	private Text offset;

	/**
	 * Read only when the fields are built; true disables the offset field but leaves the limit
	 * field editable.
	 */
	private boolean isBulkQuery;


	public void setBulkQuery(boolean isBulkQuery) {
		this.isBulkQuery = isBulkQuery;
	}

	public LimitEditorTab(IProject currentProject, SOQLQueryModel model,
			QueryEditorDialog queryEditorDialog) {
		super(currentProject, model, queryEditorDialog);

	}

	/**
	 * @param innerTabFolder
	 */
	public void createFilterTab(CTabFolder innerTabFolder) {
		CTabItem item0 = new CTabItem(innerTabFolder, 16777986) {
			public Rectangle getBounds() {
				Rectangle bounds = super.getBounds();
				// Fixed header bounds of x 480 and width 90 place this tab at 480 to 570, directly
				// after the Having tab.
				bounds.x = 480;
				bounds.height=30;
				bounds.width=90;       
				return bounds;
			}
		};    
		item0.setText("Limit");
		Composite fitlerComposite = new Composite(innerTabFolder, 8388608);
		Color white = Display.getCurrent().getSystemColor(SWT.COLOR_WHITE);
		fitlerComposite.setBackground(white);

		GridLayout filterlayout = new GridLayout();
		fitlerComposite.setLayout(filterlayout);


		createFilterSelector(fitlerComposite);


		item0.setControl(fitlerComposite);
	}

	/**
	 * @param parentFilterComposite
	 */
	private void createFilterSelector(final Composite parentFilterComposite) {
		Composite filterComposite = new Composite(parentFilterComposite, 8388608);		
		filterComposite.setBackground(parentFilterComposite.getBackground());
		// Two columns, so each label sits to the left of its text field and the OFFSET pair wraps
		// onto a second row.
		GridLayout filterSelectLayout = new GridLayout(2,false);
		filterSelectLayout.marginWidth = 0;
		filterSelectLayout.marginHeight = 0;
		filterSelectLayout.marginTop = 10;
		filterComposite.setLayout(filterSelectLayout);
        GridData gridDatafilterInner = new GridData(GridData.FILL_HORIZONTAL);
        gridDatafilterInner.widthHint = 700;
        gridDatafilterInner.horizontalIndent = 10;
        gridDatafilterInner.grabExcessHorizontalSpace = true;
        filterComposite.setLayoutData(gridDatafilterInner); 
        
        Label limitlbl = new Label(filterComposite, SWT.NONE);
        limitlbl.setText("LIMIT");
        
        this.limit = new Text(filterComposite, SWT.BORDER);
        GridData valueGd = new GridData();
        valueGd.widthHint = 200;
        valueGd.heightHint = 25;
        valueGd.horizontalAlignment =SWT.FILL;
        valueGd.verticalAlignment = SWT.FILL;
        this.limit.setLayoutData(valueGd);
        // accept digits only
        this.limit.addListener(SWT.Verify, new Listener() {
        	
			@Override
			public void handleEvent(Event e) {
				   // Checks every inserted character and vetoes the whole insertion on the first
				   // one outside 0 to 9. A deletion carries empty text and passes, and a paste of
				   // "12a" is rejected entirely, so the field holds only digits or nothing.
				   String string = e.text;
			        char[] chars = new char[string.length()];
			        string.getChars(0, chars.length, chars, 0);
			        for (int i = 0; i < chars.length; i++) {
			          if (!('0' <= chars[i] && chars[i] <= '9')) {
			            e.doit = false;
			            return;
			          }
				
			}

		}});
        this.limit.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent modifyevent) {
				// The value goes to the model as text; an empty field stores an empty string, and
				// a digit run of any length passes unchanged.
				String limitStr = limit.getText();
				soqlQueryModel.setLimit(limitStr);
				qeDialog.updateQueryText(); 

			}
		});	
        
        
        Label offsetlbl = new Label(filterComposite, SWT.NONE);
        offsetlbl.setText("OFFSET");
        this.offset = new Text(filterComposite, SWT.BORDER);
        valueGd = new GridData();
        valueGd.widthHint = 200;
        valueGd.heightHint = 25;
        valueGd.horizontalAlignment =SWT.FILL;
        valueGd.verticalAlignment = SWT.FILL;
        this.offset.setLayoutData(valueGd);
        // accept digits only
        this.offset.addListener(SWT.Verify, new Listener() {
        	
			@Override
			public void handleEvent(Event e) {
				   // Same digit-only rule as the limit field.
				   String string = e.text;
			        char[] chars = new char[string.length()];
			        string.getChars(0, chars.length, chars, 0);
			        for (int i = 0; i < chars.length; i++) {
			          if (!('0' <= chars[i] && chars[i] <= '9')) {
			            e.doit = false;
			            return;
			          }
				
			}

		}});
        this.offset.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent modifyevent) {
				String offsetStr = offset.getText();
				// Mirrors the limit listener, storing the offset text and refreshing the query
				// preview.
				soqlQueryModel.setOffset(offsetStr);
				qeDialog.updateQueryText(); 

			}
		});	
        // Only the offset field responds to the bulk flag.
        offset.setEnabled(!isBulkQuery);

	}


	@Override
	public void loadModelData() {

		// Each setText fires the matching modify listener, so loading also writes the values back
		// into the model and refreshes the query text.
		limit.setText(soqlQueryModel.getLimit());		
		offset.setText(soqlQueryModel.getOffset());
	}

}
