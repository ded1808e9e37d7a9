/*
 * Lets the user pick an address in three taps, province, then city, then district, in a single
 * ListView by swapping in a new PlaceAdapter at each step. The lookup arrays and maps and the
 * current selections come from CommonSelectCityActivity, which fills them in initProvinceData. The
 * third tap returns the three names in a RESULT_OK Intent and finishes.
 */
package com.melravik.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class Activity_ChooseAddress extends CommonSelectCityActivity implements
        AdapterView.OnItemClickListener {
    private ListView listView;
    private PlaceAdapter adapter;

    /**
     * Current level: 1 is province, 2 is city, 3 is district. It only moves forward, and nothing
     * in this class lowers it.
     */
    private int step = 1;
    private TextView addressText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_address);
        initToolbar("选择地址");
        listView = (ListView) findViewById(R.id.listView);
        addressText = (TextView) findViewById(R.id.tv_address);
        loadProvinces();
        listView.setOnItemClickListener(this);
    }

    private void loadProvinces() {
        initProvinceData();
        adapter = new PlaceAdapter(provinces);
        listView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        addressText.setVisibility(View.VISIBLE);
        if (step == 1) {
            currentProvince = provinces[i];
            step = 2;
            String[] cities = citiesByProvince.get(currentProvince);
            adapter = new PlaceAdapter(cities);
            listView.setAdapter(adapter);
            // The label is set once here and then appended to, so the province, city and district
            // names are joined without a separator.
            addressText.setText("当前选择："+currentProvince);
        } else if (step == 2) {

            // The city array is looked up again from the map rather than read back from the
            // adapter. It is the same array that was shown at step 2.
            currentCity = (citiesByProvince.get(currentProvince))[i];
            step = 3;
            String[] area = districtsByCity.get(currentCity);
            adapter = new PlaceAdapter(area);
            listView.setAdapter(adapter);
            addressText.append(currentCity);
        } else {
            this.currentDistrict = districtsByCity.get(currentCity)[i];
            addressText.append(this.currentDistrict);
            Intent intent = new Intent();
            // The caller reads the picked names under the keys pro, city and dist.
            intent.putExtra("pro", currentProvince);
            intent.putExtra("city", currentCity);
            intent.putExtra("dist", this.currentDistrict);
            setResult(RESULT_OK, intent);
            finish();
            addressText.setVisibility(View.GONE);
        }
    }

    class PlaceAdapter extends BaseAdapter {
        private String[] items;

        public PlaceAdapter(String[] items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            // A null array, such as a province with no entry in the map, gives an empty list
            // instead of an error.
            return items == null ? 0 : items.length;

        }

        @Override
        public Object getItem(int pos) {
            return items[pos];
        }

        @Override
        public long getItemId(int pos) {
            return pos;
        }

        @Override
        public View getView(int item, View view, ViewGroup viewGroup) {
            PlaceViewHolder holder;
            // Standard view recycling: a new row is inflated only when none is reused, and the
            // holder cached in its tag saves repeated findViewById calls.
            if (view == null) {
                view = LayoutInflater.from(Activity_ChooseAddress.this)
                        .inflate(R.layout.place_item, null);
                holder = new PlaceViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (PlaceViewHolder) view.getTag();
            }
            holder.nameView.setText(items[item]);
            return view;
        }
    }


    class PlaceViewHolder {
        TextView nameView;

        public PlaceViewHolder(View parent) {
            nameView = (TextView) parent.findViewById(R.id.tvPlaceName);
        }
    }

}
