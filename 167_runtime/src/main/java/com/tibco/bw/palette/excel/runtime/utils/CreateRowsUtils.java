/*
 * Helpers for a create-rows Excel step built on Apache POI XSSF: they find or create the target
 * sheet, locate the first free row, turn user-supplied option names (alignment, standard color,
 * fill pattern, underline) into POI values, and build fonts and cell styles from a genxdm node
 * tree. handleAndApplyFonts walks the child elements of a font element and passes each one, by
 * local name, to a private setter; returnColorObject turns a color element into an XSSFColor. The
 * finished font or style is then passed to an attempToFetch method, which reuses an equal entry
 * already in the workbook's StylesTable or registers the new one.
 */
package com.tibco.bw.palette.excel.runtime.utils;

import com.tibco.bw.palette.excel.runtime.enums.FillPatterns;
import com.tibco.bw.palette.excel.runtime.enums.StandardColors;
import com.tibco.bw.palette.excel.runtime.enums.Underline;
import com.tibco.bw.palette.excel.runtime.fault.ExcelPluginException;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLogger;

import java.awt.Color;
import java.io.File;
import java.util.Iterator;
import java.util.List;

import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.xssf.model.StylesTable;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFColor;
import org.apache.poi.xssf.usermodel.XSSFFont;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.genxdm.Model;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTFont;

public class CreateRowsUtils {

	/**
	 * Returns the sheet named sheetName. When it is absent, a new sheet is created only if
	 * operation is exactly "CreateRows"; for any other operation a missing sheet comes back as
	 * null. POI's createSheet throws IllegalArgumentException for a name it rejects, and that is
	 * turned into an ExcelPluginException through ExceptionUtils.
	 */
	public static <N> XSSFSheet createOrRetrieveSheetByName(XSSFWorkbook wb, String sheetName, String operation, 
			ActivityLogger activityLogger, ActivityContext<N> activityContext,String filePath) throws ExcelPluginException{
		XSSFSheet sheet = wb.getSheet(sheetName);

		// create new sheet in case the excel file did not have a sheet with that name
		if (sheet == null) {
			// create new sheet if operation is CreateRows
			if (operation.equals("CreateRows")) {
				try {
					sheet = wb.createSheet(sheetName);
				}
				catch(IllegalArgumentException e) {
					//if exception is catched and there's only the default sheet in the workbook
					if(wb.getNumberOfSheets() <= 1) {
						//delete the created file
						File newFile = null;
						newFile = new File(filePath);
						newFile.delete();
					}
					ExceptionUtils.throwExcelPluginException(activityLogger, activityContext, ExcelMessageBundle.ERROR_CREATESHEETS_SHEETNAME_INVALID, activityContext.getActivityName(), operation, sheetName);
				}
				//throw error if sheet is still null. Sheet creation fail
				if(sheet != null) {
					ExcelLogUtil.attemptToDebugLog(activityLogger, ExcelMessageBundle.DEBUG_CREATE_ROW_NEWSHEET_CREATED,sheetName,filePath);
				}else {
					ExceptionUtils.throwExcelPluginException(activityLogger, activityContext, ExcelMessageBundle.ERROR_CREATESHEETS_CREATION_FAILED, activityContext.getActivityName(), operation, sheetName);
				}
			}
		} 
		return sheet;
	}

	/**
	 * Returns the index just after the last row in the sheet, for example rows 0 to 4 give 5. Gaps
	 * above the last row are not reused. Row 0 is checked separately to tell an empty sheet
	 * (result 0) from one holding only row 0 (result 1).
	 */
	public static int nextAvailableRow(XSSFSheet sheet) {
		// getLastRowNum() is 0 both for an empty sheet and for a sheet with only the first row
		if (sheet.getLastRowNum() == 0) {
			XSSFRow row = sheet.getRow(0);
			if (row == null) {
				return 0;
			}
			return 1;
		}
		return sheet.getLastRowNum() + 1;

	}

	/**
	 * The user value is upper-cased and then matched to a CellAlignment constant, so "align_left"
	 * gives HorizontalAlignment.LEFT's code. A name that matches no constant throws
	 * IllegalArgumentException from valueOf, and null throws NullPointerException.
	 */
	public static short returnCellStyleAlignment(String userValue) {
		CellAlignment cellAlignmentValue = CellAlignment.valueOf(userValue.toUpperCase());
		short alignValue = 0;
		switch (cellAlignmentValue) {
		case ALIGN_LEFT:
			alignValue = HorizontalAlignment.LEFT.getCode();
			break;
		case ALIGN_RIGHT:
			alignValue = HorizontalAlignment.RIGHT.getCode();
			break;
		case ALIGN_CENTER:
			alignValue = HorizontalAlignment.CENTER.getCode();
			break;
		case ALIGN_FILL:
			alignValue = HorizontalAlignment.FILL.getCode();
			break;
		case ALIGN_JUSTIFY:
			alignValue = HorizontalAlignment.JUSTIFY.getCode();
			break;
		case ALIGN_GENERAL:
			alignValue = HorizontalAlignment.GENERAL.getCode();
			break;
		case ALIGN_CENTER_SELECTION:
			alignValue = HorizontalAlignment.CENTER_SELECTION.getCode();
			break;
		default:
			alignValue = HorizontalAlignment.GENERAL.getCode();
			break;
		}
		return alignValue;

	}

	/**
	 * Maps a StandardColors name, case-insensitively, to the java.awt.Color of the same name. Any
	 * constant without a case yields null, and an unknown name throws IllegalArgumentException.
	 */
	public static Color returnColorType(String userValue) {
		StandardColors standardColor = StandardColors.valueOf(userValue.toUpperCase());
		Color colorType = null;
		switch (standardColor) {
		case RED:
			colorType = Color.RED;
			break;
		case ORANGE:
			colorType = Color.ORANGE;
			break;
		case YELLOW:
			colorType = Color.YELLOW;
			break;
		case GREEN:
			colorType = Color.GREEN;
			break;
		case BLUE:
			colorType = Color.BLUE;
			break;
		case GRAY:
			colorType = Color.GRAY;
			break;
		case PINK:
			colorType = Color.PINK;
			break;
		case BLACK:
			colorType = Color.BLACK;
			break;
		case WHITE:
			colorType = Color.WHITE;
			break;
		default:
			break;
		}
		return colorType;
	}

	/**
	 * Builds a standalone font set to Calibri at 11 points; it is not registered in any workbook.
	 */
	public static XSSFFont getDefaultFont() {
		XSSFFont xssfFont = new XSSFFont(CTFont.Factory.newInstance());
		xssfFont.setFontName("Calibri");
		xssfFont.setFontHeight(11);
		return xssfFont;
	}

	/**
	 * Scans the workbook's fonts for one equal to xssfFont and returns that existing instance if
	 * found; otherwise it registers xssfFont in the StylesTable and returns it. Callers must use
	 * the returned font, which may be a different object from the argument.
	 */
	public static XSSFFont attempToFetchExistedFontFromWorkBook(XSSFWorkbook wb,XSSFFont xssfFont) {
		XSSFFont fontStyle = null;
		StylesTable styleTable = wb.getStylesSource();
		List<XSSFFont> lsXSSFFont = styleTable.getFonts();
		boolean isExistedFont = false;
		if (lsXSSFFont != null && lsXSSFFont.size() > 0) {
			for (XSSFFont tempFont : lsXSSFFont) {
				if (tempFont.equals(xssfFont)) {
					isExistedFont = true;
					fontStyle = tempFont;
					break;
				}
			}
			if (!isExistedFont) {
				xssfFont.registerTo(styleTable);
				fontStyle = xssfFont;
			}
		}else {
			//registration of font to workbook is done by default for first time font
			xssfFont.registerTo(styleTable);
			fontStyle = xssfFont;
		}
		return fontStyle;
	}
	
	/**
	 * Each child of fontElement is matched by exact, case-sensitive local name, and unrecognised
	 * names are skipped. If a property appears twice, the later child wins. The font is changed in
	 * place, so all settings should be applied before it is matched with
	 * attempToFetchExistedFontFromWorkBook, since that match relies on equals.
	 */
	public static <N> void handleAndApplyFonts(Model<N> model,N fontElement,XSSFFont font) {
		Iterator<N> columnCellFontStyleChildElement= model.getChildElements(fontElement).iterator();
		while(columnCellFontStyleChildElement.hasNext()) {
			N columnCellFontStyleChild = columnCellFontStyleChildElement.next();
			String columnCellFontStyleChildName = model.getLocalName(columnCellFontStyleChild);
			String fontStyleChildValue = model.getStringValue(columnCellFontStyleChild);
			if("Bold".equals(columnCellFontStyleChildName)) {
				setCellBoldWeight(fontStyleChildValue,font,columnCellFontStyleChild);
			}else if("Color".equals(columnCellFontStyleChildName)) {
				//set font color
				setCellColor(model,font,columnCellFontStyleChild);
			}else if("FontSize".equals(columnCellFontStyleChildName)) {
				//set font size
				setCellFontSize(fontStyleChildValue,font,columnCellFontStyleChild);
			}else if("FontName".equals(columnCellFontStyleChildName)) {
				//set font name
				setCellFontName(fontStyleChildValue,font,columnCellFontStyleChild);
			}else if("Italic".equals(columnCellFontStyleChildName)) {
				//set Italic
				setCellItalics(fontStyleChildValue,font,columnCellFontStyleChild);
			}else if("StrikeThrough".equals(columnCellFontStyleChildName)) {
				setCellStrikethrough(fontStyleChildValue,font,columnCellFontStyleChild);
			}else if("Underline".equals(columnCellFontStyleChildName)) {
				setCellUnderLine(fontStyleChildValue,font);
			}
		}
	}
	
	/**
	 * Only the text "true", in any case, turns bold on; any other text, including empty, turns it
	 * off.
	 */
	private static <N> void setCellBoldWeight(String value,XSSFFont font,N columnCellFontStyleChild) {
		if(columnCellFontStyleChild!=null) {
			if("true".equalsIgnoreCase(value)) {
				font.setBold(true);
			}else {
				font.setBold(false);
			}	
		}
	}
	
	/**
	 * If the color element has neither a StandardColor nor an RGBValues child, returnColorObject
	 * gives null and the font keeps its current color.
	 */
	private static <N> void setCellColor(Model<N> model,XSSFFont font,N columnCellFontStyleChild) {
		if(columnCellFontStyleChild!=null) {
			XSSFColor fontColor = CreateRowsUtils.returnColorObject(model, columnCellFontStyleChild);
			if(fontColor!=null) {
				font.setColor(fontColor);
			}
		}
	}

	/**
	 * A null or empty name leaves the existing font name unchanged, for example Calibri from
	 * getDefaultFont.
	 */
	private static <N> void setCellFontName(String value,XSSFFont font,N columnCellFontStyleChild) {
		if(columnCellFontStyleChild!=null) {
			if(value!=null && !value.isEmpty()) {
				font.setFontName(value);
			}
		}
	}
	
	/**
	 * The value is read as whole points, so "12" gives 12 pt. Text that is not an integer throws
	 * NumberFormatException.
	 */
	private static <N> void setCellFontSize(String value,XSSFFont font,N columnCellFontStyleChild) {
		if(columnCellFontStyleChild!=null) {
			font.setFontHeightInPoints((short)Integer.parseInt(value));
		}
	}
	
	/**
	 * A null or empty value gives 0, meaning no underline. The values 33 and 34 are 0x21 and 0x22,
	 * POI's Font codes for single and double accounting underline. A name that matches no
	 * Underline constant throws IllegalArgumentException.
	 */
	public static byte getUnderLineByteValue(String value) {
		byte underlineValue = 0;
		if(value!=null && !value.isEmpty()) {
			Underline underLineValue = Underline.valueOf(value.toUpperCase());
			switch (underLineValue) {
			case U_SINGLE:
				// single underline
				underlineValue = 1;
				break;
			case U_DOUBLE:
				// double underline
				underlineValue = 2;
				break;
			case U_SINGLEACCOUNTING:
				// single accounting underline
				underlineValue = 33;
				break;
			case U_DOUBLEACCOUNTING:
				// double accounting underline
				underlineValue = 34;
				break;
			case U_NONE:
				// no underline
				underlineValue = 0;
				break;
			default:
				underlineValue = 0;
				break;
			}
		}
		return underlineValue;
	}

	/**
	 * An absent or empty Underline value resets the font to no underline, because
	 * getUnderLineByteValue returns 0 for it.
	 */
	private static <N> void setCellUnderLine(String value,XSSFFont font) {
		byte underlineValue = getUnderLineByteValue(value);
		if (underlineValue != -1) {
			font.setUnderline(getUnderLineByteValue(value));
		}
	}

	/**
	 * Boolean.parseBoolean treats only "true", ignoring case, as true; null and any other text
	 * clear strikeout.
	 */
	private static <N> void setCellStrikethrough(String value,XSSFFont font,N columnCellFontStyleChild) {
		if(columnCellFontStyleChild!=null) {
			if(Boolean.parseBoolean(value)) {
				font.setStrikeout(true);
			}else {
				font.setStrikeout(false);
			}
		}
	}
	
	/**
	 * Same parsing as strikethrough: only "true", ignoring case, sets italic.
	 */
	private static <N> void setCellItalics(String value,XSSFFont font,N columnCellFontStyleChild) {
		if(columnCellFontStyleChild!=null) {
			if(Boolean.parseBoolean(value)) {
				font.setItalic(true);
			}else {
				font.setItalic(false);
			}
		}
	}
	
	/**
	 * Reads either a StandardColor name or an RGBValues group. If several such children are
	 * present, the last one decides the result. Returns null when neither child appears.
	 */
	public static <N> XSSFColor returnColorObject(Model<N> model, N colorElement) {
		XSSFColor colorObj = null;
		Iterator<N> colorElementChildrenIter = model.getChildElements(colorElement).iterator();
		while (colorElementChildrenIter.hasNext()) {
			N colorChild = colorElementChildrenIter.next(); // colorchild is
															// either
															// standardcolor
															// or rgb value.
			String colorChildName = model.getLocalName(colorChild);
			if ("StandardColor".equals(colorChildName)) {
				String colorChoice = model.getStringValue(colorChild);
				colorObj = new XSSFColor(returnColorType(colorChoice));
			} else if ("RGBValues".equals(colorChildName)) {
				// A component that is missing from RGBValues stays 0.
				int red = 0;
				int green = 0;
				int blue = 0;
				Iterator<N> rgbChoiceChildrenIter = model.getChildElements(colorChild).iterator();
				while (rgbChoiceChildrenIter.hasNext()) {
					N rgbChoiceChild = rgbChoiceChildrenIter.next();

					String rgbChildName = model.getLocalName(rgbChoiceChild);
					// The value is parsed before the name is checked, so any child of RGBValues,
					// even one with an unrecognised name, must hold an integer or
					// NumberFormatException is thrown.
					int childValue = Integer.parseInt(model.getStringValue(rgbChoiceChild));
					if (rgbChildName.equals("Red")) {
						red = childValue;
						// Negative values clamp to 0; values above 255 are reduced modulo 255, so
						// 300 becomes 45, 256 becomes 1 and 510 becomes 0, while 255 stays 255.
						if (red < 0)
							red = 0;
						else if (red > 255)
							red = red % 255;
					} else if (rgbChildName.equals("Green")) {
						green = childValue;
						if (green < 0)
							green = 0;
						else if (green > 255)
							green = green % 255;
					} else if (rgbChildName.equals("Blue")) {
						blue = childValue;
						if (blue < 0)
							blue = 0;
						else if (blue > 255)
							blue = blue % 255;
					}

				}
				colorObj = new XSSFColor(new Color(red, green, blue));
			}
		}

		return colorObj;
	}

	/**
	 * Returns POI's FillPatternType code for the upper-cased name. Constants without a case return
	 * 0, which is NO_FILL's code, and an unknown name throws IllegalArgumentException.
	 */
	public static short returnFillPatterValue(String userValue) {
		FillPatterns fillPattern = FillPatterns.valueOf(userValue.toUpperCase());
		short fillPatternValue = 0;
		switch(fillPattern) {
			case SOLID_FOREGROUND:
				fillPatternValue = FillPatternType.SOLID_FOREGROUND.getCode();
				break;
			case NO_FILL:
				fillPatternValue = FillPatternType.NO_FILL.getCode();
				break;
			case FINE_DOTS:
				fillPatternValue = FillPatternType.FINE_DOTS.getCode();
				break;
			case SPARSE_DOTS:
				fillPatternValue = FillPatternType.SPARSE_DOTS.getCode();
				break;
			case THICK_HORZ_BANDS:
				fillPatternValue = FillPatternType.THICK_HORZ_BANDS.getCode();
				break;
			case THICK_VERT_BANDS:
				fillPatternValue = FillPatternType.THICK_VERT_BANDS.getCode();
				break;
			case THICK_BACKWARD_DIAG:
				fillPatternValue = FillPatternType.THICK_BACKWARD_DIAG.getCode();
				break;
			case THICK_FORWARD_DIAG:
				fillPatternValue = FillPatternType.THICK_FORWARD_DIAG.getCode();
				break;
			case BIG_SPOTS:
				fillPatternValue = FillPatternType.BIG_SPOTS.getCode();
				break;
			case BRICKS:
				fillPatternValue = FillPatternType.BRICKS.getCode();
				break;
			case THIN_HORZ_BANDS:
				fillPatternValue = FillPatternType.THIN_HORZ_BANDS.getCode();
				break;
			case THIN_VERT_BANDS:
				fillPatternValue = FillPatternType.THIN_VERT_BANDS.getCode();
				break;
			case THIN_BACKWARD_DIAG:
				fillPatternValue = FillPatternType.THIN_BACKWARD_DIAG.getCode();
				break;
			case THIN_FORWARD_DIAG:
				fillPatternValue = FillPatternType.THIN_FORWARD_DIAG.getCode();
				break;
			case SQUARES:
				fillPatternValue = FillPatternType.SQUARES.getCode();
				break;
			case DIAMONDS:
				fillPatternValue = FillPatternType.DIAMONDS.getCode();
				break;
			default:
				break;
		}
		return fillPatternValue;
	}
	
	/**
	 * When both arguments are null the style is left untouched. A solid fill paints the foreground
	 * color, so the color goes to the foreground; for any other pattern the pattern is drawn over
	 * the background, so the color goes to the background. A pattern given with a null color sets
	 * only the pattern.
	 */
	public static void handleFillColorsAndPatterns(String fillPatternName, XSSFColor bgColor,
			XSSFCellStyle cellStyle) {
		if(bgColor==null && fillPatternName==null) {
			return;
		}
		if (fillPatternName == null) {
			//default solid foreground should be set here
			setFGColor(bgColor, cellStyle);
			cellStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
		} else {
			if (CreateRowsUtils.returnFillPatterValue(fillPatternName) == FillPatternType.SOLID_FOREGROUND.getCode()) {
				setFGColor(bgColor, cellStyle);
				cellStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
			} else {
				setBGColor(bgColor, cellStyle);
				// forInt converts the numeric code back into the FillPatternType enum that
				// setFillPattern expects.
				cellStyle.setFillPattern(FillPatternType.forInt(CreateRowsUtils.returnFillPatterValue(fillPatternName)));
			}
		}
	}

	private static void setFGColor(XSSFColor color, XSSFCellStyle cellStyle) {
		if (color != null) {
			cellStyle.setFillForegroundColor(color);
		}
	}

	private static void setBGColor(XSSFColor color, XSSFCellStyle cellStyle) {
		if (color != null) {
			cellStyle.setFillBackgroundColor(color);
		}
	}
	
	/**
	 * Works like the font lookup: it scans cell styles by index with equals, returns the first
	 * match, and otherwise adds xssfStyle through putStyle. Callers must apply the returned style,
	 * which may be an existing instance.
	 */
	public static XSSFCellStyle attempToFetchExistedCellStyleFromWorkBook(XSSFWorkbook wb,XSSFCellStyle xssfStyle) {
		XSSFCellStyle cellStyle = null;
		StylesTable styleTable = wb.getStylesSource();
		int size = styleTable.getNumCellStyles();
		boolean isExistedStyle = false;
		if (size > 0) {
			XSSFCellStyle tempCellStyle;
			for (int i = 0; i < size; i++) {
				tempCellStyle = styleTable.getStyleAt(i);
				if (tempCellStyle.equals(xssfStyle)) {
					isExistedStyle = true;
					cellStyle = tempCellStyle;
					break;
				}
			}
			if (!isExistedStyle) {
				styleTable.putStyle(xssfStyle);
				cellStyle = xssfStyle;
			}
		}else {
			styleTable.putStyle(xssfStyle);
			cellStyle = xssfStyle;
		}
		return cellStyle;
	}
	
	/**
	 * Creates an empty style tied to this workbook's StylesTable, ready for the setters before it
	 * is matched against existing styles.
	 */
	public static XSSFCellStyle getDefaultCellStyle(XSSFWorkbook workbook) {
		return new XSSFCellStyle(workbook.getStylesSource());
	}
	
	/**
	 * The constant names are the alignment values users may give, matched after upper-casing.
	 */
	private static enum CellAlignment{
		ALIGN_LEFT,
		ALIGN_RIGHT,
		ALIGN_CENTER,
		ALIGN_FILL,
		ALIGN_JUSTIFY,
		ALIGN_GENERAL,
		ALIGN_CENTER_SELECTION
	}
	
}
