package com.tibco.bw.palette.as400.design.parser;

import com.tibco.bw.palette.as400.design.as400data.AS400ConnModel;

/**
 * parser for ILE COBOL programs with embedded sql
 */
public class SQLCBLLEProgramParser extends CBLLEProgramParser { 


    /**
    * creation
    * @param p_AS400Client not null
    */
    public SQLCBLLEProgramParser(AS400ConnModel p_AS400Client) {
        // Uses the ILE COBOL parsing unchanged; only the default copy file is overridden.
        super(p_AS400Client);
    }

    /**
    * get the default copyfile
    * @return "QLBLSRC"
    */
    @Override
    protected String getDefaultCopyFile() {
        // Overrides the default copy file name of CBLLEProgramParser.
        return "QLBLSRC";
    }    
}
