/*
 * Injection component exposing a fully wired NativeAdPresenter through presenter().
 */
package com.smaato.sdk.nativead;

import com.smaato.sdk.inject.Component;

@Component
abstract class PresenterComponent {
   abstract NativeAdPresenter presenter();
}
