/*
 * Provides a two-list chooser for order-by columns. The left SWT List holds entity columns not yet
 * chosen, and the right TableViewer holds the chosen columns in order, each with a DESC checkbox.
 * The buttons move a name between the lists or swap the selected row with its neighbour. The page
 * is also the viewer's cell modifier, so only the checkbox column can be edited. The viewer's
 * input is a plain ArrayList of EntityColumnDao that every helper changes directly before
 * refreshing, and the wizard reads the final row order from the table on finish.
 */
package com.tibco.bw.sharedresource.bigqueryconnection.design.wizard;

import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.EntityColumn;
import com.tibco.bw.sharedresource.bigqueryconnection.design.BigQueryConnectionUIPlugin;
import com.tibco.bw.sharedresource.bigqueryconnection.design.utils.ServiceSectionUtil;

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

public class AddTableOrderByWizardPage extends WizardPage implements SelectionListener, ICellModifier {
	private List columnList;
	
	private Button rightMoveBtn;
	private Button leftMoveBtn;
	
	private Button upMoveBtn;
	private Button downMoveBtn;
	
	private TableViewer colChooseViewer;
	
	private String[] cellProperty;
	
	private String tabName;
	
	private EList<EntityColumn> colList;
	private String columnOrder;
	
	/**
	 * These images are shared by every instance of the page. They are created from the plugin's
	 * image registry when the class first loads and are used for checked and unchecked rows.
	 */
	private static final Image checkImage = BigQueryConnectionUIPlugin.getDefault().getImageRegistry().getDescriptor("5").createImage();
	private static final Image unCheckImage = BigQueryConnectionUIPlugin.getDefault().getImageRegistry().getDescriptor("6").createImage();
	/**
	 * Both warning boxes are static, each on its own new Shell. The first is shown when >> is
	 * pressed with nothing chosen on the left; the second when an action needs a right-hand row
	 * and none is selected.
	 */
	private static final MessageBox rightMoveBox = ServiceSectionUtil.creMessageBox(new Shell(), SWT.ICON_WARNING | SWT.OK, "Select Error", "Please choose column from the left list!"); 
	private static final MessageBox leftMoveBox = ServiceSectionUtil.creMessageBox(new Shell(), SWT.ICON_WARNING | SWT.OK, "Select Error", "Please choose column from the right list!"); 
	
	public AddTableOrderByWizardPage(String pageName,String tabName, EList<EntityColumn> coList, String columnOrder) {
		super(pageName);
		setDescription("Select Child Table Order By Columns From The List");
		this.tabName = tabName;
		this.colList = coList;
		this.columnOrder = columnOrder;
	}

	@Override
	public void createControl(Composite parent) {
		Composite mainComposite = new Composite(parent, SWT.NONE);
		// The grid has three columns: the unchosen-column group, the button stack and the
		// chosen-column group.
		mainComposite.setLayout(new GridLayout(3, false));
		
		Group colGroup = ServiceSectionUtil.creGroup(mainComposite, SWT.NONE, "Select Column", 1, 2, 512);
		columnList = ServiceSectionUtil.creList(colGroup, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL | SWT.SINGLE);
		
		
		
		Composite btnComposite = new Composite(mainComposite,SWT.NONE);
		btnComposite.setLayout(new GridLayout(1,true));
		

		rightMoveBtn = new Button(btnComposite,SWT.NONE);
		rightMoveBtn.setText(">>");
		rightMoveBtn.setLayoutData(new GridData(GridData.CENTER,GridData.CENTER,true,true,1,1));
		rightMoveBtn.addSelectionListener(this);
		//move right button
		
		
		leftMoveBtn = new Button(btnComposite,SWT.NONE);
		leftMoveBtn.setText("<<");
		leftMoveBtn.setLayoutData(new GridData(GridData.CENTER,GridData.CENTER,true,true,1,1));
		leftMoveBtn.addSelectionListener(this);
		//move left button
		
		upMoveBtn = new Button(btnComposite,SWT.NONE);
		upMoveBtn.setText("Up");
		upMoveBtn.setLayoutData(new GridData(GridData.CENTER,GridData.CENTER,true,true,1,1));
		upMoveBtn.addSelectionListener(this);
		//move up button
		
		downMoveBtn = new Button(btnComposite,SWT.NONE);
		downMoveBtn.setText("Down");
		downMoveBtn.setLayoutData(new GridData(GridData.CENTER,GridData.CENTER,true,true,1,1));
		downMoveBtn.addSelectionListener(this);
		//move down button
		
		
		Group colChooseGroup = ServiceSectionUtil.creGroup(mainComposite, SWT.NONE, "Check to Use DESC", 1,2,512);
		colChooseViewer = new TableViewer(colChooseGroup, 
				SWT.FULL_SELECTION 
				| SWT.BORDER 
				| SWT.V_SCROLL 
				| SWT.H_SCROLL);
		Table table = colChooseViewer.getTable();
		TableLayout tLayout = new TableLayout();
		TableColumn[] tColumns = new TableColumn[2];
		CellEditor[] cellEditors = new CellEditor[2];
		// These property names link each table column to its cell editor and to the checks in
		// canModify, getValue and modify. Index 0 is the DESC checkbox and index 1 is the column
		// name.
		cellProperty = new String[] { "operation","colName"};
		for (int i = 0; i < cellEditors.length; i++) {
			tColumns[i] = new TableColumn(table, SWT.CENTER);
			tColumns[i].setText(cellProperty[i]);
			tColumns[i].pack();
			// Column 0 gets a narrow weight of 20, against 150 for the name column.
			if (i == 0) {
				cellEditors[i] = new CheckboxCellEditor(table);
				tLayout.addColumnData(new ColumnWeightData(20, true));
			} else {
				cellEditors[i] = new TextCellEditor(table);
				tLayout.addColumnData(new ColumnWeightData(150,true));
			}
		}
		table.setLayout(tLayout);
		table.setLinesVisible(false);
		table.setHeaderVisible(false);
		colChooseViewer.setCellEditors(cellEditors);
		colChooseViewer.setColumnProperties(cellProperty);
		colChooseViewer.setCellModifier(this);
		colChooseViewer.setContentProvider(ArrayContentProvider.getInstance());
		
		colChooseViewer.setLabelProvider(new TableLabelProvider());
		// The order matters. The left list is filled first, then the viewer gets an empty mutable
		// list. Only after that can fillExistingColList remove stored names from the left and
		// append them to that list.
		fillColList();
		colChooseViewer.setInput(new ArrayList<EntityColumnDao>());
		fillExistingColList();
		
		setControl(mainComposite);
		// Finish stays disabled until widgetSelected or a checkbox change calls
		// setPageComplete(true).
		setPageComplete(false);
		
	
	}

	/**
	 * Restores the previously chosen columns and their DESC flags from the stored order string.
	 */
	private void fillExistingColList() {
		if(!StringUtils.isEmpty(columnOrder)) {
			// Example: "A DESC,B" restores A with DESC set and B without. A name that is not in
			// the left list is skipped, because SWT's List.remove(String) throws
			// IllegalArgumentException when it is not there.
			String[] colList = columnOrder.split(",");
			for(int i = 0; i < colList.length;i++){
				String column = colList[i];
				boolean isUsed = false;
				if(column.endsWith(" DESC")){
					column = column.substring(0, column.lastIndexOf(" DESC"));
					isUsed = true;
				}
				if(columnList.indexOf(column) == -1) {
					continue;
				}
				columnList.remove(column);
				EntityColumnDao columnDao = new EntityColumnDao(tabName, column,isUsed);
				addItemFromTree(columnDao);
			}
		}
		
		
	}

	/**
	 * Returns the first selected row of the right table. When no row is selected it shows the
	 * right-list warning and returns null in every case.
	 */
	private EntityColumnDao getSelectColumn() {
		IStructuredSelection selection = (IStructuredSelection) colChooseViewer
		.getSelection();
		EntityColumnDao columnDao = null;
		columnDao = (EntityColumnDao) selection.getFirstElement();
		if(columnDao == null && SWT.OK == leftMoveBox.open()) {
			return null;
		}
		return columnDao;
	}

	private void fillColList() {
		for(EntityColumn colName : colList) {
			columnList.add(colName.getName());
		}
	}
	
	/**
	 * Appends to the viewer's input list and refreshes, so a new row always goes to the bottom of
	 * the order.
	 */
	private void addItemFromTree(EntityColumnDao columnDao) {
		((java.util.List<EntityColumnDao>)colChooseViewer.getInput()).add(columnDao);
		colChooseViewer.refresh();
	}
	
	/**
	 * List.remove matches by equals, and the table is refreshed afterwards.
	 */
	private void delItemFromTree(EntityColumnDao columnDao) {
		((java.util.List<EntityColumnDao>)colChooseViewer.getInput()).remove(columnDao);
		colChooseViewer.refresh();
	}
	
	/**
	 * Swaps two rows: the row at targetLoc moves to orgLoc, and targetDao takes targetLoc.
	 * Example: with [A,B,C], B selected and Up pressed, the call is replaceLoc(B,0,1), so A goes
	 * to index 1 and the list becomes [B,A,C].
	 */
	private void replaceLoc(EntityColumnDao targetDao, int targetLoc, int orgLoc) {
		java.util.List<EntityColumnDao> colList = (java.util.List<EntityColumnDao>)colChooseViewer.getInput();
		EntityColumnDao orgDao = colList.get(targetLoc);
		colList.set(targetLoc, targetDao);
		colList.set(orgLoc, orgDao);
		colChooseViewer.refresh();
	}
	
	public TableViewer getColChooseViewer() {
		return colChooseViewer;
	}
	
	@Override
	public void widgetSelected(SelectionEvent e) {
		Widget control = e.widget;
		if( control instanceof Button ) {
		//MOVE right button
			if((Button)control == rightMoveBtn) {
				// A value of -1 means nothing is selected in the left list. The warning is shown
				// and nothing moves.
				if(-1 == columnList.getSelectionIndex()) {
					if(SWT.OK == rightMoveBox.open()) {
						return;
					}
				}
				else {
					// The list is single-selection, so the first entry is the only one. The name
					// leaves the left list and is added to the end of the right table with DESC
					// unset.
					String selCol = columnList.getSelection()[0];
					columnList.remove(selCol);
					EntityColumnDao columnDao = new EntityColumnDao(tabName, selCol,false);
					addItemFromTree(columnDao);
				}
			}
		//Move left button
			else if((Button)control == leftMoveBtn) {
				EntityColumnDao columnDao = getSelectColumn();
				if(columnDao != null){
					delItemFromTree(columnDao);
					// The name is appended at the end of the left list, not put back at its
					// earlier position.
					columnList.add(columnDao.getColName());
				}
			}
		//move up button
			else if((Button)control == upMoveBtn) {
				EntityColumnDao columnDao = getSelectColumn();
				if(columnDao != null) {
					int selIndex = colChooseViewer.getTable().getSelectionIndex();
					// There is nothing to do for a single row or the top row. Returning here also
					// skips setPageComplete.
					if(1 == colChooseViewer.getTable().getItemCount() || selIndex == 0) {
						return;
					}
					replaceLoc(columnDao, selIndex - 1, selIndex);
				}
			} 
		//move down button
			else if((Button)control == downMoveBtn) {
				EntityColumnDao columnDao = getSelectColumn();
				if(columnDao != null) {
					int selIndex = colChooseViewer.getTable().getSelectionIndex();
					// The same guard applies to the last row.
					if(1 == colChooseViewer.getTable().getItemCount() || (colChooseViewer.getTable().getItemCount()-1 == selIndex)) {
						return;
					}
					replaceLoc(columnDao, selIndex + 1, selIndex);
				}
			}
		}
		// This is reached after any button action that did not return early, including a left move
		// with no row selected.
		setPageComplete(true);
	}
	

	@Override
	public void widgetDefaultSelected(SelectionEvent e) {
		
	}
	
	private class TableLabelProvider implements ITableLabelProvider {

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

		/**
		 * Only column 0 shows an image, chosen from the row's DESC flag. The name column has no
		 * image.
		 */
		@Override
		public Image getColumnImage(Object element, int columnIndex) {
			EntityColumnDao tabElement = (EntityColumnDao) element;
			if(columnIndex == 0) {
				return tabElement.isUsed()?checkImage:unCheckImage;
			}
			return null;
		}

		@Override
		public String getColumnText(Object element, int columnIndex) {
			EntityColumnDao tabElement = (EntityColumnDao) element;
			// Only column 1 has text; column 0 shows just the check image.
			if(tabElement != null && 1 == columnIndex) {
				return tabElement.getColName();
			}
			return null;
		}
		
	}

	@Override
	public boolean canModify(Object element, String property) {
		// Only the DESC checkbox column is editable. The name column and any unknown property
		// return false.
		if(property.equals(cellProperty[0])) {
			return true;
		}
		else if(property.equals(cellProperty[1])) {
			return false;
		}
		return false;
	}

	@Override
	public Object getValue(Object element, String property) {
		// Returns a Boolean for the checkbox editor and the name string for the text editor.
		EntityColumnDao colDao = (EntityColumnDao)element;
		if(property.equals(cellProperty[0])) {
			return colDao.isUsed();
		}
		else if(property.equals(cellProperty[1])) {
			return colDao.getColName();
		}
		return null;
	}

	@Override
	public void modify(Object element, String property, Object value) {
		// The viewer may pass the TableItem instead of the row object, so the row is taken from
		// the item's data.
		if (element instanceof TableItem) {
			element = ((TableItem) element).getData();
		}

		EntityColumnDao colEntity = (EntityColumnDao) element;

		if (property.equals(cellProperty[0])) {
			// The checkbox editor supplies a Boolean. Toggling it also enables Finish.
			colEntity.setUsed((Boolean) value);
			setPageComplete(true);
		} else if (property.equals(cellProperty[1])) {
			if (value == null) {
				return;
			}
			colEntity.setColName((String) value);
		}
		// update redraws the row's labels so the check image follows the new flag.
		colChooseViewer.update(colEntity, cellProperty);
		colChooseViewer.refresh();
	}

}
