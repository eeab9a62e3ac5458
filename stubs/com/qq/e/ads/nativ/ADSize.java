// Stand-in for the GDT ad SDK's ADSize (com.qq.e.ads.nativ). Not the real library.
package com.qq.e.ads.nativ;

public class ADSize {

    private final int width;
    private final int height;

    /** -1 for either side means the container's full size. */
    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
