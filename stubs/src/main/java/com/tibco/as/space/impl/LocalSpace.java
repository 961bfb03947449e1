// Stand-in for the ActiveSpaces data grid client (not served by Maven Central): only what the project calls; spaces are kept in memory (see impl/LocalSpace).
package com.tibco.as.space.impl;

import com.tibco.as.space.ASException;
import com.tibco.as.space.ASStatus;
import com.tibco.as.space.InvokeOptions;
import com.tibco.as.space.Member;
import com.tibco.as.space.Space;
import com.tibco.as.space.SpaceDef;
import com.tibco.as.space.Tuple;
import com.tibco.as.space.browser.Browser;
import com.tibco.as.space.browser.BrowserDef;
import com.tibco.as.space.remote.InvokeResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A space held in this JVM: tuples keyed by the key fields of its definition. Filters take
 * conditions joined by "and": field = "value", field != "value", field LIKE "regex",
 * field is null, field is not null.
 */
class LocalSpace implements Space {

	private static final Pattern CONDITION = Pattern.compile(
			"\\s*(\\w+)\\s*(?:(?i:is\\s+(not\\s+)?null)|(=|!=|(?i:like))\\s*(?:\"([^\"]*)\"|([^\\s\"]+)))\\s*");
	private static final Pattern AND = Pattern.compile("(?i)and\\b");

	private final SpaceDef def;
	private final Member seeder;
	private final Map<List<Object>, Tuple> tuples = new LinkedHashMap<List<Object>, Tuple>();

	LocalSpace(SpaceDef def, Member seeder) {
		this.def = def;
		this.seeder = seeder;
	}

	private List<Object> key(Tuple tuple) throws ASException {
		List<Object> key = new ArrayList<Object>();
		for (String field : def.getKeyDef().getFieldNames()) {
			Object value = tuple.get(field);
			if (value == null) {
				throw new ASException(ASStatus.INVALID_ARG, "key field " + field + " of " + def.getName() + " is not set");
			}
			key.add(value);
		}
		return key;
	}

	private static Tuple copy(Tuple tuple) {
		if (tuple == null) {
			return null;
		}
		Tuple copy = Tuple.create();
		copy.putAll(tuple);
		return copy;
	}

	public String getName() {
		return def.getName();
	}

	/**
	 * The state is always READY and waitForReady returns at once, since there is no seeding or
	 * recovery in memory.
	 */
	public SpaceDef.SpaceState getSpaceState() {
		return SpaceDef.SpaceState.READY;
	}

	public void waitForReady() {
	}

	public boolean isValid() {
		return true;
	}

	public Collection<Member> getSeeders() {
		return Collections.singletonList(seeder);
	}

	public synchronized Tuple put(Tuple tuple) throws ASException {
		return tuples.put(key(tuple), copy(tuple));
	}

	public synchronized Tuple get(Tuple key) throws ASException {
		return copy(tuples.get(key(key)));
	}

	public synchronized Tuple take(Tuple key) throws ASException {
		return tuples.remove(key(key));
	}

	public synchronized long size() {
		return tuples.size();
	}

	public long size(String filter) throws ASException {
		return select(filter).size();
	}

	public Browser browse(BrowserDef.BrowserType type, BrowserDef browserDef) throws ASException {
		return browse(type, browserDef, null);
	}

	public Browser browse(BrowserDef.BrowserType type, BrowserDef browserDef, String filter) throws ASException {
		final Iterator<Tuple> found = select(filter).iterator();
		return new Browser() {
			public Tuple next() {
				return found.hasNext() ? found.next() : null;
			}

			public void stop() {
			}
		};
	}

	/**
	 * Remote invocation always fails here with NOT_AVAILABLE, so no MemberInvocable is ever run.
	 */
	public InvokeResult invokeMember(Member member, String invocableClassName, InvokeOptions options) throws ASException {
		throw new ASException(ASStatus.NOT_AVAILABLE, "remote invocation is not available in memory: " + invocableClassName);
	}

	/** Copies of the tuples that meet every condition of the filter, in the order they were first put. */
	private synchronized List<Tuple> select(String filter) throws ASException {
		List<Object[]> conditions = parse(filter);
		List<Tuple> result = new ArrayList<Tuple>();
		for (Tuple tuple : tuples.values()) {
			if (meets(tuple, conditions)) {
				result.add(copy(tuple));
			}
		}
		return result;
	}

	/** Each condition: field, operator ("null", "not null", "=", "!=", "like") and value. */
	private static List<Object[]> parse(String filter) throws ASException {
		List<Object[]> conditions = new ArrayList<Object[]>();
		if (filter == null || filter.trim().isEmpty()) {
			return conditions;
		}
		// Only the five condition forms named in the class comment, joined by "and", are read; any
		// other text, such as "or", "<", ">" or parentheses, fails with INVALID_ARG. "=" and "!="
		// compare the field's text with the literal as strings.
		Matcher m = CONDITION.matcher(filter);
		Matcher and = AND.matcher(filter);
		int at = 0;
		while (true) {
			m.region(at, filter.length());
			if (!m.lookingAt()) {
				throw new ASException(ASStatus.INVALID_ARG, "cannot read the filter at: " + filter.substring(at));
			}
			String op = m.group(3) != null ? m.group(3).toLowerCase() : m.group(2) != null ? "not null" : "null";
			String value = m.group(4) != null ? m.group(4) : m.group(5);
			conditions.add(new Object[] { m.group(1), op, "like".equals(op) ? Pattern.compile(value) : value });
			at = m.end();
			if (at == filter.length()) {
				return conditions;
			}
			and.region(at, filter.length());
			if (!and.lookingAt()) {
				throw new ASException(ASStatus.INVALID_ARG, "cannot read the filter at: " + filter.substring(at));
			}
			at = and.end();
		}
	}

	private static boolean meets(Tuple tuple, List<Object[]> conditions) {
		for (Object[] c : conditions) {
			Object field = tuple.get(c[0]);
			String text = field == null ? null : String.valueOf(field);
			boolean ok;
			switch ((String) c[1]) {
			case "null":
				ok = field == null;
				break;
			case "not null":
				ok = field != null;
				break;
			case "=":
				ok = c[2].equals(text);
				break;
			case "!=":
				ok = text != null && !c[2].equals(text);
				break;
			default:
				ok = text != null && ((Pattern) c[2]).matcher(text).find();
			}
			if (!ok) {
				return false;
			}
		}
		return true;
	}
}
