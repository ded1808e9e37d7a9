/*
 * Opens Activity_ProductJieXiao for the tapped Tab2 grid cell. The product from productList at
 * that position goes in a Bundle as a Serializable under the VOProduct class name.
 */
package com.melravik.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.melravik.app.Activity_ProductJieXiao;
import com.melravik.app.model.VOProduct;

class Tab2ItemClickListener implements AdapterView.OnItemClickListener{
    final Activity_Tab2.IndexFragment fragment;

    Tab2ItemClickListener(Activity_Tab2.IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View v, int position, long id) {
        Intent intent = new Intent(fragment.getActivity(), Activity_ProductJieXiao.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(VOProduct.class.getName(),fragment.productList.get(position));
        intent.putExtras(bundle);
        // Because the host activity starts this for result with request code 1000, the reply
        // arrives in that activity's onActivityResult.
        fragment.getActivity().startActivityForResult(intent, 1000);
    }
}
