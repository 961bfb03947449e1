package com.tibco.plugin.salesforce.util;

/**
 * <lh4><font color='red'><u>Description:</u></font></lh4>
 * <p>
 * This is the class for generic pair
 */
public class Pair<F, S> extends com.tibco.util.Pair {
    /**
     * Separator used by toKey. For example, Pair(3, "abc") gives the key "3^abc".
     */
    public static final String SPLIT="^";
    /**
     * construction method
     * 
     * @param first
     *            first object of Pair
     * @param second
     *            second object of Pair
     */
    public Pair (F first, S second) {
        super(first, second);
    }

    /**
     * @return first object of Pair
     */
    public F getFirst() {
        return (F) m_first;
    }

    /**
     * @return second object of Pair
     */
    public S getSecond() {
        return (S) m_second;
    }
    /**
     * Calls toString on both members, so a null member throws NullPointerException.
     */
    public String toKey(){
        return new StringBuilder(m_first.toString()).append(SPLIT).append(m_second.toString()).toString();
    }
}
