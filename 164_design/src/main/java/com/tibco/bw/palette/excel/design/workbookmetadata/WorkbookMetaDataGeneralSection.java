/*
 * Builds the General property section for the workbook metadata activity and binds its widgets to
 * the WorkbookMetaData model. doCreateControl lays out a two-column composite with an operation
 * combo, filled from the constant list of metadata operations, and a checkbox for accepting
 * process data. initBindings then ties the combo to the action attribute and the checkbox to the
 * isAcceptProcessData attribute, so both widgets must already exist when it runs.
 */
package com.tibco.bw.palette.excel.design.workbookmetadata;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.excel.model.constants.ExcelPaletteConstants;
import com.tibco.bw.palette.excel.model.excel.ExcelPackage;
import com.tibco.bw.palette.excel.model.excel.WorkbookMetaData;
import com.tibco.bw.palette.excel.model.utils.Messages;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class WorkbookMetaDataGeneralSection extends
		AbstractBWTransactionalSection {

	private CustomComboViewer operation;
    private Label isAcceptProcessDataLabel;
	@Override
	protected Class<?> getModelClass() {
		return WorkbookMetaData.class;
	}

	@Override
	protected void initBindings() {
		// The combo binding uses the factory's target-to-model strategy, so a choice in the combo
		// is written into the model's action value.
		getBindingManager().bindCustomViewer(operation,
				getInput(),
				ExcelPackage.Literals.WORKBOOK_META_DATA__ACTION,
				BWFieldFactory.getInstance()
						.getPropertyTargetToModelUpdateValueStrategy(), null);
		 getBindingManager().bind(isAcceptProcessDataButton,getInput(),ExcelPackage.Literals.WORKBOOK_META_DATA__IS_ACCEPT_PROCESS_DATA);
	}

	@Override
	protected Composite doCreateControl(Composite parent) {
        Composite composite = BWFieldFactory.getInstance().createComposite(parent, 2);
        BWFieldFactory.getInstance().createLabel(composite, Messages.EXCELMETADATA_OPERATIONTYPE, true);
		 operation = BWFieldFactory.getInstance().createComboViewer(composite);
        operation.setContentProvider(new ArrayContentProvider());
		
		// The combo's items are the entries of EXCELMETADATA_OPERATION_OPTIONS, passed through the
		// array content provider.
		operation.setInput(ExcelPaletteConstants.EXCELMETADATA_OPERATION_OPTIONS);
		isAcceptProcessDataLabel = BWFieldFactory.getInstance().createLabel(composite,Messages.EXCELDATA_IF_ACCEPT_PROCESS_DATA,true);
        isAcceptProcessDataButton = BWFieldFactory.getInstance().createCheckBox(composite);
        isAcceptProcessDataButton.addSelectionListener(new SelectionListener(){

			@Override
			public void widgetDefaultSelected(SelectionEvent arg0) {
			}

			@Override
			public void widgetSelected(SelectionEvent arg0) {
			}
        	
        });

        return composite;

    }
	
	private Button isAcceptProcessDataButton;

}
