package com.welrobex.ezl.model;

/**
 * Plain file description, neither Gson-annotated nor stored by LitePal. fileSize is a long, so
 * values past Integer.MAX_VALUE fit. Its unit is not fixed here.
 */
public class FileRecord {
    private String fileName;
    private String filePath;
    private long   fileSize;
    private String mimeType;

    public long getFileSize() {
        return fileSize;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }
}
