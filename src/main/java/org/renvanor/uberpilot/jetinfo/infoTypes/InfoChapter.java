/*
 * Holds a chapter's id, title and body text.
 */
package org.renvanor.uberpilot.jetinfo.infoTypes;

public class InfoChapter extends InfoType {
    private String title;
    private String contents;

    private static int chapters;

    public InfoChapter(String id, String title, String contents) {
        // Each chapter takes the next number from a counter shared by all chapters, and
        // getChapterUID returns it.
        super(id, chapters++);
        this.title = title;
        this.contents = contents;
    }

    @Override
    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContents() {
        return contents;
    }

    public int getChapterUID() {
        return uid;
    }
}
