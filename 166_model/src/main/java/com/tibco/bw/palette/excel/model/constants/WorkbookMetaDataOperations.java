/*
 * Two workbook metadata actions whose names fill the palette's metadata dropdown.
 */
package com.tibco.bw.palette.excel.model.constants;

public enum WorkbookMetaDataOperations {
	Set, Get;
}
