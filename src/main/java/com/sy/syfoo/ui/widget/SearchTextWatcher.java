package com.sy.syfoo.ui.widget;

import android.text.TextWatcher;

/**
 * 搜索框输入变化的监听，由 {@link ClearEditText#setListener(SearchTextWatcher)} 转发
 */
public interface SearchTextWatcher extends TextWatcher {
}
