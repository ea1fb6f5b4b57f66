package com.mopub.common;

/**
 * Stand-in for MoPub's base class of mediation adapter configurations.
 */
public abstract class BaseAdapterConfiguration implements AdapterConfiguration {
}
