// Stand-in for the designer's result of a search for references (the designer is not rebuilt): the references found.
package com.tibco.amf.tools.composite.resources.ui.internal.refs;

import com.tibco.amf.tools.composite.resources.refs.ElementReference;

import java.util.LinkedHashSet;
import java.util.Set;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.search.ui.ISearchQuery;
import org.eclipse.search.ui.ISearchResult;
import org.eclipse.search.ui.ISearchResultListener;

public class ReferencesSearchResult implements ISearchResult {
	private final ISearchQuery query;
	private final Set<ElementReference> references = new LinkedHashSet<>();

	public ReferencesSearchResult(ISearchQuery query) {
		this.query = query;
	}

	public Set<ElementReference> getReferences() {
		return references;
	}

	/**
	 * Listeners are dropped, so nothing is told when references change, whereas ISearchResult
	 * expects its listeners to hear of changes to the result.
	 */
	public void addListener(ISearchResultListener listener) {
	}

	public void removeListener(ISearchResultListener listener) {
	}

	public String getLabel() {
		return query.getLabel();
	}

	public String getTooltip() {
		return query.getLabel();
	}

	public ImageDescriptor getImageDescriptor() {
		return null;
	}

	public ISearchQuery getQuery() {
		return query;
	}
}
