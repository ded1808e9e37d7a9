/*
 * Lists notifications stored locally through NotifysDB in a pull-to-refresh list. The refresh
 * listener and the handler are created in the constructor, before onCreate. onCreate then loads
 * the stored rows into notifies before initView attaches NotifyAdapter. The adapter reads the
 * notifies field on every call, so a new list assigned there shows after notifyDataSetChanged.
 */
package com.melravik.app;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.melravik.app.model.Notify;
import com.melravik.app.model.NotifysDB;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class NotifyslActivity extends CommonActivity {

    ArrayList<Notify> notifies = new ArrayList<Notify>();
    Handler handler33;
    PullToRefreshListView listView;
    NotifyAdapter adapter;
    PullToRefreshBase.OnRefreshListener2<ListView> refreshListener;
    private TextView emptyView;

    public NotifyslActivity() {
        refreshListener = new NotifyRefreshListener(this);
        handler33 = new NotifyHandler(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no intent the activity finishes at once and loads no layout or data.
        if (getIntent() == null) {
            finish();
        } else {
            setContentView(R.layout.personal_center_message);
            NotifysDB notifysDB = new NotifysDB(this);
            // The cast needs query to return an ArrayList at runtime, not just a List.
            notifies = (ArrayList<Notify>) notifysDB.query();
            initView();
        }
    }

    public void initView() {
        listView = (PullToRefreshListView) findViewById(R.id.listView_message);
        listView.setOnRefreshListener(refreshListener);
        emptyView = new TextView(context);
        // -1 is MATCH_PARENT and -16777216 is opaque black (0xFF000000).
        emptyView.setLayoutParams(new android.view.ViewGroup.LayoutParams(-1, -1));
        emptyView.setText(getString(R.string.no_data));
        emptyView.setTextSize(25F);
        emptyView.setTextColor(-16777216);
        // Starts hidden; setEmptyView lets the list show it when the adapter has no rows.
        emptyView.setVisibility(View.GONE);
        adapter = new NotifyAdapter();
        listView.setAdapter(adapter);
        listView.setEmptyView(emptyView);
        ((ListView) listView.getRefreshableView()).setDividerHeight(1);
    }

    public class NotifyAdapter extends BaseAdapter {
        final NotifyslActivity activity = NotifyslActivity.this;

        @Override
        public int getCount() {
            return notifies.size();
        }

        @Override
        public Object getItem(int position) {
            return notifies.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are positions, so they change whenever notifies changes.
            return (long) position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Recycles rows: a new row is inflated and its three text views cached in a ViewHolder
            // tag only when convertView is null.
            if (convertView == null) {
                convertView = LayoutInflater.from(NotifyslActivity.this.context).inflate(
                        R.layout.signin_item_msg, null);
                holder = new ViewHolder();
                holder.sendTime = (TextView) convertView
                        .findViewById(R.id.tv_sendtime);
                holder.title = (TextView) convertView
                        .findViewById(R.id.tv_title);
                holder.content = (TextView) convertView
                        .findViewById(R.id.tv_content);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            Notify notify = notifies.get(position);
            holder.sendTime.setText(notify.getTime());
            holder.content.setText(notify.getContent());
            holder.title.setText(notify.getTitle());
            // A new listener is set on each bind, so a recycled row points at the notification now
            // at its position, not the one it last showed.
            convertView.setOnClickListener(new NotifyClickListener(this, notify));
            return convertView;
        }

        private class ViewHolder {

            public TextView content;
            public TextView title;
            public TextView sendTime;
        }
    }
}
