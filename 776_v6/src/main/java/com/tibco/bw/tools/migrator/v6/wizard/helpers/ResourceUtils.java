/*
 * Finds every resource that depends on a given resource, directly or through other dependants,
 * using the dependency and resource maps held by its root resource. getDependants seeds the search
 * with the resource's model name and an insertion-ordered set. scanForDependants looks up that
 * name's dependants, adds each one and recurses on each newly added one. For a dynamic reference
 * it also adds every resource sharing the dependant's process schema.
 */
package com.tibco.bw.tools.migrator.v6.wizard.helpers;

import com.tibco.bw.tools.migrator.v6.wizard.data.AbstractResource;
import com.tibco.bw.tools.migrator.v6.wizard.data.RootResource;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ResourceUtils {
	
	
	
	public static Set<AbstractResource> getDependants (AbstractResource resource){
		Set<AbstractResource> list = new LinkedHashSet<AbstractResource>();
		RootResource root  = resource.getRootResource();
		String name = resource.getModelName();
		scanForDependants(name,root,list);
		return list;
	}
	
	private static void scanForDependants(String name, RootResource root,Set<AbstractResource> list) {
		Set <RootResource.ProcessDependency> dependants = root.getDependencyMap().get(name);
		if(dependants==null || dependants.size() == 0){
			return;
		}
		for (Iterator<RootResource.ProcessDependency> iterator = dependants.iterator(); iterator.hasNext();) {
			RootResource.ProcessDependency dependant = iterator.next();
			boolean added = list.add(root.getResourceMap().get(dependant.getProcessName()));
			if(dependant.isDynamicReference()){
				List<AbstractResource> dynamic = root.getResourcesForProcessSchema(root.getResourceMap().get(dependant.getProcessName()).getProcessIO());
				for (Iterator<AbstractResource> iterator2 = dynamic.iterator(); iterator2.hasNext();) {
					AbstractResource r = iterator2.next();
					boolean addeddep = list.add(r);
					if(!dependant.getProcessName().equals(r.getModelName()) && addeddep)
						scanForDependants(r.getModelName(),root,list);
				}
			}
			// Recursing only after a first insertion keeps cyclic dependencies from looping
			// forever.
			if(added)
				scanForDependants(dependant.getProcessName(),root,list);
		}
	}

}
