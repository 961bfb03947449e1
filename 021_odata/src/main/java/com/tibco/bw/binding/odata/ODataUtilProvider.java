package com.tibco.bw.binding.odata;

import org.eclipse.emf.ecore.EObject;

/**
 * Utility methods provided to the OData binding.
 */
public interface ODataUtilProvider {
    /**
     * Get the actual http connector reference name through which the operation is getting called
     *
     * @param container  - The Container of operation for which the connector name needs to be fetched
     * @param serviceDescriptorName  - The Service Descriptor name for the operation
     * @param serviceDescriptorDocResourcePath  - The Service Descriptor Document Source Path for the operation
     * @return - connectorname
     */
    String getHttpConnectorName(EObject container, String serviceDescriptorName, String serviceDescriptorDocResourcePath);
}
