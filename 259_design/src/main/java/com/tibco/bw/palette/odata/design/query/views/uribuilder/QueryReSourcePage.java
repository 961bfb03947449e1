/*
 * Builds the right-hand options panel of a URI builder page for a selected EDM resource, showing
 * either a message or a radio group of follow-on targets such as count, reference or value.
 * Picking a radio option rewrites the query URL part on the shared builder, updates the builder's
 * tabs and reloads the preview tree through the connection. createGroup records the built kind in
 * targetType, and reverseRightSide later uses it to preselect the matching option and then clears
 * it. Query resources are described by a QueryContentProvider.
 */
package com.tibco.bw.palette.odata.design.query.views.uribuilder;

import com.tibco.bw.design.field.viewer.RadioGroupViewer;
import com.tibco.bw.palette.odata.design.provider.QueryContentProvider;
import com.tibco.bw.palette.odata.design.provider.ResourceContentProvider;
import com.tibco.bw.palette.odata.design.util.ResourceType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.eclipse.compare.internal.ListContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;

public class QueryReSourcePage extends ResourcePageWithRightSide {

	private RadioGroupViewer radioGroup;

	public QueryReSourcePage(Composite parent, int style, URIBuilder uriBuilder) {
		super(parent, style, uriBuilder);
	}

	@Override
	protected void createGroup(Composite parent, final EdmWrapperObject obj) {
		final ResourceType objectType = obj.getResourceType();
		groupContainer = new Group(parent, SWT.SHADOW_IN);
		groupContainer.setText(obj.getResourceName());
		RowLayout rowLayout = new RowLayout(SWT.HORIZONTAL);
		rowLayout.marginHeight = 5;
		rowLayout.marginWidth = 5;
		groupContainer.setLayout(rowLayout);
		groupContainer.setLayoutData(new GridData(SWT.FILL, 0, true, true));
		groupContainer.setBackground(parent.getBackground());
		// Collections with neither an entity type nor a complex type get a message instead of
		// options, while collections that have one fall through to the checks below.
		if (obj.isCollection() && ((obj.getEntityType() == null) && (obj.getComplexType() == null))) {
			final Label msgLabel = new Label(groupContainer, SWT.NONE);
			if (obj.getEntityType() == null && obj.getComplexType() == null)
				msgLabel.setText("No options for primitive type collection");
			else if (obj.getComplexType() != null) {
				msgLabel.setText("No options for complex type collection");
			}
			return;
		} else if (obj.isComplexType()) {
			final Label msgLabel = new Label(groupContainer, SWT.NONE);
			msgLabel.setText("No options for complex type");
			return;
		} else {
			radioGroup = new RadioGroupViewer(groupContainer);
			List<RadioElement> list = new ArrayList<RadioElement>();
			// For example, an ENTITYSET whose parent is an ENTITY gets four options: ENTITYSET,
			// ENTITY, TOTALCOUNT and REFERENCE. Kinds not listed, such as SINGLETON, get an empty
			// radio group.
			switch (objectType) {
			case ENTITY:
				addRefIfNeeded(list, obj);
				break;
			case ENTITYSET:
				list.add(new RadioElement(ResourceType.ENTITYSET));
				list.add(new RadioElement(ResourceType.ENTITY));
				list.add(new RadioElement(ResourceType.TOTALCOUNT));
				addRefIfNeeded(list, obj);
				break;
			case MEDIAENTITY:
				list.add(new RadioElement(ResourceType.REFERENCE));
				list.add(new RadioElement(ResourceType.VALUE));
				break;
			case MEDIAENTITYSET:
				list.add(new RadioElement(ResourceType.ENTITYSET));
				list.add(new RadioElement(ResourceType.ENTITY));
				list.add(new RadioElement(ResourceType.TOTALCOUNT));
				list.add(new RadioElement(ResourceType.VALUE));
				break;
			case PROPERTY:
				if (!obj.isCollection() && !obj.isComplexType())
					list.add(new RadioElement(ResourceType.VALUEONLY));
				break;
			default:
				break;
			}
			// The kind just built is kept so reverseRightSide can preselect the matching option
			// afterwards.
			targetType = objectType;
			radioGroup.setContentProvider(new ListContentProvider());
			radioGroup.setLabelProvider(new LabelProvider() {
				public String getText(Object element) {
					RadioElement el = (RadioElement) element;
					return el.text;
				}
			});
			radioGroup.setInput(list);
			radioGroup.addSelectionChangedListener(new ISelectionChangedListener() {

				@Override
				public void selectionChanged(SelectionChangedEvent event) {
					// Events with an empty selection are ignored, so the URL changes only when an
					// option is picked.
					if (!event.getSelection().isEmpty()) {
						IStructuredSelection selection = (IStructuredSelection) event.getSelection();
						RadioElement element = (RadioElement) selection.getFirstElement();
						updatePreview(obj, element.type);
					}
				}

			});

		}
	}

	/**
	 * Pairs a target kind with its label, taken from the kind's toString. reverseRightSide matches
	 * against both fields.
	 */
	class RadioElement {
		ResourceType type;
		String text;

		RadioElement(ResourceType type) {
			this.type = type;
			this.text = type.toString();
		}
	}

	/**
	 * REFERENCE is offered only when the resource has a parent that is an entity, entity set or
	 * singleton. A resource without a parent gets none.
	 */
	private void addRefIfNeeded(List<RadioElement> list, final EdmWrapperObject obj) {
		EdmWrapperObject parentObj = obj.getParentObj();
		if (parentObj != null) {
			switch (parentObj.getResourceType()) {
			case ENTITY:
			case ENTITYSET:
			case SINGLETON:
				list.add(new RadioElement(ResourceType.REFERENCE));
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Starts from the builder's old query URL and appends a segment, so "Products" with TOTALCOUNT
	 * becomes "Products/$count". ENTITY and VALUE instead rebuild the path from obj with an empty
	 * key map, and VALUE then adds "/$value". Other kinds, such as ENTITYSET, keep the old URL
	 * unchanged.
	 */
	private void updateQueryUrl(ResourceType type, EdmWrapperObject obj) {
		String oldurl = builder.getOldQueryUrl();
		switch (type) {
		case ENTITY:
			Map<String, String> keyMap = new HashMap<String, String>();
			oldurl = contentProvider.buildQueryString(obj, "", keyMap, true);
			break;
		case TOTALCOUNT:
			oldurl += "/" + "$count";
			break;
		case REFERENCE:
			oldurl += "/" + "$ref";
			break;
		case VALUE:
			keyMap = new HashMap<String, String>();
			oldurl = contentProvider.buildQueryString(obj, "", keyMap, true);
			oldurl += "/" + "$value";
			break;
		case VALUEONLY:
			oldurl += "/" + "$value";
			break;
		default:
			break;

		}
		// The builder's tabs, object part and URI are all updated here, before updatePreview reads
		// getQueryURI.
		builder.updateTabs(obj, type);
		builder.setQueryObjectPart(oldurl);
		builder.resetQueryURI();
	}

	protected void updatePreview(EdmWrapperObject obj, ResourceType type) {
		updateQueryUrl(type, obj);
		// The preview is rebuilt from the URI that updateQueryUrl just reset, then expanded three
		// levels deep.
		previewViewer.setInput(previewContentProvider.getInput(builder.getQueryURI(), connection));
		previewViewer.refresh();
		previewViewer.expandToLevel(3);
	}

	@Override
	protected void reverseRightSide() {
		// There is nothing to restore when a message branch built no radio group, or when
		// targetType was already consumed.
		if (targetType == null || radioGroup == null)
			return;
		List<RadioElement> elList = (List<RadioElement>) radioGroup.getInput();
		for (RadioElement el : elList) {
			// media entity sets are selected through the entity set option
			if (targetType == ResourceType.MEDIAENTITYSET) {
				targetType = ResourceType.ENTITYSET;
			}
			// An exact kind match wins. Otherwise a label containing the target's name as a
			// space-separated word also selects that option.
			if (el.type == targetType) {
				radioGroup.setSelection(new StructuredSelection(el));
				break;
			} else if (ArrayUtils.contains(StringUtils.split(el.text, " "), targetType.toString())) {
				radioGroup.setSelection(new StructuredSelection(el));
				break;
			}
		}
		// Clearing the target makes the preselection happen once per createGroup.
		targetType = null;
	}

	@Override
	protected void onSelectionChanged(SashForm parent, EdmWrapperObject obj) {
		// A null object disposes the right side instead of building a new panel.
		if(obj==null){
			System.out.println("cross join");
			rightComposite.dispose();
		}else{
			super.onSelectionChanged(parent, obj);
		}
	}

	@Override
	public ResourceContentProvider getContentProvider() {
		return new QueryContentProvider();
	}
}
