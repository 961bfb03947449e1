// Stand-in for the older designer's field that refers to another resource of the project by its path, offering the resources its filters accept.
package com.tibco.ae.designerapi.forms;

import com.tibco.ae.designerapi.models.TreeFilter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ReferenceURIFormField extends ConfigFormField {

	private final List<TreeFilter> filters = new ArrayList<TreeFilter>();

	public ReferenceURIFormField(String propertyName, String label) {
		super(propertyName, label);
	}

	public void addFilter(TreeFilter filter) {
		filters.add(filter);
	}

	public void setFilters(TreeFilter[] filters) {
		this.filters.clear();
		this.filters.addAll(Arrays.asList(filters));
	}
}
