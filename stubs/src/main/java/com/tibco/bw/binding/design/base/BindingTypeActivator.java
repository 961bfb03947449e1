// Stand-in for the designer's binding types plug-in: it holds the one binding service.
package com.tibco.bw.binding.design.base;

public class BindingTypeActivator {

	private static final BindingTypeActivator DEFAULT = new BindingTypeActivator();

	private final BindingService bindingService = new BindingService();

	public static BindingTypeActivator getDefault() {
		return DEFAULT;
	}

	public BindingService getBindingService() {
		return bindingService;
	}
}
