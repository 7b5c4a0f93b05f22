/*
 * Carries one file entry of an evidence record as five strings with plain accessors;
 * EvidenceDetail holds a list of them. It is Serializable because serializing an EvidenceDetail
 * also writes that list, and that fails with NotSerializableException if an element can't be
 * serialized.
 */
package com.welrobex.ezl.model.works;

import java.io.Serializable;

public class EFile implements Serializable {

    private String evidenceArchiveOrderSeqNo;
    /**
     * No SerializedName here, so when Gson reads these through EvidenceDetail each JSON key must
     * equal the field name exactly, e.g. file_hash; renaming a field changes the key it reads.
     */
    private String file_hash;
    private String file_url;
    private String location_path;
    private String version;

    public String getEvidenceArchiveOrderSeqNo() {
        return evidenceArchiveOrderSeqNo;
    }

    public String getFile_hash() {
        return file_hash;
    }

    public String getFile_url() {
        return file_url;
    }

    public String getLocation_path() {
        return location_path;
    }

    public String getVersion() {
        return version;
    }

    public void setEvidenceArchiveOrderSeqNo(String evidenceArchiveOrderSeqNo) {
        this.evidenceArchiveOrderSeqNo = evidenceArchiveOrderSeqNo;
    }

    public void setFile_hash(String file_hash) {
        this.file_hash = file_hash;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public void setLocation_path(String location_path) {
        this.location_path = location_path;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
