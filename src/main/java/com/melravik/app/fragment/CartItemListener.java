/*
 * Keeps the cart fragment's products in step with count and selection changes reported by the cart
 * adapter. Each callback matches products by parsing their string pid and comparing it with the
 * int it is given. It then edits the shared list in place and calls updateSelection, so the
 * fragment recomputes from the changed data.
 */
package com.melravik.app.fragment;

import com.melravik.app.R;
import com.melravik.app.adapter.CartListAdapter;
import com.melravik.app.model.VOProduct;

class CartItemListener implements CartListAdapter.OnCartChangeListener  {

    final Activity_Cart.IndexFragment fragment;

    CartItemListener(Activity_Cart.IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCountChanged(int pid, int count) {

        // -1 means no product matched; the list is then left as it is, but updateSelection still
        // runs.
        int pos = -1;
        for (int i = 0; i < fragment.products.size(); i++) {
            if (pid == Integer.parseInt(((VOProduct) fragment.products.get(i)).pid)) {
                pos = i;
                break;
            }
        }

        if (pos != -1)
            ((VOProduct) fragment.products.get(pos)).count = count + "";

        fragment.updateSelection();

    }

    @Override
    public void onSelectionChanged(int pid, boolean isSelected) {
        // Counts selected products, using the new flag for the matched pid. For example, with 3
        // products, 2 others selected and isSelected true, the count is 3 and select-all turns on.
        int pos = 0;
        for (int i = 0; i < fragment.products.size(); i++) {

            if (Integer.parseInt(((VOProduct) fragment.products.get(i)).pid) != pid) {
                if (((VOProduct) fragment.products.get(i)).isSelected)
                    pos++;
            } else {
                ((VOProduct) fragment.products.get(i)).isSelected = isSelected;

                if (isSelected)
                    pos++;
            }
        }

        if (pos == fragment.products.size()) {
            fragment.selectAllIcon.setImageResource(R.drawable.check_green);
            fragment.selectAll = true;
        }

        // Any deselection clears select-all, whatever the count.
        if (!isSelected) {
            fragment.selectAllIcon.setImageResource(R.drawable.checkbox_02);
            fragment.selectAll = isSelected;
        }

        fragment.updateSelection();
    }

}
