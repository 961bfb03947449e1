/*
 * Rewrites a relationship activity's input bindings during migration so that their children sit in
 * the participant order of the relationship in the referenced ER model. migrateActivitySignature
 * first scans the activity properties for the model path and the relationship name. It then loads
 * the model from the target project through the context's resource set. Finally it fills each
 * input binding with placeholders and moves each matching child into the slot of its participant.
 */
package com.tibco.bw.tools.migrator.v6.palette.smartmapper.signature;

import com.tibco.amf.model.sharedresource.jndi.impl.NamedResourceImpl;
import com.tibco.bw.migration.IBw5xActivityTypeSignatureChangeInfo;
import com.tibco.bw.migration.IBw5xActivityTypeSignatureMigrator;
import com.tibco.bw.migration.IBw6ActivityTypeSignature;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.ERModel;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Participant;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Relationship;
import com.tibco.bw.tools.migrator.v6.palette.smartmapper.activities.SMActivityMigrator;
import com.tibco.pe.model.ActivityDefinition;
import com.tibco.pe.model.ActivityReport;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.xdata.bind.Binding;
import com.tibco.xml.xdata.bind.CommentBinding;
import com.tibco.xml.xdata.bind.TemplateBinding;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * Super class for both create & delete relationship instance signature
 * migrators. It orders the input bindings by the participants of the
 * relationship defined in the ERmodel file.
 * 
 */
public class CreateRelationshipInstanceSignatureMigrator implements IBw5xActivityTypeSignatureMigrator {

	public IBw5xActivityTypeSignatureChangeInfo getActivityTypeSignatureChangeInfo(ActivityReport report,
			IBw6ActivityTypeSignature signature) {
		// No signature change info is reported, so callers receive null.
		return null;
	}

	/**
	 * Generate signature based on the ERmodelRef & Relationship name in the
	 * activity configuration
	 * 
	 */
	public void migrateActivitySignature(IMigrationContext context, ConfigProps configProps, ActivityReport report,
			IBw6ActivityTypeSignature signature) {
		// find supported model file path
		String projectpath = context.getTargetProjectDir();

		// Backslashes become forward slashes so that the appended model path and the file URI use
		// one kind of separator.
		projectpath = projectpath.replace('\\', '/');
		ActivityDefinition ad = report.getActivityDefinition();
		String rel_name = null;
		// read the ER model reference and relationship name from the activity configuration
		XiNode xino = ad.getProperties();
		for (Iterator<?> it = xino.getChildren(); it.hasNext();) {
			XiNode obj = (XiNode) it.next();
			// The model path is appended to the project directory; a value that starts with '/' is
			// appended as it is, and any other value gets a '/' first, so the value must be
			// non-empty here.
			if ("erModelRef".equals(obj.getName().getLocalName())) {
				String _ermodel = obj.getStringValue();
				_ermodel = NCNameUtils.makeNCName(_ermodel);
				_ermodel = _ermodel.replace('\\', '/');
				if (_ermodel.charAt(0) == '/')
					projectpath += _ermodel;
				else
					projectpath += "/" + _ermodel;
			}
			// get relationship text
			if ("relationshipRef".equals(obj.getName().getLocalName())) {
				rel_name = obj.getStringValue();
				// The raw value passes through SMActivityMigrator.getGVValue and makeNCName before
				// it is trimmed.
				rel_name = NCNameUtils.makeNCName(SMActivityMigrator.getGVValue(context, rel_name));
				// Only the text after the last '/' is kept, so "/Shared/Orders" gives "Orders";
				// with no slash, lastIndexOf returns -1 and the whole string is kept.
				rel_name = rel_name.substring(rel_name.lastIndexOf('/') + 1);
			}
		}

		// With loadOnDemand true, EMF loads the file if the resource set does not already hold it.
		Resource resource = context.getResourceSet().getResource(URI.createFileURI(projectpath), true);

		// Assumes that the first root object is a NamedResourceImpl whose configuration is an
		// ERModel; otherwise the cast fails.
		ERModel ermodel = (ERModel) ((NamedResourceImpl) resource.getContents().get(0)).getConfiguration();
		// get relationship object from ermodel object
		Relationship r = ermodel.getRelationshipByName(rel_name);

		TemplateBinding tb = ad.getInputBinds();
		Binding[] ctb = tb.getChildren();

		// The relationship must exist in the model under rel_name for its participant list to be
		// read.
		EList<Participant> parts = r.getParticipant();
		// 'filledList' list is used to sort the participant name in order of
		// order number of activity.
		List<Binding> filledlist = new ArrayList<Binding>();
		// Adds one placeholder CommentBinding per participant, labelled with its index; three
		// participants give "0", "1" and "2".
		for (int i = 0; i < parts.size(); i++) {
			filledlist.add(new CommentBinding(i + ""));
		}

		// ctb supplies only the count; each binding is fetched again by index from tb.
		for (int i = 0; i < ctb.length; i++) {
			Binding actInputBinding = tb.getChild(i);
			// Takes a deep copy before the children are overwritten, so the loop below can still
			// read the original children by name.
			Binding copy = actInputBinding.cloneDeep();

			// Overwrites each child position with the placeholder of the same index, reading
			// filledlist by that index, so a binding may have no more children than the
			// relationship has participants.
			for (int _ri = 0; _ri < actInputBinding.getChildCount(); _ri++) {
				Binding _comment = filledlist.get(_ri);
				actInputBinding.setChildAt(_ri, _comment);

			}

			for (int j = 0; j < copy.getChildCount(); j++) {
				Binding part = copy.getChild(j);
				String name = part.getName().getLocalName();
				Participant p;
				int _index = -1;

				// Searches linearly for the participant whose name equals the child's local name;
				// the first match wins.
				for (int index = 0; index < parts.size(); index++) {
					p = parts.get(index);

					if (p.getName().equals(name)) {
						_index = index;
						break;
					}
				}
				// Participants [Buyer, Seller] with children [Seller, Buyer] put Buyer's copy in
				// slot 0 and Seller's in slot 1; a child matching no participant is not placed
				// back, and its slot keeps the placeholder.
				if (_index >= 0)
					actInputBinding.setChildAt(_index, part.cloneDeep());
			}
		}
	}
}
