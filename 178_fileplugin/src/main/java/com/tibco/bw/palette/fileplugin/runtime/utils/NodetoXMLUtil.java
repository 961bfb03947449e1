/*
 * Builds the file parser's output document and emits it as an event. Either init sets the shared
 * context, processing context, model and fragment builder. addbody must then run before the other
 * builders, because it creates the document, the ActivityOutput element and the node factory they
 * all use. After that, addParent and addChild append record elements under body, setEOF rewrites
 * the header's eof flag, and output hands the ActivityOutput element to the event source.
 * Documents can also be round-tripped through strings and checked against a schema tree before
 * being re-emitted.
 */
package com.tibco.bw.palette.fileplugin.runtime.utils;

import com.tibco.bw.palette.fileplugin.runtime.FilePluginLoggingHelper;
import com.tibco.bw.palette.fileplugin.runtime.FilePluginMessageBundle;
import com.tibco.bw.palette.fileplugin.runtime.fileparser.FAPubSchemaTree;
import com.tibco.bw.palette.fileplugin.runtime.fileparser.FileMetaData;
import com.tibco.bw.palette.fileplugin.runtime.fileparser.FileParserEventContext;
import com.tibco.bw.palette.fileplugin.runtime.fileparser.SchemaNode;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.runtime.util.XMLUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Semaphore;

import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.types.AtomBridge;
import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.components.SchemaParticle;
import org.genxdm.xs.types.ComplexType;

/**
 * The class used to create the file parser activity's output and convert it to serialized String 
 *
 * @param <N>
 */

public class NodetoXMLUtil<N> {

	/**
	 * Supplies the output element definition and emits events; either init sets it.
	 */
	private EventSourceContext<N> activityContext;
	private ProcessingContext<N> pcx ;
	private MutableModel<N> model;
	private FragmentBuilder<N> builder;
	private NodeFactory<N> factory = null;
	/**
	 * output is the document node from addbody, and activityOutput is its first child, the
	 * ActivityOutput element that header and body hang from.
	 */
	N output;
	N activityOutput;
	
	/**
	 * Local names of the header elements, shared by createHeader, setEOF and isHeaderNodePresent.
	 */
	public static String HEADER = "header";
	public static String FILE_NAME ="fileName";
	public static String FULL_NAME = "fullName";
	public static String LOC = "location";
	public static String READ_PROTECTED = "readProtected";
	public static String WRITE_PROTECTED = "writeProtected";
	public static String SIZE = "size";
	public static String LAST_MODIFIED = "lastModified";
	public static String EOF = "eof";
	/**
	 * Initialize the properties using SchemaNode
	 */
	public void init(SchemaNode node){
		// Reaches the context through the schema manager's publishing service; factory stays null
		// until addbody runs.
		activityContext = node.getSchemaManager().getPubService().getContext();
		pcx = activityContext.getXMLProcessingContext();
		model = pcx.getMutableContext().getModel();
		builder = pcx.newFragmentBuilder();	
	}
	/**
	 * Initialize the properties using EventSourceContext
	 */
	public void init(EventSourceContext<N> activityContext){
		this.activityContext = activityContext;
		pcx = activityContext.getXMLProcessingContext();
		model = pcx.getMutableContext().getModel();
		builder = pcx.newFragmentBuilder();
	}

	/**
	 * Add body node.(and header node ,if present)
	 */
	public void addbody(FileMetaData fileMetaData)
	{
		final String namespace = activityContext.getEventSourceOutputType().getTargetNamespace();
		builder.startDocument(null, "xml");
		// The finally closes the document even if writing the element throws.
		try{
			builder.startElement(namespace, "ActivityOutput", "ns0");
			builder.endElement();

		}finally{
			builder.endDocument();
		}

		output = builder.getNode();
		// The only child of the new document is ActivityOutput, so the first child is that
		// element; factory is bound to this document for all later element creation.
		activityOutput	=model.getFirstChild(output);
		factory = model.getFactory(output);

		final ElementDefinition outputRootElement = activityContext.getEventSourceOutputType();
		final boolean isHeaderNodePresent = isHeaderNodePresent(outputRootElement);

		// Appending the header first keeps it ahead of body among ActivityOutput's children.
		if(isHeaderNodePresent)
			createHeader(fileMetaData);
		//create body node

		final N body = factory.createElement("", "body", "");
		model.appendChild(activityOutput, body);	
	}

	/**
	 * Check for header presence in the output document
	 */
	public boolean isHeaderNodePresent(ElementDefinition rootElement)
	{
		// Only a particle whose element has a complex type and the local name "header" counts; a
		// null particle list gives false. Each particle term is cast to an element definition.
		final List<SchemaParticle > particles = XsdHelper.getParticlesFromComplexType(rootElement);
		if(particles != null){
			for(final SchemaParticle p :  particles){
				final ElementDefinition ele = (ElementDefinition) p.getTerm();
				if(ele.getType() instanceof ComplexType){
					final String eleName = ele.getLocalName();
					if(eleName != null && eleName.equals(HEADER))
						return true;
				}		
			}
			return false;

		}
		return false;
	}
	
	/**
	 * Add parent node in the output payload 
	 */
	public void addParent(SchemaNode node )
	{
		// Each call appends a new root element, named after the schema, under body.
		final N body = model.getFirstChildElementByName(activityOutput, "", "body");

		N root = factory.createElement("",node.getSchemaName(),"");
		model.appendChild(body, root);;

		// Only attributes marked for publishing become child elements. For example, attributes a
		// (published, value 5) and b (not published) produce <root><a>5</a></root>.
		for(int i=0;i<node.getAttrCount();i++)
		{
			if(node.getAttrbute(i).isPubThisField())
			{
				N field = factory.createElement("", node.getAttrbute(i).getName(),"");
				N val = null;
				if(node.getAttrbute(i).getSpecificValue()!=null)
				{
					val = factory.createText(node.getAttrbute(i).getSpecificValue().toString());
				}

				else
				{
					val = factory.createText(null);
				}
				model.appendChild(field, val);
				model.appendChild(root, field);
			}

		}

	}

	/**
	 * Add child node in the output payload 
	 */
	public void addChild(SchemaNode node )
	{

		N nodes1 =null;
		N child = null;

		// The last element in document order named after the parent schema is the current parent
		// record.
		nodes1 = getLastNode(node.getParent().getSchemaName());

		if(!node.getParent().isRoot())
		{
			// Non-root parents wrap each record in an item element, so descend into that parent's
			// latest item.
			nodes1 = getLastItem(nodes1,"item");
		}


		// Reuses an existing container named after the child schema, so repeated rows pile up as
		// sibling items. For example, two rows of child "line" give <line><item/><item/></line>,
		// and only the first row creates <line>.
		child =getLastItem(nodes1,node.getSchemaName());

		if(child ==null)
		{
			child = factory.createElement("", node.getSchemaName(),"");
			model.appendChild(nodes1, child);
		}

		N item = factory.createElement("", "item", "");

		model.appendChild(child, item);

		for(int i=0;i<node.getAttrCount();i++)
		{
			if(node.getAttrbute(i).isPubThisField())
			{

				N field = factory.createElement("", node.getAttrbute(i).getName(),"");
				N val = null;
				if(node.getAttrbute(i).getSpecificValue()!=null)
				{
					val = factory.createText(node.getAttrbute(i).getSpecificValue().toString());
				}

				else
				{
					val = factory.createText(null);
				}
				model.appendChild(field, val);
				model.appendChild(item, field);
			}

		}

	}

	/**
	 * Get the last node in output document using schemaName
	 */  
	private N getLastNode(String schemaName)
	{
		// Walks every descendant of ActivityOutput and keeps the last match, so cost grows with
		// document size. Returns null when nothing matches.
		final Iterable<N> test = model.getDescendantAxis(activityOutput );
		N lastNode = null;
		Iterator<N> iter = test.iterator();
		while (iter.hasNext())
		{
			final N node = iter.next();

			if( model.matches(node, "", schemaName))
				lastNode = node;  
		}

		if(lastNode!=null)
			return lastNode;
		else
			return null;

	}

	/**
	 * Get last item from a node list
	 */
	private N getLastItem(N nodes,String item)
	{
		// Scans only direct children with the given local name and keeps the last one, or null if
		// there are none.
		final Iterable<N> itemList = model.getChildElementsByName(nodes, "", item);
		N lastItem = null;
		Iterator<N>itemIter = itemList.iterator();
		while(itemIter.hasNext())
		{
			final N node = itemIter.next();
			if( model.matches(node, "", item))
				lastItem = node;
		}
		if(lastItem!=null)
			return lastItem;
		return null;

	}

	/**
	 * Returns the output payload by calling EventsSourceContext's newEvent method.
	 */
	public void output(FileParserEventContext context) {			
			// Nothing is emitted unless addbody has built ActivityOutput.
			if( activityOutput != null) {
				// get semaphore
				if(context != null && context.getFaPubRecService().getRepoNode().isClientAcknowledgeMode()){
					Semaphore semaphore = SemaphoreFactory.getSemaphore(context.getFaPubRecService().getFileFlowlimitKey(), context.getFaPubRecService().getFileFlowlimit());
					// if file flow limit is more than zero then acquire
					if(semaphore != null){
						try {					 
							semaphore.acquire();
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}				
				// Emits first, then logs the pretty-printed output at debug level.
				activityContext.newEvent(activityOutput, context);
				FilePluginLoggingHelper.activityLogger.debug(FilePluginMessageBundle.FILE_PARSER_OUTPUT_DATA, new Object[]{XMLUtils.prettyPrintXml(activityOutput, pcx)});
			}
	}
	
	/**
	 * Same emission path for a document passed in, such as one from deserializeOutput. The local
	 * activityOutput shadows the field, which stays unchanged.
	 */
	public void output(FileParserEventContext context, N output) {	
		N activityOutput = model.getFirstChild(output);
		if( activityOutput != null) {
			// get semaphore
			if(context != null && context.getFaPubRecService().getRepoNode().isClientAcknowledgeMode()){
				Semaphore semaphore = SemaphoreFactory.getSemaphore(context.getFaPubRecService().getFileFlowlimitKey(), context.getFaPubRecService().getFileFlowlimit());
				// if file flow limit is more than zero then acquire
				if(semaphore != null){
					try {					 
						semaphore.acquire();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}				
			activityContext.newEvent(activityOutput, context);
			FilePluginLoggingHelper.activityLogger.debug(FilePluginMessageBundle.FILE_PARSER_OUTPUT_DATA, new Object[]{XMLUtils.prettyPrintXml(activityOutput, pcx)});
		}
	}

	/**
	 * Create header node and set its properties with file metaData
	 */
	private <A>  void createHeader(FileMetaData fileMetaData) {
		// Header children are appended in fixed order: fullName, fileName, location,
		// readProtected, writeProtected, size, lastModified, eof. Typed values are written in
		// canonical lexical form through the atom bridge.
		final N header = factory.createElement("", HEADER, "");
		final TypedContext<N,A> tc = pcx.getTypedContext(null);
		final AtomBridge<A> atomBridge = tc.getAtomBridge();

		N childNode = null;
		N valueNode = null;

		childNode = factory.createElement("", FULL_NAME, "");
		valueNode = factory.createText(fileMetaData.getFullName());
		model.appendChild(childNode, valueNode);
		model.appendChild(header, childNode);

		childNode = factory.createElement("", FILE_NAME, "");
		valueNode = factory.createText(fileMetaData.getName());
		model.appendChild(childNode, valueNode);
		model.appendChild(header, childNode);

		childNode = factory.createElement("", LOC, "");
		valueNode = factory.createText(fileMetaData.getParent());
		model.appendChild(childNode, valueNode);
		model.appendChild(header, childNode);

		childNode = factory.createElement("", READ_PROTECTED, "");
		// readProtected is the negation of canRead, so a readable file gives "false".
		A atom = atomBridge.createBoolean(!fileMetaData.canRead());
		valueNode = factory.createText(atomBridge.getC14NForm(atom));
		model.appendChild(childNode, valueNode);
		model.appendChild(header, childNode);

		childNode = factory.createElement("", WRITE_PROTECTED, "");
		atom = atomBridge.createBoolean(!fileMetaData.canWrite());
		valueNode = factory.createText(atomBridge.getC14NForm(atom));
		model.appendChild(childNode, valueNode);
		model.appendChild(header, childNode);

		childNode = factory.createElement("", SIZE, "");
		atom = atomBridge.createLong(fileMetaData.getSize());
		valueNode = factory.createText(atomBridge.getC14NForm(atom));
		model.appendChild(childNode, valueNode);
		model.appendChild(header, childNode);

		childNode = factory.createElement("", LAST_MODIFIED, "");
		final GregorianCalendar cal = new GregorianCalendar();
		long lastModified = fileMetaData.getLastModified();
		// A lastModified of 0 is replaced by the current time.
		if(lastModified == 0){
			lastModified = cal.getTimeInMillis();
		}
		final Date date = new Date(lastModified);
		final Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// get the sum of DST and timezone offsets and set that in the header
		final int gmtTimeZoneDifferenceInMilli = calendar.get(Calendar.DST_OFFSET) + calendar.get(Calendar.ZONE_OFFSET);
		// set it to date
		atom = atomBridge.createDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) +1, calendar.get(Calendar.DATE), gmtTimeZoneDifferenceInMilli/(1000*60));

		valueNode = factory.createText(atomBridge.getC14NForm(atom));
		model.appendChild(childNode, valueNode);
		model.appendChild(header, childNode);

		childNode = factory.createElement("", EOF, "");
		// eof starts as false; setEOF replaces it later.
		atom = atomBridge.createBoolean(false);
		valueNode = factory.createText(atomBridge.getC14NForm(atom));
		model.appendChild(childNode, valueNode);
		model.appendChild(header, childNode);

		model.appendChild(activityOutput, header);
	}

	/**
	 * Set EOF value in the header node property
	 */
	public <A> void setEOF(boolean isEOF)
	{
		final TypedContext<N,A> tc = pcx.getTypedContext(null);
		final AtomBridge<A> atomBridge = tc.getAtomBridge();

		// Needs a header built by addbody. The last eof under the last header is deleted, and a
		// fresh eof element is appended at the end of the header.
		final N header = getLastNode(HEADER);

		final N eof = getLastItem(header, EOF);
		model.delete(eof);  //Remove the existing eof node before adding the new value

		final N eofNode = factory.createElement("", EOF, "");
		final A atom = atomBridge.createBoolean(isEOF);
		final N valueNode = factory.createText(atomBridge.getC14NForm(atom));
		model.appendChild(eofNode, valueNode);
		model.appendChild(header, eofNode);

	}

	/**
	 * Converts the node to XML form as String
	 * @return XML string representation
	 */
	public String getSerializedOutput()
	{
		// Serializes the whole document node from addbody, not only the ActivityOutput element.
		return XMLUtils.serializeNode(output,pcx);
	}

	/**
	 * Converts String to XML node
	 * @param serializedString XML in String format
	 * @return node representation of the XML string
	 */
	public N deserializeOutput(String serializedString)
	{
		N output = null;
		try{
			// On failure, prints the stack trace and returns null.
			output = XMLUtils.deserializeNode(serializedString, pcx);
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		return output;
	}

	/**
	 * Check if the output node is valid against the SchemaTree 
	 */
	public boolean isOutputRelatedToSchema(N output ,FAPubSchemaTree schemaTree)
	{
		// Returns false if ActivityOutput's namespace differs from the output type's target
		// namespace. Otherwise it takes the first child under body, collects its child element
		// names except those containing "caret_child", and returns true only if every name is an
		// attribute of the tree's first schema node. For example, children a and b against
		// attributes a, b and c give true, while a child d gives false, and a record with no
		// children gives true.
		boolean isRelated = false;

		N activityOutput	=model.getFirstChild(output);

		if(activityContext.getEventSourceOutputType().getTargetNamespace().equals(model.getNamespaceURI(activityOutput)))
		{
			final N body = model.getFirstChildElementByName(activityOutput, "", "body");
			final N firstChild = model.getFirstChild(body);
			final Iterable<N> childs = model.getChildElements(firstChild);
			final Iterator<N> it = childs.iterator();

			final List<String> attrNamesFromFirstChild = new ArrayList<String>();
			final List<String> attrNamesOfRootNode = new ArrayList<String>();

			while(it.hasNext())
			{ 
				final N node = it.next(); 

				if(!model.getLocalName(node).contains("caret_child"))
					attrNamesFromFirstChild.add(model.getLocalName(node));

			} 

			// get list of all attributes names from root
			final SchemaNode rootNode = schemaTree.getSchemaList().get(0);

			for(int i=0; i<rootNode.getAttrCount();i++)
				attrNamesOfRootNode.add(rootNode.getAttrbute(i).getName());



			isRelated = true;

			for(String attrName : attrNamesFromFirstChild)
			{
				if(!attrNamesOfRootNode.contains(attrName))
				{
					isRelated = false;
					break;
				}
			}
			return isRelated;

		}

		return isRelated;

	}
}
