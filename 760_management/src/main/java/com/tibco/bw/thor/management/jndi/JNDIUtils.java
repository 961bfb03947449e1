package com.tibco.bw.thor.management.jndi;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.NoInitialContextException;
import javax.naming.Reference;
import javax.naming.spi.InitialContextFactory;
import javax.naming.spi.NamingManager;
import javax.naming.spi.ObjectFactory;

/**
 * Installs the JVM-wide JNDI builders of the application node, once: factories named by
 * java.naming.factory.initial or by a Reference are loaded through the thread's context class
 * loader, which inside the node is the class loader of the calling bundle.
 */
public final class JNDIUtils {

	private JNDIUtils() {
	}

	public static void registerInitialContextFactoryBuilderSingleton() throws NamingException {
		if (!NamingManager.hasInitialContextFactoryBuilder()) {
			NamingManager.setInitialContextFactoryBuilder(env -> {
				Object name = env == null ? null : env.get(Context.INITIAL_CONTEXT_FACTORY);
				if (name == null) {
					return e -> {
						throw new NoInitialContextException(Context.INITIAL_CONTEXT_FACTORY + " is not set");
					};
				}
				return (InitialContextFactory) create(name.toString());
			});
		}
	}

	public static void registerObjectFactoryBuilderSingleton() throws NamingException {
		try {
			NamingManager.setObjectFactoryBuilder((obj, env) -> {
				if (obj instanceof Reference && ((Reference) obj).getFactoryClassName() != null) {
					return (ObjectFactory) create(((Reference) obj).getFactoryClassName());
				}
				return (o, name, ctx, e) -> o;
			});
		} catch (IllegalStateException alreadySet) {
			// the builder can be set once a JVM
		}
	}

	private static Object create(String className) throws NamingException {
		try {
			return Class.forName(className, true, Thread.currentThread().getContextClassLoader())
					.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			NamingException ne = new NamingException("cannot create " + className);
			ne.setRootCause(e);
			throw ne;
		}
	}
}
