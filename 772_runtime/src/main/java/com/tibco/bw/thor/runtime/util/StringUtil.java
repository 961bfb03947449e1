package com.tibco.bw.thor.runtime.util;

import java.util.Arrays;
import java.util.Collection;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleEvent;

/** The runtime's texts for bundle states, bundle events and component deactivation reasons. */
public final class StringUtil {

	private StringUtil() {
	}

	public static String bundleStateToString(Bundle bundle) {
		return bundleStateToString(bundle.getState());
	}

	public static String bundleStateToString(int state) {
		switch (state) {
		case Bundle.UNINSTALLED:
			return "UNINSTALLED";
		case Bundle.INSTALLED:
			return "INSTALLED";
		case Bundle.RESOLVED:
			return "RESOLVED";
		case Bundle.STARTING:
			return "STARTING";
		case Bundle.STOPPING:
			return "STOPPING";
		case Bundle.ACTIVE:
			return "ACTIVE";
		default:
			return "UNKNOWN(" + state + ")";
		}
	}

	/** The event's type; a tracker's null event (a bundle found when it opened) is "NONE". */
	public static String eventTypeToString(BundleEvent event) {
		if (event == null) {
			return "NONE";
		}
		switch (event.getType()) {
		case BundleEvent.INSTALLED:
			return "INSTALLED";
		case BundleEvent.STARTED:
			return "STARTED";
		case BundleEvent.STOPPED:
			return "STOPPED";
		case BundleEvent.UPDATED:
			return "UPDATED";
		case BundleEvent.UNINSTALLED:
			return "UNINSTALLED";
		case BundleEvent.RESOLVED:
			return "RESOLVED";
		case BundleEvent.UNRESOLVED:
			return "UNRESOLVED";
		case BundleEvent.STARTING:
			return "STARTING";
		case BundleEvent.STOPPING:
			return "STOPPING";
		case BundleEvent.LAZY_ACTIVATION:
			return "LAZY_ACTIVATION";
		default:
			return "UNKNOWN(" + event.getType() + ")";
		}
	}

	/** Declarative services' deactivation reasons; 0 or anything else gives UNSPECIFIED. */
	public static String deactivationReasonToString(int reason) {
		switch (reason) {
		case 1:
			return "Disabled";
		case 2:
			return "Reference_Removed";
		case 3:
			return "Configuration_Modified";
		case 4:
			return "Configuration_Deleted";
		case 5:
			return "Disposed";
		case 6:
			return "Bundle_Stopped";
		default:
			return "UNSPECIFIED";
		}
	}

	public static String toString(Collection<?> items) {
		return items == null ? "[]" : items.toString();
	}

	public static String toString(Object[] items) {
		return Arrays.toString(items);
	}

	/** A configuration's properties as texts, in its order. */
	public static Map<String, String> toMap(Dictionary<String, ?> dict) {
		Map<String, String> map = new LinkedHashMap<>();
		if (dict != null) {
			for (Enumeration<String> keys = dict.keys(); keys.hasMoreElements();) {
				String key = keys.nextElement();
				map.put(key, String.valueOf(dict.get(key)));
			}
		}
		return map;
	}

	/** A name in its "{namespace}local" form as a QName; null stays null. */
	public static QName toQName(String name) {
		return name == null ? null : QName.valueOf(name);
	}
}
