/*
 * Loads a comma-separated definition table into chains of STCNode and finds the node that best
 * fits a DTLDEF. open reads header lines until it finds one that starts with "Error#". Among those
 * header lines, a ShiftUpErrors line gives the numbers used by isShiftUpError. Each later
 * non-blank line becomes a node. Nodes equal on error number, loop, segment, element and
 * sub-element are chained behind the first such node, so _listHead holds one head per distinct
 * key. search and isShiftUpError only query what open loaded, so open runs first.
 */
package com.tibco.bw.palette.edi.runtime.shuffler;

import com.tibco.bw.palette.edi.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.edi.runtime.fault.ShufflerFault;
import com.tibco.bw.runtime.ActivityContext;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class STCDefLoader<N> {

	/**
	 * Caps how many shift-up error numbers are kept; extra numbers on the line are ignored.
	 */
	private static final int SHIFTUP_MAX = 10;
	/**
	 * Holds the chain heads; a HashSet does not iterate in file order, so on a weight tie the node
	 * search picks depends on set order.
	 */
	private Set<STCNode> _listHead;
	private boolean _genErrRptFlag;
	private boolean _genErrRptHdrRecsFlag;
	/**
	 * Only the first _shiftUpCount entries are valid.
	 */
	private int[] _shiftUpErrors = new int[SHIFTUP_MAX];
	private int _shiftUpCount;
	private ActivityContext<N> activityContext;

	public STCDefLoader( ActivityContext<N> activityContext ) {
		_listHead = new HashSet<STCNode>();
		this.activityContext = activityContext;
	}

	private FileReader inifile = null;

	public boolean open( String pathname ) throws IOException, ShufflerFault {
		BufferedReader bis=null;
		String linebuffer;
		boolean start_parse = false;	

		try {
			inifile = new FileReader(pathname);
			bis = new BufferedReader(inifile);
		} catch (FileNotFoundException e) {
			// A missing file becomes ShufflerFault 507008, carrying the path.
			throw new ShufflerFault(this.activityContext, Integer.valueOf(507008),
					RuntimeMessageBundle.ERROR_SHUFFLER_ERROR_OPENSTC, new String[]{pathname});
		}

		try {
		while ((linebuffer = bis.readLine()) != null) {
			if(linebuffer.startsWith("Error#")){
				start_parse = true;
				continue;
			}
			if(!start_parse){
				// Example: ShiftUpErrors=12,34,56 splits into three parts; 12 is read after the
				// 14-character prefix, which is matched ignoring case, and 34 and 56 are parsed as
				// they are, giving a count of 3. A later such line replaces the list.
				if(linebuffer.length()>7){
					String[] strs = linebuffer.split(",");
					if(strs[0]!= null && strs[0].trim().length() > 14 && strs[0].trim().regionMatches(true, 0, "ShiftUpErrors=", 0, 14)){
						_shiftUpCount = 0;
						int errnumber = Integer.parseInt(strs[0].trim().substring(14).trim());
						_shiftUpErrors[_shiftUpCount++] = errnumber;
						while (_shiftUpCount < strs.length && _shiftUpCount < SHIFTUP_MAX){
							errnumber = Integer.parseInt(strs[_shiftUpCount]);
							_shiftUpErrors[_shiftUpCount++] = errnumber;
						}
					}
				}
				continue;
			}
			if(linebuffer.trim().length() == 0)
				continue;
			// Fields are the error number, loop ID, segment, element and category code, then up to
			// five optional ones; the first five are read without a length check.
			String[] strs = linebuffer.split("," );
			STCNode node;
			String sElm;
			String sSubElm;
			int nSubElmPos;
			int sep = '-';

			sElm = strs[3];
			sSubElm="";
			// An element such as 03-2 splits into element 03 and sub-element 2; a '-' in the first
			// column leaves it whole.
			nSubElmPos = sElm.indexOf(sep);

			if(nSubElmPos>0){
				String[] tts = sElm.split("-");
				if(tts.length > 1){
					sSubElm = tts[1];
					sElm = tts[0];
				}
			}
			node = new STCNode();
			node.setErrornumber(strs[0]);
			node.setLoopID(strs[1]);
			node.setSegment(strs[2]);
			node.setElement(sElm);
			node.setSubElement(sSubElm);
			node.setCategoryCode(strs[4]);
			if(strs.length >= 6) node.setStatusCode(strs[5]);
			if(strs.length >= 7) node.setEntityIdentifierCode(strs[6]);
			if(strs.length >= 8) node.setInsertWithShuffler(strs[7]);
			if(strs.length >= 9) node.setCMSEditID(strs[8]);
			if(strs.length >= 10) node.setCMSEditDesc(strs[9]);

			// A node whose key matches an existing head is appended to that chain instead of
			// becoming a new head.
			if(!findrows(node))
				_listHead.add(node);
		}
		} finally {
		// Closes both readers even when parsing throws.
		bis.close();
		inifile.close();
		}

		return false;
	}


	/*
	 * Appends the node to the chain of an equal existing node; false if none matches.
	 */
	boolean findrows( STCNode node){
		if(_listHead.size()==0){
			return false;
		}

		for(Iterator<STCNode> itr = _listHead.iterator(); itr.hasNext();){
			STCNode ptr;
			STCNode pp = itr.next();

			if(pp.isequal(node)){
				// Walks to the tail, so each chain keeps file order.
				for(ptr = pp; ptr.get_next() != null; ptr=ptr.get_next());
				ptr.set_next(node);
				return true;
			}
		}
		return false;
	}

	/**
	 * Prints each head and then its chained nodes to standard error.
	 */
	private void dumpSTC(){

		for(Iterator<STCNode> it = _listHead.iterator(); it.hasNext();){
			STCNode head = it.next();
			if(head != null){
				head.dump();
				for( STCNode node = head.get_next(); node != null; node = node.get_next())
					node.dump();
			}

		}
	}	

	public boolean isShiftUpError( int errorno){
		int i=0;
		for( i=0; i < _shiftUpCount; i++){
			if(errorno == _shiftUpErrors[i]){
				return true;
			}
		}
		return false;
	}


	/**
	 * Considers only heads whose error number matches, where an empty node field matches anything.
	 * Each matching loop, segment, element and sub-element adds 2 to a start of -1, and with Exact
	 * any mismatch skips the node. Example: loop and segment match but the element differs gives
	 * 3, and all four matching gives 7. The strict > keeps the first node seen on a tie, and the
	 * result is null when no error number matches.
	 */
	public STCNode search( DTLDEF def, boolean  Exact ){
		int _weight = -1;
		STCNode _retNode = null;

		for(Iterator<STCNode> itr = _listHead.iterator(); itr.hasNext();){
			STCNode node = itr.next();
			int localWeight = -1;

			if(isTheSame(node.getErrornumber(), def.Error)) /* nodes with a different error number are skipped */
			{
				if(isTheSame(node.getLoopID(), def.LoopGroupID))
					localWeight += 2;
				else if(Exact)
					continue;
				if(isTheSame(node.getSegment(), def.SegID))
					localWeight += 2;
				else if(Exact)
					continue;
				if(equal2(node.getElement(), def.ElemPos))
					localWeight += 2;
				else if(Exact)
					continue;
				if(equal2(node.getSubElement(), def.SubElemPos))
					localWeight += 2;
				else if(Exact)
					continue;
				if(localWeight > _weight){
					_weight = localWeight;
					_retNode = node;
				}
			}
		}
		return _retNode;
	}

	/**
	 * Compares the two as integers after trimming, so "03" equals "3"; two empty values match,
	 * while one empty or non-numeric value fails.
	 */
	private boolean equal2( String text, char[] chars ){
		String npos =  text.trim();
		String ppos = new String( chars ).trim();

		if(npos == null || ppos == null){
			return false;
		}

		try{
			if(npos.length() == 0 && ppos.length() == 0)
				return true;
			if(Integer.parseInt(npos) != Integer.parseInt(ppos))
				return false;
		}catch( NumberFormatException e){
			return false;
		}

		return true;
	}		

	private boolean equal( char[] left, char[] right ){
		// Compares the trimmed strings for exact equality.
		if ( new String(left).trim().compareTo(new String(right).trim()) == 0){
			return true;
		}
		return false;
	}

	/**
	 * An empty text acts as a wildcard; otherwise it must equal the trimmed chars exactly, and
	 * text itself is not trimmed.
	 */
	private boolean isTheSame( String text, char[] chars ){
		if (text.length() > 0){
			if(text.compareTo( new String(chars).trim()) == 0)
				return true;
			else
				return false;
		}
		return true;
	}

	public boolean is_genErrRptFlag() {
		return _genErrRptFlag;
	}


	public boolean is_genErrRptHdrRecsFlag() {
		return _genErrRptHdrRecsFlag;
	}


}
