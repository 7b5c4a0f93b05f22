/*
 * Holds a search keyword and a list of FilterOption entries, each a public name and id. optionId
 * is an Integer, so it can be null, unlike an int that would default to 0.
 */
package com.welrobex.ezl.model.works;

import java.util.List;

public class WorksFilter {

    private String keyword;
    private List<FilterOption> options;

    public void setOptions(List<FilterOption> options) {
        this.options = options;
    }

    public List<FilterOption> getOptions() {
        return options;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public static class FilterOption {

        public String optionName;
        public Integer optionId;
    }
}
