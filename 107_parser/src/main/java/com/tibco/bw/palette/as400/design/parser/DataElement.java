/*
 * Models one field of an AS400 record or parameter layout as a node in a tree. Each node holds a
 * type code, length, decimals, occurrence count, format, CCSID, value and an I/O direction, and
 * links to positioned children and to parents. The byte size is recomputed through
 * AS400SchemaDataUtils.getByteLength whenever the type or length is set, and it grows as children
 * are appended. setElementFormat reads the current type, so setElementType must run first for date
 * and time patterns to be translated.
 */
package com.tibco.bw.palette.as400.design.parser;

import com.tibco.bw.palette.as400.design.Messages;
import com.tibco.bw.palette.as400.design.util.AS400SchemaDataUtils;
import com.tibco.bw.palette.as400.design.util.Content;

import java.util.Vector;

/**
 * A class that holds the properties of an AS400 data element.
 */
public class DataElement implements Content{
	
	private String m_ElementName;
    private char m_ElementType;
    private short m_ElementLength;
    private short m_ElementDecimals;
    private short m_ElementOccurs;
    /**
     * Length prefix size, filled from the part after the colon in setElementLength("len:prefix")
     * or by setPrefixLen.
     */
    private short prefixLen=0;
    private Vector<ChildDataElement> m_ChildElements;
    private Vector<DataElement> m_ParentElements;
    
    private String m_ElementFormat;
    private String m_ElementCCSID;
    private String m_ElementValue;
    
    /**
     * Byte size of a single occurrence; getElementBytes multiplies it by the occurrence count.
     */
    private short m_ElementBytes;
    
    private String m_ElementDesc;
    /**
     * Defaults to in/out; the setter accepts any string, and INPUT, OUTPUT and INOUT below are the
     * intended values.
     */
    private String m_ElementIOType = "in/out";  // in, out or in/out

    public static final String INPUT = "in";
    public static final String OUTPUT = "out";
    public static final String INOUT = "in/out";
    
    /**
     * Pairs a child with its start and end positions in the parent; 0 and 0 mark a child added
     * without a position.
     */
    class ChildDataElement {
    	
        public DataElement m_ChildElement;
        public int m_FromPosition, m_ToPosition;
    }

    public DataElement() {
        // The hash code gives every element a name before setElementName is called, and
        // setElementName keeps it when given an empty string.
        m_ElementName = String.valueOf(hashCode());
        m_ChildElements = new Vector<ChildDataElement>();
        m_ParentElements = new Vector<DataElement>();
    }

    /**
     * Must be rerun after the type or the length changes, because the byte size depends on both.
     */
    private void calculateElementBytes() {
    	m_ElementBytes = (short) AS400SchemaDataUtils.getByteLength(m_ElementType, m_ElementLength);
    }
	
	@Override
	public Object clone() {
		// The clone gets a new hash-code name and no value, and it starts with no parents. Its
		// child Vector is a shallow copy, so the ChildDataElement entries themselves are shared
		// with this element.
		DataElement l_ClonedElement = new DataElement();

        l_ClonedElement.m_ElementType = m_ElementType;
        l_ClonedElement.m_ElementLength = m_ElementLength;
        l_ClonedElement.m_ElementDecimals = m_ElementDecimals;
        l_ClonedElement.m_ElementOccurs = m_ElementOccurs;
        l_ClonedElement.m_ChildElements = (Vector<ChildDataElement>) m_ChildElements.clone();
        l_ClonedElement.m_ParentElements = new Vector<DataElement>();
        l_ClonedElement.m_ElementFormat = m_ElementFormat;
        l_ClonedElement.m_ElementDesc = m_ElementDesc;
        l_ClonedElement.m_ElementBytes = m_ElementBytes;
        l_ClonedElement.m_ElementCCSID = m_ElementCCSID;
        l_ClonedElement.prefixLen = prefixLen;
        l_ClonedElement.m_ElementIOType = m_ElementIOType;
		
		return l_ClonedElement;
	}
	
	public String getElementName() {
		return m_ElementName;
	}

	public void setElementName(String p_ElementName) {
		// p_ElementName must not be null, since equals is called on it.
		if (!p_ElementName.equals(""))
			m_ElementName = p_ElementName;
	}

    public char getElementType() {
        return m_ElementType;
    }

    /**
     * Only the listed type codes are accepted; any other throws with the bound error message. The
     * byte size is then recalculated with whatever length is already set.
     */
    public void setElementType(char p_ElementType) throws Exception {
    	switch(p_ElementType) {
    	
    		case 'A':
    		case 'D':
    		case 'X':
    		case 'T':
    		case 'N':
    		case 'P':
    		case 'L':
    		case 'C':
    		case 'Z':
    		case 'f':
    		case 'd':
    		case 't':
    		case '0':
    		case '1':
    		case '2':
    		case '3':
    		case '4':
    		case '5':
    		case '9':
    		case '8':
    		case 'G':
    			m_ElementType = p_ElementType;
    			calculateElementBytes();
    			break;
    			
    		default:
    			throw new Exception(Messages.bind(Messages.DATAELEMENT_ELEMENTTYPE_ERROR, new String[] { Character.toString(p_ElementType) }));
    	}   	
    }

    public short getElementLength() {
        return m_ElementLength;
    }

    public void setElementLength(short p_ElementLength) {
        m_ElementLength = p_ElementLength;
        calculateElementBytes();
    }

    public void setElementLength(String p_ElementLength) {
    	try {
    		// "10:2" sets length 10 and prefixLen 2, while "10:" sets length 10 and leaves
    		// prefixLen unchanged. split with -1 keeps the trailing empty segment, so
    		// lenSegments[1] always exists.
    		if(p_ElementLength != null && p_ElementLength.indexOf(':')>=0){
    			String[] lenSegments = p_ElementLength.split(":", -1);
    			m_ElementLength = Short.valueOf(lenSegments[0]);
    			if(lenSegments[1]!=null && !lenSegments[1].isEmpty()){
    				prefixLen = Short.parseShort(lenSegments[1]);
    			}
    		}else{
    			m_ElementLength = Short.valueOf(p_ElementLength);
    		}
            
            calculateElementBytes();
        } catch (NumberFormatException e) {
            // A null or non-numeric length ends up here as 0, and the byte size is then not
            // recalculated.
            m_ElementLength = 0;
        }
    }
    
    public short getElementDecimals() {
        return m_ElementDecimals;
    }

    public void setElementDecimals(short p_ElementDecimals) {
        m_ElementDecimals = p_ElementDecimals;
    }

    public void setElementDecimals(String p_ElementDecimals) {
        try {
            m_ElementDecimals = Short.valueOf(p_ElementDecimals).shortValue();
        } catch (NumberFormatException e) {
            // Unparsable or null decimals become 0.
            m_ElementDecimals = 0;
        }
    }

    public short getElementOccurences() {
        return m_ElementOccurs;
    }

    public void setElementOccurences(short p_Occurences) {
        m_ElementOccurs = p_Occurences;
    }

    public void setElementOccurences(String p_Occurences) {
        // Null or empty gives 0 and unparsable text gives -1; getElementBytes treats both as a
        // single occurrence.
        if (p_Occurences != null && !p_Occurences.equals(""))
            try {
                m_ElementOccurs = Short.valueOf(p_Occurences);
            } catch (NumberFormatException e) {
                m_ElementOccurs = -1;
            }
        else
            m_ElementOccurs = 0;
    }

    /**
     * Children are walked in order. A range inside an existing child's range is dropped, and a
     * range covering an existing child replaces that one child in place. A range starting earlier
     * is inserted before it; otherwise the child is appended. Example: with children 1-4 and 5-8,
     * adding 3-4 is ignored, while adding 1-8 replaces 1-4 and leaves 5-8.
     */
    public void addChild(DataElement p_Child, short p_FromPos, short p_ToPos) {
        int l_Idx = 0;
        ChildDataElement l_Child = null, l_NewChild = null;

        l_NewChild = new ChildDataElement();
        l_NewChild.m_ChildElement = p_Child;
        l_NewChild.m_FromPosition = p_FromPos;
        l_NewChild.m_ToPosition = p_ToPos;

        // Positioned children are kept ordered by their start position
        while (p_FromPos != 0 && p_ToPos != 0 && l_Idx < m_ChildElements.size()) {
            l_Child = m_ChildElements.elementAt(l_Idx);
            if (p_FromPos >= l_Child.m_FromPosition && p_ToPos <= l_Child.m_ToPosition) {
                // already covered by an existing child
                return;
            }
            else if (p_FromPos <= l_Child.m_FromPosition && p_ToPos >= l_Child.m_ToPosition) {
                m_ChildElements.remove(l_Idx);
                m_ChildElements.insertElementAt(l_NewChild, l_Idx);
                return;
            }
            else if (p_FromPos < l_Child.m_FromPosition){
                m_ChildElements.insertElementAt(l_NewChild, l_Idx);
                return;
            }

            l_Idx++;
        }
        
        m_ChildElements.addElement(l_NewChild);
        // Only the append path adds the child's bytes, including its occurrences; the insert and
        // replace paths return before this.
        m_ElementBytes += p_Child.getElementBytes();
    }

    public void addChild(DataElement p_Child) {
        addChild(p_Child, (short)0, (short)0);
    }

    public int getChildCount() {
        return m_ChildElements.size();
    }

    public DataElement getChildAt(int index) {

        // An index past the end gives null, but a negative index still throws from elementAt.
        if (index < m_ChildElements.size()) {
            ChildDataElement l_Child = m_ChildElements.elementAt(index);
            return l_Child.m_ChildElement;
        }
        return null;
    }

    /**
     * Only the first child with the old name is replaced, by a renamed clone whose parent is this
     * element. The original child object is left as it was, and null is returned when no child
     * matches.
     */
    public DataElement renameChild(String p_OldName, String p_NewName) {
        DataElement l_ChildElement = null, l_NewDataElement;

        for (int j = 0; m_ChildElements != null && j < m_ChildElements.size(); j++) {
            l_ChildElement = m_ChildElements.elementAt(j).m_ChildElement;
            if (l_ChildElement.getElementName().equals(p_OldName)) {
                l_NewDataElement = (DataElement) l_ChildElement.clone();
                l_NewDataElement.setElementName(p_NewName);
                l_NewDataElement.addParent(this);
                m_ChildElements.elementAt(j).m_ChildElement = l_NewDataElement;
                return l_NewDataElement;
            }
        }
        return null;
    }

    public void addParent(DataElement p_Parent) {
        // Since equals is not overridden, duplicates are detected by identity.
        if (!m_ParentElements.contains(p_Parent))
            m_ParentElements.addElement(p_Parent);
    }

    public int getParentCount() {
        return m_ParentElements != null ? m_ParentElements.size() : 0;
    }

    public DataElement getParentAt(int index) {

        if (index < m_ParentElements.size()) {
            return m_ParentElements.elementAt(index);
        }
        return null;
    }

    public void removeParent(DataElement p_Parent) {
        m_ParentElements.removeElement(p_Parent);
    }

    /**
     * The child Vector is shared, not copied, so later addChild calls on either element affect
     * both. Name, byte size, format and CCSID are not copied, and parents are merged into the
     * existing list.
     */
    public void copyPropertiesFrom(DataElement p_FromDataElement) {

        m_ElementType = p_FromDataElement.m_ElementType;
        m_ElementLength = p_FromDataElement.m_ElementLength;
        m_ElementDecimals = p_FromDataElement.m_ElementDecimals;
        m_ElementOccurs = p_FromDataElement.m_ElementOccurs;
        m_ChildElements = p_FromDataElement.m_ChildElements;

        for (int i = 0; i < p_FromDataElement.getParentCount(); i++) {
            addParent(p_FromDataElement.m_ParentElements.elementAt(i));
        }
    }

    public void copyChildElementsFrom(DataElement l_CopyFrom) {
        // Shallow copy: the Vector is new, but the ChildDataElement entries are the same objects.
        m_ChildElements = (Vector<ChildDataElement>) l_CopyFrom.m_ChildElements.clone();
    }

	public String getElementFormat() {
		return m_ElementFormat;
	}

	public void setElementFormat(String elementFormat) {
		// Relies on the type already being set; for 't' the argument is ignored and a fixed
		// timestamp pattern is stored.
		if (m_ElementType == 'D') {
			m_ElementFormat = translateDateFormat(elementFormat);
		} else if (m_ElementType == 'T') {
			m_ElementFormat = translateTimeFormat(elementFormat);
		} else if (m_ElementType == 't') {
			m_ElementFormat = "yyyy-MM-dd-HH.mm.ss.SSS";
		} else {
			m_ElementFormat = elementFormat;
		}
	}

	public String getElementCCSID() {
		return m_ElementCCSID;
	}

	public void setElementCCSID(String elementCCSID) {
		m_ElementCCSID = elementCCSID;
	}

	/**
	 * Translate OS400 date format to SimpleDateFormat format
	 */
	private String translateDateFormat(String p_OldFormat)
	{
		if (p_OldFormat.startsWith("*EUR"))
			return "dd.MM.yyyy";
		else if (p_OldFormat.startsWith("*ISO") || p_OldFormat.startsWith("*JIS"))
			return "yyyy-MM-dd";
		else if (p_OldFormat.startsWith("*USA"))
			return "MM/dd/yyyy";
		
		// Reached only for keywords other than *EUR, *ISO, *JIS and *USA; the string must be
		// non-empty because its last character is read. Example: "*DMY-" gives "dd-MM-yy", while
		// "*MDY" ends in 'Y', which is not a separator, so it gives "MM/dd/yy".
		char l_Sep = p_OldFormat.charAt(p_OldFormat.length()-1);
		if (l_Sep != '/' && l_Sep != '-' && l_Sep != '.' && l_Sep != ',' && l_Sep != '&' && l_Sep != ' ')
			l_Sep = '/'; 
		
		if (p_OldFormat.startsWith("*DMY"))
			return (new StringBuilder("dd").append(l_Sep).append("MM").append(l_Sep).append("yy")).toString();
		else if (p_OldFormat.startsWith("*JUL"))
			return (new StringBuilder("yy").append(l_Sep).append("DDD")).toString();
		else if (p_OldFormat.startsWith("*MDY"))
			return (new StringBuilder("MM").append(l_Sep).append("dd").append(l_Sep).append("yy")).toString();
		else if (p_OldFormat.startsWith("*YMD"))
			return (new StringBuilder("yy").append(l_Sep).append("MM").append(l_Sep).append("dd")).toString();
		
		// Unrecognised formats are passed through unchanged.
		return p_OldFormat;
	}
	
	/**
	 * Translate OS400 time format to SimpleDateFormat format
	 */
	private String translateTimeFormat(String p_OldFormat)
	{
		if (p_OldFormat.startsWith("*EUR") || p_OldFormat.startsWith("*ISO"))
			return "HH.mm.ss";
		else if (p_OldFormat.startsWith("*JIS"))
			return "HH:mm:ss";
		else if (p_OldFormat.startsWith("*USA"))
			return "hh:mm a";
		
		// Example: "*HMS&" gives "HH&mm&ss", and "*HMS" falls back to ':' to give "HH:mm:ss".
		char l_Sep = p_OldFormat.charAt(p_OldFormat.length()-1);
		if (l_Sep != ':' && l_Sep != '.' && l_Sep != ',' && l_Sep != '&' && l_Sep != ' ')
			l_Sep = ':';
		
		if (p_OldFormat.startsWith("*HMS"))
			return (new StringBuilder("HH").append(l_Sep).append("mm").append(l_Sep).append("ss")).toString();
		
		return p_OldFormat;
	}

	public String getElementValue() {
		return m_ElementValue;
	}

	public void setElementValue(String elementValue) {
		m_ElementValue = elementValue;
	}

	public short getElementBytes() {
        // Example: 10 bytes with 3 occurrences gives 30, and with 0 or -1 occurrences gives 10.
        // The product is cast to short, so totals above 32767 wrap.
        if (m_ElementOccurs > 0) {
        	return (short) (m_ElementBytes * m_ElementOccurs);
        } else {        
        	return m_ElementBytes;
        }
	}
	
	/**
	 * Overrides the derived size until the type or length is next set.
	 */
	public void setElementBytes(short elementBytes) {
		m_ElementBytes = elementBytes;
	}

	public String getElementDescription() {
		return m_ElementDesc;
	}

	public void setElementDescription(String p_ElementDesc) {
        m_ElementDesc = p_ElementDesc;
	}

	public String getM_ElementIOType() {
		return m_ElementIOType;
	}

	public void setM_ElementIOType(String m_ElementIOType) {
		this.m_ElementIOType = m_ElementIOType;
	}
	
	public void setPrefixLen(short len){
		this.prefixLen=len;
	}
	public short getPrefixLen(){
		return this.prefixLen;
	}

}
