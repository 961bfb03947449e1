/*
 * Checks that a JDBC driver loaded from the preference-configured drivers folder can connect, and
 * then uses that connection setup to sync an ER model against a cross-reference database schema.
 * Each file in that folder goes on the classpath of a URLClassLoader, which is kept in the static
 * urlCl field so that synchSchema can reuse it once do_testConnection succeeds. Both public entry
 * points save the thread's context class loader and restore it in a finally block, because
 * do_testConnection replaces it. synchSchema registers a temporary datasource with
 * ConnectionManager, picks a store by database type, loads its schema and opens a diff dialog.
 */
package com.tibco.bw.sharedresource.smartmapper.design.details;

import com.tibco.bw.palette.smartmapper.common.fw.jdbc.ConnectionManager;
import com.tibco.bw.palette.smartmapper.common.xref.schema.XRefSchema;
import com.tibco.bw.palette.smartmapper.common.xref.store.XRefStoreJdbc;
import com.tibco.bw.palette.smartmapper.common.xref.store.XRefStoreJdbcFactory;
import com.tibco.bw.palette.smartmapper.common.xref.store.XRefStoreMySql;
import com.tibco.bw.palette.smartmapper.common.xref.store.XRefStoreOracle;
import com.tibco.bw.palette.smartmapper.common.xref.store.XRefStoreSqlServer;
import com.tibco.bw.sharedresource.smartmapper.design.SmartmapperUIPlugin;
import com.tibco.bw.sharedresource.smartmapper.design.block.ApplicationsDetailBlock;
import com.tibco.bw.sharedresource.smartmapper.design.utils.ERModelSchemaUtil;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.ERModel;
import com.tibco.xpd.resources.WorkingCopy;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;
import java.util.StringTokenizer;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Shell;

public class JDBCService_ConnectionTester
{
    public static final String PREF_JDBC_DRIVER = "tibco.preference.bw.palettes.jdbc.driverfolder"; //$NON-NLS-1$

    private String driverClassName = null;
    private String user = null;
    private String password = null;
    private String url = null;
    /**
     * Stays 0 when the constructor's string is not a valid integer: "30" gives 30, while "abc" or
     * null throw NumberFormatException, which is ignored.
     */
    private int loginTimeout = 0;

    public JDBCService_ConnectionTester(String driverClassName, String user, String password, String url,
            String loginTimeout)
    {
        this.driverClassName = driverClassName;
        this.user = user;
        this.password = password;
        this.url = url;
        try
        {
            this.loginTimeout = Integer.parseInt(loginTimeout);
        }
        catch (NumberFormatException ignore)
        {
        }
    }

    /**
     * Returns true or throws, because do_testConnection has no path that returns false.
     */
    public boolean testConnection() throws Exception
    {
        ClassLoader originalCL = Thread.currentThread().getContextClassLoader();
        try
        {
            // The original loader becomes the parent of the driver loader, so plugin classes stay
            // visible to the driver.
            ClassLoader cl = originalCL;
            return do_testConnection(cl);
        }
        finally
        {
            Thread.currentThread().setContextClassLoader(originalCL);
        }
    }

    /**
     * Builds the driver loader, instantiates the driver directly instead of registering it with
     * DriverManager, opens one connection to prove the URL and credentials work, and closes it
     * again.
     */
    protected boolean do_testConnection(ClassLoader cl) throws Exception
    {
        Connection conn = null;
        try
        {
            String driverPath = getDriversFolder();
            File driverFolder = new File(driverPath);
            // isDirectory is also false for a path that does not exist, so a missing folder gets
            // the same message.
            if (!driverFolder.isDirectory())
                throw new Exception("Please specify the drivers folder location correctly"); //$NON-NLS-1$
            // Every entry is added, not only jars; with a.jar and b.jar this yields
            // "/d/a.jar:/d/b.jar:" on Unix, and the trailing separator is dropped when the string
            // is split.
            File[] jarlarr = driverFolder.listFiles();
            StringBuffer jarlistbuffer = new StringBuffer();
            for (int x = 0; x < jarlarr.length; x++)
            {
                jarlistbuffer.append(jarlarr[x].getAbsolutePath());
                jarlistbuffer.append(File.pathSeparatorChar);
            }
            // Overwrites the shared static loader on each call, so synchSchema picks up the loader
            // from its own preceding test.
            urlCl = URLClassLoader.newInstance(this.toUrls(jarlistbuffer.toString()), cl);
            // Left in place on purpose; the public callers restore the original loader in their
            // finally blocks.
            Thread.currentThread().setContextClassLoader(urlCl);
            // force load of these classes as they should be loaded before the
            // actual driver class
            try
            {
                urlCl.loadClass("com.merant.datadirect.jdbc.extensions.ExtEmbeddedConnection"); //$NON-NLS-1$
            }
            catch (Exception ignore)
            {
            }
            Class driverClass;
            try
            {
                driverClass = urlCl.loadClass(this.driverClassName);
            }
            catch (Exception e)
            {
                throw new Exception("Unable to Load class: " + this.driverClassName //$NON-NLS-1$
                        + " Please check if driver path is set correctly in preferences"); //$NON-NLS-1$
            }
            // Needs a public no-argument constructor, and a class that is not a java.sql.Driver
            // fails here with ClassCastException.
            Driver driver = (Driver) driverClass.newInstance();
            // Sets the JVM-wide DriverManager timeout in seconds, which drivers may consult when
            // connecting.
            DriverManager.setLoginTimeout(this.loginTimeout);
            // Checked before connecting so that a mismatched URL gives a clear message rather than
            // a null connection from connect.
            if (!driver.acceptsURL(this.url))
                throw new Exception("Invalid URL:[" + this.url + "] specified for selected driver:" //$NON-NLS-1$ //$NON-NLS-2$
                        + driverClassName);
            Properties conProps = new Properties();
            // Properties is a Hashtable, so a null user or password throws NullPointerException
            // here.
            conProps.put("user", this.user); //$NON-NLS-1$
            conProps.put("password", this.password); //$NON-NLS-1$
            try
            {
                // The finally block closes this connection before the true result reaches the
                // caller.
                conn = driver.connect(this.url, conProps);
                return true;
            }
            catch (Exception e)
            {
                throw e;
            }
        }
        finally
        {
            // Errors from close are swallowed so that a successful connection is still reported as
            // success.
            if (conn != null)
                try
                {
                    conn.close();
                }
                catch (SQLException e2)
                {
                }
        }

    }

    // drivers class loader, reused for schema sync
    static volatile ClassLoader urlCl = null;

    public void synchSchema(ERModel model, Object databaseType, Shell shell, WorkingCopy workingCopy,
            ApplicationsDetailBlock mainBlock)
    {
        ClassLoader originalCL = Thread.currentThread().getContextClassLoader();
        try
        {
            ClassLoader cl = originalCL;
            try
            {
                // Run only for its side effects: it validates connectivity and sets urlCl, and a
                // failure stops the sync after showing an error dialog.
                do_testConnection(cl);
            }
            catch (Throwable e)
            {
                ErrorDialog.openError(shell, "Occur error", null, new Status( //$NON-NLS-1$
                        IStatus.ERROR, "com.tibco.bw.sharedresource.smartmapper.design", //$NON-NLS-1$
                        "fail to connect to database", e)); //$NON-NLS-1$
                return;
            }

            // ConnectionManager and the stores need to find driver classes through the context
            // loader.
            Thread.currentThread().setContextClassLoader(urlCl);
            XRefStoreJdbc xRefStoreJdbc = null;
            XRefSchema xRefSchema = null;
            XRefSchema erModelSchema;
            try
            {
                // init connection
                ConnectionManager.addDatasource("__tempdatasource__", driverClassName, url, user, //$NON-NLS-1$
                        password, loginTimeout);
                // find built in XRefStore type
                if ("MySQL".equals(databaseType)) //$NON-NLS-1$
                {
                    // All three store types use the same temporary datasource name registered just
                    // above.
                    xRefStoreJdbc = new XRefStoreMySql("__tempdatasource__"); //$NON-NLS-1$
                }
                else if ("Oracle".equals(databaseType)) //$NON-NLS-1$
                {
                    xRefStoreJdbc = new XRefStoreOracle("__tempdatasource__"); //$NON-NLS-1$
                }
                else if ("SQLServer".equals(databaseType)) //$NON-NLS-1$
                {
                    xRefStoreJdbc = new XRefStoreSqlServer("__tempdatasource__"); //$NON-NLS-1$
                }
                else
                {
                    // Any other value, including null, releases the datasource just registered
                    // before returning.
                    ConnectionManager.close();
                    ErrorDialog.openError(shell, "Occur error", null, new Status( //$NON-NLS-1$
                            IStatus.ERROR, "com.tibco.bw.sharedresource.smartmapper.design", //$NON-NLS-1$
                            "invalid database type", null)); //$NON-NLS-1$
                    return;
                }
                // load schema
                xRefSchema = xRefStoreJdbc.loadSchema();

                // new service for update schema
                if (!xRefStoreJdbc.versionsDiffer())
                {
                    // When versionsDiffer is true the loaded store is kept, and the dialog
                    // receives whichever store is left here.
                    xRefStoreJdbc = (XRefStoreJdbc) XRefStoreJdbcFactory.createNewService(xRefStoreJdbc);
                }

                // ER model
                erModelSchema = ERModelSchemaUtil.createSchema(model);
            }
            catch (Throwable e)
            {
                // init error close
                ConnectionManager.close();
                // Setup failures close the datasource and show the cause, so the dialog never
                // opens with partial state.
                ErrorDialog.openError(shell, "Occur error", null, new Status( //$NON-NLS-1$
                        IStatus.ERROR, "com.tibco.bw.sharedresource.smartmapper.design", //$NON-NLS-1$
                        "fail to init connection.", e)); //$NON-NLS-1$
                return;
            }
            // diff
            try
            {
                // The dialog gets the database schema, the schema built from the ER model, and the
                // store that applies changes.
                JDBCService_SyncERModelDialog syncERModelDialog = new JDBCService_SyncERModelDialog(shell,
                        xRefSchema, erModelSchema, xRefStoreJdbc, model, workingCopy, mainBlock);
                syncERModelDialog.open();
            }
            finally
            {
                // The temporary datasource is closed once open returns, even if the dialog throws.
                ConnectionManager.close();
            }
        }
        finally
        {
            Thread.currentThread().setContextClassLoader(originalCL);
        }
    }

    /**
     * Throws when the plugin reports no folder, whether null or empty, so do_testConnection never
     * builds a File from a missing path.
     */
    public String getDriversFolder() throws Exception
    {
        String driverFolder = SmartmapperUIPlugin.getDriverDirectory();
        if ((driverFolder == null) || (driverFolder.isEmpty()))
            throw new Exception("JDBC Drivers not set under Preferences"); //$NON-NLS-1$
        return driverFolder;
    }

    private URL[] toUrls(String classpath)
    {
        URL[] urls = null;

        String jarlistarr[] = getJarListAsArray(classpath);
        urls = new URL[jarlistarr.length];
        for (int x = 0, iUrlCount = urls.length; x < iUrlCount; x++)
        {
            try
            {
                // An entry that fails conversion leaves a null element in the array and only
                // prints a stack trace.
                urls[x] = new File(jarlistarr[x]).toURL();
            }
            catch (MalformedURLException e)
            {
                e.printStackTrace();
            }
        }
        return urls;
    }

    public String[] getJarListAsArray(String jarlist)
    {
        if (jarlist != null)
        {
            // An empty drivers folder gives "", so there are no URLs and the loader only delegates
            // to its parent.
            if (jarlist.length() == 0)
                return new String[0];
            return parseString(jarlist, String.valueOf(File.pathSeparatorChar));

        }
        else
        {
            // toUrls never passes null, since the string it receives is always built from a
            // buffer.
            return null;
        }

    }

    protected String[] parseString(String s, String delimiter)
    {
        StringTokenizer st;
        // Each character of the delimiter counts as a separator and empty tokens are skipped, so
        // "a:b::" gives ["a", "b"].
        st = new StringTokenizer(s, delimiter);
        String list[] = new String[st.countTokens()];

        for (int i = 0; st.hasMoreTokens(); i++)
        {
            list[i] = st.nextToken();
        }

        return list;
    }
}
