package com.tibco.bw.thor.management.config;

import com.tibco.bw.thor.management.common.ConverterUtil;
import com.tibco.bw.thor.management.common.FileUtils;
import com.tibco.bw.thor.management.spi.PersistenceManager;
import com.tibco.bw.thor.management.spi.RepositoryHandler;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.List;
import java.util.stream.Stream;

import org.osgi.framework.BundleContext;

/**
 * The configuration store of the application node: each configuration (pid) lives in the
 * repository handler that holds it, or else in the node's store at its location, where the node
 * writes its applications' configurations (pid "a.b_1.0" in "a/b_1/0.config", as JSON); a new one
 * goes to the node's store, or, without a location, to the first handler added.
 */
public class PersistenceManagerImpl implements PersistenceManager {

	private final List<RepositoryHandler> handlers = new ArrayList<>();

	private final Path location;

	public PersistenceManagerImpl(BundleContext context, String location) {
		this.location = location == null ? null : Paths.get(location);
	}

	/** The node's file of the configuration; null without a location. */
	private Path file(String pid) {
		return location == null ? null : location.resolve(pid.replace(".", "/") + ".config");
	}

	private boolean stored(String pid) {
		Path file = file(pid);
		return file != null && Files.isRegularFile(file);
	}

	public void addRepoHandler(RepositoryHandler handler) {
		handlers.add(handler);
	}

	@Override
	public boolean exists(String pid) {
		return holder(pid) != null || stored(pid);
	}

	@Override
	public Dictionary load(String pid) throws IOException {
		RepositoryHandler holder = holder(pid);
		if (holder != null) {
			return holder.load(pid);
		}
		return stored(pid) ? ConverterUtil.toDictionary(FileUtils.loadString(file(pid).toFile())) : null;
	}

	@Override
	public Enumeration getDictionaries() throws IOException {
		List<Dictionary> all = new ArrayList<>();
		for (RepositoryHandler handler : handlers) {
			all.addAll(Collections.list(handler.getDictionaries()));
		}
		if (location != null && Files.isDirectory(location)) {
			try (Stream<Path> files = Files.walk(location)) {
				for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".config"))::iterator) {
					all.add(ConverterUtil.toDictionary(FileUtils.loadString(file.toFile())));
				}
			}
		}
		return Collections.enumeration(all);
	}

	@Override
	public void store(String pid, Dictionary properties) throws IOException {
		RepositoryHandler holder = holder(pid);
		if (holder == null && location != null) {
			Path file = file(pid);
			Files.createDirectories(file.getParent());
			FileUtils.storeString(file.toFile(), ConverterUtil.toJSONString(pid, properties));
			return;
		}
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
		} else if (stored(pid)) {
			Files.delete(file(pid));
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
