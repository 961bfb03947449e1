/*
 * Searches a sheet, chosen by name or by index, for a string starting at a given row, and returns
 * the row pointer that SearchOperation reports. Each public overload calls a private helper that
 * builds a fresh SearchOperation and passes every argument through, searchType included, without
 * checking it. ExcelCustomFunctionException is rethrown wrapped in RuntimeException.
 */
package com.tibco.bw.palette.excel.runtime.xldata.wrapper;

import com.tibco.bw.palette.excel.runtime.fault.ExcelCustomFunctionException;
import com.tibco.bw.palette.excel.runtime.xldata.SearchOperation;

public class SearchOperationWrapper {
	
	public static final String CELL_VALUE_SEARCH = "cellValueSearch";
	public static final String CELL_COMMENT_SEARCH = "cellCommentSearch";
	
	public int searchExcelForData(String excelFilePath,
			String sheetName, String searchString, int startRowPtr,
			String searchType) {
		
		return this.searchExcelForDataImpl(excelFilePath, sheetName, searchString, startRowPtr, searchType);
	}

	private <N> int searchExcelForDataImpl(String excelFilePath,
			String sheetName, String searchString, int startRowPtr,
			String searchType) {
		// A new operation is built per call, so no state is kept between searches.
		SearchOperation<N> searchOperation = new SearchOperation<N>();
		try {
			// The returned int is passed back as-is; any meaning for a "not found" result is
			// defined by SearchOperation.
			return searchOperation.searchExcelAndReturnRowPtr(excelFilePath, 
					sheetName, searchString, startRowPtr, searchType);
		} catch (ExcelCustomFunctionException e) {
			throw new RuntimeException(e);
		}
	}

	public int searchExcelForData(String excelFilePath, int sheetPtr,
			String searchString, int startRowPtr, String searchType) {
		return this.searchExcelForDataImpl(excelFilePath, sheetPtr, searchString, startRowPtr, searchType);
	}

	private <N> int searchExcelForDataImpl(String excelFilePath,
			int sheetPtr, String searchString, int startRowPtr,
			String searchType) {
		SearchOperation<N> searchOperation = new SearchOperation<N>();
		try {
			// This is the same pass-through as the name variant, except that the sheet is chosen
			// by its index.
			return searchOperation.searchExcelAndReturnRowPtr(excelFilePath, 
					sheetPtr, searchString, startRowPtr, searchType);
		} catch (ExcelCustomFunctionException e) {
			throw new RuntimeException(e);
		}
	}
	
	

}
