package com.tibco.bw.tools.install.task;

import java.util.HashSet;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.Task;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * An Ant task that takes updates/site.xml, exclude list and exclude filter as input
 * and returns a comma separated list of features that needs to be installed. This list excludes 
 * feature elements specified in the exclude list and those starting with the value in exclude filter.
 *
 */
public class UpdateSiteFilter extends Task{

	
	private String siteXml = null;				//Complete path to updates/site.xml file
	private String excludeList = null;			//Comma separated feature name list that needs to be excluded
	private String excludeFilter = null;		//Comma separated string prefixes to use to find which features to exclude based on prefix
	private String filteredList = null; 		//Name of the property that stores the filtered list to be returned
	private DocumentBuilderFactory factory = null;
	private DocumentBuilder builder = null;
	/**
	 * Ids of every feature element in siteXml. Filled by parseFeatures, then pruned in place by
	 * buildFilteredList, so the exclude list is removed from this set itself.
	 */
	Set<String> features = null;
	
	public void setSiteXml(String siteXml) {
		this.siteXml = siteXml;
	}

	public void setExcludeList(String excludeList) {
		this.excludeList = excludeList;
	}

	public void setExcludeFilter(String excludeFilter) {
		this.excludeFilter = excludeFilter;
	}

	public void setFilteredList(String filteredList) {
		this.filteredList = filteredList;
	}


	/**
	 * Entry point to run the task
	 */
	public void execute() {
		try {
			Project project = this.getProject();
			
			log("==>Site XML: " + siteXml, Project.MSG_INFO);
			log("==>Exclude List: " + excludeList, Project.MSG_INFO);
			
			initBuilder();
			parseFeatures();
			String filteredListStr = buildFilteredList();
			
			// Ant properties are immutable, so setNewProperty leaves a property that is already
			// set unchanged.
			project.setNewProperty(filteredList, filteredListStr);
			
		}catch(Throwable e) {
			// Every failure, including the wrapped parse errors, reaches Ant as a BuildException
			// carrying only the message.
			throw new BuildException(e.getMessage());
		}
		
	}

	//Initialize XML Parser
	private void initBuilder() throws Exception {
		// The factory and builder are created once and reused if execute runs again on the same
		// task instance.
		if(factory == null) {
			factory = DocumentBuilderFactory.newInstance();
			//Do not resolve external entities or DTDs
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		}
		
		if(builder == null) {
			builder = factory.newDocumentBuilder();
		}
	}

	
	private void parseFeatures() throws Exception {
		try {
			//     	Parse the site xml and collect id of all features in the siteXml file.
			//		This will allow us to compare those against featureList and remove
			//		the results that are exactly present in exclude list.  
			Document siteXmlDoc = builder.parse(siteXml);
			
			Element fXmlElement = siteXmlDoc.getDocumentElement();
			// This matches feature elements at any depth below the root, not only its direct
			// children.
			NodeList siteList = fXmlElement.getElementsByTagName("feature");
			
			if(siteList != null && siteList.getLength() > 0) {
				 //For each feature element collect its id attribute
				
				features = new HashSet();
				
				int siteListSize = siteList.getLength();
				for(int i=0; i<siteListSize; i++) {
					Node featureNode = siteList.item(i);
					//we are really not interested in the 'feature' childnodes but their attributes

					NamedNodeMap featureAttrs = featureNode.getAttributes();
					Node featureAttr = featureAttrs.getNamedItem("id");
					String featureId = featureAttr.getTextContent();
					
					features.add(featureId);
				}
				
			}else {
				// A site with no feature elements is an error rather than an empty result.
				throw new Exception("Element 'site' does not have any 'feature' in the file : " + siteXml);
			}
		}catch(Throwable e) {
			e.printStackTrace();
			throw new Exception(e);
		}
	}

	private String buildFilteredList() throws Exception {
		try {
			String[] excludeFeaturesList = excludeList.split(",");
			//Build comma separated string of features to be installed
	     	StringBuffer featureIds = new StringBuffer();
	     	
			for(String excludeFeature: excludeFeaturesList) {
				// Exclude entries are trimmed and must equal an id exactly, so "a, b" excludes "a"
				// and "b".
				if(features.contains(excludeFeature.trim())) {
					features.remove(excludeFeature.trim());
				}
			}
			
			String[] excludeFilters = (excludeFilter == null) ? new String[0] : excludeFilter.split(",");
			
        	for(String featureName: features) {
        		boolean skipInstallFilterMatched=false;
        		if(excludeFilter == null || excludeFilter.equals("")) {
        			featureIds.append(featureName).append(",");
        		}else {
        			for(String filter: excludeFilters) {
        				// This is a prefix match, so filter "com.x" skips "com.x.core" and also
        				// "com.xy". An entry that trims to empty matches every id.
        				if(featureName.startsWith(filter.trim())) {
        					skipInstallFilterMatched=true;
        					break;
        				}
        			}
        			
        			if(!skipInstallFilterMatched) {
        				featureIds.append(featureName).append(",");
        			}
        		}
        	}
        	
        	//Remove the last comma.
        	int commaIndex = featureIds.lastIndexOf(",");
        	if(commaIndex != -1) {
        		featureIds.deleteCharAt(commaIndex);
        	}
        	
        	return featureIds.toString();
		}catch(Throwable e) {
			e.printStackTrace();
			throw new Exception(e);
		}
		
	}

   
}
