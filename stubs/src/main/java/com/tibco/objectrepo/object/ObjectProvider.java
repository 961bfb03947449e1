// Stand-in for the older engine's repository object provider, over a project folder: objects are
// files made into objects by the factory registered for their extension; default global variables
// are read from defaultVars/defaultVars.substvar.
package com.tibco.objectrepo.object;

import com.tibco.objectrepo.NotAllowedException;
import com.tibco.objectrepo.ObjectRepoException;
import com.tibco.objectrepo.vfile.VFileFactory;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xml.datamodel.parse.DefaultXiParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.xml.sax.InputSource;

public class ObjectProvider {

	/** A global variable's default value. */
	public static class DefaultVar {
		private final String value;

		DefaultVar(String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}
	}

	private final File root;

	private final Map<String, ObjectFactory> factories = new HashMap<String, ObjectFactory>();

	public ObjectProvider(File root) {
		this.root = root;
	}

	/** Registers the factory of a file type (extension); a second one is refused unless replace. */
	public synchronized void registerFactory(String type, String objectClassName, ObjectFactory factory, boolean replace)
			throws NotAllowedException {
		if (!replace && factories.containsKey(type)) {
			throw new NotAllowedException("A factory is already registered for type " + type);
		}
		factories.put(type, factory);
	}

	/** The object of the named project file, made by its type's factory. */
	public Object getObject(String name, Class<?> objectClass, boolean cached) throws ObjectRepoException {
		// a repository URI (RepoAgent.getRepoURI) already holds the root
		File f = name.startsWith(root.getPath()) ? new File(name) : new File(root, name);
		int dot = f.getName().lastIndexOf('.');
		ObjectFactory factory;
		synchronized (this) {
			factory = factories.get(dot < 0 ? "" : f.getName().substring(dot + 1));
		}
		if (factory == null) {
			throw new ObjectRepoException("No object factory is registered for " + name);
		}
		if (!f.isFile()) {
			throw new ObjectRepoException("No object " + name + " in " + root);
		}
		try (InputStream in = new FileInputStream(f)) {
			return objectClass.cast(factory.createObject(in));
		} catch (Exception e) {
			throw new ObjectRepoException("Cannot read " + name + ": " + e.getMessage(), e);
		}
	}

	/** The named global variable of the project's default variables, or null. */
	public DefaultVar getDefaultVar(String name) {
		String value = getDefaultVars().get(name);
		return value == null ? null : new DefaultVar(value);
	}

	/** The project's default global variables, by name, in their file's order. */
	public java.util.Map<String, String> getDefaultVars() {
		java.util.Map<String, String> values = new java.util.LinkedHashMap<String, String>();
		File f = new File(root, "defaultVars/defaultVars.substvar");
		if (!f.isFile()) {
			return values;
		}
		try {
			XiNode doc = new DefaultXiParser().parse(new InputSource(f.toURI().toString()));
			XiNode repository = doc.getChildren().next();
			// The file's elements are in the namespace of its root (the repository types' one, or none).
			String ns = repository.getName().getNamespaceURI();
			XiNode vars = XiChild.getChild(repository, ExpandedName.makeName(ns, "globalVariables"));
			for (Iterator<XiNode> it = XiChild.getIterator(vars, ExpandedName.makeName(ns, "globalVariable")); it.hasNext();) {
				XiNode var = it.next();
				values.put(XiChild.getString(var, ExpandedName.makeName(ns, "name")), XiChild.getString(var, ExpandedName.makeName(ns, "value")));
			}
		} catch (Exception e) {
			throw new IllegalStateException("Cannot read " + f + ": " + e.getMessage(), e);
		}
		return values;
	}

	/** The project of the file factory: its folder's name. */
	public String getProjectId(VFileFactory fileFactory) {
		return fileFactory.getRoot().getName();
	}
}
