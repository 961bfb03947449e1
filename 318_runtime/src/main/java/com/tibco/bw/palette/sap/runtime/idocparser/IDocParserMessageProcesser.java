/*
 * Turns an IDoc's control and data records into a GenXDM XML tree shaped by a schema root element.
 * process first links the data records into a parent/child tree by segment number and parent
 * segment number, then sorts every level by segment number. It writes the control record under
 * EDI_DC40, and each segment as an element holding an EDI_DD40 header plus fields cut from its
 * fixed-width data. Three maps supplied at construction resolve segment names and field layouts.
 * process sets the model, node factory and namespace fields, and the recursive traverse then reads
 * them, so traverse only works inside a process call.
 */
package com.tibco.bw.palette.sap.runtime.idocparser;

import com.tibco.bw.palette.sap.runtime.DataRecord;
import com.tibco.bw.palette.sap.runtime.IDocData;
import com.tibco.bw.palette.sap.runtime.Record;
import com.tibco.bw.palette.sap.runtime.util.IDocXSDHelper;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.xs.components.ElementDefinition;

/**
 * Type parameters follow GenXDM: N is the node handle and A is the atom type of the typed context.
 */
public class IDocParserMessageProcesser<N, A> {

	/**
	 * Keyed by segment definition name, this gives the segment type name and is consulted first
	 * when resolving a segment.
	 */
	private Map<String, String> segDefAndSegTypeMap= new HashMap<String, String>();
	/**
	 * Reverse lookup used when a segment's name is itself a type name; it gives the definition
	 * name written to SEGNAM.
	 */
	private Map<String, String> segTypeAndSegDefMap= new HashMap<String, String>();
	/**
	 * For each segment type, lists its fields in order as "name##length" strings, e.g. "F1##2",
	 * which drive the fixed-width slicing of segment data.
	 */
	private Map<String, List<String>> segTypeAndFieldMap = new HashMap<String, List<String>>();
	
	private MutableModel<N> model = null;
	private	NodeFactory<N> factory = null;
	private String namespace= "";
	
	/**
	 * Keeps the given maps as they are, without copying, so later changes by the caller are seen
	 * here.
	 */
	public IDocParserMessageProcesser(Map<String, String> _segDefAndSegTypeMap, Map<String, String> _segTypeAndSegDefMap, Map<String, List<String>> _segTypeAndFieldMap){
		this.segDefAndSegTypeMap = _segDefAndSegTypeMap;
		this.segTypeAndFieldMap = _segTypeAndFieldMap;
		this.segTypeAndSegDefMap = _segTypeAndSegDefMap;
		
	}
	
	/**
	 * Returns the root element built from rootElement, not the document node, and throws
	 * UnknownSegmentException when a segment name is in neither lookup map.
	 */
	public N process(IDocData idocData, TypedContext<N, A> tcx, String basicType, ElementDefinition rootElement) throws UnknownSegmentException{
		Map<String, SegmentNode> segNumMap = new HashMap<String, SegmentNode>();
		// Keyed by SEGNUM, so a record repeating a segment number replaces the earlier one.
		for(DataRecord r : idocData.getDataRecords()){
			String segNum = r.getSEGNUM();
			SegmentNode node = new SegmentNode();
			node.setNode(r);
			segNumMap.put(segNum, node);
		}
		SegmentNode segRoot = new SegmentNode();
		Iterator iter = segNumMap.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry entry = (Map.Entry) iter.next();
			SegmentNode curSeg = (SegmentNode)entry.getValue();
			String parentNum = curSeg.getNode().getPSGNUM();
			// Parent number "000000" marks a top-level segment, which hangs off the synthetic
			// segRoot that carries no record.
			if(parentNum.equals("000000")){
				segRoot.getChildren().add(curSeg);
			}else{
				// Every other record must find its parent's number among the collected segments.
				SegmentNode parentSeg = segNumMap.get(parentNum);
				parentSeg.getChildren().add(curSeg);
			}
		}
		
		N output = null;
		
		ProcessingContext<N> pcx = tcx.getProcessingContext();
        MutableContext<N> mc = pcx.getMutableContext();
        model = mc.getModel();
        
        FragmentBuilder<N> builder = pcx.newFragmentBuilder();
        builder.startDocument(null, "xml");
        namespace = rootElement.getTargetNamespace();
        final String localName = rootElement.getLocalName();
        try {
            builder.startElement(namespace, IDocXSDHelper.replaceSlash(localName), "");
            builder.endElement();
        } finally {
            builder.endDocument();
        }
        // The document now holds only the empty root element; everything else is appended to it
        // through the mutable model.
        output = builder.getNode();
        
        N firstChild = model.getFirstChild(output);
        factory = model.getFactory(output);
        
        // Nesting is root, then the basic type, then IDOC, then EDI_DC40 followed by the segments.
        N basicTypeNode = factory.createElement(namespace, IDocXSDHelper.replaceSlash(basicType), "");
        model.appendChild(firstChild, basicTypeNode);
		
        N idocNode = factory.createElement(namespace, "IDOC", "");
        model.appendChild(basicTypeNode, idocNode);
        
        N ediDcNode = factory.createElement(namespace, "EDI_DC40", "");
        model.appendChild(idocNode, ediDcNode);
        
        tcx.getAtomBridge();
        
        // Each control record becomes a child of EDI_DC40, named by its key and holding its value
        // as text.
        for(Record r : idocData.getControlRecords()){
        	N elem = factory.createElement(namespace, r.getKey(), "");
        	N val = factory.createText(r.getValue());
        	model.appendChild(elem, val);
        	model.appendChild(ediDcNode, elem);
        }
		
        List<SegmentNode> segList = segRoot.getChildren();
		// Segment numbers are compared as strings, which gives numeric order for zero-padded
		// numbers of equal width, e.g. "000002" before "000010"; the HashMap walk above leaves the
		// children in arbitrary order.
		Collections.sort(segList, new Comparator<SegmentNode>(){
			@Override
			public int compare(SegmentNode o1, SegmentNode o2) {
				return o1.getNode().getSEGNUM().compareTo(o2.getNode().getSEGNUM());
			}
		});
		
		// Sorts every deeper level in place before the output loop, since traverse writes children
		// in list order.
		for(int i=0; i< segList.size(); i++){
			traverseSegments(segList.get(i));
		}
        
		for(SegmentNode segNode : segRoot.getChildren()){
			DataRecord dataRec = segNode.getNode();
			String segDef = IDocXSDHelper.replaceSlash(dataRec.getSEGNAM());
			// Accepts a name known either as a definition or as a type; otherwise the whole
			// conversion stops.
			if(segDefAndSegTypeMap.get(segDef)==null && segTypeAndSegDefMap.get(segDef)==null){
				throw new UnknownSegmentException(segDef);
			}
			String segType = IDocXSDHelper.replaceSlash(segDefAndSegTypeMap.get(segDef));
			// With no definition entry the name is a type, so it becomes segType and its
			// definition comes from the reverse map; e.g. name T mapped to D gives type T and
			// SEGNAM D.
			if(segType==null){
				segType = segDef;
				segDef = IDocXSDHelper.replaceSlash(segTypeAndSegDefMap.get(segType));
			}
			N segTypeElem = factory.createElement(namespace, IDocXSDHelper.replaceSlash(segType), "");
			
			N ediDDElem = factory.createElement(namespace, "EDI_DD40", "");
			
			N elem = null;
			N val = null;
			
			elem = factory.createElement(namespace, "SEGNAM", "");
			val = factory.createText(IDocXSDHelper.recoverSlash(segDef));
			model.appendChild(elem, val);
			model.appendChild(ediDDElem, elem);

			elem = factory.createElement(namespace, "MANDT", "");
			val = factory.createText(dataRec.getMANDT());
			model.appendChild(elem, val);
			model.appendChild(ediDDElem, elem);

			elem = factory.createElement(namespace, "DOCNUM", "");
			val = factory.createText(dataRec.getDOCNUM());
			model.appendChild(elem, val);
			model.appendChild(ediDDElem, elem);

			elem = factory.createElement(namespace, "SEGNUM", "");
			val = factory.createText(dataRec.getSEGNUM());
			model.appendChild(elem, val);
			model.appendChild(ediDDElem, elem);

			elem = factory.createElement(namespace, "PSGNUM", "");
			val = factory.createText(dataRec.getPSGNUM());
			model.appendChild(elem, val);
			model.appendChild(ediDDElem, elem);

			elem = factory.createElement(namespace, "HLEVEL", "");
			val = factory.createText(dataRec.getHLEVEL());
			model.appendChild(elem, val);
			model.appendChild(ediDDElem, elem);
			
			model.appendChild(segTypeElem, ediDDElem);
			
			String segData = dataRec.getSDATA();
			if(segData != null){
				StringBuffer buf = new StringBuffer();
				// Pads the data with spaces to 1000 characters so substring calls for fields past
				// the actual data stay in range.
				int right = 1000 - segData.length();
				if(right != 0){
					String padStr = String.format("%"+right+"s", " ");
					buf.append(segData).append(padStr);
				}else{
					buf.append(segData);
				}

				String sdata = buf.toString();
				
				int beginIndex = 0;
				int endIndex = 0;
				// Fields are cut back to back in layout order. For example, data "ABC" with layout
				// "F1##2","F2##5" gives F1 "AB" and F2 "C" once trailing spaces are removed, then
				// the loop stops because offset 7 is past the 3 raw characters.
				for(String fieldSpec : segTypeAndFieldMap.get(segType)){
					String[] temps = fieldSpec.split("##");
					String fieldName = temps[0];
					int length = Integer.parseInt(temps[1]);
					
					elem = factory.createElement(namespace, IDocXSDHelper.replaceSlash(fieldName), "");
					endIndex = beginIndex + length;
					String strVal = sdata.substring(beginIndex, endIndex);
					// A blank field produces no element at all.
					if(!strVal.trim().equals("")){
						String fValue = strVal.replaceAll(" *$", "");
						val = factory.createText(fValue);
						model.appendChild(elem, val);
						model.appendChild(segTypeElem, elem);
					}
					beginIndex = endIndex;
					// The offset is compared against the unpadded length, so fields wholly beyond
					// the real data are skipped.
					if(beginIndex >= segData.length()){
						break;
					}
				}
			}
			model.appendChild(idocNode, segTypeElem);
			
			
			// The children were sorted earlier, and each is written beneath this segment's
			// element.
			for(SegmentNode seg: segNode.getChildren()){
				traverse(seg, segTypeElem);
			}
			
		}
		
		
		return firstChild;
	}
	
	/**
	 * Writes one segment and then, depth first, all its descendants under parentElem, using the
	 * same name resolution and field slicing as the top-level loop in process.
	 */
	private void traverse(SegmentNode parent, N parentElem) throws UnknownSegmentException{
		DataRecord dataRec = parent.getNode();
		String segDef = IDocXSDHelper.replaceSlash(dataRec.getSEGNAM());
		if(segDefAndSegTypeMap.get(segDef)==null && segTypeAndSegDefMap.get(segDef)==null){
			throw new UnknownSegmentException(segDef);
		}
		String segType = IDocXSDHelper.replaceSlash(segDefAndSegTypeMap.get(segDef));
		if(segType==null){
			segType = segDef;
			segDef = IDocXSDHelper.replaceSlash(segTypeAndSegDefMap.get(segType));
		}
		N segTypeElem = factory.createElement(namespace, IDocXSDHelper.replaceSlash(segType), "");
		
		N ediDDElem = factory.createElement(namespace, "EDI_DD40", "");
		
		N elem = null;
		N val = null;
		
		elem = factory.createElement(namespace, "SEGNAM", "");
		val = factory.createText(IDocXSDHelper.recoverSlash(segDef));
		model.appendChild(elem, val);
		model.appendChild(ediDDElem, elem);

		elem = factory.createElement(namespace, "MANDT", "");
		val = factory.createText(dataRec.getMANDT());
		model.appendChild(elem, val);
		model.appendChild(ediDDElem, elem);

		elem = factory.createElement(namespace, "DOCNUM", "");
		val = factory.createText(dataRec.getDOCNUM());
		model.appendChild(elem, val);
		model.appendChild(ediDDElem, elem);

		elem = factory.createElement(namespace, "SEGNUM", "");
		val = factory.createText(dataRec.getSEGNUM());
		model.appendChild(elem, val);
		model.appendChild(ediDDElem, elem);

		elem = factory.createElement(namespace, "PSGNUM", "");
		val = factory.createText(dataRec.getPSGNUM());
		model.appendChild(elem, val);
		model.appendChild(ediDDElem, elem);

		elem = factory.createElement(namespace, "HLEVEL", "");
		val = factory.createText(dataRec.getHLEVEL());
		model.appendChild(elem, val);
		model.appendChild(ediDDElem, elem);
		
		model.appendChild(segTypeElem, ediDDElem);
		
		String segData = dataRec.getSDATA();
		if(segData != null){
			StringBuffer buf = new StringBuffer();
			int right = 1000 - segData.length();
			if(right != 0){
				String padStr = String.format("%"+right+"s", " ");
				buf.append(segData).append(padStr);
			}else{
				buf.append(segData);
			}

			String sdata = buf.toString();
			
			int beginIndex = 0;
			int endIndex = 0;
			for(String fieldSpec : segTypeAndFieldMap.get(segType)){
				
				String[] temps = fieldSpec.split("##");
				String fieldName = temps[0];
				int length = Integer.parseInt(temps[1]);
				
				elem = factory.createElement(namespace, IDocXSDHelper.replaceSlash(fieldName), "");
				endIndex = beginIndex + length;
				String strVal = sdata.substring(beginIndex, endIndex);
				if(!strVal.trim().equals("")){
					String fValue = strVal.replaceAll(" *$", "");
					val = factory.createText(fValue);
					model.appendChild(elem, val);
					model.appendChild(segTypeElem, elem);
				}
				beginIndex = endIndex;
				if(beginIndex >= segData.length()){
					break;
				}
			}
		}

		// The element is attached before its children are written, and they go inside it, not
		// beside it.
		model.appendChild(parentElem, segTypeElem);
		
		for(SegmentNode seg : parent.getChildren()){
			traverse(seg, segTypeElem);
		}
	}
	
	/**
	 * Recursively sorts each segment's children in place by SEGNUM, stopping at segments with no
	 * children.
	 */
	private void traverseSegments(SegmentNode seg){
		List<SegmentNode> segList = seg.getChildren();
		if(segList.isEmpty()){
			return;
		}else{
			Collections.sort(segList, new Comparator<SegmentNode>(){
				@Override
				public int compare(SegmentNode o1, SegmentNode o2) {
					return o1.getNode().getSEGNUM().compareTo(o2.getNode().getSEGNUM());
				}
			});
			for(int i=0; i< segList.size(); i++){
				traverseSegments(segList.get(i));
			}
		}
	}
}
