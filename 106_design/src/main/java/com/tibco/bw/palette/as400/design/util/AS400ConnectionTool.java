/*
 * Wraps the AS400 access library for a design-time tool. It opens a plain or SSL host connection
 * with the command and database services attached, sets the job's library list, and builds a JDBC
 * connection on that same host object. The other methods take the host object, and where needed
 * the JDBC connection, and run CL commands through CommandCall. They read results either from
 * command messages or from outfiles. Object listings and field descriptions are written by DSPOBJD
 * or DSPFFD to a work-library file named after the server job number, queried over JDBC, then
 * deleted. A *LIBL library is resolved by probing each library with CHKOBJ.
 */
package com.tibco.bw.palette.as400.design.util;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400FileRecordDescription;
import com.ibm.as400.access.AS400JDBCDriver;
import com.ibm.as400.access.AS400Message;
import com.ibm.as400.access.BaseDataQueue;
import com.ibm.as400.access.CommandCall;
import com.ibm.as400.access.DataQueue;
import com.ibm.as400.access.IllegalObjectTypeException;
import com.ibm.as400.access.Job;
import com.ibm.as400.access.KeyedDataQueue;
import com.ibm.as400.access.QSYSObjectPathName;
import com.ibm.as400.access.Record;
import com.ibm.as400.access.RecordFormat;
import com.ibm.as400.access.SecureAS400;
import com.ibm.as400.access.SequentialFile;
import com.tibco.bw.palette.as400.design.Messages;
import com.tibco.bw.palette.as400.design.as400data.AS400ObjectData;
import com.tibco.bw.palette.as400.design.schema.SMetaAttribute;
import com.tibco.bw.palette.as400.design.schema.SMetaClass;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

/**
 * AS400原生态连接工具
 *
 * <br>File Name:   AS400ConnectionTool.java
 */
public class AS400ConnectionTool implements Content {
    /**
     * Has no fields; every method works only on the connections and values passed in.
     */
    public AS400ConnectionTool() {
    }

    /**
     * 拼写AS400连接
     *
     * @param server   IP地址
     * @param username UserName
     * @param password Password
     * @return
     */
    private AS400 createConnection(String server, String username, String password) {
        // Builds the host object only; no service is connected here, the public overload does
        // that.
        AS400 m_AS400Conn = new AS400(server, username, password);
        return m_AS400Conn;
    }

    /**
     * 拼写AS400连接
     *
     * @param server     IP地址
     * @param username   UserName
     * @param password   Password
     * @param CAFile     CAFile
     * @param CAPassword CAPassword
     * @return
     */
    private AS400 createConnection(String server, String username, String password, String CAFile, String CAPassword) {
        AS400 m_AS400Conn = null;
        // The password cache is cleared before the SSL object is built, so a cached credential is
        // not reused for it.
        AS400.clearPasswordCache();
        System.setProperty("jsse.enableCBCProtection", "false");
        // These are JVM-wide system properties, so this trust store applies to every later SSL
        // socket in the process, not only this connection.
        System.setProperty("javax.net.ssl.trustStore", CAFile);
        System.setProperty("javax.net.ssl.trustStorePassword", CAPassword);
        m_AS400Conn = new SecureAS400(server, username, password);
        return m_AS400Conn;
    }

    /**
     * 根据参数拼写AS400连接
     *
     * @param server   IP地址
     * @param username UserName
     * @param password Password
     * @param CAFile   CAFile
     * @param CAPassword
     * @param isSSL
     * @return
     * @throws Exception
     */
    public AS400 createConnection(String server, String username, String password, String CAFile, String CAPassword, boolean isSSL) throws Exception {
        AS400 m_AS400Conn = null;
        if (!isSSL) {
            m_AS400Conn = createConnection(server, username, password);
        } else {
            // The SSL branch is refused with the SSL error message when no trust store file is
            // given or its password is empty, before any socket is opened.
            if (CAFile == null || CAPassword.length() == 0) {
                throw new Exception(Messages.SSL_ERROR_MESSAGE);
            }
            m_AS400Conn = createConnection(server, username, password, CAFile, CAPassword);
        }
        // GUI prompting is off, so a missing or wrong password surfaces as an exception instead of
        // a sign-on dialog.
        m_AS400Conn.setGuiAvailable(false);
        try {
            // The command service (for CommandCall) and the database service (for JDBC) are both
            // connected up front, so a bad host or credential fails here rather than in a later
            // call.
            m_AS400Conn.connectService(AS400.COMMAND);
            m_AS400Conn.connectService(AS400.DATABASE);
        } catch (Exception e) {
            // On any connect failure the services that did connect are dropped before the
            // exception is rethrown, so no half-open host object reaches the caller.
            m_AS400Conn.disconnectAllServices();
            throw e;
        }
        return m_AS400Conn;
    }

    /**
     * 更改AS400 Libraries
     *
     * @param as400conn
     * @param m_LibList
     * @throws Exception
     */
    public void changeLibraries(AS400 as400conn, String[] m_LibList) throws Exception {
        StringBuffer l_Command = null;
        // A null or empty list leaves the job's library list untouched and runs no command.
        if (m_LibList != null && m_LibList.length > 0) {
            l_Command = new StringBuffer("CHGLIBL LIBL(");
            for (int i = 0; i < m_LibList.length; i++) {
                l_Command.append(m_LibList[i]);
                // Names are space separated and the last one closes the parenthesis, e.g.
                // {"LIBA","LIBB"} gives CHGLIBL LIBL(LIBA LIBB).
                l_Command.append((i < m_LibList.length - 1) ? " " : ")");
            }
            // Any returned message means the command failed, and all messages are joined into the
            // thrown exception.
            Vector<String> errors = runCommand(as400conn, l_Command.toString());
            if (errors.size() > 0)
                throw new Exception(errors.toString());
        }
    }

    /**
     * 获取AS400JDBCConnection
     *
     * @param as400conn
     * @param m_LibList
     * @return
     * @throws Exception
     */
    public Connection createAS400JDBCConnection(AS400 as400conn, String[] m_LibList) throws Exception {
        // The job library list is changed first on the command server; the same names then go to
        // the JDBC driver as its libraries property.
        changeLibraries(as400conn, m_LibList);
        AS400JDBCDriver l_JDBCDrvr = new AS400JDBCDriver();
        Properties l_JDBCProps = new Properties();
        StringBuffer l_LibraryList = new StringBuffer();
        // Names are trimmed and comma joined, e.g. {" LIBA","LIBB "} gives "LIBA,LIBB"; a null
        // list gives an empty string.
        for (int i = 0; m_LibList != null && i < m_LibList.length; i++) {
            l_LibraryList.append(m_LibList[i].trim());
            l_LibraryList.append((i < m_LibList.length - 1) ? "," : "");
        }
        l_JDBCProps.setProperty("libraries", l_LibraryList.toString());
        // System naming lets the driver accept LIB/FILE qualified names, which the outfile queries
        // in this class rely on.
        l_JDBCProps.setProperty("naming", "system");
        l_JDBCProps.setProperty("translate binary", "true");//转换二进制数据
        // The JDBC connection is opened on the existing host object, reusing its sign-on instead
        // of a URL.
        Connection m_AS400JDBCConn = l_JDBCDrvr.connect(as400conn, l_JDBCProps, null);
        return m_AS400JDBCConn;
    }

    /**
     * 把LIB添加到AS400 LIBL
     *
     * @param as400conn
     * @param l_EnvLibl
     * @throws Exception
     */

    public void addLibToPath(AS400 as400conn, String[] l_EnvLibl) throws Exception {

        // Libraries are added one ADDLIBLE at a time; a failure only prints its first message, so
        // one bad name does not stop the rest and nothing is thrown.
        for (int i = 0; i < l_EnvLibl.length; i++) {
            String command = "ADDLIBLE LIB(" + l_EnvLibl[i] + ")";
            Vector<String> errors = runCommand(as400conn, command);
            if (!errors.isEmpty())
                System.out.println("there are some errors to add lib " + l_EnvLibl[i] + " , the error is " + errors.get(0));
        }

    }

    /**
     * 获取AS400当前AS400JDBCConnection LIBLS
     *
     * @param as400Conn
     * @param m_AS400JDBCConn
     * @return
     * @throws Exception
     */
    public List<String> getCurrentLibraries(AS400 as400Conn, Connection m_AS400JDBCConn) throws Exception {
        DatabaseMetaData l_DBMeta = null;
        ResultSet l_Res = null;
        String schema;
        ArrayList<String> list = new ArrayList<String>();

        try {
            // The host object is not used; the list comes from the JDBC metadata schemas, one
            // TABLE_SCHEM value per row.
            l_DBMeta = m_AS400JDBCConn.getMetaData();
            l_Res = l_DBMeta.getSchemas();
            if (l_Res != null) {
                while (l_Res.next()) {
                    schema = l_Res.getString("TABLE_SCHEM");
                    list.add(schema);
                }
            }
            return list;
        } catch (Exception x) {
            throw x;
        } finally {
            // The result set is closed whether reading succeeded or failed; an exception raised
            // while closing replaces any earlier one.
            try {
                if (l_Res != null)
                    l_Res.close();
            } catch (Exception x) {
                throw x;
            }
        }

    }

    /**
     * 获取系统LIBL
     *
     * @param m_AS400Conn
     * @return
     * @throws Exception
     */
    public String[] getSystemLibraryList(AS400 m_AS400Conn) throws Exception {
        // A CommandCall is created only to reach its server job, whose system library list is
        // returned.
        CommandCall cmdCall = new CommandCall(m_AS400Conn);
        Job serverJob = cmdCall.getServerJob();
        if (serverJob != null)
            return serverJob.getSystemLibraryList();
        // With no server job an empty array is returned instead of null.
        return new String[0];
    }

    /**
     * 获取用户LIBL
     *
     * @param allLibs
     * @param sysLibs
     * @return
     */
    public String[] getUserLibraryList(String[] allLibs, String[] sysLibs) {
        List<String> results = new ArrayList<String>();
        List<String> list = Arrays.asList(sysLibs);
        // Each name in allLibs is kept unless sysLibs holds it as given or uppercased, keeping
        // allLibs order, e.g. allLibs {"sysa","LIBB"} with sysLibs {"SYSA"} gives {"LIBB"}.
        for (int i = 0; i < allLibs.length; i++) {
            if (!list.contains(allLibs[i]) && !list.contains(allLibs[i].toUpperCase()))
                results.add(allLibs[i]);
        }
        String[] res = new String[results.size()];
        results.toArray(res);
        return res;
    }

    /**
     * AS400校验Object
     *
     * @param as400conn
     * @param p_Lib
     * @param p_Obj
     * @param p_Type
     * @param p_Mbr
     * @return
     */
    public Vector<String> checkObject(AS400 as400conn, String p_Lib, String p_Obj, String p_Type, String p_Mbr) {
        // Builds CHKOBJ OBJ(lib/obj) OBJTYPE(type) from trimmed parts; the result is empty when
        // the object exists and holds CHKOBJ's messages otherwise.
        StringBuffer l_Cmd = new StringBuffer(
                ("CHKOBJ OBJ(" + p_Lib.trim()) + "/" + p_Obj.trim() + ") OBJTYPE(" + p_Type.trim() + ") ");
        // A member clause is added only for *FILE with a non-blank member, so data queue checks
        // can pass null here.
        if (p_Type.trim().equals("*FILE") && p_Mbr != null && !p_Mbr.trim().equals(""))
            l_Cmd.append("MBR(" + p_Mbr.trim() + ")");
        return runCommand(as400conn, l_Cmd.toString());
    }

    /**
     * 运行AS400原生态命令
     *
     * @param as400conn
     * @param cmd
     * @return
     */
    public Vector<String> runCommand(AS400 as400conn, String cmd) {
        // Command failures are reported, not thrown: a false run adds each message as "ID: text",
        // an exception during the call adds its message, and callers treat an empty vector as
        // success.
        Vector<String> errors = new Vector<String>();
        CommandCall cmdCall = new CommandCall(as400conn);
        try {
            if (!cmdCall.run(cmd)) {
                AS400Message[] l_Msgs = cmdCall.getMessageList();
                for (int i = 0; i < l_Msgs.length; i++) {
                    errors.addElement((l_Msgs[i].getID() + ": " + l_Msgs[i].getText()));
                }
            }
        } catch (Exception x) {
            errors.addElement(x.getMessage());
        }
        return errors;
    }


    /**
     * 获取AS400 Objects List
     *
     * @param m_AS400Conn
     * @param m_AS400JDBCConn
     * @param p_Lib
     * @param p_Obj
     * @param p_ObjType
     * @param workLib
     * @return
     * @throws Exception
     */
    public List<AS400ObjectData> getObjectsList(AS400 m_AS400Conn, Connection m_AS400JDBCConn, String p_Lib, String p_Obj, String p_ObjType, String workLib) throws Exception {
        CommandCall l_CmdCall = null;
        ResultSet l_Res = null;
        String l_JobNbr = null;
        PreparedStatement l_Stmt = null;
        List<AS400ObjectData> objectDatalist = new ArrayList<AS400ObjectData>();
        // Blank library or object names widen the DSPOBJD search to *ALL.
        if (p_Lib == null || p_Lib.equals(""))
            p_Lib = "*ALL";
        if (p_Obj == null || p_Obj.equals(""))
            p_Obj = "*ALL";
        try {

            l_CmdCall = new CommandCall(m_AS400Conn);
            // The server job number names the outfile, e.g. job number 123456 gives
            // workLib/OLST123456, so distinct server jobs write distinct files.
            l_JobNbr = l_CmdCall.getServerJob().getNumber();

            l_CmdCall.setCommand(("DSPOBJD OBJ(" + p_Lib + "/" + p_Obj + ") OBJTYPE(" + p_ObjType + ") " +
                    "OUTPUT(*OUTFILE) OUTFILE(" + workLib + "/OLST" + l_JobNbr + ")"));
            // Only a successful DSPOBJD leads to the query; a failed run returns null rather than
            // an empty list.
            if (l_CmdCall.run()) {
                AS400ObjectData objectData = null;
                // Each outfile row becomes one AS400ObjectData with trimmed library, name,
                // attribute, text and source file, library and member values.
                l_Stmt = m_AS400JDBCConn.prepareStatement(("Select ODLBNM, ODOBNM, ODOBAT, ODOBTX, ODSRCF, ODSRCL, ODSRCM from " + workLib + "/OLST" + l_JobNbr));
                l_Res = l_Stmt.executeQuery();
                if (l_Res != null) {
                    while (l_Res.next()) {
                        objectData = new AS400ObjectData();
                        objectData.setTypeName(l_Res.getString("ODOBNM").trim());
                        objectData.setDescription(l_Res.getString("ODOBTX").trim());
                        objectData.setSrcFile(l_Res.getString("ODSRCF").trim());
                        objectData.setLibraryName(l_Res.getString("ODLBNM").trim());
                        objectData.setSrcLib(l_Res.getString("ODSRCL").trim());
                        objectData.setSrcMbr(l_Res.getString("ODSRCM").trim());
                        objectData.setType(l_Res.getString("ODOBAT").trim());
                        objectDatalist.add(objectData);
                    }
                }
                return objectDatalist;
            }
            return null;
        } catch (Exception x) {
            throw x;
        } finally {
            // Result set and statement are closed before the outfile is dropped.
            try {
                if (l_Res != null)
                    l_Res.close();
                if (l_Stmt != null) {
                    l_Stmt.close();
                }
            } catch (Exception x) {
                throw x;
            }
            try {
                if (l_CmdCall != null) {
                    // The outfile is deleted whether the listing succeeded or failed; the DLTF
                    // result is not checked.
                    l_CmdCall.setCommand(("DLTF FILE(" + workLib + "/OLST" + l_JobNbr + ")"));
                    l_CmdCall.run();
                }
            } catch (Exception x) {
                throw x;
            }
        }
    }

    /**
     * 获取Source
     *
     * @param as400Conn
     * @param p_Lib
     * @param p_File
     * @param p_Mbr
     * @param l_LibList
     * @return
     * @throws Exception
     */
    public Vector<String> getSource(AS400 as400Conn, String p_Lib, String p_File, String p_Mbr, String[] l_LibList) throws Exception {
        // *LIBL is resolved to the first library holding the file and member; an empty result
        // means no listed library had it, and the parser error is thrown.
        if (p_Lib.equalsIgnoreCase("*LIBL")) {
            p_Lib = getDefaultLibrary(as400Conn, p_File, "*FILE", p_Mbr, l_LibList);
            if (p_Lib == null || p_Lib.isEmpty()) {
                throw new Exception(Messages.bind(Messages.PARSER_ERROR_LIBRARYLIST_INCOMPLETE, null));
            }
        }

        SequentialFile l_SeqFile = null;
        QSYSObjectPathName l_AS400Path = null;
        // The path names a member of the file, e.g. LIB, SRCF, MBR1 gives
        // /QSYS.LIB/LIB.LIB/SRCF.FILE/MBR1.MBR.
        l_AS400Path = new QSYSObjectPathName(p_Lib, p_File, p_Mbr, "MBR");
        l_SeqFile = new SequentialFile(as400Conn, l_AS400Path.getPath());
        AS400FileRecordDescription rcdDes = new AS400FileRecordDescription(as400Conn, l_AS400Path.getPath());
        // Only the first record format of the file is used to read the records.
        RecordFormat[] rcdFmt = rcdDes.retrieveRecordFormat();
        l_SeqFile.setRecordFormat(rcdFmt[0]);
        Record[] l_Recs = l_SeqFile.readAll();
        Vector<String> l_SrcCode = new Vector<String>();
        for (int i = 0; i < l_Recs.length; i++) {
            // Each record's SRCDTA field becomes one uppercased line in record order; other fields
            // of the record are not returned.
            l_SrcCode.addElement(((String) l_Recs[i].getField("SRCDTA")).toUpperCase());
        }
        return l_SrcCode;
    }

    /**
     * 根据ObjectName 、ObjectType 获取DefaultLibrary
     *
     * @param as400Conn
     * @param p_ObjName
     * @param p_ObjType
     * @param p_Mbr
     * @param l_LibList
     * @return
     * @throws Exception
     */
    public String getDefaultLibrary(AS400 as400Conn, String p_ObjName, String p_ObjType, String p_Mbr, String[] l_LibList) throws Exception {
        CommandCall cmdCall = null;
        Job serverJob = null;
        Vector<String> l_Errs = null;

        cmdCall = new CommandCall(as400Conn);
        serverJob = cmdCall.getServerJob();
        // The system library list of the server job is used only when the caller passes no list.
        if ((l_LibList == null || l_LibList.length == 0) && serverJob != null)
            l_LibList = serverJob.getSystemLibraryList();

        // Libraries are probed in order with CHKOBJ; the first one with no error messages wins,
        // and "" is returned if none does.
        for (int i = 0; i < l_LibList.length; i++) {
            l_Errs = checkObject(as400Conn, l_LibList[i], p_ObjName, p_ObjType, p_Mbr);
            if (l_Errs.size() == 0)
                return l_LibList[i];
        }
        return "";
    }

    /**
     * 获取TableRecordFormats
     *
     * @param as400
     * @param m_AS400JDBCConn
     * @param p_Lib
     * @param p_Tbl
     * @param workLib
     * @return
     * @throws Exception
     */
    public SMetaClass getTableRecordFormats(AS400 as400, Connection m_AS400JDBCConn, String p_Lib, String p_Tbl, String workLib) throws Exception {
        CommandCall l_CmdCall = null;
        PreparedStatement l_Stmt = null;
        ResultSet l_Res = null;
        String l_JobNbr = null;
        String l_FormatName = "";
        SMetaClass l_TblFmts = new SMetaClass();

        try {
            l_CmdCall = new CommandCall(as400);
            // The server job number makes the outfile name, e.g. job 123456 gives
            // workLib/TBLD123456.
            l_JobNbr = l_CmdCall.getServerJob().getNumber();
            // DSPFFD writes one row per field of every record format of the file into that
            // outfile.
            l_CmdCall.setCommand("DSPFFD FILE(" + p_Lib + "/" + p_Tbl + ") " +
                    "OUTPUT(*OUTFILE) OUTFILE(" + workLib + "/TBLD" + l_JobNbr + ")");
            // When DSPFFD fails, its messages are gathered and thrown, so the outfile query below
            // only runs on success.
            if (!l_CmdCall.run()) {
                StringBuffer l_ErrMsgs = new StringBuffer();
                AS400Message[] l_Msgs = l_CmdCall.getMessageList();
                for (int i = 0; i < l_Msgs.length; i++) {
                    l_ErrMsgs.append(l_Msgs[i].getID() + ": " + l_Msgs[i].getText());
                    l_ErrMsgs.append((i < l_Msgs.length - 1) ? "|" : "");
                }
                throw new Exception(l_ErrMsgs.toString());
            }
            // Selects format name, field name, byte length, digits, decimal positions, text, type,
            // alias, CCSID, format and separator for each field row.
            l_Stmt = m_AS400JDBCConn.prepareStatement(("Select WHNAME, WHFLDE, WHFLDB, WHFLDD, WHFLDP, WHFTXT, WHRFLD, WHFLDT, WHALIS, WHCSID, WHFMT, WHSEP from " + workLib + "/TBLD" + l_JobNbr));
            l_Res = l_Stmt.executeQuery();
            if (l_Res != null) {
                SMetaAttribute l_Column = null;
                SMetaAttribute l_RecAttr = null;
                SMetaClass l_RecClass = null;
                // Rows are grouped by format name; when WHNAME changes a new record attribute with
                // its own meta class starts, e.g. rows R1, R1, R2 give two record attributes with
                // two and one fields.
                while (l_Res.next()) {
                    String l_RecordFormat = l_Res.getString("WHNAME").trim();
                    if (!l_RecordFormat.equals(l_FormatName)) {
                        l_FormatName = l_RecordFormat;
                        l_RecAttr = new SMetaAttribute();
                        l_RecAttr.setName(l_RecordFormat);
                        l_RecAttr.addProperty("fieldName", l_RecordFormat);
                        l_RecClass = new SMetaClass();
                        l_RecClass.setName(l_RecordFormat);
                        l_RecAttr.setMetaClass(l_RecClass);
                        l_TblFmts.addAttribute(l_RecAttr);
                    }
                    l_Column = new SMetaAttribute();
                    l_Column.setPrimitive(true);
                    l_Column.setName(l_Res.getString("WHFLDE").trim());
                    l_Column.addProperty("fieldName", l_Column.getName());
                    l_Column.addProperty("seqLength", " ");
                    l_Column.addProperty("fieldAlias", l_Res.getString("WHALIS").trim());
                    // The byte length is read once and used both as a property and to pick the
                    // type letter, e.g. type "B" with 4 bytes gives '4'.
                    int fieldBytes = l_Res.getInt("WHFLDB");
                    l_Column.addProperty("fieldBytes", String.valueOf(fieldBytes));
                    l_Column.addProperty("as400Type", String.valueOf(translateColumnDataType(l_Res.getString("WHFLDT").trim(), fieldBytes)));
                    // fieldType holds the same translated letter as as400Type.
                    l_Column.addProperty("fieldType", l_Column.getProperty("as400Type"));
                    // Character and hex fields take their size in bytes, others take WHFLDD
                    // digits, e.g. a packed field of 9 digits in 5 bytes gets size 9.
                    l_Column.addProperty("fieldSize", ((l_Column.getProperty("as400Type").charAt(0) == 'A' || l_Column.getProperty("as400Type").charAt(0) == 'H') ? l_Res.getString("WHFLDB").trim() : l_Res.getString("WHFLDD").trim()));
                    l_Column.addProperty("precision", l_Res.getString("WHFLDP").trim());
                    l_Column.addProperty("CCSID", l_Res.getString("WHCSID").trim());
                    // Format code and separator are concatenated into one value.
                    l_Column.addProperty("fieldFormat", l_Res.getString("WHFMT").trim() + l_Res.getString("WHSEP").trim());
                    // Commas become the character reference &#44;, so the stored description never
                    // holds a literal comma.
                    l_Column.addProperty("fieldDesc", l_Res.getString("WHFTXT").trim().replaceAll(",", "&#44;"));
                    l_RecClass.addAttribute(l_Column);
                }
                // The result is the table meta class holding one attribute per record format, each
                // pointing to its field class.
                return l_TblFmts;
            }
            return null;
        } catch (Exception x) {
            throw x;
        } finally {
            // Cleanup swallows its own exceptions, so a close or delete failure does not replace
            // the result or the original error; closing the statement also closes its result set.
            if (l_Stmt != null && !l_Stmt.isClosed()) {
                try {
                    l_Stmt.close();
                } catch (Exception x) {
                }
            }
            try {
                if (l_CmdCall != null) {
                    // The outfile is deleted on success and failure alike; the DLTF result is not
                    // checked.
                    l_CmdCall.setCommand("DLTF FILE(" + workLib + "/TBLD" + l_JobNbr + ")");
                    l_CmdCall.run();
                }
            } catch (Exception x) {
            }
        }
    }

    /**
     * 数据类型转换
     *
     * @param p_ColType
     * @param p_ColBytes
     * @return
     * @throws java.lang.Exception
     */
    private char translateColumnDataType(String p_ColType, int p_ColBytes) throws Exception {

        // Only the first character of the type code is examined.
        char l_ColType = p_ColType.charAt(0);
        switch (l_ColType) {
            case 'A':
                return 'A';
            case 'B':
                // Binary fields map by byte length: 2 gives '2', 4 gives '4', and 8 or any other
                // length gives '8'.
                switch (p_ColBytes) {
                    case 2:
                        return '2';
                    case 4:
                        return '4';
                    case 8:
                    default:
                        return '8';
                }
            case 'F':
                // Float fields with 4 bytes give 'f'; 8 or any other length gives 'd'.
                switch (p_ColBytes) {
                    case 4:
                        return 'f';
                    case 8:
                    default:
                        return 'd';
                }
            case 'H':
                // Hex fields are treated like character fields.
                return 'A';

            case 'L':
                return 'D';
            case 'P':
                return 'P';
            case 'S':
                return 'Z';
            case 'T':
                return 'T';
            case 'Z':
                return 't';
            default: {
                // Any other type letter throws with the type code bound into the message.
                throw new Exception(Messages.bind(Messages.AS400CONNECTIONTOOL_ERROR, new String[]{p_ColType}));
            }
        }
    }

    /**
     * 获取DataQueueKeyLength
     *
     * @param m_AS400Conn
     * @param dtaqLib
     * @param dtaqName
     * @param l_LibList
     * @return
     * @throws Exception
     */
    public int getDataQueueKeyLength(AS400 m_AS400Conn, String dtaqLib, String dtaqName, String[] l_LibList) throws Exception {

        try {
            // *LIBL is resolved by CHKOBJ over the given list, or over the system library list
            // when none is given.
            if (dtaqLib.equalsIgnoreCase("*LIBL")) {
                dtaqLib = getDefaultLibrary(m_AS400Conn, dtaqName, "*DTAQ", null, l_LibList);
            }

            QSYSObjectPathName path = new QSYSObjectPathName(dtaqLib, dtaqName, "DTAQ");
            KeyedDataQueue keyedDtaQ = new KeyedDataQueue(m_AS400Conn, path.getPath());
            // Reading the key length of a non-keyed queue raises IllegalObjectTypeException, which
            // becomes -1 so callers can tell a plain queue from a keyed one.
            return keyedDtaQ.getKeyLength();
        } catch (IllegalObjectTypeException e) {
            return -1;
        }
    }

    /**
     * 校验DataQueue
     *
     * @param as400
     * @param dtaqLib
     * @param dtaqName
     * @param keyLen
     * @param l_LibList
     * @return
     */
    public Vector<String> validateDataQueue(AS400 as400, String dtaqLib, String dtaqName, int keyLen, String[] l_LibList) {
        // Reports through the returned vector instead of throwing; besides errors it carries the
        // queue's attribute lines, so a readable queue also yields a non-empty vector.
        Vector<String> errors = new Vector<String>();
        try {
            if (dtaqLib.equalsIgnoreCase("*LIBL")) {

                dtaqLib = getDefaultLibrary(as400, dtaqName, "*DTAQ", null, l_LibList);

            }

            // A queue that CHKOBJ cannot find returns its messages at once, before any open is
            // tried.
            errors = checkObject(as400, dtaqLib, dtaqName, "*DTAQ", null);
            if (errors.size() != 0) {
                return errors;
            }

            QSYSObjectPathName path = new QSYSObjectPathName(dtaqLib, dtaqName, "DTAQ");
            BaseDataQueue bdq = null;
            try {
                KeyedDataQueue queue = new KeyedDataQueue(as400, path.getPath());
                int keyLength = queue.getKeyLength();
                // A negative keyLen skips the key-length comparison; otherwise a mismatch adds a
                // message, with keyLen 0 using the one-argument form.
                if (keyLen >= 0 && keyLength != keyLen) {
                    if (keyLen == 0)
                        errors.addElement(Messages.bind(Messages.MONITOR_KEY_LENGTH_ZERO, new String[]{Integer.toString(keyLength)}));
                    else
                        errors.addElement(Messages.bind(Messages.MONITOR_KEY_LENGTH_ZERO, new String[]{Integer.toString(keyLen), Integer.toString(keyLength)}));
                }
                // Key length and maximum entry length of a keyed queue are added whenever they can
                // be read.
                errors.addElement(Messages.bind(Messages.MONITOR_KEYEDDATAQUEUE_ATTRS, new String[]{Integer.toString(keyLength), Integer.toString(queue.getMaxEntryLength())}));
            } catch (IllegalObjectTypeException e) {
                try {
                    // A non-keyed queue lands here and is reopened as a plain DataQueue to report
                    // its maximum entry length.
                    bdq = new DataQueue(as400, path.getPath());
                    errors.addElement(Messages.bind(Messages.MONITOR_DATAQUEUE_ATTRS, new String[]{Integer.toString(bdq.getMaxEntryLength())}));
                } catch (Exception dqe) {
                    errors.addElement(Messages.bind(Messages.MONITOR_QUEUE_ERROR, new String[]{dqe.getLocalizedMessage()}));
                }
            } catch (Exception e) {
                // Any other failure while opening or reading the keyed queue is reported with its
                // localized message.
                errors.addElement(Messages.bind(Messages.MONITOR_QUEUE_ERROR, new String[]{e.getLocalizedMessage()}));
            }
            return errors;

        } catch (Exception x) {
            // Failures before the queue probe, such as during *LIBL resolution, add their message.
            errors.addElement(x.getMessage());
        }

        return errors;
    }
}
