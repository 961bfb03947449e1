package com.tibco.bw.palette.sap.design;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

/**
 * Keeps the last IDoc search of a project in a file of its own (the dialog's cache file): the
 * criteria, the type searched and the IDocs found, read when the dialog opens and written after a
 * choice. An empty or unreadable file gives no result set.
 */
public class IDocCacheManager {

	/** Only the result set, its IDocs and the JDK's collections and strings may be read back. */
	private static final ObjectInputFilter CLASSES = ObjectInputFilter.Config
			.createFilter(IDocResultSet.class.getPackageName() + ".*;java.util.*;java.lang.*;!*");

	private final IFile file;
	private IDocResultSet resultSet;

	public IDocCacheManager(IFile file) {
		this.file = file;
		try {
			if (!file.exists()) {
				file.create(new ByteArrayInputStream(new byte[0]), true, null);
			}
			try (FileInputStream in = new FileInputStream(file.getLocation().toOSString())) {
				if (in.available() > 0) {
					ObjectInputStream objects = new ObjectInputStream(in);
					objects.setObjectInputFilter(CLASSES);
					resultSet = (IDocResultSet) objects.readObject();
				} else {
					// a project's first search: the default criteria, the basic types and no IDocs
					resultSet = new IDocResultSet();
				}
			}
		} catch (CoreException | IOException | ClassNotFoundException | ClassCastException e) {
			resultSet = null;
		}
	}

	public IDocResultSet get() {
		return resultSet;
	}

	/** Forgets the search: the criteria, type and IDocs go back to their defaults, in the file too. */
	public void refresh() {
		if (resultSet == null) {
			resultSet = new IDocResultSet();
		}
		resultSet.reset();
		save(resultSet);
	}

	public void save(IDocResultSet resultSet) {
		this.resultSet = resultSet;
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file.getLocation().toOSString()))) {
			out.writeObject(resultSet);
			out.flush();
			file.refreshLocal(IResource.DEPTH_ZERO, null);
		} catch (IOException | CoreException e) {
			e.printStackTrace();
		}
	}
}
