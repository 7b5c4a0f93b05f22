package com.welrobex.ezl.model.works;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

/**
 * 作品拓展数据
 */

public class WorksExtendBean extends BaseObservable {

    // 作品分类
    private String category;

    // 主题
    private String title;

    // 出版人
    private String publisher;

    // 语种
    private String language;

    // 字数
    private int count;

    // 摘要
    private String summary;

    // 标签
    private String tag;

    // 许可协议
    private String license;

    // 来源
    private String source;

    // 作者
    private String author;

    // 封面
    private String cover;

    @Bindable
    public String getTitle() {
        return title;
    }

    @Bindable
    public String getSource() {
        return source;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(com.welrobex.ezl.BR.title);
    }

    public void setSource(String source) {
        this.source = source;
        notifyPropertyChanged(42);
    }

    @Bindable
    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
        notifyPropertyChanged(35);
    }

    @Bindable
    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
        notifyPropertyChanged(9);
    }

    @Bindable
    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
        notifyPropertyChanged(17);
    }

    @Bindable
    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
        notifyPropertyChanged(5);
    }

    @Bindable
    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
        notifyPropertyChanged(31);
    }

    @Bindable
    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
        notifyPropertyChanged(28);
    }

    /**
     * An int, so an unset count reads 0 and can't be told apart from a real 0.
     */
    @Bindable
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
        notifyPropertyChanged(15);
    }

    public void setLicense(String license) {
        this.license = license;
        notifyPropertyChanged(com.welrobex.ezl.BR.license);
    }

    @Bindable
    public String getLicense() {
        return license;
    }

    @Bindable
    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
        notifyPropertyChanged(1);
    }
}
