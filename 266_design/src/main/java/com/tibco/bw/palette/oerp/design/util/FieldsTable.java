/*
 * A check-box dialog for choosing field names, which keeps its input and output in static fields
 * shared by every instance. Callers pass the field list and the already-chosen names through
 * setValues before opening it, and read the comma-joined answer through getResult after it closes.
 * When the dialog opens, the table is filled from the field list and the already-chosen names are
 * pre-checked. OK stores the checked names. Cancel or closing the window restores the names that
 * were passed in.
 */
package com.tibco.bw.palette.oerp.design.util;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

public class FieldsTable extends Dialog {
	
	private TabFolder tabFolder;
	private static Table TABLE;
	private static String[] fieldsArray;
	/**
	 * Names that start out checked; Cancel and close() rebuild RESULT from this array.
	 */
	private static String[] SELED;
	/**
	 * Comma-joined output, reset to empty each time the dialog area is built.
	 */
	private static String RESULT;
	

public FieldsTable(Shell parentShell) {
	super(parentShell);
}

public static String getResult()
{
return RESULT;
}

/**
 * Must be called before the dialog opens; createTable reads fields.length and throws if it is
 * null.
 */
public static void setValues(String[] fields,String[] seled){
	fieldsArray=fields;
	SELED=seled;
}

protected Control createDialogArea(Composite parent) {
	Composite composite = (Composite) super.createDialogArea(parent);
	composite.getShell().setText("Fields Selector");
	RESULT="";
	createTabFolder(composite);
	return composite;
}

private void createTabFolder(Composite composite){
	composite.setLayout(new FillLayout());
	tabFolder = new TabFolder(composite, SWT.CENTER);
	TabItem scriptItem = new TabItem(tabFolder, SWT.CENTER);
	scriptItem.setText("Fields");
	TABLE=createTable(tabFolder,fieldsArray);
	scriptItem.setControl(TABLE);
	// Each preselected name checks only the first row whose text equals it; names that are not in
	// the field list are ignored.
	if(SELED!=null&&SELED.length>0){
	for(int i=0;i<SELED.length;i++){
		int count=TABLE.getItemCount();
		String[] fields=fieldsArray;
		for(int j=0;j<count;j++){
			if(SELED[i]!=null&&SELED[i].equals(fields[j])){
				TABLE.getItem(j).setChecked(true);
				break;
			}
		}
	}
	}
}

protected void buttonPressed(int buttonId){
	super.buttonPressed(buttonId);
	// The negative ids are the custom buttons made in initializeBounds, so the base Dialog
	// handling does nothing for them.
	if (buttonId == -1) {
		if(TABLE.isVisible()){
			int count=TABLE.getItemCount();
	    	for (int j=0; j<count;j++){
			TableItem item=TABLE.getItem(j);
			item.setChecked(true);
	    	}
	    	
		}
	}else if(buttonId == -2){
		if(TABLE.isVisible()){
			int count=TABLE.getItemCount();
	    	for (int j=0; j<count;j++){
			TableItem item=TABLE.getItem(j);
			item.setChecked(false);
	    	}
		}
	}else if (buttonId== -3){
		RESULT="";
		String selectedString=getSelected(TABLE,fieldsArray);
		if(selectedString!=null&&selectedString.length()>0){
			// Appending a comma and then stripping it leaves RESULT equal to the selection, for
			// example "a,b".
			RESULT=RESULT+getSelected(TABLE,fieldsArray)+",";
		}
		if(RESULT!=null&&RESULT.length()>0){
			RESULT=RESULT.substring(0,RESULT.length()-1);//去除最后的逗号
		}
		// Calls Dialog.close directly, so the overridden close() does not overwrite the OK result
		// with the preselected names.
		super.close();
	}else if(buttonId==1){
		//cancel按钮
		if(SELED!=null&&SELED.length>0){
		RESULT="";
		for(int i=0;i<SELED.length;i++){
			RESULT+=","+SELED[i];
		}
		RESULT=RESULT.substring(1);
		}
		super.close();
	}
}
/**
 * Joins the checked rows with commas; row j maps to fields[j], because createTable adds one row
 * per field in array order.
 */
private String getSelected(Table table,String[] fields){
   String selected="";
	int count=table.getItemCount();
	for(int j=0;j<count;j++){
		TableItem item=table.getItem(j);
		if(item.getChecked()){
			selected+=fields[j]+",";
		}	
	}
	if(selected!=null&&selected.length()>0){
		selected=selected.substring(0,selected.length()-1);
	}
	return selected;

}

private Table createTable(Composite scriptComposite,String[] name){
	Table table = new Table(scriptComposite, (SWT.FULL_SELECTION |SWT.CHECK|SWT.BORDER | SWT.V_SCROLL | SWT.SINGLE));
	table.setHeaderVisible(true);     //显示表头
	table.setLinesVisible(true);      //显示表格线
	String[] tableHeader={"Select","Fields"};
	for (int i = 0; i <tableHeader.length; i++) {
		TableColumn tableColumn = new TableColumn(table, SWT.NONE);
		tableColumn.setText(tableHeader[i]);
		tableColumn.setResizable(true);                  //该列是否能调整列宽
		tableColumn.setMoveable(true);                 //该列顺序是否可以拖动
	}
	for (int i = 0; i <name.length; i++) {
		TableItem  item = new TableItem(table, SWT.NONE);
		item.setText(new String[]{"",name[i]});
	}
	for (int i = 0, len = tableHeader.length; i < len; i++) {	
		table.getColumn(i).pack();
		// Splits 474 pixels evenly between the two columns, giving 237 each.
		table.getColumn(i).setWidth(474/table.getColumns().length);
	}
	return table;
}

/**
 * Adds the four buttons here through super.createButton, because the override below returns null
 * and so the default OK and Cancel buttons are never created.
 */
protected void initializeBounds() {
		super.createButton((Composite)getButtonBar(), -1, "Select All", false);
		super.createButton((Composite)getButtonBar(), -2, "DeSelect All", false);
		super.createButton((Composite)getButtonBar(), -3, "OK", false);
		super.createButton((Composite)getButtonBar(), 1, "Cancel", false);
	 	super.initializeBounds();
	 }

	 protected Button createButton(Composite parent, int id, String label,
	   boolean defaultButton) {
	  return null;
	 }
	 
	 @Override
	 protected Point getInitialSize() {
		 return new Point(510, 800);
	 }
	 
	 
public int getSelectedTabIndex(){
	return tabFolder.getSelectionIndex();
}
@Override
public boolean close() {
	if(SELED!=null&&SELED.length>0){
	RESULT="";
	for(int i=0;i<SELED.length;i++){
		RESULT+=","+SELED[i];
	}
	RESULT=RESULT.substring(1);
	}
	return super.close();
}

protected boolean isResizable() {
    return true;
}
}
