/*
 * Lists words that FilterConfig.setVariable rejects as '@' names in filter input and answers
 * whether a name is one of them.
 */
package com.tibco.bw.palette.odata.design.query.views.uribuilder;

/**
 * Contains key words for URI
 */
public class ODataURIKeyWordCollection
{
    public static final String KEY_WORDS[] = new String[] { "gmt", "utc", "any", "all", "desc", "asc", "order", "count", "skip", "top", "return", "eq", "in", "not", "ne", "starts", "start", "with",
            "startswith", "false", "true", "end", "endswith", "contains", "has", "length", "string", "substringof", "contains", "has", "length", "greater", "than", "gt", "to", "ge", "less", "lt", "round",
            "floor", "ceiling", "datetimeoffset", "after", "date", "before", "year", "month", "number", "day", "hour", "minute", "second", "separated", "by", "case-insensitive", "case", "tolower",
            "does", "or", "and", "binary", "boolean", "byte", "decimal", "double", "duration", "guid", "int16", "int32", "int64", "long", "sbyte", "single", "stream", "string", "timeofday",
            "geography", "geographypoint", "geographylinestring", "geographypolygon", "geographymultipoint", "geographymultilinestring", "geographymultipolygon", "geographycollection", "geometry",
            "geometrypoint", "geometrylinestring", "geometrypolygon", "geometrymultipoint", "geometrymultilinestring", "geometrymultipolygon", "geometrycollection" };

    /**
     * Linear scan that ignores case: "EQ" and "eq" both return true, while "eq1" returns false.
     * Entries listed twice do not change the answer. A null argument throws on toLowerCase.
     */
    public static boolean isKeyWord(String res)
    {
        for (String str : KEY_WORDS)
        {
            if (str.equalsIgnoreCase(res.toLowerCase()))
                return true;
        }
        return false;
    }


}
