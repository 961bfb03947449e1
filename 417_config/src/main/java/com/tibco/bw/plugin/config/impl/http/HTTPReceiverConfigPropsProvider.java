/*
 * Answers property queries about an HTTP Receiver's configuration by reading child elements of the
 * activity's configuration node. Each getter switches on the property id, looks up the element
 * whose name is the matching EMF feature's name, and hands any other id to
 * DefaultConfigPropsProvider. The Wait for HTTP Request provider subclasses this one and reuses
 * its HTTP package, getConfig and name helpers, checking its own ids before falling back to these
 * getters.
 */
package com.tibco.bw.plugin.config.impl.http;

import com.tibco.bw.palette.http.model.helper.HttpPaletteConstants;
import com.tibco.bw.palette.http.model.http.HttpPackage;
import com.tibco.bw.plugin.config.Param;
import com.tibco.bw.plugin.config.http.HTTPReceiverConfigProps;
import com.tibco.bw.plugin.config.impl.DefaultConfigPropsProvider;
import com.tibco.bw.plugin.config.impl.ParamImpl;
import com.tibco.bw.plugin.descr.ActivityDescriptor;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Provides the values of configuration properties of the HTTP Receiver process starter (HTTPReceiverConfigProps'
 * ids), under the names of the HTTP palette's model of its receiver: its connection, output style, whether it parses
 * posted data, its parameters (httpParameters entries of a name and a cardinality), whether it authenticates and
 * exposes the security context, its default encoding, whether and where it writes large requests to files, and its
 * sequencing key and custom job id.
 */
public class HTTPReceiverConfigPropsProvider extends DefaultConfigPropsProvider implements HTTPReceiverConfigProps {

	/**
	 * Protected so that subclasses build element names from the same package instance.
	 */
	protected static final HttpPackage HTTP = HttpPackage.eINSTANCE;

	public HTTPReceiverConfigPropsProvider(ActivityDescriptor activityDescriptor) {
		super(activityDescriptor);
	}

	/**
	 * Read from actReport on every call, so each lookup sees the activity's configuration at that
	 * moment; nothing is cached.
	 */
	protected XiNode getConfig() {
		return actReport.getActivity().getConfigParms();
	}

	/**
	 * Element names are the bare feature names, with no namespace.
	 */
	protected static ExpandedName name(EStructuralFeature feature) {
		return ExpandedName.makeName(feature.getName());
	}

	/**
	 * The directory and threshold entries come back as raw strings; no parsing or range check is
	 * done here.
	 */
	public String getPropertyValueAsString(byte propertyId) {
		switch (propertyId) {
		case HTTP_CONNECTION:
			return XiChild.getString(getConfig(), name(HTTP.getHTTPEventSource_HttpConnection()));
		case OUTPUT_STYLE:
			return XiChild.getString(getConfig(), name(HTTP.getHTTPEventSource_OutputStyle()));
		case DEFAULT_ENCODING:
			return XiChild.getString(getConfig(), name(HTTP.getHTTPEventSource_DefaultEncoding()));
		case DIRECTORY:
			return XiChild.getString(getConfig(), name(HTTP.getWriteToFilePolicy_Directory()));
		case THREASHOLD_DATA_SIZE:
			return XiChild.getString(getConfig(), name(HTTP.getWriteToFilePolicy_ThresholdDataSize()));
		case SEQUENCING_KEY:
			return XiChild.getString(getConfig(), name(HTTP.getHTTPReceiver_SequencingKey()));
		case CUSTOM_ID:
			return XiChild.getString(getConfig(), name(HTTP.getHTTPReceiver_CustomId()));
		default:
			return super.getPropertyValueAsString(propertyId);
		}
	}

	/**
	 * The last argument, false, is the fallback, so an unset flag reads as false rather than
	 * falling through to the superclass.
	 */
	public boolean getPropertyValueAsBoolean(byte propertyId) {
		switch (propertyId) {
		case PARSE_POST_METHOD_DATA:
			return XiChild.getBoolean(getConfig(), name(HTTP.getHTTPEventSource_ParsePostData()), false);
		case HTTP_AUTHENTICATION:
			return XiChild.getBoolean(getConfig(), name(HTTP.getHTTPEventSource_UseHTTPAuthentication()), false);
		case EXPOSE_SECURITY_CONTEXT:
			return XiChild.getBoolean(getConfig(), name(HTTP.getHTTPEventSource_ExposeSecurityContext()), false);
		case WRITE_TO_FILE:
			return XiChild.getBoolean(getConfig(), name(HTTP.getHTTPCommonConfig_WriteToFile()), false);
		case CREATE_NON_EXISTING_DIRECTORIES:
			return XiChild.getBoolean(getConfig(), name(HTTP.getWriteToFilePolicy_CreateNonExistingDirectories()), false);
		default:
			return super.getPropertyValueAsBoolean(propertyId);
		}
	}

	/**
	 * Ids other than PARAMETERS go to the superclass.
	 */
	public List<Param> getPropertyValueAsParamList(byte propertyId) {
		if (propertyId != PARAMETERS) {
			return super.getPropertyValueAsParamList(propertyId);
		}
		List<Param> parameters = new ArrayList<Param>();
		// Visits the httpParameters children in document order. With no such children the result
		// is an empty, new list.
		for (Iterator<XiNode> it = XiChild.getIterator(getConfig(), name(HTTP.getHTTPCommonConfig_HttpParameters())); it.hasNext();) {
			XiNode parameter = it.next();
			String cardinality = XiChild.getString(parameter, name(HTTP.getHTTPParameter_ParameterCardinality()));
			// Every parameter is typed STRING, whatever its content.
			ParamImpl param = new ParamImpl(XiChild.getString(parameter, name(HTTP.getHTTPParameter_ParameterName())), STRING, null);
			// Both flags are always set. A cardinality matching neither option element, including
			// an absent one, leaves the parameter neither required nor repeating.
			param.setRequired(HttpPaletteConstants.CARDINALITY_OPTIONS[1].equals(cardinality));
			param.setRepeating(HttpPaletteConstants.CARDINALITY_OPTIONS[2].equals(cardinality));
			parameters.add(param);
		}
		return parameters;
	}
}
