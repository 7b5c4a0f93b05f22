/*
 * Shows ScoreRecord entries through data binding, one row per record with its description, its
 * score turned into text, and the time it was added.
 */
package com.welrobex.ezl.adapter;

import android.view.ViewGroup;

import com.welrobex.ezl.R;
import com.welrobex.ezl.base.adapter.BaseListAdapter;
import com.welrobex.ezl.base.adapter.BindingViewHolder;
import com.welrobex.ezl.binding.ScoreItemBinding;
import com.welrobex.ezl.model.ScoreRecord;

public class ScoreAdapter extends BaseListAdapter<ScoreRecord> {

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ScoreViewHolder(parent, R.layout.adapter_score);
    }

    private class ScoreViewHolder extends BindingViewHolder<ScoreRecord, ScoreItemBinding> {

        ScoreViewHolder(ViewGroup parent, int layoutResID) {
            super(parent, layoutResID);
        }

        @Override
        public void bind(ScoreRecord item, int position) {
            binding.title.setText(item.getScoreDesc());
            // The score is converted with String.valueOf, because setText with a plain int would
            // be taken as a resource id.
            binding.scoreDx.setText(String.valueOf(item.getScore()));
            binding.datetime.setText(item.getAddTime());
        }
    }

}
