// Stand-in for the Siebel data bean's business component: only what the project calls.
package com.siebel.data;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import com.tibco.bw.runtime.host.SiebelServer;

/**
 * A business component's records: a query gives those that match the search spec (see SearchSpec),
 * read one by one; only active fields are read.
 */
public class SiebelBusComp {

	private final List<Map<String, String>> records;
	private final Set<String> active = new HashSet<>();
	private String searchField;
	/** The search specs of the query, a field's each: a record matches them all. */
	private final Map<String, java.util.function.Predicate<Map<String, String>>> searchSpecs = new java.util.LinkedHashMap<>();
	private List<Map<String, String>> result = new ArrayList<>();
	private int current = -1;

	SiebelBusComp(List<Map<String, String>> records) {
		this.records = records;
	}

	/** The system fields that every record has and that are read without being activated. */
	private static final Set<String> SYSTEM_FIELDS = Set.of("Id"); //$NON-NLS-1$
	private static int nextId;
	private String name;
	private String busObjectName;
	private SiebelServer server;
	private String searchSpec;
	private int viewMode;
	private Map<String, String> newRecord;
	private SiebelBusComp pickFor;
	private String pickField;
	private SiebelBusComp mvgOf;
	private boolean released;

	/** Component {@code name} of business object {@code busObjectName}: its records are the server's, new ones are written there. */
	SiebelBusComp(String name, String busObjectName, SiebelServer server) {
		this(server.records(busObjectName, name));
		this.name = name;
		this.busObjectName = busObjectName;
		this.server = server;
	}

	public String name() {
		return name;
	}

	/** The search of the last setSearchSpec, as {@code [field] = spec}; null after clearToQuery. */
	public String getSearchExpr() {
		return searchField == null ? null : "[" + searchField + "] = " + searchSpec; //$NON-NLS-1$ //$NON-NLS-2$
	}

	public void clearToQuery() throws SiebelException {
		searchField = null;
		searchSpecs.clear();
		searchSpec = null;
		newRecord = null;
	}

	public void setViewMode(int mode) throws SiebelException {
		viewMode = mode;
	}

	/** Starts a record with a new Id; writeRecord adds it to the component. */
	public void newRecord(boolean insertAfter) throws SiebelException {
		newRecord = new java.util.HashMap<>();
		synchronized (SiebelBusComp.class) {
			newRecord.put("Id", "1-" + Integer.toString(++nextId, 36).toUpperCase()); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	public boolean setFieldValue(String field, String value) throws SiebelException {
		currentRecord().put(field, value);
		return true;
	}

	public boolean setFormattedFieldValue(String field, String value) throws SiebelException {
		return setFieldValue(field, value);
	}

	/** Saves the new record into the component; changes to a queried record are already in it. */
	public boolean writeRecord() throws SiebelException {
		if (released) {
			throw new SiebelException(SiebelServer.RELEASED, "Business component " + name + " was released"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if (newRecord != null) {
			server.addRecord(busObjectName, name, newRecord);
			result = new ArrayList<>(List.of(newRecord));
			current = 0;
			newRecord = null;
		}
		return true;
	}

	public void undoRecord() throws SiebelException {
		newRecord = null;
	}

	public boolean deleteRecord() throws SiebelException {
		Map<String, String> record = currentRecord();
		records.remove(record);
		result.remove(record);
		return true;
	}

	/** The picklist of a field: the component of that name in the same business object. */
	public SiebelBusComp getPicklistBusComp(String field) throws SiebelException {
		SiebelBusComp picklist = new SiebelBusComp(field, busObjectName, server);
		picklist.pickFor = this;
		picklist.pickField = field;
		return picklist;
	}

	/** Copies the current picklist record's Value into the field of the component that the picklist serves. */
	public void pick() throws SiebelException {
		pickFor.setFieldValue(pickField, currentRecord().get("Value")); //$NON-NLS-1$
	}

	/** The multi-value group of a field: the component of that name in the same business object. */
	public SiebelBusComp getMVGBusComp(String field) throws SiebelException {
		return new SiebelBusComp(field, busObjectName, server);
	}

	/** The records that may be associated with this multi-value group: the component {@code <name> Assoc}. */
	public SiebelBusComp getAssocBusComp() throws SiebelException {
		SiebelBusComp assoc = new SiebelBusComp(name + " Assoc", busObjectName, server); //$NON-NLS-1$
		assoc.mvgOf = this;
		return assoc;
	}

	/** Adds the current record to the multi-value group that this association component belongs to. */
	public void associate(boolean insertAfter) throws SiebelException {
		server.addRecord(busObjectName, mvgOf.name, currentRecord());
	}

	public void release() {
		released = true;
	}

	private Map<String, String> currentRecord() throws SiebelException {
		if (newRecord != null) {
			return newRecord;
		}
		if (current < 0 || current >= result.size()) {
			throw new SiebelException(0, "No record is current"); //$NON-NLS-1$
		}
		return result.get(current);
	}

	public void activateField(String field) throws SiebelException {
		active.add(field);
	}

	public boolean setSearchSpec(String field, String spec) throws SiebelException {
		if (field == null || spec == null) {
			return false;
		}
		searchField = field;
		searchSpec = spec;
		searchSpecs.put(field, new SearchSpec(field, spec).parse());
		return true;
	}

	public boolean executeQuery(boolean forwardOnly) throws SiebelException {
		result = new ArrayList<>();
		for (Map<String, String> record : records) {
			if (searchSpecs.values().stream().allMatch(spec -> spec.test(record))) {
				result.add(record);
			}
		}
		current = -1;
		return true;
	}

	/** As executeQuery; the cursor size is not bounded here. */
	public boolean executeQuery2(boolean forwardOnly, boolean ignoreMaxCursorSize) throws SiebelException {
		return executeQuery(forwardOnly);
	}

	/** The business object that this component was taken from. */
	public SiebelBusObject busObject() throws SiebelException {
		return new SiebelBusObject(busObjectName, server);
	}

	/** A component taken from its business object by name has no parent component here. */
	public SiebelBusComp parentBusComp() throws SiebelException {
		throw new SiebelException(0, "Business component '" + name + "' has no parent business component"); //$NON-NLS-1$
	}

	public boolean firstRecord() throws SiebelException {
		current = 0;
		return current < result.size();
	}

	/** Steps to the next record; past the last one it stays on the last, as an update after counting the records needs. */
	public boolean nextRecord() throws SiebelException {
		if (current + 1 >= result.size()) {
			return false;
		}
		current++;
		return true;
	}

	public String getFieldValue(String field) throws SiebelException {
		if (newRecord != null) {
			return newRecord.get(field);
		}
		if (!active.contains(field) && !SYSTEM_FIELDS.contains(field)) {
			throw new SiebelException(0, "Field '" + field + "' is not active"); //$NON-NLS-1$
		}
		if (current < 0 || current >= result.size()) {
			throw new SiebelException(0, "No record is current"); //$NON-NLS-1$
		}
		return result.get(current).get(field);
	}

	/**
	 * A search spec set on a field: terms joined by AND and OR (AND binds first); a term is a value
	 * of that field, or {@code [Field]} followed by {@code =} or {@code LIKE} and a value; a value is
	 * quoted ('...' or "...") or bare; * stands for any text, except after =. A record without the
	 * field matches only the empty value.
	 */
	private static final class SearchSpec {

		private static final Pattern KEYWORD = Pattern.compile("\\s(AND|OR)\\s"); //$NON-NLS-1$
		private final String field;
		private final String text;
		private int at;

		SearchSpec(String field, String text) {
			this.field = field;
			this.text = text;
		}

		java.util.function.Predicate<Map<String, String>> parse() {
			java.util.function.Predicate<Map<String, String>> any = all();
			while (keyword("OR")) { //$NON-NLS-1$
				any = any.or(all());
			}
			return any;
		}

		private java.util.function.Predicate<Map<String, String>> all() {
			java.util.function.Predicate<Map<String, String>> all = term();
			while (keyword("AND")) { //$NON-NLS-1$
				all = all.and(term());
			}
			return all;
		}

		private java.util.function.Predicate<Map<String, String>> term() {
			skipSpace();
			String name = field;
			if (text.startsWith("[", at) && text.indexOf(']', at) > 0) { //$NON-NLS-1$
				name = text.substring(at + 1, text.indexOf(']', at));
				at = text.indexOf(']', at) + 1;
				skipSpace();
			}
			boolean exact = text.startsWith("=", at); //$NON-NLS-1$
			if (exact) {
				at++;
			} else {
				keyword("LIKE"); //$NON-NLS-1$
			}
			String value = value();
			Pattern pattern = Pattern.compile(exact ? Pattern.quote(value) : Pattern.quote(value).replace("*", "\\E.*\\Q")); //$NON-NLS-1$ //$NON-NLS-2$
			String fieldName = name;
			return record -> record.get(fieldName) == null ? value.isEmpty() : pattern.matcher(record.get(fieldName)).matches();
		}

		private String value() {
			skipSpace();
			if (at < text.length() && (text.charAt(at) == '\'' || text.charAt(at) == '"') && text.indexOf(text.charAt(at), at + 1) > 0) {
				int end = text.indexOf(text.charAt(at), at + 1);
				String value = text.substring(at + 1, end);
				at = end + 1;
				return value;
			}
			java.util.regex.Matcher keyword = KEYWORD.matcher(text);
			int end = keyword.find(at) ? keyword.start() : text.length();
			String value = text.substring(at, end).trim();
			at = end;
			return value;
		}

		private boolean keyword(String word) {
			skipSpace();
			int end = at + word.length();
			if (text.startsWith(word, at) && (end == text.length() || !Character.isLetterOrDigit(text.charAt(end)))) {
				at = end;
				return true;
			}
			return false;
		}

		private void skipSpace() {
			while (at < text.length() && Character.isWhitespace(text.charAt(at))) {
				at++;
			}
		}
	}
}
