package com.abangfadli.shotwatch;

/**
 * Stand-in for ShotWatch's ScreenshotData (com.abangfadli.shotwatch:shotwatch, not served by any
 * registry), written from the app's calls: the MediaStore row of one screenshot.
 */
public class ScreenshotData {
    private final long id;
    private final String fileName;
    private final String path;

    public ScreenshotData(long id, String fileName, String path) {
        this.id = id;
        this.fileName = fileName;
        this.path = path;
    }

    public long getId() {
        return id;
    }

    public String getFileName() {
        return fileName;
    }

    public String getPath() {
        return path;
    }
}
