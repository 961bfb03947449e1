/*
 * Process-level resource that keeps the CicsInteraction started for each controller ID and closes
 * them all when the resource is released. The map is transient, so it is not part of the
 * serialized state.
 */
package com.tibco.bw.palette.cics.runtime;

import com.tibco.bw.palette.cics.client.net.CicsInteraction;
import com.tibco.bw.runtime.ActivityResourceFault;
import com.tibco.bw.runtime.SerializableActivityResource;

import java.util.Hashtable;

public class CicsActivityResource<N> extends SerializableActivityResource {

	private static final long serialVersionUID = 8200L;
	private transient Hashtable<String, CicsInteraction> interactions;
	private String type;

	
	public CicsActivityResource(String resourceType) {
		this.type = resourceType;
		this.interactions = new Hashtable<String, CicsInteraction>();
	}
	
	@Override
	public void release(boolean commit) throws ActivityResourceFault {
		// Every stored interaction is closed whatever the commit flag, and then the map is
		// emptied.
		for (String key : interactions.keySet()) {			
			interactions.get(key).close();
		}
		
		interactions.clear();
	}


	public CicsInteraction getMatchingInteraction(String controllerID) {
		return interactions.get(controllerID);
		
	}


	public void setCicsInteraction(String controllerID, CicsInteraction interaction) {

		// Hashtable.contains checks values, so an interaction already stored under any ID is not
		// added again. A different interaction under an existing ID replaces the old one.
		if (!interactions.contains(interaction)) {
			interactions.put(controllerID, interaction);
		}
	}


}
