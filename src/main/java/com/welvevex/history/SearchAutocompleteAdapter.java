/*
 * Backs the history search box. getView shows each suggestion's title, and tapping the title opens
 * VideoListActivity with the same search term and share text that tapping a history row uses.
 * nameFilter matches the typed text, ignoring case, against title, artist, album and genres of a
 * snapshot taken at construction. Matches replace the adapter's contents, and picking one writes
 * its title into the box.
 */
package com.welvevex.history;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.welvevex.R;
import com.welvevex.music_main.MusicPojo;
import com.welvevex.utils.DateUtil;
import com.welvevex.video_play_module.VideoListActivity;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

public class SearchAutocompleteAdapter extends ArrayAdapter<MusicPojo> {

    Context context;
    int resource, textViewResourceId;
    List<MusicPojo> items, tempItems, suggestions;

    public SearchAutocompleteAdapter(Context context, int resource, int textViewResourceId, List<MusicPojo> items) {
        super(context, resource, textViewResourceId, items);
        this.context = context;
        this.resource = resource;
        this.textViewResourceId = textViewResourceId;
        this.items = items;
        // A separate copy made at construction, so filtering always searches the full list as it
        // was then, not the suggestions currently shown.
        tempItems = new ArrayList<>(items);
        // Each filter run fills a new list, so results being published are never cleared by the
        // next run.
        suggestions = new ArrayList<>();
    }

    @Override
    public View getView(int position, View convertView, @Nullable ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // This inflates row_search directly rather than using the resource field.
            convertView = inflater.inflate(R.layout.row_search, parent, false);
        }
        MusicPojo music = items.get(position);
        if (music != null) {
            TextView lblName = convertView.findViewById(R.id.tvTitle);
            if (lblName != null) {
                lblName.setText(music.getTitle());
                // The click handler sits on the title text and captures this row's item. The share
                // text and search term are built the same way as in
                // HistoryActivity.listViewOnItemClick.
                lblName.setOnClickListener(view -> {

                    String msgBody = context.getString(R.string.title) + " " + music.getTitle() + "\n";
                    if (!music.getAlbum_name().equals("")) {
                        msgBody += context.getString(R.string.album) + " " + music.getAlbum_name() + "\n";
                    }
                    msgBody += context.getString(R.string.artist) + " " + music.getArtist_name() + "\n";

                    if (!music.getGenres().equals("")) {
                        msgBody += context.getString(R.string.genres) + " " + music.getGenres() + "\n";
                    }

                    if (!music.getRelease_date().trim().equals("")) {
                        String date = DateUtil.getConvertedDate(music.getRelease_date());
                        msgBody += context.getString(R.string.release_date) + " " + date + "\n";
                    }
                    Intent intent = new Intent(context, VideoListActivity.class);
                    intent.putExtra("search_term", music.getTitle()
                            + " " + music.getArtist_name());
                    intent.putExtra("share", "\n" + msgBody);
                    context.startActivity(intent);
                });
            }
        }
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return nameFilter;
    }
    /**
     * Custom Filter implementation for custom suggestions we provide.
     */
    Filter nameFilter = new Filter() {
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            MusicPojo music = (MusicPojo) resultValue;
            return music.getTitle();
        }
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // A null constraint returns an empty FilterResults with count 0, so publishResults
            // changes nothing.
            if (constraint != null) {
                suggestions = new ArrayList<>();
                for (MusicPojo music : tempItems) {
                    // All four fields are lower-cased along with the query. Typing "ROCK" matches
                    // an item with genre "Rock" or with title "Rocket".
                    if (music.getTitle().toLowerCase().contains(constraint.toString().toLowerCase())
                            || music.getArtist_name().toLowerCase().contains(constraint.toString().toLowerCase())
                            || music.getAlbum_name().toLowerCase().contains(constraint.toString().toLowerCase())
                            || music.getGenres().toLowerCase().contains(constraint.toString().toLowerCase())) {
                        suggestions.add(music);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                return filterResults;
            } else {
                return new FilterResults();
            }
        }
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            List<MusicPojo> filterList = (ArrayList<MusicPojo>) results.values;
            // Only a non-empty result replaces the contents. When nothing matches, the suggestions
            // from the previous run stay in the adapter.
            if (results != null && results.count > 0) {
                // The adapter is emptied, then refilled with each match in the order of the
                // snapshot.
                clear();
                for (MusicPojo music : filterList) {
                    add(music);
                    notifyDataSetChanged();
                }
            }
        }
    };
}
