/*
 * Entry point of the command-line tool. It sets the logback root logger to INFO, discovers every
 * ProductHandler through ServiceLoader into a map keyed by type, and parses the arguments into a
 * ConsoleCommand. It then picks a handler by product type and passes it the command and the -D
 * properties. After the handler returns, the process exits with the handler's exit code, or with 1
 * when no handler matches.
 */
package com.tibco.bw.thor.bootstrap;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.LoggerContext;

import com.tibco.bw.thor.bootstrap.command.util.CommandlineParser;
import com.tibco.bw.thor.bootstrap.command.util.ConsoleCommand;
import com.tibco.bw.thor.bootstrap.spi.ProductHandler;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.ServiceLoader;

import org.slf4j.LoggerFactory;

public class Main {

    /**
     * Filled by initProductHandlers and null until then, so that call must run before
     * setupProduct.
     */
    static Map<String, ProductHandler> producthandlers;
    
    public static void main(String[] args) {

        // The cast only works when logback is the SLF4J backend; otherwise it throws
        // ClassCastException.
        LoggerContext lc = (LoggerContext) LoggerFactory.getILoggerFactory();
        Logger rootLogger = lc.getLogger("ROOT");
        rootLogger.setAdditive(false);
        rootLogger.setLevel(Level.INFO);
       
        initProductHandlers();

        //Parse the command line arguments and associate it with the command.
        ConsoleCommand consoleCommand = CommandlineParser.parse(args);
        consoleCommand.getCommandParameters();
        Map<String,String> props = consoleCommand.getCommandProperties();
         
        //Identify the product type to which the action has to be directed.
        ProductHandler productHandler = setupProduct(props);
        
        // Null means no discovered handler has the chosen type, e.g. -Dproduct.type=bw6 with no
        // bw6 handler on the class path.
        if (productHandler == null) {
            System.err.println("No ProductHandler found. Misconfigured?");
            System.exit(1);
        }
        productHandler.handleCommand(consoleCommand, props);
        System.exit(productHandler.getExitCode());
    }

    private static ProductHandler setupProduct (Map<String, String> props) {
        // Lookup order is -Dproduct.type from the command line, then the JVM system property, then
        // the environment variable, then "thor".
        String productType = props.get("product.type");
        if (productType == null) {
        	productType = System.getProperty("product.type");
        }
        if (productType == null) {
        	productType = System.getenv("product.type");
        }
        if (productType == null) {
        	productType = "thor";
        }
        
        // Now find and setup product
        ProductHandler handler = producthandlers.get(productType);
        return handler;
    }
    
    private static void initProductHandlers() {
        // Providers come from META-INF/services entries visible to Main's class loader; two with
        // the same getType leave only the one iterated last.
        ServiceLoader<ProductHandler> producthandlersl = ServiceLoader
                .load(ProductHandler.class, Main.class.getClassLoader());
        producthandlers = new HashMap<>();
        for (Iterator<ProductHandler> it = producthandlersl.iterator(); it
                .hasNext();) {
            ProductHandler rh = it.next();
            producthandlers.put(rh.getType(), rh);
        }
    }
}
