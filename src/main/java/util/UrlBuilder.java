package util;

public final class UrlBuilder {
    private UrlBuilder() {
    }

    /** Starts a link from its first part; callers append the rest and call toString. */
    public static StringBuilder start(String s) {
        return new StringBuilder(s);
    }
}
