/*
 * Base logback HTML layout that renders each event's comma-separated message as one table row. The
 * header row comes from the column names a subclass supplies. A CSS builder is set in the
 * constructor. The output is just table markup, with no pattern conversion applied to the message.
 */
package com.tibco.bw.logback.layout;

import ch.qos.logback.access.html.DefaultCssBuilder;
import ch.qos.logback.classic.PatternLayout;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.CoreConstants;
import ch.qos.logback.core.helpers.Transform;
import ch.qos.logback.core.html.HTMLLayoutBase;

import java.util.Map;

public abstract class BWBaseHTMLLayout extends HTMLLayoutBase<ILoggingEvent> {

	public BWBaseHTMLLayout() {
		// A plain newline pattern lets the base layout start without any real conversion words.
		pattern = "%n";
		cssBuilder = new DefaultCssBuilder();
	}

	public String doLayout(ILoggingEvent event) {
		// Without a limit, split drops trailing empty fields, so "a,b,," gives only two cells.
		String[] statisticsValues = event.getMessage().split(",");

		StringBuffer buf = new StringBuffer();
		buf.append("<tr>");
		for (String statisticValue : statisticsValues) {
			// Each value is escaped so "<" and ">" in the data cannot break the table markup.
			buf.append("<td>").append(Transform.escapeTags(statisticValue)).append("</td>");
		}
		buf.append("</tr>");
		buf.append(CoreConstants.LINE_SEPARATOR);
		return buf.toString();
	}

	public String getPresentationHeader() {
		StringBuffer sbuf = new StringBuffer();
		sbuf.append("<table cellspacing=\"0\" border=\"1\">");
		sbuf.append(CoreConstants.LINE_SEPARATOR);
		String[] columns = getTableColumnNames();
		// A subclass that returns null gets a table with no header row.
		if (columns != null) {
			sbuf.append("<tr>");
			for (String col : columns) {
				sbuf.append("<th>").append(col).append("</th>");
			}
			sbuf.append("</tr>");
			sbuf.append(CoreConstants.LINE_SEPARATOR);
		}
		return sbuf.toString();
	}

	protected Map<String, String> getDefaultConverterMap() {
		return PatternLayout.defaultConverterMap;
	}

	/**
	 * Each subclass returns its headers in the same order as the message fields.
	 */
	public abstract String[] getTableColumnNames();
}
