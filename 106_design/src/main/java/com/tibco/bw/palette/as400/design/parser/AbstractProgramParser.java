/*
 * Reads an AS/400 source member line by line through AS400ConnectionTool and hands each line to
 * the subclass's parseInternal, which builds DataElement definitions in a symbol table keyed by
 * element name. A line that throws is recorded as an error string, and the loop moves on to the
 * next line. The table and record-format helpers fetch record formats and column metadata over the
 * connection and build DataElement trees: 'L' marks a file, 'X' a record or structure, and other
 * type chars mark columns. getParameters and getAllDefinitions turn those trees into
 * SMetaClass/SMetaAttribute schemas, so parse must run before them.
 */
package com.tibco.bw.palette.as400.design.parser;

import com.tibco.bw.palette.as400.design.as400data.AS400ConnModel;
import com.tibco.bw.palette.as400.design.schema.SMetaAttribute;
import com.tibco.bw.palette.as400.design.schema.SMetaClass;
import com.tibco.bw.palette.as400.design.util.AS400ConnectionTool;
import com.tibco.bw.palette.as400.design.util.AS400Help;
import com.tibco.bw.palette.as400.design.util.Content;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.Vector;

public abstract class AbstractProgramParser implements Content, ProgramParser, ProgramParser_en_US
{
	AS400ConnModel		as400ConnModel;
	/**
	 * One element per name: addDataElement keeps whichever instance was registered first, and
	 * later lookups and record formats share it.
	 */
	Hashtable<String, DataElement> m_SymbolTable;
	/**
	 * Accumulates across every parse call, including nested copy-member parses, and nothing shown
	 * here clears it.
	 */
	Vector<String>		m_Errors;
	/**
	 * Checked in parse's loop condition, so setting it stops the loop once the current line
	 * finishes.
	 */
	boolean				m_EndImmediate;
	String parsedProgram;
	
	protected String defaultLibraryName;
	protected String defaultFileName;
		
	StringBuffer m_DevisionBuffer = new StringBuffer();
	public AbstractProgramParser(AS400ConnModel p_AS400Client) {
		as400ConnModel = p_AS400Client;
		m_SymbolTable = new Hashtable<String, DataElement>();
		m_Errors = new Vector<String>();
	}
	public boolean hasErrors() {
		if (m_Errors.size() > 0) {
			return true;
		}
		return false;
	}
	/**
	 * Copies the recorded messages in the order they were added.
	 */
	public String[] getErrors() {
		String[] l_Errors = new String[m_Errors.size()];
		for (int i = 0; i < m_Errors.size(); i++) {
			l_Errors[i] = m_Errors.elementAt(i);
		}
		return l_Errors;
	}
	/**
	 * Each call overwrites the default library, file and member fields. A nested copy-member parse
	 * therefore leaves them pointing at the copied member.
	 */
	public void parse(String		p_SrcLib,
			String		p_SrcFile,
			String		p_SrcMbr)
	{		
		this.defaultLibraryName = p_SrcLib;
		this.defaultFileName = p_SrcFile;
		this.parsedProgram = p_SrcMbr;
		int			l_LineNumber = 0;
		Vector		l_PgmSrc = null;
	
		try {
			AS400ConnectionTool data = new AS400ConnectionTool();
			// The member is fetched using the library list taken from the connection model. Any
			// failure here is caught below and is recorded without a line location.
			l_PgmSrc = data.getSource(as400ConnModel.getConn(),p_SrcLib,p_SrcFile,p_SrcMbr,AS400Help.retrieveLIBL(as400ConnModel.getLibraries()));
			for (l_LineNumber = 0; l_LineNumber < l_PgmSrc.size() && !m_EndImmediate; l_LineNumber++) {
				// A failing line is recorded with library, file, member and line number, and
				// parsing goes on with the next line.
				try {
					parseInternal((String)l_PgmSrc.elementAt(l_LineNumber));
				}
				catch(NoSuchFieldException nfx) {
					// Line numbers in messages are 1-based: index 0 is reported as [1].
					m_Errors.addElement(p_SrcLib + "/"+ p_SrcFile + "(" + p_SrcMbr + "[" + (l_LineNumber + 1) + "]): " + nfx.getMessage());
				}
				catch (Exception x) {
					m_Errors.addElement(p_SrcLib + "/"+ p_SrcFile + "(" + p_SrcMbr + "[" + (l_LineNumber + 1) + "]): " + x.getMessage());
				}
			}
		}
		catch (Exception x) {
			m_Errors.addElement(x.getMessage());
		}
	}

	protected abstract void parseInternal(String p_Stmt) throws Exception;
	
	/**
	 * Returns null for null input. When the name already exists, the existing element is returned
	 * and the new one is dropped, so callers must keep using the returned element. The one
	 * exception is an existing non-'X' element meeting a new 'X' element: the existing element
	 * first takes over the new one's properties.
	 */
	DataElement addDataElement(DataElement p_DataElement)
	{
		if (p_DataElement != null) {
			String l_ElementName = p_DataElement.getElementName();
			DataElement l_Element = m_SymbolTable.get(l_ElementName);

			if (l_Element != null) {
				if (l_Element.getElementType() != 'X' && p_DataElement.getElementType() == 'X') {
					l_Element.copyPropertiesFrom(p_DataElement);
				}
				return l_Element;
			}
			m_SymbolTable.put(p_DataElement.getElementName(), p_DataElement);
			
		}
		return p_DataElement;
	}

	DataElement getDataElement(String p_DataElementName)
	{
		return m_SymbolTable.get(p_DataElementName);
	}

	void deleteDataElement(DataElement p_DataElement)
	{
		m_SymbolTable.remove(p_DataElement.getElementName());
	}

	/**
	 * p_Fmts maps record-format names to Boolean include flags, and "*OTHER" sets the default for
	 * unlisted formats. With a null map every format is included. For example,
	 * {"FMTA":true,"*OTHER":false} keeps only FMTA. Returns null when no format metadata comes
	 * back. The 'L' file element itself is not put into the symbol table; only its record formats
	 * are.
	 */
	protected DataElement createTableDataElement(String p_TableName, Hashtable p_Fmts) throws Exception
	{
		
		boolean					l_AddFmt = false;
		boolean					l_DftAdd = true;
		DataElement				l_FileElement = null;
		DataElement				l_RecordElement = null;
		
		if (p_Fmts != null) {
			Boolean					l_Obj = (Boolean)p_Fmts.get("*OTHER");
			l_DftAdd = (l_Obj != null ? l_Obj.booleanValue() : true);
		}
		AS400ConnectionTool data = new AS400ConnectionTool();
		SMetaClass				l_Res =	data.getTableRecordFormats(as400ConnModel.getConn(),as400ConnModel.getJdbcconn(),"*LIBL",p_TableName,as400ConnModel.getWorkLib());
		
		
		if(l_Res!=null)
		{					
			l_FileElement = new DataElement();
			l_FileElement.setElementName(p_TableName);
			l_FileElement.setElementType('L');
			
			Enumeration				l_RecFmts = l_Res.getAttributes();
			
			while (l_RecFmts.hasMoreElements()) {
				SMetaAttribute				l_RecAttr = (SMetaAttribute)l_RecFmts.nextElement();
				l_AddFmt = true;
				if (p_Fmts != null) {
					Boolean					l_Obj = (Boolean)p_Fmts.get(l_RecAttr.getName());
					l_AddFmt = (l_Obj != null ? l_Obj.booleanValue() : l_DftAdd);
				}
				if (l_AddFmt) {
					l_RecordElement = createRecordFormatDataElement(l_RecAttr);
					l_RecordElement.addParent(l_FileElement);
					l_FileElement.addChild(l_RecordElement,(short)0,(short)0);
					addDataElement(l_RecordElement);
				}
			}
			return l_FileElement;
		
		}
	
		return l_FileElement;
	}

	
	/**
	 * Builds an 'X' element with one child per column. A column whose name is already in the
	 * symbol table reuses that element, so a column found in two formats ends up with two parents.
	 */
	protected DataElement createRecordFormatDataElement(SMetaAttribute p_RecFmt) throws Exception
	{
		DataElement				l_RecElement = null;
		
		l_RecElement = new DataElement();
		l_RecElement.setElementName(p_RecFmt.getName());
		l_RecElement.setElementType('X');
		
		Enumeration				l_ColEnum = p_RecFmt.getMetaClass().getAttributes();
		
		while (l_ColEnum.hasMoreElements()) {
			SMetaAttribute			l_ColAttr = (SMetaAttribute)l_ColEnum.nextElement();
			
			DataElement				l_DataElement = getDataElement(l_ColAttr.getName());
			if (l_DataElement == null) {
			
				l_DataElement = new DataElement();
			}
			l_DataElement.setElementName(l_ColAttr.getName());
			// fieldSize and precision must be numeric strings. Otherwise Integer.valueOf or
			// Short.valueOf throws, and the current parse line records the error.
			char					l_DataType = l_ColAttr.getProperty("fieldType").charAt(0);
			l_DataElement.setElementType(l_DataType);
			l_DataElement.setElementLength(Integer.valueOf(l_ColAttr.getProperty("fieldSize")).intValue());
			l_DataElement.setElementDecimals(Short.valueOf(l_ColAttr.getProperty("precision")).shortValue());
			String l_CCSID = l_ColAttr.getProperty("CCSID");
			 // A CCSID is stored only when it differs from the connection's CCSID. toAttribute
			 // therefore emits a CCSID property only for such columns.
			 if(!l_CCSID.equals(String.valueOf(as400ConnModel.getConn().getCcsid()))){
				 l_DataElement.setElementCCSID(l_ColAttr.getProperty("CCSID"));
			 }
			l_DataElement.setElementFormat(l_ColAttr.getProperty("fieldFormat"));
			
			 
			l_DataElement.setElementDescription(l_ColAttr.getProperty("fieldDesc"));
		
			
			l_DataElement = addDataElement(l_DataElement);
			l_DataElement.addParent(l_RecElement);
			l_RecElement.addChild(l_DataElement,(short)0,(short)0);
		}
		return l_RecElement;
	}
	/**
	 * "*FIRST" picks the first format returned; any other value must match a format name exactly.
	 * Returns null when nothing matches or no metadata exists.
	 */
	protected DataElement createRecordFormatDataElement(String p_TableName, String p_RecFmt) throws Exception
	{
		
		AS400ConnectionTool data = new AS400ConnectionTool();
		SMetaClass				l_Res =	data.getTableRecordFormats(as400ConnModel.getConn(),as400ConnModel.getJdbcconn(),"*LIBL",p_TableName,as400ConnModel.getWorkLib());
		
		
		if(l_Res!=null)
		{				
			Enumeration				l_RecFmts = l_Res.getAttributes();
			
			while (l_RecFmts.hasMoreElements()) {
				SMetaAttribute				l_RecAttr = (SMetaAttribute)l_RecFmts.nextElement();
				String					l_RecFmtName = l_RecAttr.getName();
				if (p_RecFmt.equals("*FIRST") || p_RecFmt.equals(l_RecFmtName)) {
					return createRecordFormatDataElement(l_RecAttr);
				}
			}
		
		}
	
		return null;
	}
	
	
	/**
	 * An unknown name yields an empty, unnamed SMetaClass rather than null.
	 */
	public SMetaClass getParameters(String mainName) {
		SMetaClass				parms = getParameters(getDataElement(mainName));
		return parms;
	}
	

	/**
	 * Each child becomes one attribute, in child order.
	 */
	private SMetaClass getParameters(DataElement p_Parm) {
		SMetaClass				l_Params = new SMetaClass();
		if (p_Parm != null) {
			l_Params.setName(p_Parm.getElementName());
			for (int i = 0; i < p_Parm.getChildCount(); i++) {
				DataElement l_Child = p_Parm.getChildAt(i);
				// A structure with no children is permanently retyped 'A' in the symbol table, so
				// it is emitted as a primitive field instead of an empty nested class.
				if(l_Child.getElementType()=='X' && l_Child.getChildCount()==0){
					try {
						l_Child.setElementType('A');
					}
					catch (Exception e){
					}
				}
				l_Params.addAttribute(toAttribute(l_Child));
			}
			return l_Params;
		}
		else {
			return l_Params;
		}
		
	}
	
	/**
	 * 'X' elements recurse through getParameters to get a nested class. Other elements become
	 * primitives carrying their type, size, precision and description. seqLength is the occurrence
	 * count when it is above zero, otherwise a single space. For example, 5 occurrences give
	 * isSequence true and seqLength "5".
	 */
	private SMetaAttribute toAttribute(DataElement p_DataElem) {
		SMetaAttribute			l_Attr = new SMetaAttribute();
		l_Attr.setName(p_DataElem.getElementName());
		l_Attr.addProperty("fieldName", p_DataElem.getElementName());
		if(p_DataElem.getElementType()=='X'){
			l_Attr.setPrimitive(false);
			l_Attr.setIsSequence(p_DataElem.getElementOccurences() > 0 ? true : false);
			l_Attr.addProperty("seqLength",p_DataElem.getElementOccurences() > 0 ? String.valueOf(p_DataElem.getElementOccurences()) : " ");
			SMetaClass childMetaClass = getParameters(p_DataElem);
			// The nested class always gets the raw count, so a value of 0 appears as "0" rather
			// than a space.
			childMetaClass.addProperty("seqLength", String.valueOf(p_DataElem.getElementOccurences()));
			l_Attr.setMetaClass(childMetaClass);
		}else{
			l_Attr.setPrimitive(true);
			l_Attr.setIsSequence(p_DataElem.getElementOccurences() > 0 ? true : false);
			l_Attr.addProperty("fieldDesc", p_DataElem.getElementDescription());
			l_Attr.addProperty("fieldType", String.valueOf(p_DataElem.getElementType()));
			l_Attr.addProperty("fieldSize", String.valueOf(p_DataElem.getElementLength()));
			l_Attr.addProperty("precision", String.valueOf(p_DataElem.getElementDecimals()));
			l_Attr.addProperty("seqLength", p_DataElem.getElementOccurences() > 0 ? String.valueOf(p_DataElem.getElementOccurences()) : " ");
			l_Attr.addProperty("as400Type", String.valueOf(p_DataElem.getElementType()));
			if(p_DataElem.getElementCCSID()!=null && !p_DataElem.getElementCCSID().equals(""))
				l_Attr.addProperty("CCSID", p_DataElem.getElementCCSID());
			if(p_DataElem.getElementFormat()!=null && !p_DataElem.getElementFormat().equals(""))
				l_Attr.addProperty("format", String.valueOf(p_DataElem.getElementFormat()));
			l_Attr.addProperty("prefixlen", String.valueOf(p_DataElem.getPrefixLen()));
			
		}
		
		
		
		return l_Attr;
	}
	/**
	 * "*ENTRY" is the symbol-table key whose children become the returned parameter list.
	 */
	public SMetaClass getParameters() {
		SMetaClass				parms = getParameters(getDataElement("*ENTRY"));
		return parms;
	}
	/**
	 * Depth-first walk that flattens nested structures into the list of leaf attribute names.
	 */
	private void getAllParameters(SMetaClass parms, ArrayList<String> parmList) {
		Enumeration				en = parms.getAttributes();
		
		while (en.hasMoreElements()) {
			SMetaAttribute				parmAttr = (SMetaAttribute)en.nextElement();
			
			if (parmAttr.getMetaClass() != null) {
				getAllParameters(parmAttr.getMetaClass(), parmList);
			}
			else {
				parmList.add(parmAttr.getName());
			}
		}
	}
	/**
	 * Assigns descriptions to leaves in the same depth-first order as getAllParameters and returns
	 * the next unused index. For example, {A, S{B,C}} with [d0,d1,d2] maps A→d0, B→d1, C→d2 and
	 * returns 3. parmDesc needs at least one entry per leaf, or the array index throws.
	 */
	private int setParameterDescriptions(SMetaClass parms, String[] parmDesc, int idx) {
		Enumeration				en = parms.getAttributes();
		
		while (en.hasMoreElements()) {
			SMetaAttribute				parmAttr = (SMetaAttribute)en.nextElement();
			
			if (parmAttr.getMetaClass() != null) {
				idx = setParameterDescriptions(parmAttr.getMetaClass(), parmDesc, idx); 
			}
			else {
				parmAttr.addProperty("fieldDesc", parmDesc[idx++]);
			}
		}
		return idx;
	}
	public void setEndImmediate()
	{
		m_EndImmediate = true;
	}
	/**
	 * Clears the stop flag, so a stop raised while parsing a copied member doesn't also halt the
	 * member that included it.
	 */
	public void resetEndImmediate()
	{
		m_EndImmediate = false;
	}
	
	/**
	 * The TreeMap orders the output by element name. 'L' file elements and anything that has a
	 * parent are skipped, so only top-level definitions appear, with their children nested by
	 * toAttribute.
	 */
	public SMetaClass getAllDefinitions(){
		SMetaClass allDefs = new SMetaClass();
		allDefs.setName("*ALL");		
		TreeMap treeMap = new TreeMap(m_SymbolTable);		
		Iterator valuesIter = treeMap.values().iterator();
		while(valuesIter.hasNext()){
			DataElement elemDef = (DataElement) valuesIter.next();
			if(elemDef.getElementType()=='L') // Input and Output Table
				continue;
			if(elemDef.getParentCount()==0)
				allDefs.addAttribute(toAttribute(elemDef));
		}	
		return allDefs;
	}	
}
