/*
 * Binds verification invitations into message rows, each showing the sender, the evidence serial
 * number, the time and a checked/unchecked marker. A debounced tap marks the row as checked on
 * screen and opens the evidence detail screen in check mode for that serial number.
 */
package com.welrobex.ezl.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.welrobex.ezl.R;
import com.welrobex.ezl.base.adapter.BaseListAdapter;
import com.welrobex.ezl.base.adapter.BindingViewHolder;
import com.welrobex.ezl.binding.AdapterMessageBinding;
import com.welrobex.ezl.model.MessageInfo;
import com.welrobex.ezl.ui.works.evid.EvidenceDetailActivity;
import com.welrobex.ezl.utils.DebouncedClickListener;

public class MessageAdapter extends BaseListAdapter<MessageInfo> {
    private Context context;

    public MessageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageViewHolder(parent, R.layout.adapter_message);
    }

    private class MessageViewHolder extends BindingViewHolder<MessageInfo, AdapterMessageBinding> {

        MessageViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        public void bind(final MessageInfo info, int position) {
            binding.txtContent.setText(info.getFrom() + "邀请您进行证据验证");
            binding.txtHashSn.setText("证据编号：" + info.getHashSn());
            binding.txtDatetime.setText(info.getAddTime());

            // Any positive isRead value counts as read; zero or negative shows the check button
            // instead of the checked label.
            if (info.getIsRead() > 0) {
                binding.btnCheck.setVisibility(View.GONE);
                binding.tvHasCheck.setVisibility(View.VISIBLE);
            } else {
                binding.btnCheck.setVisibility(View.VISIBLE);
                binding.tvHasCheck.setVisibility(View.GONE);
            }

            itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    // Only the views are switched to the checked state; info itself is not
                    // changed. A rebind from the same unchanged data will therefore show the
                    // button again.
                    binding.btnCheck.setVisibility(View.GONE);
                    binding.tvHasCheck.setVisibility(View.VISIBLE);
                    // The detail screen receives the serial number, a "check" flag passed as the
                    // string "true" and the message id under "checkid".
                    Intent intent = new Intent();
                    intent.setClass(context, EvidenceDetailActivity.class);
                    intent.putExtra("hash_sn", info.getHashSn());
                    intent.putExtra("check", "true");
                    intent.putExtra("checkid", info.getId());
                    context.startActivity(intent);
                }
            });
        }
    }
}
