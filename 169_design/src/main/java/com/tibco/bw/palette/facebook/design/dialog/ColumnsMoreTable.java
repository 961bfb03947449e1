/*
 * Multi-tab column picker. setValues stores the tab titles, one column-name array per tab and the
 * previously chosen names in static fields. createDialogArea reads these to build one checkbox
 * table per tab and pre-checks each earlier choice wherever it appears. Its own button bar checks
 * or unchecks every row of the visible tab, accepts, or cancels. OK joins every checked name
 * across all tabs into one comma-separated string, while Cancel or closing the window rebuilds the
 * string from the previous choice. Callers read the string through the static getResult after
 * closing, so setValues must come before opening.
 */
package com.tibco.bw.palette.facebook.design.dialog;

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

public class ColumnsMoreTable extends Dialog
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
	private static Table TABLES[];
	
	/**
	 *  Column Names per Tab
	 * 
	 */
	private static List<String[]> LIST;
	
	/**
	 *  Select Column Name 
	 * 
	 */
	private static String[] SELED;
	
	/**
	 *  Tab Titles
	 * 
	 */
	private static String[] TOTALS;
	
	/**
	 *  Return Result
	 * 
	 */
	private static String RESULT;
	
	
	/**
	 *  return Result(All Select)
	 * 
	 */
	public static String getResult()
	{
		// Static, so the value outlives the dialog instance and reflects the last opening.
		return RESULT;
	}

	public ColumnsMoreTable(Shell parentShell)
	{
		super(parentShell);
	}


	/**
	 * Set Table 
	 * 
	 */
	public static void setValues(String[] totals,List<String[]> list,String[] seled)
	{
		// The table array is sized from the list, so totals needs at least as many titles as the
		// list has entries.
		LIST = list;
		SELED = seled;
		TOTALS = totals;
		TABLES = new Table[LIST.size()];
	}
	
	/**
	 * create this Dialog
	 * 
	 */
	@Override
	protected Control createDialogArea(Composite parent)
	{
		Composite composite = (Composite) super.createDialogArea(parent);
		composite.getShell().setText("Columns Editor");
		// Reset on every opening, so a result from an earlier opening is not returned.
		RESULT = "";
		createTabFolder(composite);
		return(composite);
	}
	
	
	/**
	 * create Table for TabFolder
	 * 
	 */
	private void createTabFolder(Composite composite)
	{
		composite.setLayout(new FillLayout());
		tabFolder = new TabFolder(composite, SWT.CENTER);
		// Tab i shows TOTALS[i] and a table of LIST.get(i). The table is stored at the same index
		// so later loops can pair rows with names by position.
		for(int i=0;i < LIST.size();i++)
		{
			TabItem scriptItem = new TabItem(tabFolder, SWT.CENTER);
			scriptItem.setText(TOTALS[i]);
			TABLES[i] = createTable(tabFolder, LIST.get(i));
			scriptItem.setControl(TABLES[i]);
		}
		
		// For each earlier choice, every tab is searched and the first row with an equal name is
		// checked, so a name that appears in two tabs is checked in both.
		if(SELED != null && SELED.length > 0)
		{
			for(int i = 0;i < SELED.length;i++)
			{
				for(int t = 0;t < TABLES.length;t++)
				{
					// Row j was created from fields[j], so the row count also bounds the name
					// array.
					int count = TABLES[t].getItemCount();
					String[] fields = LIST.get(t);
					for(int j = 0;j < count;j++)
					{
						if(SELED[i].equals(fields[j]))
						{
							TABLES[t].getItem(j).setChecked(true);
							break;
						}
					}
				}
			}
		}
	}

	
	/**
	 * Button Action
	 * 
	 */
	@Override
	protected void buttonPressed(int buttonId)
	{
		super.buttonPressed(buttonId);
		
		// A TabFolder keeps only the selected tab's control visible, so Select All and Deselect
		// All touch just the current tab.
		if(buttonId == SELECT_ID)//select all
		{
			for(int i = 0;i < TABLES.length;i++)
			{
				if(TABLES[i].isVisible())
				{
					int count = TABLES[i].getItemCount();
					for(int j = 0;j < count;j++)
					{
						TableItem item = TABLES[i].getItem(j);
						item.setChecked(true);
					}
				}
			}
		}
		else if(buttonId == DESELECT_ID)//deselectall
		{
			for(int i = 0;i < TABLES.length;i++)
			{
				if(TABLES[i].isVisible())
				{
					int count = TABLES[i].getItemCount();
					for(int j = 0;j < count;j++)
					{
						TableItem item = TABLES[i].getItem(j);
						item.setChecked(false);
					}
				}
			}
		}
		else if(buttonId == OK_ID)//OK
		{
			// Example: tab 0 has a and b checked, tab 1 none and tab 2 c. The loop builds "a,b,c,"
			// and the trim gives "a,b,c"; tabs with nothing checked add nothing.
			RESULT = "";
			for(int i = 0;i < TABLES.length;i++)
			{
				String s = getSelected(TABLES[i],LIST.get(i));
				if(s != null && s.length() > 0)
					RESULT = RESULT + getSelected(TABLES[i],LIST.get(i)) + ",";
					
			}
			if(RESULT != null && RESULT.length() > 0)
				RESULT = RESULT.substring(0, RESULT.length() - 1);
			
			super.close();
		
		}
		else if(buttonId == CLOSE_ID)//cancel
		{
			// Restores the previous choice: {"x","y"} becomes ",x,y" and then "x,y". With no
			// previous choice, the result stays as cleared at opening.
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
	 * return Checked Column Names, comma separated
	 * 
	 */
	private String getSelected(Table table,String[] field)
	{
		// Pairs row i with field[i]. For example, rows 0 and 2 checked over {"id","name","link"}
		// give "id,link", and no checked rows give "".
		String s = "";
		int count = table.getItemCount();
		for(int i = 0;i < count;i++)
		{
			TableItem item = table.getItem(i);
			if(item.getChecked())
			{
				s = s + field[i] + ",";
			}
		}
		if(s != null && s.length() > 0)
			s = s.substring(0, s.length() - 1);
			
		return s;
	}
	
	
	/**
	 * create a Table
	 * 
	 */
	private Table createTable(Composite scriptComposite, String[] name)
	{
		Table table = new Table(scriptComposite, SWT.SINGLE | SWT.V_SCROLL | SWT.FULL_SELECTION | SWT.CHECK | SWT.BORDER);
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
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
			// The two columns share 474 pixels, 237 each, inside the 510-wide initial size.
			table.getColumn(i).setWidth(474/table.getColumns().length);
		}
		return table;
	}
	
	@Override
	protected void initializeBounds()
	{
		// Buttons are added here through the base implementation, because the createButton
		// override below returns null for the base dialog's default buttons.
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
