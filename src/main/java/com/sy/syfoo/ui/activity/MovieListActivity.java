/*
 * Full-screen host for a MovieListFragment. Static starters put a page type and an optional genre,
 * or a tab name and list id, into the intent. onCreate sets the window flags before
 * super.onCreate, then reads the extras back and sends an analytics event. Last, initView sets the
 * title and places the fragment. The extras must be read before initView uses them.
 */
package com.sy.syfoo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.sy.syfoo.R;
import com.sy.syfoo.base.BaseActivity;
import com.sy.syfoo.c.control.settings.AdConfig;
import com.sy.syfoo.ui.fragment.MovieListFragment;
import com.sy.syfoo.util.LocaleTextManager;
import com.sy.syfoo.util.ReportHelper;

public class MovieListActivity extends BaseActivity {
    @BindView(R.id.ddoC)
    TextView tv_title;
    @BindView(R.id.dEcc)
    Toolbar toolbar;
    /**
     * Page type from the "pageType" extra; a value of 0 is replaced with 3 in onCreate.
     */
    private int type;
    private String genre;
    private String tabName;
    private String listID;

    /**
     * This needs the bound views and the extras read in onCreate, so it runs last there.
     */
    private void initView() {
        // Tapping anywhere on the toolbar closes the screen.
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MovieListActivity.this.finish();
            }
        });

        // The AdConfig flag chooses between two localized strings, each looked up by index.
        if (AdConfig.getInstance().isMttType()) {
            tv_title.setText(LocaleTextManager.getInstance().getStringByIndex(30));
        } else {
            tv_title.setText(LocaleTextManager.getInstance().getStringByIndex(124));
        }

        // The fragment gets all four intent values; genre, listID and tabName may be null,
        // depending on which starter launched the screen.
        MovieListFragment movieListFragment = MovieListFragment
                .newInstance(type, genre, listID, tabName,true);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.dcwq, movieListFragment);
        // This allows a commit after state has been saved, where a plain commit would throw; the
        // change may then be lost on restore.
        transaction.commitAllowingStateLoss();

    }

    @Override
    protected void setViewText() {

    }

    /**
     * Each starter sets only its own extras. String extras that were not set read back as null in
     * onCreate.
     */
    public static void startMyActivity(Context context, int type) {
        Intent intent = new Intent(context, MovieListActivity.class);
        intent.putExtra("pageType", type);
        context.startActivity(intent);
    }

    public static void startMyActivity(Context context, int type,
                                       String tagName, String listID) {
        Intent intent = new Intent(context, MovieListActivity.class);
        intent.putExtra("pageType", type);
        // The tagName parameter is stored under the key "tabName".
        intent.putExtra("tabName", tagName);
        intent.putExtra("listID", listID);
        context.startActivity(intent);
    }

    public static void startMyActivity(Context context, int type, String genre) {
        Intent intent = new Intent(context, MovieListActivity.class);
        intent.putExtra("pageType", type);
        intent.putExtra("genre", genre);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this comes before
        // super.onCreate.
        getWindow().requestFeature(1);
        // On Lollipop and later, the layout extends under a transparent status bar instead of a
        // translucent one.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        super.onCreate(savedInstanceState);
        type = getIntent().getIntExtra("pageType", 0);
        tabName = getIntent().getStringExtra("tabName");
        listID = getIntent().getStringExtra("listID");
        genre = getIntent().getStringExtra("genre");
        // A launch that never sets pageType reads 0 here, so type becomes 3.
        if (type == 0) {
            type = 3;
        }
        // A null or empty tabName means a plain type list, reported with type-only events.
        // Otherwise a channel event is sent, tagged "3" for type 1 and "4" for any other type.
        if (TextUtils.isEmpty(tabName)) {
            ReportHelper.reportTypeOnly(type);
            ReportHelper.reportItemShow(3, "", "", "",
                    "", type);
        } else {
            ReportHelper.reportChannelEvent(type == 1 ? "3" : "4", "8", listID, tabName);
        }
        initView();
    }

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.s19chunk_delete;
    }


}
