package com.tibco.bw.palette.as400.design.parser;

import com.tibco.bw.palette.as400.design.as400data.AS400ConnModel;

/**
 * parser for ILE RPG programs with embedded sql
 */
public class SQLRPGLEProgramParser extends RPGLEProgramParser { 


    /**
     * creation
     * @param p_AS400Client not null
     */
    public SQLRPGLEProgramParser(AS400ConnModel p_AS400Client) {
        // Adds nothing to RPGLEProgramParser; embedded-SQL source follows the same parsing.
        super(p_AS400Client);
    }

}
