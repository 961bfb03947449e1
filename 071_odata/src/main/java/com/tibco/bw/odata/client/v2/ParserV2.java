/*
 * Turns a V2 request template into Olingo's parsed UriInfo and records each "@name" placeholder it
 * meets. parseUri walks the path: the first segment names an entity set, and each later segment is
 * followed as a navigation property. Key predicates are rewritten with typed literals, and
 * comparisons in $filter are rewritten the same way against the last entity set. The rewritten
 * segments and options go to UriParserImpl, and any exception is rethrown as a
 * UriParserSyntaxException. Both lists grow with each call and are read afterwards.
 */
package com.tibco.bw.odata.client.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.olingo.odata2.api.edm.Edm;
import org.apache.olingo.odata2.api.edm.EdmEntitySet;
import org.apache.olingo.odata2.api.edm.EdmEntityType;
import org.apache.olingo.odata2.api.edm.EdmException;
import org.apache.olingo.odata2.api.edm.EdmNavigationProperty;
import org.apache.olingo.odata2.api.edm.EdmProperty;
import org.apache.olingo.odata2.api.edm.EdmTyped;
import org.apache.olingo.odata2.api.uri.PathSegment;
import org.apache.olingo.odata2.api.uri.UriInfo;
import org.apache.olingo.odata2.core.uri.UriParserImpl;
import org.apache.olingo.server.core.uri.parser.UriParserException;
import org.apache.olingo.server.core.uri.parser.UriParserSyntaxException;

/**
 * Reads a V2 URI template: each "@name" placeholder of a key predicate or a filter comparison is
 * collected with the property it stands for and that property's type, then stands in the URI as
 * a literal of that type so that Olingo's V2 parser can check the URI against the EDM. The query
 * options are kept as name and raw value.
 */
public class ParserV2 {

	private static final Pattern KEY = Pattern.compile("(?:([A-Za-z_]\\w*)\\s*=\\s*)?@(\\w+)");

	private static final Pattern COMPARISON = Pattern.compile(
			"(?:([A-Za-z_][\\w/]*)\\s+(?:eq|ne|gt|ge|lt|le)\\s+@(\\w+))|(?:@(\\w+)\\s+(?:eq|ne|gt|ge|lt|le)\\s+([A-Za-z_][\\w/]*))");

	private final List<ParameterV2> parameters = new ArrayList<ParameterV2>();

	private final List<ParameterV2> queryParameters = new ArrayList<ParameterV2>();

	public UriInfo parseUri(String path, String query, String fragment, Edm edm) throws UriParserException {
		try {
			List<PathSegment> segments = new ArrayList<PathSegment>();
			EdmEntitySet entitySet = null;
			// Empty pieces from leading, trailing or doubled slashes are skipped. Once a lookup
			// gives null, the next segment is tried again as an entity set name. For example, in
			// "/Orders(@id)/Items", Orders is the set and Items a navigation property resolved to
			// its related set.
			for (String segment : path.split("/")) {
				if (segment.isEmpty()) {
					continue;
				}
				int open = segment.indexOf('(');
				String name = open < 0 ? segment : segment.substring(0, open);
				entitySet = entitySet == null ? findEntitySet(edm, name) : related(entitySet, name);
				// Keys are rewritten only when the entity set is known; otherwise the segment goes
				// to the parser unchanged.
				if (open >= 0 && entitySet != null) {
					segment = name + placeKeys(entitySet.getEntityType(), segment.substring(open));
				}
				segments.add(segment(segment));
			}
			Map<String, String> options = new HashMap<String, String>();
			if (query != null) {
				// An option with no '=' or starting with '=' is dropped. A repeated name keeps its
				// last value in the map, while queryParameters records every occurrence with its
				// raw text and a null type.
				for (String option : query.split("&")) {
					int eq = option.indexOf('=');
					if (eq > 0) {
						String value = option.substring(eq + 1);
						queryParameters.add(parameter(option.substring(0, eq), value, null));
						// Only $filter is rewritten, and only against the entity set the path
						// ended on.
						if ("$filter".equals(option.substring(0, eq)) && entitySet != null) {
							value = placeComparisons(entitySet.getEntityType(), value);
						}
						options.put(option.substring(0, eq), value);
					}
				}
			}
			return new UriParserImpl(edm).parse(segments, options);
		} catch (Exception e) {
			// String.valueOf turns a null exception message into the text "null".
			throw new UriParserSyntaxException(String.valueOf(e.getMessage()), e, UriParserSyntaxException.MessageKeys.SYNTAX);
		}
	}

	private static EdmEntitySet findEntitySet(Edm edm, String name) throws EdmException {
		for (EdmEntitySet set : edm.getEntitySets()) {
			// Also accepts a qualified name ending in "." plus the set name, e.g.
			// "Container.Orders" for the set Orders. The first match in the EDM's order wins.
			if (set.getName().equals(name) || name.endsWith("." + set.getName())) {
				return set;
			}
		}
		return null;
	}

	private static EdmEntitySet related(EdmEntitySet entitySet, String name) throws EdmException {
		EdmTyped typed = entitySet.getEntityType().getProperty(name);
		// A name that is not a navigation property, including a name that matches nothing, gives
		// null.
		return typed instanceof EdmNavigationProperty ? entitySet.getRelatedEntitySet((EdmNavigationProperty) typed) : null;
	}

	private String placeKeys(EdmEntityType type, String predicate) throws EdmException {
		Matcher m = KEY.matcher(predicate);
		StringBuffer out = new StringBuffer();
		while (m.find()) {
			// Without an explicit name, the placeholder stands for the entity type's first key
			// property. For example, "(@id)" on a type keyed by ID whose type name is Int32
			// records (ID, "@id", "Int32") and becomes "(0)", because literal has no case for
			// Int32.
			String property = m.group(1) != null ? m.group(1) : type.getKeyPropertyNames().get(0);
			String typeName = typeOf(type, property);
			parameters.add(parameter(property, "@" + m.group(2), typeName));
			// quoteReplacement keeps any '$' or '\' in the replacement from being read as group
			// references.
			m.appendReplacement(out, Matcher.quoteReplacement((m.group(1) != null ? m.group(1) + "=" : "") + literal(typeName)));
		}
		m.appendTail(out);
		return out.toString();
	}

	private String placeComparisons(EdmEntityType type, String filter) throws EdmException {
		Matcher m = COMPARISON.matcher(filter);
		StringBuffer out = new StringBuffer();
		while (m.find()) {
			String property = m.group(1) != null ? m.group(1) : m.group(4);
			String alias = m.group(1) != null ? m.group(2) : m.group(3);
			String typeName = typeOf(type, property);
			parameters.add(parameter(property, "@" + alias, typeName));
			// Only the alias inside the matched text is replaced. For example, "Price gt @min"
			// with type Decimal becomes "Price gt 0M".
			m.appendReplacement(out, Matcher.quoteReplacement(m.group().replace("@" + alias, literal(typeName))));
		}
		m.appendTail(out);
		return out.toString();
	}

	private static String typeOf(EdmEntityType type, String property) throws EdmException {
		EdmTyped typed = type.getProperty(property);
		// A navigation property, or anything else that is not an EdmProperty, gives null, which
		// literal turns into "''".
		return typed instanceof EdmProperty ? typed.getType().getName() : null;
	}

	/** A literal of the type, in the V2 URI syntax, that stands for a placeholder while parsing. */
	private static String literal(String typeName) {
		if (typeName == null || "String".equals(typeName)) {
			return "''";
		} else if ("Int64".equals(typeName)) {
			return "0L";
		} else if ("Decimal".equals(typeName)) {
			return "0M";
		} else if ("Double".equals(typeName)) {
			return "0d";
		} else if ("Single".equals(typeName)) {
			return "0f";
		} else if ("Boolean".equals(typeName)) {
			return "true";
		} else if ("DateTime".equals(typeName)) {
			return "datetime'2000-01-01T00:00'";
		} else if ("DateTimeOffset".equals(typeName)) {
			return "datetimeoffset'2000-01-01T00:00:00Z'";
		} else if ("Guid".equals(typeName)) {
			return "guid'00000000-0000-0000-0000-000000000000'";
		} else if ("Time".equals(typeName)) {
			return "time'PT0S'";
		}
		// Any other type name, such as Int32 or Byte, gets "0".
		return "0";
	}

	private static ParameterV2 parameter(String name, String value, String type) {
		ParameterV2 parameter = new ParameterV2();
		parameter.setName(name);
		parameter.setValue(value);
		parameter.setType(type);
		return parameter;
	}

	private static PathSegment segment(final String path) {
		return new PathSegment() {
			public String getPath() {
				return path;
			}

			public Map<String, List<String>> getMatrixParameters() {
				return Collections.emptyMap();
			}
		};
	}

	/**
	 * Returns the live list, which keeps growing across calls, with key and filter placeholders in
	 * the order they were found.
	 */
	public List<ParameterV2> getParameters() {
		return parameters;
	}

	public List<ParameterV2> getQueryParameters() {
		return queryParameters;
	}
}
