/*
 * Renders each MusicPojo in the history as a row with labelled title, artist, optional album,
 * genres and release date, plus a cover image. A delete checkbox is shown only when the adapter is
 * built in delete mode. The adapter reads the list it is given directly, so changes to that list
 * appear after notifyDataSetChanged. Checkbox toggles write back into each item's is_delete flag,
 * which HistoryActivity reads when deleting selected entries.
 */
package com.welvevex.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvevex.R;
import com.welvevex.music_main.MusicPojo;
import com.welvevex.utils.imageloader.ImageLoader;

import java.util.ArrayList;

public class HistoryAdapter extends BaseAdapter {

    private final ImageLoader imageLoader;
    private final LayoutInflater mLayoutInflater;
    private final ArrayList<MusicPojo> musicHistoryArrayList;
    private final Context mContext;
    /**
     * Final: changing between normal and delete mode requires a new adapter instance.
     */
    private final boolean deleteFlag;

    public HistoryAdapter(Context mContext, ArrayList<MusicPojo> musicHistoryArrayList, boolean deleteFlag) {
        this.mContext = mContext;
        this.musicHistoryArrayList = musicHistoryArrayList;
        this.deleteFlag = deleteFlag;
        this.imageLoader = new ImageLoader(mContext);
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return musicHistoryArrayList.size();
    }

    @Override
    public Object getItem(int i) {
        return musicHistoryArrayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so it carries no database identity.
        return i;
    }
    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Row views are recycled. The ViewHolder is created once per inflated row and stored in
        // its tag, so later calls skip the view lookups.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.row_hostory, viewGroup, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (deleteFlag) {
            viewHolder.chkDelete.setVisibility(View.VISIBLE);
        } else {
            viewHolder.chkDelete.setVisibility(View.GONE);
        }
        // The listener must be replaced before setChecked. A recycled row still carries the
        // listener for its previous position, and calling setChecked first would fire that old
        // listener and change the wrong item's is_delete.
        viewHolder.chkDelete.setOnCheckedChangeListener((buttonView, isChecked) -> musicHistoryArrayList.get(i).setIs_delete(isChecked));

        viewHolder.chkDelete.setChecked(musicHistoryArrayList.get(i).is_delete());
        String title = mContext.getString(R.string.title) + " " + musicHistoryArrayList.get(i).getTitle();
        viewHolder.tvTitle.setText(title);

        String artist = mContext.getString(R.string.artist) + " " + musicHistoryArrayList.get(i).getArtist_name();
        viewHolder.tvArtist.setText(artist);

        // Both branches set visibility because rows are recycled; without the else, an album line
        // shown for one item would stay visible on a row reused for an item with no album.
        if (!musicHistoryArrayList.get(i).getAlbum_name().equals("")) {
            String album = mContext.getString(R.string.album) + " " + musicHistoryArrayList.get(i).getAlbum_name();
            viewHolder.tvAlbum.setText(album);
            viewHolder.tvAlbum.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvAlbum.setVisibility(View.GONE);
        }


        if (!musicHistoryArrayList.get(i).getGenres().equals("")) {
            String genres = mContext.getString(R.string.genres) + " " + musicHistoryArrayList.get(i).getGenres();
            viewHolder.tvGenres.setText(genres);
            viewHolder.tvGenres.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvGenres.setVisibility(View.GONE);
        }

        // The blank check trims first, so a release date of only spaces is hidden. Unlike the
        // activity's share text, the raw date is shown here without DateUtil conversion.
        if (!musicHistoryArrayList.get(i).getRelease_date().trim().equals("")) {
            String releaseDate = mContext.getString(R.string.release_date) + " " + musicHistoryArrayList.get(i).getRelease_date();
            viewHolder.tvReleaseDate.setVisibility(View.VISIBLE);
            viewHolder.tvReleaseDate.setText(releaseDate);
        } else {
            viewHolder.tvReleaseDate.setVisibility(View.GONE);
        }
        String url = "http://" + musicHistoryArrayList.get(i).getCover_art();
        imageLoader.DisplayImage(url, viewHolder.ivYoutubeImage);
        return convertView;
    }

    /**
     * Holds a row's child views, filled by ButterKnife.bind against the inflated row.
     */
    public static class ViewHolder {
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvArtist)
        TextView tvArtist;
        @BindView(R.id.tvAlbum)
        TextView tvAlbum;
        @BindView(R.id.tvGenres)
        TextView tvGenres;
        @BindView(R.id.tvReleaseDate)
        TextView tvReleaseDate;
        @BindView(R.id.ivYoutubeImage)
        ImageView ivYoutubeImage;
        @BindView(R.id.chkDelete)
        CheckBox chkDelete;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
