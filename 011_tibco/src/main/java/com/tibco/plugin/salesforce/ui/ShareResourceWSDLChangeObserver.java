/*
 * Keeps a static registry of Salesforce shared resources per project name, guarded by a lock;
 * resources add themselves when added to a document. On a WSDL change, observe visits every
 * registered resource of that project. It reloads the resource, writes the service's current entry
 * URL into its ServerURL field and property, and reloads again. Resources whose first reload fails
 * are dropped after the loop, and the document is saved in every case.
 */
package com.tibco.plugin.salesforce.ui;

import com.tibco.ae.designerapi.DesignerDocument;
import com.tibco.ae.tools.palettes.salesforce.WSDLChangeObserver;
import com.tibco.plugin.salesforce.axis.ServiceFacade;
import com.tibco.plugin.salesforce.util.KeyTools;
import com.tibco.plugin.salesforce.util.SalesforcePluginConstants;
import com.tibco.plugin.soap.ui.UIUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ShareResourceWSDLChangeObserver
	implements WSDLChangeObserver, SalesforcePluginConstants{
	
	/**
	 * Guarded by synchronizing on the map itself; regist, unregist and observe all take that lock.
	 */
	private static Map<String, Set<SalesforceSharedResource>>
		sfSharedResources = new HashMap<String, Set<SalesforceSharedResource>>(2);
	
	static void regist(SalesforceSharedResource sfSharedResource, String key) {
		synchronized(sfSharedResources) {
			if(sfSharedResources.containsKey(key)) {
				sfSharedResources.get(key).add(sfSharedResource);
			} else {
				Set<SalesforceSharedResource> set =
					new HashSet<SalesforceSharedResource>(2);
				set.add(sfSharedResource);
				sfSharedResources.put(key, set);
			}
		}
	}
	
	static void unregist(SalesforceSharedResource sfSharedResource,
			String key) {
		// A null resource or an unknown key leaves the registry unchanged; a set stays in the map
		// even after its last resource is removed.
		if(sfSharedResource == null) return;
		synchronized(sfSharedResources) {
			if(sfSharedResources.containsKey(key)) {
				Set<SalesforceSharedResource> salesforceSharedResourceSet =
					sfSharedResources.get(key);
				if(salesforceSharedResourceSet != null) {
					salesforceSharedResourceSet.remove(sfSharedResource);
				}
			}
		}
	}
	
	@Override
	public void observe(DesignerDocument doc) throws Exception {
		String projectName = KeyTools.getProjectName(doc);
		List<SalesforceSharedResource> needUnregist = null;
		Set<SalesforceSharedResource> set = null;
		synchronized(sfSharedResources) {
			Set<SalesforceSharedResource> current =
				sfSharedResources.get(projectName);
			if(current != null) {
				// The loop walks a copy taken under the lock, so regist and unregist calls inside
				// it neither change the set being walked nor run while this method holds the lock.
				set = new HashSet<SalesforceSharedResource>(current);
			}
		}
		if(set != null && set.size() > 0) {
			Iterator<SalesforceSharedResource> iter = set.iterator();
			while(iter.hasNext()) {
				SalesforceSharedResource bwresource =
					iter.next();
				try {
					bwresource.updateVFile();
				} catch (Exception exp) {
					// resource can no longer be updated; unregister it afterwards
					if(needUnregist == null) {
						needUnregist = 
							new ArrayList<SalesforceSharedResource>(2);
					}
					needUnregist.add(bwresource);
					// Removal waits until after the loop, once every resource has been visited.
					continue;
				}
				
				String value = ServiceFacade.getService(projectName).getServiceEntryUrl();
					
				UIUtils.setFieldValue(bwresource, "ServerURL", value, true);
				UIUtils.setPropertyValue(bwresource, "ServerURL", value);		
				
				bwresource.updateVFile();
			
				regist(bwresource, projectName); 
			}
			
			if(needUnregist != null) {
				for(SalesforceSharedResource bwresource : needUnregist) {
					unregist(bwresource, projectName);
				}
			}
		}
		// Saves even when the project has no registered resources.
		doc.save();
	}
}
