/*
 * Binds the caller's VOProduct list to cart rows. Each row has a selection icon and a count field
 * stepped by the product's increasing_price. It also has reduce, add and fill buttons, an optional
 * delete button and a thumbnail. The constructor hooks a ScrollStateListener into the list view.
 * getView gives every row fresh listener objects tied to its current product and holder, and these
 * share the editing flag and suffix pid. Count changes go to an OnCartChangeListener, which the
 * five-argument constructor builds around DeleteCardCallBack.update; that constructor also turns
 * on delete buttons and the near-end callback.
 */
package com.melravik.app.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melravik.app.BaseApplication;
import com.melravik.app.R;
import com.melravik.app.config.AppConfig;
import com.melravik.app.model.VOProduct;
import com.melravik.app.widget.LoadMoreHelper;

import java.util.List;

/**
 * 清单列表：每行可选中，人次可加减、输入或包尾（剩余人次），改动经监听通知页面。
 */
public class CartListAdapter extends BaseAdapter {

    public interface OnCartChangeListener {
        void onCountChanged(int pid, int count);

        void onSelectionChanged(int pid, boolean isSelected);
    }

    public interface OnItemChangedListener {
        void onItemChanged(Integer position);
    }

    public interface DeleteCardCallBack {
        void deleteOK(int position);

        void update(int productId, int count);
    }

    public interface ScrollToLastCallBack {
        void onScrollToLast(Integer position);
    }

    Context context;
    ListView listView;
    /**
     * Held by reference, not copied: selectAll writes isSelected into these objects, and every
     * bind reads count and isSelected back from them.
     */
    List<VOProduct> products;
    OnCartChangeListener changeListener;
    private ScrollToLastCallBack scrollToLastCallBack;
    /**
     * Null with the four-argument constructor, as is scrollToLastCallBack. getView then hides
     * every delete button and skips the near-end check.
     */
    private DeleteCardCallBack deleteCardCallBack;
    /**
     * True while the list scrolls; CountTextWatcher ignores text changes then.
     */
    boolean editing;
    /**
     * pid of the row last touched or clicked; only that row's typed counts are stored.
     */
    String suffix = "";

    /**
     * The single-item cart: rows get a delete button, and count changes go to update().
     */
    public CartListAdapter(Context context, ListView listView, List<VOProduct> products,
                           ScrollToLastCallBack scrollToLastCallBack, final DeleteCardCallBack deleteCardCallBack) {
        // The listener captures the deleteCardCallBack parameter rather than the field, because
        // this(...) must run first and the field is assigned only afterwards. A null callback here
        // fails on the first count change.
        this(context, listView, products, new OnCartChangeListener() {
            @Override
            public void onCountChanged(int pid, int count) {
                deleteCardCallBack.update(pid, count);
            }

            @Override
            public void onSelectionChanged(int pid, boolean isSelected) {
            }
        });
        this.scrollToLastCallBack = scrollToLastCallBack;
        this.deleteCardCallBack = deleteCardCallBack;
    }

    /**
     * The list must be the caller's own list, which it keeps editing.
     */
    public CartListAdapter(Context context, ListView listView, List<VOProduct> products,
                           OnCartChangeListener changeListener) {
        this.context = context;
        this.listView = listView;
        this.products = products;
        this.changeListener = changeListener;
        // setOnScrollListener replaces any scroll listener the list view already had.
        listView.setOnScrollListener(new ScrollStateListener(this));
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Marks every product selected and redraws.
     */
    public void selectAll() {
        for (VOProduct product : products) {
            product.isSelected = true;
        }
        // Only redraws; onSelectionChanged is not called for these changes.
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final VOProduct product = products.get(position);
        final CartViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cart_list, null);
            holder = new CartViewHolder();
            holder.stateView = (ImageView) convertView.findViewById(R.id.cart_select);
            holder.imageView = (ImageView) convertView.findViewById(R.id.cart_image);
            holder.titleView = (TextView) convertView.findViewById(R.id.cart_title);
            holder.infoView = (TextView) convertView.findViewById(R.id.cart_info);
            holder.reduceView = (TextView) convertView.findViewById(R.id.cart_reduce);
            holder.numberEdit = (EditText) convertView.findViewById(R.id.cart_number);
            holder.addView = (TextView) convertView.findViewById(R.id.cart_add);
            holder.allView = (TextView) convertView.findViewById(R.id.cart_all);
            holder.deleteView = (TextView) convertView.findViewById(R.id.cart_delete);
            convertView.setTag(holder);
        } else {
            holder = (CartViewHolder) convertView.getTag();
        }
        // Counts go in steps of increasing_price ("1" or "10").
        final int step = (int) Double.parseDouble(product.increasing_price);
        holder.titleView.setText(Html.fromHtml("(第" + product.qishu + "期)" + product.title));
        holder.infoView.setText(Html.fromHtml("总需" + product.zong_renshu + "人次，剩余<font color='#ff0000'>"
                + product.shengyu_renshu + "</font>人次"));
        holder.stateView.setImageResource(product.isSelected ? R.drawable.check_green : R.drawable.checkbox_02);
        // The recycled row's watcher goes before the text is set, so binding stores nothing.
        holder.numberEdit.removeTextChangedListener(holder.watcher);
        // The hint doubles as the default: the reduce handler reads it when the field is empty, so
        // an empty field counts as one step.
        holder.numberEdit.setHint("" + step);
        holder.numberEdit.setText(product.count);
        // A new watcher per bind ties typed text to this row's product; reusing the old one would
        // write into the product the recycled view showed before.
        holder.watcher = new CountTextWatcher(this, holder, step, product);
        holder.numberEdit.addTextChangedListener(holder.watcher);
        // product.count must be an integer string. The reduce button looks active only above one
        // step: with step 10, count 20 gives the active background and count 10 the grey one.
        if (Integer.parseInt(product.count) > step) {
            holder.reduceView.setBackgroundResource(R.drawable.textview_left_thanone);
        } else {
            holder.reduceView.setBackgroundColor(0xFFEEEEEE);
        }
        // Each bind replaces these listeners, so a recycled row acts on its current product and
        // not the one it showed before.
        holder.stateView.setOnClickListener(new ToggleSelectListener(this, product, holder));
        holder.numberEdit.setOnTouchListener(new SelectAllTouchListener(this, product, holder));
        holder.addView.setOnClickListener(new IncrementClickListener(this, holder, step, product));
        holder.allView.setOnClickListener(new SetCountClickListener(this, product, holder));
        holder.reduceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = holder.numberEdit.getText().toString();
                // With step 10, text "30" gives 20, which is set. Text "10", or an empty field
                // whose hint is "10", gives 0, and nothing changes.
                int number = Integer.parseInt(text.length() > 0 ? text : holder.numberEdit.getHint().toString()) - step;
                // Never below one step.
                if (number >= step) {
                    // Reaching exactly one step greys the button, matching what the next bind
                    // would show.
                    if (number == step) {
                        holder.reduceView.setBackgroundColor(0xFFEEEEEE);
                    }
                    // Set before setText, so the watcher fired by that call takes this row as the
                    // current one and stores the new count.
                    suffix = product.pid;
                    holder.numberEdit.setText("" + number);
                    holder.numberEdit.setSelection(holder.numberEdit.length());
                }
            }
        });
        holder.deleteView.setVisibility(deleteCardCallBack == null ? View.GONE : View.VISIBLE);
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the one captured at this bind; a rebind replaces the listener with
                // the new position.
                deleteCardCallBack.deleteOK(position);
            }
        });
        String url = AppConfig.getImageUrl(product.thumb);
        // Glide uses the application context, so the request follows the application's lifecycle
        // rather than the screen's; dontAnimate shows the image without a fade.
        Glide.with(BaseApplication.getInstance().getApplicationContext()).load(url).fitCenter()
                .placeholder(R.drawable.loading).error(R.drawable.noimage).dontAnimate().into(holder.imageView);
        // Runs on every bind while LoadMoreHelper reports the list near its end, so the callback
        // can receive several positions as the list nears its end.
        if (scrollToLastCallBack != null && LoadMoreHelper.isNearEnd(listView, getCount())) {
            scrollToLastCallBack.onScrollToLast(position);
        }
        return convertView;
    }

    /**
     * watcher keeps the attached TextWatcher so the next bind can remove it before changing the
     * text.
     */
    static class CartViewHolder {
        ImageView stateView;
        ImageView imageView;
        TextView titleView;
        TextView infoView;
        TextView reduceView;
        EditText numberEdit;
        TextView addView;
        TextView allView;
        TextView deleteView;
        TextWatcher watcher;
    }
}
