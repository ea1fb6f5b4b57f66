/*
 * Maps each page PageHostActivity can show to an int value, a title and a fragment class.
 * PageHostActivity finds a page through getPageByValue.
 */
package com.sy.syfoo.ui.activity;

import com.sy.syfoo.R;
import com.sy.syfoo.ui.fragment.AboutFragment;
import com.sy.syfoo.ui.fragment.AgreementFragment;
import com.sy.syfoo.ui.fragment.FeedbackFragment;
import com.sy.syfoo.ui.fragment.SettingsFragment;
import com.sy.syfoo.util.AppContextHolder;

public enum PageType {

    /**
     * Titles are read from resources once, when the enum class first loads, so they keep the
     * locale in effect at that moment.
     */
    ABOUT(1, AppContextHolder.getString(R.string.about), AboutFragment.class),
    FEEDBACK(3, AppContextHolder.getString(R.string.feedback), FeedbackFragment.class),
    POLICY(6, AppContextHolder.getString(R.string.app_name), AgreementFragment.class),
    SETTING(8, AppContextHolder.getString(R.string.action_settings), SettingsFragment.class);

    private int value;
    private int title;
    /**
     * This is the title text getTitle returns; only the String constructor sets it.
     */
    private String mTitle;
    private Class<?> clz;
    PageType (int value, int title, Class<?> clazz) {
        this.value = value;
        this.title = title;
        this.clz = clazz;
    }

    PageType (int value, String title, Class<?> clazz) {
        this.value = value;
        this.mTitle = title;
        this.clz = clazz;
    }

    /**
     * A linear scan that returns the first constant with this value, or null if none matches. For
     * example, 2 gives null.
     */
    public static PageType getPageByValue(int value) {

        for(PageType pt : PageType.values()) {
            if (pt.getValue() == value)
                return pt;
        }
        return null;
    }

    public Class<?> getClz() {
        return clz;
    }

    public String getTitle() {
        return mTitle;
    }

    public int getValue() {
        return value;
    }

    /**
     * Setters change the shared constant for the whole process, and setValue changes what
     * getPageByValue finds.
     */
    public void setClz(Class<?> clz) {
        this.clz = clz;
    }

    public void setTitle(int title) {
        this.title = title;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
