package com.tibco.bw.sharedresource.as400.tools;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400JDBCDriver;
import com.ibm.as400.access.AS400Message;
import com.ibm.as400.access.CommandCall;
import com.ibm.as400.access.Job;
import com.ibm.as400.access.SecureAS400;
import com.tibco.bw.sharedresource.as400.design.Logger;

import java.beans.PropertyVetoException;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

/**
 * This class <code>AS400ConnectionUtil</code> will have two flavors of methods. <br>
 * those are regular non-SSL and SSL
 *
 */

public class AS400ConnectionUtil {
    /**
     * @param p_Server
     * @param p_UID
     * @param p_Pwd
     * @return
     */
    private AS400 createConnection(String p_Server, String p_UID, String p_Pwd) {

        // Builds the plain, non-SSL system object; no host is contacted until a service is
        // connected.
        AS400 m_AS400Conn = new AS400(p_Server, p_UID, p_Pwd);
        return m_AS400Conn;
    }

    /**
     * @param p_Server
     * @param p_UID
     * @param p_Pwd
     * @param p_CAFile
     * @param p_CAPwd
     * @return
     */
    private AS400 createConnection(String p_Server, String p_UID, String p_Pwd, String p_CAFile, String p_CAPwd) {

        AS400 m_AS400Conn = null;
        // Create a secure AS400 object

        AS400.clearPasswordCache();
        System.setProperty("jsse.enableCBCProtection", "false");
        // The trust store goes through JVM-wide system properties, so they are set before the
        // SecureAS400 object is built and apply to the whole process.
        System.setProperty("javax.net.ssl.trustStore", p_CAFile);
        System.setProperty("javax.net.ssl.trustStorePassword", p_CAPwd);

        m_AS400Conn = new SecureAS400(p_Server, p_UID, p_Pwd);

        return m_AS400Conn;
    }

    /**
     * @param p_Server
     * @param p_UID
     * @param p_Pwd
     * @param p_CAFile
     * @param p_CAPwd
     * @param isSSL
     * @return
     * @throws Exception
     */
    public AS400 createConnection(final String p_Server, final String p_UID, final String p_Pwd,
                    final String p_CAFile, final String p_CAPwd, boolean isSSL) throws Exception {

        AS400 m_AS400Conn = null;

        // The CA file and CA password are used only when isSSL is true.
        if (!isSSL) {
            m_AS400Conn = createConnection(p_Server, p_UID, p_Pwd);
        } else {
            m_AS400Conn = createConnection(p_Server, p_UID, p_Pwd, p_CAFile, p_CAPwd);
        }

        try {
            // Turns off toolbox sign-on dialogs so bad credentials raise an exception instead of a
            // prompt; a veto is only printed and the connection still proceeds.
            m_AS400Conn.setGuiAvailable(false);
        } catch (PropertyVetoException e1) {
            e1.printStackTrace();
        }

        // Both services are connected at once, so a bad host or bad credentials fail here rather
        // than at the first JDBC or command call.
        try {
            m_AS400Conn.connectService(AS400.COMMAND);
            m_AS400Conn.connectService(AS400.DATABASE);
        } catch (Exception e) {
            m_AS400Conn.disconnectAllServices();
            throw e;
        }

        return m_AS400Conn;
    }

    /**
     * Create a JDBC connection given a AS400 system connection.
     *
     * @param as400conn The AS400 system connection.
     * @param m_LibList The library list to use for the connection.
     * @return A JDBC connection object.
     * @throws Exception
     */
    public Connection createAS400JDBCConnection(AS400 as400conn, String[] m_LibList)
                    throws Exception {
        // Now create a JDBC connection.
        AS400JDBCDriver l_JDBCDrvr = new AS400JDBCDriver();
        Properties l_JDBCProps = new Properties();
        StringBuffer l_LibraryList = new StringBuffer();
        // Builds a comma list with no trailing comma, e.g. {" A ", "B"} gives "A,B"; a null or
        // empty array gives "".
        for (int i = 0; m_LibList != null && i < m_LibList.length; i++) {
            l_LibraryList.append(m_LibList[i].trim());
            l_LibraryList.append(i < (m_LibList.length - 1) ? "," : "");
        }
        // Set up our connection properties.
        l_JDBCProps.setProperty("libraries", l_LibraryList.toString());
        // System naming uses "/" as the library separator and resolves unqualified names through
        // the library list; translate binary makes the driver return binary columns as text.
        l_JDBCProps.setProperty("naming", "system");
        l_JDBCProps.setProperty("translate binary", "true");
        Connection m_AS400JDBCConn = l_JDBCDrvr.connect(as400conn, l_JDBCProps, null);
        return m_AS400JDBCConn;
    }

    /**
     * @param as400Conn
     * @param libraries
     * @return
     * @throws Exception
     */
    public List<String> getLibraries(AS400 as400Conn, String[] libraries) throws Exception {
        // The array only sets the connection's library list; the result is every schema the
        // metadata reports, not a filtered list.
        Connection m_AS400JDBCConn = createAS400JDBCConnection(as400Conn, libraries);
        DatabaseMetaData l_DBMeta = null;
        ResultSet l_Res = null;
        List<String> list = new ArrayList<String>();
        try {
            l_DBMeta = m_AS400JDBCConn.getMetaData();
            l_Res = l_DBMeta.getSchemas();
            if (l_Res != null) {
                while (l_Res.next()) {
                    String string = l_Res.getString("TABLE_SCHEM");
                    list.add(string);
                }
            }

        } catch (Exception x) {
            x.printStackTrace();
            // Callers get only the message text of the original exception.
            throw new Exception(x.getMessage());
        } finally {
            try {
                if (l_Res != null) {
                    l_Res.close();
                }
                l_Res = null;
                m_AS400JDBCConn.close();
                m_AS400JDBCConn = null;
                l_DBMeta = null;
            } catch (Exception x) {
                // Failures while closing are ignored
            }
        }
        return list;
    }

    public String[] getSystemLibraryList(AS400 m_AS400Conn) throws Exception {
        CommandCall cmdCall = new CommandCall(m_AS400Conn);
        Job serverJob = cmdCall.getServerJob();
        // Without a server job an empty array is returned instead of null.
        if (serverJob != null) {
            return serverJob.getSystemLibraryList();
        } else {
            return new String[0];
        }

    }

    /**
     * Verify that the specified library exists and is reachable.
     *
     * @param m_AS400Conn The AS400 system connection.
     * @param libraryName The library to check.
     * @throws Exception
     */
    public void checkLibrary(AS400 m_AS400Conn, String libraryName) throws Exception {
        String p_Lib = "*LIBL";
        String p_Type = "*LIB";

        // For "MYLIB" this runs "CHKOBJ OBJ(*LIBL/MYLIB) OBJTYPE(*LIB) "; libraryName must not be
        // null.
        StringBuffer l_Cmd =
                        new StringBuffer("CHKOBJ OBJ(" + p_Lib.trim() + "/" + libraryName.trim() + ") OBJTYPE("
                                        + p_Type.trim() + ") ");
        CommandCall cmdCall = new CommandCall(m_AS400Conn);
        Vector<String> errors = null;
        // run returns false when the command fails; its messages are logged and a generic
        // exception is thrown.
        if (!cmdCall.run(l_Cmd.toString())) {
            errors = this.getCommandCallErrors(cmdCall);
            Logger.getInstance().error(errors.toString());
            throw new Exception("Cannot locate or invalid work library list specified.");
        }
    }

    /**
     * Get a list of potential error messages from a command call object.
     * 
     * @param cmdCall The command call object to process.
     * @return A list of error messages.
     */
    private Vector<String> getCommandCallErrors(final CommandCall cmdCall) {
        Vector<String> errors = new Vector<String>();
        AS400Message[] l_Msgs = cmdCall.getMessageList();
        for (int i = 0; i < l_Msgs.length; i++) {
            // Each entry reads "ID: text".
            errors.addElement(l_Msgs[i].getID() + ": " + l_Msgs[i].getText());
        }
        return errors;
    }
}
