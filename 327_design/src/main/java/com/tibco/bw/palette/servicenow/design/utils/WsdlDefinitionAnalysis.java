package com.tibco.bw.palette.servicenow.design.utils;

import com.tibco.bw.palette.servicenow.design.store.WsdlDefinitionCache;
import com.tibco.bw.palette.servicenow.design.wsdl.utils.SaxService;

import java.io.File;
import java.util.List;
import java.util.Map;

public class WsdlDefinitionAnalysis {
	private WsdlDefinitionCache cache;
	private File file;
	
	/**
	 * Analysis runs eagerly here. A null file leaves the cache at its defaults.
	 */
	public WsdlDefinitionAnalysis(File file) {
		this.file = file;
		this.cache = new WsdlDefinitionCache();
		analyze();
	}
	
	/**
	 * Analyze the servicenow model from file
	 */
	private void analyze()
	{
		if (this.file ==null)
			return;
		//Read file for get definition part
		List list = SaxService.readXML(file.getAbsolutePath(), "wsdl:definitions");
		//Check if the target name space was defined in the wsdl:definition
		if (list == null || list.isEmpty())
			this.cache.setServicenowWdsl(false);
		else if (((Map) list.get(0)).containsKey("targetNamespace"))
			if ((String) ((Map) list.get(0)).get("targetNamespace") != null)
				this.cache.setServicenowWdsl(true);
			else
				this.cache.setServicenowWdsl(false);
		
		
		//Get the servicename from wsdl file if the target name space is valid
		if (this.cache.isServicenowWdsl())
		{
			// The service name comes from the first wsdl:service element.
			List services = SaxService.readXML(file.getAbsolutePath(), "wsdl:service");
			if (!services.isEmpty())
			{
				Map map = (Map) services.get(0);
				String serviceName = (String) map.get("name");
				this.cache.setName(serviceName);
			}
			else
				this.cache.setServicenowWdsl(false);
		}
		
		
	}

	public WsdlDefinitionCache getCacheModel() {
		return cache;
	}

	public void setCacheModel(WsdlDefinitionCache cache) {
		this.cache = cache;
	}

}
