/*
 * Provides Gogo shell commands for inspecting shared resources, their resource handlers and the
 * configurations behind those handlers, all of which are looked up as OSGi services through the
 * bundle context stored on activation. The lr, lrhandlers and lrproxies commands print a snapshot
 * straight away, while dsr runs an interactive console walk that leads from resources to handlers
 * to configurations. Each step of that walk reads one line from a single Scanner on System.in that
 * is handed down the call chain, and each choice calls the next menu method directly. A session is
 * therefore a chain of nested calls that ends when the user types anything that is not an offered
 * option. Every lookup opens a fresh ServiceTracker, copies out the currently tracked services and
 * closes the tracker in a finally block before returning.
 */
package com.tibco.bw.sharedresource.runtime.command;

import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler.ResourceDependencyHandlerManager;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler.ResourceReferenceModel;
import com.tibco.bw.sharedresource.runtime.ResourceReference;
import com.tibco.bw.sharedresource.runtime.Utils;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceConfigurationManagerComponent;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceModulePropertyTracker;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceModulePropertyTracker.ModulePropertyTrackerModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.TreeMap;

import org.apache.felix.gogo.api.CommandSessionListener;
import org.apache.felix.service.command.CommandSession;
import org.apache.felix.service.command.Descriptor;
import org.osgi.framework.BundleContext;
import org.osgi.util.tracker.ServiceTracker;

/**
 * The public methods are the shell commands, with their help text in the Descriptor annotations;
 * the CommandSessionListener callbacks further down have empty bodies.
 */
public class ResourceHandlerCommands implements CommandSessionListener {

    /**
     * Set by activate and cleared by deactivate; every ServiceTracker in this class is built from
     * this field, so the commands rely on activate having run before they are called.
     */
    private BundleContext bundleContext;

    public void activate( BundleContext bundleContext ) {
        this.bundleContext = bundleContext;
    }

    public void deactivate( BundleContext bundleContext ) {
        this.bundleContext = null;
    }

    /**
     * List shared resources in the system.
     */
    @Descriptor("List all resources")
    public void lr() {
        // An empty search text matches every resource, because every name contains the empty
        // string, so this lists all registered ResourceReference services.
        Map<Long, ResourceReference> resources = findResources("");
        printResources(resources);
    }

    /**
     * List details of the shared resource with given ID.
     *
     * @param resourceID
     *            the ID of the Shared Resource
     */
    @Descriptor("List resource details")
    public void lr( @Descriptor("Shared Resource ID") final long resourceID ) {
        // findResource scans all ResourceReference services for an exact ID match and returns null
        // when none has that ID, which leads to the message below.
        ResourceReference resource = findResource(resourceID);
        if (resource == null)
            System.out.println("No resource found for id " + resourceID);
        else
            System.out.println(Utils.toString(resource));
    }

    /**
     * List resource handlers in the system
     */
    @Descriptor("List all resource handlers")
    public void lrhandlers() {
        // The tracker is created and opened only for this call; it snapshots every registered
        // handler manager and is closed in the finally block even if printing throws.
        ServiceTracker tracker =
                new ServiceTracker(this.bundleContext, ResourceDependencyHandlerManager.class, null);
        tracker.open();
        try {
            Object[] services = tracker.getServices();
            // getServices returns null rather than an empty array when nothing is tracked, so the
            // null check is what makes an empty system print nothing.
            if (services != null)
                for (Object obj : services) {
                    ResourceDependencyHandlerManager handlerManager = (ResourceDependencyHandlerManager) obj;
                    System.out.println(Utils.toString(handlerManager));
                    System.out.println();
                }
        } finally {
            tracker.close();
        }
    }

    /**
     * List resource handler proxies in the system
     */
    @Descriptor("List all resource proxies")
    public void lrproxies() {
        ServiceTracker tracker =
                new ServiceTracker(this.bundleContext, SharedResourceConfigurationManagerComponent.class,
                        null);
        tracker.open();
        try {
            // getService hands back one tracked service, the one the framework ranks highest, so
            // only a single configuration manager component is printed even if several are
            // registered; the blank line is printed in either case.
            SharedResourceConfigurationManagerComponent proxy =
                    (SharedResourceConfigurationManagerComponent) tracker.getService();
            if (proxy != null)
                System.out.println(proxy.toString());
            System.out.println();
        } finally {
            tracker.close();
        }
    }

    /**
     * Starts an interactive mode for diagnosing shared resources issues.
     */
    @Descriptor("Diagnoses Shared Resource issues")
    public void dsr(
        @Descriptor("Partial or full name of a Shared Resource. Case is ignored.") final String partialFullName ) {
        Scanner scanner = new Scanner(System.in);
        // A null, empty or whitespace-only argument falls back to prompting for a name; any other
        // argument is used untrimmed, so " jdbc" with a leading space only matches names that
        // contain that space.
        if (partialFullName == null || "".equals(partialFullName.trim()))
            promptForName(scanner);
        else
            diagnoseResources(scanner, partialFullName);
    }

    @Descriptor("Diagnoses Shared Resource issues")
    public void dsr() {
        Scanner scanner = new Scanner(System.in);
        // The choice is fixed; only Shared Resource diagnosis is offered.
        String choice = "1";
        switch (choice) {
            case "1":
                // The empty search text makes the first screen a list of every registered
                // resource.
                diagnoseResources(scanner, "");
                break;
            case "2":
                System.out.println("To be Implemented");
                break;
            default:
                break;
        }
    }

    /**
     * Entry point of every search; the 's' option on each later screen comes back here, so the
     * session can loop through searches as long as the user keeps choosing 's'.
     */
    private void promptForName( Scanner scanner ) {
        System.out
                .print("Enter partial or full name of a Shared Resource. Case is ignored. (Enter to quit): ");
        System.out.flush();
        // Only an exactly empty line ends the session here; any other text, even a single space,
        // is used as the search text.
        String nameRegx = scanner.nextLine();
        System.out.println();
        if (!"".equals(nameRegx))
            diagnoseResources(scanner, nameRegx);
    }

    /**
     * Finds resources whose name contains the search text ignoring case, then shows them with a
     * menu; when none match, control passes to noResourcesFound instead of printing an empty
     * table.
     */
    private void diagnoseResources( Scanner scanner, String nameRegx ) {
        Map<Long, ResourceReference> resources = findResources(nameRegx);
        if (resources.isEmpty())
            noResourcesFound(nameRegx, scanner);

        else {
            printFoundResources(nameRegx, resources);
            System.out.println();
            System.out.println("	Enter:");
            System.out.println("	ID of the Shared Resource to get more details");
            System.out
                    .println("	'h', if you dont see the resource you are looking for, you may want to diagnose further to the resource handlers");
            System.out
                    .println("	's', if you want to search for a Shared Resource by name");
            System.out.print("	Any other key to quit: ");
            System.out.flush();
            String choice = scanner.nextLine();
            System.out.println();
            // The letter choices return right away so their text never reaches the numeric ID
            // parsing below.
            switch (choice) {
                case "s":
                    promptForName(scanner);
                    return;
                case "h":
                    diagnoseHandlers(nameRegx, scanner);
                    return;
            }

            // -1 means no ID was given; any input that is not a valid long, including an empty
            // line, leaves it at -1 and the session ends. Typing -1 itself ends the session the
            // same way.
            long resourceID = -1;
            try {
                resourceID = Long.parseLong(choice);
            } catch (Exception ex) {
            }
            if (resourceID != -1) {
                // An ID that was not in the printed table makes get return null, and resourceMenu
                // does nothing for null, so the session ends without a message.
                resourceMenu(resources.get(resourceID), scanner);
            }

        }
    }

    /**
     * Reached when no resource name contains the search text; the 'h' choice reuses that same
     * search text against resource handler names.
     */
    private void noResourcesFound( String nameRegx, Scanner scanner ) {
        System.out.println("No Shared Resource was registered with a name matching [" + nameRegx + "].");
        System.out.println("If you're expecting one to be registered, you may want to diagnose into the corresponding resource handlers.");
        System.out.println();
        System.out.println("Enter:");
        System.out.println("	'h', if you want to diagnose resource handler with name matching [" + nameRegx + "]");
        System.out.println("	's', if you want to search for a Shared Resource by name");
        System.out.println();
        System.out.print("Enter a choice (Any other key to quit): ");
        System.out.flush();
        String choice = scanner.nextLine();
        System.out.println();
        switch (choice) {
            case "s":
                promptForName(scanner);
                break;
            case "h":
                diagnoseHandlers(nameRegx, scanner);
                break;
        }
    }

    /**
     * The resource can be null when the user typed an ID that was not listed; in that case nothing
     * is printed and no further input is read.
     */
    private void resourceMenu( ResourceReference resource, Scanner scanner ) {
        if (resource != null) {
            printResourceDetails(resource);
            System.out.println();
            System.out
                    .println("See a problem with this resource? You may want to diagnose further into the corresponding resource handler.");
            System.out.println("Enter:");
            System.out
                    .println("	'h', if you want to diagnose resource handler for this resource");
            System.out
                    .println("	's', if you want to search for a Shared Resource by name");
            System.out.println();
            System.out.print("Enter a choice (Any other key to quit): ");
            System.out.flush();
            String choice = scanner.nextLine();
            System.out.println();
            switch (choice) {
                case "s":
                    promptForName(scanner);
                    break;
                case "h":
                    // The handler is looked up by the resource's exact name, case-sensitively; the
                    // type is only used in the message shown when no handler matches.
                    diagnoseHandler(resource.getName(), resource.getType(), scanner);
                    break;
            }
        }
    }

    /**
     * Matches resource handler names by case-insensitive substring; the result is keyed by handler
     * ID in ascending order, and the IDs shown are the ones the user types to pick a handler.
     */
    private void diagnoseHandlers( String nameRegx, Scanner scanner ) {
        Map<Long, ResourceDependencyHandlerManager> handlers = findHandlers(nameRegx);

        if (handlers.isEmpty())
            noHandlersFound(nameRegx, scanner);

        else {
            printFoundHandlers(nameRegx, handlers);
            System.out.println();
            System.out.println("	Enter:");
            System.out.println("	ID of the resource handler to get more details");
            System.out
                    .println("	'c', if you dont see the resource handler you are looking for, you may want to diagnose further to the configurations");
            System.out
                    .println("	's', if you want to search for a Shared Resource by name");
            System.out.print("	Any other key to quit: ");
            System.out.flush();
            String choice = scanner.nextLine();
            System.out.println();
            // As in the resource menu, letter choices leave before the input is parsed as a
            // number.
            switch (choice) {
                case "s":
                    promptForName(scanner);
                    return;
                case "c":
                    diagnoseConfigurations(nameRegx, scanner);
                    return;
            }
            // Same parsing rule as for resource IDs: non-numeric input and IDs missing from the
            // table both end the session without a message.
            long handlerID = -1;
            try {
                handlerID = Long.parseLong(choice);
            } catch (Exception ex) {
            }
            if (handlerID != -1) {
                ResourceDependencyHandlerManager handler = handlers.get(handlerID);
                if (handler != null)
                    handlerMenu(handler, scanner);
            }
        }
    }

    /**
     * Reached when no handler name contains the search text; 'c' carries the same search text on
     * to the configuration search.
     */
    private void noHandlersFound( String nameRegx, Scanner scanner ) {
        System.out.println("No resource handlers found with a name matching [" + nameRegx + "].");
        System.out
                .println("(Note: Shared Resources are not available until their corresponding resource handlers are available and satisfied)");
        System.out.println("If you're expecting one to be available, you may want to diagnose further to the configrations.");
        System.out.println();
        System.out.println("Enter:");
        System.out.println("	'c', if you want to diagnose configuration with name matching [" + nameRegx + "]");
        System.out.println("	's', if you want to search for a Shared Resource by name");
        System.out.println();
        System.out.print("Enter a choice (Any other key to quit): ");
        System.out.flush();
        String choice = scanner.nextLine();
        System.out.println();
        switch (choice) {
            case "s":
                promptForName(scanner);
                break;
            case "c":
                diagnoseConfigurations(nameRegx, scanner);
                break;
        }
    }

    /**
     * Unlike diagnoseHandlers this needs an exact, case-sensitive name match and uses the first
     * match in the tracker snapshot.
     */
    private void diagnoseHandler( String name, String type, Scanner scanner ) {
        ResourceDependencyHandlerManager handler = findHandler(name);
        if (handler != null)
            handlerMenu(handler, scanner);

        else {
            System.out.println("No resource handler found with name = [" + name + "] and type = [" + type + "]");
            System.out.println();
            System.out.println("Enter:");
            System.out
                    .println("	'c', if you want to diagnose configuration for this resource");
            System.out
                    .println("	's', if you want to search for a Shared Resource by name");
            System.out.println();
            System.out.print("Enter a choice (Any other key to quit): ");
            System.out.flush();
            String choice = scanner.nextLine();
            System.out.println();
            switch (choice) {
                case "s":
                    promptForName(scanner);
                    break;
                case "c":
                    // The configuration is looked up by the same exact name that failed to find a
                    // handler.
                    diagnoseConfiguration(name, scanner);
                    break;
            }
        }
    }

    /**
     * Shows the handler details, including the missing dependencies when the handler is
     * unsatisfied, then offers exceptions, configuration or a new search.
     */
    private void handlerMenu( ResourceDependencyHandlerManager handler, Scanner scanner ) {
        printHandlerDetails(handler);
        System.out.println();
        System.out.println("Enter:");
        System.out.println("	'e', if you want to print exceptions for this Resource Handler");
        System.out.println("	'c', if you want to diagnose configuration for this resource");
        System.out.println("	's', if you want to search for a Shared Resource by name");
        System.out.println();
        System.out.print("Enter a choice (Any other key to quit): ");
        System.out.flush();
        String choice = scanner.nextLine();
        System.out.println();
        switch (choice) {
            case "e":
                handlerMenuWithoutExceptions(handler, scanner);
                break;
            case "s":
                promptForName(scanner);
                break;
            case "c":
                // The configuration is found by exact equality between the handler model's name
                // and the configuration's ".name" entry.
                diagnoseConfiguration(handler.getResourceDependencyModel().getName(), scanner);
                break;
        }

    }

    /**
     * Prints the captured exceptions and then offers the choices of handlerMenu except 'e', so
     * from here the exceptions cannot be printed again.
     */
    private void handlerMenuWithoutExceptions( ResourceDependencyHandlerManager handler, Scanner scanner ) {
        printHandlerExceptions(handler);
        System.out.println();
        System.out.println("Enter:");
        System.out.println("	'c', if you want to diagnose configuration for this resource");
        System.out.println("	's', if you want to search for a Shared Resource by name");
        System.out.println();
        System.out.print("Enter a choice (Any other key to quit): ");
        System.out.flush();
        String choice = scanner.nextLine();
        System.out.println();
        switch (choice) {
            case "s":
                promptForName(scanner);
                break;
            case "c":
                diagnoseConfiguration(handler.getResourceDependencyModel().getName(), scanner);
                break;
        }

    }

    /**
     * The IDs in this table are positions assigned by findConfigurations, not service IDs, so they
     * are only meaningful for the table printed just before the prompt.
     */
    private void diagnoseConfigurations( String nameRegx, Scanner scanner ) {
        Map<Long, ModulePropertyTrackerModel> configurations = findConfigurations(nameRegx);

        if (configurations.isEmpty())
            noConfigurationsFound(nameRegx, scanner);

        else {
            printFoundConfigurations(nameRegx, configurations);
            System.out.println();
            System.out.println("	Enter:");
            System.out.println("	ID of the configuration to get more details");
            System.out
                    .println("	's', if you want to search for a Shared Resource by name");
            System.out.print("	Any other key to quit: ");
            System.out.flush();
            String choice = scanner.nextLine();
            System.out.println();
            // 's' is the only letter choice here; everything else is tried as a position number.
            switch (choice) {
                case "s":
                    promptForName(scanner);
                    return;
            }
            long configurationID = -1;
            try {
                configurationID = Long.parseLong(choice);
            } catch (Exception ex) {
            }
            if (configurationID != -1) {
                ModulePropertyTrackerModel configuration = configurations.get(configurationID);
                if (configuration != null)
                    configurationMenu(configuration, scanner);
            }
        }
    }

    /**
     * End of the configuration path: only 's' is offered, which restarts from the resource search.
     */
    private void noConfigurationsFound( String nameRegx, Scanner scanner ) {
        System.out.println("No configuration handlers found for name matching [" + nameRegx + "]");
        System.out
                .println("(Note: Resources handlers are not available until their corresponding configuration handlers are satisfied)");
        System.out.println();
        System.out.println("Enter:");
        System.out
                .println("	's', if you want to search for a Shared Resource by name");
        System.out.println();
        System.out.print("Enter a choice (Any other key to quit): ");
        System.out.flush();
        String choice = scanner.nextLine();
        System.out.println();
        switch (choice) {
            case "s":
                promptForName(scanner);
                break;
        }
    }

    /**
     * Looks up a single configuration whose ".name" entry equals the given name exactly,
     * case-sensitively.
     */
    private void diagnoseConfiguration( String name, Scanner scanner ) {
        ModulePropertyTrackerModel configuration = findConfiguration(name);
        if (configuration != null)
            configurationMenu(configuration, scanner);

        else {
            System.out.println("No configuration found with name = [" + name + "]");
            System.out.println();
            System.out.println("Enter:");
            System.out
                    .println("	's', if you want to search for a Shared Resource by name");
            System.out.println();
            System.out.print("Enter a choice (Any other key to quit): ");
            System.out.flush();
            String choice = scanner.nextLine();
            System.out.println();
            switch (choice) {
                case "s":
                    promptForName(scanner);
                    break;
            }
        }
    }

    /**
     * Last screen of the chain; 's' is the only way to keep the session going.
     */
    private void configurationMenu( ModulePropertyTrackerModel resource, Scanner scanner ) {
        printConfigurationDetails(resource);
        System.out.println();
        System.out.println("Enter:");
        System.out.println("	's', if you want to search for a Shared Resource by name");
        System.out.println();
        System.out.print("Enter a choice (Any other key to quit): ");
        System.out.flush();
        String choice = scanner.nextLine();
        System.out.println();
        switch (choice) {
            case "s":
                promptForName(scanner);
                break;
        }
    }

    /**
     * Returns the handlers whose model name contains the search text ignoring case, keyed by getID
     * in a TreeMap so the table is in ascending ID order; if two handlers report the same ID, the
     * later one in the snapshot replaces the earlier. The search text must be non-null.
     */
    private Map<Long, ResourceDependencyHandlerManager> findHandlers( String partialFullName ) {
        ServiceTracker tracker =
                new ServiceTracker(this.bundleContext, ResourceDependencyHandlerManager.class, null);
        tracker.open();
        Map<Long, ResourceDependencyHandlerManager> allHandlers = new TreeMap<Long, ResourceDependencyHandlerManager>();
        try {
            Object[] services = tracker.getServices();
            if (services != null)
                for (Object service : services) {
                    ResourceDependencyHandlerManager handler = (ResourceDependencyHandlerManager) service;
                    // Upper-casing both sides makes the test case-insensitive, so "jms" matches a
                    // handler named "MyJMSConnection".
                    if (handler.getResourceDependencyModel().getName().toUpperCase()
                            .contains(partialFullName.toUpperCase()))
                        allHandlers.put(handler.getID(), handler);
                }
        } finally {
            tracker.close();
        }

        return allHandlers;
    }

    /**
     * Returns the first handler in the snapshot whose model name equals the given name exactly, or
     * null when none matches or no handler is registered.
     */
    private ResourceDependencyHandlerManager findHandler( String name ) {
        ServiceTracker tracker =
                new ServiceTracker(this.bundleContext, ResourceDependencyHandlerManager.class, null);
        tracker.open();
        try {
            Object[] services = tracker.getServices();
            if (services != null)
                for (Object service : services) {
                    ResourceDependencyHandlerManager handler = (ResourceDependencyHandlerManager) service;
                    if (handler.getResourceDependencyModel().getName().equals(name))
                        return handler;
                }
        } finally {
            tracker.close();
        }
        return null;
    }

    private Map<Long, ResourceReference> findResources( String partialFullName ) {
        ServiceTracker tracker = new ServiceTracker(this.bundleContext, ResourceReference.class, null);
        tracker.open();
        // A HashMap keeps no ordering, so printResources lists rows in hash order rather than
        // sorted by ID; a later resource with the same ID replaces an earlier one.
        Map<Long, ResourceReference> allResources = new HashMap<Long, ResourceReference>();
        try {
            Object[] services = tracker.getServices();
            if (services != null)
                for (Object service : services) {
                    ResourceReference resource = (ResourceReference) service;
                    if (resource.getName().toUpperCase().contains(partialFullName.toUpperCase()))
                        allResources.put(resource.getID(), resource);
                }
        } finally {
            tracker.close();
        }
        return allResources;
    }

    /**
     * Linear scan over all ResourceReference services comparing primitive IDs; returns null when
     * no service is registered or none has the ID.
     */
    private ResourceReference findResource( long resourceID ) {
        ServiceTracker tracker = new ServiceTracker(this.bundleContext, ResourceReference.class, null);
        tracker.open();
        try {
            Object[] services = tracker.getServices();
            if (services != null)
                for (Object service : services) {
                    ResourceReference resource = (ResourceReference) service;
                    if (resource.getID() == resourceID)
                        return resource;
                }
        } finally {
            tracker.close();
        }
        return null;
    }

    /**
     * Collects configurations whose ".name" entry contains the search text ignoring case, keyed by
     * that name in a TreeMap, so a later configuration with the same name replaces an earlier one;
     * then numbers them from 1 for display.
     */
    private Map<Long, ModulePropertyTrackerModel> findConfigurations( String partialFullName ) {
        ServiceTracker tracker =
                new ServiceTracker(this.bundleContext, ModulePropertyTrackerModel.class, null);
        tracker.open();
        Map<String, ModulePropertyTrackerModel> allConfigurations = new TreeMap<String, SharedResourceModulePropertyTracker.ModulePropertyTrackerModel>();
        try {
            Object[] services = tracker.getServices();
            // The extra length check only skips the loop for an empty array; a null snapshot is
            // handled the same way.
            if (services != null && services.length != 0)
                for (Object service : services) {
                    ModulePropertyTrackerModel configuration = (ModulePropertyTrackerModel) service;
                    String name = (String) configuration.getRawConfiguration().get(".name");
                    if (name.toUpperCase().contains(partialFullName.toUpperCase()))
                        allConfigurations.put(name, configuration);
                }
        } finally {
            tracker.close();
        }
        Map<Long, ModulePropertyTrackerModel> configurations = new TreeMap<Long, ModulePropertyTrackerModel>();
        // An exact, case-sensitive match is pulled out first so it always gets number 1. For the
        // search "jdbc" with names "JDBC Pool", "jdbc" and "myjdbc", "jdbc" becomes 1, then the
        // rest follow in the String order of the TreeMap: "JDBC Pool" is 2 and "myjdbc" is 3.
        ModulePropertyTrackerModel configuration = allConfigurations.remove(partialFullName);
        if (configuration != null)
            configurations.put(1L, configuration);
        for (String name : allConfigurations.keySet())
            configurations.put(configurations.size() + 1L, allConfigurations.get(name));
        return configurations;
    }

    /**
     * Same exact, case-sensitive ".name" comparison as the configuration menu relies on; returns
     * the first match in the snapshot or null.
     */
    private ModulePropertyTrackerModel findConfiguration( String name ) {
        ServiceTracker tracker =
                new ServiceTracker(this.bundleContext, ModulePropertyTrackerModel.class, null);
        tracker.open();
        try {
            Object[] services = tracker.getServices();
            if (services != null)
                for (Object service : services) {
                    ModulePropertyTrackerModel configuration = (ModulePropertyTrackerModel) service;
                    if (((String) configuration.getRawConfiguration().get(".name")).equals(name))
                        return configuration;
                }
        } finally {
            tracker.close();
        }
        return null;
    }

    /**
     * All three session listener callbacks are empty, so nothing happens before or after a command
     * runs.
     */
    @Override
    public void afterExecute( CommandSession session, CharSequence command, Exception exception ) {
    }

    @Override
    public void afterExecute( CommandSession session, CharSequence command, Object result ) {
    }

    @Override
    public void beforeExecute( CommandSession session, CharSequence command ) {
    }

    /**
     * Builds one five-column row per resource from its configuration map, using the ".name",
     * ".type", ".bundle.name" and ".bundle.version" entries, in the map's iteration order; the
     * first column is the map key, which is the resource ID.
     */
    private void printResources( Map<Long, ResourceReference> resources ) {
        Set<Long> keys = resources.keySet();
        String[][] rows = new String[keys.size()][5];
        int rowCounter = 0;
        for (Long key : keys) {
            rows[rowCounter][0] = key.toString();
            rows[rowCounter][1] = (String) resources.get(key).getConfiguration().get(".name");
            rows[rowCounter][2] = (String) resources.get(key).getConfiguration().get(".type");
            rows[rowCounter][3] = (String) resources.get(key).getConfiguration().get(".bundle.name");
            rows[rowCounter][4] = (String) resources.get(key).getConfiguration().get(".bundle.version");
            rowCounter++;
        }
        PrettyPrinter.INSTANCE.print(rows, new String[] { "ID", "Name", "Type", "Module Name", "Module Version" });
    }

    private void printFoundResources( String nameRegx, Map<Long, ResourceReference> resources ) {
        // With an empty search text the "matching" part is left out, so a full listing just says
        // "Found following resources".
        System.out.println("Found following resources " + ("".equals(nameRegx) ? "" : "matching [" + nameRegx + "]"));
        System.out.println();
        printResources(resources);
    }

    private void printResourceDetails( ResourceReference resource ) {
        System.out.println("Details for Shared Resource with name = [" + resource.getName() + "] and type = ["
                + resource.getType() + "]");
        System.out.println();
        System.out.println(Utils.toString(resource));
    }

    private void printFoundHandlers( String nameRegx, Map<Long, ResourceDependencyHandlerManager> handlers ) {
        System.out.println("Found the following resource handlers "
                + ("".equals(nameRegx) ? "" : "matching [" + nameRegx + "]"));
        System.out
                .println("(Note: Shared Resources are not available until their corresponding resource handlers are satisfied)");
        System.out.println();
        // Rows follow the TreeMap key order, so handlers appear by ascending ID with their
        // satisfied state and name.
        Set<Long> keys = handlers.keySet();
        String[][] rows = new String[keys.size()][3];
        int rowCounter = 0;
        for (Long key : keys) {
            ResourceDependencyHandlerManager handler = handlers.get(key);
            rows[rowCounter][0] = key.toString();
            rows[rowCounter][1] = Utils.getSatisfiedString(handler.getResourceDependencyModel().isSatisfied());
            rows[rowCounter][2] = handler.getResourceDependencyModel().getName();
            rowCounter++;
        }
        PrettyPrinter.INSTANCE.print(rows, new String[] { "ID", "State", "Resource Handler" });
    }

    /**
     * Builds a three-column table of what the handler is waiting for: its module bundle and each
     * reference that is not satisfied.
     */
    private void printUnsatisfiedDependencies( ResourceDependencyHandlerManager handler ) {
        System.out
                .println("The resource handler is not satisfied because the following components it depends on are not available:");
        System.out.println();
        List<String[]> unmatched = new ArrayList<String[]>();
        if (!handler.getResourceDependencyModel().isModuleDependencySatisfied()) {
            // The module row joins symbolic name and version with an underscore, such as
            // "a.b_1.2.0", and leaves the Details cell null.
            unmatched.add(new String[] {
                    "Module Dependency",
                    handler.getResourceDependencyModel().getBundle().getSymbolicName() + "_"
                            + handler.getResourceDependencyModel().getBundle().getVersion(),
                    null });
        }
        // Only unsatisfied reference models add a row, each showing its interface name and
        // cardinality; satisfied references are left out.
        for (ResourceReferenceModel referenceModel : handler.getResourceDependencyModel().getReferenceModels()) {
            if (!referenceModel.isSatisfied())
                unmatched.add(new String[] {
                        "Reference Dependency",
                        referenceModel.getInterface().getName(),
                        "Cardinality=" + referenceModel.getCardinality() });
        }
        // Passing a zero-length String[][] lets toArray allocate an array sized to the list,
        // giving the row array the printer expects.
        PrettyPrinter.INSTANCE.print(unmatched.toArray(new String[0][0]), new String[] { "DependencyType", "Name",
                "Details" });
    }

    private void printHandlerDetails( ResourceDependencyHandlerManager handler ) {
        System.out.println("Details for resource handler with name = ["
                + handler.getResourceDependencyModel().getName() + "] and type = ["
                + handler.getResourceDependencyModel().getType() + "]");
        System.out.println();
        System.out.println(Utils.toString(handler));
        System.out.println();
        // The dependency table is printed only for an unsatisfied handler, so a satisfied handler
        // shows just its name, type and details.
        if (!handler.getResourceDependencyModel().isSatisfied()) {
            printUnsatisfiedDependencies(handler);
        }
    }

    private void printHandlerExceptions( ResourceDependencyHandlerManager handler ) {
        System.out.println("Captured following exceptions for resource handler with name = ["
                + handler.getResourceDependencyModel().getName() + "] and type = ["
                + handler.getResourceDependencyModel().getType() + "]");
        System.out.println();
        // Utils.exceptionsToString supplies the text of the exceptions recorded for this handler.
        System.out.println(Utils.exceptionsToString(handler));
        System.out.println();

    }

    private void printFoundConfigurations( String nameRegx, Map<Long, ModulePropertyTrackerModel> configurations ) {
        System.out
                .println("Found the following configuration handlers "
                        + ("".equals(nameRegx) ? "" : "matching [" + nameRegx + "]"));
        System.out
                .println("(Note: Resources handlers are not available until their corresponding configuration handlers are satisfied)");
        System.out.println();
        Set<Long> keys = configurations.keySet();
        // Three columns per configuration: the assigned position number, the satisfied state and
        // the ".name" entry.
        String[][] rows = new String[keys.size()][3];
        int rowCounter = 0;
        for (Long key : keys) {
            ModulePropertyTrackerModel configuration = configurations.get(key);
            rows[rowCounter][0] = key.toString();
            rows[rowCounter][1] = Utils.getSatisfiedString(configuration.isSatisfied());
            rows[rowCounter][2] = (String) configuration.getRawConfiguration().get(".name");
            rowCounter++;
        }
        PrettyPrinter.INSTANCE.print(rows, new String[] { "ID", "State", "Configuration Name" });
    }

    /**
     * Prints name, type and details, then, only when the configuration has module properties, the
     * property names and either a not-satisfied note or the property values and the resolved
     * configuration.
     */
    private void printConfigurationDetails( ModulePropertyTrackerModel configuration ) {
        System.out.println("Details for configuration with name = [" + configuration.getName() + "] and type = ["
                + configuration.getType() + "]");
        System.out.println();
        System.out.println(Utils.toString(configuration));
        System.out.println();
        if (configuration.hasModuleProperties()) {
            System.out.println("The configuration depends on the following module properties");
            System.out.println();
            String[] propertyNames = configuration.getModulePropertyNames();
            // Each property name becomes a one-cell row so the same table printer can be used for
            // a single column.
            String[][] propertyRows = new String[propertyNames.length][1];
            for (int i = 0; i < propertyNames.length; i++)
                propertyRows[i][0] = propertyNames[i];
            PrettyPrinter.INSTANCE.print(propertyRows,
                    new String[] { "Property Name" });
            // Property values and the resolved configuration are printed only when the
            // configuration is satisfied; otherwise the note below is all that follows the name
            // table.
            if (!configuration.isSatisfied()) {
                System.out
                        .println("The configuration is not satisfied because the module properties it depends on are not available.");
            } else {
                System.out
                        .println("The configuration is satisfied with the following module properties:");
                System.out.println();
                System.out.println(Utils.toString(configuration.getModulePropertyConfiguration(), "	"));
                System.out.println();
                System.out.println("The resolved configuration is:");
                System.out.println();
                System.out.println(Utils.toString(configuration.getResolvedConfiguration(), "	"));
            }
        }
    }

}
