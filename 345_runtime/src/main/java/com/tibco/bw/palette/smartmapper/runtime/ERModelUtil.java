/*
 * Converts between genxdm XML nodes and XRefObject key sets for a Participant. It also builds
 * small child elements in a mutable model, parses date-time text against several patterns, and
 * picks names out of slash-separated paths. The methods share no state. LookupActivity calls the
 * instance methods through the shared instance field, while getDateTime and hasGeneralTimeZone are
 * static. createXRefObject and xiNodeToObj read key values from child elements named after each
 * KeyPart, and objToXiNode writes them back the same way.
 */
package com.tibco.bw.palette.smartmapper.runtime;

import com.tibco.bw.palette.smartmapper.common.xref.XRefObject;
import com.tibco.bw.palette.smartmapper.common.xref.schema.KeyPart;
import com.tibco.bw.palette.smartmapper.common.xref.schema.Participant;
import com.tibco.bw.palette.smartmapper.runtime.util.XMLUtils;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.sharedresource.smartmapper.model.helper.CheckUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.TimeZone;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class ERModelUtil {

    public static final ERModelUtil instance = new ERModelUtil();

    /**
     * Builds an XRefObject holding only the key parts whose child element in input has non-empty
     * text; a null input yields an object with no key values. A KeyPart counts as key or required
     * only when its flag is exactly "Y".
     */
    protected <N> XRefObject createXRefObject(final N input, final ProcessContext<N> processContext,
            final Participant part) {
        final XRefObject obj = new XRefObject(part, null);
        if (input != null) {
            boolean isAutomatic = false;
            ArrayList<KeyPart> keyParts = part.getKeyParts();
            for (KeyPart keyPart : keyParts) {
                String value = getInputParameterStringValueByName(input, processContext.getXMLProcessingContext(),
                        keyPart.getName());
                if ((value == null) || "".equals(value)) {
                    continue;
                }
                if (!isAutomatic) {
                    isAutomatic = true;
                }
                obj.addKeyValue(keyPart.getName(), value, keyPart.getIsKey().equals("Y"),
                        keyPart.getIsRequired().equals("Y"));
            }
            // An automatic participant for which no key value was found gets a new, empty
            // XRefObject.
            if (part.isAutomatic() && !isAutomatic)
                return new XRefObject(part, null);
            return obj;
        }
        return obj;
    }

    /**
     * Returns the text of the first child element of inputData with this local name, or "" when
     * there is no such child, so callers cannot tell a missing element from an empty one.
     */
    public <N> String getInputParameterStringValueByName(N inputData, ProcessingContext<N> processContext,
            String parameterName) {
        Model<N> model = processContext.getMutableContext().getModel();
        N parameter = model.getFirstChildElementByName(inputData, null,
                parameterName);
        if (parameter == null) {
            return "";
        }
        String valueStr = model.getStringValue(parameter);
        return valueStr;
    }

    /**
     * Uses the same lookup as the string version; Boolean.parseBoolean gives true only for "true"
     * in any letter case, so a missing element, empty text or "yes" all give false.
     */
    public <N> boolean getInputParameterBooleanValueByName(N inputData, ProcessingContext<N> processContext,
            String parameterName) {
        Model<N> model = processContext.getMutableContext().getModel();
        N parameter = model.getFirstChildElementByName(inputData, null,
                parameterName);
        if (parameter == null) {
            return false;
        }
        String valueStr = model.getStringValue(parameter);
        return Boolean.parseBoolean(valueStr);
    }

    /**
     * Appends to fieldNode a child element named attrName, with empty namespace and prefix, whose
     * only child is a text node holding attrValue.
     */
    public <N> void createAttrNode(N fieldNode, String attrName, String attrValue,
            ProcessingContext<N> processingContext) {
        MutableModel<N> mutableModel = processingContext.getMutableContext().getModel();
        NodeFactory<N> noteFactory = mutableModel.getFactory(fieldNode);
        N index = noteFactory.createElement("", attrName, "");
        N indexValue = noteFactory.createText(attrValue);
        mutableModel.appendChild(index, indexValue);
        mutableModel.appendChild(fieldNode, index);
    }

    /**
     * Writes obj as an element named after obj's own participant. For a non-automatic participant
     * the key names come from validatePart, not obj: a key that obj lacks is skipped when optional
     * and raises an Exception when its IsRequired flag is "Y". An automatic participant gets a
     * single id child.
     */
    public <N> N objToXiNode(XRefObject obj, Participant validatePart, MutableModel<N> model, NodeFactory<N> nodeFactory)
            throws Exception {
        Participant part = obj.getParticipant();
        N node = nodeFactory.createElement("", part.getName(), "");
        if (!part.isAutomatic()) {
            Iterator<KeyPart> iter = validatePart.getKeyParts().iterator();
            while (iter.hasNext()) {
                KeyPart kp = iter.next();
                String name = kp.getName();
                String value = obj.getKeyValue(name);
                if (value == null) {
                    if (kp.getIsRequired().equals("Y")) {
                        throw new Exception(
                                "Entity key mismatch: " + obj.toString() + " Perhaps the ER Model has not been synchronized");
                    }
                    continue;
                }
                model.appendChild(node, XMLUtils.createElement(nodeFactory, model, name, value));
            }
        } else {
            String value = obj.getKeyValue("id");
            model.appendChild(node, XMLUtils.createElement(nodeFactory, model, "id", value));
        }
        return node;
    }

    /**
     * Reads each KeyPart of part from the child of input with that name and adds only the values
     * found. A null input, or an automatic participant whose node has no child elements, yields an
     * object with no key values.
     */
    public <N> XRefObject xiNodeToObj(N input, Model<N> model, Participant part) {
        final XRefObject obj = new XRefObject(part, null);
        if (input != null) {
            if ((part.isAutomatic()) && (!model.getChildElements(input).iterator().hasNext())) {
                return obj;
            }
            Iterator<KeyPart> iter = part.getKeyParts().iterator();
            while (iter.hasNext()) {
                KeyPart key = iter.next();
                String name = key.getName();
                String val = XMLUtils.getChildNodeValue(model, input, name);
                if (val != null)
                    obj.addKeyValue(name, val, key.getIsKey().equals("Y"), key.getIsRequired().equals("Y"));
            }
            return obj;
        }
        return obj;
    }

    /**
     * Like the text overload, but places the supplied node, rather than a new text node, under the
     * element named attrName.
     */
    public <N> void createAttrNode(N fieldNode, String attrName, N attrValue,
            ProcessingContext<N> processingContext) {
        MutableModel<N> mutableModel = processingContext.getMutableContext().getModel();
        NodeFactory<N> noteFactory = mutableModel.getFactory(fieldNode);
        N index = noteFactory.createElement("", attrName, "");
        mutableModel.appendChild(index, attrValue);
        mutableModel.appendChild(fieldNode, index);
    }

    /**
     * Tries the patterns from most to least specific: numeric zone, zone name, milliseconds,
     * seconds, then date only. The first that succeeds wins, and a ParseException escapes only if
     * the date-only pattern also fails. DateFormat.parse(String) reads from the start of the text
     * and may leave trailing characters unread.
     */
    public static Date getDateTime(String datetime) throws ParseException {
        boolean isGeneral = hasGeneralTimeZone(datetime);
        // A zone name such as "UTC" is replaced with its numeric offset, for example "+0000". The
        // offset is the one in force at the given date and time in that zone. TimeZone maps an unknown ID
        // to GMT.
        if (isGeneral) {
            int lastSpace = datetime.lastIndexOf(' ');
            String zone = datetime.substring(lastSpace + 1);
            TimeZone timezone = TimeZone.getTimeZone(zone);
            DateFormat zoneFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            zoneFormat.setTimeZone(timezone);
            // Parses the date and time in the named zone only to learn which offset applies at
            // that instant; if that parse gives null, the current time's offset is used instead.
            Date local = zoneFormat.parse(datetime.substring(0, lastSpace), new ParsePosition(0));
            int offset = timezone.getOffset(local != null ? local.getTime() : new Date().getTime());
            // The offset in milliseconds becomes minutes, so -18000000 ms gives -300 and then
            // "-0500", and the text now ends in a numeric zone.
            datetime = datetime.substring(0, lastSpace) + " " + signedMinuteZone2SignedTimeZone(offset / 1000 / 60);
        }
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        DateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        DateFormat format3 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        DateFormat format4 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS z");
        DateFormat format5 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS Z");
        String offset = null;
        int plusSign = datetime.indexOf('+');
        if (plusSign >= 0) {
            offset = datetime.substring(plusSign);
        }
        if (offset == null) {
            // A '-' counts as an offset sign only after the first ':', so the hyphens of the
            // yyyy-MM-dd part are never taken for one.
            int colonSign = datetime.indexOf(':');
            if (colonSign >= 0) {
                int minusSign = datetime.indexOf('-', colonSign);
                if (minusSign >= 0) {
                    offset = datetime.substring(minusSign);
                }
            }
        }
        if (offset != null) {
            // Only the patterns without a zone field take this zone, for example "GMT+0530";
            // format4 and format5 read the zone from the text itself.
            format2.setTimeZone(TimeZone.getTimeZone("GMT" + offset));
            format3.setTimeZone(TimeZone.getTimeZone("GMT" + offset));
        }
        Date date = null;
        try {
            // Any exception from this first attempt, not only ParseException, moves on to the next
            // pattern.
            date = format5.parse(datetime);
        } catch (Exception e) {
            try {
                date = format4.parse(datetime);
            } catch (ParseException e1) {
                try {
                    date = format3.parse(datetime);
                } catch (ParseException e2) {
                    try {
                        date = format2.parse(datetime);
                    } catch (ParseException e3) {
                        date = format.parse(datetime);
                    }
                }
            }
        }

        return date;
    }

    /**
     * True only when the text has exactly three space-separated parts and the third neither parses
     * as an int nor contains ':'. So "UTC" counts, while "+0530", "-0500" and "-05:00" do not.
     */
    public static boolean hasGeneralTimeZone(String timeZone) {
        String[] dateTimeZone = timeZone.split(" ");
        if (dateTimeZone.length == 3) {
            String zone = dateTimeZone[2];
            try {
                Integer.parseInt(zone);
            } catch (NumberFormatException e) {
                int colonSign = zone.indexOf(":");
                if (colonSign == -1) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Formats signed minutes as sign, two-digit hours and two-digit minutes: -330 gives 330/60=5
     * and 330%60=30, so "-0530"; 0 gives "+0000".
     */
    private static String signedMinuteZone2SignedTimeZone(int min) {
        String sign = "+";
        if (min < 0) {
            min = -min;
            sign = "-";
        }
        int h = min / 60;
        String hour = String.valueOf(h).length() == 1 ? ("0" + h) : String.valueOf(h);
        int m = min % 60;
        String minute = String.valueOf(m).length() == 1 ? ("0" + m) : String.valueOf(m);

        return sign + hour + minute;
    }

    /**
     * Returns the last '/'-separated segment when the split gives more than three parts, otherwise
     * null. "/a/b/c" splits into "", "a", "b", "c" and yields "c", while "a/b/c" yields null.
     */
    public String getEntityNameByEntityPath(String path) {
        if (CheckUtils.isNotEmpty(path) && path.split("/").length > 3) {
            return path.split("/")[path.split("/").length - 1];
        }
        return null;
    }

    public String getParticipantNameByParticipantPath(String path) {
        if (CheckUtils.isNotEmpty(path) && path.split("/").length > 3) {
            return path.split("/")[path.split("/").length - 1];
        }
        return null;
    }

    /**
     * Uses the same length check but returns the second-to-last segment, so "/a/b/c" yields "b".
     */
    public String getRelationshipNameByParticipantPath(String path) {
        if (CheckUtils.isNotEmpty(path) && path.split("/").length > 3) {
            return path.split("/")[path.split("/").length - 2];
        }
        return null;
    }

}
