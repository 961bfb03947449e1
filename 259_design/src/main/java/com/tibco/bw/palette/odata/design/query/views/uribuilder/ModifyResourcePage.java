/*
 * Resource page that splits its operation argument at ':' and hands the second field to a
 * ModificationContentProvider.
 */
package com.tibco.bw.palette.odata.design.query.views.uribuilder;

import com.tibco.bw.palette.odata.design.provider.ModificationContentProvider;
import com.tibco.bw.palette.odata.design.provider.ResourceContentProvider;

import org.eclipse.swt.widgets.Composite;

public class ModifyResourcePage extends ResourcePage {
	

	private String operation;
	
	public ModifyResourcePage(Composite parent, int style, URIBuilder builder, String operation) {
		super(parent, style, builder);
		// operation must contain ':', or the index [1] throws. For "a:b:c" only "b" is kept.
		this.operation = operation.split(":")[1];
		createContent(this);
	}

	@Override
	public ResourceContentProvider getContentProvider() {
		return new ModificationContentProvider(operation);
	}

}
