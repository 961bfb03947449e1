/*
 * Implements the SFTP get activity, which works in one of three modes. It can write remote files
 * to local files, return a file's bytes, or return its text. The mode is decided from the config
 * flags, and the same decision appears in getInputClass, getOutputClass and processSFTPCommand, so
 * those three must stay in step. processSFTPCommand reads the buffer size and the shared-config
 * encoding, then calls the matching plugin transfer method. It builds an output element holding
 * FileTransferred records and returns it wrapped in a document. A connection error sets the
 * inherited logout flag before it is rethrown.
 */
package com.tibco.plugin.sp;

import com.tibco.pe.plugin.ProcessContext;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiFactoryFactory;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xml.schema.SmElement;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Plug-in activity for SFTP get
 */
public class SFTPGetActivity extends SFTPActivityCommon {

    /**
     * Fallback charset for text mode; the static block below replaces it with the JVM's default.
     */
    static String defaultEncoding = "UTF-8";

    static {
        //get default locale character encoding
        byte[] b = new byte[1];
        // A reader built over a one-byte in-memory stream with no charset argument uses the
        // platform default, so getEncoding reports that default's name.
        InputStream is = new ByteArrayInputStream(b);
        InputStreamReader isr = new InputStreamReader(is);
        defaultEncoding = isr.getEncoding();
        try {
            // A close failure is ignored; the stream is in memory and holds nothing to release.
            isr.close();
        }
        catch (java.io.IOException ioex) {
            // ignore
        }
    }

    static final ExpandedName XREMOTESITECOMMAND = ExpandedName.makeName("RemoteSITECommand");
    static final ExpandedName XOVERWRITE = ExpandedName.makeName("Overwrite");
    static final ExpandedName XBUFSIZE = ExpandedName.makeName("BufSize");
    static final ExpandedName XENCODING = ExpandedName.makeName("Encoding");
    static final ExpandedName XISBINARY = ExpandedName.makeName("isBinary");
    static final ExpandedName XCOMPAT20 = ExpandedName.makeName("compat20");
    static final ExpandedName XREMOTEFILENAME = ExpandedName.makeName("RemoteFileName");
    static final ExpandedName XLOCALFILENAME = ExpandedName.makeName("LocalFileName");
    static final ExpandedName XUSEPROCESSDATA = ExpandedName.makeName("useProcessData");
    static final ExpandedName XWRITETOLOCALFILE = ExpandedName.makeName("RemoteFile");
    static final ExpandedName XSFTPGETOUTPUTFILE20 = ExpandedName.makeName("SFTPGetOutputFile20");
    static final ExpandedName XSFTPGETOUTPUTFILE = ExpandedName.makeName("SFTPGetOutputFile");
    static final ExpandedName XDATA = ExpandedName.makeName("Data");
    static final ExpandedName XNAME = ExpandedName.makeName("Name");
    static final ExpandedName XNUMOFBYTES = ExpandedName.makeName("NumOfBytes");
    static final ExpandedName XSFTPGETOUTPUTBINARY20 = ExpandedName.makeName("SFTPGetOutputBinary20");
    static final ExpandedName XSFTPGETOUTPUTBINARY = ExpandedName.makeName("SFTPGetOutputBinary");
    static final ExpandedName XBINARYDATA = ExpandedName.makeName("BinaryData");
    static final ExpandedName XFILETRANSFERRED = ExpandedName.makeName("FileTransferred");
    static final ExpandedName XSFTPGETOUTPUTASCII20 = ExpandedName.makeName("SFTPGetOutputASCII20");
    static final ExpandedName XSFTPGETOUTPUTASCII = ExpandedName.makeName("SFTPGetOutputASCII");
    static final ExpandedName XCONNECTIONTIMEOUTEXCEPTION =
            ExpandedName.makeName("ConnectionTimeoutException");
    static final ExpandedName XASCIIDATA = ExpandedName.makeName("ASCIIData");

    int debugCount = 0;

    /**
     * Declares the four error schemas this activity can raise: get, connection, command execution
     * and connection timeout.
     */
    public SmElement[] getErrorClasses() {
        return new SmElement[]{SFTPEventData.getSingleton().getGetErrorClass()
                , SFTPEventData.getSingleton().getConnectionErrorType()
                , SFTPEventData.getSingleton().getCommandExecutionErrorType()
                , SFTPEventData.getSingleton().getConnectionTimeoutErrorType()};
    }

    public SmElement getConfigClass() {
        return SFTPEventData.getSingleton().getCfgClass();
    }

    public SmElement getInputClass() {
        // Local-file mode applies when the RemoteFile flag is true, or when useProcessData is
        // false or absent. So a config with neither element selects local-file mode. Example:
        // RemoteFile=false, useProcessData=true, isBinary=true selects the binary input schema.
        boolean isWriteLocalFile = XiChild.getBoolean(configParms,
                XWRITETOLOCALFILE, false);
        if (!isWriteLocalFile) {
            isWriteLocalFile = !XiChild.getBoolean(configParms,
                    XUSEPROCESSDATA, false);
        }
        boolean isBinaryData = XiChild.getBoolean(configParms,
                XISBINARY, false);
        if (isWriteLocalFile)
            return SFTPEventData.getSingleton().getInputDataTypeGetLocal();
        else if (!isBinaryData)
            return SFTPEventData.getSingleton().getInputDataTypeGet();
        else
            return SFTPEventData.getSingleton().getInputDataTypeGetBinary();

    }

    public SmElement getOutputClass() {
        boolean isWriteLocalFile = XiChild.getBoolean(configParms,
                XWRITETOLOCALFILE, false);
        if (!isWriteLocalFile) {
            isWriteLocalFile = !XiChild.getBoolean(configParms,
                    XUSEPROCESSDATA, false);
        }

        XiChild.getString(configParms, XCOMPAT20);
        boolean isBinaryData = XiChild.getBoolean(configParms,
                XISBINARY, false);

        // The output schema is always one of the three "50" variants, chosen by the same mode
        // decision as the input schema.
        if (isWriteLocalFile)
            return SFTPEventData.getSingleton().getOutputDataTypeGetLocal50();
        else if (isBinaryData)
            return SFTPEventData.getSingleton().getOutputDataTypeGetBinary50();
        else
            return SFTPEventData.getSingleton().getOutputDataTypeGetText50();
    }

    /**
     * Get the command code for the execution
     */
    protected String getActivityCommandCode() {
        return "GET";
    }


    protected XiNode processSFTPCommand(XiNode input,
                                        ProcessContext context)
            throws SFTPException, IOException {

        // bufSize stays 0 when there is no BufSize element, and becomes 1024 when the element is
        // empty. A value of "4096" gives 4096, while non-numeric text makes new Integer throw
        // NumberFormatException.
        int bufSize = 0;

        try {

            // This shared-config encoding is passed as the last argument to every plugin transfer
            // call, whatever the mode.
            String encoding = XiChild.getString(sharedConfig, XENCODING);

            String bufSizeStr = null;
            if (XiChild.getString(configParms, XBUFSIZE) != null) {
                bufSizeStr = XiChild.getString(configParms, XBUFSIZE);
                if (bufSizeStr != null && !bufSizeStr.equals(""))
                    bufSize = new Integer(bufSizeStr).intValue();
                else
                    bufSize = 1024;
            }

            boolean isBinaryData = XiChild.getBoolean(configParms, XISBINARY, false);
            // Overwrite defaults to true when the element is absent.
            boolean isOverwrite = XiChild.getBoolean(configParms, XOVERWRITE, true);
            boolean isWriteLocalFile = XiChild.getBoolean(configParms, XWRITETOLOCALFILE,
                    false);
            if (!isWriteLocalFile) {
                isWriteLocalFile = !XiChild.getBoolean(configParms, XUSEPROCESSDATA, false);
            }

            if (isWriteLocalFile) {
                System.currentTimeMillis();

                // sftpGetFileAsFile returns SFTPTransferType entries, and each entry becomes one
                // FileTransferred child holding its name and transfer size. An empty list yields
                // an output element with no children.
                ArrayList alist = plugin.sftpGetFileAsFile(XiChild.getString(input,
                        XREMOTEFILENAME), XiChild.getString(input, XLOCALFILENAME),
                        isBinaryData, bufSize, isOverwrite, encoding);
                System.currentTimeMillis();

                // outputData is the inherited field, so it holds the most recent result after the
                // call.
                this.outputData = XiFactoryFactory.newInstance().createElement(XSFTPGETOUTPUTFILE);
                for (int i = 0; i < alist.size(); i++) {
                    XiNode fNode = XiFactoryFactory.newInstance().createElement(XFILETRANSFERRED);
                    SFTPTransferType ftype = (SFTPTransferType) alist.get(i);
                    XiChild.appendString(fNode, XNAME, ftype.getFilename());
                    XiChild.appendInt(fNode, XNUMOFBYTES, ftype.getTransferSize());
                    this.outputData.appendChild(fNode);
                }
            } else {
                if (isBinaryData) {
                    // In binary mode NumOfBytes is the length of the returned array, and Name
                    // echoes the requested remote path.
                    byte[] binDat = plugin.getBytes(XiChild.getString(input, XREMOTEFILENAME),
                            bufSize, isOverwrite, encoding);

                    this.outputData = XiFactoryFactory.newInstance().createElement(XSFTPGETOUTPUTBINARY);
                    XiChild.appendBytes(this.outputData, XBINARYDATA, binDat);

                    XiNode fNode = XiFactoryFactory.newInstance().createElement(XFILETRANSFERRED);
                    XiChild.appendString(fNode, XNAME, XiChild.getString(input, XREMOTEFILENAME));
                    XiChild.appendInt(fNode, XNUMOFBYTES, binDat.length);
                    this.outputData.appendChild(fNode);
                } else {
                    // The text charset comes from the input's Encoding element and falls back to
                    // the JVM default captured at class load. This is separate from the
                    // shared-config encoding passed as the last argument.
                    String defaultCharset = XiChild.getString(input, XENCODING);
                    if (defaultCharset == null || defaultCharset.length() == 0) {
                        defaultCharset = SFTPGetActivity.defaultEncoding;
                    }
                    String val = plugin.getString(XiChild.getString(input,
                            XREMOTEFILENAME),
                            defaultCharset, isOverwrite, encoding);
                    this.outputData = XiFactoryFactory.newInstance().createElement(XSFTPGETOUTPUTASCII);
                    XiChild.appendString(this.outputData, XASCIIDATA, val);

                    XiNode fNode = XiFactoryFactory.newInstance().createElement(XFILETRANSFERRED);
                    XiChild.appendString(fNode, XNAME, XiChild.getString(input, XREMOTEFILENAME));
                    // The count is of characters in the decoded string, not bytes. For example,
                    // "é" decoded from UTF-8 counts as 1 though it was 2 bytes.
                    XiChild.appendInt(fNode, XNUMOFBYTES, val.length());
                    this.outputData.appendChild(fNode);
                }
            }
            // In every mode the result element is wrapped in a new document node before it is
            // returned.
            XiNode parentNode = XiFactoryFactory.newInstance().createDocument();
            parentNode.appendChild(this.outputData);
            return parentNode;

        } catch (ConnectionErrorException sce) {
            // Marks the session for logout and then rethrows the same exception; other exception
            // types pass through without setting the flag.
            logout = true;
            throw sce;
        }
    }


}
