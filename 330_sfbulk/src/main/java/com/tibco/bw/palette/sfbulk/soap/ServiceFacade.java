/*
 * Maps each project to its WSDL URL and registers the parsed service in ServiceHolder under a key
 * built from the project and URL. getService can then find the service from the project name
 * alone.
 */
package com.tibco.bw.palette.sfbulk.soap;

import com.tibco.plugin.salesforce.util.Pair;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class ServiceFacade {

	/**
	 * PROJECT/WSDL
	 */
	private static Map<String,String> proWsdlMap = new HashMap<String,String>();
	
	/**
	 * 为指定项目注册WSDL对应的服务
	 * @param projectName
	 * @param wsdlUrl
	 * @param wsdlSteam
	 * @throws Exception
	 */
	public static void initService(String projectName, String wsdlUrl, InputStream wsdlSteam) throws Exception{
		 if(wsdlSteam == null||wsdlUrl==null){
            throw new Exception(ServiceHolder.ERROR_NOT_SET_WSDL);
		 }
		Pair<String,String> proWsdlPair = new Pair<String,String>(
				projectName,
				wsdlUrl);
		/* 如果map中已经包含Project/WSDL的ServiceResource就不再更新了 */
		if(!ServiceHolder.hasTheService(proWsdlPair.toKey())){
			ServiceHolder.putService(proWsdlPair.toKey(), wsdlSteam, null);
		}
		// The URL is recorded even when parsing was skipped, so the latest URL given for a project
		// is the one getService uses.
		proWsdlMap.put(projectName, wsdlUrl);
	}
	
	/**
	 * 
	 * @param projectName
	 * @return
	 * @throws IllegalAccessException
	 */
	public static ServiceHolder.ServiceResource getService(String projectName) throws IllegalAccessException {
		Pair<String,String> keyP = new Pair<String,String>(
				projectName,
				proWsdlMap.get(projectName));
		String s = keyP.getSecond();
		// An unregistered project has no URL, which gives a null key; getDefaultService rejects a
		// null key with IllegalAccessException.
		return ServiceHolder
				.getDefaultService(s == null ? null : keyP
						.toKey());

	}
}
