package com.tibco.bw.palette.as400.design.parser;

import com.tibco.bw.palette.as400.design.Messages;
import com.tibco.bw.palette.as400.design.util.AS400SchemaDataUtils;
import com.tibco.bw.palette.as400.design.util.Content;

import java.util.Vector;

/**
 * @category parser
 * @description contains information about a member of a data structure
 */
public class DataElement implements Content
{
	/**
	 * Starts as the hash code string set in the constructor, so an element always has a non-empty
	 * name.
	 */
	private String m_ElementName ;
	private char   m_ElementType ;
	private int    m_ElementLength ;
	private short  m_ElementDecimals ;
	private short  m_ElementOccurs ;
	/**
	 * Length of the length prefix. It is set by the "len:prefix" form of setElementLength or by
	 * setPrefixLen, and is zero when neither is used.
	 */
	private short prefixLen = 0;
	private Vector<ChildDataElement> m_ChildElements ;
	private Vector<DataElement> m_ParentElements ;

	private String m_ElementFormat ;
	private String m_ElementCCSID ;
	private String m_ElementValue ;
	/**
	 * Size of one occurrence; getElementBytes multiplies it by the occurrences. For structures,
	 * each appended child adds its size here.
	 */
	private int    m_ElementBytes ;
	private String m_ElementDesc;
	private String m_ElementIOType = "in/out";
	
	/**
	 * Allowed values for m_ElementIOType; new elements default to INOUT.
	 */
	public static final String INPUT = "in";
	public static final String OUTPUT = "out";
	public static final String INOUT = "in/out";

	/**
	 * Links a child to its from/to positions inside the parent. Both positions are 0 when they are
	 * unknown.
	 */
	class ChildDataElement
	{
		public DataElement m_ChildElement;
		public int m_FromPosition;
		public int m_ToPosition; 
	}

	/**
	*	Constructor
	*
	*/
	public DataElement()
	{
		m_ElementName = String.valueOf(this.hashCode());
		m_ChildElements = new Vector<ChildDataElement>() ;
		m_ParentElements = new Vector<DataElement>() ;
	}

	/**
	*	Method -> calculateElementBytes
	*
	*	@use -> Calculate the number of bytes for this element
	* 
	*/
	private void calculateElementBytes()
	{
		// The size depends on both type and length, so a setter for either one recomputes it. This
		// overwrites any value summed from children or set through setElementBytes.
		m_ElementBytes = AS400SchemaDataUtils.getByteLength(m_ElementType, m_ElementLength) ;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#clone()
	 */
	@Override
	public Object clone()
	{
		// The copy gets a new hash-based name and no parents, and its child list is a new Vector
		// holding the same entry objects. Callers rename the copy afterwards, as renameChild does.
		DataElement l_ClonedElement = new DataElement();
		l_ClonedElement.m_ElementType = m_ElementType;
		l_ClonedElement.m_ElementLength = m_ElementLength;
		l_ClonedElement.m_ElementDecimals = m_ElementDecimals;
		l_ClonedElement.m_ElementOccurs = m_ElementOccurs;
		l_ClonedElement.m_ChildElements = (Vector<ChildDataElement>)m_ChildElements.clone();
		l_ClonedElement.m_ParentElements = new Vector<DataElement>();
		l_ClonedElement.m_ElementFormat = m_ElementFormat;
		l_ClonedElement.m_ElementDesc = m_ElementDesc;
		l_ClonedElement.m_ElementBytes = m_ElementBytes;
		l_ClonedElement.m_ElementCCSID = m_ElementCCSID;
		l_ClonedElement.m_ElementValue = m_ElementValue;
		l_ClonedElement.prefixLen = prefixLen;
		l_ClonedElement.m_ElementIOType = m_ElementIOType;
		
		return l_ClonedElement;
	}

	/**
	*	Method -> getElementName
	* 
	*	@return -> String - the name of the element
	*
	*/
	public String getElementName()
	{
		return m_ElementName;
	}

	/**
	*	Method -> setElementName
	* 
	*	@param p_ElementName
	*
	*	@return nothing
	*
	*/
	public void setElementName(String p_ElementName)
	{
		// An empty name is ignored, so the current name, initially the hash code, is kept.
		if (!p_ElementName.equals(""))
		{
			m_ElementName = p_ElementName;
		}
	}

	/**
	*	Method -> getElementType
	* 
	*	@return -> char - the type of element
	*
	*/
	public char getElementType()
	{
		return m_ElementType;
	}

	/**
	*	Method -> setElementType
	* 
	*	@param p_ElementType
	*
	*	@return nothing
	*
	*	@exception -> Exception - if the data type is not recognized
	* 
	*/
	public void setElementType(char p_ElementType) throws Exception
	{
		// These are the accepted type codes. Any other code throws with that code in the message
		// and leaves the current type unchanged.
		switch (p_ElementType)
		{
		case '0':
		case '1':
		case '2':
		case '3':
		case '4':
		case '5':
		case '8':
		case '9':
		case 'A':
		case 'C':
		case 'D':
		case 'G':
		case 'L':
		case 'N':
		case 'P':
		case 'T':
		case 'X':
		case 'Z':
		case 'd':
		case 'f':
		case 't':
			m_ElementType = p_ElementType;
			// The size also depends on the type, so it is recomputed here as well as on length
			// changes.
			calculateElementBytes();
			break;
		default:
			throw new Exception(Messages.bind(Messages.DATAELEMENT_ELEMENTTYPE_ERROR,
											  new String [] {Character.toString(p_ElementType)}));
		}
	}

	/**
	*	Method -> getElementLength
	* 
	*	@return -> int - the length of this element
	*
	*/
	public int getElementLength()
	{
		return m_ElementLength;
	}

	/**
	*	Method -> setElementLength
	* 
	*	@param p_ElementLength
	*
	*	@return nothing
	*
	*/
	public void setElementLength(int p_ElementLength)
	{
		m_ElementLength = p_ElementLength;
		calculateElementBytes();
	}

	/**
	*	Method -> setElementLength
	* 
	*	@param p_ElementLength	-> String - the length, optionally followed by ':' and the prefix length
	*
	*	@return nothing
	*
	*/
	public void setElementLength(String p_ElementLength)
	{
		try
		{
			// For example, "12:2" sets length 12 and prefix length 2. A plain "12" leaves the
			// prefix as it was.
			if(p_ElementLength != null && p_ElementLength.indexOf(':')>=0)
			{
				String[] lenSegments=p_ElementLength.split(":", -1);
				m_ElementLength=Integer.valueOf(lenSegments[0]);
				if(lenSegments[1]!=null && !lenSegments[1].isEmpty())
					prefixLen=Short.parseShort(lenSegments[1]);
			}else{
				m_ElementLength = Integer.valueOf(p_ElementLength);
			}

			calculateElementBytes();
		}
		catch (NumberFormatException e)
		{
			// Null or non-numeric input gives length 0, and the byte count is not recomputed on
			// this path.
			m_ElementLength = 0;
		}
	}
	
	/**
	*	Method -> getElementDecimals
	* 
	*	@return -> short - the number of decimals
	*
	*/
	public short getElementDecimals()
	{
		return m_ElementDecimals;
	}

	/**
	*	Method -> setElementDecimals
	* 
	*	@param p_ElementDecimals
	*
	*	@return nothing
	*
	*/
	public void setElementDecimals(short p_ElementDecimals)
	{
		m_ElementDecimals = p_ElementDecimals;
	}

	/**
	*	Method -> setElementDecimals
	* 
	*	@param p_ElementDecimals
	*
	*	@return nothing
	*
	*/
	public void setElementDecimals(String p_ElementDecimals)
	{
		try
		{
			// Null or non-numeric input gives 0 decimals.
			m_ElementDecimals = Short.valueOf(p_ElementDecimals);
		}
		catch (NumberFormatException e)
		{
			m_ElementDecimals = 0;
		}
	}

	/**
	*	Method -> getElementOccurences
	* 
	*	@return -> short - the maximum number of occurences of this element
	*
	*/
	public short getElementOccurences()
	{
		return m_ElementOccurs;
	}

	/**
	*	Method -> setElementOccurences
	* 
	*	@param p_Occurences
	*
	*	@return nothing
	*
	*/
	public void setElementOccurences(short p_Occurences)
	{
		m_ElementOccurs = p_Occurences;
	}

	/**
	*	Method -> setElementOccurences
	* 
	*	@param p_Occurences
	*
	*	@return nothing
	*
	*/
	public void setElementOccurences(String p_Occurences)
	{
		// Null or empty input means no occurs value and gives 0; unparsable text gives -1.
		// getElementBytes treats both as a single occurrence.
		if (p_Occurences != null && !p_Occurences.equals(""))
		{
			try
			{
				m_ElementOccurs = Short.valueOf(p_Occurences);
			}
			catch (NumberFormatException e)
			{
				m_ElementOccurs = -1;
			}
		}
		else
		{
			m_ElementOccurs = 0;
		}
	}

	/**
	*	Method -> addChild
	* 
	*	@param p_Child
	*	@param p_FromPos
	*	@param p_ToPos
	*
	*	@return nothing
	*
	*	@use -> For data structures
	*	
	*/
	public void addChild(DataElement p_Child, short p_FromPos, short p_ToPos)
	{
		int l_Idx = 0 ;
		ChildDataElement l_Child = null ;
		ChildDataElement l_NewChild = null ;

		l_NewChild = new ChildDataElement() ;
		l_NewChild.m_ChildElement = p_Child ;
		l_NewChild.m_FromPosition = p_FromPos ;
		l_NewChild.m_ToPosition = p_ToPos ;

		// With positions of 0 the checks are skipped and the child is appended. Otherwise children
		// stay ordered by start position. A range inside an existing child is dropped, and a range
		// covering one replaces only the first such child. A range starting earlier is inserted
		// before that child.
		while ((p_FromPos != 0) && (p_ToPos != 0) && (l_Idx < m_ChildElements.size()))
		{
			l_Child = m_ChildElements.elementAt(l_Idx) ;
			if ((p_FromPos >= l_Child.m_FromPosition) && (p_ToPos <= l_Child.m_ToPosition))
			{
				return ;
			}
			else if ((p_FromPos <= l_Child.m_FromPosition) && (p_ToPos >= l_Child.m_ToPosition))
			{
				m_ChildElements.remove(l_Idx) ;
				m_ChildElements.insertElementAt(l_NewChild, l_Idx) ;
				return ;
			}
			else if (p_FromPos < l_Child.m_FromPosition)
			{
				m_ChildElements.insertElementAt(l_NewChild, l_Idx) ;
				return ;
			}

			l_Idx++ ;
		}
		// Only this append path adds the child's size to the total; replaced or inserted children
		// leave m_ElementBytes unchanged.
		m_ChildElements.addElement(l_NewChild) ;
		m_ElementBytes += p_Child.getElementBytes();
	}

	/**
	*	Method -> addChild
	* 
	*	@param p_Child
	*
	*	@return nothing
	*
	*	@use -> For data structures
	*	
	*/
	public void addChild(DataElement p_Child)
	{
		addChild(p_Child, (short)0, (short)0) ;
	}

	/**
	*	Method -> getChildCount
	* 
	*	@return -> int - the number of children in this element
	*
	*	@use -> The set is only populated for a data structure
	*	
	*/
	public int getChildCount()
	{
		return m_ChildElements.size();
	}

	/**
	*	Method -> getChildAt
	* 
	*	@param index
	* 
	*	@return -> DataElement - the child element at the given index position
	*
	*/
	public DataElement getChildAt(int index)
	{
		// An index at or past the end returns null instead of throwing.
		if (index < m_ChildElements.size())
		{
			return m_ChildElements.elementAt(index).m_ChildElement;
		}
		return null;
	}

	/**
	*	Method -> renameChild
	* 
	*	@param p_OldName
	*
	*	@param p_NewName
	*
	*	@return -> DataElement - the new child
	*
	*	@use -> Method is used when information about a data structure is retrieved from a program
	*			though some of the children of the data structure have been defined elsewhere
	*			in a data structure.
	*			The name of the child must be changed but only for this instance i.e. the original
	*			child must remain unchanged.
	*
	*/
	public DataElement renameChild(String p_OldName, String p_NewName)
	{
		DataElement l_ChildElement = null;
		
		// Only the first child with the old name is swapped for a renamed copy that has this
		// element as parent. The original child keeps its name and parents.
		for (int j = 0; (m_ChildElements != null) && (j < m_ChildElements.size()); j++)
		{
			l_ChildElement = m_ChildElements.elementAt(j).m_ChildElement;
			
			if (l_ChildElement.getElementName().equals(p_OldName))
			{
				DataElement l_NewDataElement = (DataElement)l_ChildElement.clone();
				l_NewDataElement.setElementName(p_NewName);
				l_NewDataElement.addParent(this);
				m_ChildElements.elementAt(j).m_ChildElement = l_NewDataElement;
				return l_NewDataElement;
			}
		}
		return null;
	}

	/**
	*	Method -> addParent
	* 
	*	@param p_Parent
	*
	*	@return nothing
	*	
	*/
	public void addParent(DataElement p_Parent)
	{
		// Parents are kept unique by equals.
		if (! m_ParentElements.contains(p_Parent))
		{
			m_ParentElements.addElement(p_Parent);
		}
	}

	/**
	*	Method -> getParentCount
	* 
	*	@return -> int - the number of parent element for this element.
	*	
	*/
	public int getParentCount()
	{
		return (m_ParentElements != null) ? m_ParentElements.size() : 0;
	}

	/**
	*	Method -> getParentAt
	* 
	*	@param index
	* 
	*	@return -> DataElement - the parent element at the given index position
	*	
	*/
	public DataElement getParentAt(int index)
	{
		if (index < m_ParentElements.size())
		{
			return m_ParentElements.elementAt(index);
		}
		
		return null;
	}

	
	/**
	*	Method -> removeParent
	* 
	*	@param p_Parent
	*
	*	@return nothing
	*	
	*/
	public void removeParent(DataElement p_Parent)
	{
		m_ParentElements.removeElement(p_Parent);
	}

	/**
	*	Method -> copyPropertiesFrom
	* 
	*	@param p_FromDataElement
	*
	*	@return nothing
	*
	*/
	public void copyPropertiesFrom(DataElement p_FromDataElement)
	{
		m_ElementType = p_FromDataElement.m_ElementType;
		m_ElementLength = p_FromDataElement.m_ElementLength;
		m_ElementDecimals = p_FromDataElement.m_ElementDecimals;
		m_ElementOccurs = p_FromDataElement.m_ElementOccurs;
		// The child list is shared, not copied, so addChild on either element changes both.
		// copyChildElementsFrom gives a separate list.
		m_ChildElements = p_FromDataElement.m_ChildElements;
		for (int i = 0; i < p_FromDataElement.getParentCount(); i++)
		{
			addParent(p_FromDataElement.m_ParentElements.elementAt(i));
		}
	}

	/**
	*	Method -> copyChildElementsFrom
	* 
	*	@param l_CopyFrom
	*
	*	@return nothing
	*
	*/
	public void copyChildElementsFrom(DataElement l_CopyFrom)
	{
		// Shallow copy: the Vector is new, but its entries and their child elements are the same
		// objects as in the source.
		m_ChildElements = (Vector<ChildDataElement>)l_CopyFrom.m_ChildElements.clone();
	}

	/**
	*	Method -> getElementFormat
	* 
	*	@return -> String - the format of a element representing a Date, Time or Timestamp. 
	*
	*/
	public String getElementFormat()
	{
		return m_ElementFormat;
	}

	/**
	*	Method -> setElementFormat
	* 
	*	@param elementFormat	-> String - the format of an element representing a Date, Time or Timestamp.
	*
	*	@return nothing
	* 	
	*/
	public void setElementFormat(String elementFormat)
	{
		// The type must be set first, because only D, T and t formats are translated.
		if (m_ElementType == 'D')
		{
			m_ElementFormat = translateDateFormat(elementFormat);
		}
		else if (m_ElementType == 'T')
		{
			m_ElementFormat = translateTimeFormat(elementFormat);
		}
		else if (m_ElementType == 't')
		{
			// Timestamps always get this fixed pattern, whatever format is passed in.
			m_ElementFormat = "yyyy-MM-dd-HH.mm.ss.SSS";
		}
		else
		{
			m_ElementFormat = elementFormat;
		}
	}

	/**
	*	Method -> getElementCCSID
	* 
	*	@return -> String - the CCSID for this element
	*
	*/
	public String getElementCCSID()
	{
		return m_ElementCCSID;
	}

	/**
	*	Method -> setElementCCSID
	* 
	*	@param elementCCSID	-> String - the CCSID for this element.
	*
	*	@return nothing
	*/
	public void setElementCCSID(String elementCCSID)
	{
		m_ElementCCSID = elementCCSID;
	}

	/**
	*	Method -> translateDateFormat
	* 
	*	@param p_OldFormat
	*
	*	@return -> String - the format used by the AS/400 translated to the
	*			format used by Java.
	*
	*/
	private String translateDateFormat(String p_OldFormat)
	{
		// Example: "*EUR" gives "dd.MM.yyyy", "*DMY-" gives "dd-MM-yy" and "*JUL" gives "yy/DDD".
		if (p_OldFormat.startsWith("*EUR"))
		{
			return "dd.MM.yyyy";
		}
		else if ((p_OldFormat.startsWith("*ISO")) || (p_OldFormat.startsWith("*JIS")))
		{
			return "yyyy-MM-dd";
		}
		else if (p_OldFormat.startsWith("*USA"))
		{
			return "MM/dd/yyyy";
		}
		else
		{
			// The separator is the last character of the format. If it is not one of the listed
			// separators, '/' is used.
			char l_Sep = p_OldFormat.charAt(p_OldFormat.length() - 1) ;
			if (l_Sep != '/' && l_Sep != '-' && l_Sep != '.' && l_Sep != ',' && l_Sep != '&' && l_Sep != ' ')
			{
				l_Sep = '/';
			}
			if (p_OldFormat.startsWith("*DMY"))
			{
				return new StringBuilder("dd").append(l_Sep).append("MM").append(l_Sep).append("yy").toString();
			}
			else if (p_OldFormat.startsWith("*JUL"))
			{
				return new StringBuilder("yy").append(l_Sep).append("DDD").toString();
			}
			else if (p_OldFormat.startsWith("*MDY"))
			{
				return new StringBuilder("MM").append(l_Sep).append("dd").append(l_Sep).append("yy").toString();
			}
			else if (p_OldFormat.startsWith("*YMD"))
			{
				return new StringBuilder("yy").append(l_Sep).append("MM").append(l_Sep).append("dd").toString();
			}
		}
		// Formats that are not recognised are returned unchanged.
		return p_OldFormat;
	}

	/**
	*	Method -> translateTimeFormat
	* 
	*	@param p_OldFormat
	*
	*	@return -> String - the format used by the AS/400 translated to the
	*			format used by Java.
	*	
	*/
	private String translateTimeFormat(String p_OldFormat)
	{
		// Example: "*USA" gives "hh:mm a" and "*HMS." gives "HH.mm.ss".
		if (p_OldFormat.startsWith("*EUR") || (p_OldFormat.startsWith("*ISO")))
		{
			return "HH.mm.ss";
		}
		else if (p_OldFormat.startsWith("*JIS"))
		{
			return "HH:mm:ss";
		}
		else if (p_OldFormat.startsWith("*USA"))
		{
			return "hh:mm a";
		}
		else
		{
			// Time separators differ from date ones: '/' and '-' are not accepted and fall back to
			// ':'.
			char l_Sep = p_OldFormat.charAt(p_OldFormat.length() - 1) ;
			if ((l_Sep != ':') && (l_Sep != '.') && (l_Sep != ',') && (l_Sep != '&') && (l_Sep != ' '))
			{
				l_Sep = ':';
			}
			if (p_OldFormat.startsWith("*HMS"))
			{
				return new StringBuilder("HH").append(l_Sep).append("mm").append(l_Sep).append("ss").toString();
			}
		}
		return p_OldFormat;
	}

	/**
	*	Method -> getElementValue
	* 
	*	@return -> String - the default value for an element.
	*
	*/
	public String getElementValue()
	{
		return m_ElementValue;
	}

	/**
	*	Method -> setElementValue
	* 
	*	@param elementValue	-> String - the value for an element.
	*
	*	@return nothing
	*
	*/
	public void setElementValue(String elementValue)
	{
		m_ElementValue = elementValue;
	}

	/**
	*	Method -> getElementBytes
	* 
	*	@return 	-> int - the number of bytes used by the element.
	*
	*/
	public int getElementBytes()
	{
		// Example: 4 bytes with 3 occurrences returns 12; with 0 or -1 occurrences it returns 4.
		if (m_ElementOccurs > 0)
		{
			return (m_ElementBytes * m_ElementOccurs);
		}
		return m_ElementBytes;
	}

	/**
	*	Method -> setElementBytes
	* 
	*	@param	elementBytes	-> int - set the bytes used
	*
	*	@return nothing
	*
	*/
	public void setElementBytes(int elementBytes)
	{
		// Overrides the computed size until the next type or length change recomputes it.
		m_ElementBytes = elementBytes;
	}

	/**
	*	Method -> getElementDescription
	* 
	*	@return	-> String - the element description
	*
	*/
	public String getElementDescription()
	{
		return m_ElementDesc;
	}

	/**
	*	Method -> setElementDescription
	* 
	*	@param p_ElementDesc	-> String - the element description
	*
	*	@return nothing
	*
	*/
	public void setElementDescription(String p_ElementDesc)
	{
		m_ElementDesc = p_ElementDesc;
	}

	/**
	*	Method -> getM_ElementIOType
	* 
	*	@return	-> String - the element iotype
	*
	*/
	public String getM_ElementIOType()
	{
		return m_ElementIOType;
	}

	/**
	*	Method -> setM_ElementIOType
	* 
	*	@return nothing
	*
	*/
	public void setM_ElementIOType(String m_ElementIOType)
	{
		this.m_ElementIOType = m_ElementIOType;
	}
	/**
	*	Method -> setPrefixLen
	* 
	*	@return nothing
	*
	*/
	public void setPrefixLen(short len) {
		this.prefixLen = len;
	}
	/**
	*	Method -> getPrefixLen
	* 
	*	@return Prefix Len
	*
	*/
	public short getPrefixLen() {
		return prefixLen;
	}
}
