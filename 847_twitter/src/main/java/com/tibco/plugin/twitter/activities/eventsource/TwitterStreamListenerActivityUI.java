/*
 * Builds the designer forms for a stream-listening process starter. The Configuration form holds
 * the stream type, a subtype, an OAuth resource reference and a closing limit. createConfigViews
 * adds an Advanced tab whose filter fields all start hidden. afterInspect and fieldChanged both
 * call dispOrHideCollection, which finds fields on both forms by property name and shows or hides
 * them for the chosen stream type. The OAuth value may contain %%name%% global-variable tokens;
 * getGlobalVariable expands them through the document's resource store before getHiddenReferences
 * reports the reference and before referenceChanged compares against it.
 */
package com.tibco.plugin.twitter.activities.eventsource;

import com.tibco.ae.designerapi.DesignerDocument;
import com.tibco.ae.designerapi.DesignerResourceReference;
import com.tibco.ae.designerapi.DesignerResourceStore;
import com.tibco.ae.designerapi.PaletteHelper;
import com.tibco.ae.designerapi.forms.CheckBoxFormField;
import com.tibco.ae.designerapi.forms.ChoiceFormField;
import com.tibco.ae.designerapi.forms.ConfigForm;
import com.tibco.ae.designerapi.forms.ConfigFormField;
import com.tibco.ae.designerapi.forms.FieldChangeEvent;
import com.tibco.ae.designerapi.forms.FieldChangeListener;
import com.tibco.ae.designerapi.forms.ReferenceURIFormField;
import com.tibco.ae.designerapi.forms.TextFormField;
import com.tibco.ae.designerapi.ui.NamedView;
import com.tibco.ae.processapi.BasicEventSourceResource;
import com.tibco.plugin.twitter.TwitterPluginException;

import java.util.ArrayList;
import java.util.List;

public class TwitterStreamListenerActivityUI extends BasicEventSourceResource
		implements FieldChangeListener {

	private static final long serialVersionUID = 2438313064475070323L;
	/**
	 * Returned by getResourceType as the type key for this activity.
	 */
	public static final String TYPE = "twitter.activity.TwitterStreamListenerActivity"; //$NON-NLS-1$
	private DesignerDocument designerdocument;

	/**
	 * Returns the resource type of this activity
	 *
	 * @return String
	 */
	public String getResourceType() {
		return TYPE;
	}
	/**
	 * Constructor
	 */
	public TwitterStreamListenerActivityUI() {

	}

	/**
	 * Passes createModel through to the base resource unchanged.
	 */
	public TwitterStreamListenerActivityUI(boolean createModel) {
		super(createModel);
	}

	/**
	 * Together with canBeSignalIn returning false, the activity can start a process but cannot
	 * wait for a signal partway through one.
	 */
	public boolean canBeProcessStarter() {
		return true;
	}

	public boolean canBeSignalIn() {
		return false;
	}

	@Override
	public void initModel() throws Exception {
		super.initModel();
	}

	@Override
	public void buildConfigurationForm(ConfigForm configForm, DesignerDocument doc) {
		super.buildConfigurationForm(configForm, doc);
		// Stored values and labels are identical, so the value read back from the field is exactly
		// "PublicStream" or "UserStream", the strings dispOrHideCollection compares against.
		String[] nameValues = {"PublicStream","UserStream"};
        String[] dispNames = {"PublicStream","UserStream"};
		ChoiceFormField streamTypeOptions = new ChoiceFormField("StreamType", getPropertyDisplayName("StreamType"), dispNames, nameValues);
        // Setting the row count to the option count (2) lets the drop-down show both choices
        // without scrolling.
        streamTypeOptions.setMaximumRowCount(nameValues.length);
        streamTypeOptions.setRequired(true);
        configForm.addField(streamTypeOptions);

        // The single subtype starts hidden and optional; dispOrHideCollection makes it visible and
        // required only when PublicStream is chosen.
        String[] publicStreamOptions = {"FilterStream"};
		ChoiceFormField publicStreamType = new ChoiceFormField("StreamSubType", getPropertyDisplayName("StreamSubType"), publicStreamOptions, publicStreamOptions);
		publicStreamType.setMaximumRowCount(publicStreamOptions.length);
		publicStreamType.setRequired(false);
		publicStreamType.setVisible(false);
        configForm.addField(publicStreamType);

		// Its value, after global-variable expansion, is what getHiddenReferences reports and what
		// referenceChanged matches.
		ReferenceURIFormField oAuth = new ReferenceURIFormField("OAuthResource", "OAuth 1.0 Parameters");
		oAuth.setRequired(true);
        configForm.addField(oAuth);

        TextFormField connectionClosedLimit = new TextFormField("StreamClosingLimit");
        connectionClosedLimit.setRequired(true);
        configForm.addField(connectionClosedLimit);

        // After this call, a change to any field on this form runs fieldChanged.
        configForm.addFieldChangeListener(this);
	}

	/**
	 * Treats the new value of whichever field changed as a stream type, with an empty subtype.
	 * Selecting "UserStream" takes the user branch. Changing StreamClosingLimit to "5" matches
	 * neither type, so nothing is toggled.
	 */
	public void fieldChanged(FieldChangeEvent event) {
		String newVal = (String)event.getNewValue();

		ConfigFormField field = (ConfigFormField) event.getSource();
        ConfigForm form = field.getForm();
        String oldVal = (String)event.getOldValue();
		    // An empty subtype is enough here because both PublicStream branches set the same
		    // visibility.
		    dispOrHideCollection(newVal, "");
	}

	/**
	 * All seven fields are added hidden. Their property names must match the names
	 * dispOrHideCollection passes to PaletteHelper.getFormField, or its lookups will not find
	 * them.
	 */
	public void buildAdvancedForm(ConfigForm configForm, DesignerDocument designerdocument) {

		TextFormField keywords = new TextFormField("track", "track");
		keywords.setRequired(false);
		keywords.setVisible(false);
		configForm.addField(keywords);

		TextFormField follow = new TextFormField("follow", "follow");
		follow.setRequired(false);
		follow.setVisible(false);
		configForm.addField(follow);

		TextFormField location = new TextFormField("location", "location");
		location.setRequired(false);
		location.setVisible(false);
		configForm.addField(location);

		TextFormField count = new TextFormField("count", "count");
		count.setRequired(false);
		count.setVisible(false);
		configForm.addField(count);

		CheckBoxFormField stallWarnings = new CheckBoxFormField("stallWarnings");
		stallWarnings.setRequired(false);
		stallWarnings.setVisible(false);
		configForm.addField(stallWarnings);

		CheckBoxFormField with = new CheckBoxFormField("with");
		with.setRequired(false);
		with.setVisible(false);
		configForm.addField(with);

		CheckBoxFormField replies = new CheckBoxFormField("replies");
		replies.setRequired(false);
		replies.setVisible(false);
		configForm.addField(replies);
	}

	@Override
	public NamedView[] createConfigViews(DesignerDocument designerdocument)
	{
		this.designerdocument = designerdocument;
		NamedView[] views2 = super.createConfigViews(designerdocument);

		// the inherited views plus the "Advanced" tab
		NamedView[] views = new NamedView[1 + views2.length ];
		for (int i = 0; i < views2.length; i++) {
			views[i] = views2[i];
		}
		// The tab is named "Advanced" to match the form name used in dispOrHideCollection's
		// lookups.
		views[views2.length] = PaletteHelper.buildForm(designerdocument, this, "Advanced");
		return views;
	}

	@Override
	public void afterInspect(DesignerDocument doc) {
		super.afterInspect(doc);

		// Reads the stored stream type and subtype so that visibility matches the saved values
		// each time the resource is inspected.
		ConfigForm form = PaletteHelper.getForm("Configuration", this);
		String streamType = (String) form.getFieldForProperty("StreamType").getValue();
		String streamSubTypes = (String) form.getFieldForProperty("StreamSubType").getValue();

		dispOrHideCollection(streamType, streamSubTypes);
	}

	/**
	 * Only the values "PublicStream" and "UserStream" change anything; any other stream type,
	 * including null, leaves every field as it was.
	 */
	private void dispOrHideCollection(String streamType, String streamSubTypes) {
		ConfigFormField keywords =  PaletteHelper.getFormField("Advanced", "track", this);
		ConfigFormField follow =  PaletteHelper.getFormField("Advanced", "follow", this);
		ConfigFormField location =  PaletteHelper.getFormField("Advanced", "location", this);
		ConfigFormField with =  PaletteHelper.getFormField("Advanced", "with", this);
		ConfigFormField stallWarnings =  PaletteHelper.getFormField("Advanced", "stallWarnings", this);
		ConfigFormField replies =  PaletteHelper.getFormField("Advanced", "replies", this);
		ConfigFormField count =  PaletteHelper.getFormField("Advanced", "count", this);
		ConfigFormField publicStreamType =  PaletteHelper.getFormField("Configuration", "StreamSubType", this);

		// Public stream: track, follow and location are shown, and the other Advanced fields are
		// hidden. Both subtype branches currently set the same fields.
		if ("PublicStream".equals(streamType)) {
			if ("FilterStream".equals(streamSubTypes)) {
				keywords.setVisible(true);
				follow.setVisible(true);
				location.setVisible(true);
				with.setVisible(false);
				stallWarnings.setVisible(false);
				replies.setVisible(false);
				count.setVisible(false);
			} else {
				keywords.setVisible(true);
				follow.setVisible(true);
				location.setVisible(true);
				with.setVisible(false);
				stallWarnings.setVisible(false);
				replies.setVisible(false);
				count.setVisible(false);
			}
			// The subtype becomes visible and required only for a public stream.
			publicStreamType.setRequired(true);
			publicStreamType.setVisible(true);
		} else if ("UserStream".equals(streamType)) {
			with.setVisible(false);
			replies.setVisible(true);
			follow.setVisible(false);
			location.setVisible(false);
			keywords.setVisible(true);
			stallWarnings.setVisible(false);
			publicStreamType.setRequired(false);
			publicStreamType.setVisible(false);
			count.setVisible(false);

		}
	}

	/**
	 * Expands OAuthResource through global variables and reports it as one reference. The list is
	 * empty when the expanded value is null or empty, or when a variable cannot be resolved; in
	 * that case the exception's stack trace is printed.
	 */
	public List getHiddenReferences() {

		ArrayList<DesignerResourceReference> references = new ArrayList<DesignerResourceReference>();
        String reference;
        try {
            reference = getGlobalVariable(getDesignerDocument(), getValue("OAuthResource"));
            if ( (reference != null) && (!reference.equals("")) )
                {
                    DesignerResourceReference drr = new DesignerResourceReference(this, reference);
                    references.add(drr);
                }
        } catch (TwitterPluginException e) {
            e.printStackTrace();
        }
	    return references;
	}

	/**
	 * Returns true only when the expanded OAuthResource value equals from. In that case the
	 * property is set to to as given. Any exception during the lookup, including an unresolvable
	 * variable, returns false.
	 */
	public boolean referenceChanged(String from, String to) {

		boolean handle = false;
        try {
            String oldVal = getGlobalVariable(getDesignerDocument(), getValue("OAuthResource"));
            if ( (oldVal!= null) && (from.equals(oldVal)) )
                {
                    try {
                        setValue("OAuthResource", to);
                        handle = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
        } catch (Exception e) {
        }
        return handle;

	}

	/**
	 * Replaces the first %%name%% token with its global value, then recurses on the rebuilt string
	 * until no complete token remains. With A set to "x" and B to "y", "%%A%%/%%B%%" becomes
	 * "x/%%B%%" and then "x/y". A string without a closing %% is returned unchanged. A null input
	 * returns null.
	 */
	public String getGlobalVariable(DesignerDocument designerdocument, String s)
            throws TwitterPluginException
    {

       String s1;
        if(s == null)
            return null;
        int i = s.indexOf("%%");
        if(i == -1)
            return s;
        // The search starts just past the first marker, so the opening and closing %% never
        // overlap.
        int j = s.indexOf("%%", i + "%%".length());
        if(j == -1)
            return s;
        StringBuffer stringbuffer = new StringBuffer(s.substring(0, i));
        String s2 = s.substring(i + 2, j);
        String s3 = getVarVal(designerdocument, s2);
        if(s3 == null)
        {
            s1 = s;
        } else
        {
            stringbuffer.append(s3);
            stringbuffer.append(s.substring(j + 2));
            // Recursing on the rebuilt string also expands any tokens that the substituted value
            // itself contains.
            s1 = getGlobalVariable(designerdocument, stringbuffer.toString());
        }
        return s1;
    }

    /**
     * Looks the name up in the document's resource store. A missing value and any Throwable both
     * become a TwitterPluginException with code BW-TW-100016 and the variable name. A null name
     * returns null.
     */
    public String getVarVal(DesignerDocument designerdocument, String s)
            throws TwitterPluginException
    {
        if(s == null)
            return null;
        String s1 = null;
        try {
            DesignerResourceStore designerresourcestore = designerdocument.getResourceStore();
            s1 = designerresourcestore.getGlobalVar(s);
            if(s1 == null)
            {
                throw new TwitterPluginException("BW-TW-100016", s);
            }
        } catch(Throwable throwable) {
            throw new TwitterPluginException("BW-TW-100016", s);

        }
        return s1;
    }
}
