/*
 * Groups a local file path with its remote URL, byte size and hash; it carries no key annotations,
 * and nothing here checks that the four values belong together.
 */
package com.welrobex.ezl.model;

public class FileRecord {
    private String localPath;
    private String fileUrl;
    /**
     * A long, so sizes beyond 2147483647 bytes, the int maximum, still fit.
     */
    private long   fileSize;
    private String fileHash;

    public long getFileSize() {
        return fileSize;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileHash() {
        return fileHash;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setFileHash(String fileHash) {
        this.fileHash = fileHash;
    }
}
