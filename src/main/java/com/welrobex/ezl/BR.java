/*
 * Gives each bindable name a fixed integer id, which bindings use to say which property or
 * variable changed; 0 stands for every property at once. The mapper's convertBrIdToString turns an
 * id back into its name by reading these public fields, so ids must stay unique for that lookup to
 * give one name.
 */
package com.welrobex.ezl;

/**
 * Ids of the bindable properties and layout variables, one per name, as the beans and binding
 * classes use them.
 */
public class BR {
    public static final int _all = 0;
    public static final int tag = 1;
    public static final int title = 2;
    public static final int link = 3;
    public static final int city = 4;
    public static final int summary = 5;
    public static final int publishDate = 6;
    public static final int adUrl = 7;
    public static final int industry = 8;
    public static final int category = 9;
    public static final int categoryName = 10;
    public static final int header = 11;
    public static final int area = 12;
    public static final int province = 13;
    public static final int worksId = 14;
    public static final int count = 15;
    public static final int contact = 16;
    public static final int publisher = 17;
    public static final int keyword = 18;
    public static final int email = 19;
    public static final int record = 20;
    public static final int adName = 21;
    public static final int ads = 22;
    public static final int sideItems = 23;
    public static final int mobile = 24;
    public static final int worksTitle = 25;
    public static final int worksModel = 26;
    public static final int company = 27;
    public static final int cover = 28;
    public static final int authorId = 29;
    public static final int adType = 30;
    public static final int language = 31;
    public static final int license = 32;
    public static final int authorFace = 33;
    public static final int worksContent = 34;
    public static final int author = 35;
    public static final int authorName = 36;
    public static final int company_name = 37;
    public static final int bannerItems = 38;
    public static final int rank = 39;
    public static final int categoryId = 40;
    /**
     * Ids jump from 40 to 42. No field holds 41, so convertBrIdToString(41) finds no match and
     * returns null.
     */
    public static final int source = 42;
    public static final int subtitle = 43;
}
