package com.tibco.bw.palette.redis.runtime.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;

/**
 * Reads the Redis Command activity's input: its fields are unqualified children of the input
 * element, lists are containers of repeated elements.
 */
public class XMLUtil {

	/** The text of the named child of the input, or null when the input or the child is missing. */
	public static <N> String getInputParameterStringValueByName(N input, ProcessingContext<N> pc, String name) {
		Model<N> model = pc.getModel();
		N child = input == null ? null : model.getFirstChildElementByName(input, "", name);
		return child == null ? null : model.getStringValue(child);
	}

	/** The named child of the input as a number; a missing child gives 0. */
	public static <N> long getInputParameterLongValueByName(N input, ProcessingContext<N> pc, String name) {
		String value = getInputParameterStringValueByName(input, pc, name);
		return value == null || value.trim().isEmpty() ? 0 : Long.parseLong(value.trim());
	}

	/** The texts of the children of the named container, in input order: listOfValues/value. */
	public static <N> String[] getValuesElement(N input, ProcessingContext<N> pc, String name) {
		List<String> values = new ArrayList<String>();
		for (N entry : entries(input, pc, name)) {
			values.add(pc.getModel().getStringValue(entry));
		}
		return values.toArray(new String[0]);
	}

	/** The field and value pairs of the named container: fieldValuePairs/fieldValuePair/(field, value). */
	public static <N> HashMap<String, String> getKeyValuePairsElement(N input, ProcessingContext<N> pc, String name) {
		HashMap<String, String> pairs = new HashMap<String, String>();
		for (N entry : entries(input, pc, name)) {
			pairs.put(getInputParameterStringValueByName(entry, pc, "field"), getInputParameterStringValueByName(entry, pc, "value"));
		}
		return pairs;
	}

	/** The members and their scores of the named container: listOfScoreMembers/scoreMember/(score, member). */
	public static <N> HashMap<String, Double> getscoreValuePairsElement(N input, ProcessingContext<N> pc, String name) {
		HashMap<String, Double> pairs = new HashMap<String, Double>();
		for (N entry : entries(input, pc, name)) {
			pairs.put(getInputParameterStringValueByName(entry, pc, "member"),
					Double.valueOf(getInputParameterStringValueByName(entry, pc, "score")));
		}
		return pairs;
	}

	/** The field names of the input's fieldNamesList, in input order. */
	public static <N> List<String> getFieldNamesFromInput(N input, ProcessingContext<N> pc) {
		return new ArrayList<String>(List.of(getValuesElement(input, pc, "fieldNamesList")));
	}

	private static <N> List<N> entries(N input, ProcessingContext<N> pc, String name) {
		Model<N> model = pc.getModel();
		List<N> entries = new ArrayList<N>();
		N container = input == null ? null : model.getFirstChildElementByName(input, "", name);
		if (container != null) {
			for (N entry : model.getChildElements(container)) {
				entries.add(entry);
			}
		}
		return entries;
	}
}
