package com.tibco.bw.binding.rest.design.util;

import com.tibco.amf.sca.model.composite.Component;
import com.tibco.amf.sca.model.composite.ComponentService;
import com.tibco.amf.sca.model.composite.Composite;
import com.tibco.amf.sca.model.composite.PromotedService;
import com.tibco.amf.sca.model.extensionpoints.Binding;
import com.tibco.bw.binding.odata.design.util.ODataServiceHelper;
import com.tibco.bw.binding.rest.RestBinding;
import com.tibco.bw.core.design.project.core.module.impl.BWEModel;
import com.tibco.bw.core.design.project.core.util.BWCompositeHelper;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.eclipse.bpel.model.Process;

/**
 * Helper methods to manage a REST service: the OData binding's helper finds a process's
 * component, port types and module model; REST reads the REST bindings of the module's composite.
 */
public class RestServiceHelper extends ODataServiceHelper {

	public static RestServiceHelper INSTANCE = new RestServiceHelper();

	/**
	 * The summary of the process's existing REST services: the documentation of the first of its
	 * promoted port types that has one, or null.
	 */
	public String getExistingRESTServiceSummary(BWEModel bwmModel, Process process) {
		return getExistingODataServiceSummary(bwmModel, process);
	}

	/** True as soon as a service of the process's component is promoted with a REST binding. */
	public boolean hasRestBinding(BWEModel bwmModel, Process process) {
		return !getRestBindings(getComponentFromProcess(bwmModel, process)).isEmpty();
	}

	/** The first resource name (doc resource path) of the process's REST bindings, or null. */
	@Override
	public String getExistingRestResourceName(BWEModel bwmModel, Process process) {
		for (RestBinding restBinding : getRestBindings(getComponentFromProcess(bwmModel, process))) {
			if (restBinding.getDocResourcePath() != null) {
				return restBinding.getDocResourcePath();
			}
		}
		return null;
	}

	/**
	 * Maps each resource name (doc resource path) to the service URLs (paths) of every REST binding
	 * of the module that uses it. A binding missing either value is skipped.
	 */
	public Map<String, List<String>> getExistingRestServiceURLs(BWEModel bwmModel) {
		Map<String, List<String>> resourceName2ServicesURLs = new Hashtable<String, List<String>>();
		Composite composite = bwmModel.getModule().getComposite();
		if (composite != null) {
			for (Component component : composite.getComponents()) {
				for (RestBinding restBinding : getRestBindings(component)) {
					String restResourceName = restBinding.getDocResourcePath();
					String restServiceURL = restBinding.getPath();
					if (restResourceName != null && restServiceURL != null) {
						List<String> currServiceURLs = resourceName2ServicesURLs.get(restResourceName);
						if (currServiceURLs == null) {
							currServiceURLs = new ArrayList<String>();
							resourceName2ServicesURLs.put(restResourceName, currServiceURLs);
						}
						currServiceURLs.add(restServiceURL);
					}
				}
			}
		}
		return resourceName2ServicesURLs;
	}

	/** The REST bindings of the component's promoted services, in service order; none for null. */
	protected List<RestBinding> getRestBindings(Component component) {
		List<RestBinding> restBindings = new ArrayList<RestBinding>();
		if (component != null && component.getServices() != null) {
			for (ComponentService componentService : component.getServices()) {
				PromotedService promotedService = BWCompositeHelper.INSTANCE.getPromotedServiceFromComponentService(componentService);
				if (promotedService != null && promotedService.getBindings() != null) {
					for (Binding binding : promotedService.getBindings()) {
						if (binding instanceof RestBinding) {
							restBindings.add((RestBinding) binding);
						}
					}
				}
			}
		}
		return restBindings;
	}
}
