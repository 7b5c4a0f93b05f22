/*
 * Models one evidence record as read by Gson: scalar fields for title, hashes, user, date,
 * location, size and flags, plus a list of EFile entries for its files. Each SerializedName pins
 * the JSON key, so the Java fields can be renamed without changing what is parsed. The accessors
 * only get and set; nothing is checked or derived here. It is Serializable so a record can be
 * passed whole, which also needs EFile to be Serializable.
 */
package com.welrobex.ezl.model.works;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class EvidenceDetail implements Serializable {

    /**
     * The int fields keep 0 when their key is missing from the JSON, so a 0 can't be told apart
     * from an absent value.
     */
    @SerializedName("is_pay")
    private int is_pay;
    @SerializedName("title")
    private String title;
    @SerializedName("chain_hash")
    private String chain_hash;
    @SerializedName("duration")
    private int duration;
    @SerializedName("hash_sn")
    private String hash_sn;
    @SerializedName("user")
    private String user;
    /**
     * Gson reads this as a Java int, so a size above 2147483647 in the JSON can't be read into it
     * and parsing the record throws.
     */
    @SerializedName("filesize")
    private int filesize;
    @SerializedName("date")
    private String date;
    @SerializedName("location")
    private String location;
    @SerializedName("has_upload")
    private int has_upload;
    @SerializedName("type")
    private int type;
    @SerializedName("count")
    private int count;
    /**
     * Null, not empty, when the JSON has no files key; code iterating getFiles must check for null
     * first.
     */
    @SerializedName("files")
    private List<EFile> files;

    public String getChain_hash() {
        return chain_hash;
    }

    public int getCount() {
        return count;
    }

    public String getDate() {
        return date;
    }

    public int getDuration() {
        return duration;
    }

    public List<EFile> getFiles() {
        return files;
    }

    public int getFilesize() {
        return filesize;
    }

    public int getHas_upload() {
        return has_upload;
    }

    public String getHash_sn() {
        return hash_sn;
    }

    public int getIs_pay() {
        return is_pay;
    }

    public String getLocation() {
        return location;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUser() {
        return user;
    }

    public void setChain_hash(String chain_hash) {
        this.chain_hash = chain_hash;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setFiles(List<EFile> files) {
        this.files = files;
    }

    public void setFilesize(int filesize) {
        this.filesize = filesize;
    }

    public void setHas_upload(int has_upload) {
        this.has_upload = has_upload;
    }

    public void setHash_sn(String hash_sn) {
        this.hash_sn = hash_sn;
    }

    public void setIs_pay(int is_pay) {
        this.is_pay = is_pay;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUser(String user) {
        this.user = user;
    }
}
