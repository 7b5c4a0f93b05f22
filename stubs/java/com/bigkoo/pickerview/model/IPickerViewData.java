// Replacement for Android-PickerView (not served here): an item that supplies its own picker text.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
