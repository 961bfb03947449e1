/*
 * Page for choosing and ordering a child table's ORDER BY columns. Available column names sit in a
 * left list, and chosen columns sit in a right table viewer whose input is a java.util.List of
 * column objects, each with a DESC flag edited through a checkbox cell. The >> and << buttons move
 * names between the two sides, and Up and Down swap neighbours in the right list. When the control
 * is built, an existing order string is parsed back into the right list. The owning wizard reads
 * the right table through getColChooseViewer to build the new order string.
 */
package com.tibco.bw.sharedresource.adbplugin.design.wizard;

import com.tibco.bw.sharedresource.adbplugin.design.AdbpluginUIPlugin;
import com.tibco.bw.sharedresource.adbplugin.design.utils.AdbServiceSectionUtil;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.TableColumnRow;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.CheckboxCellEditor;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Widget;

public class AddTableOrderByWizardPage extends WizardPage implements SelectionListener, ICellModifier{

	private List columnList;
	
	private Button rightMoveBtn;
	
	private Button leftMoveBtn;
	
	private Button upMoveBtn;
	
	private Button downMoveBtn;

	private TableViewer colChooseViewer;

	/**
	 * Column property names: index 0 is the editable DESC checkbox column and index 1 the
	 * read-only name column. The cell modifier methods compare against these entries.
	 */
	private String[] cellProperty;

	private String tabName;

	private EList<TableColumnRow> colList;
	
	private String columnOrder;
	

	/**
	 * Static, so each image is created once when the class loads and is shared by every page
	 * instance.
	 */
	private static final Image checkImage =  AdbpluginUIPlugin.getDefault().getImageRegistry().getDescriptor("5").createImage();
	
	private static final Image unCheckImage =  AdbpluginUIPlugin.getDefault().getImageRegistry().getDescriptor("6").createImage();
	
	/**
	 * Shown by the >> button when no left list entry is selected. leftMoveBox is shown by the <<,
	 * Up and Down buttons when no right table row is selected.
	 */
	private static final MessageBox rightMoveBox = AdbServiceSectionUtil.creMessageBox(new Shell(), SWT.ICON_WARNING | SWT.OK, 
																			"Select Error", "Please choose column from the left list!");
	
	private static final MessageBox leftMoveBox = AdbServiceSectionUtil.creMessageBox(new Shell(), SWT.ICON_WARNING | SWT.OK, 
																			"Select Error", "Please choose column from the right list!");
	
	
	public AddTableOrderByWizardPage(String pageName, String tabName, EList<TableColumnRow> coList, String columnOrder) {
		super(pageName);
		setDescription("Select Child Table Order By Columns From The List");
		this.tabName = tabName;
		this.colList = coList;
		this.columnOrder = columnOrder;
	}

	@Override
	public void createControl(Composite parent) {
		Composite mainComposite = new Composite(parent, SWT.NONE);
		// Three grid columns: the left group, the button column and the right group.
		mainComposite.setLayout(new GridLayout(3, false));
		//Left Column
		Group colGroup = AdbServiceSectionUtil.creGroup(mainComposite, SWT.NONE, "Select Column", 1, 2, 512);
		columnList = AdbServiceSectionUtil.creList(colGroup, SWT.V_SCROLL | SWT.H_SCROLL | SWT.BORDER |
				                                                                         SWT.SINGLE);
		
		//Button composite
		Composite btnComposite = new Composite(mainComposite, SWT.NONE);
		btnComposite.setLayout(new GridLayout(1, true));
		
		rightMoveBtn = new Button(btnComposite, SWT.NONE);
		rightMoveBtn.setText(">>");
		rightMoveBtn.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, true, true, 1, 1));
		rightMoveBtn.addSelectionListener(this);
		
		leftMoveBtn = new Button(btnComposite, SWT.NONE);
		leftMoveBtn.setText("<<");
		leftMoveBtn.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, true, true, 1, 1));
		leftMoveBtn.addSelectionListener(this);
		
		upMoveBtn = new Button(btnComposite, SWT.NONE);
		upMoveBtn.setText("Up");
		upMoveBtn.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, true, true, 1, 1));
		upMoveBtn.addSelectionListener(this);
		
		downMoveBtn = new Button(btnComposite, SWT.NONE);
		downMoveBtn.setText("Down");
		downMoveBtn.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, true, true, 1, 1));
		downMoveBtn.addSelectionListener(this);
		
		//Right Column
		Group colChooseGroup = AdbServiceSectionUtil.creGroup(mainComposite, SWT.NONE, "Check to Use DESC", 1, 2, 512);
		colChooseViewer = new TableViewer(colChooseGroup, SWT.FULL_SELECTION | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
		Table colTable = colChooseViewer.getTable();
		
		TableLayout tLayout = new TableLayout();
		TableColumn[] tcolumn = new TableColumn[2];
		CellEditor celledit[] = new CellEditor[2];
		cellProperty = new String[] {"operation",
				                     "colName"};
		// Column 0 gets a checkbox editor and weight 20, and column 1 a text editor and weight
		// 150, so the name column takes most of the width.
		for(int i = 0; i<celledit.length;i++){
			tcolumn[i] = new TableColumn(colTable, SWT.CENTER);
			tcolumn[i].setText(cellProperty[i]);
			tcolumn[i].pack();
			if(i==0){
				celledit[i] = new CheckboxCellEditor(colTable);
				tLayout.addColumnData(new ColumnWeightData(20, true));
			}else{
				celledit[i] = new TextCellEditor(colTable);
				tLayout.addColumnData(new ColumnWeightData(150, true));
			}
		}
		colTable.setLayout(tLayout);
		colTable.setLinesVisible(false);
		colTable.setHeaderVisible(false);
		colChooseViewer.setCellEditors(celledit);
		colChooseViewer.setColumnProperties(cellProperty);
		colChooseViewer.setCellModifier(this);
		colChooseViewer.setContentProvider(ArrayContentProvider.getInstance());
		colChooseViewer.setLabelProvider(new TableLabelProvider());
		
		// Order matters: the left list is filled and the viewer is given an empty list before
		// fillExistingColList, which removes names from the left list and appends to that viewer
		// list.
		fillColList();
		colChooseViewer.setInput(new ArrayList<TableColumnDao>());
		
		fillExistingColList();
		
		setControl(mainComposite);
		// The page starts incomplete. It becomes complete once a button action or a DESC toggle
		// calls setPageComplete(true).
		setPageComplete(false);
		
	}
	
	private void fillExistingColList() {
		// Parses the saved order string. For "A DESC,B" the entries are "A DESC" and "B": the
		// first loses its " DESC" suffix and is flagged, the second is not. Each name is removed
		// from the left list only if present, since SWT's List.remove(String) throws when the
		// string is absent. Each is then appended to the right list in saved order.
		if(!StringUtils.isEmpty(columnOrder)){
			String[] colList = columnOrder.split(",");
			for(int i=0;i<colList.length;i++){
				String column = colList[i];
				boolean isUsed = false;
				if(column.endsWith(" DESC")){
					column = column.substring(0, column.indexOf(" DESC"));
					isUsed = true;
				}
				if(columnList.indexOf(column) != -1) columnList.remove(column);
				TableColumnDao columnDao = new TableColumnDao(tabName, column, isUsed);
				addItemFromTree(columnDao);
			}
		}

	}

	private TableColumnDao getSelectColumn() {
		// Returns the first selected row of the right table, or null after showing the warning
		// when no row is selected.
		IStructuredSelection selection = (IStructuredSelection)colChooseViewer.getSelection();
		TableColumnDao columnDao = (TableColumnDao)selection.getFirstElement();
		if(columnDao==null){
			if(SWT.OK == leftMoveBox.open())
				return null;
		}
		return columnDao;
	}
	
	/**
	 * this method is used to fill column name to columnList
	 */
	private void fillColList() {
		for(TableColumnRow colName : colList){
			columnList.add(colName.getName());
		}
	}

	/**
	 * this method is used to add column data to right viewer list
	 */
	private void addItemFromTree(TableColumnDao columnDao) {
		((java.util.List)colChooseViewer.getInput()).add(columnDao);
		// The input list was changed directly, so the viewer must be refreshed to show the change;
		// the same holds in delItemFromTree.
		colChooseViewer.refresh();
	}
	
	/**
	 * this method is used to remove column data from right viewer list
	 */
	private void delItemFromTree(TableColumnDao columnDao) {
		((java.util.List)colChooseViewer.getInput()).remove(columnDao);
		colChooseViewer.refresh();
	}
	
	/**
	 * this method is used to change column data order
	 */
	private void replaceLoc(TableColumnDao targetDao, int targetLoc, int orgLoc) {
		// Swaps two entries of the viewer's input list. Moving up from index 2 gives targetLoc 1
		// and orgLoc 2: the entry at 1 moves to 2, and the selected entry takes index 1.
		java.util.List<TableColumnDao> colList = (java.util.List)colChooseViewer.getInput();
		TableColumnDao orgDao = colList.get(targetLoc);
		colList.set(targetLoc, targetDao);
		colList.set(orgLoc, orgDao);
		colChooseViewer.refresh();
	}
	
	public TableViewer getColChooseViewer(){
		return colChooseViewer;
	}

	@Override
	public void widgetSelected(SelectionEvent e) {
		Widget control = e.widget;
		if(control instanceof Button){
			//select one column from left list to the right
			if((Button)control==rightMoveBtn){
				// Nothing is selected in the left list, so the warning is shown and nothing moves.
				if(-1==columnList.getSelectionIndex()){
					if(SWT.OK == rightMoveBox.open())
						return;
				} else{
					// The left list is SWT.SINGLE, so the first selection is the only one. The
					// moved column starts without DESC.
					String selCol = columnList.getSelection()[0];
					columnList.remove(selCol);
					TableColumnDao columnDao = new TableColumnDao(tabName, selCol, false);
					addItemFromTree(columnDao);
				}
			} 
			//remove one column from right list to the left
			else if((Button)control==leftMoveBtn){
				TableColumnDao columnDao = getSelectColumn();
				if(columnDao!=null){
					delItemFromTree(columnDao);
					// The name returns to the end of the left list, not to its first position.
					columnList.add(columnDao.getColName());
				}
			} 
			//move one column from low order to high order
			else if((Button)control==upMoveBtn){
				TableColumnDao columnDao = getSelectColumn();
				if(columnDao!=null){
					// Up does nothing for a single row or for the top row. Otherwise the selected
					// row swaps with the one above.
					int selIndex = colChooseViewer.getTable().getSelectionIndex();
					if(1==colChooseViewer.getTable().getItemCount() || selIndex==0){
						return;
					}
					int replaceLoc = selIndex - 1;
					replaceLoc(columnDao, replaceLoc, selIndex);
				}
			} 
			//move one column from high order to low order
			else if((Button)control==downMoveBtn){
				TableColumnDao columnDao = getSelectColumn();
				if(columnDao!=null){
					// Down does nothing for a single row or for the last row. Otherwise the
					// selected row swaps with the one below.
					int selIndex = colChooseViewer.getTable().getSelectionIndex();
					if(1==colChooseViewer.getTable().getItemCount() || colChooseViewer.getTable().getItemCount()-1==selIndex){
						return;
					}
					int replaceLoc = selIndex + 1;
					replaceLoc(columnDao, replaceLoc, selIndex);
				}
			} 
		}
		// Reached after any button handling that does not return early, so the Up and Down edge
		// cases skip it.
		setPageComplete(true);
	}

	@Override
	public void widgetDefaultSelected(SelectionEvent e) {
	}

	/**
	 * Draws column 0 as a checked or unchecked image from the DESC flag, and column 1 as the
	 * column name text.
	 */
	private class TableLabelProvider implements ITableLabelProvider{

		@Override
		public Image getColumnImage(Object element, int columnIndex) {
			TableColumnDao tabElement = (TableColumnDao)element;
			if(columnIndex==0){
				return tabElement.isUsed() ? checkImage : unCheckImage;
			} else{
				return null;
			}
		}

		@Override
		public String getColumnText(Object element, int columnIndex) {
			TableColumnDao tabElement = (TableColumnDao)element;
			if(tabElement!=null){
				if(1==columnIndex){
					return tabElement.getColName();
				} else{
					return null;
				}
			}
			return null;
		}
		
		@Override
		public void addListener(ILabelProviderListener listener) {
		}

		@Override
		public void dispose() {
		}

		@Override
		public boolean isLabelProperty(Object element, String property) {
			return false;
		}

		@Override
		public void removeListener(ILabelProviderListener listener) {
		}
	}

	@Override
	public boolean canModify(Object element, String property) {
		if(property.equals(cellProperty[0])){
			return true;
		} else if(property.equals(cellProperty[1])){
			return false;
		} else{
			return false;
		}
	}

	@Override
	public Object getValue(Object element, String property) {
		// Gives the checkbox editor a Boolean for the DESC flag and the name for the name column.
		TableColumnDao colDao = (TableColumnDao)element;
		if(property.equals(cellProperty[0])){
			return colDao.isUsed();
		} else if(property.equals(cellProperty[1])){
			return colDao.getColName();
		} else{
			return null;
		}
	}

	@Override
	public void modify(Object element, String property, Object value) {
		// JFace passes the TableItem here rather than the element, so the column object is taken
		// from the item's data.
		if (element instanceof TableItem)
			element = ((TableItem)element).getData();
		TableColumnDao colEntity = (TableColumnDao)element;
		if(property.equals(cellProperty[0])){
			colEntity.setUsed((Boolean)value);
			// Toggling DESC also counts as a change that lets the page finish.
			setPageComplete(true);
		} else if(property.equals(cellProperty[1])){
			if(value==null){
				return;
			}
			colEntity.setColName((String)value);
		}
		// Updates the row's labels for both properties, then refreshes the whole table.
		colChooseViewer.update(colEntity, cellProperty);
		colChooseViewer.refresh();
	}

}
