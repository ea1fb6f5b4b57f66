/*
 * Screen callbacks for a SearchResult or a message, plus loading state.
 */
package com.sy.syfoo.view;

import com.sy.syfoo.data.bean.SearchResult;

public interface SearchView extends LoadingView {

    void showMessage(String message);

    void showResult(SearchResult result);
}
