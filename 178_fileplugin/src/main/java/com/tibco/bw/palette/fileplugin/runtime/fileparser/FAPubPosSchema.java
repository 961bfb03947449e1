/*
 * Matches fixed-position text lines against a schema of positional fields and, on a match,
 * publishes a typed copy of the record. A line enters through constmatch, which clears the
 * previous values and cuts each attribute's field at its start and length. Along the way it checks
 * constant fields and, in recordLength mode, the total line length. A matched node is cloned, its
 * strings are converted to typed values, it is attached to a parent through the schema tree, and
 * it is written out with a new message instance; a rejected line is handed to the child schemas in
 * turn. Nodes form a tree that shares one schema manager and one root, which the setters push down
 * to every child.
 */
package com.tibco.bw.palette.fileplugin.runtime.fileparser;

import com.tibco.bw.palette.fileplugin.runtime.FilePluginLoggingHelper;
import com.tibco.bw.palette.fileplugin.runtime.FilePluginMessageBundle;
import com.tibco.bw.palette.fileplugin.runtime.utils.FAStrUtils;

import java.math.BigInteger;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class FAPubPosSchema implements SchemaNode {
	private FAPubSchemaTree schemaManager = null;
	/**
	 * Field definitions; getAttrbute finds them by their position value, not by list index. Their
	 * values are overwritten on every match attempt, so only a clone keeps a matched record.
	 */
	private List<AttrNode> attrlist = new ArrayList<AttrNode>();
	/**
	 * Child schemas, tried in list order on a line this node rejects.
	 */
	private ArrayList<SchemaNode> childlist = new ArrayList<SchemaNode>();
	/**
	 * Line a matched clone came from; fillInstanceField records failing field text on it.
	 */
	private FALine relatedLine = null;
	FAMsgInstance positionBeginMsg = null;
	private String schemaName = null;
	private SchemaNode parent = null;
	private SchemaNode rootParent = null;
	/**
	 * When true, fields and constants are trimmed before they are compared and stored; defaults to
	 * true.
	 */
	private boolean strip = true;
	/**
	 * Selects the match mode, compared ignoring case: recordLength requires the whole line to have
	 * length recordlen, and const requires at least one attribute with a constant value to be
	 * matched.
	 */
	private String identifier = null;
	private int recordlen = 0;

	/**
	 * Deep-copies attributes and children so a matched record keeps its own values while this
	 * template is reused for later lines. A root clone becomes its own parent and root, while a
	 * non-root clone keeps the original's root. Each cloned child is reparented to the copy and
	 * given the copy's root. If cloning is refused, the error is logged and null is returned.
	 */
	public Object clone() {
		FAPubPosSchema o = null;
		try {
			o = (FAPubPosSchema) super.clone();
			if (isRoot()) {
				o.parent = o;
				o.rootParent = o;
			}
			o.attrlist = (List<AttrNode>) ((ArrayList<AttrNode>) this.attrlist).clone();
			for (int i = 0; i < o.attrlist.size(); i++) {
				o.attrlist.set(i, (AttrNode) o.attrlist.get(i).clone());
			}
			o.childlist = (ArrayList<SchemaNode>) this.childlist.clone();
			for (int i = 0; i < o.childlist.size(); i++) {
				o.childlist.set(i, (SchemaNode) o.childlist.get(i).clone());
				o.childlist.get(i).setParent(o);
				o.childlist.get(i).setRootParent(o.getRootParent());
			}
			return o;
		} catch (CloneNotSupportedException e) {
			if (FilePluginLoggingHelper.activityLogger.isErrorEnabled()) {
					Object[] parameter = new Object[1];
					parameter[0] = e.getMessage();
					FilePluginLoggingHelper.activityLogger.error(FilePluginMessageBundle.FILE_PARSER_ERROR_MSG, parameter);
			}
		}
		return o;
	}

	public void setSchemaName(String schemaName) {
		this.schemaName = schemaName;
	}

	public String getSchemaName() {
		return this.schemaName;
	}

	protected FAPubPosSchema() {
	}

	public FAPubPosSchema(FASchemaTree schemaManager) {
		this.schemaManager = (FAPubSchemaTree) schemaManager;
	}

	/**
	 * Returns the writeXMLByFile result for the line, or -1 when neither this node nor any child
	 * accepts it.
	 */
	public int constmatch(FALine line, int startPos, long endPoint) {
		resetSchemaValue();// avoid last value match the new line.
		return linematch(line, startPos, endPoint);
	}

	private int linematch(FALine line, int startpos, long endPoint) {
		int iret = -1;
		int fieldstart = startpos;
		int fieldidx = 0;
		boolean constmatch = false;
		boolean matched = true;
		// Remembers where this attempt began, so a failed match can rewind the line's current
		// position before the children retry it.
		line.setStartPos(fieldstart);
		while (fieldidx < this.getAttrCount()) {
			// In recordLength mode the line must be exactly recordlen characters; with recordlen
			// 80, a 79-character line is rejected before any field is read.
			if (FAStrUtils.equals_nosensitive("recordLength", getIdentifier())) {
				if (line.getLine().length() != getRecordlen()) {
					if (FilePluginLoggingHelper.activityLogger.isTraceEnabled()) {
						Object[] parameter = new Object[1];
						parameter[0] = "line["
								+ line.getLine()
								+ "] does not map this class [" + getSchemaName() + " ]";
						FilePluginLoggingHelper.activityLogger.trace(FilePluginMessageBundle.FILE_PARSER_TRACE_MSG, parameter);
					}
					matched = false;
				}
			}else if (FAStrUtils.equals_nosensitive("const", getIdentifier())) {
			}

			if (fieldidx >= this.getAttrCount()) {
				if (constmatch) {
					if (FilePluginLoggingHelper.activityLogger.isWarnEnabled()) {
						Object[] parameter = new Object[1];
						parameter[0] = "The line ["
								+ line.getLine()
								+ "] has been mapped with class ["
								+ this.schemaName
								+ "]"
								+ ", extra fields of the input line has been discarded in Output XML";
						FilePluginLoggingHelper.activityLogger.warn(FilePluginMessageBundle.FILE_PARSER_WARN_MSG, parameter);
					}
					break;
				}
				if (FAStrUtils.equals_nosensitive("recordLength", getIdentifier())) {
					break;
				}
				if (FilePluginLoggingHelper.activityLogger.isTraceEnabled()) {
					Object[] parameter = new Object[1];
					parameter[0] = "line["
							+ line.getLine()
							+ "] does not map this class [ " + getSchemaName() + " ]";
					FilePluginLoggingHelper.activityLogger.trace(FilePluginMessageBundle.FILE_PARSER_TRACE_MSG, parameter);
				}
				matched = false;
			}
			if (!matched)
				break;
			// Attribute positions must cover 0 to count-1; a gap makes this lookup return null.
			FAPubPosAttrNode recAttr = getAttrbute(fieldidx);
			// A field whose start lies at or past the end of the line is skipped and keeps the
			// null set by the reset, which fillInstanceField later turns into an empty string or
			// zero.
			if (recAttr.getStart() < line.getLine().length() ) {
				String field = line.getPosfield(recAttr.getStart(), recAttr.getLength());
				boolean lastfield = false;
				// When getPosfield yields null, only the last attribute may fall back to the rest
				// of the line from its start; for example, start 10 on a 14-character line takes
				// characters 10 to 13. An earlier attribute rejects the line.
				if (null == field) {
					if (fieldidx != this.getAttrCount() - 1) {
						matched = false;
						break;
					}
					field = line.getLine().substring(recAttr.getStart());
					lastfield = true;
				}
				// Without a constant the text is stored, trimmed if strip is set. With a constant,
				// the text must equal it, and both are trimmed first when strip is set, so
				// constant "HDR " matches field " HDR" only with strip on.
				String constField = recAttr.getConstvalue();
				if (null == constField) {
					if (this.isStrip())
						field = field.trim();
					recAttr.setValue(field);
				} else {
					if (this.isStrip())
						constField = constField.trim();
					if (this.isStrip())
						field = field.trim();
					if (!field.equals(constField)) {
						matched = false;
						break;
					}
					if (this.isStrip())
						field = field.trim();
					recAttr.setValue(field);
					constmatch = true;
				}
				// Taking the rest of the line consumes it, so the current position moves to the
				// line end before the next attribute.
				if (lastfield) {
					fieldstart = line.getLine().length();
					line.setCurPocPos(fieldstart);
					fieldidx++;
					continue;
				}
			}
			fieldidx++;
			// Advances fieldstart to the position the line reached after this field was cut.
			fieldstart = line.getCurPocPos();
		}
		// In const mode a line with no matched constant attribute is rejected, even if every field
		// fit.
		if (matched && FAStrUtils.equals_nosensitive("const", getIdentifier())) {
			if (!constmatch)
				matched = false;
		}
		if (matched) {
			// The template is cloned so the published record keeps these values, because the
			// template's own values are cleared on the next attempt.
			FAPubPosSchema node = (FAPubPosSchema) clone();

			node.setRelatedLine(line);
			// A conversion failure drops the line; the failing field text has already been
			// recorded on it.
			boolean fieldCastNoError = node.fillInstanceField();
			if (fieldCastNoError == false) {
				return iret;
			}
			if (!isRoot()) {
				// A non-root record must attach to a parent found by the schema tree; otherwise
				// the line is flagged and dropped with -1.
				boolean noparent = getSchemaManager().findParent(node);
				if (noparent == false) {
					line.setErrorNoParent(true);
					return iret;// drop this element;
				}
			}
			
			// Marks the line as consumed and gives the record a one-line message span, with start
			// and end both set to this line's number.
			line.setPicked(true);
			node.setMsgInstance(new FAMsgInstance());
			node.getMsgInstance().setSourceID(line);
			node.getMsgInstance().setEndOfMsgLineNum(line.getLineNum());
			node.getMsgInstance().setStartOfMsgLineNum(line.getLineNum());
			int numOfRecCount = getSchemaManager().getPubService().getPubRecService().getRepoNode().getNumOfRecCounter();
			iret = getSchemaManager().writeXMLByFile(node, numOfRecCount);
			getSchemaManager().runNewRecord(node);
			// The template, not the clone, is remembered as the last matched node.
			getSchemaManager().setLastMatchedNode(this);
			return iret;
		}

		// Children are tried only outside FA6 mode. The line's position is first rewound to where
		// this attempt began, so each child reads it from the same start.
		if (getSchemaManager().getPubService().getPubRecService().isParseFA6() == false) {
			line.setCurPocPos(line.getStartPos());
		} else {
			return iret;
		}
		// try the child schemas on the same line
		if (true) {
			// Children are tried in order with the original start position, and the first one that
			// returns other than -1 wins. Children of any other node type are skipped.
			for (SchemaNode sn : childlist) {
				if (sn instanceof FAPubDliSchema) {
					iret = ((FAPubDliSchema) sn).constmatch(line, startpos, endPoint);
					if (-1 != iret)
						return iret;
				} else if (sn instanceof FAPubPosSchema) {
					iret = ((FAPubPosSchema) sn).constmatch(line, startpos, endPoint);
					if (-1 != iret)
						return iret;
				}
			}
		}

		return iret;
	}

	private void resetSchemaValue() {
		for (AttrNode sn : attrlist) {
			sn.setValue(null);
		}
	}

	/**
	 * Dumps this node's settings, then every attribute and, through their own toString, every
	 * child recursively.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("schema infos below: \n");
		sb.append("schemaName[").append(schemaName).append("] ");
		sb.append("strip[").append(strip).append("] ");
		sb.append("recordlen[").append(recordlen).append("] ");
		sb.append("identifier[").append(identifier).append("] ");
		for (AttrNode an : attrlist) {
			sb.append(an.toString());
		}
		for (SchemaNode sn : childlist) {
			sb.append(sn.toString());
		}
		return sb.toString();
	}

	public void setParent(SchemaNode parent) {
		this.parent = parent;
	}

	public SchemaNode getParent() {
		return this.parent;
	}

	/**
	 * Pushes the root down the whole subtree, since isRoot compares names against it.
	 */
	public void setRootParent(SchemaNode rootParent) {
		this.rootParent = rootParent;
		for (SchemaNode sn : childlist) {
			sn.setRootParent(rootParent);
		}
	}

	public SchemaNode getRootParent() {
		return this.rootParent;
	}

	public boolean isStrip() {
		return strip;
	}

	public void setStrip(boolean strip) {
		this.strip = strip;
	}

	public String getIdentifier() {
		return identifier;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	/**
	 * Linear search by each attribute's position value, returning null when none has that
	 * position. Every attribute must be a FAPubPosAttrNode, or the cast fails.
	 */
	public FAPubPosAttrNode getAttrbute(int pos) {
		for (AttrNode an : attrlist) {
			if (pos == ((FAPubPosAttrNode) an).getPosition()) {
				return (FAPubPosAttrNode) an;
			}
		}
		return null;
	}

	public void setChild(SchemaNode child) {
		childlist.add(child);
	}

	/**
	 * Case-insensitive search that checks this node first, then goes depth-first through the
	 * children, returning the first hit or null.
	 */
	public SchemaNode getChild(String nodeName) {
		if (nodeName.equalsIgnoreCase(getSchemaName())) {
			return this;
		}
		for (SchemaNode sn : childlist) {
			if (nodeName.equalsIgnoreCase(sn.getSchemaName())) {
				return sn;
			}
			SchemaNode c = sn.getChild(nodeName);
			if (c != null) {
				return c;
			}
		}
		return null;
	}

	public void setAttribute(AttrNode attr) {
		attrlist.add(attr);
	}

	public int getAttrCount() {
		return attrlist.size();
	}

	public FAPubSchemaTree getSchemaManager() {
		return schemaManager;
	}

	/**
	 * The argument must be a FAPubSchemaTree; the manager is then pushed down the whole subtree.
	 */
	public void setSchemaManager(FASchemaTree schemaManager) {
		this.schemaManager = (FAPubSchemaTree) schemaManager;
		for (SchemaNode sn : childlist) {
			sn.setSchemaManager(this.getSchemaManager());
		}
	}


	/**
	 * Compares names ignoring case, so any node whose name equals the root's counts as root;
	 * rootParent must be set first.
	 */
	public boolean isRoot() {
		return getSchemaName().equalsIgnoreCase(getRootParent().getSchemaName());
	}

	public FAMsgInstance getMsgInstance() {
		return positionBeginMsg;
	}

	public void setMsgInstance(FAMsgInstance basicMsg) {
		positionBeginMsg = basicMsg;
	}

	/**
	 * fill the instance field
	 * 
	 */
	private boolean fillInstanceField() {
		// Converts each attribute's text into a typed specific value. Every attribute is processed
		// even after a failure, and false is returned if any of them failed.
		boolean bRet = true;
		for (AttrNode an : attrlist) {
			// A missing value becomes empty. Non-empty strings keep their untrimmed text, and an
			// empty string gets a null typed value. For other types, blank text becomes "0", so "
			// " as an I4 gives 0; dates are the exception, and blank date text fails to parse.
			if ( an.getValue() == null ) an.setValue( "" );
			String value = an.getValue();
            if( AttriButeType.ABT_STRING == AttriButeType.fromString( an.getAttributeType() ) ){
                if ( value.length() <= 0 ) {
                	an.setSpecificValue( null );
                	continue;
                }
            }else{
                value = value.trim();
                if( AttriButeType.ABT_DATE != AttriButeType.fromString( an.getAttributeType() ) )
                    if ( value.length() <= 0 ) an.setValue( "0" );
            }

            // Text is trimmed again before parsing, and each parse enforces its own Java type
            // range, so "128" as an I1 throws NumberFormatException.
            try {
                switch( AttriButeType.fromString( an.getAttributeType() ) ){
	                case ABT_STRING:
	                	an.setSpecificValue(an.getValue());
	                    break;
	                case ABT_I1: {
	                	Object numvalue = Byte.valueOf( an.getValue().trim() );
	                	an.setSpecificValue( numvalue );
	                }
	                    break;
	                case ABT_I2: {
                		Object numvalue = Short.valueOf( an.getValue().trim() );
                		an.setSpecificValue( numvalue );
	                }
	                    break;
	                case ABT_I4: {
	                	Object numvalue = Integer.valueOf( an.getValue().trim() );
	                	an.setSpecificValue( numvalue );
	                }
	                    break;
	                case ABT_I8: {
	                	Object numvalue = Long.valueOf( an.getValue().trim() );
	                	an.setSpecificValue( numvalue );
	                }
                    break;
	                // UI1 is parsed as Short and limited to the unsigned byte range 0..255: "-5"
	                // fails the sign check and "300" the range check.
	                case ABT_UI1:{
	                	Object numvalue = Short.valueOf( an.getValue().trim() );
	                	if( (Short)numvalue < 0 )
	                		throw new IllegalArgumentException( "should not less zero." );
	                	if( (Short)numvalue > 255 )
	                		throw new IllegalArgumentException( "should not greater than 255." );
	                	an.setSpecificValue( numvalue );
	                }
	                    break;
	                // The wider unsigned types are likewise parsed one size up and kept to their
	                // unsigned range.
	                case ABT_UI2: {
                		Object numvalue = Integer.valueOf( an.getValue().trim() );
                		if( (Integer)numvalue < 0 )
                			throw new IllegalArgumentException( "should not less zero." );
                		if( (Integer)numvalue > 65535 )
                			throw new IllegalArgumentException( "should not greater than 65535." );
                		an.setSpecificValue( numvalue );
	                }
	                    break;
	                case ABT_UI4: {
	                	Object numvalue = Long.valueOf( an.getValue().trim() );
	                	if( (Long)numvalue < 0 )
	                		throw new IllegalArgumentException( "should not less zero." );
	                	if( (Long)numvalue > 4294967295L )
	                		throw new IllegalArgumentException( "should not greater than 4294967295." );
	                	an.setSpecificValue( numvalue );
	                }
	                    break;
	                case ABT_UI8: {
	                	// A bitLength above 64 means the value is at least 2^64; for example,
	                	// 18446744073709551616 has bitLength 65.
	                	Object numvalue = new BigInteger( an.getValue().trim() );
	                	if( ((BigInteger)numvalue).signum() < 0 )
	                		throw new IllegalArgumentException( "should not less zero." );
	                	if( ((BigInteger)numvalue).bitLength() > 64 )
	                		throw new IllegalArgumentException( "should not greater than 18446744073709551615." );
	                	
	                	an.setSpecificValue( numvalue );
	                }
                    break;
	                case ABT_R4: {
	                	Object numvalue = Float.valueOf( an.getValue().trim() );
	                	an.setSpecificValue( numvalue );
	                }
	                    break;
	                case ABT_R8: {
	                	Object numvalue = Double.valueOf( an.getValue().trim() );
	                	an.setSpecificValue( numvalue );
	                }
	                    break;
	                case ABT_DATE:{
	                	// The locale string is used as a language code. The value is parsed with
	                	// the attribute's pattern and reformatted as yyyy-MM-dd'T'HH:mm:ss, so a
	                	// pattern with no time part yields T00:00:00.
	                	Locale lc = new Locale(an.getDateTime_local());
	                	SimpleDateFormat inputSdf = new SimpleDateFormat(an.getDateTime_pattern(), lc);
	                	Date dt = null;
	                	dt = inputSdf.parse( an.getValue().trim() );

	                	SimpleDateFormat outputSdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
	                	String output = outputSdf.format(dt);
	                	an.setSpecificValue( output );
	                }

                	break;	
	                default:
	                    break;
                }
            } catch (NumberFormatException e) {
				bRet = false;
				getRelatedLine().setErrField( an.getValue() );
			}catch(ParseException e){
				Object[] parameter = new Object[3];
				parameter[0] = an.getValue().trim();
				parameter[1] = an.getDateTime_pattern();
				parameter[2] = e.getMessage();
				FilePluginLoggingHelper.activityLogger.error(FilePluginMessageBundle.FILE_PARSER_SIMPLE_DATETIME_PARSE_ERROR, parameter);
				bRet = false;
				getRelatedLine().setErrField( an.getValue() );
			} catch (NullPointerException e) {
				Object[] parameter = new Object[1];
				parameter[0] = e.getMessage();
				FilePluginLoggingHelper.activityLogger.error(FilePluginMessageBundle.FILE_PARSER_SIMPLE_DATETIME_CREATION_ERROR, parameter);
				bRet = false;
				getRelatedLine().setErrField( an.getValue() );
			} catch (IllegalArgumentException e) {
				Object[] parameter = new Object[1];
				parameter[0] = e.getMessage();
				FilePluginLoggingHelper.activityLogger.error(FilePluginMessageBundle.FILE_PARSER_SIMPLE_DATETIME_CREATION_ERROR, parameter);
				bRet = false;
				getRelatedLine().setErrField( an.getValue() );
			}
		}
		return bRet;
	}

	/**
	 * check the schema is a child of current schema or not,
	 * 
	 * @param nodeName
	 *            the child schema name
	 * @return true, is child ; false, is not child
	 * 
	 */

	public boolean isChild(String nodeName) {
		// Checks direct children only, by name ignoring case; unlike getChild, it does not
		// descend.
		for (SchemaNode sn : childlist) {
			if (nodeName.equalsIgnoreCase(sn.getSchemaName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * set the related line of current schema This related is used to set error
	 * line of input file
	 * 
	 * @param line
	 */
	public void setRelatedLine(FALine line) {
		relatedLine = line;
	}

	/**
	 * get the related line of current schema
	 * 
	 * @return the related line
	 * 
	 */

	public FALine getRelatedLine() {
		return this.relatedLine;
	}

	public int getRecordlen() {
		return recordlen;
	}

	public void setRecordlen(int recordlen) {
		this.recordlen = recordlen;
	}
	/**
	 * Returns the live list, so changes to it alter which children are tried.
	 */
	public List<SchemaNode> getChildList() {
		return childlist;
	}
}
