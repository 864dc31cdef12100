/*
 * Feeds the address list of an AddressManagerActivity to a list view, reading the activity's
 * addresses, selectedPosition, isPersonInfo, typeface and list view on every bind, so changes to
 * those fields appear at the next redraw. Rows are inflated once and then recycled through an
 * AddressViewHolder kept as the view tag. Each bind attaches fresh listeners that carry the row's
 * AddressInfo and position, so the select, edit, row-click and delete actions act on the item
 * shown at bind time.
 */
package com.evnodor.evnodor.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnodor.evnodor.R;
import com.evnodor.evnodor.bean.AddressInfo;
import com.zhy.autolayout.utils.AutoUtils;

class AddressAdapter extends BaseAdapter {
    /**
     * Owning screen. Its addresses list is read on every call, so the adapter keeps no list of its
     * own.
     */
    final AddressManagerActivity activity;

    AddressAdapter(AddressManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object getItem(int position) {
        return getAddress(position);
    }

    @Override
    public int getCount() {
        return activity.addresses.size();
    }

    public AddressInfo getAddress(int position) {
        return activity.addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids shift when an address is removed from the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AddressViewHolder holder;
        // Only a fresh row pays for inflation, view lookups, typeface and AutoUtils scaling. A
        // recycled row reuses the holder stored in its tag.
        if (convertView == null) {
            holder = new AddressViewHolder();
            convertView = LayoutInflater.from(MyApplication.getAppContext()).inflate(R.layout.address_item, parent, false);
            holder.nameText = (TextView) convertView.findViewById(R.id.address_name_text);
            holder.mobileText = (TextView) convertView.findViewById(R.id.address_mobile_text);
            holder.idCardText = (TextView) convertView.findViewById(R.id.address_id_card_text);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.address_checkbox);
            holder.regionText = (TextView) convertView.findViewById(R.id.address_region_text);
            holder.detailText = (TextView) convertView.findViewById(R.id.address_detail_text);
            holder.editButton = (Button) convertView.findViewById(R.id.edit_address_button);
            holder.contentLayout = (RelativeLayout) convertView.findViewById(R.id.address_item_layout);
            holder.deleteLayout = (RelativeLayout) convertView.findViewById(R.id.backview_del);
            holder.selectLayout = (RelativeLayout) convertView.findViewById(R.id.rl_address_select);

            // Skipped when the activity has no typeface, which leaves the layout's default font.
            if (activity.typeface != null) {
                holder.nameText.setTypeface(activity.typeface);
                holder.mobileText.setTypeface(activity.typeface);
                holder.idCardText.setTypeface(activity.typeface);
                holder.regionText.setTypeface(activity.typeface);
                holder.detailText.setTypeface(activity.typeface);
                holder.editButton.setTypeface(activity.typeface);
            }

            convertView.setTag(holder);
            // Scaling runs only when a row is inflated, never on a recycled row.
            AutoUtils.autoSize(convertView);
        } else {
            holder = (AddressViewHolder) convertView.getTag();
        }

        // Person-info mode hides the checkbox because both select listeners return early there.
        // Both branches set visibility so a recycled row never keeps a stale state.
        if (activity.isPersonInfo) {
            holder.checkBox.setVisibility(View.GONE);
        } else {
            holder.checkBox.setVisibility(View.VISIBLE);
        }

        // The content part fills the row, while the delete panel takes the width reported by the
        // list view's getRightViewWidth.
        LinearLayout.LayoutParams pp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        holder.contentLayout.setLayoutParams(pp);

        LinearLayout.LayoutParams deleteParams = new LinearLayout.LayoutParams(activity.listView.getRightViewWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
        holder.deleteLayout.setLayoutParams(deleteParams);

        // Only the row at selectedPosition is checked. Every other row is cleared so a recycled
        // checkbox doesn't stay ticked.
        if (position == activity.selectedPosition) {
            holder.checkBox.setChecked(true);

        } else {
            holder.checkBox.setChecked(false);
        }

        final AddressInfo selectedAddress = getAddress(position);

        holder.nameText.setText(selectedAddress.name);
        holder.mobileText.setText(selectedAddress.mobile);
        holder.idCardText.setVisibility(View.VISIBLE);

        // The ID number is masked by length, and id_card must be non-null here. An 18-character
        // value keeps characters 0–3 and 14–17 with ten stars between (4+10+4=18). A 15-character
        // value keeps 0–3 and 11–14 with seven stars (4+7+4=15). Any other length hides the field.
        if (selectedAddress.id_card.length() == 18) {
            String idCard = selectedAddress.id_card.substring(0, 4) + "**********"
                    + selectedAddress.id_card.substring(14, 18);

            holder.idCardText.setText(idCard);
        } else if (selectedAddress.id_card.length() == 15) {
            String idCard = selectedAddress.id_card.substring(0, 4) + "*******"
                    + selectedAddress.id_card.substring(11, 15);

            holder.idCardText.setText(idCard);
        } else {
            holder.idCardText.setVisibility(View.GONE);
        }

        // Listeners are rebuilt on every bind so they never point at the address a recycled view
        // showed before.
        holder.checkBox.setOnClickListener(new AddressSelectListener(this, selectedAddress, position));

        // The region is province, city and area joined by single spaces.
        holder.regionText
                .setText(selectedAddress.province + " " + selectedAddress.city + " " + selectedAddress.area);
        holder.detailText.setText(selectedAddress.detail_address);

        holder.editButton.setOnClickListener(new EditAddressListener(this, selectedAddress));

        holder.selectLayout.setOnClickListener(new AddressRowClickListener(this, selectedAddress, position));
        // Delete captures the position as of this bind, and DeleteAddressListener removes by that
        // index.
        holder.deleteLayout.setOnClickListener(new DeleteAddressListener(this, position, selectedAddress));

        return convertView;
    }
}
