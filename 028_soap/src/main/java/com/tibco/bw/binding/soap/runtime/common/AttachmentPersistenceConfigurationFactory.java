/*
 * Maps an attachment persistence configuration to the persistence manager that handles it, using a
 * shared static registry filled once when the class loads. Only file configurations are
 * recognized.
 */
package com.tibco.bw.binding.soap.runtime.common;

import com.tibco.bw.binding.soap.filepersistence.filepersistence.FilePersistenceConfiguration;
import com.tibco.bw.binding.soap.model.axis2.AttachmentPersistenceConfiguration;
import com.tibco.bw.binding.soap.runtime.api.PersistenceManager;

import java.util.HashMap;

public class AttachmentPersistenceConfigurationFactory {

	private AttachmentPersistenceConfigurationFactory() {

	}

	private static HashMap<String, PersistenceManager> presistenceManagers = new HashMap<String, PersistenceManager>();
	static{
		presistenceManagers.put("file",new FilePersistenceManager());
	}

	public static PersistenceManager getPresistenceManager(AttachmentPersistenceConfiguration persistenceConfiguration){

		if(persistenceConfiguration instanceof FilePersistenceConfiguration){
			return presistenceManagers.get("file");
		}
		// Any other configuration type, including null, yields null, so callers must check before
		// persisting.
		return null;

	}


}
