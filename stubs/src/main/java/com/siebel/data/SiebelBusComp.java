// Stand-in for the Siebel data bean's business component: only what the project calls.
package com.siebel.data;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * A business component's records: a query gives those whose field matches the search spec (a
 * value, quoted or not, where * stands for any text), read one by one; only active fields are read.
 */
public class SiebelBusComp {

	private final List<Map<String, String>> records;
	private final Set<String> active = new HashSet<>();
	private String searchField;
	private Pattern searchValue;
	private List<Map<String, String>> result = new ArrayList<>();
	private int current = -1;

	SiebelBusComp(List<Map<String, String>> records) {
		this.records = records;
	}

	public void activateField(String field) throws SiebelException {
		active.add(field);
	}

	public boolean setSearchSpec(String field, String spec) throws SiebelException {
		if (field == null || spec == null) {
			return false;
		}
		String value = spec.trim();
		if (value.length() > 1 && (value.startsWith("'") && value.endsWith("'") || value.startsWith("\"") && value.endsWith("\""))) {
			value = value.substring(1, value.length() - 1);
		}
		searchField = field;
		searchValue = Pattern.compile(Pattern.quote(value).replace("*", "\\E.*\\Q"));
		return true;
	}

	public boolean executeQuery(boolean forwardOnly) throws SiebelException {
		result = new ArrayList<>();
		for (Map<String, String> record : records) {
			String value = searchField == null ? null : record.get(searchField);
			if (searchField == null || value != null && searchValue.matcher(value).matches()) {
				result.add(record);
			}
		}
		current = -1;
		return true;
	}

	public boolean firstRecord() throws SiebelException {
		current = 0;
		return current < result.size();
	}

	public boolean nextRecord() throws SiebelException {
		current++;
		return current < result.size();
	}

	public String getFieldValue(String field) throws SiebelException {
		if (!active.contains(field)) {
			throw new SiebelException(0, "Field '" + field + "' is not active"); //$NON-NLS-1$
		}
		if (current < 0 || current >= result.size()) {
			throw new SiebelException(0, "No record is current"); //$NON-NLS-1$
		}
		return result.get(current).get(field);
	}
}
