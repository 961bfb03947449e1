/*
 * Pairs each name string with an ExpandedName built from it by ExpandedName.makeName. Because
 * interface fields are implicitly public, static and final, each name object is created once when
 * the interface is initialized and then shared by every user. Each _EN constant derives from the
 * string declared just above it, so editing a string also changes its name.
 */
package com.tibco.bw.plugin.config.smartmapper.util;

import com.tibco.xml.data.primitive.ExpandedName;

public interface SMExpandedNameConstants {

    String INPUTFORMAT = "inputFormat";
    ExpandedName INPUTFORMAT_EN = ExpandedName.makeName(INPUTFORMAT);

    String FROMPARTICIPANTREF = "fromParticipantRef";
    ExpandedName FROMPARTICIPANTREF_EN = ExpandedName.makeName(FROMPARTICIPANTREF);

    String ERMODELREF = "erModelRef";
    ExpandedName ERMODELREF_EN = ExpandedName.makeName(ERMODELREF);
    
    String TOPARTICIPANTREF = "toParticipantRef";
    ExpandedName TOPARTICIPANTREF_EN = ExpandedName.makeName(TOPARTICIPANTREF);
    
    String ENTITYREF = "entityRef";
    ExpandedName ENTITYREF_EN = ExpandedName.makeName(ENTITYREF);
    
    String SHOWNONKEYS = "showNonkeys";
    ExpandedName SHOWNONKEYS_EN = ExpandedName.makeName(SHOWNONKEYS);
    
    String PARTICIPANTREF = "participantRef";
    ExpandedName PARTICIPANTREF_EN = ExpandedName.makeName(PARTICIPANTREF);
    
    String RELATIONSHIPREF = "relationshipRef";
    ExpandedName RELATIONSHIPREF_EN = ExpandedName.makeName(RELATIONSHIPREF);
    
    String SHOWTIMESTAMP = "showTimestamp";
    ExpandedName SHOWTIMESTAMP_EN = ExpandedName.makeName(SHOWTIMESTAMP);
    
    String CRITERIA = "criteria";
    ExpandedName CRITERIA_EN = ExpandedName.makeName(CRITERIA);
    
    String VERBOSE = "verbose";
    ExpandedName VERBOSE_EN = ExpandedName.makeName(VERBOSE);
    
    String BASE_SCHEMA = "baseSchema";
    /**
     * WIZARD_INPUT_EDITOR_EN is built from BASE_SCHEMA, so its local part is "baseSchema" whatever
     * the field itself is called.
     */
    ExpandedName WIZARD_INPUT_EDITOR_EN = ExpandedName.makeName(BASE_SCHEMA);
    
    String MODE = "mode";
    ExpandedName MODE_EN = ExpandedName.makeName(MODE);
    
    String OUTPUTFORMAT = "outputFormat";
    ExpandedName OUTPUTFORMAT_EN = ExpandedName.makeName(OUTPUTFORMAT);
    
    String PROCESSINSUBSETS = "processInSubsets";
    ExpandedName PROCESSINSUBSETS_EN = ExpandedName.makeName(PROCESSINSUBSETS);
}
