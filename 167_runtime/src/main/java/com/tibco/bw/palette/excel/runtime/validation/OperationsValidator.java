/*
 * Provides shared helpers for operation validators: a file existence test, lookups of a sheet by
 * 1-based number or by name, and a formula check. getValidatedFormulaString drives the private
 * helpers: it splits the formula into alphanumeric tokens and rewrites tag names to cell
 * addresses. Every other token must be an existing cell of the sheet or a known Excel function
 * name.
 */
package com.tibco.bw.palette.excel.runtime.validation;

import com.tibco.bw.palette.excel.runtime.fault.ExcelPluginException;
import com.tibco.bw.palette.excel.runtime.utils.ExcelCommonUtils;
import com.tibco.bw.palette.excel.runtime.utils.ExcelIORelatedUtils;
import com.tibco.bw.palette.excel.runtime.utils.ExcelMessageBundle;
import com.tibco.bw.palette.excel.runtime.utils.ExceptionUtils;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLogger;

import java.io.File;
import java.util.Map;
import java.util.Set;

import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public abstract class OperationsValidator<N> implements ExcelPluginValidator<N>{
	
	protected boolean isFilePresent(String filePath) {
		if (ExcelCommonUtils.isNullOrEmptyString(filePath)) {
			return false;
		}
		File f = new File(filePath);
		// File.exists is true for any existing path, directories included.
		if (!f.exists()) {
			return false;
		}
		return true;
	}
	
	public XSSFSheet returnSheetGivenWorkbookAndSheetNumber(XSSFWorkbook wb, int sheetNo) {
		XSSFSheet sheet = null;
		try {
			// sheetNo is 1-based: 1 reads index 0, while 0 or a number past the last sheet makes
			// POI throw IllegalArgumentException, which is turned into null.
			sheet = wb.getSheetAt(sheetNo - 1);
		} catch (IllegalArgumentException e) {
			return null;
		}
		return sheet;
	}
	
	public XSSFSheet returnSheetGivenWorkbookAndSheetName(XSSFWorkbook wb, String sheetName) {
		XSSFSheet sheet = null;

		// A null or blank name yields null without touching the workbook.
		if (sheetName != null && sheetName.trim().length() > 0) {
			sheet = wb.getSheet(sheetName);
			if (sheet == null) {
				return null;
			}
		}
		return sheet;

	}
	
	public String getValidatedFormulaString(String formulaString, XSSFWorkbook wb, XSSFSheet sheet, Map<String, String> tagNamesMap, ActivityLogger activityLogger, ActivityContext<N> activityContext, String filePath, String OPERATION_NAME)
			throws ExcelPluginException {
		
		// Matches all non alphanumeric characters to get the alphanumeric tokens
	    //e.g. for given formula string A1+B1+ XYZ, It will return A1, B1, XYZ
	    final String delim = "[^a-zA-Z0-9]+";
	    // A leading delimiter, as in "(A1)", gives an empty first token, which the null-or-empty
	    // test skips.
	    String[] allTokens = formulaString.split(delim);
	    String toReplace = formulaString;
	    for(String token : allTokens){
	    	if(!ExcelCommonUtils.isNullOrEmptyString(token)){
	    		String trimedToken = token.trim();
		    	// get cell address of tag name
		    	String replacement = getCellAddrOfTagName(trimedToken, tagNamesMap);
		    	if(replacement != null){
		    		toReplace = ExcelCommonUtils.replaceCustomTokenInFormulaString(toReplace, token,replacement);
		    	 }else {
	                 // check if the token is cell address
					boolean isCellAddressFlag = isCellAddress(trimedToken, sheet);
					if (isCellAddressFlag != true) {
	                     // check if the token is valid function name
						boolean isFunctionNameFlag = isFunctionName(token);
						if (isFunctionNameFlag != true) {
	                    	 //delete the newly created file if the input is wrong
							if(wb.getNumberOfSheets() <=1) {
								File newFile = null;
								newFile = new File(filePath);
								newFile.delete();
							}
							ExceptionUtils.throwExcelPluginException(activityLogger, activityContext,
									ExcelMessageBundle.ERROR_ISFORMULA_INPUT,
									activityContext.getActivityName(), OPERATION_NAME, formulaString,sheet.getSheetName(),filePath);
						}
					}	
	             }
	    	}
	    }
	    return toReplace;
	}

	private String getCellAddrOfTagName(String token, Map<String, String> tagNamesMap) {
		if (tagNamesMap.containsKey(token)) {
			String cellAddr = tagNamesMap.get(token);
			// Dollar signs of absolute references are dropped, so "$C$7" becomes "C7".
			if (cellAddr.contains("$")) {
				cellAddr = cellAddr.replace("$", "");
			}
			return cellAddr;
		}
		return null;

	}

	private boolean isCellAddress(String token, XSSFSheet sheet) {
		
		String tokenUpper = token.toUpperCase();
		
		String regex = "[A-Z]+\\d+";
		
		if (! tokenUpper.matches(regex)) {
			return false;
		}
			
		int rowNum = getRowNum(tokenUpper);
		
		// A well-formed address still fails if its row or cell was never created in the sheet,
		// since POI returns null for both.
		XSSFRow row = sheet.getRow(rowNum);
		if (row == null) {
			return false;
		}
		
		int columnNum = getColumnNum(tokenUpper);
		XSSFCell cell = row.getCell(columnNum);
		if (cell == null) {
			return false;
		}
		
		
		return true;
		
	}
	
	private int getColumnNum(String token) {
		String regex = "\\d+";
		// The regex match in isCellAddress guarantees one trailing digit run, so removing it
		// leaves only the letters.
		String columnString = token.replaceFirst(regex, "");
		
		char[] chars = columnString.toCharArray();
		
		int len = chars.length;
		int colunmnNum =0;
		for (int i = 0; i < chars.length; i++) {
			// Letters are read as bijective base 26: "AB" gives 1*26 + 2 = 28, returned as
			// zero-based 27.
			int num = (chars[i] - 'A'+1);
			int loopNum = len - i -1;
			for (int j =0; j < loopNum; j++) {
				num = num * 26;
			}
			colunmnNum += num;
		}
		
		return colunmnNum - 1 ;
	}

	private int getRowNum(String token) {
		String regex = "[A-Z]+";
		String columnString = token.replaceFirst(regex, "");
		// "B12" leaves "12" and returns 11, the zero-based row POI expects.
		return Integer.parseInt(columnString) - 1;
	}

	private boolean isFunctionName(String token) {
		// The function set is fetched on every call, and the token is upper-cased before lookup,
		// so "sum" matches an entry "SUM".
		Set<String> functionNameSet = ExcelIORelatedUtils.readExcelFunctions();
		if (functionNameSet == null) {
			return false;
		}
		
		if (token != null && functionNameSet.contains(token.toUpperCase())) {
			return true;
		}
		
		return false;
		
	}

}
