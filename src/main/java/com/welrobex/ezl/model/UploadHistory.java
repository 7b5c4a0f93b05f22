/*
 * Records one uploaded or pending file as a LitePal row: a file serial, owner id, type codes,
 * local and remote paths, an upload flag and a creation time.
 */
package com.welrobex.ezl.model;

import java.util.Date;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class UploadHistory extends DataSupport {

    /**
     * Unique column, so saving a second row with a filesn already stored is rejected by the
     * database instead of adding a duplicate.
     */
    @Column(unique = true)
    private String filesn;
    private String userid;

    private int fileType;
    private String localPath;
    private String urlPath;
    /**
     * Stays false until setIsuploaded(true) is called, so a new row counts as not uploaded unless
     * the caller sets it.
     */
    private boolean isuploaded;
    private int contentType;
    private java.util.Date createdTime;

    /**
     * Exposes the id LitePal keeps for this row, set once the row is saved.
     */
    @Override
    public long getBaseObjId() {
        return super.getBaseObjId();
    }

    public int getContentType() {
        return contentType;
    }

    public Date getCreatedTime() {
        return createdTime;
    }

    public int getFileType() {
        return fileType;
    }

    public String getFilesn() {
        return filesn;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getUrlPath() {
        return urlPath;
    }

    public String getUserid() {
        return userid;
    }

    public boolean isuploaded() {
        return isuploaded;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setCreatedTime(Date createdTime) {
        this.createdTime = createdTime;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setFilesn(String filesn) {
        this.filesn = filesn;
    }

    public void setIsuploaded(boolean isuploaded) {
        this.isuploaded = isuploaded;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setUrlPath(String urlPath) {
        this.urlPath = urlPath;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
