/*
 * Clones a sheet inside a workbook file, picking the source sheet either by index or by name. Each
 * public method passes its arguments to a private helper, which builds a fresh CloneSheetOperation
 * tagged with a function-name string and returns that operation's boolean result unchanged.
 */
package com.tibco.bw.palette.excel.runtime.xldata.wrapper;

import com.tibco.bw.palette.excel.runtime.xldata.CloneSheetOperation;

public class CloneSheetOperationWrapper {
	
	public boolean cloneSheetByIndex( String filePath, 
			 int sheetPtr, 
			 String newSheetName ) {
		
		return this.cloneSheetByIndexImpl(filePath, sheetPtr, newSheetName);
		
	}

	private boolean cloneSheetByIndexImpl(String filePath, int sheetPtr, String newSheetName) {
		// This label goes to the operation's constructor and is the only thing that sets it apart
		// from the by-name path, so keep the two strings distinct.
		String functionName = "d_cloneSheetBySheetPointer";
		CloneSheetOperation cloneSheetOperation = new CloneSheetOperation(functionName);
		return cloneSheetOperation.cloneSheetByIndex(filePath, sheetPtr, newSheetName);		
	}

	public boolean cloneSheetByName( String filePath, 
			 String sheetName, 
			 String newSheetName ) {
		
		return this.cloneSheetByNameImpl(filePath, sheetName, newSheetName);
		
	}

	private boolean cloneSheetByNameImpl(String filePath, String sheetName, String newSheetName) {
		// Same flow as the index variant, with a different label and the source chosen by its
		// name.
		String functionName = "d_cloneSheetBySheetName";
		CloneSheetOperation cloneSheetOperation = new CloneSheetOperation(functionName);
		return cloneSheetOperation.cloneSheetByName(filePath, sheetName, newSheetName);

	}
}
