/*
 * Builds a three-level picker tree: each Province holds a name and a list of cities, and each City
 * holds a name and a list of area strings. Province implements the picker's data interface so it
 * can be shown directly as a picker column.
 */
package com.welrobex.ezl.model.usercenter;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

public class Province implements IPickerViewData {
    private String name;

    /**
     * Nested as static so a City can be created without an enclosing Province.
     */
    public static class City {
        private String name;

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public List<String> getAreas() {
            return areas;
        }

        private List<String> areas;

        public void setAreas(List<String> areas) {
            this.areas = areas;
        }
    }

    /**
     * Stays null until setCities runs or a deserializer fills it, so getCities can return null.
     */
    private List<City> cities;

    public void setName(String name) {
        this.name = name;
    }

    public List<City> getCities() {
        return cities;
    }

    public String getName() {
        return name;
    }

    public void setCities(List<City> cities) {
        this.cities = cities;
    }

    // Text shown by the picker
    @Override
    public String getPickerViewText() {
        return name;
    }
}
