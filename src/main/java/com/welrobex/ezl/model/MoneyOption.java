/*
 * Pairs an amount with its display text from keys money and show.
 */
package com.welrobex.ezl.model;

import com.google.gson.annotations.SerializedName;

public class MoneyOption {
	
	@SerializedName("money")
    private String money;
	
	@SerializedName("show")
	private String show;
	
    /**
     * Has no renamed key, so Gson uses the field name selected; when that key is absent the flag
     * starts false until setSelected changes it.
     */
    private boolean selected;
    
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getShow() {
        return show;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getMoney() {
        return money;
    }

    public void setShow(String show) {
        this.show = show;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
