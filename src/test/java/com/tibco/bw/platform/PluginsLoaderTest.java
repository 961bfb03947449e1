/*
 * The test writes two palette resource files, each holding a plug-in class name, and points the
 * JVM-wide palettePath property at that folder. It then asks the PluginsLoader singleton for its
 * implementation and binding type registries and checks that they answer by type name. Each nested
 * plug-in returns a different JDK class from each factory getter, so a matching class shows which
 * getter the registry consulted.
 */
package com.tibco.bw.platform;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.service.plugin.BindingTypePlugin;
import com.tibco.bw.service.plugin.ImplementationTypePlugin;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The service plug-ins of a palette folder (a resource "*.serviceRTimpl" or "*.serviceRTtran" naming
 * the plug-in class) are loaded and their factory classes kept by type name.
 */
class PluginsLoaderTest {

	/**
	 * Its lookups go by the name "orders", and each factory getter returns its own class, so
	 * StringBuilder and Integer can only come from the operation provider and interface config
	 * getters.
	 */
	public static class OrdersImplementation implements ImplementationTypePlugin {
		public String getImplementationTypeName() {
			return "orders";
		}

		public Class getOperationProviderFactoryClass() {
			return StringBuilder.class;
		}

		public Class getInterfaceImplConfigFactoryClass() {
			return Integer.class;
		}

		public Class getErrorReporterContextFactoryClass() {
			return Long.class;
		}
	}

	/**
	 * Of its six getters only the binding type name and the service partner class (Float) are
	 * checked; the other classes differ from it so that no mix-up passes.
	 */
	public static class SoapBinding implements BindingTypePlugin {
		public String getBindingTypeName() {
			return "soap";
		}

		public Class getBindingTypeFactoryClass() {
			return Short.class;
		}

		public Class getBindingTypeConfigFactoryClass() {
			return Byte.class;
		}

		public Class getWsBindingFactoryClass() {
			return Double.class;
		}

		public Class getServicePartnerFactoryClass() {
			return Float.class;
		}

		public Class getErrorReporterContextFactoryClass() {
			return Character.class;
		}
	}

	@Test
	void thePaletteFoldersPluginsAreLoadedByType(@TempDir Path palette) throws Exception {
		// Class.getName gives the nested class's binary name, with a '$' between outer and nested
		// class, and this is written with a trailing newline.
		Files.writeString(palette.resolve("orders.serviceRTimpl"), OrdersImplementation.class.getName() + "\n");
		Files.writeString(palette.resolve("soap.serviceRTtran"), SoapBinding.class.getName() + "\n");
		// The property is never cleared, so it stays set for every later test in the same JVM.
		System.setProperty("palettePath", palette.toString());
		PluginsLoader loader = PluginsLoader.getInstance();
		assertEquals(StringBuilder.class, loader.getImplementationTypes().getOperationProviderFactoryClass("orders"));
		assertEquals(Integer.class, loader.getImplementationTypes().getInterfaceImplConfigFactoryClass("orders"));
		assertTrue(loader.getBindingTypes().isValidBindingType("soap"));
		assertEquals(Float.class, loader.getBindingTypes().getServicePartnerFactoryClass("soap"));
	}
}
