/*
 * Reads a Chart element from a GenXDM model and draws a chart from a block of cells into an XSSF
 * sheet. doPlotChart walks the element's children: ChartLocation gives the 1-based corners of the
 * drawing, and TagValues under ChartDataSourceCellRangeAddress gives the start and end of the data
 * block, either as names looked up in tagNamesToCellRef or as A1-style addresses.
 * calculateDataSourcesFromTags splits that block into an X range and one Y series per further
 * column, with legend names from the header row. plotChart then calls createAnchor to create the
 * drawing and chart, adds the series and axes, and plots. The steps pass state through instance
 * fields, so an instance keeps chartDataModel, listOfChartDataSource, anchor and chart from one
 * doPlotChart call to the next.
 */
package com.tibco.bw.palette.excel.runtime.utils;

import com.tibco.bw.palette.excel.runtime.fault.ExcelPluginException;
import com.tibco.bw.palette.excel.runtime.model.ChartDataModel;
import com.tibco.bw.palette.excel.runtime.model.ChartDataSourceModel;
import com.tibco.bw.palette.excel.runtime.validation.PlotChartExcelValidator;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.ClientAnchor;
import org.apache.poi.ss.usermodel.charts.AxisCrosses;
import org.apache.poi.ss.usermodel.charts.AxisPosition;
import org.apache.poi.ss.usermodel.charts.ChartAxis;
import org.apache.poi.ss.usermodel.charts.ChartData;
import org.apache.poi.ss.usermodel.charts.ChartDataSource;
import org.apache.poi.ss.usermodel.charts.DataSources;
import org.apache.poi.ss.usermodel.charts.LegendPosition;
import org.apache.poi.ss.usermodel.charts.LineChartData;
import org.apache.poi.ss.usermodel.charts.LineChartSeries;
import org.apache.poi.ss.usermodel.charts.ScatterChartData;
import org.apache.poi.ss.usermodel.charts.ScatterChartSeries;
import org.apache.poi.ss.usermodel.charts.ValueAxis;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.ss.util.CellReference;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFChart;
import org.apache.poi.xssf.usermodel.XSSFDrawing;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.xssf.usermodel.charts.XSSFCategoryAxis;
import org.apache.poi.xssf.usermodel.charts.XSSFChartLegend;
import org.apache.poi.xssf.usermodel.charts.XSSFLineChartData;
import org.apache.poi.xssf.usermodel.charts.XSSFScatterChartData;
import org.genxdm.Model;

public class PlotChartExcel< N >{

	/**
	 * Operation name passed into each error reported through ExceptionUtils in this class.
	 */
	private static final String OPERATION_NAME = "PlotChart";

	/**
	 * Set by createAnchor and returned from it.
	 */
	ClientAnchor anchor = null;
	/**
	 * Set by createAnchor; plotChart calls createAnchor first and then uses this chart's data and
	 * axis factories, so it must exist before any series is built.
	 */
	XSSFChart chart = null;
	ScatterChartData scatterData = null;
	LineChartData data = null;

	/**
	 * Filled from ChartLocation in doPlotChart and given the X-value range by
	 * calculateDataSourcesFromTags, then passed to plotChart.
	 */
	ChartDataModel chartDataModel;

	/**
	 * One entry per Y series column; on a new instance it stays null until a
	 * ChartDataSourceCellRangeAddress element is read, and plotChart then returns without drawing.
	 */
	List< ChartDataSourceModel > listOfChartDataSource;

	/**
	 * Replaced for each child of ChartDataSourceCellRangeAddress, so only the model built for the
	 * last child reaches calculateDataSourcesFromTags.
	 */
	ChartDataSourceModel inputChartDataSource;

	/**
	 * Holds the result of the most recent tag lookup in tagNamesToCellRef.
	 */
	CellReference cellRef = null;

	/**
	 * If chartElement is null or not named Chart, parsing is skipped and plotChart works from
	 * whatever the fields already hold.
	 */
	public void doPlotChart(Model< N > model, N chartElement, String filePath, XSSFWorkbook workbook,
			XSSFSheet sheet, Map< String, CellReference > tagNamesToCellRef, ActivityLogger activityLogger,
			ActivityContext<N> activityContext) throws ExcelPluginException {

		
		PlotChartExcelValidator<N> validator = new PlotChartExcelValidator<N>(
				sheet, activityLogger, activityContext, filePath);

		// A null workbook is reported through ExceptionUtils before any element is read.
		if (workbook == null) {
			ExceptionUtils.throwExcelPluginException(activityLogger,
					activityContext, ExcelMessageBundle.ERROR_WORKBOOK_NULL,
					activityContext.getActivityName(), OPERATION_NAME,
					filePath);
		}
		
		// The Chart name is matched case-sensitively here, while the child names below are matched
		// ignoring case.
		if (chartElement != null
				&& "Chart".equals(model.getLocalName(chartElement))) {
			
			chartDataModel = new ChartDataModel();
			
			Iterator< N > chartChildIter = model.getChildElements(chartElement).iterator();
			
			while (chartChildIter.hasNext()) {
				
				N chartChild = chartChildIter.next();

				// The kind is written on every child, before the ChartLocation branch tests it.
				chartDataModel.setChartKind("LINE_CHART");
				
				if ("ChartLocation".equalsIgnoreCase(model.getLocalName(chartChild))) {
					
					Iterator< N > chartLocationChildIter = model.getChildElements(chartChild).iterator();
					
					while (chartLocationChildIter.hasNext()) {
						
						N chartLocationChild = chartLocationChildIter.next();
						String chartLocationChildLocalName = model
								.getLocalName(chartLocationChild);
						String chartLocationChildValue = model
								.getStringValue(chartLocationChild);
						
						// Location values are 1-based in the input and stored 0-based for POI,
						// e.g. FirstCellColumn 3 becomes 2 (column C); a non-numeric value makes
						// Integer.parseInt throw NumberFormatException.
						if ("FirstCellColumn".equalsIgnoreCase(chartLocationChildLocalName)) {
							chartDataModel.setFirstCellColumn(Integer.parseInt(chartLocationChildValue) - 1);
							continue;
						}
						
						if ("FirstCellRow".equalsIgnoreCase(chartLocationChildLocalName)) {
							chartDataModel.setFirstCellRow(Integer.parseInt(chartLocationChildValue) - 1);
							continue;
						}
						
						if ("SecondCellColumn".equalsIgnoreCase(chartLocationChildLocalName)) {
							chartDataModel.setSecondCellColumn(Integer.parseInt(chartLocationChildValue) - 1);
							continue;
						}
						
						if ("SecondCellRow".equalsIgnoreCase(chartLocationChildLocalName)) {
							chartDataModel.setSecondCellRow(Integer.parseInt(chartLocationChildValue) - 1);
						}
						
					}
					
					// The line and scatter flags are set after the location is read; plotChart
					// uses them to choose the chart data type.
					if ("LINE_CHART".equalsIgnoreCase(chartDataModel.getChartKind())) {
						chartDataModel.setLine(true);
						continue;
					}
					
					if ("SCATTER_CHART".equalsIgnoreCase(chartDataModel.getChartKind())) {
						chartDataModel.setScatter(true);
					}
					
					continue;
				}
				
				if ("ChartDataSourceCellRangeAddress".equalsIgnoreCase(model.getLocalName(chartChild))) {
					
					Iterator< N > chartDataSourceCellRangeAddressIter = model.getChildElements(chartChild).iterator();
					
					while (chartDataSourceCellRangeAddressIter.hasNext()) {
						
						// A fresh source model per child, so tags from one child never mix with
						// another's.
						inputChartDataSource = new ChartDataSourceModel();
						N chartDataSourceCellRangeAddressChild = chartDataSourceCellRangeAddressIter.next();
						String chartDataSourceCellRangeAddressLocalName = model.getLocalName(chartDataSourceCellRangeAddressChild);
						
						if ("TagValues".equalsIgnoreCase(chartDataSourceCellRangeAddressLocalName)) {
							
							// Marks that the data range came from TagValues.
							chartDataModel.setTag(true);
							Iterator< N > tagValuesIter = model.getChildElements(chartDataSourceCellRangeAddressChild).iterator();
							
							while (tagValuesIter.hasNext()) {
								
								N tagValuesChild = tagValuesIter.next();
								String tagValuesChildLocalName = model.getLocalName(tagValuesChild);
								
								if ("StartTag".equalsIgnoreCase(tagValuesChildLocalName)) {
									
									String startTag = model.getStringValue(tagValuesChild);
									inputChartDataSource.setStartTag(startTag);
									
									// An empty or absent StartTag leaves the start coordinates
									// unset.
									if (startTag != null && !startTag.isEmpty()) {
										// A tag present in tagNamesToCellRef supplies its row and
										// column directly; any other text is kept upper-cased as
										// an A1-style address, e.g. b2 becomes B2, for
										// CellReference to parse later.
										cellRef = tagNamesToCellRef.get(startTag);
										if (tagNamesToCellRef.containsKey(startTag)) {
											inputChartDataSource.setCellTagName(true);
											inputChartDataSource.setFirstCellColumn(cellRef.getCol());
											inputChartDataSource.setFirstCellRow(cellRef.getRow());
										} else {
											inputChartDataSource.setCellTagName(false);
											inputChartDataSource.setStartTagCellAddress(startTag.toUpperCase());
										}
									} continue;
								}
									
								if ("EndTag".equalsIgnoreCase(tagValuesChildLocalName)) {
									
									String endTag = model.getStringValue(tagValuesChild);
									inputChartDataSource.setEndTag(endTag);
									
									if (endTag != null && !endTag.isEmpty()) {
										cellRef = tagNamesToCellRef.get(endTag);
										if (tagNamesToCellRef.containsKey(endTag)) {
											// cellTagName is shared by the start and end tag, so
											// whichever tag is read later decides which branch
											// calculateDataSourcesFromTags takes.
											inputChartDataSource.setCellTagName(true);
											inputChartDataSource.setSecondCellColumn(cellRef.getCol());
											inputChartDataSource.setSecondCellRow(cellRef.getRow());
										} else {
											inputChartDataSource.setCellTagName(false);
											inputChartDataSource.setEndTagCellAddress(endTag.toUpperCase());
										}
									}
								}
							}
						}
					} 
					
					// Runs once per ChartDataSourceCellRangeAddress element, after all its
					// children have been read.
					listOfChartDataSource = calculateDataSourcesFromTags(
							chartDataModel, inputChartDataSource, workbook,
							sheet, filePath, activityLogger, activityContext,
							validator);
				}
			}
		}

		plotChart(sheet, chartDataModel, listOfChartDataSource, activityLogger,
				activityContext, filePath, validator);
	}

	/**
	 * Calculates the data sources of a Chart using the data model
	 * of the Chart and the start Tag & End Tag of the input data source
	 * 
	 * @param chartDataModel
	 *            - data model of a Chart
	 * @param inputChartDataSource
	 *            - Input Chart Data Source model of a Chart
	 * @param workbook
	 *            - Workbook object of the input Excel File
	 * @param sheet
	 *            - Sheet object of the input Excel File
	 * @return - Output DataSource of the Chart as list of
	 *         ChartDataSourceModel
	 * @throws ExcelPluginException
	 */
	private List< ChartDataSourceModel > calculateDataSourcesFromTags(ChartDataModel chartDataModel,
			ChartDataSourceModel inputChartDataSource,
			XSSFWorkbook workbook,
			XSSFSheet sheet, String filePath, ActivityLogger activityLogger,
			ActivityContext<N> activityContext,
			PlotChartExcelValidator<N> validator)
			throws ExcelPluginException {

		// Returned as null when sheet or inputChartDataSource is null.
		List<ChartDataSourceModel> listOfChartDataSource = null;

		if (sheet != null && inputChartDataSource != null) {

			XSSFRow row = null;
			XSSFCell cell = null;

			int noOfDataSources = 0;
			int firstRow;
			int firstCol;
			int lastRow;
			int lastCol;

			// Named tags carry 0-based coordinates already; otherwise both addresses are parsed
			// from their A1 text.
			if (inputChartDataSource.isCellTagName()) {
				firstRow = inputChartDataSource.getFirstCellRow();
				firstCol = inputChartDataSource.getFirstCellColumn();
				lastRow = inputChartDataSource.getSecondCellRow();
				lastCol = inputChartDataSource.getSecondCellColumn();
				noOfDataSources = inputChartDataSource.getSecondCellColumn();
			} else {
				CellReference firstCellRef = new CellReference(inputChartDataSource.getStartTagCellAddress());
				CellReference secondCellRef = new CellReference(inputChartDataSource.getEndTagCellAddress());
				firstRow = firstCellRef.getRow();
				firstCol = firstCellRef.getCol();
				lastRow = secondCellRef.getRow();
				lastCol = secondCellRef.getCol();
				noOfDataSources = secondCellRef.getCol();
			}
			
			// noOfDataSources only sets the initial capacity; the list's size comes from the
			// column loop below.
			listOfChartDataSource = new ArrayList<ChartDataSourceModel>(
					noOfDataSources);

			// The X values are column firstCol from the row below the header down to lastRow; e.g.
			// B2:D6 gives firstRow 1, firstCol 1, lastRow 5, lastCol 3, so X covers B3:B6 (rows 2
			// to 5 of column 1).
			row = validator.getValidatedExcelRow(firstRow + 1);
			
			cell = validator.getValidateExcelCell(row, firstRow + 1,
					firstCol);

			// The X range corners are taken from the validated cells rather than from the raw
			// coordinates.
			chartDataModel.setFirstCellColumnX(cell.getColumnIndex());
			
			chartDataModel.setFirstCellRowX(cell.getRowIndex());

			row = validator.getValidatedExcelRow(lastRow);
			
			cell = validator.getValidateExcelCell(row, lastRow, firstCol);

			chartDataModel.setSecondCellColumnX(cell.getColumnIndex());
			
			chartDataModel.setSecondCellRowX(cell.getRowIndex());

			ChartDataSourceModel chartDataSource;
			String legendName;
			int dataSecondCellRow;
			int dataSecondCellColumn;

			// Each column right of the X column becomes one series; with B2:D6 that is columns C
			// and D, ranges C3:C6 and D3:D6, legends from C2 and D2.
			for (int colIndex = firstCol + 1; colIndex <= lastCol; colIndex++) {
				
				chartDataSource = new ChartDataSourceModel();
				dataSecondCellRow = dataSecondCellColumn = 0;
				legendName = null;

				// Every data cell passes through the validator; the series end moves to the
				// current row on each pass, so after the loop it covers the whole column. If
				// lastRow is not below firstRow, no cell is visited and legendName stays null.
				for (int dataRowIndex = firstRow + 1; dataRowIndex <= lastRow; dataRowIndex++) {
					
					row = validator.getValidatedExcelRow(dataRowIndex);
										
					cell = validator.getValidateExcelCell(row,
							dataRowIndex, colIndex);

					dataSecondCellRow = dataRowIndex;
					dataSecondCellColumn = colIndex;

					chartDataSource.setFirstCellRow(firstRow + 1);
					chartDataSource.setFirstCellColumn(colIndex);
					chartDataSource.setSecondCellRow(dataSecondCellRow);
					chartDataSource.setSecondCellColumn(dataSecondCellColumn);

					// The header cell in firstRow supplies the legend; it is read again on every
					// data row and gives the same result each time.
					row = validator.getValidatedExcelRow(firstRow);
					
					cell = validator.getValidateExcelCell(row, firstRow,
							colIndex);

					// Numeric headers become their double text (5 becomes 5.0), formulas give the
					// formula text rather than its result, blanks give a single space, and other
					// types leave legendName null.
					if (cell.getCellType() == CellType.NUMERIC) {
						legendName = String.valueOf(cell.getNumericCellValue());
					} else if (cell.getCellType() == CellType.STRING) {
						legendName = cell.getStringCellValue();
					} else if (cell.getCellType() == CellType.FORMULA) {
						legendName = cell.getCellFormula();
					} else if (cell.getCellType() == CellType.BLANK) {
						legendName = " ";
					} else if (cell.getCellType() == CellType.BOOLEAN) {
						legendName = String.valueOf(cell.getBooleanCellValue());
					}
				}
				
				chartDataSource.setLegendName(legendName);
				listOfChartDataSource.add(chartDataSource);
			}

			return listOfChartDataSource;
		}

		return listOfChartDataSource;
	}

	/**
	 * Plot the Chart data on Excel sheet using the chart DataModel and the
	 * Chart datasource.
	 * 
	 * @param sheet
	 *            - Sheet on which Chart is to be added.
	 * @param chartDataModel
	 *            - ChartData of a Chart
	 * @param listOfChartDataSource
	 *            - DataSource of a Chart
	 * @throws ExcelPluginException
	 */
	private void plotChart(XSSFSheet sheet,
			ChartDataModel chartDataModel,
			List< ChartDataSourceModel > listOfChartDataSource, ActivityLogger activityLogger,
			ActivityContext<N> activityContext, String filePath, PlotChartExcelValidator<N> validator) throws ExcelPluginException {
		
		// Nothing is drawn, and no anchor or chart is created, when the model, sheet or series
		// list is missing or the list is empty.
		if (chartDataModel == null || sheet == null || listOfChartDataSource == null || listOfChartDataSource.size() <= 0) {
			return;
		}

		// Must run before the factories below are used, since it sets the chart field they come
		// from.
		createAnchor(sheet, chartDataModel, activityLogger, activityContext, filePath);

		XSSFLineChartData data = null;
		XSSFScatterChartData data1 = null;
		ValueAxis leftAxis = null;
		XSSFCategoryAxis axis = null;
		ChartDataSource<Number> xs = null;
		ChartDataSource<Number> ys = null;

		// Both kinds put a category axis at the bottom; when neither flag is set, both data
		// objects stay null, no series is added and plot is not called, leaving an empty chart on
		// the sheet.
		if (chartDataModel.isLine()) {
			data = chart.getChartDataFactory().createLineChartData();
			axis = chart.getChartAxisFactory()
					.createCategoryAxis(AxisPosition.BOTTOM);

		} else if (chartDataModel.isScatter()) {
			data1 = chart.getChartDataFactory().createScatterChartData();
			axis = chart.getChartAxisFactory()
					.createCategoryAxis(AxisPosition.BOTTOM);
		}
		
		leftAxis = chart.getChartAxisFactory().createValueAxis(
				AxisPosition.LEFT);
		
		// The value axis crosses the category axis at zero.
		leftAxis.setCrosses(AxisCrosses.AUTO_ZERO);

		if (chartDataModel != null) {
			
			// The X range is validated once, and the same xs source is shared by every series.
			validator.validateXAxisValues(chartDataModel);

			xs = DataSources.fromNumericCellRange(sheet, new CellRangeAddress(
					chartDataModel.getFirstCellRowX(),
					chartDataModel.getSecondCellRowX(),
					chartDataModel.getFirstCellColumnX(),
					chartDataModel.getSecondCellColumnX()));
		}

		for (ChartDataSourceModel chartDataSource : listOfChartDataSource) {
			
			// Each Y series is the column range built for it in calculateDataSourcesFromTags.
			ys = DataSources.fromNumericCellRange(
					sheet,
					new CellRangeAddress(chartDataSource.getFirstCellRow(),
							chartDataSource.getSecondCellRow(), chartDataSource
									.getFirstCellColumn(), chartDataSource
									.getSecondCellColumn()));

			if (chartDataModel.isLine()) {
				
				LineChartSeries lcs = ((LineChartData) data).addSeries(xs, ys);
				// The header text becomes the series title shown in the legend.
				lcs.setTitle(chartDataSource.getLegendName());
				
			} else if (chartDataModel.isScatter()) {
				
				ScatterChartSeries lcs = ((ScatterChartData) data1).addSerie(
						xs, ys);
				lcs.setTitle(chartDataSource.getLegendName());
			}
		}

		if (chartDataModel.isLine()) {
			// The axes are passed category first, then value.
			chart.plot((ChartData) data, new ChartAxis[] { (ChartAxis) axis, leftAxis });
		} else if (chartDataModel.isScatter()) {
			chart.plot((ChartData) data1, new ChartAxis[] { (ChartAxis) axis, leftAxis });
		}
	}

	/**
	 * Creates anchor on the sheet using the ChartData
	 * 
	 * @param sheet
	 *            - Sheet on which anchor is to be added.
	 * @param chartDataModel
	 *            - ChartData for which anchor is to be created.
	 * @throws ExcelPluginException
	 */
	private ClientAnchor createAnchor(XSSFSheet sheet,
			ChartDataModel chartDataModel, ActivityLogger activityLogger,
			ActivityContext<N> activityContext, String filePath) throws ExcelPluginException {
		
		// With a null sheet nothing is created and the anchor held from any earlier call is
		// returned.
		if (sheet != null) {
			
			try {
				XSSFDrawing drawing = sheet.createDrawingPatriarch();

				// Zero offsets put the chart edges on cell boundaries, from (FirstCellColumn,
				// FirstCellRow) to (SecondCellColumn, SecondCellRow) in 0-based indices.
				anchor = drawing.createAnchor(0, 0, 0, 0, 
						chartDataModel.getFirstCellColumn(),
						chartDataModel.getFirstCellRow(),
						chartDataModel.getSecondCellColumn(),
						chartDataModel.getSecondCellRow());

				chart = drawing.createChart(anchor);
				XSSFChartLegend legend = chart.getOrCreateLegend();
				legend.setPosition(LegendPosition.TOP_RIGHT);
				
			} catch (Exception e) {
				// Any failure while creating the drawing, anchor, chart or legend is reported with
				// the sheet name and file path.
				ExceptionUtils.throwExcelPluginException(activityLogger, activityContext, 
						ExcelMessageBundle.ERROR_CHART_CREATE_ANCHOR, activityContext.getActivityName(), OPERATION_NAME, sheet.getSheetName(), filePath);
			}
		}
		
		// plotChart ignores this return value and reads the chart field instead.
		return anchor;
	}
}
