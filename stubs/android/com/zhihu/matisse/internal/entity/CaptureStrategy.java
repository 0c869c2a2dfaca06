/* Stand-in for the Matisse library (not served by any registry): only the members this project calls.
 * Kept for the caller only: the stand-in picker never captures, so no FileProvider is used. */
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {
    public final boolean isPublic;
    public final String authority;
    public final String directory;

    public CaptureStrategy(boolean isPublic, String authority, String directory) {
        this.isPublic = isPublic;
        this.authority = authority;
        this.directory = directory;
    }
}
