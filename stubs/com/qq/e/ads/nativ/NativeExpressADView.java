// Stand-in for the GDT ad SDK's NativeExpressADView (com.qq.e.ads.nativ). Not the real library:
// no ad is ever served here, so the SDK never hands one of these out.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;

import com.qq.e.comm.pi.AdData;

public class NativeExpressADView extends View {

    private AdData boundData;
    private NativeExpressMediaListener mediaListener;

    NativeExpressADView(Context context, AdData boundData) {
        super(context);
        this.boundData = boundData;
    }

    public AdData getBoundData() {
        return boundData;
    }

    public void setMediaListener(NativeExpressMediaListener listener) {
        this.mediaListener = listener;
    }

    public void render() {
        invalidate();
    }

    public void destroy() {
        boundData = null;
        mediaListener = null;
    }
}
