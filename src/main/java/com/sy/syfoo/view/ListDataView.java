/*
 * Screen callbacks to reload and show DvbChannelGroup items, plus loading state.
 */
package com.sy.syfoo.view;

import com.sy.syfoo.data.bean.DvbChannelGroup;

import java.util.List;

public interface ListDataView extends LoadingView {
    void reload();

    void showItems(List<DvbChannelGroup> items);
}
