/*
 * Prints a table of strings to standard output as left-aligned columns, with three spaces after
 * each cell. Each input row becomes a Row, which can wrap a long cell over several lines when
 * given a column limit. printRows then takes the widest first line in each column and pads every
 * Row to those widths. The header variant puts the header and a dash underline above the data.
 */
package com.tibco.bw.sharedresource.runtime.command;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

public class PrettyPrinter {

	public static PrettyPrinter INSTANCE = new PrettyPrinter();
	
	/**
	 * Integer.MAX_VALUE widths turn wrapping off. Each data row may have no more cells than the
	 * header, since the header length sets the column count.
	 */
	public void print(String[][] content, String[] header) {
		int[] widths = new int[header.length];
		for (int i = 0; i < widths.length; i++) {
			widths[i] = Integer.MAX_VALUE;
		}
		String[] footer = dashLine(header);
		
		String[][] wrappedContent = new String[content.length + 2][widths.length];
		wrappedContent[0] = header;
		wrappedContent[1] = footer;
		// Data rows follow the header and its underline. For example, header {"Name","Id"} gives
		// the underline {"----","--"}.
		System.arraycopy(content, 0, wrappedContent, 2, content.length);
		
		print(wrappedContent, widths);
	}
	
	public void print(String[][] content) {
		// The first row sets the column count, so content needs at least one row.
		int[] widths = new int[content[0].length];
		for (int i = 0; i < widths.length; i++) {
			widths[i] = Integer.MAX_VALUE;
		}
		
		print(content, widths);
	}
	
	public void print(String[][] content, int[] widths) {
		List<Row> rows = new ArrayList<>();
		for (String[] row : content) {
			Row r = new Row(widths);
			rows.add(r);
			r.addCells(row);
		}
		
		printRows(rows, widths.length, System.out);
	}
	
	private void printRows(List<Row> rows, int columns, PrintStream out) {
		int[] maxWidth = new int[columns];
		for (Row r : rows) {
			for (int i = 0; i < columns; i++) {
				// Only the first line of each Row is measured, because wrapped continuation lines
				// are never longer than the first chunk.
				maxWidth[i] = Math.max(maxWidth[i], r.cellWidth(i));
			}
		}
		for (Row r : rows) {
			r.render(maxWidth, "   ", out);
		}
	}
	
	private String[] dashLine(String... content) {
		String[] result = new String[content.length];
		
		int column = 0;
		for (String s : content) {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < s.length(); i++) {
				sb.append('-');
			}
			result[column] = sb.toString();
			column++;
		}
		
		return result;
	}
	
	private class Row {
		String[][] cells;
		int[] widths;
		
		Row(int[] widths) {
			cells = new String[1][widths.length];
			this.widths = widths;
		}
		
		void addCells(String[] content) {
			for (int i = 0; i < content.length; i++) {
				setCell(content[i], i);
			}
		}
		
		void setCell(String value, int column) {
			if (value == null) {
				for (String[] s : cells) {
					s[column] = null;
				}
			} else if (value.length() <= widths[column]) {
				cells[0][column] = value;
			} else {
				// Example: width 4 and "abcdefghij" (10 chars) give ceil(2.5) = 3 lines: "abcd",
				// "efgh" and "ij". The lower lines of other columns stay null and print blank.
				int rows = (int) Math.ceil(value.length() / (double) widths[column]);
				ensureRows(rows);
				for (int i = 0; i < rows; i++) {
					int begin = i * widths[column];
					int end = Math.min(begin + widths[column], value.length());
					cells[i][column] = value.substring(begin, end);
				}
			}
		}
		
		private void ensureRows(int rows) {
			// Growing keeps the lines that earlier columns have already filled.
			if (cells.length < rows) {
				String[][] result = new String[rows][widths.length];
				System.arraycopy(cells, 0, result, 0, cells.length);
				cells = result;
			}
		}
		
		private int cellWidth(int column) {
			if (cells[0][column] == null) {
				return 0;
			}
			
			return cells[0][column].length();
		}
		
		private void render(int[] width, String delimiter, PrintStream out) {
			for (String[] row : cells) {
				int column = 0;
				for (String cell : row) {
					out.print(pad(cell == null ? "" : cell, width[column], false));
					out.print(delimiter);
					++column;
				}
				out.println();
			}
		}
		
		private String pad(String s, int len, boolean leftJustify) {
			if (s.length() >= len) {
				return s;
			}
			
			StringBuilder result = new StringBuilder();
			for (int i = 0; i < len - s.length(); i++) {
				result.append(" ");
			}
			if (leftJustify) {
				return result + s;
			} else {
				return s + result;
			}
		}
	}
}
