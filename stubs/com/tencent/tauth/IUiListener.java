// Stand-in for the QQ open SDK's IUiListener (com.tencent.tauth). Not the real library: the QQ
// service can't be had here; this stand-in lets the project's code run.
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
