// Stand-in for the designer's workspace index: built on demand from the models loaded in the shared
// editing domain, one item for each XSD element declaration of a loaded schema, and the items that the
// plug-ins' index providers read from the working copies made so far (of files that still exist).
package com.tibco.xpd.resources.indexer;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

import com.tibco.xpd.resources.XpdResourcesPlugin;

public class IndexerService {

	/** The items of the index that match the criteria's name and type, where those are set. */
	public Collection<IndexerItem> query(String indexerId, IndexerItem criteria) {
		Collection<IndexerItem> items = new ArrayList<>();
		for (Resource resource : new ArrayList<>(XpdResourcesPlugin.getDefault().getEditingDomain().getResourceSet().getResources())) {
			for (Object root : resource.getContents()) {
				if (!(root instanceof XSDSchema)) {
					continue;
				}
				for (XSDElementDeclaration element : ((XSDSchema) root).getElementDeclarations()) {
					IndexerItem item = new IndexerItemImpl(element.getName(), XSDElementDeclaration.class.getName(),
							EcoreUtil.getURI(element).toString());
					if ((criteria.getName() == null || criteria.getName().equals(item.getName()))
							&& (criteria.getType() == null || criteria.getType().equals(item.getType()))) {
						items.add(item);
					}
				}
			}
		}
		for (Contribution contribution : contributions) {
			if (!contribution.indexerId.equals(indexerId)) {
				continue;
			}
			for (com.tibco.xpd.resources.WorkingCopy workingCopy : XpdResourcesPlugin.getDefault().getFactoryWorkingCopies()) {
				// a working copy whose file was deleted is out of the workspace
				if (!contribution.matcher.accept(workingCopy) || !workingCopy.getEclipseResources().get(0).getLocation().toFile().isFile()) {
					continue;
				}
				for (IndexerItem item : contribution.provider.getIndexItems(workingCopy)) {
					if ((criteria.getName() == null || criteria.getName().equals(item.getName()))
							&& (criteria.getType() == null || criteria.getType().equals(item.getType()))) {
						items.add(item);
					}
				}
			}
		}
		return items;
	}

	private final java.util.List<Contribution> contributions = new java.util.concurrent.CopyOnWriteArrayList<>();

	/**
	 * Adds the items that the provider reads from the working copies that the matcher accepts to the index of that
	 * id, as a plug-in's index extension does.
	 */
	public void addIndexProvider(String indexerId, IndexResourceMatcher matcher, WorkingCopyIndexProvider provider) {
		contributions.add(new Contribution(indexerId, matcher, provider));
	}

	private static final class Contribution {
		final String indexerId;
		final IndexResourceMatcher matcher;
		final WorkingCopyIndexProvider provider;

		Contribution(String indexerId, IndexResourceMatcher matcher, WorkingCopyIndexProvider provider) {
			this.indexerId = indexerId;
			this.matcher = matcher;
			this.provider = provider;
		}
	}
}
