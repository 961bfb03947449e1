/*
 * Builds a name-sorted list of services from an OData 2 entity data model by grouping each entity
 * set of the default container under the service named by its "tag" annotation. fetchServiceData
 * creates a Service and a ServiceNode for each entity set and passes the set's annotations to
 * parseEdmObject. parseEdmObject recurses through the annotation elements, filling the node's
 * summary and description and the service's name, display name, tags and description.
 * getProcessedServiceName turns the tag text into the service name, which is also the grouping
 * key. Services that end up with no name are not added.
 */
package com.tibco.bw.sharedresource.sapsaasconnection.design.service;

import com.tibco.bw.sharedresource.sapsaasconnection.design.SapSaasConnectionConstants;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.olingo.odata2.api.edm.Edm;
import org.apache.olingo.odata2.api.edm.EdmAnnotationElement;
import org.apache.olingo.odata2.api.edm.EdmAnnotations;
import org.apache.olingo.odata2.api.edm.EdmEntityContainer;
import org.apache.olingo.odata2.api.edm.EdmEntitySet;

public class SuccessFactorFetchServices implements SapSaasConnectionConstants{

	/**
	 * Groups the entity sets of the default container by their tag annotation.
	 *
	 * @param edm
	 * @return List<Service> sorted by name, or null if edm is null
	 * 
	 */
	public List<Service> fetchServiceData(Edm edm) {

		List<Service> apiDetailsList = null;
		if (edm != null) {

			Map<String, Service> metadataApiMap = new HashMap<String, Service>();

			try {

				EdmEntityContainer container = edm.getDefaultEntityContainer();
				List<EdmEntitySet> edmEntirySetList = container.getEntitySets();

				for (EdmEntitySet edmEntity : edmEntirySetList) {
					Service apiDetails = new Service();
					apiDetails.setVersion("2.0");
					apiDetails.setType("ODATA");

					ServiceNode serviceDetails = new ServiceNode();
					serviceDetails.setName(edmEntity.getName());

					parseEdmObject(edmEntity.getAnnotations(), apiDetails, serviceDetails);

					// Only the first Service built for a name is kept. Later entity sets with the
					// same tag add their node to it, so their own Service objects, with their tags
					// and description, are discarded.
					if(apiDetails != null && apiDetails.getName() != null){
						String apiName = apiDetails.getName();
						if(metadataApiMap.containsKey(apiName)){
							metadataApiMap.get(apiName).getChildren().add(serviceDetails);
						}else{
							apiDetails.getChildren().add(serviceDetails);
							metadataApiMap.put(apiName, apiDetails);
						}
					}

				}
			} catch (Exception e) {
				// An exception ends the loop early, but the services grouped so far are still
				// sorted and returned.
				e.printStackTrace();
			}

			apiDetailsList = metadataApiMap.entrySet().stream()
					.map((entry) -> {
						Service value = entry.getValue();
						return value;
					}).collect(Collectors.toList());


			if(apiDetailsList != null){
				Collections.sort(apiDetailsList, new Comparator<Service>() {
					@Override
					public int compare(Service o1, Service o2) {
						// Names are never null here, since only services with a name were put in
						// the map.
						return o1.getName().compareTo(o2.getName());
					}
				});
			}
		}

		return apiDetailsList;
	}


	/**
	 * Walks the annotations recursively and fills the service and node details.
	 *
	 * @param edmObject
	 * @param apiDetails
	 * @param serviceDetails
	 * 
	 */
	public void parseEdmObject(Object edmObject, Service apiDetails, ServiceNode serviceDetails) {

		String annotationElementName;
		/* The tag annotation element gives the parent service name */

		if (edmObject instanceof EdmAnnotations) {
			List<EdmAnnotationElement> edmAnnotationElm = ((EdmAnnotations) edmObject).getAnnotationElements();
			if (edmAnnotationElm != null && !edmAnnotationElm.isEmpty()) {
				for (EdmAnnotationElement edmElement : edmAnnotationElm) {
					// The elements are processed in order. With several "tag" elements, the last
					// one sets the name and display name, but the description keeps the first.
					parseEdmObject(edmElement, apiDetails, serviceDetails);

				}
			}

		}
		if (edmObject instanceof EdmAnnotationElement) {
			List<EdmAnnotationElement> edmAnnotationEle = ((EdmAnnotationElement) edmObject).getChildElements();

			if (edmAnnotationEle != null && !edmAnnotationEle.isEmpty()) {
				// Child elements are handled before this element's own name. If a nested element
				// and its parent are both "tag", the parent's text is applied last and wins.
				for (EdmAnnotationElement edmElement : ((EdmAnnotationElement) edmObject).getChildElements()) {
					parseEdmObject(edmElement, apiDetails, serviceDetails);
				}
			}
			annotationElementName = ((EdmAnnotationElement) edmObject).getName();
			String annotationElementText = ((EdmAnnotationElement) edmObject).getText();
			if(annotationElementName.equals("Summary")){
				serviceDetails.setSummary(annotationElementText);
			}
			if(annotationElementName.equals("LongDescription")){
				serviceDetails.setDescription(annotationElementText);
			}
			if(annotationElementName.equals("tag")){
				apiDetails.setDisplayName(annotationElementText);
				apiDetails.setName(getProcessedServiceName(annotationElementText));
				apiDetails.getTags().add(annotationElementText);

				if(apiDetails.getDescription() == null || apiDetails.getDescription().isEmpty()){
					apiDetails.setDescription(annotationElementText);
				}

			}
		}
	}
	
	/**
	 * Replaces slashes and brackets in the name with placeholder tokens.
	 *
	 * @param serviceName
	 * @return processedServiceName
	 * 
	 */
	public String getProcessedServiceName(String serviceName){
		// The replacements run in this order. For example, "A (B)/C" becomes "A (B)_SLASH_C", then
		// "A _OPBR_B)_SLASH_C", and finally "A _OPBR_B_CLBR__SLASH_C".
		String processedServiceName = serviceName;
		if (processedServiceName.contains("/")) {
			processedServiceName = processedServiceName.replaceAll("/",
					"_SLASH_");
		}
		if (processedServiceName.contains("(")) {
			processedServiceName = processedServiceName.replaceAll("\\(",
					"_OPBR_");
		}
		if (processedServiceName.contains(")")) {
			processedServiceName = processedServiceName.replaceAll("\\)",
					"_CLBR_");
		}
		return processedServiceName;
	}
}
