/*
 * Static helpers for the shared-resource runtime, in four groups. The first finds and invokes
 * methods on a resource object by reflection. The second converts between OSGi Dictionary objects
 * and Java maps. The third writes text dumps of resources, dependency handlers and property
 * trackers for diagnostics; these dumps sort configuration maps by key, so the output is stable
 * from run to run. The fourth posts events through EventAdmin and finds installed bundles. These
 * OSGi helpers read the BundleContext held by Activator, so they need that bundle to be started.
 */
package com.tibco.bw.sharedresource.runtime;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceModulePropertyTracker;
import com.tibco.bw.sharedresource.runtime.exception.DiagnosticExceptionContainer;
import com.tibco.bw.thor.frwk.api.Property;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.osgi.framework.Bundle;
import org.osgi.framework.ServiceReference;
import org.osgi.service.event.Event;
import org.osgi.service.event.EventAdmin;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Utils {

    protected static final Logger logger = LoggerFactory.getLogger(Utils.class);

    /**
     * Returns the {@link Method} object which corresponds to the method <code>name</code> declared on the class of
     * <code>object</code> or one of its superclasses, provided it is accessible from the class of <code>object</code>.
     * 
     * @param object
     *            the object whose class should be reflected. No interfaces are consulted.
     * @param name
     *            the method name
     * @param parameterTypes
     * @return the related {@link Method} object or {@code null} if the object provided is {@code null} or the method is not
     *         found.
     * @throws SecurityException
     *             if accessing the method based on the type of the provided class is not allowed
     */
    static Method getMethod(Object object, String name, Class<?>... parameterTypes) throws SecurityException {
        // Starts at the runtime class of object and climbs getSuperclass until it reaches null.
        // getDeclaredMethod sees every visibility but matches only exact parameter types, so a
        // method declared to take a supertype of a requested type is not found.
        Method method = null;
        Class<?> currentClass = (object != null) ? object.getClass() : null;
        while (currentClass != null) {
            try {
                Method curMethod = currentClass.getDeclaredMethod(name, parameterTypes);
                // Accessibility is judged from the object's own class. Example: for B extends A,
                // where A declares a private activate(), the match on A is rejected and the search
                // moves on to Object, so the result is null.
                if (curMethod != null && isAccessible(object.getClass(), currentClass, curMethod)) {
                    method = curMethod;
                }
            } catch (NoSuchMethodException e) {
                // not declared on this class, continue with the superclass
            }

            // The first accepted match wins, so a declaration in a subclass hides one with the
            // same signature in a superclass.
            if (method != null) {
                break;
            }
            currentClass = currentClass.getSuperclass();
        }

        return method;
    }

    /**
     * 
     * @param object
     * @param name
     * @param parameterTypes
     * @param args
     * @return boolean to indicate if the method was found and invoked
     * @throws IllegalArgumentException
     * @throws IllegalAccessException
     * @throws InvocationTargetException
     */
    static boolean invokeMethod(Object object, String name, Class<?>[] parameterTypes, Object... args)
            throws IllegalArgumentException, IllegalAccessException, InvocationTargetException {
        boolean methodFound = false;
        // A missing or rejected method returns false and invokes nothing. When a method is found,
        // its return value is discarded.
        Method method = getMethod(object, name, parameterTypes);
        if (method != null) {
            methodFound = true;
            // An exception thrown by the target method reaches the caller wrapped in
            // InvocationTargetException; reflective access errors also propagate unchanged.
            method.invoke(object, args);
        }

        return methodFound;
    }

    /**
     * Checks whether a method declared on <code>currentClass</code> may be used from <code>objectClass</code>.
     */
    private static boolean isAccessible(Class objectClass, Class currentClass, Method method) {
        // Starts as accessible; only the two superclass cases below turn it false.
        boolean accessible = true;
        int modifiers = method.getModifiers();

        // A method declared on the object's own class counts as usable whatever its modifiers, so
        // only inherited declarations are checked.
        if (currentClass != objectClass) {
            // A method that is neither public, protected nor private is treated as
            // package-private. Packages are compared by identity of the Package objects returned
            // by getPackage.
            if (Modifier.isPrivate(modifiers)) {
                // handle private case here
                accessible = false;
            } else if (!Modifier.isPublic(modifiers) && !Modifier.isProtected(modifiers)
                    && currentClass.getPackage() != objectClass.getPackage()) {
                // handle package protected case here.
                accessible = false;
            }
        }

        // if was public or protected, we are ok else check packages and scopes
        return accessible;
    }

    /**
     * Create a map for the input dictionary
     * 
     * @param dic
     * @return
     */
    public static Map toMap(Dictionary dic) {
        // A null dictionary gives an empty HashMap rather than null. Entries are copied one by
        // one, so adding or removing keys in the dictionary later does not affect the returned
        // map.
        Map map = new HashMap();
        if (dic != null) {
            Enumeration enumeration = dic.keys();
            while (enumeration.hasMoreElements()) {
                Object key = enumeration.nextElement();
                map.put(key, dic.get(key));
            }
        }
        return map;
    }

    /**
     * Create a dictionary from the input map
     * 
     * @param map
     * @return
     */
    public static Dictionary toDictionary(Map<String, ?> map) {
        // Hashtable accepts no null keys or values, so a null value in the map makes put throw
        // NullPointerException. A null map gives an empty Hashtable.
        Dictionary dic = new Hashtable();
        if (map != null) {
            for (String key : map.keySet()) {
                dic.put(key, map.get(key));
            }
        }

        return dic;
    }

    public static String toString(Map<String, ?> map, String indent) {
        // Copying into a TreeMap orders the lines by key; this needs a non-null map whose keys are
        // Strings. Example: {b=2, a=1} with indent "\t" gives the line "\ta=1" and then "\tb=2",
        // each ended by the platform line separator.
        Map sortedMap = new TreeMap(map);
        
        Set keys = sortedMap.keySet();
        StringBuilder builder = new StringBuilder();
        for (Iterator iterator = keys.iterator(); iterator.hasNext();) {
            String key = (String) iterator.next();
            builder.append(indent).append(key).append("=").append(sortedMap.get(key));
            builder.append(System.getProperty("line.separator"));
        }

        return builder.toString();
    }
    public static String commaDelimited(Object [] values) {
        StringBuilder builder = new StringBuilder();
        // The separator is added only between elements. For example, [x, y, z] gives "x, y, z", a
        // single element is printed alone, an empty array gives "", and null elements print as
        // "null".
        for (int i = 0; i < values.length; i++) {
            builder.append(values[i]);
            if (i < values.length - 1) {
                builder.append(", ");
            }
        }
        
        return builder.toString();
    }

    public static Map<String, Object> toMap(Map<String, Property> values) {
        // Replaces each Property with its getValue() under the same key, which turns the
        // framework's property map into a plain configuration map.
        Map<String, Object> config = new HashMap<String, Object>();
        for (String key : values.keySet()) {
            config.put(key, values.get(key).getValue());
        }

        return config;
    }
    public static String toString(ResourceReference resource) {
        StringBuilder builder = new StringBuilder();
        
        // Writes a header of id, name, type and resource object, then lists the configuration
        // sorted by key and indented with one tab, using toString(Map, String).
        builder.append("Resource (id = ").append(resource.getID()).append(")\n");
        builder.append("Name = ").append(resource.getName()).append("\n");
        builder.append("Type = ").append(resource.getType()).append("\n");
        builder.append("Resource = ").append(resource.getResource()).append("\n");
        builder.append("Configuration = ").append("\n");
        builder.append(toString(resource.getConfiguration(), "\t")).append("\n");

        return builder.toString();
    }
    
    /**
     * Builds the diagnostic dump in four sections. The first is the dependency model's header,
     * type, object, business interfaces and sorted configuration. The second is the module bundle
     * and whether it is satisfied. The third is one block per reference. The fourth is the
     * collected exceptions.
     */
    public static String toString(ResourceDependencyHandler.ResourceDependencyHandlerManager handler) {
        StringBuilder builder = new StringBuilder();
        
        builder.append("Resource (id=").append(handler.getID()).append(", ");
        // The SATISFIED or UNSATISFIED tag in the header and the later satisfied= line both come
        // from the same isSatisfied call on the model.
        builder.append(getSatisfiedString(handler.getResourceDependencyModel().isSatisfied()));
        builder.append(", name=").append(handler.getResourceDependencyModel().getName()).append(")\n");
        builder.append("\ttype=").append(handler.getResourceDependencyModel().getType()).append("\n");
        builder.append("\tobject=").append(handler.getResourceDependencyModel().getResource()).append("\n");
        builder.append("\tbusinessInterfaces=[").append(commaDelimited(handler.getResourceDependencyModel().getBusinessInterfaces())).append("]\n");
        builder.append("\tsatisfied=").append(handler.getResourceDependencyModel().isSatisfied()).append("\n");
         builder.append("\tconfiguration=[").append("\n");
        builder.append(toString(handler.getResourceDependencyModel().getConfiguration(), "\t\t")).append("\t]\n");
        builder.append("\n");
        
        builder.append("\tModule [").append(getSatisfiedString(handler.getResourceDependencyModel().isModuleDependencySatisfied())).append("]:\n");
        // The bundle is identified as symbolicName_version; getBundle must be non-null here,
        // because its methods are called directly.
        builder.append("\t\tBundle (bundle=").append(handler.getResourceDependencyModel().getBundle().getSymbolicName()).append("_");
        builder.append(handler.getResourceDependencyModel().getBundle().getVersion()).append(")\n");
        builder.append("\t\t\tsatisfied=").append(handler.getResourceDependencyModel().isModuleDependencySatisfied()).append("\n");
        builder.append("\n");
        
        builder.append("\tReferences:\n");
        List<ResourceDependencyHandler.ResourceReferenceModel> referenceModels = handler.getResourceDependencyModel().getReferenceModels();
        if (!referenceModels.isEmpty()) {
            for (ResourceDependencyHandler.ResourceReferenceModel resourceReferenceModel : referenceModels) {
                builder.append("\t\tReference (").append(getSatisfiedString(resourceReferenceModel.isSatisfied()));
                builder.append(", name=").append(resourceReferenceModel.getName()).append(")\n");
                builder.append("\t\t\tinterface=").append(resourceReferenceModel.getInterface()).append("\n");
                builder.append("\t\t\tfilter=").append(resourceReferenceModel.getTargetFilter()).append("\n");
                builder.append("\t\t\tcardinality=").append(resourceReferenceModel.getCardinality()).append("\n");
                builder.append("\t\t\tupdatePolicy=").append(resourceReferenceModel.getUpdatePolicy()).append("\n");
                builder.append("\t\t\tsatisfied=").append(resourceReferenceModel.isSatisfied()).append("\n");
                // Service references are joined by commaDelimited, so an empty list prints nothing
                // after the equals sign.
                builder.append("\t\t\tserviceReferences=").append(commaDelimited(resourceReferenceModel.getServiceReferences().toArray())).append("\n");
            }
        }
        builder.append("\n");
        
        builder.append("\tExceptions:\n");
        if (!handler.getResourceDependencyModel().getExceptions().isEmpty()) {
        	for (DiagnosticExceptionContainer exc : handler.getResourceDependencyModel().getExceptions()) {
                builder.append("\t\t").append(exc.getMessage()).append("\n");
            }
        } else {
        	// The <None> marker is not followed by a newline, so a dump with no exceptions ends on
        	// that marker.
        	builder.append("\t\t<None>");
        }
        
        return builder.toString();
    }

    public static String exceptionsToString(ResourceDependencyHandler.ResourceDependencyHandlerManager handler) {
        StringBuilder builder = new StringBuilder();

        builder.append("\tExceptions:\n");
        if (!handler.getResourceDependencyModel().getExceptions().isEmpty()) {
        	for (DiagnosticExceptionContainer exc : handler.getResourceDependencyModel().getExceptions()) {
                builder.append("\t\t").append(exc.getMessage()).append("\n");
                // Unlike the exceptions section of the full handler dump, each entry here also
                // prints the container's toString() on its own line after the message.
                builder.append(exc.toString()).append("\n");
            }
        } else {
        	builder.append("\t\t<None>");
        }

        return builder.toString();
    }
    
    public static String toString(SharedResourceModulePropertyTracker.ModulePropertyTrackerModel propertyTrackerModel) {
        StringBuilder builder = new StringBuilder();
        
        // Dumps a property tracker model: its id, satisfaction tag, name, type, raw configuration
        // PID, satisfied flag, and the raw configuration sorted by key with a two-tab indent.
        builder.append("Configuration (id=").append(propertyTrackerModel.getID()).append(", ");
        builder.append(getSatisfiedString(propertyTrackerModel.isSatisfied()));
        builder.append(", name=").append(propertyTrackerModel.getName()).append(")\n");
        builder.append("\ttype=").append(propertyTrackerModel.getType()).append("\n");
        builder.append("\tpid=").append(propertyTrackerModel.getRawConfigurationPid()).append("\n");
        builder.append("\tsatisfied=").append(propertyTrackerModel.isSatisfied()).append("\n");
         builder.append("\traw configuration=[").append("\n");
        builder.append(toString(propertyTrackerModel.getRawConfiguration(), "\t\t")).append("\t]\n");
        
        return builder.toString();
    }

    public static String getSatisfiedString(boolean satisfied) {
        return satisfied ? "SATISFIED" : "UNSATISFIED";
    }

    public static void publishEvent(String topic, Map<String, ?> properties) {
        // Looks EventAdmin up on every call rather than keeping it. If none is registered, the
        // event is dropped without any error.
        ServiceReference ref = Activator.getBundleContext().getServiceReference(EventAdmin.class);
        if (ref != null) {
            try {
                EventAdmin eventAdmin = (EventAdmin) Activator.getBundleContext().getService(ref);
                if (eventAdmin != null) {
                    // postEvent queues the event for asynchronous delivery, so this method returns
                    // before any handlers run. The properties map is passed through an unchecked
                    // cast to Map<String, Object>.
                    eventAdmin.postEvent(new Event(topic, (Map<String, Object>) properties));
                }
            } catch (Exception e) {
                // ignore
            } finally {
                // The finally block releases the service reference taken by getService even when
                // posting throws. Any exception from getting the service or posting is swallowed.
                Activator.getBundleContext().ungetService(ref);
            }
        }
    }
    
    /**
     * Scans all installed bundles and returns the first one whose symbolic name and version both
     * match, or null if none does. symbolicName and version must be non-null, because equals is
     * called on them.
     */
    public static Bundle findBundle(String symbolicName, String version, Long id) {
        Bundle result = null;

        // match based on bundle symbolic name, bundle version, and the optional bundle id
        Bundle [] bundles = Activator.getBundleContext().getBundles();
        for (Bundle curBundle : bundles) {
            
            // version is compared with the output of Version.toString(), so it must be given in
            // that exact form; an abbreviated form of the same version does not match.
            if ((symbolicName.equals(curBundle.getSymbolicName())) && (version.equals(curBundle.getVersion().toString()))) {

                // A null id accepts any bundle id. Otherwise, a bundle whose name and version
                // match but whose id differs, for example 7 found when 42 was requested, is
                // skipped and the scan continues.
                if ((id != null) && (id.longValue() != curBundle.getBundleId())) {
                    continue;
                }
                result = curBundle;
                break;
            } 
        }

        return result;
    }
}
