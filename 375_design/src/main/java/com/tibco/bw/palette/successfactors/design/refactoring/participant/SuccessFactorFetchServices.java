/*
 * Groups the entity sets of an OData model into services and offers lookups over the resulting
 * list. fetchServiceData makes one ServiceNode per entity set and reads its annotations through
 * parseEdmObject to fill the summary, the description and a service name taken from a "tag"
 * element. Nodes that share a tag are merged into one Service, and the list is returned sorted by
 * name. The remaining methods find a service by comparing the words of names, or by a child node's
 * exact name.
 */
package com.tibco.bw.palette.successfactors.design.refactoring.participant;

import com.tibco.bw.sharedresource.sapsaasconnection.design.service.Service;
import com.tibco.bw.sharedresource.sapsaasconnection.design.service.ServiceNode;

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

public class SuccessFactorFetchServices {

	public List<Service> fetchServiceData(Edm edm) {

		// A null model yields null rather than an empty list.
		if (edm != null) {
			Map<String, Service> metadataApiMap = new HashMap<>();
			try {
				// create Api Details
				EdmEntityContainer container = edm.getDefaultEntityContainer();
				List<EdmEntitySet> edmEntirySetList = container.getEntitySets();
				for (EdmEntitySet edmEntity : edmEntirySetList) {
					Service apiDetails = new Service();
					apiDetails.setVersion("2.0");
					apiDetails.setType("ODATA");
					ServiceNode serviceDetails = new ServiceNode();
					serviceDetails.setName(edmEntity.getName());
					parseEdmObject(edmEntity.getAnnotations() ,apiDetails, serviceDetails);
					// Only entity sets whose annotations carry a tag get a name, so untagged sets
					// are left out of the result.
					if (apiDetails != null && apiDetails.getName() != null) {
						String apiName = apiDetails.getName();
						// When the tag is already mapped, the first Service is kept and only this
						// node is added to it. The new Service's version, tags and description are
						// discarded.
						if (metadataApiMap.containsKey(apiName)) {
							// If map already contains api name, then append the current service Details to the
							// retrieved map
							metadataApiMap.get(apiName).getChildren().add(serviceDetails);
						} else {
							// Add the 'serviceDetails' object to the API details Object
							apiDetails.getChildren().add(serviceDetails);
							// If map doesn't contain key do insertion
							metadataApiMap.put(apiName, apiDetails);
						}
					}
				}
			} catch (Exception e) {
				// An exception stops the scan, but the services collected up to that point are
				// still returned.
				e.printStackTrace();
			}
			// Merge map values (apiDetails) to a single List and return
			List<Service> apiDetailsList = metadataApiMap.entrySet().stream().map(entry -> entry.getValue())
					.collect(Collectors.toList());

			// Sorting the Service based on Name
			Collections.sort(apiDetailsList, new Comparator<Service>() {
				@Override
				public int compare(Service o1, Service o2) {
					// Every service in the list has a non-null name, because untagged ones never
					// enter the map.
					return o1.getName().compareTo(o2.getName());
				}
			});
			return apiDetailsList;
		}
		return null;
	}
	
	

	/**
	 * Walks annotations depth first. An EdmAnnotations object passes on its elements, and an
	 * element handles its children before its own name and text. "Summary" and "LongDescription"
	 * fill the node, while "tag" sets the service name, adds a tag and fills the description if it
	 * is still empty. A later tag overwrites the name, so the last tag visited names the service.
	 * Other object types are ignored.
	 */
	public void parseEdmObject(Object edmObject, Service apiDetails, ServiceNode serviceDetails) {
		
		if(edmObject instanceof EdmAnnotations) {
			List<EdmAnnotationElement> edmAnnotationElm= ((EdmAnnotations)edmObject).getAnnotationElements();
			if (edmAnnotationElm != null && !edmAnnotationElm.isEmpty()) {
				for(EdmAnnotationElement edmElement : edmAnnotationElm) {
					parseEdmObject(edmElement, apiDetails, serviceDetails);
				}
			}
		} 
		if(edmObject instanceof EdmAnnotationElement) {
			List<EdmAnnotationElement> edmAnnotationEle= ((EdmAnnotationElement)edmObject).getChildElements();
			if (edmAnnotationEle != null && !edmAnnotationEle.isEmpty()) {
				for(EdmAnnotationElement edmElement : ((EdmAnnotationElement)edmObject).getChildElements()) {
					parseEdmObject(edmElement, apiDetails, serviceDetails);
				}
			}
			String annotationElementName = ((EdmAnnotationElement)edmObject).getName();
			String annotationElementText = ((EdmAnnotationElement)edmObject).getText();
			if(annotationElementName.equals("Summary")) {
				serviceDetails.setSummary(annotationElementText);
			}
			if(annotationElementName.equals("LongDescription")) {
				serviceDetails.setDescription(annotationElementText);
			}
			if(annotationElementName.equals("tag")) {
				apiDetails.setName(annotationElementText);
				apiDetails.getTags().add(annotationElementText);

				if (apiDetails.getDescription() == null || apiDetails.getDescription().isEmpty()) {
					// Setting description with value of tag
					apiDetails.setDescription(annotationElementText);
				}
			}
				
		}
	}


	// Keys matching methods
	public Service getServiceFromOldApi(List<Service> services, String oldApiName) {
		// fetching api details object corresponding to old used api
		for (Service service : services) {
			String serviceName = service.getName();
			// Returns the first service, in list order, whose name matches the old API name, or
			// null if none does.
			if (matchServiceName(oldApiName, serviceName)) {
				return service;
			}
		}
		return null;
	}

	/**
	 * Returns true when every space-separated word of the new name, ignoring lone "-" and "/",
	 * occurs as a substring of the old name. For example, new "Employee - Central" matches old
	 * "EmployeeCentral", but "Time Off" fails against "TimeSheet" because "Off" is absent.
	 */
	public boolean matchServiceName(String oldApiName, String newApiName) {

		String[] splitedNewApi = newApiName.split(" ");
		for (String str : splitedNewApi) {
			if (str.equals("-") || str.equals("/")) {
				continue;
			} else if (!oldApiName.contains(str)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Returns the first service that has a child node with exactly this name, or null. The inner
	 * break only leaves the node loop, so the outer check is needed to stop scanning the remaining
	 * services.
	 */
	public Service matchServiceNameFromList(List<Service> services, String serviceName) {
		Service foundService = null;
		for (Service service : services) {
			for (ServiceNode serviceNode : service.getChildren()) {
				if (serviceNode.getName().equals(serviceName)) {
					foundService = service;
					break;
				}
			}
			if (foundService != null) {
				break;
			}
		}
		return foundService;

	}
}
