/*
 * Activity that reports the remote current working directory. Its input and output schemas are
 * built once at class load, and the output schema requires a single CurrentDirectory element.
 * processSFTPCommand makes one plugin call, puts the returned path in Output/CurrentDirectory, and
 * returns that element without a document wrapper.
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

public class SFTPGetDefaultDirActivity extends SFTPActivityCommon {

    //
    // Input and output schema classes
    //
    static SmElement inputClass = null, outputClass = null;

    static {
        // The input fields are all optional connection overrides plus Timeout, so an empty Input
        // element is valid.
        MutableSchema metaDataSchema = SmFactory.newInstance().createMutableSchema();

        MutableType typePlain = MutableSupport.createType(metaDataSchema, "Input");
        MutableSupport.addOptionalLocalElement(typePlain, "Host", XSDL.STRING);
        MutableSupport.addOptionalLocalElement(typePlain, "Port", XSDL.INT);
        MutableSupport.addOptionalLocalElement(typePlain, "UserName", XSDL.STRING);
        MutableSupport.addOptionalLocalElement(typePlain, "Password", XSDL.STRING);
        MutableSupport.addOptionalLocalElement(typePlain, "PrivKey", XSDL.STRING);
        MutableSupport.addOptionalLocalElement(typePlain, "PrivKeyPass", XSDL.STRING);
        MutableSupport.addOptionalLocalElement(typePlain, "Timeout", XSDL.INT);
        inputClass = MutableSupport.createElement(metaDataSchema, "Input", typePlain);

        MutableType typePlainpwd = MutableSupport.createType(metaDataSchema, "Output");
        MutableSupport.addRequiredLocalElement(typePlainpwd, "CurrentDirectory", XSDL.STRING);
        outputClass = MutableSupport.createElement(metaDataSchema, "Output", typePlainpwd);

        // Locked only after both elements are created, so the shared schema cannot change once the
        // activity is in use.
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

    /**
     * Command code reported for this activity, used in place of the GET code of the file transfer
     * activity.
     */
    protected String getActivityCommandCode() {
        return "PWD";
    }

    static final ExpandedName XOUTPUT = ExpandedName.makeName("Output");

    static final ExpandedName XCURRENTDIRECTORY = ExpandedName.makeName("CurrentDirectory");


    protected XiNode processSFTPCommand(
            XiNode input,
            ProcessContext context)
            throws SFTPException, IOException {

        // The path returned by ftpPwd is copied into the output unchanged.
        String pwd = plugin.ftpPwd();

        outputData = XiFactoryFactory.newInstance().createElement(XOUTPUT);
        XiChild.appendString(outputData, XCURRENTDIRECTORY, pwd);

        // The result is both kept in the inherited outputData field and returned.
        return outputData;
    }

}
