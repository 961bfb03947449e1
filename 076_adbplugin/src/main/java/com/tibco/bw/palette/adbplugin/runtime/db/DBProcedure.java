/*
 * Holds a stored procedure's name and its parameter columns, which are added in sequence through
 * addParameter. getParameter finds a parameter by name, ignoring case. getOrderedParameterNameList
 * arranges the names by position once and caches the result, so it reflects only parameters added
 * before its first call.
 */
package com.tibco.bw.palette.adbplugin.runtime.db;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DBProcedure {
    private String procedureName;
    private List<DBColumn> paramList;
    private List<String> orderedParamNameList;

    /***
     * Returns the paramList
     */
    public List<DBColumn> getParamList()
    {
        return paramList;
    }

    DBProcedure(String procName) {
		procedureName = procName;
		paramList = new ArrayList<DBColumn>();
	}

	public String getProcedureName() {
		return procedureName;
	}

	public DBColumn getParameter(String paramName) {
		if (paramName == null)
			return null;

		Iterator iterator = paramList.iterator();
		while (iterator.hasNext()) {
			DBColumn param = (DBColumn) iterator.next();
			if (param.getColumnName()
					.equalsIgnoreCase(paramName)) {
				return param;
			}
		} 
			return null;
	}

	boolean addParameter(DBColumn param) {
		return paramList.add(param);
	}

	public List<String> getOrderedParameterNameList() {
		if (orderedParamNameList == null) {
			orderedParamNameList = new ArrayList<String>();
			DBColumn column;
			int paramCount = paramList.size();
			int bindPosition=0;
			String paramNames[] = new String[paramCount + 1];
			for (Iterator<DBColumn> iterator = paramList
					.iterator(); iterator.hasNext();) {
				column = iterator.next();
				int position = column.getPosition();
				// Valid positions 0..count index the array directly, others fall back to the loop
				// index; e.g. two params at positions 1 and 2 fill slots 1 and 2, leaving slot 0
				// null. A duplicate slot keeps the later name.
				if (position >= 0 && position <= paramCount) {
					paramNames[position] = column.getColumnName();
				} else {
					paramNames[bindPosition] = column.getColumnName();
				}
				bindPosition++;
			}
			if(paramCount!=0){
				for(String paramName :paramNames)
				{
					if(paramName!=null)
						orderedParamNameList.add(paramName);	
				}
			}				
			
		}
		// Returns a copy so callers cannot change the cached order.
		return new ArrayList<String>(orderedParamNameList);
	}
}
