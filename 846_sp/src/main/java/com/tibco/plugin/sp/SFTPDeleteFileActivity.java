/*
 * Deletes one remote file over SFTP as a process activity. The static block builds an input schema
 * in which only RemoteFileName is required, and it builds no output schema. processSFTPCommand
 * joins the optional directory and the file name into one path and passes it to the inherited
 * plugin's sftpDel. A connection error sets the inherited logout flag and is then rethrown.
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

public class SFTPDeleteFileActivity extends SFTPActivityCommon {
    static final ExpandedName XREMOTEFILENAME = ExpandedName
            .makeName("RemoteFileName");

    static final ExpandedName XREMOTEDIRECTORY = ExpandedName
            .makeName("RemoteDirectory");

    /**
     * Built once in the static block below and shared by every instance of this activity.
     */
    static SmElement inputClass = null;

    static SmElement outputClass = null;

    static {
        MutableSchema ioSchema = SmFactory.newInstance().createMutableSchema();

        MutableType input = MutableSupport.createType(ioSchema,
                "Input");
        MutableSupport.addOptionalLocalElement(input, "Host",
                XSDL.STRING);
        MutableSupport.addOptionalLocalElement(input, "Port",
                XSDL.INT);
        MutableSupport.addOptionalLocalElement(input, "UserName",
                XSDL.STRING);
        MutableSupport.addOptionalLocalElement(input, "Password",
                XSDL.STRING);
        MutableSupport.addOptionalLocalElement(input, "PrivKey",
                XSDL.STRING);
        MutableSupport.addOptionalLocalElement(input,
                "PrivKeyPass", XSDL.STRING);
        MutableSupport.addOptionalLocalElement(input,
                "RemoteDirectory", XSDL.STRING);
        MutableSupport.addRequiredLocalElement(input,
                "RemoteFileName", XSDL.STRING);
        MutableSupport.addOptionalLocalElement(input, "Timeout",
                XSDL.INT);

        inputClass = MutableSupport.createElement(ioSchema,
                "Input", input);

        // This activity has no output element, so getOutputClass returns null, and
        // processSFTPCommand also returns null.
        outputClass = null;
        // Locked only after every element has been added to it.
        ioSchema.lock();
    }

    public SmElement getConfigClass() {
        return SFTPEventData.getSingleton().getCommandCfgClass();
    }

    public SmElement getInputClass() {
        return inputClass;
    }

    public SmElement getOutputClass() {
        return outputClass;
    }

    protected String getActivityCommandCode() {
        return "RM";
    }

    protected XiNode processSFTPCommand(XiNode input, ProcessContext context)
            throws SFTPException, IOException {

        try {
            String fileName = XiChild.getString(input, XREMOTEFILENAME);
            String directory = XiChild.getString(input, XREMOTEDIRECTORY);

            String finalFileName;

            // A null or empty directory leaves the file name as given, so "a.txt" stays "a.txt".
            if (null == directory || directory.length() == 0) {
                finalFileName = fileName;
            } else {

                // Check to see if there is a trailing file separator
                // on the directory name. If there is, don't add one.

                if (directory.charAt(directory.length() - 1) == '/'
                        || directory.charAt(directory.length() - 1) == '\\') {

                    // A directory that already ends in '/' or '\\' is used as is, so "/data/" plus
                    // "a.txt" gives "/data/a.txt" and "C:\\in\\" plus "a.txt" gives
                    // "C:\\in\\a.txt".
                    finalFileName = directory + fileName;

                } else {
                    // Without a trailing separator a forward slash is always inserted, so "/data"
                    // plus "a.txt" gives "/data/a.txt".
                    finalFileName = directory + '/' + fileName;

                }

            }

            plugin.sftpDel(finalFileName);

            return null;
        } catch (ConnectionErrorException ce) {
            // The flag is raised before the rethrow, so every ConnectionErrorException that leaves
            // this method has set logout.
            logout = true;
            throw ce;
        }
    }

}
