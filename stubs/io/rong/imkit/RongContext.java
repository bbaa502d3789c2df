/* Stand-in for the Rong IM SDK (not served): keeps IM state in the app's process. */
package io.rong.imkit;

public class RongContext {
    private static final RongContext INSTANCE = new RongContext();
    private RongIM.OnSendMessageListener onSendMessageListener;

    public static RongContext getInstance() {
        return INSTANCE;
    }

    public void setOnSendMessageListener(RongIM.OnSendMessageListener listener) {
        onSendMessageListener = listener;
    }

    public RongIM.OnSendMessageListener getOnSendMessageListener() {
        return onSendMessageListener;
    }
}
