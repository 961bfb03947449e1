/*
 * Holds a list of root parser schema nodes and finds which schema node recognises the next part of
 * an input line. Schemas are added by parent name through addSchema, which uses findNode to locate
 * the parent. The last-root name and last-matched node are set from outside through the setters,
 * and match uses them to search near the previous match before trying the other roots. Only
 * delimited and positional schema nodes take part in matching, and match returns -1 when none
 * accepts the line.
 */
package com.tibco.bw.palette.fileplugin.runtime.fileparser;

import com.tibco.bw.palette.fileplugin.fault.FAException;
import com.tibco.bw.palette.fileplugin.runtime.FilePluginLoggingHelper;
import com.tibco.bw.palette.fileplugin.runtime.FilePluginMessageBundle;
import com.tibco.bw.palette.fileplugin.runtime.utils.FAStrUtils;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.ArrayList;
import java.util.List;

public class FASchemaTree implements Cloneable {
    /**
     * Root schema nodes in insertion order; child nodes are attached to these nodes rather than
     * stored in this list.
     */
    protected List<SchemaNode> schemaList;
    /**
     * Name of the root under which the previous match happened; while it is null, match skips the
     * search near the last match and goes straight to the loop over roots.
     */
    protected String           lastRoot;
    /**
     * Node matched last; match reads it only when lastRoot is non-null, so it must be set whenever
     * lastRoot is.
     */
    protected SchemaNode       lastMatchedNode;
    private String             uid;

    public FASchemaTree() {
        this.schemaList = new ArrayList<SchemaNode>();
        this.lastRoot = null;
        this.lastMatchedNode = null;
    }

    @Override
    public Object clone() {
        FASchemaTree o = null;
        try {
            o = (FASchemaTree) super.clone();
            // Copies the list itself so the clone can swap in its own node copies without changing
            // this tree's list.
            o.schemaList = (List<SchemaNode>) ((ArrayList<SchemaNode>) this.schemaList).clone();
            for (int i = 0; i < o.schemaList.size(); ++i) {
                o.schemaList.set(i, (SchemaNode) o.schemaList.get(i).clone());
                // Each copied root is tied to the clone as its schema manager and set as its own
                // parent and root parent.
                o.schemaList.get(i).setSchemaManager(o);
                o.schemaList.get(i).setParent(o.schemaList.get(i));
                o.schemaList.get(i).setRootParent(o.schemaList.get(i));
            }
        } catch (CloneNotSupportedException e) {
            // The error is logged rather than thrown; the returned value is null only if
            // super.clone itself failed.
            if (FilePluginLoggingHelper.activityLogger.isErrorEnabled()) {
                final Object[] parameter = { e.getMessage() };
                FilePluginLoggingHelper.activityLogger.error(FilePluginMessageBundle.FILE_PARSER_ERROR_MSG, parameter);
            }
        }
        return o;
    }

    public String getUid() {
        return this.uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Tries schema nodes against line from startPos up to endPoint and returns the first result
     * other than -1 from a constmatch call, or -1. When isParseFA6 is false the ancestors of the
     * last match are tested themselves; when it is true the children of the last match and of each
     * ancestor are tested.
     */
    public int match(FALine line, int startPos, long endPoint, boolean isParseFA6) {
        int iret = -1;
        if (!isParseFA6) {
            if (this.getLastRoot() != null) {
                // Starts one level above the last match and climbs. The root is still tested
                // because breakout is set before the check, and the loop ends only after that
                // pass.
                SchemaNode sn = this.getLastMatchedNode().getParent();
                for (boolean breakout = false; !breakout; sn = sn.getParent()) {
                    if (sn.isRoot()) {
                        breakout = true;
                    }
                    if (sn != null) {
                        if (sn instanceof FAPubDliSchema) {
                            iret = ((FAPubDliSchema) sn).constmatch(line, startPos, endPoint);
                            if (-1 != iret) {
                                return iret;
                            }
                        } else if (sn instanceof FAPubPosSchema) {
                            iret = ((FAPubPosSchema) sn).constmatch(line, startPos, endPoint);
                            if (-1 != iret) {
                                return iret;
                            }
                        }
                    }
                }
            }
        } else if (this.getLastRoot() != null) {
            // The FA6 search looks first among the children of the last matched node.
            SchemaNode sn = this.getLastMatchedNode();
            iret = matchChilds(sn, line, startPos, endPoint);
            if (-1 != iret) {
                return iret;
            }
            // Resets the line's current position to startPos so that every further attempt starts
            // from the same place.
            line.setCurPocPos(startPos);
            while (true) {
                if (!sn.isRoot()) {
                    sn = sn.getParent();
                    line.setCurPocPos(startPos);
                    iret = matchChilds(sn, line, startPos, endPoint);
                    if (-1 != iret) {
                        return iret;
                    }
                    line.setCurPocPos(startPos);
                } else {
                    // At the root, after its children have failed, the root itself is tried once,
                    // and the climb ends whether or not it matched.
                    if (sn instanceof FAPubDliSchema) {
                        iret = ((FAPubDliSchema) sn).constmatch(line, startPos, endPoint);
                        if (-1 != iret) {
                            return iret;
                        }
                        break;
                    }
                    if (sn instanceof FAPubPosSchema) {
                        iret = ((FAPubPosSchema) sn).constmatch(line, startPos, endPoint);
                        if (-1 != iret) {
                            return iret;
                        }
                        break;
                    }
                    break;
                }
            }
        }
        // Fallback over the remaining roots. The root named by lastRoot is skipped by a
        // case-insensitive name comparison because it was already searched above.
        for (final SchemaNode sn : this.schemaList) {
            if (!isParseFA6) {
                if (!FAStrUtils.equals_nosensitive(sn.getSchemaName(), this.getLastRoot())) {
                    if (sn instanceof FAPubDliSchema) {
                        iret = ((FAPubDliSchema) sn).constmatch(line, startPos, endPoint);
                        if (-1 != iret) {
                            return iret;
                        }
                    } else if (sn instanceof FAPubPosSchema) {
                        iret = ((FAPubPosSchema) sn).constmatch(line, startPos, endPoint);
                        if (-1 != iret) {
                            return iret;
                        }
                    }
                }
            } else if (!FAStrUtils.equals_nosensitive(sn.getSchemaName(), this.getLastRoot())) {
                if (sn instanceof FAPubDliSchema) {
                    iret = ((FAPubDliSchema) sn).constmatch(line, startPos, endPoint);
                    if (-1 != iret) {
                        return iret;
                    }
                    // In FA6 mode, a root that fails is followed by a try of its direct children
                    // from the same start position.
                    line.setCurPocPos(startPos);
                    iret = matchChilds(sn, line, startPos, endPoint);
                    if (-1 != iret) {
                        return iret;
                    }
                } else if (sn instanceof FAPubPosSchema) {
                    iret = ((FAPubPosSchema) sn).constmatch(line, startPos, endPoint);
                    if (-1 != iret) {
                        return iret;
                    }
                    line.setCurPocPos(startPos);
                    iret = matchChilds(sn, line, startPos, endPoint);
                    if (-1 != iret) {
                        return iret;
                    }
                }
            }
        }
        return iret;
    }

    private void addRootSchema(SchemaNode node) {
        this.schemaList.add(node);
    }

    /**
     * A node becomes a root when the tree is empty or when parent equals the node's own name,
     * ignoring case. For example, addSchema("HDR", node named "HDR") adds another root. Otherwise
     * the node is attached under the node that findNode returns for parent.
     */
    public void addSchema(String parent, SchemaNode node) throws FAException {
        if (this.schemaList.size() > 0 && !parent.equalsIgnoreCase(node.getSchemaName())) {
            final SchemaNode parentNode = this.findNode(parent);
            // An unknown parent is logged and raised as FAException, and nothing is added.
            if (parentNode == null) {
                final Object[] parameter = { "No Schema found!" };
                FilePluginLoggingHelper.activityLogger.error(FilePluginMessageBundle.FILE_PARSER_ERROR_MSG, parameter);
                final LocalizedMessage lMsg = new LocalizedMessage(FilePluginMessageBundle.FILE_PARSER_ERROR_MSG, parameter);
                throw new FAException(lMsg, lMsg.getLocalizedMessageWithoutErrorCode());
            }
            parentNode.setChild(node);
        } else {
            this.addRootSchema(node);
        }
    }

    /**
     * Case-insensitive search in root order. A matching root wins; otherwise the first non-null
     * result of that root's getChild lookup is returned, and null if neither is found.
     */
    public SchemaNode findNode(String nodeName) {
        for (final SchemaNode sn : this.schemaList) {
            if (nodeName.equalsIgnoreCase(sn.getSchemaName())) {
                return sn;
            }
            final SchemaNode child = sn.getChild(nodeName);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        for (final SchemaNode sn : this.schemaList) {
            sb.append(sn.toString());
        }
        return sb.toString();
    }

    public String getLastRoot() {
        return this.lastRoot;
    }

    public void setLastRoot(String lastRoot) {
        this.lastRoot = lastRoot;
    }

    public SchemaNode getLastMatchedNode() {
        return this.lastMatchedNode;
    }

    public void setLastMatchedNode(SchemaNode lastMatchedNode) {
        this.lastMatchedNode = lastMatchedNode;
    }

    /**
     * Returns the live list, so changes made by callers alter this tree.
     */
    public List<SchemaNode> getSchemaList() {
        return this.schemaList;
    }

    public void setSchemaList(List<SchemaNode> schemaList) {
        this.schemaList = schemaList;
    }

    /**
     * Tries the direct children of sn in list order and skips any that are neither delimited nor
     * positional schemas. Returns the first result other than -1, or -1 if none matches or sn has
     * no children.
     */
    public int matchChilds(SchemaNode sn, FALine line, int startPos, long endPoint) {
        int iret = -1;
        for (final SchemaNode childNode : sn.getChildList()) {
            if (childNode instanceof FAPubDliSchema) {
                iret = ((FAPubDliSchema) childNode).constmatch(line, startPos, endPoint);
                if (-1 != iret) {
                    return iret;
                }
            } else {
                if (!(childNode instanceof FAPubPosSchema)) {
                    continue;
                }
                iret = ((FAPubPosSchema) childNode).constmatch(line, startPos, endPoint);
                if (-1 != iret) {
                    return iret;
                }
            }
        }
        return iret;
    }
}
