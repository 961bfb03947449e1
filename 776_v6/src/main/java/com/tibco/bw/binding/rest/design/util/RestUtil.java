package com.tibco.bw.binding.rest.design.util;

import com.tibco.amf.sca.model.extensionpoints.Binding;
import com.tibco.bw.binding.odata.design.util.ODataUtil;
import com.tibco.bw.binding.rest.RestBinding;
import com.tibco.bw.core.design.project.core.util.BWCompositeHelper;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;

import java.util.List;

import org.eclipse.bpel.model.PartnerLink;
import org.eclipse.bpel.model.PartnerLinks;

/**
 * Utilities of the REST binding's design: the OData binding's utilities hold the REST port type
 * attributes and the resource name rules that the two bindings share; REST reads its own bindings.
 */
public class RestUtil extends ODataUtil {

	public static final RestUtil INSTANCE = new RestUtil();

	/**
	 * The doc resource path of the first REST binding found on a service partner link of the
	 * process, or null.
	 */
	@Override
	public String getRestResourceNameFromProcessServices(org.eclipse.bpel.model.Process process) {
		PartnerLinks plinksObj = process == null ? null : process.getPartnerLinks();
		if (plinksObj != null && plinksObj.getChildren() != null) {
			for (PartnerLink plink : (List<PartnerLink>) plinksObj.getChildren()) {
				if (BWProcessHelper.INSTANCE.isPartnerLinkForCloudService(plink)) {
					List<Binding> serviceBindings = BWCompositeHelper.INSTANCE.getServiceBindings(plink);
					if (serviceBindings != null) {
						for (Binding serviceBinding : serviceBindings) {
							if (serviceBinding instanceof RestBinding && ((RestBinding) serviceBinding).getDocResourcePath() != null) {
								return ((RestBinding) serviceBinding).getDocResourcePath();
							}
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * The resource name of an API path: its first segment, capitalized, dots turned into hyphens
	 * ("/orders/{id}" gives "Orders"); an empty path gives the default. The rule is the one that
	 * the OData binding names after an entity set.
	 */
	public String deriveRestResourceNameFromApiPath(String apiPathName, String defaultRestResourceName) {
		return deriveRestResourceNameFromEntitySet(apiPathName, defaultRestResourceName);
	}
}
