/*
 * Builds a BPEL process with two string properties and an adapter connection named sales.Orders,
 * and places both in one in-memory resource set. It then configures
 * RenameConfigurationResourceHandler with rename arguments and proxy workspace resources.
 * createChange finds the properties whose value is the connection's name, and performing the
 * change rewrites them. In the worked case, the resources folder /shop/Resources, the file's
 * parent /shop/Resources/sales and the new file name Orders2.adbResource produce sales.Orders2.
 * When no property uses the connection's name, createChange returns null.
 */
package com.tibco.bw.sharedresource.adbplugin.design.refactor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;

import java.lang.reflect.Proxy;

import org.eclipse.bpel.model.BPELFactory;
import org.eclipse.bpel.model.Process;
import org.eclipse.bpel.model.Variable;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.participants.RenameArguments;
import org.junit.jupiter.api.Test;

/** Renaming an adapter connection's file points the process properties that name it at its new name. */
class RenameConfigurationResourceHandlerTest {

	@Test
	void renamePointsTheProcessPropertiesThatNameTheConnectionAtItsNewName() throws Exception {
		// The process and the connection are added to the same set, as they would be when the
		// designer loads them.
		ResourceSet set = new ResourceSetImpl();
		Process process = BPELFactory.eINSTANCE.createProcess();
		process.setVariables(BPELFactory.eINSTANCE.createVariables());
		Variable orders = property(process, "orders", "sales.Orders");
		Variable other = property(process, "stock", "sales.Stock");
		add(set, "Main.bwp", process);
		NamedResource connection = JndiFactory.eINSTANCE.createNamedResource();
		connection.setName("sales.Orders");
		add(set, "Orders.adbResource", connection);

		// initialize is called from an instance initializer of an anonymous subclass. In the LTK
		// RenameArguments, the first argument is the new name and true asks for references to be
		// updated.
		RenameConfigurationResourceHandler handler = new RenameConfigurationResourceHandler() {
			{
				initialize(new RenameArguments("Orders2.adbResource", true));
			}
		};
		// The handler's fields are set directly, because the test shares their package.
		handler.sharedResource = connection;
		handler.sharedResourceFolder = (IFolder) resource(IFolder.class, "/shop/Resources", null);
		handler.sharedResourceFile = (IFile) resource(IFile.class, "/shop/Resources/sales/Orders.adbResource",
				resource(IFolder.class, "/shop/Resources/sales", null));

		Change change = handler.createChange(new NullProgressMonitor());
		// createChange only builds the change; nothing is rewritten until perform runs.
		change.perform(new NullProgressMonitor());

		assertEquals("sales.Orders2", BWProcessHelper.INSTANCE.getProcessPropertyValue(null, orders));
		// A property whose value is another connection's name keeps its value.
		assertEquals("sales.Stock", BWProcessHelper.INSTANCE.getProcessPropertyValue(null, other));

		// Renaming the connection model so that no property uses its name leaves nothing for the
		// handler to rewrite.
		connection.setName("sales.Unused");
		assertNull(handler.createChange(new NullProgressMonitor()), "no property names it: nothing to change");
	}

	private static Variable property(Process process, String name, String value) {
		Variable variable = BWProcessBuilder.INSTANCE.createProperty(process, name);
		// The property is added to the process's variables before its value is set, which is where
		// the handler finds it.
		process.getVariables().getChildren().add(variable);
		BWProcessBuilder.INSTANCE.setPropertyInitialization(variable, value);
		return variable;
	}

	private static void add(ResourceSet set, String name, org.eclipse.emf.ecore.EObject root) {
		// A resource with a relative URI that exists only in memory and is never saved.
		ResourceImpl resource = new ResourceImpl(URI.createURI(name));
		resource.getContents().add(root);
		set.getResources().add(resource);
	}

	/** A workspace file or folder at that path, below the parent folder. */
	private static Object resource(Class<?> type, String path, Object parent) {
		// equals and hashCode get identity answers because a proxy handler that returns null for a
		// primitive return type throws NullPointerException. Every other method returns null.
		return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
			switch (method.getName()) {
			case "getFullPath":
				return new Path(path);
			case "getParent":
				return parent;
			case "equals":
				return proxy == args[0];
			case "hashCode":
				return System.identityHashCode(proxy);
			default:
				return null;
			}
		});
	}
}
