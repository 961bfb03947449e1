/*
 * Builds the General property tab of the bulk data loader: connection shared resource, source,
 * file type and source URI, plus a hidden text box. The file type choices follow the source combo:
 * GCS gives CSV, JSON, AVRO, PARQUET and ORC, and Drive gives Google Sheets. doCreateControl
 * builds the widgets with the GCS types as the default, initBindings ties them to the
 * BulkDataLoader model, and postInitBindings then checks the connection without a warning and
 * picks the file type list from the bound source. A click on the connection field's button repeats
 * that check with a warning.
 */
package com.tibco.bw.palette.bigquery.design.bulkdataloader;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.bigquery.design.BigQueryConstants;
import com.tibco.bw.palette.bigquery.design.Messages;
import com.tibco.bw.palette.bigquery.model.bigquery.BigqueryPackage;
import com.tibco.bw.palette.bigquery.model.bigquery.BulkDataLoader;

import org.apache.commons.lang.StringUtils;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class BulkDataLoaderGeneralSection extends AbstractBWTransactionalSection {
	/**
	 * Stays null until doCreateControl runs, so both binding methods rely on the control having
	 * been built first.
	 */
	private PropertyField connectionReference = null;
	private Composite parent;
	/**
	 * Hidden text box; the shown code only ever clears it, when the connection check fails.
	 */
	private Text uniqueIdValue;
	private Button browserButton;
	private Button clearButton;

	private Label fileTypeLabel;
	private CustomComboViewer fileTypesCombo;

	private Label sourceLabel;
	private Text sourceText;
	private CustomComboViewer sourceCombo;
	private Label sourceUriLabel;
	private Text sourceUriText;
	private AttributeBindingField sourceUriABF;
	
	@Override
	protected void initBindings() {
		getBindingManager().bind(connectionReference, BigqueryPackage.Literals.GBQ_PLUGIN__CONNECTION_REFERENCE, getInput(), 
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		getBindingManager().bindCustomViewer(sourceCombo, getInput(), BigqueryPackage.Literals.BULK_DATA_LOADER__SOURCE);
		getBindingManager().bindCustomViewer(fileTypesCombo, getInput(), BigqueryPackage.Literals.BULK_DATA_LOADER__FILE_TYPES);
		getBindingManager().bind(sourceUriABF, getInput(), BigqueryPackage.Literals.BULK_DATA_LOADER__SOURCE_URI);
	}

	@Override
	public void postInitBindings() {
		// Checks without a warning because this runs while the tab is filled, not on a user
		// action; a null field value skips the check.
		if (connectionReference.getData() != null) {
			updateConnResourceSection(false);
		}
		
		sourceCombo.setInput(BigQueryConstants.SOURCE_OPTIONS);

		// Fill in fileTypes based on source
		if (sourceCombo.getControl().getText().equalsIgnoreCase(BigQueryConstants.GCS)) {
			// For example, a stored source of "gcs - google cloud storage" still matches because
			// case is ignored; an empty or unknown source keeps the GCS default set in
			// doCreateControl.
			fileTypesCombo.setInput(BigQueryConstants.FILE_TYPE_OPTIONS_GCS);	
		}
		else if (sourceCombo.getControl().getText().equalsIgnoreCase(BigQueryConstants.DRIVE)) {
			fileTypesCombo.setInput(BigQueryConstants.FILE_TYPE_OPTIONS_DRIVE);
		}
	}
	
	@Override
	protected Composite doCreateControl(Composite root) {
		parent = BWFieldFactory.getInstance().createComposite(root, 2);
		BWFieldFactory bwFieldFactory = BWFieldFactory.getInstance();

		// ---- Connection Reference
		bwFieldFactory.createLabel(parent, Messages.GBQPlugin_RESOURCE_LABEL, true);
		// The QName passed here is the BigQuery connection shared-resource type.
		connectionReference = bwFieldFactory.createPropertyField(parent, "Property", BigQueryConstants.QNAME_SHAREDRESOURCE);
		// Establish the connection prefix
		connectionReference.setDefaultPropertyPrefix("bigqueryconnection");
		
		if (connectionReference != null) {

			// Takes the field's seventh child widget and casts it to a Button; clicking it reruns
			// the connection check with warnings shown.
			Button button = (Button) connectionReference.getChildren()[6];
			button.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent event) {

					updateConnResourceSection(true);

				}
			});
		}
		
		// ---- Source
		
		sourceLabel = bwFieldFactory.createLabel(parent, Messages.BulkDataLoader_source, true);
		sourceCombo = bwFieldFactory.createComboViewer(parent);
		sourceCombo.setContentProvider(new ArrayContentProvider());
		
		sourceCombo.setInput(BigQueryConstants.SOURCE_OPTIONS);
	
		// ---- File Type
		
		fileTypeLabel = bwFieldFactory.createLabel(parent, Messages.BulkDataLoader_FileType, true);
		fileTypesCombo = bwFieldFactory.createComboViewer(parent);
		fileTypesCombo.setContentProvider(new ArrayContentProvider());

		// Default to the GCS file types; switched when the source changes
		fileTypesCombo.setInput(BigQueryConstants.FILE_TYPE_OPTIONS_GCS);

		// Swaps the file type choices when the user picks a source; text matching neither constant
		// keeps the current list.
		sourceCombo.addSelectionChangedListener(new ISelectionChangedListener() {
			@Override
			public void selectionChanged(SelectionChangedEvent e) {
				if (e.getSource() == sourceCombo && sourceCombo.getControl().getText().equalsIgnoreCase(BigQueryConstants.GCS)) {
					fileTypesCombo.setInput(BigQueryConstants.FILE_TYPE_OPTIONS_GCS);
				}
				else if (e.getSource() == sourceCombo && sourceCombo.getControl().getText().equalsIgnoreCase(BigQueryConstants.DRIVE)) {
					fileTypesCombo.setInput(BigQueryConstants.FILE_TYPE_OPTIONS_DRIVE);
				}
			}
		});
		
		// ---- Source URI
		sourceUriLabel = bwFieldFactory.createLabel(parent, Messages.BulkDataLoader_sourceUri, true);
		sourceUriText = bwFieldFactory.createTextBox(parent);		
		
		sourceUriABF = bwFieldFactory.createAttributeBindingField(parent, sourceUriText, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		// An empty label takes one grid cell ahead of the hidden text box.
		new Label(parent, SWT.NONE);

		uniqueIdValue = bwFieldFactory.createTextBox(parent);
		uniqueIdValue.setVisible(false);
		return parent;
	}

	/**
	 * Clears the hidden box, and warns if asked, when the activity has no connection reference or
	 * the named property is missing or has an empty default. For example, a reference to a
	 * property whose default is "" counts as missing, but any non-empty default leaves the box
	 * untouched. warn is false during setup and true after a button click.
	 */
	private void updateConnResourceSection(boolean warn) {
		BulkDataLoader bulkLoader = (BulkDataLoader)getInput();
		if (StringUtils.isEmpty(bulkLoader.getConnectionReference())) {
			if (warn) {
				MessageDialog.openWarning(Display.getCurrent().getActiveShell(), "Sharedresource Warning", "Removing Schema Resource will also remove the selected DataUpdator Service.");
			}
			uniqueIdValue.setText("");
		} else {
			String sr = bulkLoader.getConnectionReference();
			// Looks up, on the activity's model, the process property named by the reference.
			ProcessProperty srPropety = ModelHelper.INSTANCE.getProperty(bulkLoader,sr);
			if (srPropety == null || StringUtils.isEmpty(srPropety.getDefaultValue())) {
				if (warn) {
					MessageDialog.openWarning(Display.getCurrent().getActiveShell(), "Sharedresource Warning", "Removing Schema Resource will also remove the selected DataUpdator Service.");
				}
				uniqueIdValue.setText("");
			}
		}
	}

	@Override
	protected Class<?> getModelClass() {
		return BulkDataLoader.class;
	}
}
