/*
 * Shows the saved music history as a list with an autocomplete search box. It lets the user delete
 * ticked entries or the whole history, and opens a video list for a tapped entry. onCreate binds
 * the views, loads two lists from DatabaseHandler (one for the list, one for the search adapter),
 * then builds the adapters in setData. deleteFlag is the shared delete-mode state: HistoryAdapter
 * keeps the flag it was built with, so every mode change rebuilds the adapter. While the screen is
 * resumed, a local "notification" broadcast shows an in-app dialog and cancels the matching system
 * notification.
 */
package com.welvevex.history;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.welvevex.R;
import com.welvevex.database_module.DatabaseHandler;
import com.welvevex.music_main.MusicPojo;
import com.welvevex.utils.DateUtil;
import com.welvevex.utils.Utils;
import com.welvevex.video_play_module.VideoListActivity;

import java.util.ArrayList;

public class HistoryActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvTitel)
    TextView tvToolBarTitle;
    @BindView(R.id.btnDelete)
    Button btnDelete;
    @BindView(R.id.mAutoCompleteTextView)
    AutoCompleteTextView mAutoCompleteTextView;
    @BindView(R.id.lvMusicHistory)
    ListView lvMusicHistory;
    @BindView(R.id.rlSearchLayout)
    RelativeLayout rlSearchLayout;
    /**
     * True while delete mode is on: the delete button is visible and rows show checkboxes.
     * HistoryAdapter stores this value in a final field when it is built, so each change must be
     * followed by a new adapter.
     */
    boolean deleteFlag = false;
    private ArrayList<MusicPojo> musicHistoryArrayList = new ArrayList<>();
    /**
     * Filled by its own getAllMusicHistory call in initObjects and given only to the search
     * adapter; after each delete it is refilled from what remains and handed to a new search
     * adapter.
     */
    private ArrayList<MusicPojo> searchMusicHistoryArrayList = new ArrayList<>();
    private HistoryAdapter mHistoryAdapter;
    private DatabaseHandler mDatabaseHandler;
    private BroadcastReceiver mMessageReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        // Binding must come after setContentView, so the annotated views exist, and before
        // initView, which uses them.
        ButterKnife.bind(this);
        initView();
        // Order matters: initObjects loads both lists, and setData then builds the adapters over
        // them.
        initObjects();
        setData();
    }

    /**
     * private api to initialize the ui
     */
    private void initView() {
        // The toolbar's own title is blanked so that only the text in tvToolBarTitle is shown.
        toolbar.setTitle("");
        tvToolBarTitle.setText(R.string.title_history);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }
    @OnClick(R.id.btnDelete)
    void onDeleteButtonClick() {
        // "selected" makes the confirmation dialog delete only the items whose checkbox set
        // is_delete.
        musicDeleteConfirmationDialog("selected");
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow acts like the back key.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    private void initObjects() {
        mDatabaseHandler = new DatabaseHandler(this);
        musicHistoryArrayList = mDatabaseHandler.getAllMusicHistory();
        searchMusicHistoryArrayList = mDatabaseHandler.getAllMusicHistory();
    }

    /**
     *   set up data on list view and auto complete text view
     **/
    private void setData() {
        mHistoryAdapter = new HistoryAdapter(this, musicHistoryArrayList, deleteFlag);
        lvMusicHistory.setAdapter(mHistoryAdapter);
        SearchAutocompleteAdapter adapter = new SearchAutocompleteAdapter
                (this, R.layout.row_search, R.id.tvTitle, searchMusicHistoryArrayList);
        mAutoCompleteTextView.setAdapter(adapter);

        // With no history, the search box is hidden and a dialog is shown whose only button leaves
        // this screen.
        if (musicHistoryArrayList.isEmpty()) {
            rlSearchLayout.setVisibility(View.GONE);
            String msgTxt = getString(R.string.msg_empty_history);
            showAlertDialogWithBack(msgTxt);
        } else {
            rlSearchLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.clear_history_menu:
                musicDeleteConfirmationDialog("delete_all");
                break;
            case R.id.clear_selected_menu:
                // The guard stops repeated taps from rebuilding the adapter while delete mode is
                // already on.
                if (!deleteFlag) {
                    btnDelete.setVisibility(View.VISIBLE);
                    deleteFlag = true;
                    mHistoryAdapter = new HistoryAdapter(this, musicHistoryArrayList, deleteFlag);
                    lvMusicHistory.setAdapter(mHistoryAdapter);
                }
                break;
            case R.id.cancel_menu:
                // Leaving delete mode keeps each item's is_delete value. Rows are checked from
                // that value, so ticks made earlier reappear the next time delete mode is turned
                // on.
                btnDelete.setVisibility(View.GONE);
                deleteFlag = false;
                mHistoryAdapter = new HistoryAdapter(this, musicHistoryArrayList, deleteFlag);
                lvMusicHistory.setAdapter(mHistoryAdapter);
                break;
        }
        // Every handled case still falls through to the superclass, and its result is returned.
        return super.onOptionsItemSelected(item);
    }


    @OnItemClick(R.id.lvMusicHistory)
    protected void listViewOnItemClick(int position) {

        // The share text is built line by line, for example "Title Intro\nArtist Band\n". Album
        // and genres are added only when they are not empty. Release date is added only when it is
        // not blank after trimming, and it is passed through DateUtil.getConvertedDate first.
        String msgBody = getString(R.string.title) + " " + musicHistoryArrayList.get(position).getTitle() + "\n";
        if (!musicHistoryArrayList.get(position).getAlbum_name().equals("")) {
            msgBody += getString(R.string.album) + " " + musicHistoryArrayList.get(position).getAlbum_name() + "\n";
        }
        msgBody += getString(R.string.artist) + " " + musicHistoryArrayList.get(position).getArtist_name() + "\n";

        if (!musicHistoryArrayList.get(position).getGenres().equals("")) {
            msgBody += getString(R.string.genres) + " " + musicHistoryArrayList.get(position).getGenres() + "\n";
        }

        if (!musicHistoryArrayList.get(position).getRelease_date().trim().equals("")) {
            String date = DateUtil.getConvertedDate(musicHistoryArrayList.get(position).getRelease_date());
            msgBody += getString(R.string.release_date) + " " + date + "\n";
        }
        Intent intent = new Intent(this, VideoListActivity.class);
        // The search term is title and artist joined by a space: title "Intro" and artist "Band"
        // give "Intro Band".
        intent.putExtra("search_term", musicHistoryArrayList.get(position).getTitle()
                + " " + musicHistoryArrayList.get(position).getArtist_name());
        intent.putExtra("share", "\n" + msgBody);
        startActivity(intent);
    }

    /**
     * @param deleteMode - "selected" deletes the checked entries, anything else deletes the whole history
     */
    public void musicDeleteConfirmationDialog(final String deleteMode) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage(getString(R.string.msg_history_delete_confirmation));
        alertDialogBuilder.setPositiveButton("Yes",
                (arg0, arg1) -> {
                    if (deleteMode.equals("selected")) {
                        // Every item whose checkbox set is_delete is deleted from the database by
                        // its id.
                        for (int i = 0; i < musicHistoryArrayList.size(); i++) {
                            if (musicHistoryArrayList.get(i).is_delete()) {
                                mDatabaseHandler.deleteMusic(musicHistoryArrayList.get(i).getId());
                            }
                        }
                        musicHistoryArrayList.clear();
                        // The list is reloaded from the database so it holds exactly what remains.
                        // The adapter still points at the old list, so it is rebuilt below over
                        // the new one.
                        musicHistoryArrayList = mDatabaseHandler.getAllMusicHistory();
                        // After a selected delete, delete mode is always turned off, so the
                        // rebuilt adapter shows no checkboxes.
                        if (deleteFlag) {
                            btnDelete.setVisibility(View.GONE);
                            deleteFlag = false;
                        }
                        mHistoryAdapter = new HistoryAdapter(this, musicHistoryArrayList, deleteFlag);
                        lvMusicHistory.setAdapter(mHistoryAdapter);

                        Toast.makeText(HistoryActivity.this, getString(R.string.msg_selected_history_clear), Toast.LENGTH_SHORT).show();
                    } else {
                        // Here the list is cleared in place and the existing adapter is notified,
                        // because that adapter holds this same list object.
                        mDatabaseHandler.deleteAllMusic();
                        musicHistoryArrayList.clear();
                        mHistoryAdapter.notifyDataSetChanged();

                        if (deleteFlag) {
                            btnDelete.setVisibility(View.GONE);
                            deleteFlag = false;
                        }
                        Toast.makeText(HistoryActivity.this, getString(R.string.msg_history_clear), Toast.LENGTH_SHORT).show();
                    }
                    // The search adapter filters a copy taken when it was built, so it is rebuilt
                    // over a copy of what remains.
                    searchMusicHistoryArrayList = new ArrayList<>(musicHistoryArrayList);
                    mAutoCompleteTextView.setAdapter(new SearchAutocompleteAdapter
                            (this, R.layout.row_search, R.id.tvTitle, searchMusicHistoryArrayList));
                    // On both paths, the search box is hidden once nothing is left.
                    if (musicHistoryArrayList.isEmpty()) {
                        rlSearchLayout.setVisibility(View.GONE);
                    }
                    arg0.cancel();
                });
        alertDialogBuilder.setNegativeButton("No",
                (arg0, arg1) -> arg0.cancel());
        alertDialogBuilder.show();
    }

    public void showAlertDialogWithBack(String msgTxt) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage(msgTxt);
        alertDialogBuilder.setPositiveButton(getResources().getString(R.string.btn_ok),
                (arg0, arg1) -> {
                    // OK leaves the screen. The builder sets no negative button, so the dialog has
                    // no other choice.
                    onBackPressed();
                    arg0.cancel();
                });
        alertDialogBuilder.show();
    }

    @Override
    protected void onResume() {

        // A new receiver is created on each resume, and the field holds it so that onPause
        // unregisters the same instance.
        mMessageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Bundle args = intent.getExtras();
                if (args != null) {
                    String title = args.getString("title");
                    String message = args.getString("message");
                    String imgUrl = args.getString("url");
                    String notificationId = args.getString("notificationId");
                    // The in-app dialog is shown only when a url extra is present; the system
                    // notification is cancelled either way.
                    if (imgUrl != null) {
                        Utils.notificationDialog(HistoryActivity.this, title, message, imgUrl);
                    }
                    NotificationManager notificationManager =
                            (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                    if (notificationManager != null) {
                        // The notificationId extra arrives as a string and is parsed to the int
                        // that NotificationManager.cancel takes.
                        notificationManager.cancel(Integer.parseInt(notificationId));
                    }
                }
            }
        };
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter("notification"));
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Unregistering here pairs with the registration in onResume, so broadcasts are handled
        // only while the screen is in the foreground.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onPause();
    }

}
