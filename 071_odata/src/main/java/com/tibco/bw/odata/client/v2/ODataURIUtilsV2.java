/*
 * Stateless singleton of helpers that turn OData metadata XML into an Olingo v2 Edm or a BWEdm,
 * and turn a relative request path into a URIModelV2. The metadata readers switch the thread's
 * context class loader around the parse and restore the previous one afterwards; only version 2
 * metadata yields a model. Parameter helpers flatten a tree of ParameterV2 into a list and pick
 * out those whose value holds "@". parse splits a path at its first "?" and hands both halves and
 * the Edm to ParserV2.
 */
package com.tibco.bw.odata.client.v2;

import com.tibco.bw.odata.client.ODataStatus;
import com.tibco.bw.odata.client.bw.BWEdm;
import com.tibco.bw.odata.common.ODataCommonConstants;
import com.tibco.bw.odata.common.Utils;
import com.tibco.bw.odata.common.exception.ODataCommonException;

import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.olingo.odata2.api.edm.Edm;
import org.apache.olingo.odata2.api.edm.EdmEntitySet;
import org.apache.olingo.odata2.api.edm.EdmEntityType;
import org.apache.olingo.odata2.api.edm.EdmException;
import org.apache.olingo.odata2.api.ep.EntityProvider;
import org.apache.olingo.odata2.api.ep.EntityProviderException;
import org.apache.olingo.odata2.api.uri.UriInfo;
import org.apache.olingo.server.core.uri.parser.UriParserException;

public class ODataURIUtilsV2 {
	
	public static final ODataURIUtilsV2 INSTANCE = new ODataURIUtilsV2();
	
	private ODataURIUtilsV2(){
		
	}
	
	/**
	 * Throws IllegalArgumentException for empty metadata, for any version other than VERSION2, and
	 * also when VERSION2 metadata fails to parse, since that leaves edm null and reaches the same
	 * check.
	 */
	public Edm getEdmFromXML(String metadataXml,String version){
		if (StringUtils.isEmpty(metadataXml)) {
			throw new IllegalArgumentException(
					"Shared resource metadata is empty, please reload and try again!");
		}
		// read the metadata with this class's loader as the context class loader
		ClassLoader oldClassLoader = Thread.currentThread().getContextClassLoader();
		Thread.currentThread().setContextClassLoader(ODataURIUtilsV2.class.getClassLoader());
		Edm edm = null;
		if(ODataCommonConstants.VERSION2.equals(version)){
			try {
				InputStream in = IOUtils.toInputStream(metadataXml, "UTF-8");
				
				edm = EntityProvider.readMetadata(in, false);
			} catch (EntityProviderException e) {
				e.printStackTrace();
			}finally{
				Thread.currentThread().setContextClassLoader(oldClassLoader);
			}
			
			
		}else if(ODataCommonConstants.VERSION4.equals(version)){
			
			edm = null;
			
		}
		// Covers the non-VERSION2 paths, which skip the finally block above.
		Thread.currentThread().setContextClassLoader(oldClassLoader);
		if(edm == null){
		   throw new IllegalArgumentException("Version "+version+" is not supported.");
		}
		return edm;
	}
	
	/**
	 * Reports problems as a cancel status with a message instead of throwing; the Edm is carried
	 * as the result of an OK status. A version that is neither VERSION2 nor VERSION4 also reaches
	 * the OK status, with a null result.
	 */
	public ODataStatus getEdmFromXMLwithStatus(String metadataXml, String version) {
		if (StringUtils.isEmpty(metadataXml)) {
			ODataStatus status = ODataStatus.getCancelStatus();
			status.setMessage("Shared Resource Metadata is empty, please reload and try again.");
			return status;
		}
		ClassLoader oldClassLoader = Thread.currentThread().getContextClassLoader();
		Thread.currentThread().setContextClassLoader(ODataURIUtilsV2.class.getClassLoader());
		Edm edm = null;
		if (ODataCommonConstants.VERSION2.equals(version)) {
			try {
				InputStream in = IOUtils.toInputStream(metadataXml, "UTF-8");
				edm = EntityProvider.readMetadata(in, false);

			} catch (EntityProviderException e) {
				ODataStatus status = ODataStatus.getCancelStatus();
				status.setMessage("Could not parse from Metadata file to Edm model. Please check that the content of the Metadata is correct.");
				e.printStackTrace();
				return status;

			} finally {
				Thread.currentThread().setContextClassLoader(oldClassLoader);
			}

		} else if (ODataCommonConstants.VERSION4.equals(version)) {

			edm = null;
			ODataStatus status = ODataStatus.getCancelStatus();
			status.setMessage("Metadata content is marked as OData v4. OData v4 is not supported by this Provider.\nEnsure the Metadata content complies with the OData v2 specification and that the Shared Resource is targeted for Odata v2.");
			return status;
		}
		ODataStatus status = ODataStatus.getOKStatus();
		status.setResult(edm);
		return status;
	}
	
	/**
	 * Same flow as getEdmFromXML, with EdmV2ToBWEdmUtil doing the conversion; an EdmException and
	 * any version other than VERSION2 both end in IllegalArgumentException.
	 */
	public BWEdm getBWEdmFromXML(String metadataXml,String version){
		if (StringUtils.isEmpty(metadataXml)) {
			throw new IllegalArgumentException(
					"Shared resource metadata is empty, please reload and try again!");
		}
		ClassLoader oldClassLoader = Thread.currentThread().getContextClassLoader();
		Thread.currentThread().setContextClassLoader(ODataURIUtilsV2.class.getClassLoader());
		BWEdm bwEdm = null;
		if(ODataCommonConstants.VERSION2.equals(version)){
			try {
				bwEdm = EdmV2ToBWEdmUtil.INSTANCE.parseEdmToBWEdm(metadataXml);
			} catch (EdmException e) {
				bwEdm = null;
				e.printStackTrace();
			} finally {
				Thread.currentThread().setContextClassLoader(oldClassLoader);
			}
			
			
		}else if(ODataCommonConstants.VERSION4.equals(version)){
			
			bwEdm = null;
			
		}
		Thread.currentThread().setContextClassLoader(oldClassLoader);
		if(bwEdm == null){
		   throw new IllegalArgumentException("Version "+version+" is not supported.");
		}
		return bwEdm;
	}
	
	public List<String> getResourcePathFromUriInfo(UriInfo uriInfo) throws Exception{
		if(uriInfo == null){
			throw new Exception("URI Info is empty!");
		}
		List<String> resourceList = new ArrayList<String>();
		return resourceList;
	}
	
	/**
	 * Keeps the parts that name an entity set of the Edm, in their original order and with
	 * duplicates kept.
	 */
	public List<String> getRealEntityNameFromEdm(Edm edm,List<String> resourceParts) throws Exception{
		if(edm == null){
			throw new Exception("BWEdm is empty!");
		}
		List<String> entityNames = new ArrayList<String>();
		for(String resourceName:resourceParts){
			if(haveEntitySetExist(edm, resourceName)){
				entityNames.add(resourceName);
			}
		}
		return entityNames;
	}
	
	/**
	 * Compares names exactly, so case matters; an EdmException while listing entity sets is
	 * printed and gives false.
	 */
	public boolean haveEntitySetExist(Edm edm , String entityName){
		try {
			for(EdmEntitySet entitySet:edm.getEntitySets()){
				if(entitySet.getName().equals(entityName)){
					return true;
				}
			}
		} catch (EdmException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * First flattens the parameter tree depth-first, each parent before its children, then keeps
	 * only the "@" parameters with the "@" removed.
	 */
	public List<ParameterV2> getFinalParameters(List<ParameterV2> parameters)throws URISyntaxException, Exception{
		List<ParameterV2> newParameters = new ArrayList<ParameterV2>();
		getNoEmptyParameter(parameters,newParameters);
		return getFinalParameters( newParameters, true); 
	}
	
	public static List<ParameterV2> getFinalParameters(List<ParameterV2> parameters,boolean removeAnd)throws URISyntaxException, Exception{
		List<ParameterV2> newParameters = new ArrayList<ParameterV2>();
		 for(ParameterV2 param:parameters){
        	 if(param.getValue()!=null && param.getValue().contains("@") && !Utils.isQuoteString(param.getValue())){
        	 	if(removeAnd){
	        		ParameterV2 p = new ParameterV2();
	        		p.setName(param.getName());
	        		String value = param.getValue().replace("@", "").trim();
					p.setValue(value);
					p.setType(param.getType());
	        		newParameters.add(p);
		        }else{
			        ParameterV2 p = new ParameterV2();
	        		p.setName(param.getName());
					p.setValue(param.getValue());
					p.setType(param.getType());
					newParameters.add(p);
		        }
		     }
         }
         return newParameters;
	}
	
	private void getNoEmptyParameter(List<ParameterV2> oldparameters,List<ParameterV2> newParameters) {
		
		if(oldparameters != null){
			for(ParameterV2 param:oldparameters){
				if(param != null){
					if(!isRootParameterEmpty(param)){
						newParameters.add(param);
					}
					// Children are walked even when their parent was left out as empty.
					getNoEmptyParameter(param.getParameters(), newParameters);
				}
			}
		}
		
	}
	
	public boolean isRootParameterEmpty(ParameterV2 parameter){
		if(parameter == null){
			return true;
		}
		if(StringUtils.isEmpty(parameter.getName()) && StringUtils.isEmpty(parameter.getValue()) ){
			return true;
		}
		
		return false;
	}
	
	
	public List<EdmEntityType> getRealEntityFromEdm(Edm edm,List<String> resourceParts) throws Exception{
		if(edm == null){
			throw new Exception("Edm is empty!");
		}
		List<EdmEntityType> entityTypes = new ArrayList<EdmEntityType>();
		
		return entityTypes;
	}
	
	
	/**
	 * Normalizes and trims the path, then splits it at the first "?": "Products(1)?$top=2" gives
	 * raw path "Products(1)" and query "$top=2". The parameter lists are read from the parser
	 * after parseUri, which fills them.
	 */
	public URIModelV2 parse(Edm edm,String relativePath) throws URISyntaxException, ODataCommonException,
	                                                            UriParserException {
		if (StringUtils.isEmpty(relativePath)) {
			throw new ODataCommonException("Path is empty.");
		}

		relativePath = covertToWellFormat(relativePath).trim();

		String rawPath = getRawPath(relativePath);
		String query = getWithoutRawPath(relativePath);
		UriInfo uriInfo = null;
		ParserV2 parser = new ParserV2();
		uriInfo = parser.parseUri(rawPath, query, null, edm);
		
		return new URIModelV2(uriInfo, parser.getParameters(), parser.getQueryParameters(),
				relativePath);
	
	}
	
	
	public String covertToWellFormat(String url) {

		if (StringUtils.isEmpty(url)) {
			return url;
		}

		// An index of zero or below covers both a path without "@" and one that starts with it;
		// either is returned unchanged.
		if (url.indexOf("@") <= 0) {
			return url;
		}

		return url.replaceAll("@", "@");
	}
	
	public String getRawPath(String relativePath){
		if(relativePath.indexOf("?") >= 0){
			return relativePath.substring(0,relativePath.indexOf("?"));
		}
		return relativePath;
		
	}
	
    /**
     * Returns null, not an empty string, when there is no "?"; a trailing "?" gives an empty
     * string.
     */
    public String getWithoutRawPath(String relativePath){
		if(relativePath.indexOf("?") >= 0){
			return relativePath.substring(relativePath.indexOf("?")+1,relativePath.length());
		}
		return null;
		
	}

}
