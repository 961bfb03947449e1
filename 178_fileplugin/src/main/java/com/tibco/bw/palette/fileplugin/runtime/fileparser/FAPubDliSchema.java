/*
 * Matches one input line against a delimited record layout and, on a match, turns it into a typed
 * record. linematch reads the line field by field through FALine.getDelifield, checks fixed
 * "const" fields, stores the other values in the attribute nodes, then applies the field-count
 * rule chosen by the identifier ("fieldsNumber" or "const"). On success it clones itself, converts
 * each value to its declared type, finds a parent through the schema manager when not root, writes
 * XML and records the last match. On failure it tries its children in order unless the FA6 parse
 * flag is set.
 */
package com.tibco.bw.palette.fileplugin.runtime.fileparser;

import com.tibco.bw.palette.fileplugin.runtime.FilePluginLoggingHelper;
import com.tibco.bw.palette.fileplugin.runtime.FilePluginMessageBundle;
import com.tibco.bw.palette.fileplugin.runtime.utils.FAFileUtils;
import com.tibco.bw.palette.fileplugin.runtime.utils.FAStrUtils;

import java.math.BigInteger;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FAPubDliSchema implements SchemaNode {

	private FAPubSchemaTree schemaManager = null;
	private List<AttrNode> attrlist = new ArrayList<AttrNode>();
	private ArrayList<SchemaNode> childlist = new ArrayList<SchemaNode>();
	private FALine relatedLine = null;
	/**
	 * Set only on the per-match clone, where it holds a message instance covering the single
	 * matched line.
	 */
	FAMsgInstance positionBeginMsg = null;

	private String schemaName = null;
	private SchemaNode parent = null;
	private SchemaNode rootParent = null;
	private boolean strip = true;
	private String identifier = null;

	private String delimiter = null;
	/**
	 * Passed to getDelifield together with the delimiter and strip flag when each field is cut
	 * from the line.
	 */
	private boolean repeatingDelimiter = true; 

	public FAPubDliSchema(FASchemaTree schemaManager) {
		super();
		this.schemaManager = (FAPubSchemaTree) schemaManager;
	}
	
	/**
	 * Builds a copy that can carry one matched line's values without touching this template:
	 * attributes and children are cloned one by one. Each child is re-pointed to the copy as
	 * parent and to the copy's root parent; a root copy points to itself. If cloning is refused,
	 * the error is logged and null is returned.
	 */
	public Object clone(){
		FAPubDliSchema o=null;
		try{
			o = (FAPubDliSchema)super.clone();
			if(this.isRoot()){
				o.parent = o;
				o.rootParent = o;
			}
			o.attrlist = (List<AttrNode>)((ArrayList<AttrNode>) this.attrlist).clone();
			for(int i=0;i<o.attrlist.size();i++){
				o.attrlist.set(i, (AttrNode)o.attrlist.get(i).clone());
			}			
			o.childlist = (ArrayList<SchemaNode>)this.childlist.clone();
			for(int i=0;i<o.childlist.size();i++){
				o.childlist.set(i, (SchemaNode)o.childlist.get(i).clone());
				o.childlist.get(i).setParent(o);
				o.childlist.get(i).setRootParent(o.getRootParent());
			}
		}catch(CloneNotSupportedException e){
			if(FilePluginLoggingHelper.activityLogger.isErrorEnabled()) {
				Object[] parameter = new Object[1];
				parameter[0] = e.getMessage();
				FilePluginLoggingHelper.activityLogger.error(FilePluginMessageBundle.FILE_PARSER_ERROR_MSG,parameter);
			}
		}
		return o;
	}

	public void setSchemaManager(FASchemaTree schemaManager) {
		this.schemaManager = (FAPubSchemaTree) schemaManager;
		for (SchemaNode sn : childlist)
			sn.setSchemaManager(this.getSchemaManager());
	}

	/**
	 * Root is decided by a case-insensitive name match with the root parent, so rootParent must be
	 * set before this is called.
	 */
	public boolean isRoot() {
		return (this.getSchemaName().equalsIgnoreCase(this.getRootParent()
				.getSchemaName()));
	}

	public void setAttribute(AttrNode attr) {
		attrlist.add(attr);
	}

	public void setParent(SchemaNode parent) {
		this.parent = parent;
	}

	public SchemaNode getParent() {

		return parent;
	}

	public void setRootParent(SchemaNode rootParent) {
		this.rootParent = rootParent;
		for (SchemaNode sn : childlist)
			sn.setRootParent(rootParent);
	}

	public SchemaNode getRootParent() {
		return rootParent;
	}

	public boolean isStrip() {
		return strip;
	}

	public void setStrip(boolean strip) {
		this.strip = strip;
	}

	public int getAttrCount() {
		return attrlist.size();
	}

	public FAPubSchemaTree getSchemaManager() {
		return schemaManager;
	}

	/**
	 * Linear search for the attribute whose position equals pos, so positions are expected to
	 * match the zero-based field index used in linematch; returns null when none matches.
	 */
	public FAPubDliAttrNode getAttrbute(int pos) {
		for (AttrNode an : attrlist) {
			if (pos == ((FAPubDliAttrNode) an).getPosition()) {
				return (FAPubDliAttrNode) an;
			}
		}
		return null;
	}
	
	/**
	 * Clears the values left by an earlier line before matching; returns -1 when neither this node
	 * nor any child takes the line, otherwise the result of writeXMLByFile.
	 */
	public int constmatch(FALine line, int startPos, long endPoint) {
		resetSchemaValue();
		return linematch(line,startPos,endPoint);
	}
	
	private void resetSchemaValue(){
		//reset records
		for(AttrNode sn : attrlist)
			sn.setValue(null);
	}

	private int linematch(FALine line, int startpos, long endPoint) {
		int iret = -1;
		int fieldstart = startpos;
		int fieldidx = 0;
		boolean matched = true;
		boolean constmatch = false;

		line.setStartPos(fieldstart);
		while (fieldstart < line.getLine().length()) {
			//when current fieldidx >= attribute count
			if (fieldidx >= this.getAttrCount()){
				if (FAStrUtils.equals_nosensitive("fieldsNumber", this.getIdentifier())){
					if (FilePluginLoggingHelper.activityLogger.isTraceEnabled()){
						Object[] parameter = new Object[1];
						parameter[0]="line[" + line.getLine() + "] does not map this class [" + this.getSchemaName() + " ]";
						FilePluginLoggingHelper.activityLogger.trace(FilePluginMessageBundle.FILE_PARSER_TRACE_MSG,parameter);
					}
					matched = false;
				}
				else if (FAStrUtils.equals_nosensitive("const", this.getIdentifier()))
				{
					if (constmatch){
						if (FilePluginLoggingHelper.activityLogger.isWarnEnabled()) {
							Object[] parameter = new Object[1];
							parameter[0]="The line [" + line.getLine() + "] has been mapped with class [" + this.schemaName + "], "+
									"extra fields of the input line has been discarded in Output XML";
							FilePluginLoggingHelper.activityLogger.warn(FilePluginMessageBundle.FILE_PARSER_WARN_MSG,parameter);
						}
						break;	
					}
					else
					{
						if (FilePluginLoggingHelper.activityLogger.isTraceEnabled()){
							Object[] parameter = new Object[1];
							parameter[0]="line[" + line.getLine() + "] does not map this class [" + this.getSchemaName() + " ]";
							FilePluginLoggingHelper.activityLogger.trace(FilePluginMessageBundle.FILE_PARSER_TRACE_MSG,parameter);
						}
						matched = false;
					}					
				}				
			}
				
			if (!matched) break;
			FAPubDliAttrNode recAttr = this.getAttrbute(fieldidx);
			// getDelifield advances the line's current position past the field, which is read back
			// into fieldstart for the next pass.
			String field = line.getDelifield(fieldstart, this.delimiter, this.repeatingDelimiter, this.isStrip());	
			// Quotes are removed before comparing, so a field written as "X" in quotes still
			// matches the const value X.
			field = FAFileUtils.removeFirstAndLastQuote(field);
			String constField = recAttr.getConstvalue();	
			
			if (null == constField) {//non const
				if (this.isStrip()){
					field = field.trim();
				}
				recAttr.setValue(field);
			}else {// const 
				if (this.isStrip()) {
					constField = constField.trim();
				}
				if (this.isStrip()) {
					field = field.trim();
				}
				// Exact, case-sensitive comparison; one differing const field rejects the whole
				// line.
				if (!field.equals(constField)) {
					// data is const, but does not match
					matched = false;
					break;
				}
  
				constmatch = true;
				if (this.isStrip()) {
					field = field.trim();
				}
				recAttr.setValue(field);
			}
			fieldidx ++;
			fieldstart = line.getCurPocPos();
		}

		// After the loop, "const" needs at least one const field to have matched. Otherwise the
		// field count must equal the attribute count, or be exactly one short when the line ends
		// with the delimiter: with three attributes, two fields pass only if the line ends with
		// the delimiter.
		if (matched) {
			if (FAStrUtils.equals_nosensitive("const", this.getIdentifier())) {
				if (!constmatch) {
					matched = false;
				}
			}
			else if (fieldidx != this.getAttrCount()) {
				if (fieldidx == this.getAttrCount()-1) {
					if (!line.endwithDelimiter(this.delimiter)) {
						matched = false;
					}
				}
				else {
					matched = false;
				}
			}
		}

		if (matched) {
			// The clone, not this template, gets the related line and typed values, so the
			// template stays reusable for later lines.
			FAPubDliSchema node = (FAPubDliSchema) this.clone();
			node.setRelatedLine(line);
			boolean fieldCastNoError;
			fieldCastNoError = node.fillInstanceField();
			// A type conversion failure returns -1 at once, and the children are not tried for
			// this line.
			if (!fieldCastNoError) {
				return iret;
			}
			
			if (!this.isRoot()) {
				// A non-root record needs an already open parent; without one the line is flagged
				// and -1 is returned.
				boolean noparent = this.getSchemaManager().findParent(node);
				if (!noparent) {
					line.setErrorNoParent(true);
					return iret;
				}
			}
			
			line.setPicked(true);
							
			// new record
			node.setMsgInstance(new FAMsgInstance());
			node.getMsgInstance().setSourceID(line);
			node.getMsgInstance().setEndOfMsgLineNum(line.getLineNum());
			node.getMsgInstance().setStartOfMsgLineNum(line.getLineNum());

			// The current record counter is passed into the XML write, after which the clone is
			// registered as the new record.
			int numOfRecCount = getSchemaManager().getPubService().getPubRecService().getRepoNode().getNumOfRecCounter();
			iret = getSchemaManager().writeXMLByFile(node, numOfRecCount);
			this.getSchemaManager().runNewRecord(node);

			// The template, not the clone, is remembered as the last matched node.
			this.getSchemaManager().setLastMatchedNode(this);
			return iret;
		}

		//if matched is false
		if(!getSchemaManager().getPubService().getPubRecService().isParseFA6()){
			//continue find in all children, return -1 means does not find
			line.setCurPocPos(line.getStartPos());
			// Children are tried in list order and the first result other than -1 wins; each
			// child's constmatch resets its own values first.
			for (SchemaNode sn : this.childlist){
				if(sn instanceof FAPubDliSchema){
					iret = ((FAPubDliSchema) sn).constmatch(line,startpos,endPoint);
					if (-1 != iret){
						return iret;
					}
					else{
						continue;
					}
				}
				if(sn instanceof FAPubPosSchema){
					iret = ((FAPubPosSchema)sn).constmatch(line,startpos,endPoint);
					if (-1 != iret){
						return iret;
					}
				}
			}
		}
		
		return iret;
	}

	public void setChild(SchemaNode child) {
		childlist.add(child);
	}

	public void setRelatedLine(FALine line) {
		relatedLine = line;
	}

	public FALine getRelatedLine() {
		return relatedLine;
	}

	public void setSchemaName(String schemaName) {
		this.schemaName = schemaName;
	}

	public String getSchemaName() {
		return schemaName;
	}

	/**
	 * Depth-first, case-insensitive search that also matches this node itself; returns null when
	 * no node in the subtree has the name.
	 */
	public SchemaNode getChild(String nodeName) {
		if (nodeName.equalsIgnoreCase(this.getSchemaName()))
			return this;

		for (SchemaNode sn : childlist) {
			if (nodeName.equalsIgnoreCase(sn.getSchemaName()))
				return sn;
			SchemaNode child = sn.getChild(nodeName);
			if (null != child)
				return child;
		}
		return null;
	}

	public List<SchemaNode> getChildList() {		
		return childlist;
	}

	public String getIdentifier() {
		return identifier;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public String getDelimiter() {
		return delimiter;
	}

	public void setDelimiter(String delimiter) {
		this.delimiter = delimiter;
	}

	public boolean isRepeatingDelimiter() {
		return repeatingDelimiter;
	}

	public void setRepeatingDelimiter(boolean repeatingDelimiter) {
		this.repeatingDelimiter = repeatingDelimiter;
	}

	/**
	 * Unlike getChild, only direct children are checked.
	 */
	public boolean isChild(String nodeName) {
		for (SchemaNode sn : childlist) {
			if (nodeName.equalsIgnoreCase(sn.getSchemaName()))
				return true;
		}
		return false;
	}
	
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("schema infos below: \n");
		sb.append("schemaName["+schemaName+"] ");
		sb.append("strip["+strip+"] ");
		sb.append("identifier["+identifier+"] ");
		sb.append("delimiter["+delimiter+"] ");
		sb.append("repeatingDelimiter["+repeatingDelimiter+"] ").append("\n");
		for (AttrNode an : attrlist) {
			sb.append(an.toString());
		}
		for (SchemaNode sn : childlist) {
			sb.append(sn.toString());
		}
		return sb.toString();
	}

	public FAMsgInstance getMsgInstance() {
		return positionBeginMsg;
	}

	public void setMsgInstance(FAMsgInstance positionBeginMsg) {		
		this.positionBeginMsg = positionBeginMsg;
	}

	/**
	 * Converts each attribute's text into its declared type as the specific value. A failure marks
	 * the result false and records the field on the related line, but the remaining attributes are
	 * still processed, so the last failing field is the one left recorded.
	 */
	private boolean fillInstanceField() {
		boolean bRet = true;
		for (AttrNode an : attrlist) {

			if (an.getValue() == null) {
				an.setValue("");
			}
			
			String value = an.getValue();
			//attrbute is String type , do not trim.
			if (AttriButeType.ABT_STRING == AttriButeType.fromString(an.getAttributeType())){
				// A non-empty string is kept as is, untrimmed; an empty one gets a null specific
				// value and skips conversion.
				if (value.length()>0){

				} else{				
					an.setSpecificValue(null);
					continue;
				}
			} else{
				value = value.trim();
				if (!(AttriButeType.ABT_DATE == AttriButeType.fromString(an.getAttributeType()))){
					// Empty numeric fields become "0", so a blank integer field yields 0 instead
					// of a parse error; dates are left empty and fail in parsing.
					if (value.length()<=0){			
						an.setValue("0");
					}			
				}
			}
			try {
				switch (AttriButeType.fromString(an.getAttributeType())) {
				case ABT_STRING:	
					an.setSpecificValue(an.getValue());					
					break;
				case ABT_I1:
					Byte numvalue = Byte.valueOf(an.getValue().trim());
					an.setSpecificValue(numvalue);
					break;
				case ABT_I2:
					Short numvalue2 = Short.valueOf(an.getValue().trim());
					an.setSpecificValue(numvalue2);
					break;
				case ABT_I4:
					Integer numvalue4 = Integer.valueOf(an.getValue().trim());
					an.setSpecificValue(numvalue4);
					break;
				case ABT_I8:
					Long numvalue8 = Long.valueOf(an.getValue().trim());
					an.setSpecificValue(numvalue8);
					break;
				// Parsed as Short and limited to the unsigned byte range 0..255.
				case ABT_UI1:
					Short unumvalue0 = Short.valueOf(an.getValue().trim());
					if( unumvalue0 < 0 )
						throw new IllegalArgumentException("should not less zero.");
					if( unumvalue0 > 255 )
						throw new IllegalArgumentException("should not greater than 255.");
					
					an.setSpecificValue(unumvalue0);
					break;
				// The wider unsigned types are likewise parsed one size up and kept to their
				// unsigned range.
				case ABT_UI2:
					Integer unumvalue = Integer.valueOf(an.getValue().trim());
					if( unumvalue < 0 )
						throw new IllegalArgumentException("should not less zero.");
					if( unumvalue > 65535 )
						throw new IllegalArgumentException("should not greater than 65535.");
					
					an.setSpecificValue(unumvalue);
					break;
				case ABT_UI4:
					Long unumvalue2 = Long.valueOf(an.getValue().trim());
					if( unumvalue2 < 0 )
						throw new IllegalArgumentException("should not less zero.");
					if( unumvalue2 > 4294967295L )
						throw new IllegalArgumentException("should not greater than 4294967295.");
					
					an.setSpecificValue(unumvalue2);
					break;
				case ABT_UI8:
					BigInteger unumvalue3 = new BigInteger(an.getValue().trim());
					if( unumvalue3.signum() < 0 )
						throw new IllegalArgumentException("should not less zero.");
					// bitLength above 64 means the value is at least 2^64; 18446744073709551615
					// has bitLength 64 and passes.
					if( unumvalue3.bitLength() > 64 )
						throw new IllegalArgumentException("should not greater than 18446744073709551615.");
					
					an.setSpecificValue(unumvalue3);
					break;
				case ABT_R4:
					Float numvalue3 = Float.valueOf(an.getValue().trim());
					an.setSpecificValue(numvalue3);
					break;
				case ABT_R8:
					Double numvalue64 = Double.valueOf(an.getValue().trim());
					an.setSpecificValue(numvalue64);
					break;
				case ABT_DATE:
					//get locale
					Locale lc = new Locale(an.getDateTime_local());
					
					//ParseExeption
					SimpleDateFormat inputSdf = new SimpleDateFormat(an.getDateTime_pattern(),lc);
					Date dt = null;
					dt = inputSdf.parse(an.getValue().trim());
					
					//Format String, just regard the fraction as 0.
					SimpleDateFormat outputSdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
					String output = outputSdf.format(dt);
					an.setSpecificValue(output);
					break;
				default:
					break;
				}
			} catch (NumberFormatException e) {
			//if parsing fails, set bRet = false and record the failing field on the line
				bRet = false;
				this.getRelatedLine().setErrField(an.getValue());
			} catch (ParseException e) {
				Object[] parameter = new Object[3];
				parameter[0]=an.getValue().trim();
				parameter[1]=an.getDateTime_pattern();
				parameter[2]=e.getMessage();
				FilePluginLoggingHelper.activityLogger.error(FilePluginMessageBundle.FILE_PARSER_SIMPLE_DATETIME_PARSE_ERROR,parameter);
				bRet = false;
				this.getRelatedLine().setErrField(an.getValue());
			} catch (NullPointerException e) {				
				Object[] parameter = new Object[1];
				parameter[0]=e.getMessage();
				FilePluginLoggingHelper.activityLogger.error(FilePluginMessageBundle.FILE_PARSER_SIMPLE_DATETIME_CREATION_ERROR,parameter);
				bRet = false;
				this.getRelatedLine().setErrField(an.getValue());
			} catch (IllegalArgumentException e) {				
				Object[] parameter = new Object[1];
				parameter[0]=e.getMessage();
				FilePluginLoggingHelper.activityLogger.error(FilePluginMessageBundle.FILE_PARSER_SIMPLE_DATETIME_CREATION_ERROR,parameter);
				bRet = false;
				this.getRelatedLine().setErrField(an.getValue());
			}
		}

		return bRet;
	}
}
