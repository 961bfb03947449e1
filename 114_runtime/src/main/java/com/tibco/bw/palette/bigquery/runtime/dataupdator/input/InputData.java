/*
 * Pairs the list of TableInputNode rows read from the request with the TableOutputNode results
 * produced for them. The output list stays null until setTableOutputDataList is called.
 */
package com.tibco.bw.palette.bigquery.runtime.dataupdator.input;

import java.util.List;

public class InputData 
{
	private List<TableInputNode> tableInputNodesList;
	private List<TableOutputNode> tableOutputDataList;

	public InputData(List<TableInputNode> list) 
	{
		this.tableInputNodesList = list;
	}

	public List<TableInputNode> getTableInputNodesList() 
	{
		return tableInputNodesList;
	}

	public List<TableOutputNode> getTableOutputDataList() 
	{
		return tableOutputDataList;
	}

	public void setTableOutputDataList(List<TableOutputNode> tableOutputDataList) 
	{
		this.tableOutputDataList = tableOutputDataList;
	}

	public void setTableInputNodesList(List<TableInputNode> tableInputNodesList) 
	{
		this.tableInputNodesList = tableInputNodesList;
	}

	/**
	 * Only the input list is printed; the output list is left out.
	 */
	@Override
	public String toString() {
		return "InputData [tableInputNodesList=" + tableInputNodesList + "]";
	}
	
	
	
}
