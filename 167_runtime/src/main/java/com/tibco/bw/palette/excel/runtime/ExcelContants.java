/*
 * Holds the fixed strings the Excel palette runtime works with: element names for activity input
 * and output messages (rows, charts, conditional formatting rules, workbook metadata, row counts,
 * faults), operation names, status keys, defaults and date patterns. Every member is a public
 * static final String set from a literal, so Java treats each as a compile-time constant and
 * copies its value into each class that reads it. After changing a value, every class that reads
 * it must be rebuilt, or it keeps the old text.
 */
package com.tibco.bw.palette.excel.runtime;

public final class ExcelContants {
	/**
	 * Element names for a generic activity output (root and child) and for the required and
	 * optional input groups.
	 */
	public final static String ACTIVITY_OUTPUT_ROOT_ELEMENT_NAME="ActivityOutputType";
	public final static String ACTIVITY_OUTPUT_ELEMENT_NAME="output";
	public final static String ACTIVITY_INPUT_REQUIRED_ELEMENT_NAME = "required"; 
	public final static String ACTIVITY_INPUT_OPTIONAL_ELEMENT_NAME = "optional";
	public final static String START_RUN_SUCCESSFULLY="Succeed";
	public final static String START_RUN_STATUS="Status";
	public final static String START_RUN_SLEEP_TIME="SleepTime";

	/**
	 * Operation names in text form; they differ from the enum constant names such as Create_Rows
	 * that ExcelDataOperations.valueOf expects, so the two cannot be swapped.
	 */
	public final static String CREATE_OPERATION="CreateRows";
	public final static String UPDATE_OPERATION="UpdateRows";

	/**
	 * Same name Excel gives the first sheet of a new workbook.
	 */
	public final static String DEFAULT_SHEET_NAME="Sheet1";

	/**
	 * Written as an Excel cell format code, not a Java pattern: mmm is the three-letter month name
	 * and yy a two-digit year, whereas in a Java pattern m would mean minutes.
	 */
	public final static String DEFAULT_EXCEL_DATE_FORMAT_USED="d-mmm-yy";

	public final static String STANDARD_COLOR_NOT_FOUND = "Standard Color Not Found";
	public final static String FILL_PATTERN_SOLID_FOREGROUND = "SOLID_FOREGROUND";

	public final static String CELL_TAG_NAME = "TagName";

	/**
	 * Element names describing one chart: its kind, an anchor given by two cell corners (first and
	 * second column and row), the data source X axis and cell range, a legend name, and tag and
	 * coordinate value lists.
	 */
	public final static String INPUT_SCHEMA_WORKBOOK_CHART = "Chart";

	public final static String CHART_KIND = "ChartKind";

	public final static String CHART_LOCATION = "ChartLocation";

	public final static String CHART_FIRST_CELL_COLUMN = "FirstCellColumn";

	public final static String CHART_FIRST_CELL_ROW = "FirstCellRow";

	public final static String CHART_SECOND_CELL_COLUMN = "SecondCellColumn";

	public final static String CHART_SECOND_CELL_ROW = "SecondCellRow";

	public final static String LINE_CHART = "LINE_CHART";

	public final static String SCATTER_CHART = "SCATTER_CHART";

	public final static String CHART_X_AXIS = "ChartDataSourceXAxis";

	public final static String CHART_DATA_SOURCE_CELL_RANGE_ADDRESS = "ChartDataSourceCellRangeAddress";

	public final static String CHART_LEGEND_NAME = "LegendName";

	public final static String CHART_TAG_VALUES = "TagValues";

	public final static String CHART_COORDINATE_VALUES = "CoorindateValues";

	public final static String INSERT_ROWS_OUTPUT_ROOT = "InsertRowsOutput";

	//******tags for conditional formatting
	public final static String CONDIITONAL_FORMATTING_INPUT = "ConditionalFormatting";
	public final static String CONDITIONAL_FORMATTING_SINGLE_RULE = "Rule";
	public final static String CONDITIONAL_FORMATTING_RULES_CONTAINER = "ConditionalFormattingRules";
	public final static String CONDITIONAL_FORMATTING_CELL_RANGE = "CellRange";

	/**
	 * Parts of one conditional formatting rule: a condition made of a comparator and up to two
	 * operands, and a formatting action that is either a font format or a pattern format.
	 */
	public final static String CF_RULE_CONDITION = "Condition";

	public final static String CF_RULE_FORMATTING_ACTION = "FormattingAction";

	public final static String CF_RULE_COND_COMPARATOR = "Comparator";

	public final static String CF_RULE_COND_OPERAND1 = "Operand1";

	public final static String CF_RULE_COND_OPERAND2 = "Operand2";

	public final static String CF_RULE_FONT_FMT_ACTION = "FontFormat";

	public final static String CF_RULE_PATTERN_FMT_ACTION = "PatternFormat";

	public final static String READ_BATCHES_OUTPUT_ROOT = "ReadInBatchesOutput";
	public final static String SET_METADATA = "SET";
	public final static String GET_METADATA = "GET";
	public final static String GET_METADATA_INPUT_ROOT = "WorkbookMetaDataGetInput";
	public final static String GET_METADATA_OUTPUT_SHEET_DETAILS = "sheetDetails";
	public final static String GET_METADATA_OUTPUT_SHEET_NAME = "sheetName";
	public final static String GET_METADATA_OUTPUT_NO_OF_ROWS = "noOfRows";
	public final static String GET_METADATA_OUTPUT_NO_OF_COLUMNS = "noOfColumns";
	public final static String GET_METADATA_OUTPUT_WORKBOOK_META_DATA_DETAILS = "WorkbookMetaDataDetails";
	public final static String GET_METADATA_OUTPUT_ROOT = "WorkbookMetaDataGetOutput";
	/**
	 * Java date-time pattern with milliseconds and an ISO offset; XXX prints Z for a zero offset
	 * and a form like +01:00 otherwise.
	 */
	public final static String GET_METADATA_DATE_FORMAT= "yyyy-MM-dd'T'HH:mm:ss.SSSXXX";

	public final static String SET_METADATA_INPUT_ROOT = "WorkbookMetaDataSetInput";
	public final static String SET_METADATA_PROCESS_INPUT_ROOT = "WorkbookMetaDataSetProcessInput";
	public final static String SET_METADATA_WORKBOOK_DETAILS = "WorkbookDetails";
	public final static String SET_METADATA_CATEGORY = "categories";
	public final static String SET_METADATA_CONTENT_STATUS = "status";
	public final static String SET_METADATA_CREATED_DATE = "created";
	public final static String SET_METADATA_AUTHOR = "author";
	public final static String SET_METADATA_DESCRIPTION = "description";
	public final static String SET_METADATA_LAST_MODIFIED = "lastModified";
	public final static String SET_METADATA_LAST_MODIFIED_BY = "lastModifiedBy";
	public final static String SET_METADATA_REVISION = "revision";
	public final static String SET_METADATA_SUBJECT = "subject";
	public final static String SET_METADATA_TITLE = "title";
	public final static String SET_METADATA_KEYWORDS = "keywords";
	public final static String SET_METADATA_COMPANY = "company";
	public final static String SET_METADATA_MANAGER = "manager";
	public final static String SET_METADATA_TEMPLATE = "template";
	/**
	 * Month comes before day, then a four-digit year and 24-hour time; text in another order will
	 * not parse with this pattern.
	 */
	public final static String SET_METADATA_DATE_FORMAT = "MM/dd/yyyy HH:mm:ss";
	public final static String SET_METADATA_COMMENTS = "comments";
	public final static String SET_METADATA_TAGS = "tags";
	public final static String SET_METADATA_OUTPUT_ELEMENT = "Result";
	public final static String SET_METADATA_OUTPUT_ROOT = "WorkbookMetaDataSetOutput";
	public final static String SET_METADATA_PROCESS_OUTPUT_ROOT = "WorkbookMetaDataSetProcessOutput";
	
	public final static String DELETE_ROWS_TOTAL_ROWS_DELETED = "TotalRowsDeleted";
	
	public final static String CREATE_ROWS_TOTAL_ROWS_CREATED = "TotalRowsCreated";
	
	/**
	 * Holds TotalRowsUpdated, the update counterpart of TotalRowsCreated and TotalRowsDeleted.
	 */
	public final static String UPDATE_ROWS_TOTAL_ROWS_CREATED = "TotalRowsUpdated";
	
	public final static String FAULT_MESSAGE = "FaultMessage";
}
