/*
 * Builds and binds the advanced property tab of the BigQuery data updater activity.
 * doCreateControl lays out a two-column grid of labelled controls: batch size, override data set
 * name, skip invalid rows, empty string as null, merge data, merge-on column and staging table.
 * initBindings then ties each control to its DataUpdator model attribute. It relies on the base
 * section to call doCreateControl before initBindings, because the fields it binds are only
 * created there. Scroll refreshing is deferred to the UI thread.
 */
package com.tibco.bw.palette.bigquery.design.dataupdator;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.propertysection.BWBindingManager;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.bigquery.design.Messages;
import com.tibco.bw.palette.bigquery.model.bigquery.BigqueryPackage;
import com.tibco.bw.palette.bigquery.model.bigquery.DataUpdator;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

/**
 * Property section for the advanced settings of a DataUpdator model object; the fields hold the
 * widgets and binding wrappers created in doCreateControl.
 */
public class DataUpdatorAdvancedSection extends AbstractBWTransactionalSection {
	private Composite comp;
	private AttributeBindingField overrideDataSetNameABF;
	private Text overrideDataSetNameText;
	private AttributeBindingField batchSize;
	private AttributeBindingField emptyStringAsNull;
	private Button emptyStringAsNullCheckBox;
	private Spinner batchSizeSpinner;
	private org.eclipse.swt.widgets.Label mergeDataLabel;
	private Button mergeDataCheckBox;
	private org.eclipse.swt.widgets.Label mergeOnColumnLabel;
	private Text mergeOnColumnText;
	private AttributeBindingField mergeOnColumnABF;
	private org.eclipse.swt.widgets.Label stagingTableLabel;
	private Text stagingTableText;
	private AttributeBindingField stagingTableABF;
	private AttributeBindingField skipInvalidRowsABF;
	private org.eclipse.swt.widgets.Label skipInvalidRowsLabel;
	private Button skipInvalidRowsBox;
	

	/**
	 * Connects each created field to its DataUpdator attribute through the binding manager, so
	 * edits in the tab update the model and model values show in the tab.
	 */
	@Override
	protected void initBindings() {
		DataUpdator input = (DataUpdator) getInput();
		BWBindingManager bm = getBindingManager();
		bm.bind(batchSize, getInput(), BigqueryPackage.Literals.DATA_UPDATOR__BULK_INSERT_SIZE);
		bm.bind(overrideDataSetNameABF, getInput(), BigqueryPackage.Literals.DATA_UPDATOR__OVERRIDE_DATA_SET_NAME);
		bm.bind(emptyStringAsNull, getInput(), BigqueryPackage.Literals.DATA_UPDATOR__EMPTY_STRING_AS_NULL);
		// Skip invalid rows and merge data are bound straight to their check boxes, with no
		// attribute binding field around them; the other settings go through one.
		bm.bind(skipInvalidRowsBox, getInput(), 
				  BigqueryPackage.Literals.DATA_UPDATOR__SKIP_INVALID_ROWS);
		
		getBindingManager().bind(mergeDataCheckBox, getInput(), BigqueryPackage.Literals.DATA_UPDATOR__MERGE_DATA);
		getBindingManager().bind(mergeOnColumnABF, getInput() , BigqueryPackage.Literals.DATA_UPDATOR__MERGE_ON);
		getBindingManager().bind(stagingTableABF, getInput() , BigqueryPackage.Literals.DATA_UPDATOR__STAGING_TABLE);
		
	}
	

	@Override
	protected Composite doCreateControl(final Composite root) {
		// The composite switches to a two-column grid with unequal column widths, and each label
		// below is created just before the control that goes with it.
		comp = BWFieldFactory.getInstance().createComposite(root, 1);
		comp.setLayout(new GridLayout(2, false));
		// A minimum of 1 means a batch size of 0 or less cannot be entered in the spinner; the
		// maximum is the largest int value.
		batchSizeSpinner = BWFieldFactory.getInstance().createSpinner(comp, 1, SWT.BORDER);
		batchSizeSpinner.setMinimum(1);
		batchSizeSpinner.setMaximum(Integer.MAX_VALUE);
		
		BWFieldFactory.getInstance().createLabel(comp, Messages.DataUpdator_batchSize,false);
		// Wraps the spinner in an integer-typed binding field; initBindings binds this wrapper,
		// not the spinner itself.
		batchSize = BWFieldFactory.getInstance().createAttributeBindingField(comp, batchSizeSpinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);
		
		BWFieldFactory bwFieldFactory = BWFieldFactory.getInstance();
		
		bwFieldFactory.createLabel(comp, Messages.DataUpdator_overrideDataSetName, false);
		overrideDataSetNameText = bwFieldFactory.createTextBox(comp);
		overrideDataSetNameABF = bwFieldFactory.createAttributeBindingField (comp, overrideDataSetNameText,PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		
		// Skip invalid rows
		skipInvalidRowsLabel = bwFieldFactory.createLabel(comp, Messages.DataUpdator_skipInvalidRows,false);
		// Unlike the other check box settings, this one gets no attribute binding field.
		skipInvalidRowsBox = BWFieldFactory.getInstance().createCheckBox(comp);
		
		BWFieldFactory.getInstance().createLabel(comp, Messages.DataUpdator_emptyStringAsNull,false);
		emptyStringAsNullCheckBox = BWFieldFactory.getInstance().createCheckBox(comp);		
		emptyStringAsNull = BWFieldFactory.getInstance().createAttributeBindingField(comp, emptyStringAsNullCheckBox,PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE, true);
		
		
		// Merge data
		mergeDataLabel = bwFieldFactory.createLabel(comp, Messages.DataUpdator_mergeCheckBox,false);
		mergeDataCheckBox = BWFieldFactory.getInstance().createCheckBox(comp);
		
		mergeOnColumnLabel = bwFieldFactory.createLabel(comp, Messages.DataUpdator_mergeOnColumn,false);
		// Merge-on column and staging table are free text fields, each wrapped as a string binding
		// field like the data set name.
		mergeOnColumnText = bwFieldFactory.createTextBox(comp);
		mergeOnColumnABF = bwFieldFactory.createAttributeBindingField(comp, mergeOnColumnText, PropertyTypeQnameConstants.STRING_PRIMITIVE,true);

		stagingTableLabel = bwFieldFactory.createLabel(comp, Messages.DataUpdator_stagingTable,false);
		stagingTableText = bwFieldFactory.createTextBox(comp);
		stagingTableABF = bwFieldFactory.createAttributeBindingField(comp, stagingTableText, PropertyTypeQnameConstants.STRING_PRIMITIVE,true);
		return comp;
	}

	@Override
	protected Class<?> getModelClass() {
		return DataUpdator.class;
	}
	
	/**
	 * Posts the resize with asyncExec, so it runs later on the UI thread; it is skipped when the
	 * composite or its display is null. Any exception raised while posting is ignored.
	 */
	protected void refreshScrollbar() {
		try {
			if(comp != null && comp.getDisplay() != null) {
				comp.getDisplay().asyncExec(new Runnable() {
				  @Override
					public void run() {
				    TabbedPropertySheetPage propertySheetPage = DataUpdatorAdvancedSection.this.getPropertySheetPage();
				    if(propertySheetPage != null) {
				      propertySheetPage.resizeScrolledComposite();
				    }
				  }
				});
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * A true argument disables the override data set name field and false enables it again.
	 */
	private void updateEnability(boolean visibility) {
		if(visibility) {
			overrideDataSetNameABF.setEnabled(false);
		} else {
			overrideDataSetNameABF.setEnabled(true);
		}
	}
}
