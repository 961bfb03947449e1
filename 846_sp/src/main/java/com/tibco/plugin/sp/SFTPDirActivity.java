/*
 * Lists a remote directory over SFTP as a process activity. The static block builds an input
 * schema made of connection fields plus an optional Directory. It also builds an output schema
 * with a required ItemCount and a repeating DirectoryItems. processSFTPCommand reads the NLST flag
 * from the inherited configParms and gets a list of strings from plugin.sftpDir. It stores an
 * Output element holding the count and then each entry, in order, in the inherited outputData
 * field and returns it. A connection error sets logout and is then rethrown.
 */
package com.tibco.plugin.sp;

import com.tibco.pe.plugin.ProcessContext;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiFactoryFactory;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xml.schema.SmElement;
import com.tibco.xml.schema.SmFactory;
import com.tibco.xml.schema.build.MutableSchema;
import com.tibco.xml.schema.build.MutableSupport;
import com.tibco.xml.schema.build.MutableType;
import com.tibco.xml.schema.flavor.XSDL;

import java.io.IOException;
import java.util.Vector;

public class SFTPDirActivity extends SFTPActivityCommon {

    static final ExpandedName XREMOTEFILENAME = ExpandedName
            .makeName("RemoteFileName");

    static final ExpandedName XREMOTEDIRECTORY = ExpandedName
            .makeName("RemoteDirectory");

    /**
     * Config flag read in processSFTPCommand. When it is true, sftpDir is called with full set to
     * false.
     */
    static final ExpandedName XNLST = ExpandedName
            .makeName("NLST");

    static final ExpandedName XDIRECTORY = ExpandedName
            .makeName("Directory");

    static final ExpandedName XOUTPUT = ExpandedName
            .makeName("Output");

    static final ExpandedName XITEMCOUNT = ExpandedName
            .makeName("ItemCount");

    static final ExpandedName XDIRECTORYITEMS = ExpandedName
            .makeName("DirectoryItems");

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
        // The input uses "Directory" rather than "RemoteDirectory", and processSFTPCommand reads
        // it through XDIRECTORY.
        MutableSupport.addOptionalLocalElement(input, "Directory",
                XSDL.STRING);
        MutableSupport.addOptionalLocalElement(input, "Timeout",
                XSDL.INT);

        inputClass = MutableSupport.createElement(ioSchema,
                "Input", input);

        MutableType output = MutableSupport.createType(ioSchema,
                "Output");
        MutableSupport.addRequiredLocalElement(output,
                "ItemCount", XSDL.INT);
        // Repeating: one DirectoryItems element is written for each entry sftpDir returns.
        MutableSupport.addRepeatingLocalElement(output,
                "DirectoryItems", XSDL.STRING);

        outputClass = MutableSupport.createElement(ioSchema,
                "Output", output);

        ioSchema.lock();
    }

    public SmElement getInputClass() {
        return inputClass;
    }

    public SmElement getOutputClass() {
        return outputClass;
    }

    public SmElement getConfigClass() {
        return SFTPEventData.getSingleton().getDirCfgClass();
    }

    protected String getActivityCommandCode() {
        return "LS";
    }

    protected XiNode processSFTPCommand(XiNode input, ProcessContext context)
            throws SFTPException, IOException {

        // Overwritten by the first statement of the try block, so this default does not reach
        // sftpDir.
        boolean full = true;
        Vector list = null;

        try {
            // A missing NLST falls back to false, which gives full = true. NLST set to true gives
            // full = false.
            full = !XiChild.getBoolean(configParms, XNLST, false);

            // Directory is optional in the input schema, and dir is passed to sftpDir without any
            // check.
            String dir = XiChild.getString(input, XDIRECTORY);

            list = plugin.sftpDir(dir, full);

            outputData = XiFactoryFactory.newInstance().createElement(XOUTPUT);

            // ItemCount is appended before the items, matching the schema order. For example,
            // three entries give ItemCount 3 followed by three DirectoryItems elements.
            XiChild.appendInt(outputData, XITEMCOUNT, list.size());

            for (int i = 0; i < list.size(); i++) {
                // Each entry is cast to String, so the vector from sftpDir must hold only strings.
                String elem = (String) list.elementAt(i);
                XiChild.appendString(outputData, XDIRECTORYITEMS,
                        elem);
            }

        } catch (ConnectionErrorException ce) {
            logout = true;
            throw ce;
        }
        // Returns the inherited outputData field, which this call has just replaced with a new
        // Output element.
        return outputData;
    }
}
