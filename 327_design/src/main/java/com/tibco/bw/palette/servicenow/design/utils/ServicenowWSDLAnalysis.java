/*
 * Loads the WSDL file at a path with the EMF/WST WSDL model and fills a ServicenowWSDLCache with
 * the file name, the first service's name, the path of its first port's SOAP address, a port type
 * name and the sorted operation names. The constructor calls init, so the cache is filled once
 * construction returns. getWdslCahe exposes the cache and setWdslCahe replaces it. A load or
 * lookup failure is only printed, leaving whatever fields were set before it.
 */
package com.tibco.bw.palette.servicenow.design.utils;

import com.tibco.bw.palette.servicenow.design.store.ServicenowWSDLCache;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.Port;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.wst.wsdl.Service;
import org.eclipse.wst.wsdl.binding.soap.SOAPAddress;
import org.eclipse.wst.wsdl.util.WSDLResourceImpl;

public class ServicenowWSDLAnalysis {
	private String wsdlPath;
	private ServicenowWSDLCache wsdlCache;

	public ServicenowWSDLAnalysis(String wsdlPath) {
		this.wsdlPath = wsdlPath;
		init();
	}

	public void init() {
		// Each init call starts a fresh cache, which replaces one set through setWdslCahe.
		wsdlCache = new ServicenowWSDLCache();
		List<String> operations = new ArrayList<String>();
		ResourceSet resourceSet = new ResourceSetImpl();
		File file = new File(wsdlPath);
		URI uri = URI.createFileURI(file.getAbsolutePath());
		wsdlCache.setWsdlName(file.getName());
		WSDLResourceImpl wsdlResource = (WSDLResourceImpl) resourceSet
				.createResource(uri);
		try {
			wsdlResource.load(null);
			wsdlCache.setDefinition(wsdlResource.getDefinition());
			Iterator  it = wsdlCache.getDefinition().getEPortTypes().iterator();
			// Only the first service, its first port and that port's first extensibility element
			// are read, and that element is cast to SOAPAddress.
			Service  service=wsdlCache.getDefinition().getEServices().get(0);
			wsdlCache.setServiceName(service.getQName().getLocalPart());
			SOAPAddress address=(SOAPAddress)service.getEPorts().get(0).getExtensibilityElements().get(0);
			String locationURI=address.getLocationURI();
			// keep only the path part of the service address
			String endpointURIWithoutScheme=locationURI.substring(locationURI.indexOf("/")+2, locationURI.length());
			int pathStart=endpointURIWithoutScheme.indexOf("/");
			String endpointURI=pathStart<0?"/":endpointURIWithoutScheme.substring(pathStart,endpointURIWithoutScheme.length());
			wsdlCache.setEndPointURI(endpointURI);
			while (it.hasNext()) {
				Object og = it.next();
				if (og instanceof PortType) {
					PortType portType = (PortType) og;
					// Each port type overwrites this name, so the last one wins, while operations
					// from every port type go into one list.
					wsdlCache.setPortTypeName(portType.getQName().getLocalPart());
					for (Iterator op = portType.getEOperations().iterator(); op
							.hasNext();) {
						Operation o = (Operation) op.next();
						operations.add(o.getName());
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The sort is case-sensitive natural String order, and it also runs after a failure on
		// whatever operations were gathered.
		Collections.sort(operations);
		wsdlCache.setOperations(operations);
	}

	public List<String> getOperations(List<String> operations) {
		if(operations!=null){
			 operations.size();
		}
		 
		return null;
	}
	public ServicenowWSDLCache getWdslCahe() {
		return wsdlCache;
	}

	public void setWdslCahe(ServicenowWSDLCache wdslCahe) {
		this.wsdlCache = wdslCahe;
	}
}
