/*
 * Turns a scheduler job's fire time into a timer output tree. getTimerOutputData builds an empty
 * TimerOutputSchema root. processCommonData splits the fire time with a GregorianCalendar in the
 * default time zone. appendNode adds one unqualified child element with text for each field. Month
 * is 1-based unless the useJavaMonth flag, read once when the class loads, asks for Java's 0-based
 * month. Date is always 1-based.
 */
package com.tibco.bw.palette.generalactivities.runtime.util;

import com.tibco.bw.palette.generalactivities.runtime.Activator;
import com.tibco.bw.platformservices.scheduler.JobExecutionContext;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class TimerEventDataHelper
{
	private static final String NAMESPACE = "http://tns.tibco.com/bw/activity/timer/xsd/output";
	private static final String TIMER_OUTPUT = "TimerOutputSchema";

	private static final String TIME_NOW = "Now";
	private static final String HOUR = "Hour";
	private static final String MINUTE = "Minute";
	private static final String SECOND = "Second";
	private static final String WEEK = "Week";
	private static final String YEAR = "Year";
	private static final String MONTH = "Month";
	private static final String DATE = "Date";
	private static final String TIME = "Time";
	private static final String DAY_OF_MONTH = "DayOfMonth";
	private static final String OCCURRENCE = "Occurrence";

	/**
	 * DateFormat is not thread-safe, so this shared instance is only used through a clone.
	 */
	private static final DateFormat dateFormat = DateFormat.getTimeInstance();
	
	private static boolean useJavaMonth = false;
	
	static {
		// Boolean.parseBoolean yields true only for "true", ignoring case; a missing property or
		// any other value keeps the 1-based month.
		useJavaMonth = Boolean.parseBoolean(Activator.getContext().getProperty("bw.plugin.timer.useJavaMonth"));
	}
	

	
	public static <N> N getTimerOutputData(JobExecutionContext jobExecutionContext, final ProcessingContext<N> pcx, int occurrence)
	{
		MutableModel<N> model = pcx.getMutableContext().getModel();
		FragmentBuilder<N> builder = pcx.newFragmentBuilder();

		builder.startDocument(null, "xml");
		try {
			builder.startElement(NAMESPACE, TIMER_OUTPUT, "timer");
			builder.endElement();
		} finally {
			builder.endDocument();
		}
		// getNodes().get(0) is the document node, so its first child is the TimerOutputSchema
		// element that receives the fields. The return fetches that root element again from the
		// builder.
		N output = builder.getNodes().get(0);
		N firstChild = model.getFirstChild(output);

		NodeFactory<N> factory = model.getFactory(output);
		processCommonData(jobExecutionContext, occurrence, factory, model, firstChild);
		return model.getFirstChild(builder.getNode());
	}

	/**
	 * Child order is fixed: Now, Hour, Minute, Second, Week, Month, Year, Date, Time, DayOfMonth.
	 */
	private static <N> void processCommonData(JobExecutionContext jobExecutionContext, int occurrence, NodeFactory<N> factory,
			MutableModel<N> model, N firstChild) {
		GregorianCalendar gCal = new GregorianCalendar();
		gCal.setTime(jobExecutionContext.getFireTime());

		appendNode(firstChild, TIME_NOW, Long.toString(gCal.getTimeInMillis()), factory, model);
		// HOUR is the 12-hour field, so a fire time of 14:05:09 gives Hour 2, Minute 5, Second 9,
		// with no AM/PM element.
		appendNode(firstChild, HOUR, Integer.toString(gCal.get(GregorianCalendar.HOUR)), factory, model);
		appendNode(firstChild, MINUTE, Integer.toString(gCal.get(GregorianCalendar.MINUTE)), factory, model);
		appendNode(firstChild, SECOND, Integer.toString(gCal.get(GregorianCalendar.SECOND)), factory, model);
		appendNode(firstChild, WEEK, Integer.toString(gCal.get(GregorianCalendar.WEEK_OF_YEAR)), factory, model);
		// The flag changes only this element. For the third month of the year it emits 2 when set
		// and 3 otherwise.
		if (useJavaMonth) {
			appendNode(firstChild, MONTH, Integer.toString(gCal.get(GregorianCalendar.MONTH)), factory, model);
		} else {
			appendNode(firstChild, MONTH, Integer.toString(gCal.get(GregorianCalendar.MONTH) + 1), factory, model);
		}
		appendNode(firstChild, YEAR, Integer.toString(gCal.get(GregorianCalendar.YEAR)), factory, model);
		// Date always uses the 1-based month, whatever useJavaMonth says.
		appendNode(firstChild, DATE, formatDate(gCal), factory, model);
		// Cloning gives each call a private formatter, so concurrent timers don't share the
		// formatter's internal calendar.
		appendNode(firstChild, TIME, ((DateFormat) dateFormat.clone()).format(gCal.getTime()), factory, model);
		appendNode(firstChild, DAY_OF_MONTH, Integer.toString(gCal.get(GregorianCalendar.DATE)), factory, model);
	}

	private static <N> void appendNode(N parent, String childNodeName, String value, NodeFactory<N> factory,
			final MutableModel<N> model) {
		N nowNode = factory.createElement("", childNodeName, "");
		N nowValueNode = factory.createText(value);
		model.appendChild(nowNode, nowValueNode);
		model.appendChild(parent, nowNode);
	}

	/**
	 * Month index 0 and day 7 give "-01-07" after the year. The year is not padded.
	 */
	private static String formatDate(Calendar cal) {
		String year = new Integer(cal.get(GregorianCalendar.YEAR)).toString();
		String month = padZero(new Integer(cal.get(GregorianCalendar.MONTH) + 1).toString());
		String day = padZero(new Integer(cal.get(GregorianCalendar.DATE)).toString());
		return new StringBuilder(year).append("-").append(month).append("-").append(day).toString();
	}

	/**
	 * Adds one leading zero only to single-digit text, so "7" becomes "07" and "12" stays as it
	 * is.
	 */
	private static String padZero(String sb) {
		if (sb.length() == 1) {
			return new StringBuilder("0").append(sb).toString();
		}
		return sb;
	}
}
