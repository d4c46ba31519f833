/*
 * Adapter for AMap input-tip suggestions: each row, inflated from address_item, shows the tip's
 * name above its address.
 */
package com.talnevo.bus.ui.transfer.adapter;

import android.content.Context;

import com.amap.api.services.help.Tip;
import com.cr.framework.widget.recyclerview.CommonAdapter;
import com.cr.framework.widget.recyclerview.base.ViewHolder;
import com.talnevo.bus.R;

public class AddressAdapter extends CommonAdapter<Tip> {

    public AddressAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.address_item;
    }

    @Override
    protected void convert(ViewHolder holder, Tip tip, int position) {
        // Both texts come straight from the Tip, with no fallback when a field is missing.
        holder.setText(R.id.address_name, tip.getName());
        holder.setText(R.id.address_detail, tip.getAddress());
    }
}
