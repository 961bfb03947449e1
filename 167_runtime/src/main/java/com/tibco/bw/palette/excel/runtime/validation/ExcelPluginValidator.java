package com.tibco.bw.palette.excel.runtime.validation;

import com.tibco.bw.palette.excel.runtime.fault.ExcelPluginException;

import org.genxdm.Model;

/**
 * Validates an operation's input in two parts: the Excel file location, and the other inputs read
 * through a genxdm Model.
 */
public interface ExcelPluginValidator<N> {
	
	/**
	 * This method will provide validations of user input given for Excel location
	 * @throws ExcelPluginException
	 */
	void validateExcelFileUserInput() throws ExcelPluginException;
	
	/**
	 * This method will provide validations of user inputs other than Excel location
	 * @throws ExcelPluginException
	 */
	void validateAllOtherUserInputs(Model<N> model, N rootElement) throws ExcelPluginException;

}
