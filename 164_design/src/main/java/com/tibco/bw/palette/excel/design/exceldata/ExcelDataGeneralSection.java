/*
 * Builds the property panel for the Excel data activity and keeps its visible rows in step with
 * the chosen operation. doCreateControl creates the widgets in a two-column composite;
 * initBindings then ties each widget to its model attribute and applies the visibility rules once
 * for the stored operation. Changing the operation later hides or shows the mode, formula-handling
 * and create-new-file rows, resets the mode and formula combos, and lays the panel out again.
 * Every visibility check matches the selection string, which is the operation name in square
 * brackets.
 */
package com.tibco.bw.palette.excel.design.exceldata;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.DirectoryPickerField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.excel.design.utils.SectionUIUtils;
import com.tibco.bw.palette.excel.model.constants.ExcelDataOperations;
import com.tibco.bw.palette.excel.model.constants.ExcelPaletteConstants;
import com.tibco.bw.palette.excel.model.excel.ExcelData;
import com.tibco.bw.palette.excel.model.excel.ExcelPackage;
import com.tibco.bw.palette.excel.model.utils.Messages;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * The Class ExcelDataGeneralSection.
 */
public class ExcelDataGeneralSection extends AbstractBWTransactionalSection {
	
	private CustomComboViewer operationType; //operationType
	private CustomComboViewer chooseMode;	//chooseMode
	private Label modeLabel;
	private Label formulaHandleTypeLabel; //formula handle property
	private CustomComboViewer chooseFormulaHandleType;
	private Label isCreateNewFileLabel; //isCreateNewFile
	private Button isCreateNewFileButton;
	
	private Label isAcceptProcessDataLabel; //isAcceptProcessData
	private Button isAcceptProcessDataButton;

	
	private Group createNewFileGroup;// create file
	private DirectoryPickerField outputExcelDir;	//chooseDirectory
	private AttributeBindingField outputExcelDirABF;
	
	private Text outputExcelNamePrefix;           //fileName Prefix
	private AttributeBindingField outputExcelNameABF;
	
	
	/**
	 * Mode choices; every operation change resets the mode combo to the first entry, "Basic".
	 */
	private String[] modeArray = {"Basic", "Advanced"};
	/**
	 * Formula-handling choices; the first entry is a single space, used as the blank value the
	 * combo is reset to on every operation change.
	 */
	private String [] readRowsFormulaEvalStyle = {" ","Evaluate","Keep"};
	/**
	 * Compared by equals with the bracketed selection text, so an entry matches only if it has
	 * that same form.
	 */
	private String[] actionsNeedingMode = ExcelDataOperations.getActionsNeedingMode();
	
	private String[] actionsNeedingCreateNewFile = ExcelDataOperations.getActionsNeedingCreateNewFile();
	
	/**
	 * The composite built by doCreateControl, not the one passed in; refreshUI lays out this
	 * composite and up to two of its ancestors.
	 */
	private Composite parent;

	@Override
	protected Class<?> getModelClass() {
		return ExcelData.class;
	}

	@Override
	public boolean select(Object toTest) {
		// The section appears only for selections that adapt to an ExcelData model object.
		if (toTest instanceof IAdaptable) {
			final Object value = ((IAdaptable) toTest).getAdapter(ExcelData.class);
			if (value instanceof ExcelData) {
				return true;
			}
		}
		return false;
	}

	@Override
	protected void initBindings() {
		// doSet only delegates, so this behaves like a plain strategy; one instance is shared by
		// all three combo bindings.
		UpdateValueStrategy targetToModelCreateInstance = new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(IObservableValue observableValue, Object value) {
				return super.doSet(observableValue, value);
			}
		};
		
		getBindingManager().bindCustomViewer(this.operationType,
				getInput(), ExcelPackage.Literals.EXCEL_DATA__OPERATION_TYPE,
				targetToModelCreateInstance, null);
		getBindingManager().bindCustomViewer(this.chooseMode,
				getInput(), ExcelPackage.Literals.EXCEL_DATA__CHOOSE_MODE,
				targetToModelCreateInstance, null);
		
		getBindingManager().bindCustomViewer(this.chooseFormulaHandleType,
				getInput(), ExcelPackage.Literals.EXCEL_DATA__FORMULA_HANDLE_TYPE,
				targetToModelCreateInstance, null);
		
		
		getBindingManager().bind(this.isCreateNewFileButton,
				getInput(), ExcelPackage.Literals.EXCEL_DATA__IS_CREATE_NEW_FILE);
		getBindingManager().bind(this.isAcceptProcessDataButton,
				getInput(), ExcelPackage.Literals.EXCEL_DATA__IS_ACCEPT_PROCESS_DATA);
		
		
		getBindingManager().bind(this.outputExcelDirABF,
				getInput(), ExcelPackage.Literals.EXCEL_DATA__FILE_DIRECTORY);
		
		getBindingManager().bind(this.outputExcelNameABF,
				getInput(), ExcelPackage.Literals.EXCEL_DATA__FILE_NAME);
		

		// The combo text lacks the brackets that the selection's string form has, so they are
		// added to match what the listener compares, e.g. "Read_Rows" becomes "[Read_Rows]". The
		// formula-handling row and the layout exclusion of the create-new-file row are not updated
		// here; only the operation listener changes them.
		this.updateVisibilityOfModeField("["+ operationType.getControl().getText()+"]");
		this.updateVisibilityOfIsCreateFileByOpeation("["+ operationType.getControl().getText()+"]");
		this.refreshUI();	
	}
	
	
	/*
	 * re-layout the section and its parent composites
	 * */
	public void refreshUI(){
		// Walks up at most three levels, stopping at the first null, so rows whose exclude flag
		// changed give up or regain their space.
		if (parent != null){
			parent.layout();
			if (parent.getParent() != null){
				parent.getParent().layout();
				if (parent.getParent().getParent() != null){
					parent.getParent().getParent().layout();
				}
			}
		}
	}
	
	@Override
	protected Composite doCreateControl(Composite parent) {
			
		// Two columns: each row is a label followed by its control.
		this.parent = BWFieldFactory.getInstance().createComposite(parent, 2);
		
		// Operation Type
		BWFieldFactory.getInstance().createLabel(this.parent, Messages.EXCELDATA_OPERATIONTYPE ,true);
		this.operationType = BWFieldFactory.getInstance().createComboViewer(this.parent);
		this.operationType.setContentProvider(new ArrayContentProvider());
		this.operationType.setInput(ExcelPaletteConstants.EXCELDATA_OPERATION_OPTIONS);
		this.operationType.addSelectionChangedListener(new ISelectionChangedListener() {
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				// The string form of the selection, e.g. "[Create_Rows]", is what every visibility
				// method compares against.
				String selection = event.getSelection().toString();
				updateVisibilityOfModeField(selection);
				updateVisibilityOfFormulaHandleField(selection);
				updateVisibilityOfAcceptProcessDataField(selection);
				
				// reset 
				chooseMode.setSelection(new StructuredSelection(modeArray[0]));
				chooseFormulaHandleType.setSelection(new StructuredSelection(readRowsFormulaEvalStyle[0]));
				
				// reset the create new file option
				if(isSelectCreateSheetOrCreateRow(selection)){
					isCreateNewFileButton.setSelection(false);
				}
				updateVisibilityOfIsCreateFileByOpeation(selection);
				// setSelection raises no SWT event, so the box's listener is fired by hand to
				// bring the file group in line with the box. Both branches above untick the box,
				// so after any operation change the group ends disabled.
				isCreateNewFileButton.notifyListeners(SWT.Selection, new Event());
				
				refreshUI();
			}
			
		});
		
		
		//choose mode
		this.modeLabel = BWFieldFactory.getInstance().createLabel(this.parent, Messages.EXCELDATA_CHOOSEMODE, true);
		this.modeLabel.setVisible(false);
		this.chooseMode = BWFieldFactory.getInstance().createComboViewer(this.parent);
		this.chooseMode.setContentProvider(new ArrayContentProvider());
		this.chooseMode.setInput(this.modeArray);
		this.chooseMode.getControl().setVisible(false);
		this.chooseMode.addSelectionChangedListener(new ISelectionChangedListener() {
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
			}
		});
	
		
		this.formulaHandleTypeLabel = BWFieldFactory.getInstance().createLabel(this.parent, Messages.EXCELDATA_FORMULA_HANDLE_TYPE, true);
		this.chooseFormulaHandleType = BWFieldFactory.getInstance().createComboViewer(this.parent);
		this.chooseFormulaHandleType.setContentProvider(new ArrayContentProvider());
		this.chooseFormulaHandleType.setInput(this.readRowsFormulaEvalStyle);
		this.chooseFormulaHandleType.getControl().setVisible(false);
		this.chooseFormulaHandleType.addSelectionChangedListener(new ISelectionChangedListener() {
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
			}
		});

		this.isCreateNewFileLabel = BWFieldFactory.getInstance().createLabel(this.parent, Messages.EXCELDATA_IF_CREATE_NEW_FILE, true);
		this.isCreateNewFileButton = BWFieldFactory.getInstance().createCheckBox(this.parent);
		this.isCreateNewFileButton.addSelectionListener(new SelectionListener(){

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
			}

			@Override
			public void widgetSelected(SelectionEvent e) {
				Button btn = (Button) e.getSource();
				// Ticking clears the directory and name texts and then enables the group;
				// unticking disables the group and keeps the texts.
				updateVisibilityOfIsCreateFile(btn.getSelection());
				refreshUI();
			}
			
		});
		
		this.isAcceptProcessDataLabel = BWFieldFactory.getInstance().createLabel(this.parent, Messages.EXCELDATA_IF_ACCEPT_PROCESS_DATA, true);
		this.isAcceptProcessDataButton = BWFieldFactory.getInstance().createCheckBox(this.parent);
		this.isAcceptProcessDataButton.addSelectionListener(new SelectionListener(){
			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
			}
			@Override
			public void widgetSelected(SelectionEvent e) {
			}
		});
		
		
		// create new file group
		this.createNewFileGroup = SectionUIUtils.createGroup(null, this.parent);
		BWFieldFactory.getInstance().createLabel(this.createNewFileGroup,Messages.EXCELDATA_CHOOSEDIRECTORY , false);
		this.outputExcelDir = BWFieldFactory.getInstance().createDirectoryPickerField(this.createNewFileGroup, Messages.EXCELDATA_CHOOSEDIRECTORY);
		// The binding field wraps the directory picker; initBindings binds this wrapper, not the
		// picker, to the file directory attribute.
		this.outputExcelDirABF = BWFieldFactory.getInstance().createAttributeBindingField(createNewFileGroup,outputExcelDir, PropertyTypeQnameConstants.STRING_PRIMITIVE,true);
		
		BWFieldFactory.getInstance().createLabel(this.createNewFileGroup, Messages.EXCELDATA_FILENAME ,false);
		this.outputExcelNamePrefix = BWFieldFactory.getInstance().createTextBox(this.createNewFileGroup);
		// Likewise the name text is bound to the file name attribute through this wrapper.
		this.outputExcelNameABF = BWFieldFactory.getInstance().createAttributeBindingField(createNewFileGroup, outputExcelNamePrefix,PropertyTypeQnameConstants.STRING_PRIMITIVE,true);
		
		return this.parent;
	}
	
	/**
	 * Only empties the two texts and leaves the enabled state alone; the null checks let it run
	 * before the fields exist.
	 */
	private void disableCreateNewFileGroup(){
		if(this.outputExcelDir != null){
			Text text = this.outputExcelDir.getTextField();
			if(text!=null){
				text.setText("");
			}
		}
		if(this.outputExcelNamePrefix != null){
			this.outputExcelNamePrefix.setText("");
		}
	}
	
	/**
	 * Sets the box and the group's enabled state to the same value, keeping them in step.
	 */
	private void showCreateNewFileGroup(boolean show){
		this.isCreateNewFileButton.setSelection(show);
		SectionUIUtils.enableGroup(this.createNewFileGroup,show);
	}
	
	/**
	 * If the operation needs Mode field
	 * */
	private void updateVisibilityOfModeField(String selection){
		// A hidden control still takes its grid cell unless GridData.exclude is set, so each
		// branch sets visibility and exclude together. The loop stops at the first match; with no
		// match both controls are hidden and excluded.
		boolean match = false;
		for (int i = 0; i< this.actionsNeedingMode.length; i++){
			if(selection.equals(actionsNeedingMode[i])){
				this.modeLabel.setVisible(true);
				this.chooseMode.getControl().setVisible(true);
				GridData modeLabelGd = (GridData)this.modeLabel.getLayoutData();
				modeLabelGd.exclude = false;
				GridData chooseModeGd = (GridData)this.chooseMode.getControl().getLayoutData();					
				chooseModeGd.exclude = false;
				match = true;
				break;
			}
		}
		//hide the fields if not 
		if(!match){
			this.modeLabel.setVisible(false);
			this.chooseMode.getControl().setVisible(false);
			GridData modeLabelGd = (GridData)this.modeLabel.getLayoutData();
			modeLabelGd.exclude = true;
			GridData chooseModeGd = (GridData)this.chooseMode.getControl().getLayoutData();					
			chooseModeGd.exclude = true;
		}
				
	}
	
	
	/**
	 * If the operation needs formula handle field
	 * */
	private void updateVisibilityOfFormulaHandleField(String selection){
		// Only Read_Rows shows the formula row: "[Read_Rows]" shows it, "[Update_Rows]" hides it.
		String readRowsName= "[" + ExcelDataOperations.Read_Rows.name() + "]";
		if(selection.equals(readRowsName)){
			this.formulaHandleTypeLabel.setVisible(true);
			this.chooseFormulaHandleType.getControl().setVisible(true);
			GridData formulaLabelGd = (GridData)this.formulaHandleTypeLabel.getLayoutData();
			formulaLabelGd.exclude = false;
			GridData formulaHandleGd = (GridData)this.chooseFormulaHandleType.getControl().getLayoutData();					
			formulaHandleGd.exclude = false;
		}else{
			this.formulaHandleTypeLabel.setVisible(false);
			this.chooseFormulaHandleType.getControl().setVisible(false);
			GridData formulaLabelGd = (GridData)this.formulaHandleTypeLabel.getLayoutData();
			formulaLabelGd.exclude = true;
			GridData formulaHandleGd = (GridData)this.chooseFormulaHandleType.getControl().getLayoutData();					
			formulaHandleGd.exclude = true;
		}
		
	}
	
	/**
	 * Excludes or includes the create new file field in the layout depending on the operation
	 * */
	private void updateVisibilityOfAcceptProcessDataField(String selection){
		//Read_Rows Delete_Sheets Delete_Rows Update_Rows
		String readRowsName= "[" + ExcelDataOperations.Read_Rows.name() + "]";
		String deleteSheetsName= "[" + ExcelDataOperations.Delete_Sheets.name() + "]";
		String deleteRowsName= "[" + ExcelDataOperations.Delete_Rows.name() + "]";
		String updateRowsName= "[" + ExcelDataOperations.Update_Rows.name() + "]";
		
		//Create_Sheets Create_Rows 
		String createSheetName = "[" + ExcelDataOperations.Create_Sheets.name() + "]";
		String createRowsName = "[" + ExcelDataOperations.Create_Rows.name() + "]";
		
		// Only the layout exclusion of the create-new-file row changes here; its visibility is set
		// by the other create-file methods. A selection outside both groups leaves the exclude
		// flags as they were.
		if(selection.equals(readRowsName)||selection.equals(deleteSheetsName)
				||selection.equals(deleteRowsName)||selection.equals(updateRowsName)){
			
			// Unlike the button's layout data, the label's layout data is not null-checked.
			GridData modeLabelGd = (GridData)this.isCreateNewFileLabel.getLayoutData();
			modeLabelGd.exclude = true;
			GridData chooseModeGd = (GridData)this.isCreateNewFileButton.getLayoutData();
			if(chooseModeGd != null){
				chooseModeGd.exclude = true;
			}
			
		}else if(selection.equals(createSheetName)||selection.equals(createRowsName)){
			
			GridData modeLabelGd = (GridData)this.isCreateNewFileLabel.getLayoutData();
			modeLabelGd.exclude = false;
			GridData chooseModeGd = (GridData)this.isCreateNewFileButton.getLayoutData();					
			if(chooseModeGd != null){
				chooseModeGd.exclude = false;
			}
		}
		
	}
	
	
	/**
	 * Besides answering the test, a match makes the create-new-file row visible; no match leaves
	 * visibility untouched, so callers rely on the else branch of
	 * updateVisibilityOfIsCreateFileByOpeation to hide it.
	 */
	private boolean isSelectCreateSheetOrCreateRow(String selection){
		
		boolean matchIsCreateFile = false;
		for(int i =0; i<this.actionsNeedingCreateNewFile.length; i++){
			if(selection.equals(actionsNeedingCreateNewFile[i])){
				this.isCreateNewFileLabel.setVisible(true);
				this.isCreateNewFileButton.setVisible(true);
				matchIsCreateFile = true;
				break;
			}
		}
		return matchIsCreateFile;
	}
		
	
	/**
	 * If the operation needs create file field
	 * when operation is create sheet or create row, show it
	 * */
	private void updateVisibilityOfIsCreateFileByOpeation(String selection){
		
		boolean matchIsCreateFile =isSelectCreateSheetOrCreateRow(selection);
		
		// For create operations the group's enabled state follows the box: ticked enables it,
		// unticked disables it.
		if(matchIsCreateFile){

			if(this.isCreateNewFileButton.getSelection()){
				SectionUIUtils.enableGroup(this.createNewFileGroup,true);
			}else{
				SectionUIUtils.enableGroup(this.createNewFileGroup,false);
			}
			
		}else{
			// Other operations hide the row, untick the box and disable the group, so no file
			// options stay active for them.
			this.isCreateNewFileLabel.setVisible(false);
			this.isCreateNewFileButton.setVisible(false);
			this.isCreateNewFileButton.setSelection(false);
			SectionUIUtils.enableGroup(this.createNewFileGroup,false);
		}
	}	
	
	
	private void updateVisibilityOfIsCreateFile(boolean selected){
		// Clearing before enabling means a newly ticked box always starts with empty directory and
		// name fields.
		if(selected){
			this.disableCreateNewFileGroup();
		}
		showCreateNewFileGroup(selected);
		return;
	}

}
