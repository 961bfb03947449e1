package com.tibco.bw.sharedresource.as400.tools;

import java.util.StringTokenizer;
import java.util.Vector;

public class AS400Help {
    /**
     * Retrieve the libraries contained within in the library list.
     *
     * @param p_LibList The libary list to parse.
     * @return An array of library list names.
     */
    public static String[] retrieveLIBL(String p_LibList) {
        Vector<String> l_Libs = new Vector<String>();
        if (p_LibList != null) {
            // Spaces, commas and semicolons all separate names, and runs of them give no empty
            // entries: "A, B;;C" gives {"A", "B", "C"}. A null list gives an empty array.
            StringTokenizer l_Tokenizer = new StringTokenizer(p_LibList, " ,;");
            while (l_Tokenizer.hasMoreTokens()) {
                String l_Library = l_Tokenizer.nextToken().trim();
                if (!l_Library.equals("")) {
                    l_Libs.addElement(l_Library);
                }
            }
        }
        String[] l_LibList = new String[l_Libs.size()];
        for (int i = 0; i < l_Libs.size(); i++) {
            l_LibList[i] = l_Libs.elementAt(i);
        }
        return l_LibList;
    }
}
