package com.tibco.bw.plugin.config.impl.parse;

import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.plugin.config.Param;
import com.tibco.bw.plugin.config.impl.CommonConstants;
import com.tibco.bw.plugin.config.impl.ConfigPropsImpl;
import com.tibco.bw.plugin.config.impl.ConfigPropsProvider;
import com.tibco.bw.sharedresource.dataformat.model.dataformat.DataformatPackage;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Provides the values of configuration properties of a Data Format shared resource, read from its configuration under
 * the names of the data format's model: 11 its format type, 12 its column separator, 13 how that separator is read,
 * 14 its line separator, 15 its fill character, 17 its line length and 18 what it fills with; and 16 its field
 * offsets, each a fieldOffsets entry whose 18 is the field's name, 19 its start and 20 its end.
 */
public class DataFormatConfigPropsProvider implements ConfigPropsProvider, CommonConstants {

	private static final DataformatPackage FORMAT = DataformatPackage.eINSTANCE;

	private final XiNode config;

	public DataFormatConfigPropsProvider(XiNode sharedConfig) {
		this.config = XiChild.getChild(sharedConfig, CONFIG_EN);
	}

	private static ExpandedName name(EStructuralFeature feature) {
		return ExpandedName.makeName(feature.getName());
	}

	public String getPropertyValueAsString(byte propId) {
		switch (propId) {
		case 11:
			return XiChild.getString(config, name(FORMAT.getDataFormat_FormatType()));
		case 12:
			return XiChild.getString(config, name(FORMAT.getDataFormat_ColSeparator()));
		case 13:
			return XiChild.getString(config, name(FORMAT.getDataFormat_ColSeparatorParseRule()));
		case 14:
			return XiChild.getString(config, name(FORMAT.getDataFormat_LineSeparator()));
		case 15:
			return XiChild.getString(config, name(FORMAT.getDataFormat_FillCharacter()));
		case 17:
			return XiChild.getString(config, name(FORMAT.getDataFormat_LineLength()));
		case 18:
			return XiChild.getString(config, name(FORMAT.getDataFormat_FillWith()));
		default:
			throw new IllegalArgumentException("The property[" + propId + "] is not defined for type string");
		}
	}

	public boolean getPropertyValueAsBoolean(byte propId) {
		throw new IllegalArgumentException("The property[" + propId + "] is not defined for type boolean");
	}

	public ConfigProps getPropertyValueAsConfigProps(byte propId) {
		throw new IllegalArgumentException("The property[" + propId + "] is not defined for type ConfigProps");
	}

	public List<ConfigProps> getPropertyValueAsConfigPropsList(byte propId) {
		if (propId != 16) {
			throw new IllegalArgumentException("The property[" + propId + "] is not defined for type List<ConfigProps>");
		}
		List<ConfigProps> offsets = new ArrayList<ConfigProps>();
		for (Iterator<XiNode> it = XiChild.getIterator(config, name(FORMAT.getDataFormat_FieldOffsets())); it.hasNext();) {
			offsets.add(new ConfigPropsImpl(new FieldOffset(it.next())));
		}
		return offsets;
	}

	public List<Param> getPropertyValueAsParamList(byte propId) {
		throw new IllegalArgumentException("The property[" + propId + "] is not defined for type List<Param>");
	}

	/** One field's offsets: 18 the field's name, 19 its start and 20 its end. */
	private static class FieldOffset extends DataFormatConfigPropsProvider {

		private final XiNode offset;

		FieldOffset(XiNode offset) {
			super(null);
			this.offset = offset;
		}

		public String getPropertyValueAsString(byte propId) {
			switch (propId) {
			case 18:
				return XiChild.getString(offset, name(FORMAT.getDataFormatFieldOffset_Name()));
			case 19:
				return XiChild.getString(offset, name(FORMAT.getDataFormatFieldOffset_Start()));
			case 20:
				return XiChild.getString(offset, name(FORMAT.getDataFormatFieldOffset_End()));
			default:
				throw new IllegalArgumentException("The property[" + propId + "] is not defined for type string");
			}
		}
	}
}
