/*
 * Parses a URI with Olingo, then collects its "@" placeholders. These come first from the key
 * predicates of entity set and navigation segments, each with its key property's type name, and
 * then from the nodes of the filter tree that ExpressionUtils.expression builds under an empty
 * root. The raw query is also split into name and value pairs. Both lists live on the instance and
 * are never cleared, so each further parseUri call appends to them.
 */
package com.tibco.bw.odata.common.uri;

import java.util.ArrayList;
import java.util.List;

import org.apache.olingo.commons.api.edm.Edm;
import org.apache.olingo.commons.api.edm.EdmKeyPropertyRef;
import org.apache.olingo.commons.api.edm.EdmEntityType;
import org.apache.olingo.server.api.uri.UriInfo;
import org.apache.olingo.server.api.uri.UriParameter;
import org.apache.olingo.server.api.uri.UriResource;
import org.apache.olingo.server.api.uri.UriResourceEntitySet;
import org.apache.olingo.server.api.uri.UriResourceNavigation;
import org.apache.olingo.server.core.uri.parser.UriParserException;

/**
 * Olingo's URI parser that also collects the "@name" placeholders of the URI: those of the key
 * predicates and of the filter, each with the property it stands for and that property's type,
 * and the query options as name and raw value.
 */
public class Parser extends org.apache.olingo.server.core.uri.parser.Parser {

	private final List<Parameter> parametes = new ArrayList<Parameter>();

	private final List<Parameter> queryParametes = new ArrayList<Parameter>();

	@Override
	public UriInfo parseUri(String path, String query, String fragment, Edm edm) throws UriParserException {
		UriInfo uriInfo = super.parseUri(path, query, fragment, edm);
		for (UriResource resource : uriInfo.getUriResourceParts()) {
			if (resource instanceof UriResourceEntitySet) {
				addKeys(((UriResourceEntitySet) resource).getEntityType(), ((UriResourceEntitySet) resource).getKeyPredicates());
			} else if (resource instanceof UriResourceNavigation) {
				// The cast is needed because getKeyPropertyRef is looked up on the navigation
				// target's entity type.
				addKeys((EdmEntityType) ((UriResourceNavigation) resource).getType(), ((UriResourceNavigation) resource).getKeyPredicates());
			}
		}
		if (uriInfo.getFilterOption() != null) {
			Parameter root = new Parameter();
			ExpressionUtils.expression(uriInfo.getFilterOption().getExpression(), root);
			addPlaceholders(root);
		}
		if (query != null) {
			for (String option : query.split("&")) {
				// Splits on "&" without decoding. For example, "$top=@n" gives name "$top" and
				// value "@n". An option with no "=" (eq -1) or one that starts with "=" (eq 0) is
				// dropped.
				int eq = option.indexOf('=');
				if (eq > 0) {
					queryParametes.add(new Parameter(option.substring(0, eq), option.substring(eq + 1), null));
				}
			}
		}
		return uriInfo;
	}

	private void addKeys(EdmEntityType entityType, List<UriParameter> keys) {
		for (UriParameter key : keys) {
			// An alias, when present, wins over the literal text, so the placeholder test looks at
			// the alias.
			String text = key.getAlias() != null ? key.getAlias() : key.getText();
			if (text != null && text.startsWith("@")) {
				EdmKeyPropertyRef ref = entityType.getKeyPropertyRef(key.getName());
				parametes.add(new Parameter(key.getName(), text, ref.getProperty().getType().getName()));
			}
		}
	}

	/** Parents come before their children; only nodes whose value is a placeholder are kept. */
	private void addPlaceholders(Parameter parameter) {
		if (parameter == null) {
			return;
		}
		// The root itself is tested too. A node whose value lacks "@" is skipped, but its children
		// are still visited.
		if (parameter.getValue() != null && parameter.getValue().startsWith("@")) {
			parametes.add(parameter);
		}
		for (Parameter child : parameter.getParameters()) {
			addPlaceholders(child);
		}
	}

	public List<Parameter> getParametes() {
		return parametes;
	}

	public List<Parameter> getQueryParametes() {
		return queryParametes;
	}
}
