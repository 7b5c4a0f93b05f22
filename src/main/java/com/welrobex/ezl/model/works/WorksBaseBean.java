/*
 * Holds the base data of a works item, its author, title, publish date, content and category, as a
 * data-binding observable that can also be serialized. Each setter stores its value and then
 * notifies the BR id of the matching Bindable getter, so bound views update after every set, even
 * when the same value is set again. toString lists all fields for logging.
 */
package com.welrobex.ezl.model.works;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.welrobex.ezl.BR;

import java.io.Serializable;
import java.util.Date;

/**
 * BaseObservable is not itself Serializable, so its listener registry is not written out; after
 * deserialization the object starts with no registered callbacks and views must bind to it again.
 */
public class WorksBaseBean extends BaseObservable implements Serializable {

    private int authorId; // 作者ID
    private String authorName; // 作者姓名
    private String authorFace; // 作者头像

    private int worksId; // 作品ID
    private String worksTitle; // 作品标题

    /**
     * An unset date stays null, and toString then prints null for it.
     */
    private Date publishDate;

    /**
     * 作品内容
     */
    private String worksContent;
    private int categoryId; // 作品类型ID
    private String categoryName; // 作品类型名称

    @Bindable
    public String getAuthorFace() {
        return authorFace;
    }

    @Bindable
    public int getAuthorId() {
        return authorId;
    }

    @Bindable
    public String getAuthorName() {
        return authorName;
    }

    @Bindable
    public int getCategoryId() {
        return categoryId;
    }

    @Bindable
    public String getCategoryName() {
        return categoryName;
    }

    @Bindable
    public Date getPublishDate() {
        return publishDate;
    }

    @Bindable
    public String getWorksContent() {
        return worksContent;
    }

    @Bindable
    public int getWorksId() {
        return worksId;
    }

    @Bindable
    public String getWorksTitle() {
        return worksTitle;
    }

    public void setAuthorFace(String authorFace) {
        this.authorFace = authorFace;
        notifyPropertyChanged(BR.authorFace);
    }

    public void setAuthorId(int authorId) {
        this.authorId = authorId;
        notifyPropertyChanged(BR.authorId);
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
        notifyPropertyChanged(BR.authorName);
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
        notifyPropertyChanged(BR.categoryId);
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
        notifyPropertyChanged(BR.categoryName);
    }

    /**
     * The Date reference is stored as given, so a caller changing that Date object later changes
     * this bean's value without any notification.
     */
    public void setPublishDate(Date publishDate) {
        this.publishDate = publishDate;
        notifyPropertyChanged(BR.publishDate);
    }

    public void setWorksContent(String worksContent) {
        this.worksContent = worksContent;
        notifyPropertyChanged(BR.worksContent);
    }

    public void setWorksId(int worksId) {
        this.worksId = worksId;
        notifyPropertyChanged(BR.worksId);
    }

    public void setWorksTitle(String worksTitle) {
        this.worksTitle = worksTitle;
        notifyPropertyChanged(BR.worksTitle);
    }

    @Override
    public String toString() {
        // Quoting is mixed: authorId prints bare while worksId and categoryId are quoted like
        // strings, e.g. authorId=7, worksId='12', categoryId='3'; a null string prints as 'null'
        // inside quotes.
        return "WorksBaseBean{" +
                "authorId=" + authorId +
                ", authorName='" + authorName + '\'' +
                ", authorFace='" + authorFace + '\'' +
                ", worksId='" + worksId + '\'' +
                ", worksTitle='" + worksTitle + '\'' +
                ", publishDate=" + publishDate +
                ", worksContent='" + worksContent + '\'' +
                ", categoryId='" + categoryId + '\'' +
                ", categoryName='" + categoryName + '\'' +
                '}';
    }
}
