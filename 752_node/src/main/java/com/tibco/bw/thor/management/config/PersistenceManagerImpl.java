package com.tibco.bw.thor.management.config;

import com.tibco.bw.thor.management.spi.PersistenceManager;
import com.tibco.bw.thor.management.spi.RepositoryHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.List;

import org.osgi.framework.BundleContext;

/**
 * The configuration store of the application node: each configuration (pid) lives in the
 * repository handler that holds it; a new one goes to the first handler added.
 */
public class PersistenceManagerImpl implements PersistenceManager {

	private final List<RepositoryHandler> handlers = new ArrayList<>();

	public PersistenceManagerImpl(BundleContext context, String location) {
	}

	public void addRepoHandler(RepositoryHandler handler) {
		handlers.add(handler);
	}

	@Override
	public boolean exists(String pid) {
		return holder(pid) != null;
	}

	@Override
	public Dictionary load(String pid) throws IOException {
		RepositoryHandler holder = holder(pid);
		return holder == null ? null : holder.load(pid);
	}

	@Override
	public Enumeration getDictionaries() throws IOException {
		List<Dictionary> all = new ArrayList<>();
		for (RepositoryHandler handler : handlers) {
			all.addAll(Collections.list(handler.getDictionaries()));
		}
		return Collections.enumeration(all);
	}

	@Override
	public void store(String pid, Dictionary properties) throws IOException {
		RepositoryHandler holder = holder(pid);
		if (holder == null && !handlers.isEmpty()) {
			holder = handlers.get(0);
		}
		if (holder == null) {
			throw new IOException("no repository to store " + pid);
		}
		holder.store(pid, properties);
	}

	@Override
	public void delete(String pid) throws IOException {
		RepositoryHandler holder = holder(pid);
		if (holder != null) {
			holder.delete(pid);
		}
	}

	private RepositoryHandler holder(String pid) {
		for (RepositoryHandler handler : handlers) {
			if (handler.hasPid(pid)) {
				return handler;
			}
		}
		return null;
	}
}
