package org.renvanor.uberpilot.jetinfo.infoTypes;

/**
 * The base of ranks, chapters and tables of contents: the id they are looked up by, read from each
 * JSON object's "id", and a uid counted per type.
 */
public class InfoType {
    protected String id;
    protected int uid;

    public InfoType(String id, int uid) {
        this.id = id;
        this.uid = uid;
    }

    public String getId() {
        return id;
    }
}
