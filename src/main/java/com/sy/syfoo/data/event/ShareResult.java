/*
 * Declares no members; instances hold no data beyond their type.
 */
package com.sy.syfoo.data.event;

public class ShareResult {
}
