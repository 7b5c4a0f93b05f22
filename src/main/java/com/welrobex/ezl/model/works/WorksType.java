/*
 * Holds a named type with its banner items and a VerifyData block of identity and region fields.
 * Only the banner list is Bindable and notifies on set; setName and setVerifyData change values
 * without any notification, so bound views won't refresh for them.
 */
package com.welrobex.ezl.model.works;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.welrobex.ezl.BR;

import java.io.Serializable;
import java.util.List;

public class WorksType extends BaseObservable {

    public static class VerifyData implements Serializable {
        public int user_type;
        /**
         * situation starts at 1 while the other ints start at 0, so a new VerifyData already has a
         * situation value set.
         */
        public int situation = 1;

        public int card_type;
        public String people_name;
        public String card_no;

        public String country;
        public String province;
        public String city;
    }

    private String name;

    /**
     * WorksType itself is not Serializable, so only this nested VerifyData, not the whole type,
     * can be serialized.
     */
    private VerifyData verifyData;
    private List<WorksBanner.BannerItem> bannerItems;

    @Bindable
    public List<WorksBanner.BannerItem> getBannerItems() {
        return bannerItems;
    }

    public String getName() {
        return name;
    }

    public VerifyData getVerifyData() {
        return verifyData;
    }

    public void setBannerItems(List<WorksBanner.BannerItem> bannerItems) {
        this.bannerItems = bannerItems;
        notifyPropertyChanged(BR.bannerItems);
    }

    public void setVerifyData(VerifyData verifyData) {
        this.verifyData = verifyData;
    }

    public void setName(String name) {
        this.name = name;
    }
}
