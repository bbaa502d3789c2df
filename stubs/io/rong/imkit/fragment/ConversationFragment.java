/* Stand-in for the Rong IM SDK (not served): keeps IM state in the app's process. */
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/** The chat: its messages, an input and a send button. */
public class ConversationFragment extends Fragment {
    private Uri uri;
    private TextView messagesView;

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    private Conversation conversation() {
        Conversation.ConversationType type = Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase(Locale.US));
        return RongIM.getInstance().conversation(type, uri.getQueryParameter("targetId"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        messagesView = new TextView(getContext());
        final EditText input = new EditText(getContext());
        // Only text can be sent here, because the image plugin registered at init gets no button,
        // unlike in the real input bar.
        Button send = new Button(getContext());
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Conversation conversation = conversation();
                RongIM.getInstance().sendMessage(Message.obtain(conversation.targetId, conversation.type,
                        TextMessage.obtain(input.getText().toString())), null, null, null);
                input.setText("");
                showMessages();
            }
        });
        layout.addView(messagesView);
        layout.addView(input);
        layout.addView(send);
        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        conversation().unreadCount = 0;
        showMessages();
    }

    /**
     * Shows each message's content as a plain text line, while the real fragment draws each
     * message type through its own provider.
     */
    private void showMessages() {
        StringBuilder text = new StringBuilder();
        for (Message message : conversation().messages) {
            text.append(message.getContent()).append('\n');
        }
        messagesView.setText(text);
    }

    public boolean onBackPressed() {
        return false;
    }
}
