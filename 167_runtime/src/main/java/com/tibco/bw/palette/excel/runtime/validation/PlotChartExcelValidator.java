/*
 * Validates the cells, rows and x-axis coordinates that a chart-plotting step reads from one
 * sheet, raising plugin errors tagged "PlotChart" with the sheet name and file path. The sheet,
 * logger, context and path are fixed at construction and reused in every message, so the sheet and
 * context must be non-null when an error is raised.
 */
package com.tibco.bw.palette.excel.runtime.validation;

import com.tibco.bw.palette.excel.runtime.fault.ExcelPluginException;
import com.tibco.bw.palette.excel.runtime.model.ChartDataModel;
import com.tibco.bw.palette.excel.runtime.utils.ExcelMessageBundle;
import com.tibco.bw.palette.excel.runtime.utils.ExceptionUtils;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLogger;

import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;

public class PlotChartExcelValidator<N> {
	private XSSFSheet sheet = null;
	private ActivityLogger activityLogger = null;
	private ActivityContext<N> activityContext = null;
	private String filePath = null;
	private static final String OPERATION_NAME = "PlotChart";
	
	
	public PlotChartExcelValidator(XSSFSheet sheet,
			ActivityLogger activityLogger, ActivityContext<N> activityContext,
			String filePath) {
		this.sheet = sheet;
		this.activityContext = activityContext;
		this.activityLogger = activityLogger;
		this.filePath = filePath;
	}

	public XSSFCell getValidateExcelCell(XSSFRow row,  int rowNum, int colNum) throws ExcelPluginException
    {
    	XSSFCell cell = null;
    	// With a null row no lookup happens and the cell stays null, so the x-axis-not-defined
    	// error below covers both a missing row and a missing cell.
    	if (row != null) {
			try {
				cell = row.getCell(colNum);
			} catch (Exception e) {
				// The message carries the column as given and the row as rowNum + 1, the one-based
				// number a user sees.
				ExceptionUtils.throwExcelPluginException(activityLogger, activityContext,
						ExcelMessageBundle.ERROR_NO_SUCH_CELL_FOUND, activityContext.getActivityName(),
						OPERATION_NAME , String.valueOf(colNum), String.valueOf(rowNum+1) , sheet.getSheetName(),filePath);
			}
		}
		if (cell == null) {
			ExceptionUtils.throwExcelPluginException(activityLogger, activityContext, ExcelMessageBundle.ERROR_CHART_XAXIS_NOT_DEFINED, activityContext.getActivityName(),OPERATION_NAME,sheet.getSheetName(), filePath);
		}
    	return cell;
    }
	
	public XSSFRow getValidatedExcelRow(int rowNum) throws ExcelPluginException
    {
       	// POI returns null for a row that was never created, which is reported as a sheet without
       	// rows.
       	XSSFRow row = sheet.getRow(rowNum);
		if (row == null) {
			ExceptionUtils.throwExcelPluginException(activityLogger, activityContext, ExcelMessageBundle.ERROR_NO_ROWS_IN_SHEET,activityContext.getActivityName(),OPERATION_NAME,sheet.getSheetName() ,filePath);
		}
		
		return row;
    }

	public void validateXAxisValues(ChartDataModel chartDataModel) throws ExcelPluginException
    {
		// Zero is a valid coordinate; only a negative value in any of the four x-axis bounds is
		// rejected.
		if((chartDataModel.getFirstCellRowX() < 0 ||
				chartDataModel.getFirstCellColumnX() < 0 ||
				chartDataModel.getSecondCellColumnX() < 0 ||
				chartDataModel.getSecondCellRowX() < 0)){
			
			ExceptionUtils.throwExcelPluginException(activityLogger, activityContext, ExcelMessageBundle.ERROR_INVALID_XAXIS_COORDINATES,activityContext.getActivityName(),OPERATION_NAME,sheet.getSheetName() ,filePath);
		}
	}
}
