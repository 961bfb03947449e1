/*
 * Single-tab column picker built the same way. setValues stores all column names and the
 * previously chosen ones in static fields. createDialogArea shows the names as one checkbox table
 * under a "Fields" tab and checks rows matching earlier choices, found through getOutSelectID.
 * Select All and Deselect All act on every row. OK collects the checked rows into a boolean array,
 * maps them back to names with getSelected and joins them with commas, while Cancel or closing the
 * window rebuilds the string from the previous choice. The static getReturnResult exposes that
 * string after closing, so setValues must run before opening.
 */
package com.tibco.bw.palette.facebook.design.dialog;

import java.util.ArrayList;
import java.util.List;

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

public class ColumnsTable extends Dialog
{

	
	/**
	 *  Client Close Button ID
	 * 
	 */
	public static final int CLOSE_ID = 1;
	/**
	 *  Select All Button ID
	 * 
	 */
	public static final int SELECT_ID = -1;
	/**
	 *  Deselect All Button ID
	 * 
	 */
	public static final int DESELECT_ID = -2;
	/**
	 *  OK Button ID
	 * 
	 */
	public static final int OK_ID = -3;
	
	/**
	 *  TabFolder
	 * 
	 */
	private TabFolder tabFolder;
	
	/**
	 *  Table
	 * 
	 */
	private Table table;
	
	/**
	 *  All Column Names 
	 * 
	 */
	private static String[] NAME;
	
	/**
	 *  Select Column Name 
	 * 
	 */
	private static String[] SELED;
	
	/**
	 *  Return Result
	 * 
	 */
	private static String RESULT;
	
	/**
	 *  Parent Shell
	 * 
	 */
	private static Shell shell;

	
	public ColumnsTable(Shell parentShell)
	{
		super(parentShell);
		shell = parentShell;
	}


	/**
	 * Set Table 
	 * 
	 */
	public static void setValues(String[] names,String[] seled)
	{
		NAME = names;
		SELED = seled;
	}
	
	
	/**
	 * return ALL Select Column Name
	 * 
	 */
	public List<String> getSelected(boolean[] AllSelect)
	{
		// Flag i matches NAME[i]; for example {true,false,true} over {"id","name","link"} gives
		// [id, link].
		List<String> list = new ArrayList<String>();
		for(int i=0;i < AllSelect.length;i++)
		{
			if(AllSelect[i])
			{
				list.add(NAME[i]);
			}
		}
		return list;
	}
	
	
	/**
	 *  return Result(All Select)
	 * 
	 */
	public static String getReturnResult()
	{
		return RESULT;
	}
	
	
	/**
	 *  set new Result
	 * 
	 */
	public static void setNewReturnResult()
	{
		RESULT = "";
	}
	
	
	/**
	 * get Selected Name ID for order
	 * 
	 */
	public static int[] getOutSelectID()
	{
		int idset[] = null;
		// Returns null when there is no earlier choice; createTabFolder only calls this after
		// checking the same condition.
		if(SELED != null && SELED.length > 0)
		{
			idset = new int[SELED.length];
			for(int i = 0;i < SELED.length;i++)
			{
				// Example: NAME {"id","name","link"} and SELED {"link","x"} give {2,-1}. Each
				// mismatch writes -1 until a match overwrites it and breaks, so a name not found
				// ends as -1.
				for(int j = 0;j < NAME.length;j++)
				{
					String n = SELED[i];
					String m = NAME[j];
					if(n.equals(m))
					{
						idset[i] = j;
						break;
					}
					else
					{
						idset[i] = -1;
					}
				}
			}
			return idset;
		}
		return idset;
	}
	
	
	/**
	 * Button Action
	 * 
	 */
	@Override
	protected void buttonPressed(int buttonId)
	{
		// Every row was built from NAME, so this count equals NAME.length.
		int total = table.getItemCount();
		super.buttonPressed(buttonId);
		
		if(buttonId == SELECT_ID)//select all
		{
			//set Checker
			for(int i=0;i<total;i++)
			{
				TableItem item = table.getItem(i);
				item.setChecked(true);
			}
		}
		else if(buttonId == DESELECT_ID)//deselectall
		{
			//set Checker
			for(int i=0;i<total;i++)
			{
				TableItem item = table.getItem(i);
				item.setChecked(false);
			}
		}
		else if(buttonId == OK_ID)//OK
		{
			
			// Flags are sized by NAME and filled per row, index i for name i.
			boolean[] AllSelect = new boolean[NAME.length];
			for(int i=0;i<total;i++)
			{
				TableItem item = table.getItem(i);
				AllSelect[i] = item.getChecked();
			}
			
			List<String> list = getSelected(AllSelect);
			// Example: checked id and link build "id,link," and the trim gives "id,link"; nothing
			// checked leaves "".
			RESULT = "";
			for (String string : list)
			{
				RESULT = RESULT + string +",";
			}
			if(RESULT != null && RESULT.length() > 0)
			{
				RESULT = RESULT.substring(0, RESULT.length() - 1);
			}
			super.close();
		}
		else if(buttonId == CLOSE_ID)//cancel
		{
			// Restores the previous choice: {"x","y"} becomes ",x,y" and then "x,y". With none,
			// the result keeps the value cleared at opening.
			if(SELED != null && SELED.length > 0)
			{
				RESULT = "";
				for(int i = 0;i < SELED.length;i++)
				{
					RESULT = RESULT + "," +SELED[i];
				}
				RESULT = RESULT.substring(1);
			}
			super.close();
		}
	}
	
	
	/**
	 * create Dialog
	 * 
	 */
	@Override
	protected Control createDialogArea(Composite parent)
	{
		Composite composite = (Composite) super.createDialogArea(parent);
		composite.getShell().setText("Columns Editor");
		// Cleared on every opening, so a result from an earlier opening is not returned.
		setNewReturnResult();//set new Result
		createTabFolder(composite);
		return(composite);
	}

	
	/**
	 * create TabFolder
	 * 
	 */
	private void createTabFolder(Composite composite)
	{
		composite.setLayout(new FillLayout());
		tabFolder = new TabFolder(composite, SWT.CENTER | SWT.V_SCROLL);
		TabItem scriptItem = new TabItem(tabFolder, SWT.CENTER);
			scriptItem.setText("Fields");
			createTable(tabFolder,scriptItem,NAME);
		
		if(SELED != null && SELED.length > 0)
		{
			int[] idset = getOutSelectID();
			for(int i= 0;i < idset.length;i++)
			{
				// -1 marks an earlier name not among the columns; it is skipped so getItem is
				// never called with it.
				if(idset[i] != -1)
					table.getItem(idset[i]).setChecked(true);
			}
		}
	}

	
	/**
	 * create a Table
	 * 
	 */
	private void createTable(TabFolder tabFolder2,TabItem scriptItem,String[] name)
	{
		
		table = new Table(tabFolder2, SWT.SINGLE | SWT.V_SCROLL | SWT.FULL_SELECTION | SWT.CHECK | SWT.BORDER);
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		scriptItem.setControl(table);
		String tableHeader[] = {"Select","ColumnName"};
		for (int i = 0; i < tableHeader.length; i++)
		{
			TableColumn tableColumn = new TableColumn(table, SWT.NONE);
			tableColumn.setText(tableHeader[i]);
			tableColumn.setResizable(true);
			tableColumn.setMoveable(true);
		}
		for (int i = 0; i < name.length; i++)
		{
			TableItem item = new TableItem(table, SWT.NONE);
			item.setText(new String[]{"",name[i]});
		}
		for (int i = 0; i < tableHeader.length; i++)
		{
			table.getColumn(i).pack();
			// Each of the two columns gets 474/2 = 237 pixels.
			table.getColumn(i).setWidth(474/table.getColumns().length);
		}
	}
	
	
	/**
	 * create Button
	 * 
	 */
	@Override
	protected void initializeBounds()
	{
		// Buttons are added here through the base implementation, because the createButton
		// override below returns null for the default buttons.
		super.createButton((Composite) getButtonBar(), SELECT_ID, "Select All", false);
		super.createButton((Composite) getButtonBar(), DESELECT_ID, "DeSelect All", false);
		super.createButton((Composite) getButtonBar(), OK_ID, "OK", false);
		super.createButton((Composite) getButtonBar(), CLOSE_ID, "Cancel", false);
		super.initializeBounds();

	}
	
	
	/**
	 * suppress the default buttons; own buttons are added in initializeBounds
	 * 
	 */
	@Override
	protected Button createButton(Composite parent, int id, String label, boolean defaultButton)
	{
		return null;
	}
	
	
	/**
	 * Escape and the window close button act like Cancel
	 * 
	 */
	@Override
	protected void handleShellCloseEvent()
	{
		buttonPressed(CLOSE_ID);
	}
	
	
	/**
	 * Set size
	 * 
	 */
	@Override
	protected Point getInitialSize()
	{
		return(new Point(510, 600));
	}
	public int getSelectedTabIndex()
	{
		return tabFolder.getSelectionIndex();
	}
}
