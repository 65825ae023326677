/*
 * Holds a named list of section strings under an id.
 */
package org.renvanor.uberpilot.jetinfo.infoTypes;

import java.util.ArrayList;

public class Contents extends InfoType {
    private String name;

    private ArrayList<String> sections;

    private static int contents;

    public Contents(String id, String name, ArrayList<String> sections) {
        // The static counter is shared by all Contents, so each new one gets the next uid: 0, 1, 2
        // in creation order.
        super(id, contents++);
        this.name = name;
        this.sections = sections;
    }

    public String getName() {
        return name;
    }

    public ArrayList<String> getSections() {
        return sections;
    }
}
