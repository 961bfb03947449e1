/*
 * Inherits all of its controls from AbstractJDEAdvanceSection and only names QueryXMLList as the
 * model type it edits.
 */
package com.tibco.bw.palette.jde.design.queryxmllist;

import com.tibco.bw.palette.jde.design.section.AbstractJDEAdvanceSection;
import com.tibco.bw.palette.jde.model.jde.QueryXMLList;

public class QueryXMLListAdvancedSection extends AbstractJDEAdvanceSection {

	@Override
	protected Class<?> getModelClass() {
		return QueryXMLList.class;
	}

}
