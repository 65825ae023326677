package org.renvanor.uberpilot.jetinfo.io;

import java.io.File;

/**
 * A default file bundled in the jar, with the place in the data folder it is copied to.
 */
public class InternalFile {
    private String name;
    private String fileName;
    private File file;

    /**
     * @param name     what the file holds, as named in log messages
     * @param fileName the file's name at the jar root
     * @param file     where it is copied to
     */
    public InternalFile(String name, String fileName, File file) {
        this.name = name;
        this.fileName = fileName;
        this.file = file;
    }

    public String getName() {
        return name;
    }

    public String getFileName() {
        return fileName;
    }

    public File getFile() {
        return file;
    }
}
