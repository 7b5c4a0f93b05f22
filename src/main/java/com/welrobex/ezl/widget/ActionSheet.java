/*
 * Provides the app's dialogs on one Dialog base. BaseDialog builds its content in onCreate:
 * onCreateView first, then setupViews. It sizes the window in onStart and calls afterShow once
 * show returns. ChoiceDialog lays out rows for a bottom sheet, and ConfirmDialog carries two
 * buttons. Both subclasses keep texts and flags in fields, so setters called before the first show
 * are applied by setupViews. Setters called later write straight to the views, which exist by
 * then.
 */
package com.welrobex.ezl.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrobex.ezl.R;

/**
 * The app's dialogs: a bottom choice sheet (ChoiceDialog), a confirm dialog (ConfirmDialog), and
 * their common base (BaseDialog).
 */
public class ActionSheet {

    /**
     * The class is never instantiated; it only holds the nested dialog classes.
     */
    private ActionSheet() {
    }

    /**
     * A dialog whose content comes from onCreateView when it is first shown. setupViews runs
     * right after the content is set, afterShow after every show. The width is widthScale times
     * the screen width.
     */
    public static abstract class BaseDialog extends Dialog {
        /**
         * Used to inflate layouts, create views and read the screen width, so it must be a Context
         * that can inflate views.
         */
        protected Context context;
        protected View.OnClickListener leftListener;
        protected View.OnClickListener rightListener;
        /**
         * The default of 1 means full screen width, but both subclasses overwrite it in
         * setupViews.
         */
        private float widthScale = 1f;

        public BaseDialog(Context context) {
            // Every subclass shares this window style; its content layout comes only from
            // onCreateView.
            super(context, R.style.dialog_transparent_style);
            this.context = context;
        }

        /**
         * Called once, from onCreate, so the view fields a subclass fills here stay null until the
         * dialog is first shown.
         */
        public abstract View onCreateView();

        /**
         * Runs after setContentView, so the views exist. Because onCreate runs before onStart, a
         * widthScale set here is already in force when the window is sized.
         */
        public abstract void setupViews();

        /**
         * Runs on every show, after the superclass has shown the dialog, unlike setupViews, which
         * runs only on the first.
         */
        public abstract void afterShow();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The content must be set before setupViews, which reads the views that onCreateView
            // found.
            setContentView(onCreateView());
            setupViews();
        }

        @Override
        protected void onStart() {
            super.onStart();
            Window window = getWindow();
            if (window != null) {
                DisplayMetrics dm = context.getResources().getDisplayMetrics();
                // The cast truncates. For example, 1080 px × 0.8 gives 864 px, while the height
                // follows the content.
                window.setLayout((int) (dm.widthPixels * widthScale), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }

        @Override
        public void show() {
            super.show();
            afterShow();
        }

        /**
         * 0.7f gives a dialog 70% as wide as the screen.
         */
        public BaseDialog widthScale(float widthScale) {
            // Takes effect at the next onStart. A subclass's setupViews overwrites a value set
            // before the first show.
            this.widthScale = widthScale;
            return this;
        }
    }

    /**
     * A sheet at the bottom of the screen: an optional title, one row per item and a cancel row.
     * A tap on a row reports its position; the listener dismisses the dialog itself.
     */
    public static class ChoiceDialog extends BaseDialog {

        /**
         * The position indexes the items array; the header view has no position and no click
         * callback.
         */
        public interface OnItemClickListener {
            void onItemClick(int position);
        }

        /**
         * A null array becomes empty, so the dialog then shows only the header, the title and the
         * cancel row.
         */
        private final String[] items;
        private final View headerView;
        /**
         * These flags and the title persist across dismiss and show, because setupViews reapplies
         * them only at creation.
         */
        private CharSequence title;
        private boolean titleVisible = true;
        private boolean cancelVisible = true;
        private OnItemClickListener onItemClickListener;

        /**
         * Both stay null until onCreateView, which is why the setters check them.
         */
        private TextView titleView;
        private TextView cancelView;

        /**
         * headerView, when not null, is shown above the items.
         */
        public ChoiceDialog(Context context, String[] items, View headerView) {
            super(context);
            this.items = items == null ? new String[0] : items;
            this.headerView = headerView;
        }

        @Override
        public View onCreateView() {
            View view = View.inflate(context, R.layout.dialog_action_sheet, null);
            titleView = view.findViewById(R.id.action_sheet_title);
            cancelView = view.findViewById(R.id.action_sheet_cancel);
            LinearLayout itemsLayout = view.findViewById(R.id.action_sheet_items);

            // The header is added before the items, so it counts as a child and the first item row
            // gets a divider above it.
            if (headerView != null) {
                itemsLayout.addView(headerView);
            }
            for (int i = 0; i < items.length; i++) {
                // A final copy is needed because the lambda captures it; each row reports its own
                // index.
                final int position = i;
                TextView itemView = (TextView) View.inflate(context, R.layout.item_action_sheet, null);
                itemView.setText(items[i]);
                // The listener is read at click time, so it may be set after the dialog is built.
                // A tap does not dismiss the dialog.
                itemView.setOnClickListener(v -> {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                });
                // Dividers go only between children. For example, three items without a header
                // give item, divider, item, divider, item.
                if (itemsLayout.getChildCount() > 0) {
                    View divider = new View(context);
                    divider.setBackgroundResource(R.color.action_sheet_divider);
                    // The divider is 1 px high regardless of density.
                    itemsLayout.addView(divider, new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, 1));
                }
                itemsLayout.addView(itemView, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // Cancel only dismisses; the item listener is not called.
            cancelView.setOnClickListener(v -> dismiss());
            return view;
        }

        @Override
        public void setupViews() {
            // Forces full width, so a caller's widthScale has no effect on this sheet.
            widthScale(1f);
            Window window = getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
            }
            // With no title set, the layout's own text stays.
            if (title != null) {
                titleView.setText(title);
            }
            titleView.setVisibility(titleVisible ? View.VISIBLE : View.GONE);
            cancelView.setVisibility(cancelVisible ? View.VISIBLE : View.GONE);
        }

        @Override
        public void afterShow() {
        }

        /**
         * Overrides the Dialog method without calling it, so the text goes only into the sheet's
         * title row.
         */
        @Override
        public void setTitle(CharSequence title) {
            this.title = title;
            if (titleView != null) {
                titleView.setText(title);
            }
        }

        public void setTitleVisible(boolean visible) {
            titleVisible = visible;
            if (titleView != null) {
                titleView.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }

        /**
         * Shows or hides the cancel row; back and outside taps are set separately.
         */
        public void setCancelVisible(boolean visible) {
            // The stored flag is applied in setupViews if the sheet has not been created yet.
            cancelVisible = visible;
            if (cancelView != null) {
                cancelView.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }

        /**
         * Whether a tap outside the sheet closes it.
         */
        public void setOutsideCancelable(boolean cancelable) {
            setCanceledOnTouchOutside(cancelable);
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.onItemClickListener = listener;
        }
    }

    /**
     * A centred dialog with a title, a message and cancel / confirm buttons. A button without a
     * listener just closes the dialog.
     */
    public static class ConfirmDialog extends BaseDialog {
        /**
         * Null fields mean the layout's own texts are kept; see setupViews.
         */
        private CharSequence title;
        private CharSequence content;
        private CharSequence confirmText;
        private CharSequence cancelText;
        private View.OnClickListener onConfirm;
        private View.OnClickListener onCancel;

        private TextView titleView;
        private TextView contentView;
        private TextView confirmView;
        private TextView cancelView;

        public ConfirmDialog(Context context) {
            super(context);
        }

        @Override
        public View onCreateView() {
            View view = View.inflate(context, R.layout.dialog_confirm, null);
            titleView = view.findViewById(R.id.confirm_title);
            contentView = view.findViewById(R.id.confirm_content);
            confirmView = view.findViewById(R.id.confirm_ok);
            cancelView = view.findViewById(R.id.confirm_cancel);
            // With a listener set, tapping does not dismiss, so the listener must close the dialog
            // itself if needed.
            confirmView.setOnClickListener(v -> {
                if (onConfirm != null) {
                    onConfirm.onClick(v);
                } else {
                    dismiss();
                }
            });
            // Same rule as confirm: a listener replaces the default dismiss.
            cancelView.setOnClickListener(v -> {
                if (onCancel != null) {
                    onCancel.onClick(v);
                } else {
                    dismiss();
                }
            });
            return view;
        }

        @Override
        public void setupViews() {
            // 80% of the screen width, for example 864 px on a 1080 px screen.
            widthScale(0.8f);
            // Only values set before creation are applied here; the setters handle later changes.
            if (title != null) {
                titleView.setText(title);
            }
            if (content != null) {
                contentView.setText(content);
            }
            if (confirmText != null) {
                confirmView.setText(confirmText);
            }
            if (cancelText != null) {
                cancelView.setText(cancelText);
            }
        }

        @Override
        public void afterShow() {
        }

        /**
         * Like ChoiceDialog, the title goes to the layout's title view, not the window title.
         */
        @Override
        public void setTitle(CharSequence title) {
            this.title = title;
            if (titleView != null) {
                titleView.setText(title);
            }
        }

        /**
         * Before creation a null is skipped in setupViews and the layout text stays. After
         * creation a null clears the view.
         */
        public void setContent(String content) {
            this.content = content;
            if (contentView != null) {
                contentView.setText(content);
            }
        }

        public void setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            if (confirmView != null) {
                confirmView.setText(confirmText);
            }
        }

        public void setCancelText(String cancelText) {
            this.cancelText = cancelText;
            if (cancelView != null) {
                cancelView.setText(cancelText);
            }
        }

        /**
         * Read at click time, so the listener may be set before or after the dialog is shown.
         */
        public void setOnConfirm(View.OnClickListener listener) {
            this.onConfirm = listener;
        }

        public void setOnCancel(View.OnClickListener listener) {
            this.onCancel = listener;
        }
    }
}
