/*
 * A console harness for a management Client: it connects to localhost on port 8091, asks the user
 * for names, versions or patterns, calls the client and prints the string-keyed maps it returns.
 * main runs only printApplicationStates, and any exception is reported there. The other helpers
 * take the same Client. Several lifecycle helpers print a state snapshot with
 * printApplicationState before and after each change. runStatisticsTest chains prepare, wait,
 * statistics and cleanup steps in a fixed order. Nested results such as endpoints, modules and
 * components arrive as collections of raw maps that are cast and walked key by key.
 */
package com.tibco.bw.thor.management.client;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

public class Tester
{

    public static void main(String[] args)
    {
        try
        {
            // The port is passed as the string "8091", and the third constructor argument is null.
            Client c = new Client("localhost", "8091", null);
            printApplicationStates(c);
        }
        catch (Exception e)
        {
            // Any failure, including a ClientException from the client call or a cast error while
            // printing, ends up here. It is printed with its stack trace and not rethrown, so main
            // returns normally.
            System.out.println("Failed execution, " + e);
            e.printStackTrace();
        }
    }
    
    private static void idleCheck(Client c)
    {
    }
    
    /**
     * Reads module, version and process name, one line each, then runs the steps in order: prepare
     * with an empty mode, a fixed pause, waitForSettle, process statistics for all flows, activity
     * statistics for the entered process, and cleanup. If waitForSettle throws, neither the
     * statistics nor the cleanup run.
     */
    private static void runStatisticsTest(Client c) throws ClientException, InterruptedException
    {
        // Each interactive helper builds its own Scanner over System.in and leaves it open;
        // closing it would also close System.in for any later prompt.
        Scanner inScanner = new Scanner(System.in);
        System.out.print("Module Name: ");
        String module = inScanner.nextLine();
        System.out.print("Module Version: ");
        String version = inScanner.nextLine();
        System.out.print("Process Name: ");
        String process = inScanner.nextLine();
        
        prepareApp(c, module, version, "");
        // 1000 * 90 gives 90,000 milliseconds, a 90-second pause before the settle check.
        Thread.sleep(1000 * 90);
        waitForSettle(c, module, version);
        
        printProcessStatistics(c, module, version, "");
        printActivityStatistics(c, module, version, process);
        
        cleanupApp(c, module, version, "");
    }
    
    private static void shutdownAppNode(Client c) throws ClientException
    {
        System.out.println("Shutting down AppNode");
        
        // The client is given the argument 0 with no prompt.
        c.shutdownAppNode(0);
    }

    
    private static void printAppNodeState(Client c) throws ClientException
    {
        Map<String, Object> state = c.getAppNodeState();
        System.out.println(" name: " + state.get("name"));
        System.out.println(" state: " + state.get("state"));
        // The "none" fallback applies only when the key is absent; a key present with a null value
        // prints "null".
        System.out.println(" details: " + (state.containsKey("details") ? state.get("details") : "none"));
    }
    
    private static void prepareApp(Client c, String module, String version, String mode)
    {
    }
    
    private static void waitForSettle(Client c, String module, String version) throws ClientException
    {
    }
    
    private static void cleanupApp(Client c, String module, String version, String mode)
    {
    }
    
    /**
     * The result is keyed by process name, each value being a map of statistic name to value. Each
     * inner map is printed between its own banner lines. An empty flowName is what
     * runStatisticsTest passes here.
     */
    private static void printProcessStatistics(Client c, String module, String version, String flowName) throws ClientException
    {
        boolean isPrTypeOverwriteRequired = false;
        
        // Any Exception from the call or the loops is caught and printed here, so the caller still
        // goes on to the activity statistics and cleanup.
        try
        {
            Map<String, Map<String, Object>> stats = c.getProcessInstrumentationStatisticsForApp(module, version, flowName, isPrTypeOverwriteRequired);
            for (String pName : stats.keySet())
            {
                Map<String, Object> statistics = stats.get(pName);
                System.out.println("========Process Statistics Start=============");
                for (String statisticName : statistics.keySet())
                {
                    // The statistic name is upper-cased with the default locale; for example a key
                    // "count" with value 5 prints as "COUNT: 5". Entry order follows whatever map
                    // the client returned.
                    System.out.println(statisticName.toUpperCase() + ": " + statistics.get(statisticName));
                }
                System.out.println("========Process Statistics End=============");
            }
        } catch (Exception ce) {
            ce.printStackTrace();
        }
    }
    
    /**
     * Same layout as the process statistics, but flowName is the process name the user typed, and
     * the banners say Activity. Errors are likewise caught and printed rather than passed up.
     */
    private static void printActivityStatistics(Client c, String module, String version, String flowName) throws ClientException
    {
        boolean isPrTypeOverwriteRequired = false;
        
        try
        {
            Map<String, Map<String, Object>> stats = c.getActivityInstrumentationStatisticsForApp(module, version, flowName, isPrTypeOverwriteRequired);
            for (String pName : stats.keySet())
            {
                Map<String, Object> statistics = stats.get(pName);
                System.out.println("========Activity Statistics Start=============");
                for (String statisticName : statistics.keySet())
                {
                    System.out.println(statisticName.toUpperCase() + ": " + statistics.get(statisticName));
                }
                System.out.println("========Activity Statistics End=============");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Reads an application name and version, one line each, and prints the matching state.
     */
    private static void promptApplicationState(Client c) throws ClientException
    {
        Scanner in = new Scanner(System.in);
        System.out.print("Application name: ");
        String name = in.nextLine();
        System.out.print("Version: ");
        String version = in.nextLine();
        printApplicationState(c, name, version);
    }
    
    /**
     * name, version, state and configState are always printed, even when missing, which shows as
     * "null". The details, endpoints, modules and components sections appear only when their key
     * exists. The casts require details to be a String[] and the other three to be collections of
     * maps; any other type throws ClassCastException to the caller.
     */
    private static void printApplicationState(Client c, String appName, String appVersion) throws ClientException
    {
        final Map<String, Object> apps = c.getApplicationState(appName, appVersion);
        System.out.println(" name: " + apps.get("name"));
        System.out.println(" version: " + apps.get("version"));
        System.out.println(" state: " + apps.get("state"));
        if (apps.containsKey("details"))
        {
            System.out.println(" details: ");
            // Unlike printAppNodeState and the library printers, which print details as one
            // object, application details are cast to a String array and printed one entry per
            // line.
            String[] details = (String[])apps.get("details");
            for (String detail : details) System.out.println("  " + detail);
        }
        System.out.println(" configState: " + apps.get("configState"));
        if (apps.containsKey("endpoints"))
        {
            System.out.println(" endpoints:");
            // Each endpoint is a raw Map read by the keys name, type, url and the optional
            // properties.
            Collection<Map> endpoints = (Collection<Map>)apps.get("endpoints");
            for (Map endpoint : endpoints)
            {
                System.out.println("  " +endpoint.get("name"));
                System.out.println("   type: " + endpoint.get("type"));
                System.out.println("   url : " + endpoint.get("url"));
                if (endpoint.containsKey("properties"))
                {
                    System.out.println("   properties:");
                    Map properties = (Map)endpoint.get("properties");
                    for (Object o : properties.entrySet())
                    {
                        Map.Entry entry = (Map.Entry)o;
                        // Both key and value are cast to String, so a non-String property value
                        // throws ClassCastException instead of printing.
                        System.out.println("    " + (String)entry.getKey() + "=" + (String)entry.getValue());
                    }
                    // The blank line follows only endpoints that have properties, separating them
                    // from the next endpoint.
                    System.out.println();
                }
            }
        }
        if (apps.containsKey("modules"))
        {
            // Each module map's name, version and state are cast to String before printing.
            Collection<Map> modules = (Collection<Map>)apps.get("modules");
            System.out.println(" modules:");
            for (Map module : modules)
            {
                System.out.println("   name: " + (String)module.get("name"));
                System.out.println("   version: " + (String)module.get("version"));
                System.out.println("   state: " + (String)module.get("state"));
            }
        }
        
        if (apps.containsKey("components"))
        {
            Collection<Map> components = (Collection<Map>)apps.get("components");
            System.out.println(" components:");
            for (Map component : components)
            {
                System.out.println("   name: " + component.get("name"));
                System.out.println("   state: " + component.get("state"));
                // This header prints for every component, so a component with no
                // unresolvedDependencies key shows an empty list under it.
                System.out.println("   unresolved dependencies: ");
                if (component.containsKey("unresolvedDependencies"))
                {
                    Collection<String> deps = (Collection<String>)component.get("unresolvedDependencies");
                    for (String dep : deps)
                    {
                        System.out.println("     " + dep);
                    }
                }
            }
        }
    }
    
    /**
     * Reads name, version and category. A blank or whitespace-only category becomes "apps", the
     * same literal that stopAndStart and updateApp pass. The client returns messages, which are
     * printed one per line, each indented by a space.
     */
    private static void previewStop(Client c) throws ClientException
    {
        Scanner in = new Scanner(System.in);
        System.out.print("Name: ");
        String name = in.nextLine();
        System.out.print("Version: ");
        String version = in.nextLine();
        System.out.print("Category [apps]: ");
        String category = in.nextLine();
        if (category == null || "".equals(category.trim())) category = "apps";
        Collection<String> msgs = c.previewStop(category, name, version);
        System.out.println("Result:");
        for (String msg : msgs)
        {
            System.out.print(" ");
            System.out.println(msg);
        }
    }
    
    /**
     * Reads a name pattern and prints every matching application with the same sections and casts
     * as printApplicationState. Modules are written as print/println pairs with deeper
     * indentation, and a blank line follows each application. An empty list prints "None found".
     */
    private static void printApplicationStates(Client c) throws ClientException
    {
        Scanner in = new Scanner(System.in);
        System.out.print("Application name pattern: ");
        String namePattern = in.nextLine();
        List<Map<String, Object>> apps = c.getApplicationStates(namePattern);
        // This empty check is the only place in the file that reports an empty result.
        // printLibraryStates prints nothing when none match.
        if (!apps.isEmpty())
        {
            for (Map<String, Object> app : apps)
            {
                System.out.println(" name: " + app.get("name"));
                System.out.println(" version: " + app.get("version"));
                System.out.println(" state: " + app.get("state"));
                if (app.containsKey("details"))
                {
                    System.out.println(" details: ");
                    String[] details = (String[])app.get("details");
                    // Same String[] cast as in printApplicationState; a different details type
                    // throws ClassCastException, which main catches.
                    for (String detail : details) System.out.println("  " + detail);
                }
                System.out.println(" configState: " + app.get("configState"));
                if (app.containsKey("endpoints"))
                {
                    System.out.println(" endpoints:");
                    Collection<Map> endpoints = (Collection<Map>)app.get("endpoints");
                    for (Map endpoint : endpoints)
                    {
                        System.out.println("  " +endpoint.get("name"));
                        System.out.println("   type: " + endpoint.get("type"));
                        System.out.println("   url : " + endpoint.get("url"));
                        if (endpoint.containsKey("properties"))
                        {
                            System.out.println("   properties:");
                            Map properties = (Map)endpoint.get("properties");
                            for (Object o : properties.entrySet())
                            {
                                Map.Entry entry = (Map.Entry)o;
                                System.out.println("    " + (String)entry.getKey() + "=" + (String)entry.getValue());
                            }
                            System.out.println();
                        }
                    }
                }
                
                if (app.containsKey("modules"))
                {
                    System.out.println(" modules: ");
                    Collection<Map> modules = (Collection<Map>)app.get("modules");
                    for (Map module : modules)
                    {
                        System.out.print("    name: ");
                        System.out.println((String)module.get("name"));
                        System.out.print("    version: ");
                        System.out.println((String)module.get("version"));
                        System.out.print("    state: ");
                        System.out.println((String)module.get("state"));
                    }
                }
                if (app.containsKey("components"))
                {
                    Collection<Map> components = (Collection<Map>)app.get("components");
                    System.out.println(" components:");
                    for (Map component : components)
                    {
                        System.out.println("    name: " + component.get("name"));
                        System.out.println("    state: " + component.get("state"));
                        System.out.println("    unresolved dependencies: ");
                        // A component without this key still gets the header above, followed by no
                        // entries.
                        if (component.containsKey("unresolvedDependencies"))
                        {
                            Collection<String> deps = (Collection<String>)component.get("unresolvedDependencies");
                            for (String dep : deps)
                            {
                                System.out.println("      " + dep);
                            }
                        }
                    }
                }
                
                // Separates consecutive applications in the listing.
                System.out.println();
            }
        }
        else System.out.println("None found");
    }
    
    /**
     * Reads a library name and version and prints one state map. details is printed as a single
     * object, with "none" when the key is absent.
     */
    private static void printLibraryState(Client c) throws ClientException
    {
        Scanner in = new Scanner(System.in);
        System.out.print("Library name: ");
        String name = in.nextLine();
        System.out.print("Version: ");
        String version = in.nextLine();
        
        final Map<String, Object> libState = c.getLibraryState(name, version);
        System.out.println(" name: " + libState.get("name"));
        System.out.println(" version: " + libState.get("version"));
        System.out.println(" state: " + libState.get("state"));
        System.out.println(" details: " + (libState.containsKey("details") ? libState.get("details") : "none"));
    }
    
    /**
     * Prints each library matching the typed pattern, followed by a blank line. If the client
     * returns an empty collection, nothing is printed at all.
     */
    private static void printLibraryStates(Client c) throws ClientException
    {
        Scanner in = new Scanner(System.in);
        System.out.print("Library name pattern: ");
        String name = in.nextLine();
        
        Collection<Map<String, Object>> libs = c.getLibraryStates(name);
        for (Map<String, Object> lib : libs)
        {
            System.out.println(" name: " + lib.get("name"));
            System.out.println(" version: " + lib.get("version"));
            System.out.println(" state: " + lib.get("state"));
            System.out.println(" details: " + (lib.containsKey("details") ? lib.get("details") : "none"));
            System.out.println();
        }
    }
    
    /**
     * Reads a bundle name and version and passes them to the client. Nothing is printed on
     * success, so only a thrown ClientException shows a result.
     */
    private static void updateBundle(Client c) throws ClientException
    {
        Scanner in = new Scanner(System.in);
        System.out.print("Bundle name: ");
        String name = in.nextLine();
        System.out.print("Bundle version: ");
        String version = in.nextLine();
        
        c.updateBundle(name, version);
    }
    
    /**
     * Takes three state snapshots, before pausing, after pause and after resume, so the effect of
     * each call can be compared. If pause throws, resume is never attempted and the exception
     * propagates to the caller.
     */
    private static void pauseAndResume(Client c) throws ClientException
    {
        Scanner in = new Scanner(System.in);
        System.out.print("Name: ");
        String name = in.nextLine();
        System.out.print("Version: ");
        String version = in.nextLine();
        printApplicationState(c, name, version);
        System.out.println();
        System.out.println("Pausing");
        c.pause(name, version);
        printApplicationState(c, name, version);
        System.out.println();
        System.out.println("Resuming");
        c.resume(name, version);
        printApplicationState(c, name, version);
    }
    
    /**
     * Same three-snapshot pattern as pauseAndResume, using rejectnew and then acceptnew. A failure
     * in rejectnew skips acceptnew.
     */
    private static void rejectAndAcceptNewJobs(Client c) throws ClientException
    {
        Scanner in = new Scanner(System.in);
        System.out.print("Name: ");
        String name = in.nextLine();
        System.out.print("Version: ");
        String version = in.nextLine();
        printApplicationState(c, name, version);
        System.out.println();
        System.out.println("Reject new jobs");
        c.rejectnew(name, version);
        printApplicationState(c, name, version);
        System.out.println();
        System.out.println("Accept new jobs");
        c.acceptnew(name, version);
        printApplicationState(c, name, version);
    }
    
    /**
     * Same three-snapshot pattern, stopping and then starting the application under the fixed
     * category "apps". If stop throws, start is not attempted and the application keeps whatever
     * state stop left it in.
     */
    private static void stopAndStart(Client c) throws ClientException
    {
        Scanner in = new Scanner(System.in);
        System.out.print("Name: ");
        String name = in.nextLine();
        System.out.print("Version: ");
        String version = in.nextLine();
        printApplicationState(c, name, version);
        System.out.println();
        System.out.println("Stopping");
        c.stop("apps", name, version);
        printApplicationState(c, name, version);
        System.out.println();
        System.out.println("Starting");
        c.start("apps", name, version);
        printApplicationState(c, name, version);
    }
    
    /**
     * Takes one snapshot before and one after calling update with category "apps". A failing
     * update throws before the second snapshot is printed.
     */
    private static void updateApp(Client c) throws ClientException
    {
        Scanner in = new Scanner(System.in);
        System.out.print("Name: ");
        String name = in.nextLine();
        System.out.print("Version: ");
        String version = in.nextLine();
        printApplicationState(c, name, version);
        System.out.println();
        System.out.println("Updating");
        c.update("apps", name, version);
        printApplicationState(c, name, version);
    }
}
