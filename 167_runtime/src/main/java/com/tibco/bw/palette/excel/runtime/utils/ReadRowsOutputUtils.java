/*
 * Turns cell formatting values read from a sheet (AWT colors, POI underline bytes, horizontal
 * alignments and fill patterns) into the fixed names used in read-rows output. Four lookup tables
 * are built once in the static initializer and wrapped unmodifiable, and each public static method
 * scans one of them for a matching key, returning a fallback when nothing matches.
 */
package com.tibco.bw.palette.excel.runtime.utils;

import java.awt.Color;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.FontUnderline;
import org.apache.poi.ss.usermodel.HorizontalAlignment;

public class ReadRowsOutputUtils {
	
	/**
	 * Only these ten AWT color constants have names; any other color gets the fallback text in
	 * getColorType.
	 */
	private static final Map<Color, String> colorMap;
	/**
	 * Keyed by FontUnderline byte values rather than by the enum, to match the byte that
	 * getUnderLineType receives.
	 */
	private static final Map<Byte, String> fontUnderLineMap;
	private static final Map<HorizontalAlignment, String> cellAlignmentMap;
	private static final Map<FillPatternType, String> fillPatternMap;

	// initializing the lookup maps
	static {
		// Each table is filled in a temporary HashMap and then wrapped unmodifiable, so the public
		// lookups cannot change it after class initialization.
		Map<Color, String> tempColorMap = new HashMap<Color, String>();
		tempColorMap.put(Color.RED, "RED");
		tempColorMap.put(Color.GREEN, "GREEN");
		tempColorMap.put(Color.BLUE, "BLUE");
		tempColorMap.put(Color.ORANGE, "ORANGE");
		tempColorMap.put(Color.YELLOW, "YELLOW");
		tempColorMap.put(Color.GRAY, "GRAY");
		tempColorMap.put(Color.MAGENTA, "MAGENTA");
		tempColorMap.put(Color.PINK, "PINK");
		tempColorMap.put(Color.BLACK, "BLACK");
		tempColorMap.put(Color.WHITE, "WHITE");
		colorMap = Collections.unmodifiableMap(tempColorMap);
		Map<Byte, String> tempFontUnderLine = new HashMap<Byte, String>();
		tempFontUnderLine.put(FontUnderline.SINGLE.getByteValue(), "U_SINGLE");
		tempFontUnderLine.put(FontUnderline.SINGLE_ACCOUNTING.getByteValue(),"U_SINGLEACCOUNTING");
		tempFontUnderLine.put(FontUnderline.DOUBLE.getByteValue(), "U_DOUBLE");
		tempFontUnderLine.put(FontUnderline.DOUBLE_ACCOUNTING.getByteValue(), "U_DOUBLEACCOUNTING");
		tempFontUnderLine.put(FontUnderline.NONE.getByteValue(), "U_NONE");
		fontUnderLineMap = Collections.unmodifiableMap(tempFontUnderLine);
		Map<HorizontalAlignment, String> tempCellAlignmentMap = new HashMap<HorizontalAlignment, String>();
		tempCellAlignmentMap.put(HorizontalAlignment.LEFT, "ALIGN_LEFT");
		tempCellAlignmentMap.put(HorizontalAlignment.RIGHT, "ALIGN_RIGHT");
		tempCellAlignmentMap.put(HorizontalAlignment.JUSTIFY, "ALIGN_JUSTIFY");
		tempCellAlignmentMap.put(HorizontalAlignment.FILL, "ALIGN_FILL");
		tempCellAlignmentMap.put(HorizontalAlignment.CENTER, "ALIGN_CENTER");
		tempCellAlignmentMap.put(HorizontalAlignment.GENERAL, "ALIGN_GENERAL");
		tempCellAlignmentMap.put(HorizontalAlignment.CENTER_SELECTION,"ALIGN_CENTER_SELECTION");
		cellAlignmentMap = Collections.unmodifiableMap(tempCellAlignmentMap);
		Map<FillPatternType, String> tempFillPatternMap = new HashMap<FillPatternType, String>();
		tempFillPatternMap.put(FillPatternType.SOLID_FOREGROUND, "SOLID_FOREGROUND");
		tempFillPatternMap.put(FillPatternType.NO_FILL, "NO_FILL");
		tempFillPatternMap.put(FillPatternType.FINE_DOTS, "FINE_DOTS");
		tempFillPatternMap.put(FillPatternType.SPARSE_DOTS, "SPARSE_DOTS");
		tempFillPatternMap.put(FillPatternType.BIG_SPOTS, "BIG_SPOTS");
		tempFillPatternMap.put(FillPatternType.BRICKS, "BRICKS");
		tempFillPatternMap.put(FillPatternType.SQUARES, "SQUARES");
		tempFillPatternMap.put(FillPatternType.DIAMONDS, "DIAMONDS");
		tempFillPatternMap.put(FillPatternType.THICK_HORZ_BANDS,"THICK_HORZ_BANDS");
		tempFillPatternMap.put(FillPatternType.THICK_VERT_BANDS,"THICK_VERT_BANDS");
		tempFillPatternMap.put(FillPatternType.THIN_HORZ_BANDS,"THIN_HORZ_BANDS");
		tempFillPatternMap.put(FillPatternType.THIN_VERT_BANDS,"THIN_VERT_BANDS");
		tempFillPatternMap.put(FillPatternType.THICK_BACKWARD_DIAG,"THICK_BACKWARD_DIAG");
		tempFillPatternMap.put(FillPatternType.THICK_FORWARD_DIAG,"THICK_FORWARD_DIAG");
		tempFillPatternMap.put(FillPatternType.THIN_BACKWARD_DIAG,"THIN_BACKWARD_DIAG");
		tempFillPatternMap.put(FillPatternType.THIN_FORWARD_DIAG,"THIN_FORWARD_DIAG");
		fillPatternMap = Collections.unmodifiableMap(tempFillPatternMap);
	}

	/**
	 * Matches by Color.equals, which compares red, green, blue and alpha, so any color with the
	 * same components as Color.RED (255, 0, 0, 255) maps to RED; null and unmatched colors both
	 * get the fallback text.
	 */
	public static String getColorType(Color color) {
		if (color != null) {
			for (Map.Entry<Color, String> entry : colorMap.entrySet()) {
				if (color.equals(entry.getKey())) {
					return entry.getValue();
				}
			}
			return "Standard Color Not Found";
		} else {
			return "Standard Color Not Found";
		}
	}

	/**
	 * The byte is compared with each Byte key after unboxing; an unknown byte returns U_NONE, the
	 * same name as FontUnderline.NONE.
	 */
	public static String getUnderLineType(byte fontUnderLine) {
		String underLineType = "U_NONE";
		for (Map.Entry<Byte, String> entry : fontUnderLineMap.entrySet()) {
			if (fontUnderLine == entry.getKey()) {
				underLineType = entry.getValue();
				break;
			}
		}
		return underLineType;
	}

	/**
	 * Compares enum constants by identity; null, or a constant absent from the table such as
	 * DISTRIBUTED, returns null.
	 */
	public static String getAlignmentType(HorizontalAlignment cellAlignment) {
		String alignmentType = null;
		for (Map.Entry<HorizontalAlignment, String> entry : cellAlignmentMap
				.entrySet()) {
			if (cellAlignment == entry.getKey()) {
				alignmentType = entry.getValue();
				break;
			}

		}
		return alignmentType;
	}

	/**
	 * A null argument or any pattern absent from the table, such as ALT_BARS, returns null.
	 */
	public static String getFillPatternType(FillPatternType fillPattern) {
		String fillPatternType = null;
		for (Map.Entry<FillPatternType, String> entry : fillPatternMap
				.entrySet()) {
			if (fillPattern == entry.getKey()) {
				fillPatternType = entry.getValue();
				break;
			}
		}
		return fillPatternType;
	}

}
