/*
 * Screen callback taking three boolean flags in one call, plus loading state.
 */
package com.sy.syfoo.view;

public interface ToggleStateView extends LoadingView {

    void setFlags(boolean currentState, boolean renderUi, boolean updateUi);

}
