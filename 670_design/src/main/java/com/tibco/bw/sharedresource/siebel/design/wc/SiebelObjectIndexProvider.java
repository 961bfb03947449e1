/*
 * Builds index entries for Siebel object working copies. Each business component or integration
 * component in the repositories of a SblBizRepo root becomes one item. That item holds its
 * relative URI as both name and URI, a type, and two display names. Other working copies or roots
 * yield an empty collection. Reindexing is requested only for a RELOADED property change.
 */
package com.tibco.bw.sharedresource.siebel.design.wc;

import com.tibco.bw.palette.siebel.sblcom.SblAbstractRepo;
import com.tibco.bw.palette.siebel.sblcom.SblBizBase;
import com.tibco.bw.palette.siebel.sblcom.SblBizRepo;
import com.tibco.bw.palette.siebel.sblcom.SblBusComp;
import com.tibco.bw.palette.siebel.sblcom.SblIntComp;
import com.tibco.bw.palette.siebel.sblcom.SblObjectType;
import com.tibco.bw.sharedresource.siebel.design.util.UriUtil;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.indexer.IndexerItem;
import com.tibco.xpd.resources.indexer.IndexerItemImpl;
import com.tibco.xpd.resources.indexer.WorkingCopyIndexProvider;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class SiebelObjectIndexProvider implements WorkingCopyIndexProvider {
	
	
	public Collection<IndexerItem> getIndexItems(WorkingCopy wc) {
		Collection<IndexerItem> result = new ArrayList<IndexerItem>();
		
		if(wc instanceof SiebelSchemaWorkingCopy){
			EObject eo =  wc.getRootElement();
			
			if(eo instanceof SblBizRepo){
				SblBizRepo repoContainer = (SblBizRepo) eo;
				// The isEmpty check only skips the loop, because an empty list would give no items
				// anyway.
				if(!repoContainer.getRepos().isEmpty()){
					List<SblAbstractRepo> list =repoContainer.getRepos();
					
					for(SblAbstractRepo repo:list){
						for(SblBizBase biz:repo.getContents()){
							if(biz instanceof SblBusComp || biz instanceof SblIntComp){
								IndexerItemImpl witem = new IndexerItemImpl();
								// The relative form of the object's EMF URI is both the item name
								// and its URI.
								URI uri = UriUtil.getRelativeURI(EcoreUtil.getURI(biz));
								witem.setName(uri.toString()); 
								if(biz instanceof SblBusComp){
									witem.setType(SblObjectType.BUSINESSOBJECT.toString());

								}
								else{
									witem.setType(SblObjectType.INTEGRATIONOBJECT.toString());
								}
			
								witem.setUri(uri.toString());  
								witem.set("DISPLAY_NAME", biz.getDisplay());
								// Joins the display and internal names: display Account and name
								// Acct give Account(Acct).
								witem.set("CORRECT_NAME", biz.getDisplay()+"("+biz.getName()+")");
								result.add(witem);
							}
						
						}
					}
				}
			}

		}
		return result;
	}

	public boolean isAffectingEvent(PropertyChangeEvent event) {
        // Any other property name leaves the index as it is.
        return event.getPropertyName().equals("RELOADED");
	}
}
