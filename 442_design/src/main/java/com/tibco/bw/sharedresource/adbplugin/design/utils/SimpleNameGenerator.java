package com.tibco.bw.sharedresource.adbplugin.design.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This is a simple tool for "better" generation of names.
 * <p/>
 * <p>
 * The basic workings is, given a list of existing objects with names, get an available name.
 * </p>
 * <p/>
 * NOTE: The generated names might change when existing names change.
 */
public class SimpleNameGenerator implements INameGenerator {
    /**
     * This is the adapter that helps to do the basic unpacking shit and
     * provide the actual data we need.
     */
    private NameGenAdapter nameGenAdapter;

    /**
     * This is for the easy of name->object mapping.
     */
    private Map<String, Object> nameVsObjectsMap = null;

    /**
     * Name generation counter.
     */
    private int counter = 0;

    /**
     * The only constructor to this class.
     * @param nameGenAdapter the adapter which derives the data needed.
     */
    public SimpleNameGenerator(NameGenAdapter nameGenAdapter) {
        this.nameGenAdapter = nameGenAdapter;
        // The existing-name map is built only once, here. Objects the adapter gains later are
        // never seen by this generator.
        initialize();
    }

    /**
     * Initialize this name generator.
     * This is a must before any operation to this class.
     */
    private void initialize() {
        nameVsObjectsMap = buildVerificationMap();
    }

    @Override
    public String generateNewName() {
        String str = nameGenAdapter.getNamePrefix();

        String newName = null;

        do {
            // counter persists across calls. The first call tries the bare prefix and later calls
            // append a number. With prefix P and an existing P1, successive calls return P, P2,
            // P3.
            if (counter == 0) {
                newName = str;
                counter++;
            } else {
                newName = str + (counter++);
            }

            if (!nameVsObjectsMap.containsKey(newName)) {
                // put it into here, else always returns a same name.
                nameVsObjectsMap.put(newName, "");                // can be anything in here.
                return newName;
            }
        }
        // max try count.
        while (counter < Integer.MAX_VALUE);

        // This is reached only when counter hits Integer.MAX_VALUE with every candidate taken. The
        // name returned then already exists.
        return newName;
    }

    private Map<String, Object> buildVerificationMap() {
        List<?> list = nameGenAdapter.getExistingObjects();

        Map<String, Object> nameVsObjectsMap = new HashMap<String, Object>();

        for (Iterator<?> iter = list.iterator(); iter.hasNext();) {
            Object obj = iter.next();
            String currentName = nameGenAdapter.getName(obj);
            // Objects with a null name are skipped. For duplicate names the last object is kept,
            // which does not matter because only the keys are checked.
            if (currentName != null) {
                nameVsObjectsMap.put(currentName, obj);
            }
        }

        return nameVsObjectsMap;
    }

    public static void main(String[] args) {
        final List<String> list = new ArrayList<String>();

        list.add("DefaultName2");
        list.add("DefaultName3");
        list.add("DefaultName4");

        SimpleNameGenerator nameGenerator = new SimpleNameGenerator(new NameGenAdapter() {

            @Override
            public List<String> getExistingObjects() {
                return list;
            }

            @Override
            public String getName(Object object) {
                if (object instanceof String) {
                    return (String) object;
                }

                return null;
            }
        });

        for (int i = 0; i < 10; i++) {
            System.out.println("New Generated name is : [" + nameGenerator.generateNewName() + "]");
        }
    }
}
