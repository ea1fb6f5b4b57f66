package com.alberia.wrap.core.crypto;

/**
 * 构建时写入的密钥分段
 */
final class BuildKeys {
    static final String PART1 = "${wrap.key.part1}";
    static final String PART2 = "${wrap.key.part2}";
    static final String PART3 = "${wrap.key.part3}";
    static final String PART4 = "${wrap.key.part4}";

    private BuildKeys() {
    }
}
