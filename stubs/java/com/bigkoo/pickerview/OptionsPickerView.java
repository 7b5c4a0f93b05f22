// Replacement for Android-PickerView (not served here): one to three linked or independent option wheels; submit reports the chosen indexes.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.model.IPickerViewData;
import com.bigkoo.pickerview.view.BasePickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Backs the picker with three platform NumberPicker wheels. The builder's divider colour, centre
 * and outer text colours, sub, title and content text sizes and dialog flag are stored but never
 * read here, whereas the library styles its wheels, buttons and title with them and can show the
 * picker as a dialog.
 */
public class OptionsPickerView<T> extends BasePickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String submitText, cancelText, titleText;
        private int submitColor, cancelColor, titleColor, titleBgColor, bgColor;
        private int dividerColor, textColorCenter, textColorOut;
        private int subCalSize, titleSize, contentTextSize;
        private int option1, option2, option3;
        private boolean cyclic1, cyclic2, cyclic3;
        private boolean linkage = true;
        private boolean outSideCancelable = true;
        private boolean isDialog;
        private String label1, label2, label3;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setSubmitText(String text) { submitText = text; return this; }

        public Builder setCancelText(String text) { cancelText = text; return this; }

        public Builder setTitleText(String text) { titleText = text; return this; }

        public Builder setSubmitColor(int color) { submitColor = color; return this; }

        public Builder setCancelColor(int color) { cancelColor = color; return this; }

        public Builder setTitleColor(int color) { titleColor = color; return this; }

        public Builder setTitleBgColor(int color) { titleBgColor = color; return this; }

        public Builder setBgColor(int color) { bgColor = color; return this; }

        public Builder setDividerColor(int color) { dividerColor = color; return this; }

        public Builder setTextColorCenter(int color) { textColorCenter = color; return this; }

        public Builder setTextColorOut(int color) { textColorOut = color; return this; }

        public Builder setSubCalSize(int size) { subCalSize = size; return this; }

        public Builder setTitleSize(int size) { titleSize = size; return this; }

        public Builder setContentTextSize(int size) { contentTextSize = size; return this; }

        public Builder setLabels(String l1, String l2, String l3) { label1 = l1; label2 = l2; label3 = l3; return this; }

        public Builder setCyclic(boolean c1, boolean c2, boolean c3) { cyclic1 = c1; cyclic2 = c2; cyclic3 = c3; return this; }

        public Builder setLinkage(boolean linkage) { this.linkage = linkage; return this; }

        public Builder setOutSideCancelable(boolean cancelable) { outSideCancelable = cancelable; return this; }

        public Builder isDialog(boolean isDialog) { this.isDialog = isDialog; return this; }

        public Builder setSelectOptions(int option1) { this.option1 = option1; return this; }

        public Builder setSelectOptions(int option1, int option2) { this.option1 = option1; this.option2 = option2; return this; }

        public Builder setSelectOptions(int option1, int option2, int option3) {
            this.option1 = option1; this.option2 = option2; this.option3 = option3; return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    private final Builder b;
    private final NumberPicker wheel1, wheel2, wheel3;
    private List<T> items1;
    private List<List<T>> items2;
    private List<List<List<T>>> items3;
    private boolean linked;

    public OptionsPickerView(Builder builder) {
        super(builder.context);
        this.b = builder;
        outSideCancelable = builder.outSideCancelable;
        applyTexts(builder.submitText, builder.cancelText, builder.titleText, builder.submitColor, builder.cancelColor, builder.titleColor);
        if (builder.titleBgColor != 0) ((View) tvTitle.getParent()).setBackgroundColor(builder.titleBgColor);
        if (builder.bgColor != 0) wheelsView.setBackgroundColor(builder.bgColor);
        wheel1 = addWheel();
        wheel2 = addWheel();
        wheel3 = addWheel();
        NumberPicker.OnValueChangeListener relink = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (linked) refreshLinked(picker == wheel1 ? newVal : wheel1.getValue(), picker == wheel1 ? 0 : wheel2.getValue(), 0);
            }
        };
        wheel1.setOnValueChangedListener(relink);
        wheel2.setOnValueChangedListener(relink);
        setPicker(null, null, null);
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        linked = b.linkage;
        fill(wheel1, texts(items1, 1), b.option1, b.cyclic1);
        refreshLinked(b.option1, b.option2, b.option3);
    }

    @SuppressWarnings("unchecked")
    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        items1 = options1Items;
        items2 = options2Items == null ? null : (List<List<T>>) (List) java.util.Collections.singletonList(options2Items);
        items3 = options3Items == null ? null : (List<List<List<T>>>) (List) java.util.Collections.singletonList(java.util.Collections.singletonList(options3Items));
        linked = false;
        fill(wheel1, texts(items1, 1), b.option1, b.cyclic1);
        fill(wheel2, texts(options2Items, 2), b.option2, b.cyclic2);
        fill(wheel3, texts(options3Items, 3), b.option3, b.cyclic3);
        wheel2.setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        wheel3.setVisibility(options3Items == null ? View.GONE : View.VISIBLE);
    }

    private void refreshLinked(int o1, int o2, int o3) {
        List<T> col2 = items2 != null && o1 >= 0 && o1 < items2.size() ? items2.get(o1) : null;
        fill(wheel2, texts(col2, 2), o2, b.cyclic2);
        wheel2.setVisibility(items2 == null ? View.GONE : View.VISIBLE);
        List<List<T>> l3 = items3 != null && o1 >= 0 && o1 < items3.size() ? items3.get(o1) : null;
        int v2 = wheel2.getValue();
        List<T> col3 = l3 != null && v2 < l3.size() ? l3.get(v2) : null;
        fill(wheel3, texts(col3, 3), o3, b.cyclic3);
        wheel3.setVisibility(items3 == null ? View.GONE : View.VISIBLE);
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        if (linked) {
            fill(wheel1, texts(items1, 1), option1, b.cyclic1);
            refreshLinked(wheel1.getValue(), option2, option3);
        } else {
            wheel1.setValue(clamp(wheel1, option1));
            wheel2.setValue(clamp(wheel2, option2));
            wheel3.setValue(clamp(wheel3, option3));
        }
    }

    private static int clamp(NumberPicker w, int v) {
        return Math.max(w.getMinValue(), Math.min(v, w.getMaxValue()));
    }

    @Override
    public void returnData() {
        // Nothing is reported while the first column is unset or empty, where the library still
        // calls the listener with the current indexes.
        if (b.listener == null || items1 == null || items1.isEmpty()) return;
        b.listener.onOptionsSelect(wheel1.getValue(), wheel2.getValue(), wheel3.getValue(), btnSubmit);
    }

    private String label(int column) {
        String l = column == 1 ? b.label1 : column == 2 ? b.label2 : b.label3;
        return l == null ? "" : l;
    }

    /**
     * Each column's label is appended to the text of every item on that wheel, so item "5" with
     * label " km" shows as "5 km" on each row; the library draws the label once beside the wheel
     * instead of inside each item.
     */
    private List<String> texts(List<?> items, int column) {
        if (items == null) return null;
        List<String> out = new ArrayList<>(items.size());
        for (Object o : items) {
            String s = o instanceof IPickerViewData ? ((IPickerViewData) o).getPickerViewText() : String.valueOf(o);
            out.add(s + label(column));
        }
        return out;
    }
}
