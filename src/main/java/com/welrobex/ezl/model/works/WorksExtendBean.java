/*
 * Holds the extended descriptive data of a works item, eleven fields such as category, title,
 * publisher, language, an int count, summary, tag, license, source, author and cover, as a
 * data-binding observable. Each setter stores the value and then notifies the BR id of its
 * Bindable getter, naming BR by its full package instead of an import.
 */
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

    /**
     * Bindable generates BR.title, the same id WorksBanner.BannerItem uses, because BR constants
     * are per property name; a layout bound to title works with either class.
     */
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
        notifyPropertyChanged(com.welrobex.ezl.BR.source);
    }

    @Bindable
    public String getAuthor() {
        return author;
    }

    /**
     * author is a single string here, separate from WorksBaseBean's author id and name; nothing in
     * these classes links the two.
     */
    public void setAuthor(String author) {
        this.author = author;
        notifyPropertyChanged(com.welrobex.ezl.BR.author);
    }

    @Bindable
    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
        notifyPropertyChanged(com.welrobex.ezl.BR.category);
    }

    @Bindable
    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
        notifyPropertyChanged(com.welrobex.ezl.BR.publisher);
    }

    @Bindable
    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
        notifyPropertyChanged(com.welrobex.ezl.BR.summary);
    }

    @Bindable
    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
        notifyPropertyChanged(com.welrobex.ezl.BR.language);
    }

    @Bindable
    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
        notifyPropertyChanged(com.welrobex.ezl.BR.cover);
    }

    /**
     * count is the only int property; it reads 0 until set, so 0 can't be told apart from a value
     * never given.
     */
    @Bindable
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
        notifyPropertyChanged(com.welrobex.ezl.BR.count);
    }

    /**
     * Setters don't compare old and new values, so each call notifies even if the value is
     * unchanged.
     */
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
        notifyPropertyChanged(com.welrobex.ezl.BR.tag);
    }
}
