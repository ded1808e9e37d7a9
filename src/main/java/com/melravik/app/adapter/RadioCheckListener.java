/*
 * Click handler for a row's default-address radio button in MemberAddressAdapter. It clears every
 * stored checked flag and records this row's state, then refreshes the list. It sets the label and
 * checked state on adapter.holder's radio button. When the row ends up checked, it reports the
 * action to the adapter's listener.
 */
package com.melravik.app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

class RadioCheckListener implements View.OnClickListener {
    RadioCheckListener(MemberAddressAdapter memberAddressAdapter, int position, RadioButton checkBox, View itemView, ViewGroup container) {
        this.adapter = memberAddressAdapter;
        this.position = position;
        this.checkBox = checkBox;
        this.itemView = itemView;
        this.parent = container;
    }

    final MemberAddressAdapter adapter;
    final int position;
    final RadioButton checkBox;
    final View itemView;
    final ViewGroup parent;

    @Override
    public void onClick(View v) {
        // Only keys already in the map are cleared, so at most one stored flag is true afterwards.
        for (String key : adapter.checkedStates.keySet()) {
            // 将状态保存在集合中
            adapter.checkedStates.put(key, false);
        }
        // Keyed by the position as a string; the button's checked state is read after the click
        // has toggled it.
        adapter.checkedStates.put(String.valueOf(position), checkBox.isChecked());
        // 重新设置ListView改变UI
        adapter.notifyDataSetChanged();
        boolean isChecked;
        // A missing entry counts the same as false.
        if (adapter.checkedStates.get(String.valueOf(position)) == null || !(adapter.checkedStates.get(String
                .valueOf(position)))) {
            adapter.checkedStates.put(String.valueOf(position), false);
            adapter.holder.defaultRadio.setText("设为默认");
            isChecked = false;
        } else {
            isChecked = true;
            adapter.holder.defaultRadio.setText("默认地址");
            // The radio button's view id is passed as the action value, so the listener can tell
            // this action from other row actions.
            adapter.listener.onAddressAction(itemView, parent, position, adapter.holder.defaultRadio.getId());
        }
        adapter.holder.defaultRadio.setChecked(isChecked);
    }
}
