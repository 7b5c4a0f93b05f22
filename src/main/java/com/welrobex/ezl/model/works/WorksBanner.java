/*
 * Holds the lists shown in a banner area, main items, side items and ads, as data-binding
 * observables. Each setter stores its value and then calls notifyPropertyChanged with the BR id
 * generated from the matching Bindable getter, so bound views re-read that property. BannerItem
 * and AdItem are inner, not static, classes, so each instance needs an enclosing WorksBanner,
 * created as banner.new BannerItem().
 */
package com.welrobex.ezl.model.works;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.google.gson.annotations.SerializedName;
import com.welrobex.ezl.BR;

import java.util.List;

public class WorksBanner extends BaseObservable {

    public class BannerItem extends BaseObservable {

        private String title;
        private String subtitle;
        private String link;

        @Bindable
        public String getTitle() {
            return title;
        }

        @Bindable
        public String getSubtitle() {
            return subtitle;
        }

        @Bindable
        public String getLink() {
            return link;
        }

        public void setTitle(String title) {
            this.title = title;
            // BR ids are generated per property name for the whole module, so BR.title here is the
            // same constant WorksExtendBean uses; renaming getTitle changes the constant, and this
            // call must follow it.
            notifyPropertyChanged(BR.title);
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            notifyPropertyChanged(BR.subtitle);
        }

        public void setLink(String link) {
            this.link = link;
            notifyPropertyChanged(BR.link);
        }
    }

    public class AdItem extends BaseObservable {

        @SerializedName("ad_name")
        private String adName;
        @SerializedName("ad_url")
        private String adUrl;
        /**
         * Without SerializedName, Gson reads this from the key adType, unlike the snake_case keys
         * of the two fields above.
         */
        private String adType;

        @Bindable
        public String getAdName() {
            return adName;
        }

        @Bindable
        public String getAdUrl() {
            return adUrl;
        }

        @Bindable
        public String getAdType() {
            return adType;
        }

        public void setAdName(String adName) {
            this.adName = adName;
            notifyPropertyChanged(BR.adName);
        }

        public void setAdUrl(String adUrl) {
            this.adUrl = adUrl;
            notifyPropertyChanged(BR.adUrl);
        }

        public void setAdType(String adType) {
            this.adType = adType;
            notifyPropertyChanged(BR.adType);
        }
    }

    private List<BannerItem> bannerItems;
    private List<BannerItem> sideItems;
    private List<AdItem> ads;

    @Bindable
    public List<AdItem> getAds() {
        return ads;
    }

    @Bindable
    public List<BannerItem> getBannerItems() {
        return bannerItems;
    }

    @Bindable
    public List<BannerItem> getSideItems() {
        return sideItems;
    }

    public void setAds(List<AdItem> ads) {
        // Notification fires only when a new list is set; adding to or removing from the current
        // list in place does not notify bound views.
        this.ads = ads;
        notifyPropertyChanged(BR.ads);
    }

    public void setBannerItems(List<BannerItem> bannerItems) {
        this.bannerItems = bannerItems;
        notifyPropertyChanged(BR.bannerItems);
    }

    public void setSideItems(List<BannerItem> sideItems) {
        this.sideItems = sideItems;
        notifyPropertyChanged(BR.sideItems);
    }
}
