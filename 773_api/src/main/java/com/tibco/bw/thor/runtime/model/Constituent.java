package com.tibco.bw.thor.runtime.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.osgi.framework.Bundle;

/**
 * A part of the node's runtime model (an application, a library or one of their modules) with its
 * bundle, resolution state and problems; listeners hear each change of that state. Adapters (the
 * objects that the runtime's handlers attach to it) are kept by class name.
 */
public class Constituent {

	/** The resolution state of a constituent. */
	public enum ConstituentState {
		UNRESOLVED, RESOLVED
	}

	/** Hears the state changes of a constituent. */
	public interface ConstituentStateListener {
		void onStateChange(ConstituentState previous, ConstituentState current);
	}

	private String name;

	private String version;

	private Set<String> types;

	private String description;

	private String technologyVersion;

	private Bundle bundle;

	private volatile ConstituentState constituentState = ConstituentState.UNRESOLVED;

	private final List<ConstituentStateListener> listeners = new CopyOnWriteArrayList<>();

	private final List<String> problems = new CopyOnWriteArrayList<>();

	private final Map<String, Object> adapters = new ConcurrentHashMap<>();

	private final Map<String, Constituent> constituents = new LinkedHashMap<>();

	public Constituent() {
	}

	public Constituent(String name, String version, Set<String> types, String description, Bundle bundle) {
		this.name = name;
		this.version = version;
		this.types = types;
		this.description = description;
		this.bundle = bundle;
	}

	/** The adapter of that type, or null. */
	@SuppressWarnings("unchecked")
	public <T> T adapt(Class<T> type) {
		return (T) adapters.get(type.getName());
	}

	/** Attaches the adapter of that type; null removes it. */
	public <T> void adapt(Class<T> type, T adapter) {
		if (adapter == null) {
			adapters.remove(type.getName());
		} else {
			adapters.put(type.getName(), adapter);
		}
	}

	/** The adapter attached under that class name, for callers that don't see the class. */
	public Object adapt(String typeName) {
		return adapters.get(typeName);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public Set<String> getTypes() {
		return types;
	}

	public void setTypes(Set<String> types) {
		this.types = types;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getTechnologyVersion() {
		return technologyVersion;
	}

	public void setTechnologyVersion(String technologyVersion) {
		this.technologyVersion = technologyVersion;
	}

	public Bundle getBundle() {
		return bundle;
	}

	public void setBundle(Bundle bundle) {
		this.bundle = bundle;
	}

	/** The problems reported since the last start; callers may clear it. */
	public Collection<String> getProblems() {
		return problems;
	}

	public void setProblem(String problem) {
		problems.add(problem);
	}

	public void setProblems(Collection<String> more) {
		if (more != null) {
			problems.addAll(more);
		}
	}

	/** The modules of an application or library, by symbolic name. */
	public Map<String, Constituent> getConstituents() {
		return constituents;
	}

	public void addConstituent(String name, Constituent constituent) {
		constituents.put(name, constituent);
	}

	/** Drops what the handlers attached, once the deployment unit is gone. */
	public void cleanup() {
		adapters.clear();
		constituents.clear();
		problems.clear();
		listeners.clear();
	}

	public ConstituentState getConstituentState() {
		return constituentState;
	}

	public void setConstituentState(ConstituentState state) {
		ConstituentState previous = constituentState;
		constituentState = state;
		if (previous != state) {
			for (ConstituentStateListener listener : listeners) {
				listener.onStateChange(previous, state);
			}
		}
	}

	public void addConstituentStateListener(ConstituentStateListener listener) {
		listeners.add(listener);
	}

	@Override
	public String toString() {
		return name + "_" + version;
	}
}
