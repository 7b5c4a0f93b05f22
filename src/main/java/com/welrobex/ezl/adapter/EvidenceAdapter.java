/*
 * Binds evidence records into list rows, each with a name, a type icon, a size or duration line, a
 * date and a payment/storage button. The host supplies a Context for loading drawables and may
 * register an EvidenceClickListener. Row taps are debounced and then forwarded to that listener
 * together with the bound position.
 */
package com.welrobex.ezl.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.welrobex.ezl.R;
import com.welrobex.ezl.base.adapter.BaseListAdapter;
import com.welrobex.ezl.base.adapter.BindingViewHolder;
import com.welrobex.ezl.binding.AdapterEvidenceBinding;
import com.welrobex.ezl.model.works.EvidenceDetail;
import com.welrobex.ezl.utils.DebouncedClickListener;

public class EvidenceAdapter extends BaseListAdapter<EvidenceDetail> {

    /**
     * Used only to load the type icons from resources.
     */
    private Context context;
    /**
     * Optional and settable at any time; a tap made while it is null is dropped.
     */
    private EvidenceClickListener listener;


    public EvidenceAdapter(Context context) {
        this.context = context;
    }

    public void setListener(EvidenceClickListener listener) {
        this.listener = listener;
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EvidenceViewHolder(parent, R.layout.adapter_evidence);
    }

    private class EvidenceViewHolder extends BindingViewHolder<EvidenceDetail, AdapterEvidenceBinding> {

        EvidenceViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        public void bind(final EvidenceDetail evidence, int pos) {

            // The duration is split into whole minutes and leftover seconds, so 125 becomes 2 and
            // 5 and reads "2分5秒". It is built for every row but used only by types 2 and 3.
            int duration = evidence.getDuration();
            int second = duration % 60;
            int min = duration / 60;
            String time = min + "分" + second + "秒";

            // When the title is null or empty, the hash serial number is shown as the row name
            // instead.
            String name = evidence.getTitle();
            if (TextUtils.isEmpty(name))
                name = evidence.getHash_sn();

            // Types 1 and 4 show a count, and types 2 and 3 show the duration. Any other type
            // leaves the description empty and does not touch the icon, so a recycled view keeps
            // its previous icon.
            String description = "";
            switch (evidence.getType()) {
                case 1://原始图片证据
                    description = evidence.getCount() + "张";
                    binding.icon.setBackground(context.getResources().getDrawable(R.mipmap.ic_photo));
                    break;

                case 2://原始视频
                    description = time;
                    binding.icon.setBackground(context.getResources().getDrawable(R.mipmap.ic_video));
                    break;

                case 3://原始音频证据
                    description = time;
                    binding.icon.setBackground(context.getResources().getDrawable(R.mipmap.ic_record));
                    break;

                case 4://原始文件证据
                    description = evidence.getCount() + "个";
                    binding.icon.setBackground(context.getResources().getDrawable(R.mipmap.ic_file));
                    break;

                default:
            }
            binding.title.setText(name);
            binding.description.setText(description);
            binding.date.setText(evidence.getDate());

            // The button is hidden only when the item is both paid and uploaded. Any unpaid item
            // shows "未支付".
            if (evidence.getIs_pay() == 1 && evidence.getHas_upload() == 1) {
                binding.payButton.setVisibility(View.GONE);
            } else {
                if (evidence.getIs_pay() == 1 && evidence.getHas_upload() == 0) {
                    binding.payButton.setText("未存证");
                } else if (evidence.getIs_pay() == 0) {
                    binding.payButton.setText("未支付");
                }
                binding.payButton.setVisibility(View.VISIBLE);
            }

            // The listener is looked up at click time, so one set after binding still receives
            // taps, together with the position the row was bound at.
            binding.root.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    if (listener != null)
                        listener.onItemClick(evidence, pos);
                }
            });

            binding.payButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                }
            });
        }
    }

    /**
     * Callback for taps on a whole evidence row.
     */
    public interface EvidenceClickListener {
        void onItemClick(EvidenceDetail evidence, int pos);
    }
}
