/*
 * Binding manager subclass that adds nothing and only calls the inherited constructor.
 */
package com.tibco.bw.sharedresource.siebel.design.util;

import com.tibco.amf.tools.composite.resources.ui.internal.binding.BindingManagerImpl;

public class SblBindingManagerImpl extends BindingManagerImpl {

	public SblBindingManagerImpl() {
		super();
	}

}
