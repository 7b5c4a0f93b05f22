/*
 * Wraps a Gson-parsed response of evidence records: a count and the list of EvidenceDetail
 * entries. The count is read from its own key and is never compared with the list size here.
 */
package com.welrobex.ezl.model.works;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EvidenceList {

    @SerializedName("count")
    private int count;
    @SerializedName("list")
    private List<EvidenceDetail> list;

    public int getCount() {
        return count;
    }

    public List<EvidenceDetail> getList() {
        return list;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setList(List<EvidenceDetail> list) {
        this.list = list;
    }
}
