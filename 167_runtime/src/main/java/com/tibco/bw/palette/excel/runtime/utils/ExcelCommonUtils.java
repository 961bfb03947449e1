package com.tibco.bw.palette.excel.runtime.utils;

import com.tibco.bw.palette.excel.model.constants.ExcelDataOperations;
import com.tibco.bw.palette.excel.model.excel.ExcelData;
import com.tibco.bw.palette.excel.runtime.model.AcceptedDateFormats;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.UUID;

import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFColor;
import org.apache.poi.xssf.usermodel.XSSFFont;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;

/**
 * The Class ExcelCommonUtils.
 */
public class ExcelCommonUtils {

	/** the method returnOutputSchemaRootNameForInputSchemaType() defined in the <code>ExcelCommonUtils</code>
	 * returns the correct process output root name for corresponding input root name
	 * @param - inputSchemaRootName: - Input Schema root name of the message it has recieved 
	 * @param - isAcceptProcessData: - whether Process data flag is set to true
	 * @return - outputSchemaRootName: - Output Schema root name of the message it has recieved 
	 */
	public static String returnOutputSchemaRootNameForInputSchemaType(
			String inputSchemaRootName, boolean isAcceptProcessData) {
		String outputSchemaRootName = null;
		// valueOf needs an exact, case-sensitive constant name. Any other name throws
		// IllegalArgumentException, and null throws NullPointerException.
		ExcelDataOperations inputType = ExcelDataOperations
				.valueOf(inputSchemaRootName);
		switch (inputType) {
		case Create_Sheets:
			if (isAcceptProcessData == true) {
				outputSchemaRootName = "CreateSheetsProcessOutput";
			} else {
				outputSchemaRootName = "CreateSheetsOutput";
			}
			break;
		case Delete_Sheets:
			if (isAcceptProcessData == true) {
				outputSchemaRootName = "DeleteSheetsProcessOutput";
			} else {
				outputSchemaRootName = "DeleteSheetsOutput";
			}
			break;
		case Create_Rows:
			if (isAcceptProcessData == true) {
				outputSchemaRootName = "CreateRowsProcessOutput";
			} else {
				outputSchemaRootName = "CreateRowsOutput";
			}
			break;
		case Delete_Rows:
			if (isAcceptProcessData == true) {
				outputSchemaRootName = "DeleteRowsProcessOutput";
			} else {
				outputSchemaRootName = "DeleteRowsOutput";
			}
			break;
		case Read_Rows:
			if (isAcceptProcessData == true) {
				outputSchemaRootName = "ReadInBatchesProcessOutput";
			} else {
				outputSchemaRootName = "ReadInBatchesOutput";
			}
			break;
		case Update_Rows:
			if (isAcceptProcessData == true) {
				outputSchemaRootName = "UpdateRowsProcessOutput";
			} else {
				outputSchemaRootName = "UpdateRowsOutput";
			}
			break;
		default:
			outputSchemaRootName = null;
			break;
		}

		return outputSchemaRootName;
	}

	/**
	 * Copies font attributes onto destinationFont and returns it. A colour other than pure black
	 * or white is copied from its CTColor. Pure white maps to the predefined WHITE index, and
	 * black leaves the destination colour as it was.
	 */
	public static XSSFFont copyFontPropterties(XSSFFont sourceFont,
			XSSFFont destinationFont) {

		destinationFont.setBold(sourceFont.getBold());
		destinationFont.setCharSet(sourceFont.getCharSet());

		XSSFColor sourceFontColor = sourceFont.getXSSFColor();
		if (sourceFontColor != null) {
			byte[] rgb = sourceFontColor.getRGB();
			boolean isColorWhiteOrBlack = isColorWhiteOrBlack(rgb);

			if (!isColorWhiteOrBlack) {
				XSSFColor fColor = new XSSFColor(sourceFontColor.getCTColor());
				destinationFont.setColor(fColor);
			} else {
				String fontHexString = sourceFontColor.getARGBHex();
				if (fontHexString.equals("FFFFFFFF")) {
					destinationFont
							.setColor(HSSFColor.HSSFColorPredefined.WHITE
									.getIndex());
				}
			}

		}

		destinationFont.setFontHeight(sourceFont.getFontHeight());
		destinationFont.setFontHeightInPoints(sourceFont
				.getFontHeightInPoints());
		destinationFont.setFontName(sourceFont.getFontName());
		destinationFont.setItalic(sourceFont.getItalic());
		destinationFont.setStrikeout(sourceFont.getStrikeout());
		destinationFont.setTypeOffset(sourceFont.getTypeOffset());
		destinationFont.setUnderline(sourceFont.getUnderline());

		return destinationFont;
	}

	/**
	 * Needs at least three bytes. Masking with 0xFF turns signed bytes into 0..255, e.g. (byte)-1
	 * becomes 255. The order of the three reads doesn't matter, since all of them are compared
	 * with the same value.
	 */
	public static boolean isColorWhiteOrBlack(byte[] rgb) {
		int red = 0;
		int blue = 0;
		int green = 0;
		red = rgb[0] & 0xFF;
		blue = rgb[1] & 0xFF;
		green = rgb[2] & 0xFF;

		if ((red == 0 && blue == 0 && green == 0)
				|| (red == 255 && blue == 255 && green == 255)) {
			return true;
		}
		return false;

	}

	/**
	 * Arraylist ignore case contains.
	 * 
	 * @param list
	 *            the list
	 * @param s
	 *            the s
	 * @return true, if successful
	 */
	public static boolean ArraylistIgnoreCaseContains(List<String> list,
			String s) {
		boolean result = false;
		// Scans the whole list without stopping early. Null entries never match, and a null s
		// throws NullPointerException.
		for (int i = 0; i < list.size(); i++) {
			if (s.equalsIgnoreCase(list.get(i)))
				result = true;
		}
		return result;
	}

	/**
	 * Return row index given sheet and row ptr.
	 * 
	 * @param sheet
	 *            the sheet
	 * @param rowPtr
	 *            the row ptr
	 * @return the int
	 */
	public static int returnRowIndexGivenSheetAndRowPtr(XSSFSheet sheet,
			int rowPtr) {
		// rowPtr is 1-based. Returns the 0-based row number, or -1 if the row does not exist.
		// Example: rowPtr 1 reads getRow(0).
		int rowIndex = -1;
		XSSFRow row = sheet.getRow(rowPtr - 1);
		if (row != null) {
			rowIndex = row.getRowNum();
		}
		return rowIndex;
	}

	/**
	 * Check if date and return date.
	 * 
	 * @param value
	 *            the value
	 * @return the date
	 */
	public static Date checkIfDateAndReturnDate(String value) {
		Date returnDate = null;
		List<String> allowedDateFormats = AcceptedDateFormats
				.getAllowedDateFormats();
		// Formats are tried in the order AcceptedDateFormats returns them, and the first
		// round-trip match wins, so reordering can change the result for ambiguous values.
		for (String format : allowedDateFormats) {
			if ((returnDate = (checkIfValuePassesDateFormat(value, format))) != null)
				break;
		}
		return returnDate;
	}

	/**
	 * Check if value passes date format.
	 * 
	 * @param value
	 *            the value
	 * @param format
	 *            the format
	 * @return the date
	 */
	public static Date checkIfValuePassesDateFormat(String value, String format) {
		Date returnDate = null;
		String dateToStr = null;
		// A new instance on each call, because SimpleDateFormat is not thread-safe.
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		try {
			returnDate = sdf.parse(value);
			// The value must format back to the same text, ignoring case. This rejects lenient
			// roll-overs, such as "2020-13-01" with yyyy-MM-dd becoming 2021-01-01, and text that
			// parse leaves unread at the end.
			dateToStr = sdf.format(returnDate);
			if (value.equalsIgnoreCase(dateToStr)) {
				return returnDate; // correct date format
			}
			return null; // wrong date format
		} catch (ParseException e) {
			return null; // wrong date format
		}

	}

	/**
	 * Check if dbl and return dbl.
	 * 
	 * @param value
	 *            the value
	 * @return the double
	 */
	public static Double checkIfDblAndReturnDbl(String value) {
		// Values with letters are rejected before parsing, because parseDouble also accepts "NaN",
		// "Infinity", hex forms and suffixes like "1d". A null value throws NullPointerException.
		if (value.matches(".*[a-zA-Z]+.*")) {
			return null;
		}

		Double returnVal = null;
		try {
			returnVal = Double.parseDouble(value);
			return returnVal;
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/**
	 * Check if long and return long.
	 * 
	 * @param value
	 *            the value
	 * @return the long
	 */
	public static Long checkIfLongAndReturnLong(String value) {
		// Out-of-range values, e.g. above 9223372036854775807, end in NumberFormatException and
		// return null.
		if (value.matches(".*[a-zA-Z]+.*")) {
			return null;
		}

		Long returnVal = null;
		try {
			returnVal = Long.parseLong(value);
			return returnVal;
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/**
	 * Check if boolean and return boolean.
	 * 
	 * @param value
	 *            the value
	 * @return the boolean
	 */
	public static Boolean checkIfBooleanAndReturnBoolean(String value) {
		// parseBoolean never throws. Anything other than a case-insensitive "true", null included,
		// gives FALSE, so this never returns null.
		Boolean returnVal = null;
		try {
			returnVal = Boolean.parseBoolean(value);
			return returnVal;
		} catch (Exception e) {

			return null;
		}
	}

	/**
	 * Checks if is null or empty string.
	 * 
	 * @param input
	 *            the input
	 * @return true, if is null or empty string
	 */
	public static boolean isNullOrEmptyString(String input) {
		boolean result = false;
		// A string of only whitespace counts as empty.
		if (input == null || input.trim().length() < 1) {
			result = true;
		}
		return result;
	}

	/**
	 * Builds the full path of a new XLSX file in the configured directory.
	 * 
	 * @param excelData
	 *            the excel data
	 * @return the creates the operation file path, or null if no directory is set
	 */
	public static String getCreateOperationFilePath(ExcelData excelData) {
		// Builds "<directory><separator>[<prefix>_]<uuid>.xlsx", e.g. directory "/out" with prefix
		// "report" gives "/out/report_<uuid>.xlsx". Returns null when the directory is null or
		// blank.
		StringBuilder filePathBuilder = new StringBuilder();
		String directory = excelData.getFileDirectory();
		if (directory != null && directory.trim().length() > 0) {
			filePathBuilder.append(directory);
			filePathBuilder.append(File.separator);
			String fileNamePrefix = excelData.getFileName();
			String uuidName = UUID.randomUUID().toString();
			if (fileNamePrefix != null && fileNamePrefix.trim().length() > 0) {
				filePathBuilder.append(fileNamePrefix);
				filePathBuilder.append("_");
			}
			filePathBuilder.append(uuidName);
			filePathBuilder.append(".xlsx");

			return filePathBuilder.toString();
		} else
			return null;

	}

	/**
	 * Replaces the first occurrence of the token that is not adjacent to a
	 * letter or digit.
	 */
	public static String replaceCustomTokenInFormulaString(
			String formulaString, String customToken, String replacement) {
		// Replaces only the first occurrence of customToken whose neighbours are not letters or
		// digits (the string edge also counts). Example: token "A", replacement "X" in "AB+A"
		// skips index 0 because "B" follows it, and gives "AB+X". The continue jumps to the loop
		// condition, which ends the loop once indexOf returns -1.
		int startSearchFrom = 0;
		int indexOfSubstring = -1;
		boolean foundCorrectSubstr = false;
		int origStrLen = formulaString.length();
		int customTokenLen = customToken.length();
		do {
			indexOfSubstring = formulaString.indexOf(customToken,
					startSearchFrom);
			if (indexOfSubstring == -1)
				continue;
			Character charBefore = null;
			if (indexOfSubstring != 0) {
				charBefore = formulaString.charAt(indexOfSubstring - 1);
			}
			Character charAfter = null;
			if ((indexOfSubstring + customTokenLen) < origStrLen) {
				charAfter = formulaString.charAt(indexOfSubstring
						+ customToken.length());
			}
			if ((charBefore == null || !Character.isLetterOrDigit(charBefore
					.charValue()))
					&& (charAfter == null || !Character
							.isLetterOrDigit(charAfter.charValue())))
			{
				foundCorrectSubstr = true;
				break;
			} else {
				// Resumes after the rejected occurrence, so overlapping occurrences are not
				// checked.
				startSearchFrom = indexOfSubstring + customToken.length();
			}
		} while (indexOfSubstring != -1);
		if (foundCorrectSubstr) {
			StringBuilder fsb = new StringBuilder();
			fsb.append(formulaString.substring(0, indexOfSubstring));
			fsb.append(replacement);
			if (indexOfSubstring != formulaString.length() - 1) {
				fsb.append(formulaString.substring(indexOfSubstring
						+ customToken.length(), origStrLen));
			}
			formulaString = fsb.toString();
		}
		return formulaString;
	}

	public static String formatFilePath(String filePath) {
		String postedFilePath = null;
		Properties prop = System.getProperties();
		// Looks at the first three characters of os.name. Windows turns '/' into the separator,
		// and other systems turn '\\' into it.
		String osPrix = prop.getProperty("os.name").substring(0, 3);
		if ("win".equalsIgnoreCase(osPrix)) {
			postedFilePath = filePath.replace('/', File.separatorChar);
		} else {
			postedFilePath = filePath.replace('\\', File.separatorChar);
		}
		return postedFilePath;
	}

	/**
	 * Covers 0-based rows nFirstDstRow to nLastDstRow inclusive and skips missing rows. msg is the
	 * error text used if a cell belongs to a multi-cell array formula.
	 */
	public static void updateRowReferences(XSSFSheet sheet, int nFirstDstRow,
			int nLastDstRow) {
		Cell c;
		XSSFRow updateRow;
		for (int nRow = nFirstDstRow; nRow <= nLastDstRow; nRow++) {
			updateRow = sheet.getRow(nRow);
			if (updateRow != null) {
				StringBuilder errorMessageSb = new StringBuilder(
						"Row[rownum=").append(updateRow.getRowNum())
						.append("] contains cell(s) included in a multi-cell array formula. ")
						.append("You cannot change part of an array."); //$NON-NLS-1$ //$NON-NLS-2$
				String msg = errorMessageSb.toString();
				for (Iterator<Cell> rit = updateRow.iterator(); rit.hasNext();) {
					c = rit.next();
					((XSSFCell) c).updateCellReferencesForShifting(msg);
				}
			}
		}
	}

}
