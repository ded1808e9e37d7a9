/*
 * Shows VOPingLun comments, each row with a round-cropped avatar, the user name and the comment
 * text. Inflated rows are reused through a ViewHolder kept in the view's tag. Every bind also asks
 * LoadMoreHelper whether the list is near its end and, if so, passes the bound position to the
 * CommentLoadListener.
 */
package com.melravik.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melravik.app.BaseApplication;
import com.melravik.app.R;
import com.melravik.app.config.AppConfig;
import com.melravik.app.model.VOPingLun;
import com.melravik.app.widget.CircleCropTransform;
import com.melravik.app.widget.LoadMoreHelper;

import java.util.List;

/**
 * 晒单评论列表：头像、昵称和评论内容；滚到末尾时通知监听。
 */
public class CommentListCallbacks extends BaseAdapter {

    public interface CommentLoadListener {
        void onResult(Integer position);
    }

    private final Context context;
    private final ListView listView;
    /**
     * Kept by reference; the caller adds to it and calls notifyDataSetChanged for new rows to
     * show.
     */
    private final List<VOPingLun> comments;
    /**
     * Must be non-null: getView calls it without a check.
     */
    private final CommentLoadListener listener;

    public CommentListCallbacks(Context context, ListView listView, List<VOPingLun> comments,
                                CommentLoadListener listener) {
        this.context = context;
        this.listView = listView;
        this.comments = comments;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VOPingLun comment = comments.get(position);
        ViewHolder holder;
        // A new row is inflated and its views looked up only once; recycled rows reuse the holder
        // stored with setTag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_comment_list, null);
            holder = new ViewHolder();
            holder.avatarView = (ImageView) convertView.findViewById(R.id.comment_avatar);
            holder.usernameView = (TextView) convertView.findViewById(R.id.comment_username);
            holder.contentView = (TextView) convertView.findViewById(R.id.comment_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.usernameView.setText(comment.sdhf_username);
        holder.contentView.setText(comment.sdhf_content);
        String url = AppConfig.getImageUrl(comment.sdhf_img);
        // CircleCropTransform shapes the avatar; a failed load shows icon_default rather than the
        // noimage picture the product lists use.
        Glide.with(BaseApplication.getInstance().getApplicationContext()).load(url).fitCenter()
                .placeholder(R.drawable.loading).error(R.drawable.icon_default).dontAnimate()
                .transform(new CircleCropTransform(context)).into(holder.avatarView);
        // Fires on every bind near the end, so the listener can get several positions in a row.
        if (LoadMoreHelper.isNearEnd(listView, getCount())) {
            listener.onResult(position);
        }
        return convertView;
    }

    private static class ViewHolder {
        ImageView avatarView;
        TextView usernameView;
        TextView contentView;
    }
}
