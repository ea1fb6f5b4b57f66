/*
 * Describes the network to MoPub: a fixed name and version strings, no bidding token, and an
 * initialization step that does no setup of its own.
 */
package com.calsavex.ads.adapters.mopub;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mopub.common.AdapterConfiguration;
import com.mopub.common.BaseAdapterConfiguration;
import com.mopub.common.OnNetworkInitializationFinishedListener;
import com.mopub.mobileads.MoPubErrorCode;

import java.util.Map;

public class DisplayIoAdapterConfiguration extends BaseAdapterConfiguration implements AdapterConfiguration {
	@NonNull
	@Override
	public String getAdapterVersion() {
		return "4.4.8";
	}

	@Nullable
	@Override
	public String getBiddingToken(@NonNull Context context) {
		// Returning null means this network supplies no token for MoPub's bidding.
		return null;
	}

	@NonNull
	@Override
	public String getMoPubNetworkName() {
		return "DisplayIO";
	}

	@NonNull
	@Override
	public String getNetworkSdkVersion() {
		return "4.4.8";
	}

	@Override
	public void initializeNetwork(@NonNull Context context, @Nullable Map<String, String> map, @NonNull OnNetworkInitializationFinishedListener onNetworkInitializationFinishedListener) {
		// Success is reported at once and the parameter map is ignored; whether the ad SDK is
		// ready is checked later, in each adapter's load, through the controller.
		onNetworkInitializationFinishedListener.onNetworkInitializationFinished(DisplayIoAdapterConfiguration.class, MoPubErrorCode.ADAPTER_INITIALIZATION_SUCCESS);
	}
}
