package com.tibco.bw.dependencyframework.builder;

import com.tibco.bw.dependencyframework.Dependency;
import com.tibco.bw.dependencyframework.DependencyListener;
import com.tibco.bw.dependencyframework.DependencyManager;

import java.util.List;

/**
 * A dependency may be defined in terms of all of its dependents and their dependents and so on. This class eases the definition of that tree structure using a simple Fluent API.
 * 
 *
 */
public class DependencyBuilder {

	/**
	 * The root wraps no dependency. Top-level dependencies become its children.
	 */
	private final DependencyNode<?> root;
	private DependencyListener listener = null;
	
	private DependencyBuilder() {
		root = new DependencyNode<>();
	}
	
	public static DependencyBuilder builder() {
		return new DependencyBuilder();
	}
	
	/**
	 * Add a top level Dependency
	 * @param dependency
	 * @return this builder for further chained calls
	 */
	public <N> DependencyBuilder withDependency(final Dependency<N> dependency) {
		root.addDependee(dependency);
		return this;
	}
	
	/**
	 * Specify a Dependency and its dependents
	 * Note: the existing dependency must already have been added to the dependency tree, either as a
	 * top level dependency or as a dependent. It is looked up by identity, so the same instance
	 * that was added must be passed.
	 * 
	 * @param existing
	 * @param dependent
	 * @return this builder for further chained calls
	 */
	public <N, T> DependencyBuilder withDependee(final Dependency<N> existing, final Dependency<T> dependent) {
		final DependencyNode<N> node = findNode(existing, root);
		if (node == null) {
			throw new RuntimeException("Dependency " + existing + " not found in dependency tree");
		}
		node.addDependee(dependent);
		return this;
	}
	
	/**
	 * Depth-first search by identity on the wrapped dependency. The first match wins. A null
	 * dependency matches the root.
	 */
	private <N,T> DependencyNode<N> findNode(Dependency<N> dependency, DependencyNode<T> currentNode) {
		// recursively scan the dependency tree 
		if (currentNode.getDependency() == dependency) {
			return (DependencyNode<N>) currentNode;
		} else {
			// Every child is a DependencyNode because addDependee wraps each one, so the cast
			// holds.
			final List<Dependency<?>> dependencies = currentNode.getManager().getDependencies();
			DependencyNode<N> node = null;
			for (final Dependency<?> dep : dependencies) {
				node = findNode(dependency, (DependencyNode)dep);
				if (node != null) {
					break;
				}
			}
			return node;
		}
	}

	/**
	 * Add a dependency listener that will receive notifications of dependency state changes
	 * 
	 * @param listener
	 * @return this builder for further chained calls
	 */
	public DependencyBuilder withDependencyListener(final DependencyListener listener) {
		this.listener = listener;
		return this;
	}
	
	/**
	 * Builds the {@link DependencyManager} including the dependency listener. Clients are required to start the manager themselves.
	 * 
	 * @return A new DependencyManager
	 */
	public DependencyManager build() {
		final DependencyManager manager = new DependencyManager();
		// The manager holds only the root node and is returned unstarted.
		manager.addDependency(root);
		if (listener != null) {
			manager.addDependencyListener(listener);
		}
		return manager;
	}
}
