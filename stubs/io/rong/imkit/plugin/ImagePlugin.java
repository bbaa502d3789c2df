/* Stand-in for the Rong IM SDK (not served): keeps IM state in the app's process. */
package io.rong.imkit.plugin;

public class ImagePlugin implements IPluginModule {
}
