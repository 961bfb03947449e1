/*
 * Builds a GenXDM XML tree that describes a component interface, for use as an activity's output.
 * init must run first to capture the context, model, builder and CI name. createOutputXML then
 * makes an ActivityOutput element in the output type's namespace and hangs body and a CI-named
 * element under it, with five fixed section elements. It fills each section from its runtime
 * object when that object is present. Each field becomes an element named after the field, with
 * one text child, and property records nest recursively. getOutput returns the ActivityOutput
 * element, which stays null until createOutputXML has run.
 */
package com.tibco.bw.palette.drarirex.runtime.util;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.sharedresource.drarirex.runtime.CIPropertiesRuntime;
import com.tibco.bw.sharedresource.drarirex.runtime.ComponentInterfaceRuntime;
import com.tibco.bw.sharedresource.drarirex.runtime.CreateKeysRuntime;
import com.tibco.bw.sharedresource.drarirex.runtime.FindKeysRuntime;
import com.tibco.bw.sharedresource.drarirex.runtime.FindKeysSeqRuntime;
import com.tibco.bw.sharedresource.drarirex.runtime.GetKeysRuntime;
import com.tibco.bw.sharedresource.drarirex.runtime.PsFieldsRuntime;
import com.tibco.bw.sharedresource.drarirex.runtime.PsRecordsRuntime;

import java.util.Iterator;
import java.util.List;

import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class NodetoXMLUtil<N> {

	private String CiName;
	private ComponentInterfaceRuntime componentInterfaceRuntime;
	private ActivityContext<N> activityContext;
	private ProcessingContext<N> pcx;
	private MutableModel<N> model;
	private FragmentBuilder<N> builder;
    /**
     * Set only in createOutputXML, so every add method needs that call to have run first.
     */
    private NodeFactory<N> factory = null;

	/**
	 * The document node; activityOutput is its ActivityOutput element.
	 */
	N output;

	N activityOutput;

	/**
	 * The section elements are made in createOutputXML, and the add methods append to them.
	 */
	N createKeys;
	N findKeys;
	N getKeys;
	N properties;
	N findKeysSeq;

	N CI;

	public void init(
			ActivityContext<N> activityContext,
			ComponentInterfaceRuntime componentInterfaceRuntime) {
		this.activityContext = activityContext;
		pcx = activityContext.getXMLProcessingContext();
		model = pcx.getMutableContext().getModel();
		builder = pcx.newFragmentBuilder();

		this.componentInterfaceRuntime = componentInterfaceRuntime;
		CiName = componentInterfaceRuntime.getCiName();
	}

	public void createOutputXML() {

		String namespace = this.activityContext.getActivityOutputType().getTargetNamespace();

		// endDocument sits in finally, so the document is closed even if startElement throws, and
		// getNode then returns the whole document node.
		builder.startDocument(null, "xml");
		try {
			builder.startElement(namespace, "ActivityOutput", "ns0");
			builder.endElement();
		}
		finally {
			builder.endDocument();
		}
		output = builder.getNode();
		// ActivityOutput is the only child of the document, so the first child is that element.
		activityOutput = model.getFirstChild(output);
		factory = model.getFactory(output);

		// These elements have no namespace, unlike ActivityOutput, so getLastNode and getLastItem
		// match them with the empty namespace.
		N body = factory.createElement("", "body", "");
		// The CI name itself becomes an element name, so it must be a valid XML name.
		CI = factory.createElement("", CiName, "");
		getKeys = factory.createElement("", "GETKEYS", "");
		findKeys = factory.createElement("", "FINDKEYS", "");
		createKeys = factory.createElement("", "CREATEKEYS", "");
		properties = factory.createElement("", "PROPERTIES", "");
		findKeysSeq = factory.createElement("", "FINDKEYS_SEQ", "");

		// The append order fixes the section order as GETKEYS, FINDKEYS, CREATEKEYS, PROPERTIES,
		// FINDKEYS_SEQ. Each section is present even when nothing fills it.
		model.appendChild(CI, getKeys);
		model.appendChild(CI, findKeys);
		model.appendChild(CI, createKeys);
		model.appendChild(CI, properties);
		model.appendChild(CI, findKeysSeq);

		model.appendChild(body, CI);
		model.appendChild(activityOutput, body);
		
		// A section is filled only when its runtime object is non-null; otherwise it stays an
		// empty element.
		if(this.componentInterfaceRuntime.getGetKeys() != null) {
			addGetKeys(this.componentInterfaceRuntime.getGetKeys());
		}
		if(this.componentInterfaceRuntime.getFindKeys() != null) {
			addFindKeys(this.componentInterfaceRuntime.getFindKeys());
		}
		if(this.componentInterfaceRuntime.getCreateKeys() != null) {
			addCreateKeys(this.componentInterfaceRuntime.getCreateKeys());
		}
		if(this.componentInterfaceRuntime.getCiProperties() != null) {
			addProperties(this.componentInterfaceRuntime.getCiProperties());
		}
		if(this.componentInterfaceRuntime.getFindKeysSeqRuntime() != null) {
			addFindKeysSequence(this.componentInterfaceRuntime.getFindKeysSeqRuntime());
		}
		
	}

	/**
	 * Each field becomes one child of GETKEYS. For example, a field named EMPLID with value 1
	 * gives an EMPLID element whose text is 1, in list order.
	 */
	public void addGetKeys(GetKeysRuntime getKeysRuntime){
		N field;
		N val;
		if(getKeysRuntime.getGetKeys_psFields() != null) {
			for(PsFieldsRuntime fieldsRuntime : getKeysRuntime.getGetKeys_psFields()) {
				field = factory.createElement("", fieldsRuntime.getName(), "");
				if (fieldsRuntime.getValue() != null) {
					val = factory.createText(fieldsRuntime.getValue());
				}else{
					// A null value is passed on to createText rather than skipping the field, so
					// every field still gets its element.
					val = factory.createText(null);
				}
				model.appendChild(field, val);
				model.appendChild(this.getKeys, field);
			}
		}
	}

	public void addFindKeys(FindKeysRuntime findKeysRuntime){
		N field;
		N val;
		if(findKeysRuntime.getFindKeys_psFields() != null) {
			for(PsFieldsRuntime fieldsRuntime : findKeysRuntime.getFindKeys_psFields()) {
				field = factory.createElement("", fieldsRuntime.getName(), "");
				if (fieldsRuntime.getValue() != null) {
					val = factory.createText(fieldsRuntime.getValue());
				}else{
					val = factory.createText(null);
				}
				model.appendChild(field, val);
				model.appendChild(this.findKeys, field);
			}
		}
	}

	public void addCreateKeys(CreateKeysRuntime createKeysRuntime){
		N field;
		N val;
		if(createKeysRuntime.getCreateKeys_psFields() != null) {
			for(PsFieldsRuntime fieldsRuntime : createKeysRuntime.getCreateKeys_psFields()) {
				field = factory.createElement("", fieldsRuntime.getName(), "");
				if (fieldsRuntime.getValue() != null) {
					val = factory.createText(fieldsRuntime.getValue());
				}else{
					val = factory.createText(null);
				}
				model.appendChild(field, val);
				model.appendChild(this.createKeys, field);
			}
		}
	}

	/**
	 * Plain fields go into PROPERTIES first, and the nested records follow them.
	 */
	public void addProperties(CIPropertiesRuntime ciPropertiesRuntime){
		addPropertiesFields(ciPropertiesRuntime);
		if(ciPropertiesRuntime.getRecords() != null && ciPropertiesRuntime.getRecords().size() > 0)
		addRecords(ciPropertiesRuntime.getRecords(), this.properties);
	}

	/**
	 * Each inner list becomes one item element holding its fields, so two lists give two item
	 * elements in the same order.
	 */
	public void addFindKeysSequence(FindKeysSeqRuntime findKeysSeqRuntime){
		N item;
		N field;
		N val;
		if(findKeysSeqRuntime.getItemList() != null) {
			for(List<PsFieldsRuntime> fieldsRuntime : findKeysSeqRuntime.getItemList()) {
				item = factory.createElement("", "item", "");
				for(PsFieldsRuntime psFieldsRuntime : fieldsRuntime) {
					field = factory.createElement("", psFieldsRuntime.getName(), "");
					if (psFieldsRuntime.getValue() != null) {
						val = factory.createText(psFieldsRuntime.getValue());
					}else{
						val = factory.createText(null);
					}
					model.appendChild(field, val);
					model.appendChild(item, field);
				}
				model.appendChild(this.findKeysSeq, item);
			}
		}
	}

	public void addPropertiesFields(CIPropertiesRuntime ciPropertiesRuntime){
		N field;
		N val;
		if(ciPropertiesRuntime.getFields() != null) {
			for(PsFieldsRuntime fieldsRuntime : ciPropertiesRuntime.getFields()) {
				field = factory.createElement("", fieldsRuntime.getName(), "");
				if (fieldsRuntime.getValue() != null) {
					val = factory.createText(fieldsRuntime.getValue());
				}else{
					val = factory.createText(null);
				}
				model.appendChild(field, val);
				model.appendChild(this.properties, field);
			}
		}
	}

	/**
	 * Recursive: each record element gets its own fields first and then its child records, and
	 * only then is attached to the parent. The depth of the tree follows the nesting of the
	 * records.
	 */
	public void addRecords(List<PsRecordsRuntime> records, N parent){
		N field;
		for(PsRecordsRuntime record : records) {
			field = factory.createElement("", record.getRecordName(), "");
			addRecordFields(record.getFields(),field );
			if(record.getRecords() != null && record.getRecords().size() > 0)
			addRecords(record.getRecords(), field);
			model.appendChild(parent, field);
		}
	}

	public void addRecordFields(List<PsFieldsRuntime> fields, N item){
	    N field;
	    N val;
		// This list is not checked for null, so callers, addRecords among them, must pass a
		// non-null list.
		for(PsFieldsRuntime psField : fields) {
				field = factory.createElement("", psField.getName(), "");
				if (psField.getValue() != null) {
					val = factory.createText(psField.getValue());
				}else{
					val = factory.createText(null);
				}
				model.appendChild(field, val);
				model.appendChild(item, field);
			}
	}

	/**
	 * Returns the ActivityOutput element, not the document node built in createOutputXML.
	 */
	public N getOutput() {
		return this.activityOutput;
	}

	/**
	 * Walks every descendant of ActivityOutput in document order and keeps the last one with this
	 * name and no namespace, or null if none has it.
	 */
	private N getLastNode(String schemaName) {
        Iterable<N> test = this.model.getDescendantAxis(this.activityOutput);
        N lastNode = null;
        Iterator<N> itr = test.iterator();
        while(itr.hasNext()) {
            N node = itr.next();
            boolean same = this.model.matches(node, "", schemaName);
            if(same) {
                lastNode = node;
            }
        }
        return lastNode;
    }
    
    /**
     * Returns the last child element of the given node named item with no namespace, or null if
     * there is none.
     */
    private N getLastItem(N nodes, String item){
        Iterable<N> itemList = this.model.getChildElementsByName(nodes, "", item);
        N lastItem = null;
        Iterator<N> itr = itemList.iterator();
        while(itr.hasNext()) {
            N node = itr.next();
            boolean same = this.model.matches(node, "", item);
            if(same) {
                lastItem = node;
            }
        }
        return lastItem;
    }

	public void output(){
	}



}
