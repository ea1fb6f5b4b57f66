package com.smaato.sdk.ad;

/**
 * Stand-in for Smaato's ad request failure and its kind.
 */
public class SomaException extends Exception {

    public enum Type {
        NO_CONTENT,
        BAD_REQUEST,
        BAD_RESPONSE,
        NETWORK_ERROR
    }

    private final Type type;

    public SomaException(Type type, String message) {
        super(message);
        this.type = type;
    }

    public Type getType() {
        return type;
    }
}
