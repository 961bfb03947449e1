/*
 * Resource page for a modify operation whose content provider is built from the operation name.
 */
package com.tibco.bw.palette.odata.design.query.views.uribuilder.v2;

import com.tibco.bw.palette.odata.design.provider.v2.ModificationContentProviderV2;
import com.tibco.bw.palette.odata.design.provider.v2.ResourceContentProviderV2;

import org.eclipse.swt.widgets.Composite;

public class ModifyResourcePageV2 extends ResourcePageV2{

	private String operation;
	
	public ModifyResourcePageV2(Composite parent,int style,URIBuilderV2 builder,String operation) {
		super(parent, style, builder);
		// Takes the second ':'-separated field, e.g. "a:b:c" gives "b"; without any ':' this
		// throws.
		this.operation =operation.split(":")[1];
		createContent(this);
	}

	@Override
	public ResourceContentProviderV2 getContentProvider(){
		return new ModificationContentProviderV2(operation);
	}
	

}
