package com.tibco.bw.tools.migrator.v6.composite.application.generator;

import com.tibco.pe.model.ActivityReport;
import com.tibco.pe.model.ProcessReport;
import com.tibco.pe.model.ProcessStarterReport;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.helpers.XiChild;

/**
 * The key under which the registries hold what migrates an activity. The generic adapter activities (publish,
 * subscribe, invoke a request-response service, ...) are migrated by the palette of the adapter whose service they
 * name: such a type is joined with the file extension of that adapter's configuration ("/Adapters/Orders.adr3#..."
 * names an "adr3" adapter), as a palette's plugin.xml declares it in its fileExtension attribute. Every other
 * activity is keyed by its type alone.
 */
public final class Bw5xAdapterActivityKey {

	private static final ExpandedName ADAPTER_SERVICE = ExpandedName.makeName("ae.aepalette.sharedProperties.adapterService");

	private Bw5xAdapterActivityKey() {
	}

	/** The key of a plugin.xml element: its bw5ResourceType, with its fileExtension when it has one. */
	public static String of(String resourceType, String fileExtension) {
		return fileExtension == null || resourceType == null ? resourceType : resourceType + "#" + fileExtension;
	}

	/**
	 * The key of an activity of that type: with the file extension of the adapter service that its configuration names. An adapter
	 * activity that names none (a respond-to-request) answers its process's starter, the request-response server, and takes its
	 * adapter's, as its palette's migrators read it.
	 */
	public static String of(String resourceType, ActivityReport activityReport) {
		if (resourceType == null || activityReport == null || activityReport.getActivity() == null) {
			return resourceType;
		}
		String adapterService = XiChild.getString(activityReport.getActivity().getConfigParms(), ADAPTER_SERVICE);
		ProcessReport process = activityReport.getParentReport();
		while (adapterService == null && "ae.aepalette.aeOpServerReplyActivity".equals(resourceType) && process != null) {
			ProcessStarterReport starter = process.getStarter();
			adapterService = starter == null ? null : XiChild.getString(starter.getDefinition().getConfig(), ADAPTER_SERVICE);
			process = process.getParentReport();
		}
		if (adapterService == null) {
			return resourceType;
		}
		String path = adapterService.split("#")[0];
		int dot = path.lastIndexOf('.');
		return dot < 0 ? resourceType : of(resourceType, path.substring(dot + 1));
	}
}
