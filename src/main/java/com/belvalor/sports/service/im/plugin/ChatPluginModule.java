/*
 * Replaces the default input plugins of the imkit chat screen with a single image plugin. The
 * conversation type is not read, so every kind of conversation gets the same list.
 */
package com.belvalor.sports.service.im.plugin;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.plugin.ImagePlugin;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class ChatPluginModule extends DefaultExtensionModule {

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        List<IPluginModule> pluginModules =  new ArrayList<>();
        pluginModules.add(new ImagePlugin());
        return pluginModules;
    }
}
