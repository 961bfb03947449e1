package com.tibco.bw.palette.as400.design.parser;

import com.tibco.bw.palette.as400.design.Messages;
import com.tibco.bw.palette.as400.design.as400data.AS400ConnModel;

/**
 * Parses fixed-format RPG source statement by statement, carrying state between statements: the
 * last F-spec file, the current data structure that new fields attach to, and whether *ENTRY PARM
 * lines are being collected. Column ranges below are zero-based substring indices, so
 * substring(26, 32) is source columns 27 to 32; a statement shorter than the widest range read
 * throws StringIndexOutOfBoundsException.
 */
public class RPGProgramParser extends AbstractRPGProgramParser {

    /**
     * file data element
     */
    private DataElement     m_FileElement;

    /** data structure element */
    private DataElement     m_DSElement;

    /** flag to indicate if we are in a *ENTRY PLIST */
    private boolean         m_ParmList;

    /**
     * creation
     * @param p_AS400Client not null
     */
    public RPGProgramParser(AS400ConnModel p_AS400Client) {
        super(p_AS400Client);
    }

    /**
     * get the default copyfile
     * @return "QRPGSRC"
     */
    @Override
    protected String getDefaultCopyFile() {
        return "QRPGSRC";
    }

    /**
     * process an E spec
     * @param p_Stmt E spec statement not null
     * @throws Exception on error
     */
    void processESpec(String p_Stmt) throws Exception {
        DataElement l_ArrayElement = new DataElement();
        // Name from columns 27-32 and length from columns 40-42; a blank length throws
        // NumberFormatException.
        l_ArrayElement.setElementName(p_Stmt.substring(26, 32).trim());
        l_ArrayElement.setElementLength(Short.valueOf(p_Stmt.substring(39, 42).trim()));

        // Blank format with blank decimals is character 'A'; blank format with decimals is zoned
        // 'Z'.
        char l_DataFmt = p_Stmt.charAt(42);
        String l_Decimals = p_Stmt.substring(43, 44).trim();

        switch (l_DataFmt) {
        case ' ':
            if (l_Decimals.equals("")) {
                l_ArrayElement.setElementType('A');
                l_ArrayElement.setElementDecimals((short) 0);
            } else {
                l_ArrayElement.setElementType('Z');
                l_ArrayElement.setElementDecimals(Short.valueOf(l_Decimals));
            }
            break;
        case 'B':
            // Binary lengths up to 4 map to '2' and 5 to 9 map to '4'; longer lengths set no type.
            if (l_ArrayElement.getElementLength() <= 4) {
                l_ArrayElement.setElementType('2');
            } else if (l_ArrayElement.getElementLength() <= 9) {
                l_ArrayElement.setElementType('4');
            }
            // Binary and packed need a decimals digit in column 44; a blank there throws
            // NumberFormatException.
            l_ArrayElement.setElementDecimals(Short.valueOf(l_Decimals));
            break;
        case 'P':
            l_ArrayElement.setElementType('P');
            l_ArrayElement.setElementDecimals(Short.valueOf(l_Decimals));
            break;
        default:
            throw new Exception(Messages.bind(Messages.PROCESSSPEC_ERROR, new String[] {String.valueOf(l_DataFmt)}));
        }

        // Occurrences come from columns 36-39; these must not be blank either.
        l_ArrayElement.setElementOccurences(Short.valueOf(p_Stmt.substring(35, 39).trim()));

        addDataElement(l_ArrayElement);
    }

    /**
     * process an F spec
     * @param p_Stmt F spec statement not null
     * @throws Exception on error
     */
    void processFSpec(String p_Stmt) throws Exception {
        //get the file name
        String l_FileName = p_Stmt.substring(6, 14).trim();
        String l_FileDevice = p_Stmt.substring(39, 46).trim();

        // Lines without a file name or with a device other than DISK only matter as K
        // continuations; anything else is ignored and m_FileElement keeps the last DISK file.
        if (l_FileName.equals("") || !l_FileDevice.equals("DISK")) {
            //is this a continuation
            char l_ContinuationChar = p_Stmt.charAt(52);
            String l_ContinuationOption = p_Stmt.substring(53, 59).trim();

            if (l_ContinuationChar == 'K' && (
                l_ContinuationOption.equals("IGNORE") ||
                l_ContinuationOption.equals("RENAME")
                )) {//yes it is a continuation
                //get the format name
                String l_FormatName = p_Stmt.substring(18, 28).trim();
                String l_OptionData = p_Stmt.substring(59, 67).trim();
                DataElement l_RecordElement = getDataElement(l_FormatName);
                if (l_RecordElement != null) {
                    //remove the relation to the file
                    l_RecordElement.removeParent(m_FileElement);
                    //if the record format is ignored and no references exist
                    if (l_ContinuationOption.equals("IGNORE")) {
                        // An ignored format is removed only when no other file shares it.
                        if (l_RecordElement.getParentCount() == 0) {//ignored
                            deleteDataElement(l_RecordElement);
                        }
                    }
                    //if it is being renamed, rename or add a renamed copy
                    if (l_ContinuationOption.equals("RENAME")) {
                        //if no refereces
                        if (l_RecordElement.getParentCount() == 0) {
                            //replace in the elements map
                            deleteDataElement(l_RecordElement);
                            l_RecordElement.setElementName(l_OptionData);
                            addDataElement(l_RecordElement);
                        } else {//references
                            //clone with new name and add the new relation
                            DataElement l_NewRecordElement = (DataElement) l_RecordElement.clone();
                            l_NewRecordElement.setElementName(l_OptionData);
                            l_NewRecordElement.addParent(m_FileElement);//set the file to be the parent of this record format
                            addDataElement(l_NewRecordElement);
                        }
                    }
                }
            }
            return;
        }

        //What kind of file are we talking here, E would be externally described
        char l_FileFormat = p_Stmt.charAt(18);
        // 'E' in column 19 takes the fields from the external file description; any other value
        // makes a program-described element of type 'L'.
        if (l_FileFormat == 'E') {
            m_FileElement = createTableDataElement(l_FileName, null);
        } else {
            m_FileElement = new DataElement();
            m_FileElement.setElementName(l_FileName);
            m_FileElement.setElementType('L');
        }
        addDataElement(m_FileElement);
    }

    /**
     * process an I spec
     * @param p_Stmt I spec statement not null
     * @throws Exception on error
     */
    void processISpec(String p_Stmt) throws Exception {
        // Check for external file indicator,
        // If external it could be either a data
        // structure or any other record type
        // there is another subtle nuance for
        // an external file. This is where the
        // record field length differs from the
        // record format that follows. If this
        // occurs we must pay attention to both
        // the From and To positions of the character
        // fields that follow. This maybe best done
        // containing oneself to a data structure,
        // any other record type must have record
        // format that follows. It is important to note
        // that I specs can be in any order.

        // Check if this is a record indicator
        String l_Sequence = p_Stmt.substring(14, 16).trim();
        // A record identifying sequence in columns 15-16 opens a structure named file_sequence,
        // e.g. file CUSTF with sequence 01 gives CUSTF_01. m_FileElement must already be set by an
        // earlier F spec or by this line's file name, otherwise this throws NullPointerException.
        if (!l_Sequence.equals("")) {
            // if we have a record Id indicator
            // and its a character define the record
            // as a DS

            String l_FileName = p_Stmt.substring(6, 14).trim();
            if (!l_FileName.equals("")) {
                // if we have a file name get it from
                // the hash map

                m_FileElement = getDataElement(l_FileName);
            }

            // We must have a level one data structure already
            // so get the name

            m_DSElement = new DataElement();
            m_DSElement.setElementName(m_FileElement.getElementName() + "_" + l_Sequence);
            m_DSElement.setElementType('X');
            m_DSElement.setElementLength(m_FileElement.getElementLength());
            m_DSElement.addParent(m_FileElement);
            addDataElement(m_DSElement);

            return;
        }

        String l_DSEntry = p_Stmt.substring(18, 20).trim();
        if (l_DSEntry.equals("DS")) {
            // This is something in the area of a data
            // structure or external data structure

            String l_DSName = p_Stmt.substring(6, 14).trim();
            char l_External = p_Stmt.charAt(16);

            // 'E' in column 17 builds the structure from the first record format of the file in
            // columns 21-30, or of the structure's own name when those are blank.
            if (l_External == 'E') {
                // this is a data structure or
                // external file E in column
                // 17

                String l_FileName = p_Stmt.substring(20, 30).trim();
                if (l_FileName.equals("")) {
                    l_FileName = l_DSName;
                }

                m_DSElement = createRecordFormatDataElement(l_FileName, "*FIRST");
                addDataElement(m_DSElement);
            } else {
                // Blank occurrence (columns 45-47) or length (columns 48-51) fields leave 0.
                short l_DSOccur = 0;
                if (!p_Stmt.substring(44, 47).trim().equals("")) {
                    l_DSOccur = Short.valueOf(p_Stmt.substring(44, 47).trim());
                }

                short l_DSLen = 0;
                if (!p_Stmt.substring(47, 51).trim().equals("")) {
                    l_DSLen = Short.valueOf(p_Stmt.substring(47, 51).trim());
                }

                m_DSElement = new DataElement();
                // A blank structure name leaves the element unnamed.
                if (!l_DSName.equals("")) {
                    m_DSElement.setElementName(l_DSName);
                }
                m_DSElement.setElementType('X');
                m_DSElement.setElementLength(l_DSLen);
                m_DSElement.setElementOccurences(l_DSOccur);
                addDataElement(m_DSElement);
            }
            return;
        }

        // if we are defining a record with the
        // ID in columns 7 through 12
        // and its a character, define as a DS

        String l_RecordName = p_Stmt.substring(6, 14).trim();
        String l_Cols21to74 = p_Stmt.substring(20, 74).trim();
        // A record name with columns 21-74 blank makes that existing record the target of the
        // fields that follow; it may be null if the name is unknown.
        if (!l_RecordName.equals("") && l_Cols21to74.equals("")) {
            m_DSElement = getDataElement(l_RecordName);
            return;
        }

        // if only the column name is defined to the left
        // of the From position and columns 7 through 20
        // are blank

        String l_Cols7to20 = p_Stmt.substring(6, 20).trim();
        String l_ColName = p_Stmt.substring(20, 30).trim();
        // Rename line: the external field in columns 21-30 gets the name in columns 53-58; it is
        // skipped when no structure is current.
        if (l_Cols7to20.equals("") && !l_ColName.equals("")) {
            String l_ColRename = p_Stmt.substring(52, 58).trim();

            if (m_DSElement != null) {
                DataElement l_RenamedChild = m_DSElement.renameChild(l_ColName, l_ColRename);
                addDataElement(l_RenamedChild);
            }
            return;
        }

        // If only a field name with indicators is given
        // skip the line

        String l_Cols7to52 = p_Stmt.substring(6, 52).trim();
        String l_Cols53to58 = p_Stmt.substring(52, 58).trim();
        char l_LevelIndicator = p_Stmt.charAt(58);
        char l_MatchIndicator = p_Stmt.charAt(60);
        String l_Cols65to70 = p_Stmt.substring(64, 70).trim();

        // Lines giving only a field name plus level, match or field indicators define nothing.
        if (l_Cols7to52.equals("") && !l_Cols53to58.equals("") &&
            (l_LevelIndicator != ' ' || l_MatchIndicator != ' ' || !l_Cols65to70.equals(""))) {
            return;
        }

        char l_DataFmt = p_Stmt.charAt(42);
        // Format 'C' fields are skipped.
        if (l_DataFmt == 'C') {
            return;
        } else {
            // From (columns 44-47) and To (columns 48-51) must be numeric.
            short l_From = Short.valueOf(p_Stmt.substring(43, 47).trim());
            short l_To = Short.valueOf(p_Stmt.substring(47, 51).trim());
            String l_Decs = p_Stmt.substring(51, 52).trim();
            String l_Name = p_Stmt.substring(52, 58).trim();

            DataElement l_DataElement = new DataElement();

            l_DataElement.setElementName(l_Name);
            // Length is the byte span, e.g. From 11 and To 20 gives 10.
            l_DataElement.setElementLength((short) (l_To - l_From + 1));
            switch (l_DataFmt) {
            case ' ':
                if (l_Decs.equals("")) {
                    l_DataElement.setElementType('A');
                    l_DataElement.setElementDecimals((short) 0);
                } else {
                    l_DataElement.setElementType('Z');
                    l_DataElement.setElementDecimals(Short.valueOf(l_Decs));
                }
                break;
            case 'B':
                // set the length to the DB standards
                // and the data type

                if ((l_To - l_From + 1) == 2) { // Binary
                                                // (exclusive)
                                                // between 0
                                                // and
                                                // 4-digit,
                    // signed
                    l_DataElement.setElementType('2');
                    l_DataElement.setElementLength(4);
                } else if ((l_To - l_From + 1) == 4) { // Binary
                                                        // (exclusive)
                                                        // between
                                                        // 5 and
                                                        // 9-digit,
                    // signed
                    l_DataElement.setElementType('4');
                    l_DataElement.setElementLength(9);
                }
                l_DataElement.setElementDecimals(Short.valueOf(l_Decs));
                break;
            case 'P':
                l_DataElement.setElementType('P');
                //length is two times the number of bytes
                l_DataElement.setElementLength((short) ((l_To - l_From + 1) * 2 - 1));
                l_DataElement.setElementDecimals(Short.valueOf(l_Decs));
                break;
            default:
                throw new Exception(Messages.bind(Messages.PROCESSISPEC_ERROR, new String[] {String.valueOf(l_DataFmt)}));
            }
            // The links are set on the element that addDataElement returns.
            l_DataElement = addDataElement(l_DataElement);
            if (m_DSElement != null) {
                l_DataElement.addParent(m_DSElement);
                m_DSElement.addChild(l_DataElement, l_From, l_To);
            }
        }
    }

    /**
     * process a C spec
     * @param p_Stmt C spec statement not null
     * @throws Exception on error
     */
    void processCSpec(String p_Stmt) throws Exception {
        // Factor 1 is columns 18-27, opcode 28-32, factor 2 33-42, result 43-48, length 49-51 and
        // decimals 52.
        String l_Factor1 = p_Stmt.substring(17, 27).trim();
        String l_OpCode = p_Stmt.substring(27, 32).trim();
        String l_Factor2 = p_Stmt.substring(32, 42).trim();
        String l_Result = p_Stmt.substring(42, 48).trim();
        String l_Length = p_Stmt.substring(48, 51).trim();
        String l_Decimals = p_Stmt.substring(51, 52).trim();

        // A length defines the result field: blank decimals give 'A', otherwise 'P'. It is
        // attached to whatever structure is current.
        if (!l_Length.equals("")) {
            DataElement l_DataElement = getDataElement(l_Result);
            if (l_DataElement == null) {
                l_DataElement = new DataElement();
                l_DataElement.setElementName(l_Result);
            }
            l_DataElement.setElementType(l_Decimals.equals("") ? 'A' : 'P');
            l_DataElement.setElementLength(l_Length);
            l_DataElement.setElementDecimals(l_Decimals);
            l_DataElement.addParent(m_DSElement);
            addDataElement(l_DataElement);
        }

        // This check runs before the PLIST check below. The PLIST line itself clears the flag, and
        // the check below then sets it, so only the PARM lines right after *ENTRY PLIST are
        // collected; any other opcode ends the list.
        if (m_ParmList && l_OpCode.equals("PARM")) {
            DataElement l_DataElement = getDataElement(l_Result);

            if (l_DataElement != null) {
                l_DataElement.addParent(m_DSElement);
                // Parameters have no buffer positions, so they are added at 0 to 0.
                m_DSElement.addChild(l_DataElement, (short) 0, (short) 0);
            } else {
                l_DataElement = new DataElement();
                l_DataElement.setElementName(l_Result);
                l_DataElement.addParent(m_DSElement);
                m_DSElement.addChild(l_DataElement, (short) 0, (short) 0);
                addDataElement(l_DataElement);
            }
        } else {
            m_ParmList = false;
        }

        // *LIKE DEFN gives the result field the attributes of factor 2. A zoned field taken from a
        // table becomes packed.
        if (l_Factor1.equals("*LIKE") && l_OpCode.equals("DEFN")) {
            DataElement l_DataElement = getDataElement(l_Factor2);
            if (l_DataElement != null && !l_Result.equals("")) {
                DataElement l_NewElement = getDataElement(l_Result);
                if (l_NewElement == null) {
                    l_NewElement = (DataElement) l_DataElement.clone();
                    l_NewElement.setElementName(l_Result);

                    if ((l_DataElement.getElementType() == 'Z') && isParentTable(l_DataElement)) {
                        l_NewElement.setElementType('P');
                    }

                    addDataElement(l_NewElement);
                } else {// otherwise replace the other attributes
                    // An existing result field keeps its identity and parents; only its attributes
                    // and children are replaced.
                    l_NewElement.setElementType(l_DataElement.getElementType());
                    l_NewElement.setElementLength(l_DataElement.getElementLength());
                    l_NewElement.setElementDecimals(l_DataElement.getElementDecimals());
                    l_NewElement.setElementOccurences(l_DataElement.getElementOccurences());
                    l_NewElement.copyChildElementsFrom(l_DataElement);
                }
            }
        }

        // *ENTRY PLIST opens a structure named "*ENTRY" that collects the PARM fields that follow.
        if (l_Factor1.equals("*ENTRY") && l_OpCode.equals("PLIST")) {
            m_ParmList = true;
            m_DSElement = new DataElement();
            m_DSElement.setElementName(l_Factor1);
            m_DSElement.setElementType('X');
            addDataElement(m_DSElement);
        }
    }

    @Override
    protected void processSpecification(char p_SpecType, String p_Stmt) throws Exception {
        // H and L specs are ignored, an O spec stops parsing, and any other type throws.
        switch ( p_SpecType ) {

        case 'E': {
            processESpec(p_Stmt);
            break;
        }
        case 'F': {
            processFSpec(p_Stmt);
            break;
        }
        case 'H': {
            break;
        }
        case 'L': {
            break;
        }
        case 'I': {
            processISpec(p_Stmt);
            break;
        }
        case 'C': {
            processCSpec(p_Stmt);
            break;
        }
        case 'O': {
            setEndImmediate();
            break;
        }
        
        default:
            throw new Exception(Messages.bind(Messages.PROCESSSPECIFICATION1_ERROR, new String[] {String.valueOf(p_SpecType)}));
        }
    }

    @Override
    protected void processFreeFormatSpecifiction(FreeOperType operationWord, String p_Stmt) throws Exception {

    }
    
    @Override
    protected void processFixedFormatSpecifiction(FixedOperType operationWord, String p_Stmt) throws Exception {
        // Same dispatch as processSpecification, keyed by the parsed operation type.
        switch ( operationWord ) {

        case E: {
            processESpec(p_Stmt);
            break;
        }
        case F: {
            processFSpec(p_Stmt);
            break;
        }
        case H: {
            break;
        }
        case L: {
            break;
        }
        case I: {
            processISpec(p_Stmt);
            break;
        }
        case C: {
            processCSpec(p_Stmt);
            break;
        }
        case O: {
            setEndImmediate();
            break;
        }
        
        default:
            throw new Exception(Messages.bind(Messages.PROCESSSFIXEDPECIFICATION_ERROR, new String[] {String.valueOf(operationWord)}));
        }
    }

}
