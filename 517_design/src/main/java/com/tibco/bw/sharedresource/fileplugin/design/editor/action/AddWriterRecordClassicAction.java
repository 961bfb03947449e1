/*
 * Creates a classic write record that mirrors a selected read or write record and adds it to the
 * files configuration. run() names the new root after the selected record. It copies the selected
 * record's child records recursively through addChildWriteClassicRecord and its attributes through
 * addClassicWriteAttributes. Only after the whole detached tree is built does run() append the
 * root, inside one recording command on the transactional editing domain. Each name is produced by
 * a generator that reads the existing schemas from getAllSchemas. Finally, the viewer selects and
 * expands the new root.
 */
package com.tibco.bw.sharedresource.fileplugin.design.editor.action;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.sharedresource.adbplugin.design.utils.NameGenAdapter;
import com.tibco.bw.sharedresource.adbplugin.design.utils.SimpleNameGenerator;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.Attributes;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.DelimitedReadAttributes;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.DelimitedReadSchema;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilePluginFactory;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilesConfiguration;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.PositionalReadAttributes;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.PositionalReadSchema;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.ReadSchema;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.Schema;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.WriteAttributes;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.WriteSchema;
import com.tibco.xpd.resources.WorkingCopy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;

public class AddWriterRecordClassicAction extends Action {
	private WorkingCopy filesWorkingCopy;
	private TreeViewer treeViewer;
	/**
	 * Holds every schema gathered by getAllSchemas. It is returned by reference to the name
	 * generators.
	 */
	private final List<Object> list =  new ArrayList<Object>();
	/**
	 * The record being mirrored. run() calls getName on it right away, so it must be non-null by
	 * the time the action runs.
	 */
	private Schema selectedRecord;
	/**
	 * Assigned in run() and then read by the name adapters in addChildWriteClassicRecord and by
	 * the command. Those uses depend on run() having set it first.
	 */
	private FilesConfiguration filesConfiguration;
	/**
	 * Kept as a field so the anonymous command and the later viewer calls can reach the root built
	 * in run().
	 */
	private WriteSchema rootWriterClassicRecord;
	
	public AddWriterRecordClassicAction(WorkingCopy filesWorkingCopy, Schema selectedRecord, String recordSchemaType, TreeViewer treeViewer) {
		setText(recordSchemaType);
		this.treeViewer =  treeViewer;
		this.filesWorkingCopy = filesWorkingCopy;
		this.selectedRecord = selectedRecord;
	}


	public void run() {
		if(filesWorkingCopy == null){
			return;
		}
		// The cast assumes the working copy's domain is transactional, which the RecordingCommand
		// below requires.
		TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) filesWorkingCopy.getEditingDomain();
		NamedResource namedResource = (NamedResource)filesWorkingCopy.getRootElement();
		filesConfiguration = (FilesConfiguration)namedResource.getConfiguration();
		// The root's base name is the selected record's own name, so the copy is named after its
		// source.
		SimpleNameGenerator nameGenerator = new SimpleNameGenerator ( new NameGenAdapter ( selectedRecord.getName() ) {
			public List<?> getExistingObjects ( ) {
				return getAllSchemas(filesConfiguration);
			}

			public String getName(Object object) {
				if ( object instanceof Schema ) {
					return ((Schema)object).getName();
				}
				return null;
			}
		} );
		
		// The root is marked classic with type WRITE_CLASSIC. Unlike the child records, it gets no
		// parse type or delimiter settings here.
		rootWriterClassicRecord = FilePluginFactory.eINSTANCE.createWriteSchema();
		rootWriterClassicRecord.setName(nameGenerator.generateNewName());
		rootWriterClassicRecord.setIsClassic(true);
		rootWriterClassicRecord.setSchemaType("WRITE_CLASSIC");
		rootWriterClassicRecord.setUid(UUID.randomUUID().toString());
		
		// For a read source, child records are copied before attributes. Any ReadSchema that is
		// not delimited is cast to PositionalReadSchema, so only these two read kinds are
		// expected.
		if(selectedRecord instanceof ReadSchema){
			ReadSchema readSchema =  (ReadSchema)selectedRecord;
			if(readSchema.getChildList().size() >0){
				for (ReadSchema childReadSchema : readSchema.getChildList()) {
					addChildWriteClassicRecord(rootWriterClassicRecord, childReadSchema);
				}
			}
			
			if(readSchema instanceof DelimitedReadSchema){
				DelimitedReadSchema delimitedReadSchema =  (DelimitedReadSchema)readSchema;
				if(delimitedReadSchema.getAttributesList().size() > 0){
					for (DelimitedReadAttributes delimitedReadAttributes : delimitedReadSchema.getAttributesList()) {
						addClassicWriteAttributes(rootWriterClassicRecord, delimitedReadAttributes);
					}
				}
			}else{
				PositionalReadSchema positionalReadSchema =  (PositionalReadSchema)readSchema;
				if(positionalReadSchema.getAttributesList().size() > 0){
					for (PositionalReadAttributes positionaldReadAttributes : positionalReadSchema.getAttributesList()) {
						addClassicWriteAttributes(rootWriterClassicRecord, positionaldReadAttributes);
					}
				}
			}
		}else if(selectedRecord instanceof WriteSchema){
			WriteSchema writeSchema =  (WriteSchema)selectedRecord;
			if(writeSchema.getChildList().size() >0){
				for (WriteSchema childWriteSchema : writeSchema.getChildList()) {
					addChildWriteClassicRecord(rootWriterClassicRecord, childWriteSchema);
				}
			}
			
			if(writeSchema.getAttributesList().size() > 0){
				for (WriteAttributes writeAttributes : writeSchema.getAttributesList()) {
					addClassicWriteAttributes(rootWriterClassicRecord, writeAttributes);
				}
			}
		}
		
		// The children and attributes were attached to the root while it was still outside the
		// model, so only this single add needs the write transaction. Undoing the command removes
		// the root together with its whole copied subtree.
		RecordingCommand cmd = new RecordingCommand(editingDomain) {
			@Override
			protected void doExecute() {
				filesConfiguration.getSchemaList().add(rootWriterClassicRecord);
			}
		};
		editingDomain.getCommandStack().execute(cmd);
		
		// selectedRecord was already dereferenced in run(), so this branch runs whenever the
		// method gets this far.
		if(null != selectedRecord){
			treeViewer.setSelection(new StructuredSelection(rootWriterClassicRecord));
			treeViewer.setSelection(new StructuredSelection(rootWriterClassicRecord));
		}
		
		// The root is expanded so that the copied child records show at once.
		treeViewer.setExpandedState(rootWriterClassicRecord, true);
	}
	
	/**
	 * Creates one classic write record for a source child, copies that child's own children
	 * recursively and then its attributes, and appends the result to the given parent's child
	 * list. A source that is not a delimited read, positional read or write schema is skipped, and
	 * nothing is added. Example: selected R with child C, where C has child D, gives root R'
	 * holding C', which holds D'.
	 */
	private void addChildWriteClassicRecord(WriteSchema writeClassicSchema, Schema schema){
		// Each child gets its own generator, with the source child's name as the base and the full
		// schema tree as the existing names.
		SimpleNameGenerator nameGenerator = new SimpleNameGenerator ( new NameGenAdapter ( schema.getName() ) {
			public List<?> getExistingObjects ( ) {
				return getAllSchemas(filesConfiguration);
			}

			public String getName(Object object) {
				if ( object instanceof Schema ) {
					return ((Schema)object).getName();
				}
				return null;
			}
		} );
		WriteSchema writeSchema = null;
		if(schema instanceof DelimitedReadSchema){
			DelimitedReadSchema delimitedReadSchema =  (DelimitedReadSchema)schema;
			writeSchema = FilePluginFactory.eINSTANCE.createWriteSchema();
			writeSchema.setName(nameGenerator.generateNewName());
			writeSchema.setIsClassic(true);
			writeSchema.setSchemaType("WRITE_CLASSIC");
			// Every branch, the positional one included, produces a delimited write record using
			// the Other delimiter set to ';'.
			writeSchema.setParseType("Delimited");
			writeSchema.setDelimiter("Other");
			writeSchema.setDelimiterOther(";");
			
			if(delimitedReadSchema.getChildList().size() > 0){
				for (ReadSchema readSchema : delimitedReadSchema.getChildList()) {
					addChildWriteClassicRecord(writeSchema, readSchema);
				}
			}
			
			if(delimitedReadSchema.getAttributesList().size() > 0){
				for (DelimitedReadAttributes readAttributes : delimitedReadSchema.getAttributesList()) {
					addClassicWriteAttributes(writeSchema, readAttributes);
				}
			}
			
			// The child joins its parent only after its own subtree is complete. The parent is
			// itself still detached from the model at this point, so no transaction is needed.
			writeClassicSchema.getChildList().add(writeSchema);
		}else if(schema instanceof PositionalReadSchema){
			PositionalReadSchema positionalReadSchema =  (PositionalReadSchema)schema;
			writeSchema = FilePluginFactory.eINSTANCE.createWriteSchema();
			writeSchema.setName(nameGenerator.generateNewName());
			writeSchema.setIsClassic(true);
			writeSchema.setSchemaType("WRITE_CLASSIC");
			writeSchema.setParseType("Delimited");
			writeSchema.setDelimiter("Other");
			writeSchema.setDelimiterOther(";");
			
			if(positionalReadSchema.getChildList().size() > 0){
				for (ReadSchema readSchema : positionalReadSchema.getChildList()) {
					addChildWriteClassicRecord(writeSchema, readSchema);
				}
			}
			
			if(positionalReadSchema.getAttributesList().size() > 0){
				for (PositionalReadAttributes readAttributes : positionalReadSchema.getAttributesList()) {
					addClassicWriteAttributes(writeSchema, readAttributes);
				}
			}
			
			writeClassicSchema.getChildList().add(writeSchema);
		}else if(schema instanceof WriteSchema){
			WriteSchema writeSchemaRef =  (WriteSchema)schema;
			writeSchema = FilePluginFactory.eINSTANCE.createWriteSchema();
			writeSchema.setName(nameGenerator.generateNewName());
			writeSchema.setIsClassic(true);
			writeSchema.setSchemaType("WRITE_CLASSIC");
			writeSchema.setParseType("Delimited");
			writeSchema.setDelimiter("Other");
			writeSchema.setDelimiterOther(";");
			if(writeSchemaRef.getChildList().size() > 0){
				for (WriteSchema childWriteSchema : writeSchemaRef.getChildList()) {
					addChildWriteClassicRecord(writeSchema, childWriteSchema);
				}
			}
			
			if(writeSchemaRef.getAttributesList().size() > 0){
				for (WriteAttributes writeAttributes : writeSchemaRef.getAttributesList()) {
					addClassicWriteAttributes(writeSchema, writeAttributes);
				}
			}
			
			writeClassicSchema.getChildList().add(writeSchema);
		}
		
	}
	
	/**
	 * Copies an attribute's name and data type into a new WriteAttributes with fixed defaults: no
	 * default value, space padding, width -1 and left alignment. The new attribute is appended to
	 * the target record. Kinds other than the three handled are ignored. The branches differ only
	 * in the cast of the source.
	 */
	private void addClassicWriteAttributes(WriteSchema writeClassicSchema, Attributes attributes){		
		if(attributes instanceof DelimitedReadAttributes){
			DelimitedReadAttributes delimitedReadAttributes = (DelimitedReadAttributes)attributes;
			WriteAttributes writeAttributes = FilePluginFactory.eINSTANCE.createWriteAttributes();
			writeAttributes.setName(delimitedReadAttributes.getName());
			writeAttributes.setDataType(delimitedReadAttributes.getDataType());
			writeAttributes.setDefaultValue(null);
			writeAttributes.setPadding(" ");
			writeAttributes.setWidth(-1);
			writeAttributes.setAlignment("left");
			
			// The data type must be non-null, since endsWith is called on it directly. A type
			// ending in any of the six listed suffixes gets a shown sign, and the last two
			// suffixes also get scientific notation, upper case and precision -1. A type ending in
			// dateTime instead gets a blank locale and a long date-time pattern.
			String dataType = writeAttributes.getDataType();
			if(dataType.endsWith("i1") || dataType.endsWith("i2") || dataType.endsWith("i4") || dataType.endsWith("i8") || dataType.endsWith("r4") || dataType.endsWith("r8")){
				writeAttributes.setShowSign(true);
				if(dataType.endsWith("r4") || dataType.endsWith("r8")){
					writeAttributes.setScientificNotation(true);
					writeAttributes.setUpperCase(true);
					writeAttributes.setPrecision(-1);
				}
			}
			else if(dataType.endsWith("dateTime")){
				writeAttributes.setDateTimeLocale(" ");
				writeAttributes.setDateTimePattern("EEEE, MMMM d, yyyy h:mm:ss a z");
			}
			
			// The position equals the attribute count before the add, so positions run 0, 1, 2 in
			// source order. For example, the third attribute copied into an empty record gets
			// position 2.
			writeAttributes.setPosition(writeClassicSchema.getAttributesList().size());
			writeClassicSchema.getAttributesList().add(writeAttributes);
		}else if(attributes instanceof PositionalReadAttributes){
			PositionalReadAttributes positionalReadAttributes = (PositionalReadAttributes)attributes;
			WriteAttributes writeAttributes = FilePluginFactory.eINSTANCE.createWriteAttributes();
			writeAttributes.setName(positionalReadAttributes.getName());
			writeAttributes.setDataType(positionalReadAttributes.getDataType());
			writeAttributes.setDefaultValue(null);
			writeAttributes.setPadding(" ");
			writeAttributes.setWidth(-1);
			writeAttributes.setAlignment("left");
			// Same suffix checks as the delimited branch, applied to the copied positional data
			// type.
			String dataType = writeAttributes.getDataType();
			if(dataType.endsWith("i1") || dataType.endsWith("i2") || dataType.endsWith("i4") || dataType.endsWith("i8") || dataType.endsWith("r4") || dataType.endsWith("r8")){
				writeAttributes.setShowSign(true);
				if(dataType.endsWith("r4") || dataType.endsWith("r8")){
					writeAttributes.setScientificNotation(true);
					writeAttributes.setUpperCase(true);
					writeAttributes.setPrecision(-1);
				}
			}
			else if(dataType.endsWith("dateTime")){
				writeAttributes.setDateTimeLocale(" ");
				writeAttributes.setDateTimePattern("EEEE, MMMM d, yyyy h:mm:ss a z");
			}
			
			writeAttributes.setPosition(writeClassicSchema.getAttributesList().size());
			writeClassicSchema.getAttributesList().add(writeAttributes);
		}else if(attributes instanceof WriteAttributes){
			WriteAttributes writeAttributesRef = (WriteAttributes)attributes;
			WriteAttributes writeAttributes = FilePluginFactory.eINSTANCE.createWriteAttributes();
			writeAttributes.setName(writeAttributesRef.getName());
			writeAttributes.setDataType(writeAttributesRef.getDataType());
			writeAttributes.setDefaultValue(null);
			writeAttributes.setPadding(" ");
			writeAttributes.setWidth(-1);
			writeAttributes.setAlignment("left");
			// A write source has the same defaults applied. Its own padding, width, alignment and
			// default value are not taken over.
			String dataType = writeAttributes.getDataType();
			if(dataType.endsWith("i1") || dataType.endsWith("i2") || dataType.endsWith("i4") || dataType.endsWith("i8") || dataType.endsWith("r4") || dataType.endsWith("r8")){
				writeAttributes.setShowSign(true);
				if(dataType.endsWith("r4") || dataType.endsWith("r8")){
					writeAttributes.setScientificNotation(true);
					writeAttributes.setUpperCase(true);
					writeAttributes.setPrecision(-1);
				}
			}
			else if(dataType.endsWith("dateTime")){
				writeAttributes.setDateTimeLocale(" ");
				writeAttributes.setDateTimePattern("EEEE, MMMM d, yyyy h:mm:ss a z");
			}					
			// Appending after setting the position keeps the position equal to the attribute's
			// index in the target list.
			writeAttributes.setPosition(writeClassicSchema.getAttributesList().size());
			writeClassicSchema.getAttributesList().add(writeAttributes);
		}
	}	
	
	// Adds every schema and its nested children to the shared list
	public List<Object> getAllSchemas(FilesConfiguration filesConfiguration){
		// Walks only the top-level schemas here. Nesting is handled by the Schema overload, and
		// the shared list is returned.
		Iterator<Schema> iterator = filesConfiguration.getSchemaList().iterator();
		while (iterator.hasNext()) {
			Schema schema = iterator.next();
			getAllSchemas(schema);
		}
		return list;
	}
	
	/**
	 * Pre-order recursion: it appends this schema, then descends into read or write children
	 * according to its kind. A leaf contributes just itself.
	 */
	public List<Object> getAllSchemas(Schema schema){
		list.add(schema);
		
		if(schema instanceof ReadSchema){
			Iterator<ReadSchema> iterator2 = ((ReadSchema)schema).getChildList().iterator();
			while (iterator2.hasNext()) {
				ReadSchema readschema2 = iterator2.next();
				getAllSchemas(readschema2);
			}
		}else if(schema instanceof WriteSchema){
			Iterator<WriteSchema> iterator2 = ((WriteSchema)schema).getChildList().iterator();
			while (iterator2.hasNext()) {
				WriteSchema writeSchema = iterator2.next();
				getAllSchemas(writeSchema);
			}
		}
		
		return list;
	}
	
}
