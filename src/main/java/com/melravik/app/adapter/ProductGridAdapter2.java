/*
 * Extends the product grid with a go button per cell and a fly-to-cart animation for the add
 * button. The parent's add button calls addToCart, which dispatches to the override here and
 * animates the cell's image toward cartLocation. The go button calls the parent's addToCart
 * directly, skipping the animation, then notifies the ProductCallback.
 */
package com.melravik.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.melravik.app.R;
import com.melravik.app.model.VOProduct;
import com.melravik.app.widget.GridViewWithHeaderAndFooter;

import java.util.List;

/**
 * 分类/十元专区的商品宫格：“加入清单”让商品图飞向标题栏的清单图标，“立即夺宝”加入清单后打开清单。
 */
public class ProductGridAdapter2 extends ProductGridAdapter {

    /**
     * Passed in by the grid screens; it asks them for the next page.
     */
    public interface ProductActionListener extends PageNumberListener {
    }

    public interface ProductCallback {
        void onActionClick();
    }

    private ProductCallback callback;
    /**
     * Window position of the toolbar's cart icon.
     */
    private int[] cartLocation;

    public ProductGridAdapter2(Context context, GridViewWithHeaderAndFooter gridView, List<VOProduct> products,
                               ProductActionListener listener) {
        super(context, gridView, products, listener);
    }

    public void setCallback(ProductCallback callback) {
        this.callback = callback;
    }

    /**
     * setCartLocation and setTargetLocation write the same field; whichever runs last wins.
     */
    public void setCartLocation(int[] cartLocation) {
        this.cartLocation = cartLocation;
    }

    public void setTargetLocation(int[] targetLocation) {
        this.cartLocation = targetLocation;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        final VOProduct product = products.get(position);
        final ViewHolder holder = (ViewHolder) view.getTag();
        View goView = view.findViewById(R.id.product_go);
        // The go button is visible exactly when the progress layout is, so cells showing a
        // countdown hide it.
        goView.setVisibility(holder.progressLayout.getVisibility());
        goView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductGridAdapter2.super.addToCart(product, holder.imageView);
                if (callback != null) {
                    callback.onActionClick();
                }
            }
        });
        return view;
    }

    @Override
    void addToCart(VOProduct vo, ImageView imageView) {
        super.addToCart(vo, imageView);
        // The cart entry is already saved by this point; only the animation is skipped when no
        // location was set or the context is not an Activity.
        if (cartLocation == null || !(context instanceof Activity)) {
            return;
        }
        final ViewGroup decor = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        final ImageView flying = new ImageView(context);
        flying.setImageDrawable(imageView.getDrawable());
        int[] start = new int[2];
        imageView.getLocationInWindow(start);
        // The decor view is a FrameLayout, so these params apply; the copy starts at the size of
        // the cell image and at its window position.
        decor.addView(flying, new FrameLayout.LayoutParams(imageView.getWidth(), imageView.getHeight()));
        flying.setX(start[0]);
        flying.setY(start[1]);
        // A top-left pivot makes the shrink to 0.1 land the copy's corner on cartLocation over 600
        // ms, after which it is removed from the decor view.
        flying.setPivotX(0);
        flying.setPivotY(0);
        flying.animate().x(cartLocation[0]).y(cartLocation[1]).scaleX(0.1f).scaleY(0.1f).setDuration(600)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        decor.removeView(flying);
                    }
                });
    }
}
