/*
 * Base callbacks every view interface here extends to show or hide loading.
 */
package com.sy.syfoo.view;

public interface LoadingView {

    void showLoading();

    void hideLoading();
}
