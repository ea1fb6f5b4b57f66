/*
 * Generic container that shows one fragment chosen by a PageType value from the intent. onCreate
 * sets up the window and calls init. init resolves the page value, creates the fragment by
 * reflection, applies the args bundle (back-button flag, title, fragment arguments) and sets up
 * the toolbar. The fragment is held in a weak reference. Activity results, permission results,
 * resume calls and back presses are forwarded to it.
 */
package com.sy.syfoo.ui.activity;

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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.sy.syfoo.R;
import com.sy.syfoo.base.BaseActivity;
import com.sy.syfoo.base.BaseFragment;

import java.lang.ref.WeakReference;

public class PageHostActivity extends BaseActivity {
    /**
     * Key in the args bundle for whether the toolbar title is shown; when false, the action bar is
     * hidden.
     */
    public static final String BUNDLE_HAS_BACK_BUTTON = "BUNDLE_KEY_BACK_KEY";
    /**
     * 请使用下面的KEY传递参数,会将该PAGE的参数传递给Fragment
     */
    public static final String BUNDLE_KEY_ARGS = "BUNDLE_KEY_ARGS";
    /**
     * 定义页面标识,将定义的页面key赋值即可
     */
    public static final String BUNDLE_KEY_PAGE = "BUNDLE_KEY_PAGE";
    public static final String BUNDLE_KEY_TITLE = "BUNDLE_KEY_TITLE";
    private static final String TAG = "FLAG_TAG";
    protected int mAlbumType;
    protected WeakReference<Fragment> mFragment;
    /**
     * -1 means not yet read; init and pageName both fill it from the intent on first use.
     */
    protected int mPageValue = -1;
    @BindView(R.id.dEcc)
    Toolbar toolbar;
    @BindView(R.id.ddoC)
    TextView tv_title;
    /**
     * These defaults stay in place when no args bundle is passed.
     */
    private boolean hasBackButton = true;
    private String title = null;

    /**
     * A subclass that sets mPageValue before this runs skips the intent lookup.
     */
    protected void init(Bundle savedInstanceState) {
        if (mPageValue == -1)
            mPageValue = getIntent().getIntExtra(BUNDLE_KEY_PAGE, 0);
        initFromIntent(mPageValue, getIntent());
    }

    protected void initFromIntent(int value, Intent data) {
        if (data == null) {
            throw new RuntimeException("you must provide a page info to display");
        } else {
            // Only the values 1, 3, 6 and 8 resolve to a page.
            PageType page = PageType.getPageByValue(value);
            if (page == null)
                throw new IllegalArgumentException("can not find page by value:" + value);
            else {
                try {
                    //添加fragment
                    Fragment localFragment = (Fragment) page.getClz().newInstance();
                    Bundle b = data.getBundleExtra(BUNDLE_KEY_ARGS);
                    // Without a bundle, the fragment gets no arguments and the defaults above
                    // stay.
                    if (b != null) {
                        hasBackButton = b.getBoolean(BUNDLE_HAS_BACK_BUTTON, true);
                        title = b.getString(BUNDLE_KEY_TITLE, null);
                        localFragment.setArguments(b);
                    }
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    // This replaces whatever is already in the container, and the tag lets the
                    // fragment manager find the fragment later.
                    transaction.replace(R.id.dcwq, localFragment, TAG);
                    transaction.commitAllowingStateLoss();
                    mFragment = new WeakReference<>(localFragment);

                } catch (Exception e) {
                    e.printStackTrace();
                    throw new IllegalArgumentException("generate fragment error. by value:" + value);
                }

                // This runs after the try block, so hasBackButton and title already reflect the
                // bundle.
                setupSupportActionBar(toolbar);
                if (hasBackButton) {
                    getSupportActionBar().setTitle("");
                    tv_title.setTextSize(16f);
                    // For example, a SETTING page with no title in its bundle falls back to
                    // pageName, which returns the enum title.
                    tv_title.setText(title == null ? pageName() : title);
                } else {
                    getSupportActionBar().hide();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mFragment != null && mFragment.get() != null)
            mFragment.get().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Only a BaseFragment can take the press. If its onBackPressed returns true, the press is
        // consumed; otherwise the activity handles it as usual.
        if (mFragment != null && mFragment.get() != null) {
            if (mFragment.get() instanceof BaseFragment) {
                BaseFragment s = (BaseFragment) mFragment.get();
                if (s != null && !s.onBackPressed()) {
                    super.onBackPressed();
                }
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        getWindow().requestFeature(1);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        super.onCreate(savedInstanceState);
        init(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This relies on mFragment having been set during onCreate.
        Fragment fragment = mFragment.get();
        if (fragment != null) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        // The fragment's onResume is called directly, before the activity's own.
        if (mFragment != null && mFragment.get() != null) {
            mFragment.get().onResume();
        }
        super.onResume();
    }

    @Override
    protected String pageName() {
        // Uses the same lazy read as init, so this works even before init has run.
        if (mPageValue == -1)
            mPageValue = getIntent().getIntExtra(BUNDLE_KEY_PAGE, 0);
        PageType local = PageType.getPageByValue(mPageValue);
        // An empty title is returned as null.
        if (TextUtils.isEmpty(local.getTitle()))
            return null;
        return local.getTitle();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.v10succeed_real;
    }

    @Override
    protected void setViewText() {

    }
}
