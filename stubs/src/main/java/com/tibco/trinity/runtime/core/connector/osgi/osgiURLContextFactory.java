// Stand-in for the platform's JNDI "osgi:" scheme: "osgi:(filter)" and "osgi:CLASS" name a service
// of the framework's registry (found through ConnectorUtils); nothing can be bound.
package com.tibco.trinity.runtime.core.connector.osgi;

import com.tibco.trinity.runtime.core.connector.ConnectorUtils;

import java.lang.reflect.Proxy;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NameNotFoundException;
import javax.naming.OperationNotSupportedException;
import javax.naming.spi.ObjectFactory;

/**
 * Answers osgi: names only through lookup; close does nothing, getEnvironment returns a copy, and
 * every other Context operation, unlike a full JNDI context, throws
 * OperationNotSupportedException.
 */
public class osgiURLContextFactory implements ObjectFactory {

    @Override
    public Object getObjectInstance(Object url, Name name, Context nameCtx, Hashtable<?, ?> environment) throws Exception {
        if (url instanceof String) {
            return lookup((String) url);
        }
        return Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { Context.class }, (proxy, method, args) -> {
            switch (method.getName()) {
            case "lookup":
                return lookup(String.valueOf(args[0]));
            case "close":
                return null;
            case "getEnvironment":
                return new Hashtable<Object, Object>(environment == null ? new Hashtable<Object, Object>() : environment);
            default:
                throw new OperationNotSupportedException(method.getName() + " on an osgi: name");
            }
        });
    }

    private static Object lookup(String name) throws NameNotFoundException {
        Object service = ConnectorUtils.resolve(name);
        if (service == null) {
            throw new NameNotFoundException(name);
        }
        return service;
    }
}
