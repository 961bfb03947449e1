package com.tibco.bw.palette.drarirex.runtime.util;

import com.tibco.bw.palette.drarirex.runtime.ib.IBEventType;
import com.tibco.bw.runtime.EventSourceContext;

/**
 * Helpers of the PeopleSoft palette's runtime: the names that its logs and event keys use, and
 * the Java types of the schema's data types.
 */
public class PaletteUtil {

	/** The process and the event source, as the logs name an activity: "process/activity". */
	public static String getQualifiedActivityName(EventSourceContext<?> context) {
		return context.getProcessName() + "/" + context.getEventSourceName();
	}

	/**
	 * The key under which the HTTP listener keeps the messages that arrive on a port for an event
	 * source of that type and message name; the event sources take their messages by it.
	 */
	public static String prepareEventKey(int httpPort, IBEventType eventType, String eventName) {
		return httpPort + "_" + eventType + "_" + eventName;
	}

	/**
	 * The Java type that the component interface agent sets and reads a field as, from the
	 * schema's data type: a PeopleSoft code (i8, r8, string) or an XML Schema type, either alone or
	 * as "{namespace}name". Text for any other type.
	 */
	public static String objectTypeConversionToCIARecognisedFormat(String dataType) {
		String type = dataType == null ? "" : dataType.substring(dataType.lastIndexOf('}') + 1);
		switch (type) {
		case "i1": case "ui1": case "i2": case "ui2": case "i4":
		case "byte": case "unsignedByte": case "short": case "unsignedShort": case "int": case "integer":
			return "java.lang.Integer";
		case "ui4": case "i8": case "ui8": case "unsignedInt": case "long": case "unsignedLong":
			return "java.lang.Long";
		case "r4": case "float":
			return "java.lang.Float";
		case "r8": case "double": case "decimal":
			return "java.lang.Double";
		case "boolean":
			return "java.lang.Boolean";
		default:
			return "java.lang.String";
		}
	}
}
