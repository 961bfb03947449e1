/*
 * Loads the WSDL file through an EMF resource set as soon as the object is constructed. It fills
 * one WorkdayWSDLCache with the path, file name, definition, endpoint address, port type name and
 * operation names, and getWdslCahe hands that cache back. Any failure while loading or reading
 * stops construction with an IllegalStateException that wraps the cause.
 */
package com.tibco.bw.palette.workday.design.utils;

import com.tibco.bw.palette.workday.design.store.WorkdayWSDLCache;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.Port;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.wst.wsdl.Service;
import org.eclipse.wst.wsdl.binding.soap.SOAPAddress;
import org.eclipse.wst.wsdl.util.WSDLResourceImpl;

/**
 * Reads a Workday service's WSDL into a cache on construction: its definition, port type, sorted operations and the
 * service address that the module properties name.
 */
public class WorkdayWSDLAnalysis {
	private WorkdayWSDLCache wsdlCache = new WorkdayWSDLCache();

	public WorkdayWSDLAnalysis(String wsdlPath) {
		File file = new File(wsdlPath);
		wsdlCache.setWsdlPath(wsdlPath);
		wsdlCache.setWsdlName(file.getName());
		List<String> operations = new ArrayList<String>();
		WSDLResourceImpl wsdlResource = (WSDLResourceImpl) new ResourceSetImpl()
				.createResource(URI.createFileURI(file.getAbsolutePath()));
		try {
			wsdlResource.load(null);
			wsdlCache.setDefinition(wsdlResource.getDefinition());
			// Only the first service and its first port are read, and that port's first
			// extensibility element is cast to a SOAP address.
			Service service = wsdlCache.getDefinition().getEServices().get(0);
			Port port = service.getEPorts().get(0);
			wsdlCache.setEndPointURI(((SOAPAddress) port.getExtensibilityElements().get(0)).getLocationURI());
			for (Object o : wsdlCache.getDefinition().getEPortTypes()) {
				PortType portType = (PortType) o;
				// With several port types, the name of the last one stays in the cache, while the
				// operations of every port type are collected.
				wsdlCache.setPortTypeName(portType.getQName().getLocalPart());
				for (Object op : portType.getEOperations()) {
					operations.add(((Operation) op).getName());
				}
			}
		} catch (Exception e) {
			throw new IllegalStateException("Unable to read WSDL " + wsdlPath, e);
		}
		// Sorting happens after the loop, so the names from all port types form one list in
		// natural String order, where "Z" sorts before "a"; duplicates are kept.
		Collections.sort(operations);
		wsdlCache.setOperations(operations);
	}

	public WorkdayWSDLCache getWdslCahe() {
		return wsdlCache;
	}
}
