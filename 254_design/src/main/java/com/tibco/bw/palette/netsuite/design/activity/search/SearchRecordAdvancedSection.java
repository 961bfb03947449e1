/*
 * Supplies the advanced property section for the search record model; it binds nothing and only
 * builds an empty two-column composite from the field factory.
 */
package com.tibco.bw.palette.netsuite.design.activity.search;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.netsuite.model.netsuite.SearchRecord;

import org.eclipse.swt.widgets.Composite;

public class SearchRecordAdvancedSection extends AbstractBWTransactionalSection {

	protected Class<?> getModelClass() {
		return SearchRecord.class;
	}

	protected void initBindings() {
		
	}

	protected Composite doCreateControl(Composite root) {
		Composite parent = BWFieldFactory.getInstance()
				.createComposite(root, 2);
		return parent;
	}

}
