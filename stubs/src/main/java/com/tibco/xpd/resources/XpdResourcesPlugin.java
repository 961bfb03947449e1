// Stand-in for the designer's resources plug-in: one editing domain that all models are edited
// in, and the working copies of the workspace's files.
package com.tibco.xpd.resources;

import java.lang.reflect.Proxy;

import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.ReflectiveItemProviderAdapterFactory;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.impl.InternalTransactionalEditingDomain;
import org.eclipse.ui.PlatformUI;

public class XpdResourcesPlugin {

	private static final XpdResourcesPlugin DEFAULT = new XpdResourcesPlugin();

	private TransactionalEditingDomain editingDomain;

	private String projectMigrationInProgress;

	private final com.tibco.xpd.resources.indexer.IndexerService indexerService = new com.tibco.xpd.resources.internal.indexer.IndexerServiceImpl();

	private final java.util.List<IWorkingCopyCreationListener> workingCopyCreationListeners = new java.util.concurrent.CopyOnWriteArrayList<IWorkingCopyCreationListener>();

	public static XpdResourcesPlugin getDefault() {
		return DEFAULT;
	}

	/** Headless when no workbench runs, which is always so outside the designer. */
	public static boolean isInHeadlessMode() {
		return !PlatformUI.isWorkbenchRunning();
	}

	/**
	 * The editing domain whose command stack runs every change. Commands run as they are, outside
	 * a transaction: the transaction library that Maven Central serves (2007) needs a job manager
	 * that the current platform no longer offers, so its own domain cannot start.
	 */
	public synchronized TransactionalEditingDomain getEditingDomain() {
		if (editingDomain == null) {
			AdapterFactoryEditingDomain domain = new AdapterFactoryEditingDomain(new ComposedAdapterFactory(
					new AdapterFactory[] { new ReflectiveItemProviderAdapterFactory() }), new BasicCommandStack());
			editingDomain = (TransactionalEditingDomain) Proxy.newProxyInstance(getClass().getClassLoader(),
					new Class<?>[] { InternalTransactionalEditingDomain.class },
					(proxy, method, args) -> method.getDeclaringClass().isInstance(domain) ? method.invoke(domain, args)
							: null);
			// as the designer's domain, it is the one that its resource set's models are edited in
			((org.eclipse.emf.transaction.impl.TransactionalEditingDomainImpl.FactoryImpl) TransactionalEditingDomain.Factory.INSTANCE)
					.mapResourceSet(editingDomain);
		}
		return editingDomain;
	}

	/**
	 * The working copy of a workspace file: its model, read in the editing domain's resource set
	 * (with the factories registered there); null for a resource that is no file on disk.
	 */
	public WorkingCopy getWorkingCopy(IResource resource) {
		if (resource == null || resource.getLocation() == null || !resource.getLocation().toFile().isFile()) {
			return null;
		}
		for (WorkingCopyFactory factory : workingCopyFactories) {
			if (factory.isFactoryFor(resource)) {
				return factoryWorkingCopies.computeIfAbsent(resource.getLocation().toString(), file -> factory.getWorkingCopy(resource));
			}
		}
		org.eclipse.emf.ecore.resource.Resource model = getEditingDomain().getResourceSet().getResource(
				org.eclipse.emf.common.util.URI.createFileURI(resource.getLocation().toFile().getAbsolutePath()), true);
		// the designer's working copy is dirty once its model changes
		model.setTrackingModification(true);
		WorkingCopy workingCopy = "bwp".equals(resource.getFileExtension())
				? new com.tibco.bw.core.design.resource.wc.BWProcessWorkingCopy(model) : new WorkingCopy(model);
		for (IWorkingCopyCreationListener listener : workingCopyCreationListeners) {
			listener.workingCopyCreated(workingCopy);
		}
		return workingCopy;
	}

	private final java.util.List<WorkingCopyFactory> workingCopyFactories = new java.util.concurrent.CopyOnWriteArrayList<WorkingCopyFactory>();

	private final java.util.Map<String, WorkingCopy> factoryWorkingCopies = new java.util.concurrent.ConcurrentHashMap<String, WorkingCopy>();

	/** Has the factory make the working copies of its kind of file (one for each file), as a plug-in's extension does. */
	public void addWorkingCopyFactory(WorkingCopyFactory factory) {
		workingCopyFactories.add(factory);
	}

	/** The working copies that the factories made so far. */
	public java.util.Collection<WorkingCopy> getFactoryWorkingCopies() {
		return factoryWorkingCopies.values();
	}

	/** The index of the workspace's named objects. */
	public com.tibco.xpd.resources.indexer.IndexerService getIndexerService() {
		return indexerService;
	}

	/** The configuration of a project (its .config file); null for a project that is not open. */
	public com.tibco.xpd.resources.projectconfig.ProjectConfig getProjectConfig(org.eclipse.core.resources.IProject project) {
		return project != null && project.isOpen() ? com.tibco.xpd.resources.projectconfig.ProjectConfig.of(project) : null;
	}

	/** Tells the listener of each working copy created from now on, first in line or last. */
	public void addWorkingCopyCreationListener(IWorkingCopyCreationListener listener, boolean first) {
		if (first) {
			workingCopyCreationListeners.add(0, listener);
		} else {
			workingCopyCreationListeners.add(listener);
		}
	}

	/** The project being migrated into the workspace; null when no migration runs. */
	public void setProjectMigrationInProgress(String projectName) {
		this.projectMigrationInProgress = projectName;
	}

	/** The adapter factory that the models' labels and contents are read with: EMF's reflective one. */
	public org.eclipse.emf.common.notify.AdapterFactory getAdapterFactory() {
		return new ComposedAdapterFactory(new AdapterFactory[] { new ReflectiveItemProviderAdapterFactory() });
	}
}
