/*
 * Renders each found video as a row with its thumbnail, title and a share button. Sharing sends
 * the video's link followed by the share text the screen was started with.
 */
package com.welvevex.video_play_module;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvevex.R;
import com.welvevex.utils.imageloader.ImageLoader;

import java.util.ArrayList;

public class VideoListAdapter extends BaseAdapter {

    /**
     * One loader per adapter; its record of which url each image view waits for keeps a recycled
     * row from showing an older row's thumbnail.
     */
    private final ImageLoader imageLoader;
    private final LayoutInflater mLayoutInflater;
    /**
     * The activity's own list, not a copy; rows change only after the activity adds videos and
     * calls notifyDataSetChanged.
     */
    private final ArrayList<VideoPojo> videoArrayList;
    private final Context mContext;
    private final String share;

    public VideoListAdapter(Context mContext, ArrayList<VideoPojo> videoArrayList, String share) {
        this.mContext = mContext;
        this.videoArrayList = videoArrayList;
        this.share = share;
        this.imageLoader = new ImageLoader(mContext);
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return videoArrayList.size();
    }

    @Override
    public Object getItem(int i) {
        return videoArrayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the item id; the rows have no ids of their own.
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A row is inflated only when no recycled view is offered, and its ViewHolder rides in the
        // tag so later calls skip the view lookups.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.row_video, viewGroup, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        VideoPojo video = videoArrayList.get(i);
        // Every field is set on every call, because a recycled row still shows the last video it
        // was used for.
        viewHolder.tvTitle.setText(video.getTitle());
        imageLoader.DisplayImage(video.getThumbnail(), viewHolder.ivThumbnail);
        // The listener is replaced on each bind and captures this position's video, so a recycled
        // button shares the right link.
        viewHolder.btnShare.setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, video.getLink() + share);
            mContext.startActivity(Intent.createChooser(intent, "Select an action"));
        });
        return convertView;
    }

    /**
     * Holds a row's child views, filled by ButterKnife.bind against the inflated row.
     */
    public static class ViewHolder {
        @BindView(R.id.ivThumbnail)
        ImageView ivThumbnail;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.btnShare)
        Button btnShare;

        public ViewHolder(View view) {
            // ButterKnife fills the three annotated fields from the row view and fails at once if
            // any of the ids is missing.
            ButterKnife.bind(this, view);
        }
    }
}
