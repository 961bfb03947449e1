/*
 * Activity that creates one remote directory. It joins an optional parent path with the required
 * directory name and rejects any result that contains wildcards. It then asks the plugin to create
 * the directory. It declares no output schema and returns null.
 */
package com.tibco.plugin.sp;

import com.tibco.pe.plugin.ProcessContext;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xml.schema.SmElement;
import com.tibco.xml.schema.SmFactory;
import com.tibco.xml.schema.build.MutableSchema;
import com.tibco.xml.schema.build.MutableSupport;
import com.tibco.xml.schema.build.MutableType;
import com.tibco.xml.schema.flavor.XSDL;

import java.io.IOException;

public class SFTPMakeRemoteDirActivity extends SFTPActivityCommon {

    //
    // Input and output schema classes
    //
    static SmElement inputClass = null, outputClass = null;

    static {
        // Only RemoteDirName is required; the connection fields, ParentRemoteDirectory and Timeout
        // are optional.
        MutableSchema metaDataSchema = SmFactory.newInstance().createMutableSchema();

        MutableType typePlain = MutableSupport.createType(metaDataSchema, "Input");
        MutableSupport.addOptionalLocalElement(typePlain, "Host", XSDL.STRING);
        MutableSupport.addOptionalLocalElement(typePlain, "Port", XSDL.INT);
        MutableSupport.addOptionalLocalElement(typePlain, "UserName", XSDL.STRING);
        MutableSupport.addOptionalLocalElement(typePlain, "Password", XSDL.STRING);
        MutableSupport.addOptionalLocalElement(typePlain, "PrivKey", XSDL.STRING);
        MutableSupport.addOptionalLocalElement(typePlain, "PrivKeyPass", XSDL.STRING);
        MutableSupport.addOptionalLocalElement(typePlain, "ParentRemoteDirectory", XSDL.STRING);
        MutableSupport.addRequiredLocalElement(typePlain, "RemoteDirName", XSDL.STRING);
        MutableSupport.addOptionalLocalElement(typePlain, "Timeout", XSDL.INT);
        inputClass = MutableSupport.createElement(metaDataSchema, "Input", typePlain);

        // A null output schema matches the null that processSFTPCommand returns.
        outputClass = null;

        metaDataSchema.lock();
    }

    public SmElement getInputClass() {
        return inputClass;
    }

    public SmElement getOutputClass() {
        return outputClass;
    }

    public SmElement getConfigClass() {
        return SFTPEventData.getSingleton().getCommandCfgClass();
    }

    protected String getActivityCommandCode() {
        return "MKDIR";
    }

    static final ExpandedName XREMOTEFILENAME = ExpandedName.makeName("RemoteFileName");
    static final ExpandedName XREMOTEDIRECTORY = ExpandedName.makeName("RemoteDirectory");
    static final ExpandedName XREMOTEDIRNAME = ExpandedName.makeName("RemoteDirName");
    static final ExpandedName XPARENTREMOTEDIRECTORY =
            ExpandedName.makeName("ParentRemoteDirectory");

    protected XiNode processSFTPCommand(
            XiNode input,
            ProcessContext context)
            throws SFTPException, IOException {
        // Despite the variable name, this holds the new directory's name from RemoteDirName.
        String remoteFileName = XiChild.getString(input, XREMOTEDIRNAME);
        String parentDir = XiChild.getString(input, XPARENTREMOTEDIRECTORY);
        String dir = null;
        // Joining examples: with no parent, "logs" stays "logs". "/data/" + "logs" gives
        // "/data/logs", "/data" + "logs" also gives "/data/logs", and a trailing backslash is
        // kept, as in "x\\" + "logs".
        if (parentDir == null || parentDir.length() <= 0) {
            dir = remoteFileName;
        } else {
            if (parentDir.charAt(parentDir.length() - 1) == '/' ||
                    parentDir.charAt(parentDir.length() - 1) == '\\') {
                dir = parentDir + remoteFileName;
            } else {
                dir = parentDir + "/" + remoteFileName;
            }
        }
        // The check runs on the joined path, so wildcards in the parent are rejected too. The path
        // is the message argument.
        if (hasWildcard(dir)) {
            throw new SFTPException("BW-SFTP-100072", dir);
        }
        plugin.sftpMkD(dir);

        return null;
    }

}
