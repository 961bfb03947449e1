package com.tibco.bw.palette.ejb.runtime.util;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.Hashtable;
import java.util.Map;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * Helpers shared by the EJB activities: the pools registered by process and activity name, class
 * loading by name and the indented XML of the activities' log lines.
 */
public class EJBPluginUtil {

	/** Connection pools of the running activities, by process name followed by activity name. */
	public static Map<String, EJBPluginConnectionPool> connectionPoolManager = new Hashtable<String, EJBPluginConnectionPool>();

	/** The last segment of an activity name that holds a path, e.g. "Proc/Invoke" gives "Invoke". */
	public static String getActivityShortName(String activityName) {
		if (activityName == null) {
			return null;
		}
		return activityName.substring(activityName.lastIndexOf('/') + 1);
	}

	public static Class<?> getClassObjectForJavaClassName(String className, ClassLoader loader) throws ClassNotFoundException {
		return Class.forName(className, false, loader);
	}

	/** The XML text indented for a log line; text that does not parse is returned as it is. */
	public static String formatXml(String xml, ClassLoader loader) {
		ClassLoader previous = Thread.currentThread().getContextClassLoader();
		try {
			Thread.currentThread().setContextClassLoader(EJBPluginUtil.class.getClassLoader());
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			StringWriter writer = new StringWriter();
			transformer.transform(new StreamSource(new StringReader(xml)), new StreamResult(writer));
			return writer.toString();
		} catch (Exception e) {
			return xml;
		} finally {
			Thread.currentThread().setContextClassLoader(previous);
		}
	}
}
