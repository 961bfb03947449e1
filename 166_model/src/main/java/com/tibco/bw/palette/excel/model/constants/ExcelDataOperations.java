/*
 * Names the six Excel data operations and builds bracketed name lists, such as "[Read_Rows]", for
 * the operations that need a mode or a create-new-file choice.
 */
package com.tibco.bw.palette.excel.model.constants;

/**
 * 
 *Enums for Operation types
 */
public enum ExcelDataOperations  {
	Create_Sheets, Delete_Sheets,Create_Rows,Delete_Rows,Read_Rows, Update_Rows;
	
	public static String[] getActionsNeedingMode()
	{
		return new String[]{"[" + Read_Rows.name() + "]","[" + Create_Rows.name() + "]","[" + Update_Rows.name() + "]"};
	}
	
	public static String[] getActionsNeedingCreateNewFile()
	{
		return new String[]{"["+Create_Sheets.name()+"]","["+Create_Rows.name()+"]"};
	}

	/**
	 * Prints the same text twice, since the enum overrides neither toString nor name.
	 */
	public static void main(String[] args) {
		System.out.println(Create_Rows.toString());
		System.out.println(Create_Rows.name());
	}
}
