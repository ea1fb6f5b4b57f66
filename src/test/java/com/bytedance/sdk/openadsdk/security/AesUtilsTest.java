package com.bytedance.sdk.openadsdk.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Pangle security: the derived key and the AES seal that only that key opens. */
@RunWith(RobolectricTestRunner.class)
public class AesUtilsTest {

    @Test
    public void sealOpensOnlyWithItsKey() {
        String key = AesUtils.deriveKey("0123456789abcdef");
        assertEquals("89abcdef01234567", key);
        assertNull(AesUtils.deriveKey("short"));

        String sealed = AesUtils.encryptAes("{\"ad_id\":1}", key);
        assertNotEquals("{\"ad_id\":1}", sealed);
        assertEquals("{\"ad_id\":1}", AesUtils.decryptAes(sealed, key));
        assertNull(AesUtils.decryptAes(sealed, AesUtils.deriveKey("fedcba9876543210")));
    }
}
