/*
 * Declares no members, so implementing it adds only the type itself.
 */
package com.calsavex.ads.ads.infeed;

public interface HtmlAdMarker {}
