package com.tibco.bw.palette.jdbc.runtime.activator;

import java.lang.management.ManagementFactory;
import java.lang.management.RuntimeMXBean;
import java.util.List;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

/**
 * This class initializes the bundle context and boolean for dynamic validation switch e.g. <code>isValidationOff</code>.
 */
public class JDBCRunTimeActivator implements BundleActivator {
	
	/**
	 * Null until the framework calls start and null again after stop, so callers of
	 * getBundleContext must handle null.
	 */
	private static BundleContext m_bundleContext = null;

	/**
	 * The constant indicating the schema namespace name
	 */
	public static final String schemaNamespace = "http://www.w3.org/2001/XMLSchema-instance"; //$NON-NLS-1$

	/**
	 * The constant indicating the xsi prefix name
	 */
	public static final String xsiPrefix = "xsi"; //$NON-NLS-1$

	/**
	 * The constant schemaNamspace to indicate nil type
	 */
	public static final String nilSuffix = "nil"; //$NON-NLS-1$

	/**
	 *  The value of the nil attribute
	 */
	public static final String nilvalue = "true"; //$NON-NLS-1$

	/**
	 *  The name of the untyped element
	 */
	public static final String untypedElement = "untyped"; //$NON-NLS-1$

	/**
	 * The constant used to remove the input validation 
	 */
	private static final String IN_VALIDATION = "-Dbw.application.activity.validateInput=false";
	
	/**
	 * The constant used to remove the output validation 
	 */
	private static final String OUT_VALIDATION = "-Dbw.application.activity.validateOutput=false";
	
	/**
	 * The constant used to remove the setting up of the query timeout 
	 */
	private static final String IS_SET_QUERY_TIMEOUT = "-Dbw.application.activity.jdbc.setquerytimeout=false";

	/**
	 * The variable that holds vm arguments 
	 */
	private static List<String> vmArgs; 
	
	/**
	 * The boolean flag that holds the information whether vm arguments to turn off validation are found or not.
	 */
	private static boolean isValidationOff =  false;
	
	/**
	 * The boolean flag that holds the information whether vm arguments to whether query timeout 
	 * should be set or not
	 */
	private static boolean setQueryTimeout = true;

	static {
        // Runs once, when the class loads, and reads the JVM's input arguments. Arguments that
        // change later are not seen. Matching is exact and case-sensitive, so
        // "-Dbw.application.activity.validateInput=FALSE" or added spaces leave the defaults in
        // place.
        RuntimeMXBean runtimeMxBean = ManagementFactory.getRuntimeMXBean();  
        vmArgs = runtimeMxBean.getInputArguments();
		for (String inoutVal : vmArgs) {
			// Either flag alone sets the one shared flag. Turning off only input validation
			// therefore also reports output validation as off, and the reverse.
			if (inoutVal.equals(IN_VALIDATION) || inoutVal.equals(OUT_VALIDATION)) {
				isValidationOff = true;
			}
			// Only the exact "=false" form disables the query timeout. Any other value, or no such
			// argument, leaves setQueryTimeout true.
			if (inoutVal.equals(IS_SET_QUERY_TIMEOUT)) {
				setQueryTimeout = false;
			}
		}
	}
	
	
	/**
	 * The constant used to initialize as well as store the value of the Teradata DB 
	 */
	public static final String TERADATA_URL = "jdbc:teradata:"; //$NON-NLS-1$

	/**
	 * The constant used to initialize as well as store the value of the prepared statement used in the AS400 db
	 */
	public static final String AS400_PREPARED_STMNT = "com.ibm.as400.access.AS400JDBCPreparedStatement"; //$NON-NLS-1$

	/*
	 * (non-Javadoc)
	 * @see org.osgi.framework.BundleActivator#start(org.osgi.framework.BundleContext)
	 */
	public void start(BundleContext context) throws Exception {
		// Kept in a static field so getBundleContext can serve callers that hold no activator
		// instance.
		m_bundleContext = context;		
		
	}

	/*
	 * (non-Javadoc)
	 * @see org.osgi.framework.BundleActivator#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(BundleContext arg0) throws Exception {
		m_bundleContext = null;
	}

	/**
	 * The method gives the sense about the bundle context.
	 * @return returns the bundle context of this bundle
	 */
	public static BundleContext getBundleContext() {
		return m_bundleContext;
	}
	
	/**
	 * This method indicates whether the input validation and the output validation is turned off or not.
	 * @return <code>isValidationOff</code> which represents whether the input validation and the output validation is turned off or not.
	 */
	public static boolean isValidationOff() {
		return isValidationOff;
	}
	
	/**
	 * This method indicates whether the query timeout should be set or not
	 * @return <code>setQueryTimeout</code> which represents whether the query timeout should be set or not
	 */
	public static boolean isSetQueryTimeout() {
		return setQueryTimeout;
	}

}
