/* Stand-in for the Rong IM SDK (not served): keeps IM state in the app's process. */
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.model.Conversation;

public class ConversationListFragment extends Fragment {
    private Uri uri;
    private ConversationListAdapter adapter;

    /**
     * The uri is kept but never read, whereas in the real fragment it picks which conversation
     * types to list and which to fold together.
     */
    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setAdapter(ConversationListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (adapter == null) adapter = new ConversationListAdapter(getContext());
        ListView listView = new ListView(getContext());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UIConversation item = adapter.getItem(position);
                if (item.getConversationType() == Conversation.ConversationType.GROUP) {
                    RongIM.getInstance().startGroupChat(getContext(), item.getConversationTargetId(), item.getUIConversationTitle());
                } else {
                    RongIM.getInstance().startPrivateChat(getContext(), item.getConversationTargetId(), item.getUIConversationTitle());
                }
            }
        });
        return listView;
    }

    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            List<UIConversation> items = new ArrayList<>();
            for (Conversation conversation : RongIM.getInstance().getConversationList()) {
                items.add(new UIConversation(conversation));
            }
            adapter.setItems(items);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        RongIM.getInstance().addObserver(refresh);
        refresh.run();
    }

    @Override
    public void onPause() {
        super.onPause();
        RongIM.getInstance().removeObserver(refresh);
    }
}
