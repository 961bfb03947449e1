/*
 * Shows the service metadata as a tree on the left of a horizontal sash and keeps tree selection
 * and the builder's query URI in step in both directions. Subclasses supply the content provider,
 * which gives the root objects from the metadata reader, their children and the query string for a
 * selected object. Selecting a node, directly or through the type combo drawn on polymorphic
 * nodes, rebuilds the builder's query part. Going the other way, setResourceParts takes parsed URI
 * segments and walks them with reverseLeftSide, expanding nodes and selecting the node of the
 * addressed segment. That walk keeps its state in expandLevel, isChild, targetType, targetResource
 * and currentSelected.
 */
package com.tibco.bw.palette.odata.design.query.views.uribuilder;

import com.tibco.bw.odata.client.MetaDataReader;
import com.tibco.bw.palette.odata.design.provider.ObjectLabelProvider;
import com.tibco.bw.palette.odata.design.provider.ResourceContentProvider;
import com.tibco.bw.palette.odata.design.util.ResourceType;
import com.tibco.bw.palette.odata.design.views.ComboViewerInTreeViewer;
import com.tibco.bw.palette.odata.design.views.CustomTreeEditor;
import com.tibco.bw.sharedresource.odata.model.odata.ODataConnection;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.apache.olingo.commons.api.edm.EdmType;
import org.apache.olingo.server.api.uri.UriParameter;
import org.apache.olingo.server.api.uri.UriResource;
import org.apache.olingo.server.api.uri.UriResourceComplexProperty;
import org.apache.olingo.server.api.uri.UriResourceEntitySet;
import org.apache.olingo.server.api.uri.UriResourceFunction;
import org.apache.olingo.server.api.uri.UriResourceKind;
import org.apache.olingo.server.api.uri.UriResourceNavigation;
import org.apache.olingo.server.api.uri.UriResourcePrimitiveProperty;
import org.apache.olingo.server.api.uri.UriResourceSingleton;
import org.eclipse.compare.internal.ListContentProvider;
import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.TreeViewerColumn;
import org.eclipse.jface.viewers.ViewerCell;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.swt.widgets.TreeItem;

public abstract class ResourcePage extends Composite {

	protected URIBuilder builder;
	
	protected ODataConnection connection;
	
	protected MetaDataReader reader;
	
	protected TreeViewer treeViewer;
	
	protected TreeViewer previewViewer;
	
	protected ResourceContentProvider contentProvider;
	
	/**
	 * Index in the URI segment list of the segment whose element gets selected; set by
	 * setResourceParts and read by reverseLeftSide.
	 */
	private int expandLevel;
	
	/**
	 * Element selected by reverseLeftSide when it reaches expandLevel.
	 */
	protected EdmWrapperObject currentSelected;
	
	/**
	 * Reassigned for each segment reverseLeftSide visits, together with targetResource below.
	 */
	protected ResourceType targetType;
	
	protected UriResource targetResource;
	
	/**
	 * Flag shared by reverseLeftSide and handleParentChildRel while resolving type casts.
	 */
	protected boolean isChild;
	
	/**
	 * Only stores the builder, connection and reader and sets the layout; treeViewer stays null
	 * until a subclass calls createContent.
	 */
	public ResourcePage(Composite parent, int style,URIBuilder container){
		super(parent,style);
		this.builder=container;
		connection=builder.getConnection();
		reader=container.getReader();
		setLayout(new GridLayout(1,false));
		GridData data=new GridData(SWT.FILL,SWT.FILL,true,true);
		data.widthHint=780;
		this.setLayoutData(data);
		this.setBackground(parent.getBackground());
		
	}
	
	/**
	 * The returned sash holds the tree composite as its first child, so a subclass can add a
	 * right-hand pane after it and set the weights.
	 */
	protected SashForm createContent(ResourcePage parent) {
		GridLayout layout=new GridLayout(2, false);
		final SashForm form=new SashForm(parent, SWT.HORIZONTAL);
		form.setLayout(layout);
		GridData data=new GridData(SWT.FILL,SWT.FILL,true,true);
		data.widthHint=760;
		form.setLayoutData(data);
		form.setBackground(parent.getBackground());
		createLeftSide(form);
		return form;
	}

	private void createLeftSide(final SashForm parent){
		GridLayout layout=new GridLayout(1, false);
		layout.marginHeight=6;
		layout.marginWidth=0;
		layout.marginLeft=7;
		layout.marginRight=8;
		Composite composite=new Composite(parent, SWT.NONE);
		composite.setLayout(layout);
		composite.setBackground(parent.getBackground());
		treeViewer=new TreeViewer(composite, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
		GridData gd=new GridData(SWT.FILL,SWT.FILL,true,true);
		gd.heightHint=330;
		treeViewer.getControl().setLayoutData(gd);
		// The subclass chooses what the tree shows here; it must run before setInput because the
		// input comes from this provider.
		contentProvider=getContentProvider();
		treeViewer.setContentProvider(contentProvider);
		treeViewer.setInput(contentProvider.getInputObjects(reader));
		// Every selection change, including ones made in code through setSelection, goes to
		// onSelectionChanged with the sash; an empty selection passes null.
		treeViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			
			public void selectionChanged(SelectionChangedEvent event) {
				IStructuredSelection selection=(IStructuredSelection)event.getSelection();
				final EdmWrapperObject object=(EdmWrapperObject)selection.getFirstElement();
					onSelectionChanged(parent,object);
			}
		});
		
		TreeViewerColumn column=new TreeViewerColumn(treeViewer, SWT.NONE);
		column.getColumn().setMoveable(true);
		column.getColumn().setText("Name");
		column.setLabelProvider(new ObjectLabelProvider());
		column.setLabelProvider(new ObjectLabelProvider(){
			
			// Runs on every cell refresh, so for a polymorphic node the combo editor stored on the
			// item by the previous refresh is disposed first; otherwise each refresh would leave
			// another combo over the row.
			public void update(ViewerCell cell) {
				Object element = cell.getElement();
				final EdmWrapperObject original=(EdmWrapperObject)element;
				// polymorphic elements get a combo to choose the concrete type
				if(original.isPolymorphic()){
					final TreeItem item=(TreeItem)cell.getViewerRow().getItem();
					final Object oldEditor=item.getData("polymorphicEditor");
					if(oldEditor instanceof CustomTreeEditor){
						final CustomTreeEditor old=(CustomTreeEditor)oldEditor;
						if(old.getEditor()!=null)
						{old.getEditor().dispose();}
						old.dispose();
					}
					final CustomTreeEditor editor=new CustomTreeEditor((Tree)cell.getControl());
					editor.grabHorizontal=false;
					editor.horizontalAlignment=SWT.LEFT;
					ComboViewerInTreeViewer comboViewer=new ComboViewerInTreeViewer((Composite)cell.getControl(), SWT.NONE);
					comboViewer.getControl().setEditable(false);
					comboViewer.setLabelProvider(new LabelProvider(){

						public String getText(Object element) {
							EdmWrapperObject el=(EdmWrapperObject)element;
							return el.getName();
						}
						
					});
					comboViewer.setContentProvider(new ListContentProvider());
					comboViewer.setInput(original.getPolymorphicObjects());
					comboViewer.setSelection(new StructuredSelection(original));
					comboViewer.refresh();
					// Picking a type removes the node's current children, recovers a faked node so
					// fakes do not stack, fakes the chosen variant, adds that variant's children
					// and rebuilds the query. The removal comes before recover because getAllProps
					// reads the current fake state.
					comboViewer.addSelectionChangedListener(new ISelectionChangedListener() {

						public void selectionChanged(SelectionChangedEvent event) {
							treeViewer.setSelection(new StructuredSelection(original));
							IStructuredSelection selection=(IStructuredSelection)event.getSelection();
							final EdmWrapperObject selected=(EdmWrapperObject)selection.getFirstElement();
							treeViewer.remove(element, getAllProps(original));
							if(original.isInFakeMode())
							{original.recover();}
							original.fake(selected);
							treeViewer.add(element, getAllProps(selected));
							treeViewer.update(original, null);
							onSelectionChanged(parent, original);
						}
						
					});
					
					// Column 0 is the name column; the editor is kept on the item so the next
					// update can dispose it.
					editor.setEditor(comboViewer.getControl(), item, 0);
					item.setData("polymorphicEditor", editor);
				}
				super.update(cell);
			}
			
			public String getText(Object element) {
				EdmWrapperObject el=(EdmWrapperObject)element;
				return el.getName();
			}
			
		});
		
		column.getColumn().setWidth(740);
		treeViewer.refresh();
		
		
	}
	
	/**
	 * For a faked node the children come from the object returned by getStandFor(); the stored
	 * property list is preferred, and the content provider's children are used when that list is
	 * null.
	 */
	private Object[] getAllProps(EdmWrapperObject object){
		if(object.isInFakeMode())
		{object=object.getStandFor();}
		if(object.getPropsObjects()!=null)
		{return object.getPropsObjects().toArray();}else
		{return contentProvider.getChildren(object);}
	}
	
	/**
	 * A null object leaves the builder unchanged. The query string starts from an empty prefix and
	 * a fresh map each time, and is stored as both the current and the old query before the
	 * builder recomputes its URI.
	 */
	protected void onSelectionChanged(SashForm parent,EdmWrapperObject object) {
		if(object!=null){
			String queryString = contentProvider.buildQueryString(object, "", new HashMap<>(), false);
			builder.setQueryObjectPart(queryString);
			builder.setOldQueryUrl(queryString);
			builder.resetQueryURI();
		}
	}
	
	/**
	 * A null list does nothing; otherwise at least one segment is expected, since the last one is
	 * read before any check. expandLevel is the index of the last segment, or of the one before it
	 * when the URI ends in $count, $ref or $value: entitySet, navigationProperty, $count gives
	 * size 3 and expandLevel 1.
	 */
	public void setResourceParts(List<UriResource> uriResourceParts){
		if(uriResourceParts!=null){
			final UriResource lastResource=uriResourceParts.get(uriResourceParts.size()-1);
			final UriResourceKind kind=lastResource.getKind();
			if(kind==UriResourceKind.count||kind==UriResourceKind.ref||kind==UriResourceKind.value)
			{this.expandLevel=uriResourceParts.size()-2;}else
			{this.expandLevel=uriResourceParts.size()-1;}
			// For function and action segments the first root item is expanded one level before
			// the walk, so its children are in the tree when reverseLeftSide searches for them.
			if(kind==UriResourceKind.function||kind==UriResourceKind.action)
			{treeViewer.expandToLevel(getTreePathFromItem(treeViewer.getTree().getItem(0)), 1);}else
			if(kind==UriResourceKind.action)
			{treeViewer.expandToLevel(getTreePathFromItem(treeViewer.getTree().getItem(1)), 1);}
			reverseLeftSide(uriResourceParts,null,0);
		}
	}
	
	/**
	 * Walks up the parent items and prepends each item's data, so the path runs root first; an
	 * item without data fails the assertion.
	 */
	protected TreePath getTreePathFromItem(Item item){
		LinkedList<Object> segments=new LinkedList<Object>();
		for(;item!=null;item=((TreeItem)item).getParentItem()){
			Object segment=item.getData();
			Assert.isNotNull(segment);
			segments.addFirst(segment);
		}
		return new TreePath(segments.toArray());
	}
	
	/**
	 * For segment num it works out the resource name and targetType, then searches els, or the
	 * content provider's getTemp() list, for an element with that resource name. A match before
	 * expandLevel is expanded. A match at expandLevel is selected only after the remaining
	 * segments have been walked. Each call recurses with a higher index whether or not anything
	 * matched, so the walk ends once the index reaches the list size.
	 */
	public void reverseLeftSide(List<UriResource> list,List<EdmWrapperObject> els,int num){
		// Cleared for every segment, so handleParentChildRel only sees the cast of the segment
		// being handled.
		isChild=false;
		final int size=list.size();
		int next=num;
		List<EdmWrapperObject> elements=els;
		if(size>0&&next<size)
		{
			targetResource=list.get(next);
			UriResourceKind kind=targetResource.getKind();
			String targetResourceName="";
			EdmType genericType=null;
			List<UriParameter> keyPredicates=null;
			switch(kind){
				case entitySet:{
					targetType=ResourceType.ENTITYSET;
					final UriResourceEntitySet resource=(UriResourceEntitySet)targetResource;
					targetResourceName=resource.getEntitySet().getName();
					keyPredicates=resource.getKeyPredicates();
					// A key predicate, as in Products(1), addresses a single entity, so the type
					// becomes ENTITY.
					if(keyPredicates.size()>0)
					{targetType=ResourceType.ENTITY;}
					// A type cast is read from the collection filter first and then from the entry
					// filter.
					genericType=resource.getTypeFilterOnCollection();
					if(genericType==null){genericType=resource.getTypeFilterOnEntry();}
					targetResourceName=handleParentChildRel(targetResourceName, genericType);
					// With a cast, the first root element with this name is switched to its first
					// polymorphic variant whose entity type name equals the cast name, and its
					// children are replaced the same way the combo does it.
					if(genericType!=null)
					{
						if(elements==null){elements=(List<EdmWrapperObject>)treeViewer.getInput();}
						// swap the element for the polymorphic variant matching the type cast
						for(final EdmWrapperObject el:elements){
							if(targetResourceName.equals(el.getName())){
								final List<EdmWrapperObject> poes=el.getPolymorphicObjects();
								for(final EdmWrapperObject poe:poes){
									if(poe.getEntityType().getName().equals(genericType.getName()))
									{
										treeViewer.remove(el, getAllProps(el));
										if(el.isInFakeMode())
										{el.recover();}
										el.fake(poe);
										treeViewer.add(el, getAllProps(poe));
										treeViewer.refresh(el);
										break;
									}
								}
								break;
							}
						}
					}
				}
				break;
				case count:targetType=ResourceType.TOTALCOUNT;break;
				case ref:targetType=ResourceType.REFERENCE;break;
				case value:targetType=ResourceType.VALUE;break;
				case function:{
					final UriResourceFunction resource=(UriResourceFunction)targetResource;
					// Functions are matched by full qualified name, not short name.
					targetResourceName=resource.getFunction().getFullQualifiedName().toString();
					if(resource.isCollection())
					{ genericType=resource.getTypeFilterOnCollection();}else
					{genericType=resource.getTypeFilterOnEntry();}
					targetResourceName=handleParentChildRel(targetResourceName, genericType);
					targetType=ResourceType.FUNCTION;
				}
				break;
				case complexProperty:
					targetResourceName=((UriResourceComplexProperty)targetResource).getProperty().getName();
					targetType=ResourceType.PROPERTY;
				break;
				case primitiveProperty:
					targetResourceName=((UriResourcePrimitiveProperty)targetResource).getProperty().getName();
					targetType=ResourceType.PROPERTY;
				break;
				case navigationProperty:{
					final UriResourceNavigation resource=(UriResourceNavigation)targetResource;
					targetResourceName=resource.getProperty().getName();
					targetType=ResourceType.ENTITYSET;
					keyPredicates=resource.getKeyPredicates();
					if(keyPredicates.size()>0)
					{targetType=ResourceType.ENTITY;}
					genericType=resource.getTypeFilterOnCollection();
					if(genericType==null){genericType=resource.getTypeFilterOnEntry();}
					targetResourceName=handleParentChildRel(targetResourceName, genericType);
					// Same variant swap as for entity sets, applied to the navigation target.
					if(genericType!=null)
					{
						if(elements==null){elements=(List<EdmWrapperObject>)treeViewer.getInput();}
						for(final EdmWrapperObject el:elements){
							if(targetResourceName.equals(el.getName())){
								final List<EdmWrapperObject> poes=el.getPolymorphicObjects();
								for(final EdmWrapperObject poe:poes){
									if(poe.getEntityType().getName().equals(genericType.getName()))
									{
										treeViewer.remove(el, getAllProps(el));
										if(el.isInFakeMode())
										{el.recover();}
										el.fake(poe);
										treeViewer.add(el, getAllProps(poe));
										treeViewer.refresh(el);
										break;
									}
								}
								break;
							}
						}
					}
				}
				break;
				case singleton:{
					targetResourceName=((UriResourceSingleton)targetResource).getSingleton().getName();
					genericType=((UriResourceSingleton)targetResource).getEntityTypeFilter();
					targetResourceName=handleParentChildRel(targetResourceName, genericType);
					targetType=ResourceType.SINGLETON;
				}
				break;
				default:break;
			}
			// Without a list from the caller or from the cast handling, getTemp() is searched;
			// this match uses getResourceName, while the cast handling matched getName.
			if(elements==null){elements=contentProvider.getTemp();}
			for(final EdmWrapperObject el:elements){
				if(targetResourceName.equals(el.getResourceName()))
				{
					if(next<expandLevel)
					{
						treeViewer.setExpandedState(el, true);
						packColumns(treeViewer);
					}
					else if(next==expandLevel)
					{
						// The deeper segments are walked before this element becomes
						// currentSelected and the tree selection, which fires onSelectionChanged.
						next=next+1;
						reverseLeftSide(list,contentProvider.getTemp(),next);
						currentSelected=el;
						StructuredSelection sel=new StructuredSelection(el);
						treeViewer.setSelection(sel);
					}else
						break;
					break;
				}
			}
			// The walk moves to the next segment whether or not an element matched.
			next=next+1;
			reverseLeftSide(list,contentProvider.getTemp(),next);
		}else if(next==size)
		{
			next=0;
			isChild=false;
		}
	}
	
	/**
	 * Without a cast the name is returned unchanged. A cast whose type name differs from edmName
	 * while isChild is false also returns edmName but sets isChild; a call while isChild is set
	 * returns the cast's full qualified name and clears the flag. Example: People with cast
	 * Employee returns People and sets isChild.
	 */
	protected String handleParentChildRel(String edmName,EdmType genericType){
		String finalName=edmName;
		if(genericType!=null)
		{
			final String realName=genericType.getName();
			if(!edmName.equals(realName)&&!isChild)
			{isChild=true;}else
			if(isChild){
				finalName=genericType.getFullQualifiedName().getFullQualifiedNameAsString();
				isChild=false;
			}
		}
		return finalName;
	}
	
	/**
	 * Posted with asyncExec so it runs on the UI thread after the current expansion and layout;
	 * columns of width 0 stay hidden, the others fit their content plus 10 pixels.
	 */
	protected void packColumns(final TreeViewer viewer){
		Display display=viewer.getControl().getShell().getDisplay();
		display.asyncExec(new Runnable(){

			public void run() {
				TreeColumn[] columns = viewer.getTree().getColumns();
		        for (TreeColumn c : columns) {
		            if (c.getWidth() != 0) {
		                c.pack();
		                c.setWidth(c.getWidth() + 10);
		            }
		        }
			}
			
		});
	}
	
	/**
	 * Called once while the left side is built; the result becomes contentProvider.
	 */
	public abstract ResourceContentProvider getContentProvider();
}
